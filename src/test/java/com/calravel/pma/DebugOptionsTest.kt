/*
 * Checks that DebugOptions loads its bundled snapshots. These are a station group, schedules for
 * yesterday, today and tomorrow counted in US/Eastern time, and a river feed that parses as XML
 * with two story elements.
 */
package com.calravel.pma

import com.calravel.rbm.data.Station
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugOptionsTest {
    @Test
    fun snapshotsLoadFromAssets() {
        assertEquals(listOf(Station(14, "Station One"), Station(15, "Station Two")), DebugOptions.loadStationGroupSnapshot())

        val today = Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date
        // Offsets map to fixed files whatever the real date is: -1 gives Dec 06, 0 gives Dec 07,
        // and 1 gives Dec 08. Today therefore reads "Dec 07 morning" and "Dec 07 evening".
        for ((days, file) in listOf(-1 to "06", 0 to "07", 1 to "08")) {
            val schedules = DebugOptions.loadScheduleSnapshot(today.plus(days, DateTimeUnit.DAY))
            assertEquals(listOf("Dec $file morning", "Dec $file evening"), schedules.map { it.title })
        }
        // The same day of another year is not today.
        assertThrows(IllegalStateException::class.java) {
            DebugOptions.loadScheduleSnapshot(today.plus(1, DateTimeUnit.YEAR))
        }

        // Parsing with the JDK's DOM parser shows that the returned source is well-formed XML.
        val river = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(DebugOptions.loadRiverNprSnapshot())
        assertEquals(2, river.getElementsByTagName("story").length)
    }
}
