/*
 * Tells the favourites list's owner that entries changed, passing the new count.
 */
package group.radio.point.ui.adapter

interface RefreshCallback {
    fun refresh(size: Int)
}
