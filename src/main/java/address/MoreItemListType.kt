/*
 * Gives Gson the generic ArrayList<MoreItem> type to deserialize into.
 */
package address

import com.zenvatra.gastro.meals.pojo.MoreItem
import com.google.gson.reflect.TypeToken

class MoreItemListType:TypeToken<ArrayList<MoreItem>>()
