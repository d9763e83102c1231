package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * A <code>UDDIRegistryDescriptorHome</code> is the factory object used for accessing, creating and deleting objects of type {@link UDDIRegistryDescriptor UDDIRegistryDescriptor}.
 * 
 */

public interface UDDIRegistryDescriptorHome extends ResourceHome
{

    /**
     * Text finders over localized titles and descriptions in the language aLanguage. StartsWith
     * matches aPattern at the start only.
     */
    public List findByTitleContains(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByTitleStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByDescriptionContains(Locale aLanguage, String aPattern) throws DataBackendException;

    public List findByDescriptionStartsWith(Locale aLanguage, String aPattern) throws DataBackendException;

    /**
     * @return all UDDI registries which are tagged as the default UDDI registry for portlet publication
     */
    public List findByDefault() throws DataBackendException;

    /**
     * Takes no arguments, so URLs, vault slot and default flag are set afterwards through the
     * setters. findByDefault returns a List, so several registries may carry the flag.
     */
    public UDDIRegistryDescriptor create();

}
