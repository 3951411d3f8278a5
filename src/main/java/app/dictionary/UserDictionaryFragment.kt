package app.dictionary

import android.os.Bundle
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.SearchBinding
import app.dispatch.CoroutineDispatchers
import logging.Logger
import com.cynolor.grammatica.android.R
import com.cynolor.subscriptionkit.user.UserValidation
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment showing user dictionary entries in a paged list, with a text field for adding words, an
 * app-bar search view that writes the query into the view model, swipe-to-delete, and a contextual
 * action mode for selecting and deleting entries. The view model is scoped to the activity, so its
 * query, selection and busy state are kept while the fragment's view is recreated.
 */
class UserDictionaryFragment : BaseFragment(R.layout.fragment_user_dictionary) {

    /**
     * Set by dependency injection; the factoryProducer lambda reads it only when viewModel is
     * first accessed, so that access must come after injection or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var userValidation: UserValidation
    @Inject
    lateinit var settings: CoroutineDispatchers

    /**
     * ownerProducer returns the activity, so other fragments of the same activity requesting
     * DictionaryViewModel this way receive the same instance.
     */
    val viewModel: DictionaryViewModel by viewModels<DictionaryViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { viewModelFactory })
    override val baseViewModel: BaseViewModel
        get() = viewModel
    /**
     * Created in setupRecyclerView during onCreateView; search, observeEntries and the LiveData
     * observers all touch it, which works because onCreateView calls setupRecyclerView before any
     * of them.
     */
    lateinit var adapter: DictionaryAdapter
    /**
     * Holds the collector of the latest search so a new query can cancel it; otherwise an older
     * flow could keep submitting its PagingData into the adapter alongside the new one.
     */
    private var searchJob: Job? = null
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; it guards against opening
     * a second mode and is the target of title updates.
     */
    private var actionMode: ActionMode? = null

    override val title: String
        get() = getString(R.string.dictionary)

    // --------------------------------------------------------------------------------------------

    private fun observeViewModel() {
        // Every query value restarts the paged search; the search view listener writes query on
        // each keystroke, so typing drives the list through this observer.
        viewModel.query.observe(viewLifecycleOwner, ::onQueryChanged)
        // Each busy value starts or finishes the selection action mode.
        viewModel.busy.observe(viewLifecycleOwner, ::onSelectionModeChanged)
        viewModel.enabled.observe(viewLifecycleOwner, ::onSearchFocusChanged)
        viewModel.entries.observe(viewLifecycleOwner, ::onSelectedEntriesChanged)
        viewModel.pagedWords.observe(viewLifecycleOwner, ::onBusyChanged)
        // Each emitted event shows the duplicate-word dialog; the payload itself is ignored.
        viewModel.events.observe(viewLifecycleOwner, ::showAddError)
    }

    private fun onQueryChanged(query: String) {
        search(query)
    }

    private fun onSelectionModeChanged(b: Boolean) {
        Logger.log("TYPERIGHT DICT isSelectionModeActive changed to $b")
        // Rebinds every row so each is redrawn for the new mode before the action mode opens or
        // closes.
        adapter.notifyDataSetChanged()

        if (b) {
            // The callback's onCreateActionMode stores the new mode in actionMode, so a repeated
            // true value does not open a second mode.
            if (actionMode == null) {
                binding.root.startActionMode(actionModeCallback)
            }
        } else {
            // Finishing the mode leads to onDestroyActionMode, which clears actionMode and calls
            // endLoading.
            actionMode?.finish()
        }
    }

    private fun onSearchFocusChanged(searchFocused: Boolean) {
        // Only false acts; true leaves focus where it is, so this method never requests focus.
        if (!searchFocused) {
            binding.inputText.clearFocus()
        }
    }

    private fun onSelectedEntriesChanged(list: List<DictionaryEntry>) {
        Logger.log("TYPERIGHT DICT selected entries changed to ${list.size} '${list.joinToString("|")}'")
        // A non-empty selection only refreshes the count shown in the title; an empty selection
        // while busy is true calls endLoading instead.
        if (list.isNotEmpty()) {
            actionMode?.title = selectionTitle
        } else if (viewModel.busy.value == true) {
            viewModel.endLoading()
        }
    }

    private fun onBusyChanged(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showAddError(event: Unit?) {
        showDialog(getString(R.string.invalid_word), getString(R.string.the_word_has_been_added_before), getString(R.string.ok))
    }

    // --------------------------------------------------------------------------------------------

    private fun selectAll() {
        Logger.log("TYPERIGHT DICT fragment select all")
        // Launched in the fragment's lifecycleScope, not the view's; notifyDataSetChanged runs
        // only after loadEntries returns, so rows are rebound once the view model has finished
        // loading.
        lifecycleScope.launch {
            viewModel.loadEntries()
            adapter.notifyDataSetChanged()
        }
    }

    private fun search(query: String) {
        // Cancelling before relaunching keeps at most one collector submitting data.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the pending submitData when a newer PagingData arrives, since
            // submitData suspends for as long as that generation is displayed.
            viewModel.searchWords(query).collectLatest { pagingData: PagingData<DictionaryItem> ->
                adapter.submitData(pagingData)
            }
        }
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Sets up the search view in the app bar, which updates the view model directly.
     */
    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true lets the item expand.
                viewModel.searching.value = true
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // searching is cleared only if the item still reports itself expanded when the
                // collapse callback runs; returning true allows the collapse.
                if (searchItem.isActionViewExpanded) {
                    viewModel.searching.value = false
                }
                return true
            }
        })
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                Logger.log("TYPERIGHT DICT Search changed '$query'")
                // Every change, including clearing the text, is written to query, whose observer
                // restarts the search.
                viewModel.query.value = query
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                Logger.log("TYPERIGHT DICT Search submitted: '$query'")
                // Returning false leaves submit handling to the SearchView; the list already
                // reflects the text from onQueryTextChange.
                return false
            }
        })
    }

    /**
     * Create and apply a delete helper for swiping.
     */
    private fun setupSuggestions() {
        // The swiped row's entry is handed to deleteEntry; the fragment removes nothing from the
        // adapter itself.
        val deleteHelper = SwipeToDeleteCallback(context, object : SwipeToDeleteCallback.DeleteListener {
            override fun onDelete(dictionaryEntry: DictionaryEntry) {
                viewModel.deleteEntry(dictionaryEntry)
            }
        })
        deleteHelper.attachTo(binding.itemList)
    }

    /**
     * Switches between the empty-results group and the list each time a refresh finishes. Example:
     * query "xyz" with zero items shows emptyGroup and hides itemList, while zero items with an
     * empty or null query shows the list, so an empty dictionary with no search shows no
     * empty-results message.
     */
    private fun observeEntries(query: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates: CombinedLoadStates ->
                val refresh = loadStates.refresh
                Logger.log("TYPERIGHT DICT flow load state ${refresh}")
                // Loading and Error refresh states leave visibility unchanged.
                if (refresh is LoadState.NotLoading) {
                    Logger.log("TYPERIGHT DICT flow resulting entries list size: ${adapter.itemCount}")
                    if (adapter.itemCount == 0) {
                        if (viewModel.query.value?.isNotEmpty() == true) {
                            binding.emptyGroup.visibility = View.VISIBLE
                            binding.itemList.visibility = View.GONE
                        } else {
                            binding.emptyGroup.visibility = View.GONE
                            binding.itemList.visibility = View.VISIBLE
                        }
                    } else {
                        binding.emptyGroup.visibility = View.GONE
                        binding.itemList.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter receives the view model directly.
        adapter = DictionaryAdapter(viewModel)
        binding.itemList.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                Logger.log("TYPERIGHT DICT onItemRangeInserted $positionStart ($itemCount) adapter items: ${adapter.itemCount}")
                // Refresh the neighbours of items inserted at either end of the list.
                if (positionStart == 0) {
                    binding.itemList.post { adapter.notifyItemChanged(1) }
                }
                if (positionStart + itemCount == adapter.itemCount) {
                    binding.itemList.post { adapter.notifyItemChanged(adapter.itemCount - 2) }
                }
                // Scroll to the first inserted position.
                binding.itemList.layoutManager?.scrollToPosition(positionStart)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                Logger.log("TYPERIGHT DICT onItemRangeRemoved $positionStart ($itemCount)")
                super.onItemRangeRemoved(positionStart, itemCount)
                // Refresh the first item if the first item was removed, or if only one is left.
                if (positionStart == 0 || adapter.itemCount == 1) {
                    binding.itemList.post { adapter.notifyItemChanged(0) }
                }
                // Refresh the new last item when items were removed at the end of the list.
                if (positionStart + itemCount == adapter.itemCount) {
                    binding.itemList.post { adapter.notifyItemChanged(adapter.itemCount - 1) }
                }
                // Nothing is left to select once the list is empty.
                if (adapter.itemCount == 0 && viewModel.busy.value == true) {
                    viewModel.endLoading()
                }
            }
        })
    }

    // --------------------------------------------------------------------------------------------

    private val selectionTitle: String
        get() {
            // Example: 3 selected entries format the plural string with "3"; exactly 1 uses the
            // singular resource.
            val size = viewModel.entries.value?.size
            return if (size == 1)
                getString(R.string._1_entry_selected)
            else
                getString(R.string.xyz_entries_selected, size.toString())
        }

    // --------------------------------------------------------------------------------------------

    private val actionModeCallback = object : ActionMode.Callback {

        // Called when the action mode is created; startActionMode() was called
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            Logger.log("TYPERIGHT DICT S_AM onCreateActionMode")
            // Inflate a menu resource providing context menu items
            mode?.menuInflater?.inflate(R.menu.menu_userdictionary_selection_mode, menu)

            mode?.title = selectionTitle

            // The delete item is shown only when something is selected as the mode opens;
            // onPrepareActionMode does not change it afterwards.
            val entries = viewModel.entries.value
            val itemsSelected = (entries != null && entries.isNotEmpty())
            Logger.log("TYPERIGHT DICT S_AM itemsSelected: $itemsSelected")
            menu?.findItem(R.id.delete)?.isVisible = itemsSelected

            // Stored here so onSelectionModeChanged's null check and onSelectedEntriesChanged's
            // title update see the live mode.
            actionMode = mode
            return true
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            Logger.log("TYPERIGHT DICT S_AM onPrepareActionMode")
            return false // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            Logger.log("TYPERIGHT DICT S_AM onActionItemClicked")
            // select_all and delete_all match the app-bar menu; delete asks for confirmation
            // before calling deleteVisibleEntries.
            return when (item?.itemId) {
                R.id.select_all -> {
                    selectAll()
                    true
                }
                R.id.delete_all -> {
                    showDeleteAllDialog()
                    true
                }
                R.id.delete -> {
                    showDeleteSelectedDialog()
                    true
                }
                else -> false
            }
        }

        // Called when the user exits the action mode
        override fun onDestroyActionMode(mode: ActionMode?) {
            Logger.log("TYPERIGHT DICT S_AM onDestroyActionMode")
            // Clearing actionMode lets the next true busy value open a fresh mode; endLoading runs
            // however the mode is exited.
            actionMode = null
            viewModel.endLoading()
        }
    }

    // --------------------------------------------------------------------------------------------

    private val binding: SearchBinding
        get() = viewBinding as SearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding reads viewBinding, so every setup step below comes after super.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // A missing divider drawable skips the decoration instead of failing.
        context?.let { ctx ->
            val dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.recycler_divider)
            if (dividerDrawable != null) {
                val dividerItemDecoration = DividerDecoration(dividerDrawable)
                binding.itemList.addItemDecoration(dividerItemDecoration)
            }
        }

        // Order matters: setupRecyclerView creates adapter, which search and observeEntries need;
        // observeViewModel runs last, and its query observer can start search again with the view
        // model's current query.
        setupListeners()
        setupSuggestions()
        setupRecyclerView()
        // Without saved state, the first search uses an empty string.
        val searchedPhrase = savedInstanceState?.getString("LAST_SEARCH_QUERY") ?: ""
        search(searchedPhrase)
        observeEntries(searchedPhrase)
        observeViewModel()
        return binding.root
    }

    // --------------------------------------------------------------------------------------------

    private fun setupListeners() {
        // The back button adds the typed word, the same as Done or Enter.
        binding.backButton.setOnClickListener { submitText() }

        binding.inputText.setOnEditorActionListener { textView, actionId, keyEvent ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    submitText()
                    true
                }
                else -> false
            }
        }
        // Enter is handled only on ACTION_DOWN, so one key press adds the word once rather than on
        // both down and up.
        binding.inputText.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyEvent.action == KeyEvent.ACTION_DOWN) &&
             (keyCode == KeyEvent.KEYCODE_ENTER))
            {
                submitText()
                true
            }
            else
                false
        }
    }

    private fun submitText() {
        // Whitespace-only input is ignored; otherwise the trimmed text is added and the field
        // cleared. Example: "  cat " adds "cat".
        val word = binding.inputText.text.trim()
        if (word.isEmpty()) {
            return
        }

        viewModel.addWord(word)
        binding.inputText.setText("")
    }

    // --------------------------------------------------------------------------------------------

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    // --------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host activity to implement MenuHost; passing viewLifecycleOwner
        // removes the provider when the view is destroyed.
        val menuHost = requireActivity() as MenuHost
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_userdictionary, menu)
                val searchItem = menu.findItem(R.id.searchBar)
                // The cast throws if the searchBar item has no SearchView as its action view.
                val searchView = searchItem?.actionView as SearchView
                setupSearchView(searchItem, searchView)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.delete_all -> {
                        showDeleteAllDialog()
                        return true
                    }
                    R.id.select_all -> {
                        selectAll()
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner)
    }

    private fun showDeleteAllDialog() {
        showDialog(title = getString(R.string.delete_all),
            iconResource = R.drawable.ic_warning,
            message = getString(R.string.are_you_sure_you_want_to_delete_all_entries),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            positiveAction = { deleteAll() }
        )
    }

    /**
     * Deletion runs only from the dialog's positive button.
     */
    private fun showDeleteSelectedDialog() {
        showDialog(
            title = getString(R.string.delete_selected_entries),
            iconResource = R.drawable.ic_warning,
            message = getString(R.string.are_you_sure_you_want_to_delete_the_selected_entries),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            positiveAction = { viewModel.deleteVisibleEntries() }
        )
    }

    private fun deleteAll() {
        Logger.log("TYPERIGHT DICT fragment delete all")
        viewModel.deleteAllEntries()
    }

    // --------------------------------------------------------------------------------------------

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance(): UserDictionaryFragment {
            return UserDictionaryFragment()
        }
    }

}
