/*
 * Holds one profiler name as the text content of a profilerName XML element. It is read with
 * getDOMText and written back with addDOMText. A null or empty name counts as no data, so hasData
 * and isValid always give the same answer.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public class ProfilerName extends RuleArtifact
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

	protected String profilerName;

	public String getDefaultTagName() {
		return "profilerName";
	}
	
	public void initializeFromDOM(org.w3c.dom.Element element) {
		this.profilerName = getDOMText(element);
	}
	
	public void generateContentsToDOM(org.w3c.dom.Element element) {
		// Adds no text to the element when the name is null or empty.
		if (profilerName != null && profilerName.length() > 0)
			addDOMText(element, profilerName);
	}

	public String getProfilerName() {
		return profilerName;
	}
	
	public void setProfilerName(String s) {
		profilerName = s;
	}

	public boolean hasData() {
		return (profilerName != null && !profilerName.equals(""));
	}
	
	public boolean isValid() {
		return hasData();
	}
}
