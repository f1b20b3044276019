/*
 * Adds and strips the PREFIX markers on cloud file names, so a stored name can be tagged once and
 * mapped back to its plain name.
 */
package com.melremex.ai.module.common.driver

object CloudNameHelper {
    /**
     * 给文件云名称添加前缀
     */
    fun addPrefix(name: String, prefix: PREFIX): String {
        return if (name.startsWith(prefix.pre)) name else prefix.pre + name
    }

    /**
     * 获取文件的原始名称
     */
    fun getOriginName(name: String): String {
        for (pre in PREFIX.values()) {
            // A name that equals a prefix alone is kept whole. Otherwise the first prefix it
            // starts with is removed, once.
            if (name.startsWith(pre.pre) && name.length > pre.pre.length) {
                return name.substring(pre.pre.length)
            }
        }
        return name
    }
}
