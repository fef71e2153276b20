/*
 * Wraps a Jackson mapper for deserializing text into a given class; the companion shares one XML
 * instance through the XML supplier.
 */
package com.calravel.commons.serialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import java.util.function.Supplier

class SerDes private constructor(private val mapper: ObjectMapper) {
    fun <T> deserialize(text: String, type: Class<T>): T = mapper.readValue(text, type)

    companion object {
        private val xml = SerDes(XmlMapper())
        val XML = Supplier { xml }
    }
}
