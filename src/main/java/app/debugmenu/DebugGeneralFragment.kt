/*
 * Builds a debug settings screen that shows and edits shared debug values: the backend host in
 * DebugHostStore, and the billing store override and log-file flag in the injected DebugSettings.
 * It also runs user-data actions through UserRepository. onCreateView inflates the binding, copies
 * the current values into the views, then attaches listeners. Each listener writes its change
 * straight back to the same stores, and the binding is the only view state the fragment keeps.
 */
package app.debugmenu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.DebugSettingsBinding
import app.net.DebugHostStore
import app.purchase2.BillingType2
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserRepository
import javax.inject.Inject
import app.base.BaseFragment

class DebugGeneralFragment : BaseFragment() {

    /**
     * Set in onCreateView; every access uses ?. so calls made while it is null do nothing.
     */
    private var binding: DebugSettingsBinding? = null

    /**
     * Must be injected before onCreateView, because syncViews reads it there and an unset lateinit
     * property throws.
     */
    @Inject
    lateinit var debugSettings: DebugSettings

    @Inject
    lateinit var userRepository: UserRepository

    private fun syncViews() {
        // A null host is shown as the text None.
        binding?.titleText?.text = DebugHostStore.host ?: "None"

        // A null store means no override and checks the first radio button.
        when (debugSettings.store) {
            null -> binding?.firstRadioButton?.isChecked = true
            BillingType2.GOOGLE -> binding?.secondRadioButton?.isChecked = true
            BillingType2.HUAWEI -> binding?.thirdRadioButton?.isChecked = true
            BillingType2.NONE -> binding?.fourthRadioButton?.isChecked = true
        }

        binding?.checkBox?.isChecked = debugSettings.isWriteToLogfile
    }

    private fun showLongToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Backend-Server dialog helpers
     */
    private fun showHostDialog() {
        // Returns without a dialog when the fragment is not attached.
        val context = context ?: return

        val input = EditText(context).apply {
            hint = "debug-backend.example"
            setText(DebugHostStore.host)
        }

        AlertDialog.Builder(context).apply {
            setTitle("Debug Backend Host")

            setPositiveButton(R.string.ok) { _, _ ->
                val value = input.text.toString()
                // Blank or empty input keeps the previous host; resetHost is the way to clear it.
                if (value.isNotBlank()) {
                    DebugHostStore.host = value
                }
            }
            setNegativeButton("Cancel") { _, _ -> }
        }.create().apply {
            setCanceledOnTouchOutside(false)
            // The input view is added after create() and before show(), with 25 pixels of spacing
            // on each side.
            setView(input, 25, 25, 25, 25)
        }.show()
    }

    private fun resetHost() {
        DebugHostStore.host = null
    }

    private fun deleteInstallations() {
        // Only failures are reported. The post moves the Toast onto the main thread in case the
        // callback runs on another one.
        userRepository.deleteUserInstallations { result ->
            result.onFailure { throwable ->
                Handler(Looper.getMainLooper()).post {
                    // A failure with no message shows the text null, because toString is called on
                    // a nullable String.
                    showLongToast(throwable.message.toString())
                }
            }
        }
    }

    private fun resetUserData() {
        userRepository.resetAllUserData()
        showToast("PRO data removed")
    }

    private fun selectBillingType(checkedId: Int) {
        // Maps the checked radio id back to a store value; an id not listed, such as -1 after the
        // check is cleared, leaves the setting unchanged.
        when (checkedId) {
            R.id.radio_billing_default -> debugSettings.store = null
            R.id.radio_billing_google -> debugSettings.store = BillingType2.GOOGLE
            R.id.radio_billing_huawei -> debugSettings.store = BillingType2.HUAWEI
            R.id.radio_billing_none -> debugSettings.store = BillingType2.NONE
        }
    }

    /**
     * Runs after the click has toggled the box, so isChecked is already the new state written to
     * settings.
     */
    private fun onLogCheckBoxClicked(view: View) {
        val checkBox = view as CheckBox?
        if (checkBox != null) {
            val checked = checkBox.isChecked
            debugSettings.isWriteToLogfile = checked
        }
    }

    private fun showTutorial() {}

    private fun showRating() {}

    private fun showFeedbackList() {}

    private fun loadAndClear() {}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<DebugSettingsBinding>(
            layoutInflater, R.layout.fragment_debugmenu_general, container, false
        )

        // Filling the views before bindListeners means setting the radio button and checkbox here
        // does not fire listeners that write back to the settings.
        syncViews()
        bindListeners()

        // The fragment's view is the scroll view from the binding, not a separately inflated root.
        return binding?.optionsScrollView
    }

    private fun bindListeners() {
        binding?.firstButton
            ?.setOnClickListener { showHostDialog() }
        binding?.secondButton
            ?.setOnClickListener { resetHost() }
        binding?.confirmButton
            ?.setOnClickListener { resetUserData() }
        binding?.fourthButton
            ?.setOnClickListener { showTutorial() }
        binding?.thirdButton
            ?.setOnClickListener { deleteInstallations() }
        binding?.fifthButton
            ?.setOnClickListener { loadAndClear() }
        binding?.sixthButton
            ?.setOnClickListener { showRating() }
        binding?.seventhButton
            ?.setOnClickListener { showFeedbackList() }

        binding?.optionsRadioGroup
            ?.setOnCheckedChangeListener { _, checkId -> selectBillingType(checkId) }
        binding?.checkBox
            ?.setOnClickListener { onLogCheckBoxClicked(it) }
    }

    private fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * factory method for fragment
         */
        fun newInstance(sectionNumber: Int): DebugGeneralFragment {
            // Stored in the arguments under section_number so it is kept when the fragment is
            // recreated; nothing in this class reads it.
            val fragment = DebugGeneralFragment()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
