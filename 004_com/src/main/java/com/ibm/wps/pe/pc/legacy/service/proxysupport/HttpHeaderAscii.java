package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Abstract class to handle common aspects of HTTP headers.
 */

public abstract class HttpHeaderAscii
{
    /** Boolean telling us whether this header has been stamped or not. */
    protected boolean stamp = false;

    /** The HTTP protocol name and version (e.g. HTTP/1.0). */
    protected String httpVersion;

    // Incremented on every change to the version or the header fields.
    private long count;

    // The actual header lines.
    private MimeHeaderAscii mime;

    /**
     * Constructor to create a dummy HTTP header with an HTTP version field
     * "HTTP/1.0" and an empty MIME header.
     */

    // Use MimeHeaderAscii as the inner MimeHeaderAscii object
    public HttpHeaderAscii()
    {
        // The dummy header starts with update count 0, version "HTTP/1.0" and no header lines;
        // stamp is already false from its field initializer.
        count = 0;
        httpVersion = "HTTP/1.0";
        mime = new MimeHeaderAscii();
    }

    /**
     * Constructor using given MimeHeader. Assumes we are using MimeHeaderAscii
     *
     * @param  m  MimeHeaderAscii object
     */
    public HttpHeaderAscii(MimeHeaderAscii m)
    {
        count = 0;
        httpVersion = "HTTP/1.0";
        // m is kept by reference, not copied, so set, add and remove on this header change m too,
        // and edits made directly on m bypass the update count and the stamp.
        mime = m;
    }

    /**
     * Constructor to create an HTTP header from an array of bytes.
     *
     * @param  h          Array of bytes containing the HTTP header.
     *
     * @exception  MalformedHeaderException
     *                    If an invalid HTTP header is found.
     */
    public HttpHeaderAscii(byte[] h) throws MalformedHeaderException
    {
        // Covers the whole array; the three-argument constructor decides how the bytes become
        // characters.
        this(h, 0, h.length);
    }

    /**
     * Constructor to create an HTTP header from an array of bytes.
     *
     * @param  h          Array of bytes containing the HTTP header
     * @param  offset     Index in the byte array to start at
     * @param  length     The number of bytes into the array where the header is
     *
     * @exception  MalformedHeaderException
     *                    If an invalid HTTP header is found.
     */
    public HttpHeaderAscii(byte[] h, int offset, int length) throws MalformedHeaderException
    {
    	// pass in the byte[] under the given offset and length
    	// The constructor below parses the header and generates the mime headers
        parseHeader( new String( h, 0, offset, length ) );
    }


    /**
     * Constructor to create an HTTP header from a string.
     *
     * @param  s          String containing the HTTP header.
     *
     * @exception  MalformedHeaderException
     *                    If an invalid HTTP header is found.
     */
    public HttpHeaderAscii(String s) throws MalformedHeaderException
    {
        // Here httpVersion has no "HTTP/1.0" default; it holds only what parseFirstLine assigns.
        count = 0;
        parseHeader(s);
    }


    /**
     * Constructor to clone another HTTP header.
     *
     * @param  old        HTTP header object.
     */
    public HttpHeaderAscii(HttpHeaderAscii old)
    {
        super();
        // The update count restarts at 0 rather than being copied, while the stamp state is
        // carried over.
        count = 0;
        httpVersion = old.httpVersion;
        // The header lines come from a clone of old's MimeHeaderAscii rather than the shared
        // object.
        mime = (MimeHeaderAscii) old.mime.clone();
        stamp = old.stamp;
    }

    /**
     * Returns the protocol version of the message.
     *
     */

    public String getVersion()
    {
        return httpVersion;
    }


    /**
     * Sets the protocol version of the message.
     *
     * @param  v          String with the version number.
     */
    public void setVersion(String v)
    {
        // Add the count internally since calling this method is equivalent to
        // adding a new mime header.

        count++;

        // A version change counts as an update and clears the stamp, the same as editing a header
        // line.
        httpVersion = v;

        // Setting the version invalidates the current stamp.

        stamp = false;
    }

    /**
     * Returns a String corresponding to the MimeHeader
     *
     * @return  String corresponding to the MimeHeader
     */
    public String getMimeHeaderString()
    {
        return mime.toString();
    }

    /**
     * When making a rewriting of the URL in a request we may have to completely
     * redo the URL since the user could be accessing the URL in different forms,
     * eg. relative, with hostname, with IP address, etc.
     */

    public abstract String toString();

    /**
     * Returns the value corresponding to the given key.
     *
     * Note that this retrieves the first value corresponding to this key only.
     *
     * @param  key      The MIME header (e.g. "Content-Type").
     * @return  String containing the value associated with the key.
     */
    public String get(String key)
    {
        // Returns only the first value when the key occurs more than once; use getAll for every
        // value.
        return mime.get(key);
    }


    /**
     * Returns all of the values corresponding to a given key.
     *
     * @param  key      The MIME header (e.g. "Content-Type").
     * @return  Vector with Strings for each possible value.  Vector is empty
     *        if there are no strings for the given key.
     */
    public Vector getAll(String key)
    {
        return mime.getAll(key);
    }

    /**
     * Returns all of the header fields corresponding to a given
     * key.
     *
     * @param  key      The MIME header (e.g. "Content-Type")
     * @return  Raw object corresponding to key.
     */
    public Object getRaw(String key)
    {
        return mime.getRaw(key);
    }

    /**
     * Parses and returns a HeaderField corresponding to the given
     * key.
     *
     * Note that this retrieves the first value corresponding to this
     * key only.
     *
     * @param  key      The MIME header (e.g. "Content-Type").
     * @return HeaderField object containing the value and parms
     * associated with the key.
     */
    public HeaderField parseHeaderField(String key)
    {
        return mime.parseHeaderField(key);
    }

     /**
      * Parses and returns all header fields corresponding to the
      * given key.
      *
      * @param  key      The MIME header (e.g. "Accept")
      * @return  Vector with HeaderFields for each possible value.
      *          Vector is empty if there are no HeaderField objects
      *          for the given key.
      */
     public Vector parseAllHeaderFields(String key)
     {
         return mime.parseAllHeaderFields(key);
     }

     /**
      * Parses and returns multiple header fields contained by a
      * single key. A key may have multiple values, separated by a
      * comma. This parses these strings into multiple header
      * fields, which are stored in a vector
      *
      * @param  key      The MIME header (e.g. "Accept")
      * @return  Vector with HeaderFields for each possible value.
      *          Vector is empty if there are no HeaderField objects
      *          for the given key.
      */
     public Vector parseAllSplitHeaderFields(String key)
     {
         return mime.parseAllSplitHeaderFields(key);
     }

     /**
      * Parses and returns multiple header fields contained by a
      * single key. A key may have multiple values, separated by a
      * unique special character specified by delim. This parses these strings
      * into multiple header fields, which are stored in a vector.
      *
      * @param  key      The MIME header, e.g. "Accept".
      * @param  delim    Specified delimiter character for multiple header fields
      * @return  Vector with HeaderFields for each possible value.
      *          Vector is empty if there are no HeaderField objects
      *          for the given key.
      */
     public Vector parseAllSplitHeaderFields(String key, char delim)
     {
         return mime.parseAllSplitHeaderFields(key, delim);
     }


    /**
     * Sets the MIMEHeader field corresponding to the given key to the
     * given value.
     *
     * @param  key        The MIME header (e.g. "Content-Type").
     * @param  value      The value associated with the key (e.g. "text/html").
     */
    public void set(String key, String value)
    {
        // Add the count internally.
        count++;
        // Every mutator increments count and clears stamp, so package code can compare
        // getUpdateCount before and after to detect any edit, and a stamped header loses its stamp
        // on any change.
        mime.set(key,value);
        // If we are adding an entry subsequent process may try to use
        // it. So by setting this, revalidating will be done, only
        // on things that need it.

        stamp = false;

    }

    /**
     * Sets the MIMEHeader field corresponding to the given key to the
     * given value.  Note that this erases all other values that
     * were being set for this key.
     *
     * @param  key        The MIME header (e.g. "Content-Type")
     * @param  value      The HeaderField associated with the key
     *                    (e.g. "text/html")
     */
    public void set(String key, HeaderField value)
    {
        // Add the count internally.

        count++;
        mime.set(key, value);

        // If we are adding an entry subsequent process may try to use
        // it. So by setting this, revalidating will be done, only
        // on things that need it.

        stamp = false;
    }

    /**
     * Adds a new pairing of key and value to the MIMEHeader.  If
     * there is already a value associated with that key, then it is
     * appended in the set of values associated with the key.
     *
     * @param  key        The MIME header (e.g. "Content-Type")
     * @param  value      The value associated with the key (e.g. "text/html")
     */
    public void add(String key,String value)
    {
        // Add the count internally.

        count++;
        mime.add(key,value);
        // If we are adding an entry subsequent process may try to use
        // it. So by setting this, revalidating will be done, only
        // on things that need it.

        stamp = false;

    }

    /**
     * Appends a parsed HeaderField the way add(String, String) appends text, with the same count
     * and stamp handling.
     */
    public void add(String key, HeaderField value)
    {
        // Add the count internally.

        count++;
        mime.add(key, value);

        // If we are adding an entry subsequent process may try to use
        // it. So by setting this, revalidating will be done, only
        // on things that need it.

        stamp = false;
    }

    /**
     * Removes a header corresponding to a specified key. If the key
     * occurs multiple times, then all occurrences are removed.
     * Returns a boolean indicating if any header was removed.
     *
     * @param  key        The MIME header (e.g. "Content-Type")
     */
    public boolean remove(String key)
    {
        // Add the count internally.

        count++;

        // The count and stamp change even when no header with this key existed and false is
        // returned.
        stamp = false;

        return mime.remove(key);
    }

    /**
     * Returns an enumeration of all of the keys currently stored in
     * the MimeHeader.
     *
     */

    public Enumeration keys()
    {
        return mime.keys();
    }

    /**
     * Stamp a header, to indicate that we have made a number of late-binding
     * changes, to the values taken from the URL, that are now consistent.
     */

    public void stamp()
    {
        // Only this method sets the stamp; every setter here and in the subclasses clears it
        // again.
        stamp = true;
    }

    /**
     * Has the header been stamped?
     */
    public boolean stamped()
    {
        return stamp;
    }

    /**
     * Returns a copy of the MimeHeader.
     */
    public MimeHeaderAscii copyMimeHeader()
    {
        // The caller gets a copy, so changes to it do not touch this header or its update count.
        return (MimeHeaderAscii) mime.clone();
    }

    /**
     * Splits the text into the first line, handed to the subclass, and the MIME lines that follow
     * it.
     */
    protected void parseHeader(String h) throws MalformedHeaderException
    {
        // The first line ends at the first \n; any \r before it is dropped,
        // so both \r\n and bare \n line endings are accepted.

        int first = h.indexOf('\n');
        int end = first;
        // Text with no '\n' at all, even a single complete-looking line, is rejected.
        if (first < 0)
        {
            throw new MalformedHeaderException("Invalid header found.");
        }
        // Strips every '\r' just before the newline; for "HTTP/1.1 200 OK\r\n..." first is 16 and
        // end is 15.
        while (end > 0 && h.charAt(end-1) == '\r')
        {
            end--;
        }

        parseFirstLine(h.substring(0, end));
        // Everything after the first '\n' replaces the current mime object.
        mime = new MimeHeaderAscii(h.substring(first+1));
    }

    /**
     * Sets the subclass's first-line fields; it runs during the superclass constructor, before the
     * subclass field initializers.
     */
    abstract protected void parseFirstLine(String h) throws MalformedHeaderException;

    /** Retrieve the header's internal count */
    long getUpdateCount() { return count; }
}
