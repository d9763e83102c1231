package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 *
 * ComponentViewRegistryImpl is the class that implements the ComponentViewRegistry interface.
 * 
 */
public class ComponentViewRegistryImpl implements ComponentViewRegistry {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with Example Vendor."; //$NON-NLS-1$

    protected static final Logger logger = LogManager.getLogManager().getLogger((ComponentViewRegistryImpl.componentViewRegistryImplClass == null ? (componentViewRegistryImplClass = loadClass("com.ibm.wps.services.view.ComponentViewRegistryImpl")) : ComponentViewRegistryImpl.componentViewRegistryImplClass));

    /**
     * Keys depend on ComponentViewKey's hashCode and equals. Hashtable rejects null keys and
     * values with NullPointerException.
     */
    Hashtable views = null;

    ViewServiceImpl viewService = null;

    ServletContext servletContext = null;

    /**
     * Constructor for ComponentViewRegistryImpl.
     */
    public ComponentViewRegistryImpl(ViewServiceImpl vsi, ServletContext sc) {
        super();
        views = new Hashtable();
        viewService = vsi;
        servletContext = sc;
    }

    /**
     * Register a view under a given context, skin and template
     * 
     * @param context -
     *            Context (locale, markup, etc.) to register the view under
     * @param skinResourceRoot -
     *            The skin's resource root to register the view under
     * @param templateName -
     *            The template name to register the view under
     * @param view -
     *            The view to register
     * @param domain -
     *            The domain that requested this registration
     */
    public void add(ComponentViewContext context, String skinResourceRoot, String templateName, ComponentView view, ComponentViewProvider domain) throws ViewRegistrationException {

        // A ModelException from building the key becomes a ViewRegistrationException carrying only
        // the message key.
        try {
            if (logger.isLogging(112)) {
                logger.text(112, "add", "Adding view \"" + view + "\" for context " + context + ".");
            }
            ComponentViewKey key = new ComponentViewKey(context, templateName, skinResourceRoot);
            add(key, view);

            } catch (ModelException me) {
            throw new ViewRegistrationException(ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE);
        }
    }

    /**
     * Registers the view under the key unless a view is already registered there.
     * 
     * @param key
     * @param view
     */
    protected void add(ComponentViewKey key, ComponentView view) {
        // First registration wins: a later add with an equal key is ignored without notice.
        ComponentView currentView = (ComponentView)views.get(key);
        if (null == currentView) {
            views.put(key, view);
        }
    }

    /**
     * Register a view for a path.
     * 
     * @param path -
     *            the path of the view descriptor
     * @param view -
     *            the view object
     * @param domain -
     *            The domain that requested this registration
     */
    public void add(String path, ComponentView view, ComponentViewProvider domain) throws ViewRegistrationException {
        // The view service derives the key from the descriptor path and the requesting domain.
        ComponentViewKey context = viewService.buildComponentViewKey(path, domain);
        add(context, view);
    }

    /**
     * Get the view registered under an exact key
     * 
     * @param key -
     *            The key to look up
     * @return A view for the key
     */
    public ComponentView get(ComponentViewKey key) {
        // Exact match only; falling back across candidate paths is done by
        // ComponentViewLocatorImpl.
        return (ComponentView) views.get(key);
    }

    /**
     * Get the view matching a template under an exact context
     * 
     * @param context -
     *            Top level context to search under
     * @param skinResourceRoot The skin to use. This is required to construct the key.
     * @param templateName -
     *            Template to find a view for
     * @return A view for the template
     */
    public ComponentView get(ComponentViewContext context, String skinResourceRoot, String templateName) throws ModelException {
        // Builds the key exactly as add does, so a view registered with the same context, skin and
        // template is found.
        ComponentViewKey key = new ComponentViewKey(context, templateName, skinResourceRoot);
        return (ComponentView) views.get(key);
    }

    /**
     * Get the servletContext.
     * 
     * @return Returns a ServletContext
     */
    public ServletContext getServletContext() {
        return servletContext;
    }

    

    static Class componentViewRegistryImplClass;    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
