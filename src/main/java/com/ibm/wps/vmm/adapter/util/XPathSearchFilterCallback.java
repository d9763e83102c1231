package com.ibm.wps.vmm.adapter.util;

import java.text.ParseException;

/**
 * a call back to process the search filter according LDAP an FILE given format
 *
 */
public interface XPathSearchFilterCallback {
	/**
	 * process an individual leaf. Currently the name of the attribute is not the primary
	 * attribute name but the VMM_ATTRIBUTE_NAME
	 * @param searchFragment is a String of the form [name] = [value] where value has '*' meaning any number of any characters
	 * @return a String with the normalized consumer search syntax
	 * @throws ParseException thrown by any consumer
	 */
	String processLeaf(String searchFragment) throws ParseException;
	/**
	 * the  operators String one of "AND", "OR", "NOT" 
	 * @param operator
	 * @return the operator in the consumer search syntax
	 */
	String processOperator(String operator);
}
