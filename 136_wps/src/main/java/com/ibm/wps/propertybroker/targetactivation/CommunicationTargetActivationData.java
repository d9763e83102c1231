package com.ibm.wps.propertybroker.targetactivation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will keep the current activation status information of 
 * action definitions. 
 * All status data will be stored in one hash map. To store or retrieve 
 * activation data for an action the action name and the portlet id will 
 * form the unique key. For this reason this binding key is wrapped in a 
 * private class.
 *
 * An instance of this class can act as an attribute of the session level
 * {@link PropertyBrokerGlobalSessionData}.
 *
 */
public class CommunicationTargetActivationData
    implements Serializable
{
    /**
     * A fixed serialVersionUID keeps the stream identity stable across recompiles. Changing it
     * makes previously serialized instances of this session attribute unreadable.
     */
    private static final long serialVersionUID = 6100;
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    protected final static Logger cLogger = LogManager.getLogManager().getLogger(CommunicationTargetActivationData.class);
    
    // the place where the action activation data are stored
    private Map iDataHolder = null;

    
    /**
     * Get the current activation status of a specified action.
     *
     * @param aPortletID - the id of the portlet for which an action
     *  activation status should be retrieved
     * @param aTargetName - the name of the action in the portlet definition
     *  for which the current status should be retrieved
     * @return the current status
     */
    public CommunicationTargetActivationStatus getActivationStatus(ObjectID aPortletID,
                                                                   String aTargetName) {
                                                                       
        final boolean _isTraceEnabled = cLogger.isLogging(112);
        if (_isTraceEnabled)
            cLogger.entry(112,
                          "getActivationStatus", 
                          aPortletID,
                          aTargetName);
        
        CommunicationTargetActivationStatus _stat = null;
        // The map is created only on the first set, so a lookup before any set finds no map and
        // falls through to UNDEFINED.
        if (iDataHolder != null)
        {
            // A fresh key is built for each lookup. Both arguments must be non-null because the
            // key constructor calls hashCode on them.
            _stat = (CommunicationTargetActivationStatus)iDataHolder.get(new CommunicationTargetActivationKey(aPortletID, aTargetName));
        }
        
        // Null means no status was stored, or a null status was stored. Callers get UNDEFINED
        // instead, so this method never returns null.
        if (_stat == null)
        {
            if (_isTraceEnabled) 
                cLogger.text(112,
                             "getActivationStatus", 
                             "no action activation status found in map, return undefined ");
            // undefined means, no status found in the data set
            _stat = CommunicationTargetActivationStatus.UNDEFINED;
        }
        if (_isTraceEnabled)
            cLogger.exit(112,
	                     "getActivationStatus", 
	                     _stat);
        
        return _stat;
    }
    
    
    /**
     * Set the activation status for an action for a specified
      * portlet.
     *
     * @param aPortletID - the id of the portlet for which an action
     *  activation status should be set
     * @param aTargetName - the name of the action in the portlet definition
     *  for which the current status should be set
     * @param aNewStatus - the new status to bet set for the action
     */
    public void setActivationStatus(ObjectID aPortletID,
                                    String aTargetName,
                                    CommunicationTargetActivationStatus aNewStatus) {
                                        
        // Tracing is checked once per call, and the argument array for the entry trace is built
        // only when tracing is on.
        final boolean _isTraceEnabled = cLogger.isLogging(112);
        if (_isTraceEnabled) cLogger.entry(112,
                                           "setActivationStatus", 
                                           new Object[] {aPortletID,
                                                         aTargetName,
                                                         aNewStatus});
        
        // Created on first write, so session data that never records a status carries no map.
        if (iDataHolder == null) 
            iDataHolder = new HashMap();
        // A later set for the same portlet and target replaces the earlier status. A null status
        // may be stored, and getActivationStatus then reports UNDEFINED for it.
        iDataHolder.put(new CommunicationTargetActivationKey(aPortletID, aTargetName), aNewStatus);
        
        if (_isTraceEnabled) cLogger.exit(112,
                                          "setActivationStatus");
    }

    /**
     * This inner class holds the composed key for the activation status 
     * data map.
     */   
    private class CommunicationTargetActivationKey {
        private int iHashCode;
        
        protected CommunicationTargetActivationKey(ObjectID aPortletID, String aTargetName) {
            // Neither argument may be null; a null raises a NullPointerException here. The
            // combined hash is computed once, because the field is never reassigned.
            iHashCode = aPortletID.hashCode() ^ aTargetName.hashCode();
        }
        
        public int hashCode() {
            return iHashCode;
        }
        
        public boolean equals(Object aOther)
        {
            if (aOther == this)
                return true;
            else if (aOther instanceof CommunicationTargetActivationKey)
            {
                if (((CommunicationTargetActivationKey)aOther).hashCode() == this.hashCode())
                    return true;
                else 
                    return false;
            }
            else 
                return false;
        }
    } // class CommunicationTargetActivationKey
}
