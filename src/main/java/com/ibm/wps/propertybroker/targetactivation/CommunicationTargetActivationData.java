package com.ibm.wps.propertybroker.targetactivation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the activation status set per portlet ID and action name. The map is created on the first
 * set, so a fresh instance answers UNDEFINED for every action.
 */
public class CommunicationTargetActivationData implements Serializable
{
    private static final long serialVersionUID = 6100L;
    
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/** Logging **/
	protected static final Logger cLogger = LogManager.getLogManager().getLogger(CommunicationTargetActivationData.class);   
	
	/** Map to store the action activation status **/
    private Map iDataHolder = null;	   
	
    /**
	 * Return the action activation status of the given action.
	 *  
	 * @param portletId the portlet Id of the action
	 * @param actionName the action name
	 * 
	 * @return the ACTIVE/INACTIVE action activation status, or UNDEFINED if none was set.
	 */
	public CommunicationTargetActivationStatus getActivationStatus(ObjectID portletId, String actionName)
	{
	    // The trace flag is read once so entry, text and exit logging stay consistent within one
	    // call.
	    final boolean trace = cLogger.isLogging(112);
	    
	    if (trace)
	    {
	        // entry
	        cLogger.entry(112, "getActivationStatus", portletId, actionName);
	    }
	    
		CommunicationTargetActivationStatus status = null;
		// The map stays null until the first setActivationStatus; until then no lookup is made.
		if (iDataHolder != null)
        {
            status = (CommunicationTargetActivationStatus) iDataHolder.get(new CommunicationTargetActivationKey(portletId, actionName));
        }
		
		// A missing entry, or a null status stored by a caller, is reported as UNDEFINED, so this
		// method never returns null.
		if(null == status) 
		{
		    // no status has been set for this action in the map
		    
            if (trace)
            {
                cLogger.text(112, "getActivationStatus",
                             "no action activation status found in map, return undefined ");
            }
    		status = CommunicationTargetActivationStatus.UNDEFINED;
		}
		
	    if (trace)
        {
            // exit
	        cLogger.exit(112, "getActivationStatus", status);
        }
		
		return status;
	}
	
	
	/**
	 * Set the CommunicationTargetActivationStatus of the the given action
	 * 
	 * @param portletId the portlet Id of the communication target
	 * @param actionName the communication target name
	 */
	public void setActivationStatus(ObjectID portletId, String actionName, CommunicationTargetActivationStatus status)
	{
	    final boolean trace = cLogger.isLogging(112);
	    
	    if (trace)
        {               
            // entry 
            cLogger.entry(112, "setActivationStatus", new Object[]{portletId, actionName, status});
        }
	    
	    if (iDataHolder == null)
        {
            iDataHolder = new HashMap();
        }
        // A later call for the same portlet and action replaces the earlier status.
        iDataHolder.put(new CommunicationTargetActivationKey(portletId, actionName), status);
	    
	    if (trace)
        {               
            // exit 
            cLogger.exit(112, "setActivationStatus");
        }
	} 
	
	private class CommunicationTargetActivationKey
	{
	    private int iHashCode;
	    
	    protected CommunicationTargetActivationKey(ObjectID portletId, String actionName)
	    {
	        // Both portletId and actionName must be non-null, or construction throws
	        // NullPointerException; the hash is computed once here.
	        iHashCode = portletId.hashCode() ^ actionName.hashCode();
	    }
	    
	    public int hashCode()
	    {
	        return iHashCode;
	    }
	    
	    public boolean equals(Object o)
	    {
	        if (o == this)
	        {
	            return true;
	        }
	        else
	        {
	            return (o instanceof CommunicationTargetActivationKey && ((CommunicationTargetActivationKey) o).hashCode() == this.hashCode());
	        }
	    }
	}
}
