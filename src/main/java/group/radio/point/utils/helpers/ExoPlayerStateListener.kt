/*
 * The events ExoPlayerHelper passes on to each tagged listener it holds.
 */
package group.radio.point.utils.helpers

interface ExoPlayerStateListener {
    fun onIsPlaying()
    fun onIsStopped()
    fun onIsError()
    fun onTitleReceived(title: String)
    fun onIsLoadingChanged(isLoading: Boolean)
}
