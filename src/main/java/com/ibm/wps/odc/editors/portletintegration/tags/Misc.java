package com.ibm.wps.odc.editors.portletintegration.tags;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.rmi.server.UID;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * General class for helper methods.
 */
public class Misc
{
    private static int DEFAULT_HTTP_PORT = 80;
    private static int DEFAULT_HTTPS_PORT = 443;
    /**
     * Sentinel meaning "omit the port"; the check before appending the port compares against it.
     */
    private static int DEFAULT_PROTO_PORT = -1;

    /**
     * The constructor - not used.
     */
    public Misc()
    {    
    }

    /**
     * Get protocol+host+port information from portlet request object.
     * @param request portlet request object
     * @return protocol+host+port string
     */
    public static String getProtocolHostPortPrefix(PortletRequest request)
    {
        StringBuffer urlPrefix = new StringBuffer();

        String scheme = request.getScheme();
        
        int port = request.getServerPort();
        
        String server = request.getServerName();

        // don't add default ports to the URL
        if (scheme.equals("http"))
        {
            if (port == DEFAULT_HTTP_PORT)
            {
                port = DEFAULT_PROTO_PORT;
            }
        }
        else if (scheme.equals("https"))
        {
            if (port == DEFAULT_HTTPS_PORT)
            {
                port = DEFAULT_PROTO_PORT;
            }
        }
        
        // No trailing slash is added, so callers append a path starting with "/".
        urlPrefix.append(scheme).append("://").append(server);
        if (port != DEFAULT_PROTO_PORT)        
        {        
            urlPrefix.append(":").append(port);
        }           

        return urlPrefix.toString();
    }
    
    /**
     * Encode URL.
     * @param s original URL or any string
     * @return encoded URL
     */
    public static String encodeUrl(String s)
    {
        // Only the eight listed characters are escaped; everything else, including '%', passes
        // through, so "a b/c" becomes "a%20b%2Fc". A null argument fails at s.length().
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<s.length(); i++)
        {
            if(s.charAt(i) == '#' )
            {
                sb.append("%23");
            }
            else if(s.charAt(i) == '?')
            {
                sb.append("%3F");
            }
            else if(s.charAt(i) == ':')
            {
                sb.append("%3A");
            }
            else if(s.charAt(i) == '=')
            {
                sb.append("%3D");
            }
            else if(s.charAt(i) == '&')
            {
                sb.append("%26");
            }
            else if(s.charAt(i) == '\\')
            {
                sb.append("%5C");
            }
            else if(s.charAt(i) == '/')
            {
                sb.append("%2F");
            }
            else if(s.charAt(i) == ' ')
            {
                sb.append("%20");
            }
            else
            {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }
    
    /**
     * Method to generate unique IDs.
     * @return unique IDs as a string
     * @exception IOException if I/O error occurs
     */
    public static String getUID() throws IOException
    {
    	UID uid = new UID();
    	
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    	
		DataOutputStream dos = new DataOutputStream(baos);
	    uid.write(dos);
		// The flush is needed so that all bytes written by the UID are in the buffer before
		// toByteArray copies them.
		dos.flush();
		
		byte [] aid = baos.toByteArray();
		
		char c1, c2;
		int i1, i2;
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<aid.length; i++)
        {
            // Each byte yields two lowercase hex digits, low nibble first: 0x3A gives i1=10 ('a')
            // and i2=3 ('3'), producing "a3". The result is twice as long as the byte array.
            i1 = aid[i] & 0x0F;
            i2 = (aid[i] & 0xF0) >> 4;
            c1 = (i1 < 10)?((char) (48 + i1)):((char)(97 + (i1 - 10)));    
            c2 = (i2 < 10)?((char) (48 + i2)):((char)(97 + (i2 - 10)));    
            sb.append(c1);
            sb.append(c2);
        }
    	
        return sb.toString();
    }    
}
