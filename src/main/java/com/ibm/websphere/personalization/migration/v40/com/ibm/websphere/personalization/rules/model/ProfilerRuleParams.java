package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import org.w3c.dom.Element;

public class ProfilerRuleParams extends AbstractRuleParams {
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


		// --- initialize data members
        protected OtherwiseProfilerParamsStatement
    	otherwiseProfilerParamsStatement;
		protected Vector profilerParamsStatements;


/**
 * The otherwise statement counts only if it has data itself. Any non-empty statement list counts,
 * even one holding just the blank default statement added by getProfilerParamsStatements.
 */
public boolean hasData() {
	boolean dataFound = false;
	
	if (otherwiseProfilerParamsStatement != null &&
		otherwiseProfilerParamsStatement.hasData()) {
		dataFound = true;
	}
	else if (profilerParamsStatements != null && 
			profilerParamsStatements.isEmpty() == false) {
		dataFound = true;
	}
	
	return dataFound;
}

/**
 * Reads the field directly, so an unset list writes nothing and no default statement is added.
 * Group statements are written first and the otherwise statement last.
 */
public void generateContentsToDOM(org.w3c.dom.Element element) {
	ProfilerParamsStatement profilerParamsStatement;
	Vector statements = profilerParamsStatements;
	if (statements != null) 
		for (int i = 0; i < statements.size(); i++) {
			profilerParamsStatement = (ProfilerParamsStatement) statements.elementAt(i);
			profilerParamsStatement.generateToDOMParent( element );
		}
	if (otherwiseProfilerParamsStatement != null) {
		otherwiseProfilerParamsStatement.generateToDOMParent( element );
	}
}


/**
 * Return the statements of the group only, without the otherwise
 * statement. An empty group gets one default statement.
 *
 * @return a Vector
 */
public Vector getProfilerParamsStatements() {
	// Creates the list lazily and adds one blank statement when it is empty, so the list returned
	// always has at least one entry. Calling this getter changes the field.
	if (profilerParamsStatements == null) {
		profilerParamsStatements = new Vector();
	}
	if (profilerParamsStatements.size() == 0) {
		// --- add a default profilerParamsStatement here
		profilerParamsStatements.addElement( new ProfilerParamsStatement() ); 
	}
	
	return profilerParamsStatements;
}


/**
 * Return the otherwise statement, or null if there is none.
 *
 * @return a OtherwiseProfilerParamsStatement
 */
public OtherwiseProfilerParamsStatement getOtherwiseProfilerParamsStatement() {
	return otherwiseProfilerParamsStatement;
}


/**
 * Always replaces the list with a new one, so statements from an earlier call are dropped; no
 * matching children leaves an empty list.
 */
public void initializeFromDOM(org.w3c.dom.Element topNode) {

	// get the list of profilerParamsStatement children.
	Enumeration profilerParamsStatemenNumeration;
	profilerParamsStatements = 
		new Vector();
	profilerParamsStatemenNumeration = 
		getDOMChildElements(topNode, "profilerParamsStatement").elements();
	while (profilerParamsStatemenNumeration.hasMoreElements()) {
		Element subElement =
			(Element) profilerParamsStatemenNumeration.nextElement();
		ProfilerParamsStatement profilerParamsStatement =
			new ProfilerParamsStatement();
		profilerParamsStatements.addElement(profilerParamsStatement);
		profilerParamsStatement.initializeFromDOM(subElement);
	}
	
	// parse the otherwise statement...	
	Element otherwiseElement =
		getDOMChildElement(topNode, "otherwiseProfilerParamsStatement");

	// Without an otherwise element the field is reset to null.
	if (otherwiseElement != null) {
		otherwiseProfilerParamsStatement =
			new OtherwiseProfilerParamsStatement();
		otherwiseProfilerParamsStatement.initializeFromDOM(otherwiseElement);
	} else {
		otherwiseProfilerParamsStatement = null;
	}
	
}

/**
 * This will return true if the profile name passed in is unique. The name is considered not unique
 * if a statement in the group or the otherwise statement reports it as not unique.
 * @return true if the name is unique
 */
public boolean isProfileNameUnique(String profile)	{
	boolean uniqueName = true;
	
	// Goes through the getter, so an empty list gets its default statement before the check.
	Enumeration profilerParamsStatemenNumeration = getProfilerParamsStatements().elements();
	// Stops at the first statement that reports the name as not unique. The short-circuit && then
	// also skips the otherwise statement.
	while (profilerParamsStatemenNumeration.hasMoreElements() && uniqueName)
	{
		ProfilerParamsStatement profilerParamsStatement = (ProfilerParamsStatement) profilerParamsStatemenNumeration.nextElement();		
		uniqueName = uniqueName && profilerParamsStatement.isProfileNameUnique(profile);
	}

	OtherwiseProfilerParamsStatement otherwiseProfiler = getOtherwiseProfilerParamsStatement();
	if (otherwiseProfiler != null) {
		uniqueName = uniqueName && otherwiseProfiler.isProfileNameUnique(profile) ;
	}
	
	return uniqueName;
}

/**
 * isValid method.
 *
 * @return boolean
 */
public boolean isValid() {
	boolean isValid = true;
    // Verify this profilerParamsStatement
	//
	Vector statements = getProfilerParamsStatements();	

	Enumeration profilerParamsStatemenNumeration = statements.elements();
	// The loop starts with isValid set to whether any statement exists. The getter guarantees at
	// least one, so it starts true and stops at the first invalid statement.
	for (isValid = profilerParamsStatemenNumeration.hasMoreElements(); 
			isValid && profilerParamsStatemenNumeration.hasMoreElements();) 
	{
		ProfilerParamsStatement profilerParamsStatement = (ProfilerParamsStatement) profilerParamsStatemenNumeration.nextElement();
		isValid = isValid && profilerParamsStatement.isValid();
	}
	
	OtherwiseProfilerParamsStatement ocps = getOtherwiseProfilerParamsStatement();
	// The otherwise statement is optional and is checked only when present.
	if (ocps != null) {
		isValid = isValid && ocps.isValid();
	}

	return isValid;
}


public void setOtherwiseProfilerParamsStatement(OtherwiseProfilerParamsStatement otherwiseProfilerParamsStatement) 
{
	this.otherwiseProfilerParamsStatement = otherwiseProfilerParamsStatement;
}

public void setProfilerParamsStatements(Vector profilerParamsStatements) {
	this.profilerParamsStatements = profilerParamsStatements;
}



/**
 * Collects the distinct non-empty profile names from the statements and the otherwise statement.
 * Because a HashSet is used, duplicates appear once and the array order is not defined.
 */
public String [] getProfiles() {
	
	HashSet returnList = new HashSet();
	
	ProfilerParamsStatement ocps;
	
	Vector clusterCreationRules = getProfilerParamsStatements();
	for (Enumeration e = clusterCreationRules.elements(); e.hasMoreElements(); ) {
		ocps = (ProfilerParamsStatement) e.nextElement();
		String xx = ocps.getProfile();
		if (xx != null && xx.length() > 0) {
			returnList.add( xx );
		}
	}
	
	// handle the otherwise statement...
	OtherwiseProfilerParamsStatement otherwiseFilter = getOtherwiseProfilerParamsStatement();
	if (otherwiseFilter != null) {
		String xx = otherwiseFilter.getProfile();
		if (xx != null && xx.length() > 0) {
			returnList.add( xx );
		}
	}
	
	return (String[]) returnList.toArray( new String [] {} );
}

/**
 * Return the root element.  The root element is the name
 * of the XML element that this instance is the value for.
 * 
 * @return the tag name
 */
public String getDefaultTagName() {

	return "profilerParams";
}
}
