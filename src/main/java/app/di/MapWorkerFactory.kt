/*
 * Creates WorkManager workers by finding a factory provider in an injected map keyed by worker
 * class. An unknown class name, or one with no matching entry, yields null so WorkManager can fall
 * back to its default handling.
 */
package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider
import androidx.work.WorkerFactory

class MapWorkerFactory(private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<AppWorkerFactory>>) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        var workerEntry: Map.Entry<Class<out ListenableWorker>, Provider<AppWorkerFactory>>? = null
        // Find the factory registered for the requested worker class
        for (entry in workerFactories.entries) {
            try {
                // This matches a key equal to the requested class or any subclass of it; with
                // several matches, the first in map iteration order wins.
                if (Class.forName(workerClassName).isAssignableFrom(entry.key)) {
                    workerEntry = entry
                    break
                }
            } catch (e: ClassNotFoundException) {
                // forName fails the same way on every pass, so returning at once ends the lookup.
                // An empty map never reaches this and returns null below.
                return null
            }
        }

        if (workerEntry == null) {
            return null
        }

        // Provider.get is called only after a match, so no factory is obtained for unknown
        // workers.
        val factory = workerEntry.value.get()
        return factory.create(appContext, workerParameters)
    }

}
