/*
 * Parses a station group XML response with the shared XML SerDes and returns its station list.
 */
package com.calravel.rbm.api

import com.calravel.commons.serialization.SerDes
import com.calravel.rbm.data.Station

object StationGroupResponseConverter {
    private class StationGroupResponse(val stations: List<Station> = emptyList())

    fun deserializeXml(xml: String): List<Station> =
        SerDes.XML.get().deserialize(xml, StationGroupResponse::class.java).stations
}
