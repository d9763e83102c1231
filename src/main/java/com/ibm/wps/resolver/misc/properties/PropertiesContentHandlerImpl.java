/*
 * Turns properties-specific calls into plain SAX element events in the empty namespace:
 * startProperties, startEntry and startComment and their end counterparts each emit one
 * startElement or endElement through the ResettableContentHandlerAdapter superclass. Attributes
 * for properties and entry are assembled in one reused buffer that copies the caller's attributes
 * and then adds version or key. Feature and property queries are forwarded to an
 * XMLPropertyProvider, taken from the constructor's parent or else from the handler installed
 * later, and startDocument uses that provider to find a lexical handler and declare the properties
 * DTD.
 */
package com.ibm.wps.resolver.misc.properties;

import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLPropertyProvider;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xmlparser.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.ext.LexicalHandler;

public class PropertiesContentHandlerImpl
  extends ResettableContentHandlerAdapter
  implements PropertiesContentHandler
           , Constants
{
  //==========================================================================
  // PRIVATE AND PROTECTED FINAL MEMBERS
  //==========================================================================
  ///////////////////////////////////////////////////////////////////////////
  public static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
    + "5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
  ///////////////////////////////////////////////////////////////////////////
  protected final static Logger LOGGER  = 
      LogManager.getLogManager().getLogger(PropertiesContentHandlerImpl.class);
  
  ///////////////////////////////////////////////////////////////////////////
  protected final static int LOG_LEVEL = 111;
        
  ///////////////////////////////////////////////////////////////////////////
  private final SaxAttributes attrBuffer;
  /**
   * Provider fixed at construction when the parent implements XMLPropertyProvider;
   * setContentHandler always prefers it over the newly installed handler.
   */
  private final XMLPropertyProvider parentPropertiesProvider;
  
  /**
   * Provider actually used by the four feature and property methods; when null, getFeature returns
   * false, getProperty returns null and both setters do nothing.
   */
  private XMLPropertyProvider propertiesProvider;
    
  //==========================================================================
  // PUBLIC CONSTRUCTOR
  //==========================================================================
  public PropertiesContentHandlerImpl(ResettableContentHandler _parent)
  { super(_parent);
  
    // One buffer is cleared and refilled by every startEntry and startProperties call, so the
    // Attributes object handed to startElement is the same instance each time and its contents
    // change on the next such call.
    attrBuffer = new SaxAttributes();
    
    if (_parent instanceof XMLPropertyProvider)
    { parentPropertiesProvider = (XMLPropertyProvider)_parent;
    }
    else
    { parentPropertiesProvider = null;
    }
    
    propertiesProvider = parentPropertiesProvider;
  }
  
  //==========================================================================
  // PUBLIC INTERFACE METHODS
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void endComment()
    throws SAXException
  { endElement("",PROPERTIES_COMMENT_QNAME,PROPERTIES_COMMENT_LOCAL);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void endEntry()
    throws SAXException
  { endElement("",PROPERTIES_ENTRY_QNAME,PROPERTIES_ENTRY_LOCAL);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void endProperties()
    throws SAXException
  { endElement("",PROPERTIES_PROPERTIES_QNAME,PROPERTIES_PROPERTIES_LOCAL);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void startComment(Attributes atts)
    throws SAXException
  { startElement("",PROPERTIES_COMMENT_QNAME,PROPERTIES_COMMENT_LOCAL,atts);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void startEntry(String key,Attributes atts)
    throws SAXException
  { attrBuffer.clear();
    
    // atts must be non-null (the no-argument variants pass an empty set); caller attributes are
    // copied first and key appended last, e.g. startEntry("k", atts) with one attribute lang=en
    // gives an entry carrying lang=en and key=k.
    if (atts.getLength() > 0)
    { attrBuffer.setAttributes(atts);
    }
    
    attrBuffer.addAttribute(PROPERTIES_ATTR_KEY,key);
    
    startElement("",PROPERTIES_ENTRY_QNAME,PROPERTIES_ENTRY_LOCAL,attrBuffer);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void startProperties(final String version,Attributes atts)
    throws SAXException
  { attrBuffer.clear();
    
    if (atts.getLength() > 0)
    { attrBuffer.setAttributes(atts);
    }
    
    // An explicit version is written as given; null falls back to PROPERTIES_VALUE_VERSION, so
    // startProperties(null, empty) yields version 1.0.
    if (version != null)
    { 
      attrBuffer.addAttribute(PROPERTIES_ATTR_VERSION,version);
    }
    else
    { attrBuffer.addAttribute(PROPERTIES_ATTR_VERSION,PROPERTIES_VALUE_VERSION);
    }
    
    startElement("",PROPERTIES_PROPERTIES_QNAME,PROPERTIES_PROPERTIES_LOCAL,attrBuffer);
  }

  //==========================================================================
  // PUBLIC XML PROPERTY PROVIDER INTERFACE METHODS
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public boolean getFeature(String name)
    throws SAXNotRecognizedException,SAXNotSupportedException
  { final boolean rc;
  
    // With no provider every feature reads as off.
    if (propertiesProvider != null)
    { rc=propertiesProvider.getFeature(name);
    }
    else
    { rc=false;
    }
    
    return(rc);
  }

  //////////////////////////////////////////////////////////////////////////
  public Object getProperty(String name)
    throws SAXNotRecognizedException,SAXNotSupportedException
  { final Object rc;
  
    if (propertiesProvider != null)
    { rc = propertiesProvider.getProperty(name);
    }
    else
    { rc = null;
    }
    
    return(rc);
  }

  //////////////////////////////////////////////////////////////////////////
  public void setFeature(String name,boolean value)
    throws SAXNotRecognizedException, SAXNotSupportedException
  { if (propertiesProvider != null)
    { propertiesProvider.setFeature(name,value);
    }
  }

  //////////////////////////////////////////////////////////////////////////
  public void setProperty(String name,Object value)
    throws SAXNotRecognizedException, SAXNotSupportedException
  { if (propertiesProvider != null)
    { propertiesProvider.setProperty(name,value);
    }
  }

  //==========================================================================
  // PUBLIC INTERFACE METHOD OVERRIDES
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void startDocument()
    throws SAXException
  { super.startDocument();
  
    // Goes through getProperty, so with no provider the result is null and no DTD is declared; the
    // standard SAX lexical-handler property is the only route this class has to a LexicalHandler.
    LexicalHandler lexical = (LexicalHandler)getProperty("http://xml.org/sax/properties/lexical-handler");

    if (lexical != null)
    { // Declare the properties DTD
      // Root name properties, no public identifier and the properties DTD as system identifier;
      // endDTD follows at once because no declarations are reported between the two calls.
      lexical.startDTD(PROPERTIES_PROPERTIES_QNAME,null,PROPERTIES_DTD);
      
      lexical.endDTD();
    }
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void setContentHandler(ContentHandler parent)
  { super.setContentHandler(parent);
  
    // Reset on every call so a provider taken from an earlier handler is not kept; the
    // constructor's provider, when present, wins over the new handler.
    propertiesProvider = parentPropertiesProvider;
    
    if (propertiesProvider == null)
    { 
      // Without either provider the handler still passes events on but loses feature and property
      // forwarding, so only a log message with id 102 is written and propertiesProvider stays
      // null.
      if (parent instanceof XMLPropertyProvider)
      { propertiesProvider = (XMLPropertyProvider)parent;
      }
      else
      { LOGGER.text
               ( 102
               , "setContentHandler(handler)"
               , "Consider to implement the interface [{0}] on the content handler class [{1}]."
               , new Object[] {XMLPropertyProvider.class, parent.getClass()}
               );
      }
    }
  }
}
