package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A sub-folder of a category; visible "0" hides it.
 */
@Root(name = "folder", strict = false)
public class Folder {
	@Element(required = false) public String code;
	@Element(required = false) public String name;
	@Element(required = false) public String visible;
}
