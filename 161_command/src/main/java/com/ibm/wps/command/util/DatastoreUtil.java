/*
 * Hands out datastore home objects for many portal resource types, each through up to three
 * overloads that all end in ResourceHomeFactory.getResourceHome. The no-argument form passes a
 * null domain on, and the DatabaseDomain form picks the factory call by whether a domain is
 * present. The ObjectID form first asks the identification service for the object's domain and
 * then delegates to the DatabaseDomain form. Null is the shared signal for "no domain", and the
 * class keeps no mutable state, so the methods may be called in any order and from any caller.
 */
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
 * All members are static and share no mutable state, so each home lookup is a plain pass-through
 * whose result comes straight from the factory on every call.
 */
public class DatastoreUtil
{
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Sample Vendor.";

    /**
     * This method is a utility that will get the database domain for the object
     * ID. It hides the details of having to use the Identification Service.
     *
     * @param objectId   objectID object that you want the database domain for
     * @return database domain for the object associated with ObjectID
     */
    public static DatabaseDomain getDatabaseDomain(ObjectID objectId)
            throws DataBackendException
    {
        // The identification manager is fetched on each call, not cached here. A
        // DataBackendException from the lookup reaches the caller unchanged, and if the lookup
        // returns null, the ObjectID overloads below fall into their default-domain branch.
        return IdentificationMgr.getIdentification().getDatabaseDomain(objectId);
    }

    /**
     * Default-domain entry point; it funnels into the DatabaseDomain overload so the choice of
     * factory call is made in one place for each home type.
     */
    public static ComponentInstanceHome getComponentInstanceHome()
    {
        // The cast on null is required: a bare null would match both the DatabaseDomain and the
        // ObjectID overload and fail to compile as ambiguous.
        return getComponentInstanceHome((DatabaseDomain) null);
    }

    /**
     * Chooses the factory call by whether a domain is present. The factory result is cast to the
     * requested home interface, so a result of another type would surface here as a
     * ClassCastException.
     */
    public static ComponentInstanceHome getComponentInstanceHome(
            DatabaseDomain databaseDomain)
    {
        // A null domain arrives either from the no-argument overload or from an ObjectID whose
        // domain lookup produced null; both cases take the same branch.
        if (databaseDomain == null)
        {
            // With no domain, only the home class is passed, so no domain information reaches the
            // factory at all.
            return (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);
        }
        else
        {
            // The middle argument is always null in these domain branches; only the class and the
            // domain vary. New home types should keep this argument order, since every domain
            // branch in this class uses it.
            return (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class, null,
                    databaseDomain);
        }
    }

    /**
     * Two steps: resolve the domain of the given object, then delegate. Callers that hold an
     * object need not know or carry its database domain themselves.
     */
    public static ComponentInstanceHome getComponentInstanceHome(ObjectID objectId)
            throws DataBackendException
    {
        // Runs before any factory call, so a failing identification lookup throws
        // DataBackendException and no home is requested.
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Reuses the DatabaseDomain overload instead of calling the factory directly, which keeps
        // the null-domain fallback identical for both entry points.
        return getComponentInstanceHome(databaseDomain);
    }

    /**
     * Same three-overload pattern as above; the overloads for each type differ only in the class
     * literal passed and the cast applied.
     */
    public static PortletInstanceHome getPortletInstanceHome()
    {
        return getPortletInstanceHome((DatabaseDomain) null);
    }

    public static PortletInstanceHome getPortletInstanceHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class);
        }
        else
        {
            // When a block like this is copied for a new home type, the class literal and the cast
            // must name the same interface, or the cast fails at runtime, not at compile time.
            return (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null,
                    databaseDomain);
        }
    }

    /**
     * The DataBackendException from the domain lookup is declared and not caught, so callers must
     * handle it even though the other two overloads for this type declare nothing.
     */
    public static PortletInstanceHome getPortletInstanceHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getPortletInstanceHome(databaseDomain);
    }

    public static PageInstanceHome getPageInstanceHome()
    {
        // Without the cast this call would not compile, because getPageInstanceHome(ObjectID)
        // accepts null as well.
        return getPageInstanceHome((DatabaseDomain) null);
    }

    public static PageInstanceHome getPageInstanceHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);
        }
        else
        {
            // Domain given, so the three-argument call is used with the domain last.
            return (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null,
                    databaseDomain);
        }
    }

    public static PageInstanceHome getPageInstanceHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // If the domain lookup yields null, this delegation quietly takes the default branch
        // rather than failing.
        return getPageInstanceHome(databaseDomain);
    }

    public static LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome()
    {
        // Default path for this home type; it differs from the domain path only by passing null.
        return getLinkPageInstanceToPortletDescriptorHome((DatabaseDomain) null);
    }

    public static LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome(
            DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // The class literal and the cast name the same interface; keeping the two in step is
            // what ties the returned object to the declared return type.
            return (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class);
        }
        else
        {
            return (LinkPageInstanceToPortletDescriptorHome) ResourceHomeFactory.getResourceHome(LinkPageInstanceToPortletDescriptorHome.class,
                    null, databaseDomain);
        }
    }

    /**
     * ObjectID entry point for this home; its only failure mode beyond the factory call is the
     * DataBackendException from the domain lookup.
     */
    public static LinkPageInstanceToPortletDescriptorHome getLinkPageInstanceToPortletDescriptorHome(
            ObjectID objectId) throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getLinkPageInstanceToPortletDescriptorHome(databaseDomain);
    }

    public static MarkupDescriptorHome getMarkupDescriptorHome()
    {
        return getMarkupDescriptorHome((DatabaseDomain) null);
    }

    public static MarkupDescriptorHome getMarkupDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // One-argument factory call, reached only when no domain is known.
            return (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class);
        }
        else
        {
            return (MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    /**
     * Trace: a lookup that returns domain D becomes getMarkupDescriptorHome(D), which calls the
     * factory with (class, null, D); a lookup that returns null calls it with just the class.
     */
    public static MarkupDescriptorHome getMarkupDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getMarkupDescriptorHome(databaseDomain);
    }

    public static ClientDescriptorHome getClientDescriptorHome()
    {
        // Null cast to DatabaseDomain to pick the right overload; the ObjectID overload would
        // otherwise be an equal candidate.
        return getClientDescriptorHome((DatabaseDomain) null);
    }

    public static ClientDescriptorHome getClientDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class);
        }
        else
        {
            // Same argument order as every other domain branch: home class, null, domain.
            return (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static ClientDescriptorHome getClientDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getClientDescriptorHome(databaseDomain);
    }

    /**
     * Unlike most no-argument overloads here, this one declares DataBackendException because the
     * overload it calls declares it; callers must catch or rethrow it even on the default path.
     */
    public static EventHandlerDescriptorHome getEventHandlerDescriptorHome()
            throws DataBackendException
    {
        return getEventHandlerDescriptorHome((DatabaseDomain) null);
    }

    /**
     * This home type has only the no-argument and DatabaseDomain overloads; a caller holding an
     * ObjectID must call getDatabaseDomain itself and pass the result in.
     */
    public static EventHandlerDescriptorHome getEventHandlerDescriptorHome(
            DatabaseDomain databaseDomain) throws DataBackendException
    {
        if (databaseDomain == null)
        {
            // A null domain selects the one-argument factory call, matching the other home types.
            return (EventHandlerDescriptorHome) ResourceHomeFactory.getResourceHome(EventHandlerDescriptorHome.class);
        }
        else
        {
            return (EventHandlerDescriptorHome) ResourceHomeFactory.getResourceHome(EventHandlerDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static URLMappingContextHome getURLMappingContextHome()
    {
        // Delegates with a typed null; the real branching is in the DatabaseDomain overload below.
        return getURLMappingContextHome((DatabaseDomain) null);
    }

    public static URLMappingContextHome getURLMappingContextHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (URLMappingContextHome) ResourceHomeFactory.getResourceHome(URLMappingContextHome.class);
        }
        else
        {
            return (URLMappingContextHome) ResourceHomeFactory.getResourceHome(URLMappingContextHome.class, null,
                    databaseDomain);
        }
    }

    /**
     * Domain resolution and delegation as for the other home types; a DataBackendException
     * propagates before any home is fetched.
     */
    public static URLMappingContextHome getURLMappingContextHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getURLMappingContextHome(databaseDomain);
    }

    public static PortalURLHome getPortalURLHome()
    {
        return getPortalURLHome((DatabaseDomain) null);
    }

    public static PortalURLHome getPortalURLHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (PortalURLHome) ResourceHomeFactory.getResourceHome(PortalURLHome.class);
        }
        else
        {
            // The three-argument call fits on one line here; the order is still class, null,
            // domain.
            return (PortalURLHome) ResourceHomeFactory.getResourceHome(PortalURLHome.class, null, databaseDomain);
        }
    }

    /**
     * Mirrors the other ObjectID overloads: getDatabaseDomain first, then the DatabaseDomain
     * overload, so a null domain falls back to the default home.
     */
    public static PortalURLHome getPortalURLHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getPortalURLHome(databaseDomain);
    }

    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome()
    {
        return getUniqueNameDescriptorHome((DatabaseDomain) null);
    }

    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome(
            DatabaseDomain databaseDomain)
    {
        // The null check is the only decision made; nothing about the domain itself is inspected
        // here.
        if (databaseDomain == null)
        {
            return (UniqueNameDescriptorHome) ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class);
        }
        else
        {
            return (UniqueNameDescriptorHome) ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static UniqueNameDescriptorHome getUniqueNameDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        // Trace: for an object whose lookup yields domain D, this becomes
        // getUniqueNameDescriptorHome(D) and then the factory call (class, null, D).
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getUniqueNameDescriptorHome(databaseDomain);
    }

    public static LanguageDescriptorHome getLanguageDescriptorHome()
    {
        // Typed null so the call binds to the DatabaseDomain overload and not the ObjectID
        // overload.
        return getLanguageDescriptorHome((DatabaseDomain) null);
    }

    public static LanguageDescriptorHome getLanguageDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (LanguageDescriptorHome) ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class);
        }
        else
        {
            return (LanguageDescriptorHome) ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static LanguageDescriptorHome getLanguageDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        // The identification lookup runs on every call; callers needing several homes for one
        // object can call getDatabaseDomain once and use the DatabaseDomain overloads instead.
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getLanguageDescriptorHome(databaseDomain);
    }

    public static VirtualPortalDescriptorHome getVirtualPortalDescriptorHome()
    {
        return getVirtualPortalDescriptorHome((DatabaseDomain) null);
    }

    public static VirtualPortalDescriptorHome getVirtualPortalDescriptorHome(
            DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // One-argument factory call for the default case.
            return (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class);
        }
        else
        {
            return (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static VirtualPortalDescriptorHome getVirtualPortalDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        // Delegation keeps the null-domain handling in one place for this home type.
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getVirtualPortalDescriptorHome(databaseDomain);
    }

    public static ThemeDescriptorHome getThemeDescriptorHome()
    {
        return getThemeDescriptorHome((DatabaseDomain) null);
    }

    public static ThemeDescriptorHome getThemeDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class);
        }
        else
        {
            // Domain branch; the cast assumes the factory returns an instance of the requested
            // interface.
            return (ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static ThemeDescriptorHome getThemeDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        // If the lookup throws, no theme home is requested; if it returns null, the default home
        // is returned.
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        return getThemeDescriptorHome(databaseDomain);
    }

    public static SkinDescriptorHome getSkinDescriptorHome()
    {
        // Typed null avoids the compile-time ambiguity with the ObjectID overload.
        return getSkinDescriptorHome((DatabaseDomain) null);
    }

    public static SkinDescriptorHome getSkinDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class);
        }
        else
        {
            // Domain branch with the usual argument order.
            return (SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static SkinDescriptorHome getSkinDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Resolves the object's domain, then reuses the DatabaseDomain overload.
        return getSkinDescriptorHome(databaseDomain);
    }

    public static LinkThemeDescriptorToSkinDescriptorHome getLinkThemeDescriptorToSkinDescriptorHome()
    {
        return getLinkThemeDescriptorToSkinDescriptorHome((DatabaseDomain) null);
    }

    public static LinkThemeDescriptorToSkinDescriptorHome getLinkThemeDescriptorToSkinDescriptorHome(
            DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // Default branch; the long class name appears in both the literal and the cast and
            // must stay identical.
            return (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class);
        }
        else
        {
            return (LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class,
                    null, databaseDomain);
        }
    }

    public static LinkThemeDescriptorToSkinDescriptorHome getLinkThemeDescriptorToSkinDescriptorHome(
            ObjectID objectId) throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Lookup then delegation, as for every other ObjectID overload here.
        return getLinkThemeDescriptorToSkinDescriptorHome(databaseDomain);
    }

    public static PortletDescriptorHome getPortletDescriptorHome()
    {
        return getPortletDescriptorHome((DatabaseDomain) null);
    }

    public static PortletDescriptorHome getPortletDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // No domain, so only the class is passed.
            return (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class);
        }
        else
        {
            return (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static PortletDescriptorHome getPortletDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // For one object, this and getPortletInstanceHome(objectId) each perform their own domain
        // lookup; resolving once with getDatabaseDomain avoids the repeat.
        return getPortletDescriptorHome(databaseDomain);
    }

    public static PBPageActionAssociationHome getPBPageActionAssociationHome()
    {
        // Typed null to bind to the DatabaseDomain overload.
        return getPBPageActionAssociationHome((DatabaseDomain) null);
    }

    public static PBPageActionAssociationHome getPBPageActionAssociationHome(
            DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (PBPageActionAssociationHome) ResourceHomeFactory.getResourceHome(PBPageActionAssociationHome.class);
        }
        else
        {
            // Domain branch: class, null, domain.
            return (PBPageActionAssociationHome) ResourceHomeFactory.getResourceHome(PBPageActionAssociationHome.class, null,
                    databaseDomain);
        }
    }

    public static PBPageActionAssociationHome getPBPageActionAssociationHome(
            ObjectID objectId) throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // A DataBackendException from the lookup reaches the caller; a null domain takes the
        // default branch.
        return getPBPageActionAssociationHome(databaseDomain);
    }

    public static PBPortletActionHome getPBPortletActionHome()
    {
        return getPBPortletActionHome((DatabaseDomain) null);
    }

    public static PBPortletActionHome getPBPortletActionHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // One-argument call for the default case.
            return (PBPortletActionHome) ResourceHomeFactory.getResourceHome(PBPortletActionHome.class);
        }
        else
        {
            return (PBPortletActionHome) ResourceHomeFactory.getResourceHome(PBPortletActionHome.class, null,
                    databaseDomain);
        }
    }

    public static PBPortletActionHome getPBPortletActionHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Same lookup-then-delegate order as above.
        return getPBPortletActionHome(databaseDomain);
    }

    public static PBPortletParameterHome getPBPortletParameterHome()
    {
        return getPBPortletParameterHome((DatabaseDomain) null);
    }

    public static PBPortletParameterHome getPBPortletParameterHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // Default branch when no domain is given.
            return (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class);
        }
        else
        {
            return (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class, null,
                    databaseDomain);
        }
    }

    public static PBPortletParameterHome getPBPortletParameterHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Delegation keeps the fallback rule in the DatabaseDomain overload.
        return getPBPortletParameterHome(databaseDomain);
    }

    public static PBPortletPropertyHome getPBPortletPropertyHome()
    {
        return getPBPortletPropertyHome((DatabaseDomain) null);
    }

    public static PBPortletPropertyHome getPBPortletPropertyHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // One-argument call for the default case.
            return (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class);
        }
        else
        {
            return (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class, null,
                    databaseDomain);
        }
    }

    public static PBPortletPropertyHome getPBPortletPropertyHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Lookup then delegation; failure surfaces as DataBackendException.
        return getPBPortletPropertyHome(databaseDomain);
    }

    public static PBPortletWireHome getPBPortletWireHome()
    {
        return getPBPortletWireHome((DatabaseDomain) null);
    }

    public static PBPortletWireHome getPBPortletWireHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class);
        }
        else
        {
            // Domain branch with the usual argument order.
            return (PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class, null,
                    databaseDomain);
        }
    }

    public static PBPortletWireHome getPBPortletWireHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // A null domain from the lookup yields the default home.
        return getPBPortletWireHome(databaseDomain);
    }

    public static ServletDescriptorHome getServletDescriptorHome()
    {
        return getServletDescriptorHome((DatabaseDomain) null);
    }

    public static ServletDescriptorHome getServletDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            // No domain, so only the class literal is passed.
            return (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class);
        }
        else
        {
            return (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static ServletDescriptorHome getServletDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Resolves the domain first, so a lookup failure stops the call before the factory is
        // reached.
        return getServletDescriptorHome(databaseDomain);
    }

    public static WebModuleDescriptorHome getWebModuleDescriptorHome()
    {
        // Typed null selects the DatabaseDomain overload over the ObjectID overload.
        return getWebModuleDescriptorHome((DatabaseDomain) null);
    }

    public static WebModuleDescriptorHome getWebModuleDescriptorHome(DatabaseDomain databaseDomain)
    {
        if (databaseDomain == null)
        {
            return (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
        }
        else
        {
            // Domain branch: class, null, domain, as in every other home type.
            return (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null,
                    databaseDomain);
        }
    }

    public static WebModuleDescriptorHome getWebModuleDescriptorHome(ObjectID objectId)
            throws DataBackendException
    {
        // Domain lookup for the given object; its DataBackendException is declared, not caught.
        DatabaseDomain databaseDomain = getDatabaseDomain(objectId);
        // Reuses the DatabaseDomain overload, so both entry points share the same null-domain
        // fallback.
        return getWebModuleDescriptorHome(databaseDomain);
    }
}
