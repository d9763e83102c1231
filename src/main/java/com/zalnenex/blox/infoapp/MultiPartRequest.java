package com.zalnenex.blox.infoapp;

import com.zalnenex.util.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class MultiPartRequest {

    public static HttpServletRequest adaptMultiPartRequest(HttpServletRequest req,byte [] bytes,String encoding) throws Exception {
        return new MultiPartRequestAdaptor(req,bytes,encoding);
    }


    /**
     * From a multipart upload, parse out each of the upload parameters and their values.
     */
    public static Hashtable getAllParams(ServletRequest req,byte [] bytes,String encoding) {
        try
        {
            String boundary = getBoundary(req);
            String content = new String(bytes,encoding);
            return parseContent(content, boundary);
        }
        catch(Exception e)
        {
            new Message(0,
                        "MultiPartRequest - Runtime error 202",
                        e.getMessage()).send();
            return null;
        }
    }


    /**
     * Get the MIME boundary from the supplied ServletRequest.
     */
    public static String getBoundary(ServletRequest req) {
        String boundary_prefix = "boundary=";

        String contentType = req.getContentType();
        int idx = contentType.indexOf(boundary_prefix);
        if (idx < 0) return "";

        int valueStart = idx+boundary_prefix.length();
        int valueEnd = valueStart+1;

        // The boundary value is terminated by either a space or the end of string.
        while ((valueEnd < contentType.length()) &&
               (contentType.charAt(valueEnd) != ' ')) {
            valueEnd ++;
        }

        String value = contentType.substring(valueStart,valueEnd);

        if (value.length() > 2 && value.startsWith("\"") && value.endsWith("\""))
            value = value.substring(1,value.length()-1);
        return "--" + value;
    }

    /**
     * Parse out the parameters and values from the MIME formatted request,
     * and place them in a Hashtable..
     */
    public static Hashtable parseContent(String content, final String boundary) throws IOException {
        int startIdx;
        int endIdx;
        if (boundary == null || boundary.length() == 0) return null;

        Hashtable params = new Hashtable();

        final String CRLF = "\r\n";
        final String NAME = "name=\"";
        final String FILE = "filename=\"";

        // Extract each part, deliminated by the boundary.  Each part has its own
        // headers that describe which parameter the part is for.
        startIdx = content.indexOf(boundary);
        while (startIdx != -1) {
            // skip boundary
            startIdx += boundary.length() + CRLF.length();

            endIdx = content.indexOf(boundary, startIdx);
            if (endIdx == -1)
               break;

            String part = content.substring(startIdx, endIdx);

            // Extract the name of the parameter for this part
            int nameStart = part.indexOf(NAME);
            if (nameStart != -1) {
                nameStart += NAME.length();
                int nameEnd = part.indexOf('\"',nameStart);
                if (nameEnd != -1) {
                   String paramName  = part.substring(nameStart,nameEnd);
                   String paramValue = part.substring(part.indexOf(CRLF+CRLF)+4, part.length()-2);
                   setParameter(params, paramName, paramValue);
                }
            }

            // Extract the uploaded file name
            int fileStart = part.indexOf(FILE);
            if (fileStart != -1) {
                fileStart += FILE.length();
                int fileEnd = part.indexOf('\"',fileStart);
                if (fileEnd != -1) {
                   String paramName  = "filename";
                   String paramValue = part.substring(fileStart,fileEnd);
                   setParameter(params, paramName, paramValue);
                }
            }

            startIdx = endIdx;
        }

        return params;
    }

    /**
     * Read the bytes from the input stream.
     */
    public static byte [] getInputBytes(ServletRequest request) throws ServletException, IOException {

        ByteArrayOutputStream outbuf;

        InputStream in = new BufferedInputStream(request.getInputStream());
        outbuf = new ByteArrayOutputStream();
        int c;
        int avail = request.getContentLength();
        while ((avail != 0) && ((c = in.read()) >= 0)) {
            outbuf.write(c);
            --avail;
        }
        return outbuf.toByteArray();
    }

    /**
     * Add the name/value parameter pair to the Hashtable
     */
    private static void setParameter(Hashtable params, String name, String value) {
        String values[] = (String[])params.get(name);
        if (values == null) {
            params.put(name, new String[]{value});
        } else {
            String newValues[] = new String[values.length+1];
            System.arraycopy(values, 0, newValues, 0, values.length);
            newValues[values.length] = value;
            params.put(name, newValues);
        }
    }

}
