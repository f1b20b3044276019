// Stand-in for the WeChat open SDK's message classes (com.tencent.mm.opensdk.modelmsg), which aren't
// served: a web page card and the request that sends it to a chat or to Moments.
package com.tencent.mm.opensdk.modelmsg

class WXWebpageObject(val webpageUrl: String)

class WXMediaMessage(val mediaObject: WXWebpageObject) {
    var title: String? = null
    var description: String? = null
    var thumbData: ByteArray? = null
}

class SendMessageToWX {
    class Req {
        var transaction: String? = null
        var message: WXMediaMessage? = null
        var scene: Int = WXSceneSession

        companion object {
            const val WXSceneSession = 0
            const val WXSceneTimeline = 1
        }
    }
}
