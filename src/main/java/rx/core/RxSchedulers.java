package rx.core;

/**
 * The shared schedulers handed out by RxFactory and DefaultRxFactory.
 */
public interface RxSchedulers {
}
