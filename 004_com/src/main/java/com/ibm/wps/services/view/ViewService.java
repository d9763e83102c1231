package com.ibm.wps.services.view;

import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.services.Service;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Service class for view related functions. Implementations must extend this class and provide the necessary functionality for building and registering views.
 */
public abstract class ViewService extends Service
{
    /**
     * View looks subclasses up through ServiceManager by this class and keeps the instance it gets
     * on first use. In ViewServiceImpl, buildViewContext returns null when the context cannot be
     * built. There, getComponentViewLocatorProvider may run a full reload of all providers, and
     * renderComponentView rejects a null component view with IllegalArgumentException.
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Retrieve a component view provider locator provide instance
     * 
     * @return the component view locator provider instance
     */
    public abstract ComponentViewLocatorProvider getComponentViewLocatorProvider();

    /**
     * Retrieve a component view registry instance
     * 
     * @return the component view registry instance
     */
    public abstract ComponentViewRegistry getComponentViewRegistry();

    /**
     * Create a view context instance.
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
    public abstract ViewContext buildViewContext(Client renderingClient, Locale renderingLocale, Markup renderingMarkup,
            CompositionModel compositionModel, ServletContext servletContext);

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
    public abstract void renderComponentView(ComponentView componentView, ServletRequest request, ServletResponse response,
            RenderAspect renderAspect, ViewContext pageViewContext) throws IOException, ServletException;

    /**
     * Reload the configuration
     */
    public abstract void reload();
}
