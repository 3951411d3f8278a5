/*
 * Shows a full-screen details page chosen by the prompt option that newsRepository reports as
 * active, and closes itself from that page's button. Each of the five listed options inflates its
 * own binding, sets it as content and wires its button to finish. Any other result finishes the
 * activity at once without setting content.
 */
package com.cynolor.grammatica.android.ui.whatsnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.binding.ComingSoonBinding
import app.binding.GermanNowSupportedBinding
import app.binding.SpanishNowSupportedBinding
import app.binding.WhatsNewMoreBinding
import app.binding.WhatsNextMoreBinding
import prompt.PromptOption
import prompt.SettingsPrompt

class NewsDetailsActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it and an unassigned lateinit
     * property throws on access.
     */
    lateinit var newsRepository: SettingsPrompt

    private fun onFirstCloseClick(view: View) {
        finish()
    }

    private fun onSecondCloseClick(view: View) {
        finish()
    }

    private fun onThirdCloseClick(view: View) {
        finish()
    }

    private fun onFourthCloseClick(view: View) {
        finish()
    }

    private fun onFifthCloseClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per creation, so a recreated activity asks again and may show a different
        // page.
        val activePrompt = newsRepository.findActiveOption()
        when (activePrompt) {
            // Example: LaterOption shows the WhatsNewMore layout, and its done button finishes the
            // activity.
            PromptOption.LaterOption -> {
                val binding = WhatsNewMoreBinding.inflate(layoutInflater).apply {
                    setContentView(root)
                    doneButton.setOnClickListener(::onFirstCloseClick)
                }
            }
            PromptOption.NeverOption -> {
                val binding = WhatsNextMoreBinding.inflate(layoutInflater).apply {
                    setContentView(root)
                    doneButton.setOnClickListener(::onSecondCloseClick)
                }
            }
            PromptOption.AskOption -> {
                val binding = ComingSoonBinding.inflate(layoutInflater).apply {
                    setContentView(root)
                    actionButton.setOnClickListener(::onThirdCloseClick)
                }
            }
            PromptOption.SkipOption -> {
                val binding = GermanNowSupportedBinding.inflate(layoutInflater).apply {
                    setContentView(root)
                    okButton.setOnClickListener(::onFourthCloseClick)
                }
            }
            PromptOption.AcceptOption -> {
                val binding = SpanishNowSupportedBinding.inflate(layoutInflater).apply {
                    setContentView(root)
                    buttonDone.setOnClickListener(::onFifthCloseClick)
                }
            }
            else -> {
                // Reached for any other value. The activity closes without ever setting a layout.
                finish()
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, NewsDetailsActivity::class.java)
        }
    }
}
