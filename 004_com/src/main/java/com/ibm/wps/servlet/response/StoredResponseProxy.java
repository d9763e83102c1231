package com.ibm.wps.servlet.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * HttpServletResponse wrapper that stores the status, headers, cookies and
 * the output written through getWriter() so that they can be transferred
 * to another response later. getOutputStream() throws an IllegalStateException.
 */
public class StoredResponseProxy extends HttpServletResponseWrapper implements HttpServletResponse, Serializable {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final int DEFAULT_STATUS_CODE = 200;
        
	/*
	 * The _stringWriter field is a reference that always
     * points to the underlying Writer for _writer (if _writer 
     * exists).  It is needed because of the finish() method.
     */   
    private StringWriter				_stringWriter;
	private PrintWriter    				_writer;
    private java.io.ByteArrayOutputStream	_bout;
	/*
	 * Flag to indicate that finish() has been called, and thus there
	 * should be no further use of the _writer.  Prior to setting it to
	 * true, all data is flushed.
	 */
	private boolean   					_isFinished;	
	private byte[]    					_outputBuffer;
	private int             			_statusCode;
	private String          			_statusMessage;
	private String          			_redirectURI;
	private Cookie[]        			_cookies;
	private long            			_lastModified;
	private StoredHeader				_header;
    private boolean _writerObtained;
    private boolean _outputStreamObtained;

	/**
	 * _defaultEncoding - Default encoding to be used if one
	 * cannot be determined
	 */
	private static final String _defaultEncoding = "ISO-8859-1";

	/**
	 * _encoding - Charcter encoding to be used.  Can be set
	 * via {@link #setCharacterEncoding(String)}.  If not set,
	 * {@link #_defaultEncoding} is used
	 */
	private String _encoding;
    
	/**
	 * _locale - Locale to be used for response output
	 */
	private Locale _locale;

	/**
	 * _defaultLocale - default Locale, as determined by {@link Locale#getDefault()}
	 */
	private Locale _defaultLocale;
    
    /*
     * Buffer size of this response object.
     */
    private int bufferSize = 4096;
    
    /*
     * Committed status of this response object.
     */
    private boolean isCommitted = false;
	
	/**
	 * Constructor 
	 */
	public StoredResponseProxy(HttpServletRequest request, HttpServletResponse response) {
		// The request contributes only its content type, which setContentType ignores. Status
		// starts at 200 and the cookie list starts empty.
		super(response);
		_statusCode = DEFAULT_STATUS_CODE;
		// Starting with an empty array lets addCookie copy it and the transfer loops iterate it
		// without a null check.
		_cookies = new Cookie[0];
		_header = new StoredHeader();
        _writerObtained = false;
        _outputStreamObtained = false;
	
        _bout = new ByteArrayOutputStream();
	   
		// setContentType below ignores its argument. The encoding and locale kept are the wrapped
		// response's, set at the end of the constructor.
		_encoding = _defaultEncoding;
		_defaultLocale = Locale.getDefault();
		_locale = _defaultLocale;
	    if (request.getContentType() != null)
	    {
	        this.setContentType(request.getContentType());
	    }
	    else
	    {
	        this.setContentType("text/html");
	    }
	    // This replaces the ISO-8859-1 default with the wrapped response's encoding, even when
	    // that value is null.
	    setCharacterEncoding(response.getCharacterEncoding());
	    setLocale(response.getLocale());
        
	}
	
	/**
	 * @see javax.servlet.ServletResponseWrapper#getResponse()
	 */
	@Override
	public ServletResponse getResponse() {
		
		return super.getResponse();
		
	}
	
	/**
	 * @see javax.servlet.ServletResponseWrapper#setResponse(ServletResponse)
	 */
	@Override
	public void setResponse(ServletResponse aServletResponse) {
		
		super.setResponse(aServletResponse);
		
	}
	
	/**
	 * Get the HttpServletResponse.
	 */
	private HttpServletResponse _getHttpServletResponse() {
		return (HttpServletResponse)super.getResponse();
	}
	
    /**
     * Return true if an stream was obtained from the response.
     * @return true if _writer was obtained.
     */
    public boolean writerObtained()
    {
        return _writerObtained;
    }
    
    /**
     * Return true if an stream was obtained from the response.
     * @return true if _outputstream was obtained.
     */
    public boolean outputStreamObtained()
    {
        return _outputStreamObtained;
    }
    
	@Override
	public void addCookie(Cookie cookie) {
		// Each cookie grows the array by one and copies the earlier entries, so the order of
		// addition is preserved for the transfer.
		Cookie[] newCookies = new Cookie[_cookies.length+1];
		System.arraycopy(_cookies,0,newCookies,0,_cookies.length);
		newCookies[_cookies.length]=cookie;
		_cookies = newCookies;
	}
    
    /**
     * @see javax.servlet.ServletResponse#getOutputStream()
     * This throws an IllegalStateException, since this implementation
     * of the response wrapper will only permit users to get a PrintWriter
     * for the response.  Getting the OutputStream may mutually exclude the 
     * call to get the PrintWriter, so calls to this method are disallowed.
     */
	@Override
	public ServletOutputStream getOutputStream() throws IllegalStateException {
        //Result is the same as in the StoredResponse object.
        throw new IllegalStateException("Writer as already been obtained for this Response object");
    }
	
	/**
	 * @see javax.servlet.ServletResponse#setContentLength(int)
	 */
	@Override
	public void setContentLength(int len) {
		
		// could throw an IllegalStateException if we're writing the response
		// and it's already committed, but we don't support that anyway.
        return;
    }
	
	/**
	 * @see javax.servlet.ServletResponse#setContentType(String)
	 */
	@Override
	public void setContentType(String type) {
		// ignore.
        return;
	}
	
    /**
	 * @see javax.servlet.ServletResponse#setBufferSize(int)
     */
    @Override
	public void setBufferSize(int size) throws IllegalStateException {
    	/* flush the internal buffers, but do not flush the real response 
    	 * so we can properly reset the response in the future without error
    	 */
        // Even if no write has occurred on _writer, we should still flush,
        // as per servlet spec.
        if(_writer!=null) {
        	// Flushing pushes pending text into the StringWriter only; the wrapped response is
        	// never flushed.
        	_writer.flush();/* write to String buffer */
        }
        if(_stringWriter!=null) {
            _stringWriter.flush();
        }
	    // Only bytes in _bout count as written output here. Text already in the StringWriter does
	    // not block a new buffer size.
	    if(_bout.size()>0)
			throw new IllegalStateException("Cannot set buffer size after write");
        
        // The size is only reported back by getBufferSize(); no buffer is allocated from it.
        bufferSize = size;
	    return;
    }
	
    /**
     * @see javax.servlet.ServletResponse#getBufferSize()
     */
    @Override
	public int getBufferSize() {
	    return bufferSize;
    }
    
	/**
	 * @see javax.servlet.ServletResponse#flushBuffer()
	 */
	@Override
	public void flushBuffer() throws IOException {
	    
        // Even if no write has occurred on _writer, we should still flush,
        // as per servlet spec.
		if(_writer!=null)
		{
			_writer.flush();/*write to String buffer*/
		}
        if(_stringWriter!=null)
        {
            _stringWriter.flush();/*write to String buffer*/
        }
        // This marks the response committed so that reset() throws afterwards. Nothing is sent to
        // the wrapped response.
        isCommitted = true;
	    return;
	}
     
    /**
	 * @see javax.servlet.ServletResponse#isCommitted()
     */
    @Override
	public boolean isCommitted() {
	    return isCommitted;
    }
    
	/**
	 * @see javax.servlet.ServletResponse#reset()
     */
    @Override
	public void reset() throws IllegalStateException 
    {
    	if(isCommitted) {
    		throw new IllegalStateException("Response cannot be reset after it has been committed");
    	}
        // Even if no write has occurred on _writer, we should still flush,
        // as per servlet spec.
		if(_writer!=null) {
			_writer.flush();/*write to String buffer*/
		}
		if(_stringWriter!=null) {
			_stringWriter.flush();/*write to String buffer*/
		}
		// Both _bout and the text already written through the PrintWriter are cleared.
		if(_stringWriter!=null) {
			_stringWriter.getBuffer().setLength(0);
		}
		_bout.reset();
		isCommitted = false;
	}
	
	/**
	 * @see javax.servlet.ServletResponse#resetBuffer()
     */
    @Override
	public void resetBuffer() 
    {
		// Unlike reset(), this does not check the committed flag.
		if(_writer!=null) {
			_writer.flush();
		}
		if(_stringWriter!=null) {
			_stringWriter.getBuffer().setLength(0);
		}
		_bout.reset();
	}

	/**
	 * @see javax.servlet.ServletResponse#setLocale(Locale)
	 */
	@Override
	public void setLocale(Locale loc) {
		_locale=loc;
        return;
    }

	/**
	 * Sets the character encoding reported by getCharacterEncoding().
	 */
	public void setCharacterEncoding(String encoding) {
		_encoding=encoding;
	}

	/**
	 * @see javax.servlet.ServletResponse#getLocale()
	 */
	@Override
	public Locale getLocale() {
	    return _locale;
    }
	
    /** 
     * @see javax.servlet.http.HttpServletResponse#addDateHeader(String, long)
     */
    @Override
	public void addDateHeader(String name, long date) {
        return;
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#addHeader(String, String)
     */
    @Override
	public void addHeader(String name, String value) {
        return;
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#addIntHeader(String, int)
     */
    @Override
	public void addIntHeader(String name, int value) {
        return;
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#setHeader(String, String)
     */
    @Override
	public void setHeader(String name, String value) 
    {
        _header.setHeader(name, value);
        // The name is compared case-insensitively. A null name or a null content-type value throws
        // NullPointerException.
        if(name.toLowerCase().equals("content-type"))
        {
            String val=value.toLowerCase();
            int i=val.indexOf("charset=");
            if(i!=-1)
            {
                // 8 is the length of "charset=". For "text/html; Charset=UTF-8" the encoding
                // becomes "utf-8", and any parameters after the charset remain part of the result.
                setCharacterEncoding(val.substring(i+8));
            }
        }
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#setIntHeader(String, int)
     */
    @Override
	public void setIntHeader(String name, int value) {
        _header.setIntHeader(name, value);
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#setDateHeader(String, long)
     */
    @Override
	public void setDateHeader(String name, long value) {
        _header.setDateHeader(name, value);
    }

    /** 
     * @see javax.servlet.http.HttpServletResponse#containsHeader(String)
     */
    @Override
	public boolean containsHeader(String name) {
        // Headers stored here are checked first, then the wrapped response. A header already
        // present on the wrapped response therefore also counts.
        boolean b=_header.containsHeader(name);
        if(!b) {
            b=(_getHttpServletResponse()).containsHeader(name);
        }
        return b;
    }

    
	/**
	 * @see javax.servlet.ServletResponse#getWriter()
	 */
	@Override
	public PrintWriter getWriter() throws IOException,IllegalStateException {
        // The writer and the output stream exclude each other, matching the servlet rule for a
        // single response.
        if(_outputStreamObtained)
            throw new IllegalStateException("OutputStream already obtained for this Response object");

        //if already written to, return
        if(_writerObtained)
            return _writer;

        // After finish() both flags are cleared and _writer is null. A call here then replaces
        // _stringWriter, and the text stored before is lost.
        if(_stringWriter==null||_writer==null)
        {
            _stringWriter=new StringWriter();
            _writer=new PrintWriter(_stringWriter);
        }
        _writerObtained = true;

        return _writer;
    }

    /**
	 * @see javax.servlet.http.HttpServletResponse#setStatus(int)
     */
    @SuppressWarnings("deprecation")
    @Override
	public void setStatus(int i) {
        // should only be called if not committed.
        // but we don't enforce that, since we set the status code
        // only after the response has been committed anyway.
        _statusCode = i;
    }

    /**
	 * @see javax.servlet.http.HttpServletResponse#setStatus(int, String)
     */
    @SuppressWarnings("deprecation")
    @Override
	public void setStatus(int sc, String message) {
        _statusCode = sc;
        _statusMessage = message;
    }

    /**
	 * @see javax.servlet.http.HttpServletResponse#sendError(int)
     */
    @Override
	public void sendError(int i) throws IOException {
        // should only be called if not committed.
        // but we don't enforce that, since we set the status code
        // only after the response has been committed anyway.
        return;
    }

    /**
	 * @see javax.servlet.http.HttpServletResponse#sendError(int, String)
     */
    @Override
	public void sendError(int sc, String message) throws IOException {
        return;
    }

	/** 
	 * @see javax.servlet.http.HttpServletResponse#encodeURL(String)
	 */
	@Override
	public String encodeURL(String url) {
		return url;
	}

	/**
	 * @see javax.servlet.http.HttpServletResponse#encodeUrl(String)
	 */
	public String encodeUrl(String url) {
		return encodeURL(url);
	}

    /**
	 * @see javax.servlet.http.HttpServletResponse#sendRedirect(String)
     */
    @Override
	public void sendRedirect(String uri) {
        _redirectURI = uri;
    }

	/**
	 * @see javax.servlet.http.HttpServletResponse#encodeRedirectURL(String)
	 */
	@Override
	public String encodeRedirectURL(String url) {
		return url;
	}
	
	/**
	 * It is depricated. Use encodeRedirectURL(String url) instead.
	 * @see javax.servlet.http.HttpServletResponse#encodeRedirectUrl(String)
	 */
	public String encodeRedirectUrl(String url) {
		return encodeRedirectURL(url);
	}
	
	/**
	 * finish off the response.
	 */
	private void finish() throws java.io.IOException {
		/* 	If isFinished is set, then a previous invocation of finish()
		 * 	has already completed properly.  Return quickly w/o aquiring
		 * 	a lock.
		 */
		 if (_isFinished) {
		 	return;
		 }

		/* 	Enter the synchronizing block in order to complete the
		 * 	finish method.  Perform the same check as above and return
		 * 	immediately if it is true.
		 */
		synchronized (this) {
			if (_isFinished) {
				return;
			}

			/*write to String buffer*/
			if(_writer!=null) {
				_writer.flush();
			}
            if (_stringWriter != null) {
                _stringWriter.flush();
            }

			/*
			 * Indicate that processing has been completed
			 */
             
			_isFinished=true;

            //save the content which was written via the PrintWriter so it can be
            //retrieved from the proxy
            if(_writerObtained) {
				// setContentLength does nothing in this class, so no length is recorded.
				// _outputBuffer stays null because the body remains in _stringWriter.
				setContentLength(((StringWriter)_stringWriter).toString().length());
				_outputBuffer = null;
            } else if (_outputStreamObtained) {
                _outputBuffer = _bout.toByteArray();
                setContentLength(_outputBuffer.length);
                
				_stringWriter = null;
            }
                
			// The last-modified header is read once, at finish time. Later header changes do not
			// update _lastModified.
			_lastModified = _header.getDateHeader("last-modified");
            
			// After this, reset(), resetBuffer() and setBufferSize() must not be called, since
			// they dereference _bout. _stringWriter is kept so the text can still be read.
			_writer=null;
            _bout=null;
            //Reset the statuses
            _writerObtained = false;
            _outputStreamObtained = false;
		}
    }
    
	/** Finishes the response; the stored output stays available afterwards.
     */
	public void close() throws java.io.IOException {
		finish();
	}
    
	/**
	 * This is null whenever output went through the writer; that text is available from
	 * getOutputBufferAsString() instead.
	 */
	public byte[] getOutputBuffer() throws java.io.IOException {
		finish();
		return _outputBuffer;
    }

	public String getOutputBufferAsString() throws java.io.IOException {
		finish();

		// _stringWriter is still null if getWriter() was never called, and the call then throws
		// NullPointerException.
		return _stringWriter.toString();
	}

    public Enumeration getHeaderNames() {
        return _header.getHeaderNames();
    }


    public String getHeader(String name) {
        return _header.getHeader(name);
    }

    public int getIntHeader(String name) {
        return _header.getIntHeader(name);
    }

    public long getDateHeader(String name) {
        return _header.getDateHeader(name);
    }

	public boolean containsError() {
		return false;
	}

    public int getStatusCode()
    {
        return _statusCode;
    }

    public String getStatusMessage()
    {
        return _statusMessage;
    }

    public String getRedirectURI()
    {
        // Callers must check isRedirected() first, because a missing redirect is reported by
        // exception rather than by returning null.
        if (!isRedirected())
            throw new IllegalStateException("sendRedirect() was not called");

        return _redirectURI;
    }

    public boolean isRedirected()
    {
        return _redirectURI != null;
    }

	public String getCharacterEncoding()
	{
		return _encoding;
	}

    public Cookie[] getCookies() {
	    return _cookies;
    }

	public long getLastModified() {
	    return _lastModified; 
	}

	public boolean isExpired() {
		return false;
    }

	/** 
	 * Transfers the status (or redirect), headers and cookies to the target response.
	 */
	public void transferResponseStep1(HttpServletResponse target) throws IOException {
		// Close the response if it hasn't been closed yet. 
		finish();

		// containsError() always returns false in this class, so the transfer always proceeds.
		if (containsError()) {
            return;
		}

        if (isRedirected()) {
			// want to redirect & end our response.
			// begin by adding the cookies from the redirect response
		    Cookie[] cookies = getCookies();
		    // Cookies are added before sendRedirect, because a redirect commits the target
		    // response and later additions would be ignored.
		    for(int i=0; i<cookies.length; i++)
		        target.addCookie(cookies[i]);

		    // On a redirect, the stored status, message and headers are not passed to the target.
		    target.sendRedirect(getRedirectURI());
        }
        else {
            // The one-argument form is used when no message was set, so a null message is never
            // passed on.
            if(getStatusMessage()==null)
			    target.setStatus( getStatusCode() );
            else
			    target.setStatus( getStatusCode(), getStatusMessage() );

			// Status, headers and cookies must all reach the target before transferResponseStep2
			// writes the body, since writing the body can commit the target.
			_header.transferHeader(target);

			Cookie[] cookies = getCookies();
			for(int i=0; i<cookies.length; i++)
			target.addCookie(cookies[i]);

		}
    }
    
	/** 
	 * Transfers the stored body to the target response.
	 */
	public void transferResponseStep2(HttpServletResponse target) throws IOException {
		// Close the response if it hasn't been closed yet. 
		finish();

        if (containsError()) {
            return;
		}

        // A redirect has no body to transfer; transferResponseStep1 has already sent it.
        if (isRedirected()) {
		    return;
		}
        else {
            // Transfer the body of the reponse
            if(this._stringWriter!=null) {// Writing to String buffer which comes from writer
                // This uses the target's writer, so the target must not have handed out its output
                // stream. The text is encoded with the target's encoding, not the one stored here.
                PrintWriter writer = target.getWriter();
                writer.print(getOutputBufferAsString());
            } else if (_outputBuffer!=null) {
				ServletOutputStream out = target.getOutputStream();
				out.write( this.getOutputBuffer() );
            }
		}
        
	}
}
