/*
 * Inflates every generated view binding, and a few layouts the code inflates by resource id, under
 * the app's theme, so layout mismatches fail in a unit test. The first test runs each binding
 * through a list of lambdas and collects every failure with its list index, so one run reports all
 * broken layouts. The second inflates layouts directly and checks that each looked-up id resolves
 * to a view of the expected type.
 */
package com.zenvatra.gastro.meals

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.binding.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout inflates through its binding, so a missing id or a view of the wrong type in a
 * layout fails here rather than on the screen that shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    /**
     * Theme attributes in the layouts resolve only with a themed context, so the application
     * context is wrapped in AppTheme.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    /**
     * A null parent with attachToRoot false inflates each layout standalone, with no layout params
     * from a parent.
     */
    private val p: ViewGroup? = null

    /**
     * Only bindings in this list are checked, so a new layout's binding must be added here.
     */
    @Test
    fun everyBindingFindsItsViews() {
        val bindings: List<() -> Any> = listOf(
            { ActiveOrderAdapterBinding.inflate(inflater, p, false) }, { ActivityErrorBinding.inflate(inflater, p, false) },
            { ActivityForgotPasswordBinding.inflate(inflater, p, false) }, { ActivityMainBinding.inflate(inflater, p, false) },
            { ActivityMaintenanceBinding.inflate(inflater, p, false) }, { ActivityOtpBinding.inflate(inflater, p, false) },
            { ActivityPaymentBinding.inflate(inflater, p, false) }, { ActivityPaymentFailureBinding.inflate(inflater, p, false) },
            { ActivitySignupBinding.inflate(inflater, p, false) }, { ActivityTermsBinding.inflate(inflater, p, false) },
            { ActivityThanks2Binding.inflate(inflater, p, false) }, { ActivityThanksBinding.inflate(inflater, p, false) },
            { ActivityTrackOrderBinding.inflate(inflater, p, false) }, { AdapterHomeBinding.inflate(inflater, p, false) },
            { AdapterHomePopupBinding.inflate(inflater, p, false) }, { AdapterHomeSub1Binding.inflate(inflater, p, false) },
            { AdapterHomeSubLabelBinding.inflate(inflater, p, false) }, { AdapterMyplan1Binding.inflate(inflater, p, false) },
            { AdapterPlacePickerBinding.inflate(inflater, p, false) }, { AddressBinding.inflate(inflater, p, false) },
            { AddressKwBinding.inflate(inflater, p, false) }, { AddressMapFragmentBinding.inflate(inflater, p, false) },
            { Alert6Binding.inflate(inflater, p, false) }, { AlertDialogBinding.inflate(inflater, p, false) },
            { AlertDialogOneBinding.inflate(inflater, p, false) }, { AlertDialogTwoBinding.inflate(inflater, p, false) },
            { AlertReselectMealsBinding.inflate(inflater, p, false) }, { AlertResumeWhenPauseBinding.inflate(inflater, p, false) },
            { BannerAdapterBinding.inflate(inflater, p, false) }, { CaloriesBinding.inflate(inflater, p, false) },
            { ChangePasswordBinding.inflate(inflater, p, false) }, { ChooseSubOrRetailBinding.inflate(inflater, p, false) },
            { ClickerBinding.inflate(inflater, p, false) }, { ConsultationAdapterBinding.inflate(inflater, p, false) },
            { CountryDialogBinding.inflate(inflater, p, false) }, { CountryLoginChooserBinding.inflate(inflater, p, false) },
            { DeliveryDayItemBinding.inflate(inflater, p, false) }, { DeliveryMenuEditItemBinding.inflate(inflater, p, false) },
            { DeliveryMenuItemBinding.inflate(inflater, p, false) }, { FilterCategoryItemBinding.inflate(inflater, p, false) },
            { FilterItemBinding.inflate(inflater, p, false) }, { FilterMultiBinding.inflate(inflater, p, false) },
            { FilterSelectionBinding.inflate(inflater, p, false) }, { FragmentAddressUsaBinding.inflate(inflater, p, false) },
            { FragmentBmiBinding.inflate(inflater, p, false) }, { FragmentConsultationBinding.inflate(inflater, p, false) },
            { FragmentContactBinding.inflate(inflater, p, false) }, { FragmentDeliveryMenuBinding.inflate(inflater, p, false) },
            { FragmentDeliveryMenuEditPlanBinding.inflate(inflater, p, false) },
            { FragmentDeliveryMenuOldBinding.inflate(inflater, p, false) },
            { FragmentMealSelectionBinding.inflate(inflater, p, false) }, { FragmentMoreSettingsBinding.inflate(inflater, p, false) },
            { FragmentMyOrdersBinding.inflate(inflater, p, false) }, { FragmentMyPlanBinding.inflate(inflater, p, false) },
            { FragmentMyPlanMissingBinding.inflate(inflater, p, false) }, { FragmentNotificationsBinding.inflate(inflater, p, false) },
            { FragmentProfileBinding.inflate(inflater, p, false) }, { FragmentSettingsBinding.inflate(inflater, p, false) },
            { HomeFragmentBinding.inflate(inflater, p, false) }, { LoginBinding.inflate(inflater, p, false) },
            { MealSelectionQtyBinding.inflate(inflater, p, false) }, { MoreSettingsItemBinding.inflate(inflater, p, false) },
            { NotificationItemBinding.inflate(inflater, p, false) }, { PhoneAddBinding.inflate(inflater, p, false) },
            { PlanDetailsBinding.inflate(inflater, p, false) }, { PostCodeAddressItemBinding.inflate(inflater, p, false) },
            { PreferredItemBinding.inflate(inflater, p, false) }, { PromoCodeDialogBinding.inflate(inflater, p, false) },
            { SideMenuBinding.inflate(inflater, p, false) }, { SnackItemBinding.inflate(inflater, p, false) },
            { SummaryNewBinding.inflate(inflater, p, false) }, { TermsSideBinding.inflate(inflater, p, false) },
            { UaeAddressBinding.inflate(inflater, p, false) }, { UgListItemBinding.inflate(inflater, p, false) },
            { UserGuideListBinding.inflate(inflater, p, false) }, { UserGuideSubBinding.inflate(inflater, p, false) },
        )
        // runCatching keeps going past a failure. Each message is prefixed with the entry's list
        // index, so a failing third entry reads #2 followed by its exception.
        val failures = bindings.mapIndexedNotNull { i, inflate ->
            runCatching { inflate() }.exceptionOrNull()?.let { "#$i: $it" }
        }
        // Comparing against an empty list puts every failure into the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Layouts inflated by resource id have no binding, so each id the code looks up in them is
     * checked here.
     */
    @Test
    fun layoutsTheCodeInflatesByIdHoldTheViewsItLooksUp() {
        // type.cast throws for a view of the wrong type, and the !! fails when the id is absent,
        // so either mismatch fails the test.
        fun <T : View> find(layout: Int, id: Int, type: Class<T>) = type.cast(inflater.inflate(layout, null).findViewById(id))!!
        find(R.layout.progress_bar, R.id.imageView, ImageView::class.java)
        find(R.layout.spinner_item_1, android.R.id.text1, TextView::class.java)
        find(R.layout.drop_down_item_1, android.R.id.text1, TextView::class.java)
        find(R.layout.my_spinner_style, R.id.text1, TextView::class.java)
        find(R.layout.my_spinner_styl2, R.id.text1, TextView::class.java)
        find(R.layout.tab1, R.id.tablyoutTextView, TextView::class.java)
        find(R.layout.prefferred_layout, R.id.name, TextView::class.java)
        // The address tests look up fragments in this container, so it must be a ViewGroup.
        find(R.layout.activity_main, R.id.container, ViewGroup::class.java)
        find(R.layout.activity_otp, R.id.back, View::class.java)
        // The splash layout is only inflated; any inflation error fails the test.
        inflater.inflate(R.layout.activity_splash, null)
    }
}
