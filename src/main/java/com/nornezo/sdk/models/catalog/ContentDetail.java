package com.nornezo.sdk.models.catalog;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Details of one programme; folder_codes lists the folders holding it, comma separated.
 */
@Root(name = "content", strict = false)
public class ContentDetail {
	@Element(required = false) public String folder_codes;
}
