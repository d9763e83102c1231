package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;

import java.util.Date;

/**
 * The interface provides access to preview attributes.
 */

public interface IPreviewState {
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

    /**
     * Returns the current time for this request.
     */
    public Date getPreviewTime();

	/** 
	 * Returns the value for the given attribute. 
	 * @param attributeName name of attribute to look for
	 * @return Object the value 
	 */ 
	public Object getPreviewValue(String attributeName);

    /**
     * Returns the Context Id for the preview session.
     */
    public String getContextId();
    
    /**
     * Returns the Workspace name for the preview repository.
     */
    public String getWorkspaceName();
    
    /**
     * Returns the repository name for a preview session.
     */
    public String getRepositoryName();

	/**
	 * Have we initialized session data for this preview session?
	 * @return true, if session data has been initialized, false otherwise
	 */
	public boolean isSessionInitialized();
	/**
	 * Mark this preview session as initialized
	 * @param b
	 */
	public void setSessionInitialized(boolean b);

	/**
	 * This function determines if any hidden resources have been 
	 * introduced in this preview session
	 * @return true if so, false otherwise
	 */
	public boolean isHiddenShown();
	/**
	 * Sets the flag that hidden resources have been introduced in preview
	 * @param shown
	 */
	public void setHiddenShown(boolean shown);
	
	/**
	 * Return a User3 object as indicated by the request context
	 * @return User3 instance
	 */
	public Object getUserInstance();
	
	/**
	 * Return a User3 object as indicated by the request context and 
	 * as qualified by the named collection object
	 * @param collectionName
	 * @return User3 object
	 */
	public Object getUserInstanceByCollection(String collectionName);
	
	/**
	 * Get the underlying PortletRequestObjectInterface -- for use inside the PortletContext implementation
	 * @return PortletRequestObjectInterface or null if this is not Portlet-based
	 */
	public PznPortletRequestObjectInterface getPortletRequestObjectInterface();
}
