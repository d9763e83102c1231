/*
 * Declares read access to a preview state: a preview time, keyed values, context, workspace and
 * repository names, user objects looked up by collection or by application object, and a user
 * profile. Only two flags, session-initialized and hidden-shown, can be changed through it, each
 * with a matching getter and setter.
 */
package com.ibm.websphere.personalization.preview;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;

import java.util.Date;

/**
 * The IPreviewState interface defines getters for the preview state.
 *
 */
public interface IPreviewState
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public abstract Date getPreviewTime();
	
	public abstract Object getPreviewValue(String key);
	
	public abstract String getContextId();
 
	public abstract String getWorkspaceName();

	public abstract String getRepositoryName();
	
	public abstract boolean isSessionInitialized();

	public abstract void setSessionInitialized(boolean sessionInitialized);

    public abstract boolean isHiddenShown();

    public abstract void setHiddenShown(boolean hiddenShown);

    /**
     * Returns a plain Object, so callers must cast to the type they expect.
     */
    public abstract Object getUserInstanceByCollection(String userCollectionRuleSpace);
    
    public abstract Object getUserInstanceByApplicationObject(String applicationObject);
    
    public abstract PznPortletRequestObjectInterface getPortletRequestObjectInterface();

    /** The profile of the user being previewed as (the personalization context reads it). */
    public abstract UserProfile getUserProfile();

}
