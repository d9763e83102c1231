package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adds unlocked searches and findAll support to the public home. In findModifiedSince,
 * includeEqual decides whether a descriptor modified exactly at the cutoff is included. Title and
 * description searches match in one locale, as substring or prefix. caseSensitive chooses exact or
 * case-insensitive matching, and results are raw Lists.
 */
public interface TransformationDescriptorInternalHome extends
    TransformationDescriptorHome, FindAllInternalHome<TransformationDescriptor>
{
    /**
     * Finds all transformation desctiptors that were last modified after the
     * indicated date/time. No locking is done.
     */
    public List findModifiedSince( Date modifiedSince, boolean includeEqual )
        throws DataBackendException;

    /**
     * Finds all transformation descriptors having a title which contains the
     * indicated string. No locking is done.
     */
    public List findByTitleContains( Locale locale, String title, boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all transformation descriptors having a title which starts with
     * the indicated string. No locking is done.
     */
    public List findByTitleStartsWith( Locale locale, String title,
                                       boolean caseSensitive ) throws DataBackendException;

    /**
     * Finds all transformation descriptors having a description which
     * contains the indicated string. No locking is done.
     */
    public List findByDescriptionContains( Locale locale, String description,
                                           boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all transformation descriptors having a description which starts
     * with the indicated string. No locking is done.
     */
    public List findByDescriptionStartsWith( Locale locale,
                                             String description,
                                             boolean caseSensitive )
        throws DataBackendException;
}
