package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

/**
 * This interface defines a method to obtain
 * a key for a value.<br>
 * 
 */
public interface KeyMapper
{
	/**
	 * Gets a key for a value.
	 * If the key manager returns <code>null</code> the key generating procedure
	 * has been invalidated or has been rejected.
	 * @param aValue Object containing the value part.
	 * @param anId the portlet ID the value belongs to.
	 * @return A key for a value or <code>null</code> if the key cannot be determined.
	 * @exception com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException thrown if a key cannot be created.
	 */
	public CharData getKey( CharData aValue, ObjectID anId ) throws CannotCreateKeyException;
}
