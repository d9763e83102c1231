/*
 * Resets the render parameter keys for a group of portlets when called as a page callback. process
 * asks the subclass for the request's KeyManager through getKeyManager and, if one comes back,
 * calls reset with the group it was given. A null key manager leaves the keys untouched and logs
 * nothing. WPPortletPreProcessor.init registers the WPValidateKeyPerGroup subclass through
 * addGroupCallback.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.keymanager.KeyManager;

import javax.servlet.http.HttpServletRequest;

/**
 * Resets the keys of the request's key manager
 * for a group of portlets on a page.
 * 
 */
public abstract class ValidateKeysByGroup implements PageCallback
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Class Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ValidateKeysByGroup.class);

    /** Constructor. */
    public ValidateKeysByGroup()
    {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.preprocessors.portlet.PageCallback#process(com.ibm.wps.state.keymanager.Group, javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void process(final Group group, final HttpServletRequest pRequest,
            final StateHolderController resetCtrl) throws PreProcessorException
    {
        // The key manager is looked up again on every call, so each request can supply its own.
        final KeyManager vkm = getKeyManager(pRequest);
        if (null != vkm)
        {
            // The level check comes first, so the message arguments, including the group's string
            // form, are built only when level 112 is enabled.
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "process",
                        "Invalidating the render parameters for the page {0} with the following group of portlets: {1}.",
                        new Object[] { group.getObjectID(), group });
            }
            vkm.reset(group);
        }
    }

    /**
     * 
     * @param pRequest
     * @return key manager for the given request
     */
    protected abstract KeyManager getKeyManager(final HttpServletRequest pRequest);
}
