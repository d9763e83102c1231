/*
 * Narrows the class-loader resolver to DTDs: only system identifiers ending in .dtd, in any letter
 * case, are resolved, and each is mapped to a resource with the same file name under one fixed
 * package directory, wherever the identifier originally pointed.
 */
package com.ibm.websphere.personalization.xml;

import java.io.File;
import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DTDClassLoaderEntityResolver
  extends ClassLoaderEntityResolver
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";

  private static final String DTD_RESOURCE_HOME = "com/ibm/websphere/personalization/xml/dtd/";
  private static final String DTD_EXTENSION = ".dtd";

  public DTDClassLoaderEntityResolver() {
    super();
  }
  public DTDClassLoaderEntityResolver(ClassLoader cl) {
    super(cl);
  }

  public InputSource resolveEntity(String _publicId, String _systemId)
    throws SAXException, IOException
  {
    if (_systemId != null && _systemId.toLowerCase().endsWith(DTD_EXTENSION)) {
      // For example, a system id of file:/tmp/schemas/Rules.DTD becomes
      // com/ibm/websphere/personalization/xml/dtd/Rules.DTD, because File.getName drops everything
      // up to the last separator and the name keeps its case.
      String dtdResource = new StringBuffer()
        .append(DTD_RESOURCE_HOME)
        .append(new File(_systemId).getName())
        .toString();
      return super.resolveEntity(null, dtdResource);
    }
    // Any entity that is not a DTD gets null, so the parser resolves it itself.
    return null;
  }
}
