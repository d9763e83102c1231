/*
 * Collects parameters into a map from each name to an array of string values, and appends new
 * values when a name is added again. `put` turns a string, a string array or any other object or
 * array into a `String[]`, then stores it under the name. `visit` walks the map and reports each
 * value to a `QueryParameters.Visitor` as its own name/value pair. `getDumpReader` exposes the
 * same map as a "parameters" dump. `dispose` and `reset` both empty the map, so one instance can
 * be used again.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the parameters bean interface.
 */
public class ParametersBeanImpl implements ParametersBean, Constants,
        DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger( ParametersBeanImpl.class );
    
    protected final static int LOG_LEVEL = 111;

    /**
     * Writes `src[i].toString()` into `dest[offset + i]`, so `dest` needs room for `offset +
     * src.length` entries; a null element throws a NullPointerException.
     */
    protected static void copy(String[] dest, int offset, Object[] src)
    {
        for (int i = 0; i < src.length; i++)
        {
            dest[i + offset] = src[i].toString ();
        }
    }
    
    /**
     * Copies the string references as they are with `System.arraycopy`, with the same capacity
     * rule as the overload that takes objects.
     */
    protected static void copy(String[] dest, int offset, String[] src)
    {
        System.arraycopy (src, 0, dest, offset, src.length);
    }
    
    /**
     * Each value holds every value gathered for that name, in the order the values were added.
     */
    private final Map<String,String[]> params = Collections.<String,String[]>newHashMap();
    
    /**
     * @see ParametersBean#addParameter(String,String)
     */
    @Override
    public void addParameter(String aName, String aValue)
    {
        // Goes through `put`, so adding a name that is already present appends its value and does
        // not replace the old ones.
        put(aName, aValue);
    }
    
    /**
     * @see ParametersBean#dispose()
     */
    @Override
    public void dispose ()
    {
        params.clear ();
    }
    
    /**
     * @see ParametersBean#get(Object)
     */
    @Override
    public Object get(Object aKey)
    {
        // Returns the stored `String[]`, or null if the name was never added.
        return params.get (aKey);
    }
    
    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(Map aNamespaceBindings)
    {
        return new DebugParserBase( this, aNamespaceBindings )
        {
            public void dump(Object aParent) throws SAXException, IOException
            {
                // Reads the live map each time `dump` runs, so the dump shows the parameters as
                // they are at that moment.
                dumpMap( "parameters", ParametersBeanImpl.this.getParameters() );
            }
        };
    }
    
    /**
     * @see ParametersBean#getParameters()
     */
    @Override
    public Map<String, String[]> getParameters ()
    {
        // Returns the live map, not a copy; a caller's changes show up in `visit`, `get` and the
        // dump.
        return params;
    }
    
    public boolean isEmpty ()
    {
        return params == null || params.isEmpty ();
    }
    
    /**
     * @see ParametersBean#put(Object,Object)
     */
    @Override
    public void put(Object aKey, Object aValue)
    {
        assert aKey != null;
        assert aValue != null;
        assert aKey instanceof String;
        
        // The log level is checked once up front, so the log call below does no work when logging
        // is off.
        final boolean isLogging = LOGGER.isLogging (LOG_LEVEL);
        
        final String key = ( String ) aKey;
        
        // Whether the name already has values decides between building a longer array and creating
        // a new one.
        String[] v = params.get(aKey);
        
        if (v != null)
        {
            // Appends every element in order: existing {"a"} plus {"b","c"} gives {"a","b","c"}; a
            // `String[]` is copied as is, and other arrays go through `toString` element by
            // element.
            if (aValue instanceof Object[]) 
            {
                final Object[] objs = (Object[]) aValue;
                final String[] vals = new String[v.length + objs.length];
                copy (vals, 0, v);
                if (objs instanceof String[])
                {
                    copy (vals, v.length, (String[]) objs);
                }
                else
                {
                    copy (vals, v.length, objs);
                }
                v = vals;
            } 
            else 
            {
                // A single value adds one slot: existing {"a"} plus the Integer 5 gives {"a","5"}.
                final String[] vals = new String[v.length + 1];
                copy (vals, 0, v);
                vals[v.length] = aValue.toString ();
                v = vals;
            }
        }
        else 
        {
            if (aValue instanceof String[]) 
            {
                // For a new name, the caller's `String[]` is stored itself, not a copy.
                v = (String[]) aValue;
            } 
            else if (aValue instanceof Object[]) 
            {
                final Object[] objs = (Object[]) aValue;
                final String[] strs = new String[objs.length];
                copy (strs, 0, objs);
                v = strs;
            } 
            else 
            {
                // Any other object becomes a one-element array holding its `toString()`.
                v = new String[] { aValue.toString() };
            }
        }
        
        if ( isLogging ) LOGGER.text( LOG_LEVEL, "put", "adding key = {0} and value = {1} to the parameter map {2}.", 
                    new Object[] { aKey, v, params } );
        
        // Stores the new array in place of the old one; an existing array is never changed in
        // place, except the caller-supplied array kept at 148.
        params.put(key, v);
    }
    
    /**
     * @see ParametersBean#reset()
     */
    @Override
    public void reset ()
    {
        params.clear ();
    }
    
    /**
     * @see ParametersBean#toString()
     */
    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
    
    /**
     * vists the parameter map
     * 
     * @param aKey a key of the parameter map
     * @param aValue the corresponding value
     * @param aVisitor the visitor
     * @throws IOException if an I/O exception occure
     */
    protected void visit(String aKey, String[] aValue,
            QueryParameters.Visitor aVisitor) throws IOException
    {
        // Null or empty arrays produce no callback; name "x" with {"a","b"} produces two
        // `onParameter` calls, both with key "x".
        if ((aValue != null) && (aValue.length > 0))
        {
            for (int i = 0; i < aValue.length; i++)
            {
                aVisitor.onParameter(aKey, aValue[i]);
            }
        }
    }
    
    /**
     * @see QueryParameters#visit(Visitor)
     */
    @Override
    public void visit(QueryParameters.Visitor aVisitor) throws IOException
    {
        final boolean isLogging = LOGGER.isLogging (LOG_LEVEL);
        
        // When there are no parameters, this skips even the entry and exit logging.
        if (!isEmpty()) {
            final Map<String, String[]> params = getParameters();
            
            if ( isLogging ) LOGGER.entry( LOG_LEVEL, "visit", new Object[] { params, aVisitor } );
            
            if (params != null && !params.isEmpty()) 
            {
                // Names come in hash-map order, not in the order they were added; the values under
                // each name keep their order.
                for (Iterator<Entry<String, String[]>> i = params.entrySet().iterator(); i.hasNext();) 
                {
                    Entry<String, String[]> entry = i.next();
                    
                    visit(entry.getKey(), entry.getValue(), aVisitor);
                }
            }
            
            if ( isLogging ) LOGGER.exit( LOG_LEVEL, "visit" );
        }
    }
}
