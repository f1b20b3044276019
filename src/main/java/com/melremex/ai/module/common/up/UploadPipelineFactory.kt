/*
 * Builds handler lists in the order the handlers are added, and MediaUploadManager runs them in
 * that order starting from index 0. The default list holds LocalValidatorHandler, UploaderHandler
 * and VideoSensitiveCheckerHandler, in that order.
 */
package com.melremex.ai.module.common.up

import com.melremex.ai.module.common.up.handler.LocalValidatorHandler
import com.melremex.ai.module.common.up.handler.UploaderHandler
import com.melremex.ai.module.common.up.handler.VideoSensitiveCheckerHandler

class UploadPipelineFactory private constructor(private val handlers:MutableList<UploadHandler>) {
    fun add(handler: UploadHandler):UploadPipelineFactory{
        handlers.add(handler)
        return this
    }

    fun build():List<UploadHandler>{
        // toList copies the handlers, so a later add does not change a list that was already
        // built.
        return handlers.toList()
    }

    companion object{

        /**
         * The block runs against a fresh, empty builder, so each call returns an independent list.
         */
        fun build(block:UploadPipelineFactory.()->Unit):List<UploadHandler>{
            val ret = UploadPipelineFactory(mutableListOf())
            ret.block()
            return ret.build()
        }

        /**
         * 默认的责任链
         */
        fun defaultPipeline():List<UploadHandler>{
            return build {
                add(LocalValidatorHandler())
                add(UploaderHandler())
                add(VideoSensitiveCheckerHandler())
            }
        }
    }
}
