package com.nornezo.sdk.models.catalog;

/**
 * One programme of a live channel's schedule.
 */
public class ScheduleItem {
	public String name;
	public String begin_date;
	public String begin_time;
}
