/*
 * Declares the Retrofit endpoints for one user's account under /accounts/v4/users/{userId}, plus
 * the kotlinx.serialization models for their JSON bodies. Each call is a suspend function keyed by
 * a numeric user id in the path. The data endpoint returns items whose values mix shapes: JSON
 * objects are matched to Device, ConfirmationRequests or CreditCard by which key they contain, and
 * every other element is read as Text.
 */
package com.cynolor.subscriptionkit.user.api

import com.cynolor.subscriptionkit.user.NewsletterStatus

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Accounts API used to manage user accounts.
 *
 */
interface AccountApi {
  companion object

  /**
   * One provider's subscriptions with its manage link and name; none of the fields has a default,
   * so a response missing any of these keys fails to decode.
   */
  @Serializable
  data class Subscriptions(
    @SerialName("manage_link") val manageLink: String,
    val subscriptions: List<Subscription>,
    val name: String,
  )

  /**
   * Subscriptions and corresponding manage link of an account.
   */
  @Serializable
  data class SubscriptionsResponse(
    val providers: List<Subscriptions>,
  )

  @Serializable
  data class Subscription(
    @SerialName("subscription_id") val subscriptionId: String,
    @SerialName("expires_date_ms") val expiresDateMs: Long,
    val quantity: Int,
    @SerialName("total_price") val totalPrice: Int,
    @SerialName("bundle_id") val bundleId: String,
    @SerialName("product_id") val productId: String,
    @SerialName("is_trial_period") val isTrialPeriod: Boolean,
    val state: String,
    @SerialName("price_per_unit") val pricePerUnit: Int,
    @SerialName("plan_id") val planId: String,
    @SerialName("subscription_duration") val subscriptionDuration: Int,
  )

  @Serializable
  data class DeleteAccountBody(
    @SerialName("confirmation_text") val confirmationText: String,
    @SerialName("ignore_canceled_running_subscriptions") val ignoreCanceledRunningSubscriptions: Boolean
  )

  @Serializable
  data class NewsletterApiBody(
    val email: String
  )

  @Serializable
  data class NewsletterApiResponse(
    val email: String,
    @SerialName("status") val newsletterStatus: NewsletterStatus
  )

  /**
   * The values field defaults to null, so an item that omits that key still decodes, while type is
   * required.
   */
  @Serializable
  data class P2DataItem(
    val values: List<P2DataValue>? = null,
    val type: String
  )

  /**
   * The JSON carries no type discriminator, so the subtype is chosen from the content by
   * P2DataValueSerializer.
   */
  @Serializable(with = P2DataValueSerializer::class)
  sealed class P2DataValue {
    @Serializable
    data class Device(
      @SerialName("device_model") val deviceModel: String,
      @SerialName("device_name") val deviceName: String
    ): P2DataValue()

    @Serializable
    data class CreditCard(
      val brand: String,
      val country: String,
      @SerialName("exp_month") val expirationMonth: String,
      @SerialName("exp_year") val expirationYear: String,
      @SerialName("last_four_digits") val lastFourDigits: String
    ): P2DataValue()

    @Serializable
    data class ConfirmationRequests(
      @SerialName("email_address") val emailAddress: String,
      val payload: String
    ): P2DataValue()

    @Serializable(with = TextSerializer::class)
    data class Text(val string: String): P2DataValue()
  }

  // Picks the subtype by the keys present; non-object elements are plain text values
  object P2DataValueSerializer : JsonContentPolymorphicSerializer<P2DataValue>(P2DataValue::class) {
    /**
     * Checks run in order, so an object holding both email_address and last_four_digits decodes as
     * ConfirmationRequests. An object with none of the three keys throws, which fails decoding of
     * the whole P2DataResponse.
     */
    override fun selectDeserializer(element: JsonElement) = when {
      element is JsonObject -> when {
        element.containsKey("device_model") -> P2DataValue.Device.serializer()
        element.containsKey("email_address") -> P2DataValue.ConfirmationRequests.serializer()
        element.containsKey("last_four_digits") -> P2DataValue.CreditCard.serializer()
        else -> throw SerializationException("Unknown P2DataValue object: $element")
      }
      else -> P2DataValue.Text.serializer()
    }
  }

  object TextSerializer : KSerializer<P2DataValue.Text> {
    override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor(P2DataValue.Text::class.java.name)

    override fun deserialize(decoder: Decoder): P2DataValue.Text {
      // This serializer only works with the Json format; any other decoder fails this require with
      // IllegalArgumentException.
      require(decoder is JsonDecoder)
      // content gives the primitive's text without quotes, so 42 becomes "42" and JSON null
      // becomes "null".
      return P2DataValue.Text(decoder.decodeJsonElement().jsonPrimitive.content)
    }

    override fun serialize(encoder: Encoder, value: P2DataValue.Text) {
      // Always writes a JSON string, so a value read from the number 42 is written back as "42".
      encoder.encodeString(value.string)
    }
  }

  @Serializable
  data class P2DataResponse(
    val data: List<P2DataItem>
  )

  /**
   * Because the return type is the body itself, Retrofit throws HttpException on a non-2xx status.
   */
  @GET("/accounts/v4/users/{userId}/subscriptions")
  suspend fun getSubscriptions(@Path("userId") userId: Long): SubscriptionsResponse

  @HTTP(method = "DELETE", path = "/accounts/v4/users/{userId}", hasBody = true)
  suspend fun deleteAccount(@Path("userId") userId: Long, @Body deleteAccountBody: DeleteAccountBody): Response<ResponseBody>

  @DELETE("/accounts/v4/users/{userId}/newsletter")
  suspend fun fetchNewsletter(@Path("userId") userId: Long): NewsletterApiResponse

  @GET("/accounts/v4/users/{userId}/newsletter")
  suspend fun getNewsletter(@Path("userId") userId: Long): NewsletterApiResponse

  @POST("/accounts/v4/users/{userId}/newsletter")
  suspend fun updateNewsletter(@Path("userId") userId: Long, @Body body: NewsletterApiBody): NewsletterApiResponse

  @GET("/accounts/v4/users/{userId}/data")
  suspend fun getP2Data(@Path("userId") userId: Long): P2DataResponse
}
