package com.ibm.wps.state.services;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.CannotWriteToSinkException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.SAXException;

/**
 * A mediator between the {@link Sink} of the suspend API and the
 * {@link XMLWriter} of the {@link com.ibm.wps.state.xml.Factory}. 
 * 
 * 
 */
public class SuspendMediator extends XMLReaderBase implements XMLWriter {
  
  private static final String COPYRIGHT 
  = "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Examplesoft Ltd.";
  
  // statics
  
  /**
   * A static logger to debug and trace the code.
   */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(SuspendMediator.class);
  
  // statics: helper class 
  
  /**
   * A sink interface mediating between the sink of the service and
   * the sink in itself, used as a callback object for sink retrieval.
   */
  public interface Sink
  {
    
    void write(String key, String value)
    throws CannotWriteToSinkException;
    
  }
  
  // delegates
  
  /**
   * The delegate to the xml writer to serialize.
   */
  protected final XMLWriter delegate;
  
  // states
  
  /**
   * A memory stream used as a storage container.
   */
  protected final CharWriter buffer = new CharWriter();
  
  /**
   * The key under which the buffered document is written to the sink.
   */
  protected String key; 
  
  /**
   * The sink receiving the serialized document. 
   */
  protected Sink sink; 
  
  
  /**
   * Main constructor.
   */
  public SuspendMediator(final XMLWriter delegate) {
    super();
    this.delegate = delegate;
    // The writer is registered as content handler, so SAX events passing through this reader go on
    // to the writer.
    super.setContentHandler(this.delegate);
  }
  
  /* (non-Javadoc)
   * @see org.xml.sax.ContentHandler#endDocument()
   */
  public void endDocument() throws SAXException 
  {
    try {
      // The document is finished through the base class first; only afterwards is the buffer read
      // as the complete text.
      super.endDocument();
      // The whole document goes to the sink as one string under key. reset(String, Sink) must
      // precede each document, or sink is null here.
      this.sink.write(this.key, this.buffer.toString());
      
      // stop to prevent any retention of objects:
      this.key = null;
      // Clearing key and sink means this mediator holds no reference to them between documents. On
      // a write failure the catch below skips this, and both keep their values.
      this.sink = null; 
      
    }
    catch (CannotWriteToSinkException e) {
      // A sink failure is only logged, not rethrown, so the caller's suspend continues as if it
      // had succeeded.
      LOGGER.message(
          112, 
          "endDocument()", 
          StateHandlingMessages.FWST_IGNORE_SUSPEND_ERROR_1, 
          new Object[]{e});
    }
  }
  
  /**
   * Prepares this mediator to write a new document for the given key into the given sink.
   */
  public void reset(final String key, final Sink sink) throws IOException 
  {
    // configure:
    this.key = key;
    // Both values are used in endDocument when the finished document is handed over.
    this.sink = sink;
    
    // reset buffer's charateristics, 
    // more or less the same as a temporary file stream:
    this.buffer.reset();
    // Calls the Writer overload, pointing the delegate at the emptied buffer so each document
    // starts without earlier content.
    reset(this.buffer);
    
  }
  
  /* (non-Javadoc)
   * @see com.ibm.wps.state.xml.XMLWriter#reset(java.io.Writer)
   */
  public Writer reset(final Writer writer) throws IOException 
  {
    // Pure pass-through; the return value is whatever the delegate returns.
    return this.delegate.reset(writer);
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.state.xml.XMLWriter#setWriter(com.ibm.wps.state.streams.ResettableWriter)
   */
  public ResettableWriter setWriter(final ResettableWriter writer) throws IOException 
  {
    return this.delegate.setWriter(writer);
  }
  
}
