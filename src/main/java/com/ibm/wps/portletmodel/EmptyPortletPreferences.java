/*
 * Supplies preferences that define nothing: names come back from the list helper's empty list,
 * value lookups give null, both checks give false, and iteration uses an empty iterator. With no
 * state, the one SINGLETON instance is shared, including by the preference lookups of
 * EmptyPortletModel.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Iterator;
import java.util.Map;

/**
 * Represents empty portlet preferences.
 * 
 */
public class EmptyPortletPreferences implements PortletPreferences<Map.Entry<String, String>>
{

    public ListModel<String> getNames()
    {
        return ListModelHelper.emptyList();
    }

    public String getStringValue(String name)
    {
        return null;
    }

    /**
     * Returns null rather than an empty array, so callers must check the result before indexing or
     * taking its length.
     */
    public String[] getStringValues(String name)
    {
        return null;
    }

    public String getValue(String name)
    {
        return null;
    }

    public boolean isPreferenceDefined(String name)
    {
        return false;
    }

    /**
     * False for any name, including a name that is not defined, since no preference exists here
     * that could be locked.
     */
    public boolean isReadOnly(String name)
    {
        return false;
    }

    public Iterator<Map.Entry<String, String>> iterator() throws ModelException
    {
        return Collections.emptyIterator();
    }
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final EmptyPortletPreferences SINGLETON = new EmptyPortletPreferences();

}
