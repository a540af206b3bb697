/*
 * Pins the exact texts that XmlRequests builds: the catalog XML envelope with its fixed header and
 * site code, and the small JSON strings. It then checks the signed user-centre bodies. The given
 * time goes into utc and the object into data. sign is a 64-character value that changes when
 * either the time or the data changes.
 */
package com.nornezo.sdk.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornezo.sdk.models.userCenter.UCJsonObj;

import org.junit.Test;

public class XmlRequestsTest {

	@Test
	public void catalogTexts() {
		String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message module=\"CATALOG_SERVICE\" version=\"1.0\">"
				+ "<header action=\"REQUEST\" command=\"TOPICS_CONTENT_QUERY\" sequence=\"20121030212732_103861\""
				+ " component-id=\"SYSTEM2\" component-type=\"THIRD_PARTY_SYSTEM\"/>";
		// Each argument lands in its own element, in order, and the builder adds the site code
		// 1001496 itself.
		assertEquals(head + "<body><folders><folder><code>1001552</code><topicsCode>T1</topicsCode><topicsName>寒假</topicsName>"
				+ "<site-code>1001496</site-code><page-index>2</page-index><page-items>10</page-items></folder></folders></body></message>",
				XmlRequests.buildTopicsContentQuery("1001552", "T1", "寒假", "2", "10"));
		// Empty filter arguments still produce empty elements instead of being left out.
		assertTrue(XmlRequests.buildRelativeContentQuery("1001499", "内地", "", "", "", "", "1", "6").contains(
				"<code>1001499</code><site-code>1001496</site-code><country>内地</country><online-time></online-time>"
						+ "<order-type></order-type><largeItem></largeItem><secondItem></secondItem><page-index>1</page-index><page-items>6</page-items>"));
		// buildCodeJson writes its key without quotes, while buildCmdJson quotes its keys and
		// writes verification as a number.
		assertEquals("{code:\"123\"}", XmlRequests.buildCodeJson("123"));
		assertEquals("{\"cmd\":\"a\",\"verification\":1,\"value\":\"b\"}", XmlRequests.buildCmdJson("a", "1", "b"));
		// The Alt builder must produce text identical to buildCmdJson.
		assertEquals(XmlRequests.buildCmdJson("a", "1", "b"), XmlRequests.buildCmdJsonAlt("a", "1", "b"));
	}

	@Test
	public void signedBodiesCarryTimeJsonAndADigestOfBoth() {
		UCJsonObj obj = new UCJsonObj();
		obj.put("phone", "13800000000");
		// The time is passed in explicitly, so the signed body is the same on every run.
		JsonObject signed = JsonParser.parseString(XmlRequests.encryptUcRequest(obj, 1000)).getAsJsonObject();
		assertEquals(1000, signed.get("utc").getAsLong());
		assertEquals("13800000000", signed.getAsJsonObject("data").get("phone").getAsString());
		String sign = signed.get("sign").getAsString();
		assertEquals(64, sign.length());

		// Changing only the time, from 1000 to 1001, or only the phone field changes the sign, so
		// the sign depends on both the time and the data.
		assertNotEquals(sign, sign(XmlRequests.encryptUcRequest(obj, 1001)));
		obj.put("phone", "13800000001");
		assertNotEquals(sign, sign(XmlRequests.encryptUcRequest(obj, 1000)));

		// signPagination writes the page index and size into data as strings.
		JsonObject page = JsonParser.parseString(XmlRequests.signPagination(2, 20, 5)).getAsJsonObject();
		assertEquals("2", page.getAsJsonObject("data").get("page_index").getAsString());
		assertEquals("20", page.getAsJsonObject("data").get("page_size").getAsString());
		// Two id lists that differ only in their second entry must give different signs.
		assertNotEquals(sign(XmlRequests.signContentIds(new String[]{"c1", "p1"}, 5)),
				sign(XmlRequests.signContentIds(new String[]{"c1", "p2"}, 5)));
	}

	/**
	 * Extracts the sign field from a signed body.
	 */
	private static String sign(String signed) {
		return JsonParser.parseString(signed).getAsJsonObject().get("sign").getAsString();
	}
}
