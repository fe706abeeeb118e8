/*
 * An (Int) -> Unit listener for HomeFragment: invoke forwards to onPositionSelected, which
 * refreshes the fragment's date label.
 */
package address

class UpdateDateLabelOnSelect(
    private val fragment: HomeFragment
) : (Int) -> Unit {

    /**
     * Every selection refreshes the date label; index is ignored.
     */
    fun onPositionSelected(index: Int) {
        fragment.updateDateLabel()
    }

    override fun invoke(index: Int) {
        onPositionSelected(index)
    }
}
