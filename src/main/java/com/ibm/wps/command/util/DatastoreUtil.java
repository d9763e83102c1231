package com.ibm.wps.command.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.PBPageActionAssociationHome;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortalURLHome;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.datastore.URLMappingContextHome;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

/**
 * The Datastore Utility provides simplified methods for use with the Datastore
 * framework. The home objects are obtained from the ResourceHomeFactory in a
 * loosely typed way, so this class provides a convenience layer that returns
 * typed home objects, either for the default datastore or for a given
 * database domain.
 */
public class DatastoreUtil {

    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
     + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
     + "US Government Users Restricted Rights - Use, duplication or "
     + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Obtains the database domain in which the component object 
     * with the given ObjectID resides. 
     * 
     * @param oID - the ObjectID of the component for which to determine the DB backend.
     * @return <code> DatabaseDomain </code>
     * @throws DataBackendException If the ObjectID is not valid.
     */
    public static DatabaseDomain getDatabaseDomain(ObjectID oID)
    throws DataBackendException {
        // Every ObjectID overload below goes through this method. A failed resolution therefore
        // surfaces as DataBackendException from any of them.
        return IdentificationMgr.getIdentification()
                               .getDatabaseDomain(oID);
    }
    
    /** A reference to com.ibm.wps.datastore.ComponentInstanceHome class definition.
     * Used for loose referrance. */
    static Class componentInstanceHomeClass;

    /**
     * Provide access to the home interface for ComponentInstances, using the default
     * datastore.
     *
     * @return Home interface for component instances.
     */
    public static ComponentInstanceHome getComponentInstanceHome() {

        // The cast to DatabaseDomain is required. A bare null would match both the DatabaseDomain
        // and the ObjectID overloads, and the call would not compile. The cast also routes the
        // call to the overload that never touches IdentificationMgr.
        return getComponentInstanceHome( (DatabaseDomain)null);
    }

    /**
     * Provide access to the home interface for ComponentInstances, using the specified
     * datastore.
     * 
     * @param dbc A reference to the backend to use.
     * 
     * @return Home interface for ComponentInstances using the specified datastore.
     */
    public static ComponentInstanceHome
                    getComponentInstanceHome(DatabaseDomain dbc) {
        // A null domain means the default datastore. It selects the two-argument factory call, so
        // null is never passed as the domain to the three-argument form.
        if (dbc == null) {
            // The Class reference is looked up once and kept in the static field, so later calls
            // skip the name lookup. The field is neither volatile nor synchronized, so two threads
            // may both call classForName. Each stores the same Class object from the same loader,
            // so the race only repeats the lookup. The string has to match the imported type
            // exactly, or the cast below has nothing to match.
            return
                 (ComponentInstanceHome)
                   ResourceHomeFactory.getResourceHome
                   (componentInstanceHomeClass == null ? 
                     (componentInstanceHomeClass = classForName
                      ("com.ibm.wps.datastore.ComponentInstanceHome"))
                     : componentInstanceHomeClass, null);
        } else {
            // This is the same lookup with the caller's domain added as a third argument. It
            // shares the cached Class field with the default branch, so whichever branch runs
            // first fills it for both.
            return (ComponentInstanceHome)
                     ResourceHomeFactory.getResourceHome
                     (componentInstanceHomeClass == null ? 
                       (componentInstanceHomeClass = classForName
                        ("com.ibm.wps.datastore.ComponentInstanceHome"))
                       : componentInstanceHomeClass, null,dbc);
        }
    }
 
    /**
     * Provide access to the home interface ComponentInstances.
     * 
     * @param oID The ObjectID of the ComponentInstance or a domain in which it will be
     * placed.  The method uses this to select which backend to route the
     * request.
     * 
     * @return ComponentInstanceHome to access the database.-ComponentInstance
     * @exception throws a DataBackendException when the DB backend is invalid.
     */
    public static ComponentInstanceHome getComponentInstanceHome(ObjectID oID)
        throws DataBackendException {

        // The domain is resolved before the home is fetched, so an ObjectID that fails resolution
        // throws DataBackendException and no home is requested. If the lookup returns null, the
        // DatabaseDomain overload treats it as the default datastore.
        return getComponentInstanceHome(getDatabaseDomain(oID));

    }
    
    /** A reference to com.ibm.wps.datastore.PortletInstanceHome class definition.
     * Used for loose referrance. */
    static Class portletInstanceHomeClass;

    /**
     * Provide access to the home interface PortletInstances.
     * 
     * @return PortletInstanceHome to access the database.-PortletInstance
     */

    public static PortletInstanceHome getPortletInstanceHome() {
        
        // The cast to DatabaseDomain avoids the ambiguity with the ObjectID overload and selects
        // the default datastore.
        return getPortletInstanceHome((DatabaseDomain) null);                    
            
    }    
    
    /**
     * Provide access to the home interface PortletInstances.
     * 
     * @param dbc A reference to the backend to use.
     * @return PortletInstanceHome to access the database.-PortletInstance
     */

    public static PortletInstanceHome getPortletInstanceHome(DatabaseDomain dbc) {        
        
        // A null domain selects the two-argument factory call for the default datastore.
        if (dbc == null) {
            // The Class is cached in portletInstanceHomeClass on first use. A concurrent first
            // call only repeats the lookup.
            return (PortletInstanceHome)
                   ResourceHomeFactory.getResourceHome
                   ((portletInstanceHomeClass == null ? 
                     (portletInstanceHomeClass = classForName
                      ("com.ibm.wps.datastore.PortletInstanceHome"))
                      : portletInstanceHomeClass), null);
        } else {
            // This is the domain-specific lookup. It shares the cached Class with the default
            // branch.
            return (PortletInstanceHome)
                   ResourceHomeFactory.getResourceHome
                   ((portletInstanceHomeClass == null ? 
                     (portletInstanceHomeClass = classForName
                      ("com.ibm.wps.datastore.PortletInstanceHome"))
                      : portletInstanceHomeClass), null,dbc);
        }
    }
    
    /**
     * Provide access to the home interface PortletInstances.
     * 
     * @param oID The Object ID of the PortletInstance or a domain in which it
     * will be placed.  The method uses this to select which backend to
     * route the request.
     * @return PortletInstanceHome to access the database
     * @exception throws a DataBackendException when the DB backend is invalid.
     */       
    public static PortletInstanceHome getPortletInstanceHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException before any home is fetched. A null
        // domain from the lookup falls back to the default datastore.
        return getPortletInstanceHome(getDatabaseDomain(oID));   
    }
    
    /** A reference to com.ibm.wps.datastore.PageInstanceHome class definition.
     * Used for loose referrance. */
    static Class pageInstanceHomeClass;

    /**
     * Provide access to the home interface PageInstances.
     *
     * @return PageInstanceHome to access the pages. - ComponentInstance.
     */
    public static PageInstanceHome getPageInstanceHome() {
    
        // The cast picks the DatabaseDomain overload. Without it, null is ambiguous with the
        // ObjectID overload.
        return getPageInstanceHome(  (DatabaseDomain) null);
    }
    
    /**
     * Provide access to the home interface PageInstances.
     *
     * @param dbc A Reference to the backend to use.
     * @return PageInstanceHome to access the pages.  - ComponentInstance.
     */

    public static PageInstanceHome getPageInstanceHome(DatabaseDomain dbc) {
        
        // Null means the default datastore and uses the two-argument factory call.
        if (dbc == null) {
            // The Class is cached in pageInstanceHomeClass after the first lookup.
            return (PageInstanceHome)
                   ResourceHomeFactory.getResourceHome
                   ((pageInstanceHomeClass == null ? 
                     (pageInstanceHomeClass = classForName
                      ("com.ibm.wps.datastore.PageInstanceHome"))
                      : pageInstanceHomeClass), null);
        } else {
            // The caller's domain is passed as the third argument. The cached Class is shared with
            // the default branch.
            return (PageInstanceHome)
                   ResourceHomeFactory.getResourceHome
                   ((pageInstanceHomeClass == null ? 
                     (pageInstanceHomeClass = classForName
                      ("com.ibm.wps.datastore.PageInstanceHome"))
                      : pageInstanceHomeClass), null,dbc);
        }
    
    }

    /**
     * Provide access to the home interface PageInstances.
     *
     * @param oID The ObjectID of the ComponentInstance or a domain in which it 
     * will be placed.  The method uses this to select which backend to route the request.
     * @return Home interface for page instances.
     */

    public static PageInstanceHome getPageInstanceHome(ObjectID oID)
    throws DataBackendException {
    
        // Domain resolution can throw DataBackendException before the home is requested.
        return getPageInstanceHome(getDatabaseDomain(oID));
        
    }

    /** A reference to com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome class definition.
     * Used for loose referrance. */
    static Class linkPageInstanceToPortletDescriptorHomeClass;

    /**
     * Provide access to the home interface.
     *
     * @return Home interface instance.
     */

    public static LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome () {
                            
        // The cast is required to disambiguate null between the DatabaseDomain and ObjectID
        // overloads.
        return getLinkPageInstanceToPortletDescriptorHome((DatabaseDomain)null);         
    }

    /**
     * Provide access to the home interface.
     *
     * @param dbc A reference to the backend to use.
     * @return Home interface instance.
     */
    public static LinkPageInstanceToPortletDescriptorHome
                                getLinkPageInstanceToPortletDescriptorHome(DatabaseDomain dbc) {
        
        // A null domain selects the default datastore through the two-argument call.
        if (dbc == null) {
            // The Class reference is resolved by name once and cached in the static field.
            return (LinkPageInstanceToPortletDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((linkPageInstanceToPortletDescriptorHomeClass == null ? 
                     (linkPageInstanceToPortletDescriptorHomeClass = classForName
                      ("com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome"))
                     : linkPageInstanceToPortletDescriptorHomeClass),
                     null);
        } else {
          // This is the domain-specific lookup, using the same cached Class as the default branch.
          return (LinkPageInstanceToPortletDescriptorHome)
                ResourceHomeFactory.getResourceHome
                ((linkPageInstanceToPortletDescriptorHomeClass == null ? 
                  (linkPageInstanceToPortletDescriptorHomeClass = classForName
                   ("com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome"))
                   : linkPageInstanceToPortletDescriptorHomeClass),
                   null,dbc);
        }
    }                                           
    
    /**
     * Provide access to the home interface.
     *
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance.
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static LinkPageInstanceToPortletDescriptorHome
                        getLinkPageInstanceToPortletDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // An ObjectID that does not resolve throws DataBackendException here.
        return getLinkPageInstanceToPortletDescriptorHome(getDatabaseDomain(oID));                
    }

    /** A reference to com.ibm.wps.datastore.MarkupDescriptorHome class definition.
     * Used for loose referrance. */
    static Class markupDescriptorHomeClass;

    /**
     * Provides access to the home interface.
     * 
     * @return Home interface instance.
     */

    public static MarkupDescriptorHome getMarkupDescriptorHome() {             
        // The cast selects the DatabaseDomain overload. A bare null would not compile.
        return getMarkupDescriptorHome((DatabaseDomain) null);
    }
    
    /**
     * Provides access to the home interface.
     * 
     * @param dbc A reference to the backend to use.
     * 
     * @return Home interface instance.
     */
    public static MarkupDescriptorHome getMarkupDescriptorHome(DatabaseDomain dbc) {
          // A null domain means the default datastore.
          if (dbc == null) {
              // markupDescriptorHomeClass is filled on first use and reused afterwards.
              return (MarkupDescriptorHome) 
                      ResourceHomeFactory.getResourceHome
                      ((markupDescriptorHomeClass == null ? 
                         (markupDescriptorHomeClass = classForName
                          ("com.ibm.wps.datastore.MarkupDescriptorHome"))
                          : markupDescriptorHomeClass), null);
          } else {
               // The three-argument form carries the caller's domain.
               return  (MarkupDescriptorHome) 
                     ResourceHomeFactory.getResourceHome
                     ((markupDescriptorHomeClass == null ? 
                       (markupDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.MarkupDescriptorHome"))
                        : markupDescriptorHomeClass), null,dbc);
          }
    }          

    /**
     * Provides access to the home interface.
     * 
     * @param oID The ObjectID of the entity for which the home interface is required
     * 
     * @return Home interface instance.
     * 
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    
    public static MarkupDescriptorHome getMarkupDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution happens first and may throw DataBackendException.
        return getMarkupDescriptorHome(getDatabaseDomain(oID));
    }

    /** A reference to com.ibm.wps.datastore.ClientDescriptorHome class definition.
     * Used for loose referrance. */
    static Class clientDescriptorHomeClass;
    /**
     * Provides access to the home interface.
     * 
     * @return Home interface instance
     */
    
    public static ClientDescriptorHome getClientDescriptorHome() {
         // The cast disambiguates null from the ObjectID overload.
         return getClientDescriptorHome( (DatabaseDomain)null);
     }
    /**
     * Provides access to the home interface.
     * 
     * @param dbc A reference to the backend to use.
     * 
     * @return Home interface instance
     */
    public static ClientDescriptorHome getClientDescriptorHome(DatabaseDomain dbc) {
       // Null selects the default datastore through the two-argument call.
       if (dbc == null) {
            // clientDescriptorHomeClass is cached after the first name lookup.
            return (ClientDescriptorHome) 
                   ResourceHomeFactory.getResourceHome
                   ((clientDescriptorHomeClass == null ? 
                     (clientDescriptorHomeClass = classForName
                      ("com.ibm.wps.datastore.ClientDescriptorHome"))
                      : clientDescriptorHomeClass), null);
       } else {   
           // This is the domain-specific lookup. It shares the cached Class with the default
           // branch.
           return   (ClientDescriptorHome) 
                     ResourceHomeFactory.getResourceHome
                     ((clientDescriptorHomeClass == null ? 
                         (clientDescriptorHomeClass = classForName
                          ("com.ibm.wps.datastore.ClientDescriptorHome"))
                         : clientDescriptorHomeClass), null,dbc);
       }
    }
    
    /**
     * Provides access to the home interface.
     * 
     * @param oID The ObjectID of the entity for which the home interface is required
     * 
     * @return Home interface instance
     * 
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static ClientDescriptorHome getClientDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Resolution failures for the ObjectID surface as DataBackendException.
        return getClientDescriptorHome(getDatabaseDomain(oID));
    }
     
    /** A reference to com.ibm.wps.datastore.EventHandlerDescriptorHome class definition.
     * Used for loose referrance. */
    static Class eventHandlerDescriptorHomeClass;
    /**
     * Provides access to the home interface.
     * 
     * @return Home interface instance
     */
    public static EventHandlerDescriptorHome getEventHandlerDescriptorHome() {
        // The cast picks the DatabaseDomain overload for the default datastore.
        return getEventHandlerDescriptorHome( (DatabaseDomain)null);
    }
     
     
    /**
     * Provides access to the home interface.
     * 
     * @param dbc A reference to the backend to use.
     * 
     * @return Home interface instance
     */
    public static EventHandlerDescriptorHome getEventHandlerDescriptorHome(DatabaseDomain dbc) {
       // A null domain means the default datastore.
       if (dbc == null) {
              // eventHandlerDescriptorHomeClass is set on first use. A concurrent first call only
              // repeats the lookup.
              return (EventHandlerDescriptorHome) 
                      ResourceHomeFactory.getResourceHome
                      ((eventHandlerDescriptorHomeClass == null ? 
                          (eventHandlerDescriptorHomeClass = classForName
                           ("com.ibm.wps.datastore.EventHandlerDescriptorHome"))
                          : eventHandlerDescriptorHomeClass), null);
       } else {     
           // The caller's domain is passed as the third argument.
           return  (EventHandlerDescriptorHome) 
                   ResourceHomeFactory.getResourceHome
                   ((eventHandlerDescriptorHomeClass == null ? 
                       (eventHandlerDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.EventHandlerDescriptorHome"))
                       : eventHandlerDescriptorHomeClass), null,dbc);
   
       }
    }
     
     
    /**
     * Provides access to the home interface.
     * 
     * @param oID The ObjectID of the entity for which the home interface is required
     * 
     * @return Home interface instance
     * 
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static EventHandlerDescriptorHome getEventHandlerDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // The ObjectID is mapped to its domain first. This may throw DataBackendException.
        return getEventHandlerDescriptorHome(getDatabaseDomain(oID));
    }
    
    /** A reference to com.ibm.wps.datastore.URLMappingContextHome class definition.
     * Used for loose referrance. */
    static Class urlMappingContextHomeClass;
  
    /**
     * Provides access to the home interface.
     * 
     * @return Home interface instance
     */
    public static URLMappingContextHome getURLMappingContextHome() {
          // The cast is required because null also fits the ObjectID overload.
          return getURLMappingContextHome( (DatabaseDomain)null);
    }
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static URLMappingContextHome getURLMappingContextHome(DatabaseDomain dbc) {
      
          // Null selects the two-argument factory call for the default datastore.
          if (dbc == null) {
                 // urlMappingContextHomeClass caches the Class after the first lookup.
                 return (URLMappingContextHome) 
                         ResourceHomeFactory.getResourceHome
                         ((urlMappingContextHomeClass == null ? 
                             (urlMappingContextHomeClass = classForName
                              ("com.ibm.wps.datastore.URLMappingContextHome"))
                             : urlMappingContextHomeClass), null);
          } else {     
              // This is the domain-specific lookup, sharing the cached Class.
              return (URLMappingContextHome) 
                      ResourceHomeFactory.getResourceHome
                      ((urlMappingContextHomeClass == null ? 
                          (urlMappingContextHomeClass = classForName
                           ("com.ibm.wps.datastore.URLMappingContextHome"))
                          : urlMappingContextHomeClass), null,dbc);
          }
    }
     
     /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static URLMappingContextHome getURLMappingContextHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException before the home is fetched.
        return getURLMappingContextHome(getDatabaseDomain(oID));
    }
    
    /** A reference to com.ibm.wps.datastore.PortalURLHome class definition.
     * Used for loose referrance. */
    static Class portalURLHomeClass;
    
    /**
     * Provides access to the home interface.
     * @return Home interface instance for url descriptor
     */
    public static PortalURLHome getPortalURLHome() {
          // The cast selects the DatabaseDomain overload with a null domain.
          return getPortalURLHome (  (DatabaseDomain)null);
    }
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance for url descriptor
     */
    public static PortalURLHome getPortalURLHome(DatabaseDomain dbc) {
       // A null domain means the default datastore.
       if (dbc == null) {
              // portalURLHomeClass is resolved by name once and reused.
              return (PortalURLHome) 
                     ResourceHomeFactory.getResourceHome
                     ((portalURLHomeClass == null ?
                       (portalURLHomeClass = classForName
                        ("com.ibm.wps.datastore.PortalURLHome"))
                        : portalURLHomeClass), null);
       } else {
            // The three-argument form routes to the caller's domain.
            return (PortalURLHome) 
                   ResourceHomeFactory.getResourceHome
                   ((portalURLHomeClass == null ?
                     (portalURLHomeClass = classForName
                      ("com.ibm.wps.datastore.PortalURLHome"))
                      : portalURLHomeClass), null,dbc);
       }
 
    }
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance for url descriptor
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static PortalURLHome getPortalURLHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution may throw DataBackendException.
        return getPortalURLHome(getDatabaseDomain(oID));
    }

    /** A reference to com.ibm.wps.datastore.UniqueNameDescriptorHome class definition.
     * Used for loose referrance. */
    static Class uniqueNameDescriptorHomeClass;
    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome() {
         // The cast avoids an ambiguous null between the two single-argument overloads.
         return getUniqueNameDescriptorHome ( (DatabaseDomain)null);
    }
     
     
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome(DatabaseDomain dbc) {
           // Null selects the default datastore.
           if (dbc == null) {
               // uniqueNameDescriptorHomeClass is cached after the first call.
               return   (UniqueNameDescriptorHome) 
                         ResourceHomeFactory.getResourceHome
                         ((uniqueNameDescriptorHomeClass == null ? 
                            (uniqueNameDescriptorHomeClass = classForName
                             ("com.ibm.wps.datastore.UniqueNameDescriptorHome"))
                             : uniqueNameDescriptorHomeClass), null);
           } else {
                // This is the domain-specific lookup. It uses the same cached Class as the default
                // branch.
                return (UniqueNameDescriptorHome) 
                        ResourceHomeFactory.getResourceHome
                        ((uniqueNameDescriptorHomeClass == null ? 
                           (uniqueNameDescriptorHomeClass = classForName
                            ("com.ibm.wps.datastore.UniqueNameDescriptorHome"))
                            : uniqueNameDescriptorHomeClass), null,dbc);
           }
     
     }
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // The ObjectID is resolved to a domain first. Failure throws DataBackendException.
        return getUniqueNameDescriptorHome(getDatabaseDomain(oID));
    }
    
    /** A reference to com.ibm.wps.datastore.LanguageDescriptorHome class definition.
     * Used for loose referrance. */
    static Class languageDescriptorHomeClass;
    /**
     * Provides access to the home interface.
     * @return Home interface instance for language descriptor
     */
    public static LanguageDescriptorHome getLanguageDescriptorHome() {
        // The cast picks the DatabaseDomain overload for the default datastore.
        return getLanguageDescriptorHome((DatabaseDomain) null);
    }
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance for language descriptor
     */
    public static LanguageDescriptorHome getLanguageDescriptorHome(DatabaseDomain dbc) {
       // A null domain uses the two-argument factory call.
       if (dbc == null) {
           // languageDescriptorHomeClass is filled on first use.
           return (LanguageDescriptorHome) 
                   ResourceHomeFactory.getResourceHome
                   ((languageDescriptorHomeClass == null ?
                       (languageDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.LanguageDescriptorHome"))
                        : languageDescriptorHomeClass), null);
       } else {
           // The caller's domain is passed as the third argument.
           return (LanguageDescriptorHome) 
                   ResourceHomeFactory.getResourceHome
                   ((languageDescriptorHomeClass == null ?
                       (languageDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.LanguageDescriptorHome"))
                        : languageDescriptorHomeClass), null, dbc);
       }
    }                                                      
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance for language descriptor
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static LanguageDescriptorHome getLanguageDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException here.
        return getLanguageDescriptorHome(getDatabaseDomain(oID));
    }
      
    /** A reference to com.ibm.wps.datastore.VirtualPortalDescriptorHome class definition.
     * Used for loose referrance. */
    static Class virtualPortalDescriptorHomeClass;

    /**
     * Provide access to the home interface.
     *
     * @return Home interface instance.
     */

    public static VirtualPortalDescriptorHome getVirtualPortalDescriptorHome () {
                                                            
        // The cast is required to select the DatabaseDomain overload with null.
        return getVirtualPortalDescriptorHome((DatabaseDomain)null);                
              
         
    }
    
    /**
     * Provide access to the home interface.
     *
     * @param dbc A reference to the backend to use.
     * @return Home interface instance.
     */

    public static VirtualPortalDescriptorHome
           getVirtualPortalDescriptorHome(DatabaseDomain dbc) {
       // Null means the default datastore.
       if (dbc == null) {
           // virtualPortalDescriptorHomeClass caches the Class after the first lookup.
           return (VirtualPortalDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((virtualPortalDescriptorHomeClass == null ? 
                     (virtualPortalDescriptorHomeClass = classForName
                                 ("com.ibm.wps.datastore.VirtualPortalDescriptorHome"))
                                 : virtualPortalDescriptorHomeClass),
                                 null);
       } else {
           // This is the domain-specific lookup, sharing the cached Class.
           return (VirtualPortalDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((virtualPortalDescriptorHomeClass == null ? 
                     (virtualPortalDescriptorHomeClass = classForName
                                 ("com.ibm.wps.datastore.VirtualPortalDescriptorHome"))
                                 : virtualPortalDescriptorHomeClass),
                                 null, dbc);
       }
    }
    
    /**
     * Provide access to the home interface.
     *
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance.
     */

    public static VirtualPortalDescriptorHome
           getVirtualPortalDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution may throw DataBackendException before the home is requested.
        return getVirtualPortalDescriptorHome(getDatabaseDomain(oID));           
    }

    /** A reference to com.ibm.wps.datastore.ThemeDescriptorHome class definition.
     * Used for loose referrance. */
    static Class themeDescriptorHomeClass;

    /**
     * Provides access to the home interface.
     * @return Home interface instance for theme descriptor
     */
    
    public static ThemeDescriptorHome getThemeDescriptorHome () {
          // The cast disambiguates null from the ObjectID overload.
          return getThemeDescriptorHome ( (DatabaseDomain)null);
    }
     
    
    /**
     * Provides access to the home interface.
     * @param dbc A Reference to the backend to use.
     * @return Home interface instance for theme descriptor
     */
    public static ThemeDescriptorHome getThemeDescriptorHome(DatabaseDomain dbc) {
          // A null domain selects the two-argument factory call.
          if (dbc == null) {
                  // themeDescriptorHomeClass is resolved once and reused.
                  return   (ThemeDescriptorHome) 
                            ResourceHomeFactory.getResourceHome
                            ((themeDescriptorHomeClass == null ? 
                              (themeDescriptorHomeClass = classForName
                               ("com.ibm.wps.datastore.ThemeDescriptorHome"))
                               : themeDescriptorHomeClass), null);
          } else {
             // The three-argument form carries the caller's domain.
             return      (ThemeDescriptorHome) 
                         ResourceHomeFactory.getResourceHome
                         ((themeDescriptorHomeClass == null ? 
                             (themeDescriptorHomeClass = classForName
                              ("com.ibm.wps.datastore.ThemeDescriptorHome"))
                              : themeDescriptorHomeClass), null, dbc);
          }
    }
     
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance for theme descriptor
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static ThemeDescriptorHome getThemeDescriptorHome(ObjectID oID)
    throws DataBackendException {

        // The ObjectID is mapped to its domain first. This may throw DataBackendException.
        return getThemeDescriptorHome(getDatabaseDomain(oID));

    }
    
    /** A reference to com.ibm.wps.datastore.SkinDescriptorHome class definition.
     * Used for loose referrance. */
    static Class skinDescriptorHomeClass;
   
    /**
     * Provides access to the home interface.
     * @return Home interface instance for skin descriptor
     */
    
    public static SkinDescriptorHome getSkinDescriptorHome () {
        // The cast picks the DatabaseDomain overload for the default datastore.
        return getSkinDescriptorHome( (DatabaseDomain)null);
    }
    
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance for skin descriptor
     */
    
    public static SkinDescriptorHome getSkinDescriptorHome(DatabaseDomain dbc) {
        // Null means the default datastore.
        if (dbc == null) {
            // skinDescriptorHomeClass is cached after the first name lookup.
            return (SkinDescriptorHome) 
                    ResourceHomeFactory.getResourceHome
                    ((skinDescriptorHomeClass == null ? 
                      (skinDescriptorHomeClass = classForName
                       ("com.ibm.wps.datastore.SkinDescriptorHome"))
                       : skinDescriptorHomeClass), null);
       } else {
          // This is the domain-specific lookup. It shares the cached Class with the default
          // branch.
          return (SkinDescriptorHome) 
                 ResourceHomeFactory.getResourceHome
                 ((skinDescriptorHomeClass == null ?
                      (skinDescriptorHomeClass = classForName
                       ("com.ibm.wps.datastore.SkinDescriptorHome"))
                       : skinDescriptorHomeClass), null, dbc);
       }
    }
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance for skin descriptor
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static SkinDescriptorHome getSkinDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Resolution failures surface as DataBackendException.
        return getSkinDescriptorHome( getDatabaseDomain(oID));
    }
    
    /** A reference to com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome class definition.
     * Used for loose referrance. */
    static Class linkThemeDescriptorToSkinDescriptorHomeClass;

    /**
     * Provide access to the home interface.
     *
     * @return Home interface instance.
     */

    public static LinkThemeDescriptorToSkinDescriptorHome
    getLinkThemeDescriptorToSkinDescriptorHome () {                        
        // The cast is required because a bare null matches both single-argument overloads.
        return getLinkThemeDescriptorToSkinDescriptorHome((DatabaseDomain)null);
    }
    
    /**
     * Provide access to the home interface.
     *
     * @param dbc A reference to the backend to use.
     * @return Home interface instance.
     */
    public static LinkThemeDescriptorToSkinDescriptorHome
           getLinkThemeDescriptorToSkinDescriptorHome(DatabaseDomain dbc) {
         
        // A null domain selects the default datastore.
        if (dbc == null) {
            // linkThemeDescriptorToSkinDescriptorHomeClass is filled on first use.
            return (LinkThemeDescriptorToSkinDescriptorHome)
                    ResourceHomeFactory.getResourceHome
                    ((linkThemeDescriptorToSkinDescriptorHomeClass == null ? 
                      (linkThemeDescriptorToSkinDescriptorHomeClass = classForName
                       ("com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome"))
                           : linkThemeDescriptorToSkinDescriptorHomeClass),
                           null);
        } else {
            // The caller's domain is passed as the third argument.
            return (LinkThemeDescriptorToSkinDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((linkThemeDescriptorToSkinDescriptorHomeClass == null ? 
                       (linkThemeDescriptorToSkinDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome"))
                           : linkThemeDescriptorToSkinDescriptorHomeClass),
                           null,dbc);
       }
    }
    
    /**
     * Provide access to the home interface.
     *
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance.
     */
    
    public static LinkThemeDescriptorToSkinDescriptorHome getLinkThemeDescriptorToSkinDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException before any home is fetched.
        return getLinkThemeDescriptorToSkinDescriptorHome (getDatabaseDomain(oID));
    }

    /** A reference to com.ibm.wps.datastore.PortletDescriptorHome class definition.
     * Used for loose referrance. */
    static Class portletDescriptorHomeClass;
   

    /**
     * Provides access to the home interface.
     * @return Home interface instance for portlet descriptor
     */
    
    public static PortletDescriptorHome getPortletDescriptorHome () {
     
       // The cast selects the DatabaseDomain overload with a null domain.
       return getPortletDescriptorHome( (DatabaseDomain)null);
     
    }                                            
    
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance for portlet descriptor
     */
    public static PortletDescriptorHome getPortletDescriptorHome(DatabaseDomain dbc) {
       // Null uses the two-argument factory call for the default datastore.
       if (dbc == null) {
           // portletDescriptorHomeClass caches the Class after the first lookup.
           return (PortletDescriptorHome) 
                   ResourceHomeFactory.getResourceHome
                   ((portletDescriptorHomeClass == null ?
                         (portletDescriptorHomeClass = classForName
                          ("com.ibm.wps.datastore.PortletDescriptorHome"))
                         : portletDescriptorHomeClass), null);
       } else {
           // This is the domain-specific lookup, sharing the cached Class.
           return  (PortletDescriptorHome) 
                    ResourceHomeFactory.getResourceHome
                    ((portletDescriptorHomeClass == null ?
                          (portletDescriptorHomeClass = classForName
                           ("com.ibm.wps.datastore.PortletDescriptorHome"))
                          : portletDescriptorHomeClass), null,dbc);
       }
    }   
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance for portlet descriptor
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static PortletDescriptorHome getPortletDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution may throw DataBackendException.
        return getPortletDescriptorHome(getDatabaseDomain(oID));
    }   
   
    /** A reference to com.ibm.wps.datastore.PBPageActionAssociationHome class definition.
     * Used for loose referrance. */
    static Class pbPageActionAssociationHomeClass;
                           
     
     /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    
    public static PBPageActionAssociationHome getPBPageActionAssociationHome () {
       // The cast disambiguates null from the ObjectID overload.
       return getPBPageActionAssociationHome( (DatabaseDomain)null);
    }
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static PBPageActionAssociationHome
                     getPBPageActionAssociationHome(DatabaseDomain dbc) {
          
          // A null domain means the default datastore.
          if (dbc == null) {
              // pbPageActionAssociationHomeClass is resolved by name once.
              return (PBPageActionAssociationHome) 
                      ResourceHomeFactory.getResourceHome
                      ((pbPageActionAssociationHomeClass == null ? 
                          (pbPageActionAssociationHomeClass = classForName
                           ("com.ibm.wps.datastore.PBPageActionAssociationHome"))
                          : pbPageActionAssociationHomeClass), null);
          } else {
             // The three-argument form routes to the caller's domain.
             return (PBPageActionAssociationHome) 
                    ResourceHomeFactory.getResourceHome
                    ((pbPageActionAssociationHomeClass == null ?
                          (pbPageActionAssociationHomeClass = classForName
                           ("com.ibm.wps.datastore.PBPageActionAssociationHome"))
                           : pbPageActionAssociationHomeClass), null,dbc);
          }
    }                          
    
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    
    public static PBPageActionAssociationHome getPBPageActionAssociationHome(ObjectID oID)
    throws DataBackendException {
        // The ObjectID is resolved to a domain first. Failure throws DataBackendException.
        return getPBPageActionAssociationHome(getDatabaseDomain(oID));
    }
   
    /** A reference to com.ibm.wps.datastore.PBPortletActionHome class definition.
     * Used for loose referrance. */
    static Class pbPortletActionHomeClass;
    
    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    
    public static PBPortletActionHome getPBPortletActionHome () {         
                                               
        // The cast picks the DatabaseDomain overload for the default datastore.
        return getPBPortletActionHome ((DatabaseDomain)null);
        
    } 
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
     public static PBPortletActionHome
       getPBPortletActionHome(DatabaseDomain dbc) {
           // Null selects the two-argument factory call.
           if (dbc == null) {
               // pbPortletActionHomeClass is cached on first use.
               return (PBPortletActionHome) 
                       ResourceHomeFactory.getResourceHome
                       ((pbPortletActionHomeClass == null ?
                            (pbPortletActionHomeClass = classForName
                             ("com.ibm.wps.datastore.PBPortletActionHome"))
                             :pbPortletActionHomeClass), null);
           } else {    
            // This is the domain-specific lookup. It uses the same cached Class.
            return (PBPortletActionHome) 
                   ResourceHomeFactory.getResourceHome
                   ((pbPortletActionHomeClass == null ?
                      (pbPortletActionHomeClass = classForName
                         ("com.ibm.wps.datastore.PBPortletActionHome"))
                        :pbPortletActionHomeClass), null,dbc);
           }
      }                                      
     
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static PBPortletActionHome getPBPortletActionHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException here.
        return getPBPortletActionHome(getDatabaseDomain(oID));
    }
 
    /** A reference to com.ibm.wps.datastore.PBPortletParameterHome class definition.
     * Used for loose referrance. */
    static Class pbPortletParameterHomeClass;
    
    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    
    public static PBPortletParameterHome getPBPortletParameterHome () {          
                                                 
        // The cast is required to select the DatabaseDomain overload with null.
        return getPBPortletParameterHome( (DatabaseDomain)null);
        
    }                                         
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    
    public static PBPortletParameterHome
                  getPBPortletParameterHome(DatabaseDomain dbc) {
        // A null domain means the default datastore.
        if (dbc == null) {
            // pbPortletParameterHomeClass caches the Class after the first lookup.
            return (PBPortletParameterHome) 
                    ResourceHomeFactory.getResourceHome
                    ((pbPortletParameterHomeClass == null ? 
                          (pbPortletParameterHomeClass = classForName
                           ("com.ibm.wps.datastore.PBPortletParameterHome")) :
                           pbPortletParameterHomeClass), null);
        } else {
              // The caller's domain is passed as the third argument.
              return (PBPortletParameterHome) 
                     ResourceHomeFactory.getResourceHome
                     ((pbPortletParameterHomeClass == null ? 
                           (pbPortletParameterHomeClass = classForName
                            ("com.ibm.wps.datastore.PBPortletParameterHome")) :
                            pbPortletParameterHomeClass), null,dbc);
       }
    }
    
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    
    public static PBPortletParameterHome getPBPortletParameterHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution may throw DataBackendException before the home is requested.
        return getPBPortletParameterHome (getDatabaseDomain(oID));
    }
     
    /** A reference to com.ibm.wps.datastore.PBPortletPropertyHome class definition.
     * Used for loose referrance. */
    static Class pbPortletPropertyHomeClass;

    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    
    public static PBPortletPropertyHome getPBPortletPropertyHome () {
                      
        // The cast avoids an ambiguous null between the two single-argument overloads.
        return getPBPortletPropertyHome((DatabaseDomain)null); 
    }    
    
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static PBPortletPropertyHome 
                         getPBPortletPropertyHome(DatabaseDomain dbc) {
        // Null selects the default datastore.
        if (dbc == null) {
            // pbPortletPropertyHomeClass is filled on first use. A concurrent first call only
            // repeats the lookup.
            return (PBPortletPropertyHome) 
                    ResourceHomeFactory.getResourceHome
                    ((pbPortletPropertyHomeClass == null ? 
                      (pbPortletPropertyHomeClass = classForName
                       ("com.ibm.wps.datastore.PBPortletPropertyHome"))
                       : pbPortletPropertyHomeClass), null);
       } else {
               // This is the domain-specific lookup, sharing the cached Class.
               return (PBPortletPropertyHome) 
                        ResourceHomeFactory.getResourceHome
                        ((pbPortletPropertyHomeClass == null ? 
                          (pbPortletPropertyHomeClass = classForName
                           ("com.ibm.wps.datastore.PBPortletPropertyHome"))
                           : pbPortletPropertyHomeClass), null,dbc);
       }
    } 
     
     /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static PBPortletPropertyHome getPBPortletPropertyHome(ObjectID oID)
    throws DataBackendException {
        // The ObjectID is mapped to its domain first. This may throw DataBackendException.
        return getPBPortletPropertyHome(getDatabaseDomain(oID));
    }

    /** A reference to com.ibm.wps.datastore.PBPortletWireHome class definition.
     * Used for loose referrance. */
    static Class pbPortletWireHomeClass;

    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    public static PBPortletWireHome getPBPortletWireHome () {
                                                     
        // The cast picks the DatabaseDomain overload for the default datastore.
        return getPBPortletWireHome ((DatabaseDomain)null);
        
    }                                                   
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static PBPortletWireHome
                   getPBPortletWireHome(DatabaseDomain dbc) {
       // A null domain uses the two-argument factory call.
       if (dbc == null) {
           // pbPortletWireHomeClass is resolved once and reused.
           return (PBPortletWireHome) 
                   ResourceHomeFactory.getResourceHome
                   ((pbPortletWireHomeClass == null ? 
                        (pbPortletWireHomeClass = classForName
                         ("com.ibm.wps.datastore.PBPortletWireHome"))
                         : pbPortletWireHomeClass), null);
       } else {
           // The three-argument form carries the caller's domain.
           return (PBPortletWireHome) 
                  ResourceHomeFactory.getResourceHome
                  ((pbPortletWireHomeClass == null ? 
                       (pbPortletWireHomeClass = classForName
                        ("com.ibm.wps.datastore.PBPortletWireHome"))
                        : pbPortletWireHomeClass), null,dbc);
                                      
     } 
    }
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static PBPortletWireHome getPBPortletWireHome(ObjectID oID)
    throws DataBackendException {
        // Resolution failures surface as DataBackendException.
        return getPBPortletWireHome(getDatabaseDomain(oID));
    }    

    /** A reference to com.ibm.wps.datastore.ServletDescriptorHome class definition.
     * Used for loose referrance. */
    static Class servletDescriptorHomeClass;

    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    public static ServletDescriptorHome getServletDescriptorHome () {
        // The cast disambiguates null from the ObjectID overload.
        return getServletDescriptorHome((DatabaseDomain)null);
   }  
    
    /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static ServletDescriptorHome getServletDescriptorHome(DatabaseDomain dbc) {
       // Null means the default datastore.
       if (dbc == null) {
           // servletDescriptorHomeClass caches the Class after the first name lookup.
           return (ServletDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((servletDescriptorHomeClass == null ?
                       (servletDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.ServletDescriptorHome"))
                        : servletDescriptorHomeClass), null);
       } else {
         // This is the domain-specific lookup. It shares the cached Class with the default branch.
         return   (ServletDescriptorHome)
                   ResourceHomeFactory.getResourceHome
                   ((servletDescriptorHomeClass == null ? 
                       (servletDescriptorHomeClass = classForName
                        ("com.ibm.wps.datastore.ServletDescriptorHome"))
                        : servletDescriptorHomeClass), null,dbc);
       }
    }
    
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static ServletDescriptorHome getServletDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // An unresolvable ObjectID throws DataBackendException before any home is fetched.
        return getServletDescriptorHome(getDatabaseDomain(oID));
    }

    /** A reference to com.ibm.wps.datastore.WebModuleDescriptorHome class definition.
     * Used for loose referrance. */
    static Class webModuleDescriptorHomeClass; 


    /**
     * Provides access to the home interface.
     * @return Home interface instance
     */
    public static WebModuleDescriptorHome getWebModuleDescriptorHome () {
        // The cast selects the DatabaseDomain overload with a null domain.
        return getWebModuleDescriptorHome((DatabaseDomain)null);
    }
     /**
     * Provides access to the home interface.
     * @param dbc A reference to the backend to use.
     * @return Home interface instance
     */
    public static WebModuleDescriptorHome getWebModuleDescriptorHome(DatabaseDomain dbc) {
       // A null domain selects the default datastore through the two-argument call.
       if (dbc == null) {
           // webModuleDescriptorHomeClass is cached on first use.
           return  (WebModuleDescriptorHome)
                    ResourceHomeFactory.getResourceHome
                    ((webModuleDescriptorHomeClass == null ?
                        (webModuleDescriptorHomeClass = classForName
                         ("com.ibm.wps.datastore.WebModuleDescriptorHome"))
                        : webModuleDescriptorHomeClass), null);
       } else {
           // The caller's domain is passed as the third argument, with the same cached Class.
           return  (WebModuleDescriptorHome)
                    ResourceHomeFactory.getResourceHome
                    ((webModuleDescriptorHomeClass == null ?
                         (webModuleDescriptorHomeClass = classForName
                          ("com.ibm.wps.datastore.WebModuleDescriptorHome"))
                          : webModuleDescriptorHomeClass), null,dbc);
       }
     }
    
    /**
     * Provides access to the home interface.
     * @param oID The ObjectID of the entity for which the home interface is required
     * @return Home interface instance
     * @exception throws a DataBackendException when the DB backend is invalid
     */
    public static WebModuleDescriptorHome getWebModuleDescriptorHome(ObjectID oID)
    throws DataBackendException {
        // Domain resolution happens first and may throw DataBackendException.
        return getWebModuleDescriptorHome(getDatabaseDomain(oID));
    }

    /**
     * Loads a class by name for loose referral.
     * Throws NoClassDefFoundError rather than ClassNotFoundException.
     * @param className the fully qualified name of the class
     */
    static Class classForName(String className) {
        // Every home getter funnels its first lookup through here. A missing datastore type
        // therefore appears as an Error from whichever getter is called first.
        try {
            // The one-argument Class.forName resolves the name through the class loader that
            // defined this class. It also initializes the class on first load. Any name that
            // loader cannot see fails here, at the first getter call, not at compile time.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Class.forName throws the checked ClassNotFoundException, so it is rethrown as
            // NoClassDefFoundError, an Error. That keeps every home getter free of a throws
            // clause. initCause keeps the original exception as the cause, and the cast is needed
            // because initCause returns Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
