// Stand-in for xUtils 2's com.lidroid.xutils.exception.DbException (not served): the checked
// exception DbUtils throws when an SQLite call fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(Throwable cause) {
		super(cause);
	}
}
