package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds unlocked searches and findAll support to the public home. In findModifiedSince,
 * includeEqual decides whether a descriptor modified exactly at modifiedSince is returned: with a
 * cutoff at 10:00, one changed at 10:00 appears only when includeEqual is true. Text searches
 * match title, description or keywords in one locale, as substring or prefix, with caseSensitive
 * choosing exact or case-insensitive comparison.
 */
public interface PortletDescriptorInternalHome extends PortletDescriptorHome,
    FindAllInternalHome<PortletDescriptor>
{
    /**
     * Finds all portlet desctiptors that were last modified after the
     * indicated date/time. No locking is done.
     */
    public List findModifiedSince( Date modifiedSince, boolean includeEqual )
        throws DataBackendException;

    /**
     * Finds all portlet descriptors having a title which contains the
     * indicated string. No locking is done.
     */
    public List findByTitleContains( Locale locale, String title, boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all portlet descriptors having a title which starts with the
     * indicated string. No locking is done.
     */
    public List findByTitleStartsWith( Locale locale, String title,
                                       boolean caseSensitive ) throws DataBackendException;

    /**
     * Finds all portlet descriptors having a description which contains the
     * indicated string. No locking is done.
     */
    public List findByDescriptionContains( Locale locale, String description,
                                           boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all portlet descriptors having a description which starts with
     * the indicated string. No locking is done.
     */
    public List findByDescriptionStartsWith( Locale locale, String description,
                                             boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all portlet descriptors having a keywords which contains the
     * indicated string. No locking is done.
     */
    public List findByKeywordsContains( Locale locale, String keywords,
                                        boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all portlet descriptors having a keywords which starts with the
     * indicated string. No locking is done.
     */
    public List findByKeywordsStartsWith( Locale locale, String keywords,
                                          boolean caseSensitive )
        throws DataBackendException;
}
