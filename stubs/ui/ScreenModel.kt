// Stand-in for a screen-model library type: a state's action is run on demand.
package ui

class ScreenModel {
    class State {
        fun interface Action {
            fun invoke(): Any?
        }
    }
}
