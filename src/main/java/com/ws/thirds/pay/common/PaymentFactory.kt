package com.ws.thirds.pay.common

import com.alibaba.android.arouter.facade.template.IProvider

/** A payment channel's provider, found through ARouter ("/pay_<channel>/pay_<channel>_provider"). */
interface PaymentFactory : IProvider {
    /** The channel's payment. */
    fun getPayment(): IPayment
}
