/*
 * Acts as the home for virtual portal descriptors, built on the shared descriptor persister.
 * Finders check their arguments and then delegate to that persister, casting it to
 * VirtualPortalDescriptorPersister. The create methods build new, unsaved
 * VirtualPortalDescriptorImpl objects. The LOD constants are the slots that the descriptor uses
 * for title and description inside its locale data.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.internal.VirtualPortalDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public class VirtualPortalDescriptorHomeImpl extends ResourceHomeImpl<VirtualPortalDescriptor> implements VirtualPortalDescriptorInternalHome {

    private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalDescriptorHomeImpl.class);
    
    /** The lod index for the title. */
    public static final int LOD_TITLE = 0;

    /** The lod index for the description. */
    public static final int LOD_DESCRIPTION = 1;

    /** The number of indices for the locale data. */
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Constructor.
     */
    public VirtualPortalDescriptorHomeImpl(DomainDataStore dataStore) {
        // The persister is the shared singleton, so every home instance works through the same
        // object.
        persister = VirtualPortalDescriptorPersister.getPersister();
    }

    public VirtualPortalDescriptor findByLPID(int lpid) throws DataBackendException {
        // LPID 0 is treated as the default virtual portal and looked up with findDefaultVP; any
        // other value is looked up directly.
        if (lpid == 0)
            return ((VirtualPortalDescriptorPersister) persister).findDefaultVP();
        else
            return ((VirtualPortalDescriptorPersister) persister).findByLPID(lpid);
    }

    public List findAllByRealm(String realm) throws DataBackendException {
        // A null realm fails with IllegalArgumentException before any query runs.
        if (realm == null) {
            throw new IllegalArgumentException("The realm name must not be null.");
        }
        return ((VirtualPortalDescriptorPersister) persister).findAllByRealm(realm);
    }

    public List findByTitleContains(Locale locale, String pattern) throws DataBackendException {
        if (locale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        // Null or empty patterns are rejected, so the persister always receives a non-empty
        // pattern.
        if (pattern == null || pattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // false selects the contains search; findByTitleStartsWith passes true for a prefix
        // search.
        return ((VirtualPortalDescriptorPersister) persister).findByTitlePattern(locale, pattern,
                false);
    }

    public List findByTitleStartsWith(Locale locale, String pattern) throws DataBackendException {
        if (locale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (pattern == null || pattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        return ((VirtualPortalDescriptorPersister) persister).findByTitlePattern(locale, pattern,
                true);
    }

    public List findByDescriptionContains(Locale locale, String pattern) throws DataBackendException {
        if (locale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (pattern == null || pattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // Same checks as the title searches, but the pattern is matched against the description
        // instead of the title.
        return ((VirtualPortalDescriptorPersister) persister).findByDescriptionPattern(locale,
                pattern, false);
    }

    public List findByDescriptionStartsWith(Locale locale, String pattern) throws DataBackendException {
        if (locale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (pattern == null || pattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        return ((VirtualPortalDescriptorPersister) persister).findByDescriptionPattern(locale,
                pattern, true);
    }

    public VirtualPortalDescriptor findDefaultVP() throws DataBackendException {
        return ((VirtualPortalDescriptorPersister) persister).findDefaultVP();
    }

    public VirtualPortalDescriptor create(String realm) {
        // The descriptor is not stored yet; its lpid stays -1 until store assigns one.
        return new VirtualPortalDescriptorImpl((VirtualPortalDescriptorPersister) persister, realm);
    }

    public VirtualPortalDescriptor create(String realm, short lpid) {
        VirtualPortalDescriptorImpl descriptor = new VirtualPortalDescriptorImpl((VirtualPortalDescriptorPersister) persister, realm);
        // Presetting the LPID makes store keep this value instead of asking the persister for the
        // next free one; the short is widened to int.
        descriptor.setLPID(lpid);
        return descriptor;
    }

    public VirtualPortalDescriptor create(String realm, String title) {
        VirtualPortalDescriptor descriptor = create(realm);
        // The title is recorded under the JVM default locale.
        descriptor.setTitle(Locale.getDefault(), title);
        return descriptor;
    }

}
