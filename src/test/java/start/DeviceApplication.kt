/*
 * A Robolectric shadow of Application whose onCreate grants every permission the manifest
 * requests. It then instantiates every content provider the manifest declares, in place of
 * Application's own onCreate body.
 */
package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The device's steps that Robolectric leaves out: the manifest's permissions are granted, and its
 * content providers (the SDKs' init
 * providers among them) are created before Application.onCreate runs, highest initOrder first.
 */
@Implements(Application::class)
class DeviceApplication : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        // the install grants the manifest's permissions
        val requested = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // A manifest with no uses-permission gives null requestedPermissions, hence orEmpty;
        // grantPermissions with no arguments then grants nothing.
        grantPermissions(*requested)
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Providers with a higher initOrder are created first. Providers with equal initOrder keep
        // the manifest's order, because sortedByDescending is stable.
        for (info in providers.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<ContentProvider>
            // create(info) passes the manifest's ProviderInfo, so each provider is created with
            // its declared authority.
            Robolectric.buildContentProvider(type).create(info)
        }
    }
}
