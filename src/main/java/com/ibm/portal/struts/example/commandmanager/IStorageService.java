/*
 * Contract for a store that gets, sets and removes objects by string key.
 */
package com.ibm.portal.struts.example.commandmanager;

public interface IStorageService {
	public Object getAttribute( String key );
	public void setAttribute( String key, Object attribute );
	public void removeAttribute( String key );
}
