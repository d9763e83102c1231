/*
 * Stores a profiler operator in the operation attribute of a profilerOperation element.
 * initializeFromDOM reads that attribute, and generateContentsToDOM writes it only when it is
 * non-empty. Having a non-empty value is the only validity rule.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;

public class ProfilerOperation extends RuleArtifact
{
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

	protected String operation;

    static Hashtable operationMapTable;

	public String getDefaultTagName() {
		return "profilerOperation";
	}

	public String getOperation() {
		return operation;
	}
	
	/**
	 * The default "is" is only returned here and never applied to the operation field, so hasData
	 * stays false until setOperation is called.
	 */
	public String getDefaultOperation() {
		return "is";
	}
	
	public void setOperation(String operator) {
		this.operation = operator;
	}
	
	public void generateContentsToDOM(org.w3c.dom.Element element) {
		if (operation != null && operation.length() > 0) 
			element.setAttribute("operation", operation);
	}
	
	public void initializeFromDOM(org.w3c.dom.Element element) {
		// DOM getAttribute returns an empty string, not null, for a missing attribute, and hasData
		// treats that as no data.
		operation = element.getAttribute("operation");
	}

	public boolean hasData() {
		return (operation != null && !operation.equals(""));
	}
	
	public boolean isValid() {
		return hasData();
	}
}
