/*
 * Holds one message as a read-only Map.Entry: the key, its string form and its parameter strings,
 * with hashing and equality over key and parameter array as Map.Entry defines them.
 */
package com.ibm.wps.msg;

import com.ibm.portal.msg.Message;

import java.util.Map;

public class MessageImpl<T> implements Message<T>
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final T key;
	
	/**
	 * String form of the key; it takes no part in hashCode or equals.
	 */
	private final String strgKey;
	
	private String[] params;
	
	public MessageImpl(T key, String strgKey, String[] value)
	{
		this.key = key;
		// The caller's array is stored as given, so later changes to it show through getValue.
		this.params = value;
		this.strgKey = strgKey;
	}

	/* (non-Javadoc)
	 * @see java.util.Map.Entry#getKey()
	 */
	public T getKey()
	{
		return key;
	}

	/* (non-Javadoc)
	 * @see java.util.Map.Entry#getValue()
	 */
	public String[] getValue()
	{
		return params;
	}

	/* (non-Javadoc)
	 * @see java.util.Map.Entry#setValue(java.lang.Object)
	 */
	public String[] setValue(String[] value)
	{
		// Entries cannot be changed after construction, so every call fails.
		throw new UnsupportedOperationException();
	}

	@Override
	public int hashCode() {
		Object key = getKey();
		String[] value = getValue();
		// A null key or value adds zero, so a null key with null params hashes to 0.
		return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		
		// Any Map.Entry may compare equal, not only instances of this class.
		if(!(obj instanceof Map.Entry)) {
			return false;
		}
		
		Map.Entry e1 = (Map.Entry)this;
		Map.Entry e2 = (Map.Entry)obj;
		
		Object k1 = e1.getKey();
		Object k2 = e2.getKey();
		Object v1 = e1.getValue();
		Object v2 = e2.getValue();
		
		return (k1 == null ? (e2.getKey() == null) : k1.equals(k2)) &&
			   (v1 == null ? (e2.getValue() == null) : v1.equals(v2));
	}

	/**
	 * Returns a string key associated with the key of this Message.
	 * 
	 * @return the string key
	 */
	public String getStringKey() {
		return strgKey;
	}
}
