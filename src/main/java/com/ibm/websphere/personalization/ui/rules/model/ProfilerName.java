package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

/**
 * Rule artifact holding a single profiler name as the element's text.
 */
public class ProfilerName extends RuleArtifact {
    
    private static final Logger log = 
	    	LogFactory.getLog(ProfilerName.class);

    protected String profilerName;

    /**
     * Returns the default tag name, "profilerName", for this rule artifact.
     * 
     * @return java.lang.String
     */
    public String getDefaultTagName() {
	return "profilerName";
    }	

	/**
	 * Receives a "profilerName" element and 
	 * initializes the object from that DOM element
	 * @param parent node containing the data
	 */
	public void initializeFromDOM(Element parent) {
		
		if (log.isEntryExitEnabled())
			log.entering(ProfilerName.class.getName(), "initializeFromDOM");
		
		//get a text representation of the profiler name
		profilerName = getDOMText(parent);
	}
	
	public void generateContentsToDOM(Element parent) {		
		if (log.isEntryExitEnabled())
			log.entering(ProfilerName.class.getName(), "generateContentsToDOM");
		// A null or empty name writes no text at all.
		if (profilerName != null && profilerName.length() > 0)
			addDOMText(parent, profilerName);
	}
	
    	/**
     	 * @return Returns the profilerName.
     	 */
    	public String getProfilerName() {
        	return profilerName;
    	}
    	/**
     	 * Set the profilerName
     	 * @param profilerName The profilerName to set.
     	 */
    	public void setProfilerName(String profilerName) {
      		// No check is made here. A null or empty name makes hasData and isValid return false.
      		this.profilerName = profilerName;
   	}

	public boolean hasData() {
		if (log.isEntryExitEnabled())
			log.entering(ProfilerName.class.getName(), "hasData");
			
			// Whitespace counts as data. Only null or "" give false.
			boolean hasData = (profilerName != null && !profilerName.equals(""));
			
		if (log.isEntryExitEnabled())
			log.exiting(ProfilerName.class.getName(), "hasData", new Boolean(hasData));
					 	 	
		return hasData;
	}

	public boolean isValid() {

		if (log.isEntryExitEnabled())
			log.entering(ProfilerName.class.getName(), "isValid");
		
		// Valid exactly when there is data; no other rule applies to the name.
		boolean valid = hasData();
			
		if (log.isEntryExitEnabled())
			log.exiting(ProfilerName.class.getName(), "isValid", new Boolean(valid));
					 	 	
		return valid;
	}

}
