package app.purchase;

import android.content.Context;

import app.net.AuthenticationStore;

import app.dispatch.AppIdentifiers;

import dk.z_2;

// Factory that builds PurchaseInventoryClient from its dependency providers
public final class ServiceFactory implements zf.a_2 {

    public final zf.a_2 contextProvider;
    public final zf.a_2 keyProvider;
    /**
     * Field names do not match what they hold: clientProvider supplies the z_2 config,
     * optionsProvider the AuthenticationStore, and interceptorProvider the AppIdentifiers.
     */
    public final zf.a_2 clientProvider;
    public final zf.a_2 optionsProvider;
    public final zf.a_2 interceptorProvider;

    /**
     * Argument order matters, because get casts the providers in this order; swapping two of them
     * causes a ClassCastException when get runs.
     */
    public ServiceFactory(zf.a_2 context, zf.a_2 purchaseKey, zf.a_2 config, zf.a_2 store, zf.a_2 identifiers) {
        this.contextProvider = context;
        this.keyProvider = purchaseKey;
        this.clientProvider = config;
        this.optionsProvider = store;
        this.interceptorProvider = identifiers;
    }

    public static ServiceFactory create(zf.a_2 context, zf.a_2 purchaseKey, zf.a_2 config, zf.a_2 store, zf.a_2 identifiers) {
        return new ServiceFactory(context, purchaseKey, config, store, identifiers);
    }

    public static PurchaseInventoryClient newInstance(Context context, String purchaseKey, z_2 config, AuthenticationStore store, AppIdentifiers appIdentifiers) {
        return new PurchaseInventoryClient(context, purchaseKey, config, store, appIdentifiers);
    }

    @Override
    public PurchaseInventoryClient get() {
        // Builds a new client on every call.
        return newInstance((Context) this.contextProvider.get(), (String) this.keyProvider.get(), (z_2) this.clientProvider.get(), (AuthenticationStore) this.optionsProvider.get(), (AppIdentifiers) this.interceptorProvider.get());
    }
}
