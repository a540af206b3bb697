/*
 * Copies a catalog TopicItem's code, name, type, item counts and image files into a new Content
 * and leaves the other Content fields at their defaults. The image list is assigned by reference,
 * so both objects share it.
 */
package com.velbeno.alpha.ningxia.utils;

import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.TopicItem;

public class Tools {

	/**
	 * The topic item as the Content the player takes.
	 */
	public static Content changeToContent(TopicItem item) {
		Content content = new Content();
		content.code = item.code;
		content.name = item.name;
		content.type = item.type;
		content.items = item.items;
		content.update_items = item.update_items;
		content.imageFiles = item.imageFiles;
		return content;
	}
}
