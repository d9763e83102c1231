package com.ibm.wps.services.view;

import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Proxy class for view service.
 */
public class View
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Resolved once, when View is first initialized, and every static method below delegates to
     * this instance. A service registered later under the same class is not picked up here.
     * viewServiceClass is declared further down without an initializer, so it is still null at
     * this point and the ternary loads and caches the class.
     */
    private static final ViewService cService =
            (ViewService) ServiceManager.getService(View.viewServiceClass == null ? View.viewServiceClass = loadClass("com.ibm.wps.services.view.ViewService") : View.viewServiceClass);
    /** Internal Class reference */
    static Class viewServiceClass;

    /**
     * Retrieve a component view provider locator provide instance
     * 
     * @return the component view locator provider instance
     */
    public static ComponentViewLocatorProvider getComponentViewLocatorProvider()
    {
        return cService.getComponentViewLocatorProvider();
    }

    /**
     * Retrieve a component view registry instance
     * 
     * @return the component view registry instance
     */
    public static ComponentViewRegistry getComponentViewRegistry()
    {
        return cService.getComponentViewRegistry();
    }

    /**
     * Create a view context instance
     * 
     * @param renderingClient
     *            the client
     * @param renderingLocale
     *            the locale
     * @param renderingMarkup
     *            the markup
     * @param compositionModel
     *            the composition model
     * @param servletContext
     *            the servlet context
     * @return the view context instance
     */
    public static ViewContext buildViewContext(Client renderingClient, Locale renderingLocale, Markup renderingMarkup,
            CompositionModel compositionModel, ServletContext servletContext)
    {
        return cService.buildViewContext(renderingClient, renderingLocale, renderingMarkup, compositionModel, servletContext);
    }

    /**
     * Render the given component view instance
     * 
     * @param componentView
     *            the component view instance
     * @param request
     *            the servlet request
     * @param response
     *            the servlet response
     * @param renderAspect
     *            the render aspect
     * @param pageViewContext
     *            the page view context instance
     * @throws IOException
     *             if an i/o error occurs
     * @throws ServletException
     *             if a servlet error occurs
     */
    public static void renderComponentView(ComponentView componentView, ServletRequest request, ServletResponse response,
            RenderAspect renderAspect, ViewContext pageViewContext) throws IOException, ServletException
    {
        cService.renderComponentView(componentView, request, response, renderAspect, pageViewContext);
    }

    /**
     * Reload the configuration
     */
    public static void reload()
    {
        cService.reload();
    }

    /**
     * Internal Class.forName helper function
     * 
     * @param className
     * @return the class
     */
    static Class loadClass(String className)
    {
        // Turns the checked ClassNotFoundException into an Error so this helper can be called
        // inside static field initializers, which cannot throw checked exceptions. A missing class
        // then makes initialization of View itself fail.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
