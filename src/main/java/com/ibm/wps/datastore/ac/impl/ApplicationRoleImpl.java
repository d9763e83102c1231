/*
 * Holds one application role in memory: its scalar columns as plain fields, and its per-locale
 * title and description in a LocaleDataMap that the persister fills. Title and description
 * accessors go through getLocaleSetting and setLocaleSetting. These pull a locale's row from the
 * database through the persister the first time a supported but unloaded locale is touched.
 * Equality compares the inherited state plus name, alias, application and domain object, while the
 * hash uses only the object ID.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ApplicationRole;
import com.ibm.wps.datastore.ac.ApplicationRoleHome;
import com.ibm.wps.datastore.impl.DependantMap;
import com.ibm.wps.datastore.impl.LocaleDataMap;
import com.ibm.wps.datastore.impl.ResourceImpl;

import java.util.Collection;
import java.util.Locale;

/**
 * Database implementation of an application role: one row of APP_ROLE, with its titles and
 * descriptions per locale in APP_ROLE_LOD.
 */
public class ApplicationRoleImpl extends ResourceImpl implements ApplicationRole, ResourceImpl.LocaleDO
{
    private String name = null;
    private String alias = null;
    private ObjectID domainObjOID = null;
    private ObjectID applicationOID = null;
    private ObjectID baseAppRoleOID = null;
    private boolean externalized = false;
    private boolean muted = false;
    private int flags = 0;
    /**
     * Sized by LOD_N_ENTRIES, the number of values kept per locale; LOD_TITLE and LOD_DESCRIPTION
     * index into each locale's entries.
     */
    private LocaleDataMap localeData = new LocaleDataMap(ApplicationRoleHome.LOD_N_ENTRIES);

    /**
     * Package-private, so roles come only from code in this package, such as the home's create
     * method or the mapping when rows are read.
     */
    ApplicationRoleImpl(ApplicationRolePersister persister)
    {
        super(persister);
    }

    public DependantMap getLocaleData()
    {
        // This map is the dependant data the persister handles for APP_ROLE_LOD.
        return localeData;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public ObjectID getDomainObjOID() { return domainObjOID; }
    public void setDomainObjOID(ObjectID domainObjOID) { this.domainObjOID = domainObjOID; }
    public ObjectID getApplicationOID() { return applicationOID; }
    public void setApplicationOID(ObjectID applicationOID) { this.applicationOID = applicationOID; }
    public ObjectID getBaseAppRoleOID() { return baseAppRoleOID; }
    public void setBaseAppRoleOID(ObjectID baseAppRoleOID) { this.baseAppRoleOID = baseAppRoleOID; }
    public boolean isExternalized() { return externalized; }
    public void setExternalized(boolean externalized) { this.externalized = externalized; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }

    public String getTitle(Locale loc)
    {
        return getLocaleSetting(loc, ApplicationRoleHome.LOD_TITLE);
    }

    public void setTitle(Locale loc, String title)
    {
        setLocaleSetting(loc, ApplicationRoleHome.LOD_TITLE, title);
    }

    public String getDescription(Locale loc)
    {
        return getLocaleSetting(loc, ApplicationRoleHome.LOD_DESCRIPTION);
    }

    public void setDescription(Locale loc, String description)
    {
        setLocaleSetting(loc, ApplicationRoleHome.LOD_DESCRIPTION, description);
    }

    /**
     * A supported locale whose data is not loaded yet is read lazily first.
     */
    private String getLocaleSetting(Locale loc, int index)
    {
        // Index 0 selects the only dependant mapping, APP_ROLE_LOD. If the lazy read yields null,
        // the getter returns null without looking in the map.
        if (localeData.isSupportedLocaleNotLoaded(loc)
                && ((ApplicationRolePersister) persister).readLazyDependant(0, this, loc) == null)
            return null;
        return localeData.getLocaleSetting(loc, index);
    }

    private void setLocaleSetting(Locale loc, int index, String value)
    {
        // The lazy read runs before the write, so stored data for the locale is already in the map
        // when the new value goes in. Its result is not checked, and the value is set either way.
        if (localeData.isSupportedLocaleNotLoaded(loc))
            ((ApplicationRolePersister) persister).readLazyDependant(0, this, loc);
        localeData.setLocaleSetting(loc, index, value);
    }

    public Collection<Locale> getLocales()
    {
        // The locales come from the in-memory map, not from a new query.
        return localeData.getSupportedLocales();
    }

    public void remove(Locale loc)
    {
        // Changes only the in-memory map; nothing is written to the database here.
        localeData.remove(loc);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ApplicationRoleImpl))
            return false;
        ApplicationRoleImpl other = (ApplicationRoleImpl) o;
        // Flags, base role, the externalized and muted states and locale data take no part, so two
        // roles that differ only there compare equal once the inherited check passes.
        return super.equals(o) && equal(name, other.name) && equal(alias, other.alias)
                && equal(applicationOID, other.applicationOID) && equal(domainObjOID, other.domainObjOID);
    }

    public int hashCode()
    {
        // A role with no object ID yet hashes to 0. The ID is the only input, so changing the name
        // or alias does not move a role within a hash set.
        return getObjectID() == null ? 0 : getObjectID().hashCode();
    }
}
