// Stand-in for the WeChat Pay channel's provider (its SDK can't be had): payments go to StubPayment.
package com.ws.thirds.pay.wechat

import android.content.Context
import com.ws.thirds.pay.StubPayment
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PaymentFactory

class WeChatPayProvider : PaymentFactory {
    override fun init(context: Context?) {}

    override fun getPayment(): IPayment = StubPayment("wechat")
}
