/*
 * A PreferenceSet that holds no preferences and keeps no state, for use where a set is required
 * but none exists. Name lookups, value getters and getPreferencesHash return null. Name
 * collections, the list model and the iterator are empty, and the flag queries return false.
 * Callers must handle those nulls.
 */
package com.ibm.wps.pe.om.common;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class EmptyPreferenceSet implements PreferenceSet
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * The private constructor makes this the only instance; it has no fields, so all callers can
     * share it.
     */
    public static final PreferenceSet INSTANCE = new EmptyPreferenceSet();
    
    private EmptyPreferenceSet()
    {
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.common.PreferenceSet#findByPreferenceName(java.lang.String)
     */
    public Preference findByPreferenceName(String preferenceName)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.common.PreferenceSet#getPreferenceNames()
     */
    public Collection<String> getPreferenceNames()
    {
        // Collections.emptySet is immutable, so adding to the returned collection throws
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.common.PreferenceSet#getPreferencesHash()
     */
    public String getPreferencesHash()
    {
        // An empty set yields null here, not a computed hash or an empty string.
        return null;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSet#get(java.lang.String)
     */
    public org.apache.pluto.om.common.Preference get(String name)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.om.common.PreferenceSet#iterator()
     */
    public Iterator<? extends org.apache.pluto.om.common.Preference> iterator()
    {
        // hasNext is false from the start; the raw EMPTY_LIST gives an unchecked conversion to the
        // declared element type.
        return Collections.EMPTY_LIST.iterator();
    }

    public String getStringValue(String name)
    {
        return null;
    }

    public String[] getStringValues(String key)
    {
        // Returns null rather than an empty array, so callers must check before indexing.
        return null;
    }

    public String getValue(String name)
    {
        return null;
    }

    public boolean isPreferenceDefined(String name)
    {
        // False for every name, including null, since no preference is ever defined.
        return false;
    }

    public boolean isReadOnly(String name)
    {
        return false;
    }

    public ListModel getNames()
    {
        return ListModelHelper.EMPTY_LIST;
    }
}
