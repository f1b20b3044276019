/*
 * Detector that sends the uploaded file's id to the image or video compliance endpoint and, on
 * code 0, passes the result on unchanged.
 */
package com.melremex.ai.module.common.upload

import com.melremex.ai.module.common.entity.ImageComplianceBody
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.upload.delegate.UploadResult

/** Asks the server whether the uploaded image (or, with [video], video) may be used. */
class ComplianceDetector(private val video: Boolean = false) : Detector() {

    override suspend fun detect(result: UploadResult): UploadResult {
        val body = ImageComplianceBody(result.fileId.orEmpty())
        val api = RetrofitClient.create(ComplianceApi::class.java)
        val check = if (video) api.checkVideo(body) else api.checkImage(body)
        // Any other code marks the result failed; for example, code 5610 gives a copy with
        // errorCode 5610 and the server's message.
        return if (check.code == 0) result else result.copy(errorCode = check.code, errorMessage = check.message)
    }
}
