package com.ibm.websphere.personalization.servlet.xml;

import com.ibm.wps.secure.coding.XMLParsingHelper;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Abstract Parser that provides functionality for the modeling of the logging
 * of status that can occur during parsing (whether due to syntax, validation,
 * schema or otherwise)
 */
public abstract class AbstractParser  extends DefaultHandler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
             "5724-E76 and 5724-E77, " +
             "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   public static final String TRUE    = "true";
   public static final String FALSE   = "false";

   public static final String PLUGIN = "plugin";
   public static final String PLUGIN_ID = "id";
   public static final String PLUGIN_NAME = "name";
   public static final String PLUGIN_VENDOR = "vendor-name";
   public static final String PLUGIN_PROVIDER = "provider-name";
   public static final String PLUGIN_VERSION = "version";
   public static final String PLUGIN_CLASS = "class";

   private XmlObjectFactory _factory;

   protected String             locationName       = null;
   protected boolean            compatibilityMode;
   protected Locator            locator            = null;

   /**
    * What do I need to know to parse the XML?
    *
    * @param factory   The XmlObjectFactory for this AbstractParser
    */
   public AbstractParser(XmlObjectFactory factory)
   {
      _factory = factory;
   }

   /**
    * What to do on error, as per the SAX API
    *
    * @param msg     Human-readable message describing the error
    * @param locator The locator of the error
    */
   public void error(String msg, Locator locator)
   {
      logStatus(msg, locator);
   }

   /**
    * What to do on SAX-style error, as per the SAX API
    *
    * @param exception  The SAX exception
    */
   public void error(SAXParseException exception)
   {
      logStatus(exception);
   }

   /**
    * What to do on fatal error, as per the SAX API
    *
    * @param msg        Human-readable message describing the error
    * @param locator    The locator of the error
    */
   public void fatalError(String msg, Locator locator) throws SAXException
   {
      // The error is logged before it is thrown, so it is recorded even if the caller handles the
      // exception.
      SAXParseException e = new SAXParseException(msg, locator);
      logStatus(msg, locator);
      throw e;
   }

   /**
    * What to do on SAX-style fatal error, as per the SAX API
    *
    * @param e The SAX exception
    */
   public void fatalError(SAXParseException e) throws SAXException
   {
      // Rethrowing stops the parse, whereas error() only logs and lets parsing continue.
      logStatus(e);
      throw e;
   }

   /*
    * Utility routine for collecting errors
    *
    * @param e   The SAX exception
    */
   private void logStatus(SAXParseException e)
   {
      String message = null;
      if (e != null)
      {
         message = e.getMessage();
      }
      // A null exception is still reported, with a null message. The position comes from the
      // locator field, not from the exception.
      getObjectFactory().error(message, null, e, locator);
   }

   /*
    * Utility routine for collecting errors
    *
    * @param message    Human-readable message describing the error
    * @param locator    The locator of the error
    */
   private void logStatus(String message, Locator locator)
   {
      getObjectFactory().error(message, null, null, locator);
   }

   /**
    * Callers pair this with releaseXMLParsing() in a finally block.
    */
   protected SAXParserFactory  acquireXMLParsing() throws SAXNotRecognizedException, SAXNotSupportedException, ParserConfigurationException
   {
      SAXParserFactory saxFactory = XMLParsingHelper.getSafeSAXParserFactory();
      return saxFactory;
   }

   /**
    * This does nothing here, but it is still called after every parse.
    */
   protected void releaseXMLParsing()
   {
   }

   /**
    * What to do on ignorable whitespace events, as per the SAX API
    *
    * @param chars   The character array of the event
    * @param start   Index at which to start reading in the array
    * @param length  Number of characters to read
    */
   public void ignoreableWhitespace(char[] chars, int start, int length)
   {
      // do nothing
   }

   /**
    * What to do on non-fatal warnings, as per the SAX API
    *
    * @param msg     Human-readable message describing the error
    * @param locator The locator of the warning
    */
   public void warning(String msg, Locator locator)
   {
      // Warnings are suppressed in compatibility mode. Errors and fatal errors are always
      // reported.
      if (!compatibilityMode )
         logStatus(msg, locator);
   }

   /*
    * What to do on non-fatal warnings, as per the SAX API
    *
    * @param e The SAX exception
    */
   public void warning(SAXParseException e)
   {
      if (!compatibilityMode )
         logStatus (e);
   }

   /**
    * What to do on receiving a document locator, as per the SAX API
    *
    * @param locator The locator of the document
    */
   public void setDocumentLocator(Locator locator)
   {
      this.locator = locator;
   }

   protected void log(String message)
   {
   }

   /**
    * Do we have an internal parsing problem
    * Helper method to the setting of compatibility mode
    *
    * @param msg    The format string of the message
    * @param arg    The arguments for the format string
    */
   protected void internalError(String msg, Object[] arg)
   {
      // Internal problems are reported as warnings, not errors, and are dropped entirely in
      // compatibility mode.
      if (compatibilityMode)
         return;

      getObjectFactory().warn(msg, arg, null, locator);
   }

   /**
    * Takes a comma dilemited string of something and turns it into an
    * array
    *
    * @param s   the string to use
    *
    * @return the array
    */
   protected static String[] getArrayFromList(String s)
   {
      // A null or blank input returns null rather than an empty array. For example, " a, ,b "
      // gives {"a","b"}, and ",," gives null.
      if (s == null || s.trim().length() == 0)
         return null;

      Vector vector = new Vector();

      StringTokenizer tokenizer = new StringTokenizer(s, ",");

      while (tokenizer.hasMoreTokens())
      {
         String name = tokenizer.nextToken().trim();

         if (name.length() != 0)
            vector.addElement(name);
      }

      return (vector.isEmpty()) ? null : (String[])vector.toArray(new String[0]);
   }

   // Miniature replacement for String.replace
   protected static String replace(String s, String sub, String sub2)
   {
      String  safe  = s;
      int     subL = sub.length();
      int     sub2L = sub2.length();

      // The search resumes after the inserted text, so a replacement that contains sub is not
      // rescanned. For example, replace("a.b", ".", "..") returns "a..b" and stops.
      int idx = safe.indexOf(sub);

      while (idx != -1)
      {
          safe = safe.substring(0,idx) + sub2 + safe.substring(idx+subL);
          idx = safe.indexOf(sub,idx+sub2L);
      }

      return(safe);
   }

   /**
    * Access the XMLObjectFactory
    *
    * @return the XmlObjectFactory
    */
   protected XmlObjectFactory getObjectFactory()
   {
      return _factory;
   }
}
