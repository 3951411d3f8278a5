/*
 * Plays a looping onboarding video from the app's raw resources, with a button that closes the
 * screen. Playback stops in onPause and restarts in onResume, so the video runs only while the
 * fragment is in the foreground. The view model comes from the injected factory and is exposed to
 * the base class.
 */
package keyboard.viewmodel

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.VideoPageBinding
import app.base.BaseFragment
import app.base.BaseViewModel
import com.cynolor.grammatica.android.R
import javax.inject.Inject

class CallToActionFragment : BaseFragment(R.layout.fragment_tutorial_call_to_action) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val baseViewModel: BaseViewModel get() = viewModel
    private val viewModel: TutorialViewModel by viewModels { viewModelFactory }

    override val title: String? get() {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the video
        context?.let {
            // Addresses the raw resource by name within this app's own package.
            val videoPath = "android.resource://${it.packageName}/raw/video_onboarding"
            val videoUri = Uri.parse(videoPath)
            binding<VideoPageBinding>().videoView.apply {
                setVideoURI(videoUri)
                // Draws the video surface above the window instead of behind it.
                setZOrderOnTop(true)

                setOnPreparedListener { mp ->
                    mp.isLooping = true
                }
            }
        }

        binding<VideoPageBinding>().actionButton.setOnClickListener {
            close()
        }
    }

    override fun onPause() {
        super.onPause()
        binding<VideoPageBinding>().videoView.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first; onViewCreated has already set the URI by
        // then.
        binding<VideoPageBinding>().videoView.start()
    }

    companion object

}
