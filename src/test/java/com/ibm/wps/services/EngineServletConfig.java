package com.ibm.wps.services;

import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.eclipse.jetty.server.handler.ContextHandler;

/**
 * The engine servlet's config, as the services get it when the servlet starts them (cache manager,
 * audit); made, it binds the global extension registry, as the server (the launcher) does before
 * the engine servlet starts.
 */
public class EngineServletConfig implements ServletConfig {

    private final ServletContext context = new ContextHandler.StaticContext();

    public EngineServletConfig() {
        try {
            GlobalExtensionRegistry.bind();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getServletName() { return "portal"; }

    public ServletContext getServletContext() { return context; }

    public String getInitParameter(String name) { return null; }

    public Enumeration<String> getInitParameterNames() { return Collections.emptyEnumeration(); }
}
