package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Writer;

import org.apache.xalan.templates.OutputProperties;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.xml.sax.SAXException;

/**
 * Serializes the SAX events it receives to the current resettable writer. setWriter must be called
 * before the first event.
 */
public class JAXPHandler extends XMLReaderBase implements XMLWriter {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2007 - All Rights reserved."; //$NON-NLS-1$

  // static
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(JAXPHandler.class);
  
  // instance
  /**
   * Delegate <code>ResettableWriter</code>.
   */
  protected ResettableWriter delegate ;
  
  /**
   * Serializer, created once per instance.
   */
  protected final Serializer serializer;

  /**
   * Creates a SAX handler that writes an XML document
   * through an XML serializer.
   */
  public JAXPHandler() throws IOException {
    new OutputProperties("xml"); //$NON-NLS-1$
    SerializerFactory sf = SerializerFactory.getSerializerFactory("xml"); //$NON-NLS-1$
    // Uses the default output format.
    this.serializer = sf.makeSerializer(new OutputFormat());
  }

  /**
   * Signals to the handler the end of the document stream 
   * and then close the delegate writer. A writer should be set again after this
   * method has been invoked.
   */
  
  public void endDocument() throws SAXException {
    // The event is forwarded first so the serializer can finish the document before its writer is
    // closed.
    super.endDocument();
    try {
      // The writer is closed after every document, so the next document needs setWriter or reset
      // first. IO failures surface as SAX exceptions.
      delegate.close();
    } catch (java.io.IOException e) {
      throw new NlsSAXIOException(e);
    }
  }
  
  /**
   * Resets the delegate writer.
   * @param newWriter The new underlying writer.
   * @return The result of resetting the delegate writer.
   * @throws IOException If the delegate writer fails.
   */
  
  public Writer reset(Writer newWriter) throws IOException {
    // The serializer still writes to the delegate, so resetting the delegate redirects its output
    // without rebuilding the serializer.
    return delegate.reset(newWriter);
  }
  
  /**
   * {@inheritDoc}
   * This method updates the delegate Resettable Writer and reset an underlying serializer.
   */
  
  public ResettableWriter setWriter(ResettableWriter writer) throws IOException {

    // The previous writer is returned, which is null on the first call.
    ResettableWriter old = delegate;
    
    // The serializer is pointed at the new writer, and its content handler is installed, before
    // the delegate is swapped. This keeps events and close on the same writer.
    serializer.setOutputCharStream(writer);
    setContentHandler(serializer.asContentHandler());    
    delegate = writer; 
    return old;

  }
}
