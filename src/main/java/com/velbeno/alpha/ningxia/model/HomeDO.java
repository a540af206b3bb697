package com.velbeno.alpha.ningxia.model;

import com.nornezo.sdk.models.catalog.Content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a category home page: its type (the row's layout index), an optional ad and the
 * programmes shown in it.
 */
public class HomeDO implements Serializable {

	public int type;
	public Content advContent;
	public List<Content> contentList = new ArrayList<Content>();
}
