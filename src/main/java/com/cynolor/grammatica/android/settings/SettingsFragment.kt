/*
 * Shows the settings screen: it binds a SettingsViewModel to the layout, draws the account header
 * and selected-language flags, and turns each one-shot event the view model emits into a dialog,
 * toast, share sheet or new activity. The view model decides what happens, and observeViewModel
 * routes every event LiveData to one private handler here. The binding is stored once onCreateView
 * runs, and every later UI update goes through it null-safely, so calls made before the view
 * exists do nothing. The header is refreshed on every resume, and ten rapid taps on the badge icon
 * open the debug menu.
 */
package com.cynolor.grammatica.android.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.ImageLoaders
import app.android.formatColoredText
import app.android.replaceUnderlines
import app.android.resolveAttributeResourceId
import app.base.BaseFragment
import app.binding.SettingsBinding
import androidx.core.content.ContextCompat
import app.dialects.DialectResolver
import app.calviria.TyperightLanguage
import logging.Logger
import app.zalrilio.RestoreNavigator
import app.sync.SyncScheduler
import app.tracking.PaywallSource
import account.ui.AccountEntryPoint
import javax.inject.Inject
import settings.FeedbackEmailBuilder
import settings.SettingsViewModel
import settings.UserInfo
import settings.UserSettings
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.dictionary.DictionaryActivity
import com.cynolor.grammatica.android.languagesupport.LanguageSettingsActivity
import com.cynolor.grammatica.android.settings.debugsettings.DebugMenuActivity
import com.cynolor.grammatica.android.subscription.SubscriptionOverviewActivity
import com.cynolor.grammatica.android.ui.accounts.AccountActivity
import com.cynolor.grammatica.android.ui.profile.ProfileActivity
import com.cynolor.subscriptionuikit.activity.ProActivity

class SettingsFragment : BaseFragment() {

    /**
     * The lazy delegate reads viewModelFactory on first access, and that first access is in
     * onCreateView, so the factory must be injected before the view is created.
     */
    val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var settingsHelper: DialectResolver

    /**
     * Null until onCreateView assigns it; handlers use binding?. so they quietly skip work when no
     * view is bound.
     */
    private var binding: SettingsBinding?=null

    /**
     * Time of the last counted tap; zero means no tap sequence is running.
     */
    private var tapWindowStart: Long=0
    private var tapCount: Int=0
    private val tapIntervalMillis: Long=350
    // Repeated quick taps within the interval open the debug menu
    private val clickListener: (View)->Unit={ it ->
        val currentTime=System.currentTimeMillis()
        val startTimer={
            tapWindowStart=currentTime
            tapCount=1
        }
        if (tapWindowStart==0.toLong()) {
            // From a fresh state the first tap sets the count to 1 here and the branch below
            // raises it to 2 at once. After nine taps the count is 10, so the tenth tap opens the
            // debug menu.
            startTimer.invoke()
        }
        if (tapWindowStart+tapIntervalMillis>=currentTime) {
            // The threshold of 10 is checked before incrementing, so the tap that finds the count
            // already at 10 opens the menu instead of counting.
            if (tapCount<10) {
                tapWindowStart=currentTime
                ++tapCount
            } else {
                // Reset so the next tap starts a new sequence from the fresh state.
                tapWindowStart=0
                tapCount=0
                val intent=Intent(it.context, DebugMenuActivity::class.java)
                it.context.startActivity(intent)
            }
        } else {
            // A tap more than 350 ms after the previous one restarts the count at 1 without
            // incrementing. After such a pause, ten further quick taps are needed.
            startTimer.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        val binding = DataBindingUtil.inflate<SettingsBinding>(
                inflater, R.layout.fragment_settings,
                container, false)
        // A lifecycle owner is required for LiveData expressions in the layout to update while the
        // view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner);
        binding.setViewModel(viewModel);
        this.binding=binding
        viewModel.userInfo
        observeViewModel()
        binding.badgeIcon.setOnClickListener(clickListener)
        // With no context the badge text keeps whatever the layout defines. Otherwise the promo
        // string is colored and its underlined parts are restyled using the theme's
        // appColorPositive color.
        context?.let {
            val content=getString(R.string.get_unlimited_ad_free_usage_and_access_to_features_like_your_personal_dictionary)
            val spannable: Spannable=content.formatColoredText(it, false)
            spannable.replaceUnderlines(it, it.resolveAttributeResourceId(R.attr.appColorPositive), 2)
            binding.badgeText.text=spannable
        }
        return binding.root
    }

    /**
     * Each event LiveData maps to exactly one handler, with the fragment itself as lifecycle
     * owner.
     */
    private fun observeViewModel() {
        viewModel.typerightLanguageLiveData.observe(this) { updateLanguageIcons(it) }
        viewModel.shareEvent.observe(this) { shareApp(it) }
        viewModel.uriEvent.observe(this) { openUri(it) }
        viewModel.signOutEvent.observe(this) { openDictionary(it) }
        viewModel.autoSaveEvent.observe(this) { onPersonalDictionaryChanged(it) }
        viewModel.supportEmailEvent.observe(this) { onAccountStatusChanged(it) }
        viewModel.openProEvent.observe(this) { openPaywall(it) }
        viewModel.restorePurchaseEvent.observe(this) { restorePurchase(it) }
        viewModel.toastEvent.observe(this) { showToast(it) }
        viewModel.accountEvent.observe(this) { openAccount(it) }
        viewModel.languageSettingsEvent.observe(this) { openLanguageSettings(it) }
        viewModel.profileEvent.observe(this) { openProfile(it) }
        viewModel.openSourceLibrariesEvent.observe(this) { openOpenSourceLibraries(it) }
        viewModel.subscriptionOverviewEvent.observe(this) { openSubscriptionOverview(it) }
        viewModel.legalLinksEvent.observe(this) { showLegalLinksDialog(it) }
    }

    /**
     * Enabling sync is applied immediately and a one-time dictionary sync is scheduled. Disabling
     * first asks for confirmation, and only OK writes false. Cancel, or dismissing the cancelable
     * dialog, leaves the stored setting unchanged. Nothing happens if the fragment has no context.
     */
    private fun onPersonalDictionaryChanged(value: Boolean) {
        context?.let {
            when {
                value -> {
                    userSettings.dictionarySync = value
                    SyncScheduler.scheduleDictionaryOneTimeSync(it)
                }
                else -> {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.personal_dictionary)
                        .setIcon(R.drawable.ic_warning)
                        .setCancelable(true)
                        .setMessage(getString(R.string.your_data_will_no_longer_be_backed_up))
                        .setNegativeButton(R.string.cancel){ dialog,which->onCancelDialog(dialog,which) }
                        .setPositiveButton(R.string.ok){ dialog,which->onConfirmPersonalDictionary(value,dialog,which) }
                        .show()
                }
            }
        }
    }
    private fun onConfirmPersonalDictionary(value: Boolean,dialog:DialogInterface,which:Int){
            userSettings.dictionarySync = value
    }
    private fun onCancelDialog(dialog:DialogInterface,which:Int){
    }

    /**
     * Sending is delegated entirely to the builder, which receives the host activity; that may be
     * null when the fragment is detached.
     */
    private fun onAccountStatusChanged(settings:FeedbackEmailBuilder) {
        settings.sendFeedback(activity)
    }

    /**
     * The paywall is opened tagged with the SETTINGS source and is skipped when detached.
     */
    private fun openPaywall(it: Unit) {
        context?.let { startActivity(ProActivity.createIntentForTrigger(it,
            PaywallSource.SETTINGS)) }
    }

    /**
     * The restore flow needs an activity, so it is skipped when the fragment is detached.
     */
    private fun restorePurchase(restorePurchaseActivityProvider: RestoreNavigator) {
        activity?.let {
            restorePurchaseActivityProvider.startRestore(it)
        }
    }

    private fun showToast(it: String) {
        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
    }

    private fun openAccount(it: Unit) {
        // Unlike the handlers below, this passes the nullable context directly instead of
        // requireContext().
        startActivity(AccountActivity.createIntent(context, AccountEntryPoint.SETTINGS))
    }

    private fun openLanguageSettings(it: Unit) {
        // requireContext() throws if the fragment is not attached when the event arrives.
        startActivity(LanguageSettingsActivity.createIntent(requireContext()))
    }

    private fun openProfile(it: Unit) {
        startActivity(ProfileActivity.newIntent(requireContext()))
    }
    private fun openOpenSourceLibraries(it:Unit){
        startActivity(Intent(context,OpenSourceLibrariesActivity::class.java))
    }

    private fun openSubscriptionOverview(it: Unit) {
        startActivity(SubscriptionOverviewActivity.createIntent(requireContext()))
    }

    /**
     * Any exception while building or showing the dialog is logged, and no dialog appears.
     */
    private fun showLegalLinksDialog(it: Unit) {
        try {
            context?.let { ctx ->
                val items = arrayOf(
                        getString(R.string.terms),
                        getString(R.string.privacy),
                        getString(R.string.auto_renewal_terms))
                // The item order here defines the indices handled in onLegalLinkSelected, so a
                // reorder must be made in both places.
                val arrayAdapter = ArrayAdapter(ctx, R.layout.dialog_item, items)
                AlertDialog.Builder(ctx)
                        .setAdapter(arrayAdapter,{dialog,which->onLegalLinkSelected(dialog,which)})
                        .show()
            }
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }
    private fun onLegalLinkSelected(dialog:DialogInterface, which:Int){
        // Indices 0, 1 and 2 match terms, privacy and auto-renewal terms; any other index does
        // nothing.
        when(which) {
                0 -> openUrl(getString(R.string.url_app_terms_of_service))
                1 -> openUrl(getString(R.string.url_app_privacy_policy))
                2 -> openUrl(getString(R.string.url_app_auto_renewal_terms))}
    }

    private fun updateLanguageIcons(typerightLanguages: List<TyperightLanguage>){
        // joinToString uses its default ", " separator, so every language's subtype name is listed
        // even when more than three flags exist. An empty list yields an empty title.
        binding?.progressIndicator?.titleText?.text=typerightLanguages.joinToString(transform={ typerightLanguage -> typerightLanguage.subtype.name })
        // Three fixed flag slots are filled from the first three list entries. For example, a list
        // of two shows image_01 and image_02 with the first two dialect keys and hides image_03; a
        // list of five shows only the first three flags.
        if(typerightLanguages.isNotEmpty()) {
            binding?.progressIndicator?.let {
                idx -> idx.includedLayout?.let{it.image_01?.visibility= VISIBLE}
            }
            binding?.progressIndicator?.let {
                idx -> idx.includedLayout?.let{it.image_01?.let{ image -> ImageLoaders.setDialectFlag(image,typerightLanguages[0].dialectKey)}}
            }
        }
        else{
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_01?.visibility= GONE}
            }
        }
        if(typerightLanguages.size>=2) {
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_02?.visibility= VISIBLE}
            }
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_02?.let{ image -> ImageLoaders.setDialectFlag(image,typerightLanguages[1].dialectKey)}}
            }
        }
        else{
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_02?.visibility= GONE}
            }
        }
        if(typerightLanguages.size>=3) {
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_03?.visibility= VISIBLE}
            }
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_03?.let{ image -> ImageLoaders.setDialectFlag(image,typerightLanguages[2].dialectKey)}}
            }
        }
        else{
            binding?.progressIndicator?.let {
                    idx -> idx.includedLayout?.let{it.image_03?.visibility= GONE}
            }
        }
    }

    // ShareEvent
    private fun shareApp(it:Unit) {
        // Builds a plain-text ACTION_SEND whose text is the promo sentence and the site string
        // joined by a space, then shows a chooser.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.supercharge_your_writing_skills_with_typeright_the_ai_powered_writing_assistant) + " " + getString(R.string.https_www_typeright_co))
        intent.type = "text/plain"
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.share_typeright)))
        } catch (ex: Exception) {
            Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
            Logger.logError(ex)
        }
    }
    // UriEvent
    private fun openUri(it:Uri) {
        try {
            // ACTION_VIEW on the given URI; if no app can handle it, startActivity throws, and the
            // catch shows an error toast.
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW,it))
        } catch (ex: Exception) {
            Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
            Logger.logError(ex)
        }
    }

    /**
     * Failures here are only logged, with no toast, unlike shareApp and openUri.
     */
    private fun openDictionary(it:Unit) {
        try {
            startActivity(DictionaryActivity.createIntent(requireContext()))
        } catch (ex: Exception) { Logger.logError(ex) }
    }


    /**
     * Used only by the legal-links dialog. A failure to open the URL is logged without any
     * user-visible message.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (ex: Exception) { Logger.logError(ex) }
    }

    fun showAccountInfo(userInfo: UserInfo) {
        binding?.titleView?.text = userInfo.email
        // The avatar is replaced only when a bitmap exists; otherwise the image already shown
        // stays.
        userInfo.avatarBitmap?.let { binding?.avatarView?.setImageBitmap(it) }
    }

    fun showDefaultAccount() {
        binding?.titleView?.text = getString(R.string.typeright_account)
        // Resets the header to the generic account title and default avatar; the avatar is left
        // unchanged if there is no context.
        context?.let { binding?.avatarView?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_avatar)) }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so account changes made while another screen was in front appear
        // when the user returns. A null userInfo falls back to the default header.
        viewModel.userInfo?.let { showAccountInfo(it) } ?: showDefaultAccount()
    }


}
