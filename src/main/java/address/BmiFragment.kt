/*
 * Collects gender, weight, height, age and an activity level, computes a body-mass index and a
 * daily calorie figure, and hands both to CaloriesFragment. onCreate builds the spinner labels,
 * onCreateView inflates the binding, and onViewCreated wires the click handlers and the spinner
 * adapter, so the labels must exist before the view is created. A tap on submit checks gender,
 * then empty fields, then the activity choice, and only then calls calculateBmi and
 * calculateCalories. It picks a weight category and a calorie range, and writes the three display
 * strings into a Bundle that becomes the next fragment's arguments.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Space
import android.widget.TextView
import app.dialog.showFragmentMessageDialog
import app.store.ViewUtils
import app.ui.binding.FragmentBmiBinding
import com.zenvatra.gastro.meals.R
import java.util.Locale

class BmiFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBmiBinding
    /**
     * Index 0 is the hint shown before a choice; indexes 1 to 5 map to the activity factors in
     * calculateCalories, so the order here must match that when block.
     */
    lateinit var activityLevels: Array<String>
    /**
     * One Bundle is reused on every calculation: each submit overwrites the same three keys and
     * passes this same instance to a new CaloriesFragment.
     */
    private val resultArgs = Bundle()

    private fun onBackClick(view: View) {
        // Notifies the host listener if one is attached; when it is null the tap does nothing.
        listener?.onPanelOpened()
    }

    private fun onCalculateClick(view: View) {
        try {
            // Validation stops at the first failing check and shows a single dialog; the numbers
            // are parsed only when all checks pass.
            if (!(binding.maleCheckBox.isChecked || binding.femaleCheckBox.isChecked))
                showFragmentMessageDialog(R.string.please_select_gender)
            else if (binding.weightInput.text.toString().length == 0
                    || binding.heightInput.text.toString().length == 0
                    || binding.ageInput.text.toString().length == 0
            )
                showFragmentMessageDialog(R.string.please_fill_below_details)
            else if (binding.spinner.selectedItemPosition == 0)
                showFragmentMessageDialog(R.string.how_active_are_you)
            else {

                // Example: male, weight 70, height 175, age 30, spinner position 3 give a BMI of
                // about 22.86 and 2331 kcal, so the normal branch shows "2331 Kcal".
                val bmi = calculateBmi()

                var recomendCalorie = calculateCalories()

                // Bounds: 18.5 and 25.0 both count as normal and 30.0 as overweight; anything
                // above 30, and a NaN from 0 / 0, falls to the obese branch, which shows the same
                // range as overweight.
                when {
                    bmi < 18.5 -> {
                        binding.bmiState.text = getString(R.string.underWt)
                        // Underweight shifts the figure upward, so 2000 becomes "2500 - 3000
                        // Kcal".
                        binding.recomendedCalory.text = "${recomendCalorie + 500} - ${recomendCalorie + 1000} Kcal"
                    }

                    bmi >= 18.5 && bmi <= 25.0 -> {
                        binding.bmiState.text = getString(R.string.normalWt)
                        binding.recomendedCalory.text = "$recomendCalorie Kcal"
                    }

                    bmi > 25.0 && bmi <= 30.0 -> {
                        binding.bmiState.text = getString(R.string.overWt)
                        // Example: 2000 becomes "1000 - 1500 Kcal".
                        binding.recomendedCalory.text = "${recomendCalorie - 1000} - ${recomendCalorie - 500} Kcal"
                    }

                    else -> {
                        binding.bmiState.text = getString(R.string.obese)
                        binding.recomendedCalory.text = "${recomendCalorie - 1000} - ${recomendCalorie - 500} Kcal"
                    }

                }

                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale,
                // so 22.857 becomes "22.86".
                resultArgs.putString("bmi", String.format(Locale.ENGLISH, "%.2f", bmi))
                // The category and range are copied from the views the when block just set, so
                // these calls must come after it.
                ViewUtils.putTextToBundle(resultArgs, "bmiState", binding.bmiState)
                ViewUtils.putTextToBundle(resultArgs, "recomendedCalory", binding.recomendedCalory)

                val fragment = CaloriesFragment()
                fragment.arguments = resultArgs
                replaceFragment(fragment)
            }
        } catch (e: Exception) {
            // Parse failures from calculateBmi or calculateCalories, such as letters in a number
            // field or a decimal in the age field, land here and show the fill-in dialog instead
            // of crashing.
            e.printStackTrace()
            showFragmentMessageDialog(R.string.please_fill_below_details)
        }
    }

    private fun onMaleClick(view: View) {
        // Selecting male always unchecks female, so at most one gender is checked.
        binding.maleCheckBox.isChecked = true
        if (binding.femaleCheckBox.isChecked)
            binding.femaleCheckBox.isChecked = false
    }

    private fun onMaleLabelClick(view: View) {
        // Tapping the checkbox toggles it first; forwarding to the row's click runs onMaleClick,
        // which checks it again, so a tap never leaves it unchecked.
        binding.maleLayout.performClick()
    }

    private fun onFemaleClick(view: View) {
        binding.femaleCheckBox.isChecked = true
        if (binding.maleCheckBox.isChecked)
            binding.maleCheckBox.isChecked = false
    }

    private fun onFemaleLabelClick(view: View) {
        // Same forwarding as onMaleLabelClick, for the female row.
        binding.femaleLayout.performClick()
    }

    /**
     * Reads height, weight and age again, so non-numeric text throws NumberFormatException to the
     * caller. A base value is built from weight, height and age, using one set of constants when
     * female is checked and another otherwise. It is then multiplied by the spinner's activity
     * factor, and toInt truncates it toward zero. Example, female, 60, 165, 25: 447.593 + 554.82 +
     * 511.17 - 108.25 = 1405.333, and factor 1.2 gives 1686.
     */
    private fun calculateCalories(): Int {
        val height = binding.heightInput.text.toString().toDouble()
        val weight = binding.weightInput.text.toString().toDouble()
        val age = binding.ageInput.text.toString().toInt()
        var value1 = 88.362
        var value2 = (13.397 * weight)
        val value3 = 4.799 * height
        val value4 = 5.677 * age
        // Any state other than female checked takes the male constants; onCalculateClick's
        // validation rules out neither box being checked.
        if (binding.femaleCheckBox.isChecked) {
            value1 = 447.593
            value2 = 9.247 * weight
            value2 += 3.098 * height
            val value3 = 4.330 * age
            value1 += value2 - value3
        } else {
            value1 += value2 + value3 - value4
        }
        var excersisValue: Double
        when {
            // Position 1, the BMR option, keeps the base value unchanged with factor 1.0.
            binding.spinner.selectedItemPosition == 1 -> excersisValue = 1.0
            binding.spinner.selectedItemPosition == 2 -> excersisValue = 1.2
            binding.spinner.selectedItemPosition == 3 -> excersisValue = 1.375
            binding.spinner.selectedItemPosition == 4 -> excersisValue = 1.550
            binding.spinner.selectedItemPosition == 5 -> excersisValue = 1.725
            else -> {
                // Position 0 or any unexpected index yields 0; onCalculateClick's validation keeps
                // position 0 from reaching here.
                return 0
            }
        }
        return (value1 * excersisValue).toInt()

    }

    /**
     * Divides weight by height twice and scales by 10000, e.g. 70 / 175 / 175 * 10000 ≈ 22.86; a
     * height of 0 gives Infinity rather than an exception.
     */
    private fun calculateBmi(): Double {
        return (binding.weightInput.text.toString().toDouble() / binding.heightInput.text.toString().toDouble() / binding.heightInput.text.toString().toDouble() * 10000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here instead of in a property initializer because getString needs the fragment
        // attached to a context.
        activityLevels = arrayOf(
                getString(R.string.how_active_are_you),
                getString(R.string.show_me_my_bmr),
                getString(R.string.SedentaryLNE),
                getString(R.string.LightlyA),
                getString(R.string.ModeratelyA),
                getString(R.string.VeryA)

        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBmiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("BMI")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sideMenuButton.setOnClickListener { onBackClick(it) }
        binding.submitButton.setOnClickListener { onCalculateClick(it) }
        binding.maleLayout.setOnClickListener { onMaleClick(it) }
        binding.maleCheckBox.setOnClickListener { onMaleLabelClick(it) }
        binding.femaleLayout.setOnClickListener { onFemaleClick(it) }
        binding.femaleCheckBox.setOnClickListener { onFemaleLabelClick(it) }
        val adapter =
                object : ArrayAdapter<String>(activity!!, R.layout.my_spinner_style, activityLevels) {
                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return if (position == 0) {
                            // An empty Space takes the hint row's place in the open dropdown, so
                            // it cannot be picked, while the closed spinner still shows the hint
                            // through getView.
                            Space(context)

                        } else {
                            val view = ViewUtils.inflate(parent, R.layout.my_spinner_styl2)
                            (view.findViewById<View>(R.id.text1) as TextView).text = activityLevels[position]
                            view
                        }
                    }

                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        // Every position, including the hint at 0, renders its label here, so the
                        // closed spinner reads the hint until a choice is made.
                        val view = ViewUtils.inflate(parent, R.layout.my_spinner_style)
                        (view.findViewById<View>(R.id.text1) as TextView).text = activityLevels[position]
                        return view
                    }
                }
        binding.spinner.adapter = adapter
    }
}
