/*
 * Answers queries for transformation descriptors and creates new ones, passing each query to the
 * TransformationDescriptorPersister singleton that the constructor installs as persister. Every
 * cast of persister in the class relies on that assignment. Each finder first validates its
 * arguments: a null locale, a null or empty pattern, a null date, or an associated object given to
 * checkIsStored. It then passes an ObjectID, a time or a pattern to one persister finder and
 * returns that finder's list. The case-sensitive overloads run the matching plain search first and
 * then filter its ObjectIDs in matchCase, which loads the descriptors and tests their text for the
 * locale. The LOD_ constants index the per-locale text slots kept by TransformationDescriptorImpl.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.TransformationDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements the TransformationDescriptorHome interface
 *  
 */
public class TransformationDescriptorHomeImpl extends ResourceHomeImpl<TransformationDescriptor>
        implements TransformationDescriptorInternalHome {

    /**copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
                "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
                "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**TC */
    private static final Logger logger = LogManager.getLogManager().getLogger(
                TransformationDescriptorHomeImpl.class);

    /**
     * Index of the title in each locale's text array. TransformationDescriptorImpl.addLocale fills
     * the slots in the order title, short title, description, keywords, so these four indexes must
     * stay in step with that order.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_SHORTTITLE = 1;
    public static final int LOD_DESCRIPTION = 2;
    public static final int LOD_KEYWORDS = 3;
    /**
     * Number of text slots per locale, passed as the size of TransformationDescriptorImpl's
     * LocaleDataMap; it must stay one more than the highest LOD_ index, here 3 + 1 = 4.
     */
    public static final int LOD_N_ENTRIES = 4;

    public TransformationDescriptorHomeImpl(DomainDataStore dataStore) {
        super();
        // Installs the shared TransformationDescriptorPersister as persister; all finders below
        // cast persister back to that type, so assigning another persister type would make them
        // throw ClassCastException.
        persister = TransformationDescriptorPersister.getPersister();
    }

    /*
     *  Method descriptions are inherited
     */
    public List findAllActive() throws DataBackendException {
        // Returns the persister's list unchanged; which descriptors count as active is decided by
        // the persister's query alone.
        return ((TransformationDescriptorPersister) persister).findAllActive();
    }

    /*
     *  Method descriptions are inherited
     */
    public List findByTransformationApplicationDescriptor(
            TransformationApplicationDescriptor aTransformationApplicationDescriptor)
            throws DataBackendException {
        // The application descriptor goes through checkIsStored before its ObjectID is cast to
        // ObjectIDImpl and used as the query key.
        checkIsStored(aTransformationApplicationDescriptor);
        return ((TransformationDescriptorPersister) persister)
                .findByApplicationDescriptorOID((ObjectIDImpl) aTransformationApplicationDescriptor
                        .getObjectID());
    }

    /*
     *  Method descriptions are inherited
     */
    public List findByServletDescriptor(ServletDescriptor aServletDescriptor) throws DataBackendException {
        // As with the application descriptor, the servlet descriptor is checked first and its
        // ObjectID, cast to ObjectIDImpl, becomes the persister's key.
        checkIsStored(aServletDescriptor);
        return ((TransformationDescriptorPersister) persister)
                .findByServletDescriptorOID((ObjectIDImpl) aServletDescriptor.getObjectID());
    }

    /*
     *  Method descriptions are inherited
     */
    public List findModifiedSince(Date aDate) throws DataBackendException {
        // Null is rejected before any data store access; the persister receives the date as
        // milliseconds since the epoch from getTime().
        if (aDate == null)
            throw new IllegalArgumentException("Date must not be null!"); //$NON-NLS-1$
        return ((TransformationDescriptorPersister) persister).findModifiedSince(aDate
                .getTime());
    }

    public TransformationDescriptor findByTransformationInstance(
            TransformationInstance aTransformationInstance) throws DataBackendException {
        // The instance only holds its descriptor's ObjectID, so the descriptor is resolved through
        // the inherited find, giving a single descriptor rather than a list.
        checkIsStored(aTransformationInstance);
        return find(aTransformationInstance
                .getTransformationDescriptorObjectID());
    }

    public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        // Both checks run before the data store is touched, so bad input raises
        // IllegalArgumentException rather than DataBackendException.
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        // The false flag asks the persister for a contains match; the StartsWith variants pass
        // true for a prefix match, and the description and keyword finders use the flag the same
        // way.
        return ((TransformationDescriptorPersister) persister).findByTitlePattern(aLocale,
                aPattern, false);
    }

    public List findByTitleStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        return ((TransformationDescriptorPersister) persister).findByTitlePattern(aLocale,
                aPattern, true);
    }

    public List findByDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        return ((TransformationDescriptorPersister) persister).findByDescriptionPattern(
                aLocale, aPattern, false);
    }

    public List findByDescriptionStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        return ((TransformationDescriptorPersister) persister).findByDescriptionPattern(
                aLocale, aPattern, true);
    }

    public List findModifiedSince(Date since, boolean includeEqual) throws DataBackendException {
        if (since == null)
            throw new IllegalArgumentException("Date must not be null!");
        // With includeEqual false the bound moves forward by one millisecond, the resolution of
        // Date. For since at 5000 ms the query starts at 5001 ms, so only later times remain
        // within the bound; with includeEqual true it starts at 5000 ms. The one-argument method
        // repeats the null check on the new Date.
        return findModifiedSince(includeEqual ? since : new Date(since.getTime() + 1));
    }

    public List findByTitleContains(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException {
        // Runs the validated plain search first, then matchCase with startsWith false and
        // LOD_TITLE; with caseSensitive false the plain result is returned as is.
        return matchCase(findByTitleContains(aLocale, aPattern), aLocale, aPattern, false, LOD_TITLE, caseSensitive);
    }

    public List findByTitleStartsWith(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException {
        // Example: pattern "Tr" and a stored title "transform" for the locale. The plain search
        // may return its ObjectID, but with caseSensitive true "transform".startsWith("Tr") is
        // false, so the ObjectID is dropped.
        return matchCase(findByTitleStartsWith(aLocale, aPattern), aLocale, aPattern, true, LOD_TITLE, caseSensitive);
    }

    public List findByDescriptionContains(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException {
        // Same chain as the title variant, reading the description slot LOD_DESCRIPTION and using
        // a contains test.
        return matchCase(findByDescriptionContains(aLocale, aPattern), aLocale, aPattern, false, LOD_DESCRIPTION, caseSensitive);
    }

    public List findByDescriptionStartsWith(Locale aLocale, String aPattern, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByDescriptionStartsWith(aLocale, aPattern), aLocale, aPattern, true, LOD_DESCRIPTION, caseSensitive);
    }

    /**
     * The data store matches the locale texts ignoring case; a case sensitive search keeps those
     * descriptors whose title or description (LOD_ index) in the locale holds the pattern as written.
     */
    private List matchCase(List oids, Locale aLocale, String aPattern, boolean startsWith, int lod, boolean caseSensitive) throws DataBackendException {
        // There is nothing to filter when matching ignores case or the search found nothing, so
        // the list is returned without loading any descriptor.
        if (!caseSensitive || oids.isEmpty())
            return oids;
        // The list is sized to the input because filtering can only remove entries.
        List result = new ArrayList(oids.size());
        // The ObjectIDs are resolved to descriptors through the inherited find(List). Each kept
        // descriptor adds its ObjectID, so the result holds the same kind of element as the plain
        // search.
        for (Iterator iter = find(oids).iterator(); iter.hasNext(); ) {
            TransformationDescriptor td = (TransformationDescriptor) iter.next();
            // Only LOD_TITLE selects the title; any other lod value reads the description. Either
            // getter may first load that locale's texts into the descriptor.
            String value = lod == LOD_TITLE ? td.getTitle(aLocale) : td.getDescription(aLocale);
            // A descriptor with no text in this locale is dropped. String.startsWith and indexOf
            // compare characters exactly, which makes this filter case sensitive.
            if (value != null && (startsWith ? value.startsWith(aPattern) : value.indexOf(aPattern) >= 0))
                result.add(td.getObjectID());
        }
        return result;
    }

    public List findByKeywordsContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        // Keyword searches have no case-sensitive overload here, so their results follow the
        // persister's matching only.
        return ((TransformationDescriptorPersister) persister).findByKeywordsPattern(aLocale,
                aPattern, false);
    }

    public List findByKeywordsStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!"); //$NON-NLS-1$
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!"); //$NON-NLS-1$

        return ((TransformationDescriptorPersister) persister).findByKeywordsPattern(aLocale,
                aPattern, true);
    }

    public TransformationDescriptor create(ServletDescriptor aServletDescriptor,
            TransformationApplicationDescriptor aTransformationApplicationDescriptor) {
        // Both associated objects are checked before the new descriptor copies their ObjectIDs.
        checkIsStored(aServletDescriptor);
        checkIsStored(aTransformationApplicationDescriptor);
        // The descriptor is built in memory with the shared persister; it holds the two
        // associations, and its name, locales, parameters and preferences start empty.
        return new TransformationDescriptorImpl(
                (TransformationDescriptorPersister) persister,
                aServletDescriptor,
                aTransformationApplicationDescriptor);
    }


}
