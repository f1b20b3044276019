package com.ws.thirds.pay.common

/** Why a payment did not complete. */
sealed class PaymentException(message: String) : Exception(message) {

    /** The payment channel could not be reached. */
    object ConnectFailedException : PaymentException("payment channel not connected")

    /** The user left the payment. */
    object UserCancelException : PaymentException("payment cancelled by the user")

    /** Paid, but the server has not granted the benefits yet. */
    object BenefitsNotReceivedException : PaymentException("benefits not received")
}
