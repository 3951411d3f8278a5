/*
 * Covers the personal dictionary screen, its database and two sync workers. background runs
 * repository and worker calls on another thread while Host.waitFor keeps the test thread busy
 * until they finish, so their main-thread work can complete. A word added on the screen is stored
 * as not synced and an upload is queued. Running the upload worker sends the word to the signed-in
 * user's backend list and marks it synced. The last test checks search, multi-select delete and
 * delete all against both the shown rows and the database.
 */
package jobs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.dictionary.SYNC_STATUS_NOT_SYNCED
import app.dictionary.SYNC_STATUS_SYNCED
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.MainApplication
import com.cynolor.grammatica.android.R
import com.cynolor.grammatica.android.backendsync.DictionarySyncToBackendWorker
import com.cynolor.grammatica.android.backendsync.UserSyncWorker
import com.cynolor.grammatica.android.dictionary.DictionaryActivity
import com.cynolor.grammatica.android.dictionary.DictionaryDatabase
import com.cynolor.subscriptionkit.user.UserRepository
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppRunner
import start.DeviceApplication
import start.Host

/** A signed-in user's dictionary screen, its upload worker, and the user refresh worker. */
@RunWith(AppRunner::class)
@Config(application = MainApplication::class, shadows = [DeviceApplication::class])
class PersonalDictionaryTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    /** The app's own user repository, as LaunchActivity gets it injected. */
    private fun users(): UserRepository = Robolectric.buildActivity(LaunchActivity::class.java).create().get().userRepository

    /** Runs [block] off the main thread while the main looper turns, as the app's calls need. */
    private fun <T> background(what: String, block: suspend () -> T): T {
        // The future carries either the value or the thrown exception, so get rethrows a failure
        // on the test thread, wrapped in ExecutionException.
        val result = CompletableFuture<T>()
        Thread { runBlocking { runCatching { block() }.fold(result::complete, result::completeExceptionally) } }.start()
        // The test thread stays in Host.waitFor until the future completes, and only then reads
        // it.
        Host.waitFor(what) { result.isDone }
        return result.get()
    }

    /**
     * Built through the app's factory so the worker gets the app's dependencies; the cast fails
     * for a worker that is not a CoroutineWorker.
     */
    private fun <W : ListenableWorker> run(type: Class<W>): ListenableWorker.Result = background(type.simpleName) {
        (TestListenableWorkerBuilder.from(app, type).setWorkerFactory(app.workerFactory).build() as androidx.work.CoroutineWorker).doWork()
    }

    @Test
    fun wordAddedOnTheScreenIsStoredAndTheScheduledUploadSendsItToTheUsersList() {
        val users = users()
        // A signed-in user is needed so the upload has a list to send the word to.
        background("sign-up") { users.signUpWithEmail(null, "ann@example.com", "longpassword1") }
        val screen = Robolectric.buildActivity(DictionaryActivity::class.java, DictionaryActivity.createIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()
        val input = screen.findViewById<EditText>(R.id.inputText)!!
        // The surrounding spaces must be trimmed, since the lookup below is for the bare word.
        input.setText("  hello  ")
        screen.findViewById<View>(R.id.addButton)!!.performClick()

        val dao = DictionaryDatabase.getInstance(app).dictionaryDao()
        // Storing happens asynchronously, so the test polls the database until the word appears.
        Host.waitFor("the word stored") { runBlocking { dao.findByWord("hello") } != null }
        assertEquals(SYNC_STATUS_NOT_SYNCED, runBlocking { dao.findByWord("hello") }!!.syncStatus)
        assertEquals("", input.text.toString())
        // Adding queues exactly one unique work named SYNC_DICTIONARY_TO_BACKEND.
        val upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SYNC_DICTIONARY_TO_BACKEND").get()
        assertEquals(1, upload.size)

        // Run directly rather than by WorkManager; afterwards the backend lists the word under the
        // only user and the local row is marked synced.
        assertEquals(ListenableWorker.Result.success(), run(DictionarySyncToBackendWorker::class.java))
        val userId = Host.backend.accounts.users().single().id
        assertEquals(listOf("hello"), Host.backend.dictionary.words(userId))
        assertEquals(SYNC_STATUS_SYNCED, runBlocking { dao.findByWord("hello") }!!.syncStatus)

        // the same word again is refused with the screen's error
        input.setText("hello")
        screen.findViewById<View>(R.id.addButton)!!.performClick()
        // Adding a word that is already stored is answered with an AlertDialog.
        Host.waitFor("the error dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun userRefreshWorkerRefetchesTheSignedInUserAndFailsWithoutOne() {
        val users = users()
        // Before any sign-up there is no current user, so the worker returns failure.
        assertEquals(ListenableWorker.Result.failure(), run(UserSyncWorker::class.java))

        background("sign-up") { users.signUpWithEmail("Ann", "ann@example.com", "longpassword1") }
        val userId = Host.backend.accounts.users().single().id
        assertEquals(ListenableWorker.Result.success(), run(UserSyncWorker::class.java))
        // The worker must have fetched the user by id; the served requests are printed if the
        // assertion fails.
        assertTrue(Host.backend.served.toString(), Host.backend.served.any { it.startsWith("GET /accounts/v4/users/$userId") })
        // The refetched user is what the repository now holds as current.
        assertEquals("ann@example.com", users.currentUser.value!!.email)
    }

    @Test
    fun wordsAreSearchedSelectedAndDeletedThenAllDeletedOnTheScreen() {
        val screen = Robolectric.buildActivity(DictionaryActivity::class.java, DictionaryActivity.createIntent(app)).setup().get()
        ShadowLooper.idleMainLooper()
        val dao = DictionaryDatabase.getInstance(app).dictionaryDao()
        for (word in listOf("apple", "banana", "cherry")) {
            screen.findViewById<EditText>(R.id.inputText)!!.setText(word)
            screen.findViewById<View>(R.id.addButton)!!.performClick()
            // Each word is awaited before the next is added, so the adds never overlap.
            Host.waitFor(word) { runBlocking { dao.findByWord(word) } != null }
        }
        val list = screen.findViewById<RecyclerView>(R.id.dictionaryList)!!
        // Advances the looper 200 ms for the list's updates, then lays the list out so its
        // children match the current data; each row is read as a TextView.
        fun shown(): List<String> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        Host.waitFor("three rows") { shown().size == 3 }

        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)!!
        (toolbar.menu.findItem(R.id.searchBar).actionView as SearchView).setQuery("an", false)
        // Searching "an" leaves only banana; clearing the query brings back all three in order.
        Host.waitFor("the search") { shown() == listOf("banana") }
        (toolbar.menu.findItem(R.id.searchBar).actionView as SearchView).setQuery("", false)
        Host.waitFor("all again") { shown() == listOf("apple", "banana", "cherry") }

        // a long press selects apple, a tap adds cherry; the action mode's delete asks, then deletes both
        list.getChildAt(0).performLongClick()
        list.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        // The delete action sits in the action mode's bar, not in the toolbar menu, so every view
        // in the window is searched for the menu item view with the delete id.
        val delete = generateSequence(listOf(screen.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it is ActionMenuItemView && it.itemData.itemId == R.id.delete }
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, only banana stays, both on screen and among the rows not marked
        // deleted.
        Host.waitFor("two deleted") { shown() == listOf("banana") }
        assertEquals(listOf("banana"), runBlocking { dao.fetchNotDeleted() }.map { it.word })

        // delete all from the toolbar's menu, confirmed
        toolbar.menu.performIdentifierAction(R.id.delete_all, 0)
        // The menu action opens a confirmation dialog; the looper runs so the dialog is showing
        // before its positive button is clicked.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list empties, and no undeleted rows remain in the database.
        Host.waitFor("all deleted") { shown().isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { dao.fetchNotDeleted() })
    }
}
