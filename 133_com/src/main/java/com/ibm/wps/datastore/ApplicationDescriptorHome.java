/*
 * Declares how ApplicationDescriptor objects are created and looked up. Every finder declares
 * DataBackendException, while both create methods declare none. The finders taking one portlet
 * descriptor or one GUID return a single descriptor. The finders keyed by web module, producer or
 * localized text return a List, and findAllActive returns a Collection.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Factory and query interface for <code>ApplicationDescriptor</code>s.
 */
public interface ApplicationDescriptorHome extends ResourceHome {
    Collection findAllActive() throws DataBackendException;

    ApplicationDescriptor findByPortletDescriptor(PortletDescriptor portletDescriptor)
        throws DataBackendException;
    List findByWebModule(WebModuleDescriptor webModuleDescriptor)
        throws DataBackendException;
    List findByWSRPProducer(WSRPProducerDescriptor wsrpProducerDescriptor)
        throws DataBackendException;
    ApplicationDescriptor findByGUID(String guid) throws DataBackendException;

    /**
     * Each text finder takes the Locale whose text is matched and comes in a Contains and a
     * StartsWith form, for title, description and keywords.
     */
    List findByTitleContains(java.util.Locale locale, String title)
        throws DataBackendException;
    List findByTitleStartsWith(java.util.Locale locale, String title)
        throws DataBackendException;
    List findByDescriptionContains(java.util.Locale locale, String description)
        throws DataBackendException;
    List findByDescriptionStartsWith(java.util.Locale locale, String description)
        throws DataBackendException;
    List findByKeywordsContains(java.util.Locale locale, String keywords)
        throws DataBackendException;
    List findByKeywordsStartsWith(java.util.Locale locale, String keywords)
        throws DataBackendException;

    ApplicationDescriptor create(WebModuleDescriptor webModuleDescriptor,
        WSRPProducerDescriptor wsrpProducerDescriptor);
    /**
     * Overload that takes no producer descriptor.
     */
    ApplicationDescriptor create(WebModuleDescriptor webModuleDescriptor);
}
