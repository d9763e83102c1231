package com.ibm.wps.state.outputmediators;

import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.util.Properties;

import javax.ccpp.ProfileFactory;

/**
 * It serves as a delegate factory to actual factories responsible
 * for some subset of the client request space. Those so-called
 * "child factories" may have different requirements for the
 * context interface, etc. The farm/proxy instance of this
 * class should provide means of meeting those requirements.
 */
public class OutputMediatorFactoryProxy
    implements
                OutputMediatorFactory,
                Initializable,
                OutputMediatorFactoryImpl.Context,
                DPROutputMediatorFactory.Context,
                Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The class is cached in the static field on first use, as in the other classes of this
     * package.
     */
    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(OutputMediatorFactoryProxy.outputMediatorFactoryProxyClass==null ? (OutputMediatorFactoryProxy.outputMediatorFactoryProxyClass=loadClass("com.ibm.wps.state.outputmediators.OutputMediatorFactoryProxy")) : OutputMediatorFactoryProxy.outputMediatorFactoryProxyClass);

    protected final Context iContext;

    /**
     * This is null until init() runs. getOutputMediator dispatches here whenever bDPREnabled is
     * set.
     */
    protected OutputMediatorFactory dprMediatorFactory;

    /**
     * This is null until init(). It may be replaced by a configured factory class during init().
     */
    protected OutputMediatorFactory defaultMediatorFactory;

    /**
     * Whether data presentation run-time support is enabled in the configuration
     */
    protected final boolean bDPREnabled;

    /**
     * The proxy-specific part of the factory context API
     */
    public static interface Context {

        /**
         * To access the {@link CodecController} for dynamic input
         * @return The {@link CodecController} instance
         */
        CodecController getCodecController();

        /**
         * To access the XML document model
         * @return The XML document model
         */
        DocumentModelFactory getDocumentModelFactory();

        /**
         * To access the key manager factory
         * @return The context's {@link KeyManagerFactory} instance
         */
        KeyManagerFactory getKeyManagerFactory();

        /**
         * To access the provider of templates for client state normalization purposes
         * @return The provider of templates for client state normalization purposes
         */
        TemplatesProvider getNormalizationProvider();

        /**
         * To access the CC/PP profile
         * @return The context's {@link ProfileFactory}
         */
        ProfileFactory getProfileFactory();

        /**
         * To access the application configuration source
         * @return The source of application configuration parameters
         */
        ConfigService getConfigService();

        /**
         * To instantiate objects from class names.
         * @return An {@link Instantiator} interface
         */
        Instantiator getInstantiator();

        /**
         * To access accessor factories outside object dependencies
         * @param type The requested factory object / accessor type
         * @return The accessor factory
         * @throws UnknownAccessorTypeException The requested factory is not available in the container
         * @throws CannotInstantiateAccessorException There was some problem creating it
         */
        AccessorFactory getAccessorFactory(Class type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

        /**
         * Provides access to the navigation model provider
         * @return The navigation model provider
         */
        NavigationModelProvider getNavModelProvider();

        /**
         * To access the resolver service
         * @return The {@link PortalFriendlySelectionServiceHome} instance
         */
        PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome();
    }

    public OutputMediatorFactoryProxy (final Context context) {
        iContext = context;
        // The flag is read once, when the proxy is constructed, and defaults to false.
        // Configuration changes made later do not change dispatching for this instance.
        bDPREnabled = iContext.getConfigService().getParameters().getBoolean("com.ibm.portal.dpr", false);
    }

    /**
     * It determines the request type and dispatches it accordingly
     * @see OutputMediatorFactory#getOutputMediator(RuntimeContext, boolean)
     */
    public OutputMediator getOutputMediator(RuntimeContext context, boolean markup) {
         // init() must have run first. Both child factories are created there, and these fields
         // stay null before that.
         if( isDPRRequest(context) ) {
             if (LOGGER.isLogging(111)) {
                 LOGGER.text(111, "getOutputMediator()", "Dispatching to " + dprMediatorFactory);
             }
             return dprMediatorFactory.getOutputMediator(context, markup);
         } else {
             if (LOGGER.isLogging(111)) {
                 LOGGER.text(111, "getOutputMediator()", "Dispatching to " + defaultMediatorFactory);
             }
             return defaultMediatorFactory.getOutputMediator(context, markup);
         }
    }

    /**
     * @param context The output mediator factory & request context
     * @return Is it data presentation run-time request ?
     */
    protected boolean isDPRRequest(RuntimeContext context) {
        // The request context is not consulted, so every request goes to the same child factory
        // for the lifetime of the proxy. Subclasses can override this to decide per request.
        return this.bDPREnabled;
    }

    /**
     * Creates and initializes the child factories
     * @param params The initialization parameters
     * @throws InvalidPropertyException The initialization parameter is invalid
     * @throws MissingPropertyException A required initialization parameter is missing
     */
    public void init(Properties params) throws InvalidPropertyException, MissingPropertyException, SelectorException
    {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "init()", params);
        }

        // Both child factories receive this proxy as their context, since it implements both of
        // their Context interfaces. They are created before the parameter check, so they exist
        // even with null or empty parameters.
        this.defaultMediatorFactory = new OutputMediatorFactoryImpl(this);
        this.dprMediatorFactory = new DPROutputMediatorFactory(this);

        // With null or empty parameters, neither child factory is initialized and no replacement
        // default factory is loaded.
        if( params != null && params.size() > 0 ) {
            if (this.dprMediatorFactory instanceof Initializable) {
                // The DPR factory sees only the parameters selected by the "dpr." subset. It is
                // initialized before the default factory may be replaced.
                final Properties subSet = params.getSubSet("dpr.");
                final Initializable dprFactory = (Initializable) this.dprMediatorFactory;
                dprFactory.init(subSet);
            }
            try {
                // A non-null value is taken as a class name. That class is instantiated with this
                // proxy as its sole constructor argument, and it replaces the default factory
                // created above, which is then dropped without being initialized.
                if (params.getString("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory") != null) {
                    this.defaultMediatorFactory =
                        (OutputMediatorFactory) iContext.getInstantiator().newInstance(
                                params.getString("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory"),
                                new Object[] {this});
                }
            } catch (final ExceptionInInitializerError e) {
                // Every reflective failure while creating the configured factory is reported as an
                // invalid value of this one property, with the cause attached.
                throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", params, e);
            } catch (final SecurityException e) {
                throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", params, e);
            } catch (final IllegalAccessException e) {
                throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", params, e);
            } catch (final InstantiationException e) {
                throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", params, e);
            } catch (final ClassNotFoundException e) {
                throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", params, e);
            }
            // Unlike the DPR factory, the default factory receives the full parameter set.
            // Whichever factory ended up in the field is the one initialized.
            if (this.defaultMediatorFactory instanceof Initializable) {
                final Initializable defaultFactory = (Initializable) this.defaultMediatorFactory;
                defaultFactory.init(params);
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "init()");
        }
    }

    /**
     * @see DPROutputMediatorFactory.Context#getCodecController()
     * @see OutputMediatorFactoryImpl.Context#getCodecController()
     */
    public CodecController getCodecController() {
        // Each context method forwards to the outer context, so both child factories share the
        // same services as the proxy.
        return iContext.getCodecController();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getDocumentModelFactory()
     * @see OutputMediatorFactoryImpl.Context#getDocumentModelFactory()
     */
    public DocumentModelFactory getDocumentModelFactory() {
        return iContext.getDocumentModelFactory();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getKeyManagerFactory()
     * @see OutputMediatorFactoryImpl.Context#getKeyManagerFactory()
     */
    public KeyManagerFactory getKeyManagerFactory() {
        return iContext.getKeyManagerFactory();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getNormalizationProvider()
     * @see OutputMediatorFactoryImpl.Context#getNormalizationProvider()
     */
    public TemplatesProvider getNormalizationProvider() {
        return iContext.getNormalizationProvider();
    }

    /**
     * @see OutputMediatorFactoryBase.Context#getProfileFactory()
     */
    public ProfileFactory getProfileFactory() {
        return iContext.getProfileFactory();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getConfigService()
     * @see OutputMediatorFactoryImpl.Context#getConfigService()
     */
    public ConfigService getConfigService() {
        return iContext.getConfigService();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getAccessorFactory(Class)
     * @see OutputMediatorFactoryImpl.Context#getAccessorFactory(Class)
     */
    public AccessorFactory getAccessorFactory(Class type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        return iContext.getAccessorFactory(type);
    }

    /**
     * @see DPROutputMediatorFactory.Context#getNavModelProvider()
     */
    public NavigationModelProvider getNavModelProvider() {
        return iContext.getNavModelProvider();
    }

    /**
     * @see DPROutputMediatorFactory.Context#getPortalFriendlySelectionServiceHome()
     */
    public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
        return iContext.getPortalFriendlySelectionServiceHome();
    }

    /**
     * This has the same role as in OutputMediatorFactoryBase: a missing class becomes a
     * NoClassDefFoundError during static initialization.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static Class outputMediatorFactoryProxyClass;
}
