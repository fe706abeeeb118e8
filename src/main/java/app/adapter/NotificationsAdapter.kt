/*
 * Shows notification messages, each with a relative or absolute timestamp computed from the item's
 * dateAdded string at bind time. The date is parsed and compared with the current time, then
 * rendered as "now" within a minute, as minutes ago within an hour, as hours ago later the same
 * day, or as a clock time with day and month for other days. A parse failure falls back to the raw
 * string. Tapping a row hands its item to onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.localizeDigits
import app.ui.binding.NotificationItemBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.NotificationsItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class NotificationsAdapter(private val notifications: ArrayList<NotificationsItem>,
                           private var onItemClick: (NotificationsItem) -> Unit) : RecyclerView.Adapter<NotificationsAdapter.NotificationHolder>() {

    override fun onBindViewHolder(holder: NotificationHolder, index: Int) {
        holder.binding.apply {
            root.setOnClickListener { onItemClick.invoke(notifications[index]) }

            message.text = notifications[index].message
            val context = holder.binding.root.context

            try {
                val itemDate = Calendar.getInstance().apply {
                    // dateAdded must match yyyy-MM-dd HH:mm:ss; a mismatch throws, and the catch
                    // below shows the raw text instead.
                    timeInMillis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(notifications[index].dateAdded)
                        .time
                }
                val todayDate = Calendar.getInstance()

                // Compares calendar days field by field in the device's default time zone, so
                // 23:59 yesterday and 00:01 today take the absolute format even though they are
                // minutes apart.
                if (itemDate[Calendar.DATE] == todayDate[Calendar.DATE] &&
                    itemDate[Calendar.MONTH] == todayDate[Calendar.MONTH] &&
                    itemDate[Calendar.YEAR] == todayDate[Calendar.YEAR]
                ) {
                    // abs makes a time slightly in the future count as "now" too.
                    if (abs(itemDate.timeInMillis - todayDate.timeInMillis) <= TimeUnit.MINUTES.toMillis(
                            1
                        )
                    ) {

                        time.text = context.getString(R.string.nowToday).localizeDigits()
                    } else {
                        if (abs(itemDate.timeInMillis - todayDate.timeInMillis) <= TimeUnit.HOURS.toMillis(
                                1
                            )
                        ) {

                            // toMinutes truncates: a 45.8-minute gap shows as 45.
                            val duration = TimeUnit.MILLISECONDS.toMinutes(
                                abs(itemDate.timeInMillis - todayDate.timeInMillis)
                            )

                            if (AppApplication.isSecondLanguage) {
                                time.text = "منذ $duration دقائق"
                            } else {
                                time.text = (duration.toString() + "m ago | Today").localizeDigits()
                            }
                        } else {

                            // Also truncated: an item from 07:00 seen at 10:30 is 3.5 hours old
                            // and shows as 3h ago.
                            val duration = TimeUnit.MILLISECONDS.toHours(
                                abs(itemDate.timeInMillis - todayDate.timeInMillis)
                            )

                            if (AppApplication.isSecondLanguage) {
                                time.text = "منذ $duration ساعات"
                            } else {
                                time.text = (duration.toString() + "h ago | Today").localizeDigits()
                            }
                        }
                    }
                } else {

                    // Example: 21:05 on 3 March renders as "09:05 PM | 3 Mar" before its digits
                    // are localized.
                    time.text = SimpleDateFormat("hh:mm a | d MMM", Locale.ENGLISH).format(itemDate.time).localizeDigits()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to the unparsed string so the row still shows something.
                time.text = notifications[index].dateAdded
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NotificationItemBinding.inflate(inflater, parent, false)
        return NotificationHolder(binding)
    }

    override fun getItemCount(): Int = notifications.size

    inner class NotificationHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
