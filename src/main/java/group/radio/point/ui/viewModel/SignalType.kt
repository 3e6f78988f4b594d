/*
 * The radio band choice, with a numeric id: FM is 1 and AM is 0.
 */
package group.radio.point.ui.viewModel

sealed class SignalType(var id: Int = 0) {
    object FM: SignalType(1)
    object AM: SignalType(0)
}
