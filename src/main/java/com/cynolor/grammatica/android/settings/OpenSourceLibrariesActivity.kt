/*
 * Shows the bundled acknowledgements page in a WebView under a toolbar with an up arrow, plus a
 * button that opens the licenses list from Google Play services. The WebView's history is written
 * into the saved-state bundle and restored in onCreate, so the asset page is loaded only when
 * nothing could be restored.
 */
package com.cynolor.grammatica.android.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.ToolbarWebViewBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.cynolor.grammatica.android.R

class OpenSourceLibrariesActivity : BaseActivity() {

    lateinit var binding: ToolbarWebViewBinding
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_source_libraries)

        setUpToolbar()

        supportActionBar?.title = getString(R.string.open_source_libraries)

        webView = binding.webView
        // restoreState returns null when restoring fails, and let yields null on a first start, so
        // both cases fall through to loading the asset page.
        if (savedInstanceState?.let { webView?.restoreState(it) } == null) {
            webView?.loadUrl("file:///android_asset/acknowledgements.html")
        }

        binding.button.setOnClickListener { startActivity(Intent(this, OssLicensesMenuActivity::class.java)) }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The toolbar up arrow acts like the back button, and the event is reported as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    private fun setUpToolbar() {
        binding.toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                getString(R.string.open_source_libraries)
            }
        }
    }

}
