// Stand-in for the WebDAV client's URL connection: an HTTP connection that also takes the WebDAV
// methods (PROPFIND, SEARCH, MOVE, ...), which java.net's own connection refuses. It writes the
// request itself over a socket (TLS for https) and reads the status, the headers and the body.
package com.ibm.webdav.protocol.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Buffers the request body, and connect sends it in one HTTP/1.0 exchange, reads the whole reply
 * into memory and closes the socket.
 */
public class WebDAVURLConnection extends HttpURLConnection
{
    private final String host;
    private final int port;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private InputStream in;

    public WebDAVURLConnection(URL url, String host, int port)
    {
        super(url);
        this.host = host;
        this.port = port != -1 ? port : url.getDefaultPort();
    }

    public void setRequestMethod(String method)
    {
        this.method = method;
    }

    /**
     * Unlike java.net's connection, no setDoOutput(true) is needed before writing.
     */
    public OutputStream getOutputStream()
    {
        return body;
    }

    public void connect() throws IOException
    {
        if (connected)
            return;
        Socket socket = "https".equals(url.getProtocol())
            ? SSLSocketFactory.getDefault().createSocket(host, port) : new Socket(host, port);
        try
        {
            StringBuilder head = new StringBuilder(method + " " + (url.getFile().length() == 0 ? "/" : url.getFile()) + " HTTP/1.0\r\n");
            if (getRequestProperty("Host") == null)
                head.append("Host: ").append(host).append("\r\n");
            for (Iterator i = getRequestProperties().entrySet().iterator(); i.hasNext();)
            {
                Map.Entry header = (Map.Entry) i.next();
                for (Iterator v = ((List) header.getValue()).iterator(); v.hasNext();)
                    head.append(header.getKey()).append(": ").append(v.next()).append("\r\n");
            }
            head.append("Content-Length: ").append(body.size()).append("\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes("ISO-8859-1"));
            body.writeTo(out);
            out.flush();
            InputStream reply = socket.getInputStream();
            String status = readLine(reply);
            int space = status.indexOf(' ');
            int second = status.indexOf(' ', space + 1);
            responseCode = Integer.parseInt(status.substring(space + 1, second == -1 ? status.length() : second));
            responseMessage = second == -1 ? "" : status.substring(second + 1);
            long length = -1;
            for (String header; (header = readLine(reply)).length() > 0;)
                if (header.toLowerCase().startsWith("content-length:"))
                    length = Long.parseLong(header.substring(15).trim());
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; length != 0 && (n = reply.read(buffer, 0, length < 0 ? buffer.length : (int) Math.min(buffer.length, length))) != -1; length -= n)
                content.write(buffer, 0, n);
            in = new ByteArrayInputStream(content.toByteArray());
            connected = true;
        }
        finally
        {
            socket.close();
        }
    }

    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n';)
            if (c != '\r')
                line.append((char) c);
        return line.toString();
    }

    public int getResponseCode() throws IOException
    {
        connect();
        return responseCode;
    }

    public String getResponseMessage() throws IOException
    {
        connect();
        return responseMessage;
    }

    /**
     * Unlike java.net's connection, a 4xx or 5xx status throws nothing; its body comes back here.
     */
    public InputStream getInputStream() throws IOException
    {
        connect();
        return in;
    }

    /**
     * Does nothing: connect already closed the socket.
     */
    public void disconnect()
    {
    }

    public boolean usingProxy()
    {
        return false;
    }
}
