/*
 * Keeps a table from accessor factory interface classes to factory instances, and serves as the
 * context object those factories are built with. init fills the table in one of two ways: from
 * numbered "AccessorFactory." properties, creating each named class with the registry as its only
 * constructor argument, or with a fixed set of built-in factories when no properties are given.
 * Lookups then go through getAccessorFactory or direct map reads, and compact passes through to
 * every entry. Most other methods forward to the Context supplied at construction, reading it on
 * each call without caching. The nested URLContext gives the two URL factories a narrower view of
 * that same Context, and init must run before any lookup because the table starts empty.
 */
package com.ibm.wps.state.accessors;

import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactory;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.showtools.ShowToolsAccessorFactory;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.CheckedURLAccessorFactory;
import com.ibm.portal.state.accessors.url.ResolvedUrlAccessFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.util.ActionMapperImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.manager.ActionManagerContextFactory;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.expansionstates.ExpansionStatesAccessorFactoryImpl;
import com.ibm.wps.state.accessors.locale.LocaleAccessorFactoryImpl;
import com.ibm.wps.state.accessors.mappers.ActionMapper;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactoryImpl;
import com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryImpl;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactoryImpl;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactoryImpl;
import com.ibm.wps.state.accessors.screentemplate.ScreenTemplateAccessorFactoryImpl;
import com.ibm.wps.state.accessors.selection.SelectionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.showtools.ShowToolsAccessorFactoryImpl;
import com.ibm.wps.state.accessors.solo.SoloAccessorFactoryImpl;
import com.ibm.wps.state.accessors.state.StateAccessorFactoryImpl;
import com.ibm.wps.state.accessors.statepartition.StatePartitionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.statepartition.StatePartitionMapFactoryImpl;
import com.ibm.wps.state.accessors.themetemplate.ThemeTemplateAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.CheckedURLAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.ResolvedUrlAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryExImpl;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.config.exceptions.InstantiationExceptionEx;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.information.InformationProviderFactoryImpl;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsUnknownAccessorTypeException;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.ObjectPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.ccpp.ProfileFactory;

/**
 * Implements the Context interface of each factory it builds, so the registry itself can be handed
 * to their constructors as this, and calls those factories make back land on the forwarding
 * methods below.
 */
public class AccessorRegistry implements NavigationShiftAccessorFactoryImpl.Context, ExpansionStatesAccessorFactoryImpl.Context, StateAccessorFactoryImpl.Context, SoloAccessorFactoryImpl.Context, ShowToolsAccessorFactoryImpl.Context, PortletAccessorFactoryImpl.Context, SelectionAccessorFactoryImpl.Context, URLAccessorFactoryImpl.Context, URLAccessorFactoryExImpl.Context, ScreenTemplateAccessorFactoryImpl.Context, EngineActionAccessorFactoryBase.Context, StatePartitionAccessorFactoryImpl.Context, PortletTargetAccessorFactoryImpl.Context, CheckedURLAccessorFactoryImpl.Context, ThemeTemplateAccessorFactoryImpl.Context, ParserAccessorFactoryImpl.Context
   , ActionManagerAccessorFactoryImpl.Context, UrlEncodingAccessorFactoryImpl.Context, InformationProviderFactoryImpl.Context, StatePartitionMapFactoryImpl.Context, LocaleAccessorFactoryImpl.Context, RedirectAccessorFactoryImpl.Context, RequestIdAccessorFactoryImpl.Context, ResolvedUrlAccessorFactoryImpl.Context, Constants
   , Initializable
{
   /**
    * Services the registry depends on but does not create; the registry holds one instance and
    * forwards to it on every call, so whatever it returns at call time is what the factories see.
    */
   public interface Context
   {
      public ActionManagerContextFactory getActionManagerContextFactory();
      public CodecMapper getCodecMapper();
      public ConfigService getConfigService();
      public PathCreatorFactory getCreatorFactory();
      public DirectionMapper getDirectionMapper();
      public DocumentModelFactory getDocumentModelFactory();
      public ObjectIDMapper getIDMapper();
      public InputMediator getInputMediator();         
      public Instantiator getInstantiator();
      public KeyManagerFactory getKeyManagerFactory();
      public MappingURLTreeModel getMappingURLTreeModel();
      public PortletModeMapper getModeMapper();
      public ObjectPoolFactory getPoolFactory();
      public OutputMediatorFactory getOutputMediatorFactory();
      public PostProcessor getPostProcessor();
      public ProfileFactory getProfileFactory();
      public PathSelectorFactory getSelectorFactory();
      public UniqueNameMapper getUniqueNameMapper();
      public WindowStateMapper getStateMapper();
      public Factory getXMLFactory();
      public ResourceURLService getResourceURLService();
      public UrlEncoderFactory getUrlEncoderFactory();
      public com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext();
      public LoaderService getLoaderService();
   }

   public void compact()
   {
      // Walks the map values, so a factory stored under several interface keys, as
      // initFromProperties does when a class declares two accessor factory interfaces, has compact
      // called once per key.
      Iterator i = factories.values().iterator() ;
      while ( i.hasNext() )
      {
         AccessorFactory factory = ( AccessorFactory ) i.next() ;
         factory.compact() ;
      }
   }

   // encapsulates the determination of factory interfaces
   protected final List determineKeys( Class f )
   {
      // determine all directly implemented interfaces extending AccessorFactory
      Class i[] = f.getInterfaces() ;
      // Only interfaces the class declares itself are returned, not those it gets through a
      // superclass, so a subclass that declares no accessor interface of its own yields an empty
      // list and initFromProperties rejects it; AccessorFactory itself, if declared directly,
      // passes the isAssignableFrom test and becomes a key too.
      List result = new ArrayList() ;
      for ( int j = 0 ; j < i.length ; ++j )
         if ( AccessorFactory.class.isAssignableFrom( i[ j ] ) )
            result.add( i[ j ] ) ;
      return result ;
   }

   /** create registry for given context */
   public AccessorRegistry( final Context aCtx )
   {
      // Only the context is stored; the factory map stays empty until init runs, and urlContext,
      // already built by its field initializer, reads ctx lazily, so it sees this value.
      ctx = aCtx;
   }

   /** get the representative of a factory represented by key */
   public AccessorFactory getAccessorFactory( Class cls ) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      AccessorFactory fct = ( AccessorFactory ) factories.get( cls ) ;
      // A missing key, which includes every key before init has run, raises
      // NlsUnknownAccessorTypeException naming the class, whereas getParserAccessorFactory,
      // getURLAccessorFactory and getURLAccessorFactoryEx read the map directly and return null
      // instead.
      if ( fct == null )
      {
         throw new NlsUnknownAccessorTypeException( cls ) ;
      }
      return fct ;
   }

   /**
    * Filter out numeric properties.
    *
    * @param  dst	map to fill in
    * @param  props	properties to scan
    * @return same map as given for "dst"
    */
   protected SortedMap getAccessors( final SortedMap dst, final Properties props )
   {
      // Each property name must parse as an int to be kept; the value is taken as the factory
      // class name.
      Iterator i = props.names();
      while (i.hasNext())
      {
         try
         {
            String propName = (String)i.next();
            // Integer.valueOf throws NumberFormatException for names such as "foo" and for numbers
            // beyond int range such as "3000000000", and the empty catch below skips those entries
            // silently; "01" and "1" both become key 1, so whichever comes later in iteration
            // replaces the other.
            Integer id = Integer.valueOf( propName );
            String className = props.getString( propName );

            // Null or empty class names are dropped, leaving no entry for that number rather than
            // one that would fail when instantiated.
            if ( className != null )
            {
               if ( className.length() > 0 )
               {
                  // Integer keys make the TreeMap sort numerically: names 10, 2 and 1 come out as
                  // 1, 2, 10, where string order would put 10 before 2; negative numbers such as
                  // -1 are accepted and sort first.
                  dst.put( id, className );
               }
            }
         }

         catch ( NumberFormatException ex )
         {
         }
      }

      // Returning dst lets the caller create and fill the map in a single expression.
      return dst;
   }

   /** get the ID handler for action manager */
   public ActionIdHandler getActionIdHandler()
   {
      // Goes through getActionManagerContextFactory, so a null context factory from ctx surfaces
      // here as a NullPointerException.
      return getActionManagerContextFactory().getActionActionIdHandler();
   }

   /** get the represntative of the action manager accessor factory*/
   public ActionManagerAccessorFactory getActionManagerAccessorFactory()
      throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      // On the configured path each factory is stored only under interfaces its class declares, so
      // the cast matches; a missing entry throws before the cast is reached.
      return (ActionManagerAccessorFactory)getAccessorFactory(ActionManagerAccessorFactory.class);
   }

   /** get the context factory for the action manager */
   public ActionManagerContextFactory getActionManagerContextFactory()
   {
      return ctx.getActionManagerContextFactory() ;
   }

	/** get the mediator object for actions */
	public ActionMapper getActionMapper()
	{
      // Builds a new ActionMapperImpl bound to this registry on every call, so callers that need a
      // single mapper must keep the returned instance.
      return new ActionMapperImpl( this );
	}

   /** get the codec id mapper */
   public ObjectIDMapper getCodecIDMapper()
   {
      // Relies on ctx supplying a codec mapper; a null one fails here with NullPointerException.
      return ctx.getCodecMapper().getMapper() ;
   }
   
   public CodecMapper getCodecMapper()
   {
      return ctx.getCodecMapper() ;
   }

   /** get the applicable configuration service */
   public ConfigService getConfigService()
   {
      // Like most getters here, a direct pass-through to ctx with no caching or null handling.
      return ctx.getConfigService() ;
   }

   /** get the creator factory */
   public PathCreatorFactory getCreatorFactory()
   {
      return ctx.getCreatorFactory() ;
   }

   /** direction mapper */
   public DirectionMapper getDirectionMapper()
   {
      return ctx.getDirectionMapper() ;
   }

   /** get the document model factory */
   public DocumentModelFactory getDocumentModelFactory()
   {
      return ctx.getDocumentModelFactory() ;
   }

   /** get IDMapper */
   public ObjectIDMapper getIDMapper()
   {
      return ctx.getIDMapper() ;
   }

   /** get the current input mediator */
   public InputMediator getInputMediator()
   {
      return ctx.getInputMediator() ;
   }

   /** get instantiator */
   public Instantiator getInstantiator()
   {
      return ctx.getInstantiator() ;
   }

   /** get key manager factory */
   public KeyManagerFactory getKeyManagerFactory()
   {
      return ctx.getKeyManagerFactory() ;
   }

   /** get tree model */
   public MappingURLTreeModel getMappingURLTreeModel()
   {
      return ctx.getMappingURLTreeModel() ;
   }

   /** get the mode mapper */
   public PortletModeMapper getModeMapper()
   {
      return ctx.getModeMapper() ;
   }

    /** get the object pool factory */
   public ObjectPoolFactory getObjectPoolFactory()
   {
      // Same result as getPoolFactory below, since both read ctx.getPoolFactory().
      return ctx.getPoolFactory() ;
   }

   /** get the output mediator factory */
   public OutputMediatorFactory getOutputMediatorFactory()
   {
      return ctx.getOutputMediatorFactory() ;
   }

   /** get the parser accessor factory */
   public com.ibm.wps.state.accessors.parsers.ParserAccessorFactory getParserAccessorFactory()
   {
      // Reads the map directly and returns null rather than throwing when nothing is registered;
      // initWithoutProperties stores no parser factory, so on the built-in path this is always
      // null.
      return (com.ibm.wps.state.accessors.parsers.ParserAccessorFactory)factories.get(com.ibm.wps.state.accessors.parsers.ParserAccessorFactory.class);
   }

   /** get the object pool factory */
   public ObjectPoolFactory getPoolFactory()
   {
      return ctx.getPoolFactory() ;
   }

   /** get the representative of the portlet accessor factory */
   public PortletAccessorFactory getPortletAccessorFactory()
      throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      return ( PortletAccessorFactory ) getAccessorFactory( PortletAccessorFactory.class ) ;
   }

   /** get the representative of the portlet target accessor factory */
   public PortletTargetAccessorFactory getPortletTargetAccessorFactory()
      throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      return ( PortletTargetAccessorFactory ) getAccessorFactory( PortletTargetAccessorFactory.class ) ;
   }

   /** get the post processor */
   public PostProcessor getPostProcessor()
   {
      return ctx.getPostProcessor() ;
   }

   /** get profile factory */
   public ProfileFactory getProfileFactory()
   {
      return ctx.getProfileFactory() ;
   }

   /** get resource source service */
   public ResourceURLService getResourceURLService()
   {
      return ctx.getResourceURLService() ;      
   }

   /** get the representative of the selection accessor factory */
   public SelectionAccessorFactory getSelectionAccessorFactory()
      throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      return ( SelectionAccessorFactory ) getAccessorFactory( SelectionAccessorFactory.class ) ;
   }

   /** get the selector factory */
   public PathSelectorFactory getSelectorFactory()
   {
      return ctx.getSelectorFactory() ;
   }

   /** get the representative of the state accessor factory */
   public StateAccessorFactory getStateAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException
   {
      return ( StateAccessorFactory ) getAccessorFactory( StateAccessorFactory.class ) ;
   }

   /** get the state mapper */
   public WindowStateMapper getStateMapper()
   {
      return ctx.getStateMapper() ;
   }

   /** get the curren theme list */
   public ThemeList getThemeList(User theUser) {
      return null;
   }

   /** get the current tree model */
   public SearchableRuntimeTreeModel getTreeModel(User theUser)
   {
      return null;
   }

   /** get the unique name mapper */
   public UniqueNameMapper getUniqueNameMapper()
   {
      return ctx.getUniqueNameMapper() ;
   }

   /** get a URL accessor (interface UrlAccesorFactory) */
   public URLAccessorFactory getUrlAccessorFactory() throws UnknownAccessorTypeException,
                                                            CannotInstantiateAccessorException
   {
      // Throws through getAccessorFactory when the entry is missing, while getURLAccessorFactory
      // below, whose name differs only in case, returns null for the same key.
      return (URLAccessorFactory)getAccessorFactory(URLAccessorFactory.class);
   }

   /** get a URL accessor */
   public URLAccessorFactory getURLAccessorFactory()
   {
      return (URLAccessorFactory)factories.get(URLAccessorFactory.class);
   }

   /** get a URL accessor (interface URLAccessorFactoryEx) */
   public URLAccessorFactoryEx getURLAccessorFactoryEx()
   {
      // Returns null when nothing is registered under URLAccessorFactoryEx; the built-in path
      // stores URLAccessorFactoryExImpl here.
      return (URLAccessorFactoryEx)factories.get(URLAccessorFactoryEx.class);
   }

   public UrlEncoderFactory getUrlEncoderFactory()
   {
      return ctx.getUrlEncoderFactory();
   }

   /** get the XML factory */
   public Factory getXMLFactory()
   {
      return ctx.getXMLFactory() ;
   }

   /** initializes from the given properties, or with the built-in factories if there are none */
   public void init( final Properties aProps ) throws InvalidPropertyException,
                                                      MissingPropertyException,
                                                      SelectorException
   {
      // Any non-null properties, even with no AccessorFactory entries, take the configured path,
      // and then none of the built-in factories are registered. On the built-in path a
      // StateException is rethrown wrapped in a RuntimeException that keeps it as the cause.
      if ( aProps != null )
         initFromProperties( aProps ) ;
      else
         try
         {
            initWithoutProperties() ;
         }
         catch ( final StateException ex )
         {
            throw new RuntimeException( ex.getMessage(), ex ) ;
         }
   }

	/**
	 * Initializes the factories from properties.
    * @param aProps properties that represent the mapping of id - key
    *
    * @throws InvalidPropertyException
	 */
	protected void initFromProperties( final Properties aProps ) throws InvalidPropertyException
	{
      // The Instantiator creates each configured class by name, with the params array as its
      // constructor arguments.
      final Instantiator inst = ctx.getInstantiator() ;

      // A single argument array is shared by all entries, so every configured factory receives
      // this registry as its only argument.
      Object params[] = new Object[] { this } ;
      // Only properties under the AccessorFactory. prefix are considered; any other properties in
      // aProps are ignored.
      final Properties accProps =  aProps.getSubSet( ACCESSOR_FACTORY_KEY ) ;
      // The TreeMap makes registration run in ascending numeric order, which decides conflicts:
      // with AccessorFactory.1=A and AccessorFactory.5=B both declaring SelectionAccessorFactory,
      // B is put last and wins.
      final SortedMap classes = getAccessors( new TreeMap(), accProps ) ;
      for ( Iterator i = classes.entrySet().iterator() ; i.hasNext() ; )
      {
         final Map.Entry entry = ( Map.Entry ) i.next() ;
         final String className = ( String ) entry.getValue() ;
         try
         {
            // instantiate factory ...
			final AccessorFactory fac = ( AccessorFactory ) inst.newInstance( className, params ) ;
            // Keys come from the concrete class actually built, so the configured name must be an
            // implementing class, and its directly declared interfaces decide where it is stored.
            final List keys = determineKeys( fac.getClass() ) ;

            // save factory, if there's at least one known interface ...
            if ( keys.size() > 0 )
            {
               for ( Iterator j = keys.iterator() ; j.hasNext() ; )
                  put( ( Class ) j.next(), fac ) ;
            }
            else
            {
               // A factory declaring no accessor factory interface is rejected with the full
               // property name, for example AccessorFactory.3, and this ends the whole
               // initialization.
               throw new NlsInvalidPropertyException( ACCESSOR_FACTORY_KEY + entry.getKey(), accProps ) ;
            }
         }
         catch ( final InvalidPropertyException ex )
         {
            // Rethrown unchanged so the exception thrown just above is not rewrapped by the
            // general Exception catch below; the order of these catch clauses matters.
            throw ex ;
         }
         catch ( final InstantiationExceptionEx ex )
         {
            // getRoot is passed on as the cause, so the underlying instantiation failure is
            // reported rather than its wrapper.
            throw new NlsInvalidPropertyException( ACCESSOR_FACTORY_KEY + entry.getKey(), accProps, ex.getRoot() ) ;
         }
         catch ( final Exception ex )
         {
            // Any other failure, including a ClassCastException when the built object is not an
            // AccessorFactory, is reported against the same property; factories put before the
            // failing entry remain in the map.
            throw new NlsInvalidPropertyException( ACCESSOR_FACTORY_KEY + entry.getKey(), accProps, ex ) ;
         }
      }
	}


   /**
	 * Initializes the factories without properties.
    * @throws UnavailablePrereqException
    * @throws SelectorException
	 */
	protected void initWithoutProperties() throws SelectorException, UnavailablePrereqException
   {
      //
      // setup the factories known to the registry
      //
      put( SelectionAccessorFactory.class, new SelectionAccessorFactoryImpl( this ) ) ;
      // Each built-in factory gets this registry as its context and is stored under one explicit
      // key rather than keys derived by determineKeys; neither the parser factory nor
      // ThemeTemplateAccessorFactory gets an entry on this path.
      put( PortletAccessorFactory.class, new PortletAccessorFactoryImpl( this ) ) ;
      put( ShowToolsAccessorFactory.class, new ShowToolsAccessorFactoryImpl( this ) ) ;
      put( SoloAccessorFactory.class, new SoloAccessorFactoryImpl( this ) ) ;
      put( StateAccessorFactory.class, new StateAccessorFactoryImpl( this ) ) ;

      put( ExpansionStatesAccessorFactory.class, new com.ibm.wps.state.accessors.expansionstates.ExpansionStatesAccessorFactoryImpl( this ) ) ;
		put( NavigationShiftAccessorFactory.class, new NavigationShiftAccessorFactoryImpl( this ) ) ;

      //
      // the URL factories work on the dedicated URL context
      //
      put( URLAccessorFactory.class, new URLAccessorFactoryImpl( urlContext ));
      // Both URL factories share the single urlContext instance, which forwards to the same ctx as
      // the registry.
      put( URLAccessorFactoryEx.class,  new URLAccessorFactoryExImpl( urlContext ));

      put( DeletePortletActionAccessorFactory.class, new DeletePortletActionAccessorFactoryImpl( this ) ) ;

      put( MovePortletActionAccessorFactory.class, new MovePortletActionAccessorFactoryImpl( this ) ) ;

      put( LogoutActionAccessorFactory.class, new LogoutActionAccessorFactoryImpl( this ) ) ;

      put( LoginActionAccessorFactory.class, new LoginActionAccessorFactoryImpl( this ) ) ;

      // EngineActionAccessorFactory is mapped to an instance of the base class itself rather than
      // to a subclass.
      put( EngineActionAccessorFactory.class, new EngineActionAccessorFactoryBase( this ) ) ;

      put( CheckedURLAccessorFactory.class, new CheckedURLAccessorFactoryImpl( this ) ) ;

      put( UrlEncodingStrategyAccessorFactory.class, new UrlEncodingAccessorFactoryImpl( this ) ) ;

      put( ResolvedUrlAccessFactory.class, new ResolvedUrlAccessorFactoryImpl( this ) );
   }

   /**
	 * Add a factory to the registry.
    *
	 * @param key  	  a key (usually service or interface class)
    * @param value    the accessor factory
	 */
   protected void put( final Class key, final AccessorFactory value )
   {
      // A second put with an existing key replaces the earlier factory; a null value would later
      // make getAccessorFactory report that key as unknown.
      factories.put( key, value ) ;
   }

   /** get the loader service */
   public LoaderService getLoaderService()
   {
      return ctx.getLoaderService() ;
   }

   public com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext()
   {
      return ctx.getDefaultURLContext();
   }

   /**
    * Narrower context handed to URLAccessorFactoryImpl and URLAccessorFactoryExImpl; as a
    * non-static inner class it reads the enclosing registry's ctx and factory map on each call, so
    * it reflects whatever init has registered by then.
    */
   protected class URLContext implements URLAccessorFactoryImpl.Context, URLAccessorFactoryExImpl.Context
   {
      /** get the codec id mapper */
      public ObjectIDMapper getCodecIDMapper()
      {
         return ctx.getCodecMapper().getMapper() ;
      }

      /** get the applicable configuration service */
      public ConfigService getConfigService()
      {
         return ctx.getConfigService() ;
      }

      /** get the document model factory */
      public DocumentModelFactory getDocumentModelFactory()
      {
         return ctx.getDocumentModelFactory() ;
      }

      /** get IDMapper */
      public ObjectIDMapper getIDMapper()
      {
         return ctx.getIDMapper() ;
      }

      /** get the output mediator factory */
      public OutputMediatorFactory getOutputMediatorFactory()
      {
         return ctx.getOutputMediatorFactory() ;
      }

      /** get the object pool factory */
      public ObjectPoolFactory getPoolFactory()
      {
         return ctx.getPoolFactory() ;
      }

      /** get the post processor */
      public PostProcessor getPostProcessor()
      {
         return ctx.getPostProcessor() ;
      }

      /** get profile factory */
      public ProfileFactory getProfileFactory()
      {
         return ctx.getProfileFactory() ;
      }

      /** get resource source service */
      public ResourceURLService getResourceURLService()
      {
         return ctx.getResourceURLService() ;      
      }


      /** get the selector factory */
      public PathSelectorFactory getSelectorFactory()
      {
         return ctx.getSelectorFactory() ;
      }
      
      /** get the representative of the state accessor factory */
      public StateAccessorFactory getStateAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException
      {
         // Resolved through the outer registry's getAccessorFactory, so it throws until a
         // StateAccessorFactory has been registered.
         return ( StateAccessorFactory ) getAccessorFactory( StateAccessorFactory.class ) ;
      }

   
      /** get the representative of the theme template factory */
      public ThemeTemplateAccessorFactory getThemeTemplateAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException
      { 
         // Unless a configured factory declares ThemeTemplateAccessorFactory directly, no entry
         // exists and this throws NlsUnknownAccessorTypeException.
         return (ThemeTemplateAccessorFactory)getAccessorFactory(ThemeTemplateAccessorFactory.class) ;
      }

      public UrlEncoderFactory getUrlEncoderFactory()
      {
         return ctx.getUrlEncoderFactory();
      }

      public com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext()
      {
         return ctx.getDefaultURLContext();
      }
   }


   private static final Logger LOGGER = LogManager.getLogManager().getLogger( AccessorRegistry.class );

   /** contains the factories */
   protected final Map factories = new HashMap() ;

   /** holds the supplied context for each factory */
   protected final Context ctx ;

   /**
    * Prefix used both to select the configuration subset and to rebuild the full property name in
    * error messages.
    */
   static final String ACCESSOR_FACTORY_KEY = "AccessorFactory." ;

   /**
    * Created during construction before ctx is assigned, which works because URLContext reads ctx
    * only when its methods are called.
    */
   protected final URLContext urlContext = new URLContext();
}
