package com.ibm.wps.state.accessors.url;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.Writer;

public abstract interface UrlContext extends Disposable
{
  public abstract boolean getProtected();

  public abstract boolean getSecure();

  /**
   * The flags are Boolean objects, so callers may pass null.
   */
  public abstract UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean isProtected)
    throws IOException;

  public abstract Writer writeSuffix(Writer writer, QueryParameters params, String text)
    throws IOException;
}
