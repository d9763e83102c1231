package com.ibm.wps.pe.pc.legacy.service.proxysupport;

/**
 * HTTP Request headers.
 *
 */
public class HttpRequestHeader extends HttpHeaderAscii
{
    // Each has null if the field is not known, or they have text otherwise.
    // There is a little dance required here since the fields may be changed.
    protected String method;
    protected String url;
    /**
     * urlOk means url matches the component fields; othersOk means the fields match url. setUrl
     * clears othersOk, component setters clear urlOk, and getters and toString rebuild the stale
     * side. When a constructor reaches parseUrl through the superclass, these initializers run
     * afterwards and set both flags back to true.
     */
    protected boolean urlOk = true;
    protected String protocol;
    protected String server;
    protected String path;
    protected String port;
    protected String query;
    protected boolean othersOk = true;

    /** Standard value for method - GET. */
    protected final static String DEFAULT_METHOD = "GET";
    /** Standard value for URL. */
    protected final static String DEFAULT_URL = "http://www.default.example/";

    /**
     * default
     */

    public HttpRequestHeader()
    {
        super();
        method = DEFAULT_METHOD;
        url = DEFAULT_URL;
        // parseUrl's final setProtocol leaves urlOk false, so url is rebuilt from the fields on
        // the next getUrl or toString.
        parseUrl();
    }

    /**
     * Constructor using given MimeHeader.
     *
     * @param  m  MimeHeader
     */

    public HttpRequestHeader(MimeHeaderAscii m)
    {
        super(m);
        method = DEFAULT_METHOD;
        url = DEFAULT_URL;
        parseUrl();
    }

    public HttpRequestHeader(byte[] h) throws MalformedHeaderException
    {
        super(h);
    }

    public HttpRequestHeader(byte[] h, int offset, int length) throws MalformedHeaderException
    {
        super(h, offset, length);
    }

    public HttpRequestHeader(String s) throws MalformedHeaderException
    {
        super(s);
    }

    public HttpRequestHeader(HttpRequestHeader old)
    {
        super(old);
        method = old.method;
        url = old.url;
        protocol = old.protocol;
        server = old.server;
        path = old.path;
        port = old.port;
        query = old.query;
        urlOk = old.urlOk;
        othersOk = old.othersOk;
    }

    public Object clone()
    {
        // Built with the copy constructor, so the header lines are cloned too.
        return new HttpRequestHeader(this);
    }

    /**
     * When making a rewriting of the URL in a request we may have to completely
     * redo the URL since the user could be accessing the URL in different forms,
     * eg. relative, with hostname, with IP address, etc.
     */

    public String toString()
    {
        return toString(false);
    }

    /**
     * toString method with option to use either the entire URL
     * in the request line or just the path and query components.
     * The latter should be used when communicating directly with
     * an HTTP server, the former when communicating with an
     * HTTP proxy (such as the elevator proxy).
     */

    public String toString(boolean useDirect)
    {
        // Order matters: the fields are refreshed from url first, then url is rebuilt from the
        // fields.
        if (!othersOk)
        {
            parseUrl();
        }
        if (!urlOk)
        {
            url = urlString();
        }
        return method
            + " "
            + (useDirect ? (path + query) : url)
            + ((httpVersion == null) ? "\r\n" : (" " + httpVersion + "\r\n"))
            + getMimeHeaderString();
    }

    /**
     * Returns the String in the HTTP Request Header as an array of bytes
     * @return byte[] the HTTP Request Header as bytes
     */
    public byte[] asciiGetBytes( boolean useDirect )
    {
        return MimeHeaderAscii.asciiGetBytes( toString(useDirect) );
    }

    // public         Accessor Methods
    /**
     * Returns the HTTP method of the request.
     *
     * @return  String containing method (e.g. GET)
     */

    public String getMethod()
    {
        return method;
    }

    /**
     * Sets the HTTP method of the request.
     *
     * @param  s           String containing method (e.g. GET)
     */

    public void setMethod(String s)
    {
        method = s;
        stamp = false;
    }

    /**
     * returns the current URL represented by this request
     */
    public String getUrl()
    {
        if (!urlOk)
            url = urlString();
        return this.url;
    }

    /**
     * sets the URL of the request replacing any
     * URL represented by setProtocol, setServer and setPath
     */
    public void setUrl(String u)
    {
        url = u;
        othersOk = false;
        urlOk = true;
        // getServer parses the new url first because othersOk is false; a url starting with '/'
        // has an empty server, so Host is set to "".
        stamp = false;
        // keep the Host header in line with the server and port of the new URL
        set("Host", hostHeader());
    }

    /**
     * If the protocol is not known, it will be parsed.
     */

    public String getProtocol()
    {
        if (!othersOk)
        {
            parseUrl();
        }
        return protocol;
    }

    /**
     * If the protocol is not known, it will be parsed, and then
     * changed.
     */

    public void setProtocol(String s)
    {
        if (!othersOk)
        {
            parseUrl();
        }
        // s must not be null; "HTTP" is stored as "http", and the rebuilt url uses that lower
        // case.
        protocol = s.toLowerCase();
        urlOk = false;
        stamp = false;
    }

    /**
     * This may return a hostname which may be relative of partial.
     */

    public String getServer()
    {
        if (!othersOk)
        {
            parseUrl();
        }
        return server;
    }

    /**
     * This may set a hostname which may be relative of partial.
     */

    public void setServer(String s)
    {
        if (!othersOk)
        {
            parseUrl();
        }
        // The Host header is rewritten with the server and any port.
        server = s;
        set("Host", hostHeader());
        urlOk = false;
        stamp = false;
    }

    /**
     * If the path is not known, it will be parsed.
     */

    public String getPath()
    {
        if (!othersOk)
        {
            parseUrl();
        }
        return path;
    }

    /**
     * If the path is not known, it will be parsed, and then
     * changed.
     */

    public void setPath(String s)
    {
        if (!othersOk)
        {
            parseUrl();
        }
        path = s;
        urlOk = false;
        stamp = false;
    }

    public String getPort()
    {
        if (!othersOk)
        {
            parseUrl();
        }
        return port;
    }

    public void setPort(String s)
    {
        if (!othersOk)
        {
            parseUrl();
        }
        port = s;
        urlOk = false;
        stamp = false;
    }

    public String getQuery()
    {
        if (!othersOk)
        {
            parseUrl();
        }
        return query;
    }

    public void setQuery(String s)
    {
        if (!othersOk)
        {
            parseUrl();
        }
        query = s;
        urlOk = false;
        stamp = false;
    }

    private String hostHeader()
    {
        String s = getServer();
        String p = getPort();
        return (p != null && p.length() > 0) ? s + ":" + p : s;
    }

    // protected   Helper Methods
    // These convert between a url string and component fields.

    /**
     * Rebuilds the URL string from the protocol/server/port/path/query fields.
     */

    protected String urlString()
    {
        // Rebuild Url from splitup Url.
        StringBuffer sb = new StringBuffer(128);
        if (protocol != null && protocol.length() > 0)
        {
            sb.append(protocol);
            sb.append( "://" );
            sb.append(server);
            if (port != null && port.length() > 0)
            {
                sb.append(":");
                sb.append(port);
            }
        }
        sb.append(path);
        if (query != null)
        {
            sb.append(query);
        }
        return sb.toString();
    }

    /**
     * Splits the URL string into the protocol/server/port/path/query fields.
     * Throws an index out of bounds exception if the URL is invalid.
     */

    protected void parseUrl()
    {
        // If the initial slash is included then this is not a valid
        // URL since we have no way of knowing from a URL what the
        // server for this is.  This happens if a location header
        // has an initial slash on it.  This is technically invalid,
        // but needs to be accepted by most proxies.

        port = "";
        query = "";
        final int qstart;
        // Set default for those parameters not set in the url
        path = "/";
        protocol = "";
        server = "";
        int slash = 0;
        
        // A url starting with '/' keeps empty protocol, server and port and becomes the path.
        if (url.startsWith("/"))
        {
            port = "";
            protocol = "";
            server = "";
        }
        else
        {
            int colon = url.indexOf(':');
            if (colon >= 0)
            {
                protocol = url.substring(0, colon);
                // The text between "//" and the next '/' is the authority; anything up to '@' is
                // dropped and anything after ':' becomes the port.
                int slashslash = url.indexOf("//", colon);
                slash = url.indexOf('/', slashslash + 2);
                int question = url.indexOf('?', slashslash + 2);
                // With no path after the host, slash becomes url.length(), so path keeps its "/"
                // default.
                if (slash < 0)
                {
                    slash = url.length();
                }
                int end = slash;
                if (question >= 0 && question < slash)
                {
                    // A query directly after the host is kept as the query; path keeps "/".
                    end = question;
                    query = url.substring(question);
                    slash = url.length();
                }
                server = url.substring(slashslash + 2, end);
                int at = server.indexOf('@');
                if (at >= 0)
                {
                    server = server.substring(at + 1);
                }
                colon = server.indexOf(':');
                if (colon >= 0)
                {
                    port = server.substring(colon + 1);
                    server = server.substring(0, colon);
                }
            }
        }
        // A url with neither a colon nor a leading slash leaves slash at 0, so the whole url
        // becomes the path.
        if (slash < url.length())
        {
            path = url.substring(slash);
        }

        qstart = path.indexOf('?');
        if (qstart >= 0)
        {
            // The query keeps its leading '?', so path + query reproduces the original text.
            query = path.substring(qstart);
            path = path.substring(0, qstart);
        }

        // Both flags must be true before setProtocol runs, or it would call parseUrl again without
        // end; setProtocol then clears urlOk.
        urlOk = true;
        othersOk = true;

        // normalise the protocol to lower case
        setProtocol(protocol);
    }

    /**
     * Parses the request line: method, URL and HTTP version.
     *
     * @param  h           String with the first line of the header
     */

    protected void parseFirstLine(String h) throws MalformedHeaderException
    {
        FastTokenizer words = new FastTokenizer(h,' ');
        String tok;
        int i = 0;
        while ((tok = words.nextRealToken()) != null) {
            tok = tok.trim();
            if (i == 0) {
                method = tok;
            } else if (i == 1) {
                url = tok;
            } else if ( i == 2) {
                httpVersion = tok;
            } else if (i > 2) {
                // Tokens after the third are appended with no space between them, e.g. "HTTP/1.1"
                // and "x" give "HTTP/1.1x".
                httpVersion = httpVersion + tok;
            }
            i++;
        }
        // Only the method and URL are required; with two tokens httpVersion stays null.
        if (method == null || url == null) {
            throw new MalformedHeaderException("Invalid header found.");
        }  
        // For CONNECT the component fields stay null while othersOk is true, so getServer, getPath
        // and the other getters return null.
        if (!method.equalsIgnoreCase("CONNECT")) { // do not parseUrl when method is connect, since connect url is a host name and optional port number
            parseUrl();
        }
    }
}
