/*
 * Writes properties XML events and typed character content from one handler. Date, number, text
 * and URI values are all forwarded to a single DefaultContentHandlerImpl helper, while element
 * structure comes from the ResettablePropertiesContentHandlerAdapter superclass. propertiesEntry
 * and propertiesComment wrap a value in a complete start, text and end sequence, and the
 * no-argument start methods pass an empty attribute set. startDocument and endDocument bracket the
 * superclass calls with the helper's internal start and end, so the helper's document phase opens
 * before and closes after the superclass's.
 */
package com.ibm.wps.resolver.misc.properties;

import com.ibm.portal.resolver.misc.properties.DefaultPropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.ResettablePropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.helper.ResettablePropertiesContentHandlerAdapter;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Properties content handler that writes typed values (dates, numbers,
 * text and URIs) through a {@link DefaultContentHandlerImpl} delegate and
 * offers convenience methods for complete entries and comments.
 */
public class DefaultPropertiesContentHandlerImpl
extends ResettablePropertiesContentHandlerAdapter
implements DefaultPropertiesContentHandler
{
  //==========================================================================
  // PRIVATE AND PROTECTED FINAL MEMBERS
  //==========================================================================
  ///////////////////////////////////////////////////////////////////////////
  protected final static Attributes NULL_ATTRS = AttributesImpl.NULL_ATTRS;

  ///////////////////////////////////////////////////////////////////////////
  private final DefaultContentHandlerImpl delegate;

  //==========================================================================
  // PUBLIC CONSTRUCTOR
  //==========================================================================
  public DefaultPropertiesContentHandlerImpl(ResettablePropertiesContentHandler _parent)
  { super(_parent);
  
    // The helper receives this handler at construction; it is created once and serves every typed
    // value method of this instance, including the text calls made by propertiesEntry and
    // propertiesComment.
    delegate = new DefaultContentHandlerImpl(this);
  }

  //==========================================================================
  // PUBLIC INTERFACE METHODS
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void dateTime(Date date)
    throws SAXException
  { delegate.dateTime(date);
  }

  //////////////////////////////////////////////////////////////////////////
  public void dateTime(long dateTime)
    throws SAXException
  { delegate.dateTime(dateTime);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public ContentHandler getInnerContentHandler()
  { return delegate.getInnerContentHandler();
  }

  //////////////////////////////////////////////////////////////////////////
   public Writer getWriter()
  { return delegate.getWriter();
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void number(int i)
    throws SAXException
  { delegate.number(i);
  }

  //////////////////////////////////////////////////////////////////////////
  public void number(long l)
    throws SAXException
  { delegate.number(l);
  }

  //////////////////////////////////////////////////////////////////////////
  public void text(String text)
    throws SAXException
  { delegate.text(text);
  }

  //////////////////////////////////////////////////////////////////////////
  public void text(StringBuffer sb)
    throws SAXException
  { delegate.text(sb);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void uri(String text)
    throws SAXException
  { delegate.uri(text);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void uri(URI uri) 
    throws SAXException
  { delegate.uri(uri);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void uri(URL url)
    throws SAXException
  { delegate.uri(url);
  }
  
  //////////////////////////////////////////////////////////////////////////
  public void uri(URL base,URL link,Boolean isLocal)
    throws SAXException
  { delegate.uri(base,link,isLocal);
  }

  //==========================================================================
  // PUBLIC CONTENT HANDLER INTERFACE METHOD OVERRIDES
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void endDocument()
    throws SAXException
  { super.endDocument();
  
    // Superclass end comes first and helper end last, the mirror of startDocument, so the helper's
    // internal document phase encloses the superclass document events on both sides.
    delegate.internalEndDocument();
  }

  //////////////////////////////////////////////////////////////////////////
  public void startDocument()
    throws SAXException
  { delegate.internalStartDocument();
  
    // Helper start comes first here, matching endDocument where the helper's end comes last.
    super.startDocument();
  }

  //==========================================================================
  // PUBLIC PROPERTIES HANDLER INTERFACE METHOD OVERRIDES
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void propertiesComment(String value)
    throws SAXException
  { startComment();
    
    // Unlike propertiesEntry, the value goes to text without a null or empty check, so how a null
    // or empty comment is written is left to the helper's text method.
    text(value);
      
    // If text throws a SAXException this end call is not reached, and the comment element has been
    // started but not ended.
    endComment();
  }

  //////////////////////////////////////////////////////////////////////////
  public void propertiesEntry(String key,String value)
    throws SAXException
  { startEntry(key);
    
    // A null or empty value writes no character content, leaving an entry element with just its
    // key attribute; e.g. propertiesEntry("a", "") produces a start and an end event for entry
    // with key a and nothing between.
    if (value != null && value.length() > 0)
    {
      // Entry values take the same helper path as every other text value.
      text(value);
    }
      
    // The entry is closed on both paths, so start and end events stay balanced.
    endEntry();
  }

  //==========================================================================
  // PUBLIC HANDLER INTERFACE METHOD OVERRIDES
  //==========================================================================
  //////////////////////////////////////////////////////////////////////////
  public void startComment()
    throws SAXException
  { startComment(NULL_ATTRS);
  }

  //////////////////////////////////////////////////////////////////////////
  public void startEntry(String key)
    throws SAXException
  { startEntry(key,NULL_ATTRS);
  }

  //////////////////////////////////////////////////////////////////////////
  public void startProperties()
    throws SAXException
  { startProperties(null,NULL_ATTRS);
  }
}
