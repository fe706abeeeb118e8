/*
 * Shows the BMI value, weight category and calorie range that BmiFragment packed into this
 * fragment's arguments; nothing is computed here.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CaloriesBinding
import com.zenvatra.gastro.meals.pojo.CaloriePlans

class CaloriesFragment : BaseFragment() {

    lateinit var binding: CaloriesBinding


    private val caloriePlans = ArrayList<CaloriePlans>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CaloriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Calories")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys must match those BmiFragment writes; a missing argument Bundle or key gives null,
        // which shows as empty text.
        binding.bmiValue.text = arguments?.getString("bmi")
        binding.bmiStatus.text = arguments?.getString("bmiState")
        binding.bmrRange.text = arguments?.getString("recomendedCalory")
    }
}
