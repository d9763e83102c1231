/*
 * Holds the property broker data kept per global session: a portlet and page context container and
 * the communication target activation data. Each getter creates its object on first call and
 * returns that same instance on every later call, so callers never receive null. The class is
 * Serializable, so the holder and the objects it has built can be stored along with the session.
 */
package com.ibm.wps.propertybroker.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.pagecontext.PortletAndPageContextDataContainer;
import com.ibm.wps.propertybroker.common.pagecontext.PortletAndPageContextDataDependencies;
import com.ibm.wps.propertybroker.targetactivation.CommunicationTargetActivationData;

import java.io.Serializable;

/**
 * Property broker data held in the global session.
 * The contained data objects are created on first access.
 */
public class PropertyBrokerGlobalSessionData implements Serializable {


    /**
     * A fixed serial version keeps stored copies readable while the serialized form of this class
     * stays compatible.
     */
    private static final long serialVersionUID = 6100L;
    
    private static final String cCopyright = 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";
    
    /**
     * Static, so the logger is not part of the serialized state.
     */
    private static final Logger cLogger = 
        LogManager.getLogManager().getLogger( PropertyBrokerGlobalSessionData.class );

    /**
     * Both fields stay null until their getter is first called.
     */
    private PortletAndPageContextDataContainer iPortletAndPageContextData = null;
    private CommunicationTargetActivationData iCommunicationTargetActivationData = null;

    public PropertyBrokerGlobalSessionData() {
        if ( cLogger.isLogging(112) ) {
            cLogger.text( 112, "PropertyBrokerGlobalSessionData", "<init>");
        }
    }

    public final PortletAndPageContextDataContainer getPortletAndPageDataContainer() {

        if ( iPortletAndPageContextData == null ) {
            // Each container is built with its own new dependencies object.
            iPortletAndPageContextData = new PortletAndPageContextDataContainer(
                    new PortletAndPageContextDataDependencies() );
        }
        return iPortletAndPageContextData;
    }


    /**
     * Method returns the CommunicationTargetActivationData that is stored in the 
     * global session. If it is not defined, it will be created. 
     * @return the CommunicationTargetActivationData.
     */
    public final CommunicationTargetActivationData getCommunicationTargetActivationData() {

        // Created lazily, just like the container above.
        if ( iCommunicationTargetActivationData == null ) {
            iCommunicationTargetActivationData = new CommunicationTargetActivationData();
        }
        return iCommunicationTargetActivationData;
    }
}
