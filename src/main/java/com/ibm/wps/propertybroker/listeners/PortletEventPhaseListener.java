package com.ibm.wps.propertybroker.listeners;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.propertybroker.exceptions.PropertyBrokerContainerInvocationException;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.propertybroker.common.pagecontext.PortletAndPageContextDataAccessor;
import com.ibm.wps.propertybroker.common.utils.state.StateHelper;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Around the event phase of local invocations, this delivers page context to standard portlets
 * through a context-delivery action. Afterwards it clears that context if it is unchanged, and
 * redirects when cross-page support asks for it.
 */
public class PortletEventPhaseListener implements PortletEventPhaseEventListener {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletEventPhaseListener.class);

    private final CrossPageSupport crossPageSupport = PropertyBrokerEnvironmentFactory.createCrossPageSupport();
    private final InternalAccessUtils intAccessUtils = PropertyBrokerEnvironmentFactory.createInternalAccessUtils();
    /**
     * Carries the delivery time from setupPageContextDelivery to cleanupPageContext within one
     * request.
     */
    private static final String RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY = "com.ibm.wps.propertybroker.retrievedPageContext.timestamp"; 
    
    public void beginEventPhase(HttpServletRequest request, HttpServletResponse response) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "beginEventPhase", new Object[] { request, response });
        }

        // A container failure during delivery is logged and the event phase goes on.
        if (isRequestValidLocalInvocation(request)) {            
            try {
                setupPageContextDelivery(request, response);
            } catch (PropertyBrokerContainerInvocationException e) {
                cLogger.message(100, "beginEventPhase", PropertyBrokerMessages.EXCEPTION_INVOKING_CONTAINER_0, e);
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "beginEventPhase");
        }
    }

    public void endEventPhase(HttpServletRequest request, HttpServletResponse response) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "endEventPhase", new Object[] { request, response });
        }

        if (isRequestValidLocalInvocation(request)) {
            // Cleanup runs before the redirect and always removes the timestamp attribute.
            cleanupPageContext(request, response);

            // check if we redirect
            if (crossPageSupport.isShouldRedirect()) {
                // redirect occurs
                // get the redirect page id from the request
                ObjectID redirectPageId = (ObjectID) request.getAttribute("com.ibm.wps.propertybroker.xp.redirectpageid");

                // A redirect needs both the flag and a page id attribute. With the flag but no id,
                // no redirect is sent.
                if (redirectPageId != null) {
                    // determine the URL
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "endEventPhase", "construct redirect url for target page " + redirectPageId
                                + " and redirect");
                    }

                    StateHelper.sendRedirect(request, response, StateHelper.constructPageURL(request, redirectPageId));
                }
            }

        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "endEventPhase");
        }
    }

    /**
     * Determines if a request is a local invocation. 
     * 
     * @param request				the current request
     * @return						true if the request is a local invocation
     */
    private boolean isRequestValidLocalInvocation(HttpServletRequest request) {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "isRequestValidLocalInvocation");
        }
        boolean isLocalInvocation = false;
        
        // A null request counts as not local.
        if (request != null) {
	        if (intAccessUtils.isInvocationLocal(request)) {
	        	isLocalInvocation = true;
	        }
        }
        
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "isRequestValidLocalInvocation", isLocalInvocation);
        }
        return isLocalInvocation;
    }

    /** 
     * Triggers the context delivery action on the standard portlets of the current page
     * 
     * @param request				the current request
     * @param response				the current response
     * @throws PropertyBrokerContainerInvocationException 
     */
    private void setupPageContextDelivery(HttpServletRequest request, HttpServletResponse response) throws PropertyBrokerContainerInvocationException {

        // See if there is page context to pass on
        PropertyValue[] values = PortletAndPageContextDataAccessor.retrievePageContext(request, true);
        PortletContainer container = PortletContainerMgr.getContainer();

        // If there is no page context, check for portlet page context        
        if (values == null || values.length == 0) {
            if (cLogger.isLogging(112)) {
                cLogger.exit(112, "setupPageContextDelivery", "No page context, checking for portlet page context...");
            }
            
            // If there's no portlet page context data at all, leave
            if (!PortletAndPageContextDataAccessor.doesPortletPageContextDataExist(request)) {
                // Neither page context nor portlet page context exists, so nothing is delivered.
                return;
            }
            
            // OK, there is some portlet page context to deliver. We need to do it;
            // but just for the standard portlets 
            
            // get the standard portlets that appear on this page.
            PortletWindow[] standardWindows = intAccessUtils.getStandardPortletWindowsOnPage(request);

            // if no standard portlets, portlet page context cannot be delivered
            if (standardWindows == null || standardWindows.length == 0) { 
                // log it
                if (cLogger.isLogging(112)) {
                    cLogger.exit(112, "setupPageContextDelivery", "No standard portlets on page");
                }
                return;
            }
            
            // invoke the call back one by one, and triggers the page context data delivery 
            for (int i = 0; i < standardWindows.length; ++i) {
             
                // skip portlets that have no portlet page context
                if (PortletAndPageContextDataAccessor.retrievePortletPageContext(request, standardWindows[i].getObjectID()) == null) {
                    // Only windows with their own portlet page context receive the action.
                    continue;
                }
                
                //  setup an action information adapter for this action
                ActionInformationAdapter actformation = new ActionInformationAdapter(standardWindows[i]);
                String actionResourceID = "c2a-d-ctx-a";
                actformation.setAttribute("com.ibm.portal.propertybroker.action", actionResourceID);           
                // Actions run one window at a time. An exception stops the remaining windows and
                // is logged by beginEventPhase.
                container.triggerPortletAction(request, response, actformation, false);
            }

            // No timestamp is recorded on this path, so cleanupPageContext never clears portlet
            // page context.
            return;      
        }

        // There is some page context. Get all the portlets on this page and
        // if there are standard portlets, triggers the context delivery to the portlet
        PortletWindow[] standardPortletwindows = intAccessUtils.getStandardPortletWindowsOnPage(request);
            
        // The timestamp is set only when standard windows exist. Page context on a page without
        // them is therefore never cleared here.
        if ((standardPortletwindows != null) && (standardPortletwindows.length > 0)) {
	        // get the timestamp and set it as an request attribute
	        // the timestamp will be used at a later stage to verify if the data has been changed
	        TimeService ts = (TimeService) ServiceManager.getService(TimeService.class, true);
	        // Taken before any action runs. If the context's last-update time ends up later than
	        // this, cleanup keeps it.
	        long currentTimestamp = ts.getCurrentTime();
	        request.setAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY, new Long(currentTimestamp));
	
	        
	        // setup an action information adapter for this action
	        for (int i = 0; i < standardPortletwindows.length; ++i) { 
	                ActionInformationAdapter mai = new ActionInformationAdapter(standardPortletwindows[i]);
	                String actionResourceID = "c2a-d-ctx-a";
	                mai.setAttribute("com.ibm.portal.propertybroker.action", actionResourceID);
	                container.triggerPortletAction(request, response, mai, false);
	        }
        }
    }


    /**
     * Cleanup the page context - only if it has not changed since retrieval
     */
    private void cleanupPageContext(HttpServletRequest request, HttpServletResponse response) {
        // get the last update value from the request attribute
        Long lastUpdateValue = (Long)request.getAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY);
        
        // Without the attribute, no page context was delivered in this request, so nothing is
        // cleared.
        if (lastUpdateValue != null) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "cleanupPageContext", "Context was delivered during current request. Will check if removal is required.");
            }
            
            // get the latest update time stamp of the page context
            Long lastUpdateTimestamp = PortletAndPageContextDataAccessor.getLastUpdateTime(request);
            
            if (lastUpdateTimestamp != null) {            
                // Equal times count as unchanged. Retrieved at 1000 and last updated at 1000 gives
                // a clear; retrieved at 1000 and updated at 1005 keeps the context.
                if (lastUpdateValue >= lastUpdateTimestamp) {
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "cleanupPageContext", "Clearing context as it was not updated since last retrieve");
                    }
                    PortletAndPageContextDataAccessor.clearPageContext(request, true);
                }
                else {
                    if (cLogger.isLogging(112)) {
                        cLogger.text(112, "cleanupPageContext", "Not clearing context as it was updated since last retrieve");
                    }
                }
            }
            else {
                // A null last-update time is only traced, and nothing is cleared.
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "cleanupPageContext", "Context update timestamp is null. Another thread has cleaned out the context.");
                }
            }
            
        }
        else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "cleanupPageContext", "Did not deliver context in current request. Nothing to clear.");
            }
        }
        // Either way, remove the attribute from the request
        request.removeAttribute(RETRIEVED_PAGE_CONTEXT_TIMESTAMP_KEY);
    }
}
