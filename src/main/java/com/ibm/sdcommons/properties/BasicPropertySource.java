/*
 * Keeps named property values in a map whose keys compare without regard to case. Typed setters
 * box primitives before storing them, and typed getters hand off to PropertySupport, which
 * converts among Boolean, Integer and String forms and falls back to the given default. clone goes
 * through the copy constructor, so the copy gets its own map.
 */
package com.ibm.sdcommons.properties;

import com.ibm.sdcommons.err.Assert;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Basic implementation of {@link PropertySource}. 
 *
 */
public class BasicPropertySource implements PropertySource, Serializable, Cloneable
{
    private Map fProperties;
    
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		 +"(C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. "
	  	 +"US Government Users Restricted Rights - Use, duplication or disclosure "
	  	 +"restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    private static final Log Debug =
        LogFactory.getLog (BasicPropertySource.class);
    
    /**
     * Constructs a new empty property source.
     */
    public BasicPropertySource ()
    {
        // Keys compare ignoring case; putting "PORT" after "port" replaces the value but keeps the
        // first spelling as the key.
        fProperties = new TreeMap (String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Constructor for creating a copy.
     */
    protected BasicPropertySource (BasicPropertySource that)
    {
        // The SortedMap constructor keeps the source's comparator, so the copy stays
        // case-insensitive; the value objects are shared, not copied.
        fProperties = new TreeMap ((SortedMap) that.fProperties);
    }
    
	/** Returns a copy 
	 */
    public Object clone ()
    {
        return new BasicPropertySource (this);
    }

	public String toString ()
	{
        StringBuffer  str = new StringBuffer ();
        
        str.append (super.toString ());
        str.append ("[ BasicPropertySource [ ");
        
		str.append ("<properties> [ ");
		// Keys come out in case-insensitive order, and every entry, even the last, ends with ", ";
		// a single entry a=1 yields "[ BasicPropertySource [ <properties> [ a=1,  ] ] ]" after the
		// default Object text.
		for (Iterator itr = fProperties.keySet ().iterator (); 
                itr.hasNext (); ) {
			String name = (String)itr.next ();
			
			Object value = fProperties.get (name);
			
			str.append (name)
			   .append ("=")
			   .append (String.valueOf (value))
			   .append (", ");
		}
        str.append (" ]");
        
        str.append (" ] ]");

		return str.toString ();
	}
    
    /**
     * Remove all properties
     */
    public void clear()
    {
        fProperties.clear();
    }
    
    public boolean getBoolean (String name, boolean defaultValue)
    {
        // A stored Integer 0 gives false, and a stored "yes" also gives false rather than the
        // default, since Boolean.valueOf maps any string other than "true" to false.
        return PropertySupport.getBoolean (this, name, defaultValue);
    }

    public int getInteger (String name, int defaultValue)
    {
        // A stored "0x10" decodes to 16 and a stored Boolean true gives 1, while "abc" yields
        // defaultValue.
        return PropertySupport.getInteger (this, name, defaultValue);
    }

    public String getString (String name, String defaultValue)
    {
        return PropertySupport.getString (this, name, defaultValue);
    }

    public void setBoolean (String name, boolean value)
    {
        setProperty (name, new Boolean (value));
    }
    
    public void setInteger (String name, int value)
    {
        setProperty (name, new Integer (value));
    }

    public void setString (String name, String value)
    {
        setProperty (name, value);
    }

	public Object getProperty (String name)
	{
		Assert.isNotNull (this, "getProperty", "name", name);
		
		return fProperties.get (name);
	}

	public void setProperty(String name, Object value)
	{
		Assert.isNotNull (this, "getProperty", "name", name);
		
		fProperties.put (name, value);
	}

}
