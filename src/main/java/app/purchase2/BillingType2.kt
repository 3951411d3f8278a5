/*
 * A plain enum of three constants, without fields or methods.
 */
package app.purchase2

/**
 * The billing provider (store) a product, purchase or screen belongs to. NONE stands for no
 * available provider.
 */
enum class BillingType2 {
    GOOGLE, HUAWEI, NONE
}
