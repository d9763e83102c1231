package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

/**
* User interface class for an action reference.  Not much different than 
* its superclass RuleRef.
*/
public class ActionRef extends RuleRef {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";

	public ActionRef() {
		super();
	}
	/**
	 * Returns the tag name for the contextual element data.
	 */
	public String getDefaultTagName() {
		// Matches the child tag that ActionList.initializeFromDOM parses into ActionRef objects.
		return "actionRef";
	}
}
