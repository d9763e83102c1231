/*
 * Writes the title of one portlet window into the servlet response as a portal render extension.
 * The caller first hands the window's layout control to reset, then calls render, and dispose
 * clears it again; that control is the only state carried between calls. Render sends active
 * non-standard portlets to the portlet container's own title include, and for all others looks up
 * the title in a localized context built from the request's locales through the injected Context.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainer;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

public class PortletTitleRenderer implements Renderer {

    /**
     * Both collaborators that render uses come from this context and are fetched on each render
     * call; nothing is cached here.
     */
    public PortletTitleRenderer(final Context ctx) {
        super();
        this.ctx = ctx;
    }

    public interface Context {

        LocalizedContextHome getLocalizedContextHome();

        PortletContainer getPortletContainer();
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletTitleRenderer.class);

    /**
     * Set by reset and cleared by dispose; render throws IllegalStateException while it is null,
     * for example before the first reset or after dispose.
     */
    protected LayoutControl layoutControl = null; // our control (portlet window)
                                                  // to be rendered

    protected final Context ctx;

    /**
     * @see com.ibm.portal.extensions.render.Renderer#render(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public void render(final HttpServletRequest request, final HttpServletResponse response)
            throws RenderException, IOException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "render()");
        }

        // test for control...
        if (layoutControl == null)
        {
            // but we are the renderer for this control!
            throw new IllegalStateException("PortletTitleRenderer: Control cannot be found!");
        } else {
            // will have a non-null control here...
            PortletWindow pw = (PortletWindow) layoutControl;
            // The cast just above throws ClassCastException if reset was given a layout control
            // that is not a PortletWindow.
            PortletDefinition pd = pw.getPortletDefinition();

            // Only an active non-standard definition takes the container path; an inactive
            // definition, standard or not, falls through to the localized title lookup.
            if (pd.isActive() && (!pd.isStandard())) {
                try {
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "render()",
                                "Legacy portlet detected; calling PortletContainer.includePortletTitle()");
                    }
                    ctx.getPortletContainer().includePortletTitle(pw, request, response);

                } catch (PortletContainerException e) {
                    // Both container exception types are wrapped the same way, so callers see only
                    // RenderException or IOException; the exit trace is then skipped.
                    throw new DefaultRenderException(e);
                } catch (PortletException e) {
                    throw new DefaultRenderException(e);
                }
            } else {
                // The title is resolved against all locales the client sent, in the request's
                // order of preference.
                String s = ctx.getLocalizedContextHome().getLocalizedContext(request.getLocales()).getTitle(
                        layoutControl);
                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "render()", "Standard portlet detected; Title = " + s);
                }
                // A missing title writes nothing at all, rather than the text null.
                if (s != null) {
                    response.getWriter().print(
                            s);
                }
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "render()");
        }
    }

    /**
     * @see com.ibm.portal.extensions.render.Renderer#reset(java.lang.Object)
     */
    public void reset(Object object) {
        if (object instanceof LayoutControl) {
            this.layoutControl = (LayoutControl) object;
        } else {
            // A null argument fails the instanceof test, so building this message throws
            // NullPointerException instead.
            throw new IllegalArgumentException("Renderer does not support object type " + object.getClass().getName());
        }
    }

    /**
     * @see com.ibm.portal.extensions.render.Renderer#dispose()
     */
    public void dispose() {
        layoutControl = null;
    }
}
