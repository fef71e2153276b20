/*
 * Station id and name; the defaults give it a no-argument constructor.
 */
package com.calravel.rbm.data

data class Station(val id: Int = 0, val name: String = "")
