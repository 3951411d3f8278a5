/*
 * Shows the user's profile for editing: the email address, the newsletter switch and the avatar,
 * all backed by an AccountViewModel shared with the hosting activity. View-model LiveData streams
 * are observed in observeViewModel and routed to small handlers that update views, open dialogs or
 * switch the activity's confirm mode, while menu taps and picker clicks call back into the view
 * model. A new avatar goes from a bottom sheet to either the camera or the gallery, lands in the
 * file tempavatar.png under the app's external pictures folder, is cropped by UCrop and is then
 * uploaded as PNG bytes from onActivityResult. getAvatarFile must run before startCrop, because it
 * sets photoPath, which the crop reads.
 */
package app.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.android.createLinkText
import app.android.getAttrColor
import app.android.resolveAttributeResourceId
import app.android.setCloseIcon
import app.android.setDoneIcon
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.LoginFormBinding
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.ui.profile.ProfileActivity
import com.cynolor.subscriptionkit.user.UserValidation
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Fragment using the fragment_edit_profile layout; it casts its activity to ProfileActivity
 * whenever the confirm mode changes, so it must be hosted there.
 */
class EditProfileFragment : BaseFragment(R.layout.fragment_edit_profile) {
    /**
     * Resolved through binding() on every access, so it is only usable while the view exists.
     */
    private val binding: LoginFormBinding get() = binding()


    companion object {
        fun newInstance(): EditProfileFragment = EditProfileFragment()
    }

    /**
     * Read lazily by the viewModels factory lambda, so injection must finish before viewModel is
     * first touched.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var userValidation: UserValidation

    // Shared with the hosting activity
    val viewModel: AccountViewModel by viewModels(ownerProducer = { requireActivity() }) { viewModelFactory }

    /**
     * Hands the same activity-scoped view model to BaseFragment.
     */
    override val baseViewModel: BaseViewModel get() = viewModel

    /**
     * Null while detached, because context is null then.
     */
    override val title: String? get() = context?.getString(R.string.your_profile)

    // Cropping
    private var photoPath: String? = null
    /**
     * Kept so onActivityResult can dismiss the sheet once a cropped avatar has been sent;
     * showAvatarPicker replaces it each time.
     */
    private var avatarDialog: BottomSheetDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, the edit and confirm actions never reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        viewModel.initEmail()
        // The layout's fields and clicks reach the view model through its variable (id 17), once
        // initEmail has given it the email to show
        binding.setVariable(17, viewModel)

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again when it is recreated.
        observeViewModel()
        viewModel.loadAvatar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending user fetch when the view goes away.
        viewModel.cancelUserFetch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit action unlocks the email field and puts the activity in confirm mode; the
        // confirm action locks the field, leaves confirm mode and passes the typed text to the
        // view model.
        return when (item.getItemId()) {
            R.id.edit -> {
                hideKeyboard()
                enableEmailEditing()
                (activity as ProfileActivity).enterConfirmMode()
                true
            }
            R.id.confirm -> {
                hideKeyboard()
                disableEmailEditing()
                (activity as ProfileActivity).exitConfirmMode()
                // disableEmailEditing does not touch the text, so the value read here is still
                // what the user typed.
                viewModel.checkEmailChanged(binding.inputField.getText().toString())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun enableEmailEditing() {
        binding.inputField.setEnabled(true)
        binding.inputField.requestFocus()
        // Set the cursor at the end of the text
        binding.inputField.text?.let { binding.inputField.setSelection(it.length) }
    }

    fun disableEmailEditing() {
        binding.inputField.setEnabled(false)

        clearEmailIcon()
        binding.inputField.clearFocus()
    }

    /**
     * UserValidation reports a bad email by throwing, so any exception shows the close icon and a
     * normal return shows the done icon.
     */
    private fun validateEmail() {
        try {
            userValidation.validate(UserValidation.Field.Email, binding.inputField.text.toString())
            binding.inputField.setDoneIcon()
        } catch (e: Exception) {
            binding.inputField.setCloseIcon()
        }
    }

    fun clearEmailIcon() {
        // Zero for all four sides removes every compound drawable, which clears the done or close
        // icon.
        binding.inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun returnToPreviousScreen() {
        (activity as ProfileActivity).startConfirmMode()
    }

    fun finishEditing() {
        (activity as ProfileActivity).leaveConfirmMode()
    }

    /**
     * The Unit argument only matches the observer signature. The dialog can't be dismissed by
     * tapping outside it, and only the positive button toggles the subscription.
     */
    private fun showNewsletterConsentDialog(it: Unit) {
        val title = getString(R.string.do_you_want_to_receive_email_promotions)
        val message = getString(R.string.please_let_us_know_if_you_want_to_occasionally_receive_offers_tutorials__product_updates_we_promise_we_wont_spam_you)
        showDialog(
            title = title,
            message = message,
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.no_thanks),
            positiveAction = { viewModel.toggleNewsletterSubscription() },
            cancelable = false
        )
    }

    fun showUnconfirmedNotice() {
        context?.let {
            val text = getString(R.string.you_have_not_confirmed_your_newsletter_subscription_yet)
            val link = getString(R.string.resend_email)
            // The link part is coloured with the resource that the theme's appColorPrimary
            // attribute resolves to.
            val ssb = createLinkText(text, link, it.resolveAttributeResourceId(R.attr.appColorPrimary))
            binding.hintText.setText(ssb, TextView.BufferType.SPANNABLE)
            // Clickable spans only respond to taps when LinkMovementMethod is set.
            binding.hintText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    //-------------------------------------------------------------------------------------------------

    fun startGalleryPicker() {
        // Asks any app that offers content for an image; the chosen Uri comes back to
        // onGalleryResultReceived through galleryLauncher.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        val intentChooser = Intent.createChooser(intent, getString(R.string.photo_library))
        galleryLauncher.launch(intentChooser)
    }

    fun startCameraCapture() {
        context?.let {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When no app can take a photo, resolveActivity returns null and nothing happens.
            if (intent.resolveActivity(it.packageManager) != null) {
                // This call also stores photoPath, which startCrop reads after the camera returns.
                val photoFile = getAvatarFile()

                photoFile?.let { it1 ->
                    val photoURI = FileProvider.getUriForFile(it, it.packageName + ".profilepicturefileprovider", it1)

                    // With EXTRA_OUTPUT set, the camera writes the full image into the file
                    // instead of returning a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    try {
                        cameraLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No camera app can handle the capture
                    }
                }
            }
        }
    }

    /**
     * Does nothing until getAvatarFile has set photoPath.
     */
    fun startCrop() {
        context?.let {
            photoPath?.let { p ->
                val options = UCrop.Options().apply {
                    // Shows a circular dimmed overlay without frame or grid, so the user sees the
                    // round shape the avatar gets.
                    setCircleDimmedLayer(true)
                    setShowCropFrame(false)
                    setShowCropGrid(false)
                    // The toolbar, status bar and active controls all use the theme's primary
                    // colour.
                    val toolbarColor = it.getAttrColor(R.attr.appColorPrimary)
                    setToolbarColor(toolbarColor)
                    setStatusBarColor(toolbarColor)
                    setActiveControlsWidgetColor(toolbarColor)
                }

                val imageUri = Uri.fromFile(File(p))
                // The crop is written to the same tempavatar.png path it reads from.
                val destUri = Uri.fromFile(File(it.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tempavatar.png"))

                activity?.let { activity ->
                    val fm = activity.supportFragmentManager
                    // UCrop is started against whatever fragment sits in fragment_container, so
                    // the crop result goes to that fragment's onActivityResult.
                    fm.findFragmentById(R.id.fragment_container)?.let { fragment ->
                        UCrop.of(imageUri, destUri)
                            .withAspectRatio(1f, 1f)
                            .withMaxResultSize(200, 200)
                            .withOptions(options)
                            .start(it, fragment)
                    }
                }
            }
        }
    }

    /**
     * The file name is fixed, so every capture or pick overwrites the previous one; returns null
     * when detached.
     */
    fun getAvatarFile(): File? {
        context?.let {
            val storageDir = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val image = File(storageDir, "tempavatar.png")
            photoPath = image.absolutePath
            return image
        }
        return null
    }

    /**
     * Turns a content Uri into a real file so UCrop can read a path: decode, re-encode as PNG
     * (lossless, so quality 100 has no effect), then crop. An image that can't be decoded skips
     * the crop, and a missing file or denied access is ignored without any message.
     */
    fun copyImageToFile(imageUri: Uri) {
        activity?.let {
            try {
                val inputStream = it.contentResolver.openInputStream(imageUri)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap != null) {
                    val file = getAvatarFile()
                    val ostream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
                    ostream.close()
                    startCrop()
                }
                bitmap?.recycle()
            } catch (e: FileNotFoundException) {
            } catch (se: SecurityException) {
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult -> onGalleryResultReceived(activityResult) }

    private fun onGalleryResultReceived(result: ActivityResult) {
        // A cancel is ignored; data.data holds the picked image's Uri.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { imageUri ->
                copyImageToFile(imageUri)
            }
        }
    }

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult -> onPhotoCaptured(activityResult) }

    private fun onPhotoCaptured(result: ActivityResult) {
        // The camera has already written into the photoPath file through EXTRA_OUTPUT, so the crop
        // can start from it directly.
        if (result.resultCode == Activity.RESULT_OK) {
            startCrop()
        }
    }

    //----------------------------------------------------------------------------------

    private fun observeViewModel() {
        // Streams typed Unit work as plain events; the others carry state that the handlers
        // render.
        viewModel.deleteAccountDialog.observe(viewLifecycleOwner, ::onShowProfileFragment)
        viewModel.newsletterEnabled.observe(viewLifecycleOwner, ::onNewsletterChanged)
        viewModel.confirmationPending.observe(viewLifecycleOwner, ::onConfirmationSentChanged)
        viewModel.avatar.observe(viewLifecycleOwner, ::onAvatarBitmapChanged)
        viewModel.emailEditedEvent.observe(viewLifecycleOwner, ::onBackRequested)
        viewModel.emailFirstEdit.observe(viewLifecycleOwner, ::onSaveCompleted)
        viewModel.subscribePrompt.observe(viewLifecycleOwner, ::showNewsletterConsentDialog)
        viewModel.avatarChangeRequest.observe(viewLifecycleOwner, ::handleAvatarRequest)
        viewModel.emailAddress.observe(viewLifecycleOwner, ::onEmailUpdated)
        viewModel.emailChangedEvent.observe(viewLifecycleOwner) { onValidateEmail(it) }
        viewModel.emailMatchedEvent.observe(viewLifecycleOwner, ::onEmailIconClear)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful crop that returns data is handled; everything else goes straight to
        // super.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data)
            try {
                // Decodes the cropped file and re-encodes it as PNG bytes for uploadAvatar2; any
                // failure is logged and the sheet stays open.
                val imageUri = resultUri?.path
                val bitmap = BitmapFactory.decodeFile(imageUri)
                val byteStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream)
                val imageBytes = byteStream.toByteArray()
                viewModel.uploadAvatar2(imageBytes)
                byteStream.close()
                bitmap?.recycle()

                avatarDialog?.dismiss()

            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        // Always called, so request codes not handled here still reach the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    //-----------------------------------------------------------------------------------------------
    // Observable Handlers


    fun onShowProfileFragment(it: Unit) {
        viewModel.clearErrorMessage()
        // Clears any error message before the deletion screen replaces this one in the container.
        replaceFragment(R.id.fragment_container, AccountDeletionFragment.newInstance())
    }

    fun onSaveCompleted(it: Unit) {
        finishEditing()
    }

    fun onNewsletterChanged(b: Boolean?) {
        // A null value counts as off.
        binding.toolbar.toggleSwitch.isChecked = b == true
    }

    fun onBackRequested(it: Unit) {
        returnToPreviousScreen()
    }

    fun onConfirmationSentChanged(b: Boolean) {
        // False leaves the hint text as it is.
        if (b) {
            showUnconfirmedNotice()
        }
    }

    fun onAvatarBitmapChanged(bitmap: Bitmap?) {
        if (bitmap != null) {
            // A null bitmap falls back to the ic_avatar placeholder.
            binding.avatarImage.setImageDrawable(roundBitmap(bitmap))
        } else {
            context?.let {
                binding.avatarImage.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_avatar))
            }
        }
    }

    fun onValidateEmail(it: Unit) {
        validateEmail()
    }

    fun onEmailIconClear(it: Unit) {
        clearEmailIcon()
    }

    fun onEmailUpdated(s: String?) {
        // Passes each observed email on to the view model's typing handler; null is skipped.
        if (s != null)
            viewModel.onEmailTyped(s)
    }

    fun handleAvatarRequest(it: Unit) {
        showAvatarPicker()
    }

    fun showAvatarPicker() {
        context?.let {
            // Inflated without a parent, because the bottom sheet becomes its container.
            val view = layoutInflater.inflate(R.layout.picker_change_avatar, null)
            avatarDialog = BottomSheetDialog(it).apply { setContentView(view) }
            avatarDialog?.findViewById<TextView>(R.id.open_camera)?.setOnClickListener { onTakePhotoClicked(it) }
            avatarDialog?.findViewById<TextView>(R.id.open_app_chooser)?.setOnClickListener { onPickPhotoClicked(it) }
            avatarDialog?.show()
        }
    }

    fun onTakePhotoClicked(view: View) {
        startCameraCapture()
    }

    fun onPickPhotoClicked(view: View) {
        startGalleryPicker()
    }
}
