/*
 * Builds form names that carry a fixed marker prefix, so the portal can recognise those forms for
 * form persistence. One overload takes a legacy Jetspeed response and the other a standard
 * RenderResponse. Both put the marker first and make the name unique per portlet by adding the
 * response's namespace. Calls are stateless apart from trace logging.
 */
package com.ibm.wps.portletservice.formpersistence;

import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.prefs.Preferences;

import javax.portlet.RenderResponse;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Service that marks form names for form persistence.
 */
public class FormPersistenceServiceImpl implements FormPersistenceService, com.ibm.portal.portlet.service.formpersistence.FormPersistenceService, PortletServiceProvider {

    private static final String     COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    /**
     * One logger is shared by all instances and used only for entry and exit tracing.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FormPersistenceServiceImpl.class);
    
    /**
     * Marker placed at the very start of every generated form name.
     */
    private static final String MARK = "iscform_";

    /**
     * Constructor for FormPersistenceServiceImpl.
     */
    public FormPersistenceServiceImpl() {
        super();
    }

    public void init(Preferences services) {
        // nothing to do
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.portletservice.formpersistence.FormPersistenceService#markFormName(org.apache.jetspeed.portlet.PortletResponse, java.lang.String)
     */
    public String markFormName(PortletResponse response, String desiredFormName) {
        String method = "markFormName";

        LOGGER.entry(112, method);

        StringBuffer sb = new StringBuffer(200);
        // The legacy response namespaces the whole desired name itself, so the result is the
        // marker followed by encodeNamespace("myForm").
        sb.append(MARK).append(response.encodeNamespace(desiredFormName));
        
        // The exit trace logs the built buffer, which is the same text that is returned.
        LOGGER.exit(112, method, sb);
        
        return sb.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.portletservice.formpersistence.FormPersistenceService#markFormName(javax.portlet.RenderResponse, java.lang.String)
     */
    public String markFormName(RenderResponse response, String desiredFormName) {
        String method = "markFormName";

        LOGGER.entry(112, method);
        
        StringBuffer sb = new StringBuffer(200);
        // The namespace is put in front of the raw name, so a namespace of "ns1_" and the name
        // "myForm" give "iscform_ns1_myForm".
        sb.append(MARK).append(response.getNamespace()).append(desiredFormName);
        
        LOGGER.exit(112, method, sb);
        
        // A null desiredFormName is appended as the text "null" rather than raising an error.
        return sb.toString();
    }


}
