/*
 * Holds one parsed chunk header from chunked transfer coding: the declared byte size and any
 * chunk-extension name/value pairs. ChunkedTransferCodec.parseChunkInfo builds it and sets the
 * extensions, and ChunkedInputStream reads the size to know how many body bytes belong to the
 * chunk before the next header.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ChunkInfo implements Serializable, Cloneable {
	// ==> Instance variables <=============================================================
	
	private int fSize;
	/**
	 * Extension name to value, kept in a TreeMap with case-insensitive ordering, so
	 * getExtension("Foo") finds a value set under "foo", and setting the same name in another case
	 * replaces the earlier entry.
	 */
	private Map fAttributes;
		
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug = LogFactory.getLog(ChunkInfo.class);
	
	// ==> Constructor <=====================================================================
	
	public ChunkInfo(int size)
	{
		fSize =size;
		fAttributes = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	}
	
	protected ChunkInfo(ChunkInfo chunkInfo)
	{
		this.fSize =chunkInfo.fSize;
		// Passing the map as a SortedMap makes the new TreeMap keep the case-insensitive
		// comparator; the name and value strings themselves are shared with the source.
		this.fAttributes = new TreeMap((SortedMap)chunkInfo.fAttributes);
	}

	/**
	 * Get a duplicate of this object
	 */
	public Object clone()
	{
		return new ChunkInfo(this);
	}

	/**
	 * Returns a string representation of this Object.
	 * @return a string representation of this Object.
	 */
	public String toString()
	{
		StringBuffer buff =new StringBuffer();
		buff.append(super.toString());
		buff.append("[ ChunkInfo [ ");
		
		buff.append("<size> = ");
		buff.append(this.getSize());
		
		buff.append(", <chunk-extensions> [ ");
		// Each extension is followed by ", ", so size 5 with one extension a=b prints "[ ChunkInfo
		// [ <size> = 5, <chunk-extensions> [ a=b,  ] ] ]" after the Object prefix.
		for (Iterator it =fAttributes.keySet().iterator(); it.hasNext();)
		{
			String name =(String)it.next();
			String value =(String)fAttributes.get(name);
			buff.append(name);
			buff.append('='); 
			buff.append(value);
			buff.append(", "); 
		}
		buff.append(" ]");
		
		buff.append(" ] ]");
		return buff.toString();
	}
	
	// ==> Public methods <=================================================================
	
	public int getSize()
	{
		return fSize;
	}
	
	public String getExtension(String name)
	{
		return (String)fAttributes.get(name);
	}
	
	public String[] getExtensions()
	{
		Set keySet =fAttributes.keySet();
		// Names come back in case-insensitive sorted order; the array is empty when the chunk had
		// no extensions.
		return (String[])keySet.toArray(new String[keySet.size()]);
	}
	
	public void setExtension(String name, String value)
	{
		fAttributes.put(name, value);
	}

} // ChunkInfo
