package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

/**
 * An implementor's guide to ComponentViewContext
 * 
 *
 */
public class ComponentViewContextImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * The logger is named after this class.
     */
    protected static final Logger logger = 
      LogManager.getLogManager().getLogger( ComponentViewContextImpl.class );

    /**
     * The client that this widget is rendering for.
     */
    protected Client client;

    /**
     * The markup variant that this widget is rendering for.
     */
    protected String markupVariant;

    /**
     * The locale that this widget is rendering for.
     */
    protected Locale locale;

    /**
     * The markup that this widget is rendering for.
     */
    protected Markup markup;

    /**
     * Default, blank constructor. Used by derived classes in constructing their
     * own versions of this.
     */
    public ComponentViewContextImpl() {}

    /**
     * Constructor that creates a ComponentViewContext for the given client,
     * locale and markup.
     * 
     * @param c
     *            The client that the view is rendering for.
     * @param l
     *            The locale that the view is rendering for.
     * @param m
     *            The markup that the view is rendering for.
     */
    public ComponentViewContextImpl(Client c, Locale l, Markup m) {
        client = c;
        // A ModelException from getMarkupVersion is only logged. The context is still built, with
        // markupVariant left null and locale and markup still assigned.
        try {
            // A null client is allowed; markupVariant then stays null.
            if (client != null) {
                markupVariant = c.getMarkupVersion();
            }
        } catch (ModelException me) {
            logger.message(100,"init",ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me );
        }
        locale = l;
        markup = m;
    }

    /**
     * Constructor that creates a ComponentViewContextImpl from a ComponentViewContext
     * 
     * @param other The ComponentViewContext to clone
     */
    public ComponentViewContextImpl(ComponentViewContext other) throws ModelException{
        // Unlike the Client constructor, a ModelException from getMarkupVersion propagates to the
        // caller here.
        client = other.getClient();
        if (client != null) {
            markupVariant = client.getMarkupVersion();
        }
        locale = other.getLocale();
        markup = other.getMarkup();
    }

    /**
     * Constructor that creates a ComponentViewContextImpl from another ComponentViewContextImpl
     * 
     * @param other The ComponentViewContextImpl to clone
     */
    public ComponentViewContextImpl(ComponentViewContextImpl other) throws ModelException{
        // markupVariant is read again from the client rather than copied from other. A
        // ModelException propagates, as in the ComponentViewContext constructor.
        client = other.getClient();
        if (client != null) {
            markupVariant = client.getMarkupVersion();
        }
        locale = other.getLocale();
        markup = other.getMarkup();
    }

    /**
     * Get the client that this context is rendering for.
     * 
     * @return The client.
     */
    public Client getClient() {
        return client;
    }

    /**
     * Gets the client markup variant that this context is rendering for.
     * 
     * @return The markup variant.
     */
    public String getMarkupVariant() {
        return markupVariant;
    }

    /**
     * Get the locale that this context is rendering for.
     * 
     * @return The locale.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Get the markup that this context is rendering for.
     * 
     * @return The markup.
     */
    public Markup getMarkup() {
        return markup;
    }

    /**
     * Set the client that this context is operating in. Set to null if you
     * don't have any client info.
     * 
     * @param client
     *            The client that the context is operating in.
     */
    public void setClient(Client client) {
        // markupVariant is not recomputed here. ComponentViewKey overrides this setter to refresh
        // both the variant and its hash.
        this.client = client;
    }

    /**
     * Set the locale that this context is operating in. Set to null if you
     * don't have any locale info.
     * 
     * @param locale
     *            The locale that the context is operating in.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Set the markup that this context is operating in. Set to null if you
     * don't have any markup info.
     * 
     * @param markup
     *            The markup that the context is operating in.
     */
    public void setMarkup(Markup markup) {
        this.markup = markup;
    }

}
