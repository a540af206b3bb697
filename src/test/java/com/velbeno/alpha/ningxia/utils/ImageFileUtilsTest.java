/*
 * Checks two ImageFileUtils helpers on hand-built data: findImage choosing a file by types given
 * in priority order, and getChannelCode taking the text after the last underscore.
 */
package com.velbeno.alpha.ningxia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nornezo.sdk.models.catalog.ImageFile;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The picture chosen by type priority, and the channel code. */
public class ImageFileUtilsTest {

	private static ImageFile file(String type, String url) {
		ImageFile f = new ImageFile();
		f.type = type;
		f.url = url;
		return f;
	}

	@Test
	public void findImageTakesTheFirstFileOfTheHighestPriorityType() {
		List<ImageFile> files = new ArrayList<>();
		files.add(file("1", "u1"));
		files.add(file("3", "u3a"));
		files.add(file(null, "none"));
		files.add(file("3", "u3b"));
		files.add(file("2", "u2"));
		// The first type argument wins if any file has it, so u2 is chosen although it comes last
		// in the list. With 8 absent, the first of the two type 3 files, u3a, is taken; a null
		// type matches no argument, and no match at all gives null.
		assertEquals("u2", ImageFileUtils.findImage(files, "2", "3", "1").url);
		assertEquals("u3a", ImageFileUtils.findImage(files, "8", "3", "1").url);
		assertEquals("u1", ImageFileUtils.findImage(files, "8", "7", "1").url);
		assertNull(ImageFileUtils.findImage(files, "8", "7", "6"));
		assertNull(ImageFileUtils.findImage(new ArrayList<ImageFile>(), "3", "2", "1"));
	}

	@Test
	public void channelCodeIsWhatFollowsTheLastUnderscore() {
		assertEquals("1001", ImageFileUtils.getChannelCode("channel_1001"));
		assertEquals("7", ImageFileUtils.getChannelCode("a_b_7"));
		// A code with no underscore comes back whole, and null gives null.
		assertEquals("1002", ImageFileUtils.getChannelCode("1002"));
		assertNull(ImageFileUtils.getChannelCode(null));
	}
}
