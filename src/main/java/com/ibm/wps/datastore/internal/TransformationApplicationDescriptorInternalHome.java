package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Adds unlocked text searches and findAll support to the public home. Title and description are
 * matched in the given locale, either anywhere (Contains) or as a prefix (StartsWith).
 * caseSensitive chooses exact or case-insensitive comparison. Unlike the application descriptor
 * home, there are no keyword searches. Results are raw Lists of descriptors.
 */
public interface TransformationApplicationDescriptorInternalHome extends
    TransformationApplicationDescriptorHome,
    FindAllInternalHome<TransformationApplicationDescriptor>
{
    /**
     * Finds all application descriptors having a title which contains the
     * indicated string. No locking is done.
     */
    public List findByTitleContains( Locale locale, String title,
                                     boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all application descriptors having a title which starts with the
     * indicated string. No locking is done.
     */
    public List findByTitleStartsWith( Locale locale, String title,
                                       boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all application descriptors having a description which contains
     * the indicated string. No locking is done.
     */
    public List findByDescriptionContains( Locale locale, String description,
                                           boolean caseSensitive )
        throws DataBackendException;

    /**
     * Finds all application descriptors having a description which starts
     * with the indicated string. No locking is done.
     */
    public List findByDescriptionStartsWith( Locale locale,
                                             String description,
                                             boolean caseSensitive )
        throws DataBackendException;
}
