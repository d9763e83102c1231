package com.ibm.wps.engine.portalfilter;

import com.ibm.websphere.servlet.response.HttpServletResponseProxy;
import com.ibm.websphere.servlet.response.ResponseUtils;
import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

/**
 * This sample portal filter is an advanced example of a PortalFilter. This filter shows how
 * to use the Portal Filter API to conditionally change the output from the content aggregator.
 * 
 * The following init parameters are supported for this filter:<br>
 * <ul>
 * <li>PortalDemoFilter.heading - An optional parameter specifying the header that will be displayed at
 * 				the start of the output from the content aggregator.</li>
 * <li>PortalDemoFilter.ending - An optional parameter specifying the footer that will be displayed at
 * 				the end of the output from the content aggregator.</li>
 * <li>PortalDemoFilter.dumpRequest - An optional parameter that specifies whether the request should be
 * 				dumped to standard output (HTML format).</li>
 * <li>PortalDemoFilter.dumpSession - An optional parameter that specifies whether the session should be
 * 				dumped to standard output (HTML format).</li>
 * </ul>
 */
public class PortalDemoFilter implements PortalFilter {
    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    String startMessage = null;
    String endMessage = null;
    boolean dumpRequest = false;
    boolean dumpSession = false;
    PortalFilterConfig filterConfig = null;
    /**
     * Shared by every request; the pattern prints wall-clock time to the millisecond, e.g.
     * 14:03:07.250.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");

    private static String formatTime(Date aDate) {
        synchronized (df) {
            return df.format(aDate);
        }
    }

    
    /**
     * Buffered HTTP response to remember portal-produced output
     */
    public class MyBufferedPortalResponse extends HttpServletResponseProxy {
        /**
         * Headers, status and other calls not overridden here pass through to this response.
         */
        private HttpServletResponse _response; // proxied response
        private ByteArrayOutputStream stream = null; // buffered output stream
        private PrintWriter writer = null; // abstraction
        private String encoding = null; // response character encoding

        /**
         * Construct my buffered portal response around an existing response
         * @param aResponse existing response
         */
        public MyBufferedPortalResponse(HttpServletResponse aResponse) {
            _response = aResponse;
            stream = new ByteArrayOutputStream();
            // Characters written via getWriter stay in the PrintWriter until it is flushed;
            // toString does that flush.
            encoding = aResponse.getCharacterEncoding();
            try { writer = new PrintWriter(new OutputStreamWriter(stream, encoding)); }
            catch (Exception e) { encoding = null; writer = new PrintWriter(stream); }
        }

        /**
         * @see com.ibm.websphere.servlet.response.HttpServletResponseProxy#getProxiedHttpServletResponse()
         */
        protected HttpServletResponse getProxiedHttpServletResponse() {
            return _response;
        }
        
        /**
         * @see javax.servlet.ServletResponse#getOutputStream()
         */
        public ServletOutputStream getOutputStream() throws IOException {
            // Each call returns a new adapter, but all of them write into the same buffer, so byte
            // and character output end up together.
            return new ServletOutputStreamAdapter(stream);
        }
        
        /**
         * @see javax.servlet.ServletResponse#getWriter()
         */
        public PrintWriter getWriter() throws IOException {
            return writer;
        }
        
        /**
         * Return binary content from this portal response
         * @return byte[] content byte array
         */
        public byte[] toByteArray() {
            // Does not flush the writer, so characters still held by the PrintWriter are not
            // included here.
            return stream.toByteArray();
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // Flush first so text written through getWriter reaches the byte buffer before it is
            // read; the ignored exception comes only from the flush calls.
            try { writer.flush(); stream.flush(); } catch (IOException ioe) {}
            // Bytes are decoded with the response encoding, or the platform default if none is usable.
            if (encoding != null)
                try { return stream.toString(encoding); } catch (UnsupportedEncodingException uee) {}
            return stream.toString();
        }
    }


	/** 
	 * Called by the servlet container to indicate to a servlet that
	 * the servlet is being placed into service.
	 *
	 * @param aFilterConfig a PortalFilterConfig object containing the servlet's configuration and initialization parameters.
	 * @exception ServletException - if an exception occurs that interrupts the servlet's normal operation.
	 */	
	public void init(PortalFilterConfig aFilterConfig) throws ServletException {
		
		filterConfig = aFilterConfig;

		// Initialize the messages and dump flags from the init parameters

		Enumeration params = filterConfig.getInitParameterNames();
		// Parameter names match case-insensitively. A heading or ending that is not configured
		// stays null and prints as the text "null".
		while ( params.hasMoreElements() ) {
		   String name = (String) params.nextElement();
		   if (name.equalsIgnoreCase("PortalDemoFilter.heading"))
				startMessage = (String)filterConfig.getInitParameter(name);
		   if (name.equalsIgnoreCase("PortalDemoFilter.ending"))
				endMessage = (String)filterConfig.getInitParameter(name);		   
		   // Only the value "true", in any case, turns a dump on; any other value leaves it off.
		   if (name.equalsIgnoreCase("PortalDemoFilter.dumpRequest"))
				if (((String)filterConfig.getInitParameter(name)).equalsIgnoreCase("true"))
					dumpRequest = true;
		   if (name.equalsIgnoreCase("PortalDemoFilter.dumpSession"))
				if (((String)filterConfig.getInitParameter(name)).equalsIgnoreCase("true"))
					dumpSession = true;		   		   
		}
	}

	/** 
	 * Intercept the response from the content aggregator and add the header and footer
	 * to the response. The header and footer are only added for HTML responses.
	 *
	 * @param servletRequest The current request object.
	 * @param servletResponse The current response object.
	 * @param filterChain The FilterChain controller. It is used to move to the next filter in line.
	 * @throws ServletException if there is a problem with this servlet.
	 * @throws IOException if there is an I/O exception with the HTTP Request.
	 */	
	public void doFilter (ServletRequest servletRequest, ServletResponse servletResponse,  PortalFilterChain filterChain) throws ServletException, IOException
	{
		// The cast assumes the filter runs only for HTTP requests.
		HttpServletRequest httpReq = (HttpServletRequest)servletRequest;
		String queryString = httpReq.getQueryString();
		// Keeps the log line below from showing "null" when there is no query.
		if (queryString == null) queryString = "";
		
	    System.out.println("----- begin of new request: " + httpReq.getRequestURI() + "?" + queryString );
	    System.out.println("PORTALFILTER: " + filterConfig.getFilterName());
	    System.out.println("PORTALFILTER: current time: " + formatTime(new Date(System.currentTimeMillis())));
	    
		RunData runData = RunData.from(servletRequest);

		// determine markup language
		ProfileFactory factory = ProfileFactory.getInstance();
		// The client profile comes from the request held by RunData, not from servletRequest
		// directly.
		Profile clientProfile = factory.newProfile(runData.getRequest());
		String markup = CcppUtils.readStringAttribute("MarkupName", clientProfile);
		
		// write the header for HTML markup
		PrintWriter writer = servletResponse.getWriter();
		// Comparing against the constant makes a null markup name count as non-HTML.
		boolean checkfmt = "HTML".equalsIgnoreCase(markup);
		// Written straight to the real response before the chain runs, so the heading comes before
		// all portal output.
		if (checkfmt) writer.println("<br>--Portal " + startMessage + " Portal -- ");
		
		// optionally dump session and request
		if (dumpSession || dumpRequest)
			dump((HttpServletRequest)servletRequest);
		
		// replace portal response 
		MyBufferedPortalResponse newResponse 
			= new MyBufferedPortalResponse((HttpServletResponse)servletResponse);	
		
		// Downstream output goes into the buffer, not to the client, so the footer can still be
		// placed after it.
		filterChain.doFilter(servletRequest, newResponse);

	    System.out.println("PORTALFILTER: ending time: " + formatTime(new Date(System.currentTimeMillis())));
		
		// write portal result to client
		writer.print(newResponse.toString());

		// The footer follows the copied portal output; for non-HTML markup the output is passed
		// through without heading or footer.
		if (checkfmt) writer.println("<br>-- " + endMessage + " -- ");
	}

	/**
	 * This method destroys subobjects created by init.
	 */
	public void destroy() {
		// init holds no resources, so there is nothing to release here.
		System.out.println("Destroy of Portal Demo Filter called");
	}

	/**
	 * Outputs the request or session object to standard output in HTML format
	 */
	public void dump (HttpServletRequest request)
	{
	    // Every Throwable is caught so a failing dump never breaks the request being served.
	    try
	    {
		    // The HTML goes to standard output, not to the client response.
		    PrintStream out = System.out;
		
			if (dumpRequest)
			{		
				out.println("<TABLE border=\"1\" width=\"100%\">");			
				out.println("<COL width=\"150\">");
				out.println("<COL width=\"*\">");
				out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Request</FONT></B></CAPTION>");
				
				// Rebuilds scheme, host, port and path; the query string has to be appended
				// separately.
				StringBuffer url = HttpUtils.getRequestURL (request);
				String query = (String) request.getQueryString();
				if (query != null)
				{
					url.append ('?');
					url.append (query);
				}
				out.println("<TR><TD><B>URL</B></TD><TD>" + url.toString() + "</TD></TR>");
				// dump the headers
				out.println("<TR><TD><B>Header</B></TD><TD>");
				for (Enumeration e = request.getHeaderNames();
					e.hasMoreElements();)
				{
					String name = (String) e.nextElement();
					out.println("<B>" + name + "</B> = " + request.getHeader(name) + "<BR>");
				}
				out.println("&nbsp;</TD></TR>");
				out.println("<TR><TD><B>Parameters</B></TD><TD>");
				for (Enumeration e = request.getParameterNames();
					e.hasMoreElements();)
				{
					String name = (String) e.nextElement();
					out.println("<B>" + name + "</B> = " + request.getParameter(name) + "<BR>");
				}
				out.println("&nbsp;</TD></TR>");
				out.println("<TR><TD><B>Attributes</B></TD><TD>");
				for (Enumeration e = request.getAttributeNames();
					e.hasMoreElements();)
				{
					String name = (String) e.nextElement();
					out.println("<B>" + name + "</B> = " +  request.getAttribute(name) + "<BR>");
				}
				out.println("</TD></TR>");
				out.println("</TABLE>");
			}
		
			if (dumpSession)
			{
				HttpSession session;
				// false keeps the dump from creating a session that the request would not
				// otherwise have.
				session = request.getSession (false);
				
				out.println("<TABLE border=\"1\" width=\"100%\">");			
				out.println("<COL width=\"150\">");		
				out.println("<COL width=\"*\">");
				out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Session</FONT></B></CAPTION>");
				
				if (session == null)
				{
					out.println( "<TR><TD>No session available</TD></TR>" );
				}
				else
				{
					// time2 stays 0 if serialization fails, which suppresses the SerialTime row.
					long time1 = 0;
					long time2 = 0;
					try {
						out.println("<TR><TD><B>Size</B></TD>");
						ByteArrayOutputStream  bos = new ByteArrayOutputStream ();
						ObjectOutputStream oos = new ObjectOutputStream (bos);
						time1 = System.currentTimeMillis();
						// Serializes the session object itself; a non-serializable session lands
						// in the catch below.
						oos.writeObject(session);
						time2 = System.currentTimeMillis();
						// Closing flushes the object stream's buffer into bos before its size is
						// read.
						oos.close ();
						out.println( "<TD>"+bos.size () + " bytes</TD>");
					} catch (Throwable t)
					{
						t.printStackTrace(System.out);
						out.println ("<TD>[Cannot be determined]</TD>");
					}
					if (time2 > 0 )
						out.println("<TR><TD><B>SerialTime</B></TD><TD>"+(time2 - time1) + "</TD></TR>");
			
					out.println("<TR><TD><B>ID</B></TD><TD>" + session.getId()  + "</TD></TR>");
					out.println("<TR><TD><B>Is New</B></TD><TD>" +  session.isNew()  + "</TD></TR>");
					out.println("<TR><TD><B>Creation Time</B></TD><TD>"  + new Date (session.getCreationTime())  +"</TD></TR>");
					out.println("<TR><TD><B>Last Accessed Time</B></TD><TD>"  + new Date (session.getLastAccessedTime())  +"</TD></TR>");
					out.println("<TR><TD><B>Attributes</B></TD><TD>");
					for (Enumeration e = session.getAttributeNames();
						e.hasMoreElements();)
					{
						String name = (String) e.nextElement();
						Object value =  session.getAttribute (name);
						String convertedvalue = null;
						// Only String values are passed through ResponseUtils.encodeDataString;
						// other values print their toString unchanged.
						if (value instanceof String)
						{
							String  svalue = (String) value;
							convertedvalue = ResponseUtils.encodeDataString (svalue);
						}
			
						// A fresh list per attribute, so offenders are never mixed between
						// attributes.
						List offenders = new LinkedList();
						boolean isSerializable = isSerializable (value, offenders);
						if (!isSerializable)
						{
							out.println("<FONT COLOR=\"RED\">");
						}
			
						if (convertedvalue != null)
							out.println("<B>" + name + "</B> = " + convertedvalue + "<BR>");
						else
							out.println("<B>" + name + "</B> = " + value + "<BR>");
			
						if (!isSerializable)
						{
							if (offenders.size () > 0)
							{
								// Offenders are listed from the outermost field inward, as
								// isSerializable prepends them.
								out.println ("[Offender is <BR>");
								Iterator iter = offenders.iterator();
								while (iter.hasNext () )
								{
									out.println(iter.next ());
									out.println("<BR>");
								}
								out.println ("]<BR>");
							}
							out.println("</FONT>");
						}
					}
					out.println("</TD></TR>");
				}
				out.println("</TABLE>");
			}
	    } catch (Throwable t)
	    {
	      System.out.println(
	        "com.ibm.wps.engine.tagsDumpTag: An unexpected exception occurred."
	        + t.toString());
	    }    
    }
    
    /**
     * Checks recursively whether the object and its non-transient, non-primitive fields
     * outside java.lang and java.util are serializable; offending fields are prepended to aOffenders.
     */
    private boolean isSerializable (Object aObject, List aOffenders)
    {
        return isSerializable (aObject, aOffenders, new IdentityHashMap());
    }

    private boolean isSerializable (Object aObject, List aOffenders, Map aVisited)
    {
        // null counts as serializable; a non-null object stays false unless it implements
        // Serializable and every checked field passes.
        boolean result = (aObject == null);
        if (aObject != null && aVisited.put(aObject, Boolean.TRUE) != null)
            return true;
        try 
        {
            if (aObject instanceof Serializable)
            {
                // Only fields declared by the runtime class are inspected; inherited fields are
                // not, and static fields are not skipped.
                Field[] fields = aObject.getClass().getDeclaredFields();
                for (int i=0; i < fields.length; i++)
                {
                    int modifiers = fields[i].getModifiers();
                    if (fields[i].getType().isPrimitive() || Modifier.isTransient (modifiers))
                        continue;
                    
                    // Decides by declared field type, so fields typed in java.lang or java.util
                    // (String, Object, collections) are never descended into.
                    if ((!fields[i].getType().getName().startsWith("java.lang.")) && (!fields[i].getType().getName().startsWith("java.util.")))
                    {
    					// Needed to read private fields; any reflection failure ends the scan and
    					// returns result as it stands at that point.
    					fields[i].setAccessible(true);
                        result = isSerializable (fields[i].get(aObject), aOffenders, aVisited);
                        if (!result)
                        {
                            // Prepending yields the path from outer to inner: if field a holds an
                            // object whose field b fails, the list reads a, then b.
                            aOffenders.add (0, fields[i].getName() + " (of " + fields[i].getType() + ")");
                            return false;
                        }
                    }
                }
            // Reached only when no inspected field failed.
            result = true;
            }
        }
        catch (Exception exc) { }

        return result;
    }
}
