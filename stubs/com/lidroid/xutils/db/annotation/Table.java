// Stand-in for xUtils 2's com.lidroid.xutils.db.annotation.Table (not served): names an entity's
// table. Without it the table is the class name with dots as underscores.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}
