/*
 * Explicit engine URL that also holds a servlet request and response, which the inner context of
 * its own encoding factory exposes to the output mediator. reset stores the request and response
 * before the inherited reset, because that reset asks getUrlEncodingFactory for the factory, and
 * this class's version asserts that both are set. The factory built by the parent constructor is
 * not used by this class's reset, which goes through the overridden getUrlEncodingFactory.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.strategy.ServerRelativeUrlEncodingFactory;
import com.ibm.wps.state.strategy.UrlEncodingFactory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// explicit engine url that knows about the request and uses server relative url encoding
public class ExplicitEngineURLOnRequest extends ExplicitEngineURL {

  /**
   * Inherits the pool and encoder factory getters and adds the request and response as runtime
   * context.
   */
  protected class ServerRelativeUrlEncodingContext extends ExplicitEngineURL.ServerRelativeUrlEncodingContext
  implements OutputMediatorFactory.RuntimeContext {

    protected ServerRelativeUrlEncodingContext() {
    }

    public OutputMediator getOutputMediator() {

      assert request != null;
      assert response != null;
      // Passes this object, unlike the parent's null runtime context, so the mediator sees the
      // current request and response.
      return getContext().getOutputMediatorFactory().getOutputMediator(this, false);
    }

    public HttpServletRequest getRequest() {
      return ExplicitEngineURLOnRequest.this.request;
    }

    public HttpServletResponse getResponse() {
      return ExplicitEngineURLOnRequest.this.response;
    }
  }

  protected static final int LOG_LEVEL = 111;
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected static final Logger LOGGER;

  /**
   * A second factory, built on the request-aware inner context and returned by the overridden
   * getUrlEncodingFactory.
   */
  private final UrlEncodingFactory ctxFactory;
  private HttpServletRequest request;
  private HttpServletResponse response;

  public ExplicitEngineURLOnRequest(final ObjectPool<? extends ExplicitEngineURLOnRequest> pool,
      final ServerRelativeUrlEncodingFactory.PoolContext poolCtx, final Context ctx) {

    super(pool, poolCtx, ctx);
    this.ctxFactory = new ServerRelativeUrlEncodingFactory(
        new ServerRelativeUrlEncodingContext(), poolCtx);
  }

  public void dispose() {

    // Cleared before the inherited dispose, which releases the encoding context and the state.
    this.request = null;
    this.response = null;
    super.dispose();
  }

  protected UrlEncodingFactory getUrlEncodingFactory() {
    assert this.request != null;
    assert this.response != null;
    return this.ctxFactory;
  }

  public void reset(final HttpServletRequest req, final HttpServletResponse resp, final ServerContext svr,
      final URLContext urlCtx, final boolean isSecure, final boolean isProtected,
      final StateHolderController state) throws IOException {

    assert req != null;
    assert resp != null;

    // Must precede super.reset, which calls getUrlEncodingFactory and with it the assertions on
    // these fields.
    this.request = req;
    this.response = resp;
    super.reset(svr, urlCtx, isSecure, isProtected, state);
  }

  static {
    LOGGER = LogManager.getLogManager().getLogger(ExplicitEngineURLOnRequest.class);
  }
}
