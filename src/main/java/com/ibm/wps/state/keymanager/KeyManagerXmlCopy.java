package com.ibm.wps.state.keymanager;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.IntWriter;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A ContentHandler which stores the SAX events it receives in compact lists
 * (states, integers, strings and a character buffer) so that they can be
 * replayed later to another ContentHandler through {@link #parse(ContentHandler)}.
 *
 */
public class KeyManagerXmlCopy extends DefaultHandler implements DebugParser, com.ibm.wps.state.accessors.Constants {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Each recorded SAX event adds one entry here, and replay calls the matching on* method. Each
   * method reads its own data from the int, string and char stores.
   */
  private enum STATE {
    CHARACTERS {
      @Override
      public void process(ContentHandler aDst, KeyManagerXmlCopy aSrc) throws SAXException {
        aSrc.onCharacters(aDst);
      }
    },
    END_ELEMENT {
      @Override
      public void process(ContentHandler aDst, KeyManagerXmlCopy aSrc) throws SAXException {
        aSrc.onEndElement(aDst);
      }
    },
    START_ELEMENT {
      @Override
      public void process(ContentHandler aDst, KeyManagerXmlCopy aSrc) throws SAXException {
        aSrc.onStartElement(aDst);
      }
    };

    /**
     * All states must be able to write to a content handler.
     *
     * @param aDst
     * @param aSrc
     * @throws SAXException
     */
    protected abstract void process(ContentHandler aDst, KeyManagerXmlCopy aSrc) throws SAXException;
  }

  private static final String LOG_CLASS = KeyManagerXmlCopy.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private final SaxAttributes attributes = new SaxAttributes();
  /**
   * Read at construction and read again in startDocument and parse, so a change to the log level
   * shows up on the next recording or replay.
   */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  /**
   * Recorded data is kept in parallel stores. Text runs sit back to back in this buffer. positions
   * holds text lengths and attribute counts. strings holds attribute names and values, then the
   * element name.
   */
  private final CharWriter buffer = new CharWriter();
  private int charIdx = 0;
  private int intIdx = 0;
  private final IntWriter positions = new IntWriter();
  private final List<STATE> state = Collections.newList();
  private int stringIdx = 0;
  private final List<String> strings = Collections.newList();

  /**
   * Counts characters of text and attribute values only; element and attribute names are not
   * included.
   */
  private int totalSize;

  /**
   * Store a copy of the Characters sent to this handler.
   *
   * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
   */
  @Override
  public void characters(char aBuf[], int aOffset, int aLen) throws SAXException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "characters(ch, start, length)", String.valueOf(aBuf, aOffset, aLen));
    }
    // The order is state, length, then characters, and onCharacters reads them back in that order.
    // Example: characters for "abc" stores CHARACTERS, the int 3 and three buffer chars.
    push(STATE.CHARACTERS);
    push(aLen);
    buffer.write(aBuf, aOffset, aLen);
    totalSize += aLen;
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "characters(ch, start, length)");
    }
  }

  /**
   * Make the instance usable again.
   */
  public void clear() {
    // The read indexes are not reset here; parse resets them before every replay.
    state.clear();
    positions.reset();
    strings.clear();
    buffer.reset();
    totalSize = 0;
  }

  /**
   * Nothing is stored for the end of the document, only logging is done.
   *
   * @see org.xml.sax.helpers.DefaultHandler#endDocument()
   */
  @Override
  public void endDocument() throws SAXException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endDocument()");
    }
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endDocument()");
    }
  }

  /**
   * Store a copy of this end element in the list.
   *
   * @param aUri
   *          The Namespace URI, or the empty string if the element has no
   *          Namespace URI or if Namespace processing is not being performed.
   * @param aLocalName
   *          The local name (without prefix), or the empty string if
   *          Namespace processing is not being performed.
   * @param aQualifiedName
   *          The qualified name (with prefix), or the empty string if
   *          qualified names are not available.
   * @exception org.xml.sax.SAXException
   *              Any SAX exception, possibly wrapping another exception.
   */
  @Override
  public void endElement(String aUri, String aLocalName, String aQualifiedName) throws SAXException {
    // These asserts run only with assertions enabled. Only the local name is stored, so a
    // differing qualified name or a URI would be lost on replay.
    assert "".equals(aUri);
    assert aLocalName.equals(aQualifiedName);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endElement(uri, localName, qName)", new Object[] { aUri, aLocalName, aQualifiedName });
    }
    push(STATE.END_ELEMENT);
    // Replay passes this one name as both local and qualified name, with an empty URI.
    push(aLocalName);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endElement(uri, localName, qName)");
    }
  }

  /**
   * Namespace prefix mappings are not supported.
   *
   * @see org.xml.sax.helpers.DefaultHandler#endPrefixMapping(java.lang.String)
   */
  @Override
  public void endPrefixMapping(String aPrefix) throws SAXException {
    // Throwing stops any parse that reports prefix mappings, since replay never emits namespace
    // information.
    throw new UnsupportedOperationException();
  }

  /**
   * Get the reader used by this parser for debug.
   *
   * @param aDestMap
   * @return
   */
  @Override
  public XMLReader getDumpReader(final Map aDestMap) {
    return new DebugParserBase(this, aDestMap) {
      @SuppressWarnings("synthetic-access")
      @Override
      public void dump(Object aOwner) throws SAXException, IOException {
        dumpList("state", state);
        dumpObject("ints", positions);
        dumpList("strings", strings);
        dumpObject("buffer", buffer);
      }
    };
  }

  /**
   * Process the STATE.CHARACTERS by copying the content the character stream
   * between the start element and end element.
   *
   * @param aDst
   * @throws SAXException
   */
  private final void onCharacters(ContentHandler aDst) throws SAXException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onCharacters(aDst)", new Object[] { aDst });
    }
    // Text runs were appended in event order, so each run starts where the previous one ended.
    // Example: runs of 3 then 2 chars replay from 0 and from 3.
    int lLen = popInt();
    int lBegin = charIdx;
    charIdx += lLen;
    char[] lSrc = buffer.getData();
    if (bIsLogging) {
      LOGGER.log(LOG_LEVEL, "characters([{0}]", String.valueOf(lSrc, lBegin, lLen));
    }
    aDst.characters(lSrc, lBegin, lLen);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onCharacters(aDst)");
    }
  }

  /**
   * Process the STATE.END_ELEMET by copying the end element.
   *
   * @param aDst
   * @throws SAXException
   */
  private final void onEndElement(ContentHandler aDst) throws SAXException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onEndElement(aDst)", new Object[] { aDst });
    }
    String lLocalName = popString();
    if (bIsLogging) {
      LOGGER.log(LOG_LEVEL, "endElement([{0}]", lLocalName);
    }
    aDst.endElement("", lLocalName, lLocalName);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onEndElement(aDst)");
    }
  }

  /**
   * Process the STATE.START_ELEMENT by copying the start element and attributes.
   *
   * @param aDst
   * @throws SAXException
   */
  private final void onStartElement(ContentHandler aDst) throws SAXException {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onStartElement(aDst)", new Object[] { aDst });
    }
    // Attributes come before the name because startElement pushed them first.
    Attributes lAtts = popAttributes();
    String lLocalName = popString();
    if (bIsLogging) {
      LOGGER.log(LOG_LEVEL, "startElement([{0}], [{1}]", new Object[] { lLocalName, lAtts });
    }
    // The same SaxAttributes instance is cleared and refilled for every element. A receiver that
    // keeps the attributes past this call must copy them.
    aDst.startElement("", lLocalName, lLocalName, lAtts);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onStartElement(aDst)");
    }
  }

  /**
   * Replay the stored content as a complete document to the given handler.
   *
   * @param aDst
   * @throws SAXException
   */
  public void parse(ContentHandler aDst) throws SAXException {
    // Refreshed so a replay follows the current log level, even on an instance recorded earlier.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "parse(aDst)", new Object[] { aDst });
    }
    // All three read positions start at zero, so the same recorded content can be replayed any
    // number of times.
    stringIdx = 0;
    charIdx = 0;
    intIdx = 0;
    // Document start and end are not recorded; each replay emits exactly one of each around the
    // recorded events.
    aDst.startDocument();
    for (STATE lS : state) {
      lS.process(aDst, this);
    }
    aDst.endDocument();
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "parse(aDst)");
    }
  }

  /**
   * Pop the attribute object being read by startElement.
   *
   * @return
   */
  private final Attributes popAttributes() {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "popAttributes()");
    }
    attributes.clear();
    // Read layout: a count, then that many name/value string pairs, which matches
    // push(Attributes).
    int lCount = popInt();
    for (int i = 0; i < lCount; ++i) {
      String lName = popString();
      String lValue = popString();
      attributes.addAttribute(lName, lValue);
    }
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "popAttributes()", attributes);
    }
    return attributes;
  }

  /**
   * Pop the next integer value, must be called in the same order as the
   * integers were pushed.
   *
   * @return The next stored integer.
   */
  private final int popInt() {
    // Pops must follow push order exactly; reading out of order returns values from another event.
    return positions.getData()[intIdx++];
  }

  /**
   * Pop the next string, must be called in the same order as the strings
   * were pushed (attribute names and values, then the element name).
   *
   * @return The next stored string.
   */
  private final String popString() {
    return strings.get(stringIdx++);
  }

  /**
   * Store a copy of the start element attributes in separate lists.
   *
   * @param aAtts
   */
  private final void push(Attributes aAtts) {
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "push()");
    }
    // Example: a="1" b="2" pushes the int 2 and the strings a, 1, b, 2; startElement then pushes
    // the element name.
    int lCount = aAtts.getLength();
    push(lCount);
    for (int i = 0; i < lCount; ++i) {
      String lName = aAtts.getLocalName(i);
      String lValue = aAtts.getValue(i);
      assert lName.equals(aAtts.getQName(i));
      assert "".equals(aAtts.getURI(i));
      push(lName);
      push(lValue);
      // Only value lengths count toward size(). For a="12" this adds 2.
      totalSize += lValue.length();
    }
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "push()");
    }
  }

  /**
   * Push an integer onto the integer list.
   *
   * @param aValue
   *          The integer value.
   */
  private final void push(int aValue) {
    positions.write(aValue);
  }

  /**
   * The type of data being read such as characters, start element, end element.
   *
   * @param aValue
   */
  private final void push(STATE aValue) {
    state.add(aValue);
  }

  /**
   * Push a string onto the strings list. The string can represent the name or value
   * of an attribute or the local name in a startElement or endElement operation.
   *
   * @param aValue
   *          Store the string.
   */
  private final void push(String aValue) {
    strings.add(aValue);
  }

  /**
   * Provide an estimate of the content size.
   *
   * @return
   */
  public int size() {
    // Example: <e x="12">hi</e> gives 4, which is two value chars plus two text chars.
    return totalSize;
  }

  /**
   * Called before any other method.
   *
   */
  @Override
  public void startDocument() throws SAXException {
    // Starting a new document throws away anything recorded before, so one instance can record
    // document after document.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startDocument()");
    }
    clear();
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startDocument()");
    }
  }

  /**
   * Store a copy of this start element in the lists.
   *
   * @param aUri
   *          The Namespace URI, or the empty string if the element has no
   *          Namespace URI or if Namespace processing is not being performed.
   * @param aLocalName
   *          The local name (without prefix), or the empty string if
   *          Namespace processing is not being performed.
   * @param aQualifiedName
   *          The qualified name (with prefix), or the empty string if
   *          qualified names are not available.
   * @param aAtts
   *          The attributes attached to the element. If there are no
   *          attributes, it shall be an empty Attributes object.
   * @exception org.xml.sax.SAXException
   *              Any SAX exception, possibly wrapping another exception.
   * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
   *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
   */
  @Override
  public void startElement(String aUri, String aLocalName, String aQualifiedName, Attributes aAtts) throws SAXException {
    assert "".equals(aUri);
    assert aLocalName.equals(aQualifiedName);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startElement(uri, localName, qName, atts)", new Object[] { aUri, aLocalName, aQualifiedName, aAtts });
    }
    // The order is state, attributes, then name; onStartElement pops attributes and then the name
    // to match.
    push(STATE.START_ELEMENT);
    push(aAtts);
    push(aLocalName);
    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startElement(uri, localName, qName, atts)");
    }
  }

  /**
   * Namespace prefix mappings are not supported.
   *
   * @see org.xml.sax.helpers.DefaultHandler#startPrefixMapping(java.lang.String,
   *      java.lang.String)
   */
  @Override
  public void startPrefixMapping(String aPrefix, String aUri) throws SAXException {
    throw new UnsupportedOperationException();
  }

  /**
   * Return a string representation of this object built by
   * Helper.toDebugString(Object).
   *
   * @return A string representation of this object.
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return Helper.toDebugString(this);
  }
}
