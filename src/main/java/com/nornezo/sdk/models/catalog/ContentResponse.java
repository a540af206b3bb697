/*
 * Binds a message answer by reading the contents element under body into Contents: an items count
 * and the inline content elements of one page. getContents returns that page's list.
 */
package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to RELATIVE_CONTENT_QUERY: one page of a folder's contents and the folder's total.
 */
@Root(name = "message", strict = false)
public class ContentResponse {
	@Path("body") @Element(required = false)
	public Contents contents = new Contents();

	public List<Content> getContents() {
		return contents.content;
	}

	@Root(strict = false)
	public static class Contents {
		/**
		 * Stays 0 when the element is missing.
		 */
		@Element(required = false) public int items;
		@ElementList(inline = true, required = false, entry = "content")
		public ArrayList<Content> content = new ArrayList<Content>();
	}
}
