// Stand-in for Moloco's internal result and error types: a success value or an error.
package com.moloco.sdk.internal

sealed class SdkResult<out T, out E> {
    class Success<T>(val value: T) : SdkResult<T, Nothing>()
    class Failure<E>(val value: E) : SdkResult<Nothing, E>()
}

open class SdkError(val message: String? = null)
