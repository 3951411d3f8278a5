/*
 * Handles coroutine exceptions only on API levels 26 and 27. On those levels it looks up Thread's
 * static getUncaughtExceptionPreHandler by reflection and passes each exception to the handler
 * that method returns. The lookup runs at most once per instance before it is cached, and its
 * result, a Method or null, is stored in a volatile field. Until the lookup runs, that field holds
 * the instance itself as a sentinel. On other API levels, or when no method or handler is found,
 * handleException does nothing.
 */
package app.exceptions;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler that forwards exceptions to the platform's
 * uncaught exception pre-handler on API 26 and 27.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds itself until the pre-handler lookup has run, then the found Method or null
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Concurrent first calls may each run the lookup. They reach the same result, since it depends
     * only on the platform.
     */
    public final Method getPreHandler() {
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method preHandler = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static method is kept, because it is later invoked with a null
            // receiver.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                preHandler = declaredMethod;
            }
        } catch (Throwable e) {
            // The platform has no accessible pre-handler
        }
        // Null is cached as well, so a failed lookup is not retried on later calls.
        this._preHandler = preHandler;
        return preHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        int sdkInt = Build.VERSION.SDK_INT;
        // For example, SDK_INT 27 passes this check, while 25 and 28 skip all handling.
        if (26 <= sdkInt && sdkInt < 28) {
            Method preHandler = getPreHandler();
            Thread.UncaughtExceptionHandler handler = null;
            Object result;
            if (preHandler != null) {
                try {
                    result = preHandler.invoke(null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Passed on unchanged: the Kotlin interface declares no checked exceptions.
                    throw PreHandlerExceptionHandler.<RuntimeException>rethrow(e);
                }
            } else {
                result = null;
            }
            // instanceof also rejects a null result, so a platform with no pre-handler set leaves
            // handler null.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
