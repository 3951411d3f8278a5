/*
 * Forwards module setup and the ld track id to the TransactionManager object, so code typed
 * against ModuleInitializer or TransactionManagerApi can reach it.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.module.ModuleInitializer

/**
 * Keep retains this class when code is shrunk.
 */
@Keep
internal class TransactionManagerInitializer : ModuleInitializer, TransactionManagerApi {

    override fun initModule(app: Application, config: Config) {
        TransactionManager.initModule(app, config)
    }

    override fun setLdTrackId(ldTrack: String) {
        TransactionManager.setLdTrackId(ldTrack)
    }
}
