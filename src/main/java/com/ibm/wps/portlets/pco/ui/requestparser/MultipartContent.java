/*
 * Reads a whole multipart/form-data body into memory and splits it into ContentElement parts by
 * scanning the bytes for the boundary. getContents can be called repeatedly on the same buffered
 * body, and setDebug only adds one line on standard output per part.
 */
package com.ibm.wps.portlets.pco.ui.requestparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Parses a multipart/form-data body: the first line is the boundary that separates its parts, each
 * part has its headers, an empty line and its bytes.
 */
public class MultipartContent
{
    private final byte[] body;
    private boolean debug;

    public MultipartContent(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
        body = out.toByteArray();
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    /** The parts, their headers read in the encoding (ISO-8859-1 where none is given). */
    public Vector getContents(String encoding) throws IOException
    {
        String charset = encoding == null ? "ISO-8859-1" : encoding;
        Vector contents = new Vector();
        int lineEnd = indexOf("\r\n".getBytes("ISO-8859-1"), 0);
        if (lineEnd < 0)
            return contents;
        // Every delimiter after the first follows its part's data with a CRLF, so the search
        // pattern is CRLF plus the first line; for a first line --XY it is the six bytes \r\n--XY.
        byte[] boundary = ("\r\n" + new String(body, 0, lineEnd, "ISO-8859-1")).getBytes("ISO-8859-1");
        byte[] headerEnd = "\r\n\r\n".getBytes("ISO-8859-1");
        // The next start skips the boundary and the two bytes after it: the CRLF before the next
        // part, or the -- of the closing boundary, after which no boundary is found and the loop
        // ends.
        for (int start = lineEnd + 2, end; (end = indexOf(boundary, start)) >= 0; start = end + boundary.length + 2)
        {
            int data = indexOf(headerEnd, start);
            // A missing header end, or one beyond the next boundary, stops parsing; parts already
            // read are kept.
            if (data < 0 || data > end)
                break;
            String name = null, fileName = null, mimeType = null;
            for (String header : new String(body, start, data - start, charset).split("\r\n"))
            {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-type:"))
                    mimeType = header.substring(13).trim();
                else if (lower.startsWith("content-disposition:"))
                {
                    name = parameter(header, "name");
                    fileName = parameter(header, "filename");
                }
            }
            // The data runs from past the blank line (4 bytes) to the CRLF that opens the
            // boundary: with the header end at 20 and the boundary at 27, the part is bytes 24 to
            // 26, 3 bytes.
            byte[] value = new byte[end - data - 4];
            System.arraycopy(body, data + 4, value, 0, value.length);
            if (debug)
                System.out.println("MultipartContent: part " + name + " " + fileName + " " + value.length + " bytes");
            contents.add(new ContentElement(name, fileName, mimeType, value));
        }
        return contents;
    }

    /** The header's parameter value as sent, with its quotes. */
    private static String parameter(String header, String name)
    {
        for (String part : header.split(";"))
        {
            String p = part.trim();
            // Only the exact name followed by = matches, so name does not match filename=; the
            // comparison is case-sensitive and the first hit wins.
            if (p.startsWith(name + "="))
                return p.substring(name.length() + 1);
        }
        return null;
    }

    private int indexOf(byte[] what, int from)
    {
        outer:
        for (int i = from; i <= body.length - what.length; i++)
        {
            for (int j = 0; j < what.length; j++)
                if (body[i + j] != what[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
