/*
 * Builds explicit intents to activities in the com.calravel.pra.wniu package and passes one
 * Parcelable of launch arguments under a single shared key. Activities read that key from their
 * intent extras and fragments read it from their arguments bundle. The readers go through
 * getParcelableCompat, which calls the typed getParcelable on API 33 and later and the deprecated
 * untyped one below that. requireLaunchArgs throws when the value is absent, while getLaunchArgs
 * returns null.
 */
package com.calravel.pma

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calravel.commons.extension.android.os.toIntent
import kotlin.reflect.KClass

/**
 * pmaIntent and bundleOfLaunchArgs write under this key, and every reader looks it up here.
 */
const val BUNDLE_KEY_LAUNCH_ARGS = "com.calravel.pra.wniu.LAUNCH_ARGS"

/**
 * Targets the activity explicitly in package com.calravel.pra.wniu. A null launchArgs adds no
 * extra.
 */
fun pmaIntent(componentClass: KClass<out Activity>, launchArgs: Parcelable? = null): Intent {
    return Intent()
        .setClassName("com.calravel.pra.wniu", componentClass.java.name)
        .also {
            launchArgs?.let { args -> it.putExtra(BUNDLE_KEY_LAUNCH_ARGS, args) }
        }
}

/**
 * The intent targets the same package as pmaIntent, built from this bundle.
 */
fun Bundle.toPmaIntent(componentClass: KClass<out Activity>): Intent = this.toIntent("com.calravel.pra.wniu", componentClass.java.name)

inline fun <reified T : Parcelable> Activity.getLaunchArgs(): T? {
    return intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
}

/**
 * On API 33 and later, a stored value of a type other than T reads as null, so this throws in that
 * case too.
 */
inline fun <reified T : Parcelable> Activity.requireLaunchArgs(): T {
    return intent.extras?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
        ?: error("Activity doesn't have any launching arguments")
}

/**
 * The reified T supplies T::class.java to the type-checked overload.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelable(key)
    }
}

/**
 * The setter replaces the whole arguments bundle, dropping any other arguments set earlier; the
 * getter returns null when there are no arguments.
 */
var Fragment.launchArgs: Parcelable?
    get() = arguments?.getParcelableCompat(BUNDLE_KEY_LAUNCH_ARGS)
    set(data) {
        arguments = bundleOfLaunchArgs(data)
    }

/**
 * A null data still stores an explicit null mapping under the key.
 */
fun bundleOfLaunchArgs(data: Parcelable?): Bundle {
    return bundleOf(BUNDLE_KEY_LAUNCH_ARGS to data)
}
