/*
 * Routes SAX element events by namespace: elements with no namespace are passed together with the
 * current PropertiesContentHandler to a per-parser ParserConfig.Instance, while namespaced
 * elements take the XMLReaderBase path. The same handler is also registered with the base class.
 * setContentHandler and getContentHandler reach through that handler to the one it feeds rather
 * than replacing it.
 */
package com.ibm.wps.resolver.misc.properties;

import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.PropertiesXMLReader;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import javax.xml.XMLConstants;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class PropertiesXmlParserImpl
extends XMLReaderBase
implements ResettableContentHandler
         , PropertiesXMLReader
         , Constants
{
  /**
   * Replaced only through internalSetContentHandler; setContentHandler changes the handler
   * downstream of it instead.
   */
  private PropertiesContentHandler delegate;

  protected final ParserConfig.Instance instance;
  
  /**
   * Default chain is a PropertiesContentHandlerImpl whose parent is a LeafContentHandler.
   */
  public PropertiesXmlParserImpl()
  { this(new PropertiesContentHandlerImpl(new LeafContentHandler()));
  }
  
  public PropertiesXmlParserImpl(PropertiesContentHandler _parent)
  { super();
  
    // Each parser gets its own instance from the shared singleton configuration.
    instance = PropertiesParserConfig.SINGLETON.newInstance();

    internalSetContentHandler(_parent);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void endElement(String namespaceURI,String localName,String qName)
    throws SAXException
  { if (XMLConstants.NULL_NS_URI.equals(namespaceURI))
    { instance.endElement(localName,delegate);
    }
    else
    { super.endElement(namespaceURI,localName,qName);
    }
  }

  //////////////////////////////////////////////////////////////////////////
  public ContentHandler getContentHandler()
  { return(delegate.getContentHandler());
  }

  //////////////////////////////////////////////////////////////////////////
  private void internalSetContentHandler(PropertiesContentHandler _handler)
  { delegate = _handler;

    // Keeps the base class pointed at the same handler, so the base class's content handler and
    // delegate never differ.
    super.setContentHandler(delegate);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void setContentHandler(ContentHandler _handler)
  { delegate.setContentHandler(_handler);
  }

  //////////////////////////////////////////////////////////////////////////
  public void setPropertiesContentHandler(PropertiesContentHandler _handler)
  { internalSetContentHandler(_handler);
  }

  //////////////////////////////////////////////////////////////////////////
  public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
    throws SAXException
  { if (XMLConstants.NULL_NS_URI.equals(namespaceURI))
    { instance.startElement(localName,atts,delegate);
    }
    else
    { super.startElement(namespaceURI,localName,qName,atts);
    }
  }
}
