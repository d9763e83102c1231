/*
 * Renders one portlet window in place of the tag. doStartTag takes the layout control from the
 * hidden portletWindow dynamic attribute or from the request's composition element. It reads the
 * portlet mode and window state from the tag's state holder. Unless the portlet is minimized and
 * not standard, it checks authorization on the selected page and has the portlet container render
 * into a wrapped request and response, firing begin and end render events. Failures and denied
 * access set a Problem on the request's RunData and fire a renderFailed event. They also include
 * the tag body as fallback output, except for I/O errors, which are rethrown. doEndTag clears the
 * problem and the dynamic attribute.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.pe.pc.waspc.plm.PortletLoadMonitoringException;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.PortletContainerException;

/**
 * This tag renders a portlet.
 */
public class PortletRenderTag extends UrlParentTagBase implements DynamicAttributes
{

    // ///////////////////////////////////////////////////////////////////////
    // Constants
    //

    private static final String      COPYRIGHT    = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String      PACKAGE_NAME = StringUtils.packageOf(PortletRenderTag.class);

    /**
     * Created on first use by getLogger.
     */
    private static Logger ivjLogger    = null;

    /**
     * Renders the portlet of the current layout control.
     * 
     * @return int
     */
    @Override
    public int doStartTag() throws JspException
    {
        // The body is skipped by default; it is included only as fallback when rendering is
        // refused or fails.
        int skipBody = Tag.SKIP_BODY;
        RunData runData = RunData.from(pageContext.getRequest());

        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();

        // get the trigger to create event for listeners
        PortletRenderEventListener triggerPortletRender = (PortletRenderEventListener) EventBroker
                .getTrigger(PortletRenderEventListener.class);

        // These are declared outside the try so every catch block can report whatever was known
        // before the failure; values not reached yet stay null.
        ObjectID entityID = null;
        String portletName = null;
        ContentNode contentNode = null;
        Portlet.Mode portletMode = null;
        PortletWindow.State windowState = null;

        try
        {
            LayoutControl composeElement = null;
            // The dynamic attribute wins over the request attribute.
            if (iLayoutControl != null)
            {
                composeElement = iLayoutControl;
            }
            else
            {
                composeElement = (LayoutControl) req.getAttribute("com.ibm.wps.composition.element");
            }

            if (composeElement == null)
            {
                throw new java.lang.IllegalStateException("PortletRenderTag: " + "Control cannot be found!");
            }

            // The control must also be a portlet window; if it is not, the ClassCastException
            // falls into the generic Exception handler and sets PORTLET_NOT_AVAILABLE.
            final com.ibm.wps.pe.om.window.PortletWindow portletWindow = (com.ibm.wps.pe.om.window.PortletWindow) composeElement;

            entityID = portletWindow.getPortletEntity().getId();

            PortletDefinition portlDef = portletWindow.getPortletDefinition();
            // The name is captured early so the failure event can carry it even if a later step
            // throws.
            portletName = portlDef == null ? null : portlDef.getName();
            // An inactive portlet leads to the PortletContainerException handler, which sets
            // PORTLET_NOT_ACTIVE and includes the body.
            if ((portlDef != null) && (!portlDef.isActive()))
            {
                throw new PortletContainerException(EngineMessages.ERROR_PORTLET_INACTIVE_0);
            }

            final StateManager stateManager = StateHelper.getStateManager();
            final StateHolder stateHolder = this.getStateHolder();

            final PortletAccessorFactory portletAccessorFactory = stateManager
                    .getAccessorFactory(PortletAccessorFactory.class);
            // The javax mode is kept for the authorization check, while the converted mode and
            // window state are passed to the render events. The accessor is disposed once both
            // values are read.
            final PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor(composeElement.getObjectID(),
                    stateHolder);
            PortletMode portletMode_javax = portletAccessor.getPortletMode();
            portletMode = PortletModeHelper.convertFromPortletMode(portletMode_javax);
            windowState = WindowStateHelper.convertFromWindowState(portletAccessor.getWindowState());
            portletAccessor.dispose();

            // Example: a non-standard portlet in MINIMIZED state fails both tests. Nothing is
            // rendered, no event fires and SKIP_BODY is returned. A standard portlet is rendered
            // even when minimized.
            if (windowState != PortletWindow.State.MINIMIZED || portlDef.isStandard())
            {
                final ModelUtil modelUtil = ModelUtil.from(req, resp);
                NavigationNode navNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
                if (navNode == null)
                {
                    // A missing selection ends in the generic Exception handler with
                    // PORTLET_NOT_AVAILABLE.
                    throw new java.lang.IllegalStateException("PortletRenderTag: " + "No node selected!");
                }
                // contentNode is assigned here, so any later failure reports the page to the
                // listener.
                contentNode = navNode.getContentNode();

                // Auth checked here!
                if (PortletHelper.isAuthorized(runData, contentNode, portletWindow, portletMode_javax))
                {
                    // endRender is reached only if renderPortlet returns normally; otherwise the
                    // catch blocks fire renderFailed instead.
                    triggerPortletRender.beginRender(req, entityID, portlDef.getName(), portletMode, windowState, contentNode);

                    // set up the adapted req/resp, using the current resp
                    // as the target for writing
                    RunDataWrapper adaptedReq = new RunDataWrapper(pageContext);
                    // The wrapper is closed in the finally block even when rendering throws,
                    // before the exception reaches the handlers below.
                    try
                    {
                        PortletContainerMgr.getContainer().renderPortlet(portletWindow, adaptedReq.getRequest(),
                                adaptedReq.getResponse());
                    }
                    finally
                    {
                        adaptedReq.close();
                    }

                    triggerPortletRender.endRender(req, entityID, portlDef.getName(), portletMode, windowState, contentNode);
                }
                else
                {
                    // Denied access fires no render event; it records the problem and shows the
                    // body.
                    runData.setProblem(Problem.PORTLET_NOT_AUTHORIZED);
                    // Renders the body
                    skipBody = Tag.EVAL_BODY_INCLUDE;
                }
            }
        }
        catch (PortletContainerException pce)
        {
            // This handler must come before the broader ones below, which would otherwise take
            // this exception.
            if (getLogger().isLogging(112))
                getLogger().message(112, "doStartTag", EngineMessages.ERROR_PORTLET_INACTIVE_0, pce);
            runData.setProblem(Problem.PORTLET_NOT_ACTIVE);

            triggerRenderFailedCondition(triggerPortletRender, req, entityID, portletName, portletMode, windowState,
                    contentNode, pce);

            // Need to exit the doStartTag method and flush a specific page
            skipBody = Tag.EVAL_BODY_INCLUDE;
        }
        catch (PortletException pce)
        {
            // Portlet exceptions share the handling above, except that load monitoring failures
            // get their own problem code.
            if (getLogger().isLogging(112))
                getLogger().message(112, "doStartTag", EngineMessages.ERROR_PORTLET_INACTIVE_0, pce);
            // A PortletLoadMonitoringException sets its own problem
            if ((Object) pce instanceof PortletLoadMonitoringException)
            {
                runData.setProblem(Problem.PORTLET_PLM_DISABLED);
            }
            else
            {
                runData.setProblem(Problem.PORTLET_NOT_ACTIVE);
            }
            triggerRenderFailedCondition(triggerPortletRender, req, entityID, portletName, portletMode, windowState,
                    contentNode, pce);
            // Need to exit the doStartTag method and flush a specific page
            skipBody = Tag.EVAL_BODY_INCLUDE;
        }

        catch (IOException ioe)
        {
            // I/O errors are not turned into fallback output. The event still fires, and then the
            // exception aborts the page as a JspException.
            if (getLogger().isLogging(101))
                getLogger().message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, ioe);
            // Need to exit the doStartTag method and propagate the
            // exception
            triggerRenderFailedCondition(triggerPortletRender, req, entityID, portletName, portletMode, windowState,
                    contentNode, ioe);
            throw new JspException(ioe);
        }
        catch (Exception e)
        {
            // Any other exception marks the portlet as not available and shows the body.
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_PORTLET_RENDER_0, e);
            runData.setProblem(Problem.PORTLET_NOT_AVAILABLE);
            triggerRenderFailedCondition(triggerPortletRender, req, entityID, portletName, portletMode, windowState,
                    contentNode, e);
            skipBody = Tag.EVAL_BODY_INCLUDE;
        }
        catch (Throwable e)
        {
            // For errors no problem is set and skipBody stays SKIP_BODY, so neither the portlet
            // nor the fallback body appears.
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            triggerRenderFailedCondition(triggerPortletRender, req, entityID, portletName, portletMode, windowState,
                    contentNode, e);
        }

        return skipBody;
    }



    /**
     * the close render tag method
     */
    @Override
    public int doEndTag() throws JspException
    {
        // The problem lives on the request-wide RunData, so it is cleared here to keep it from
        // leaking into the next portlet's tag.
        RunData.from(pageContext.getRequest()).setProblem(null);
        resetCustomAttributes();
        return super.doEndTag();
    }

    /**
     * Only the dynamic attribute is per-use state; clearing it makes a reused handler fall back to
     * the request attribute.
     */
    public void resetCustomAttributes()
    {
        iLayoutControl = null;
    }

    // Must always attempt to call the listener.

    private void triggerRenderFailedCondition(PortletRenderEventListener triggerPortletRender, HttpServletRequest req,
            ObjectID entityID, String portletName, Portlet.Mode portletMode, PortletWindow.State windowState,
            ContentNode contentNode, Throwable t)
    {
        // if not already available attempt to get the node in another way.
        if (contentNode == null)
        {
            // A null node means the failure happened before the selection lookup, so the lookup is
            // repeated here. Any failure is only logged so the event still fires.
            try
            {
                ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
                NavigationNode navNode = (NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();
                if (navNode != null)
                {
                    contentNode = navNode.getContentNode();
                }
            }
            catch (Exception exception)
            {
                if (getLogger().isLogging(112))
                    getLogger().text(112, "doStartTag", "Unable to determine Content node.", exception);
            }
        }
        // The listener may receive null for any argument that was not determined before the
        // failure.
        triggerPortletRender.renderFailed(req, entityID, portletName, portletMode, windowState, contentNode, t);
    }

    // ///////////////////////////////////////////////////////////////////////
    // The logger
    //

    public static Logger getLogger()
    {
        // Created on first use, then returned to every caller.
        if (ivjLogger == null)
        {
            ivjLogger = LogManager.getLogManager().getLogger(PortletRenderTag.class);
        }
        return ivjLogger;
    }

    // Layout control passed in as a hidden dynamic attribute.
    private static String HIDDEN_ATTR_PORTLETWINDOW = "portletWindow";
    /**
     * Set only through setDynamicAttribute and cleared in resetCustomAttributes.
     */
    private LayoutControl iLayoutControl = null;
    /**
     * Only the portletWindow name with a LayoutControl value is kept; the namespace URI is not
     * checked, and all other names and values are ignored.
     */
    public void setDynamicAttribute(String uri, String localName, Object value) throws JspException
    {
        if (HIDDEN_ATTR_PORTLETWINDOW.equals(localName))
        {
            if (value instanceof LayoutControl)
            {
                iLayoutControl = (LayoutControl)value;
            }
        }
    }
}
