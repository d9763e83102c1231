package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

/**
 * From
 */

public class From implements IFrom {
    /**
     * Joins keep the order they were added in.
     */
    private List joins = new ArrayList();
    private ITable table;

    /**
     * Constructor
     */

    public From (ITable table) {
	this.table = table;
    }

    /**
     * Gets join from
     */

    public IJoin[] getJoins() {
	// The cast relies on every element being an IJoin; a list from setJoins(List) holding anything
	// else makes toArray throw ArrayStoreException.
	return (IJoin[])joins.toArray(new IJoin[joins.size()]);
    }

    /**
     * Gets table or sub-table for this from
     */

    public ITable getTable() {
    	return table;
    }

    /**
     * Sets joins
     */

    public void setJoins(IJoin[] j) {
	// Clears whichever list is held, including one handed in through setJoins(List), so that
	// caller's list is emptied too.
	joins.clear();
	for (int a=0; a<j.length; a++) {
	    joins.add(j[a]);
	}
    }

    /**
     * Set list of joins
     */

    public void setJoins(List list) {
	// The list is kept as given, not copied; later changes by either side are shared.
	joins = list;
    }

    /**
     * Sets table or sub-table for this from
     */

    public void setTable(ITable table) {
	this.table = table;
    }

    /**
     * Builds query from using callback object.
     */

    public String buildString(ISelectQueryCallback qcb) throws QueryException {
	return "";
    }

    /**
     * Builds query from using callback object and StringBuffer.
     */

    public void buildString(ISelectQueryCallback qcb, StringBuffer b) throws QueryException {
	qcb.buildFrom(this, b);
    }

    /**
     * Adds a join
     *
     */

    public void addJoin(IJoin join) {
	joins.add(join);
    }

    
}
