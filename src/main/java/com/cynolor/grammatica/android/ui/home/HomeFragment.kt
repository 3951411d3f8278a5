/*
 * Hosts the home screen: it inflates a data-bound layout backed by an activity-scoped
 * HomeViewModel and shows the toolbar wordmark according to the text direction. Once the view
 * exists, any pending paste text is taken from sharedViewModel and placed into the input state.
 */
package com.cynolor.grammatica.android.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.corrections.CorrectionsFetcher
import app.binding.FragmentHomeBinding
import app.di2.ViewModelFactory


import app.base.BaseFragment

class HomeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var homeConfig: CorrectionsFetcher

    private val sharedViewModel: SharedViewModel by navArgs()

    /**
     * activityViewModels ties this view model to the hosting activity, so it outlives this
     * fragment's view; the injected factory builds it.
     */
    private val homeViewModel: HomeViewModel by activityViewModels { viewModelFactory }

    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.viewModel = homeViewModel
        // With the view lifecycle as owner, LiveData in the layout stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        homeViewModel.textDirection().isRtl().observe(viewLifecycleOwner) { isRtl ->
            binding.toolbarBinding.setWordmarkVisible(isRtl)
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may touch binding until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pasteText = sharedViewModel.pasteText()
        // The text is cleared right after it is read, so a paste is applied once and not again
        // when the view is recreated.
        sharedViewModel.clearPasteText()

        // Null means nothing is pending, and the current input is left as it is.
        if (pasteText != null) {
            homeViewModel.inputState().setText(pasteText)
        }
    }
}
