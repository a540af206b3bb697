/*
 * Binds a message answer by reading the contents element under body into Folders: an items count
 * and its inline folder elements, which getContents returns.
 */
package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

/**
 * Answer to RELATIVE_FOLDER_QUERY: the sub-folders of a folder.
 */
@Root(name = "message", strict = false)
public class FoldersResponse {
	@Path("body") @Element(required = false)
	public Folders contents = new Folders();

	public ArrayList<Folder> getContents() {
		return contents.folder;
	}

	@Root(strict = false)
	public static class Folders {
		@Element(required = false) public int items;
		/**
		 * Inline means the folder elements sit directly inside contents, with no wrapper element;
		 * the list stays empty when none appear.
		 */
		@ElementList(inline = true, required = false, entry = "folder")
		public ArrayList<Folder> folder = new ArrayList<Folder>();
	}
}
