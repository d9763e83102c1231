/*
 * Xerces DOM parser that runs each parse with the user.dir system property temporarily set to a
 * path given at construction, so relative locations the parser resolves against user.dir point
 * into that directory instead of the process's working directory. Both parse overloads use the
 * same sequence: save the property, set it, parse, then restore it.
 */
package com.ibm.websphere.personalization.xml;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PznDOMParser extends DOMParser {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Example Corp.";

  private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
  String defaultEntityResolvePath = null;
  public PznDOMParser(String path) {
    super();
    defaultEntityResolvePath = path;
  }
  public void parse(InputSource source) throws SAXException, IOException {
    // Because user.dir belongs to the whole JVM, this lock on the class object serializes parses
    // across every instance, so that two parses never overlap their changes to the property.
    synchronized (PznDOMParser.class) {
    String s = System.getProperty("user.dir");
    // A null or empty path leaves user.dir unchanged, so the parse uses the current working
    // directory.
    if ((defaultEntityResolvePath != null) && (defaultEntityResolvePath.length() > 0)) {
      System.setProperty("user.dir", defaultEntityResolvePath);
    }
    try {
      super.parse(source);
    } finally {
      // Restoring in finally puts the saved value back even when parsing throws.
      System.setProperty("user.dir", s);
    }
    }
  }
  public void parse(String systemId) throws SAXException, IOException {
    synchronized (PznDOMParser.class) {
    String s = System.getProperty("user.dir");
    // Same null or empty check as the InputSource overload; the system identifier itself is passed
    // through to Xerces unchanged.
    if ((defaultEntityResolvePath != null) && (defaultEntityResolvePath.length() > 0)) {
      System.setProperty("user.dir", defaultEntityResolvePath);
    }
    try {
      super.parse(systemId);
    } finally {
      System.setProperty("user.dir", s);
    }
    }
  }
}
