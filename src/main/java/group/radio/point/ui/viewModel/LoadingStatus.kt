/*
 * The two loading states CountryViewModel posts around a country fetch.
 */
package group.radio.point.ui.viewModel

sealed class LoadingStatus {
    object Loading: LoadingStatus()
    object Loaded: LoadingStatus()
}
