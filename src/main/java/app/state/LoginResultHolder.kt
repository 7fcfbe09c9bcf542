package app.state

/** Holds the result a row stands for, such as the login choice it offers. */
interface LoginResultHolder<T> {
    val value: T?
}
