package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

/**
* Class for managing a set of condition statements.  The conditions
* can be either action conditions or a nested set of conditions.
*/
public class ActionStatementGroup extends RuleConditionGroup {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724S31, © Copyright Northwind Systems 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 

	private static final String copyright = "Licensed Materials - Property of Northwind Systems\n\n" + "5724-B88\n\n" + "© Copyright Northwind Systems  2001, 2002";

	/**
	 * Creates a child IConditionStatement given the name of the tag
	 * for the contextual element data from which to create the child element.
	 * @return IConditionStatement
	 * @param statementName java.lang.String
	 */
	protected IConditionStatement createIConditionStatement(String statementName) {
		// Only "actionStatements" creates a nested group. Every other name, including names not in
		// the list, creates an ActionCondition.
		if ("actionStatements".equals(statementName)) {
			return new ActionStatementGroup();
		} else {
			return new ActionCondition();
		}
	}

	/**
	 *  Creates a nested group of the same type.
	 */
	public RuleConditionGroup createRuleConditionGroup() {
		return new ActionStatementGroup();
	}

	/**
	 * Returns a vector of child element names allowed for this type of
	 * container.  
	 * @return java.util.Vector
	 */
	protected Vector getIConditionStatementNames() {
		// A new Vector is returned on each call. These names must stay in step with those that
		// createIConditionStatement recognises.
		Vector v = new Vector();
		v.addElement("actionCondition");
		v.addElement("actionStatements");
		return v;
	}
	/**
	 * This rule has more than one action statement if it has more than one
	 * child condition statement.
	 */
	public boolean hasMoreThanOneActionStatement() {
		return hasMoreThanOneConditionStatement();
	}
	/**
	 * Returns the tag name to be used for this rule object.  Subclasses
	 * may override this method to specify a tag name.
	 *
	 * @return java.lang.String
	 */
	public String getDefaultTagName() {
		// This is the same name that createIConditionStatement maps to a nested group, so a
		// written group reads back as a group.
		return "actionStatements";
	}
}
