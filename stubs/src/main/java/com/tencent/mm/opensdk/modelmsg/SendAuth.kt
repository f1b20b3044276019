// Stand-in for the WeChat open SDK's sign-in request and answer (com.tencent.mm.opensdk.modelmsg.SendAuth),
// which isn't served: the permission scope asked for and the caller's state, which WeChat hands back
// with the auth code, or a failure code.
package com.tencent.mm.opensdk.modelmsg

class SendAuth {
    class Req {
        var scope: String? = null
        var state: String? = null
    }

    class Resp {
        var errCode = ERR_OK
        var code: String? = null
        var state: String? = null

        companion object {
            const val ERR_OK = 0
            const val ERR_COMM = -1
        }
    }
}
