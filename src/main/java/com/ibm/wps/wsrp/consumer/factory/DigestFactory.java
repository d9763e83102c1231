/*
 * Hands out one Digest shared by callers, building a DigestImpl on the first call to getDigest and
 * storing it in a static field.
 */
package com.ibm.wps.wsrp.consumer.factory;

import com.ibm.wps.wsrp.consumer.impl.DigestImpl;
import com.ibm.wps.wsrp.consumer.security.Digest;

/**
 * Provides the shared Digest instance, created on first use.
 */
public class DigestFactory {
	// Copyright
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
    
	private static Digest digest = null;
	
	/**
	 * Once the field is set, every call returns that same object, so callers share any state it
	 * holds.
	 */
	public static Digest getDigest()
	{
		if(digest == null)
			digest = new DigestImpl();
    
		return digest;
	}
}
