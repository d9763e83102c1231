/*
 * Holds one server-to-client cookie: its name and value, its domain, path, port, version and
 * lifetime attributes, and the time it was created. The creation stamp and the Max-Age and Expires
 * values together decide whether the cookie has expired or lives only for the session. update lets
 * a newer cookie with the same identity replace the value, lifetime and flag attributes. Name,
 * domain, path, version, raw fields and stamp stay as they were.
 */
package com.ibm.sdcommons.net.http;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for handling HTTP (server to client) cookies.
 */
public class HttpCookie implements Serializable
{

    /** New line character of the operating system. */
    public static final String SYS_NEW_LINE = System.getProperty("line.separator");
    
    // Private fields
    private long stamp;
    /**
     * Starts at 0; HTTPCookieInfo.acceptCookie sets the version decoded from a Set-Cookie2 header,
     * or 0 when there is none.
     */
    private int version;
    private String name, value;
    private String domain, path;
    private int[] portList;
    private String comment, commentURL;
    /**
     * Lifetime in seconds; -1 means no Max-Age was given, 0 means expire at once.
     */
    private long maxAge;
    private Date expires;
    private boolean secure, discard;
    /**
     * Attribute text exactly as the server sent it (null if absent), kept apart from the resolved
     * domain and path, which may have been filled in from the request URI.
     */
    private String rawPath;
    private String rawDomain;
    private String rawPort;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  
    
    private static final Log Debug = LogFactory.getLog(HttpCookie.class);
        
    public HttpCookie(String name, String value)
    {
        // Stamps the cookie with the current time, which getAge measures from.
        this(name, value, System.currentTimeMillis());
    }

    /**
     * The stamp is in milliseconds on the same clock as System.currentTimeMillis, since getAge and
     * isExpired subtract it from that clock; every other attribute starts unset.
     */
    public HttpCookie(String name, String value, long stamp)
    {
        this.name = name;
        this.value = value;
        this.domain = null;
        this.path = null;
        this.portList = null;
        this.version = 0;
        this.maxAge = -1;
        this.expires = null;
        this.secure = false;
        this.discard = false;
        this.stamp = stamp;
        this.rawPath = null;
        this.rawDomain = null;
        this.rawPort = null;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("[ ").append(super.toString()).append(" [ ");
        
        sb.append(getClass().getName()).append(SYS_NEW_LINE);
        sb.append("Name: ").append(this.name).append(SYS_NEW_LINE);
        sb.append("Value: ").append(this.value).append(SYS_NEW_LINE);
        sb.append("Domain: ").append(this.domain).append(SYS_NEW_LINE);
        sb.append("Path: ").append(this.path).append(SYS_NEW_LINE);
        sb.append("Port: ").append(this.portList).append(SYS_NEW_LINE);
        sb.append("Version: ").append(this.version).append(SYS_NEW_LINE);
        sb.append("Max-Age: ").append(this.maxAge).append(SYS_NEW_LINE);
        sb.append("Expires: ").append(this.expires).append(SYS_NEW_LINE);
        sb.append("Secure: ").append(this.secure).append(SYS_NEW_LINE);
        sb.append("Discard: ").append(this.discard).append(SYS_NEW_LINE);
        
        sb.append("] ]").append(SYS_NEW_LINE);

        return sb.toString();
    }

    // GET methods   
    public String getName() { return this.name; }
    public String getValue() { return this.value; }
    public String getComment() { return this.comment; }
    public String getCommentURL() { return this.commentURL; }
    public String getDomain() { return this.domain; }
    public long getMaxAge() { return this.maxAge; }
    public Date getExpires() { return this.expires; }
    public String getPath() { return this.path; }
    public boolean getDiscard() { return this.discard; }
    public int[] getPortList() { return this.portList; }

    // Returns the cookie age in seconds
    public long getAge()
    {
        // Elapsed milliseconds divided by 1000 with the remainder dropped; a cookie stamped 2500
        // ms ago has age 2.
        return Math.round((System.currentTimeMillis() - this.stamp))/1000;
    }
    
    /**
     * Max-Age takes precedence over Expires: with maxAge 60 and age 61 the cookie is expired even
     * if Expires lies in the future. With neither set, it never expires.
     */
    public boolean isExpired()
    {
        boolean expired = false;

        if (this.maxAge == 0) { // zero max age => expired immediately
            expired = true;
        } else if (this.maxAge > 0) { // Age value
            expired = getAge() > this.maxAge;
        } else if (this.expires != null) { // Date value            
            // An Expires time equal to the current millisecond still counts as not expired,
            // because only a negative difference means expired.
            expired = (this.expires.getTime() - System.currentTimeMillis()) < 0;
        }
        
        return expired;
    }

    public boolean isSessionCookie()
    {
        // Either the Discard flag or the lack of any lifetime makes a session cookie; a Max-Age of
        // 0 does not count as unset, so it is not a session cookie.
        return (this.discard || ((this.maxAge < 0) && (this.expires == null)));
    }

    public boolean isSecure()
    {
        return this.secure;
    }
    
    public int getVersion() { return this.version; }
    public String getRawDomain() { return this.rawDomain; }
    public String getRawPath() { return this.rawPath; }
    public String getRawPort() { return this.rawPort; }

    // SET methods
    public void setValue(String value) { this.value = value; }
    public void setComment(String comment) { this.comment = comment; }
    public void setCommentURL(String url) { this.commentURL = url; }
    public void setDomain(String domain) { this.domain = domain; }
    public void setMaxAge(long age) { this.maxAge = age; }
    public void setExpires(Date ts) { this.expires = ts; }
    public void setPath(String path) { this.path = path; }
    public void setSecure(boolean b) { this.secure = b; }
    public void setDiscard(boolean b) { this.discard = b; }
    public void setPortList(int[] ports) { this.portList = ports; }
    public void setVersion(int version) { this.version = version; }
    public void setRawDomain(String domain) { this.rawDomain = domain; }
    public void setRawPath(String path) { this.rawPath = path; }
    public void setRawPort(String port) { this.rawPort = port; }
 
    /**
     * Copies every mutable attribute except the identity fields, so age is still counted from this
     * cookie's own stamp, not from when the replacement arrived.
     */
    public void update(HttpCookie cookie)
    {
        // Overwrite value, comment, lifetime, security and port fields
        setValue(cookie.getValue());
        setComment(cookie.getComment());
        setCommentURL(cookie.getCommentURL());
        setMaxAge(cookie.getMaxAge());
        setExpires(cookie.getExpires());
        setSecure(cookie.isSecure());
        setDiscard(cookie.getDiscard());
        setPortList(cookie.getPortList());
    }
}
