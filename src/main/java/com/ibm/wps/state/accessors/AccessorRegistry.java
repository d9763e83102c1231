/*
 * Keeps a registry of accessor factories, each filed under the interface class it serves. The
 * registry also acts as the context object passed to each factory it builds. init picks one of two
 * ways to fill the registry. With properties, it reads numbered class names, instantiates each in
 * ascending number order with this registry as the only argument, and files the result under each
 * AccessorFactory-derived interface the class declares directly. Without properties, it files a
 * fixed set of built-in factories, and the two URL factories receive the inner URLContext instead
 * of this object. Lookups only work after init, since the map starts empty; most remaining methods
 * simply forward to the injected Context.
 */
package com.ibm.wps.state.accessors;

import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.puma.User;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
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
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactoryBase;
import com.ibm.wps.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.engine.util.ActionMapperImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactory;
import com.ibm.wps.state.accessors.action.manager.ActionManagerAccessorFactoryImpl;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.expansionstates.ExpansionStatesAccessorFactoryImpl;
import com.ibm.wps.state.accessors.inputmediators.InputMediatorAccessorFactoryImpl;
import com.ibm.wps.state.accessors.locale.LocaleAccessorFactoryImpl;
import com.ibm.wps.state.accessors.mappers.ActionMapper;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl;
import com.ibm.wps.state.accessors.pagemode.PageModeAccessorFactoryImpl;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactoryImpl;
import com.ibm.wps.state.accessors.policy.ThemePolicyAccessorFactoryImpl;
import com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryImpl;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactoryImpl;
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
import com.ibm.wps.state.accessors.url.StaticPageResourceTargetAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryExImpl;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.UrlEncoderFactory;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessorFactoryImpl;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactoryImpl;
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
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.StateManagerProvider;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.ccpp.ProfileFactory;

/**
 * The class implements the Context interface of every factory it creates. One instance can
 * therefore be handed as this to each factory constructor, and it answers their service requests
 * by forwarding to ctx or by looking up sibling factories in the map.
 */
public class AccessorRegistry
  implements
  Initializable,
  NavigationShiftAccessorFactoryImpl.Context,
  ExpansionStatesAccessorFactoryImpl.Context,
  StateAccessorFactoryImpl.Context,
  SoloAccessorFactoryImpl.Context,
  ShowToolsAccessorFactoryImpl.Context,
  PortletAccessorFactoryImpl.Context,
  SelectionAccessorFactoryImpl.Context,
  URLAccessorFactoryImpl.Context,
  URLAccessorFactoryExImpl.Context,
  ScreenTemplateAccessorFactoryImpl.Context,
  EngineActionAccessorFactoryBase.Context,
  StatePartitionAccessorFactoryImpl.Context,
  PortletTargetAccessorFactoryImpl.Context,
  CheckedURLAccessorFactoryImpl.Context,
  ThemeTemplateAccessorFactoryImpl.Context,
  ParserAccessorFactoryImpl.Context,
  ActionManagerAccessorFactoryImpl.Context,
  UrlEncodingAccessorFactoryImpl.Context,
  InformationProviderFactoryImpl.Context,
  StatePartitionMapFactoryImpl.Context,
  LocaleAccessorFactoryImpl.Context,
  RedirectAccessorFactoryImpl.Context,
  ResolvedUrlAccessorFactoryImpl.Context,
  ThemePolicyAccessorFactoryImpl.Context,
  InputMediatorAccessorFactoryImpl.Context,
  StaticPageResourceTargetAccessorFactoryImpl.Context,
  PortletURLAccessorFactoryImpl.Context,
  PageModeAccessorFactoryImpl.Context,
  Constants, com.ibm.wps.mappingurl.impl.Constants
{
  /**
   * Prefix for configuration keys such as AccessorFactory.10=class name. initFromProperties
   * narrows the properties to this prefix, and the numeric part of each key fixes the load order.
   * The same prefix is joined back onto the number to name the bad key in error messages, giving
   * for example AccessorFactory.10.
   */
  static final String ACCESSOR_FACTORY_KEY = "AccessorFactory.";

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * Inner, non-static class, so it reads the outer ctx and resolves factories through the outer
   * registry's map. It exposes only what the two URL factory implementations need, and both of
   * them share the single urlContext instance.
   */
  protected class URLContext
    implements URLAccessorFactoryImpl.Context, URLAccessorFactoryExImpl.Context
  {
    public ObjectIDMapper getCodecIDMapper()
    {
      // The mapper is fetched from the codec mapper on every call rather than cached, so it always
      // reflects what ctx currently returns.
      return ctx.getCodecMapper().getMapper();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getConfigService()
     */
    public ConfigService getConfigService()
    {
      return ctx.getConfigService();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getDocumentModelFactory()
     */
    public DocumentModelFactory getDocumentModelFactory()
    {
      return ctx.getDocumentModelFactory();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getIDMapper()
     */
    public ObjectIDMapper getIDMapper()
    {
      return ctx.getIDMapper();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getOutputMediatorFactory()
     */
    public OutputMediatorFactory getOutputMediatorFactory()
    {
      return ctx.getOutputMediatorFactory();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getPoolFactory()
     */
    public ObjectPoolFactory getPoolFactory()
    {
      return ctx.getPoolFactory();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getPostProcessor()
     */
    public PostProcessor getPostProcessor()
    {
      return ctx.getPostProcessor();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getProfileFactory()
     */
    public ProfileFactory getProfileFactory()
    {
      return ctx.getProfileFactory();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getResourceURLService()
     */
    public ResourceURLService getResourceURLService()
    {
      return ctx.getResourceURLService();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getSelectorFactory()
     */
    public PathSelectorFactory getSelectorFactory()
    {
      return ctx.getSelectorFactory();
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getStateAccessorFactory()
     */
    public StateAccessorFactory getStateAccessorFactory()
      throws
      UnknownAccessorTypeException,
      CannotInstantiateAccessorException
    {
      // Goes through the outer getAccessorFactory, so this throws UnknownAccessorTypeException if
      // no StateAccessorFactory has been registered at the time of the call.
      return (StateAccessorFactory) getAccessorFactory(StateAccessorFactory.class);
    }

    public ThemeTemplateAccessorFactory getThemeTemplateAccessorFactory()
      throws
      UnknownAccessorTypeException,
      CannotInstantiateAccessorException
    {
      // Resolved through the outer map like the state factory. initWithoutProperties here does not
      // file a ThemeTemplateAccessorFactory, so under that path this call throws unless one is
      // added by some other means.
      return (ThemeTemplateAccessorFactory) getAccessorFactory(ThemeTemplateAccessorFactory.class);
    }

    /*
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl$Context#getUrlEncoderFactory()
     */
    public UrlEncoderFactory getUrlEncoderFactory()
    {
      return ctx.getUrlEncoderFactory();
    }

    public ServerContextFactory getServerContextFactory()
    {
      return ctx.getServerContextFactory();
    }

    public com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext()
    {
      return ctx.getDefaultURLContext();
    }

    /**
     *
     * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryExImpl.Context#getLocalizedContextHome()
     */
    public PortalLocalizedContextHome getLocalizedContextHome()
    {
      return ctx.getLocalizedContextHome();
    }

    public ThemeListProvider getThemeListProvider() {
    	return ctx.getThemeListProvider();
    }

    }

  /**
   * Supplies the services and mappers the registry hands on. The registry creates none of these
   * objects itself; each forwarding getter returns whatever the implementation gives, null
   * included.
   */
  public static interface Context {
    VirtualPortalMappingService getVirtualPortalMappingService();

    ActionIdHandlerFactory getActionIdHandlerFactory();

    ActionResultManager getActionResultManager();

    CodecMapper getCodecMapper();

    ConfigService getConfigService();

    PathCreatorFactory getCreatorFactory();

    DirectionMapper getDirectionMapper();

    DocumentModelFactory getDocumentModelFactory();

    ObjectIDMapper getIDMapper();

    InputMediator getInputMediator();

    Instantiator getInstantiator();

    KeyManagerFactory getKeyManagerFactory();

    MappingURLTreeModel getMappingURLTreeModel();

    PortletModeMapper getModeMapper();

    OutputMediatorFactory getOutputMediatorFactory();

    ObjectPoolFactory getPoolFactory();

    PostProcessor getPostProcessor();

    ProfileFactory getProfileFactory();

    ResourceURLService getResourceURLService();

    PathSelectorFactory getSelectorFactory();

    WindowStateMapper getStateMapper();

    UniqueNameMapper getUniqueNameMapper();

    UrlEncoderFactory getUrlEncoderFactory();

    Factory getXMLFactory();

    LoaderService getLoaderService();

    ServerContextFactory getServerContextFactory();

    Identification getIdentificationService();

    com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext();

    VirtualPortalIdentificationService getVirtualPortalIdentificationService();

    ContentModelProvider getContentModelProvider();

    PortletModelProvider getPortletModelProvider();

    StateManagerProvider getStateManagerProvider();

    ResourceURLCloneProvider getResourceURLCloneProvider();

    FragmentSelectionService getFragmentSelectionService();

    PortalLocalizedContextHome getLocalizedContextHome();

    PortalSharedStateMapperHome getSharedStateMapperHome();

    PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome();

    ThemeListProvider getThemeListProvider();
    }

  /**
   * Static, so it is shared by every registry instance in the class loader. It is filled on the
   * first getMappingID call, and the configuration seen at that moment is kept for all later
   * callers.
   */
  private static String mappingID = null;

  /**
   * Injected at construction and never replaced; nearly every getter below delegates to it.
   */
  protected final Context ctx;
  /**
   * Raw map from interface Class to factory. One factory object can sit under several keys. A
   * later put for the same key replaces the earlier one, so in the properties path the
   * higher-numbered entry wins.
   */
  protected final Map factories = new HashMap();
  /**
   * Set by init: read from configuration on the properties path, forced to true on the default
   * path. It stays false until init runs.
   */
  protected boolean isDeltaSelectionEnabled;
  /**
   * Created along with the registry so it is ready before initWithoutProperties passes it to the
   * URL factories.
   */
  protected final URLContext urlContext = new URLContext();

  /**
   * Only stores the context; no factory exists until init is called.
   */
  public AccessorRegistry( Context context ) {
    ctx = context;
  }

  /**
   * compact() - the work is delegated to the factories
   */

  public void compact() {

    // Iterates map values rather than distinct factories, so a factory filed under three interface
    // keys has compact called three times.
    for ( Iterator it = factories.values().iterator(); it.hasNext(); )
      ((AccessorFactory) it.next()).compact();
  }

  /**
   * Class.getInterfaces returns only interfaces named in c's own implements clause. Interfaces
   * inherited from a superclass or extended by another interface are not found, so a class that
   * merely extends a base implementing X yields no X key. The result follows declaration order and
   * may be empty.
   */
  protected final List determineKeys(Class c)
  {
    Class interfaces[] = c.getInterfaces();
    List list = new ArrayList();
    for(int i = 0; i < interfaces.length; i++)
    {
      Class c1 = interfaces[i];
      if(AccessorFactory.class.isAssignableFrom(interfaces[i]))
        list.add(c1);
    }
    return list;
  }

  /**
   * Looks up the exact Class object as the key, with no search for subtypes or supertypes. A
   * missing entry raises NlsUnknownAccessorTypeException; the shown body never raises
   * CannotInstantiateAccessorException.
   */
  public AccessorFactory getAccessorFactory(Class c)
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    AccessorFactory factory = (AccessorFactory) factories.get(c);
    if(factory == null)
      throw new NlsUnknownAccessorTypeException(c);
    else
      return factory;
  }

  /**
   * Keeps only entries whose name parses as an Integer and whose value is non-empty; any other
   * names are skipped silently by the empty catch. The TreeMap orders them numerically, so 2 loads
   * before 10. Names 07 and 7 both parse to 7, so the one iterated last replaces the other.
   */
  protected SortedMap getAccessors(SortedMap treemap, Properties properties)
  {
    for(Iterator iterator = properties.names(); iterator.hasNext();)
      try
      {
        String s = (String) iterator.next();
        Integer integer = Integer.valueOf(s);
        String s1 = properties.getString(s);
        if(s1 != null && s1.length() > 0)
          treemap.put(integer, s1);
      }
      catch(NumberFormatException _ex) { }

    return treemap;
  }

  public ActionManagerAccessorFactory getActionManagerAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    return (ActionManagerAccessorFactory) getAccessorFactory(ActionManagerAccessorFactory.class);
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getActionMapper()
   */
  public ActionMapper getActionMapper()
  {
    // Builds a new mapper wrapping this registry on each call; nothing is cached.
    return new ActionMapperImpl(this);
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getCodecIDMapper()
   */
  public ObjectIDMapper getCodecIDMapper()
  {
    // Same derivation as URLContext.getCodecIDMapper, repeated here for the non-URL factories.
    return ctx.getCodecMapper().getMapper();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getCodecMapper()
   */
  public CodecMapper getCodecMapper()
  {
    return ctx.getCodecMapper();
  }

  /*
   * @see com.ibm.wps.state.accessors.expansionstates.ExpansionStatesAccessorFactoryImpl.Context#getConfigService()
   */
  public ConfigService getConfigService()
  {
    return ctx.getConfigService();
  }

  /**
   * The extended authentication service, created once through its extension point.
   */
  public synchronized com.ibm.portal.auth.extensions.ExtendedAuthenticationService getExtendedAuthenticationService()
  {
    // Created on first use. The method is synchronized on the registry, so concurrent first calls
    // create only one instance. If creation throws IOException, the field stays null and the next
    // call tries again.
    if (extendedAuthenticationService == null)
    {
      try
      {
        extendedAuthenticationService = (com.ibm.portal.auth.extensions.ExtendedAuthenticationService) com.ibm.portal.resolver.helper.eclipse.Platform
          .createInstance("com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
            "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", "class");
      }
      catch (java.io.IOException e)
      {
        // The checked IOException becomes an unchecked IllegalStateException, with the original
        // kept as the cause.
        throw new IllegalStateException("ExtendedAuthenticationService not available.", e);
      }
    }
    return extendedAuthenticationService;
  }

  /**
   * Declared after its getter but filled only by getExtendedAuthenticationService.
   */
  private com.ibm.portal.auth.extensions.ExtendedAuthenticationService extendedAuthenticationService;

  /**
   * Reads the portal URL identifier from the config service parameters only while the static field
   * is null. When the parameter is absent the default /!ut/p is stored, and from then on later
   * configuration changes are not seen.
   */
  public String getMappingID() {

    ConfigService configService;

    if (mappingID == null) {
      configService = getConfigService();
      mappingID
        = configService.getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p");
    }

    return mappingID;
  }

  public PathCreatorFactory getCreatorFactory()
  {
    return ctx.getCreatorFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getDirectionMapper()
   */
  public DirectionMapper getDirectionMapper()
  {
    return ctx.getDirectionMapper();
  }

  public DocumentModelFactory getDocumentModelFactory()
  {
    return ctx.getDocumentModelFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getIDMapper()
   */
  public ObjectIDMapper getIDMapper()
  {
    return ctx.getIDMapper();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getInputMediator()
   */
  public InputMediator getInputMediator()
  {
    return ctx.getInputMediator();
  }

  /*
   * @see com.ibm.wps.state.accessors.statepartition.StatePartitionAccessorFactoryImpl.Context#getInstantiator()
   */
  public Instantiator getInstantiator()
  {
    return ctx.getInstantiator();
  }

  public KeyManagerFactory getKeyManagerFactory()
  {
    return ctx.getKeyManagerFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getMappingURLTreeModel()
   */
  public MappingURLTreeModel getMappingURLTreeModel()
  {
    return ctx.getMappingURLTreeModel();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getModeMapper()
   */
  public PortletModeMapper getModeMapper()
  {
    return ctx.getModeMapper();
  }

  /*
   * @see com.ibm.wps.state.accessors.statepartition.StatePartitionAccessorFactoryImpl.Context#getObjectPoolFactory()
   */
  public ObjectPoolFactory getObjectPoolFactory()
  {
    // Same object as getPoolFactory; both names exist because different factory Context interfaces
    // ask for the pool factory under different method names.
    return ctx.getPoolFactory();
  }

  public OutputMediatorFactory getOutputMediatorFactory()
  {
    return ctx.getOutputMediatorFactory();
  }

  public ParserAccessorFactory getParserAccessorFactory()
  {
    // Reads the map directly, so it returns null instead of throwing when no ParserAccessorFactory
    // is filed. initWithoutProperties does not file one.
    return (ParserAccessorFactory) factories.get(ParserAccessorFactory.class);
  }

  public PortalFriendlySelectionServiceHome getFriendlySelectionServiceHome()
  {
    return ctx.getFriendlySelectionServiceHome();
  }

  /**
   * The portal's project identification service.
   */
  public com.ibm.wps.services.project.ProjectIdentificationService getProjectIdentificationService()
  {
    // Fetched from the global ServiceManager on every call, not from ctx, so it does not depend on
    // the injected Context.
    return (com.ibm.wps.services.project.ProjectIdentificationService) com.ibm.wps.services.ServiceManager
      .getService(com.ibm.wps.services.project.ProjectIdentificationService.class);
  }

  /**
   * Friendly URLs are written when the context provides the friendly selection service.
   */
  public boolean isFriendlyURLsEnabled()
  {
    // Checked on every call, so the answer follows whatever the context returns at that moment.
    return getFriendlySelectionServiceHome() != null;
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getPoolFactory()
   */
  public ObjectPoolFactory getPoolFactory()
  {
    return ctx.getPoolFactory();
  }

  public PortletAccessorFactory getPortletAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    // Throwing lookup: an unregistered PortletAccessorFactory produces
    // UnknownAccessorTypeException rather than null.
    return (PortletAccessorFactory) getAccessorFactory(PortletAccessorFactory.class);
  }

  public PortletTargetAccessorFactory getPortletTargetAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    // initWithoutProperties does not file a PortletTargetAccessorFactory, so on that path this
    // throws unless one is configured.
    return (PortletTargetAccessorFactory) getAccessorFactory(PortletTargetAccessorFactory.class);
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getPostProcessor()
   */
  public PostProcessor getPostProcessor()
  {
    return ctx.getPostProcessor();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getProfileFactory()
   */
  public ProfileFactory getProfileFactory()
  {
    return ctx.getProfileFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getResourceURLService()
   */
  public ResourceURLService getResourceURLService()
  {
    return ctx.getResourceURLService();
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getSelectionAccessorFactory()
   */
  public SelectionAccessorFactory getSelectionAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    // The selection factory is the first one filed by initWithoutProperties.
    return (SelectionAccessorFactory) getAccessorFactory(SelectionAccessorFactory.class);
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getSelectorFactory()
   */
  public PathSelectorFactory getSelectorFactory()
  {
    return ctx.getSelectorFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getStateAccessorFactory()
   */
  public StateAccessorFactory getStateAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    // Same lookup that URLContext performs for the URL factories.
    return (StateAccessorFactory) getAccessorFactory(StateAccessorFactory.class);
  }

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getStateMapper()
   */
  public WindowStateMapper getStateMapper()
  {
    return ctx.getStateMapper();
  }

  public ThemeList getThemeList(User user) {
	  return null;
  }

  public SearchableRuntimeTreeModel getTreeModel( User user ) {

	  return null;
  } // getTreeModel()

  /*
   * @see com.ibm.wps.state.accessors.portlet.PortletAccessorFactoryImpl.Context#getUniqueNameMapper()
   */
  public UniqueNameMapper getUniqueNameMapper()
  {
    return ctx.getUniqueNameMapper();
  }

  /*
   * @see com.ibm.wps.state.accessors.navigationshift.NavigationShiftAccessorFactoryImpl.Context#getUrlAccessorFactory()
   */
  public URLAccessorFactory getUrlAccessorFactory()
    throws
    UnknownAccessorTypeException,
    CannotInstantiateAccessorException
  {
    // Throwing variant: a missing factory raises UnknownAccessorTypeException. Compare
    // getURLAccessorFactory below, which returns null in that case.
    return (URLAccessorFactory) getAccessorFactory(URLAccessorFactory.class);
  }

  public URLAccessorFactory getURLAccessorFactory()
  {
    // Direct map read that returns null when nothing is filed under URLAccessorFactory.
    return (URLAccessorFactory) factories.get(URLAccessorFactory.class);
  }

  public URLAccessorFactoryEx getURLAccessorFactoryEx()
  {
    // Direct map read. On the default path this holds the URLAccessorFactoryExImpl built with
    // urlContext.
    return (URLAccessorFactoryEx) factories.get(URLAccessorFactoryEx.class);
  }

  public UrlEncoderFactory getUrlEncoderFactory()
  {
    return ctx.getUrlEncoderFactory();
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
   */
  public void init(Properties properties)
    throws
    InvalidPropertyException,
    MissingPropertyException,
    SelectorException
  {
    // Non-null properties use only the configured factories and return at once, so the built-in
    // set is not added on top of them. Exceptions from that path propagate unchanged.
    if(properties != null)
    {
      initFromProperties(properties);
      return;
    }
    // A StateException from the defaults is rethrown wrapped in a RuntimeException that keeps it
    // as the cause.
    try
    {
      initWithoutProperties();
    }
    catch(StateException _ex)
    {
      throw new RuntimeException(_ex.getMessage(), _ex);
    }
  }

  protected void initFromProperties(Properties props)
    throws
    InvalidPropertyException
  {

    // Defaults to true when the key is absent, matching the value forced on the default path.
    isDeltaSelectionEnabled
      = props.getBoolean("com.ibm.wps.state.strategy.delta.selection", true);
    Instantiator instantiator = ctx.getInstantiator();
    // Each configured class is constructed with this registry as its only argument. It therefore
    // needs a constructor the Instantiator can match to one argument of this type, typically one
    // of the Context interfaces above.
    Object args[] = { this };
    // Narrows the properties to keys under the factory prefix. getAccessors then parses the names
    // it receives as integers, and the narrowed set is also what error messages report.
    props = props.getSubSet(ACCESSOR_FACTORY_KEY);

    // A TreeMap, so factories are instantiated in ascending numeric key order.
    SortedMap sortedmap = new TreeMap();
    sortedmap = getAccessors(sortedmap, props);
    Iterator entrys = sortedmap.entrySet().iterator();

    while(entrys.hasNext())
    {
      Map.Entry entry = (Map.Entry) entrys.next();
      String s = (String) entry.getValue();
      try
      {
        AccessorFactory accessorfactory
          = (AccessorFactory) instantiator.newInstance(s, args);
        List list = determineKeys(accessorfactory.getClass());
        // A factory that declares no AccessorFactory interface directly could never be looked up,
        // so it is rejected, naming the offending key such as AccessorFactory.10.
        if(list.size() <= 0)
          throw new NlsInvalidPropertyException(ACCESSOR_FACTORY_KEY + entry.getKey(), props);
        Class c;
        // The put in the update clause runs after c is assigned in the body, so each key in the
        // list is filed against the same factory.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); put(c, accessorfactory))
          c = (Class) iterator.next();
      }
      catch(InvalidPropertyException _invPropExc)
      {
         throw _invPropExc;
      }
      catch(InstantiationExceptionEx _instExEx)
      {
        throw new NlsInvalidPropertyException(ACCESSOR_FACTORY_KEY + entry.getKey(), props, _instExEx.getRoot());
      }
      catch(Exception exception)
      {
        throw new NlsInvalidPropertyException(ACCESSOR_FACTORY_KEY + entry.getKey(), props, exception);
      }
    }

  }

  protected void initWithoutProperties()
    throws SelectorException, UnavailablePrereqException
  {
    // Factories are built in the order shown. A constructor that looks up another factory through
    // this registry will only find those put before it.
    isDeltaSelectionEnabled = true;
    put(SelectionAccessorFactory.class, new SelectionAccessorFactoryImpl(this));
    put(PortletAccessorFactory.class, new PortletAccessorFactoryImpl(this));
    put(ShowToolsAccessorFactory.class,
        new ShowToolsAccessorFactoryImpl(this));
    put(SoloAccessorFactory.class, new SoloAccessorFactoryImpl(this));
    put(StateAccessorFactory.class, new StateAccessorFactoryImpl(this));
    put(ExpansionStatesAccessorFactory.class, new ExpansionStatesAccessorFactoryImpl(this));
    put(NavigationShiftAccessorFactory.class, new NavigationShiftAccessorFactoryImpl(this));

    // Both URL factories get urlContext rather than this, so they see only the URLContext view of
    // the services.
    put(URLAccessorFactory.class, new URLAccessorFactoryImpl(urlContext));
    put(URLAccessorFactoryEx.class, new URLAccessorFactoryExImpl(urlContext));

    put(DeletePortletActionAccessorFactory.class, new DeletePortletActionAccessorFactoryImpl(this));
    put(MovePortletActionAccessorFactory.class, new MovePortletActionAccessorFactoryImpl(this));
    put(LogoutActionAccessorFactory.class, new LogoutActionAccessorFactoryImpl(this));
    put(LoginActionAccessorFactory.class, new LoginActionAccessorFactoryImpl(this));

    // The generic engine action factory is filed alongside the four specific action factories
    // above, each under its own key.
    put(EngineActionAccessorFactory.class, new EngineActionAccessorFactoryBase(this));

    put(CheckedURLAccessorFactory.class, new CheckedURLAccessorFactoryImpl(this));

    put(UrlEncodingStrategyAccessorFactory.class, new UrlEncodingAccessorFactoryImpl(this));

    put(ResolvedUrlAccessFactory.class, new ResolvedUrlAccessorFactoryImpl(this));
  }

  protected void put(Class c, AccessorFactory accessor)
  {
    // Replaces any factory already filed under the same key without warning.
    factories.put(c, accessor);
  }

  public LoaderService getLoaderService()
  {
    return ctx.getLoaderService();
  }

  public ServerContextFactory getServerContextFactory()
  {
    return ctx.getServerContextFactory();
  }

  public Identification getIdentificationService()
  {
    return ctx.getIdentificationService();
  }

  public com.ibm.portal.state.accessors.url.URLContext getDefaultURLContext()
  {
    return ctx.getDefaultURLContext();
  }

  /*
   * @see com.ibm.wps.state.accessors.url.CheckedURLAccessorFactoryImpl.Context#getKeyManagerFacory()
   */
  public KeyManagerFactory getKeyManagerFacory()
  {
    // Returns the same object as getKeyManagerFactory.
    return ctx.getKeyManagerFactory();
  }

  /*
   * @see com.ibm.wps.state.accessors.url.CheckedURLAccessorFactoryImpl.Context#getVirtualPortalIdentificationService()
   */
  public VirtualPortalIdentificationService getVirtualPortalIdentificationService()
  {
    return ctx.getVirtualPortalIdentificationService();
  }

  public ObjectIDMapper getObjectIDMapper()
  {
    // Goes through getIDMapper rather than ctx, so a subclass overriding getIDMapper changes both
    // methods.
    return getIDMapper();
  }

  public boolean isDeltaSelectionEnabled()
  {
    // Reflects the most recent init. It is false only before init or when the configuration sets
    // the delta selection key to false.
    return isDeltaSelectionEnabled;
  }

  public ResourceURLCloneProvider getResourceURLCloneProvider()
  {
    return ctx.getResourceURLCloneProvider();
  }

  public FragmentSelectionService getFragmentSelectionService(){
	  return ctx.getFragmentSelectionService();
  }

  /**
   * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryExImpl.Context#getLocalizedContextHome()
   */
  public PortalLocalizedContextHome getLocalizedContextHome()
  {
    return ctx.getLocalizedContextHome();
  }

  public PortletURLAccessorFactory getPortletURLAccessorFactory() throws UnknownAccessorTypeException, CannotInstantiateAccessorException
  {
    // Despite the declared exceptions, this reads the map directly and returns null when no
    // PortletURLAccessorFactory is filed. initWithoutProperties files none.
    return (PortletURLAccessorFactory) factories.get(PortletURLAccessorFactory.class);
  }

  public ActionIdHandlerFactory getActionIdHandlerFactory() {
    return ctx.getActionIdHandlerFactory();
  }

  public ActionResultManager getActionResultManager() {
    return ctx.getActionResultManager();
  }

  public PortalSharedStateMapperHome getSharedStateMapperHome() {
    return ctx.getSharedStateMapperHome();
  }

  /**
   * @see com.ibm.wps.state.accessors.url.URLAccessorFactoryImpl.Context#getVirtualPortalMappingService()
   */
  public VirtualPortalMappingService getVirtualPortalMappingService() {
    // Forwarded unchanged; a null from the context reaches the caller as null.
    return ctx.getVirtualPortalMappingService();
  }

  public ThemeListProvider getThemeListProvider() {
	  // Returns the same provider as URLContext.getThemeListProvider, so URL and non-URL factories
	  // share one theme list source.
	  return ctx.getThemeListProvider();
  }
} // class AccessorRegistry
