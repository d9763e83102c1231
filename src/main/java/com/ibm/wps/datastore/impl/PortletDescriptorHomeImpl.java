package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This home validates arguments and then delegates each query to the shared
 * PortletDescriptorPersister. The list finders return a List from that persister.
 */
public class PortletDescriptorHomeImpl extends ResourceHomeImpl implements PortletDescriptorInternalHome {

    /**
     * All instances share one persister, and every finder casts the inherited field to
     * PortletDescriptorPersister.
     */
    public PortletDescriptorHomeImpl(DomainDataStore dataStore) {
        persister = PortletDescriptorPersister.getPersister();
    }

    public List findAllActive() throws DataBackendException {
        return ((PortletDescriptorPersister) persister).findAllActive();
    }

    public List findAllProvided() throws DataBackendException {
        return ((PortletDescriptorPersister) persister).findAllProvided();
    }

    /**
     * checkIsStored runs on the application descriptor before its ObjectID is read and cast to
     * ObjectIDImpl.
     */
    public List findByApplicationDescriptor(ApplicationDescriptor aApplicationDescriptor) throws DataBackendException {
        checkIsStored(aApplicationDescriptor);
        return ((PortletDescriptorPersister) persister).findByApplicationDescriptorOID((ObjectIDImpl) aApplicationDescriptor.getObjectID());
    }

    /**
     * checkIsStored runs on the servlet descriptor before its ObjectID is read and cast to
     * ObjectIDImpl.
     */
    public List findByServletDescriptor(ServletDescriptor aServletDescriptor) throws DataBackendException {
        checkIsStored(aServletDescriptor);
        return ((PortletDescriptorPersister) persister).findByServletDescriptorOID((ObjectIDImpl) aServletDescriptor.getObjectID());
    }

    /**
     * A null date is rejected. The persister receives Date.getTime, which is milliseconds since
     * 1970-01-01 UTC.
     */
    public List findModifiedSince(Date aDate) throws DataBackendException {
        if (aDate == null) {
            throw new IllegalArgumentException("Date must not be null!");
        }
        
        return ((PortletDescriptorPersister) persister).findModifiedSince(aDate.getTime());
    }

    /**
     * The instance is checked first. The descriptor is then loaded with the inherited find using
     * the instance's descriptor ObjectID and cast to PortletDescriptor.
     */
    public PortletDescriptor findByPortletInstance(PortletInstance aPortletInstance) throws DataBackendException {
        checkIsStored(aPortletInstance);
        return (PortletDescriptor) find(aPortletInstance.getPortletDescriptorObjectID());
    }

    /**
     * Only appDesc is checked here. The name is passed on as given, even if it is null.
     */
    public List findByName(String name, ApplicationDescriptor appDesc) throws DataBackendException {
        if (appDesc == null) {
            throw new IllegalArgumentException("ApplicationDescriptor must not be null.");
        }
            
        return ((PortletDescriptorPersister) persister).findByApplicationDescriptorOIDAndName(name, (ObjectIDImpl) appDesc.getObjectID());
    }
    
    /**
     * Find the PortletDescriptors with a title that contains a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the title
     * @param aPattern the substring to search for in the title
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException {
        // The same locale and pattern checks guard all six pattern finders, and an empty pattern
        // is rejected just like null.
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }
        
        // The last argument selects prefix matching. It is false here and true in
        // findByTitleStartsWith.
        return ((PortletDescriptorPersister) persister).findByTitlePattern(aLocale, aPattern, false);
    }
    
    /**
     * Find the PortletDescriptors with a title that starts with a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the title
     * @param aPattern the substring to search for at the start of title
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByTitleStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        // true requests a prefix match on the title.
        return ((PortletDescriptorPersister) persister).findByTitlePattern(aLocale, aPattern, true);
    }

    
    /**
     * Find the PortletDescriptors with a description that contains a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the description
     * @param aPattern the substring to search for in the description
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }
        
        // false requests a substring match on the description.
        return ((PortletDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, false);
    }
    
    /**
     * Find the PortletDescriptors with a description that starts with a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the description
     * @param aPattern the substring to search for at the start of the description
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByDescriptionStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        // true requests a prefix match on the description.
        return ((PortletDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, true);
    }

 
    /**
     * Find the PortletDescriptors with keywords that contain a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the keywords
     * @param aPattern the substring to search for in the keywords
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByKeywordsContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }
        
        // false requests a substring match on the keywords.
        return ((PortletDescriptorPersister) persister).findByKeywordsPattern(aLocale, aPattern, false);
    }
    
    /**
     * Find the PortletDescriptors with keywords that start with a substring.
     * 
     * The PortletDescritpor must have a defined Locale for this attribute. The
     * more sophisticated search option must be provided by a subclass or the using
     * application.
     *
     * @param aLocale  the Locale to use for the keywords
     * @param aPattern the substring to search for at the start of the keywords
     * @return a List of PortletDescriptors; empty if there are no matches
     * @throws IllegalArgumentException if <code>aLocale</code> is <code>null</code> or
     * <code>aPattern</code> is <code>null</code> or empty
     */
    public List findByKeywordsStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }
        if (aPattern == null || aPattern.length() == 0 ) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        // true requests a prefix match on the keywords.
        return ((PortletDescriptorPersister) persister).findByKeywordsPattern(aLocale, aPattern, true);
    }

    /**
     * Both parents are checked before the descriptor is built. The new descriptor is not stored by
     * this call.
     */
    public PortletDescriptor create(ServletDescriptor aServletDescriptor, ApplicationDescriptor aApplicationDescriptor) {
        checkIsStored(aServletDescriptor);
        checkIsStored(aApplicationDescriptor);
        
        return new PortletDescriptorImpl((PortletDescriptorPersister) persister, aServletDescriptor, aApplicationDescriptor);
    }

    /**
     * The LOD_ values are consecutive indexes from 0 to 3.
     */
    /**
     * Those of the given portlet descriptors that are provided as WSRP portlets.
     */
    public List findProvided(Collection pds) throws DataBackendException {
        List result = new ArrayList();
        for (Iterator iter = pds.iterator(); iter.hasNext(); ) {
            PortletDescriptor pd = (PortletDescriptor) iter.next();
            if (pd.isWspProvided())
                result.add(pd);
        }
        return result;
    }

    public PortletDescriptor duplicate(PortletDescriptor pd, ApplicationDescriptor ad) throws DataBackendException {
        return pd.duplicate(ad);
    }

    /** As findModifiedSince(Date), which includes a descriptor modified at that very time, or without it. */
    public List findModifiedSince(Date since, boolean includeEqual) throws DataBackendException {
        if (since == null)
            throw new IllegalArgumentException("Date must not be null!");
        return findModifiedSince(includeEqual ? since : new Date(since.getTime() + 1));
    }

    public List findByTitleContains(Locale locale, String title, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByTitleContains(locale, title), locale, title, false, LOD_TITLE, caseSensitive);
    }

    public List findByTitleStartsWith(Locale locale, String title, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByTitleStartsWith(locale, title), locale, title, true, LOD_TITLE, caseSensitive);
    }

    public List findByDescriptionContains(Locale locale, String description, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByDescriptionContains(locale, description), locale, description, false, LOD_DESCRIPTION, caseSensitive);
    }

    public List findByDescriptionStartsWith(Locale locale, String description, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByDescriptionStartsWith(locale, description), locale, description, true, LOD_DESCRIPTION, caseSensitive);
    }

    public List findByKeywordsContains(Locale locale, String keywords, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByKeywordsContains(locale, keywords), locale, keywords, false, LOD_KEYWORDS, caseSensitive);
    }

    public List findByKeywordsStartsWith(Locale locale, String keywords, boolean caseSensitive) throws DataBackendException {
        return matchCase(findByKeywordsStartsWith(locale, keywords), locale, keywords, true, LOD_KEYWORDS, caseSensitive);
    }

    /**
     * The data store matches the locale texts ignoring case; a case sensitive search keeps those
     * descriptors whose text (LOD_ index) in the locale holds the pattern as it is written.
     */
    private List matchCase(List oids, Locale locale, String text, boolean startsWith, int lod, boolean caseSensitive) throws DataBackendException {
        if (!caseSensitive || oids.isEmpty())
            return oids;
        List result = new ArrayList(oids.size());
        for (Iterator iter = find(oids).iterator(); iter.hasNext(); ) {
            PortletDescriptor pd = (PortletDescriptor) iter.next();
            String value = lod == LOD_TITLE ? pd.getTitle(locale) : lod == LOD_DESCRIPTION ? pd.getDescription(locale) : pd.getKeywords(locale);
            if (value != null && (startsWith ? value.startsWith(text) : value.indexOf(text) >= 0))
                result.add(pd.getObjectID());
        }
        return result;
    }

    public static final int LOD_TITLE = 0;
    public static final int LOD_SHORTTITLE = 1;
    public static final int LOD_DESCRIPTION = 2;
    public static final int LOD_KEYWORDS = 3;
    /**
     * This is the count of the indexes above, so any array sized by it has one slot each for
     * title, short title, description and keywords.
     */
    public static final int LOD_N_ENTRIES = 4;

    private final static String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private final static Logger logger = LogManager.getLogManager().getLogger(PortletDescriptorHomeImpl.class); 

}
