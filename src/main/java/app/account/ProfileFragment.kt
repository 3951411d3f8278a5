/*
 * Shows the signed-in account profile, with avatar, plan description, expiry line and a sign-out
 * action. onViewCreated binds the activity-scoped AccountViewModel to the layout, subscribes to
 * its LiveData and asks it to load the avatar, whose result arrives through the avatar observer.
 * Requests from the view model open the profile editor in the fragment container or start the
 * subscription overview activity. Sign-out tries a Google Sign-In sign-out first, then asks the
 * view model to log out to the main screen.
 */
package app.account

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.setFormattedText
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.ArticleHeaderBinding
import androidx.core.content.ContextCompat
import logging.Logger
import app.purchase2.SubscriptionInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.subscription.SubscriptionOverviewActivity
import com.cynolor.subscriptionkit.purchase.ProductPriceViewModel
import com.cynolor.subscriptionkit.user.UserRepository

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {

    companion object {
        fun newInstance() = ProfileFragment()
    }

    /**
     * All three must be set before the view is created: the view model delegate reads the factory,
     * and showValidThrough reads the repository and price helper.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var userRepository: UserRepository
    lateinit var priceHelper: ProductPriceViewModel

    /**
     * Same activity owner as the deletion screen, so both share one view model instance while in
     * that activity.
     */
    private val viewModel: AccountViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { viewModelFactory }
    )

    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    /**
     * Nullable: returns null while the fragment has no context attached.
     */
    override val title: String? get() {
        return context?.getString(R.string.typeright_account)
    }

    private fun observeViewModel() {
        viewModel.editProfileRequest.observe(viewLifecycleOwner, ::openEditProfile)
        viewModel.subscriptionOverviewRequest.observe(viewLifecycleOwner, ::openSubscriptionOverview)
        viewModel.avatar.observe(viewLifecycleOwner, ::setAvatar)
        viewModel.license.observe(viewLifecycleOwner, ::showPaidContentInfo)
        viewModel.purchases.observe(viewLifecycleOwner, ::showValidThrough)
    }

    private fun openEditProfile(editProfileRequest: Unit) {
        replaceFragment(R.id.fragment_container, EditProfileFragment.newInstance())
    }

    private fun openSubscriptionOverview(subscriptionOverviewRequest: Unit) {
        startActivity(SubscriptionOverviewActivity.createIntent(requireContext()))
    }

    /**
     * A null bitmap falls back to the default avatar drawable, which is set only when a context is
     * attached.
     */
    private fun setAvatar(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding<ArticleHeaderBinding>().coverImage.setImageDrawable(roundBitmap(bitmap))
        } else {
            context?.let {
                binding<ArticleHeaderBinding>().coverImage.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_avatar))
            }
        }
    }

    /**
     * True shows the plus text through setFormattedText; false shows a description of what the
     * account allows.
     */
    private fun showPaidContentInfo(paidContentOwned: Boolean) {
        if (paidContentOwned) {
            binding<ArticleHeaderBinding>().dateText.setFormattedText(R.string.enjoy_typeright_plus, false, true)
        } else {
            binding<ArticleHeaderBinding>().dateText.text = getString(R.string.your_account_allows_you_to_create_your_personal_dictionary_and_sync_it_across_all_your_devices)
        }
    }

    /**
     * The list contents are not read; each emission only recomputes the medium-format expiry date
     * from the repository and price helper.
     */
    private fun showValidThrough(purchases: List<Any>) {
        binding<ArticleHeaderBinding>().bodyText.text = getString(R.string.valid_through_xyz, SubscriptionInfo(userRepository, priceHelper).expirationDateMedium)
    }

    /**
     * Takes a View so it can serve as a click listener. Sign-in client errors are logged and
     * swallowed, so the app logout below runs either way.
     */
    fun onSignOutClick(view: View) {
        activity?.let { activity ->
            try {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                val googleSignInClient = GoogleSignIn.getClient(activity, gso)
                googleSignInClient.signOut()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        viewModel.logoutToMain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's links reach the view model through its variable (id 17)
        viewBinding.setVariable(17, viewModel)
        observeViewModel()
        // The loaded bitmap reaches setAvatar through the avatar observer registered just above.
        viewModel.loadAvatar()
        binding<ArticleHeaderBinding>().actionButton.setOnClickListener(this::onSignOutClick)
    }
}
