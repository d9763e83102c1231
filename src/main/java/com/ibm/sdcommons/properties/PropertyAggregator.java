package com.ibm.sdcommons.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides a configurable set of property providers. Properties will be
 * retrieved from the contained sources, in the order the sources were added. 
 *
 * @see	com.ibm.sdcommons.properties.PropertySource
 * @see	com.ibm.sdcommons.properties.PropertySupport
 *
 */

public class PropertyAggregator
{
	/**
	 * Sources in lookup order, with the first added asked first. Duplicates are allowed. If every
	 * source is removed, every getter returns its default.
	 */
	private List fSources;
	
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		 +"(C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. "
	  	 +"US Government Users Restricted Rights - Use, duplication or disclosure "
	  	 +"restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    private static final Log Debug =
        LogFactory.getLog (PropertyAggregator.class);

    	
	/**
	 * Constructs a property source aggregator.
	 * 
	 * @param	source a property source.
	 */
	public PropertyAggregator (PropertySource source)
	{
        // call superclass
        super ();
        
		// 5 is only an initial capacity, not a limit.
		fSources = new ArrayList (5);
        
        addSource (source);
	}
    
	/**
	 * Add a property source. Properties will be retrieved from the aggregated 
     * property sources in the order they were added.
	 * 
	 * @param	source a property resource.
	 * @return	<code>this</code> aggregator.
	 */
	public PropertyAggregator addSource (PropertySource source)
	{
		fSources.add (source);
        
        return this;
	}
    
	/**
	 * Remove a property source.
	 * 
	 * @param	source a property resource.
	 * @return	<code>this</code> aggregator.
	 */
	public PropertyAggregator removeSource (PropertySource source)
	{
		// Removes only the first element equal to source, as List.remove(Object) does.
		fSources.remove (source);
        
        return this;
	}

	/**
	 * Returns a property object from this set of aggregated property sources. 
	 * 
	 * @param	name the name of a property.
	 * @param	defaultValue the default if no value can be found.
	 * @return	the property object.
	 */
	public Object getObject (String name, Object defaultValue)
	{
		Object 	fObject = null;
        
        // Stops at the first source giving a non-null value, and later sources are not asked. A
        // null value in an earlier source does not hide a later one.
        for (Iterator itr = fSources.iterator (); fObject == null && itr.hasNext(); ) {
        	fObject = ((PropertySource)itr.next ()).getProperty (name);
		}
    
    	return fObject != null ? fObject : defaultValue;
	}

	/**
	 * Returns a property <i>Boolean</i> value from this set of aggregated 
     * property sources. 
	 * 
	 * @param	name the name of a property.
	 * @param	defaultValue the default if no value can be found.
	 * @return	the <i>boolean</i> property.
	 */
	public boolean getBoolean (String name, boolean defaultValue)
	{
		Boolean fBoolean = null;
        
        for (Iterator itr = fSources.iterator (); fBoolean == null && itr.hasNext(); ) {
        	// A value that fails conversion counts as absent, so the search moves on. Any String
        	// converts to a Boolean, though, so a string like "yes" stops the search as false.
        	fBoolean = PropertySupport.getBoolean ((PropertySource)itr.next (), name);
		}
    
    	return fBoolean != null ? fBoolean.booleanValue () : defaultValue;
	}

	/**
	 * Returns a property <i>Integer</i> value from this set of aggregated 
     * property sources. 
	 * 
	 * @param	name the name of a property.
	 * @param	defaultValue the default if no value can be found.
	 * @return	the <i>integer</i> property.
	 */
	public int getInteger (String name, int defaultValue)
	{
		Integer fInteger = null;
        
        for (Iterator itr = fSources.iterator (); fInteger == null && itr.hasNext(); ) {
        	// Example: if source one holds "abc" and source two holds "0x10", "abc" fails to
        	// decode and the result is 16.
        	fInteger = PropertySupport.getInteger ((PropertySource)itr.next (), name);
		}
    
    	return fInteger != null ? fInteger.intValue () : defaultValue;
	}
    
	/**
	 * Returns a property <i>String</i> value from this set of aggregated 
     * property sources. 
	 * 
	 * @param	name the name of a property.
	 * @param	defaultValue the default if no value can be found.
	 * @return	the <i>String</i> property.
	 */
	public String getString (String name, String defaultValue)
	{
		String 	fString = null;
        
        for (Iterator itr = fSources.iterator (); fString == null && itr.hasNext(); ) {
        	// Any non-null value converts through toString, so the first source that defines the
        	// name wins.
        	fString = PropertySupport.getString ((PropertySource)itr.next (), name);
		}
    
    	return fString != null ? fString : defaultValue;
	}
}
