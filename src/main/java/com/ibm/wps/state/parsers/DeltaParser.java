package com.ibm.wps.state.parsers;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.dom.delta.DeltaDocumentReader;
import com.ibm.wps.state.dom.delta.DeltaDocumentReaderImpl;
import com.ibm.wps.state.dom.delta.exceptions.DeltaInputException;
import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Feeds delta XML into the document controller taken from the last content handler.
 * setContentHandler must be called before each parse, because the controller is cleared
 * afterwards.
 */
public class DeltaParser extends XMLReaderBase implements ResettableInput {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2007 - All Rights reserved."; //$NON-NLS-1$

  /**
   * Adds to the document reader context a source of delta readers, one per parse.
   */
  public interface Context extends DeltaDocumentReaderImpl.Context {

    /**
     * Get a new delta reader.
     *
     * @return A new delta reader.
     */
    DeltaReader newDeltaReader() throws IOException;

  }//interface Context


  // static
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(DeltaParser.class);

  // instance

  /** Current document controller. */
  protected DocumentController controller;

  /** Our delta document reader. */
  protected final DeltaDocumentReader reader;

  /** Our parsing context. */
  protected final Context ctx;

  /** Initialize a new instance of this class. */
  public DeltaParser(Context ctx) {
    // remember the context
    this.ctx = ctx;
    // create the reader
    reader = new DeltaDocumentReaderImpl(ctx);
  }

  /**
   * {@inheritDoc}
   * <p><em>State system implementation: </em>
   * <code>InputSource.getByteStream()</code> is not used - otherwise all the underlying implementation
   * is driven by readers.</p>
   */

  public void parse(InputSource input) throws SAXException, IOException {
    try {
      // DeltaInputException is wrapped so that callers of this SAX entry point only see SAX or IO
      // exceptions.
      parse(input.getCharacterStream());
    } catch (DeltaInputException e) {
      throw new SAXException(e);
    }
  }

  /**
   * Do the parsing.
   *
   * @param in The source of the xml data.
   */
  protected void parse(Reader in) throws DeltaInputException, IOException, SAXException {
    try {
      // Each parse asks the context for a fresh delta reader, so no delta state carries over
      // between documents.
      reader.read(controller, in, ctx.newDeltaReader());
    } finally {
      // The controller is cleared even when reading fails, so a later parse cannot write into a
      // previous handler's document.
      controller = null;
    }
  }

  /**
   * {@inheritDoc}
   * <p><em>State system implementation: </em>
   * Here <code>handler</code> can only be of <code>DocumentInputMediator</code> type.</p>
   *
   * @see DocumentInputMediator
   */

  public void setContentHandler(ContentHandler handler) throws ClassCastException {
    // Any handler other than a DocumentInputMediator fails here with ClassCastException, and the
    // controller keeps its old value.
    controller = ((DocumentInputMediator) handler).getDocument();
  }

  /**
   * Not used.
   * @return Always <code>null</code>.
   */
  public Reader reset(Reader newReader) throws IOException {
    // The passed reader is ignored; parsing takes its input from each InputSource.
    return null;
  }

}
