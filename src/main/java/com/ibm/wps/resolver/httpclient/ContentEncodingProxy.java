/*
 * Filters an outgoing HTTP message so its body can be gzip-compressed, and filters the matching
 * response so a gzip body is decompressed. At endHeaders, if the gzip feature is on, it adds
 * Accept-Encoding: gzip and, when allowed, Content-Encoding: gzip. Content-Encoding is allowed
 * only if the caller did not send one, the start line allows a body, and no Content-Length or
 * form-encoded Content-Type was seen. Adding it switches the next output stream filter to a
 * compressor. The nested ResponseProxy, installed as content handler in the constructor, consumes
 * the response's Content-Encoding header and picks a decompressor for gzip.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;
import com.ibm.wps.state.streams.compression.ResettableGZIPCompressOutputStream;
import com.ibm.wps.state.streams.compression.ResettableGZIPDecompressOutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;

import java.io.IOException;

public class ContentEncodingProxy extends HttpOutputFilter implements Constants
{
   /**
    * Sits in front of the response content handler and decides, per header block, whether the body
    * passes through a gzip decompressor.
    */
   private static final class ResponseProxy extends HttpContentHandlerFilter
   {
      /**
       * Adapter chosen by the current headers; null means the body is not decoded.
       */
      private ResettableOutputStreamAdapter contentEncodingAdapter;

      private final ResettableOutputStreamAdapter gzipEncodingAdapter;

      public ResponseProxy(int bufferSize) throws IOException
      {
         super();
         // The decompressor writes into the superclass stream filter obtained at construction,
         // behind a buffer of the same size.
         gzipEncodingAdapter = new ResettableBufferedOutputStream(new ResettableGZIPDecompressOutputStream(super.getOutputStreamFilter(), bufferSize), bufferSize);
      }

      /**
       * Hands out the chosen adapter once and then clears it, so a later call falls back to the
       * superclass stream unless new headers pick gzip again.
       */
      protected ResettableOutputStream getOutputStreamFilter() throws IOException
      {
         ResettableOutputStream result;
         if (contentEncodingAdapter != null)
         {
            result = contentEncodingAdapter;
            contentEncodingAdapter = null;
         }
         else
            result = super.getOutputStreamFilter();
         return result;
      }

      public void header(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength) throws IOException
      {
         recordHeader(HTTP_ACCEPT_ENCODING_CHAR, FLAG_ACCEPT_ENCODING_HEADER, aBuffer, aNameOffset, aNameLength);
         
         if (!interpretHeader(aBuffer, aNameOffset, aNameLength, aValueOffset, aValueLength))
            super.header(aBuffer, aNameOffset, aNameLength, aValueOffset, aValueLength);
      }

      /**
       * For a Content-Encoding header, gzip selects the decompressor, identity selects none, and
       * any other value leaves the choice unchanged. Returning true keeps that header from being
       * passed to super.header.
       */
      private boolean interpretHeader(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength)
      {
         boolean bResult;
         if (recordHeader(HTTP_CONTENT_ENCODING_CHAR, FLAG_CONTENT_ENCODING_HEADER, aBuffer, aNameOffset, aNameLength))
         {
            if (isContained(HTTP_CONTENT_ENCODING_GZIP_CHAR, aBuffer, aValueOffset, aValueLength))
               contentEncodingAdapter = gzipEncodingAdapter;
            else if (isContained(HTTP_CONTENT_ENCODING_IDENTITY_CHAR, aBuffer, aValueOffset, aValueLength))
               contentEncodingAdapter = null;
            bResult = true;
         }
         else
            bResult = false;
         return bResult;
      }

      public void startHeaders(char[] aBuffer, int aName, int aNameLength, int aValue, int aValueLength) throws IOException
      {
         // Resets the choice so an encoding from an earlier header block does not carry over.
         contentEncodingAdapter = null;
         super.startHeaders(aBuffer, aName, aNameLength, aValue, aValueLength);
      }
   }

   public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
      "5724-E76, 5655-R17, and 5655-M44, " + 
      "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with IBM Corp.";

   // header name directly followed by its value, split by offsets in writeDefaultHeaders
   private static final char[] DEFAULT_HTTP_ACCEPT_ENCODING = toCharArray("Accept-Encodinggzip");

   private static final char[] DEFAULT_HTTP_CONTENT_ENCODING = toCharArray("Content-Encodinggzip");

   /**
    * Each flag is a distinct bit (1, 2, 4, 8), passed with its header name to recordHeader and
    * later tested with isHeaderAvailable.
    */
   private static final int FLAG_ACCEPT_ENCODING_HEADER = 1 << 2;

   private static final int FLAG_CONTENT_ENCODING_HEADER = 1 << 0;

   private static final int FLAG_CONTENT_LENGTH_HEADER = 1 << 3;

   private static final int FLAG_CONTENT_TYPE_HEADER = 1 << 1;

   private static final String KEY_BASE = ContentEncodingProxy.class.getName();

   /**
    * Feature id read by getFeature and toggled by setFeature; gzip use is on by default.
    */
   public static final String KEY_GZIP_CONTENT_ENCODING = KEY_BASE + ".gzip"; //$NON-NLS-1$

   protected static final int LOG_LEVEL = 111;

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentEncodingProxy.class);

   private static final boolean canHaveBody(char[] aBuffer, int aIndex, int aLength)
   {
      return Utilities.isEntityBodyAllowed(aBuffer, aIndex, aLength);
   }

   private static final char[] toCharArray(String aString)
   {
      return aString.toCharArray();
   }

   /**
    * Set per message when the start line allows no body, or a Content-Length or form-encoded
    * Content-Type header is seen. It blocks only the added Content-Encoding header, not
    * Accept-Encoding.
    */
   private boolean bProhibitGzipEncoding;

   private boolean bUseGzip = true;

   /**
    * Set to the compressor when writeDefaultHeaders adds Content-Encoding: gzip; the next
    * getOutputStreamFilter call consumes it.
    */
   private ResettableOutputStreamAdapter contentEncodingAdapter;

   private final ResettableOutputStreamAdapter gzipEncodingAdapter;

   private final HttpContentHandlerFilter responseFilter;

   public ContentEncodingProxy(HttpOutput aHttpOutput, int aBufferSize) throws IOException
   {
      super(aHttpOutput);
      // The compressor wraps the superclass stream filter as it is at construction, behind a
      // buffer of the same size.
      gzipEncodingAdapter = new ResettableBufferedOutputStream(new ResettableGZIPCompressOutputStream(super.getOutputStreamFilter(), aBufferSize), aBufferSize);
      responseFilter = new ResponseProxy(aBufferSize);
      // The handler that was set before becomes the ResponseProxy's delegate, so responses pass
      // through the proxy first.
      responseFilter.setDelegate(super.setContentHandler(responseFilter));
   }

   public void endHeaders() throws IOException
   {
      writeDefaultHeaders();
      // The default headers are passed on before super.endHeaders runs.
      super.endHeaders();
   }

   public boolean getFeature(String aFeatureId) throws IOException
   {
      boolean bResult;
      if (KEY_GZIP_CONTENT_ENCODING.equals(aFeatureId))
         bResult = bUseGzip;
      else
         bResult = super.getFeature(aFeatureId);
      return bResult;
   }

   protected ResettableOutputStream getOutputStreamFilter() throws IOException
   {
      ResettableOutputStream result;
      if (contentEncodingAdapter != null)
      {
         result = contentEncodingAdapter;
         contentEncodingAdapter = null;
      }
      else
         result = super.getOutputStreamFilter();
      return result;
   }

   public void header(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength) throws IOException
   {
      // interpretHeader here always returns false, so every header is recorded and forwarded; its
      // only effect is on the gzip prohibition.
      if (!interpretHeader(aBuffer, aNameOffset, aNameLength, aValueOffset, aValueLength))
      {
         recordHeader(aBuffer, aNameOffset, aNameLength);
         super.header(aBuffer, aNameOffset, aNameLength, aValueOffset, aValueLength);
      }
   }

   private boolean interpretHeader(char[] aBuffer, int aNameOffset, int aNameLength, int aValueOffset, int aValueLength)
   {
      if (recordHeader(HTTP_CONTENT_LENGTH_CHAR, FLAG_CONTENT_LENGTH_HEADER, aBuffer, aNameOffset, aNameLength))
      {
         contentEncodingAdapter = null;
         bProhibitGzipEncoding = true;
      }
      else if (recordHeader(HTTP_CONTENT_TYPE_CHAR, FLAG_CONTENT_TYPE_HEADER, aBuffer, aNameOffset, aNameLength) && isContained(HTTP_CONTENT_TYPE_FORM_ENCODING_CHAR, aBuffer, aValueOffset, aValueLength))
      {
         contentEncodingAdapter = null;
         bProhibitGzipEncoding = true;
      }
      return false;
   }

   private void recordHeader(char[] aBuffer, int aNameOffset, int aNameLength)
   {
      recordHeader(HTTP_CONTENT_ENCODING_CHAR, FLAG_CONTENT_ENCODING_HEADER, aBuffer, aNameOffset, aNameLength);
      recordHeader(HTTP_ACCEPT_ENCODING_CHAR, FLAG_ACCEPT_ENCODING_HEADER, aBuffer, aNameOffset, aNameLength);
   }

   /**
    * A new handler becomes the ResponseProxy's delegate instead of replacing it, keeping
    * decompression in front; the previous delegate is returned.
    */
   public HttpContentHandler setContentHandler(HttpContentHandler aHandler)
   {
      return responseFilter.setDelegate(aHandler);
   }

   public boolean setFeature(String aFeatureId, boolean bSupport) throws IOException
   {
      boolean bResult;
      if (KEY_GZIP_CONTENT_ENCODING.equals(aFeatureId))
      {
         // Returns the previous value.
         bResult = bUseGzip;
         bUseGzip = bSupport;
      }
      else
         bResult = super.setFeature(aFeatureId, bSupport);
      return bResult;
   }

   public void startHeaders(char[] aBuffer, int aName, int aNameLength, int aValue, int aValueLength) throws IOException
   {
      contentEncodingAdapter = null;
      // Judged by Utilities.isEntityBodyAllowed on the first start-line token; a start line that
      // allows no body rules out the added Content-Encoding header.
      bProhibitGzipEncoding = !canHaveBody(aBuffer, aName, aNameLength);
      super.startHeaders(aBuffer, aName, aNameLength, aValue, aValueLength);
   }

   private void writeDefaultHeaders() throws IOException
   {
      if (!isHeaderAvailable(FLAG_CONTENT_ENCODING_HEADER) && bUseGzip && !bProhibitGzipEncoding)
      {
         // Adding the header also selects the compressor, so the body written after the headers is
         // gzip-compressed.
         super.header(DEFAULT_HTTP_CONTENT_ENCODING, 0, HTTP_CONTENT_ENCODING_CHAR.length, HTTP_CONTENT_ENCODING_CHAR.length, HTTP_CONTENT_ENCODING_GZIP_CHAR.length);
         contentEncodingAdapter = gzipEncodingAdapter;
      }
      // Accept-Encoding depends only on the feature and on the caller not having sent one, so it
      // is added even when compressing this body is prohibited.
      if (!isHeaderAvailable(FLAG_ACCEPT_ENCODING_HEADER) && bUseGzip)
         super.header(DEFAULT_HTTP_ACCEPT_ENCODING, 0, HTTP_ACCEPT_ENCODING_CHAR.length, HTTP_ACCEPT_ENCODING_CHAR.length, HTTP_CONTENT_ENCODING_GZIP_CHAR.length);
   }
}
