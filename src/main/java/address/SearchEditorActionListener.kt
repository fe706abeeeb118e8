/*
 * Handles the search field's keyboard action. On the search action it drops focus and hides the
 * soft keyboard, then reports the action as consumed.
 */
package address

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.ui.binding.HomeFragmentBinding

class SearchEditorActionListener(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.editTextSearch.clearFocus()
            // The !! throws if the fragment has no activity.
            val mgr = fragment.activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(binding.editTextSearch.windowToken, 0)
            return true
        }
        // Returning false for any other action leaves it to the default handling.
        return false
    }
}
