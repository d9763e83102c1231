package com.ibm.wps.engine.extension.render;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Portal Engine Renderer for portlets which is called during servePortletResource.
 */
public class ResourceServingRenderer extends PortletFragmentRenderer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger cLogger = LogManager.getLogManager().getLogger(ResourceServingRenderer.class);

    /**
     * Render "resource serving" for a control; if no control is available, set the error state...
     * 
     * 
     * @throws com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException
     *             an utility implementation of RenderException
     */
    public void render(HttpServletRequest request, HttpServletResponse response) throws RenderException {
        // The outer try turns any failure outside the serving call, such as state logging or
        // setError, into a DefaultRenderException.
        try {
            LayoutControl control = getRenderObject();

            // Serializing the whole state is done only when this trace level is on.
            if (cLogger.isLogging(112)) {
                StateHolder state = StateHelper.getCurrentState(request);
                cLogger.text(112, "render()", "Incoming state for resource serving"
                        + StateHelper.writeState(state));
            }

            if (control != null) {
                // Failures while serving, including a control that is not a PortletWindow, are
                // logged and turned into the error state rather than thrown.
                try {
                    render(PortletContainerMgr.getContainer(), (PortletWindow) control, request, response);
                } catch (Exception e) {
                    // log the exception and set the error state
                    cLogger.message(101, "render", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                    setError(request, response);
                }
            } else {
                // couldn't get control
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "render", "Control couldn't be found or is not type "
                            + LayoutControl.class.getName());
                }
                // A missing control is not an exception. The response is put into the error state
                // instead.
                setError(request, response);
            }

        } catch (Exception e) {
            throw new DefaultRenderException(e);
        }
    }

    /**
     * Renders the resource serving for the portlet.
     * 
     * @param portletContainer
     *            the portlet container
     * @param portletWindow
     *            the window of the portlet
     * @param request
     *            the HttpServletRequest from the container
     * @param response
     *            the HttpServletResponse to the container
     * @throws PortletContainerException
     * @throws PortletException
     * @throws IOException
     */
    protected void render(PortletContainer portletContainer, PortletWindow portletWindow, HttpServletRequest request,
            HttpServletResponse response) throws PortletContainerException, PortletException, IOException {
        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "render()", portletWindow);
        }
        portletContainer.servePortletResource(portletWindow, request, response);
        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "render()");
        }
    }
}
