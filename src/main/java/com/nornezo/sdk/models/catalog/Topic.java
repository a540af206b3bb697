package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic (collection) of a folder with one page of its items.
 */
@Root(name = "topic", strict = false)
public class Topic {
	@Element(required = false) public String topicCode;
	@Element(required = false) public String topicName;
	@ElementList(required = false, entry = "topicItem")
	public ArrayList<TopicItem> topicItems = new ArrayList<TopicItem>();

	public List<TopicItem> getTopicItems() {
		return topicItems;
	}
}
