// Stand-in for Rapi's callback interfaces (ISuccess, IError, IFailure).
package com.birdeveloper.rapi.callback

fun interface ISuccess {
    fun onSuccess(response: String)
}

fun interface IError {
    fun onError(code: Int, msg: String)
}

fun interface IFailure {
    fun onFailure()
}
