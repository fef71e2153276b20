/*
 * Holds a list of schedules, empty by default, with a no-argument constructor.
 */
package com.calravel.rbm.impl

import com.calravel.rbm.data.Schedule

class SchedulesResponse(val schedules: List<Schedule> = emptyList())
