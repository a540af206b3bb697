package com.nornezo.sdk.models.userCenter;

import java.util.LinkedHashMap;

/**
 * The fields of a user-centre request, serialised to JSON in insertion order.
 */
public class UCJsonObj extends LinkedHashMap<String, Object> {
}
