/*
 * Contract for a condition statement or group of statements that can be written to and read from a
 * DOM element. It reports its content name, whether it holds data or more than one statement,
 * whether it is a group, and whether it is valid.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IConditionStatement {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void generateToDOMParent(Node parent);

	public String getContentName();

	public boolean hasData();

	public boolean hasMoreThanOneConditionStatement();

	public void initializeFromDOM(Element element);

	public boolean isConditionGroup();

	public boolean isValid();


}
