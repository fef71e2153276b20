/*
 * Fills {app_name} placeholders from the app_name string; throws if App has no context yet.
 */
package com.calravel.pra.common

import com.calravel.App
import com.calravel.R

object AppStrings {
    fun format(text: String): String =
        text.replace("{app_name}", App.ctx()!!.getString(R.string.app_name))
}
