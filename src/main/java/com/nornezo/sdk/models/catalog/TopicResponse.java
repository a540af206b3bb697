/*
 * Binds a message answer by reading the contents element under body into Topics. Topics holds the
 * inline topic elements, each with its page of items, plus the items total that getItems returns.
 */
package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to TOPICS_CONTENT_QUERY: the topic with one page of items, and the topic's item total.
 */
@Root(name = "message", strict = false)
public class TopicResponse {
	@Path("body") @Element(required = false)
	public Topics contents = new Topics();

	public List<Topic> getContents() {
		return contents.topic;
	}

	public int getItems() {
		return contents.items;
	}

	@Root(strict = false)
	public static class Topics {
		/**
		 * The topic's total item count, separate from the size of the page; 0 when the element is
		 * missing.
		 */
		@Element(required = false) public int items;
		@ElementList(inline = true, required = false, entry = "topic")
		public ArrayList<Topic> topic = new ArrayList<Topic>();
	}
}
