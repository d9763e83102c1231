// Stand-in for the availability monitor's connection helper
// (com.tivoli.xtela.availability.net.HttpURLConnectionHelper): reads a connection's body (the
// error body of a 4xx or 5xx answer) in the charset its content type names, else ISO-8859-1.
package com.tivoli.xtela.availability.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;

public class HttpURLConnectionHelper {
    public static boolean getContent(HttpURLConnection connection, StringBuffer buffer) throws IOException {
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) return false;
        String charset = "ISO-8859-1";
        String type = connection.getContentType();
        int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
        if (at >= 0) charset = type.substring(at + 8).replace("\"", "").split(";")[0].trim();
        Reader r = new InputStreamReader(in, charset);
        try {
            char[] buf = new char[4096];
            for (int n; (n = r.read(buf)) != -1; ) buffer.append(buf, 0, n);
        } finally {
            r.close();
        }
        return true;
    }
}
