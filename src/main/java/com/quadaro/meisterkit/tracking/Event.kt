/*
 * Each subclass fixes an event name and builds its properties map from its constructor arguments.
 * dispatchEvent writes both to the log under the UsageEvent tag. Screens create an event and call
 * dispatchEvent or logEvent, which behave the same. Subscription events store the type's label
 * rather than the type itself, and purchase events add the product.
 */
package com.quadaro.meisterkit.tracking

import android.util.Log
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier

/**
 * Usage events of the login, onboarding and purchase screens. Nothing leaves the app: an event is
 * written to the log when it is dispatched.
 */
sealed class Event(val name: String, val properties: Map<String, Any?> = emptyMap()) {

    fun dispatchEvent() {
        // The map prints through its toString, so SignUpEvent2("google") logs "sign_up
        // {service=google}". An event without properties logs its name followed by {}.
        Log.i("UsageEvent", "$name $properties")
    }

    /**
     * The same as dispatchEvent, kept so that either call form records the event.
     */
    fun logEvent() = dispatchEvent()

    class SignUpEvent2(service: String) : Event("sign_up", mapOf("service" to service))

    /**
     * The status code sits next to the service in the map, so a login_error or sign_up_error entry
     * shows both.
     */
    class SignUpErrorEvent(service: String, statusCode: Int) :
        Event("sign_up_error", mapOf("service" to service, "status_code" to statusCode))

    class LoginEvent2(service: String) : Event("login", mapOf("service" to service))

    class LoginErrorEvent(service: String, statusCode: Int) :
        Event("login_error", mapOf("service" to service, "status_code" to statusCode))

    class EmailActivatedEvent : Event("email_activated")

    class EmailVerificationScreenEvent : Event("email_verification_screen")

    class DataCompletionScreenEvent : Event("data_completion_screen")

    class PrivacyAgreementScreenEvent : Event("privacy_agreement_screen")

    class IapTypeEvent(type: SubscriptionType) : Event("iap_type", mapOf("type" to type.label))

    class IapPresentedEvent(type: SubscriptionType) : Event("iap_presented", mapOf("type" to type.label))

    class IapBounceEvent(type: SubscriptionType) : Event("iap_bounce", mapOf("type" to type.label))

    class IapOpenTermsEvent(type: SubscriptionType) : Event("iap_open_terms", mapOf("type" to type.label))

    class IapOpenPrivacyEvent(type: SubscriptionType) : Event("iap_open_privacy", mapOf("type" to type.label))

    class IapAlternativeIntendedEvent(type: SubscriptionType) :
        Event("iap_alternative_intended", mapOf("type" to type.label))

    /**
     * The intended purchase records the product's sku, and the completed purchase records a plain
     * id string, both under the key "product".
     */
    class IapPurchaseIntendedEvent(type: SubscriptionType, product: ProductIdentifier) :
        Event("iap_purchase_intended", mapOf("type" to type.label, "product" to product.sku))

    class IapPurchasedEvent(type: SubscriptionType, productId: String) :
        Event("iap_purchased", mapOf("type" to type.label, "product" to productId))
}
