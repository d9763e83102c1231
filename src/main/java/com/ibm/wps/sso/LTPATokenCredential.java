package com.ibm.wps.sso;

import com.ibm.ws.security.util.Base64Coder;

/*****************************************************************************
 * Class to manage a credential that contains LTPA token information
 */

public class LTPATokenCredential 
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";
    
  // Member variables...
  private byte[] rawBytes  = null;
  private String tokenString  = null;

  /**
   *  Creates an instance of an object for obtaining and managing
   *    a credential that contains LTPA token information.
   *  @param _token  A token.
   */
  public LTPATokenCredential( byte[] _token ) throws javax.security.auth.login.LoginException
  {
    this.rawBytes = _token;
    byte[] b64TokenBytes = Base64Coder.base64Encode(rawBytes);
	try
	{
		this.tokenString = new String(b64TokenBytes, "UTF8");  
	}
	catch(java.io.UnsupportedEncodingException uee)
	{
		throw new javax.security.auth.login.FailedLoginException("UTF8 encoding is not supported, how?");	
	}
  }


  public byte[] getRawBytes()
  {
    return this.rawBytes;
  }

  public String getTokenString()
  {
    return this.tokenString;
  }
}
