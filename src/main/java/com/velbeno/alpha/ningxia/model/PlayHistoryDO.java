package com.velbeno.alpha.ningxia.model;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A played content and the position reached, in milliseconds.
 */
@Table(name = "tb_play_history")
public class PlayHistoryDO implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String contentCode;
	public String contentName;
	public long position;
}
