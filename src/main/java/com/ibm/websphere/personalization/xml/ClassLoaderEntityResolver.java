/*
 * Resolves XML external entities by looking up the system identifier as a resource of a class
 * loader, so that referenced files can be read from the classpath; the public identifier is
 * ignored. The no-argument constructor uses the loader that loaded this class.
 */
package com.ibm.websphere.personalization.xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClassLoaderEntityResolver implements EntityResolver {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";

  private ClassLoader cl = null;

  public ClassLoaderEntityResolver() {
    this(ClassLoaderEntityResolver.class.getClassLoader());
  }
  public ClassLoaderEntityResolver(ClassLoader cl) {
    this.cl = cl;
  }
  public InputSource resolveEntity(String _publicId, String _systemId)
    throws SAXException, IOException
  {
    if (_systemId != null) {
      InputStream in = null;
      try {
        in = cl.getResourceAsStream(_systemId);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
      // If the resource is missing or the lookup threw, the stream stays null and null is
      // returned, which tells the SAX parser to resolve the system identifier by its own means.
      if (in != null) {
        return new InputSource(in);
      }
    }
    return null;

  }
}
