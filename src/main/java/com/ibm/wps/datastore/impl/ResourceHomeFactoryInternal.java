/*
 * Maps fully qualified datastore home interface names to the names of their implementation
 * classes. The constructor fills the map with 57 fixed pairs, and getHomeClassMap hands out the
 * map itself. Both keys and values are plain strings, so no class is loaded or checked here. A
 * missing or misspelled name shows up only when a caller looks it up or loads it. Adding a home
 * means adding one put call with both exact names; a repeated key silently replaces the earlier
 * value, because HashMap keeps one value per key.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ResourceHomeFactory;

import java.util.HashMap;

/**
 * Subclasses ResourceHomeFactory and only supplies the interface-to-implementation table; it adds
 * no lookup logic of its own.
 */
public class ResourceHomeFactoryInternal extends ResourceHomeFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Starts with room for 30 entries and grows as the constructor adds the 57 pairs; the map is
     * filled once per factory instance.
     */
    private HashMap homeClassMap = new HashMap(30);

    // constructs the map from interface name to implementation name
    public ResourceHomeFactoryInternal()
    {
        // The 39 entries up to the WSRP producer home pair an interface in com.ibm.wps.datastore
        // with a class of the same name plus "Impl" in com.ibm.wps.datastore.impl.
        homeClassMap.put("com.ibm.wps.datastore.ApplicationDescriptorHome", "com.ibm.wps.datastore.impl.ApplicationDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ClientDescriptorHome", "com.ibm.wps.datastore.impl.ClientDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ComponentInstanceHome", "com.ibm.wps.datastore.impl.ComponentInstanceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.EventHandlerDescriptorHome", "com.ibm.wps.datastore.impl.EventHandlerDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.LanguageDescriptorHome", "com.ibm.wps.datastore.impl.LanguageDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome", "com.ibm.wps.datastore.impl.LinkPageInstanceToPortletDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome", "com.ibm.wps.datastore.impl.LinkThemeDescriptorToSkinDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.MarkupDescriptorHome", "com.ibm.wps.datastore.impl.MarkupDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PageInstanceHome", "com.ibm.wps.datastore.impl.PageInstanceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PBPortletActionHome", "com.ibm.wps.datastore.impl.PBPortletActionHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PBPortletParameterHome", "com.ibm.wps.datastore.impl.PBPortletParameterHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PBPortletPropertyHome", "com.ibm.wps.datastore.impl.PBPortletPropertyHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PBPortletWireHome", "com.ibm.wps.datastore.impl.PBPortletWireHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PBPageActionAssociationHome", "com.ibm.wps.datastore.impl.PBPageActionAssociationHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PortalURLHome", "com.ibm.wps.datastore.impl.PortalURLHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PortletDescriptorHome", "com.ibm.wps.datastore.impl.PortletDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PortletInstanceHome", "com.ibm.wps.datastore.impl.PortletInstanceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.PrincipalDescriptorHome", "com.ibm.wps.datastore.impl.PrincipalDescriptorHomeImpl");
        // Pairs the PSE collection home interface with its implementation class, using the same
        // naming rule as the surrounding entries.
        homeClassMap.put("com.ibm.wps.datastore.PseCollectionDescriptorHome", "com.ibm.wps.datastore.impl.PseCollectionDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.SearchCategoryDescriptorHome", "com.ibm.wps.datastore.impl.SearchCategoryDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.SearchSourceDescriptorHome", "com.ibm.wps.datastore.impl.SearchSourceDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ServerInfoHome", "com.ibm.wps.datastore.impl.ServerInfoHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ServletDescriptorHome", "com.ibm.wps.datastore.impl.ServletDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.SkinDescriptorHome", "com.ibm.wps.datastore.impl.SkinDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ThemeDescriptorHome", "com.ibm.wps.datastore.impl.ThemeDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.TransformationApplicationDescriptorHome", "com.ibm.wps.datastore.impl.TransformationApplicationDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.TransformationDescriptorHome", "com.ibm.wps.datastore.impl.TransformationDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.TransformationInstanceHome", "com.ibm.wps.datastore.impl.TransformationInstanceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.UDDIRegistryDescriptorHome", "com.ibm.wps.datastore.impl.UDDIRegistryDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.UniqueNameDescriptorHome", "com.ibm.wps.datastore.impl.UniqueNameDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.URLMappingContextHome", "com.ibm.wps.datastore.impl.URLMappingContextHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.UserSessionHome", "com.ibm.wps.datastore.impl.UserSessionHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.VaultDataHome", "com.ibm.wps.datastore.impl.VaultDataHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.VaultResourceHome", "com.ibm.wps.datastore.impl.VaultResourceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.VaultSegmentConfigHome", "com.ibm.wps.datastore.impl.VaultSegmentConfigHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.VaultSlotHome", "com.ibm.wps.datastore.impl.VaultSlotHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.VirtualPortalDescriptorHome", "com.ibm.wps.datastore.impl.VirtualPortalDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.WebModuleDescriptorHome", "com.ibm.wps.datastore.impl.WebModuleDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.WSRPProducerDescriptorHome", "com.ibm.wps.datastore.impl.WSRPProducerDescriptorHomeImpl");
        // The 18 access-control entries from here on follow the same naming rule, but in
        // com.ibm.wps.datastore.ac and its impl subpackage rather than the package of this class.
        homeClassMap.put("com.ibm.wps.datastore.ac.ApplicationRoleHome", "com.ibm.wps.datastore.ac.impl.ApplicationRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.ActionDescriptorHome", "com.ibm.wps.datastore.ac.impl.ActionDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.ActionSetDescriptorHome", "com.ibm.wps.datastore.ac.impl.ActionSetDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.DomainRoleInstanceHome", "com.ibm.wps.datastore.ac.impl.DomainRoleInstanceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkDomainRoleToApplicationRoleHome", "com.ibm.wps.datastore.ac.impl.LinkDomainRoleToApplicationRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkApplicationRoleToRoleHome", "com.ibm.wps.datastore.ac.impl.LinkApplicationRoleToRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkApplicationRoleToApplicationRoleHome", "com.ibm.wps.datastore.ac.impl.LinkApplicationRoleToApplicationRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkUserToApplicationRoleHome", "com.ibm.wps.datastore.ac.impl.LinkUserToApplicationRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkUserToRoleHome", "com.ibm.wps.datastore.ac.impl.LinkUserToRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkResourceTypeToActionSetHome", "com.ibm.wps.datastore.ac.impl.LinkResourceTypeToActionSetHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkResourceTypeToResourceHome", "com.ibm.wps.datastore.ac.impl.LinkResourceTypeToResourceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkResourceTypeToResourceTypeHome", "com.ibm.wps.datastore.ac.impl.LinkResourceTypeToResourceTypeHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkSuperRoleToRoleHome", "com.ibm.wps.datastore.ac.impl.LinkSuperRoleToRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome", "com.ibm.wps.datastore.ac.impl.LinkUserToSuperRoleHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.ProtectedResourceHome", "com.ibm.wps.datastore.ac.impl.ProtectedResourceHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptorHome", "com.ibm.wps.datastore.ac.impl.ProtectedResourceTypeDescriptorHomeImpl");
        homeClassMap.put("com.ibm.wps.datastore.ac.RoleInstanceHome", "com.ibm.wps.datastore.ac.impl.RoleInstanceHomeImpl");
        // Because put overwrites, the order of these calls only matters if a key appears twice;
        // here each key appears once.
        homeClassMap.put("com.ibm.wps.datastore.ac.SuperRoleHome", "com.ibm.wps.datastore.ac.impl.SuperRoleHomeImpl");
    }

    /**
     * Returns the live map rather than a copy, so any change a caller makes is seen by every later
     * user of this factory instance.
     */
    public HashMap getHomeClassMap()
    {
        return homeClassMap;
    }

}
