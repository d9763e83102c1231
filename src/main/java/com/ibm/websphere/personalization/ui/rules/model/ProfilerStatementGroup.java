/*
 * A condition group whose members are profiler conditions, profiler statements or nested profiler
 * groups, tagged profilerStatements. It overrides RuleConditionGroup's hooks:
 * getIConditionStatementNames lists the child tags the group accepts, and
 * createIConditionStatement maps a tag name to a new member object.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import java.util.Vector;

public class ProfilerStatementGroup extends RuleConditionGroup {
private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

 private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002";
 /**
  * Creates the condition statement matching the given tag name.
  * @return IConditionStatement
  * @param nodeObject java.lang.String
  */
 protected com.ibm.websphere.personalization.ui.rules.model.IConditionStatement createIConditionStatement(String nodeObject) {
 	// Any tag other than profilerStatements or profilerStatement, including profilerCondition and
 	// unrecognised or null names, yields a ProfilerCondition.
 	if ("profilerStatements".equals(nodeObject))
		return new ProfilerStatementGroup();
 	else if ("profilerStatement".equals(nodeObject)) 
		return new ProfilerStatement();
   else 
		return new ProfilerCondition();
 }
 /**
  * @return a new ProfilerStatementGroup
  */
 public RuleConditionGroup createRuleConditionGroup() {
	// Nested groups are of this same class, so they use the same tag mapping.
	return new ProfilerStatementGroup();
 }
 /**
  * @return the tag names of the condition statements this group may contain
  */
 protected java.util.Vector getIConditionStatementNames() {
 	// A new Vector is built on each call; these names must stay in step with the tags handled by
 	// createIConditionStatement.
 	java.util.Vector v = new java.util.Vector();
 	v.addElement("profilerCondition");
 	v.addElement("profilerStatement");
	v.addElement("profilerStatements");
 	return v;
 }
public String getDefaultTagName() {
 return "profilerStatements";
}


public String toString() {
	StringBuffer sbf = new StringBuffer();
	sbf.append("[ProfilerStatementGroup@");
	// identityHashCode tells instances apart even when hashCode is overridden.
	sbf.append(System.identityHashCode(this));
	sbf.append(" super=");
	sbf.append(super.toString());
	sbf.append("]");
	return sbf.toString();
}




}
