package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.servlet.context.IBMServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.AdminServlet;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.pluto.om.servlet.ServletDefinition;

/**
 * Creates a wrapper servlet for a JSR portlet servlet definition
 */

public class WebAppPreparator
{

    //-- Copyright
    //=================
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    //-- Logger
    // =================
    private static final Logger logger = LogManager.getLogManager().getLogger(WebAppPreparator.class); //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl#createWrapper(javax.servlet.ServletContext)
     */
    static void createWrapperServlet(ServletDefinition sd, ServletContext webAppContext) throws IOException, ServletException
    {
        // since this is a JSR portlet, instead of deploying
        // the servlet from the web.xml, we will create
        // it dynamically and pass in parameters here.
        // the parameter is the servlet OID (for lookups
        // in the portlet service)
        
        StringBuffer servletOID = new StringBuffer();
        // The servlet's ObjectID is written into servletOID as a string, and the wrapper servlet
        // later receives it as its init parameter.
        try
        {
            ((ObjectID.Serializer) SerializationMgr.getSerialization().getStringBufferSerializerFactory(servletOID, false).getSerializer(ObjectID.Serializer.class)).writeObjectID((ObjectID) sd.getId());
        }
        catch (SerializationException ex)
        {
            // The SerializationException becomes an IOException that carries only its message. The
            // caller logs the failure and does not rethrow it.
            throw new IOException(ex.getMessage());
        }
        Properties servletInitParams = new Properties();
        // Under the key "servlet-oid", the wrapper servlet gets the serialized id of the
        // definition it serves.
        servletInitParams.put("servlet-oid", servletOID.toString()); //$NON-NLS-1$
        String servletName = sd.getServletName();
        // The servlet mapping is only available on the IBM interface, so sd must implement it.
        com.ibm.wps.pe.om.definition.ServletDefinition ibmSd = (com.ibm.wps.pe.om.definition.ServletDefinition) sd;
        String servletMapping = ibmSd.getServletMapping(); 
        if (logger.isLogging(110))
        {
            logger.text(110, "createWrapperServlet", 
                        new StringBuffer().append("Creating dynamic wrapper servlet for ").append(servletOID).append(" with ").append(servletName).append(", ").append(servletMapping).toString()); 
        }

        // Dynamic servlet registration requires the WebSphere context type. Any other
        // ServletContext fails here with ClassCastException.
        IBMServletContext context = (IBMServletContext) webAppContext;
        // The wrapper takes the portlet's web.xml servlet name and mapping. ServletDefinitionImpl
        // looks up its RequestDispatcher by that same mapping.
        context.addDynamicServlet(servletName, "com.ibm.wps.pe.pc.std.core.PortletServlet", servletMapping, servletInitParams); //$NON-NLS-1$
    }

    //-- constructor
    private WebAppPreparator()
    {
    }

    /**
     * Registers AdminServlet under a fixed name and mapping with no init parameters, so each
     * context gets at most one distinct admin servlet name.
     */
    static void createAdminServlet(ServletContext context) throws ServletException
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "createWrapperServlet", //$NON-NLS-1$
                    "Creating admin servlet for " + context); //$NON-NLS-1$
        }
        ((IBMServletContext) context).addDynamicServlet("com_ibm_wps_AdminServlet", //$NON-NLS-1$
                AdminServlet.class.getName(), "/com_ibm_wps_AdminServlet", null); //$NON-NLS-1$
    }

    /**
     * the lazyStart configuration parameter. Set to false (disable lazy start) by default.
     */
    private static final boolean lazyStart = Boolean.parseBoolean(
            Config.getParameters().getString("application.lazystart", "false")); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Starts a stopped web application on the fly; only done if the "application.lazystart"
     * configuration parameter is set to true. Starting needs the application server's
     * administration, which this build does not hold: a configured lazy start is logged as failed.
     *
     * @param appName the name of the application to start
     * @return true if the application was started, false otherwise
     */
    static boolean tryStart(String appName)
    {
        if (!lazyStart)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "tryLazyStart", "lazyStart not configured, exiting"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }
        logger.message(100, "tryLazyStart", PortletContainerMessages.ERROR_DURING_LAZY_APP_START_1, //$NON-NLS-1$
                new Object[] { appName }, new UnsupportedOperationException("No application server administration"));
        return false;
    }

}
