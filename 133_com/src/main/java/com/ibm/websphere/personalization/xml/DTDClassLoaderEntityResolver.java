/*
 * Narrows the class-loader resolver to DTDs. Any system ID ending in .dtd, in any letter case, is
 * mapped to a resource of the same file name under one fixed package folder, and every other
 * entity is left to the parser.
 */
package com.ibm.websphere.personalization.xml;

import java.io.File;
import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DTDClassLoaderEntityResolver extends ClassLoaderEntityResolver {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String DTD_RESOURCE_HOME = "com/ibm/websphere/personalization/xml/dtd/";
  private static final String DTD_EXTENSION = ".dtd";

  /**
   * Constructor for DTDClassLoaderEntityResolver.
   */
  public DTDClassLoaderEntityResolver() {
    super();
  }

  /**
   * Constructor for DTDClassLoaderEntityResolver.
   * @param pCL class loader used to look up the DTD resources
   */
  public DTDClassLoaderEntityResolver(ClassLoader pCL) {
    super(pCL);
  }

  /* 
   * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
   */
  public InputSource resolveEntity(String publicID, String systemID) throws SAXException, IOException
  {
    if( systemID != null && systemID.toLowerCase().endsWith(DTD_EXTENSION)){
        // Only the last path segment is kept, so "schemas/rules.dtd" becomes
        // "com/ibm/websphere/personalization/xml/dtd/rules.dtd".
        String systemIDpath = new StringBuffer( DTD_RESOURCE_HOME ).append(new File(systemID).getName()).toString();
        // The public ID is dropped because the parent lookup ignores it.
        return super.resolveEntity(null, systemIDpath);
    }
    return null;
  }

}
