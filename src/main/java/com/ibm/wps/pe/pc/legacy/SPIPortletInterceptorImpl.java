/*
 * Prepares legacy portlet requests, events and login state before a portlet servlet is serviced,
 * then delivers events to whichever listener interfaces that servlet implements. Both public entry
 * points read the Integer "METHOD_ID" thread attribute to choose a branch. They share all per-call
 * data through ThreadAttributesManager: the portlet request and response, the action, message and
 * window events, the settings vector, and the menu request, response and tree. preService attaches
 * the servlet and the current HttpServletRequest to the stored events that handleEvents later
 * passes to listeners, and it can overwrite METHOD_ID with 299. Per-user login state is kept in a
 * PortletSessionTable stored in the HTTP session.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.legacy.event.EventImpl;
import com.ibm.wps.pe.pc.legacy.event.MessageEventImpl;
import com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl;
import com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl;
import com.ibm.wps.pe.pc.legacy.event.WindowEventImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portlet.event.EventPhaseListener;
import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuProvider;
import com.ibm.wps.portlet.menu.MenuTree;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.jetspeed.portlet.event.WindowListener;

/**
 * Prepares the legacy portlet request, response and events before the portlet
 * is serviced and dispatches events to the listeners the portlet implements.
 */
public class SPIPortletInterceptorImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Ltd, " + //$NON-NLS-1$
            "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Ltd. 2001, 2005 - " + //$NON-NLS-1$
            "All Rights reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with " + //$NON-NLS-1$
            "Example Ltd."; //$NON-NLS-1$

    /**
     * One logger shared by all instances and by the nested menu context; most trace calls first
     * check isLogging(112), so their message arguments are only built when that level is on.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SPIPortletInterceptorImpl.class);

    /**
     * Cast to Portlet whenever preService attaches it to an event, so it must be a Portlet
     * instance or a ClassCastException is thrown as soon as an event is found. handleEvents
     * ignores this field and uses its own servlet parameter.
     */
    private HttpServlet servlet;

    /**
     * A single static instance serves every thread; it holds no state and reads the thread
     * attributes on each call, so each thread sees only its own menu request and response.
     */
    private static final MenuContext menuContext = new MenuContextOnTAM();

    /**
     * Creates an interceptor for the given portlet servlet.
     * 
     * @param servlet
     */
    public SPIPortletInterceptorImpl(HttpServlet servlet) {
        this.servlet = servlet;
    }

    /**
     * The METHOD_ID thread attribute must be set to an Integer before this is called; if it is
     * missing, unboxing it throws NullPointerException. When no PORTLETREQUEST thread attribute
     * exists, the method only traces and returns without preparing anything.
     */
    public void preService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Read once so the entry and exit traces of one call agree even if the log level changes
        // in between.
        boolean tracing = logger.isLogging(112);
        
        if (tracing) {
            logger.entry(112, "preService", new Object[] {request, response} ); //$NON-NLS-1$
        }

        // get the session
        HttpSession httpSession = request.getSession(false);

        // use the thread attributes to delegate processing
        int methodId = ((Integer) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID")).intValue();

        // use the thread attributes to pass in the PortletRequest

        PortletRequest threadPortletRequest = (PortletRequest) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");

        // These stay null when the thread carries no portlet request, and the null request then
        // skips all method-specific preparation below.
        PortletRequestImpl portletRequest = null;
        PortletResponseImpl portletResponse = null;

        // The thread attribute is read again and unwrapped through PortletUtils; the internal
        // request must be a PortletRequestImpl, or the cast fails.
        if (threadPortletRequest != null) {
            InternalPortletRequest internalRequest = PortletUtils
                    .getInternalRequest((PortletRequest) ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST"));
            // Update PortletRequest with HttpServletRequest
            portletRequest = (PortletRequestImpl) internalRequest;
            // Rebinds the wrapper to the HttpServletRequest of this dispatch, so calls on the
            // portlet request reflect the current servlet request.
            portletRequest.setRequest(request);
        }
        
        // Everything below needs the portlet request, because its session and window drive the
        // later steps.
        if (portletRequest != null) {
            PortletResponse threadPortletResponse = (PortletResponse) ThreadAttributesManager.
            											getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETRESPONSE");
            // The response is optional; without it only the request side is updated.
            if (threadPortletResponse != null) {
	            InternalPortletResponse internalResponse = PortletUtils
	            											.getInternalResponse(threadPortletResponse);
	            // Update PortletResponse with HttpServletResponse
	            portletResponse = (PortletResponseImpl) internalResponse;
	            // Binds the current HttpServletResponse into the portlet response wrapper, just as
	            // the request was rebound above.
	            portletResponse.setResponse(response);
            }

            // assign the portlet to the events
            if (methodId == 200) {
                if (tracing) {
                    logger.text(112, "preService", "perform ActionEvent preparation");
                }

                // Method id 200 selects action preparation; the event was stored in the thread
                // attributes before this call.
                ActionEventImpl actionEvent = (ActionEventImpl) ThreadAttributesManager.
                									getAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent");
                // A missing action event is only traced, and the call still goes on to the window
                // and session steps below.
                if (actionEvent != null) {
                    InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(actionEvent
                            .getRequest());

                    // Update PortletRequest with HttpServletRequest
                    PortletRequestImpl pR = (PortletRequestImpl) internalRequest;
                    // The request held by the event is unwrapped and rebound on its own, apart
                    // from the thread's request, so the event also sees the current servlet
                    // request.
                    pR.setRequest(request);

                    try {
                        // The session comes from getSession(false), so it can be null here when no
                        // HTTP session exists yet.
                        actionEvent.resolveActionReference(httpSession);
                    } catch (IllegalStateException ex) {
                        logger.message( 100, "preService", 
                        			PortletContainerMessages.COULD_NOT_FIND_PORTLET_ACTION_0 );

                        // the action could not be resolved; the problem has been
                        // logged, so mark the invocation as ignored and let the
                        // container continue processing
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID", new Integer(
                                299));
                        // Returning here also skips the beginPage, service and login steps below
                        // and the exit trace.
                        return;
                    }

                    // The portlet is attached only after the action reference resolved.
                    actionEvent.setPortlet((Portlet) servlet);

                    if (tracing) {
                        logger.text(112, "preService", "action event generated: " + actionEvent);
                    }
                } else {
                    if (tracing) {
                        logger.text(112, "preService", "no action event found!");
                    }
                }
            } else if (methodId == 202) {
                if (tracing) {
                    logger.text(112, "preService", "perform MessageEvent preparation");
                }

                MessageEventImpl messageEvent = (MessageEventImpl) ThreadAttributesManager.
                									getAttribute("org.apache.jetspeed.portlet.Portlet.MessageEvent");
                if (messageEvent != null) {
                    // The status is set before the portlet is attached and the request rebound;
                    // handleEvents later passes this same event object to the MessageListener.
                    messageEvent.setMessageStatus(1001);
                    messageEvent.setPortlet((Portlet) servlet);

                    InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(messageEvent
                            .getRequest());

                    // Update PortletRequest with HttpServletRequest
                    PortletRequestImpl pR = (PortletRequestImpl) internalRequest;
                    pR.setRequest(request);
                }
            } else if (methodId == 204) {
                if (tracing) {
                    logger.text(112, "preService", "perform WindowEvent preparation");
                }

                WindowEventImpl windowEvent = (WindowEventImpl) ThreadAttributesManager.
                									getAttribute("org.apache.jetspeed.portlet.Portlet.WindowEvent");
                if (windowEvent != null) {
                    // Window events get the same treatment as message events: the servlet is
                    // attached and the event's own request is rebound to the current
                    // HttpServletRequest.
                    windowEvent.setPortlet((Portlet) servlet);

                    InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(windowEvent
                            .getRequest());

                    // Update PortletRequest with HttpServletRequest
                    PortletRequestImpl pR = (PortletRequestImpl) internalRequest;
                    pR.setRequest(request);
                }
            }

            // The portlet session may be null; the login branch then falls back to
            // getPortletSession.
            PortletSession portletSession = portletRequest.getPortletSessionSpecial();
            PortletWindow portletWindow = portletRequest.getPortletWindow();

            // For beginPage (id 118), stored portlet actions are cleared, and a flag keyed by the
            // window id is set. For window id W the key is "PC_PRIVATE_DELETE_W", which the
            // service branch checks so the same window is not cleared twice on one thread.
            if (methodId == 118) {
                if (tracing) {
                    logger.text(112, "preService", "portlet beginPage method preparation");
                }

                // Uses the HttpServletRequest held by the portlet request together with the
                // response passed to this method.
                PortletActionManager.clearPortletActions(portletRequest.getHttpServletRequest(),
                        response, portletWindow, portletSession);

                // This class never removes the flag, so it stays for as long as the thread
                // attributes do.
                ThreadAttributesManager.setAttribute("PC_PRIVATE_DELETE_" + portletWindow.getId(),
                        Boolean.TRUE);
            }

            // For service (id 120), actions are cleared here only when no beginPage for this
            // window has already cleared them.
            if (methodId == 120) {
                if (tracing) {
                    logger.text(112, "preService", "portlet service method preparation");
                }

                // only manage PortletAction Objects if they haven't been
                // deleted during a beginPage
                if (ThreadAttributesManager
                        .getAttribute("PC_PRIVATE_DELETE_" + portletWindow.getId()) == null) {

                    // Same call as in the beginPage branch, reached only when the flag for this
                    // window id is absent.
                    PortletActionManager.clearPortletActions(portletRequest.getHttpServletRequest(),
                            response, portletWindow, portletSession);
                }
            }

            // Login (id 115) lets a portlet entity log in only once per HTTP session, using the
            // table stored in that session.
            if (methodId == 115) {
				if (tracing) {
					logger.text(112, "preService", "portlet login method preparation");
				}
				// getSession(true) creates the HTTP session if none exists, so the login table
				// always has a session to live in.
				if (request.getSession(true) != null) {
					if (portletSession == null) {
						portletSession = portletRequest.getPortletSession();
					}
				
					// The table is created and stored in the session on first use.
					PortletSessionTable table = PortletSessionTable
							.getFromSession(request.getSession(true));
					// Locking the table makes the check and the mark one step. If two login
					// requests for entity P run at once, the first marks P, and the second finds P
					// logged in and has its METHOD_ID set to 299.
					synchronized (table) {
					if (table.isPortletLoggedIn(portletWindow.getPortletEntity())) {
						// Writes the same value 299 that a failed action resolution writes above.
						ThreadAttributesManager.setAttribute(
								"org.apache.jetspeed.portlet.Portlet.METHOD_ID", new Integer(
										299));
					} else {
						// Records the entity, its definition id and its session scope, so later
						// login calls for it take the branch above.
						table.setPortletLoggedIn(portletWindow.getPortletEntity());
					}
					}
				}
			}

        }
        
        if (tracing) {
            logger.exit(112, "preService"); //$NON-NLS-1$
        }

        return;
    }

    /**
     * Delivers the prepared event to the servlet passed in, only when that servlet implements the
     * matching listener; otherwise nothing is called. Method ids not handled by any branch only
     * produce trace output.
     */
    @SuppressWarnings("unchecked")
    public void handleEvents(HttpServlet servlet, HttpServletRequest request) throws IOException, PortletException {            
        if (logger.isLogging(112)) {
            logger.entry(112, "handleEvents", new Object[] {servlet, request} ); //$NON-NLS-1$
        }

        // use the thread attributes to delegate processing
        int methodId = ((Integer) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID")).intValue();

        // Ids 206 and 208 carry a vector of settings events rather than a single event, so they
        // are handled before the shared portlet request is read.
        if (methodId == 206) {
            if (logger.isLogging(112)) {
                logger.text(112, "handleEvents", "handle PortletSettingsEvent");
            }

            if (servlet instanceof PortletSettingsAttributesListener) {
                PortletSettingsAttributesListener portlet = (PortletSettingsAttributesListener) servlet;

                // When the servlet is a listener, the settings vector must be present or size()
                // throws NullPointerException. Every element must be a
                // PortletSettingsAttributeEventImpl, and the events are delivered in vector order.
                Vector settings = (Vector) ThreadAttributesManager
                        .getAttribute("com.ibm.wps.portletcontainer.invoker.settings");
                for (int i = 0; i < settings.size(); i++) {
                    PortletSettingsAttributeEventImpl event = (PortletSettingsAttributeEventImpl) settings
                            .get(i);

                    // Type 1 calls attributeAdded, 2 calls attributeReplaced and 3 calls
                    // attributeRemoved; any other type is skipped without a log entry.
                    switch (event.getType()) {
                    case 1:
                        portlet.attributeAdded(event);
                        break;
                    case 2:
                        portlet.attributeReplaced(event);
                        break;
                    case 3:
                        portlet.attributeRemoved(event);
                        break;
                    default:
                        break;
                    }
                }
            }
        } else if (methodId == 208) {
            if (logger.isLogging(112)) {
                logger.text(112, "handleEvents",
                        "handle PortletApplicationSettingsEvent");
            }

            if (servlet instanceof PortletApplicationSettingsAttributesListener) {
                PortletApplicationSettingsAttributesListener portlet = (PortletApplicationSettingsAttributesListener) servlet;

                // Read from the same thread attribute key as the portlet settings branch; here
                // every element must be a PortletApplicationSettingsAttributeEventImpl.
                Vector settings = (Vector) ThreadAttributesManager
                        .getAttribute("com.ibm.wps.portletcontainer.invoker.settings");
                for (int i = 0; i < settings.size(); i++) {
                    PortletApplicationSettingsAttributeEventImpl event = (PortletApplicationSettingsAttributeEventImpl) settings
                            .get(i);

                    switch (event.getType()) {
                    case 1:
                        portlet.attributeAdded(event);
                        break;
                    case 2:
                        portlet.attributeReplaced(event);
                        break;
                    case 3:
                        portlet.attributeRemoved(event);
                        break;
                    default:
                        break;
                    }
                }
            }
        } else {
            // Get PortletRequest
            PortletRequest portletRequest = (PortletRequest) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");

            // Ids outside the cases below match no case and do nothing.
            switch (methodId) {
            case 200: {
                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle ActionEvent");
                }

                if (servlet instanceof ActionListener) {
                    // The event comes from the thread attributes and must be an EventImpl, because
                    // the thread's portlet request is set on it before the listener runs.
                    ActionEvent actionEvent = (ActionEvent) ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent");
                    // Add portlet request
                    ((EventImpl) actionEvent).setRequest(portletRequest);

                    // pass the event to the listener
                    ((ActionListener) servlet).actionPerformed(actionEvent);
                }
                break;
            }
            case 202: {
                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle MessageEvent");
                }

                if (servlet instanceof MessageListener) {
                    // Same pattern as the action case: the thread's portlet request is set on the
                    // event before messageReceived is called.
                    MessageEvent messageEvent = (MessageEvent) ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.MessageEvent");
                    // Add portlet request
                    ((EventImpl) messageEvent).setRequest(portletRequest);

                    // pass the event to the listener
                    ((MessageListener) servlet).messageReceived(messageEvent);
                }
                break;
            }
            case 204: {
                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle WindowEvent");
                }

                if (servlet instanceof WindowListener) {
                    // Same pattern again; the event id then chooses the WindowListener callback.
                    WindowEvent windowEvent = (WindowEvent) ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.WindowEvent");
                    // Add portlet request
                    ((EventImpl) windowEvent).setRequest(portletRequest);

                    // pass the event to the listener
                    switch (windowEvent.getEventId()) {
                    // Id 1007 goes to windowClosed, 1001 to windowDetached, 1004 to
                    // windowMaximized, 1005 to windowMinimized and 1006 to windowRestored.
                    case 1007:
                        ((WindowListener) servlet).windowClosed(windowEvent);
                        break;
                    case 1001:
                        ((WindowListener) servlet).windowDetached(windowEvent);
                        break;
                    case 1004:
                        ((WindowListener) servlet).windowMaximized(windowEvent);
                        break;
                    case 1005:
                        ((WindowListener) servlet).windowMinimized(windowEvent);
                        break;
                    case 1006:
                        ((WindowListener) servlet).windowRestored(windowEvent);
                        break;
                    default:
                        // Unmatched window event ids reach no callback; they are logged at level
                        // 100 together with the event.
                        logger.message( 100, "handleEvents", 
                    				PortletContainerMessages.UNABLE_TO_HANDLE_WINDOW_EVENT_1,
                    				new Object[] {windowEvent} );
                    }
                }
                break;
            }
            case 220: {

                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle PortletQueryMenus");
                }

                if (servlet instanceof MenuProvider) {
                    // This trace is not guarded by isLogging, so both context getters always run
                    // first. A missing MENU_REQUEST or MENU_RESPONSE attribute therefore throws
                    // IllegalStateException here, before getMenu is called.
                    logger.text(110,
                            "handleEvents", "FMN: Before getMenu(): From Context: " +   
                            "PortletRequest: {0}; " +  
                            "PortletResponse: {1}",
                            new Object[] {menuContext.getPortletRequest(), menuContext.getPortletResponse()});

                    // The provider receives the shared thread-backed context rather than the
                    // portlet request read above.
                    MenuTree te = ((MenuProvider) servlet).getMenu(menuContext);

                    // The tree is stored whatever getMenu returns, including null, so later code
                    // on this thread can read it from the thread attributes.
                    ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_TREE", te);
                }
                break;
            }
            case 230: {
                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle portlet beginEventPhase");
                }

                // The begin and end event phase callbacks receive the thread's portlet request,
                // which is null if the PORTLETREQUEST attribute was never set.
                if (servlet instanceof EventPhaseListener) {
                    ((EventPhaseListener)servlet).beginEventPhase(portletRequest);
                }
                break;
            }
            case 231: {
                if (logger.isLogging(112)) {
                    logger.text(112, "handleEvents", "handle portlet endEventPhase");
                }

                if (servlet instanceof EventPhaseListener) {
                    ((EventPhaseListener)servlet).endEventPhase(portletRequest);
                }
                break;
            }
                
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "handleEvents"); 
        }
    }

    /**
     * Menu context that reads the menu request and response from the thread
     * attributes.
     */
    private static class MenuContextOnTAM implements MenuContext {
        /**
         * Throws IllegalStateException when the MENU_REQUEST thread attribute is absent; a null
         * request is never returned.
         */
        public PortletRequest getPortletRequest() {
            if (logger.isLogging(112)) {
                logger.entry(112, "getPortletRequest"); //$NON-NLS-1$
            }

            PortletRequest request = (PortletRequest) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST");

            if (request == null) {
                throw new IllegalStateException(
                        "Did not call beginPortletMenuTree after last endPortletMenuTree."); //$NON-NLS-1$
            }

            if (logger.isLogging(112)) {
                logger.exit(112, "getPortletRequest", request); //$NON-NLS-1$
            }

            return request;
        }

        /**
         * Mirrors getPortletRequest for the MENU_RESPONSE attribute, throwing the same exception
         * when it is absent.
         */
        public PortletResponse getPortletResponse() {
            if (logger.isLogging(112)) {
                logger.entry(112, "getPortletResponse"); //$NON-NLS-1$
            }

            PortletResponse response = (PortletResponse) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE");

            if (response == null) {
                throw new IllegalStateException(
                        "Did not call beginPortletMenuTree after last endPortletMenuTree."); //$NON-NLS-1$
            }

            if (logger.isLogging(112)) {
                logger.exit(112, "getPortletRequest", response); //$NON-NLS-1$
            }

            return response;
        }
    }

    /**
     * Login state for one HTTP session, stored under key. One map goes from portlet entity id to
     * portlet definition id; the other goes from session scope id to a list of the logged-in
     * entity ids in that scope. It is Serializable so it can be kept as a session attribute.
     */
    public static class PortletSessionTable implements Serializable{
       
        public static final String key = "com.ibm.wps.pe.pc.legacy.portletSessionTable";
    
        private HashMap portletsLoggedInPid = new HashMap();
        private  HashMap portletsLoggedInKeyAiid = new HashMap();
        
        /**
         * On first use the table is created and stored in the session, and later calls get that
         * stored instance back.
         */
        public static PortletSessionTable getFromSession(HttpSession httpSession) {
            PortletSessionTable table = (PortletSessionTable)httpSession.getAttribute(key);
            if (table == null) {
                table = new PortletSessionTable();
                httpSession.setAttribute(key, table);
            }
            return table;
        }
        
        /**
         * Records the definition id under the entity id and appends the entity id to the list for
         * its session scope, creating the list when needed. Calling it twice for entity P in scope
         * A leaves P once in the first map but [P, P] in the list.
         */
        public synchronized void setPortletLoggedIn(PortletEntity portletEntity) {
            
                portletsLoggedInPid.put(portletEntity.getId(), portletEntity.getPortletDefinition().getId());
                
                // The session scope is the key for the application-instance map, so
                // setPortletLoggedOut must be given this same id to find the list.
                ObjectID sessionScope = portletEntity.getSessionScope();
                ArrayList allPortletInstancesInApplicationInstance = (ArrayList) portletsLoggedInKeyAiid
                        .get(sessionScope);
                if (allPortletInstancesInApplicationInstance == null) {
                    allPortletInstancesInApplicationInstance = new ArrayList();
                    portletsLoggedInKeyAiid.put(sessionScope, allPortletInstancesInApplicationInstance);
                }

                allPortletInstancesInApplicationInstance.add(portletEntity.getId());
        
        }
        
        
            /**
             * Both ids come from the caller; an aiid other than the scope used at login leaves
             * that scope's list untouched.
             */
            public synchronized void setPortletLoggedOut(ObjectID piid, ObjectID aiid) {

                portletsLoggedInPid.remove(piid);

                // once the portlet is no longer logged in, the
                // AIID -> [portlet instances]
                // map won't be needed anymore. Keep the maps clean and remove the
                // remaining entries
                ArrayList allPortletInstancesInApplicationInstance = (ArrayList) portletsLoggedInKeyAiid
                        .get(aiid);
                if (allPortletInstancesInApplicationInstance != null) {
                    // ArrayList.remove(Object) drops only the first match, so after a duplicate
                    // login a list of [P, P] becomes [P] and the scope entry stays.
                    allPortletInstancesInApplicationInstance.remove(piid);
                    if (allPortletInstancesInApplicationInstance.size() == 0) {
                        portletsLoggedInKeyAiid.remove(aiid);
                    }
                }
            }
            
        /**
         * Unsynchronized wrapper; the lock is taken by the overload it calls.
         */
        public boolean isPortletLoggedIn(PortletEntity portletEntity) {
            return this.isPortletLoggedIn(portletEntity.getId());
        }
        /**
         * An entity counts as logged in only when a non-null definition id is stored for it, so an
         * entity recorded with a null definition id reads as not logged in.
         */
        public synchronized boolean isPortletLoggedIn(ObjectID piid) {
            Object loggedIn = portletsLoggedInPid.get(piid);
            if (loggedIn == null)
                return false;
            else
                return true;
        }
        
        /**
         * Returns the stored definition id, or null when the entity is not logged in.
         */
        public synchronized ObjectID getPid(ObjectID piid) {
            return (ObjectID)this.portletsLoggedInPid.get(piid);
        }
        /**
         * Returns the list of PIIDs for all logged in portlets which are attached
         * to the given application instance. If no portlets are logged in in this
         * application instance, the method will return an empty List. The List
         * returned is a copy of the original List stored inside this instance, so
         * the user may safely modify it to his needs.
         * This instance is locked until the list is copied.
         * @param aiid the application instance id for which portlets instances to ask
         * @return the PortletInstanceKeys for all logged in portlets (in the same
         *         sessionScope as the caller)
         */
        public synchronized List getAllPortletInstancesFromApplicationInstance(ObjectID aiid) {
            // The empty result is the shared immutable Collections.EMPTY_LIST, so adding to it
            // throws UnsupportedOperationException. Only a non-empty result is a new ArrayList
            // made while this instance is locked.
            List list = (List) portletsLoggedInKeyAiid.get(aiid);
            if (list == null) {
                return Collections.EMPTY_LIST;
            } else {
                return new ArrayList(list);
            }
        }

    }
}
