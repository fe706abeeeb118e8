/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, so each suspend method sends one request from a coroutine and parses
 * the reply into its declared return type. Most methods take a relative path as a defaulted @Url
 * parameter, which Retrofit resolves against the base URL of the Retrofit instance. Three address
 * lookups name absolute hosts in their annotations and so ignore that base. Most request data
 * travels as a Gson JsonObject body the caller builds, while some GET calls pass @Query values
 * instead, and the interface holds no state.
 */
package app.net.service

import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.AppUpdateResponse
import com.zenvatra.gastro.meals.pojo.ConsultationResponse
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.DeliveryTaxResponse
import com.zenvatra.gastro.meals.pojo.FilterListResponse
import com.zenvatra.gastro.meals.pojo.HomeResponse
import com.zenvatra.gastro.meals.pojo.ListResponse
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.Response
import com.zenvatra.gastro.meals.pojo.ResponseAreaOfGov
import com.zenvatra.gastro.meals.pojo.ResponseDateAddress
import com.zenvatra.gastro.meals.pojo.ResponseFetchifyPostCode
import com.zenvatra.gastro.meals.pojo.ResponseGetDeliveyDates
import com.zenvatra.gastro.meals.pojo.ResponseGov
import com.zenvatra.gastro.meals.pojo.ResponseNotificationList
import com.zenvatra.gastro.meals.pojo.ResponseUSA1
import com.zenvatra.gastro.meals.pojo.ResponseUSA2
import com.zenvatra.gastro.meals.pojo.SavedMenu
import com.zenvatra.gastro.meals.pojo.SimpleArea
import com.zenvatra.gastro.meals.pojo.Snack
import com.zenvatra.gastro.meals.pojo.bannerPlan.BannerDetails
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.zenvatra.gastro.meals.pojo.googlePlace.GPGCR
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Because these suspend methods return the parsed body directly, a non-2xx status surfaces as a
 * thrown HttpException and a network failure as an IOException, so callers must catch them.
 * Response here is the app's own pojo type from the import list, not retrofit2.Response, so
 * callers never see status codes or headers. Methods typed JsonObject leave field lookup to the
 * caller. The others rely on the converter to map reply fields onto the pojo classes.
 */
interface MealsApi {

    /**
     * Builds the same request as getAreaList below, with the same path, body and reply type.
     */
    @POST
    suspend fun getAreaListSuspend(
        @Url url: String = "user/AreaList",
        @Body requestBody: JsonObject
    ): ListResponse<SimpleArea>

    /**
     * Callers normally pass only the body because url has a default. Passing another url sends the
     * same body to that path, and the reply is still parsed as ListResponse<SimpleArea>.
     */
    @POST
    suspend fun getAreaList(
        @Url url: String = "user/AreaList",
        @Body requestBody: JsonObject
    ): ListResponse<SimpleArea>

    @POST
    suspend fun validateGastroUser(
        @Url url: String = "user/valGstrUserfrmApp",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun socialLogin(
        @Url url: String = "user/SocialLogin",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun checkPromoCode(
        @Url url: String = "influancer/checkPromoCode",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun updateSubscription(
        @Url url: String = "influancer/updateSubscription",
        @Body requestBody: JsonObject
    ): JsonObject

    /**
     * The reply is parsed as SavedMenu, not the generic JsonObject the other subscription calls
     * return.
     */
    @POST
    suspend fun saveSubscription(
        @Url url: String = "influancer/saveSubscription",
        @Body requestBody: JsonObject
    ): SavedMenu

    @POST
    suspend fun forgotPassword(
        @Url url: String = "user/forgotPassword",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun getMyPlanDetails(
        @Url url: String = "influancer/getmyPlanDetails",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun login(
        @Url url: String = "user/login",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun socialRegistration(
        @Url url: String = "user/SocialRegistration",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun register(
        @Url url: String = "user/registration",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun addBooking(
        @Url url: String = "influancer/addBooking",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun updateUserInfo(
        @Url url: String = "user/updateUserInfo",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun addFcmToken(
        @Url url: String = "influancer/addGastrFrbsTkn",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun deleteCustomerAccount(
        @Url url: String = "user/gastroDelCusAcoount",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun updatePhone(
        @Url url: String = "user/updatePhone",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun pauseSubscription(
        @Url url: String = "influancer/pauseSubscription",
        @Body requestBody: JsonObject
    ): JsonObject

    /**
     * Unlike pauseSubscription, which returns a raw JsonObject, this reply is parsed into the
     * Response wrapper holding a list of Plan, as myMissingPlan, getActiveOrders and getMyPlan
     * are.
     */
    @POST
    suspend fun resumeSubscription(
        @Url url: String = "influancer/resumeSubscription",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Plan>>

    @POST
    suspend fun changeDeliveryAddress(
        @Url url: String = "influancer/changeDeliveryAddress",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun changeDeliveryAddressBasedOnDate(
        @Url url: String = "influancer/changeDeliveryAddressBasedDeliverydate",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun editDeliveryAddressBasedOnDate(
        @Url url: String = "influancer/editDeliveryAddressBasedDeliverydate",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun contactUs(
        @Url url: String = "user/contact_us",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun submitRating(
        @Url url: String = "company/add_rating",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun addAddress(
        @Url url: String = "user/addAddress",
        @Body requestBody: JsonObject
    ): JsonObject

    @GET
    suspend fun deleteAddress(
        @Url url: String = "user/deleteAddress",
        @Query("address_id") addressId: String
    ): JsonObject

    @POST
    suspend fun getUserInfo(
        @Url url: String = "user/getUserInfo",
        @Body requestParams: JsonObject
    ): JsonObject

    @POST
    suspend fun updatePassword(
        @Url url: String = "user/updatePassword",
        @Body requestParams: JsonObject
    ): JsonObject

    /**
     * Retrofit drops only null query values. The empty default therefore still sends postcode with
     * an empty value, and the parameter cannot be null.
     */
    @GET
    suspend fun validatePostcode(
        @Url url: String = "user/validatePostcode",
        @Query("postcode") postcode: String = ""
    ): JsonObject

    /**
     * Shares DeliveryTaxResponse with getDeliveryTax at the end of the interface, so both replies
     * must fit that one shape.
     */
    @GET
    suspend fun getPreferredDelivery(
        @Url url: String = "influancer/get_preffered_delivery"
    ): DeliveryTaxResponse

    @POST
    suspend fun myMissingPlan(
        @Url url: String = "influancer/myMissingPlan",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Plan>>

    @POST
    suspend fun getDeliveryDates(
        @Url url: String = "delivery/getGastrDelvryDates",
        @Body requestBody: JsonObject
    ): ResponseGetDeliveyDates

    @POST
    suspend fun getDeliveryAddressBasedOnDate(
        @Url url: String = "influancer/getDeliveryAddressBasedonDeliveryDate",
        @Body requestBody: JsonObject
    ): ResponseDateAddress

    @POST
    suspend fun editMissingOrder(
        @Url url: String = "influancer/editMissingOrder",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun editAllOrderAddresses(
        @Url url: String = "influancer/editAllOrderAddresses",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun getActiveOrders(
        @Url url: String = "influancer/myactiveOrders",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Plan>>

    @POST
    suspend fun getCustomerMenu(
        @Url url: String = "influancer/getCustomerMenu",
        @Body requestBody: JsonObject
    ): ResponseDeliveryMenu

    @POST("https://api.craftyclicks.co.uk/address/1.1/find")
    suspend fun findAddress(
        @Body requestBody: JsonObject
    ): ResponseUSA1

    /**
     * Posts to the same host as findAddress but parses the reply as ResponseUSA2 rather than
     * ResponseUSA1, so a caller chaining the two handles two different shapes.
     */
    @POST("https://api.craftyclicks.co.uk/address/1.1/retrieve")
    suspend fun retrieveAddress(
        @Body requestBody: JsonObject
    ): ResponseUSA2

    /**
     * Uses a different host from findAddress and retrieveAddress, again fixed in the annotation.
     */
    @POST("https://pcls1.craftyclicks.co.uk/json/rapidaddress")
    suspend fun fetchPostcodeAddress(@Body jsonObject: JsonObject): ResponseFetchifyPostCode

    /**
     * With no default url, the caller must supply the whole address, either absolute or relative
     * to the base URL. The latlng query is appended to it, and both header values are sent as
     * given on each request.
     */
    @GET
    suspend fun getPlaceDetails(
        @Url url: String,
        @Query("latlng") latLng: String,
        @Header("X-Android-Package") packageName: String,
        @Header("X-Android-Cert") certificate: String
    ): GPGCR

    /**
     * Parsed as ResponseDeliveryMenu, the same type getCustomerMenu and getMissingCustomerMenu
     * return.
     */
    @POST
    suspend fun getDeliveryDateDay(
        @Url url: String = "menu/get_delivery_date_day",
        @Body requestBody: JsonObject
    ): ResponseDeliveryMenu

    @GET
    suspend fun getTerms(@Url url: String = "user/terms"): JsonObject

    @GET
    suspend fun getRetailStatus(
        @Url url: String = "influancer/getRetailStatus"
    ): JsonObject

    /**
     * Reads the user/privacy path, which differs from the user/privacypolicy path used by
     * getPrivacyPolicy. Like the other content GETs around it, it sends no parameters and returns
     * a raw JsonObject.
     */
    @GET
    suspend fun getAllergyInfo(
        @Url url: String = "user/privacy"
    ): JsonObject

    @GET
    suspend fun getPrivacyPolicy(
        @Url url: String = "user/privacypolicy"
    ): JsonObject

    @GET
    suspend fun getCookiePolicy(
        @Url url: String = "user/cookiepolicy"
    ): JsonObject

    @GET
    suspend fun getHalal(
        @Url url: String = "user/halal"
    ): JsonObject

    @GET
    suspend fun getDeliveryPolicy(
        @Url url: String = "user/delivery_policy"
    ): JsonObject

    @GET
    suspend fun getFaq(
        @Url url: String = "user/faq"
    ): JsonObject

    @GET
    suspend fun getAboutUs(
        @Url url: String = "user/aboutus"
    ): JsonObject

    /**
     * Sends the id as the information_id query. getMoreSettings below reads snacks/getInformation
     * with no parameters.
     */
    @GET
    suspend fun getInformationDetail(
        @Url url: String = "snacks/getInformation_detail",
        @Query("information_id") informationId: String
    ): JsonObject

    @GET
    suspend fun getMoreSettings(
        @Url url: String = "snacks/getInformation"
    ): JsonObject

    @POST
    suspend fun getMissingCustomerMenu(
        @Url url: String = "influancer/getMissingCustomerMenu",
        @Body requestBody: JsonObject
    ): ResponseDeliveryMenu

    @POST
    suspend fun getSnacks(
        @Url url: String = "snacks/getSnacks",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Snack>>

    @POST
    suspend fun editOrderLogs(
        @Url url: String = "influancer/editOrderLogs",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun getMyPlan(
        @Url url: String = "influancer/myPlan",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Plan>>

    @GET
    suspend fun getConsultationList(
        @Url url: String = "influancer/consultationList"
    ): ConsultationResponse

    @POST
    suspend fun consultationPayment(
        @Url url: String = "influancer/consultation_payment",
        @Body requestBody: JsonObject
    ): JsonObject

    @POST
    suspend fun getMyAddresses(
        @Url url: String = "user/getAddress",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Address>>

    /**
     * Builds the same request as getMyAddresses, with the same path, body and
     * Response<ArrayList<Address>> reply.
     */
    @POST
    suspend fun getMyAddressesSuspend(
        @Url url: String = "user/getAddress",
        @Body requestBody: JsonObject
    ): Response<ArrayList<Address>>

    /**
     * The version id goes out as the version_id query, and the reply is mapped onto
     * AppUpdateResponse.
     */
    @GET
    suspend fun getAppUpdate(
        @Url url: String = "influancer/get_version_details",
        @Query("version_id") versionId: String
    ): AppUpdateResponse

    @POST
    suspend fun unfavInfluencer(
        @Url url: String = "influancer/unfav_influancer",
        @Body params: JsonObject
    ): JsonObject

    @POST
    suspend fun favInfluencer(
        @Url url: String = "influancer/fav_influancer",
        @Body params: JsonObject
    ): JsonObject

    @POST
    suspend fun addTempBooking(
        @Url url: String = "influancer/addTempBooking",
        @Body params: JsonObject
    ): JsonObject

    /**
     * Both query values default to empty strings, which are still sent as customer_id and page
     * with empty values. A caller paging through notifications has to pass both explicitly.
     */
    @GET
    suspend fun listNotifications(
        @Url url: String = "influancer/listNotifications",
        @Query("customer_id") customerId: String = "",
        @Query("page") page: String = ""
    ): ResponseNotificationList

    /**
     * The country id is sent as country_id.
     */
    @GET
    suspend fun getDeliveryGovernate(
        @Url url: String = "user/getDeliveryGovernate",
        @Query("country_id") countryId: String
    ): ResponseGov

    /**
     * The country id is sent as country_id, next to the governate id.
     */
    @GET
    suspend fun getDeliveryArea(
        @Url url: String = "user/getDeliveryArea",
        @Query("delivery_governate_id") deliveryGovernateId: String,
        @Query("country_id") countryId: String
    ): ResponseAreaOfGov

    /**
     * Retrofit keeps the trailing slash in the path when it resolves it against the base URL.
     * getCountryList uses the same form and the same ListResponse<CountryCode> reply.
     */
    @POST
    suspend fun getDeliveryCountryList(
        @Url url: String = "user/deliverycountryList/",
        @Body requestBody: JsonObject
    ): ListResponse<CountryCode>

    @GET
    suspend fun getPlanForBanner(
        @Url url: String = "influancer/getplandetails",
        @Query("plan_id") planId: String
    ): BannerDetails

    /**
     * The three query values have no defaults and are non-null, so every call must pass token,
     * customer_id and filter. An empty string is sent as an empty value.
     */
    @GET
    suspend fun getHomeList(
        @Url url: String = "influancer/listHomeItems",
        @Query("token") token: String,
        @Query("customer_id") customerId: String,
        @Query("filter") filter: String
    ): HomeResponse

    @GET
    suspend fun getFilterList(
        @Url url: String = "influancer/filtersList"
    ): FilterListResponse

    @POST
    suspend fun getCountryList(
        @Url url: String = "user/countryList/",
        @Body requestBody: JsonObject
    ): ListResponse<CountryCode>

    /**
     * Returns the same DeliveryTaxResponse type as getPreferredDelivery but reads a different
     * path.
     */
    @GET
    suspend fun getDeliveryTax(
        @Url url: String = "user/delivery_tax"
    ): DeliveryTaxResponse
}
