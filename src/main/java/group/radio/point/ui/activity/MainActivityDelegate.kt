/*
 * Lets hosted screens select or hide the activity's bottom navigation bar.
 */
package group.radio.point.ui.activity

interface MainActivityDelegate {

    fun selectBottomNavigationItem(menuItemId: Int)

    fun isBottomNavigationVisible(isVisible: Boolean)
}
