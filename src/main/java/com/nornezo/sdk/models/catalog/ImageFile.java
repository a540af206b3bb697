package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * One picture of a programme; type tells its shape (the screens pick by type priority).
 */
@Root(name = "imageFile", strict = false)
public class ImageFile implements Serializable {
	@Element(required = false) public String url;
	@Element(required = false) public String type;
}
