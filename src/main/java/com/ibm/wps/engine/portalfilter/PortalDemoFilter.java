/*
 * Wraps each portal request: it logs the request URI, filter name and start and end times to
 * standard output, and when the device's markup is HTML it puts the configured heading and ending
 * lines around the downstream output. init copies four case-insensitive init parameters into
 * fields that doFilter and dump read later, so init must run before doFilter. doFilter passes the
 * chain a MyBufferedPortalResponse that holds downstream output in memory, then copies that text
 * into the real response writer. When enabled, dump writes request and session details as HTML
 * tables to standard output, serializing the session to measure its size and walking attribute
 * fields by reflection to flag non-serializable ones.
 */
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

import javax.ccpp.ProfileFactory;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

public class PortalDemoFilter implements PortalFilter
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Both stay null when not configured, and string concatenation then prints the text "null" in
	 * the heading or ending.
	 */
	String startMessage = null;
	String endMessage = null;
	/**
	 * Default false; init can only set these to true, never back to false.
	 */
	boolean dumpRequest = false;
	boolean dumpSession = false;
	/**
	 * Assigned in init; doFilter reads the filter name from it.
	 */
	PortalFilterConfig filterConfig = null;

    /**
     * Shared by every request, so each use clones it first, because SimpleDateFormat keeps mutable
     * state and is not thread-safe.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");

	/**
	 * Response whose stream and writer both write into one in-memory buffer, while content type
	 * and character encoding are read from or set on the wrapped response.
	 */
	public class MyBufferedPortalResponse extends HttpServletResponseProxy
 {
	    private HttpServletResponse _response;

	    private ByteArrayOutputStream stream = null;
	    private PrintWriter writer = null;

	    public MyBufferedPortalResponse(HttpServletResponse response)
	    {
	        super();
	        this._response = response;
	        this.stream = new ByteArrayOutputStream();
	        try {
	            // Encodes characters with the wrapped response's encoding; if that constructor
	            // throws, for example on an unsupported or null encoding name, it falls back to
	            // the platform default.
	            this.writer = new PrintWriter(new OutputStreamWriter(stream, response.getCharacterEncoding()));
	        } catch (Exception e) {
	            this.writer = new PrintWriter(stream);
	        }
	    }

	    protected HttpServletResponse getProxiedHttpServletResponse()
	    {
	        return this._response;
	    }

	    /**
	     * Implements <code>ServletResponse.getOutputStream:</code>
	     * Returns an output stream writing into the internal buffer.
	     */
	    public ServletOutputStream getOutputStream() throws IOException
	    {
	        // Each call makes a new adapter over the same buffer, so bytes from the stream and
	        // from the writer all end up in one buffer.
	        return new ServletOutputStreamAdapter(this.stream);
	    }

	    /**
	     * Implements <code>ServletResponse.getWriter:</code>
	     * Returns a PrintWriter object writing into the internal buffer.
	     * The PrintWriter throws no exceptions.
	     */
	    public PrintWriter getWriter() throws IOException
	    {
	        // Returns the same writer on every call; its characters reach the buffer only after a
	        // flush.
	        return this.writer;
	    }

        /**
         * Get byte array of the stream
         */
	    public byte[] toByteArray()
        {
	       // Does not flush the writer, so characters written through getWriter may be missing
	       // unless toString or a flush ran first.
	       return stream.toByteArray();
	    }

	    /**
	     * Return the response container's stream content as a string.
	     */
	    public String toString()
	    {
	        try
	        {
	            // The flush pushes characters held by the writer into the byte buffer before it is
	            // decoded.
	            this.writer.flush();
	            this.stream.flush();
	        }
	        catch (IOException e)
	        {

	        }
	        // The bytes are decoded with the response's character encoding, or the platform
	        // default if it is unusable.
	        try {
	            return stream.toString(_response.getCharacterEncoding());
	        } catch (Exception e) {
	            return stream.toString();
	        }
	    }

	    /**
	     * Returns the content type.
	     */
	    public String getContentType()
	    {
	        return this._response.getContentType();
	    }

	    /**
	     * Forwards to the wrapped response; toString reads the encoding from there when it decodes
	     * the buffer.
	     */
	    public void setCharacterEncoding(String encoding)
	    {
	        this._response.setCharacterEncoding(encoding);
	    }
	}

	public void init(PortalFilterConfig filterConfig) throws ServletException
	{
		this.filterConfig = filterConfig;

		// Each parameter name is compared without regard to case, so "portaldemofilter.heading"
		// also matches.
		Enumeration e = this.filterConfig.getInitParameterNames();

		while (e.hasMoreElements())
        {
			String parameterName = (String)e.nextElement();
		    if (parameterName.equalsIgnoreCase("PortalDemoFilter.heading"))
				startMessage = this.filterConfig.getInitParameter(parameterName);

			if (parameterName.equalsIgnoreCase("PortalDemoFilter.ending"))
				endMessage = this.filterConfig.getInitParameter(parameterName);

			// Only a value equal to "true", ignoring case, sets the flag; any other value leaves
			// it false.
			if (parameterName.equalsIgnoreCase("PortalDemoFilter.dumpRequest")
			 && (this.filterConfig.getInitParameter(parameterName).equalsIgnoreCase("true")))
				dumpRequest = true;
			if (parameterName.equalsIgnoreCase("PortalDemoFilter.dumpSession")
			 && (this.filterConfig.getInitParameter(parameterName).equalsIgnoreCase("true")))
				dumpSession = true;
		}

	}

	public void doFilter(ServletRequest request,
						 ServletResponse response,
						 PortalFilterChain chain) throws ServletException, IOException

	{

		// The request is cast to HTTP for the URI and query-string logging.
		HttpServletRequest req = (HttpServletRequest) request;
		String queryString = req.getQueryString();
		// A missing query string is logged as nothing after the "?" rather than as "null".
		if (queryString == null)
			queryString = "";
		System.out.println("----- begin of new request: " + req.getRequestURI()
												+ "?" + queryString);
		System.out.println("PORTALFILTER: " + this.filterConfig.getFilterName());
		System.out.println("PORTALFILTER: current time: " +  ((SimpleDateFormat) df.clone()).format(new Date(System.currentTimeMillis())));

		RunData rundata = RunData.from(request);
		// The markup name comes from the CC/PP profile built for this request and decides whether
		// the heading and ending lines are written.
		String stMarkupName = CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(rundata.getRequest()));

		// This is the original response's writer, fetched before the chain runs; all output to the
		// client goes through it.
		PrintWriter out = response.getWriter();

		if("HTML".equalsIgnoreCase(stMarkupName))
			out.println("<br>--Portal " + startMessage + " Portal -- ");

		// Runs before the chain, so the dump shows the request and session as they were before
		// downstream processing.
		if (dumpSession || dumpRequest)
		  dump((HttpServletRequest) request);

		// Downstream filters and rendering write into this buffer instead of the client response.
		MyBufferedPortalResponse mbpr = new MyBufferedPortalResponse((HttpServletResponse)response);
		chain.doFilter(request, mbpr);

		System.out.println("PORTALFILTER: ending time: " +  ((SimpleDateFormat) df.clone()).format(new Date(System.currentTimeMillis())));

		// The captured output, decoded by toString, lands between the heading and the ending;
		// bytes written through getOutputStream are included because they share the buffer.
		out.print(mbpr.toString());
		if("HTML".equalsIgnoreCase(stMarkupName))
			out.println("<br>-- " + endMessage + " -- ");




	}

	public void destroy()
	{
		System.out.println("Destroy of Portal Demo Filter called");
	}


	/**
	 * Writes HTML markup to standard output, not to the response. Any Throwable is caught at the
	 * end, so a failing dump never stops the request.
	 */
	public void dump(HttpServletRequest req)
	{
		try
		{
			PrintStream out = System.out;

			if (dumpRequest)
			{
				// Request Information
				{
					out.println("<TABLE border=\"1\" width=\"100%\">");
					out.println("<COL width=\"150\">");
					out.println("<COL width=\"*\">");
					out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Request</FONT></B></CAPTION>");

					{
						// URL and query string
						StringBuffer urlBuffer = HttpUtils.getRequestURL(req);
						// The query string is added only when present, so a URL without one has no
						// trailing "?".
						String queryStr = req.getQueryString();
						if (queryStr != null)
						{
							urlBuffer.append('?');
							urlBuffer.append(queryStr);
						}
						out.println("<TR><TD><B>URL</B></TD><TD>" + urlBuffer.toString() + "</TD></TR>");
					}

					// Headers of the request
					{
						out.println("<TR><TD><B>Header</B></TD><TD>");
						Enumeration headerNames = req.getHeaderNames();
						while (headerNames.hasMoreElements())
						{
							String headerName = (String)headerNames.nextElement();
							out.println("<B>" + headerName + "</B> = " + req.getHeader(headerName) + "<BR>");
						}
						out.println("&nbsp;</TD></TR>");
					}

					// Parameters of the request
					{
						out.println("<TR><TD><B>Parameters</B></TD><TD>");
						Enumeration paramNames = req.getParameterNames();
						while (paramNames.hasMoreElements())
						{
							String paramName = (String)paramNames.nextElement();
							out.println("<B>" +  paramName + "</B> = " + req.getParameter(paramName) + "<BR>");
						}
						out.println("&nbsp;</TD></TR>");
					}

					// Attributes of the request
					{
						out.println("<TR><TD><B>Attributes</B></TD><TD>");
						Enumeration attNames = req.getAttributeNames();
						while (attNames.hasMoreElements())
						{
							String attName = (String)attNames.nextElement();
							out.println("<B>" + attName + "</B> = " + req.getAttribute(attName) + "<BR>");
						}
						out.println("</TD></TR>");
					}

					out.println("</TABLE>");
				}
			}

			// Session information
			if (dumpSession)
			{
				// Passing false never creates a session; a request without one gets the "No
				// session available" row.
				HttpSession session = req.getSession(false);
				out.println("<TABLE border=\"1\" width=\"100%\">");
				out.println("<COL width=\"150\">");
				out.println("<COL width=\"*\">");
				out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Session</FONT></B></CAPTION>");

				if (session == null)
				{
					out.println("<TR><TD>No session available</TD></TR>");
				}
				else
				{
					long serializationTimeStart = 0;
					long serializationTimeEnd = 0;

					// Size of the session
					{
						try
						{
							out.println("<TR><TD><B>Size</B></TD>");
							ByteArrayOutputStream bab = new ByteArrayOutputStream();
							ObjectOutputStream oos = new ObjectOutputStream(bab);

							// The timing covers only writeObject; close runs after the end time is
							// taken.
							serializationTimeStart = System.currentTimeMillis();
							oos.writeObject(session);
							serializationTimeEnd = System.currentTimeMillis();
							oos.close();
							// The size is the length of the whole serialized stream, including the
							// stream header.
							out.println("<TD>" + bab.size() + " bytes</TD>");
						}
						catch(Throwable e)
						{
							e.printStackTrace(System.out);
							out.println("<TD>[Cannot be determined]</TD>");
						}
					}

					// Timing
					if (serializationTimeEnd > 0)
					{
						// On a serialization failure serializationTimeEnd stays 0, so this row is
						// left out.
						out.println("<TR><TD><B>SerialTime</B></TD><TD>" + (serializationTimeEnd - serializationTimeStart) + "</TD></TR>");
					}


					//  Content
					{
						out.println("<TR><TD><B>ID</B></TD><TD>" + session.getId() + "</TD></TR>");
						out.println("<TR><TD><B>Is New</B></TD><TD>" + session.isNew() + "</TD></TR>");
						out.println("<TR><TD><B>Creation Time</B></TD><TD>" + new Date(session.getCreationTime()) + "</TD></TR>");
						out.println("<TR><TD><B>Last Accessed Time</B></TD><TD>" + new Date(session.getLastAccessedTime()) + "</TD></TR>");

						out.println("<TR><TD><B>Attributes</B></TD><TD>");
						Enumeration attNames = session.getAttributeNames();
						while (attNames.hasMoreElements())
						{
							String attName = (String)attNames.nextElement();
							Object attValueObj = session.getAttribute(attName);
							String encoded = null;
							// Only String values are encoded with ResponseUtils.encodeDataString;
							// other values are printed through their toString.
							if (attValueObj instanceof String)
							{
								String attValString = (String)attValueObj;
								encoded = ResponseUtils.encodeDataString(attValString);
							}

							// Try to determine Serializable
							{
								// isSerializable fills this list with the chain of field names
								// from the attribute down to the first offending field, outermost
								// first.
								List offendingClassesList = new LinkedList();
								boolean serializable = isSerializable( attValueObj, offendingClassesList );

								// A non-serializable attribute is shown in red, followed by its
								// offender chain if one was recorded.
								if (!serializable)
									out.println("<FONT COLOR=\"RED\">");
								if (encoded != null)
									out.println("<B>" + attName + "</B> = " + encoded + "<BR>");
								else
								{
									out.println("<B>" + attName + "</B> = " + attValueObj + "<BR>");
								}
								if (!serializable)
								{
									if (offendingClassesList.size() > 0)
									{
										out.println("[Offender is <BR>");
										Iterator iter = offendingClassesList.iterator();
										while (iter.hasNext())
										{
											Object offendingField = iter.next();
											out.println(offendingField);
											out.println("<BR>");
										}
										out.println("]<BR>");
									}
									out.println("</FONT>");
								}
							}

						}
						out.println("</TD></TR>");
					}

				}
				out.println("</TABLE>");
			}
		}
		catch(Throwable e)
		{
			System.out.println( "com.ibm.wps.engine.tagsDumpTag: An unexpected exception occurred." + e.toString());
		}

	}

	/**
	 * Each top-level check starts with a fresh identity map, so cycles stop and objects are told
	 * apart by reference, not by equals.
	 */
	private boolean isSerializable( Object obj, List offendingClassesCollection )
	{
		return isSerializable( obj, offendingClassesCollection, new IdentityHashMap() );
	}

	/**
	 * Returns true for null, false for any object that does not implement Serializable, and
	 * otherwise recurses into its fields. Example: attribute X has field a of type A, and a holds
	 * an object with field b of a non-Serializable type B; the innermost call returns false, b's
	 * level adds "b (of class B)" at index 0, then X's level adds "a (of class A)" at index 0, so
	 * the list reads a, then b.
	 */
	private boolean isSerializable( Object obj, List offendingClassesCollection, Map visited )
	{
		boolean serializable = false;

		if (obj == null)
		{
			serializable  = true;
		}
		else
		{
			try
			{
				if ( obj instanceof Serializable )
				{
					// an object already being checked counts as serializable here
					if (visited.put(obj, obj) != null)
					{
						return true;
					}
					// Only fields declared by the runtime class are examined; fields inherited
					// from superclasses are not.
					Field[] fields = obj.getClass().getDeclaredFields();
					for (int i = 0; i < fields.length; i++)
					{
						int mod = fields[i].getModifiers();

						// Primitive, transient and static fields are skipped, since the check needs
						// only object-valued fields that get serialized.
						if (fields[i].getType().isPrimitive() || Modifier.isTransient(mod) || Modifier.isStatic(mod))
						{
							continue;
						}

						// Fields whose declared type is in java.lang or java.util are skipped by
						// name, so a field declared as Object or List is never looked into.
						if ((fields[i].getType().getName().startsWith("java.lang.")) || (fields[i].getType().getName().startsWith("java.util.")))
						{
							continue;
						}
						else
						{
							// Needed to read private fields; any exception from here or from get
							// falls to the catch below and gives false.
							fields[i].setAccessible(true);

							// on a later exception the object is reported as not serializable
							serializable = isSerializable( fields[i].get(obj), offendingClassesCollection, visited );
							if (!serializable)
							{
								offendingClassesCollection.add(0, fields[i].getName() + " (of " + fields[i].getType() + ")");
								return false;
							}
						}
					}

					serializable = true;
				}
			}
			catch (Exception e)
			{
				// Any reflective failure marks the object as not serializable without adding an
				// offender entry.
				serializable = false;
			}
		}
		return serializable;
	}





}
