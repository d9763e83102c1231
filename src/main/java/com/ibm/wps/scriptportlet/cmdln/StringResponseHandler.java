/*
 * Reads the response body in full as text, using the entity's own charset or else the one passed
 * in, and returns that string.
 */
package com.ibm.wps.scriptportlet.cmdln;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Response handler that keeps the body as text.
 */
public class StringResponseHandler extends GenericResponseHandler
{
  public StringResponseHandler() throws IOException
  {
    super();
  }

  @Override
  public Object parseBodyContent(final HttpEntity entity, Charset charSet) throws Exception
  {
    return EntityUtils.toString(entity, charSet);
  }
}
