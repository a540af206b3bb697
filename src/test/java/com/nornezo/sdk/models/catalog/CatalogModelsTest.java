/*
 * Posts catalog XML requests straight to a CatalogServer, started once per class, and binds the
 * answers to the catalog model classes. The tests check field by field that each field is filled.
 * Content and folder answers are parsed with UCJsonEncoder, and topic answers with
 * ParseUtil.XmlToBean. The tests also check that a bound Content survives Java serialization
 * together with its image list.
 */
package com.nornezo.sdk.models.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.util.UCJsonEncoder;
import com.nornezo.sdk.utils.ParseUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import catalog.CatalogServer;

/**
 * The models bound (under Robolectric) from the catalog stand-in's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogModelsTest {

	private static CatalogServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = CatalogServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static String post(String xml) throws Exception {
		// Connects to the loopback port directly, without any proxy. setDoOutput makes the request
		// a POST, and a non-2xx answer makes getInputStream throw, which fails the test.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/media_catalog/catalog").openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Builds a content query from a folder code, an optional country, a page index and a page
	 * size, and leaves the other filters empty.
	 */
	private static ContentResponse contents(String code, String country, int page, int items) throws Exception {
		return UCJsonEncoder.parse(post(XmlRequests.buildRelativeContentQuery(code, country, "", "", "", "",
				String.valueOf(page), String.valueOf(items))), ContentResponse.class);
	}

	@Test
	public void contentResponseBindsEveryField() throws Exception {
		// Asks for page 1 with 2 items per page, yet items reports 6, the size of the whole folder
		// rather than of the page.
		ContentResponse live = contents("1001590", "", 1, 2);
		assertEquals(6, live.contents.items);
		Content c = live.getContents().get(0);
		assertEquals("zb01", c.code);
		assertEquals("综合频道", c.name);
		assertEquals("直播", c.type);
		assertEquals("19:00,新闻联播", c.tags);
		assertEquals("1001590", c.folder_code);
		assertEquals("0", c.activity);
		assertTrue(c.thumbnail.endsWith("fileUrl=img/3.png"));
		// The third image entry has type "8", and its URL ends with the matching file name.
		assertEquals(3, c.getImageFiles().size());
		assertEquals("8", c.getImageFiles().get(2).type);
		assertTrue(c.getImageFiles().get(2).url.endsWith("fileUrl=img/8.png"));

		Content series = contents("1001499", "", 1, 1).getContents().get(0);
		// On Content, items and update_items are strings, unlike the int total on the response.
		assertEquals("40", series.items);
		assertEquals("32", series.update_items);
		assertEquals("一条河两代人", series.viewpoints);
		Content ad = contents("1001622", "", 1, 1).getContents().get(0);
		assertEquals("1", ad.activity);
		assertTrue(ad.staticUrl.startsWith("http://"));

		// Content travels in a Bundle as Serializable
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The round trip only succeeds if the nested image objects are Serializable too; otherwise
		// ObjectOutputStream throws NotSerializableException.
		new ObjectOutputStream(bytes).writeObject(series);
		Content back = (Content) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(series.getImageFiles().get(1).url, back.getImageFiles().get(1).url);
	}

	@Test
	public void foldersAndTopicsBind() throws Exception {
		FoldersResponse folders = UCJsonEncoder.parse(post(XmlRequests.buildRelativeFolderQuery("1001589")), FoldersResponse.class);
		// The first of the four folders is hidden, with visible set to "0", but it is still
		// listed.
		assertEquals(4, folders.getContents().size());
		Folder hidden = folders.getContents().get(0);
		assertEquals("1001594", hidden.code);
		assertEquals("0", hidden.visible);
		assertEquals("基础频道", folders.getContents().get(1).name);
		// a folder without sub-folders answers with itself
		assertEquals("1001575", UCJsonEncoder.parse(post(XmlRequests.buildRelativeFolderQuery("1001575")),
				FoldersResponse.class).getContents().get(0).code);

		// Asks for page 2 of the topic at 10 per page. getItems gives 14 in all, while the first
		// topic lists 4 items.
		TopicResponse topics = ParseUtil.XmlToBean(post(XmlRequests.buildTopicsContentQuery("1001552", "1001552T1", "寒假动画", "2", "10")), TopicResponse.class);
		assertEquals(14, topics.getItems());
		Topic topic = topics.getContents().get(0);
		assertEquals("1001552T1", topic.topicCode);
		assertEquals("寒假动画", topic.topicName);
		assertEquals(4, topic.getTopicItems().size());
		TopicItem item = topic.getTopicItems().get(2);
		assertEquals("ds14", item.code);
		assertEquals("电视剧", item.type);
		assertEquals("20", item.update_items);
		// The third topic item carries its own update count and two images.
		assertEquals(2, item.getImageFiles().size());
		// unknown topic: no entries
		assertEquals(0, ParseUtil.XmlToBean(post(XmlRequests.buildTopicsContentQuery("1001552", "none", "", "1", "10")), TopicResponse.class).getContents().size());
	}
}
