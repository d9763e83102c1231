package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Adds localized text searches and findAll support to the public home. Each search matches one
 * field in the given locale, either anywhere in the text (Contains) or as a prefix (StartsWith).
 * caseSensitive chooses exact or case-insensitive matching. Results are raw Lists of descriptors,
 * read without locking, so they can change once other writers commit.
 */
public interface ApplicationDescriptorInternalHome extends
    ApplicationDescriptorHome, FindAllInternalHome<ApplicationDescriptor>
{
    /**
     * Finds all application descriptors having a title which contains the
     * indicated string. No locking is done.
     */
    public List findByTitleContains(Locale locale, String title,
        boolean caseSensitive) throws DataBackendException;

    /**
     * Finds all application descriptors having a title which starts with the
     * indicated string. No locking is done.
     */
    public List findByTitleStartsWith(Locale locale, String title,
        boolean caseSensitive) throws DataBackendException;

    /**
     * Finds all application descriptors having a description which contains
     * the indicated string. No locking is done.
     */
    public List findByDescriptionContains(Locale locale, String description,
        boolean caseSensitive) throws DataBackendException;

    /**
     * Finds all application descriptors having a description which starts
     * with the indicated string. No locking is done.
     */
    public List findByDescriptionStartsWith(Locale locale,
        String description, boolean caseSensitive)
        throws DataBackendException;

    /**
     * Finds all application descriptors having a keywords which contains the
     * indicated string. No locking is done.
     */
    public List findByKeywordsContains(Locale locale, String keywords,
        boolean caseSensitive) throws DataBackendException;

    /**
     * Finds all application descriptors having a keywords which starts with
     * the indicated string. No locking is done.
     */
    public List findByKeywordsStartsWith(Locale locale, String keywords,
        boolean caseSensitive) throws DataBackendException;
}
