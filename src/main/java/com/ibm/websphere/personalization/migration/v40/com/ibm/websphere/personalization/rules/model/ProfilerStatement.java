/*
 * Models one profiler test: a profiler name, an operation and a list of profile names, each stored
 * as a child element of a profilerStatement element. initializeFromDOM always creates a fresh
 * name, operation and list, then fills them from the matching children in document order and
 * ignores other tags. generateContentsToDOM writes nothing unless isValid holds, which needs a
 * non-empty name, a non-empty operation and at least one profile name. As a condition statement it
 * reports itself as a single statement, not a group.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Element;

public class ProfilerStatement extends RuleArtifact implements IConditionStatement 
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
	  
    protected ProfilerName  profilerName;
    protected ProfilerOperation profilerOperation;
    /**
     * Holds ProfileName objects; writing casts each element to ProfileName.
     */
    protected Vector profileNames;

	public String getDefaultTagName() {
		return "profilerStatement";
	    }

	public String getContentName()  {
		return null; // there is no content for this element
    	}

	public boolean hasMoreThanOneConditionStatement() {
		return false;
    	}
	
	public boolean isConditionGroup() {
		return false;
	    }
  
	public void generateContentsToDOM(org.w3c.dom.Element element) {
		// This guard also guarantees that all three fields are non-null for the dereferences
		// below.
		if (isValid() == false) {
			return;
	    }
	    
		profilerName.generateToDOMParent(element);	    	
		profilerOperation.generateToDOMParent(element);	    	
	    
		for (int i = 0; i < profileNames.size(); i++) {
			ProfileName profileName = (ProfileName) profileNames.get(i);
			profileName.generateToDOMParent(element);	    	
	    	}	
	    }
	    
	public void initializeFromDOM(org.w3c.dom.Element element) {
		profilerName = new ProfilerName();
		profilerOperation = new ProfilerOperation();
		profileNames = new Vector();
	    
		// Every child node must be an Element, because the cast fails on text or comment nodes
		// between the children.
		for (Element nextElement=(Element) element.getFirstChild(); nextElement != null; nextElement = (Element) nextElement.getNextSibling() ) 
		{
			if (nextElement.getTagName().equals("profilerName")) 
			{
				// A repeated profilerName or profilerOperation child is read into the same object,
				// so the last one wins.
				profilerName.initializeFromDOM( nextElement );
			}
			else if (nextElement.getTagName().equals("profilerOperation")) 
			{
				profilerOperation.initializeFromDOM( nextElement );
			}
			else if (nextElement.getTagName().equals("profileName"))
			{
				// Profile names build up in document order, one object per profileName child.
				ProfileName profileName = new ProfileName();
				profileName.initializeFromDOM( nextElement );
				profileNames.add(profileName);
			}
	        }
	    }
	
	public Vector getProfileNames(){
		return profileNames;
		}
		    

	/**
	 * @param profileNames
	 */
	public void setProfileName(Vector profileNames){
		// Replaces the whole list; its elements must be ProfileName objects for the casts in
		// generateContentsToDOM.
		this.profileNames = profileNames;
	}

	public ProfilerName getProfilerName() {
		return profilerName;
	    }
	
	/**
	 * @param profilerName
	 */
	public void setProfilerName(ProfilerName  profilerName) {
		this.profilerName = profilerName;
	    }

	public ProfilerOperation getProfilerOperation() {
		return profilerOperation;
	    }
	
	/**
	 * @param profilerOperation
	 */
	public void setProfilerOperation(ProfilerOperation profilerOperation) {
		this.profilerOperation = profilerOperation;
	    }

	public boolean hasData() {
		// Any one of the three parts having data is enough.
		return (profilerName != null && profilerName.hasData()) ||
	    			(profilerOperation != null && profilerOperation.hasData()) ||
				(profileNames != null && !profileNames.isEmpty());
	    }


	public boolean isValid() {
		// check profilerName and profilerOperation
		boolean result =  profilerName != null && profilerName.hasData() && profilerOperation != null && profilerOperation.hasData() ;
		
		// Besides a non-empty name and operation, at least one profile name is needed, whether or
		// not those names have data.
		result = result && profileNames != null && !profileNames.isEmpty();
		return result;

	}
}
