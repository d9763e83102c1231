/*
 * Holds a page's named parameters as a DependantMap and rejects null names and values on write.
 * Names are listed through getCleanedSelectors. Equality skips any entry whose value on either
 * side is a large-parameter placeholder and compares byte arrays by content.
 */
package com.ibm.wps.datastore.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ParameterMap extends DependantMap
{

	/**
	 * Copyright header.
	 */
	private static final String copyright = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and "
		+ "5655-M44, (C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Acme Corp.";

	public Enumeration getParameterNames()
	{
		// The names come from getCleanedSelectors rather than straight from the key set.
		return Collections.enumeration(getCleanedSelectors());
	}
	
	public void setParameter( String name, Object value )
	{
	    // Both checks run before put, so setParameter never stores a null name or value.
	    if( name == null ) {
	        throw new NullPointerException( "Name must not be null!" );
	    }
	    if( value == null ) {
	        throw new NullPointerException( "Value must not be null!" );
	    }
		put(name,value);
	}
	
	public Object getParameterValue( String name )
	{
		return get(name);
	}
	
	public void removeParameter( String name)
	{
		remove(name);
	}
	
	public void removeParameters()
	{
		clear();
	}

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object object )
    {
        if( object == null )
            {return false;}
        if( !( object instanceof ParameterMap ) ) {
            return false;
        }
        
        HashMap that = (HashMap)object;

        // The key sets must match exactly before any value is compared.
        if( !this.keySet().equals( that.keySet() ) ) {
            return false;
        }

        for( Iterator it = this.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            
            Object thisValue = entry.getValue();
            // An entry whose value is a placeholder on either side counts as equal, whatever the
            // other side holds.
            if (LargeParameterMapping.isPlaceholder(thisValue))
            	{continue;}
            Object thatValue = that.get( entry.getKey() );
            if (LargeParameterMapping.isPlaceholder(thatValue))
            	{continue;}
            
            // Byte arrays are compared element by element, because equals on an array only checks
            // identity; every other value uses its own equals.
            if( (thisValue instanceof byte[]) && (thatValue instanceof byte[]) ) {
                if( !Arrays.equals( (byte[])thisValue, (byte[])thatValue ) ) {
                    return false;
                }
            } else {
                if( !thisValue.equals( thatValue ) ) {
                    return false;
                }
            }
        }

        return true;
    }
}
