package actions;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservablePublishClassic;
import io.reactivex.internal.operators.observable.ObservableRefCount;

import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ActionWrapper extends ConnectableObservable {


    /**
     * Only ObservablePublishClassic instances are rebuilt from publishSource(); any other instance
     * is returned as is.
     */
    public ConnectableObservable unwrap() {
        if (this instanceof ObservablePublishClassic) {
            ObservablePublishClassic by;
            by = (ObservablePublishClassic) this;
            return RxJavaPlugins.onAssembly(new ObservablePublishAlt(by.publishSource()));
        }
        return this;
    }

    /**
     * Unwraps first, so an ObservablePublishClassic is rebuilt before wrapping.
     */
    public Observable wrap() {
        return RxJavaPlugins.onAssembly(new ObservableRefCount(unwrap()));
    }

    public abstract void perform(Consumer handler);

    // perform is this class's form of ConnectableObservable's connect.
    @Override
    public void connect(Consumer connection) {
        perform(connection);
    }
}
