// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder (not served): conditions
// "column op ?" joined with AND, their values kept apart as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	final StringBuilder sql = new StringBuilder();
	final List<String> args = new ArrayList<String>();

	/** Starts a condition list with one condition. */
	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		if (sql.length() > 0) sql.append(" AND ");
		sql.append('"').append(column).append("\" ").append(op).append(" ?");
		args.add(value == null ? null : String.valueOf(value));
		return this;
	}

	/** The conditions as SQL, with a ? for each value. */
	@Override
	public String toString() {
		return sql.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[0]);
	}
}
