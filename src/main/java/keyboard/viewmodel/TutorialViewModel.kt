/*
 * Declares an empty view model that adds nothing to BaseViewModel; both tutorial fragments use it.
 */
package keyboard.viewmodel

import android.app.Application
import app.base.BaseViewModel

class TutorialViewModel(application: Application) : BaseViewModel(application){
}
