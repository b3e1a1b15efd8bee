/*
 * Drives a search screen whose box decides which child fragment fills search_container. On first
 * creation a TimeLocationFragment is added; the first non-empty text pushes a SearchResultFragment
 * on the child back stack, and emptying the box pops it again. showResults records whether that
 * results child is pushed, is saved across recreation, and on restore resultsFragment is found
 * again among the existing children. Each text change passes the query and fullScreen to the
 * results child, and the keyboard's search action opens GalleryDetailActivity on the matching
 * items.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import android.content.Intent
import app.livedata.GalleryLiveData
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity
import app.media.clean.MediaItem
import app.timelocation.TimeLocationFragment
import gallery.photos.quickpic.album.R

class SearchFragment : Fragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * True while the watcher's SearchResultFragment is on the child back stack; it decides whether
     * a text change adds or pops, and it is the only state saved in onSaveInstanceState.
     */
    private var showResults: Boolean = false
    lateinit var mSearchEdt: EditText
    lateinit var clearButton: ImageButton
    /**
     * Read from the "key-full-screen" argument; when true the root view does not fit system
     * windows, and it is copied to the results child on every text change.
     */
    private var fullScreen = false

    private fun hideKeyboard() {
        context?.run {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mSearchEdt.windowToken, 0)
        }
    }

    /** Runs the search again for the text in the box (the results child, when there is one). */
    fun refreshSearch() {
        resultsFragment?.setSearchText(mSearchEdt.text.toString())
    }

    private fun showKeyboard() {
        with(mSearchEdt) {
            // Focus comes first because the input method is shown for the focused view.
            requestFocus()
            activity?.run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(mSearchEdt, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            fullScreen = getBoolean("key-full-screen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false).apply {
            setOnClickListener(ActionClickListener())
            mSearchEdt = findViewById(R.id.edt_search)
            clearButton = findViewById(R.id.btn_clear_search)

            clearButton.setOnClickListener(this@SearchFragment)

            val backButton = findViewById<ImageButton>(R.id.btn_back)
            backButton.setOnClickListener(this@SearchFragment)

            fitsSystemWindows = !fullScreen
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onViewCreated reads this back to find the existing results child instead of adding a new
        // TimeLocationFragment.
        outState.putBoolean("key-search-show-result", showResults)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                hideKeyboard()
                // Clearing the text runs the watcher with an empty query, which pops the results
                // child if one is shown before the activity handles back.
                mSearchEdt.text.clear()
                mSearchEdt.clearFocus()

                activity?.onBackPressed()
            }
            R.id.btn_clear_search -> {
                if (showResults) {
                    // The flag is reset before clear() so the watcher, which clear() triggers with
                    // empty text, sees showResults false and does not pop the back stack a second
                    // time.
                    showResults = false
                    getChildFragmentManager().popBackStack()
                }
                mSearchEdt.text.clear()
                showKeyboard()
            }
        }
    }

    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            val query = s.toString()
            if (query.isNotEmpty()) {
                // Only the first non-empty text adds the child: typing "c" then "ca" adds it on
                // "c", while "ca" just updates its search text.
                if (!showResults) {
                    showResults = true
                    val bundle = arguments
                    // The results child gets the same arguments bundle as this fragment.
                    resultsFragment = SearchResultFragment().apply {
                        arguments = bundle
                    }

                    childFragmentManager.commit {
                        add(R.id.search_container, resultsFragment!!, SearchResultFragment::class.java.name)
                        // The back stack entry is what lets popBackStack remove the results child
                        // when the box is emptied.
                        addToBackStack(null)
                    }
                }

            } else if (showResults) {
                showResults = false
                getChildFragmentManager().popBackStack()
            }

            // The clear button shows only while there is text.
            clearButton.isVisible = query.isNotEmpty()
            resultsFragment?.setSearchText(query)
            resultsFragment?.fullScreen = fullScreen

        }
    }

    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, _ ->
        when(actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                hideKeyboard()
                // The action waits until the search has succeeded, and nothing opens when it found
                // no items.
                resultsFragment?.runWhenSuccess {
                    if (isNotEmpty()) {
                        val list = ArrayList(this)
                        val args = bundleOf(
                            "key-media-items" to list,
                            "key-media-position" to 0,
                            "key-media-title" to v.text.toString()
                        )
                        // The preview is the viewer, which pages through the list from position 0.
                        GalleryLiveData.detailItems.value = list
                        GalleryLiveData.detailPosition.value = 0
                        activity?.run { startActivity(Intent(this, GalleryDetailActivity::class.java)) }
                    }
                }
                // Returning true marks the search action as handled; any other action returns
                // false so the default handling runs.
                true
            }
            else -> false
        }
    }

    private var resultsFragment: SearchResultFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on first creation: on recreation the child fragment manager restores its own
        // children, so adding again would duplicate them.
        if (savedInstanceState == null) {
            val bundle = arguments
            val timeLocationFragment = TimeLocationFragment().apply {
                arguments = bundle
                showMoreButton = false
            }

            // allowStateLoss lets this commit go through even if state has already been saved.
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.search_container, timeLocationFragment, TimeLocationFragment::class.simpleName)
                addToBackStack(null)
            }

        } else {
            showResults = savedInstanceState.getBoolean("key-search-show-result")
            if (showResults) {
                // If several SearchResultFragment children exist, the last one found is kept.
                getChildFragmentManager().getFragments().forEach {
                    if (it is SearchResultFragment) {
                        resultsFragment = it
                    }
                }
            }
        }

        // The listeners are attached after showResults is restored, so text that later lands in
        // the box with a results child present only updates that child instead of adding another.
        mSearchEdt.addTextChangedListener(searchTextWatcher)
        mSearchEdt.setOnEditorActionListener(editorActionListener)
        mSearchEdt.isFocusable = true
        // Posted so the keyboard is requested after this callback returns, once the box is
        // attached to a window.
        mSearchEdt.post(::showKeyboard)
    }
}

/** Runs action with the matching items (as its receiver) once the search has them. */
private fun SearchResultFragment.runWhenSuccess(action: List<MediaItem>.() -> Unit) {
    whenSearchSucceeds { items -> (items as List<MediaItem>).action() }
}
