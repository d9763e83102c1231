/*
 * Evaluates a named tree of profile tests. Each node's children can be nested groups,
 * ProfilerStatements or ProfilerConditions, and the children's results are combined with AND or
 * OR. Evaluation walks the children in order and recurses into subgroups. It returns whether the
 * profile named in the constructor applies. The otherwise value is only stored and handed back to
 * callers.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ProfilerStatementGroup implements Serializable
{
	private static final String COPYRIGHT =
	  "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger log = LogFactory.getLog(ProfilerStatementGroup.class);

	String profile = null;	
	String otherwise = null;
	/**
	 * Defaults to AND. setAndOp(false) switches the group to OR.
	 */
	boolean andStatements = true; 
	ArrayList childStatements = new ArrayList();

	public ProfilerStatementGroup(String name) {
		this.profile = name;
	}

	public void setAndOp(boolean andOp) {
		this.andStatements = andOp;
	}

	public void addChild(Object child) {
		childStatements.add(child);
	}
	   
	public void setOtherwise(String otherwise) {
		this.otherwise= otherwise;
	}
	   
	public String getOtherwise() {
		return otherwise;
	}
	protected boolean evaluateProfilerStatements(Map attrValues, Map params, RequestContext persContext, PznXMLInterpreter interpreter) throws PersonalizationException {
		String methodName = "evaluateProfilerXML";
		if (log.isEntryExitEnabled()) {
			log.entering(PznXMLProfilerInterpreter.class.getName(),methodName,profile);
		}

		Object childStatement;
		// A group with no children evaluates to false.
		boolean includeProfile = false;
		try {
loop:	for (int i = 0; i < childStatements.size(); i++) {
			childStatement = childStatements.get(i);
			if (childStatement instanceof ProfilerStatementGroup) {
				includeProfile = ((ProfilerStatementGroup)childStatement).evaluateProfilerStatements(attrValues, params, persContext, interpreter);
			} else if (childStatement instanceof ProfilerStatement) {	
				includeProfile = ((ProfilerStatement)childStatement).evaluateProfilerStatement(attrValues, params, persContext, interpreter);
			} else if (childStatement instanceof ProfilerCondition) {
	 			includeProfile = ((ProfilerCondition)childStatement).evaluateProfilerCondition(attrValues, persContext, interpreter);
			}
			// This short-circuits: AND stops at the first false and OR stops at the first true. So
			// the group result is the result of the last child evaluated.
			if ((	!includeProfile && andStatements) || ( includeProfile && !andStatements)) {
				break loop;
			}
		}} catch (Throwable t) {
			// Any failure goes to handleException. If that call returns, the result computed so
			// far is returned.
			PznXMLInterpreter.handleException(t,"", persContext);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PznXMLProfilerInterpreter.class.getName(),Boolean.toString(includeProfile));
		}
		return includeProfile;
	}
      public String getProfile() {
	      return this.profile;
      }
}
