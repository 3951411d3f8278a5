/*
 * Names the app stores a build may be shipped through.
 */
package app.dispatch

/** The app store a build is distributed through. */
enum class StoreChannel {
    GOOGLE_PLAY_STORE,
    HUAWEI_APP_GALLERY,
}
