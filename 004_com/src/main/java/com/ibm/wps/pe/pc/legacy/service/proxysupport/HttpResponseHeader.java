package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.File;
import java.io.FileInputStream;

/**
 * HTTP header objects. The initial line will be the method and URL, for a
 * request, or the response code and reason message.  Note that there is no
 * way of getting a suitable URL back from this, that has to be done by the Http
 * object getting the data.
 */
public class HttpResponseHeader extends HttpHeaderAscii
{
    protected String code;

    protected String message;

    /** Standard value for code - 200. */
    protected final static String DEFAULT_CODE = "200";
    /** Standard value for message - Ok. */
    protected final static String DEFAULT_MESSAGE = "Ok";

    /**
     * default constructor
     */

    public HttpResponseHeader()
    {
        super();
        code = DEFAULT_CODE;
        message = DEFAULT_MESSAGE;
    }

    /**
     * Constructor using given MimeHeader.
     *
     * @param  m  MimeHeader
     */

    public HttpResponseHeader(MimeHeaderAscii m)
    {
        super(m);
        code = DEFAULT_CODE;
        message = DEFAULT_MESSAGE;
    }

    public HttpResponseHeader(byte[] h) throws MalformedHeaderException
    {
        super(h);
    }

    public HttpResponseHeader(byte[] h, int offset, int length) throws MalformedHeaderException
    {
        super(h, offset, length);
    }

    public HttpResponseHeader(String s) throws MalformedHeaderException
    {
        // Code and message come only from the status line; the "200" and "Ok" defaults do not
        // apply here.
        super(s);
    }

    public HttpResponseHeader(HttpResponseHeader old)
    {
        super(old);
        code = old.code;
        message = old.message;
    }

    public Object clone()
    {
        return new HttpResponseHeader(this);
    }

    /**
     * Returns the response Code of the HTTP header.
     *
     * @return  String containing the response code.
     */

    public String getCode()
    {
        return code;
    }

    /**
     * sets the response Code of the HTTP header.
     *
     * @param  s           String containing the response code.
     */

    public void setCode(String s)
    {
        code = s;
        stamp = false;
    }

    /**
     * Returns the response Message of the HTTP header.
     *
     * @return  String containing the response message.
     */

    public String getMessage()
    {
        return message;
    }

    /**
     * Sets the response Message of the HTTP header.
     *
     * @param  s           String containing the response message.
     */

    public void setMessage(String s)
    {
        message = s;
        stamp = false;
    }

    /**
     * Returns the status line followed by the MIME header, or an empty
     * String for HTTP/0.9.
     */
    public String toString()
    {
        // HTTP/0.9 responses have no status line or header, so nothing is written; httpVersion
        // must not be null.
        if (httpVersion.equals("HTTP/0.9"))
        {
            return "";
        }
        return httpVersion
            + " "
            + code
            + " "
            + message
            + "\r\n"
            + getMimeHeaderString();
    }

    /**
     * Returns the String in the HTTP Response as an array of bytes
     * @return byte[] the HTTP Response Header as bytes
     */
    public byte[] asciiGetBytes()
    {
        return MimeHeaderAscii.asciiGetBytes( toString() );
    }

    /**
     * "HTTP/1.1  404 Not Found" gives version "HTTP/1.1", code "404" and message "Not Found"; runs
     * of spaces between the parts are skipped, and spaces inside the message are kept.
     */
    protected void parseFirstLine(String h)
    {
        int start = 0;
        int space = h.indexOf(' ');
        // A line with no space makes substring(0, -1) throw StringIndexOutOfBoundsException.
        httpVersion = h.substring(0, space);
        for (start = space + 1; start < h.length() && h.charAt(start) == ' '; start++)
            ;
        space = h.indexOf(' ', start);
        if (space != -1)
        {
            code = h.substring(start, space);
            for (start = space + 1; start < h.length() && h.charAt(start) == ' '; start++)
                ;
            message = h.substring(start);
        }
        else
        {
            // "HTTP/1.1 204" gives code "204" and an empty message.
            code = h.substring(start);
            message = "";
        }
    }

    public static void main(String argv[])
    {
        try
        {
            // Reads the whole file named by the first argument, parses it as a response header,
            // then sets and removes "connection" and prints the result.
            File f = new File(argv[0]);
            byte b[] = new byte[(int) f.length()];
            FileInputStream fin = new FileInputStream(argv[0]);
            int r, offset = 0, length = b.length;
            while ((r = fin.read(b, offset, length)) >= 0 && offset < b.length)
            {
                offset += r;
                length -= r;
            }
            fin.close();
            HttpResponseHeader h = new HttpResponseHeader(b);
            // test remove
            System.out.println("Conn: " + h.get("connection"));
            h.set("connection", "open");
            System.out.println("Conn: " + h.get("connection"));
            h.remove("connection");
            System.out.println(h);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
