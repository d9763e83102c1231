/*
 * Builds and holds the shared collaborators of the portal state handling layer: mappers, codec
 * controller, input and output mediators, pre- and post-processors, storage, pools and factories.
 * The first constructor assembles them from injected services plus a properties resource loaded
 * next to the state manager service class. The second constructor takes them from a validated
 * runtime context. Many collaborators receive this object as their context, so they read its
 * getters later. After construction, init(Properties) must be called to configure the
 * collaborators, and newState hands out pooled state holder controllers that each wrap a fresh
 * document.
 */
package com.ibm.wps.state;

import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.Storage;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.manager.ActionManagerContextFactory;
import com.ibm.wps.state.accessors.action.manager.DefaultActionManagerContextFactory;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.accessors.utils.DirectionMapperImpl;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.ClassLoaderInstantiator;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.DocumentUtils;
import com.ibm.wps.state.dom.DocumentUtilsImpl;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.creators.parsers.CreatorParser;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.dom.selectors.parsers.SelectorParser;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.DefaultCodecMapper;
import com.ibm.wps.state.inputmediators.DefaultInputMediator;
import com.ibm.wps.state.inputmediators.WPInputMediator;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.keymanager.KeyManagerFactoryImpl;
import com.ibm.wps.state.nls.exceptions.NlsCannotCreateDocumentException;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactoryImpl;
import com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator;
import com.ibm.wps.state.parsers.DefaultNameMapper;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.postprocessors.DefaultPostProcessor;
import com.ibm.wps.state.preprocessors.DefaultPreProcessor;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.storage.DefaultStorage;
import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.wps.util.pool.ObjectPool;
import com.ibm.wps.util.pool.ObjectPoolFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

/**
 * This is the implementation of the StateManager interface.
 */
public class StateManagerImpl
implements
    StateManager, Cloneable, Initializable, AccessorRegistry.Context, WPInputMediator.Context, 
    DefaultActionManagerContextFactory.Context
{
    /////////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////////
    final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Static fields are initialized in textual order, so stateManagerImplClass is still null here;
     * the conditional loads the class through loadClass and caches it in that field before the
     * logger is looked up.
     */
    private final static Logger LOGGER = LogManager.getLogManager() .getLogger(
        (StateManagerImpl.stateManagerImplClass == null) ?
        stateManagerImplClass = loadClass("com.ibm.wps.state.StateManagerImpl")
        :
        StateManagerImpl.stateManagerImplClass
    );

    /////////////////////////////////////////////////////////////////////////////
    // Members
    ///////////////////////////////////////////////////////////////////////////////
    final protected AccessorRegistry accessorRegistry;
    /**
     * Given this object as its context by the first constructor; the second constructor copies it
     * from the runtime context.
     */
    final protected ActionManagerContextFactory actionManagerContextFactory;
    /**
     * Also served through getCodecMapper as a CodecMapper. The first constructor builds it and
     * initializes it from the properties resource, which is why it is not in the init(Properties)
     * list.
     */
    final protected CodecController codecMapper;
    final protected ConfigService configService;
    final protected LoaderService loaderService;
    final protected CachedStateService cachedStateService;
    final protected PathCreatorFactory creatorFactory;
    /**
     * Set from a shared constant by the first constructor and copied from the runtime context by
     * the second one; returned unchanged by getDefaultURLContext.
     */
    final protected URLContext defaultURLContext;
    
    final protected InputMediator defaultInputMediator;

    final protected OutputMediator defaultOutputMediator;
    final protected PostProcessor defaultPostProcessor;
    final protected PreProcessor defaultPreProcessor;
    final protected Storage defaultStorage;
    /**
     * Not final because it is filled by a lookup inside a try block. It stays null if that lookup
     * fails, and it is also null after the second constructor, which never assigns it.
     */
    protected Factory deltaFactory = null;
    final protected DirectionMapper directionMapper;
    /**
     * The raw document factory, returned by getDocumentModelFactory and getModelFactory and used
     * by newState; getDocumentFactory returns the utils wrapper instead.
     */
    final protected DocumentModelFactory factory;
    final protected ObjectIDMapper idMapper;
    final protected Instantiator instantiator;
    final protected KeyManagerFactory keyManagerFactory;
    final protected PortletModeMapper modeMapper;
    final protected NameMapper nameMapper;    
    final protected OutputMediatorFactory outputMediatorFactory;
    /**
     * The first constructor stores the same factory object in both pool factory fields; only the
     * second constructor can supply two different ones.
     */
    final protected ObjectPoolFactory poolFactoryHysteresis;
    final protected ObjectPoolFactory poolFactoryNoHysteresis;
    /**
     * Assigned only by the second constructor, so it is null for objects built with the first
     * constructor.
     */
    protected MappingURLTreeModel mappingURLTreeModel;
    final protected ProfileFactory profileFactory;
    final protected ResourceURLService resourceUrlService;
    final protected PathSelectorFactory selectorFactory;  
    /**
     * Pool of StateHolderControllerImpl objects; each pooled controller holds a reference to this
     * pool.
     */
    final protected ObjectPool stateHolderCtrlPool;
    final protected WindowStateMapper stateMapper;
    final protected UniqueNameMapper uniqueNameMapper;
    final protected UrlEncoderFactory urlEncoderFactory;
    /**
     * Wraps the raw factory and is built anew in both constructors. It is the DocumentModelFactory
     * handed to the output mediator factory and to getDocumentFactory callers.
     */
    final protected DocumentUtils utils;
    final protected VirtualPortalIdentificationService vpMapper;

    /**
     * Filled by the codec lookup in the first constructor or copied from the runtime context by
     * the second; stays null if the lookup fails.
     */
    protected Factory xmlFactory = null;
    
    /////////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////////
    
    public StateManagerImpl(ResourceURLService aResourceURLService, UrlEncoderFactory aUrlEncoderFactory,
                        ObjectPoolFactory aPoolFactory, ObjectIDMapper aIdMapper, UniqueNameMapper aNameMapper,
                        PortletModeMapper aModeMapper, WindowStateMapper aStateMapper, DocumentUtils aUtils,
                        DocumentModelFactory aDocumentFactory, ChainConfiguratorFactory aChainConfiguratorFactory,
                        VirtualPortalIdentificationService aVpService,
			  ConfigService aConfigService, LoaderService aLoaderService, 
			  CachedStateService aCachedStateService)
        throws StateManagerException,
               IOException,SAXException

    {
        super();
	
	// The loader and cached state services are only stored and exposed through getters, apart from
	// the cached state service also feeding the key manager factory below.
	cachedStateService = aCachedStateService;
	loaderService = aLoaderService;
  
        this.factory = aDocumentFactory;

        // Both pool fields get the same factory, so pools from either one behave the same in
        // objects built this way.
        this.poolFactoryHysteresis = aPoolFactory;
        this.poolFactoryNoHysteresis = aPoolFactory;

        this.resourceUrlService = aResourceURLService;

        this.urlEncoderFactory = aUrlEncoderFactory;


        // Obtains the javax.ccpp profile factory through its static factory method instead of
        // taking one from the caller.
        this.profileFactory = ProfileFactory.getInstance();        
       
        // use the classloader of this class to resolve classes
        this.instantiator = new ClassLoaderInstantiator(this.getClass().getClassLoader());

        this.defaultURLContext = URLContextConstants.DISALLOW_RELATIVE_URLS;
        

        this.uniqueNameMapper = aNameMapper;
        this.idMapper = aIdMapper;
        this.modeMapper = aModeMapper;
        this.stateMapper = aStateMapper;
        // Direction and name mappers are always the default implementations here, unlike the id,
        // mode and state mappers, which are injected.
        this.directionMapper = new DirectionMapperImpl();
        this.nameMapper = new DefaultNameMapper();
        this.defaultPostProcessor = new DefaultPostProcessor(this.instantiator, aChainConfiguratorFactory);
        this.defaultPreProcessor = new DefaultPreProcessor(this.instantiator, aChainConfiguratorFactory);
        this.defaultStorage = new DefaultStorage();
        // The codec mapper splits paths on "/" and draws its pools from the no-hysteresis factory.
        // It must exist before the properties block below, which casts it to Initializable and
        // initializes it.
        this.codecMapper = new DefaultCodecMapper(
            this.nameMapper,
            new StringTokenizer("/"),
            this.poolFactoryNoHysteresis,
            aIdMapper
        );
        // The registry receives this object while construction is still running; fields assigned
        // further down, such as configService and vpMapper, are still null at that moment.
        this.accessorRegistry = new AccessorRegistry(this);
        this.keyManagerFactory = new KeyManagerFactoryImpl(aCachedStateService);
        
        this.configService = aConfigService;

        this.vpMapper = aVpService;


        // Load all properties from the properties file and initialize the codec mapper
        {
            try
            {
                Properties props = new Properties();
                // The properties resource is resolved relative to the StateManagerService class,
                // which is loaded once and cached in stateManagerServiceClass.
                InputStream propsStream = ((stateManagerServiceClass == null)
                        ? (stateManagerServiceClass = loadClass("com.ibm.wps.state.services.StateManagerService"))
                        : stateManagerServiceClass)
                    .getResourceAsStream("StateManagerService.properties");
                // The finally block closes the stream whether or not loading succeeds, and skips
                // the close when no stream was found.
                try
                {
                    props.load(propsStream);
                }
                finally
                {
                    if (propsStream != null)
                    {
                        propsStream.close();
                    }
                }
                // The cast and init sit inside the same try block, so a cast failure or an init
                // error lands in the catch below as well.
                Initializable init = (Initializable)this.codecMapper;
                init.init(props);
            }
            catch (Exception ex)
            {
                // Any failure in this block, such as a missing resource, a load error or a failing
                // init, is only logged. Construction then goes on with the codec mapper left as
                // far as init got.
                LOGGER.message(
                    100,
                    "constructor()", 
                    StateHandlingMessages.FWST_INSTANTIATION_1,
                    new Object[]{ this.codecMapper },
                    ex
                );
            }
        }
        // Runs after the properties step, so the codec mapper is queried after its init attempt.
        // The id mapper turns the two codec names into ids, and each id selects one codec factory.
        try
        {
            ObjectIDMapper tMapper = codecMapper.getMapper();
            this.xmlFactory = codecMapper.getFactory(tMapper.get("cxml"));
            this.deltaFactory = codecMapper.getFactory(tMapper.get("base64xml"));           
        }
        catch (Exception ex) 
        {
            // A failing lookup only prints the stack trace, leaving xmlFactory and deltaFactory at
            // whatever they held when the exception was thrown.
            ex.printStackTrace();  
        }

        // The context captures the two factory values as they are at this point, so it must come
        // after the lookup above. Later changes to xmlFactory or deltaFactory are not seen by this
        // mediator.
        this.defaultOutputMediator = new PreselectedUrlOutputMediator(
            this.getContext(this.xmlFactory, this.deltaFactory, aDocumentFactory, this.codecMapper)
        );
        
        // Unlike the earlier steps, a failure here aborts construction by rethrowing the mapping
        // exception wrapped as a StateManagerException.
        InputMediator tempInMed = null;
        try {
            // WPInputMediator receives this object as its context and is wrapped by the default
            // input mediator.
            tempInMed = new DefaultInputMediator(new WPInputMediator(this));
        } catch (InvalidStringRepresentationException e) {
            throw new NlsStateManagerException(e);
        }
        this.defaultInputMediator = tempInMed;
        // Both document helpers and the path parsers are created after the mediators; utils wraps
        // the raw factory assigned at the start.
        this.utils = new DocumentUtilsImpl(this.factory);
        this.creatorFactory = new CreatorParser();
        this.selectorFactory = new SelectorParser();

        // create an OutputMediatorFactory for the state manager service
        {
            // The anonymous context reads the enclosing fields each time it is called rather than
            // copying them. Its document model factory is the utils wrapper, not the raw factory.
            this.outputMediatorFactory = new OutputMediatorFactoryImpl(
                new OutputMediatorFactoryImpl.Context()
                {
                    public CodecController getCodecController()
                    {
                        return StateManagerImpl.this.codecMapper;
                    }
                    
                    public DocumentModelFactory getDocumentModelFactory()
                    {
                        return StateManagerImpl.this.utils;
                    }
                    
                    public KeyManagerFactory getKeyManagerFactory()
                    {
                        return StateManagerImpl.this.keyManagerFactory;
                    }
                }
            );
        }

        // The action manager context factory also gets this object as its context and is later
        // initialized through init(Properties).
        this.actionManagerContextFactory = new DefaultActionManagerContextFactory(this);

        // Created last; every controller the instantiator makes is bound to this pool field.
        this.stateHolderCtrlPool = poolFactoryNoHysteresis.newPool(new StateHolderControllerInstantiator()); 
    }
  
    /**
     * Creates the state manager from the elements held by a runtime context.
     *
     * @param aContext StateManagerRuntimeContext, value object for the state manager
     *        containing elements necessary to rebuild it's state.
     *
     * @throws StateManagerException, if there is a problem in restoring the state manager.
     */
    
    public StateManagerImpl(StateManagerRuntimeContext aContext) 
        throws StateManagerException
    {
        // Nothing is built from properties here; every collaborator except utils and the
        // controller pool comes from the context.
        super();
        // Validation runs before any getter is read, so an incomplete context fails here with a
        // StateManagerException rather than leaving half-set fields.
        aContext.validate();

        this.profileFactory = aContext.getProfileFactory();
        this.urlEncoderFactory = aContext.getUrlEncoderFactory();
        this.defaultInputMediator = aContext.getInputMediator();
        this.defaultOutputMediator = aContext.getOutputMediator();
        this.defaultPostProcessor = aContext.getPostProcessor();
        this.defaultPreProcessor = aContext.getPreProcessor();
        this.defaultStorage = aContext.getStorage();
        this.factory = aContext.getModelFactory();
        this.idMapper = aContext.getIdMapper();
        this.directionMapper = aContext.getDirectionMapper();
        this.modeMapper = aContext.getModeMapper();
        this.nameMapper = aContext.getNameMapper();
        this.poolFactoryHysteresis = aContext.getPoolFactoryHysteresis();
        this.poolFactoryNoHysteresis = aContext.getPoolFactoryNoHysteresis();
        this.stateMapper = aContext.getStateMapper();
        this.codecMapper = aContext.getCodecController();
        this.instantiator = aContext.getInstantiator();
        this.creatorFactory = aContext.getCreatorFactory();
        this.selectorFactory = aContext.getSelectorFactory();
        this.accessorRegistry = aContext.getAccessorRegistry();
        this.uniqueNameMapper = aContext.getUniqueNameMapper();
        this.resourceUrlService = aContext.getResourceURLService();
        this.xmlFactory = aContext.getXMLFactory();
        this.vpMapper = aContext.getVpMapper();
        
        this.configService = aContext.getConfigService();

	this.loaderService = aContext.getLoaderService();
	this.cachedStateService = aContext.getCachedStateService();

        this.keyManagerFactory = aContext.getKeyManagerFactory();
        this.outputMediatorFactory = aContext.getOutputMediatorFactory();
        // Utils is rebuilt around the context's model factory instead of being copied.
        this.utils = new DocumentUtilsImpl(this.factory);
        this.actionManagerContextFactory = aContext.getActionManagerContextFactory();
        // A fresh controller pool is created from the context's no-hysteresis factory, so
        // controllers are not shared with the object the context came from.
        this.stateHolderCtrlPool = poolFactoryNoHysteresis.newPool(new StateHolderControllerInstantiator());
        
        this.defaultURLContext = aContext.getDefaultURLContext();
        
        this.mappingURLTreeModel = aContext.getMappingURLTreeModel();
    }

    /////////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////////
    
    public void compact()
    {
        // Delegates compaction entirely to the accessor registry.
        this.accessorRegistry.compact();
    }
    
    public AccessorFactory getAccessorFactory(Class aClass)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        // Accessor lookup is delegated to the registry, which throws when the class is unknown or
        // its accessor cannot be built.
        return accessorRegistry.getAccessorFactory(aClass);
    }
    
    public ActionManagerContextFactory getActionManagerContextFactory()
    {
        return this.actionManagerContextFactory;
    }
    
    public CodecMapper getCodecMapper()
    {
        return this.codecMapper;
    }

    /**
     * @return ConfigService
     */    
    
    public ConfigService getConfigService()
    {
        return this.configService;
    }

    /**
     * Builds the output mediator context from final parameters, so each getter returns the value
     * passed in rather than a current field.
     */
    private PreselectedUrlOutputMediator.Context getContext(final Factory aXmlFactory,
	           final Factory aDeltaFactory,
		    final DocumentModelFactory modelFct,
		    final CodecMapper aMapper) 
    {
        return new PreselectedUrlOutputMediator.Context()
                {
                    public CodecMapper getCodecMapper()
                    {
                        return aMapper;
                    }
                    
                    public Factory getDeltaFactory()
                    {
                        return aDeltaFactory;
                    }
                    
                	public DocumentModelFactory getDocumentModelFactory()
                	{
                	    return modelFct;
                	}
                	
                    public Factory getFactory()
                    {
                        return aXmlFactory;
                    }
                    
                };
    }
    
    public PathCreatorFactory getCreatorFactory()
    {
        return this.creatorFactory;
    }
    
    public DirectionMapper getDirectionMapper()
    {
        return this.directionMapper;
    }
    
    public DocumentModelFactory getDocumentFactory()
    {
        // Returns the utils wrapper, whereas getDocumentModelFactory and getModelFactory return
        // the raw factory.
        return this.utils;
    }
    
    public DocumentModelFactory getDocumentModelFactory()
    {
        return this.factory;
    }
    
    public ObjectIDMapper getIDMapper()
    {
        return this.idMapper;
    }
    
    public InputMediator getInputMediator()
    {
        return this.defaultInputMediator;
    }
    
    public Instantiator getInstantiator()
    {
        return this.instantiator;
    }
    
    public KeyManagerFactory getKeyManagerFactory() {
        return this.keyManagerFactory;
    }
    
    public DocumentModelFactory getModelFactory()
    {
        return this.factory;
    }
    
    public PortletModeMapper getModeMapper()
    {
        return this.modeMapper;
    }
    
    public NameMapper getNameMapper()
    {
        return this.nameMapper;
    }
    
    public OutputMediator getOutputMediator()
    {
        // Passes a null request, letting the output mediator factory pick its mediator without
        // request data; the single-argument overload forwards the caller's request.
        return this.outputMediatorFactory.getOutputMediator(null);
    }
    
    public OutputMediator getOutputMediator(HttpServletRequest aRequest)
    {
        return this.outputMediatorFactory.getOutputMediator(aRequest);
    }
    
    public OutputMediatorFactory getOutputMediatorFactory()
    {
        return this.outputMediatorFactory;
    }

    /**
     * ObjectPoolFactory used to create {@link ObjectPool}s to be used by
     * state manager services.
     * 
     * @return ObjectPoolFactory ObjectPoolFactory used to create {@link ObjectPool}s 
     * without hysteresis.
     */
    
    public ObjectPoolFactory getPoolFactory()
    {
        return this.poolFactoryNoHysteresis;
    }
    
    public PostProcessor getPostProcessor()
    {
        return this.defaultPostProcessor;
    }
    
    public PreProcessor getPreProcessor()
    {
        return this.defaultPreProcessor;
    }
    
    public ProfileFactory getProfileFactory()
    {
        return this.profileFactory;
    }

    /**
     * @return ResourceURLService, always <code>null</code>
     */
    
    public ResourceURLService getResourceURLService()
    {
        return null;
    }
    
    public PathSelectorFactory getSelectorFactory()
    {
        return this.selectorFactory;
    }
    
    public WindowStateMapper getStateMapper()
    {
        return this.stateMapper;
    }
    
    public Storage getStorage()
    {
        return this.defaultStorage;
    }

    /**
     * @return UniqueNameMapper, always <code>null</code>
     */
    
    public UniqueNameMapper getUniqueNameMapper()
    {
        return null;
    }
    
    public UrlEncoderFactory getUrlEncoderFactory()
    {
        return this.urlEncoderFactory;
    }

    /**
     * @return VirtualPortalIdentificationService
     */    
    public VirtualPortalIdentificationService getVpMapper()
    {
        return this.vpMapper;
    }
    
    public Factory getXMLFactory()
    {
         return this.xmlFactory;
    }

    /**
     * Initializes every element of the collection that is {@link Initializable}.
     */
    
    protected void init(Collection aCollection, Properties aProperties)
        throws InvalidPropertyException, MissingPropertyException, SelectorException
    {
        // Elements that are not Initializable, including null entries, are skipped silently. The
        // first exception from an element's init stops the loop, so later elements stay
        // uninitialized.
        Iterator iterator = aCollection.iterator();

        while (iterator.hasNext())
        {
            Object next = iterator.next();

            if (next instanceof Initializable)
            {
                ((Initializable)next).init(aProperties);
            }
        }

    }
    
    public void init(Properties aProperties)
        throws InvalidPropertyException, MissingPropertyException, SelectorException
    {
        // Fixed order: pre-processor, post-processor, accessor registry, input mediator, default
        // output mediator, storage, output mediator factory, action manager context factory. Each
        // receives the same properties object.
        Collection tInitializer = new ArrayList();
        tInitializer.add(this.defaultPreProcessor);
        tInitializer.add(this.defaultPostProcessor);
        tInitializer.add(this.accessorRegistry);
        tInitializer.add(this.defaultInputMediator);
        tInitializer.add(this.defaultOutputMediator);
        tInitializer.add(this.defaultStorage);
        tInitializer.add(this.outputMediatorFactory);
        tInitializer.add(this.actionManagerContextFactory);
        
        this.init(tInitializer, aProperties);
    }
    
    public DocumentInputMediator newInputMediator()
    {
        // Delegates to the utils wrapper, so the input mediator comes from the wrapped document
        // factory.
        return this.utils.newInputMediator();
    }
    
    public StateHolderController newState()
        throws CannotCreateDocumentException
    {
        try
        {
            // The pool either reuses a returned controller or makes one through
            // StateHolderControllerInstantiator; the cast holds because that instantiator only
            // creates StateHolderControllerImpl.
            StateHolderControllerImpl tContol = 
                (StateHolderControllerImpl)this.stateHolderCtrlPool.get();
            // Reset attaches a new, empty document from the raw factory, so a reused controller
            // carries nothing from its previous use.
            tContol.reset(this.factory.newDocument(), this.factory);
            return tContol;
        }
        catch (ObjectInstantiationException e)
        {
            // A failure to create a pooled controller is reported as a document creation failure.
            throw new NlsCannotCreateDocumentException(e);
        }
    }

    public MappingURLTreeModel getMappingURLTreeModel()
    {
        return this.mappingURLTreeModel;
    }
    
    public LoaderService getLoaderService()
    {
        return this.loaderService;
    }
    
    /**
     * Inner class so that newObject can reach the enclosing pool field; it reads that field when
     * an object is created, not when the instantiator is built.
     */
    protected class StateHolderControllerInstantiator 
       extends InstantiatorAdapter
    {
        
        public Object newObject()
           throws IllegalAccessException, InstantiationException, 
                  ExceptionInInitializerError, SecurityException
        {
            // Each controller gets a reference to the pool it came from.
            return new StateHolderControllerImpl(stateHolderCtrlPool);
        }
        
    }

    /**
     * @return Returns the defaultURLContext.
     */
    
    public URLContext getDefaultURLContext()
    {
        return defaultURLContext;
    }    

    /**
     * Cache for the class handed to the logger; filled on first use by the LOGGER initializer.
     */
    static Class stateManagerImplClass;

    /**
     * Cache for the class whose resource lookup finds the state manager properties; filled on
     * first use in the first constructor.
     */
    static Class stateManagerServiceClass;

    /**
     * Loads a class by name with Class.forName and turns a ClassNotFoundException into a
     * NoClassDefFoundError carrying the original exception as its cause, so callers need no
     * checked exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    
}
