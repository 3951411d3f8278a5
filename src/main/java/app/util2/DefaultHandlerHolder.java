/*
 * Holds a single anonymous UserDataKey instance, created once when the class loads.
 * getDefaultHandler returns that instance, so every caller gets the same object.
 */
package app.util2;

public abstract class DefaultHandlerHolder {

    public static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey defaultHandler =  new kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey() {};

    public static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey getDefaultHandler() {
        return defaultHandler;
    }
}
