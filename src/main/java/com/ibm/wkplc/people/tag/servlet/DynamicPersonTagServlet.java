package com.ibm.wkplc.people.tag.servlet;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* DynamicPersonTagServlet includes the dynamic person tag JSP, it can also handle character encoding/decoding.
*/

public class DynamicPersonTagServlet extends HttpServlet {

    public static final String     HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    private static final String    ERROR_ILLEGAL_ARGUMENT_KEY    = "error.illegalArgument";
    private static final String    ERROR_UNSUPPORTED_ENCODING_KEY    = "error.unSupportedEncoding";

    private static LogMgr _logger = Log.get(DynamicPersonTagServlet.class);
    
    public void init() { }

    public void doPost( HttpServletRequest req, HttpServletResponse res )
    											throws ServletException, IOException {
        // POST is served exactly like GET.
        doGet( req, res );
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
    											throws ServletException, IOException {
        String jspPath = getInitParameter( "jspPath" );
        // An empty init parameter is treated the same as a missing one.
        if ( jspPath == null || jspPath.length() < 1 ) {
            // Fall back to the default JSP
            jspPath = "/dynamicpersontagjsp/dynamicpersontag.jsp";
        }
        // Headers must be set before the include, because an included resource cannot change
        // response headers.
        setUTF8ContentType(res,"text/html");
        res.setHeader("Cache-Control","no-cache");
        // Expiring at the current time, together with no-cache, keeps clients from reusing the
        // page.
        res.setDateHeader("Expires", System.currentTimeMillis() );

        // Include the JSP output page
        getServletContext().getRequestDispatcher( jspPath ).include(req,res);
    }        

	/** Get an output Writer and set up our headers for UTF8 output.
	 *
	 * @param res the response object
	 * @param type the content type
	 * @return a PrintWriter configured for UTF8 characters
	 * @throws IOException if an IOException occurs
	 */
	public static PrintWriter getUTF8Writer( HttpServletResponse res, String type )
	throws IOException
	{
		PrintWriter ret=null;
		try
		{
			res.setContentType(type + "; charset=utf-8");
			// Get the writer.
			ret = res.getWriter();
		} catch(IllegalArgumentException iae)
		{
			// Retries with the "UTF8" charset label, then raises IOException anyway.
			res.setContentType(type + "; charset=UTF8");
			// Get the writer.
			ret = res.getWriter();
			throw new IOException("PersonTag: " + iae.getMessage());
		}
		return ret;
	}
	/** Set content type header to support UTF8 in HTML output.
	 *  (see also getUTF8Writer() - set the content and get the writer in one call)
	 *
	 * @param res the response object
	 * @param type content type
	 * @throws ServletException if the charset is ill-defined.
	 */
	public static void setUTF8ContentType( HttpServletResponse res, String type )
	throws ServletException
	{
		try
		{
			res.setContentType(type + "; charset=utf-8");
		} catch(IllegalArgumentException iae)
		{
			Object [] args = new Object[1];
			args[0]=iae.getMessage();
			_logger.error(ERROR_ILLEGAL_ARGUMENT_KEY, "CREATE", args, iae );
			// Sets the "UTF8" charset label before the exception propagates, so the response still
			// carries a charset.
			res.setContentType(type + "; charset=UTF8");
			throw new ServletException("PersonTag: " + iae.getMessage());
		}
	}
	/** Re-decodes strings read as ISO-8859-1 as UTF-8.
	 *
	 * @param str Strings to decode as UTF-8
	 * @return the array with strings changed to UTF-8 equivalents
	 * @throws ServletException if UTF-8 is not supported.
	 */
	public static String [] IntlDecode( String [] str)
	throws ServletException
	{
		// A null array is returned as null; a null element would throw NullPointerException.
		if(str!=null)
		{
			for(int x=0;x<str.length;x++)
			{
				try
				{
					// Reinterprets each char as one ISO-8859-1 byte and decodes those bytes as
					// UTF-8, so "Ã©" (0xC3 0xA9) becomes "é". Elements are replaced in place and
					// the same array is returned.
					str[x] = new String(str[x].getBytes("8859_1"), "UTF-8");
				} catch(UnsupportedEncodingException uee)
				{
					Object [] args = new Object[1];
					args[0]=uee.getMessage();
					_logger.error( ERROR_UNSUPPORTED_ENCODING_KEY, "CREATE", args, uee );
					throw new ServletException("PersonTag: " + uee.getMessage());
				}
			}
		}
		return str;
	}
	/** Re-decodes a string read as ISO-8859-1 as UTF-8.
	 *
	 * @param str String to decode as UTF-8
	 * @return the string changed to its UTF-8 equivalent
	 * @throws ServletException if UTF-8 is not supported.
	 */
	public static String IntlDecode( String str)
	throws ServletException
	{
		// A null string is returned unchanged.
		if(str!=null)
		{
			try
			{
				str = new String(str.getBytes("8859_1"), "UTF-8");
			} catch(UnsupportedEncodingException uee)
			{
				Object [] args = new Object[1];
				args[0]=uee.getMessage();
				_logger.error( ERROR_UNSUPPORTED_ENCODING_KEY, "CREATE", args, uee );
				throw new ServletException("PersonTag: " + uee.getMessage());
			}
		}
		return str;
	}

  
} // end of class DynamicPersonTagServlet..
