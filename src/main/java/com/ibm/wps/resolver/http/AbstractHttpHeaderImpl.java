/*
 * Derives every read operation of an HttpHeader from the map returned by getParameters, which
 * subclasses supply. Names, lookups, iteration and size each read that map on every call.
 */
package com.ibm.wps.resolver.http;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.portal.resolver.http.HttpHeader;
import com.ibm.wps.util.collections.Lists;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of HttpHeader providing a list of (name, value) parameters.
 */
public abstract class AbstractHttpHeaderImpl implements HttpHeader
{
    public CountableIterableListModel<String> getNames()
    {
        return Lists.listModel(getParameters().keySet());
    }

    public String getParameter(String aName)
    {
        return getParameters().get(aName);
    }

    public String getParameter(String aName, String aDefault)
    {
        // Falls back to aDefault both when the name is absent and when it maps to null.
        final String lValue = getParameter(aName);
        return lValue != null ? lValue : aDefault;
    }

    public String getValue(String aName)
    {
        // Named values and parameters are the same thing here.
        return getParameter(aName);
    }

    public Iterator<Map.Entry<String, String>> iterator()
    {
        return getParameters().entrySet().iterator();
    }

    /**
     * Writes nothing.
     */
    public void write(Writer aWriter) throws IOException
    {}

    public int size()
    {
        return getParameters().size();
    }
}
