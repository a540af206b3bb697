// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.Selector (not served): the entity class to
// read and its conditions; a = where, b = and.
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

	/** where: replaces the conditions with this one. */
	public Selector a(String column, String op, Object value) {
		where = WhereBuilder.b(column, op, value);
		return this;
	}

	/** and: adds a condition. */
	public Selector b(String column, String op, Object value) {
		if (where == null) return a(column, op, value);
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
