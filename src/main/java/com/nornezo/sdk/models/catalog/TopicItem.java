/*
 * Simple-xml binding of one topicItem element; unknown elements are skipped, and each field stays
 * null when its element is absent.
 */
package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A programme of a topic.
 */
@Root(name = "topicItem", strict = false)
public class TopicItem {
	@Element(required = false) public String code;
	@Element(required = false) public String name;
	@Element(required = false) public String type;
	@Element(required = false) public String items;
	@Element(required = false) public String update_items;
	/**
	 * Read from an imageFiles wrapper of imageFile entries. The list starts empty, so a missing
	 * wrapper yields an empty list.
	 */
	@ElementList(required = false, entry = "imageFile")
	public ArrayList<ImageFile> imageFiles = new ArrayList<ImageFile>();

	public List<ImageFile> getImageFiles() {
		return imageFiles;
	}
}
