package com.ibm.wps.services.view;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.portal.engine.finder.ComponentViewProvider;
import com.ibm.portal.engine.finder.ComponentViewRegistry;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.portal.events.MarkupAdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.emitters.JspProviderRegistration;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Default implementation of the view service. Loads the configured view providers and reacts to skin, client and
 * markup administration events.
 */
public class ViewServiceImpl extends com.ibm.wps.services.view.ViewService implements
        SkinAdministrationEventListener,
        ClientAdministrationEventListener,
        MarkupAdministrationEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /** Property in config file to define providers */
    public static final String PROP_PROVIDER = "skinprovider";

    /** Property in config file to define name of JSP providers */
    public static final String PROP_JSPCOMPONENTNAME = "component";

    /** Names of the providers that were loaded successfully */
    protected java.util.ArrayList providerList = null;

    /** View registry implementation */
    protected ComponentViewRegistryImpl viewRegistry = null;

    /** Used to load models for view specific administration tasks */
    protected ModelFactory modelFactory = null;

    /** Names of the provider properties from the configuration, used during a reload */
    protected java.util.ArrayList providerConfigList = new java.util.ArrayList();

    /** Tracks own configuration state */
    protected Properties myProperties;

    /** servlet context */
    protected ServletContext servletContext = null;

    /** List of desired component names */
    protected HashSet desiredComponentNames = new HashSet();

    /**
     * View/component locator provider instance. This will be recreated dynamically whenever a change in model occurs.
     */
    protected ComponentViewLocatorProviderImpl componentViewLocatorProviderInstance = null;

    /**
     * Mutex for component view locator provider instance
     */
    protected Object componentViewLocatorProviderMutex = new Object();

    /** Internal logger */
    protected static final Logger logger = LogManager.getLogManager().getLogger(
            ViewServiceImpl.viewServiceImplClass == null ? ViewServiceImpl.viewServiceImplClass = loadClass("com.ibm.wps.services.view.ViewServiceImpl") : ViewServiceImpl.viewServiceImplClass);

    /*
     * @see com.ibm.wps.services.Service#init(ServletContext, Properties)
     */
    public final void init(ServletContext aContext, Properties aProperties) throws Exception
    {
        servletContext = aContext;

        myProperties = aProperties;
        // Must be set before reload runs, because buildComponentViewKey reads the client, markup
        // and skin lists from this factory.
        modelFactory =
                ((ModelFactoryService)
                ServiceManager.getService((modelFactoryServiceClass == null ? modelFactoryServiceClass = loadClass("com.ibm.wps.services.modelfactory.ModelFactoryService") : modelFactoryServiceClass), true)).getModelFactory();

        // Runs before the first reload, which ends by clearing the ComponentViewLocatorImpl cache.
        ComponentViewLocatorImpl.init();
        // Put in provider config list all the providers.
        for (Iterator propertyNames = aProperties.names(); propertyNames.hasNext();) {
            String name = (String) propertyNames.next();

            // Matching is by prefix, so several entries such as skinprovider1 and skinprovider2
            // can be configured, and no name can match both prefixes. Provider names keep the
            // order in which aProperties.names() yields them, and that is the registration order
            // in reload.
            if (name.startsWith(PROP_PROVIDER)) {
                providerConfigList.add(name);
            } else if (name.startsWith(PROP_JSPCOMPONENTNAME)) {
                // Only the value is kept. Duplicate component names collapse in the set, which is
                // passed unchanged to every provider.
                String jspName = aProperties.getString(name);
                desiredComponentNames.add(jspName);
            }
        }

        reload();
        
        // Start listening to changes after the initial load
        com.ibm.wps.services.events.EventBroker.addListener(this);
    }

    /*
     * @see com.ibm.wps.services.view.ViewService#reload()
     */
    public void reload()
    {
        logger.text(110, "reload", "Reloading view service configuration.");

        providerList = new ArrayList();

        // Build a new registry and swap it in once all providers have registered.
        final ComponentViewRegistryImpl newViewRegistry = new ComponentViewRegistryImpl(this, servletContext);

        // Names were collected once in init; only their values are read again here. A name whose
        // value is now null is skipped.
        for (Iterator providerWalker = providerConfigList.iterator(); providerWalker.hasNext();) {
            final String name = (String) providerWalker.next();
            final String value = myProperties.getString(name);
            if (value != null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "init", new StringBuffer().append("Loading view provider \"").append(value).append("\".").toString());
                }

                // Any Throwable, including class loading errors, is caught per provider so one bad
                // provider does not stop the others. Views it registered before failing stay in
                // newViewRegistry; only its name is left out of providerList.
                try {
                    // Allow an exception to be thrown either by ClassForName, newInstance or when calling
                    // the provider's registerViews method. Also, log the failure and ensure the exception
                    // provides enough information to the admin to understand the problem.
                    Class implementation = Class.forName(value);
                    ComponentViewProvider provider = (ComponentViewProvider) implementation.newInstance();
                    provider.registerViews(newViewRegistry, desiredComponentNames);
                    providerList.add(value);
                } catch (Throwable t) {
                    logger.message(100, "init", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER, new Object[]
                    { value }, t);
                }
            }
        }

        // Additionally, always register the JSP skin view provider after the configured ones.
        try {
            logger.text(111, "init", "Loading JSP skin view provider.");
            ComponentViewProvider provider = new JspProviderRegistration();
            provider.registerViews(newViewRegistry, desiredComponentNames);
            providerList.add("JspProviderRegistration");
        } catch (Throwable t) {
            logger.message(100, "init", ViewServiceMessages.EXCEPTION_DURING_VIEW_REGISTER,
                    new Object[]
                    { "JspProviderRegistration" }, t);
        }

        // Registry, locator provider and cache change together under the mutex, so readers that
        // take the mutex see both from the same reload. Clearing the cache stops lookups made
        // against the previous registry from being served. This runs even if every provider
        // failed.
        synchronized (componentViewLocatorProviderMutex) {
            viewRegistry = newViewRegistry;
            componentViewLocatorProviderInstance = new ComponentViewLocatorProviderImpl(newViewRegistry);
            ComponentViewLocatorImpl.clearCache();
        }
    }

    /**
     * Stops listening to administration events.
     */
    public void destroy()
    {
        // Only unregisters; the current registry and locator provider stay usable.
        EventBroker.removeListener(this);
    }

    /**
     * Prints the providers in a nice neat list.
     * 
     * @see com.ibm.wps.diagnosis.Inspectable#inspect(Formatter)
     */
    public void inspect(Formatter aFormatter)
    {
        aFormatter.beginItems();
        aFormatter.addItem("Skin providers", providerList.toString());
        aFormatter.endItems();
    }

    /**
     * Only invalidates. The full reload, which creates every configured provider again, happens on
     * the next getComponentViewLocatorProvider call, so several events before that call cost a
     * single reload.
     */
    public void created(User subject, ObjectID objectID)
    {
        if (logger.isLogging(110)) {
            logger.text(110, "reload", "New skin created - need to reload view service configuration.");
        }

        synchronized (componentViewLocatorProviderMutex) {
            // Clean cache and recreate lazily
            componentViewLocatorProviderInstance = null;
        }
    }

    /**
     * Same lazy invalidation as created.
     */
    public void deleted(User subject, ObjectID objectID)
    {
        if (logger.isLogging(110)) {
            logger.text(110, "reload", "Skin deleted - need to reload view service configuration.");
        }

        synchronized (componentViewLocatorProviderMutex) {
            // Clean cache and recreate lazily
            componentViewLocatorProviderInstance = null;
        }
    }

    /**
     * Same lazy invalidation as created.
     */
    public void modified(User subject, ObjectID objectID)
    {
        if (logger.isLogging(110)) {
            logger.text(110, "reload", "Skin modified - need to reload view service configuration.");
        }

        synchronized (componentViewLocatorProviderMutex) {
            // Clean cache and recreate lazily
            componentViewLocatorProviderInstance = null;
        }
    }

    /**
     * The model was not changed, so the current locator provider stays valid.
     */
    public void administrationFailed(User subject, ObjectID objectID, WpsException exception)
    {
        // nothing to do
    }
    
    /*
     * @see com.ibm.wps.services.view.ViewService#getComponentViewLocatorProvider()
     */
    public ComponentViewLocatorProvider getComponentViewLocatorProvider()
    {
        ComponentViewLocatorProvider result = null;
        
        // Checking and rebuilding under the mutex means concurrent callers after an invalidation
        // wait for one reload instead of each running their own.
        synchronized (componentViewLocatorProviderMutex) {
            if (componentViewLocatorProviderInstance == null) {
                // reload takes the same mutex again; Java monitors are reentrant, so this does not
                // deadlock. All provider loading then runs while holding the mutex, so event
                // handlers and other callers wait for it.
                reload();
            }
    
            // Read inside the lock, since an administration event may null the field again as soon
            // as the lock is released.
            result = componentViewLocatorProviderInstance;
        }

        return result;
    }

    /*
     * @see com.ibm.wps.services.view.ViewService#getComponentViewRegistry()
     */
    public ComponentViewRegistry getComponentViewRegistry()
    {
        // Not synchronized and not cleared by administration events; returns the registry from the
        // last completed reload.
        return viewRegistry;
    }

    /**
     * Creates a component view key for the given client, locale, markup, template and skin.
     */
    public ComponentViewKey buildComponentViewKey(Client renderingClient, Locale renderingLocale,
            Markup renderingMarkup, String skinRelativeJSPPath, Skin renderingSkin) throws ModelException
    {
        // Any ModelException from the ComponentViewKey constructor propagates to the caller.
        return new ComponentViewKey(renderingClient, renderingLocale, renderingMarkup, skinRelativeJSPPath,
                renderingSkin);
    }

    /*
     * @see com.ibm.wps.services.view.ViewService#buildViewContext(com.ibm.portal.admin.Client,
     *      java.util.Locale, com.ibm.portal.admin.Markup, com.ibm.portal.content.CompositionModel,
     *      javax.servlet.ServletContext)
     */
    public ViewContext buildViewContext(Client renderingClient, Locale renderingLocale, Markup renderingMarkup,
            CompositionModel compositionModel, ServletContext servletContext1)
    {
        try {
            return new ViewContextImpl(renderingClient, renderingLocale, renderingMarkup, compositionModel,
                    servletContext1);
        } catch (ModelException me) {
            // The ModelException is logged and reaches the caller as a null return.
            logger.message(100, "buildViewContext", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, new Object[]
            { "buildViewContext" }, me);
            return null;
        }
    }

    /**
     * Create a component view key given a url local to the server and the provider that registers it.
     * <p>
     * The url is split at '/'. The first token is skipped and the last token is taken as the template name. The
     * remaining tokens are matched against markup names, skin resource roots and client markup versions; the first
     * token that matches none of them is taken as the locale.
     * 
     * <pre>
     *  i.e. skins/{skin
     *  name}/{client}/{markup}/{locale}/{unknown}/&lt;jspfilename&gt;.&lt;extension&gt;
     *  ( skins/mgs/dhtml/clientSmall/en_US/jsp/myscreen.jsp )
     * </pre>
     * 
     * @param incomingUrl
     *            url local to the server.
     * @param sourceProvider
     *            the ComponentViewProvider that registers the view.
     * @throws ViewRegistrationException
     */
    public ComponentViewKey buildComponentViewKey(String incomingUrl, ComponentViewProvider sourceProvider)
            throws ViewRegistrationException
    {
        ComponentViewKey result = null;
        boolean gotSkin = true;

        boolean logging = logger.isLogging(112);

        try {
            if (logging) {
                logger.text(112, "buildComponentViewKey", new StringBuffer().append("Building component view key for path \"").append(incomingUrl).append(
                        "\".").toString());
            }

            // Each call fetches the live client, markup and skin lists anew.
            ModelContext mc = ModelContextImpl.EMPTY;
            ListModel clients = modelFactory.getListModel(ModelType.CLIENT, IsolationMode.LIVE, mc);
            MarkupList markups = (MarkupList) modelFactory.getListModel(ModelType.MARKUP, IsolationMode.LIVE, mc);
            ListModel skins = modelFactory.getListModel(ModelType.SKIN, IsolationMode.LIVE, mc);
            String idealLocaleString = null;
            result = new ComponentViewKey();
            // Tokens are counted from 1. StringTokenizer drops empty segments, so a leading '/' or
            // a '//' does not shift positions: "/skins//a/b.jsp" yields skins, a, b.jsp.
            int tokenIndex = 1;

            // For "skins/mgs/dhtml/clientSmall/en_US/jsp/myscreen.jsp": skins is skipped, and mgs
            // becomes the skin if some skin's resource root equals it. dhtml becomes the markup,
            // clientSmall the client if a client's markup version equals it, and en_US the locale.
            // jsp is only logged, and the template is "myscreen". If no skin matched mgs, mgs
            // would be taken as the locale instead.
            for (StringTokenizer tokenizer = new StringTokenizer(incomingUrl, "/"); tokenizer.hasMoreTokens(); tokenIndex++) {
                String nextToken = tokenizer.nextToken();
                // nextToken can be an arbitrary name, a client name
                // (e.g. sclient_large, hclient_medium_4bit), a markup name
                // (e.g. dhtml), a fine resolution locale (en_US), a skin
                // name (e.g. mySkin, legato_1)
                // or a jsp filename (e.g. MyComponent.jsp)

                // Jsp file name is always last.
                if (tokenIndex == 1) {
                    // The first token is skipped whatever its value; this check only affects
                    // logging.
                    if (nextToken.equals("skins")) {
                        if (logging) {
                            logger.text(112, "buildComponentViewKey", new StringBuffer().append("Component \"").append(nextToken).append(
                                    "\" is the component name.").toString());
                        }
                    }
                } else if (!tokenizer.hasMoreTokens()) {
                    // The last token is tested before the model matches, so a file name equal to a
                    // markup or skin name is still the template. A single-token url never gets
                    // here, because token 1 is always skipped, and yields no template.
                    String simpleName = demangleTemplateName(nextToken);

                    // nextToken is the jsp file name
                    result.setTemplate(simpleName);
                    if (logging) {
                        logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                                "Component \"").append(nextToken).append("\" is the filename.").toString());
                    }
                } else if (extractMarkupName(nextToken, markups, result)) {
                    // Markup is tried before skin and client, so a token equal to both a markup
                    // name and a skin resource root counts only as the markup.
                    if (logging) {
                        logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                                "Component \"").append(nextToken).append("\" is the markup name.").toString());
                    }
                } else if (extractSkinResourceRoot(nextToken, skins, result)) {
                    if (logging) {
                        logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                                "Component \"").append(nextToken).append("\" is the skin name.").toString());
                    }
                } else if (extractClientName(nextToken, clients, result)) {
                    if (logging) {
                        logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                                "Component \"").append(nextToken).append("\" is the client name.").toString());
                    }
                } else if (idealLocaleString == null) {
                    // the first unrecognized token is taken as the locale
                    idealLocaleString = nextToken;
                    
                    // Later unrecognized tokens are only logged. If every middle token matched a
                    // model, setLocale is never called.
                    Locale idealLocale = LocaleUtils.parseLocale(idealLocaleString);
                    result.setLocale(idealLocale);
                    if (logging) {
                        logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                                "Component \"").append(nextToken).append("\" is the locale.").toString());
                    }
                } else if (logging) {
                    logger.text(112, "buildComponentViewKey", new StringBuffer().append(
                            "Token \"").append(nextToken).append("\" is not recognized.").toString());
                }
            }

        } catch (ModelFactoryException mfe) {
            // Both model failures are wrapped with the provider's toString as the message
            // argument, so the log names the provider whose url could not be resolved.
            throw new ViewRegistrationException(ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, new Object[]
            { sourceProvider.toString() }, mfe);
        } catch (com.ibm.portal.ModelException me) {
            throw new ViewRegistrationException(ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, new Object[]
            { sourceProvider.toString() }, me);
        }

        if (logging) {
            logger.text(112, "buildComponentViewKey", new StringBuffer().append("Build [").append(
                    result.toString()).append("] from path \"").append(incomingUrl).append("\". Skin? ").append(
                    gotSkin).toString());
        }

        return result;
    }

    /**
     * Render the given component view.
     * 
     * @param renderChain
     *            the ComponentView to render.
     * @param request
     *            The servlet request.
     * @param response
     *            The servlet response.
     * @param content
     *            The render aspect to render with
     * @param renderingContext
     *            the view context passed to the component view
     */
    public void renderComponentView(ComponentView renderChain, ServletRequest request, ServletResponse response,
            RenderAspect content, ViewContext renderingContext) throws IOException, ServletException
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "renderComponentView()", new Object[]
            { renderChain, request, response, content, renderingContext });
        }

        // Checked up front so a null chain fails with a clear message instead of a
        // NullPointerException inside render.
        if (null == renderChain) {
            throw new IllegalArgumentException("Cannot render a component without any renderers.");
        }
        renderChain.render(request, response, content, renderingContext);

        // Skipped when render throws; that exception propagates unchanged.
        if (logger.isLogging(112)) {
            logger.exit(112, "renderComponentView()");
        }
    }

    /**
     * Checks the model for a client whose markup version matches the supplied name.
     * 
     * @param model
     * @param result
     *            Updated with the client matching name
     * @return true if matching name found in model
     */
    private boolean extractClientName(String name, ListModel model, ComponentViewKey result) throws ModelException
    {
        // Clients are matched on their markup version, not on a name. The first client in model
        // order with an equal version wins, and clients without a version are skipped.
        for (Iterator iter = model.iterator(); iter.hasNext();) {
            Client element = (Client) iter.next();
            String clientMarkupVersion = element.getMarkupVersion();
            if (clientMarkupVersion != null) {
                if (name.equals(clientMarkupVersion)) {
                    // Found a match, update the result to include this client.
                    result.setClient(element);
                    // Return true so that it is known we found a match.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks the model for a skin whose resource root matches the supplied name.
     * 
     * @param model
     * @param result
     *            Updated with the skin matching name
     * @return true if matching name found in model
     */
    private boolean extractSkinResourceRoot(String name, ListModel model, ComponentViewKey result)
            throws ModelException
    {
        // Exact match on the resource root; the first skin in model order wins, and skins without
        // a root are skipped.
        for (Iterator iter = model.iterator(); iter.hasNext();) {
            Skin element = (Skin) iter.next();
            String skinResourceRoot = element.getResourceRoot();
            if (skinResourceRoot != null) {
                if (name.equals(skinResourceRoot)) {
                    // Found a match, update the result to include this skin.
                    result.setSkin(element);
                    // Return true so that it is known we found a match.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks the model for a markup that matches the supplied name.
     * 
     * @param model
     * @param result
     *            Updated with the markup matching name
     * @return true if matching name found in model
     */
    private boolean extractMarkupName(String name, MarkupList model, ComponentViewKey result) throws ModelException
    {
        // Exact, case-sensitive match on the markup name; the first match in model order wins.
        for (Iterator iter = model.iterator(); iter.hasNext();) {
            Markup element = (Markup) iter.next();
            String markupName = element.getName();
            if (markupName != null) {
                if (name.equals(markupName)) {
                    // Found a match, update the result to include this
                    // markup.
                    result.setMarkup(element);

                    // Return true so that it is known we found a match.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns a demangled filename for the given jsp name: every "_2D_" is replaced by '-' and a trailing ".jsp" is
     * removed.
     * 
     * @param jspName
     * @return the demangled name for an easier user experience
     */
    private String demangleTemplateName(String jspName)
    {
        int index;

        // Each pass replaces the first "_2D_" and shortens the name by three characters. The
        // inserted '-' cannot be part of a new marker, so the loop ends. Example:
        // "my_2D_page_2D_list.jsp" becomes "my-page-list.jsp", then "my-page-list" below.
        while ((index = jspName.indexOf("_2D_")) != -1) // look for occurances of _2D_
        {
            String prefix = "";
            String suffix = "";

            if (index > 0) {
                prefix = jspName.substring(0, index);
            }

            // get everything beyond the index (skipping the _2D_ marker)
            if (index < jspName.length() - 4) {
                // A marker at the very end leaves an empty suffix: "a_2D_" becomes "a-".
                suffix = jspName.substring(index + 4, jspName.length());
            }

            jspName = new StringBuffer().append(prefix).append('-').append(suffix).toString();
        }

        // Case-sensitive and applied once: "Home.JSP" is returned unchanged, and "a.jsp.jsp"
        // becomes "a.jsp".
        if (jspName.endsWith(".jsp")) {
            jspName = jspName.substring(0, jspName.length() - 4);
        }

        return jspName;
    }

    /**
     * Internal Class.forName helper function
     * 
     * @param className
     * @return the class
     */
    static Class loadClass(String className)
    {
        // Rethrown as an Error so static initializers such as the logger's can call this without
        // handling a checked exception.
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Internal Class reference */
    static Class viewServiceImplClass;
    /**
     * Filled on first use by the ternary in init and kept for the life of the class.
     */
    static Class modelFactoryServiceClass;
}
