/*
 * Wraps a remote server's cookie so it can be passed to the browser under one proxy-owned name and
 * recovered later. toString writes "prx_", then the remote cookie's digest, path, domain and
 * secure flag as attribute text through a Base64Writer, then '.', the remote name, '=', the value,
 * and optional clear-text expires and path. The String constructor reverses this. parse splits on
 * ';' and takes expires from the trailing tokens and the value from the first token. It then
 * decodes the attribute block with Base64Reader and NvpTokenizer and reads the remote name after
 * it.
 */
package com.ibm.mm.proxy.servlet.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProxyCookie extends Cookie
{

    // copyright
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, " +
        ", " +
        "(C) 5724-U69 "+
        "Copyright Example Vendor Ltd. 2008, 2010, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Ltd.";

    /**
     * Entry and exit of encode and parse are logged only when FINER is enabled for this class's
     * logger.
     */
    private static final String LOG_CLASS   = ProxyCookie.class.getName();
    private static final Level  LOG_LEVEL   = Level.FINER;
    private static final Logger LOGGER      = Logger.getLogger(LOG_CLASS);

    /**
     * Short attribute keys written inside the encoded name block; parse also accepts the long
     * forms path, domain, secure and digest, in any case.
     */
    private static final String PATH2       = "p";
    private static final String DOMAIN2     = "d";
    private static final String SECURE2     = "s";
    private static final String DIGEST2     = "g";
    
    /**
     * The block separators have no space after ";", so attributes after the first come out as e.g.
     * "g=x;p=/a;d=host; s".
     */
    private static final String SEPARATOR2                  = ";";
    private static final String SEPARATOR_EXPIRES_EQUALS    = "; expires=";
    private static final String SEPARATOR_PATH_EQUALS       = "; path=";
    private static final String DIGEST2_EQUALS              = "g=";
    private static final String SEPARATOR_PATH2_EQUALS      = ";p=";
    private static final String SEPARATOR_DOMAIN2_EQUALS    = ";d=";
    private static final String SEPARATOR_SECURE2           = "; s";

    /**
     * The remote cookie whose fields are encoded; this wrapper's own path and digest are separate
     * and are used only by toString.
     */
    private Cookie embeddedCookie;

    public ProxyCookie( String cookieString )
    {
        // The new cookie is filled only by parse; a string without the "prx_" tag leaves its name
        // unset.
        this.embeddedCookie = new Cookie();
        parse(cookieString, this.embeddedCookie);
    }

    public ProxyCookie( Cookie embeddedCookie )
    {
        this.embeddedCookie = embeddedCookie;
        // Copies only the expiry onto the wrapper; the wrapper's path and digest are not copied
        // from the embedded cookie.
        setExpires(this.embeddedCookie.getExpires());
    }

    public String getRemoteCookieString()
    { 
        return this.embeddedCookie.toString(); 
    }

    /**
     * Returns the remote name from an encoded string: "prx_ABC.JSESSIONID=xyz" gives "JSESSIONID",
     * with no '=' it takes everything after the first '.', and with no '.' it returns null.
     */
    static String _getRemoteCookieString(String cookieStr)
    { 
        int i = cookieStr.indexOf('.'); 
        String rc = null;
        if ( i >= 0 )
        {
            int j = cookieStr.indexOf("=", i);
            j = ( j < 0 ? cookieStr.length() : j );
            rc = cookieStr.substring( i + 1, j );
        }
        return rc;
    }

    @Override
    public Cookie getRemoteCookie()
    { 
        return this.embeddedCookie; 
    }

    @Override
    public boolean hasRemoteCookie()
    { 
        return true; 
    }

    public String dump()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("path=[" + getPath() + "],cookie="
                  ).append( this.embeddedCookie.toString() );
        return sb.toString();
    }

    @Override
    public String toString()
    {
        // Worked case: wrapper path "/proxy", digest "d1", embedded name "S", value "v", path "/a"
        // gives "prx_" + encoded "g=d1;p=/a" + ".S=v; path=/proxy".
        return encode(this.embeddedCookie, getPath(), getDigest());
    }

    private String encode(Cookie c, String newPath, String digest)
    {
        // The StringWriter target's own writes do not throw IOException.
        StringWriter writer = new StringWriter(100);
        try
        {
            encode(c, newPath, digest, writer);
        }
        catch (IOException ioE)
        {
            // cant happen
        }
        return writer.toString();
    }

    private void encode(Cookie c, String newPath, String digest, Writer writer) throws IOException
    {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "encode(cookie,newPath,writer)", 
                    new Object[] {c, newPath, writer});
        }

        // Stores the digest in the cookie itself, so the embedded cookie keeps it after encoding.
        if ( digest != null )
        {
            c.setDigest(digest);
        }

        writer.write("prx_");

        // Only the attribute block goes through the Base64Writer; flushing pushes its pending
        // output into writer before the plain '.' follows.
        Writer b64Writer = new Base64Writer(writer);
        writeEncodedCookieName(c, b64Writer);
        b64Writer.flush();

        writer.write('.');
        writer.write(c.getName());
        writer.write("=");

        if (c.getValue() != null)
            writer.write(c.getValue());

        // Expires and path stay in clear text after the value, where parse finds expires again by
        // splitting on ';'.
        if (c.getExpires() != null)
        {
            writer.write(SEPARATOR_EXPIRES_EQUALS);
            writer.write(c.getExpires());
        }

        if (newPath != null)
        {
            writer.write(SEPARATOR_PATH_EQUALS);
            writer.write(newPath);
        }

        if (loggable)
           LOGGER.exiting(LOG_CLASS, "encode(cookie,newPath,writer)");
    }

    private static void writeEncodedCookieName(Cookie c, Writer w) throws IOException
    {
        String digest = c.getDigest();
        String path = c.getPath();
        String domain = c.getDomain();
        // Null fields are skipped, so a cookie with only the secure flag set encodes to "; s".
        if ( digest != null )
        {
            w.write(DIGEST2_EQUALS);
            w.write(digest);
        }

        if (path != null)
        {
            w.write(SEPARATOR_PATH2_EQUALS);
            w.write(path);
        }

        if (domain != null)
        {
            w.write(SEPARATOR_DOMAIN2_EQUALS);
            w.write(domain);
        }

        if (c.isSecure())
        {
            w.write(SEPARATOR_SECURE2);
        }
    }

    private static void parse(String cookieStr, Cookie c)
    {
        // The first token holds "prx_<block>.name=value" and later tokens hold the clear
        // attributes such as " expires=...".
        String[] tokens = cookieStr.split( SEPARATOR2 );
        parse(tokens, c);
    }

    private static boolean parse(String[] tokens, Cookie c)
    {
        boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
            LOGGER.entering(LOG_CLASS, "parse(string[],Cookie)", new Object[] { tokens, c });

        String[] nvp = null;
        // find the expires value
        for ( int i = 1; (i < tokens.length) && (nvp == null); i++ )
        {
            String token = tokens[i].trim();
            if ( token == null )
            {
                break;
            }

            nvp = token.split( "=" );
            // find and determine expires
            if ( "expires".equalsIgnoreCase(nvp[ 0 ]) )
            {
                c.setExpires( (nvp.length == 2) ? nvp[ 1 ] : null );
            }
            else
            {
                nvp = null;
            }
        }

        // parse the first token separately - it contains the name/value of the cookie
        int j = tokens[0].indexOf( '=' );
        // The value is everything after the first '=' of the first token, and it is set before the
        // tag check.
        if ( j >= 0 )
        {
            String value = tokens[0].substring( j + 1 );
            c.setValue( value );
        }

        try
        {
            String s1 = tokens[0]; // strip off special tag for proxy cookie
            char[] buffer = new char[4];
            StringReader r = new StringReader(s1);
            r.read(buffer, 0, 4);

            // Without the "prx_" tag it returns false with value and expires already set but the
            // name unset; the String overload ignores this result.
            if ((buffer[0] != 'p') || (buffer[1] != 'r') || (buffer[2] != 'x') || (buffer[3] != '_'))
            {
                return false;
            }

            Base64Reader b64Reader = new Base64Reader(r, '.');

            NvpTokenizer nt = new NvpTokenizer(100, b64Reader, SEPARATOR2.charAt(0), "=");

            while ( nt.hasMoreTokens() )
            {
                String[] nvps = nt.readNextToken();
                // Names and values are trimmed, an empty name is skipped, a pair without '=' gives
                // a null value, and any unknown name throws IllegalStateException.
                String name = ((nvps.length > 0) && (nvps[0] != null)) ? nvps[0].trim() : null;
                String value = ((nvps.length > 1) && (nvps[1] != null)) ? nvps[1].trim() : null;

                if ("".equals(name))
                    continue;

                if ("path".equalsIgnoreCase(name) || PATH2.equalsIgnoreCase(name))
                    c.setPath(value);

                else if ("domain".equalsIgnoreCase(name) || DOMAIN2.equalsIgnoreCase(name))
                    c.setDomain(value);

                else if ("secure".equalsIgnoreCase(name) || SECURE2.equalsIgnoreCase(name))
                    c.setSecure(true);

                else if ("digest".equalsIgnoreCase(name) || DIGEST2.equalsIgnoreCase(name))
                    c.setDigest(value);
                else
                {
                    throw new IllegalStateException("invalid token: " + nvps[0]);
                }
            }

            // skip the separator following the encoded part
            r.skip(1);

            StringWriter sw = new StringWriter();
            // The name is read char by char up to the first '=' or the end of input, so ".S=v"
            // yields "S".
            int i = r.read();
            while (i >= 0 && i != '=')
            {
                sw.write(i);
                i = r.read();
            }
            c.setName(sw.toString());
        }
        catch (IOException e)
        {
            // IOException from the readers is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return true;
    }
}
