package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.ByteRange;
import com.ibm.wps.state.streams.misc.ByteRangeOutputStream;
import com.ibm.wps.state.streams.servlet.ResettableServletOutputStream;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Wraps a response for a single byte range. The body goes through a ByteRangeOutputStream that is
 * reset to the range. Content-Length is turned into range headers, and a 200 status becomes 206.
 */
public class ByteRangeResponseWrapper extends HttpServletResponseWrapper
    implements Constants {

  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
                                         + "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
                                         + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                         + "restricted by GSA ADP Schedule Contract with Example Corp.";

  protected static final int LOG_LEVEL = 111;
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
      ByteRangeResponseWrapper.class);

  private final ByteRange range;
  private final ResettableServletOutputStream sos;

  /**
   * Constructor - Wraps the given response
   * @param aResponse
   * @throws IOException
   */
  public ByteRangeResponseWrapper(final ByteRange aRange,
      final HttpServletResponse aResponse) throws IOException {
    super(aResponse);
    // The assertions, active only with -ea, require exactly one non-empty range, because only
    // index 0 is read later.
    assert(aRange != null);
    assert(!aRange.isEmpty());
    assert(aRange.size() == 1);
    range = aRange;
    sos = new ResettableServletOutputStream();
    final ByteRangeOutputStream brOs = new ByteRangeOutputStream();
    // The wrapped response's output stream is taken here, in the constructor. All body output
    // therefore passes through the range filter and never through a writer.
    brOs.reset(aResponse.getOutputStream(), range);
    sos.reset(brOs);
  }

  /**
   * @see javax.servlet.http.HttpServletResponse#addHeader(java.lang.String,
   *      java.lang.String)
   */
  @Override
  public void addHeader(final String aKey, final String aValue) {
    // Content-Length is never appended as a second header. It always goes through
    // internalSetContentLength, and a non-numeric value throws NumberFormatException.
    if (isContentLengthHeader(aKey))
      internalSetContentLength(Integer.valueOf(aValue).intValue());
    else
      super.addHeader(aKey, aValue);
  }

  /**
   * @see javax.servlet.http.HttpServletResponse#addIntHeader(java.lang.String,
   *      int)
   */
  @Override
  public void addIntHeader(final String aKey, final int aValue) {
    if (isContentLengthHeader(aKey))
      internalSetContentLength(aValue);
    else
      super.addIntHeader(aKey, aValue);
  }

  /**
   * Retrieves the range-aware servlet output stream.
   */
  @Override
  public ServletOutputStream getOutputStream() throws IOException {
    return sos;
  }

  /**
   * Throws UnsupportedOperationException; ByteRangeResponseWrapper does not
   * use a Writer.
   */
  @Override
  public PrintWriter getWriter() throws IOException {
    // Range output works on bytes only, so callers must use getOutputStream.
    throw new UnsupportedOperationException();
  }

  /**
   * This method updates the "Content-Range" header and calls the super class'
   * overloaded version of setContentLength(int aIntLen) so that underlying
   * container will set/ reset the "Content-Length" header.
   *
   * @see javax.servlet.ServletResponse#setContentLength(int)
   */
  private void internalSetContentLength(final int aLen) {
    final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
    if (bIsLogging) LOGGER.entry(LOG_LEVEL, "internalSetContentLength(aLen)", new Object[] {Integer.valueOf(aLen)});
    // The right bound is exclusive. For example, left 100, right 200 and aLen 150 give start 100
    // and end 150, which produce "bytes 100-149/150" and a Content-Length of 50.
    final int start = Math.max(0, range.getLeft(0));
    final int end = Math.min(aLen, range.getRight(0));

    // ***** Content-Range: bytes start-(end-1)/total
    final StringBuilder range = new StringBuilder()
        .append("bytes").append(' ')
        .append(start).append('-').append(end - 1).append('/').append(aLen);

    // ***** Content-Length: size of the range
    super.setContentLength(end - start);
    if (bIsLogging) LOGGER.text(LOG_LEVEL, "internalSetContentLength(aLen)", "Adding header [{0}] = [{1}].",
                                new Object[] {"Content-Length", Integer.valueOf(end - start)});

    final String rangeStr = range.toString();
    // setHeader replaces any earlier Content-Range, so repeated length updates leave only one
    // header.
    super.setHeader("Content-Range", rangeStr);
    if (bIsLogging) LOGGER.text(LOG_LEVEL, "internalSetContentLength(aLen)", "Adding header [{0}] = [{1}].",
                                new Object[] {"Content-Range", rangeStr});
    if (bIsLogging) LOGGER.exit(LOG_LEVEL, "internalSetContentLength(aLen)");
  }

  /**
   * Private helper method, returns true if the header name is content length
   * header.
   *
   * @param aName
   *          Content-Length header
   * @return True if content-length, false otherwise
   */
  private boolean isContentLengthHeader(final String aName) {
    return "Content-Length".equalsIgnoreCase(aName);
  }

  /**
   * Private helper method that masks a status of 200 with 206
   *
   * @param aStatus -
   *          status code to be checked and modified
   * @return returns the status code as 206 if HTTP status is 200
   */
  private int maskStatus(final int aStatus) {
    int status = aStatus;
    // Only 200 is changed. Other codes such as 404 or 304 pass through untouched.
    if (status == HttpServletResponse.SC_OK) {
      //response is not a partial response but a 200 response, so set the status
      //to 206
      status = HttpServletResponse.SC_PARTIAL_CONTENT;
    }
    return status;
  }

  /**
   * @see javax.servlet.ServletResponse#setContentLength(int)
   */
  @Override
  public void setContentLength(final int aLen) {
    internalSetContentLength(aLen);
  }

  /**
   * A Content-Length header is turned into the range's Content-Length and
   * Content-Range headers; other headers are passed on.
   */
  @Override
  public void setHeader(final String aKey, final String aValue) {
    if (isContentLengthHeader(aKey))
      internalSetContentLength(Integer.valueOf(aValue).intValue());
    else
      super.setHeader(aKey, aValue);
  }

  /**
   * @see javax.servlet.http.HttpServletResponse#setIntHeader(java.lang.String,
   *      int)
   */
  @Override
  public void setIntHeader(final String aKey, final int aValue) {
    if (isContentLengthHeader(aKey))
      internalSetContentLength(aValue);
    else
      super.setIntHeader(aKey, aValue);
  }

  /**
   * This method overrides the HttpServletResponse.setStatus(int code) method.
   * A status of 200 (SC_OK) is replaced by 206 (SC_PARTIAL_CONTENT).
   *
   * @param aStatusCode
   */
  @Override
  public void setStatus(final int aStatusCode) {
    // The status is masked on every call, so a 200 set after construction still goes out as 206.
    super.setStatus(maskStatus(aStatusCode));
  }

  /**
   * This method overrides the HttpServletResponse.setStatus(int sc, String sm)
   * method.
   *
   * @param aStatusCode
   */
  @SuppressWarnings("deprecation")
  @Override
  public void setStatus(final int aStatusCode, final String aReason) {
    super.setStatus(maskStatus(aStatusCode), aReason);
  }

}
