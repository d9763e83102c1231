package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs a JAXP SAX parser over one reused InputSource, whose resettable reader is redirected for
 * every parse.
 */
public class JAXPParser extends XMLReaderBase {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2007 - All Rights reserved."; //$NON-NLS-1$

  // static
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(JAXPParser.class);

  // instance

  /**
   * Resettable input reader, controls parsing.
   */
  protected final ResettableReader inReader;
  
  /**
   * Input source that wraps the <code>inReader</code>.
   */
  protected final InputSource inSource;
  
  /**
   * Our delegate parser.
   */
  protected final XMLReader delegate;


  /**
   * Constructs a new JAXPParser 
   * 
   * @param inReader ResettableReader for the underlying JAXP Parser
   * @throws SAXException If the delegate parser cannot be created.
   */
  
  public JAXPParser(ResettableReader inReader) throws SAXException, ParserConfigurationException, FactoryConfigurationError {
    this.inReader = inReader;
    // The parser from the default JAXP factory is created once and reused for every parse.
    delegate = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    // The source wraps inReader only once, so each parse redirects inReader instead of building a
    // new source.
    inSource = new InputSource(this.inReader);
  }
 
  /**
   * Parses the character stream of the given input source by resetting
   * <code>inReader</code> to it and running the delegate parser.
   * The byte stream of the input source is not used.
   * 
   * @param input an <code>InputSource</code>
   */

  public void parse(InputSource input) throws SAXException, IOException { 
    // This must happen before the delegate parses, because the delegate reads only through
    // inSource. The byte stream of input is never read.
    inReader.reset(input.getCharacterStream());
    // The handler is copied on every parse, so a handler set between parses takes effect.
    delegate.setContentHandler(getContentHandler());
    delegate.parse(inSource);
  }
  
}
