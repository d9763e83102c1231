package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.parsers.exceptions.NlsNoMappingAvailableException;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Used for re-mapping name spaces and prefixes on the fly
 * when sending sax events.
 */
public class NameMapperBase extends XMLReaderBase implements com.ibm.wps.state.xml.utils.Constants, DebugParser {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2007 - All Rights reserved."; //$NON-NLS-1$

  // static
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameMapperBase.class);

  // instance

  /**
   * Our 'read/write' attributes.
   */
  protected final AttributesImpl attributes = new AttributesImpl();

  /**
   *  Name mapper current state.
   */
  protected final NameMapper.Mapper nameMapper;
  
  /**
   * Name mapper parsing state stack.
   */
  protected final Stack nameMapperStack = new Stack();


  /**
   * Create an instance of <code>NameMapper</code> over a given <code>ContentHandler</code>.
   * Set the initial state of the <code>nameMapper</code>.
   * 
   * @param nameMapper The mapper to use.
   * @param handler Delegate <code>ContentHandler</code> implementation.
   */
  
  protected NameMapperBase(NameMapper.Mapper nameMapper,ContentHandler handler) {                 
    // set the delegate content handler
    this.setContentHandler(handler);
    // init'ze the mapper
    this.nameMapper = nameMapper;
  }
  
  /**
   * Create an instance of <code>NameMapper</code> over a given <code>XMLReader</code>.
   * Set the initial state of the <code>nameMapper</code>.
   * 
   * @param nameMapper The mapper to use.
   * @param reader Delegate <code>XMLReader</code> 
   */
  
  protected NameMapperBase(NameMapper.Mapper nameMapper,XMLReader reader) {                 
    // set the delegate xml reader
    super(reader);
    // init'ze the mapper
    this.nameMapper = nameMapper;
  }

 

  /**
   * {@inheritDoc}
   * This method remove the current name mapper from the name mapper stack.
   * The new current name mapper is the one on top of the stack when an updated instance
   * of <code>Name</code> is retrieved as defined by the input URI, local name, and qName.
   * All event details are forwarded to the delegate content handler.
   * @throws SAXException None.  
   * @see   com.ibm.wps.state.xml.NameMapper.Name
   */
  public void endElement(String uri, String localName, String qName) throws SAXException {
    // pop the current mapper off the stack
    nameMapperStack.pop();
    // get current mapper
    NameMapper.Name n = ((NameMapper.Mapper) nameMapperStack.peek()).getName(uri, localName, qName);
    // forward modified details  
    super.endElement(n.getUrl(), n.getLocalName(), n.getQName());
  }


  /**
	 * {@inheritDoc}
   * <p>This implementation contributes the following information:</p>
   * <ul>
   *   <li><code>nameMapper</code> : The initial name mapper.</li>
   * </ul> 
   * 
   * @see com.ibm.wps.state.logging.Helper
   */
  public XMLReader getDumpReader(final Map details) {
    try {
      // The dump covers only the initial mapper, not the mappers currently on the stack.
      return new DebugParserBase(this,details) {
        public void dump(Object obj) throws SAXException,IOException {
          dumpObject("nameMapper",nameMapper); //$NON-NLS-1$
        }
      };
    } catch (Throwable t) {
      // rethrow checked exceptions of the debug parser unchanged
      throw sneakyThrow(t);
    }
  }

  /**
   * {@inheritDoc}
   * This method initialize the name mapper stack with current name mapper.
   * @throws SAXException None.
   */
  public void startDocument() throws SAXException {
    // forward document start
    super.startDocument();
    // push current mapper onto the stack
    nameMapperStack.clear();
    // The stack is cleared first so that a document following an aborted one starts from the
    // initial mapper. While parsing, the stack depth is the number of open elements plus one.
    nameMapperStack.push(nameMapper);
  }

  /**
   * {@inheritDoc}
   * This method push the new current name mapper on top of the stack as defined by
   * the input URI, local name, and qName info. 
   * @throws SAXException None.
   */
  public void startElement(String uri, String localName, String qName, Attributes atts)
                        throws SAXException {

    // The top of the stack is the parent element's mapper, or the initial mapper at the root. It
    // resolves this element's name.
    NameMapper.Mapper nm = (NameMapper.Mapper) nameMapperStack.peek();
    //   get name without altering prefixes    
    NameMapper.Name name = nm.getName(uri, localName, qName);
    // mapping defined for current element 
    if (name != null) {
      // get the mapper from the matching name
      nm = name.getMapper();
      // initialise our attributes
      Attributes a = NULL_ATTRS;
      // if attributes are defined ..
      int nAtts = atts.getLength();
      // Attribute names are mapped with this element's own mapper, not the parent's, and only
      // their qualified names are kept. The attributes buffer is shared and refilled for every
      // element, so handlers must not keep it after startElement returns. Elements without
      // attributes get NULL_ATTRS and leave the buffer untouched.
      if (nAtts > 0) {
        // reset our attributes
        attributes.clear();
        // map the attributes using the new name mapper
        for (int i = 0; i < nAtts; ++i) {
          // get the attribute as dictated by the new name mapper
          NameMapper.Name attr = nm.getName(atts.getURI(i), atts.getLocalName(i), atts.getQName(i));
          if (attr == null) {
            throw new NlsNoMappingAvailableException(atts.getURI(i), atts.getLocalName(i), atts.getQName(i), nm);
          }
          // add as dictated by attribute map
          attributes.addAttribute(attr.getQName(), atts.getValue(i));
        }
        // assign attributes
        a = attributes;
      }
      // push new mapper onto the stack 
      nameMapperStack.push(nm);
      // call through to super ..
      super.startElement(name.getUrl(), name.getLocalName(), name.getQName(), a);
    } else {
      // if we can't find the mapping something serious went wrong
      throw new NlsNoMappingAvailableException(uri,localName,qName,nm);
    }
  }

  
  //
  // debug information
  // 
  
  /**
   * {@inheritDoc}
   * <p>This implementation forwards the call to the <code>Helper</code> class.</p>
   */
  public String toString() {
    return Helper.toString(getClass().getName(),this);
  }

  /**
   * The unchecked cast lets a checked Throwable leave a method that does not declare it. This
   * method never returns; the return type only lets callers write "throw sneakyThrow(t)".
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
 
}
