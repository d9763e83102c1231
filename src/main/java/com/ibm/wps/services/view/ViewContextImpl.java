package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.portal.engine.ViewContext;

import java.util.Locale;

import javax.servlet.ServletContext;

/**
 * The implementation for the view context.
 */
public class ViewContextImpl extends ComponentViewContextImpl implements ViewContext
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The servlet context. */
    protected ServletContext servletContext;

    /** The composition model. */
    protected CompositionModel compositionModel;

    /**
     * Create a view context instance from the given component view context.
     * 
     * @param viewContext
     *            the component view context
     * @param compositionModel
     *            the composition model
     * @param servletContext
     *            the servlet context
     * @throws ModelException
     */
    public ViewContextImpl(ComponentViewContext viewContext, CompositionModel compositionModel, ServletContext servletContext)
            throws ModelException
    {
        // Everything except the servlet context and composition model is handled by the superclass
        // constructor. Both extra fields are stored as passed, without null checks.
        super(viewContext);

        this.servletContext = servletContext;
        this.compositionModel = compositionModel;
    }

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
     * @throws ModelException
     */
    public ViewContextImpl(Client renderingClient, Locale renderingLocale, Markup renderingMarkup,
            CompositionModel compositionModel, ServletContext servletContext) throws ModelException
    {
        // A ModelException from the superclass constructor propagates before either field is set.
        super(renderingClient, renderingLocale, renderingMarkup);

        this.servletContext = servletContext;
        this.compositionModel = compositionModel;
    }

    /*
     * @see com.ibm.portal.engine.ViewContext#getServletContext()
     */
    public ServletContext getServletContext()
    {
        // Null if the constructor was given null; nothing here substitutes a default.
        return servletContext;
    }

    /*
     * @see com.ibm.portal.engine.ViewContext#getCompositionModel()
     */
    public CompositionModel getCompositionModel()
    {
        return compositionModel;
    }
}
