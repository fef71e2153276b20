/*
 * Holds compile-time debug switches and loaders for canned XML responses bundled in the app's
 * assets. Each loader opens an asset through the context returned by App.ctx() and parses it with
 * an XML deserializer. The schedule loader picks one of three snapshot files by comparing the
 * requested date with the current date in US/Eastern. All four flags are false const values.
 */
package com.calravel.pma

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.calravel.App
import com.calravel.commons.serialization.SerDes
import com.calravel.rbm.api.StationGroupResponseConverter
import com.calravel.rbm.data.Schedule
import com.calravel.rbm.data.Station
import com.calravel.rbm.impl.SchedulesResponse
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.xml.sax.InputSource

object DebugOptions {
    const val useStationGroupSnapshot = false
    const val useSchedulesSnapshot = false
    const val useRiverNprSnapshot = false
    const val disableRegistration = false

    /**
     * App.ctx() must be non-null, otherwise the !! throws.
     */
    internal fun loadStationGroupSnapshot(): List<Station> {
        return StationGroupResponseConverter.deserializeXml(
            loadFileFromAssets(
                App.ctx()!!,
                "debug/response/snapshot/station_group_586.staging.221207.xml"
            )
        )
    }

    internal fun loadScheduleSnapshot(date: LocalDate): List<Schedule> {
        // The current date is taken in US/Eastern, so "today" changes at Eastern midnight rather
        // than at the device's local midnight.
        val currentDate: LocalDate =
            Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date

        // A date one day before the Eastern current date picks the first key, the current date the
        // second, and the next day the third; any other date throws IllegalStateException.
        val snapshotDate = when {
            date.isYesterday(currentDate) -> {
                20221206
            }
            date.isToday(currentDate) -> {
                20221207
            }
            date.isTomorrow(currentDate) -> {
                20221208
            }
            else -> {
                error("Unsupported range")
            }
        }

        // The chosen key is spliced into the asset file name, and only the schedules list of the
        // parsed response is returned.
        return SerDes.XML.get().deserialize(
            loadFileFromAssets(
                App.ctx()!!,
                "debug/response/snapshot/schedules_14_$snapshotDate.staging.221207.xml"
            ),
            SchedulesResponse::class.java
        ).schedules
    }

    /**
     * The returned InputSource wraps an open asset stream that the caller has to close.
     */
    @JvmStatic
    fun loadRiverNprSnapshot(): InputSource {
        return InputSource(App.ctx()!!.assets.open("debug/response/snapshot/river.npr.221129.xml"))
    }

    /**
     * LocalDate arithmetic handles month and year boundaries, so the last day of a month compares
     * correctly against the first of the next.
     */
    private fun LocalDate.isYesterday(currentDate: LocalDate): Boolean {
        return this == currentDate.minus(1, DateTimeUnit.DAY)
    }

    private fun LocalDate.isToday(currentDate: LocalDate): Boolean {
        return this == currentDate
    }

    private fun LocalDate.isTomorrow(currentDate: LocalDate): Boolean {
        return this == currentDate.plus(1, DateTimeUnit.DAY)
    }

    /**
     * The whole asset is read into memory as text; use closes the reader even if reading throws.
     */
    private fun loadFileFromAssets(context: Context, filePath: String): String {
        Log.d("Debug", "Load file from assets: $filePath")
        return context.assets.open(filePath, AssetManager.ACCESS_BUFFER).bufferedReader().use { it.readText() }
    }
}
