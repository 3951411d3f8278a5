/*
 * Acts as an injection provider that builds a new PurchaseInventoryClient on every get call. It
 * pulls a Context, a purchase key string, an OkHttpClient, an AuthenticationStore and
 * AppIdentifiers from five stored providers, in that order. The constructor and create only store
 * the providers, so nothing is resolved until get runs. newInstance builds the client directly
 * from values that are already resolved.
 */
package app.purchase;

import android.content.Context;

import app.net.AuthenticationStore;

import app.dispatch.AppIdentifiers;

import okhttp3.OkHttpClient;

// Factory that builds PurchaseInventoryClient from its dependency providers
public final class ServiceFactory implements javax.inject.Provider {

    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider keyProvider;
    /**
     * Field names do not match what they hold: clientProvider supplies the OkHttpClient config,
     * optionsProvider the AuthenticationStore, and interceptorProvider the AppIdentifiers.
     */
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider optionsProvider;
    public final javax.inject.Provider interceptorProvider;

    /**
     * The parameter order must match the argument order of newInstance, because get passes each
     * provider's value by position.
     */
    public ServiceFactory(javax.inject.Provider context, javax.inject.Provider purchaseKey, javax.inject.Provider config, javax.inject.Provider store, javax.inject.Provider identifiers) {
        this.contextProvider = context;
        this.keyProvider = purchaseKey;
        this.clientProvider = config;
        this.optionsProvider = store;
        this.interceptorProvider = identifiers;
    }

    public static ServiceFactory create(javax.inject.Provider context, javax.inject.Provider purchaseKey, javax.inject.Provider config, javax.inject.Provider store, javax.inject.Provider identifiers) {
        return new ServiceFactory(context, purchaseKey, config, store, identifiers);
    }

    public static PurchaseInventoryClient newInstance(Context context, String purchaseKey, OkHttpClient config, AuthenticationStore store, AppIdentifiers appIdentifiers) {
        return new PurchaseInventoryClient(context, purchaseKey, config, store, appIdentifiers);
    }

    @Override
    public PurchaseInventoryClient get() {
        // Each raw provider's value is cast here. A provider that supplies the wrong type fails
        // with ClassCastException on this call, not when the factory is built.
        return newInstance((Context) this.contextProvider.get(), (String) this.keyProvider.get(), (OkHttpClient) this.clientProvider.get(), (AuthenticationStore) this.optionsProvider.get(), (AppIdentifiers) this.interceptorProvider.get());
    }
}
