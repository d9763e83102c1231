/*
 * Models one HTTP cookie as a mutable bean: name and value, plus optional domain, path, port list,
 * comment, lifetime and flags, and the unparsed domain, path and port strings. Lifetime is judged
 * from the creation stamp together with Max-Age or the Expires date. getAge measures seconds since
 * the stamp, and isExpired and isSessionCookie read maxAge and expires. update copies a later
 * cookie's attributes onto an existing one while keeping its name, scope and stamp.
 */
package com.ibm.sdcommons.net.http;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HttpCookie is the RFC 2965 http cookie.
 */

public class HttpCookie
        implements Serializable
{
    /**
     * Platform line separator used by toString, so the dump's line endings differ between systems.
     */
    public static final String SYS_NEW_LINE = System.getProperty("line.separator");

    /**
     * Creation time in epoch milliseconds; getAge counts from it and update never resets it.
     */
    private long stamp;

    private String name;
    private String value;
    private String domain;
    private String path;
    private int[] portList;
    private String comment;
    private String commentURL;
    /**
     * Max-Age in seconds; -1 marks it as absent, and 0 makes isExpired true right away.
     */
    private long maxAge;
    private Date expires;
    private boolean secure;
    private boolean discard;
    private int version;
    private String rawDomain;
    private String rawPath;
    private String rawPort;

    private static final Log Debug = LogFactory.getLog(HttpCookie.class);


    //****************************************************************
    // public constructors
    //****************************************************************


    /**
     * Creates a new instance of the HttpCookie class.
     *
     * @param name The name of the cookie.
     * @param value The value of the cookie.
     */
    public HttpCookie(String name, String value)
    {
        // Stamps the cookie with the current time, so its age starts at zero.
        this(name, value, System.currentTimeMillis());
    }

    /**
     * Creates a new instance of the HttpCookie class.
     *
     * @param name The name of the cookie.
     * @param value The value of the cookie.
     * @param stamp The creation time of the cookie in milliseconds.
     */
    public HttpCookie(String name, String value, long stamp)
    {
        this.name = name;
        this.value = value;
        this.domain = null;
        this.path = null;
        this.portList = null;
        this.version = 0;

        // With maxAge -1 and no expires date, the cookie counts as a session cookie and isExpired
        // never reports it expired.
        this.maxAge = -1L;
        this.expires = null;

        this.stamp = stamp;

        this.secure = false;
        this.discard = false;

        this.rawPath = null;
        this.rawDomain = null;
        this.rawPort = null;

    }

    /**
     * Returns a <tt>String</tt> representation of this <tt>HttpCookie</tt>.
     */
    public String toString()
    {
        // Builds a multi-line dump that starts with the default Object identity and has one
        // labelled line per attribute; comment, comment URL and the raw strings are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("[ ");
        sb.append(super.toString());
        sb.append(" [ ");
        sb.append(this.getClass().getName());
        sb.append(SYS_NEW_LINE);
        sb.append("Name: ");
        sb.append(this.name);
        sb.append(SYS_NEW_LINE);
        sb.append("Value: ");
        sb.append(this.value);
        sb.append(SYS_NEW_LINE);
        sb.append("Domain: ");
        sb.append(this.domain);
        sb.append(SYS_NEW_LINE);
        sb.append("Path: ");
        sb.append(this.path);
        sb.append(SYS_NEW_LINE);
        sb.append("Port: ");
        sb.append(this.portList);
        sb.append(SYS_NEW_LINE);
        sb.append("Version: ");
        sb.append(this.version);
        sb.append(SYS_NEW_LINE);
        sb.append("Max-Age: ");
        sb.append(this.maxAge);
        sb.append(SYS_NEW_LINE);
        sb.append("Expires: ");
        sb.append(this.expires);
        sb.append(SYS_NEW_LINE);
        sb.append("Secure: ");
        sb.append(this.secure);
        sb.append(SYS_NEW_LINE);
        sb.append("Discard: ");
        sb.append(this.discard);
        sb.append(SYS_NEW_LINE);
        sb.append("] ]");
        sb.append(SYS_NEW_LINE);

        return sb.toString();
    }

    //====================================================================
    // ACCESSOR METHODS
    //====================================================================

    public String getName()
    {
        return this.name;
    }

    public String getValue()
    {
        return this.value;
    }

    public String getComment()
    {
        return this.comment;
    }

    public String getCommentURL()
    {
        return this.commentURL;
    }

    public String getDomain()
    {
        return this.domain;
    }

    public long getMaxAge()
    {
        return this.maxAge;
    }

    public Date getExpires()
    {
        return this.expires;
    }

    public String getPath()
    {
        return this.path;
    }

    public boolean getDiscard()
    {
        return this.discard;
    }

    public int[] getPortList()
    {
        return this.portList;
    }

    /**
     * Whole seconds since creation, truncated by integer division: a cookie stamped 2,500 ms ago
     * reports 2.
     */
    public long getAge()
    {
        return ((System.currentTimeMillis()-this.stamp)/1000L);
    }

    /**
     * Checks Max-Age before Expires, so a set Max-Age overrides any date. A value of 0 is expired
     * at once. A positive value expires only when the age exceeds it, so maxAge 60 is still live
     * at age 60 and expired at 61. A negative value falls back to the Expires date, and with no
     * date the cookie is never expired.
     */
    public boolean isExpired()
    {
        boolean result = false;

        if (this.maxAge == 0) {
            result = true;
        }
        else if (this.maxAge > 0) {
            result = (this.getAge() > this.maxAge);
        }
        else if (this.expires != null) {
            long diff = this.expires.getTime() - System.currentTimeMillis();
            result = (diff < 0);
        }

        return result;
    }

    /**
     * A cookie is per-session when Discard is set, even if it has a lifetime, or when it has
     * neither a non-negative Max-Age nor an Expires date.
     */
    public boolean isSessionCookie()
    {
        return (this.discard || (this.maxAge < 0 && this.expires == null));
    }

    public boolean isSecure()
    {
        return this.secure;
    }

    public int getVersion()
    {
        return this.version;
    }

    public String getRawDomain()
    {
        return this.rawDomain;
    }

    public String getRawPath()
    {
        return this.rawPath;
    }

    public String getRawPort()
    {
        return this.rawPort;
    }

    //====================================================================
    // MUTATOR METHODS
    //====================================================================

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setCommentURL(String commentURL)
    {
        this.commentURL = commentURL;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public void setMaxAge(long maxAge)
    {
        this.maxAge = maxAge;
    }

    public void setExpires(Date expires)
    {
        this.expires = expires;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setSecure(boolean secure)
    {
        this.secure = secure;
    }

    public void setDiscard(boolean discard)
    {
        this.discard = discard;
    }

    /**
     * Keeps the caller's array reference, and getPortList returns that same array, so later
     * changes to it show up in the cookie.
     */
    public void setPortList(int[] portList)
    {
        this.portList = portList;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void setRawDomain(String rawDomain)
    {
        this.rawDomain = rawDomain;
    }

    public void setRawPath(String rawPath)
    {
        this.rawPath = rawPath;
    }

    public void setRawPort(String rawPort)
    {
        this.rawPort = rawPort;
    }

    //====================================================================
    // UTILITY METHODS
    //====================================================================

    public void update(HttpCookie cookie)
    {
        // Copies value, comment, comment URL, Max-Age, Expires, secure, discard and port list from
        // the given cookie. Name, domain, path, version, the raw strings and the stamp stay, so
        // age still counts from this cookie's creation. A null argument throws
        // NullPointerException.
        this.setValue(cookie.getValue());
        this.setComment(cookie.getComment());
        this.setCommentURL(cookie.getCommentURL());
        this.setMaxAge(cookie.getMaxAge());
        this.setExpires(cookie.getExpires());
        this.setSecure(cookie.isSecure());
        this.setDiscard(cookie.getDiscard());
        this.setPortList(cookie.getPortList());
    }

}
