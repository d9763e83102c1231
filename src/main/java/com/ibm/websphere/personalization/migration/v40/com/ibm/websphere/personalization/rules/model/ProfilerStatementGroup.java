/*
 * Specializes a rule condition group for profiler statements by telling the base group which child
 * tag names to accept and which object to build for each. A nested profilerStatements tag yields
 * another group, so groups can nest. profilerStatement yields a ProfilerStatement. Any other name,
 * profilerCondition included, falls through to a ProfilerCondition.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

public class ProfilerStatementGroup  extends RuleConditionGroup {
    private static final String COPYRIGHT=
    "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+
    " Schedule Contract with IBM Corp.";
    
    private static final String copyright =   
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright IBM Corp.  2001, 2002";
 
	protected IConditionStatement createIConditionStatement(String name) {
		if ("profilerStatements".equals(name)) {
			return new ProfilerStatementGroup();
		}
		else if ("profilerStatement".equals(name)) {
			return new ProfilerStatement();
		}

		return new ProfilerCondition();
	}
	
	public RuleConditionGroup createRuleConditionGroup() {
		return new ProfilerStatementGroup();
	}	
	
	protected Vector getIConditionStatementNames() {
		// A new Vector is built on each call, so callers may change it.
		Vector result = new Vector();
		result.addElement("profilerCondition");
		result.addElement("profilerStatement");
		result.addElement("profilerStatements");
		return result;
		}

	public String getDefaultTagName() {
		return "profilerStatements";
	}

}
