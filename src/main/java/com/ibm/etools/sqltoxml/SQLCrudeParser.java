package com.ibm.etools.sqltoxml;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A crude reading of a SELECT statement: the tables named in its FROM clause, as written
 * (SCHEMA.TABLE or TABLE), without their correlation names.
 */
public class SQLCrudeParser {

	private static final String[] CLAUSE_ENDS = { "WHERE", "GROUP", "ORDER", "HAVING", "UNION", "FETCH", "FOR" };

	private final Vector tables = new Vector();

	public SQLCrudeParser(String statement) {
		String upper = statement == null ? "" : statement.toUpperCase();
		int from = upper.indexOf(" FROM ");
		if (from < 0) {
			return;
		}
		String rest = statement.substring(from + 6);
		int end = rest.length();
		String restUpper = rest.toUpperCase();
		for (int i = 0; i < CLAUSE_ENDS.length; i++) {
			int at = restUpper.indexOf(" " + CLAUSE_ENDS[i] + " ");
			if (at >= 0 && at < end) {
				end = at;
			}
		}
		StringTokenizer list = new StringTokenizer(rest.substring(0, end), ",");
		while (list.hasMoreTokens()) {
			StringTokenizer words = new StringTokenizer(list.nextToken());
			if (words.hasMoreTokens()) {
				tables.addElement(words.nextToken().replace("\"", ""));
			}
		}
	}

	public Vector getTables() {
		return tables;
	}
}
