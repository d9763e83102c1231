/*
 * Adapts a WebApplicationDefinition to the portal's web application API, the internal GUID and web
 * app provider interfaces, and the TimeStamped interface. Each getter reads straight from the one
 * wrapped definition. The context root and object id getters also write an exit trace when logging
 * level 112 is enabled.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalWebAppGUIDProvider;
import com.ibm.wps.model.portlet.InternalWebAppProvider;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

import java.util.Date;

public class WebApplicationImpl implements WebApplication, InternalWebAppGUIDProvider, InternalWebAppProvider, TimeStamped {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Every trace call is guarded by isLogging(112), so no trace arguments are passed when that
     * level is off.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(WebApplicationImpl.class);

    /**
     * Assigned only in the constructor and checked there, so every getter can dereference it
     * without a null check.
     */
    private WebApplicationDefinition webApplicationDefinition;


    /**
     * @param webApplicationDefinition the definition to wrap; must not be null
     */
    public WebApplicationImpl(WebApplicationDefinition webApplicationDefinition) {
    	// Failing here keeps a null definition out of the object, so a later getter call cannot
    	// fail on it.
    	if (webApplicationDefinition == null) {
    	    throw new IllegalArgumentException("Constructor input parameters <webApplicationDefinition> cannot not be null");
    	}

        this.webApplicationDefinition = webApplicationDefinition;

        if (logger.isLogging(112)) {
            logger.exit(112, "WebApplicationImpl()", webApplicationDefinition);
        }
    }

    /**
     * @see com.ibm.portal.portletmodel.WebApplication#getContextRoot()
     */
    public String getContextRoot() {
    	String contextRoot = webApplicationDefinition.getContextRoot();

        if (logger.isLogging(112)) {
            logger.exit(112, "getContextRoot()", contextRoot);
        }

    	return contextRoot;
    }

    /**
     * @see com.ibm.portal.ObjectIdentifiable#getObjectID()
     */
    @Override
    public ObjectID getObjectID() {
    	ObjectID objectID = webApplicationDefinition.getObjectID();

        if (logger.isLogging(112)) {
            logger.exit(112, "getObjectID()", objectID);
        }

    	return objectID;
    }

    /**
     * This is a helper method to return the OM object.
     * NOT TO BE USED BY API CONSUMERS !!!
     *
     * @return the OM object based on the internal definition.
     *
     * @exclude
     */
    public WebApplicationDefinition getOmWebApplicationDefinition() {

    	// Returns the same reference held in the field, as getInternalWebApplicationDefinition
    	// does.
    	return webApplicationDefinition;
    }

    /**
     * @return WebApplicationDefinition
     */
    public WebApplicationDefinition getInternalWebApplicationDefinition() {
        return webApplicationDefinition;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String toString() {
    	// Goes through getObjectID rather than the field, so each call also writes that method's
    	// exit trace when level 112 is on.
    	return getObjectID().toString();
    }

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.portlet.InternalWebAppGUIDProvider#getGuid()
	 */
	public String getGuid() {
		return webApplicationDefinition.getGuid();
	}

    /* (non-Javadoc)
     * @see com.ibm.portal.TimeStamped#getCreated()
     */
    public Date getCreated()
    {
        // The GUID and both timestamps are passed through without tracing, unlike the context root
        // and object id.
        return webApplicationDefinition.getCreated();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.TimeStamped#getLastModified()
     */
    public Date getLastModified()
    {
        return webApplicationDefinition.getLastModified();
    }


}
