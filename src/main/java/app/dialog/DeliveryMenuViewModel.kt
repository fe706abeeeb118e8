/*
 * Keeps the delivery menu response in a ViewModel so it survives configuration changes, printing a
 * line to standard output on every read and write.
 */
package app.dialog

import androidx.lifecycle.ViewModel
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu

class DeliveryMenuViewModel: ViewModel() {

    var deliveryMenu : ResponseDeliveryMenu? = null
        get() {
            println("SVM : delivery_menu_static get() called")
            return field
        }
        set(value) {
            println("SVM : delivery_menu_static set() called")
            field = value
        }

}
