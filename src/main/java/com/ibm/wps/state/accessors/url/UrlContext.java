package com.ibm.wps.state.accessors.url;

import com.ibm.portal.Disposable;

import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.io.StringWriter;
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

  /**
   * As {@link #writePrefix(Writer, Boolean, Boolean)}; with <code>escapeXML</code> the characters
   * that XML markup reserves are written as entities.
   */
  public default UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean isProtected, boolean escapeXML)
    throws IOException
  {
    if (!escapeXML) {
      return writePrefix(writer, secure, isProtected);
    }
    final StringWriter prefix = new StringWriter();
    final UrlContextConstant result = writePrefix(prefix, secure, isProtected);
    URLUtils.writeEscapedXML(writer, prefix.toString());
    return result;
  }

  /**
   * As {@link #writeSuffix(Writer, QueryParameters, String)}; with <code>escapeXML</code> the
   * characters that XML markup reserves are written as entities.
   */
  public default Writer writeSuffix(Writer writer, QueryParameters params, String text, boolean escapeXML)
    throws IOException
  {
    if (!escapeXML) {
      return writeSuffix(writer, params, text);
    }
    final StringWriter suffix = new StringWriter();
    writeSuffix(suffix, params, text);
    URLUtils.writeEscapedXML(writer, suffix.toString());
    return writer;
  }
}
