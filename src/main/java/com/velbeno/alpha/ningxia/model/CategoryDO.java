package com.velbeno.alpha.ningxia.model;

import java.io.Serializable;

/**
 * One category of the home screen's category bar. ico is an R.drawable id.
 */
public class CategoryDO implements Serializable, Cloneable {

	public String name;
	public String pcid;
	public String cid;
	public String type_name;
	public int ico;

	@Override
	public CategoryDO clone() throws CloneNotSupportedException {
		return (CategoryDO) super.clone();
	}
}
