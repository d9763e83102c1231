/*
 * A portal filter that logs each request to standard output and wraps the markup of the rest of
 * the chain between a configured heading and ending. It can also dump the request and session as
 * HTML tables to standard output. init must run first, because doFilter reads the messages, flags
 * and config that init stores. The downstream chain writes into MyBufferedPortalResponse, an
 * in-memory buffer, and its text is copied to the real writer between the heading and the ending.
 */
package com.ibm.wps.engine.portalfilter;

import com.ibm.websphere.servlet.response.HttpServletResponseProxy;
import com.ibm.websphere.servlet.response.ResponseUtils;
import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.engine.RunData;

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

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;

import org.apache.jetspeed.portlet.Client;

public class PortalDemoFilter implements PortalFilter {

    final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

   /**
    * Heading and ending text from the init parameters; if either is not configured it stays null
    * and is printed as the word null.
    */
   String startMessage = null;
   String endMessage = null;
   boolean dumpRequest = false;
   boolean dumpSession = false;
   PortalFilterConfig filterConfig = null;
   
  /**
   * Response proxy that keeps everything written to it in a byte buffer instead of sending it, so
   * the filter can write the captured markup out itself.
   */
  public static class MyBufferedPortalResponse extends HttpServletResponseProxy
  {
    private HttpServletResponse _response;
    private ByteArrayOutputStream stream = null;
    private PrintWriter writer = null;
 
    private final PortalDemoFilter portalDemoFilter;

    public MyBufferedPortalResponse(PortalDemoFilter portalDemoFilter, HttpServletResponse resp)
    {
      this.portalDemoFilter = portalDemoFilter;
      stream = null;
      writer = null;
      _response = resp;

      stream = new ByteArrayOutputStream();
      try {
        // The writer encodes into the same buffer using the response charset; if that charset is
        // null or unknown, the catch falls back to the platform default encoding.
        writer = new PrintWriter(new OutputStreamWriter(stream, resp.getCharacterEncoding()));
      } catch (Exception e) {
        writer = new PrintWriter(stream);
      }
    }

    // returns the wrapped response
    protected HttpServletResponse getProxiedHttpServletResponse()    
    {
      return _response;
    }


    /**
     * Each call creates a new adapter, but every adapter writes into the one buffer that the
     * writer also uses.
     */
    public ServletOutputStream getOutputStream() throws IOException
    {
      return new ServletOutputStreamAdapter(stream);
    }


    public PrintWriter getWriter() throws IOException
    {
      return writer;
    }


    /**
     * Does not flush the writer, so text still held in the PrintWriter is not included; toString
     * flushes first.
     */
    public byte[] toByteArray()
    {
      return stream.toByteArray();
    }


    public String toString()
    {
      try
      {
        // Flushing the writer pushes its pending characters into the byte buffer so that they are
        // part of the result.
        writer.flush();
        stream.flush();
      }
      catch (IOException ioe)
      {
      }


      // The bytes are decoded with the response charset, or the platform default if it is unusable.
      try {
        return stream.toString(_response.getCharacterEncoding());
      } catch (Exception e) {
        return stream.toString();
      }

    }
  }

   public void init(PortalFilterConfig aFilterConfig) throws javax.servlet.ServletException {
      filterConfig = aFilterConfig;
 
      // Names are matched ignoring case, and names not listed here are ignored; each dump flag
      // turns on only when its value equals true, also ignoring case.
      Enumeration params = filterConfig.getInitParameterNames();
		while (params.hasMoreElements()) {
	       String name = (String)params.nextElement();
	       if (name.equalsIgnoreCase("PortalDemoFilter.heading"))
		       startMessage = filterConfig.getInitParameter(name);
		    if (name.equalsIgnoreCase("PortalDemoFilter.ending"))
		       endMessage = filterConfig.getInitParameter(name);
		    if (name.equalsIgnoreCase("PortalDemoFilter.dumpRequest"))
		       if (filterConfig.getInitParameter(name).equalsIgnoreCase("true"))
		          dumpRequest = true;
		    if (name.equalsIgnoreCase("PortalDemoFilter.dumpSession"))
		       if (filterConfig.getInitParameter(name).equalsIgnoreCase("true"))
		          dumpSession = true;
	   }
   }
   
   /**
    * SimpleDateFormat keeps mutable state while formatting, so each use below formats with its own
    * clone of this shared instance.
    */
   static private SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");

   public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,PortalFilterChain filterChain)
      throws ServletException, IOException {

	    HttpServletRequest httpReq = (HttpServletRequest)servletRequest;

        // A missing query string is logged as empty, so the log line then ends with a bare
        // question mark.
        String queryString = httpReq.getQueryString();
        if (queryString == null)
            queryString = "";
        System.out.println("----- begin of new request: " + httpReq.getRequestURI() + "?" + queryString);
        
	    System.out.println("PORTALFILTER: "+filterConfig.getFilterName());
	    System.out.println("PORTALFILTER: current time: "+((SimpleDateFormat) df.clone()).format(new java.util.Date(System.currentTimeMillis())));

	 	RunData runData = RunData.from(servletRequest);

		Client client = runData.getClient();
      client.getMarkupName();

		// The real writer is taken before the chain runs, so the heading reaches the response
		// first and the downstream markup only arrives when the buffer is copied in below.
		PrintWriter writer = servletResponse.getWriter();
		if (client.getMarkupName().equalsIgnoreCase("HTML"))
		   writer.println("<br>--Portal "+startMessage+" Portal -- ");

		// The dump is written to standard output, not to the response.
		if ((dumpSession) || (dumpRequest))
		   dump((HttpServletRequest)servletRequest);

		// Everything the rest of the chain writes lands in this buffer, and none of it reaches the
		// client until the print below.
		MyBufferedPortalResponse newResponse = new MyBufferedPortalResponse(this,(HttpServletResponse) servletResponse);
		filterChain.doFilter(servletRequest,newResponse);

	    System.out.println("PORTALFILTER: ending time: "+((SimpleDateFormat) df.clone()).format(new java.util.Date(System.currentTimeMillis())));

		// toString flushes the buffered writer and decodes the captured bytes with the response
		// charset before they are written out.
		writer.print(newResponse.toString());
			
		// The ending, like the heading, is written only for clients whose markup name is HTML,
		// ignoring case.
		if (client.getMarkupName().equalsIgnoreCase("HTML")) {
		   writer.println("<br>-- "+endMessage+" -- ");
		}
   }

   public void destroy(){
	  System.out.println("Destroy of Portal Demo Filter called");
   }


  /**
   * Dump the contents of this request
   */
  @SuppressWarnings({ "unchecked", "unused" })
  public void dump(HttpServletRequest request)
  {
    try
    {
      // Writes HTML table markup to standard output: a request table when dumpRequest is set and a
      // session table when dumpSession is set.
      PrintStream out = System.out;
      if (dumpRequest) {
          out.println("<TABLE border=\"1\" width=\"100%\">");
          out.println("<COL width=\"150\">");
          out.println("<COL width=\"*\">");
          out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Request</FONT></B></CAPTION>");
    
          StringBuffer url = HttpUtils.getRequestURL(request);
        String query = request.getQueryString();
          if (query != null)
          {
            url.append('?');
            url.append(query);
          }
          out.println("<TR><TD><B>URL</B></TD><TD>" + url.toString() + "</TD></TR>");
    
          out.println("<TR><TD><B>Header</B></TD><TD>");
    
          for (Enumeration e = request.getHeaderNames(); e.hasMoreElements();)
          {
            String name = (String)e.nextElement();
            out.println("<B>" + name + "</B> = "+ request.getHeader(name) +"<BR>");
          }
          out.println("&nbsp;</TD></TR>");
    
          out.println("<TR><TD><B>Parameters</B></TD><TD>");
    
          for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
          {
            String name = (String)e.nextElement();
            out.println("<B>" + name + "</B> = "+ request.getParameter(name) +"<BR>");
          }
          out.println("&nbsp;</TD></TR>");
          
          out.println("<TR><TD><B>Attributes</B></TD><TD>");
    
          for (Enumeration e = request.getAttributeNames(); e.hasMoreElements();)
          {
            String name = (String)e.nextElement();
            out.println("<B>" + name + "</B> = "+ request.getAttribute(name) +"<BR>");
          }
          
          out.println("</TD></TR>");
          out.println("</TABLE>");
      }
      if (dumpSession) {
          // Passing false means the dump never creates a session; when there is none, the table
          // holds a single no-session row.
          HttpSession session = request.getSession(false);
    
          out.println("<TABLE border=\"1\" width=\"100%\">");
          out.println("<COL width=\"150\">");
          out.println("<COL width=\"*\">");
          out.println("<CAPTION align=\"left\"><B><FONT size=\"+2\">Session</FONT></B></CAPTION>");
          if (session != null)
          {
              long time1 = 0;
              long time2 = 0;
      
              // serialize the session to measure its size
            try
            {
              out.println("<TR><TD><B>Size</B></TD>");
              // The session is serialized into memory only to report its byte count and how long
              // writeObject took; on any failure a stack trace and a cannot-be-determined cell are
              // printed instead.
              ByteArrayOutputStream bos = new ByteArrayOutputStream();
              ObjectOutputStream oos = new ObjectOutputStream(bos);
              
              // write out the session instance and collect the timing
              //
              time1 = System.currentTimeMillis();
              oos.writeObject (session);
              time2 = System.currentTimeMillis();
      
              oos.close();
              out.println("<TD>" + bos.size() + " bytes</TD>");            
            }
            catch (Throwable t)
            {
              t.printStackTrace(System.out);
              out.println("<TD>[Cannot be determined]</TD>");
            }
            // time2 is only set after writeObject returns, so the SerialTime row is left out when
            // serialization threw.
            if (time2 > 0)
              out.println("<TR><TD><B>SerialTime</B></TD><TD>" + (time2-time1) + "</TD></TR>");
            
            // dump the session parameters
            //
            out.println("<TR><TD><B>ID</B></TD><TD>" + session.getId() + "</TD></TR>");
            out.println("<TR><TD><B>Is New</B></TD><TD>" + session.isNew() + "</TD></TR>");
            out.println("<TR><TD><B>Creation Time</B></TD><TD>" + new java.util.Date(session.getCreationTime()) + "</TD></TR>");
            out.println("<TR><TD><B>Last Accessed Time</B></TD><TD>" + new java.util.Date(session.getLastAccessedTime()) + "</TD></TR>");
          	out.println("<TR><TD><B>Attributes</B></TD><TD>");
      
          	for (Enumeration e = session.getAttributeNames(); e.hasMoreElements();) {
	            String name = (String)e.nextElement();
               Object value = session.getAttribute(name);
               String convertedvalue = null;
               // String values are passed through ResponseUtils.encodeDataString before printing;
               // any other value is printed from its toString output unchanged.
               if (value instanceof String) {
               	convertedvalue = ResponseUtils.encodeDataString((String)value);
               }
               List offenders = new LinkedList();
               // Attributes that the field walk reports as not serializable are printed inside a
               // red font tag, followed by the chain of offending fields when one was recorded.
               boolean isSerializable = this.isSerializable(value,offenders);
               if (!isSerializable)
                  out.println("<FONT COLOR=\"RED\">");
               if (convertedvalue != null) {
               	 out.println("<B>" + name + "</B> = "+convertedvalue + "<BR>");
               }
               else {
	               out.println("<B>" + name + "</B> = "+value + "<BR>");
               }
               if (!isSerializable){
                 // offenders stays empty when the attribute value itself does not implement
                 // Serializable, because only failing fields are added to it.
                 if (offenders.size() > 0)
                   {
                     out.println("[Offender is <BR>");
                   Iterator iter = offenders.iterator();
                   while (iter.hasNext())
                     {
                       out.println(iter.next());
                       out.println("<BR>");
                     }
                   out.println("]<BR>");
                   }
                 out.println("</FONT>");
               }
            }
                
            out.println("</TD></TR>");
         }
         else
         {
            out.println("<TR><TD>No session available</TD></TR>");
         }
         out.println("</TABLE>");
      }
    }
    catch (Throwable t)
    {
      // Any failure during the dump becomes a single line on standard output, so dump never throws
      // back into doFilter.
      System.out.println("com.ibm.wps.engine.tagsDumpTag: An unexpected exception occurred." + t.toString());
    }
  }
  
  
  /**
   * The walk starts with an identity map, so visited objects are tracked by reference and not by
   * equals.
   */
  private boolean isSerializable(Object aObject, List aOffenders) {
    return isSerializable(aObject, aOffenders, new IdentityHashMap());
  }

  private boolean isSerializable(Object aObject, List aOffenders, Map aVisited) {

    // A null value counts as serializable; a non-null value that does not implement Serializable
    // returns false straight away.
    boolean result = (aObject == null);
    
    try {
      
      if (!(aObject instanceof java.io.Serializable)) {
        return result;
      } 
      // An object already seen on this walk counts as serializable, which keeps reference cycles
      // from recursing forever.
      if (aVisited.put(aObject, aObject) != null) {
        return true;
      }
      
      //  check all non-primitive, non-transient fields whose types are outside java.lang and java.util
      Field[] fields = aObject.getClass().getDeclaredFields();
      // getDeclaredFields covers only the object's own class, not inherited fields, and it
      // includes static fields; fields skipped by the filter are not checked, whatever they hold.
      for (int i = 0; i < fields.length; i++) {
        int modifiers = fields[i].getModifiers();
        if (!fields[i].getType().isPrimitive() && !Modifier.isTransient(modifiers) &&
            !fields[i].getType().getName().startsWith("java.lang.") &&
            !fields[i].getType().getName().startsWith("java.util.")) {
          // setAccessible lets private fields be read; if the runtime refuses, the exception is
          // caught below.
          fields[i].setAccessible(true);
          result = isSerializable(fields[i].get(aObject), aOffenders, aVisited);
          if (result == false) {
            // Each failing level inserts its field at the front, so the list reads from outermost
            // to innermost: a value whose field x holds an object whose field y is not
            // Serializable yields x first, then y.
            aOffenders.add(0, fields[i].getName() + " (of " + fields[i].getType() + ")");
            return false;
          }
        }
      }
      result = true;
      
    } catch (Exception exc) {
      // if something unexpected occurs then we cannot tell for sure 
      // if the object is serializable or not
    }
    
    // When an exception cuts the walk short, result keeps its last value: false for a non-null
    // object before any field was checked, otherwise the outcome of the last field checked.
    return result;
  }

}
