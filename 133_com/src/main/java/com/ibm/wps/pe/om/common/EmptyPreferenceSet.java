/*
 * Provides a stateless, shared preference set that holds no preferences: every lookup yields null
 * or false, and every name collection or iterator is empty.
 */
package com.ibm.wps.pe.om.common;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class EmptyPreferenceSet implements PreferenceSet
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Corp. All Rights reserved.";
    /**
     * The constructor is private, so callers share this single instance instead of creating new
     * empty sets.
     */
    public static final PreferenceSet INSTANCE = new EmptyPreferenceSet();

    private EmptyPreferenceSet()
    {
    }

    @Override
    public Preference findByPreferenceName(String name)
    {
        // Lookups return null rather than throwing, so callers must null-check any result from
        // this set.
        return null;
    }

    @Override
    public Collection<String> getPreferenceNames()
    {
        return Collections.emptySet();
    }

    @Override
    public String getPreferencesHash()
    {
        return null;
    }

    @Override
    public org.apache.pluto.om.common.Preference get(String name)
    {
        return null;
    }

    @Override
    public Iterator<? extends org.apache.pluto.om.common.Preference> iterator()
    {
        // The iterator's first hasNext call returns false.
        return Collections.EMPTY_LIST.iterator();
    }

    public String getStringValue(String key)
    {
        return null;
    }

    public String[] getStringValues(String key)
    {
        return null;
    }

    @Override
    public String getValue(String name)
    {
        return null;
    }

    public boolean isPreferenceDefined(String name)
    {
        // Returns false for every name, including null, consistent with the null lookups above.
        return false;
    }

    public boolean isReadOnly(String name)
    {
        // Returns false even for names that are not defined here.
        return false;
    }

    public ListModel getNames()
    {
        return ListModelHelper.EMPTY_LIST;
    }

}
