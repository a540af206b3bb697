// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector (not served): the entity class to
// read and its conditions.
package com.lidroid.xutils.db.sqlite;

public class Selector {
	final Class<?> entityType;
	WhereBuilder where;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** Replaces the conditions with this one. */
	public Selector where(String column, String op, Object value) {
		where = WhereBuilder.b(column, op, value);
		return this;
	}

	/** Adds a condition. */
	public Selector and(String column, String op, Object value) {
		if (where == null) return where(column, op, value);
		where.and(column, op, value);
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public WhereBuilder getWhere() {
		return where;
	}
}
