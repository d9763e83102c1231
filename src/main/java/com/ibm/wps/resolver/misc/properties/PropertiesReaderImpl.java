/*
 * Reads properties XML from a wrapped SAX parser: this reader becomes the parent XMLReader's
 * content handler and lets the inherited PropertiesXmlParserImpl logic dispatch empty-namespace
 * element events to the properties handler. parse must be called on this object, not on the
 * parent, because only here is this reader installed as handler. When log level 111 is enabled,
 * every event first passes through a LoggingContentHandler.
 */
package com.ibm.wps.resolver.misc.properties;

import com.ibm.portal.resolver.misc.properties.PropertiesXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingContentHandler;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PropertiesReaderImpl
extends PropertiesXmlParserImpl
implements PropertiesXMLReader
         , Constants
{
  //==========================================================================
  // Static Fields
  //==========================================================================
  ///////////////////////////////////////////////////////////////////////////
  public static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
    + "5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
  ///////////////////////////////////////////////////////////////////////////
  protected final static Logger LOGGER  = 
      LogManager.getLogManager().getLogger(PropertiesReaderImpl.class);
  
  ///////////////////////////////////////////////////////////////////////////
  protected final static int LOG_LEVEL = 111;
  
  //==========================================================================
  // Constructors
  //==========================================================================
  public PropertiesReaderImpl(XMLReader _parent)
  { setParent(_parent);
  }
  
  //==========================================================================
  // XmlReader API
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void parse(InputSource in)
    throws SAXException, IOException
  {
    final XMLReader parent = getParent();
    
    // Set on each parse call, replacing whatever handler the parent had; this object is itself the
    // content handler, so parent events reach the inherited startElement and endElement.
    parent.setContentHandler(getLoggingProxy(this));
    
    parent.parse(in);
  }
    
  //==========================================================================
  // Protected Methods
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  protected ContentHandler getLoggingProxy(final ContentHandler _delegate)
  {
    final ContentHandler rc;
    
    // Checked on every parse, so turning logging on or off takes effect on the next parse without
    // building a new reader.
    if (LOGGER.isLogging(LOG_LEVEL))
    {
      // Logged under the runtime class name, so a subclass logs under its own name.
      ResettableContentHandler logger = new LoggingContentHandler(getClass().getName(),LOG_LEVEL,LOGGER);
      // The wrapper gets this reader as its downstream handler.
      logger.setContentHandler(_delegate);
      
      rc = logger;
    }
    else
    { rc = _delegate;
    }
    
    return rc;
  }
}
