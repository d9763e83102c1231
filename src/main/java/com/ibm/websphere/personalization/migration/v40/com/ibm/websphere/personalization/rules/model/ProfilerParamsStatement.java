/*
 * Extends the otherwise-statement model with an optional nested group of profiler statements kept
 * under a profilerStatements child element. Reading and writing go to the parent class first and
 * then to the group, so the group is written after the inherited content. The group getter creates
 * an empty group on demand, which lets isValid and hasData avoid null checks.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public class ProfilerParamsStatement extends OtherwiseProfilerParamsStatement {	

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
	
	protected ProfilerStatementGroup profilerStatementGroup;

    
	public String getDefaultTagName() {
		return "profilerParamsStatement";
	}
    
	public void generateContentsToDOM(org.w3c.dom.Element topNode) 
	{
		// Inherited content is written first so that it comes before the profilerStatements child
		// in the output.
		super.generateContentsToDOM(topNode);
		if (profilerStatementGroup != null)
			profilerStatementGroup.generateToDOMParent( topNode );
	}

	public void setProfilerStatementGroup(ProfilerStatementGroup whenClause) {
		profilerStatementGroup = whenClause;	
	}

	/**
	 * @return the statement group, created empty if not set yet
	 */
	public ProfilerStatementGroup getProfilerStatementGroup() {
		if (profilerStatementGroup == null)
			profilerStatementGroup = new ProfilerStatementGroup();
		return profilerStatementGroup;
	}

	public void initializeFromDOM(org.w3c.dom.Element topNode) {
		super.initializeFromDOM( topNode );

		org.w3c.dom.Element sub = getDOMChildElement( topNode, "profilerStatements" );		
		// A missing profilerStatements child resets the group to null and drops any group that was
		// set earlier.
		if (sub != null) {
			profilerStatementGroup = new ProfilerStatementGroup();
			profilerStatementGroup.initializeFromDOM( sub );
		}
		else
			profilerStatementGroup = null;
	}

	public boolean isValid() {
		// Both the inherited part and the group must be valid. Calling the getter may create and
		// store an empty group as a side effect.
		return super.isValid() && getProfilerStatementGroup().isValid();
	}

	public boolean hasData() {
		// Either the inherited content or the group having data is enough.
		return  super.hasData() ||
		                  getProfilerStatementGroup().hasData();
	}

	
}
