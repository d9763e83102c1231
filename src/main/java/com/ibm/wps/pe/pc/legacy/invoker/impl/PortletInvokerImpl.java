/*
 * Invokes one legacy portlet by including its servlet through a RequestDispatcher taken from the
 * stored PortletDefinition. Each public entry point passes a fixed integer method ID to
 * callMethod, together with either portlet-level request and response objects or raw servlet ones.
 * callMethod unwraps any portlet objects to their servlet counterparts and publishes the method
 * ID, portlet request, portlet response and mode as thread attributes. It then wraps the response,
 * dispatches, and restores the earlier thread attribute values in a finally block, so a nested
 * invocation on the same thread leaves its caller's values in place. PortletException and
 * IOException from the dispatch are logged and rethrown; any other Throwable is logged and wrapped
 * in TransferPortletException.
 */
package com.ibm.wps.pe.pc.legacy.invoker.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.cache.common.CacheHelper;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.cache.CacheRequestDispatcherWrapper;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl;
import com.ibm.wps.pe.pc.legacy.impl.TransferPortletException;
import com.ibm.wps.pe.pc.legacy.invoker.LegacyPortletInvoker;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.servlet.response.ServletResponseWrapper;
import com.ibm.wps.servlet.response.StoredResponseProxy;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * This class enables the portal engine to invoke a specific
 * portlet method by dispatching to the portlet servlet.
 */
public class PortletInvokerImpl implements LegacyPortletInvoker, PortletInvoker
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One logger shared by all instances; every method checks isLogging before building entry or
     * exit arguments, so no argument arrays are allocated when that level is off.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortletInvokerImpl.class);

    /**
     * Supplies both the servlet RequestDispatcher and the caching decision that callMethod uses;
     * it is assigned only in the constructor.
     */
    private PortletDefinition portletDefinition;

    /**
     * Constructor.
     * 
     * @param portletDefinition
     * @param data
     */
    public PortletInvokerImpl(PortletDefinition portletDefinition, InternalPortletData data)
    {
        // The level check is read once, so the entry and exit traces of the constructor are either
        // both written or both skipped.
        final boolean isLogging_HIGH = logger.isLogging(112);
        if (isLogging_HIGH)
        {
            logger.entry(112, "PortletInvokerImpl", //$NON-NLS-1$
                    new Object[] { portletDefinition, data });
        }
        this.portletDefinition = portletDefinition;
        if (isLogging_HIGH)
        {
            logger.exit(112, "PortletInvokerImpl"); //$NON-NLS-1$
        }
    }

    /**
     * Passes the event's portlet request but no portlet response, so callMethod rewires no header
     * response and dispatches straight to the given servlet response.
     */
    public void action(ActionEvent event, HttpServletResponse response) throws PortletException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "action", event, response); //$NON-NLS-1$
        }
        try
        {
            callMethod(200, event.getRequest(), null, null, response);
        }
        catch (IOException e)
        {
            // action declares only PortletException, so an IOException from the dispatch is
            // wrapped here instead of propagating.
            throw new TransferPortletException(e);
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "action"); //$NON-NLS-1$
        }
    }

    public void render(PortletRequest request, PortletResponse response) throws PortletException,
            IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "render", request, response); //$NON-NLS-1$
        }
        // Method ID 120 is the only ID for which callMethod may swap in the caching dispatcher.
        callMethod(120, request, response, null, null);
        if (logger.isLogging(112))
        {
            logger.exit(112, "render"); //$NON-NLS-1$
        }
    }

    public void title(PortletRequest request, PortletResponse response) throws PortletException,
            IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "title", request, response); //$NON-NLS-1$
        }
        // Title output goes through the same path as render, but with ID 100 the plain dispatcher
        // is always used, even for a cached portlet.
        callMethod(100, request, response, null, null);
        if (logger.isLogging(112))
        {
            logger.exit(112, "title"); //$NON-NLS-1$
        }
    }

    public void logout(HttpServletRequest request, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "logout", request, response); //$NON-NLS-1$
        }
        // With no portlet request, callMethod leaves the request and mode thread attributes
        // untouched and includes the servlet with the raw servlet request given here.
        callMethod(125, null, null, request, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "logout"); //$NON-NLS-1$
        }
    }

    public void window(WindowEvent event, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "window", event, response); //$NON-NLS-1$
        }
        // Same argument shape as action, but an IOException propagates unchanged because this
        // method declares it.
        callMethod(204, event.getRequest(), null, null, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "window"); //$NON-NLS-1$
        }
    }

    public void message(MessageEvent event, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "message", event, response); //$NON-NLS-1$
        }
        callMethod(202, event.getRequest(), null, null, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "message"); //$NON-NLS-1$
        }
    }

    public void beginPage(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "beginPage", request, response); //$NON-NLS-1$
        }
        // For ID 118 callMethod sends header output to the stored response kept as a request
        // attribute, while body output still goes to the live response.
        callMethod(118, request, response, null, null);
        if (logger.isLogging(112))
        {
            logger.exit(112, "beginPage"); //$NON-NLS-1$
        }
    }

    public void endPage(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "endPage", request, response); //$NON-NLS-1$
        }
        callMethod(122, request, response, null, null);
        if (logger.isLogging(112))
        {
            logger.exit(112, "endPage"); //$NON-NLS-1$
        }
    }

    public void login(PortletRequest request, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "login", request, response); //$NON-NLS-1$
        }
        // A portlet request with a raw servlet response: the request and mode thread attributes
        // are set, but the response attribute is not.
        callMethod(115, request, null, null, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "login"); //$NON-NLS-1$
        }
    }

    public void menuTree(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "menuTree", request, response); //$NON-NLS-1$
        }
        callMethod(220, request, response, null, null);
        if (logger.isLogging(112))
        {
            logger.exit(112, "menuTree"); //$NON-NLS-1$
        }
    }

    public void beginEventPhase(PortletRequest request, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "beginEventPhase", request, response); //$NON-NLS-1$
        }
        // The begin and end event phase calls differ only in their method IDs, 230 and 231.
        callMethod(230, request, null, null, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "beginEventPhase"); //$NON-NLS-1$
        }
    }

    public void endEventPhase(PortletRequest request, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "endEventPhase", request, response); //$NON-NLS-1$
        }
        callMethod(231, request, null, null, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "endEventPhase"); //$NON-NLS-1$
        }
    }

    public void setPortletSettings(HttpServletRequest request, HttpServletResponse response)
            throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "setPortletSettings", request, response); //$NON-NLS-1$
        }
        // Like logout, only servlet objects are passed, so no portlet request, response or mode is
        // published for the include.
        callMethod(206, null, null, request, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "setPortletSettings"); //$NON-NLS-1$
        }
    }

    public void setPortletApplicationSettings(HttpServletRequest request,
            HttpServletResponse response) throws PortletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "setPortletApplicationSettings", request, //$NON-NLS-1$
                    response);
        }
        callMethod(208, null, null, request, response);
        if (logger.isLogging(112))
        {
            logger.exit(112, "setPortletApplicationSettings"); //$NON-NLS-1$
        }
    }

    /**
     * Calls a portlet method.
     * 
     * @param methodID
     *            portlet method id
     * @param request
     *            portlet request
     * @param response
     *            portlet response
     * @param servletRequest
     *            servlet request
     * @param servletResponse
     *            servlet response
     * @throws PortletException
     * @throws IOException
     */
    private void callMethod(int methodID, PortletRequest request, PortletResponse response,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
            throws PortletException, IOException
    {
        // Read once so the entry and exit traces match, and reused for the dispatch trace.
        final boolean isLogging_HIGH = logger.isLogging(112);
        if (isLogging_HIGH)
        {
            logger.entry(112, "callMethod", //$NON-NLS-1$
                    new Object[] { new Integer(methodID), request, response, servletRequest,
                            servletResponse });
        }

        // Remains null unless a portlet response is given; only then is the portlet response
        // redirected to the wrapper below.
        PortletResponseImpl instResponse = null;

        // A given portlet request replaces the servletRequest argument with the request it wraps.
        // The cast requires the internal request to be a PortletRequestImpl, and a failure here
        // happens before the try block, so it is neither logged nor wrapped.
        if (request != null)
        {
            InternalPortletRequest ipr = PortletUtils.getInternalRequest(request);
            servletRequest = (HttpServletRequest) ((PortletRequestImpl) ipr).getRequest();
        }

        if (response != null)
        {
            // Same unwrapping for the response; the internal object is kept in instResponse so its
            // output targets can be replaced before dispatch.
            InternalPortletResponse ipr = PortletUtils.getInternalResponse(response);
            instResponse = (PortletResponseImpl) ipr;
            servletResponse = (HttpServletResponse) instResponse.getResponse();
        }

        // Earlier values of the thread attributes, or null if none were set; the finally block
        // writes them back.
        Object oMethodID = null;
        Object oPortletResponse = null;
        Object oPortletRequest = null;
        Object oPortletMode = null;
        try
        {
            // Obtained inside the try, so a failure to resolve the dispatcher is logged and
            // wrapped like a dispatch failure.
            RequestDispatcher servletRequestDispatcher = portletDefinition
                    .getServletDefinition().getRequestDispatcher();

            oMethodID = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet." + //$NON-NLS-1$
                    "Portlet.METHOD_ID"); //$NON-NLS-1$
            // The method ID is published for code running on this thread during the include; the
            // value from any enclosing call is saved first.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet." + //$NON-NLS-1$
                    "Portlet.METHOD_ID", new Integer(methodID)); //$NON-NLS-1$

            // Set only when a portlet response exists, so a call without one leaves an enclosing
            // call's response visible; the restore uses the same condition.
            if (response != null)
            {
                oPortletResponse = ThreadAttributesManager.getAttribute("org.apache.jetspeed." + //$NON-NLS-1$
                        "portlet.Portlet.PORTLETRESPONSE"); //$NON-NLS-1$
                ThreadAttributesManager.setAttribute("org.apache.jetspeed." + //$NON-NLS-1$
                        "portlet.Portlet.PORTLETRESPONSE", response); //$NON-NLS-1$
            }

            if (request != null)
            {
                oPortletRequest = ThreadAttributesManager.getAttribute("org.apache.jetspeed." + //$NON-NLS-1$
                        "portlet.Portlet.PORTLETREQUEST"); //$NON-NLS-1$
                ThreadAttributesManager.setAttribute("org.apache.jetspeed." + //$NON-NLS-1$
                        "portlet.Portlet.PORTLETREQUEST", request); //$NON-NLS-1$

                // The mode comes from the current portlet request and is saved and restored with
                // the request attribute.
                oPortletMode = ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer." + //$NON-NLS-1$
                        "Portlet.Mode"); //$NON-NLS-1$
                ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer." + //$NON-NLS-1$
                        "Portlet.Mode", request.getMode()); //$NON-NLS-1$
            }

            // create a proxy for the response
            ServletResponseWrapper servletResponseWrapper = new ServletResponseWrapper(
                    servletResponse);

            if (instResponse != null)
            {
                // Body and header output of the portlet response both go to the same wrapper that
                // is handed to include. The response is not reset afterwards, so instResponse
                // keeps pointing at the wrapper after this call.
                instResponse.setResponse(servletResponseWrapper);
                instResponse.setHeaderResponse(servletResponseWrapper);

                // for begin page the headers are written to the stored
                // response that is kept as a request attribute
                if (methodID == 118)
                {
                    // Expects a StoredResponseProxy under this request attribute, read from the
                    // unwrapped servlet request; any other type fails the cast and ends up as a
                    // TransferPortletException.
                    StoredResponseProxy portletHeaderStoredResponse = (StoredResponseProxy) servletRequest
                            .getAttribute("com.ibm.wps.pe.pc.legacy.PortletContainerImpl." + //$NON-NLS-1$
                                    "StoredResponse"); //$NON-NLS-1$

                    // Overrides the header target set just above, so for ID 118 headers collect in
                    // the stored response while body output still reaches the live wrapper.
                    instResponse.setHeaderResponse(new ServletResponseWrapper(
                            portletHeaderStoredResponse));
                }
            }

            if (isLogging_HIGH)
            {
                logger.text(112, "callMethod", //$NON-NLS-1$
                        "dispatch servlet request..."); //$NON-NLS-1$
            }

            // Call Servlet method
            RequestDispatcher dispatcher = servletRequestDispatcher;
            // For example, render on a portlet that CacheHelper reports as cached is dispatched
            // through CacheRequestDispatcherWrapper, while title, login or the event phases use
            // the plain dispatcher for the same portlet.
            if (methodID == 120)
            {
                // check for caching only for render-phase
                if (CacheHelper.isPortletCached(portletDefinition))
                {
                    dispatcher = new CacheRequestDispatcherWrapper(servletRequestDispatcher);
                }
            }
            // include, unlike forward, does not reset the response buffer and returns control
            // here, so the portal can keep writing to the same response after the portlet.
            dispatcher.include(servletRequest, servletResponseWrapper);
        }
        catch (PortletException pe)
        {
            // PortletException is caught before Throwable, so it is rethrown unchanged instead of
            // being wrapped.
            if (logger.isLogging(110))
            {
                logger.message(110, "callMethod", //$NON-NLS-1$
                        PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                        new Object[] { portletDefinition }, pe);
            }
            throw pe;
        }
        catch (IOException ioe)
        {
            if (logger.isLogging(110))
            {
                logger.message(110, "callMethod", //$NON-NLS-1$
                        PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                        new Object[] { portletDefinition }, ioe);
            }
            // IOException is also rethrown as is, which lets render, title and the other
            // IOException-declaring entry points pass it on.
            throw ioe;
        }
        catch (Throwable t)
        {
            if (logger.isLogging(110))
            {
                logger.message(110, "callMethod", //$NON-NLS-1$
                        PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                        new Object[] { portletDefinition }, t);
            }
            // Every other failure, including runtime exceptions and errors, reaches the caller as
            // a TransferPortletException that carries the cause.
            throw new TransferPortletException(t);
        }
        finally
        {
            // Runs on every exit path. The keys here are single literals, while the set calls
            // above build them by concatenation; both must stay the same strings, or the restore
            // would write to a different attribute.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID",
                    oMethodID);
            if (response != null)
            {
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet."
                        + "PORTLETRESPONSE", oPortletResponse);
            }
            // The conditions match the set blocks, so only attributes this call changed are
            // restored; a null saved value writes null back.
            if (request != null)
            {
                ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet."
                        + "PORTLETREQUEST", oPortletRequest);
                ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.Portlet."
                        + "Mode", oPortletMode);
            }
        }
        // The exit trace is written only on normal return; when an exception is thrown, only the
        // error message above is logged.
        if (isLogging_HIGH)
        {
            logger.exit(112, "callMethod"); //$NON-NLS-1$
        }
    }
}
