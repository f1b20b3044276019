// Stand-in for the WeChat open SDK's sign-in request (com.tencent.mm.opensdk.modelmsg.SendAuth),
// which isn't served: the permission scope asked for and the caller's state, which WeChat hands back.
package com.tencent.mm.opensdk.modelmsg

class SendAuth {
    class Req {
        var scope: String? = null
        var state: String? = null
    }
}
