/*
 * Declares collection-valued preference access by name: listing names, reading, setting, removing,
 * and a per-name read-only flag. PortletInstance implements it.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

public interface PreferencesSupport extends BasePreferencesSupport
{

    public abstract Collection getPreferenceNames();

    public abstract Collection getPreferenceValue(String s);

    public abstract void setPreference(String s, Collection collection);

    public abstract boolean isPreferenceReadOnly(String s);

    public abstract void setPreferenceReadOnly(String s, boolean flag);

    public abstract void removePreference(String s);

    public abstract void removePreferences();
}
