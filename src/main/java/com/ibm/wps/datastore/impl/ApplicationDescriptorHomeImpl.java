/*
 * Serves as the home for application descriptors, handing every lookup to the shared persister
 * cast to ApplicationDescriptorPersister. The finders first reject a null locale, or a null or
 * empty pattern or GUID. Title, description and keyword searches come in pairs: the two-argument
 * forms return the persister's hit list as it stands. The three-argument forms call those and,
 * when a case-sensitive search is asked for, load the hits and keep only those whose text in that
 * locale holds the pattern exactly as written. The create methods build an unstored
 * ApplicationDescriptorImpl bound to the persister and linked to the web module descriptor, plus
 * optionally a WSRP producer, after those pass checkIsStored; duplicate copies a descriptor under
 * a caller-given object ID.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.portal.ObjectID;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ApplicationDescriptorHomeImpl extends ResourceHomeImpl<ApplicationDescriptor> implements ApplicationDescriptorInternalHome {

    // notes for categorizing locale-dependant data
    // indices here are usually short cuts used for simpler implementation
    public static final int LOD_TITLE = 0;
    public static final int LOD_SHORTTITLE = 1;
    public static final int LOD_DESCRIPTION = 2;
    public static final int LOD_KEYWORDS = 3;
    /**
     * Number of locale text slots: ApplicationDescriptorImpl sizes its LocaleDataMap with it, and
     * addLocale fills one array of this many strings in LOD_ index order (title, short title,
     * description, keywords).
     */
    public static final int LOD_N_ENTRIES = 4;
    
    /**
     * Create instance of ApplicationDescriptorHomeImpl backed by the
     * application descriptor persister.
     */
    public ApplicationDescriptorHomeImpl(DomainDataStore dataStore) {
        // The dataStore argument is not used here; every instance shares the persister returned by
        // the static getPersister, and the casts in the finders below depend on it being an
        // ApplicationDescriptorPersister.
        persister = ApplicationDescriptorPersister.getPersister();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findAllActive()
     */
    public Collection findAllActive() throws DataBackendException {
        return ((ApplicationDescriptorPersister)persister).findAllActive();
    }
    
    public List findByName(String applicationName) throws DataBackendException {
        return ((ApplicationDescriptorPersister)persister).findByName(applicationName);
    }

    /**
     * A copy of the stored descriptor under the given object ID, not yet stored.
     */
    public ApplicationDescriptor duplicate(ApplicationDescriptor applicationDescriptor, ObjectID newObjectID) throws DataBackendException {
        // Only ApplicationDescriptorImpl is accepted; any other implementation fails with
        // ClassCastException. The descriptor's own duplicate calls checkIsStored on it, clones it
        // after reading any pending locale texts, and resets its identifier.
        ApplicationDescriptorImpl copy = (ApplicationDescriptorImpl) applicationDescriptor.duplicate();
        // The new object ID is set after the identifier reset done inside duplicate, so the copy's
        // identity comes only from the caller; nothing is written to the data store here.
        copy.setObjectID(newObjectID);
        return copy;
    }

    public List findByTitleContains(Locale locale, String title, boolean caseSensitive) throws DataBackendException {
        // A contains match on LOD_TITLE. Example: if the persister returns hits titled "Mail" and
        // "mailbox" for pattern "Mail", a case-sensitive call drops "mailbox", because
        // "mailbox".indexOf("Mail") is -1.
        return matchCase(findByTitleContains(locale, title), locale, title, false, LOD_TITLE, caseSensitive);
    }

    public List findByTitleStartsWith(Locale locale, String title, boolean caseSensitive) throws DataBackendException {
        // Same as above but a prefix match: with pattern "Mail", "Mailbox" is kept while "MyMail"
        // is dropped, although "MyMail" would pass the contains form.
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
        // Case-insensitive calls and empty hit lists return the persister's list itself, not a
        // copy, and load no descriptor.
        if (!caseSensitive || oids.isEmpty())
            return oids;
        // The hit count bounds the result size, since filtering can only remove entries.
        List result = new ArrayList(oids.size());
        // find loads all hit descriptors in one call; the result follows that collection's
        // iteration order, not necessarily the order of oids.
        for (Iterator iter = find(oids).iterator(); iter.hasNext(); ) {
            ApplicationDescriptor ad = (ApplicationDescriptor) iter.next();
            // Only LOD_TITLE and LOD_DESCRIPTION select their own getter; any other index reads
            // keywords. Each getter may trigger a lazy read of this locale's texts.
            String value = lod == LOD_TITLE ? ad.getTitle(locale) : lod == LOD_DESCRIPTION ? ad.getDescription(locale) : ad.getKeywords(locale);
            // A descriptor with no text in this locale (null) never matches.
            if (value != null && (startsWith ? value.startsWith(text) : value.indexOf(text) >= 0))
                result.add(ad.getObjectID());
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByPortletDescriptor(com.ibm.wps.datastore.PortletDescriptor)
     */
    public ApplicationDescriptor findByPortletDescriptor(PortletDescriptor aPortletDescriptor) throws DataBackendException {
        // checkIsStored is called before the portlet descriptor's application descriptor ID is
        // read; find then loads that single descriptor by ID.
        checkIsStored(aPortletDescriptor);
        return find(aPortletDescriptor.getApplicationDescriptorObjectID());
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByWebModule(com.ibm.wps.datastore.WebModuleDescriptor)
     */
    public List findByWebModule(WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException {
        checkIsStored(aWebModuleDescriptor);
        // The web module's ID is cast to ObjectIDImpl for the persister query, so a different
        // ObjectID implementation fails with ClassCastException.
        return ((ApplicationDescriptorPersister)persister).findByWebModuleDescriptorOID((ObjectIDImpl) aWebModuleDescriptor.getObjectID());            
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByWSRPProducer(com.ibm.wps.datastore.WSRPProducerDescriptor)
     */
    public List findByWSRPProducer(WSRPProducerDescriptor aWSRPProducerDescriptor) throws DataBackendException {
        checkIsStored(aWSRPProducerDescriptor);
        // Same pattern as the web module lookup: a check on the producer, then an ObjectIDImpl
        // cast before querying the persister.
        return ((ApplicationDescriptorPersister)persister).findByWSRPProducerDescriptorOID((ObjectIDImpl) aWSRPProducerDescriptor.getObjectID());        
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByGUID(String)
     */
    public ApplicationDescriptor findByGUID(String guid) throws DataBackendException {
        // Both a null and an empty GUID throw IllegalArgumentException before the store is
        // touched.
        if (guid == null || guid.length() == 0)
            throw new IllegalArgumentException("The GUID must not be null!");
        
        return ((ApplicationDescriptorPersister)persister).findByGUID(guid);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByTitleContains(java.util.Locale, java.lang.String)
     */
    public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException {
        // The locale is checked before the pattern, so when both are invalid the locale message is
        // the one thrown.
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        // Passing false selects a contains match; the StartsWith variants below pass true to the
        // same persister method.
        return ((ApplicationDescriptorPersister)persister).findByTitlePattern(aLocale, aPattern, false);        
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByTitleStartsWith(java.util.Locale, java.lang.String)
     */
    public List findByTitleStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        return ((ApplicationDescriptorPersister)persister).findByTitlePattern(aLocale, aPattern, true);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByDescriptionContains(java.util.Locale, java.lang.String)
     */
    public List findByDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) 
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        return ((ApplicationDescriptorPersister)persister).findByDescriptionPattern(aLocale, aPattern, false);        
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByDescriptionStartsWith(java.util.Locale, java.lang.String)
     */
    public List findByDescriptionStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) 
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        return ((ApplicationDescriptorPersister)persister).findByDescriptionPattern(aLocale, aPattern, true);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByKeywordsContains(java.util.Locale, java.lang.String)
     */
    public List findByKeywordsContains(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) 
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        return ((ApplicationDescriptorPersister)persister).findByKeywordsPattern(aLocale, aPattern, false);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#findByKeywordsStartsWith(java.util.Locale, java.lang.String)
     */
    public List findByKeywordsStartsWith(Locale aLocale, String aPattern) throws DataBackendException {
        if (aLocale == null) 
            throw new IllegalArgumentException("Locale must not be null!");
        
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        
        return ((ApplicationDescriptorPersister)persister).findByKeywordsPattern(aLocale, aPattern, true);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#create(WebModuleDescriptor, WSRPProducerDescriptor)
     */
    public ApplicationDescriptor create(WebModuleDescriptor aWebModuleDescriptor, WSRPProducerDescriptor aWSRPProducerDescriptor) {
        // Delegating to create(WebModuleDescriptor) first means an invalid web module fails before
        // the producer is looked at.
        ApplicationDescriptorImpl applicationDescriptor = (ApplicationDescriptorImpl) create(aWebModuleDescriptor);
        checkIsStored(aWSRPProducerDescriptor);
        // The setter checks that the producer's ID has the WSRP producer resource type before
        // storing it.
        applicationDescriptor.setWSRPProducerDescriptorObjectID(aWSRPProducerDescriptor.getObjectID());
        return applicationDescriptor;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptorHome#create(WebModuleDescriptor)
     */
    public ApplicationDescriptor create(WebModuleDescriptor aWebModuleDescriptor) {
        // The descriptor is bound to the persister so its lazy locale reads go through it; this
        // method does not store it.
        ApplicationDescriptorImpl applicationDescriptor = new ApplicationDescriptorImpl((ApplicationDescriptorPersister)persister);
        checkIsStored(aWebModuleDescriptor);
        // The setter checks the ID against the web module persister's resource type.
        applicationDescriptor.setWebModuleDescriptorObjectID(aWebModuleDescriptor.getObjectID());
        return applicationDescriptor;
    }
    
}
