/*
 * Holds a user search string and a group for a type-3 resource filter, turning null arguments into
 * empty strings so neither getter ever returns null.
 */
package com.ibm.wps.portlets.acl;

public class UserFilter implements ResourceFilter {
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
    protected String searchString;
    protected String group;
    public UserFilter(String searchString, String group) {
        this.searchString = (searchString == null) ? "" : searchString;
        this.group = (group == null) ? "" : group;
    }
    /**
     * @see com.ibm.wps.portlets.acl.ResourceFilter#getType()
     */
    public int getType() {
        // The application builders' include methods reject type 3, so they return nothing under
        // this filter.
        return 3;
    }

    /**
     * @see com.ibm.wps.portlets.acl.ResourceFilter#getData()
     */
    public Object getData() {
        // Each call builds a new two-element array, with the search string first and the group
        // second.
        return new Object[] {searchString, group};
    }
    /**
     * Returns the searchString.
     * @return String
     */
    public String getSearchString() {
        return searchString;
    }

    /**
     * Returns the group.
     * @return String
     */
    public String getGroup() {
        return group;
    }

}
