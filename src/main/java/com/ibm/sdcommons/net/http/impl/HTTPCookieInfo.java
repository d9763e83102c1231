/*
 * Holds one cookie as parsed from a Set-Cookie or Set-Cookie2 header, together with the URI of the
 * request. acceptCookie decides whether to turn it into an HttpCookie. Attributes are stored under
 * lowercased names, and the caller sets the size through setSize before calling acceptCookie.
 * Size, version (Set-Cookie2 only), path, domain and port are checked in that order, and the first
 * failing check returns null. An accepted cookie takes the request host and directory for a
 * missing domain or path, then picks up the remaining optional attributes.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.impl.client.AbstractHttpClientLoop;

import java.net.URI;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPCookieInfo {

    /**
     * Header name, compared case-insensitively with Set-Cookie2 to decide whether a version is
     * required.
     */
    private String fHeader;
    private URI    fURI;
    private String fName;
    private String fData;
    /**
     * A Hashtable, so setAttribute with a null value throws NullPointerException; keys are
     * lowercased on both set and get.
     */
    private Map    fAttributes;
    /**
     * Stays 0 until setSize is called; acceptCookie compares it with the caller's maximum.
     */
    private int    size;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  
    
    private static final Log Debug = LogFactory.getLog(AbstractHttpClientLoop.class);
    
    HTTPCookieInfo( String header, URI uri, String name, String data) {
        fHeader = header;
        fURI = uri;
        fName = name;
        fData = data;
        fAttributes = new Hashtable();
    }

    public String getHeader() {
        return fHeader;
    }

    public URI getURL() {
        return fURI;
    }

    public String getName() {
        return fName;
    }

    public String getData() {
        return fData;
    }

    public String getAttribute(String name) {
        // Lowercasing makes "Path" and "path" the same attribute.
        return (String) fAttributes.get(name.toLowerCase());
    }

    public void setAttribute(String name, String value) {
        fAttributes.put(name.toLowerCase(), value);
    }

    public void setSize(int size) {
        this.size = size;
    }

    private Integer getVersion() {
        String s = getAttribute("version");
        Integer i = null;
        if (s != null) {
            try {
                // Integer.decode also accepts hex and octal forms, so "0x1" gives 1 and "010"
                // gives 8. Text that cannot be decoded yields null, which makes acceptCookie
                // reject a Set-Cookie2 cookie.
                i = Integer.decode(s);
            } catch(NumberFormatException nfe) {
                i = null;
            }
        }
        return i;
    }

    private String getPath() {
        return getAttribute("path");
    }

    private String getDomain() {
        return getAttribute("domain");
    }

    private int[] getPortList() {
        // Parses a comma-separated port attribute into an int array that doubles from 5 slots as
        // needed. Null means there is no port attribute. Tokens are not trimmed, so " 8080" fails
        // parseInt and is dropped like any non-numeric token: "80,abc,8080" gives [80, 8080].
        String s = getAttribute("port");
        int[] ia = null;
        if (s != null) {
            StringTokenizer st = new StringTokenizer(s, ",");
            int n = 0;
            int[] plist = new int[5];
            int size = plist.length;

            // add valid ports in tokenized list
            while (st.hasMoreTokens()) {
                String tok = st.nextToken();
                try {
                    int port = Integer.parseInt(tok);
                    if (n >= size) {
                        size *= 2;
                        int[] plist2 = new int[size];
                        System.arraycopy(plist, 0, plist2, 0, n);
                        plist = plist2;
                    }
                    plist[n++] = port;
                } catch(NumberFormatException nfe) {
                    // ignore: this token will be dropped
                }
            }

            // check for empty port list, in which case
            // should keep only the current port
            if (n == 0) {
                // A list with no usable port, such as "" or "abc", falls back to the request URI's
                // port alone, so a port attribute never produces an empty array.
                plist[n++] = HTTPCookieSupport.getPort(fURI);
            }

            // create new list of appropriate size, excluding
            // all unused array elements
            ia = new int[n];
            System.arraycopy(plist, 0, ia, 0, n);
        }
        return ia;
    }

    protected boolean isValidPath(String path) {
        return HTTPCookieSupport.pathsMatch(fURI, path);
    }

    protected boolean isValidDomain(String domain) {
        // the domain is accepted only if it has enough components and matches the request host
        String[] components = HTTPCookieSupport.splitDomain(domain);
        // Accepted only if the domain has at least two components or is ".local", if its last
        // component is a top-level domain or it has at least three components, and if it matches
        // the request host.
        return (components.length >= 2 || domain.equalsIgnoreCase(".local"))
            && (HTTPCookieSupport.isTopLevelDomain(components[components.length-1]) || components.length >= 3)
            && HTTPCookieSupport.domainsMatch(fURI, domain);
    }

    protected boolean isValidPort(int[] plist) {
        // With no port attribute, any port is accepted.
        if (plist == null) {
            return true;
        } else {
            boolean valid = false;
            int port = HTTPCookieSupport.getPort(fURI);
            for (int i = 0; i < plist.length; i++) {
                if (plist[i] == port) {
                    valid = true;
                    break;
                }
            }
            return valid;
        }
    }

    public HttpCookie acceptCookie(int maxSize) {

        // initialize things
        HttpCookie cookie = null;
        Integer version = null;
        String path = null;
        String domain = null;
        int[] port = null;

        // verify size
        if (this.size > maxSize) {
            // The size check runs before any attribute is examined.
            return null;
        }

        // if set-cookie2, verify version
        if (fHeader.equalsIgnoreCase("Set-Cookie2")) {
            // Set-Cookie2 requires a decodable version; a plain Set-Cookie skips this check and
            // the cookie ends up with version 0.
            version = getVersion();
            if (version == null) {
                return null;
            }
        }

        // verify path
        path = getPath();
        if (path != null) {
            if (!isValidPath(path)) {
                return null;
            }
        }

        // verify domain
        domain = getDomain();
        if (domain != null) {
            if (!isValidDomain(domain)) {
                return null;
            }
        }

        // verify port
        port = getPortList();
        if (!isValidPort(port)) {
            return null;
        }

        // create new cookie
        cookie = new HttpCookie(fName, fData);

        // if possible, augment with version information
        if (version != null) {
            cookie.setVersion(version.intValue());
        } else {
            cookie.setVersion(0);
        }

        // if possible, augment cookie with server defaults
        cookie.setRawDomain((String)fAttributes.get("domain"));
        cookie.setRawPath((String)fAttributes.get("path"));
        cookie.setRawPort((String)fAttributes.get("port"));

        if (domain == null) {
            // With no domain attribute, the cookie is bound to the request host.
            domain = fURI.getHost();
        }
        cookie.setDomain(domain);
        
        if (path == null) {
            path = HTTPCookieSupport.getPath(fURI);
            if (path != null) {
                // Default path is the request path up to and including its last slash: "/a/b/page"
                // becomes "/a/b/", and a path with no slash becomes "".
                path = path.substring(0, path.lastIndexOf('/') + 1);
            }
        }
        cookie.setPath(path);
        if (port != null && port.length > 0 ) {
            cookie.setPortList(port);
        }

        // Keys are lowercase, so the equalsIgnoreCase tests match them; each key occurs only once,
        // so the unspecified iteration order of the Hashtable does not change the result.
        for (Iterator i = fAttributes.keySet().iterator(); i.hasNext(); ) {
            String key = (String)i.next();
            String val = (String)fAttributes.get(key);

            if (key.equalsIgnoreCase("Comment")) {
                cookie.setComment(val);
            } else if (key.equalsIgnoreCase("CommentURL")) {
                cookie.setCommentURL(val);
            } else if (key.equalsIgnoreCase("Discard")) {
                // Discard and Secure are switched on by the attribute's mere presence, whatever
                // its value.
                cookie.setDiscard(true);
            } else if (key.equalsIgnoreCase("Expires")) {
                if (Debug.isDebugEnabled()) {
                    Debug.debug("Parsing expire date format=" + val);
                }
                try {
                    // The three expiry formats are tried in turn; if none parses, Expires stays
                    // null and the lifetime rests on Max-Age, or the cookie becomes a session
                    // cookie.
                    cookie.setExpires(HTTPCookieSupport.sfCookieExpiresDateFormat.parse(val));
                }
                catch (ParseException pe_sfCookieFormat) {
                    try {
                        cookie.setExpires(HTTPCookieSupport.sfCookieExpiresDateFormat1.parse(val));
                    }
                    catch (ParseException pe_sfCookieFormat1) {
                        try {
                            cookie.setExpires(HTTPCookieSupport.sfCookieExpiresDateFormat2.parse(val));
                        }
                        catch (ParseException pe_sfCookieFormat2) {
                            if (Debug.isDebugEnabled()) {
                                Debug.debug("Expire date parsing EXCEPTION: format does not match any known date format. Ignoring Expire date.");
                            }
                        }
                    }
                }

            } else if (key.equalsIgnoreCase("Max-Age")) {
                try {
                    // A Max-Age that cannot be parsed leaves the default -1, while "0" makes
                    // isExpired report the cookie as expired at once.
                    cookie.setMaxAge(Long.parseLong(val));
                } catch(NumberFormatException nfe) {
                    // invalid max age value specified
                    // -> ignore
                }
            } else if (key.equalsIgnoreCase("Secure")) {
                cookie.setSecure(true);
            }
        }
        return cookie;
    }
}
