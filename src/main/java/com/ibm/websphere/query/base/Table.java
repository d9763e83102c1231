package com.ibm.websphere.query.base;

/**
 * This class represents an entry in the FROM clause, such as useerEntry and
 * userName in the SELECT query from userEntry, userName where
 * userEntry.userID=userName.userID.
 */
public class Table implements ITable {
	private String name; // table name or alias

	/**
	 * Constructs an entry consisting of the entry name.
	 * 
	 * @param inName
	 *            The name of an entry, such as userEntry and userName in the
	 *            SELECT query from userEntry, userName where
	 *            userEntry.userID=userName.userID.
	 */
	public Table(String inName) {
		name = inName;
	}

	/**
	 * Use {@link #buildString(ISelectQueryCallback, StringBuffer)} instead.
	 * This method does not build anything and always returns an empty string.
	 * 
	 * @param builder
	 *            The instance or sub-class of
	 *            {@link ISelectQueryCallback} to use when building the query
	 *            string.
	 * 
	 * @return An empty string.
	 * @throws QueryException
	 *             If there is a problem when this method is called.
	 */
	public String buildString(ISelectQueryCallback builder)
			throws QueryException {
		return "";
	}

	/**
	 * Builds a String query of this class and appends that String to the
	 * input StringBuffer. Passes the translation to
	 * {@link ISelectQueryCallback#buildTable(ITable, StringBuffer)}.
	 * 
	 * @param builder
	 *            The instance or sub-class of {@link ISelectQueryCallback} to
	 *            use when building the query string.
	 * 
	 * @param sb
	 *            StringBuffer that a String representing the query is added to.
	 *            The String is built by the callback object.
	 * 
	 * @throws QueryException
	 *             If there is a problem.
	 */
	public void buildString(ISelectQueryCallback builder, StringBuffer sb)
			throws QueryException {
		// The callback decides the text written for this entry. This class appends nothing itself.
		builder.buildTable(this, sb);

	}

	/**
	 * Retrieves the query entry name, such as b in the query select * from a b.
	 * 
	 * @return The query entry name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the query entry name, such as watsonEntry in the query select * from
	 * watsonEntry.
	 * 
	 * @param entryName
	 *            The query entry name.
	 */
	public void setName(String entryName) {
		name = entryName;
	}

	/**
	 * Equality compares only the name and accepts any ITable, not just Table. A Table and another
	 * ITable implementation with the same name therefore count as equal.
	 */
	public boolean equals(Object obj) {
		boolean equals = false;
		if (obj instanceof ITable) {
			ITable table = (ITable) obj;
			equals = name.equals(table.getName());
		}
		return equals;
	}

	/**
	 * Hashes the name alone, matching equals. A null name throws NullPointerException here, as it
	 * does in equals.
	 */
	public int hashCode() {
		return name.hashCode();
	}
}
