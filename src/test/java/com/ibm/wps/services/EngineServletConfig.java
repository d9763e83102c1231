package com.ibm.wps.services;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.eclipse.jetty.server.handler.ContextHandler;

/** The engine servlet's config, as the services get it when the servlet starts them (cache manager, audit). */
public class EngineServletConfig implements ServletConfig {

    private final ServletContext context = new ContextHandler.StaticContext();

    public String getServletName() { return "portal"; }

    public ServletContext getServletContext() { return context; }

    public String getInitParameter(String name) { return null; }

    public Enumeration<String> getInitParameterNames() { return Collections.emptyEnumeration(); }
}
