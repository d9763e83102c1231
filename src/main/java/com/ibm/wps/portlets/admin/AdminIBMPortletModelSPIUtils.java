/*
 * Finds what the user has selected in the portal for the current request: the navigation node, its
 * content node, and the current portlet window. getCurrentSelection builds on
 * getCurrentNavigationSelection, which looks up the navigation selection model home through JNDI
 * and keeps its provider in a static field shared by all callers. getCurrentPortletWinodw instead
 * asks the portlet context for the portlet model provider on every call. Caught failures are
 * logged and turned into a null result rather than rethrown, so callers must handle null.
 */
package com.ibm.wps.portlets.admin;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.ibmportlet.service.model.PortletModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * IBM Portlet API compliant utility class, provides methods for interaction with IBM portal SPI model for admin portlet.
 */
public class AdminIBMPortletModelSPIUtils {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //Instance of the Logger to log messages.
    private static final Logger logger = LogManager.getLogManager().getLogger(AdminIBMPortletModelSPIUtils.class);

    /**
     * Set on the first call whose JNDI lookup returns a home, then reused by every later call; if
     * no home is found it stays null and the lookup is tried again next time.
     */
    private static NavigationSelectionModelProvider nsmProvider = null;
    
    /**
     * Gets current <code>NavigationNode</code> selected by users.
     *
     * @param  request  Portlet request.
     * @param  response Portlet response.
     * @return the <code>NavigationNode</code> selected by user.
     */
    public static NavigationNode getCurrentNavigationSelection(PortletRequest request, PortletResponse response) {
        // Stays null when the lookup fails, no provider is available, or the model throws, so null
        // is the single failure signal for callers.
        NavigationNode nav = null;
        
        try {
            // The JNDI lookup runs only while nothing is cached, which keeps it off the path of
            // later requests.
            if(nsmProvider == null) {
                NavigationSelectionModelHome home =
                    (NavigationSelectionModelHome) new InitialContext().lookup("portal:service/model/NavigationSelectionModel");
                
                if(home != null) {
                    nsmProvider = home.getNavigationSelectionModelProvider();
                }
            }
            
            if(nsmProvider != null) {
                // Only the provider is cached; the selection model is fetched for each request and
                // response pair because the selected node differs per request.
                nav = (com.ibm.portal.navigation.NavigationNode) nsmProvider.getNavigationSelectionModel(request, response).getSelectedNode();
            }
        } catch (NamingException ne) {
            if(logger.isLogging(111)) {
                logger.text(111, "getCurrentNavigationSelection", "NamingException:" + ne);
            }
        } catch (com.ibm.portal.ModelException me) {
            if(logger.isLogging(111)) {
                logger.text(111, "getCurrentNavigationSelection", "ModelException:" + me);
            }
        }

        // The exit trace records the returned node, including null, which helps tell an empty
        // selection from a normal result.
        if(logger.isLogging(111)) {
            logger.exit(111, "getCurrentNavigationSelection", nav);
        }

        return nav;
    }

    /**
     * Gets current ContentNode selected by users.
     *
     * @param  request  Portlet request.
     * @param  response Portlet response.
     * @return the <code>ContentNode</code> selected by user.
     */
    public static ContentNode getCurrentSelection(PortletRequest request, PortletResponse response) {
        ContentNode node = null;
        
        // A null navigation node, whether from a failure or no selection, yields a null content
        // node.
        NavigationNode nav = getCurrentNavigationSelection(request, response);

        if(nav != null) {
            node = nav.getContentNode();
        }

        if(logger.isLogging(111)) {
            logger.exit(111, "getCurrentSelection", node);
        }

        return node;
    }

    /**
     * Gets current portlet window.
     *
     * @param  context  PorletContext.
     * @param  request  Portlet request.
     * @param  response Portlet response.
     * @return the current <code>PortletWindow</code> selected by user.
     */
    public static PortletWindow getCurrentPortletWinodw(PortletContext context,
            PortletRequest request, PortletResponse response) {
        PortletWindow pw = null;
        
        try {
            // Unlike nsmProvider, this provider is requested from the portlet context on every
            // call and never cached.
            PortletModelProvider pwmodelProvider = (PortletModelProvider) context
                .getService(PortletModelProvider.class);
            
            // If the context returns no provider, pw stays null and the method returns null
            // without logging a message.
            if (pwmodelProvider != null) {
                pw = pwmodelProvider.getCurrentPortletWindow(request);
            }
        } catch (ModelException me) {
            if(logger.isLogging(111)) {
                logger.text(111, "getCurrentPortletWindow", "ModelException:" + me);
            }
        } catch (PortletServiceUnavailableException pu) {
            if(logger.isLogging(111)) {
                logger.text(111, "getCurrentPortletWindow", "PortletServiceUnavailableException:" + pu);
            }
        } catch (PortletServiceNotFoundException pn) {
            if(logger.isLogging(111)) {
                logger.text(111, "getCurrentPortletWindow", "PortletServiceNotFoundException:" + pn);
            }
        }

        if(logger.isLogging(111)) {
            logger.exit(111, "getCurrentPortletWinodw", pw);
        }

        return pw;
    }
}
