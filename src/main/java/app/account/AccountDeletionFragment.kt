/*
 * Drives the account-deletion screen as a chain of dialogs fed by events from an AccountViewModel
 * shared at activity scope. onViewCreated binds the view model to the layout and subscribes to its
 * LiveData. A delete request then either shows a final confirmation or, once the user has been
 * sent to manage an active subscription, asks the view model to refresh subscriptions instead.
 * Dialog buttons call deleteUserAccount with a flag saying whether an unused subscription portion
 * is given up. A deletion event shows a success dialog that logs out, and a summary string is
 * shown as the list of data that deletion removes.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.text.bold
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.clearError
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.EmailFormBinding
import app.util.appendIfNotEmpty
import com.cynolor.grammatica.android.R

class AccountDeletionFragment : BaseFragment(R.layout.fragment_account_deletion) {

    companion object {
        fun newInstance() = AccountDeletionFragment()
    }

    /**
     * Must be assigned before the view is created, because the viewModel delegate reads it on
     * first access in onViewCreated and an unset lateinit throws there.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hosting activity, so fragments in that activity using the same owner, such as
     * the profile screen, share this instance and its state, including the unsubscribe flag.
     */
    private val viewModel: AccountViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { viewModelFactory }
    )

    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    override val title: String get() {
        return getString(R.string.account_deletion)
    }

    /**
     * A dialog that provides a list of user-readable strings with data that will be deleted along with the account
     */
    private fun showDataDeletionList(dataList: String) {
        // Informational only: there is no positive action, so closing it changes no state.
        showDialog(
                title = getString(R.string.what_will_be_deleted),
                message = buildDeletionMessage(dataList),
                positiveText = getString(R.string.ok))
    }

    /**
     * A dialog that informs the user about an unused portion of a subscription left and asks whether user wishes to delete the account anyway
     */
    private fun showUnusedSubscriptionDialog() {
        val title = getString(R.string.unused_subscription_portion)
        // The second argument fills the placeholder in the string resource with a host name.
        var message = getString(R.string.you_have_an_unused_portion_of_your_subscription_that_can_still_be_used_to_access_typerights_pro_features_go_to_xyz_to_learn_more_about_your_subscription, "accounts.example")
        // The forfeiture acknowledgement is added as its own paragraph through the blank-line
        // delimiter.
        message = message.appendIfNotEmpty(
                getString(R.string.if_you_delete_your_account_now_you_acknowledge_that_the_unused_portion_of_your_subscription_will_be_forfeited),
                delimiter = "\n\n")
        showDialog(
                title = title,
                message = message,
                positiveText = getString(R.string.confirm_deletion),
                positiveAction = { setDeletionChoice(true) },
                negativeText = getString(R.string.cancel),
                cancelable = false)
    }

    /**
     * A dialog that informs the user about an active subscription linked to the account and asks whether user wishes to unsubscribe
     */
    private fun showActiveSubscriptionDialog() {
        val title = getString(R.string.active_subscription)
        val message = getString(R.string.you_still_have_an_active_subscription_that_is_linked_to_your_account_deleting_your_account_will_only_be_possible_once_you_have_cancelled_your_active_subscription)
                .appendIfNotEmpty(getString(R.string.please_visit_xyz_to_manage_your_subscription, "accounts.example"), delimiter = "\n\n")
        // The positive action marks the unsubscribe as confirmed right after trying to open the
        // page, even if opening it failed. That flag changes the next delete request, which then
        // refreshes subscriptions instead of showing the confirmation dialog.
        showDialog(
                title = title,
                message = message,
                positiveText = getString(R.string.manage_subscriptions),
                positiveAction = {
                    openUrl("https://accounts.site.example/user/subscription")
                    viewModel.markUnsubscribeConfirmed()
                },
                negativeText = getString(R.string.cancel),
                cancelable = false)
    }

    /**
     * A dialog that asks user for final confirmation to proceed with account deletion
     */
    private fun showDeleteConfirmation() {
        // Confirming calls setDeletionChoice(false): on this path no subscription portion is being
        // forfeited.
        showDialog(
                title = getString(R.string.delete_account),
                message = getString(R.string.do_you_really_want_to_delete_your_account),
                positiveText = getString(R.string.delete_account),
                positiveAction = { setDeletionChoice(false) },
                negativeText = getString(R.string.cancel),
                cancelable = false)
    }

    /**
     * A dialog that informs the user about successful account deletion
     */
    private fun showDeletionSuccessDialog() {
        val title = getString(R.string.account_deletion_successful)
        var message = getString(R.string.your_account_and_all_corresponding_data_has_been_deleted_successfully_you_have_been_logged_out)
        message = message.appendIfNotEmpty(getString(R.string.thank_you_for_using_typeright), delimiter = "\n\n")
        // Its OK action hands navigation to the view model's logoutToSignIn, since the account no
        // longer exists.
        showDialog(
                title = title,
                message = message,
                positiveText = getString(R.string.ok),
                positiveAction = { viewModel.logoutToSignIn() })
    }

    /**
     * Observing with viewLifecycleOwner removes observers when the view is destroyed, so a
     * recreated view does not stack duplicates. Note the mapping: subscriptionActive opens the
     * unused-portion dialog and emailConflict opens the active-subscription dialog.
     */
    private fun observeViewModel() {
        viewModel.errorMessage.observe(viewLifecycleOwner, ::clearEmailError)
        viewModel.emailUnchangedEvent.observe(viewLifecycleOwner, ::onDeleteClicked)
        viewModel.subscriptionActive.observe(viewLifecycleOwner, ::onUnusedSubscription)
        viewModel.accountDeleted.observe(viewLifecycleOwner, ::onDeletionSuccess)
        viewModel.emailConflict.observe(viewLifecycleOwner, ::onActiveSubscription)
        viewModel.emailMismatchEvent.observe(viewLifecycleOwner, ::showEmailMismatch)
        viewModel.p2Summary.observe(viewLifecycleOwner, ::showDataList)
    }

    /**
     * Any error message from the view model only clears the email field's error; the message text
     * is not shown here.
     */
    private fun clearEmailError(error: String) {
        binding<EmailFormBinding>().layoutEmail.clearError()
    }

    /**
     * Runs when emailUnchangedEvent fires. Example: after the user tapped the manage button in the
     * active-subscription dialog, unsubscribeConfirmed is true, so the next request refreshes
     * subscriptions; a null or false flag shows the confirmation dialog.
     */
    fun onDeleteClicked(emailUnchanged: Unit) {
        if (viewModel.unsubscribeConfirmed.value == true) {
            viewModel.refreshSubscriptions()
        } else {
            showDeleteConfirmation()
        }
    }

    private fun onUnusedSubscription(subscriptionUnused: Unit) {
        showUnusedSubscriptionDialog()
    }

    private fun onDeletionSuccess(success: Unit) {
        showDeletionSuccessDialog()
    }

    private fun onActiveSubscription(conflict: Unit) {
        showActiveSubscriptionDialog()
    }

    private fun showEmailMismatch(mismatch: Unit) {
        // The errorMessage observer is the shown path that clears this error again.
        binding<EmailFormBinding>().layoutEmail.error = getString(R.string.the_email_doesnt_match_your_account)
    }

    private fun showDataList(p2Summary: String) {
        showDataDeletionList(p2Summary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's field and buttons reach the view model through its variable (id 17)
        viewBinding.setVariable(17, viewModel)
        observeViewModel()
    }

    /**
     * If starting the activity throws, for example when no app handles the view intent, the view
     * model is notified instead of the fragment crashing.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // App/Browser is missing
            viewModel.onOpenUrlFailed()
        }
    }

    /**
     * premiumCancelled is true only from the unused-subscription dialog and false from the plain
     * confirmation.
     */
    private fun setDeletionChoice(premiumCancelled: Boolean) {
        viewModel.deleteUserAccount(premiumCancelled)
    }

    /**
     * The trailing space separates the bold disclaimer from the plain list, and a period closes
     * it. For a list "a, b" the result reads as the bold disclaimer, a space, then "a, b.".
     */
    private fun buildDeletionMessage(userReadableP2DataStringsList: String): Spanned {
        val deletionDisclaimer = (getString(R.string.with_your_accounts_deletion_the_following_data_will_be_deleted_permanently) + " ")
        return SpannableStringBuilder()
                .bold { append(deletionDisclaimer) }
                .append(userReadableP2DataStringsList).append(".")
    }
}
