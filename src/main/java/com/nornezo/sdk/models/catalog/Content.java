/*
 * Simple-xml binding of one content element. Because strict is false, unknown elements are
 * skipped, and every field is optional and stays null when its element is absent.
 */
package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A programme of a folder, bound from a &lt;content&gt; element of the catalog's answer.
 */
@Root(name = "content", strict = false)
public class Content implements Serializable {
	@Element(required = false) public String code;
	@Element(required = false) public String name;
	@Element(required = false) public String type;
	@Element(required = false) public String items;
	@Element(required = false) public String update_items;
	@Element(required = false) public String viewpoints;
	@Element(required = false) public String thumbnail;
	/** Live programmes: "begin time,programme name". */
	@Element(required = false) public String tags;
	@Element(required = false) public String folder_code;
	@Element(required = false) public String activity;
	@Element(required = false) public String staticUrl;
	/**
	 * Bound from an imageFiles element holding imageFile entries. The list starts empty, so a
	 * missing element leaves an empty list.
	 */
	@ElementList(required = false, entry = "imageFile")
	public ArrayList<ImageFile> imageFiles = new ArrayList<ImageFile>();

	public List<ImageFile> getImageFiles() {
		return imageFiles;
	}
}
