/*
 * Builds namespaced intent action and extra names by appending a dot and a name to fixed prefixes.
 */
package com.calravel.pma

object Keys {
    const val INTENT_ACTION = "com.calravel.pra.wniu.intent.action"
    const val INTENT_EXTRA = "com.calravel.pra.wniu.intent.extra"

    /**
     * For example, action("PLAY") gives "com.calravel.pra.wniu.intent.action.PLAY".
     */
    fun action (name: String): String {
        return "${INTENT_ACTION}.$name"
    }

    /**
     * Works the same way as action, for example extra("ID") gives
     * "com.calravel.pra.wniu.intent.extra.ID".
     */
    fun extra (name: String): String {
        return "${INTENT_EXTRA}.$name"
    }
}
