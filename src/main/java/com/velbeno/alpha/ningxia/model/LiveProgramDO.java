package com.velbeno.alpha.ningxia.model;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A booked live programme: the schedule (name, start date and time, as text and as numbers) and
 * the live content it is on.
 */
@Table(name = "tb_live_program")
public class LiveProgramDO implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String nameSchedule;
	public String beginDateString;
	public String beginTimeString;
	public int beginDate;
	public int beginTime;
	public String contentName;
	public String contentCode;
}
