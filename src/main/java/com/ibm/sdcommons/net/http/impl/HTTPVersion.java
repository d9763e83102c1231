package com.ibm.sdcommons.net.http.impl;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** A class which encapsulates a HTTP message version. 
  **/

public class HTTPVersion implements Serializable, Cloneable, Comparable
{
  /**
   * The COPYRIGHT statement.
   **/

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** OSGi/Commons-Logging Debug object **/

  private static final Log Debug = LogFactory.getLog(HTTPVersion.class);

  /** A version object indicating the 1.0 HTTP version level. **/

  public static final HTTPVersion HTTP_1_0 = new HTTPVersion(
    "HTTP", 1, 0
  );

  /** A version object indicating the 1.1 HTTP version level. **/

  public static final HTTPVersion HTTP_1_1 = new HTTPVersion(
    "HTTP", 1, 1
  );

  /** A member variable to store the scheme of this HTTP version object **/

  private String fScheme;

  /** A member variable to store the major version number of this 
    * HTTP version object. **/

  private int fMajor;

  /** A member variable to store the minor version number of this 
    * HTTP version object. **/

  private int fMinor;

  /** A constructor with arguments. 
    *
    * @param scheme The scheme of this version object.
    * @param major The major version of this version object.
    * @param minor The minor version of this version object.
    **/

  public HTTPVersion(String scheme, int major, int minor) 
  {
    // scheme must be non-null, because equals, hashCode and compareTo dereference it without a
    // check.
    fScheme = scheme;
    fMajor = major;
    fMinor = minor;
  }

  /** A constructor with arguments. 
    *
    * @param major The major version of this version object.
    * @param minor The minor version of this version object.
    **/

  public HTTPVersion(int major, int minor) 
  {
    this("HTTP", major, minor);
  }

  /** Compare the current HTTP version object for equality with the specified
    * HTTP version object. Two HTTP version objects are equal if the
    * scheme (ignoring case), major and minor versions are identical. 
    *
    * @param obj The object to determine equality against.
    * @return Returns true if the two objects are identical according to 
    * equals() operator.
    **/

  @Override
  public boolean equals(Object obj) 
  {
    boolean retval = false;

    if (obj instanceof HTTPVersion) 
    {
      HTTPVersion o = (HTTPVersion)obj;
      // The scheme is compared ignoring case, so "http" 1.1 equals "HTTP" 1.1.
      retval = fScheme.equalsIgnoreCase(o.fScheme)
            && fMajor == o.fMajor
            && fMinor == o.fMinor;

    }    

    return retval;
  }  

  /** Get the hashcode for this HTTP version object. 
    *
    * @return The hashcode for the current HTTP version object.
    **/

  @Override
  public int hashCode() 
  {
    // Major and minor are summed, so HTTP/1.1 and HTTP/2.0 share a hash code. equals still tells
    // them apart.
    int schemeHash = 0;
    for (int i = 0; i < fScheme.length(); i++)
    {
      schemeHash = 31 * schemeHash + Character.toLowerCase(Character.toUpperCase(fScheme.charAt(i)));
    }
    return schemeHash + fMajor + fMinor;
  }

  /** Get this HTTP version object as a printable string value. 
    *
    * @return A string representation of this HTTP version.
    **/

  @Override
  public String toString() 
  {
    StringBuffer sb = new StringBuffer();

    // Prefixed with Object's class-name@hash text. HTTP_1_1, for example, ends in "[ HTTPVersion [
    // HTTP/1.1 ] ]".
    sb.append(super.toString());

    sb.append("[ ");
    sb.append("HTTPVersion [ ");

    sb.append(getScheme());

    sb.append('/');
    sb.append(getMajor());

    sb.append('.');    
    sb.append(getMinor());

    sb.append(" ] ");

    sb.append("]");

    return sb.toString();
  }

  /** Compare two HTTP version objects. Note: if the schemes differ
    * (ignoring case), the result is always -1; otherwise the result 
    * is based on the version major and minor values.
    *
    * @param obj The HTTP version object to compare.
    * @exception ClassCastException Thrown if the object is not of type
    * HTTPVersion.
    * @return Returns: <0 if this object is less than <code>obj</code>,
    * 0 if this object is equal to <code>obj</code>, and >0 if this 
    * object is greater than <code>obj</code>.
    **/

  @Override
  public int compareTo(Object obj) throws ClassCastException
  {
    // A non-HTTPVersion argument throws ClassCastException here. null throws NullPointerException
    // on the scheme read below.
    HTTPVersion vers = (HTTPVersion) obj;
    int result = -1;

    // Differing schemes give -1 in both directions, so such versions never compare as equal or
    // greater.
    if (fScheme.equalsIgnoreCase(vers.fScheme) == true)
    {
      // Major decides first, so HTTP/2.0 is greater than HTTP/1.9. Minor only breaks ties: 1.0
      // against 1.1 gives -1.
      if (fMajor == vers.fMajor)
      {
        if (fMinor < vers.fMinor)
        {
          result = -1;
        }
        else if (fMinor > vers.fMinor)
        {
          result = 1;
        }
        else
        {
          result = 0;
        }
      }
      else if (fMajor < vers.fMajor)
      {
        result = -1;
      }
      else if (fMajor > vers.fMajor)
      {
        result = 1;
      }
    }

    return result;
  }  

  /** Get the scheme label of this HTTP version object. 
    *
    * @return The scheme label of the current HTTP version object. 
    **/

  public String getScheme() 
  {
    return fScheme;
  }

  /** Get the major version of this HTTP version object. 
    *
    * @return The major version of the current HTTP version object. 
    **/

  public int getMajor() 
  {
    return fMajor;
  }

  /** Get the minor version of this HTTP version object. 
    *
    * @return The minor version of the current HTTP version object. 
    **/

  public int getMinor() 
  {
    return fMinor;
  }
}

// End-of-File
