/*
 * A response that keeps locale, content type, character encoding, buffer size and content length
 * in fields but writes nothing: the writer and output stream are null, URI creation and URL
 * encoding return null, and cookie, header, status, redirect and error calls do nothing. The
 * request-based constructor copies locale, content type and character encoding from the request
 * and keeps the request so that encodeNamespace can prefix names through BaseImplUtil.encode. With
 * the no-argument constructor there is no request, and encodeNamespace returns its input
 * unchanged.
 */
package com.ibm.wps.struts.base;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * 
 * A minimal implementation of a PortletResponse for struts.
 * 
 */

public class  WpsStrutsPortletResponse implements PortletResponse { 
		static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

		
		private PortletRequest m_baseRequest = null;
		private Locale m_locale;
		private int m_bufferSize;
		private String m_contentType;
		private int m_contentLength;
		private String m_characterEncoding;
		private String m_characterSet;
		
    private static BaseTraceLogger  s_traceLogger = new BaseTraceLogger(WpsStrutsPortletResponse.class);


		
		public WpsStrutsPortletResponse()
		{
			super();
			// Defaults when there is no request: English locale, the content type string
			// "html/text" as written, and an empty encoding. Neither constructor sets
			// m_characterSet, so it starts as null.
			m_locale= Locale.ENGLISH;
			m_contentType = "html/text";
			m_characterEncoding = "";
		}
		/**
		 * Construct a portlet response from an existing portlet request
		 *
		 */
		public WpsStrutsPortletResponse(PortletRequest request)
		{
			super();
			// The request must not be null, since getLocale is called on it at once. Its content
			// type becomes the response content type until setContentType replaces it.
			m_locale = request.getLocale();
			m_contentType= request.getContentType();
			m_characterEncoding = request.getCharacterEncoding();
			m_baseRequest = request;
		}
		
		/** SUPPORTED OPERATIONS */
			
		 /**
		 * @see org.apache.jetspeed.portlet.PortletResponse#getWriter()
		 */
	  //** Do not allow a writer to be returned
		public PrintWriter getWriter() throws IOException
		{
			// Callers get null here, not an exception, and must check before writing.
			// getOutputStream behaves the same way.
			return null;
		}
					   
		/**
		 * @see org.apache.jetspeed.portlet.PortletResponse#getContentType()
		 */
		   public String getContentType()
		   {
			   return m_contentType;  
		   }
		   
		   /**
				 * @see org.apache.jetspeed.portlet.PortletResponse#getCharacterEncoding()
				 */
		public String getCharacterEncoding()
		{
			return m_characterEncoding;
		}
		   
			/**
		   * @see org.apache.jetspeed.portlet.PortletResponse#getCharacterSet()
		   */
			public String getCharacterSet()
			{
				return m_characterSet;
			}
			   
			   public PortletURI createURI()
			   {
			   	  return null;
			   }
			   
			   public PortletURI createURI(PortletWindow.State windowState)
			   {
			   	return null;
			   }
			   
			   public PortletURI createReturnURI()
			   {
			   	return null;
			   }
			   
			   public String encodeURI(String uri)
			   {
				   // The URL encoders return null, not the unchanged input. Code that builds
				   // markup from their result gets null for every link.
				   return null;
			   }
			   
		   	public String encodeURL(String url)
		    {
		   		return null;
		    }
		    
		    public String encodeNamespace(String orig)
		    {
		    	String result = orig;
		    	// m_baseRequest is null only after the no-argument constructor. In that case the
		    	// name is returned as given, with no namespace prefix.
		    	if (m_baseRequest != null)
		    	{
		    		result = BaseImplUtil.encode(orig, m_baseRequest);	
		    	}
		    	return result;
		    }

			   
				 
		/** METHODS WITH NO SUPPORT - NO OP */
		
		
		public void addCookie(Cookie cookie)
		{
			return;
					
		}
		
		
		public boolean containsHeader(String header)
		{
			return false;
		}
		
		public void setDateHeader(String name, long date)
		{
			return;
		}
		public void addDateHeader(String name, long date)
		{
			return;
		}


		public void setHeader(String name, String value)
		{
			return;
		}	 	
	 	public void addHeader(String name, String value)
	 	{
	 		return;
	 	}
	 	public void setIntHeader(String name, int value)
		{
			return;
		}	 	
	 	public void addIntHeader(String name, int value)
	 	{
	 		return;
	 	}
	 	
        public String encodeRedirectURL(String path)
        {
        	return null;
        }
        
        public String encodeUrl(String path)
        {
        	return null;
        }
        
        public String encodeRedirectUrl(String path)
        {
        	return null;
        }
        public void sendError(int sc, String message) throws IOException
        {
        	return;
        }
        
        public void sendError(int sc) throws IOException
        {
        	return;
        }
	 	public void sendRedirect(String location) throws IOException
	 	{

	 		return;
	 	}
	 	public void setStatus(int status)
	 	{
	 		return;
	 	}
	 	public void setStatus(int status, String message)
	 	{
	 		return;
	 	}

		
			   
		 
		/** OPERATION NOT SUPPORTED
		 * @see org.apache.jetspeed.portlet.PortletResponse#getOutputStream()
		 */
		public ServletOutputStream getOutputStream() throws IOException
		{
			return null;
		}
		
		public void setContentLength(int length)
		{
			m_contentLength = length;
		}
		
		
	
		public void setContentType(String type)
		{
			m_contentType = type;
		}
		
	
		/* (non-Javadoc)
		 * @see org.apache.jetspeed.portlet.PortletResponse#setBufferSize(int)
		 */
		public void setBufferSize(int size)
		{
			m_bufferSize = size;
		}
		
	
		/* (non-Javadoc)
		 * @see org.apache.jetspeed.portlet.PortletResponse#getBufferSize()
		 */
		public int getBufferSize()
		{
			return m_bufferSize;
		}
	
		public void flushBuffer() throws IOException
		{
			return;
		}

		public void resetBuffer() 
		{
			return;
		}
		public boolean isCommitted() 
		{
			// Always reports true. Callers that check isCommitted before a reset or redirect
			// therefore treat this response as already committed.
			return true;
		}
		public void reset()
		{
			return;
		}
	
		/* (non-Javadoc)
		 * @see org.apache.jetspeed.portlet.PortletResponse#setLocale(java.util.Locale)
		 */
		public void setLocale(Locale locale)
		{
			m_locale = locale;
		}
		
	
		/* (non-Javadoc)
		 * @see org.apache.jetspeed.portlet.PortletResponse#getLocale()
		 */
		public Locale getLocale()
		{
			return m_locale;
		}


		// The members of the servlet API 3.x: like the other headers and the status, these are
		// not kept.
		public String getHeader(String name)
		{
			return null;
		}

		public java.util.Collection getHeaders(String name)
		{
			// Collections.EMPTY_LIST is a shared immutable list, so callers that try to add to the
			// result get UnsupportedOperationException.
			return java.util.Collections.EMPTY_LIST;
		}

		public java.util.Collection getHeaderNames()
		{
			return java.util.Collections.EMPTY_LIST;
		}

		public int getStatus()
		{
			// The status setters keep nothing, so the status is always SC_OK (200), even after
			// sendError or setStatus.
			return SC_OK;
		}

		public void setCharacterEncoding(String encoding)
		{
			m_characterEncoding = encoding;
		}

		public void setContentLengthLong(long length)
		{
			// The narrowing cast keeps only the low 32 bits. For example, 2147483648 (2^31) is
			// stored as -2147483648, and 4294967296 (2^32) is stored as 0.
			m_contentLength = (int) length;
		}
}
