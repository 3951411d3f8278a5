/*
 * Stream callback contract covering subscription, untyped items, errors and completion.
 */
package rx.observer;

import io.reactivex.disposables.Disposable;

public interface Observer {
    void onError(Throwable t);
    void onSubscribe(Disposable disposable);
    void onNext(Object event);
    void onComplete();
}
