package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.http.impl.codecs.Codec;
import com.ibm.sdcommons.net.http.impl.codecs.CodecException;
import com.ibm.sdcommons.net.http.impl.models.ContentTypeModel;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.DataMarshallException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.UriSupport;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** A support class with some useful HTTP related functions. 
  *
  **/

public final class HTTPSupport
{
  /**
   * The COPYRIGHT statement.
   **/

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /** OSGi/Commons-Logging Debug object **/

  private static final Log Debug = LogFactory.getLog(HTTPSupport.class);
  
  /** The HTTP LWS (linear whitespace) characters **/

  public static final String LWS = new String(
    new char[] { ' ', '\t' }
  );

  /** A lookup array of the separator character values.
    *
    * Each element position corresponds to a character value.
    * If the value is 1, then the character value is a separator.
    * Otherwise, the character value is not a separator, but may
    * otherwise be a text character or a control character.
    *
    * @see #isSeparator(char)
    **/

  private static final int[] SEPARATOR_CHARS = new int[128];

  /**
   * Only these 19 ASCII characters are separators. Space and tab are included, so getToken stops
   * at linear whitespace as well as at punctuation. No char at 128 or above can be marked.
   */
  static 
  {
    SEPARATOR_CHARS['(' ] = 1;
    SEPARATOR_CHARS[')' ] = 1;
    SEPARATOR_CHARS['<' ] = 1;
    SEPARATOR_CHARS['>' ] = 1;
    SEPARATOR_CHARS['@' ] = 1;
    SEPARATOR_CHARS[',' ] = 1;
    SEPARATOR_CHARS[';' ] = 1;
    SEPARATOR_CHARS[':' ] = 1;
    SEPARATOR_CHARS['\\'] = 1;
    SEPARATOR_CHARS['\"'] = 1;
    SEPARATOR_CHARS['/' ] = 1;
    SEPARATOR_CHARS['[' ] = 1;
    SEPARATOR_CHARS[']' ] = 1;
    SEPARATOR_CHARS['?' ] = 1;
    SEPARATOR_CHARS['=' ] = 1;
    SEPARATOR_CHARS['{' ] = 1;
    SEPARATOR_CHARS['}' ] = 1;
    SEPARATOR_CHARS[' ' ] = 1;
    SEPARATOR_CHARS['\t'] = 1;
  }

  /** RFC1123 standard (and fixed) timezone for GMT **/

  public static final TimeZone sfGMTZone = 
    TimeZone.getTimeZone("GMT");

  /** RFC1123 date format **/

  public static final DateFormat sfRFC1123DateFormat = 
    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
  static 
  {
    // Fixing GMT makes formatted stamps independent of the JVM default zone, and the zzz field
    // then prints "GMT", e.g. "Sun, 06 Nov 1994 08:49:37 GMT".
    sfRFC1123DateFormat.setTimeZone(sfGMTZone);
  }

  /** RFC850 date format **/

  public static final DateFormat sfRFC850DateFormat = 
    new SimpleDateFormat("EEEE, dd-MMM-yy HH:mm:ss zzz", Locale.US);
  static 
  {
    // The two-digit "yy" year is placed by SimpleDateFormat within 80 years before and 20 years
    // after the current time.
    sfRFC850DateFormat.setTimeZone(sfGMTZone);
  }

  /** Asctime date format **/

  public static final DateFormat sfAsctimeDateFormat = 
    new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US);
  static 
  {
    // The four-digit year follows the seconds, as in "Sun Nov  6 08:49:37 1994".
    sfAsctimeDateFormat.setTimeZone(sfGMTZone);
  }

  /** Alt. Asctime date format (with leading blank) **/

  public static final DateFormat sfAsctimeAltDateFormat = 
    new SimpleDateFormat("EEE MMM  d HH:mm:ss", Locale.US);
  static 
  {
    // Two spaces come before a single-digit day, as in "Sun Nov  6 08:49:37".
    sfAsctimeAltDateFormat.setTimeZone(sfGMTZone);
  }

  /** The upper limit threshold for searching for a content-type tag in
    * the HTML message body.
    */

  private static final int CONTENT_TYPE_SEARCH_THRESHHOLD = 3072;

  /** A constant fixed regex pattern for finding HTML content-type
    * tags in an HTML message body.
    */

  private static final Pattern[] CONTENT_TYPE_PATTERNS =
  {
    Pattern.compile(
      "<META\\s*http-equiv\\s*=\\s*([\\\"\\'])Content-Type(\\1)\\s*content\\s*=([\\\"\\'])((?:.(?!\\3))*.)(\\3)\\s*[/]?>", 
      Pattern.CASE_INSENSITIVE | Pattern.MULTILINE
    ),
    Pattern.compile(
      "<META\\s*content\\s*=([\\\"\\'])((?:.(?!\\1))*.)(\\1)\\s*http-equiv\\s*=\\s*([\\\"\\'])Content-Type(\\4)\\s*[/]?>", 
      Pattern.CASE_INSENSITIVE | Pattern.MULTILINE
    )
  };

  /** A constant fixed regex pattern array indicating the content-type
    * capture group used in the CONTENT_TYPE_PATTERNS pattern array.
    */

  private static final int[] CONTENT_TYPE_MATCH_GROUP =
  {
    4,
    2
  };

  /** The private constructor for this support class. 
    *
    **/

  private HTTPSupport() 
  {
  }
  
  /* -----------------------------------------------------------------------
   * HTTP String Parser Methods.
   * -----------------------------------------------------------------------
   */

  /** Parse snippet #1 of the extended BNF grammar as specified in
    * RFC2616 - the optional LWS rule. Skip any LWS on the character
    * array starting from the index specified. Stop when the first
    * non-LWS character or the end of the array is found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first non-LWS character
    *            found.
    **/

  public static void skipLWS(char[] chars, ParsePosition pos) 
  {
    // pos ends at chars.length when the rest is all space or tab. It is unchanged when the start
    // character is not LWS.
    int i = pos.getIndex();

    for (; i < chars.length; i++)
    {
      if (!isLWS(chars[i])) 
      {
        break;
      }
    }    

    pos.setIndex(i);
  }

  /** Parse snippet #1 of the extended BNF grammar as specified in
    * RFC2616 - the token string rule. Extracts the maximum string
    * unit. If no string is found, return null and move to the first
    * non-TOKEN character found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first non-TOKEN character found.
    * 
    * @return Returns the maximum string unit extracted from the character 
    *         array. Returns null if no string is found.
    **/

  public static String getToken(char[] chars, ParsePosition pos) 
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;

    int i = startIdx;

    for (; i < chars.length; i++) 
    {
      char ch = chars[i];

      // For "text/html; charset" from index 0 this returns "text" with pos at 4, the '/'.
      // Characters above 127 never count as separators.
      if (UriSupport.isControl(ch) || isSeparator(ch)) 
      {
        break;
      }
    }

    endIdx = i;

    // An empty run returns null, yet pos is still set to the same index.
    if (startIdx < endIdx) 
    {
      s = new String(chars, startIdx, endIdx - startIdx);
    } 

    pos.setIndex(i);
    return s;
  }

  /** Parse snippet #1 of the extended BNF grammar as specified in
    * RFC2616 - the token string rule. Extracts the maximum string
    * unit. If no string is found, return null and move to the first
    * non-TOKEN character found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first non-TOKEN character found.
    * @param stopChars The separator character set - the characters which
    *                  terminate a token value.
    * 
    * @return Returns the maximum string unit extracted from the character 
    *         array. Returns null if no string is found.
    **/

  public static String getToken(char[] chars, ParsePosition pos, String stopChars) 
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;

    int i = startIdx;

    for (; i < chars.length; i++) 
    {
      char ch = chars[i];

      // With stopChars ";," the input "a b;c" yields "a b" and leaves pos on the ';'.
      if (stopChars.indexOf(ch) != -1) 
      {
        break;
      }
    }

    endIdx = i;

    if (startIdx < endIdx) 
    {
      s = new String(chars, startIdx, endIdx - startIdx);
    } 

    pos.setIndex(i);
    return s;
  }

  /** Parse snippet #1 of the extended BNF grammar as specified in
    * RFC2616 - the text string rule. Extracts the maximum string
    * unit. If no string is found, return null and move to the first
    * non-TEXT character found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first non-TEXT character found.
    * 
    * @return Returns the maximum string unit extracted from the character 
    *         array. Returns null if no string is found.
    **/

  public static String getText(char[] chars, ParsePosition pos)
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;
    int i = startIdx;

    for (; i < chars.length; i++)
    {
      // Stops at the first control character or character at or above 0x100 and leaves pos on it.
      if (!isText(chars[i]))
      {
        break;
      }
    }

    endIdx = i;

    if (startIdx < endIdx)
    {
      s = new String(chars, startIdx, endIdx - startIdx);
    }

    pos.setIndex(i);
    return s;
  }

  /** Parse snippet #1 of the extended BNF grammar as specified in
    * RFC2616 - the quoted string rule. Extracts the maximum string
    * unit. If pos points to an invalid quoted string, or if no 
    * string is found (i.e. a zero-length string), return null and
    * leave the position unchanged.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index following the closing quote if a string was
    *            extracted.
    * 
    * @return Returns the maximum string unit extracted from the character 
    *         array. Returns null if the object position points to a 
    *         zero-length string or if pos points to an invalid quoted 
    *         string.
    **/

  public static String getQuotedString(char[] chars, ParsePosition pos) 
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;

    int i = -1;
    char endQuote = 0;

    // Only a double quote opens a quoted string. Any other start returns null with pos untouched.
    if (startIdx<chars.length && chars[startIdx]=='\"') 
    {
      endQuote = '\"';
      i = startIdx + 1; 
      // startIdx now marks the first content character, while endIdx still holds the opening
      // quote's index. So startIdx < endIdx holds only once a closing quote is found after at
      // least one character.
      startIdx = i;
    } else
    {
      return s;
    }

    for (; i < chars.length; i++) 
    {
      char ch = chars[i];

      if (ch == endQuote || !isText(ch)) 
      {
        break;
      }
    }

    // Example: for "abc"x from index 0 the loop halts on the quote at 4, endIdx becomes 4, i moves
    // to 5, and abc is returned with pos at 5. An empty "" or a string cut off by the array end or
    // by a non-TEXT char returns null and leaves pos where it was.
    if (i < chars.length && chars[i]==endQuote)
    {
      endIdx = i;
      i++;
    }

    if (startIdx < endIdx) 
    {
      s = new String(chars, startIdx, endIdx - startIdx);
      pos.setIndex(i);
    } 

    return s;
  }

  /** Parse to extract an unsigned positive integer value from the
    * character array. If pos does not point to an unsigned positive 
    * integer value, return null and move to the first invalid character 
    * found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first invalid character found.
    * 
    * @return Returns an Integer object containing the extracted unsigned 
    *         positive integer value. Returns null if the object position 
    *         does not point to an unsigned positive integer value.
    **/

  public static Integer getNumber(char[] chars, ParsePosition pos)
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;
    Integer i = null;
    int j = startIdx;

    for (; j < chars.length; j++)
    {
      if (!UriSupport.isDigit(chars[j]))
      {
        break;
      }
    }

    endIdx = j;

    // Digit runs beyond Integer.MAX_VALUE, e.g. 2147483648, make new Integer throw
    // NumberFormatException. That exception goes to NetKit.throwInternalException with the digit
    // text as argument.
    if (startIdx < endIdx)
    {
      s = new String(chars, startIdx, endIdx - startIdx);

      try
      {
        i = new Integer(s);
      } catch (NumberFormatException e)
      {
        NetKit.throwInternalException(
          "surf.internal.parse-valid-number-failed",
          new Object[] { s }, null
        );
      }
    }

    // Also reached when no digit was found, where pos stays at startIdx and null is returned.
    pos.setIndex(j);
    return i;
  }

  /** Parse to extract an unsigned positive integer value, encoded
    * as a hexadecimal (base 16) value from the character array. If 
    * pos does not point to a hexadecimal encoded, unsigned positive 
    * integer value, return null and move to the first invalid 
    * character found.
    *
    * @param chars The character array to extract from.
    * @param pos Upon input, contains the index (position) in the character
    *            array to start the search from. Upon output, contains
    *            the index of the first invalid character found.
    * 
    * @return Returns an Integer object containing the extracted unsigned 
    *         positive integer value. Returns null if the object position 
    *         does not point to an unsigned positive integer value.
    **/

  public static Integer getHexNumber(char[] chars, ParsePosition pos) 
  {
    int startIdx = pos.getIndex();
    int endIdx = startIdx;
    String s = null;
    Integer i = null;
    int j = startIdx;

    for (; j < chars.length; j++)
    {
      if (!UriSupport.isHex(chars[j]))
      {
        break;
      }
    }

    endIdx = j;

    if (startIdx < endIdx)
    {
      s = new String(chars, startIdx, endIdx - startIdx);

      try
      {
        // Base 16, so "1A" yields 26, and valueOf accepts both letter cases. Runs above 7FFFFFFF,
        // e.g. 80000000, exceed int and fail to parse.
        i = Integer.valueOf(s, 16);
      } catch (NumberFormatException e)
      {
        NetKit.throwInternalException(
          "surf.internal.parse-valid-number-failed",
          new Object[] { s }, null
        );
      }
    }

    pos.setIndex(j);
    return i;
  }

  /* -----------------------------------------------------------------------
   * HTTP Character Class Determination Methods.
   * -----------------------------------------------------------------------
   */

  /** Returns true if the character is a linear whitespace (LWS) 
    * character. <p>
    * 
    * @param ch The character to test.
    * @return Returns true if the character is a linear whitespace
    * character.
    **/
  
   public static boolean isLWS(char ch) 
   {
    return (ch == ' ' || ch == '\t'); 
   }

  /** Returns true if the character is a text (TEXT) character. <p>
    *
    * @param ch The character to test.
    * @return Returns true if the character is a text character.
    **/

  public static boolean isText(char ch)  
  {
    // For a char, ch >= 0x00 always holds. The upper bound rejects anything outside Latin-1, e.g.
    // 0x20AC.
    return ((!UriSupport.isControl(ch)) && (ch >= 0x00) && (ch < 0x100));
  }

  /** Returns true if the character is a separator character. <p>
    * 
    * @param ch The character to test.
    * @return Returns true if the character is a separator character.
    **/

  public static boolean isSeparator(char ch) 
  {
    // The range check keeps the lookup inside the 128-entry table.
    return (ch >= 0 && ch <= 127 && SEPARATOR_CHARS[ch] == 1);
  }
  
  /* -----------------------------------------------------------------------
   * Miscellaneous HTTP Methods.
   * -----------------------------------------------------------------------
   */

  /** Determines whether the specified URI contains an HTTP resource or not. <p>
    * 
    * This method examines the specified URI, tests for a protocol part and
    * determines whether it is valid protocol part or not. The return value
    * will be set accordingly.
    * 
    * @param uri The URI object to check. <br>
    * @return Returns true if the protocol part of the uri specifies an HTTP
    * resource.
    **/

  public static boolean isHTTPResource(URI uri)
  {
    String scheme = uri.getScheme();
    // Only the plain http scheme counts, ignoring case, so an https URI returns false.
    return (scheme != null)
        && (scheme.equalsIgnoreCase("HTTP")==true);
  }  

  /** Return the current date and time as an RFC1123, compliant, human-readable
    * timestamp. This calls the RFC1123 timestamp generator using the current
    * date and time for the date argument value.
    *
    * @return The RFC1123 standard GMT timestamp value as a string.
    **/

  public static String getTimestamp() 
  {
    return getTimestamp(new Date());
  }

  /** Return the specified date and time as an RFC1123, compliant, human-readable
    * timestamp. This calls the RFC1123 SimpleDateFormatter formatter to format
    * the date appropriately.
    *
    * @param date The date value to format as date.
    * @return The RFC1123 standard GMT timestamp value as a string.
    **/

  public static String getTimestamp(Date date) 
  {
    // Output is always GMT through the zone set on the shared format. For example, the epoch
    // formats as "Thu, 01 Jan 1970 00:00:00 GMT".
    synchronized (sfRFC1123DateFormat)
    {
      return sfRFC1123DateFormat.format(date);
    }
  }

  /** Return the specified date and time as a Java date object. This
    * method supports RFC1123, RFC850 and asctime formatted dates. 
    * The java DateFormat does not support multiple patterns, but 
    * instead it does a prefix parsing of the string. Possible prefix 
    * parsing introduces the potential of non-RFC compliant dates 
    * being accepted.
    * 
    * @param date The date string to parse.
    * @return The Java date object, or null if no format matches.
    **/

  public static Date getDate(String date) 
  {
    int i;
    Date retval = null;
    DateFormat[] formats = new DateFormat[]
    {
      sfRFC1123DateFormat,
      sfRFC850DateFormat,
      sfAsctimeDateFormat,
      sfAsctimeAltDateFormat
    };

    // Formats are tried in RFC1123, RFC850, asctime, alternate asctime order. The first successful
    // parse wins and the later formats are not tried. The result stays null when all four fail.
    for (i = 0; i < formats.length; i++)
    {
      try
      {
        synchronized (formats[i])
        {
          retval = formats[i].parse(date);
        }
      } catch (ParseException e)
      {
        continue;
      }
      
      break;
    }

    return retval;
  }

  /** Return the URI path, defaulted to "/" if the path is empty.
    *
    * @param uri The URI object with the path information.
    * @return String The URI path specified or "/" if the path is empty.
    **/
  
  public static String getPath(URI uri) 
  {
    String path = uri.getPath();

    if (path == null || path.length() == 0) 
    {
      path = new String(new char[] { '/' });
    }

    return path;
  }

  /** Return the raw URI path, defaulted to "/" if the path is empty.
    *
    * @param uri The URI object with the path information.
    * @return String The raw URI path specified or "/" if the path is empty.
    **/
  
  public static String getRawPath(URI uri) 
  {
    // The raw path keeps percent escapes. "/a%20b" stays as is, whereas getPath decodes it to "/a
    // b".
    String path = uri.getRawPath();

    if (path == null || path.length() == 0) 
    {
      path = new String(new char[] { '/' });
    }

    return path;
  }

  /** Return the default TCP port for HTTP types. 
    *
    * @param scheme The scheme tag ("http" or "https").
    * @return The default port number for the HTTP URI type.
    **/
    
  public static int getDefaultPort(String scheme)
  {
    int port = -1;

    // scheme must be non-null. Any scheme other than http or https gives -1.
    if (scheme.equalsIgnoreCase("http"))
    {
      port = 80;
    }
    else if (scheme.equalsIgnoreCase("https"))
    {
      port = 443;
    }

    return port;
  }

  /** Return the default TCP port for HTTP types. 
    *
    * @param uri The URI with the HTTP scheme syntax.
    * @return The default port number for the HTTP URI type.
    **/

  public static int getPort(URI uri)
  {
    return getDefaultPort(uri.getScheme());
  }  

  /* -----------------------------------------------------------------------
   * HTTP Response Analyser Methods.
   * -----------------------------------------------------------------------
   */

  /** Determine whether the specified HTTP response code falls within 
    * the specified class or not.
    *
    * @param code The numeric HTTP response code to check.
    *
    * @param responseClass The HTTPResponseCodes class to check against.
    * 
    * @return Returns true if the HTTP response code matches.
    *
    **/

  public static boolean isResponseClass(int code, int responseClass)
  {
    // Integer division takes the hundreds digit: 404 / 100 is 4, so 404 is in class 4. Codes below
    // 100 fall in class 0.
    return ((code / 100) == responseClass);
  }

  /** Determine the location specified in a redirection response (300 response).
    *
    * @param resp The response of the redirection response (300 code).
    * @param orig The original request/response target URI object.
    * @return The URI object specified by the redirection target. If the
    * Location header URI is partial, then it is resolved with the original
    * target URI object.
    * @exception URISyntaxException Thrown if the specified location is
    * invalid. 
    **/

  public static URI getRedirectLocation(HTTPResponse resp, URI orig)
    throws URISyntaxException
  {
    String loc = resp.getHeaders().getHeaderValue("Location");
    return orig.resolve(new URI(loc));
  }

  /* -----------------------------------------------------------------------
   * HTTP Miscellaneous Methods.
   * -----------------------------------------------------------------------
   */ 

  /** Determine whether the connection will be closing once the response is
    * read and completed. This decision is made by the following rules:
    * <ul>
    * <li>If the HTTP version is 1.0 and the Connection header does not
    *     match "Keep-Alive", then the connection is flagged as closing.
    * <li>If the HTTP version is 1.1 and the Connection header matches 
    *     "close", then the connection is flagged as closing.
    * </ul>
    *
    * @param version The HTTP version of the message. 
    * @param headers The headers object of the messages.
    * @param closeFlag Not used.
    * @return The flag indicating whether the connection is closing or
    * not.
    *
    **/

  public static boolean isConnectionClosing(HTTPVersion version,
    MimeHeaders headers, boolean closeFlag)
  {
    String[] tokens;
    // Starts as closing for any version below 1.1. A version whose scheme differs from "HTTP",
    // ignoring case, also compares below 1.1 here, because compareTo yields -1 for differing
    // schemes.
    boolean retval = (version.compareTo(HTTPVersion.HTTP_1_1) < 0);

    try 
    {
      tokens = HTTPHeaderSupport.getConnectionTokens(headers);

      if ((tokens != null) && (tokens.length > 0))
      {
        // HTTP 1.0 requires Keep-Alive.
        // HTTP 1.1 requires close without Keep-Alive.

        if (version.compareTo(HTTPVersion.HTTP_1_1) < 0)
        {
          // The loop exits as soon as Keep-Alive clears the flag. Matching ignores letter case.
          for (int i = 0; i < tokens.length && retval == true; i++)
          {
            if (tokens[i].equalsIgnoreCase("Keep-Alive"))
            {
              retval = false;
            }
          }
        }
        else
        {
          // The loop exits once a "close" token, in any letter case, sets the flag.
          for (int i = 0; i < tokens.length && retval == false; i++)
          {
            if (tokens[i].equalsIgnoreCase("close"))
            {
              retval = true;
            }
          }
        }
      }
    }
    catch (DataMarshallException e)
    {
    }
    
    // A DataMarshallException from the Connection header leaves the version-based default in
    // place.
    return retval;
  }

  /** Given an encoding model instance, return the corresponding Transfer-Encoding 
    * encoded codec handler instance for the specified encoding model. <p>
    * 
    * The codecs are registered with the runtime properties object <code>NetKit</code>. 
    * After construction, a codec must be registered by adding an entry to
    * the runtime properties object <code>NetKit</code>. A codec can be registered
    * during the lifetime of the application. The property key
    * <code>http.transfer-codings</code> is the map with the transfer-encodings.
    *
    * @param imodel The encoding model corresponding to the Transfer-Encoding
    * codec.
    * @return The codec object for the requested encoding model.
    **/

  public static Codec getTransferCodec(EncodingModel imodel)
  {
    Codec retval = null;

    Map xfermap =
      (Map) NetKit.getInstance().getProperty("http.transfer-codings");
    
    if (xfermap != null)
    {
      // The result is null when the http.transfer-codings property is unset or has no entry under
      // imodel.getName(). The map is read on each call, so codecs registered later are found.
      retval = (Codec) xfermap.get(imodel.getName());
    }
    
    return retval;
  }

  /** Given an encoding model instance, return the corresponding Content-Encoding 
    * codec handler instance for the specified encoding model. <p>
    * 
    * The codecs are registered with the runtime properties object <code>NetKit</code>. 
    * After construction, a codec must be registered by adding an entry to
    * the runtime properties object <code>NetKit</code>. A codec can be registered
    * during the lifetime of the application. The property key
    * <code>http.content-codings</code> is the map with the content-encodings.
    *
    * @param imodel The encoding model corresponding to the Content-Encoding 
    * codec.
    * @return The codec object for the requested encoding model.
    **/

  public static Codec getContentCodec(EncodingModel imodel)
  {
    Codec retval = null;

    Map xfermap =
      (Map) NetKit.getInstance().getProperty("http.content-codings");
    
    if (xfermap != null)
    {
      // Same lookup as getTransferCodec, but against http.content-codings.
      retval = (Codec) xfermap.get(imodel.getName());
    }
    
    return retval;
  }

  /** Get the Content-Type to be used with the specified message. The
    * Content-Type is found using the following lookup rules.
    *
    * First, an explicit Content-Type header is searched for in the
    * message headers object. If the Content-Type header is found and
    * has a charset parameter, it is used for the Content-Type value.
    *
    * Next, the body is searched for a META tag specifying the content 
    * type. If this text pattern is found, and the Content-Type is still 
    * undetermined as yet, its charset is used.
    *
    * Finally, if a Content-Type still has not been determined, the header
    * Content-Type without charset or the default Content-Type is used.
    *
    * @param headers The message headers object.
    * @param bytes The message body bytes of the message
    * @return The Content-Type to be used as the default content type of the
    * entity body. 
    */

  public static ContentType getContentType(MimeHeaders headers, byte[] bytes)
  {
    MimeContentTypeImpl retval = null;
    ContentTypeModel cmodel = null;
    ContentTypeModel imodel = null;
    String charset;

    if (Debug.isDebugEnabled())
    {
      Debug.debug("** HTTPMarshall readMessageBody() ** -> Calculating Content-Type...");
    }

    // If the Content-Type header is available, then use it.

    try
    {
      // Precedence: a header with a charset wins outright. Otherwise a META tag charset is used,
      // then the header type without a charset, then the default type.
      cmodel = HTTPHeaderSupport.getContentType(headers);

      if (cmodel != null && retval == null)
      {
        if (Debug.isDebugEnabled())
        {
          Debug.debug("** HTTPMarshall readMessageBody() ** -> Found Content-Type header! Generated model \""
                      + cmodel + "\"...");
        }

        charset = cmodel.getParameter("charset");

        if (charset != null)
        {
          retval = new MimeContentTypeImpl(cmodel.getMediaType(),
                                           cmodel.getSubType(),
                                           charset);
        }
      }
    }
    catch (DataFormatException e)
    {
      // It does not matter if the header is erroneous or not at
      // this point. Use defaults to unmarshall the message.
    }

    // Look thru the start of the entity body and try to find a 
    // content type in a META tag.

    if (retval == null && bytes != null)
    {
      int i;
      String content = null;
      String ipart = null;
      byte[] ibytes = bytes;

      // Convert bytes to content string. 

      try
      {
        // Only the first 3072 bytes are searched. ISO-8859-1 maps each byte to exactly one char,
        // so any byte sequence decodes. Every JVM supports this charset, so content is non-null
        // below.
        content = new String(ibytes, 0, 
                   Math.min(CONTENT_TYPE_SEARCH_THRESHHOLD, ibytes.length),
                   "ISO8859_1");
      }
      catch (UnsupportedEncodingException e) 
      { 
      }

      // Parse the message body looking for a content type marker.

      if (Debug.isDebugEnabled())
      {
        Debug.debug("** HTTPMarshall readMessageBody() ** -> Searching message body for Content-Type...");
      }

      for (i = 0; i < CONTENT_TYPE_PATTERNS.length && ipart == null; i++)
      {
        // Pattern 0 matches http-equiv before content and pattern 1 the reverse order.
        // CONTENT_TYPE_MATCH_GROUP holds each pattern's group for the content value, so the two
        // arrays must stay index-aligned. Back-references make the closing quote match the opening
        // one, and '.' excludes line breaks, so the value must sit on one line.
        Matcher m = CONTENT_TYPE_PATTERNS[i].matcher(content);

        if (m.find())
        {
          // The first pattern that matches ends the loop, since ipart is then non-null.
          ipart = m.group(CONTENT_TYPE_MATCH_GROUP[i]);
        }
      }

      // If found content type, then use it for the model if the model
      // is not built yet, or use it to get the character set type if
      // it is.

      if (ipart != null)
      {
        if (Debug.isDebugEnabled())
        {
          Debug.debug("** HTTPMarshall readMessageBody() ** -> Found Content-Type spec \"" 
                      + ipart + "\" in message body...");
        }

        try
        {
          imodel = HTTPHeaderSupport.parseContentType(ipart);

          if (imodel != null)
          {
            if (cmodel == null)
            {
              // Without a header model, the tag supplies the type and the charset.
              retval = new MimeContentTypeImpl(
                         imodel.getMediaType(),
                         imodel.getSubType(),
                         imodel.getParameter("charset"));
            }
            else
            {
              // A header without a charset keeps its media type and subtype, and only the charset
              // comes from the tag. That charset is null when the tag has none, yet retval is
              // still set, so the fallback below is skipped.
              retval = new MimeContentTypeImpl(
                         cmodel.getMediaType(),
                         cmodel.getSubType(),
                         imodel.getParameter("charset"));
            }
          }
        }
        catch (DataFormatException e)
        {
          // It does not matter if the header is erroneous or
          // not at this point. Use defaults to unmarshall the message.
        }
      }
    }

    // Last, if the content type has not been established, then
    // use the header type or the default content type.
        
    if (retval == null)
    {
      if (cmodel != null)
      {
        // Reached when a header was present but no charset was found anywhere.
        retval = new MimeContentTypeImpl(
                   cmodel.getMediaType(),
                   cmodel.getSubType());
      }
      else
      {
        if (Debug.isDebugEnabled())
        {
          Debug.debug("** HTTPMarshall readMessageBody() ** -> Content-Type could not be determined! Using default.");
        }

        retval = new MimeContentTypeImpl();
      }
    }
    
    // Return the content type that was found.

    return retval;
  }

  /* -----------------------------------------------------------------------
   * HTTP Support Exception Methods.
   * -----------------------------------------------------------------------
   */

  /** Throw an HTTP codec exception as a CodecException generated from the 
    * specified arguments. This method will generate a CodecException 
    * exception using the specified parameters and will always throw
    * this exception. 
    *
    * @param key The message key to use to generate the message.
    * @param args The arguments to the message indicated by <code>key</code>.
    * @param cause An optional cause exception for this exception.
    * @param model The codec model object to use.
    */

  public static void throwCodecException(String key, Object[] args, Throwable cause,
                    EncodingModel model) throws CodecException
  {
    // Never returns normally. The message text comes from NetKit.getMessage(key, args).
    throw new CodecException(NetKit.getMessage(key, args), model, cause);
  }

  /* ---------------------------------------------------------------------
   * NetKit Runtime Property Methods.
   * ---------------------------------------------------------------------
   */

  /** Get whether the auto-read message body feature is enabled or not. 
    *
    * @return True if the auto-read feature for message bodies is enabled,
    * false otherwise.
    */

  public static boolean isAutoReadEnabled()
  {
    boolean retval;

    try
    {
      // A NetKitException while reading the feature counts as disabled.
      retval = NetKit.getInstance()
                  .isFeatureEnabled("http.auto-read-message-bodies");
    }
    catch (NetKitException e)
    {
      retval = false;
    }
    
    return retval;
  }

  /** Get whether the stream content/transfer codings are enabled or
    * not.
    *
    * @return True if stream codec support is enabled, false
    * otherwise.
    */

  public static boolean isUseStreamCodingsEnabled()
  {
    boolean retval;

    try
    {
      // As with auto-read, a NetKitException counts as disabled.
      retval = NetKit.getInstance()
                  .isFeatureEnabled("http.stream-codings");
    }
    catch (NetKitException e)
    {
      retval = false;
    }

    return retval;
  }
}

// End-of-File
