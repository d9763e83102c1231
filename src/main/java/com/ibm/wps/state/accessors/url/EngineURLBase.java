/*
 * Base for pooled engine URLs that own a state holder: reset binds a state, the write methods run
 * the context's post processor over a state and then hand it to the inherited writer, and dispose
 * releases the state before the inherited cleanup. writeCopy serializes without changing the bound
 * state, while writeDispose serializes the bound state itself and then disposes this URL whether
 * or not the write succeeds. Callers must reset before writing, since the write methods use the
 * state field directly.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.postprocessors.PostProcessorChain;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class EngineURLBase extends DisposableURLBase implements EngineURL, Constants, DebugParser {

  /**
   * Adds the post processor that write calls; the document model factory is only exposed here, not
   * used.
   */
  public interface Context extends DisposableURLBase.Context {

    public DocumentModelFactory getDocumentModelFactory();
    public PostProcessor getPostProcessor();

  }

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger LOGGER;

  protected final Context ctx;
  /**
   * Owned by this URL: dispose disposes it, and it is null before the first reset and after
   * dispose.
   */
  protected StateHolderController state;

  public EngineURLBase(final ObjectPool<? extends EngineURLBase> pool, final Context ctx) {
    super(pool, ctx);
    this.ctx = ctx;
  }

  @Override
  public void dispose() {
    // The null check lets dispose run on a URL that was never reset, or run a second time.
    if (this.state != null) {
      this.state.dispose();
      this.state = null;
    }

    super.dispose();
  }

  // <DEBUG>
  public XMLReader getDumpReader(Map props) {
    return new DebugParserBase(this, props) {

      // Dumps nothing at this level; subclasses chain their own dump readers onto this one.
      public void dump(Object tag) throws SAXException, IOException {
      }

    };
  }

  // </DEBUG>
  public StateHolderController getState() {
    return this.state;
  }

  protected void reset(final StateHolderController state, final URLContext urlContext) {
    super.reset(state, urlContext);
    this.state = state;
  }

  protected Writer write(final Writer writer, final StateHolderController state) throws IOException,
      OutputMediatorException, PostProcessorException {

    // The argument array is only built when logging at this level is enabled.
    if (LOGGER.isLogging(110)) {
      LOGGER.text(110, "write","Serializing state {0} to the writer {1}. ", new Object[]{state,writer});//$NON-NLS-1$
    }
    // Post processing changes the given state before serialization, which is why writeCopy passes
    // a clone when processors are present.
    this.ctx.getPostProcessor().process(state);
    return super.write(writer, state);
  }

  public Writer writeCopy(final Writer writer) throws CannotCloneDocumentModelException,
      CannotCreateDocumentException, DocumentModelException, OutputMediatorException,
      PostProcessorException, IOException {

    // without post processing the state is written directly, otherwise a copy is processed
    final StateHolderController cloned;
    final PostProcessor processor = this.ctx.getPostProcessor();
    // An empty post processor chain leaves the state unchanged, so the clone is skipped; any other
    // processor, including one that is not a chain, forces a clone.
    if (processor instanceof PostProcessorChain
        && ((PostProcessorChain)processor).getLength() <= 0) {

      cloned = this.state;

    }
    else {

      // newState(null) produces a separate state that the processors may change and that is
      // disposed below.
      cloned = this.state.newState(null);
    }

    try {

      return this.write(writer, cloned);
    }
    finally {

      // Only a clone made here is disposed; the bound state stays owned by this URL.
      if (cloned != this.state) {
        cloned.dispose();
      }
    }
  }

  public Writer writeDispose(final Writer writer) throws OutputMediatorException,
      PostProcessorException, IOException {

    try {

      return this.write(writer, this.state);
    }
    finally {

      // Runs even when write throws, so after this call the URL is disposed and its state
      // released.
      this.dispose();
    }
  }

  static {
    LOGGER = LogManager.getLogManager().getLogger(EngineURLBase.class);
  }
}
