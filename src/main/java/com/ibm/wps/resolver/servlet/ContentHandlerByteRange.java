package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.parsers.ByteRange;
import com.ibm.wps.state.parsers.ByteRangeParser;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Filter for byte range serving. Supports byte range serving on top of pages generated
 * by a content handler with:<br>
 * <code>request</code> = The original request.<br>
 * <code>response</code> = The original response or a partial response that understands
 * byte range serving.
 * </p>
 *
 */
public class ContentHandlerByteRange extends AbstractFilter implements Constants {

   public static final String COPYRIGHT =
   "Licensed Materials - Property of Example Corp. - All Rights reserved.";

   protected static final int LOG_LEVEL = 111;
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerByteRange.class);

   /**
    * Conditionally adds byte range serving.
    * <p>
    * The Accept-Ranges header is always set to value &quot;bytes&quot;.
    * </p>
    *
    * @param request              must not be {@code null}
    * @param response             must not be {@code null}
    * @param chain                must not be {@code null}
    *
    * @throws IOException on invalid response
    * @throws ServletException if byte range serving fails
    */
   public void doFilter(final HttpServletRequest request,
                        final HttpServletResponse response,
                        final FilterChain chain)
     throws IOException, ServletException {

     assert request != null;
     assert response != null;
     assert chain != null;

     final boolean bLog = LOGGER.isLogging(LOG_LEVEL);
     if (bLog) {
       LOGGER.entry(LOG_LEVEL, "doFilter(req, resp, chain)");
     }
     // Set before the chain runs, while headers can still be added. It is also set on responses
     // that end up ignoring the range.
     response.setHeader("Accept-Ranges", "bytes");
     if (bLog) {
       LOGGER.text(LOG_LEVEL, "doFilter(req, resp, chain)",
                   "Setting header [{0}] = [{1}].",
                   new Object[]{"Accept-Ranges", "bytes"});
     }
     final String rangeHeaderValue = request.getHeader("Range");
     // A missing or empty Range header takes the plain path with the original response.
     if (StringUtils.isStringNonEmpty(rangeHeaderValue)) {
       if (bLog) {
         LOGGER.text(LOG_LEVEL, "doFilter(req, resp, chain)",
                     "Range [{0}] requested.", new Object[]{rangeHeaderValue});
       }
       doFilter(rangeHeaderValue, request, response, chain);
     } else {
       if (bLog) {
         LOGGER.text(LOG_LEVEL, "doFilter(req, resp, chain)",
                     "No byte range requested, dispatching to the next filter chain element.");
       }
       chain.doFilter(request, response);
     }
     if (bLog) {
       LOGGER.exit(LOG_LEVEL, "doFilter(req, resp, chain)");
     }
   }

   /**
    * Serves requests with exactly one byte range; any other range request gets the
    * full response.
    *
    * @param range requested range, must not be {@code null}
    * @param request              must not be {@code null}
    * @param response             must not be {@code null}
    * @param chain                must not be {@code null}
    *
    * @throws IOException on I/O error
    * @throws ServletException if byte range serving fails
    */
   protected void doFilter(final String range,
                           final HttpServletRequest request,
                           final HttpServletResponse response,
                           final FilterChain chain)
     throws IOException,
            ServletException {

     assert request != null;
     assert response != null;
     assert chain != null;
     assert range != null;

     final boolean bLog = LOGGER.isLogging(LOG_LEVEL);
     if (bLog) {
       LOGGER.entry(LOG_LEVEL, "doFilter(range, req, resp, chain)",
                    new Object[]{range});
     }
     final ByteRangeParser parser = new ByteRangeParser();
     final ByteRange byteRange = new ByteRange();
     parser.setByteRange(byteRange);
     // Parsing fills byteRange in place; afterwards its size is the number of ranges requested.
     parser.parse(range);

     // Only a single range is served partially. "bytes=0-9,20-29" has size 2 and gets the full
     // response, as does a header that yields no range.
     if (byteRange.size() == 1) {
       if (bLog) {
         LOGGER.text(LOG_LEVEL, "doFilter(range, req, resp, chain)",
                     "Serving a range request [{0}].", new Object[]{byteRange});
       }
       // The wrapper receives the parsed range and the original response, and downstream output
       // goes through it.
       chain.doFilter(request, new ByteRangeResponseWrapper(byteRange, response));
     } else {
       if (bLog) {
         LOGGER.text(LOG_LEVEL, "doFilter(range, req, resp, chain)",
                     "Cannot serve the range request [{0}], serving the full response.",
                     new Object[]{byteRange});
       }
       chain.doFilter(request, response);
     }
     if (bLog) {
       LOGGER.exit(LOG_LEVEL, "doFilter(range, req, resp, chain)");
     }
   }

}
