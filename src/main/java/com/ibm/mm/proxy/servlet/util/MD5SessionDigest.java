package com.ibm.mm.proxy.servlet.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * MD5 over the user name and session id of a request, in hex. It is cached as a request attribute,
 * so every instance built for one request holds the same value.
 */
public class MD5SessionDigest
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, , " +
                                            "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";

  private static final String   LOG_CLASS   = MD5SessionDigest.class.getName();
  private static final Level    LOG_LEVEL   = Level.FINER;
  private static final Logger   LOGGER      = Logger.getLogger(LOG_CLASS);
  private static final String   DIGEST_CACHE_KEY = LOG_CLASS;
  
  /*
   *  ======================================================================
   *  Instance variables and members.
   *  ----------------------------------------------------------------------
   */
  /**
   * The MD5 digest. toString method returns a HEX representation.
   */
  protected final String digest;
  

  /*
   *  ======================================================================
   *  Constructors
   *  ----------------------------------------------------------------------
   */
  /**
   * Instantiates a new MD5SessionDigest object.
   * 
   */
  public MD5SessionDigest(HttpServletRequest aRequest)
  {
    final boolean isLoggerFinest = LOGGER.isLoggable(LOG_LEVEL);
    if (isLoggerFinest)
    {
      LOGGER.entering(LOG_CLASS, "MD5SessionDigest(aRequest)", new Object[] { aRequest });
    }

    /*
     * Calculate and cache digest.
     */
    assert aRequest != null;
    
    // The attribute key is this class's name; any other code that sets that attribute decides the
    // digest.
    String cachedDigest = (String) aRequest.getAttribute(DIGEST_CACHE_KEY);
    if (cachedDigest != null)
    {
      digest = cachedDigest;
    }
    else
    {
      // With no principal and no session the input is empty, so all such requests share one
      // digest.
      StringBuilder input = new StringBuilder();
      
      // get the username out of the request
      Principal p = aRequest.getUserPrincipal();
      if (p != null)
      {
        if (isLoggerFinest)
          LOGGER.log(LOG_LEVEL, "Username is {0}", p.getName());
  
        // The name and the session id are concatenated with no separator.
        input.append(p.getName());
      }

      // concatenate the session id if a session is available
      HttpSession session = aRequest.getSession(false);
      if (session != null)
        input.append(session.getId());

      MessageDigest md = null;
      try
      {
        md = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException e)
      {
        LOGGER.log(Level.WARNING, "NoSuchAlgorithException occured for MD5.", e);
      }

      // getBytes uses the platform default charset, so a non-ASCII user name can hash differently
      // under another default charset.
      md.update(input.toString().getBytes());

      digest = toHex(md.digest());
      
      // Cache digest as attribute on request for later calls within the same 
      // Servlet request.
      aRequest.setAttribute(DIGEST_CACHE_KEY, digest);
    }
    
    if (isLoggerFinest)
    {
      LOGGER.exiting(LOG_CLASS, "MD5SessionDigest(aRequest)");
    }
  }

  /*
   *  ======================================================================
   *  Overwriting methods from Object
   *  ----------------------------------------------------------------------
   */
  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return digest;
  }

  /**
   * @param aObject
   * @return true if this instance is equal to the specified object, false otherwise
   * @see java.lang.Object#equals()
   */
  public boolean equals(Object aObject)
  {
    boolean result = false;

    // Equality depends only on the digest string.
    if (aObject instanceof MD5SessionDigest)
    {
      result = digest.equals(((MD5SessionDigest) aObject).digest);
    }
    else
    {
      result = false;
    }

    return result;
  }

  /**
   * @return the hash code of the digest
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    return digest.hashCode();
  }

  /*
   *  ======================================================================
   *  Helper methods.
   *  ----------------------------------------------------------------------
   */
  private String toHex(byte bs[])
  {
    StringBuffer sb = new StringBuffer();

    for (byte b : bs)
    {
      // 0xFF & b stops sign extension: byte -1 gives "ff", not "ffffffff". Bytes below 0x10 get
      // a leading zero, so the result always has 32 characters.
      if ((0xFF & b) < 0x10)
        sb.append('0');
      sb.append(Integer.toHexString(0xFF & b));
    }

    return sb.toString();
  }

}
