/*
 * Holds one domain role in memory: name, domain object, application and flags as fields, and
 * per-locale titles and descriptions in a LocaleDataMap filled through
 * DomainRoleInstancePersister. It serves both the DomainRoleInstance and DomainRole interfaces, so
 * several getters return the same field under different names. The first title or description
 * access for a supported locale that is not loaded yet reads that locale from the database.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.DomainRole;
import com.ibm.wps.datastore.ac.DomainRoleInstance;
import com.ibm.wps.datastore.ac.DomainRoleInstanceHome;
import com.ibm.wps.datastore.impl.DependantMap;
import com.ibm.wps.datastore.impl.LocaleDataMap;
import com.ibm.wps.datastore.impl.ResourceImpl;

import java.util.Collection;
import java.util.Locale;

/**
 * Database implementation of a domain role: one row of DOMAIN_ROLE, with its titles and
 * descriptions per locale in DOMAIN_ROLE_LOD. It is the domain role that the configuration
 * service hands out.
 */
public class DomainRoleInstanceImpl extends ResourceImpl implements DomainRoleInstance, DomainRole, ResourceImpl.LocaleDO
{
    /** The flag bit of a manager role, domain or application role. */
    public static final int MANAGER_ROLE_FLAG = 1;

    private String name = null;
    private ObjectID domainObjOID = null;
    private ObjectID applicationOID = null;
    private int flags = 0;
    /**
     * Sized by LOD_N_ENTRIES; LOD_TITLE and LOD_DESCRIPTION select the entry within each locale.
     */
    private LocaleDataMap localeData = new LocaleDataMap(DomainRoleInstanceHome.LOD_N_ENTRIES);

    DomainRoleInstanceImpl(DomainRoleInstancePersister persister)
    {
        super(persister);
    }

    public DependantMap getLocaleData()
    {
        return localeData;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * Returns the same value as getName, for the DomainRole interface.
     */
    public String getRoleName() { return name; }
    public ObjectID getDomainObjOID() { return domainObjOID; }
    public void setDomainObjOID(ObjectID domainObjOID) { this.domainObjOID = domainObjOID; }
    public ObjectID getDomainObjectOID() { return domainObjOID; }
    /**
     * getDomainObjOID, getDomainObjectOID and getCommunityOID all return the one domainObjOID
     * field.
     */
    public ObjectID getCommunityOID() { return domainObjOID; }
    public ObjectID getApplicationOID() { return applicationOID; }
    public void setApplicationOID(ObjectID applicationOID) { this.applicationOID = applicationOID; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    /**
     * Tests only bit 1: flags of 1 or 3 give true, and 0 or 2 give false.
     */
    public boolean isManagerRole() { return (flags & MANAGER_ROLE_FLAG) != 0; }

    public String getTitle(Locale loc)
    {
        return getLocaleSetting(loc, DomainRoleInstanceHome.LOD_TITLE);
    }

    public void setTitle(Locale loc, String title)
    {
        setLocaleSetting(loc, DomainRoleInstanceHome.LOD_TITLE, title);
    }

    public String getDescription(Locale loc)
    {
        return getLocaleSetting(loc, DomainRoleInstanceHome.LOD_DESCRIPTION);
    }

    public void setDescription(Locale loc, String description)
    {
        setLocaleSetting(loc, DomainRoleInstanceHome.LOD_DESCRIPTION, description);
    }

    /**
     * A supported locale whose data is not loaded yet is read lazily first.
     */
    private String getLocaleSetting(Locale loc, int index)
    {
        // Index 0 selects the only dependant mapping, DOMAIN_ROLE_LOD. If the lazy read yields
        // null, the getter returns null without reading the map.
        if (localeData.isSupportedLocaleNotLoaded(loc)
                && ((DomainRoleInstancePersister) persister).readLazyDependant(0, this, loc) == null)
            return null;
        return localeData.getLocaleSetting(loc, index);
    }

    private void setLocaleSetting(Locale loc, int index, String value)
    {
        // The stored locale data is loaded before the write, so it is already in the map when the
        // new value is set. The read's result is not checked.
        if (localeData.isSupportedLocaleNotLoaded(loc))
            ((DomainRoleInstancePersister) persister).readLazyDependant(0, this, loc);
        localeData.setLocaleSetting(loc, index, value);
    }

    public Collection<Locale> getLocales()
    {
        return localeData.getSupportedLocales();
    }

    public void remove(Locale loc)
    {
        localeData.remove(loc);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof DomainRoleInstanceImpl))
            return false;
        DomainRoleInstanceImpl other = (DomainRoleInstanceImpl) o;
        // Flags and locale data take no part, and the inherited check runs first.
        return super.equals(o) && equal(name, other.name) && equal(applicationOID, other.applicationOID)
                && equal(domainObjOID, other.domainObjOID);
    }

    public int hashCode()
    {
        // The hash depends on the object ID alone, and a role without one hashes to 0.
        return getObjectID() == null ? 0 : getObjectID().hashCode();
    }
}
