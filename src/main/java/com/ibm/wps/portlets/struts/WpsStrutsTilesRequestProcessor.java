package com.ibm.wps.portlets.struts;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.DefinitionsFactory;
import org.apache.struts.tiles.TilesUtil;
import org.apache.struts.tiles.TilesUtilStrutsImpl;

/**
 * The request processor of a Struts portlet that uses Tiles. A
 * forward that names a Tiles definition is rendered through the definition: its name is kept in
 * the request attribute "spf_TilesDefinition" (for the Tiles view command, which runs the
 * definition's controller) and its page is included.
 */
public class WpsStrutsTilesRequestProcessor extends WpsRequestProcessor {

    protected DefinitionsFactory definitionsFactory = null;

    public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
        super.init(servlet, moduleConfig);
        // the factory that WpTilesPlugin (a TilesPlugin) made for this module
        definitionsFactory = ((TilesUtilStrutsImpl) TilesUtil.getTilesUtil()).getDefinitionsFactory(
                servlet.getServletContext(), moduleConfig);
        if (definitionsFactory == null)
            log.info("No Tiles definitions factory for module '" + moduleConfig.getPrefix() + "'");
    }

    public DefinitionsFactory getDefinitionsFactory() {
        return definitionsFactory;
    }

    protected void processForwardConfig(HttpServletRequest request, HttpServletResponse response,
            ForwardConfig forward) throws IOException, ServletException {
        if (forward != null && definitionsFactory != null) {
            String path = forward.getPath();
            ComponentDefinition definition;
            try {
                definition = definitionsFactory.getDefinition(path, request, getServletContext());
            } catch (Exception e) {
                throw new ServletException(e);
            }
            if (definition != null && definition.getPath() != null) {
                log.debug("forward '" + path + "' is the Tiles definition of " + definition.getPath());
                request.setAttribute("spf_TilesDefinition", path);
                doForward(definition.getPath(), request, response);
                return;
            }
        }
        super.processForwardConfig(request, response, forward);
    }
}
