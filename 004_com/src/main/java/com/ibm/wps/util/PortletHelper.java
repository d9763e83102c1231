/*
 * Answers two yes/no questions about a portlet identified by an object ID: whether it supports a
 * given mode for the markup of the current client, and whether it supports a given window state.
 * Both methods look the portlet definition up in the portlet registry and inspect its servlet
 * definition. Both return false when either definition is missing or the servlet definition is
 * inactive.
 */
package com.ibm.wps.util;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ServletDefinition;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * This portlet helper class takes care of some common actions around portlets.
 */
public class PortletHelper 
{



    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";



    /**
     * Shared by both methods; entry and exit tracing runs only when level 112 is enabled, so the
     * argument arrays are not built otherwise.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( PortletHelper.class );






    /**
     * Determines if a portlet with pid supports mode, respecting the actual markup
     * language of the request.
     *
     * Returns false if the portlet definition is not active; checkForActive is not evaluated.
     */
    public static boolean supportsMode(com.ibm.portal.ObjectID pid,
                                       Portlet.Mode mode,
                                       HttpServletRequest request,
                                       boolean checkForActive)
    {
        if( logger.isLogging( 112 ) ) {
            logger.entry( 112, "supportsMode", new Object[]{ pid, mode, request, new Boolean( checkForActive ) } );
        }



        // The client's markup name picks which content type of the servlet definition is consulted
        // for mode support.
        Client client = RunData.from(request).getClient();
        ServletDefinition sd = null;
        boolean result = false;

        // A null definition leaves sd null, so the result falls through as false.
        PortletDefinition pd = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(pid);
        if (pd != null)
        {
            sd = (ServletDefinition)pd.getServletDefinition();
        }

        boolean response = false;

        if (sd != null)
        {
            // If the portlet declares no content type for this markup (for example, it only
            // declares one markup and the client uses another), response stays false.
            ContentType ct = sd.getContentTypeSet().findByContentType(client.getMarkupName());
            if (ct != null)
            {
                response = ct.supportsPortletMode(mode);
            }

            // Checked after the support test so that an inactive definition overrides a true
            // result.
            if (!sd.isActive())
            {
                response = false;
            }
        }

        if( logger.isLogging( 112 ) ) {
            logger.exit( 112, "supportsMode", new Boolean(response) );
        }

        return response;
    }

    /**
     * Determines if a portlet with pid supports the specified state.
     *
     * Returns false if the portlet definition is not active; checkForActive is not evaluated.
     */
    public static boolean supportsState(com.ibm.portal.ObjectID pid,
                                        PortletWindow.State state,
                                        HttpServletRequest request,
                                        boolean checkForActive)
    {
        if( logger.isLogging( 112 ) ) {
            logger.entry( 112, "supportsState", new Object[]{ pid, state, request, new Boolean( checkForActive ) } );
        }


        ServletDefinition sd = null;


        boolean result = false;

        // Same registry lookup as in supportsMode; no client or markup is needed here.
        PortletDefinition pd = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(pid);
        if (pd != null)
        {
            sd = (ServletDefinition)pd.getServletDefinition();
        }

        boolean response = false;

        if (sd != null)
        {
            // Unlike modes, state support is asked of the servlet definition as a whole, not per
            // content type.
            response = sd.supportsState(state);

            // As in supportsMode, inactivity forces false regardless of state support.
            if (!sd.isActive())
            {
                response = false;
            }
        }

        if( logger.isLogging( 112 ) ) {
            logger.exit( 112, "supportsState", new Boolean(response) );
        }

        return response;
    }
}

// eof
