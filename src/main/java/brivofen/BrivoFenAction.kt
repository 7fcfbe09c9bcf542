package brivofen

sealed class BrivoFenAction {
    data object Leave : BrivoFenAction()
}
