/*
 * Renders a request by wrapping the servlet request and response in a RunDataWrapper and passing
 * it to ScreenTemplate.render with the screen name "spa". IOExceptions propagate unchanged, other
 * exceptions are wrapped in DefaultRenderException, and the wrapper is closed on every path.
 */
package com.ibm.wps.engine.extension.render;

import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SpaRenderer
        implements Renderer {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final String LOG_CLASS = SpaRenderer.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    @Override
    public void dispose() {
    }

    @Override
    public void render(HttpServletRequest aRequest, HttpServletResponse aResponse) throws RenderException, IOException {
        // These checks run only when assertions are enabled.
        assert aRequest != null;
        assert aResponse != null;

        // The guard avoids building the argument array unless FINER logging is on.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.entering(LOG_CLASS, "render(aRequest, aResponse)", new Object[] { Helper.getClass(aRequest), Helper.getClass(aResponse) });
        }

        RunDataWrapper wrapper = new RunDataWrapper(aRequest, aResponse);
        try {
            ScreenTemplate.render(wrapper, "spa");
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new DefaultRenderException(ex);
        } finally {
            // Runs after success and after either catch, so the wrapper is always closed.
            wrapper.close();
        }
    }

    @Override
    public void reset(Object aRenderObject) {
    }
}
