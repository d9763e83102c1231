/*
 * Mutable header that stores a header value and a map of name/value parameters. getParameters
 * returns that map itself, so the inherited read methods see every change. removeName behaves like
 * removeParameter, and setValue(name, value) behaves like setParameter.
 */
package com.ibm.wps.resolver.http;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.http.ModifiableHttpHeader;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Mutable MetaData of name, value pairs.
 */
public class ModifiableHttpHeaderImpl extends AbstractHttpHeaderImpl implements ModifiableHttpHeader
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Map of name/value parameters.
     */
    private final Map<String, String> parameters =
            com.ibm.wps.state.utils.collections.Collections.newHashMap();

    /**
     * Header value.
     */
    private String value;

    /**
     * Each confirm method only checks its argument for null and never looks at the map. It says
     * whether a change is allowed, not whether the change would alter anything.
     */
    public boolean confirmRemoveName(String aName)
    {
        return aName != null;
    }

    public boolean confirmRemoveNames()
    {
        return true;
    }

    public boolean confirmRemoveNames(Collection<String> aNames)
    {
        return aNames != null;
    }

    public boolean confirmRetainNames(Collection<String> aNames)
    {
        return aNames != null;
    }

    public boolean confirmSetValue(String aName, String aValue)
    {
        return aName != null;
    }

    public boolean confirmSetValues(MetaData<? extends String, ? extends Map.Entry<String, String>> aData)
    {
        return aData != null;
    }

    public Map<String, String> getParameters()
    {
        return parameters;
    }

    public String getValue()
    {
        return value;
    }

    public String removeName(String aName)
    {
        return parameters.remove(aName);
    }

    public boolean removeNames()
    {
        // Read before clearing, so the result says whether anything was removed; an empty map
        // gives false.
        final boolean lRet = !parameters.isEmpty();
        parameters.clear();
        return lRet;
    }

    public boolean removeNames(Collection<String> aNames)
    {
        // True only if at least one listed name was present; names not in the map are ignored.
        return parameters.keySet().removeAll(aNames);
    }

    public String removeParameter(String aName)
    {
        return parameters.remove(aName);
    }

    public boolean retainNames(Collection<String> aNames)
    {
        // Drops every parameter whose name is not in aNames; an empty collection removes them all.
        return parameters.keySet().retainAll(aNames);
    }

    public String setParameter(String aName, String aValue)
    {
        return parameters.put(aName, aValue);
    }

    public String setValue(String aValue)
    {
        // The header value is kept apart from the parameters; this returns the previous value,
        // which is null if none was set.
        final String lOldValue = value;
        value = aValue;
        return lOldValue;
    }

    public String setValue(String aName, String aValue)
    {
        return parameters.put(aName, aValue);
    }

    public boolean setValues(MetaData<? extends String, ? extends Map.Entry<String, String>> aData)
    {
        try {
            for (Iterator lIter = aData.iterator(); lIter
                    .hasNext();) {
                final Map.Entry lEntry = (Map.Entry) lIter.next();
                ((Map) parameters).put(lEntry.getKey(), lEntry.getValue());
            }
            return true;
        }
        catch(final ModelException iException) {
            // Entries put before the exception stay in the map, so a false result can leave the
            // header partly updated.
            return false;
        }
    }
}
