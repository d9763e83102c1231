/*
 * Splits a simple filter into attribute and value: parentheses become spaces, the string is
 * trimmed and then cut at the first '='. For example, "(objectClass=person)" gives "objectClass"
 * and "person". A null filter or one without '=' leaves both as "".
 */
package com.ibm.wcm.resource.wizards.model.ldap;

/**
 * Represents a simple attribute=value filter string.
 */

class LDAPFilter {

    private String attribute = "";
    private String filterString = "";

    public LDAPFilter(String filter) {

	if (filter != null) {

	    String cleanedString = filter.replace('(', ' ');
	    cleanedString = cleanedString.replace(')', ' ');
	    cleanedString = cleanedString.trim();

	    int index = cleanedString.indexOf('=');

	    if (index > -1) {
	    
		attribute = cleanedString.substring(0, index);
		filterString = cleanedString.substring(index + 1, cleanedString.length());
	    
	    }
	    
	}
	
    }

    public String getAttribute() {
	
	return attribute;
	
    }

    public String getfilterString() {
	
	return filterString;
	
    }

}
