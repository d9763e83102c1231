/*
 * Engine URL tied to one servlet request and response, rebound on each reset. write builds a
 * writer chain around the caller's writer: a reusable leaf writer, then an optional writer from
 * the request's URL writer provider, then an optional EncodeURLWriter request attribute; it
 * serializes through the outermost writer and closes it. newUrlEncodingContext prefers an encoding
 * context stored on the request and otherwise builds a server relative one from the request's
 * server context. The inner context classes read the request, response and factories at call time,
 * so they follow whatever request the pooled object was last reset with.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.accessors.url.URLWriterProvider;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.strategy.UrlEncoding;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.strategy.UrlEncodingFactory;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class EngineURLOnRequest extends EngineURLBase {

  /**
   * Only narrows the pool context type handed to the server relative encoding factory.
   */
  public interface PoolContext extends ServerRelativeUrlEncodingFactory.PoolContext {
  }

  /**
   * Adds the factories that the inner encoding context forwards to.
   */
  public interface Context extends EngineURLBase.Context {

    public OutputMediatorFactory getOutputMediatorFactory();
    public UrlEncoderFactory getUrlEncoderFactory();
    public ObjectPoolFactory getPoolFactory();

  }

  /**
   * Handed to the encoding factory once in the constructor; its getters read the outer fields on
   * each call, so a later reset is seen without rebuilding the factory.
   */
  protected class ServerRelativeUrlEncodingContext implements ServerRelativeUrlEncodingFactory.Context,
      OutputMediatorFactory.RuntimeContext {

    public OutputMediator getOutputMediator() {
      // Passes this object as the runtime context so the mediator can reach the current request
      // and response.
      return EngineURLOnRequest.this.ctx.getOutputMediatorFactory().getOutputMediator(this, true);
    }

    public UrlEncoderFactory getUrlEncoderFactory() {
      return EngineURLOnRequest.this.ctx.getUrlEncoderFactory();
    }

    public ObjectPoolFactory getPoolFactory() {
      return EngineURLOnRequest.this.ctx.getPoolFactory();
    }

    public HttpServletRequest getRequest() {
      return EngineURLOnRequest.this.request;
    }

    public HttpServletResponse getResponse() {
      return EngineURLOnRequest.this.response;
    }
  }

  /**
   * Forwards to the encoding context stored as a request attribute, looked up again on every call
   * so it matches the current request.
   */
  protected class UrlEncodingContextProxy implements UrlEncodingContext, DebugParser {

    /**
     * No-op: the proxy does not own the request's context, so disposing the proxy leaves that
     * context alone.
     */
    public void dispose() {
    }

    public XMLReader getDumpReader(Map props) {
      return new DebugParserBase(this, props) {

        public void dump(Object tag) throws SAXException, IOException {
          dumpObject("url context from request", getUrlEncodingContext());
        }
      };
    }

    /**
     * Returns null if the attribute is missing, and the delegating methods would then throw
     * NullPointerException; newUrlEncodingContext only hands out this proxy after seeing the
     * attribute.
     */
    protected UrlEncodingContext getUrlEncodingContext() {
      return (UrlEncodingContext)EngineURLOnRequest.this.request
          .getAttribute("com.ibm.portal.URLEncodingContext");
    }

    public UrlEncoding newUrlEncoding(final DocumentModel doc,
        final URLContext urlContext) throws CannotSelectEncodingException {

      return getUrlEncodingContext().newUrlEncoding(doc, urlContext);
    }

    public String toString() {
      return Helper.toString(getClass().getName(), this);
    }

    public boolean getSecure() {
      return getUrlEncodingContext().getSecure();
    }

    public boolean getProtected() {
      return getUrlEncodingContext().getProtected();
    }
  }

  private static final int LOG_LEVEL = 111;
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger LOGGER;
  /**
   * Same object as the inherited ctx, kept with the narrower type to reach the extra factories.
   */
  protected final Context ctx;

  /**
   * Created once per instance and reused across resets.
   */
  protected final UrlEncodingContext proxyContext = new UrlEncodingContextProxy();
  protected HttpServletRequest request;
  protected HttpServletResponse response;

  protected final ServerContextFactory svrCtxFactory;
  protected final UrlEncodingFactory urlCtxFactory;
  /**
   * Read from a request attribute in reset; null means write adds no provider wrapper.
   */
  protected URLWriterProvider writerProvider;

  /**
   * One instance reused by every write; reset rebinds it to the caller's writer.
   */
  protected final ResettableWriter leafWriter = new LeafWriter();

  public EngineURLOnRequest(final ObjectPool pool,
      final ServerContextFactory svrCtxFactory,
      final PoolContext poolCtx,
      final Context ctx) {

    super(pool, ctx);
    this.ctx = ctx;
    // Built once with the inner context above, which looks up the request and response lazily.
    this.urlCtxFactory = new ServerRelativeUrlEncodingFactory(new ServerRelativeUrlEncodingContext(), poolCtx);
    this.svrCtxFactory = svrCtxFactory;
  }

  protected Writer write(final Writer writer, final StateHolderController state) throws IOException,
      OutputMediatorException, PostProcessorException {

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    if (isLogging) {
      LOGGER.entry(LOG_LEVEL, "write", writer.getClass());//$NON-NLS-1$
    }

    // wrap the target writer in the leaf writer:
    this.leafWriter.reset(writer);
    // The chain so far is the leaf writer over the caller's writer.
    Writer finalWriter = this.leafWriter;

    // a writer provider from the request may wrap the writer:
    if (this.writerProvider != null) {
      // The provider wraps the current chain, and its result becomes the new outermost writer.
      finalWriter = this.writerProvider.getURLWriter(finalWriter);
      if (isLogging) {
        LOGGER.text(LOG_LEVEL, "write", "Found custom URL writer: " + finalWriter.getClass());//$NON-NLS-1$ //$NON-NLS-2$
      }
    }

    // an EncodeURLWriter from the request is put in front of all other writers:
    final ResettableWriter encodeURLWriter = (ResettableWriter)this.request.getAttribute("com.ibm.portal.EncodeURLWriter");
    // request must have been set by reset before write, since it is dereferenced just above; a
    // missing attribute selects the plain chain.
    if (encodeURLWriter != null) {

      if (isLogging) {
        LOGGER.text(LOG_LEVEL, "write", "Found EncodeURLWriter: " + encodeURLWriter.getClass()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }

      // Rebinding the request's EncodeURLWriter to this chain makes it the outermost writer.
      encodeURLWriter.reset(finalWriter);
      try {

        super.write(encodeURLWriter, state);
        // Returns the caller's writer, not a wrapper, so the caller keeps writing to its own
        // stream.
        return writer;
      }
      finally {

        // Closed whether or not serialization succeeds; close is called only on the outermost
        // writer, and what that does to the inner writers is up to them.
        encodeURLWriter.close();
      }
    }
    else {

      try {

        super.write(finalWriter, state);
        return writer;
      }
      finally {

        // Likewise closes the outermost writer of the plain chain on success and on failure.
        finalWriter.close();
      }
    }
  }

  public void dispose() {
    // Cleared before the inherited dispose so a pooled instance holds no reference to a finished
    // request.
    this.request = null;
    this.response = null;
    this.writerProvider = null;
    super.dispose();
  }

  // <DEBUG>
  public XMLReader getDumpReader(Map props) {
    // Chains the inherited dump reader after the request, response and both factories.
    return new DebugParserBase(this, props, super.getDumpReader(props)) {

      public void dump(Object tag) throws SAXException, IOException {

        dumpObject("request", EngineURLOnRequest.this.request);
        dumpObject("response", EngineURLOnRequest.this.response);
        dumpObject("urlCtxFactory", EngineURLOnRequest.this.urlCtxFactory);
        dumpObject("svrCtxFactory", EngineURLOnRequest.this.svrCtxFactory);
      }
    };
  }

  // </DEBUG>
  public UrlEncodingContext newUrlEncodingContext() throws IOException, ServerContextException {
    // an encoding context provided by the request takes precedence
    final Object encodeURLCtx = this.request.getAttribute("com.ibm.portal.URLEncodingContext");
    // Any non-null attribute selects the proxy, which then forwards to that attribute on every
    // call.
    if (encodeURLCtx != null) {

      return this.proxyContext;
    }
    else {

      // A fresh server context is derived from the request on each call.
      final ServerContext svr = this.svrCtxFactory.newServerContext(this.request);
      // The secure and protected flags are both computed from the same request and server context
      // before the factory builds the encoding context.
      return this.urlCtxFactory.newUrlEncodingContext(
          URLUtils.isHTTPS(this.request, svr, false), URLUtils.isProtected(this.request, svr, false), svr);
    }
  }

  public void reset(final HttpServletRequest req, final HttpServletResponse resp,
      final StateHolderController state, final URLContext urlContext) {

    // Binds the state through the inherited reset first, then the request fields.
    this.reset(state, urlContext);

    this.request = req;
    this.response = resp;
    // req must not be null, as it is read here; a missing attribute leaves writerProvider null so
    // write skips that wrapper.
    this.writerProvider = (URLWriterProvider)this.request
        .getAttribute(com.ibm.wps.state.accessors.state.Constants.URL_WRITER_PROVIDER);
  }

  static {
    LOGGER = LogManager.getLogManager().getLogger(EngineURLOnRequest.class);
  }
}
