/*
 * Wraps a proxied response so that text, JavaScript and JSON bodies go through a string
 * match-and-replace before they reach the client. The constructor captures the content type, the
 * character set and the upstream Content-Encoding header. setMatchAndReplace supplies the
 * replacement map. getOutputStream returns an inner stream whose write decodes each chunk
 * (gunzipping it when the encoding names gzip), applies the replacements, re-encodes and, if
 * needed, recompresses the text, sets the content length and writes the result to the wrapped
 * stream. The inner stream reads and updates the outer fields directly, including charset,
 * contentLength and the changed flag.
 */
package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.IOSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;

/**
 * ProxyResponseWrapper provides support for allowing the output of data to be filtered/modified before it is sent
 * to the client.
 */
public class ProxyResponseWrapper extends ReverseProxyResponse {

  // Copyright
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
      + "(C) Copyright Example Corp. 2001, 2014" + " - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
      + "with Example Corp.";

  // Logger
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyResponseWrapper.class);

  // General attributes 
  private String encoding = null;
  /**
   * Taken from the wrapped response at construction; write replaces a null or blank value with
   * UTF-8, so later writes keep using it.
   */
  private String charset = null;
  private String contentType = null;
  /**
   * Stays -1 until a filtered write sets it; after that it holds the length from the most recent
   * filtered chunk.
   */
  private int contentLength = -1;
  /**
   * Never reset, so once any write performs a replacement, every later filtered write re-encodes
   * its output, even when it matches nothing.
   */
  private boolean _changed = false;
  private ReverseProxyResponse response = null;
  private BytePool bytePool = null;

  // Specific to match and replace
  private Map<String, String> matchAndReplace = null;

  /**
   * Constructor.
   *
   * @param aRespose
   * @param aBytePool
   * @throws UnsupportedEncodingException
   */
  public ProxyResponseWrapper(ReverseProxyResponse aRespose, BytePool aBytePool) throws UnsupportedEncodingException {
    super(aRespose, aRespose.getConnection());

    boolean logging = LOGGER.isLogging(112);
    if (logging) {
      LOGGER.entry(112, "ProxyResponseWrapper");
    }

    this.response = aRespose;
    this.bytePool = aBytePool;
    this.contentType = this.response.getContentType();

    if (logging) {
      LOGGER.text(112, "Content Type", this.contentType);
    }

    this.charset = this.response.getCharacterEncoding();

    if (logging) {
      LOGGER.text(112, "Charset", this.charset);
    }

    // Header names are trimmed and compared case-insensitively; the null key that
    // HttpURLConnection uses for the status line is skipped. The first matching header wins.
    HttpURLConnection conn = aRespose.getConnection(); 

    Collection<String> headersSet = conn.getHeaderFields().keySet();
    String[] headerNames = headersSet.toArray(new String[headersSet.size()]);

    for (int i = 0; i < headerNames.length; i++) {
      String headerName = headerNames[i];
      if (headerName != null && headerName.trim().equalsIgnoreCase("Content-Encoding")) {
        this.encoding = aRespose.getConnection().getHeaderField(headerName);
        if (logging) {
          LOGGER.text(112, "ProxyResponseWrapper", "Content encoding algorithm = " + this.encoding);
        }
        break;
      }
    }

    if (logging) {
      LOGGER.exit(112, "ProxyResponseWrapper");
    }
  }

  public void setMatchAndReplace(Map<String, String> aMatchAndReplace) {
    boolean logging = LOGGER.isLogging(112);
    if (logging) {
      LOGGER.entry(112, "setMatchAndReplace", aMatchAndReplace);
    }
    // A null or empty map is ignored and any earlier map stays in place. A non-empty map is stored
    // by reference, not copied.
    if (aMatchAndReplace != null && aMatchAndReplace.size() != 0) {
      this.matchAndReplace = aMatchAndReplace;
    }
    if (logging) {
      LOGGER.exit(112, "setMatchAndReplace", this.matchAndReplace);
    }
  }

  public ServletOutputStream getOutputStream() throws IOException {
    // Each call wraps the parent stream in a new filtering wrapper.
    return new BaseOutputStreamWrapper(super.getOutputStream());
  }

  class BaseOutputStreamWrapper extends ServletOutputStream {

    /**
     * Used both as the gunzip input buffer size and as the initial capacity of the pooled
     * ByteArray.
     */
    private static final int BYTE_BUFFER_SIZE = 4096;

    private ServletOutputStream originalStream = null;

    public BaseOutputStreamWrapper(ServletOutputStream aOriginalStream) {
      this.originalStream = aOriginalStream;
    }

    /**
     * Each call is handled on its own, so the bytes from off for len must be a complete gzip
     * stream when the encoding is gzip and must split cleanly on character boundaries. Example:
     * the map {"foo" -> "barbaz"} turns the 7-byte UTF-8 body "foo foo" into "barbaz barbaz", and
     * the content length becomes 13.
     */
    public void write(byte[] b, int off, int len) throws IOException {
      boolean logging = LOGGER.isLogging(112);
      if (logging) {
        LOGGER.entry(112, "write", new Object[] { b, off, len });
      }
      // If content type contains something else don't do this
      if (contentType != null && (contentType.contains("text") || contentType.contains("javascript")
          || contentType.contains("json"))) {
        ByteArrayInputStream bis = new ByteArrayInputStream(b, off, len);

        InputStream is = null;

        if (encoding != null && encoding.indexOf("gzip") != (-1)) {
          is = new GZIPInputStream(bis, BYTE_BUFFER_SIZE);
        } else {
          is = bis;
        }

        // Perform the replace
        byte[] byteArray = IOSupport.readStream(is);
        // Set to the decoded length even when nothing is replaced, so getContentLength reflects
        // the uncompressed size in that case.
        contentLength = byteArray.length;

        if (charset == null || charset.trim().isEmpty()) {
          charset = "UTF-8";
        }

        String output = new String(byteArray, charset);
        String replacedOutput = new String(output);

        if (logging) {
          LOGGER.text(112, "write", "Checking for text replacements.");
        }

        if (matchAndReplace != null && matchAndReplace.size() != 0) {
          for (String pattern : matchAndReplace.keySet()) {
            if (replacedOutput.contains(pattern)) {
              if (logging) {
                LOGGER.text(112, "write", "Attempting replacement for " + pattern);
              }
              // String.replace substitutes every occurrence. Patterns are applied in map iteration
              // order, so text produced by one replacement can be matched by a later pattern.
              replacedOutput = replacedOutput.replace(pattern, matchAndReplace.get(pattern));
              _changed = true;
            }
          }
        }

        if (logging) {
          LOGGER.text(112, "write", "Replacements if found, have been done.");
        }

        if (_changed) {
          byte[] replacedBytes = replacedOutput.getBytes(charset);
          contentLength = replacedBytes.length;
          response.setContentLength(contentLength);
          ByteArrayInputStream OutputByteArrayInputStream = null;

          if (encoding != null && encoding.indexOf("gzip") != (-1)) {
            // Perform the compression if necessary
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);

            if (replacedBytes != null) {
              gzipOutputStream.write(replacedBytes, 0, contentLength);
            }

            // The gzip stream must be finished and closed before its size is read, so that the
            // trailer is counted in the content length.
            gzipOutputStream.finish();
            gzipOutputStream.flush();
            gzipOutputStream.close();
            contentLength = byteArrayOutputStream.size();
            response.setContentLength(contentLength);

            // Flush it all to the client
            ByteArray threadByteArray = new ByteArray(bytePool);
            {
              threadByteArray.reset();
              threadByteArray.ensureCapacity(BYTE_BUFFER_SIZE);
              threadByteArray.append(byteArrayOutputStream.toByteArray());
              threadByteArray.empty(originalStream);
            }
          } else {
            OutputByteArrayInputStream = new ByteArrayInputStream(replacedBytes, 0, contentLength);

            int read = 0;
            boolean finished = false;
            ByteArray threadByteArray = new ByteArray(bytePool);

            // Flush it all to the client
            {
              threadByteArray.reset();
              threadByteArray.ensureCapacity(BYTE_BUFFER_SIZE);

              while (!finished) {
                // The loop copies through the pooled buffer until fill returns -1 at the end of
                // the input.
                int readInto = threadByteArray.fill(OutputByteArrayInputStream);
                if (readInto == -1) {
                  finished = true;
                } else {
                  read += readInto;
                  threadByteArray.empty(originalStream);
                }
              }
            }
          }
        } else {
          // OutputStream's default routes this write one byte at a time through write(int), so the
          // original, still-compressed bytes go unchanged to the wrapped stream.
          super.write(b, off, len);
        }

        if (logging) {
          LOGGER.exit(112, "write");
        }
      } else {
        super.write(b, off, len);
      }
    }

    public void write(byte[] aArray) throws IOException {
      // OutputStream's default forwards this call to write(byte[], int, int) over the whole array,
      // so full-array writes are filtered too.
      super.write(aArray);
    }

    public void print(String aMessage) throws IOException {
      // Strings printed this way bypass the replacement logic.
      originalStream.print(aMessage);
    }

    public void write(int arg0) throws IOException {
      originalStream.write(arg0);
    }
  }

  public String getContentType() {
    // Returns the value captured at construction, not the wrapped response's current value.
    return this.contentType;
  }

  public int getContentLength() {
    return this.contentLength;
  }

  public void addHeader(final String arg0, final String arg1) {
    super.addHeader(arg0, arg1);
  }
}
