package app.base.errors

/**
 * A view model whose screen shows the errors its error handlers hand over ([ErrorProcessor.showError]).
 */
interface ErrorHandlingViewModel : ErrorProcessor
