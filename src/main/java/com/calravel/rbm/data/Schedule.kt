/*
 * Schedule with a title; the default value gives it a no-argument constructor.
 */
package com.calravel.rbm.data

data class Schedule(val title: String = "")
