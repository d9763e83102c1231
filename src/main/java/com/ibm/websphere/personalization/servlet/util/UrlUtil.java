/*
 * Static helpers that build query strings and URLs and that turn a string array into one Base64
 * token and back again. Query pairs are collected in a caller's StringBuffer and joined by '&'.
 * buildUrlWithQuery attaches a query to a root URL and lets URI quote it. maskValues and
 * unmaskValues are inverses of each other.
 */
package com.ibm.websphere.personalization.servlet.util;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;


public class UrlUtil
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger log = LogFactory.getLog(UrlUtil.class);

  private UrlUtil()
  {
  }

  public static URL buildUrlWithQuery(URL rootURL, String querySpec)
    throws MalformedURLException, URISyntaxException
  {
    if (log.isEntryExitEnabled()) {
      log.entering(UrlUtil.class.getName(), "buildUrlWithQuery", new Object[] { rootURL, querySpec });
    }
    // A null querySpec throws NullPointerException here, before the URI is built.
    if ((querySpec.startsWith("?")) || (querySpec.startsWith("&"))) {
      throw new IllegalArgumentException("Invalid query spec, the first character must not be '&' or '?'");
    }

    // The multi-argument URI constructor quotes illegal characters, so q=a b becomes q=a%20b.
    // Scheme and fragment are left out; resolving against rootURL restores the protocol and drops
    // any fragment.
    URI specURI = new URI(null, rootURL.getAuthority(), rootURL.getPath(), querySpec, null);

    URL newUrl = new URL(rootURL, specURI.toASCIIString());
    if (log.isEntryExitEnabled()) {
      log.exiting(UrlUtil.class.getName(), "buildUrlWithQuery", newUrl);
    }
    return newUrl;
  }

  public static void addParameter(String name, String value, StringBuffer buffer)
  {
    if (name == null) {
      return;
    }
    // The separator depends only on the buffer being non-empty, so text already in it is followed
    // by '&'. Nothing is encoded, and ("a", null) on an empty buffer gives a=.
    if (buffer.length() > 0)
      buffer.append('&');
    buffer.append(name);
    buffer.append('=');
    if (value != null)
      buffer.append(value);
  }

  public static void addParameter(String name, String[] values, StringBuffer buffer)
  {
    if (values == null) {
      return;
    }
    // Each value repeats the name, so name k with {"1","2"} appends k=1&k=2, and null entries
    // append k=.
    for (int i = 0; i < values.length; i++)
      addParameter(name, values[i], buffer);
  }

  // Each value is Base64-encoded, joined with ':', and the whole is encoded again.
  public static String maskValues(String[] values)
  {
    String output = "";
    // Null or empty input gives the empty string.
    if ((values != null) && (values.length > 0)) {
      try {
        // The MIME encoder may insert line breaks in long output; the MIME decoder in unmaskValues
        // ignores them.
        Base64.Encoder encoder = Base64.getMimeEncoder();
        StringBuffer sbf = new StringBuffer();
        if (values.length > 0) {
          // Null entries are encoded as empty strings, so they come back as empty strings.
          sbf.append(encoder.encodeToString(values[0] != null ? values[0].getBytes("UTF-8") : "".getBytes("UTF-8")));
        }
        for (int i = 1; i < values.length; i++) {
          sbf.append(":");
          sbf.append(encoder.encodeToString(values[i] != null ? values[i].getBytes("UTF-8") : "".getBytes("UTF-8")));
        }

        output = encoder.encodeToString(sbf.toString().getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        log.throwing(UrlUtil.class.getName(), "maskValues", e);
        throw new UnsupportedOperationException(e.getLocalizedMessage());
      }
    }
    if (log.isDebugEnabled()) {
      log.debug("maskValues", "output", output);
    }
    return output;
  }

  public static String[] unmaskValues(String maskedValue)
  {
    // Null input gives an empty array, while an empty string decodes to empty text and gives an
    // array holding one empty string.
    String[] values = new String[0];
    if (maskedValue != null) {
      try {
        Base64.Decoder decoder = Base64.getMimeDecoder();
        String valueString = new String(decoder.decode(maskedValue), "UTF-8");

        List inputStrings = new ArrayList(2);
        int position = 0;
        int nextToken;
        // Splitting on ':' is unambiguous because Base64 output never contains ':'. The loop keeps
        // going while position is at most the length, so decoded text P:Q gives two tokens, and
        // text ending in ':' gives a final empty value.
        do { nextToken = valueString.indexOf(":", position);
          if (nextToken == -1) {
            nextToken = valueString.length();
          }
          String token = valueString.substring(position, nextToken);
          inputStrings.add(new String(decoder.decode(token), "UTF-8"));
          position = nextToken + 1;
        }while (position <= valueString.length());
        values = (String[])inputStrings.toArray(new String[inputStrings.size()]);
      } catch (IOException e) {
        log.throwing(UrlUtil.class.getName(), "maskValues", e);
        throw new IllegalStateException(e.getLocalizedMessage());
      }
    }
    return values;
  }
}
