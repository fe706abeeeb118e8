package address

import android.widget.TextView

object FragmentFactory {
    /**
     * Compares after trimming both sides, so " ab " matches "ab"; a null s never matches.
     */
    fun matchesText(view: TextView, s: String?): Boolean {
        return matchesTrimmedText(view, s)
    }

    private fun matchesTrimmedText(view: TextView, s: String?): Boolean {
        return view.text.toString().trim() == s?.trim()
    }

    /**
     * Chooses the address screen from ui_code: "2", "3" and "4" select their variants, and any
     * other code falls back to AddressFragment.
     */
    fun createFragment(ui_code: String): BaseFragment {
        return when (ui_code) {
            "2" -> {
                AddressFragment2()
            }
            "3" -> {
                AddressFragmentUAE()
            }

            "4" -> {
                AddressFragmentUSA()
            }

            else -> {
                AddressFragment()
            }
        }
    }
}
