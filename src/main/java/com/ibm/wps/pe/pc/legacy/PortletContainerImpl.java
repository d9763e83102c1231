/*
 * Drives legacy Jetspeed-API portlets through the phases of a portal page request and turns each
 * phase into calls on the portlet invoker. `init` registers a named container environment and
 * reads two switches. Most request-facing methods wrap their work in
 * `PortletContainerServices.prepare(containerName)` and a matching `release()`, and many also pair
 * `Pmi.enterContainer` with `leaveContainer`. A page runs `initPage` (pending login, then begin
 * page into stored responses), then `beginPage`, which copies the stored output out. The event
 * phases, `renderPortlet`, `includePortletTitle` and `endPage` follow. Portlet calls go through
 * `callPortletMethod`, which finds or creates cached `InternalPortletData` per definition id, sets
 * thread attributes and dispatches on a method id. The menu-tree methods share per-thread request
 * and response maps keyed by window id.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cmpf.internal.PortletObjectModelFilter;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.legacy.event.EventBroker;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.event.EventQueueManager;
import com.ibm.wps.pe.pc.legacy.event.WindowEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.pe.pc.legacy.impl.TransferPortletException;
import com.ibm.wps.pe.pc.legacy.invoker.InvocationContext;
import com.ibm.wps.pe.pc.legacy.invoker.LegacyPortletInvoker;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;
import com.ibm.wps.pe.pc.legacy.services.PortletFilter;
import com.ibm.wps.pe.pc.legacy.util.PortletActionManager;
import com.ibm.wps.pe.pc.legacy.util.PortletContainerUtils;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.portletmenu.impl.PortletResponseMenu;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.servlet.response.StoredResponseProxy;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.services.PortletContainerEnvironment;

/**
 * One instance serves one container name. Its mutable state is the name and two switches set by
 * `init`, plus a per-definition cache that fills lazily. Request-scoped state lives in request and
 * session attributes and in `ThreadAttributesManager`, not in fields.
 */
public class PortletContainerImpl implements LegacyPortletContainer, PortletObjectModelFilter{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                          "5724-E76, 5724-E77, and 5655-M44, " +
    		                              "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                          "US Government Users Restricted Rights - Use, duplication " +
    		                              "or disclosure restricted by GSA ADP Schedule Contract " +
    		                              "with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletContainerImpl.class);

    /**
     * Null until `init` runs. Every `prepare` call and `shutdown`'s `destroyReference` use it, so
     * those methods depend on `init` having run first.
     */
    private String containerName;

    /**
     * Request attribute with two meanings during a page. While each portlet's begin page runs in
     * `performBeginPage`, it holds that portlet's own header store. After the loop it holds the
     * page-wide final store, which `beginPage` requires and copies to the real response.
     */
    public static final String REMEMBERED_STOREDRESPONSE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.StoredResponse";
    public static final String ACTION_REFERENCE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference";
    /**
     * Session attribute that carries a pending login. `performUserLogin` stores the value "Login",
     * and the next `initPage` that sees it removes it and calls login on every portlet on the
     * page.
     */
    public static final String EVENT_REFERENCE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.Event";
    
    /**
     * Property key read by `init`. When it is absent, listener checking stays on.
     */
    private static final String CHECK_LISTENERS = "legacy.checkListeners";
    /**
     * Property key read by `init`. When it is absent, `init` turns filtering on, even though the
     * field below starts out false.
     */
    private static final String PORTLET_FILTER_ENABLE = "legacy.portlet.enable.filtering";

    /**
     * Passed into each new `InternalPortletData` at creation time. A definition that is already
     * cached keeps the value it was built with.
     */
    private boolean checkListeners = true;
    /**
     * False only until `init` runs, because `init` sets it true when the property is missing. It
     * controls the `USE_PORTLETFILTERS` thread attribute in both portlet call paths, is captured
     * by new `InternalPortletData`, and gates `supportsMarkup`.
     */
    private boolean isPortletFilteringEnabled = false;

    /**
     * Cache from `portletDefinition.getId()` to its `InternalPortletData`. It is filled only by
     * the synchronized `getInternalPortletData`, so each id gets a single entry however many
     * threads ask for it first.
     */
    private Hashtable portletDataList = new Hashtable();

    /**
     * Must run before any other method, because it sets the container name that every `prepare`
     * needs. A null `props` fails with a `NullPointerException` at the first lookup.
     */
    public void init(String uniqueContainerName, ServletConfig servletConfig, PortletContainerEnvironment environment,
            Properties props) throws PortletContainerException {

        if (logger.isLogging(112)){
            logger.entry(112, "init", new Object[] { environment, props });
        }

        containerName = uniqueContainerName;

        // Registers the environment under the unique name. From here on, `prepare(containerName)`
        // refers to this registration, and `shutdown` removes it again.
        PortletContainerServices.createReference(uniqueContainerName, environment);

        // The value is cast to `String`, so a non-string property value stored under this key
        // would throw `ClassCastException`.
        String checkListenersString = (String) props.get(CHECK_LISTENERS);
        if (checkListenersString != null){
            this.checkListeners = StringUtils.booleanOf(checkListenersString);
        } else {
            this.checkListeners = true;
        }

        String isPortletFilteringEnabledString = (String) props.get(PORTLET_FILTER_ENABLE);
        if (isPortletFilteringEnabledString != null){
            isPortletFilteringEnabled = StringUtils.booleanOf(isPortletFilteringEnabledString);
        } else {
            // Missing property means filtering is enabled. This makes the effective default true,
            // not the field's initial false.
            isPortletFilteringEnabled = true;
        }

        if (logger.isLogging(112)){
            logger.exit(112, "init");
        }
    }

    /**
     * Removes this container's registration first, then calls `release()`, which follows the same
     * order as the per-request methods' cleanup.
     */
    public void shutdown() throws PortletContainerException {
        if (logger.isLogging(112)) {
            logger.entry(112, "shutdown");
        }

        PortletContainerServices.destroyReference(this.containerName);
        PortletContainerServices.release();

        if (logger.isLogging(112)) {
            logger.exit(112, "shutdown");
        }
    }

    /**
     * Runs the event phase for a whole page. A settings pass runs, then the queued events on this
     * request are processed into `result`, then a second settings pass runs. The collection of
     * page portlets is only logged here.
     */
    public EventResult performEvents(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "performEvents", new Object[] {
                     allPortletsOnPage, servletRequest, servletResponse });
        }

        // Paired with the `release()` in the `finally` block, so the container reference is
        // dropped even when event processing throws.
        PortletContainerServices.prepare(this.containerName);

        // Returned to the caller even when processing fails. Here a failure is only logged, so the
        // result then holds whatever the event loop had added before the throw.
        EventResultImpl result = new EventResultImpl();

        try {
            if (logger.isLogging(111)) {
                logger.text(111, "performEventPhase", "processing event loop");
            }

            // Process the Messaging Settings
            EventEnvironment evtEnv = EventObjectAccess.getEventEnvironmentImpl(servletRequest, servletResponse, this);

            // First settings pass, before any queued event is dispatched.
            EventBroker.processSettingsEventLoop(evtEnv);

            // Dispatches the events queued on this request, such as those added by
            // `processPortletAction` and `perform`, and records outcomes in `result`.
            EventQueueManager.processEventLoop(servletRequest, evtEnv, result);

            // Process the Messaging Settings
            EventBroker.processSettingsEventLoop(evtEnv);
        } catch (Throwable t) {
            // Catches `Throwable`, so no failure of either loop reaches the caller. Later steps of
            // the loop are skipped once one throws.
            logger.message(100, "performEvents", PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, t);
        } finally {
            PortletContainerServices.release();
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "performEvents", null);
        }

        return result;
    }

    /**
     * Calls the begin-event-phase method (id 230) on each page portlet in collection order. A
     * failing portlet is recorded in the result and the loop moves on, so one broken portlet does
     * not stop the others.
     */
    public EventResult performBeginEvents(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "performBeginEvents", new Object[] {
                     allPortletsOnPage, servletRequest, servletResponse });
        }

        PortletContainerServices.prepare(this.containerName);

        EventResultImpl result = new EventResultImpl();

        try {
            // Stores the page's portlets on the request. `endPage` reads them back and throws if
            // neither this method nor `initPage` stored them.
            PortletContainerUtils.setPortletsOnPage(servletRequest, allPortletsOnPage);

            if (logger.isLogging(111)) {
                logger.text(111, "performBeginEvents", "calling beginEventPhase");
            }

            for (Iterator portlets = allPortletsOnPage.iterator(); portlets.hasNext();) {
                PortletWindow portletInstance = (PortletWindow) portlets.next();

                // Errors are caught per portlet, inside the loop, so the next portlet still runs
                // after one throws.
                try {
                    // begin event phase
                    callPortletMethod(230, portletInstance, servletRequest,
                            servletResponse);
                } catch (Throwable e) {
                    // `callPortletMethod` wraps a portlet's own `PortletException` in
                    // `LegacyPortletExceptionWrapper`. Unwrapping here records the portlet's
                    // original exception rather than the wrapper.
                    if (e instanceof LegacyPortletExceptionWrapper) {
                        e = e.getCause();
                    }
                    result.addException(portletInstance, e);
                    logger.message(100, "performBeginEvents",
                            PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, e);
                }
            }
        } finally {
            PortletContainerServices.release();
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "performBeginEvents", null);
        }

        return result;
    }

    /**
     * Mirror of `performBeginEvents` for method id 231, with per-portlet failures collected into
     * the result. After all portlets have been called, it also tears down the request's action
     * handling.
     */
    public EventResult performEndEvents(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "performEndEvents", new Object[] {
                     allPortletsOnPage, servletRequest, servletResponse });
        }

        PortletContainerServices.prepare(containerName);

        EventResultImpl result = new EventResultImpl();

        try {
            if (logger.isLogging(111)) {
                logger.text(111, "performEndEvents", "calling endEventPhase");
            }

            for (Iterator portlets = allPortletsOnPage.iterator(); portlets.hasNext();) {
                // Iteration follows the collection's order, the same order used by
                // `performBeginEvents`.
                PortletWindow portletInstance = (PortletWindow) portlets.next();

                try {
                    // end event phase
                    callPortletMethod(231, portletInstance, servletRequest,
                            servletResponse);
                } catch (Throwable e) {
                    // Same unwrapping as in the begin phase, so the result holds the portlet's own
                    // exception.
                    if (e instanceof LegacyPortletExceptionWrapper) {
                        e = e.getCause();
                    }

                    result.addException(portletInstance, e);
                    logger.message(100, "performBeginEvents",
                            PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, e);
                }
            }

            // Reached after every portlet's end-event call, because those failures are caught
            // inside the loop. It still runs before `release()` in the `finally` block.
            DynamicInformationProvider dInfoProvider = InformationProvider.getDynamicProvider(servletRequest,
                    servletResponse);

            dInfoProvider.destroyActionHandling();

        } finally {
            PortletContainerServices.release();
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "performBeginEvents", null);
        }

        return result;
    }
     

    /**
     * Starts a page. It records the portlets, runs a pending login if one is flagged in the
     * session, then runs begin page for all portlets into stored responses. `beginPage` must
     * follow, because the output only reaches the client there.
     */
    public void initPage(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "initPage", new Object[] {
                     allPortletsOnPage, servletRequest, servletResponse });
        }

        // Matched by `Pmi.leaveContainer` in the `finally` block, so the pair stays balanced even
        // when the login step throws.
        Pmi.enterContainer(servletRequest);

        PortletContainerServices.prepare(containerName);

        try {
            PortletContainerUtils.setPortletsOnPage(servletRequest, allPortletsOnPage);

            // If a login event is stored in the session, call login for all portlets.
            HttpSession session = servletRequest.getSession(false);
            // `getSession(false)` never creates a session, so a request without one skips the
            // login check entirely.
            if (session != null) {
                String event = (String) session.getAttribute(EVENT_REFERENCE);
                if (event != null) {
                    // Case-insensitive comparison, so "Login" and "LOGIN" both trigger the login
                    // calls. Any other value is left in the session untouched.
                    if (event.equalsIgnoreCase("Login")) {
                        if (logger.isLogging(112)) {
                            logger.text(112, "initPage",
                                    "recognized login event...calling login for all portlets...");
                        }

                        // Removed before the portlets are called, so the login runs once per flag
                        // even if some portlet's login fails.
                        session.removeAttribute(EVENT_REFERENCE);
                        performPortletLogin(allPortletsOnPage, servletRequest, servletResponse);
                    }
                }
            }

            if (logger.isLogging(112)) {
                logger.text(112, "initPage", "calling beginPage for all portlets...");
            }

            // Begin-page failures are logged, not thrown. If this step fails early,
            // `REMEMBERED_STOREDRESPONSE` may be missing, and `beginPage` then throws
            // `IllegalStateException`.
            try {
                performBeginPage(allPortletsOnPage, servletRequest, servletResponse);
            } catch (Throwable t) {
                logger.message(100, "initPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, t);
            }
        } finally {
            PortletContainerServices.release();

            Pmi.leaveContainer(servletRequest);

            if (logger.isLogging(112)) {
                logger.exit(112, "initPage");
            }
        }
    }

    /**
     * Calls login (id 115) on each portlet. Only the three declared checked exception types are
     * caught per portlet. Anything else escapes the loop and leaves `initPage` through its
     * `finally` block.
     */
    private void performPortletLogin(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) {
        for (Iterator portlets = allPortletsOnPage.iterator(); portlets.hasNext();) {
            PortletWindow portletInstance = (PortletWindow) portlets.next();

            try {
                // login
                callPortletMethod(115, portletInstance, servletRequest, servletResponse);
            } catch (IOException e) {
                logger.message(100, "initPage", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1,
                        new Object[] { portletInstance }, e);
            } catch (PortletException e) {
                logger.message(100, "initPage", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1,
                        new Object[] { portletInstance }, e);
            } catch (PortletContainerException e) {
                logger.message(100, "initPage", PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1,
                        new Object[] { portletInstance }, e);
            }
        }
    }

    /**
     * Buffers each portlet's begin-page output instead of writing it to the client. Step-1
     * transfers feed the shared header store, and step-2 transfers feed the shared final store.
     * Headers go to the real response at the end; the final store waits on the request for
     * `beginPage`.
     */
    private void performBeginPage(Collection allPortletsOnPage, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws IOException {

        // Setup header response for all portlets.
        StoredResponseProxy storedHeaderResponse = new StoredResponseProxy(servletRequest, servletResponse);

        // Setup a temporary store for the final page response.
        StoredResponseProxy storedFinalResponse = new StoredResponseProxy(servletRequest, servletResponse);

        // Call beginPage for all the portlets on the page
        for (Iterator portlets = allPortletsOnPage.iterator(); portlets.hasNext();) {
            // Each portlet gets two fresh stores: one exposed as the request attribute for header
            // output during its call, and one passed as the response it writes to.
            PortletWindow portletInstance = (PortletWindow) portlets.next();
            StoredResponseProxy portletSpecificHeaderResponse = new StoredResponseProxy(servletRequest, servletResponse);
            // Set before the call so that, while this portlet's begin page runs,
            // `REMEMBERED_STOREDRESPONSE` names this portlet's header store. The next iteration
            // overwrites it.
            servletRequest.setAttribute(REMEMBERED_STOREDRESPONSE, portletSpecificHeaderResponse);
            StoredResponseProxy portletSpecificResponse = new StoredResponseProxy(servletRequest, servletResponse);
            // The transfers sit inside the `try` after the call, so a portlet that throws
            // contributes nothing to either shared store.
            try {
                // begin page
                callPortletMethod(118, portletInstance, servletRequest, portletSpecificResponse);
                // Example with portlets A then B: A's header output lands in
                // `storedHeaderResponse` before B's, and the same order holds for
                // `storedFinalResponse`.
                portletSpecificHeaderResponse.transferResponseStep1(storedHeaderResponse);
                portletSpecificResponse.transferResponseStep2(storedFinalResponse);
                portletSpecificResponse.transferResponseStep1(storedHeaderResponse);
            } catch (IOException e) {
                logger.message(100, "initPage",
                        PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] { portletInstance }, e);
            } catch (PortletException e) {
                logger.message(100, "initPage",
                        PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] { portletInstance }, e);
            } catch (PortletContainerException e) {
                logger.message(100, "initPage",
                        PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] { portletInstance }, e);
            }
        }

        // Replaces the last portlet's header store with the page-wide final store. `beginPage`
        // looks for exactly this object.
        servletRequest.setAttribute(REMEMBERED_STOREDRESPONSE, storedFinalResponse);

        // Set header for all portlets
        if (!servletResponse.isCommitted()) {
            storedHeaderResponse.transferResponseStep1(servletResponse);
        } else {
            logger.message(100, "initPage", PortletContainerMessages.UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0);
        }
    }

    /**
     * The Pluto window is cast to this package's `PortletWindow`, so any other implementation
     * throws `ClassCastException`. Portlet exceptions propagate to the caller, while the `finally`
     * block still releases and leaves Pmi.
     */
    public void renderPortlet(org.apache.pluto.om.window.PortletWindow pPortletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException,
            IOException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "renderPortlet", new Object[] { pPortletWindow, servletRequest, servletResponse });
        }
       
        // Render uses method id 120, which `callPortletMethod` sends to `invoker.render` with a
        // non-included response.
        Pmi.enterContainer(servletRequest);

        PortletContainerServices.prepare(containerName);

        try {
            // render
            callPortletMethod(120, (PortletWindow) pPortletWindow, servletRequest, servletResponse);
        } finally {
            PortletContainerServices.release();

            Pmi.leaveContainer(servletRequest);

            if (logger.isLogging(112)) {
                logger.exit(112, "renderPortlet");
            }
        }
    }

    /**
     * Calls no portlet. `getSession()` creates a session if needed and flags "Login", which the
     * next `initPage` on that session turns into login calls.
     */
    public void performUserLogin(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException {
        if (logger.isLogging(112)) {
            logger.entry(112, "performUserLogin", servletRequest, servletResponse);
        }

        PortletContainerServices.prepare(containerName);

        try {
            // Set a session attribute to indicate user login. The LOGIN method will be called on all portlets
            // before the next beginPage request.
            servletRequest.getSession().setAttribute(EVENT_REFERENCE, "Login");
        } finally {
            PortletContainerServices.release();

            if (logger.isLogging(112)) {
                logger.exit(112, "performUserLogin");
            }
        }
    }

    /**
     * Always throws. Legacy actions need an action reference, so callers must use the
     * four-argument overload.
     */
    public void processPortletAction(org.apache.pluto.om.window.PortletWindow pPortletWindow, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, PortletContainerException {
        
        throw new UnsupportedOperationException("Action reference needed for legacy container");
    }

    /**
     * Calls no portlet method. It maps the servlet parameters for the window, builds an action
     * event from `actionRef`, and queues it on the request for the event processing started by
     * `performEvents`.
     */
    public void processPortletAction(org.apache.pluto.om.window.PortletWindow pPortletWindow, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse, String actionRef) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "processPortletAction", new Object[] { pPortletWindow, servletRequest, servletResponse });
        }

        PortletContainerServices.prepare(containerName);

        try {
            // Runs before the event is created, so parameter mapping for the window is in place
            // when the queued action is processed.
            PortletActionManager.transformServletRequestParameter(pPortletWindow, servletRequest, servletResponse);

            // Both trailing arguments to `getActionEvent` are null.
            ActionEventImpl symActionEvent = (ActionEventImpl) EventObjectAccess.getActionEvent(actionRef,
                    (PortletWindow) pPortletWindow, null, null);

            EventQueueManager.addEvent(servletRequest, symActionEvent);
        } finally {
            PortletContainerServices.release();

            if (logger.isLogging(112)) {
                logger.exit(112, "processPortletAction");
            }
        }
    }

    /**
     * Second half of page start. It copies the final store that `initPage` left on the request
     * into the real response.
     */
    public void beginPage(HttpServletRequest request, HttpServletResponse response) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "beginPage", request, response);
        }

        Pmi.enterContainer(request);

        PortletContainerServices.prepare(containerName);

        try {
            // Get stored response which is waiting to be transfered to the final response
            StoredResponseProxy temporaryResponse = (StoredResponseProxy) request.getAttribute(REMEMBERED_STOREDRESPONSE);
            // Thrown inside the outer `try`, so it reaches the caller, but only after `release()`
            // and `leaveContainer` have run.
            if (temporaryResponse == null) {
                throw new IllegalStateException("No stored response found -- initPage method was not called.");
            }

            // Any failure while copying, checked or unchecked, is logged and swallowed, so the
            // caller cannot tell whether the buffered output was written.
            try {
                // Complete the Response processing
                temporaryResponse.transferResponseStep2(response);
            } catch (IOException e) {
                logger.message(100, "beginPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, e);
            } catch (Throwable t) {
                logger.message(100, "beginPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, t);              
            }
        } finally {
            PortletContainerServices.release();

            Pmi.leaveContainer(request);

            if (logger.isLogging(112)) {
                logger.exit(112, "beginPage");
            }
        }
    }

    /**
     * Calls end page (id 122) on each portlet stored by `initPage` or `performBeginEvents`,
     * writing directly to the real response. Per-portlet checked exceptions are logged and the
     * loop continues.
     */
    public void endPage(HttpServletRequest request, HttpServletResponse response) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "endPage", request, response);
        }

        Pmi.enterContainer(request);

        PortletContainerServices.prepare(containerName);

        try {
            Collection portletsOnPage = PortletContainerUtils.getPortletsOnPage(request);
            // The portlet list is the only evidence that a page was started, so a missing list
            // ends the call with `IllegalStateException`.
            if (portletsOnPage == null) {
                throw new IllegalStateException("Portlet for page not found -- initPage method was not called");
            }

            // Call endPage for all the portlets on this page.
            for (Iterator portlets = portletsOnPage.iterator(); portlets.hasNext();) {
                PortletWindow portletInstance = (PortletWindow) portlets.next();
                try {
                    // end page
                    callPortletMethod(122, portletInstance, request, response);
                } catch (IOException e) {
                    logger.message(100, "endPage", PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1,
                            new Object[] { portletInstance }, e);
                } catch (PortletException e) {
                    logger.message(100, "endPage", PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1,
                            new Object[] { portletInstance }, e);
                } catch (PortletContainerException e) {
                    logger.message(100, "endPage", PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1,
                            new Object[] { portletInstance }, e);
                }
            }

        } finally {
           
           // Placed in the `finally` block, so the Pmi page-render hook runs even when the
           // page-start check above throws.
           long startTime = System.currentTimeMillis();
           Pmi.postPageRender(startTime);

           PortletContainerServices.release();

           Pmi.leaveContainer(request);

           if (logger.isLogging(112)) {
               logger.exit(112, "endPage");
           }
        }
    }

    /**
     * If the title listener is implemented, the portlet's title method runs through the invoker.
     * Otherwise the static title for the request locale is printed from the definition's language
     * set. A missing static title is logged and thrown as `PortletContainerException`.
     */
    public void includePortletTitle(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "includePortletTitle", new Object[] { portletWindow, servletRequest, servletResponse });
        }

        Pmi.enterContainer(servletRequest);

        PortletContainerServices.prepare(containerName);

        // The definition's cached data supplies both the config and the listener check. Creating
        // it here on first use has the same effect as in `callPortletMethod`.
        try {
            // get the portlet data for this portlet
            InternalPortletData data = getInternalPortletData(portletWindow.getPortletEntity().getPortletDefinition());

            // get the portlet config
            PortletConfig portletConfig = data.getPortletConfig();

            // check to see if the title method is implemented
            if (data
                    .isListenerImplemented(
                            portletWindow.getPortletEntity().getPortletDefinition(),
                            100)) {

                // get the request
                PortletRequest request = PortletObjectAccess.getPortletRequest(portletWindow, servletRequest,
                        servletResponse, portletConfig, false);

                // get a response for them
                PortletResponse response = PortletObjectAccess.getPortletResponse(portletWindow, request,
                        servletResponse, false);

                // Set the config in the thread attributes
                Object previousConfig = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");

                // The previous config is saved first and restored in the inner `finally` block, so
                // an outer call on the same thread gets its own config back.
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());

                // set thread attribute to indicate spi needs to use Portlet Filters during
                // the traversal of the Portlet Container Services Stack.
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.USE_PORTLETFILTERS",
                        this.isPortletFilteringEnabled ? Boolean.TRUE : Boolean.FALSE);

                // Both exception paths below end in a `PortletException`. The first rethrows the
                // root cause without logging; the other two log the window first.
                try {
                    // get the portal invoker
                    PortletInvoker invoker = InvocationContext.getPortletInvoker(
                            portletWindow.getPortletEntity().getPortletDefinition(), data);

                    // call the portlet's title method
                    invoker.title(request, response);
                } catch (TransferPortletException e) {
                    // Unwraps to the root cause.
                    throw new PortletException(e.getRootCause());
                } catch (org.apache.jetspeed.portlet.PortletException e) {
                    logger.message(100, "includePortletTitle",
                            PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] { portletWindow },
                            e);
                    throw new PortletException(e);
                } catch (IOException e) {
                    logger.message(100, "includePortletTitle",
                            PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] { portletWindow },
                            e);
                    throw new PortletException(e);
                } finally {
                    ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", previousConfig);
                }

            } else {

                // get the writer to write to directly
                try {
                    // The writer is obtained before the title lookup, so it is opened even when
                    // the title turns out to be missing.
                    PrintWriter writer = servletResponse.getWriter();

                    // get the config title
                    String staticTitle = ((LanguageSet) portletWindow.getPortletEntity().getPortletDefinition()
                            .getLanguageSet()).findByLocale(servletRequest.getLocale()).getTitle();

                    // if the static title is not null then write the
                    // static title, else throw an error.
                    if (staticTitle != null) {
                        // Printed as-is, with no escaping.
                        writer.print(staticTitle);
                    } else {
                        logger.message(100,
                                "includePortletTitle",
                                PortletContainerMessages.UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2,
                                new Object[] { portletConfig.getName(), portletWindow });
                        // Thrown inside the `try` that only catches `IOException`, so it reaches
                        // the caller unchanged.
                        throw new PortletContainerException(
                                PortletContainerMessages.UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2, new Object[] {
                                        portletConfig.getName(), portletWindow });
                    }
                } catch (IOException e) {
                    logger.message(100, "includePortletTitle",
                            PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] { portletWindow },
                            e);
                    throw new PortletContainerException(PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1,
                            new Object[] { portletWindow }, e);
                }
            }
        } finally {
            PortletContainerServices.release();

            Pmi.leaveContainer(servletRequest);

            if (logger.isLogging(112)) {
                logger.exit(112, "includePortletTitle");
            }
        }
    }

    /**
     * Routes a portal event by comparing it with the `LegacyPortletContainer.Event` constants.
     * Logins are flagged for the next page, logouts invalidate web module sessions, window events
     * are queued, and settings changes are prepared through `EventBroker`. An event matching none
     * of these does nothing. A null `parameterMap` throws `NullPointerException` at the first
     * lookup.
     */
    public void perform(LegacyPortletContainer.Event event, HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map parameterMap) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "perform", new Object[] { event, servletRequest, servletResponse });
        }

        // A null request is tolerated for the Pmi calls only.
        if (servletRequest != null) {
            Pmi.enterContainer(servletRequest);
        }

        PortletContainerServices.prepare(this.containerName);

        try {

            boolean isLoggable = logger.isLogging(112);

            // Read for every event, but only the window-event branch uses it.
            PortletWindow portletWindow = (PortletWindow) parameterMap.get("portletWindowInstance");

            if (event.equals(LegacyPortletContainer.Event.USER_LOGGED_IN)) {
                if (isLoggable) {
                    logger.text(112, "perform", "received an event: User logged in.");
                }

                // `performUserLogin` prepares and releases on its own, nested inside this method's
                // `prepare`/`release` pair.
                this.performUserLogin(servletRequest, servletResponse);

            } else if (event.equals(LegacyPortletContainer.Event.USER_LOGGED_OUT)) {
                if (isLoggable) {
                    logger.text(112, "perform", "received an event: User logged out.");
                }

                PortletSessionManager.invalidateAllWebModuleSessions(servletRequest, servletResponse);
            } else if (event.equals(LegacyPortletContainer.Event.WINDOW_EVENT)) {
                if (isLoggable) {
                    logger.text(112, "perform", "received an event: Window Event.");
                }

                // Must be an `Integer` under "windowEventId", or the cast throws
                // `ClassCastException`.
                Integer windowEventId = (Integer) parameterMap.get("windowEventId");

                WindowEventImpl symWindowEvent = (WindowEventImpl) EventObjectAccess.getWindowEvent(portletWindow, null,
                        windowEventId);
                // Queued on the request and not dispatched here.
                EventQueueManager.addEvent(servletRequest, symWindowEvent);
            } else if (event.equals(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT)
                    || event.equals(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT)) {

                // Both settings events read the same four keys: "portletDefinition" and the added,
                // replaced and removed maps.
                PortletDefinition portletDefinition = (PortletDefinition) parameterMap.get("portletDefinition");

                Map settingsAdded = (Map) parameterMap.get("settingsAdded");
                Map settingsReplaced = (Map) parameterMap.get("settingsReplaced");
                Map settingsRemoved = (Map) parameterMap.get("settingsRemoved");

                if (event.equals(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT)) {
                    if (isLoggable) {
                        logger.text(112, "perform", "received an event: PortletSettings Event.");
                    }

                    // Added, replaced, removed: the same order is used for application settings
                    // below.
                    EventBroker.preparePortletSettingsAdded(portletDefinition, settingsAdded);
                    EventBroker.preparePortletSettingsReplaced(portletDefinition, settingsReplaced);
                    EventBroker.preparePortletSettingsRemoved(portletDefinition, settingsRemoved);
                } else if (event.equals(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT)) {
                    if (isLoggable) {
                        logger.text(112, "perform", "received an event: PortletApplicationSettings Event.");
                    }

                    EventBroker.preparePortletApplicationSettingsAdded(portletDefinition, settingsAdded);
                    EventBroker.preparePortletApplicationSettingsReplaced(portletDefinition, settingsReplaced);
                    EventBroker.preparePortletApplicationSettingsRemoved(portletDefinition, settingsRemoved);
                }
            }
        } finally {
            PortletContainerServices.release();

            if (servletRequest != null) {
                Pmi.leaveContainer(servletRequest);
            }

            if (logger.isLogging(112)) {
                logger.exit(112, "perform");
            }
        }
    }

    /**
     * Retrieves the menu tree of a portlet by calling its menu method, if the portlet implements one.
     *
     * @param portletWindow The portlet window for which the menu will be generated.
     * @param servletRequest The servlet request.
     * @param servletResponse The servlet response.
     * @return the menu tree, or null if the portlet supplied none.
     */
    public MenuTree getPortletMenuTree(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException {
        
        // The tree comes back through the `MENU_TREE` thread attribute that the menu invocation
        // sets. Running method 220 also records this window's menu request and response in the
        // per-thread maps, and `beginPortletMenuTree` depends on those maps.
        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletMenuTree", new Object[] { portletWindow, servletRequest, servletResponse });
        }

        Pmi.enterContainer(servletRequest);

        PortletContainerServices.prepare(containerName);

        MenuTree menuTree = null;
        try {
            // get the portlet data
            PortletDefinition portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
            // A portlet without the menu listener skips the call, and the method returns null.
            InternalPortletData data = getInternalPortletData(portletDefinition);

            // get the configuration
            PortletConfig configuration = data.getPortletConfig();

            // Check to see if the menu method is implemented
            if (data.isListenerImplemented(portletDefinition, 220)) {
                try {
                    // `callPortletMethod` also requires the definition to be active. An inactive
                    // portlet is skipped silently here.
                    callPortletMethod(220, portletWindow, servletRequest,
                            servletResponse);

                    menuTree = (MenuTree) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_TREE");

                    if (menuTree != null) {
                        // Removed after reading, so a later call on the same thread does not pick
                        // up this tree.
                        ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_TREE");
                    }

                } catch (PortletException e) {
                    logger.message(100, "getPortletMenuTree",
                                   PortletContainerMessages.PORTLET_COULD_NOT_GET_MENU_ENTRIES_2,
                                   new Object[] { configuration.getName(), portletWindow }, e);
                    // `PortletException`s, including the wrapper from `callPortletMethod`, are
                    // logged and rethrown unchanged. `IOException`s are wrapped instead.
                    throw e;
                } catch (IOException e) {
                    logger.message(100, "getPortletMenuTree",
                                   PortletContainerMessages.PORTLET_COULD_NOT_GET_MENU_ENTRIES_2,
                                   new Object[] { configuration.getName(), portletWindow }, e);
                    throw new PortletException(e);
                }
            } // if the listener is implemented
        } finally {
            PortletContainerServices.release();

            Pmi.leaveContainer(servletRequest);

            if (logger.isLogging(112)) {
                logger.exit(112, "getPortletMenuTree", new Object[] { menuTree });
            }
        }

        return menuTree;
    }

    /**
     * Opens a menu scope for one window on this thread. It requires that no scope is open and that
     * `getPortletMenuTree` has already stored this window's menu request and response. It then
     * sets `MENU_REQUEST`, `MENU_RESPONSE` and `MENU_PORTLET_WINDOW`.
     */
    public void beginPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "beginPortletMenuTree", new Object[] {portletWindow});
        }
        
        // The container reference prepared here is released in this method only when it fails.
        // Otherwise the matching release is in endPortletMenuTree, which never prepares, so each
        // successful beginPortletMenuTree must be followed by endPortletMenuTree on the same thread.
        PortletContainerServices.prepare(containerName);

        // Every failure below is an unchecked exception. The `catch` releases the container
        // reference and rethrows, so a failed begin leaves nothing for `endPortletMenuTree` to
        // release.
        try {

            if (portletWindow == null) {
                throw new IllegalArgumentException("PortletWindow is null.");
            }

            PortletWindow menuPortletWindow = (PortletWindow) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");

            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuPortletWindow={0}.",
                             new Object[]{menuPortletWindow});
            }

            // A window already stored means an earlier begin on this thread was never closed.
            // Nesting is refused even for the same window.
            if (menuPortletWindow != null) {
                throw new IllegalStateException(
                                                "Did not call endPortletMenuTree before beginPortletMenuTree.");
            }

            ObjectID windowID = portletWindow.getId();
            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "windowID={0}.",
                             new Object[]{windowID});
            }
            
            HashMap menuRequestMap = (HashMap) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");

            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuRequestMap={0}.",
                             new Object[]{menuRequestMap});
            }

            // The map is created lazily by the menu branch of `callPortletMethod`, so its absence
            // means no menu call has run on this thread yet.
            if (menuRequestMap == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree or init before beginPortletMenuTree.");
            }

            // Lookup is by `portletWindow.getId()`, the same key the menu branch of
            // `callPortletMethod` uses when it stores the request.
            PortletRequest menuRequest = (PortletRequest) menuRequestMap.get(windowID);
            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuRequest={0}.",
                             new Object[]{menuRequest});
            }

            if (menuRequest == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree for the PortletWindow id " + portletWindow
                                                        + " before beginPortletMenuTree.");
            }

            // Set before the response lookup, so it stays on the thread if the response check
            // below fails.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST", menuRequest);

            HashMap menuResponseMap = (HashMap) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");

            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuResponseMap={0}.",
                             new Object[]{menuResponseMap});
            }
            if (menuResponseMap == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree or init before beginPortletMenuTree.");
            }

            // Same key and same rule as the request lookup above.
            PortletResponse menuResponse = (PortletResponse) menuResponseMap.get(windowID);
            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuResponse={0}.",
                             new Object[]{menuResponse});
            }

            if (menuResponse == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree for the PortletWindow id " + portletWindow
                                                        + " before beginPortletMenuTree.");
            }

            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE", menuResponse);
            // Set last. `endPortletMenuTree` checks this attribute to confirm that this window's
            // scope is open.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW", portletWindow);
            if (logger.isLogging(112)) {
                logger.text(112, "beginPortletMenuTree",
                             "portletWindow={0}; menuRequest={1}; menuResponse={2}",
                             new Object[]{portletWindow, menuRequest, menuResponse});
            }
            
        } catch (RuntimeException e) {
            PortletContainerServices.release();
            throw e;
        }  finally {
            if (logger.isLogging(112)) {
                logger.exit(112, "beginPortletMenuTree");
            }
        }
    }

    /**
     * Closes the scope opened by `beginPortletMenuTree` for an equal window. It removes the three
     * per-scope attributes and keeps both maps, so the same window can be opened again on this
     * thread. The `finally` block calls `release()` whether or not the checks pass.
     */
    public void endPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException {
        
        if (logger.isLogging(112)) {
            logger.entry(112, "endPortletMenuTree", new Object[] {portletWindow});
        }
        
        try {
            
            if (portletWindow == null) {
                throw new IllegalArgumentException("PortletWindow is null.");
            }

            PortletWindow menuPortletWindow = (PortletWindow) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");

            if (logger.isLogging(112)) {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuPortletWindow={0}.",
                             new Object[]{menuPortletWindow});
            }

            // Must be the same window, by `equals`, as the one that was opened. A null or
            // different window fails here.
            if (menuPortletWindow == null || !menuPortletWindow.equals(portletWindow)) {
                throw new IllegalStateException(
                                                "Did not call beginPortletMenuTree for PortletWindow id " + portletWindow
                                                        + " before endPortletMenuTree.");
            }

            HashMap menuRequestMap = (HashMap) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");

            if (logger.isLogging(112)) {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuRequestMap={0}.",
                             new Object[]{menuRequestMap});
            }

            if (menuRequestMap == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree or init before endPortletMenuTree.");
            }

            // Only the current-scope entries are removed. The request and response maps stay for
            // later begin calls.
            ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST");

            HashMap menuResponseMap = (HashMap) ThreadAttributesManager
                    .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");

            if (logger.isLogging(112)) {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuResponseMap={0}.",
                             new Object[]{menuResponseMap});
            }

            if (menuResponseMap == null) {
                throw new IllegalStateException(
                                                "Did not call getPortletMenuTree or init before endPortletMenuTree.");
            }
            ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE");
            ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");
            if (logger.isLogging(112)) {
                logger.text(112, "endPortletMenuTree", "PortletWindow: {0}", new Object[]{portletWindow});
            }
        }  finally {
            PortletContainerServices.release();

            if (logger.isLogging(112)) {
                logger.exit(112, "endPortletMenuTree");
            }
        }
    }

    /**
     * <p>
     * Returns true if portlet filtering is enabled and the filter chain configured for the portlet supports
     * transcoding the markup type fromMarkup to the markup type toMarkup.
     * </p>
     * 
     * @param portletDefinition The portlet for which the markup type-to-markup type transcoding will be performed.
     * @param fromMarkup The markup, for the portlet, to be transcoded from.
     * @param toMarkup The markup, for the portlet to be transcoded to.
     * 
     */
    public boolean supportsMarkup(PortletDefinition portletDefinition, String fromMarkup, String toMarkup) {
        
        // With filtering enabled, the generic "FilterChain" init parameter wins. Only when it is
        // absent is the markup-specific name tried: for `fromMarkup` "html", that is
        // "htmlFilterChain". The result is false when filtering is off, when neither parameter
        // exists, or when the chain cannot transcode.
        if (logger.isLogging(112)) {
            logger.entry(112, "supportsMarkup", new Object[] { portletDefinition, fromMarkup, toMarkup });
        }

        PortletContainerServices.prepare(containerName);

        boolean returnValue = false;
        
        try {
            if (this.isPortletFilteringEnabled) {
                // A definition without an init parameter set throws `NullPointerException` here.
                ParameterSet parameterSet = (ParameterSet) portletDefinition.getInitParameterSet();
                Parameter chain = parameterSet.findByParameterName("FilterChain");

                String filterChain = null;
                if (chain == null) {
                    chain = parameterSet.findByParameterName(fromMarkup + "FilterChain");
                }

                if (chain != null) {
                    filterChain = chain.getValue();
                }

                // The chain's value is only checked for non-null before being passed to
                // `PortletFilter`.
                if (filterChain != null && PortletFilter.supportsMarkupTranscodingFromTo(filterChain, fromMarkup, toMarkup)) {

                    returnValue = true;
                }
            }
        } finally {
            PortletContainerServices.release();

            if (logger.isLogging(112)) {
                logger.exit(112, "supportsMarkup", new Boolean(returnValue));
            }
        }
        
        return returnValue;
    }

    /**
     * Central dispatcher for window-based portlet calls, keyed by method id. It runs only when the
     * listener is implemented and the definition is active, and it sets the portlet config and
     * filter flag as thread attributes. Action, message and window ids pass events from thread
     * attributes to the invoker. Other ids first build a `PortletRequest`. A portlet's
     * `PortletException` leaves wrapped in `LegacyPortletExceptionWrapper`.
     */
    void callPortletMethod(int portletMethodId, PortletWindow portletWindow, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, IOException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                    new Object[] { new Integer(portletMethodId), portletWindow, servletRequest, servletResponse });
        }

        // Thrown before `Pmi.enterContainer`, so no `leaveContainer` is needed on this path.
        if (portletWindow.getPortletEntity() == null) {
            throw new IllegalArgumentException("Legacy." + "PortletContainerImpl." + "callPortletMethod: "
                    + "No PortletEntity. To access a portlet the PortletContainer needs a PortletEntity.");
        }

        // Nests inside the Pmi bracket of callers such as `renderPortlet`, and is closed in the
        // `finally` block at the end.
        Pmi.enterContainer(servletRequest);

        try {
        PortletDefinition portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
        // Creates and caches the data on the first call for this definition id.
        InternalPortletData data = getInternalPortletData(portletDefinition);

        // Check if the method is listened and if the portlet is active
        if (data.isListenerImplemented(portletDefinition, portletMethodId) && portletDefinition.isActive()) {
            // set the portlet config in the thread attributes
            Object previousConfig = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");

            // Saved and restored in the `finally` block below, so an outer portlet call on this
            // thread sees its own config again afterwards.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());

            // set thread attribute to indicate spi needs to use Portlet Filters during
            // the traversal of the Portlet Container Services Stack.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.USE_PORTLETFILTERS",
                    this.isPortletFilteringEnabled ? Boolean.TRUE : Boolean.FALSE);

            try {
                // event based methods get an event based portlet request
                boolean legacyRenderParameters = false;
                // Of these ids, only 230 reaches `getPortletRequest` below. Ids 200, 202 and 204
                // hand thread-attribute events to the invoker without building a request.
                if (portletMethodId == 200) { // Action
                    legacyRenderParameters = true;
                } else if (portletMethodId == 202) { // Message
                    legacyRenderParameters = true;
                } else if (portletMethodId == 204) { // Window
                    legacyRenderParameters = true;
                } else if (portletMethodId == 230) { // Begin event phase
                    legacyRenderParameters = true;
                }

                PortletInvoker invoker = InvocationContext.getPortletInvoker(portletWindow
                        .getPortletEntity().getPortletDefinition(), data);

                // Cast once for the legacy-only methods. Action and render go through the plain
                // `PortletInvoker` interface, and an invoker of another type throws
                // `ClassCastException` here.
                LegacyPortletInvoker legacyInvoker = (LegacyPortletInvoker) invoker;

                if (portletMethodId == 200) { // Action
                    if (logger.isLogging(112)) {
                        logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                "calling perform action event");
                    }

                    // The event must already be on the thread under this key. The same holds for
                    // the message and window events below.
                    ActionEvent actionEvent = (ActionEvent) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent");

                    invoker.action(actionEvent, servletResponse);

                } else if (portletMethodId == 202) { // Message
                    if (logger.isLogging(112)) {
                        logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                "calling perform message event");
                    }

                    MessageEvent temevent = (MessageEvent) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.MessageEvent");


                    legacyInvoker.message(temevent, servletResponse);
                }

                else if (portletMethodId == 204) { // Window
                    if (logger.isLogging(112)) {
                        logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                "calling perform window event");
                    }

                    WindowEvent windowEvent = (WindowEvent) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.WindowEvent");

                    legacyInvoker.window(windowEvent, servletResponse);
                } else {

                    // Shared by menu, login, both event-phase ids and the page/render ids. Only id
                    // 230 passes `true` for `legacyRenderParameters`.
                    PortletRequest request = PortletObjectAccess.getPortletRequest(portletWindow, servletRequest,
                            servletResponse, data.getPortletConfig(), legacyRenderParameters);

                    if (portletMethodId == 220) { // Menu
                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                    "calling portlet query menu");
                        }
                        // Menu calls get a `PortletResponseMenu` rather than a response from
                        // `PortletObjectAccess`. That menu response is what gets stored in the
                        // response map.
                        PortletResponseMenu response = new PortletResponseMenu(portletWindow, request, servletResponse);

                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", 
                                         "After legacyInvoker.menuTree. PortletWindow: {0}; " +
                                         "MenuRequest: {1}; MenuResponse: {2}", 
                                         new Object[]{portletWindow, request, response});
                        }
                        
                        if (portletWindow == null) {
                            throw new IllegalStateException(
                                                            "PortletWindow is is null before setting MenuRequest and MenuResponse.");
                        }
                        // This id is the key `beginPortletMenuTree` uses to find the stored
                        // request and response.
                        ObjectID windowID = portletWindow.getId();
                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                         "windowID={0}.", new Object[]{windowID});
                        }
                        HashMap requestMap = (HashMap) ThreadAttributesManager
                                .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");

                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                         "menuRequestMap={0}",
                                         new Object[]{requestMap});
                        }

                        // Created once per thread and then reused. A later menu call on the same
                        // thread adds to the same map.
                        if (requestMap == null) {

                            requestMap = new HashMap();
                            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP", requestMap);
                        }

                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                         "Before menuRequestMap.put. portletWindow={0}; portletRequest={1}",
                                          new Object[]{portletWindow, request});
                        }

                        // A second menu call for the same window replaces the earlier request.
                        requestMap.put(windowID, request);
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST", request);

                        HashMap responseMap = (HashMap) ThreadAttributesManager
                                .getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");

                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                         "menuResponseMap={0}",
                                         new Object[]{responseMap});
                        }

                        if (responseMap == null) {

                            responseMap = new HashMap();
                            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP", responseMap);
                        }
                        if (logger.isLogging(112)) {
                            logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
                                         "Before menuResponseMap.put. portletWindow={0}; portletResponse={1}",
                                         new Object[]{portletWindow, response});
                        }

                        responseMap.put(windowID, response);
                        // The current request and response are also set directly, so the portlet's
                        // menu code can reach them while `menuTree` runs.
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE", response);

                        legacyInvoker.menuTree(request, response);

                    } else if (portletMethodId == 115) { // Login

                        // Login and both event-phase calls receive the raw servlet response, not a
                        // `PortletResponse`.
                        legacyInvoker.login(request, servletResponse);

                    } else if (portletMethodId == 230) { // Begin event phase

                        legacyInvoker.beginEventPhase(request, servletResponse);

                    } else if (portletMethodId == 231) { // End event phase

                        legacyInvoker.endEventPhase(request, servletResponse);

                    } else {

                        // True only for begin page (id 118). For example, id 120 (render) and id
                        // 122 (end page) get `includedMode` false.
                        boolean includedMode = (portletMethodId == 118);

                        PortletResponse response = PortletObjectAccess.getPortletResponse(portletWindow, request,
                                servletResponse, includedMode);

                        // An implemented id that matches none of the branches gets a request and
                        // response built, but no invoker call.
                        if (portletMethodId == 118) { // Begin page

                            legacyInvoker.beginPage(request, response);

                        } else if (portletMethodId == 120) { // Render

                            invoker.render(request, response);

                        } else if (portletMethodId == 122) { // End page

                            legacyInvoker.endPage(request, response);

                        }
                    }
                }
            } catch (TransferPortletException e) {
                // The root cause is rethrown as a plain `PortletException` without the wrapper, so
                // callers that unwrap `LegacyPortletExceptionWrapper` see it unchanged.
                throw new PortletException(e.getRootCause());
            } catch (org.apache.jetspeed.portlet.PortletException e) {
                // in case of ordinary Exception thrown by portlet application developer
                throw new LegacyPortletExceptionWrapper(e);
            } finally {
                // restore the previous config
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", previousConfig);
            }
        } else { // The method is not listened by portlet or the portlet is inactive
            if (logger.isLogging(112)) {
                logger.text(112, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)",
                        "Portlet method not called");
            }
        }

        } finally {
            // Runs for every path that passed the entity check, including skipped calls and thrown
            // exceptions.
            Pmi.leaveContainer(servletRequest);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)");
        }
    }

    /**
     * Definition-based variant for settings ids 206 and 208, which need no window. Unlike the
     * window variant, it does not check `isActive()` and does not set `USE_PORTLETFILTERS`. An
     * implemented id other than 206 or 208 falls through the switch with no call.
     */
    void callPortletMethod(int portletMethodId, PortletDefinition portletDefinition, HttpServletRequest servletRequest,
            HttpServletResponse servletResponse) throws PortletException, IOException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)",
                    new Object[] { new Integer(portletMethodId), portletDefinition, servletRequest, servletResponse });
        }

        // Checked before `Pmi.enterContainer`, so this failure needs no matching leave.
        if (portletDefinition == null) {
            throw new IllegalArgumentException("Legacy." + "PortletContainerImpl." + "callPortletMethod: "
                    + "No PortletDefinition. To access a portlet the PortletContainer needs a PortletDefinition.");
        }

        Pmi.enterContainer(servletRequest);

        try {
        InternalPortletData data = getInternalPortletData(portletDefinition);

        // Check if the method is listened
        if (data.isListenerImplemented(portletDefinition, portletMethodId)) {
            // set the portlet config in the thread attributes
            Object previousConfig = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");

            // Saved and restored in the same way as the window variant.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());

            try {
                LegacyPortletInvoker invoker = (LegacyPortletInvoker) InvocationContext.getPortletInvoker(
                        portletDefinition, data);

                // The raw servlet request and response go straight to the invoker. No portlet
                // request is built on this path.
                switch (portletMethodId) {
                case 206: // set portlet settings
                    invoker.setPortletSettings(servletRequest, servletResponse);
                    break;
                case 208: // set portlet application settings
                    invoker.setPortletApplicationSettings(servletRequest, servletResponse);
                    break;

                }
            } catch (TransferPortletException e) {
                // Same exception mapping as the window variant: the root cause is unwrapped, and
                // portlet exceptions are wrapped.
                throw new PortletException(e.getRootCause());
            } catch (org.apache.jetspeed.portlet.PortletException e) {
                // in case of ordinary Exception thrown by portlet application developer
                throw new LegacyPortletExceptionWrapper(e);
            } finally {
                // restore the previous config
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", previousConfig);
            }

        } else {
            // The method is not listened by portlet.
            if (logger.isLogging(112)) {
                logger.text(112, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)",
                        "Portlet method not called");
            }
        }

        } finally {
            Pmi.leaveContainer(servletRequest);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)");
        }

    }

    /**
     * Returns the Internal Portlet Data from the hashtable or creates a new one if needed
     * 
     * @param portletDefinition
     * @return PortletData
     */
    public synchronized com.ibm.wps.pe.pc.legacy.InternalPortletData getInternalPortletData(
            PortletDefinition portletDefinition) {
        // `synchronized` together with the check-then-put makes concurrent first calls for one
        // definition id share a single `InternalPortletData`. The new entry captures
        // `checkListeners` and `isPortletFilteringEnabled` as they are at that moment. A null
        // definition throws `NullPointerException` at the id lookup.
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalPortletData", portletDefinition);
        }

        // get the portlet data for this portlet
        InternalPortletData data = (InternalPortletData) portletDataList.get(portletDefinition.getId());
        // A miss creates the entry and caches it, and later calls for the same id return that same
        // object.
        if (data == null) {
            data = new InternalPortletData(portletDefinition, checkListeners, isPortletFilteringEnabled);
            portletDataList.put(portletDefinition.getId(), data);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getInternalPortletData", data);
        }
        return data;
    }
    

}
