/*
 * Maps fixed portal JNDI names to the fully qualified names of the classes that implement them.
 * The table is filled once when the class loads. Callers then see it only through a read-only
 * view, so they can look entries up but never add, replace or remove them. Lookups go by the exact
 * string form of a Name.
 */
package com.ibm.wps.jndi.portal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Name;

public class JNDINameMapping
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Read-only view over the table built in the static block below; it is assigned once there, so
     * it is set before any method can run.
     */
    private static final Map unmodifiableMapping;
    static
    {
        Map mapping = new HashMap();
        mapping.put("portal:uniquename", "com.ibm.wps.datastore.jndi.UniqueNamePortalJNDIContext");
        mapping.put("portal:config/portletdefinition", "com.ibm.wps.datastore.jndi.PortletDefinitionPortalJNDIContext");
        mapping.put("portal:service/credentialVault/CredentialSecretFactory", "com.ibm.wps.sso.credentialvault.secrets.CredentialSecretFactory");
        // model services
        mapping.put("portal:service/model/ContentModel", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/NavigationModel", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/NavigationSelectionModel", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/LanguageList", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/MarkupList", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/SkinList", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/ThemeList", "com.ibm.wps.model.provider.StandardModelProviderHomeImpl");
        mapping.put("portal:service/model/LocalizedStringResolver", "com.ibm.wps.model.provider.LocalizedStringResolverImpl");
        
        mapping.put("portal:service/usermanagement/Puma", "com.ibm.wps.services.puma.PumaHomeImpl");
        mapping.put("portal:service/Identification", "com.ibm.wps.services.identification.IdentificationService");
        mapping.put("portal:service/state/PortalStateManager", "com.ibm.wps.state.services.PortalStateManagerServiceHomeImpl");
        mapping.put("portal:service/search/SearchAdapter", "com.ibm.wps.search.SearchProviderHomeImp");
        
        // Only this wrapper escapes, because no other reference to the backing HashMap exists, so
        // the table cannot change after class initialization. Several keys share a value: the
        // seven model services from ContentModel to ThemeList all map to one class name.
        unmodifiableMapping = Collections.unmodifiableMap(mapping); 
    }
    
    /**
     * Returns the unmodifiable mapping of JNDI names to implementing class names.
     * @return the JNDI name mapping
     */
    public static Map getMapping()
    {
        // The same view is returned on every call; calling put or remove on it throws
        // UnsupportedOperationException.
        return unmodifiableMapping;
    }
    
    
    /**
     * Looks up by path.toString(), so the string form must match a key exactly, including case. An
     * unknown name yields null, and a null path throws NullPointerException.
     */
    public static String getClassName(Name path)
    {
        return (String) unmodifiableMapping.get(path.toString());
    }
}
