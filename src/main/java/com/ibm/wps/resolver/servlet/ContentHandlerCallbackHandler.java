package com.ibm.wps.resolver.servlet;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Callback handler that ignores all callbacks.
 */
public class ContentHandlerCallbackHandler
      implements CallbackHandler {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

  /**
   * Creates a new instance.
   */
  public ContentHandlerCallbackHandler() {
    super();
  }

  /**
   * Handles the callbacks by doing nothing.
   *
   * @see javax.security.auth.callback.CallbackHandler#handle(javax.security.auth.callback.Callback[])
   */
  public void handle(final Callback[] callbacks)
    throws IOException, UnsupportedCallbackException {
  }

}
