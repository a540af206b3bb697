package com.velbeno.alpha.ningxia.model;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A download in progress: the content, its file URL and the bytes received so far.
 */
@Table(name = "tb_downloading")
public class DownloadingDO implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String contentCode;
	public String contentName;
	public String url;
	public long soFarBytes;
}
