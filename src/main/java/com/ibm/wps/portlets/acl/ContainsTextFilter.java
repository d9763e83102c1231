/*
 * Text-search filter that carries a search string, returned as the filter's data and tagged with
 * the contains-text filter type.
 */
package com.ibm.wps.portlets.acl;

public class ContainsTextFilter implements ResourceFilter {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected String searchString;

	public ContainsTextFilter(String aSearchString) {
		// A null argument is stored as the empty string, so the filter data starts out non-null.
		searchString = aSearchString;
		
		//Make sure the search string is not null
		if ( searchString == null )
			searchString = "";
	}


	public int getType() {
		return TYPE_CONTAINSTEXT;
	}

	public Object getData() {
		return searchString;
	}

}
