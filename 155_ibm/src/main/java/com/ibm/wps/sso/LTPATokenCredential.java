package com.ibm.wps.sso;

import com.ibm.wps.security.Base64Coder;

import java.io.UnsupportedEncodingException;

import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class LTPATokenCredential
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * This is the raw bytes that the LTPA token is represented by.
	 */
	private byte[] rawBytes = null;
	private String tokenString = null;
	
	/**
	 * This constructor takes in the raw bytes representing this credential
	 * and keeps their Base64 encoded form as the token string.
	 * @param rawBytes	These are the raw bytes that make up this
	 *			credential. At runtime, this is represented by
	 *			a byte array returned from the {@link #getRawBytes()} method.
	 */
	public LTPATokenCredential(byte[] rawBytes) throws LoginException
	{
		this.rawBytes = rawBytes;
		rawBytes = Base64Coder.base64Encode(rawBytes);
		try
		{
			tokenString = new String(rawBytes, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new FailedLoginException("UTF8 encoding is not supported, how?");
		}
		
	}
	
	public byte[] getRawBytes()
	{
		return rawBytes;
	}
		
	public String getTokenString()
	{
		return tokenString;
	}

}
