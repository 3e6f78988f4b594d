package group.radio.point

import group.radio.point.utils.helpers.ExoPlayerHelper

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        // getInstance() throws until this runs, since instance is lateinit.
        instance = this
        // APP_NAME is likewise unset before onCreate.
        APP_NAME = applicationContext.getString(R.string.app_name)
    }

    override fun onTerminate() {
        super.onTerminate()
        ExoPlayerHelper.getInstance().releasePlayer()
    }

    companion object {
        private lateinit var instance: android.app.Application
        lateinit var APP_NAME: String

        fun getInstance(): android.app.Application {
            return instance
        }
    }
}
