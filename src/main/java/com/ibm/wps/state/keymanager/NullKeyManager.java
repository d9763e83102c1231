/*
 * Implements KeyManager while storing nothing: reset ignores its group, and getKey and getValue
 * always return null. With this manager, the output filter's handler writes every params buffer
 * inline instead of as a key, and the input filter's handler logs each key as timed out.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.utils.CharData;

/**
 * A null implementation of the <code>KeyManager</code> interface.
 * 
 */
public class NullKeyManager implements KeyManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";

	/**
	 * Shared stateless instance; the protected constructor still allows subclasses.
	 */
	public static final KeyManager SINGLETON = new NullKeyManager();

	/**
	 * The constructor.
	 */
	protected NullKeyManager() {
		super();
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyManager#reset(com.ibm.wps.state.keymanager.Group)
	 */
	public void reset(final Group group) {
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyMapper#getKey(com.ibm.wps.state.utils.CharData,
	 *      com.ibm.portal.ObjectID)
	 */
	public CharData getKey(
			final CharData value,
			final ObjectID identity)
			throws
			CannotCreateKeyException {
		// A null key makes the output filter write the buffered parameters inline.
		return null;
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyMapper#getValue(com.ibm.wps.state.utils.CharData)
	 */
	public CharData getValue(final CharData key) {
		// A null value makes the input filter drop the key element's content.
		return null;
	}
}
