package keyboard.viewmodel

import android.app.Application
import base.BaseViewModel

class TutorialViewModel(application: Application) : BaseViewModel(application){
}
