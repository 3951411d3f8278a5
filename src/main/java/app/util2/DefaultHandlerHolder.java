package app.util2;

public abstract class DefaultHandlerHolder {

    /**
     * One shared instance; getDefaultHandler always returns this same object.
     */
    public static final dh.a_2.a_3 defaultHandler =  new dh.a_2.a_3() {};

    public static final dh.a_2.a_3 getDefaultHandler() {
        return defaultHandler;
    }
}
