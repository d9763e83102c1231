package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Finder and factory for PortletDescriptor. create needs both the servlet and the application
 * descriptor.
 */
public interface PortletDescriptorHome extends ResourceHome {
    
    /**
     * Returns all PortletDescriptors which are active.
     */
    List findAllActive() throws DataBackendException;
    
    
    /**
     * Counterpart of PortletDescriptor.isWspProvided on the lookup side.
     */
    List findAllProvided() throws DataBackendException;
    
    
    /**
     * Returns every descriptor of one application. findByName with a non-null application narrows
     * this to a single name.
     */
    List findByApplicationDescriptor( ApplicationDescriptor applicationDescriptor ) throws DataBackendException;
    
    
    /**
     * Returns all PortletDescriptors which belong to the given
     * ServletDescriptor.
     */
    List findByServletDescriptor( ServletDescriptor servletDescriptor ) throws DataBackendException;
    
    
    /**
     * Returns descriptors changed after the given date.
     */
    List findModifiedSince( Date date ) throws DataBackendException;
    
    
    /**
     * Returns the PortletDescriptor the given PortletInstance points
     * to, or <code>null</code> if there is none.
     */
    PortletDescriptor findByPortletInstance( PortletInstance portletInstance ) throws DataBackendException;
    
    
    /**
     * This method is used to retrieve portlet descriptors based
     * on their portlet name.
     * @param ad Optional parameter.  If a portlet should only be searched
     * for in within a particular application, setting this parameter
     * to a valid application descriptor will properly scope (restrict
     * the search) such that only elements belonging to that application
     * descriptor will be searched.  Otherwise, a null can be passed to
     * search for portlets by name regardless of their context.
     */
    List findByName( String portletName, ApplicationDescriptor ad ) throws DataBackendException;
    
    
    /**
     * Returns all PortletDescriptors whose title for a given Locale
     * contains a certain substring.
     */
    List findByTitleContains( Locale locale, String inner ) throws DataBackendException;
    
    
    /**
     * Prefix match on the title in one locale. findByTitleContains matches anywhere in the title.
     */
    List findByTitleStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    List findByDescriptionContains( Locale locale, String inner ) throws DataBackendException;
    
    
    List findByDescriptionStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    /**
     * Keyword search in one locale, in the same contains/startsWith pair as titles and
     * descriptions.
     */
    List findByKeywordsContains( Locale locale, String inner ) throws DataBackendException;
    
    
    List findByKeywordsStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    /**
     * Factory method for creating the PortletDescriptor
     * @param servletDescriptor the corresponding servlet decriptor that described
     * the servlet implementing the portlet
     * @param applicationDescriptor the corresponding application descriptor
     * @return PortletDescriptor
     */
    PortletDescriptor create(ServletDescriptor servletDescriptor, ApplicationDescriptor applicationDescriptor);
    
}
