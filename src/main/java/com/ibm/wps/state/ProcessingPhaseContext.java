package com.ibm.wps.state;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.services.selection.FragmentSelectionService;

import javax.ccpp.ProfileFactory;

/**
 * This interface provides access to portal service model objects that are available during the portal
 * pipeline processing phase. It further provides access
 * to Portal services and objects that are tied to the currently processed request.
 */
public interface ProcessingPhaseContext
{
   /**
    * return a factory for object pools. Threadsafe.
    */
   public ObjectPoolFactory getPoolFactory( );

   /**
    * return a factory for profile objects. Threadsafe.
    */
   public ProfileFactory getProfileFactory( );

   /**
    * return the mapper to be used for token uniqueName lookups. Threadsafe.
    */
   public UniqueNameMapper getUniqueNameMapper( );

   /**
    * return the mapper to be used for encoding and decoding. Threadsafe.
    */
   public CodecMapper getCodecMapper( );

   /**
    * return the mapper to be used for objectID translation. Threadsafe.
    */
   public ObjectIDMapper getIdMapper( );

   /**
    * return the mapper to be used for portlet mode translation. Threadsafe.
    */
   public PortletModeMapper getPortletModeMapper( );

   /**
    * return the mapper to be used for window state translation. Threadsafe.
    */
   public WindowStateMapper getWindowStateMapper( );

   /**
    * return the service of the StateManagerService. Threadsafe.
    */
   public PortalStateManagerServiceHome getPortalStateManagerServiceHome( );

   /**
    * return the service of the NavigationModelProvider for the currently processed user.
    */
   public NavigationModelProvider getNavigationModelProvider( );

   /**
    * return the service of the ContentModelProvider. The content provider holds the complete
    * XML descreibtion of the pages and fragemnts
    */
   public ContentModelProvider getContentModelProvider( );

   /**
    * return the service of the ContentMetaDataModelProvider. 
    */
   public ContentMetaDataModelProvider getContentMetaDataModelProvider( );

   /**
    * return the service of the PortletModelProvider.
    */
   public PortletModelProvider getPortletModelProvider( );

   /**
    * return the service of the ThemeListProvider.
    */
   public ThemeListProvider getThemeListProvider( );

   /**
    * return the service of the ConfigService.
    */
   public ConfigService getConfigService( );

   /**
    * return the service sof the current fragment selection.
    */
   public FragmentSelectionService getFragmentSelectionService( );

   /**
    * return the service of the Identification Service.
    */
   public Identification getIdentificationService();

   /**
    * return the service of the ActionProtectionServiceHome.
    */
   public ActionProtectionServiceHome getActionProtectionServiceHome();

   /**
    * Returns the Portal piece of code service home. portal-poc-service can be used to register and
    * retrieve small pieces of code that have to be shared amongst threads and/or requests.
    * @return the service.
    */
   public PortalPocServiceHome getPortalPocServiceHome();
   
   /**
    * Returns the service for referencing localized parts of the navigation and content model.
    * @return the service.
    */
   public PortalLocalizedContextHome getPortalLocalizedContextHome();
   
   /**
    * Returns the ExtendedAuthenticationService.
    * @return the service.
    */
   public ExtendedAuthenticationService getExtendedAuthenticationService();
}
