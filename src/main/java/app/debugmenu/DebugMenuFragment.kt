/*
 * A debug page that shows a scrolling form with three buttons and a text field, each button
 * starting one action. The restore button asks the Huawei purchase coordinator for its sandbox
 * status and shows the answer in a dialog. The show-purchases button lists the store purchases as
 * pretty-printed JSON in the text field, and the share button sends that field's text through a
 * system chooser. Coordinator calls run on the IO dispatcher, and their results come back on
 * lifecycleScope's main context, where the views are touched.
 */
package app.debugmenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.ScrollFormBinding
import app.dispatch.CoroutineDispatchers
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.purchase.HuaweiPurchase
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class DebugMenuFragment : BaseFragment() {

    @Inject
    internal lateinit var huaweiPurchaseCoordinator: HuaweiPurchaseCoordinator

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Holds the inflated layout; it stays null until onCreateView runs, so every access goes
     * through safe calls.
     */
    private var binding: ScrollFormBinding? = null

    companion object {

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): DebugMenuFragment {
            val fragment = DebugMenuFragment()
            val args = Bundle()
            // The pager passes its own position as the section number.
            args.putInt("section_number", sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debugmenu_huawei, container, false)
        bindClickListeners()
        return binding?.formScrollView
    }

    private fun bindClickListeners() {
        // Listeners are attached right after inflation, so the binding is already set when any
        // click arrives.
        binding?.tertiaryButton?.setOnClickListener(this::onShareClick)
        binding?.secondaryButton?.setOnClickListener(this::onShowPurchasesClick)
        binding?.primaryButton?.setOnClickListener(this::onRestoreClick)

    }

    fun onShareClick(view: View) {
        // Shares an empty string if the binding or the text field is null.
        shareText(binding?.inputText?.text?.toString() ?: "")
    }

    fun onShowPurchasesClick(view: View) {
        showStorePurchases()
    }

    fun onRestoreClick(view: View) {
        restorePurchases()
    }

    /**
     * Despite its name, this only shows the coordinator's sandbox status text in a dialog.
     */
    private fun restorePurchases() {

        lifecycleScope.launch {
            withContext(coroutineDispatchers.io) {
                huaweiPurchaseCoordinator.getSandboxStatus(requireActivity())
            }.let {
                // The dialog is skipped if the fragment has no activity by the time the result
                // arrives.
                activity?.run {
                    AlertDialog
                        .Builder(this)
                        .setMessage(it)
                        .show()
                }
            }

        }
    }

    private fun showStorePurchases() {

        lifecycleScope.launch {
            withContext(coroutineDispatchers.io) {
                // Each purchase is cast to HuaweiPurchase, and the cast throws for any other type.
                huaweiPurchaseCoordinator.getStorePurchases().map { it as HuaweiPurchase }
            }.let {
                // Objects are joined with no separator, so two purchases give two JSON blocks back
                // to back, and an empty list clears the field.
                var jsons = ""
                it.forEach {
                    jsons += Json { prettyPrint = true }.encodeToString(HuaweiPurchase.serializer(), it)
                }
                binding?.inputText?.setText(jsons)
            }
        }
    }

    private fun shareText(textToShare: String) {

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
        sendIntent.type = "text/plain"

        // A null chooser title leaves the heading to the system.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)


    }



}
