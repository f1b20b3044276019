// Stand-in for the Alipay channel's provider (its SDK can't be had): payments go to StubPayment.
package com.ws.thirds.pay

import android.content.Context
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentFactory

class AliPayProvider : PaymentFactory {
    override fun init(context: Context?) {}

    override fun getPayment(): IPayment = StubPayment("alipay")
}
