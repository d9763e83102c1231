/*
 * Group-search filter that holds a search string, returned by both getData and getSearchString and
 * tagged with the group filter type.
 */
package com.ibm.wps.portlets.acl;

public class GroupFilter implements ResourceFilter {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected String searchString;

	public GroupFilter (String searchString) {
		// A null argument is stored as the empty string, so the getters start out returning
		// non-null text.
		this.searchString = searchString == null ? "" : searchString;
	}



	public int getType() {
		return TYPE_GROUP;
	}

	public Object getData() {
		return searchString;
	}

	public String getSearchString() { return searchString; }

}
