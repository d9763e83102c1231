/*
 * Engine URL whose encoding context is built from an explicitly given server context and secure
 * and protected flags rather than from a request. reset creates the real encoding context through
 * getUrlEncodingFactory, which subclasses may override, and only then binds the state;
 * newUrlEncodingContext hands out a proxy that forwards to that context. The real context is owned
 * by this URL and disposed in dispose, while disposing the proxy does nothing.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.strategy.UrlEncoding;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.strategy.UrlEncodingFactory;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ExplicitEngineURL extends EngineURLBase implements Constants {

  public interface Context extends EngineURLBase.Context {

    public OutputMediatorFactory getOutputMediatorFactory();
    public UrlEncoderFactory getUrlEncoderFactory();
    public ObjectPoolFactory getPoolFactory();

  }

  /**
   * Context for the encoding factory with no request behind it: the output mediator is given a
   * null runtime context.
   */
  protected class ServerRelativeUrlEncodingContext implements ServerRelativeUrlEncodingFactory.Context {

    /**
     * Reads the outer field on each call; a subclass instance is also an ExplicitEngineURL, so a
     * subclass's inner context shares this lookup.
     */
    protected final Context getContext() {
      return ExplicitEngineURL.this.context;
    }

    public OutputMediator getOutputMediator() {
      return getContext().getOutputMediatorFactory()
          .getOutputMediator(com.ibm.wps.state.outputmediators.Constants.NULL_RUNTIME_CONTEXT, false);
    }

    public ObjectPoolFactory getPoolFactory() {
      return getContext().getPoolFactory();
    }

    public UrlEncoderFactory getUrlEncoderFactory() {
      return getContext().getUrlEncoderFactory();
    }
  }

  /**
   * Forwards every call to the current urlEncCtx, so one proxy instance stays valid across resets.
   */
  private class UrlEncodingContextProxy implements UrlEncodingContext, DebugParser {

    /**
     * No-op so callers cannot dispose the encoding context this URL owns.
     */
    public void dispose() {
    }

    public XMLReader getDumpReader(Map props) {
      return new DebugParserBase(this, props) {

        public void dump(Object tag) throws SAXException, IOException {
          dumpObject("url context", ExplicitEngineURL.this.ctx);
        }

      };
    }

    public boolean getProtected() {
      // Requires reset to have run, since urlEncCtx is null before the first reset and after
      // dispose.
      return urlEncCtx.getProtected();
    }

    public boolean getSecure() {
      return urlEncCtx.getSecure();
    }

    public UrlEncoding newUrlEncoding(final DocumentModel doc, final URLContext ctx)
        throws CannotSelectEncodingException {

      return urlEncCtx.newUrlEncoding(doc, ctx);
    }

    public String toString() {
      return Helper.toString(getClass().getName(), this);
    }
  }

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected static final Logger LOGGER;

  /**
   * Same object as the inherited ctx, kept privately for the inner context.
   */
  private final Context context;
  private final UrlEncodingFactory ctxFactory;
  /**
   * Set in reset, then disposed and cleared in dispose.
   */
  private UrlEncodingContext urlEncCtx;
  private final UrlEncodingContext proxyContext = new UrlEncodingContextProxy();

  public ExplicitEngineURL(final ObjectPool<? extends ExplicitEngineURL> pool, final ServerRelativeUrlEncodingFactory.PoolContext poolCtx,
      final Context ctx) {

    super(pool, ctx);
    this.context = ctx;
    this.ctxFactory = new ServerRelativeUrlEncodingFactory(new ServerRelativeUrlEncodingContext(), poolCtx);
  }

  public void dispose() {

    // Disposed before the inherited dispose releases the state; it was created by the reset that
    // bound this URL.
    this.urlEncCtx.dispose();
    this.urlEncCtx = null;
    super.dispose();
  }

  // <DEBUG>
  public XMLReader getDumpReader(Map props) {
    return new DebugParserBase(this, props, super.getDumpReader(props)) {

      public void dump(Object tag) throws SAXException, IOException {
        dumpObject("ctxFactory", ExplicitEngineURL.this.ctxFactory);
      }
    };
  }

  // </DEBUG>
  protected UrlEncodingFactory getUrlEncodingFactory() {
    // Overridable hook used by reset; the request-aware subclass returns its own factory here.
    return this.ctxFactory;
  }

  public UrlEncodingContext newUrlEncodingContext() {
    return this.proxyContext;
  }

  public void reset(final ServerContext svr, final URLContext urlCtx, final boolean isSecure,
      final boolean isProtected, final StateHolderController state) throws IOException {

    // Created before super.reset so the encoding context is ready when the state is bound.
    this.urlEncCtx = getUrlEncodingFactory().newUrlEncodingContext(isSecure, isProtected, svr);
    assert this.urlEncCtx != null;
    super.reset(state, urlCtx);
  }

  static {
    LOGGER = LogManager.getLogManager().getLogger(ExplicitEngineURL.class);
  }
}
