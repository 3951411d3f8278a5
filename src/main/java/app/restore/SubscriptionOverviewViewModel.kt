/*
 * Adds nothing to BaseViewModel beyond construction with the Application.
 */
package app.restore

import android.app.Application
import app.base.BaseViewModel

class SubscriptionOverviewViewModel(application: Application) : BaseViewModel(application)
