package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.util.MapUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oasis.names.tc.wsrp.v1.types.UploadContext;

/**
 * Implementation of ServletRequestWrapper.
 */
public class ServletRequestWrapperImpl extends HttpServletRequestWrapper 
{


   private Logger              logger           = null;   
   private Locale              locale           = null;
   private String              mimeType         = null;
   private String              contentType      = null;
   private String              characterEncoding= null;
   private String              boundary         = null;
   /**
    * Navigational, interaction and form values all land in this one map. A later put overwrites
    * the same key, so the order of the setter calls decides which value wins.
    */
   private Map                 params           = new HashMap();
   private Map                 naviState        = null;
   private UploadContext[]     uploadContexts;
   /**
    * Set only when an upload-context stream or reader is handed out. After that, both
    * getInputStream and getReader throw IllegalStateException.
    */
   private boolean             streamAlreadyOpen = false;

   // trace points
   private static final String GET_PARAMETER_MAP = "getParameterMap";
   private static final String SET_UPLOAD_CONTEXT = "setUploadContext";
   private static final String GET_INPUT_STREAM = "getInputStream";
   private static final String GET_READER = "getReader";
   private static final String GET_CONTENT_TYPE = "getContentType";

   // trace levels
   private boolean trace_high = false;
   private boolean trace_medium = false;
   private boolean trace_low = false;


   public ServletRequestWrapperImpl(HttpServletRequest aHttpServletRequest) 
   {
      super(aHttpServletRequest);
      logger = LogManager.getLogManager().getLogger( ServletRequestWrapperImpl.class );
      trace_high = logger.isLogging(112);
      trace_medium = logger.isLogging(111);
      trace_low = logger.isLogging(110);
      
   } // ServletRequestWrapperImpl

   
   public void setUploadContext(UploadContext[] uploadContexts)
   {
   	if (trace_high) logger.entry(112, SET_UPLOAD_CONTEXT); 
   	this.uploadContexts = uploadContexts;	
   	if (trace_high) logger.exit(112, SET_UPLOAD_CONTEXT);
   } // setUploadContext
   
   
   public ServletInputStream getInputStream() throws IOException
   {
		if (trace_high) logger.entry(112,GET_INPUT_STREAM); 
		ServletInputStream stream = null;
		// This flag is shared with getReader, so only one upload-context view is ever created per
		// request.
		if (streamAlreadyOpen)
			throw new IllegalStateException();
		if (uploadContexts != null)
		{
			streamAlreadyOpen = true;
			// The stream calls getContentType on this wrapper while it is being built. Its
			// boundary therefore comes from that single call.
			stream = new ServletInputStreamImpl(this,uploadContexts,ServletInputStreamImpl.RAW_DATA);
		}
		else
			stream = super.getInputStream();
		if (trace_high) logger.exit(112,GET_INPUT_STREAM);
		return stream;
	} // getInputStream
	 
	public BufferedReader getReader() throws IOException
	{
		if (trace_high) logger.entry(112,GET_READER); 
		BufferedReader reader = null;
		if (streamAlreadyOpen)
			throw new IllegalStateException();
		if (uploadContexts != null)
		{
			streamAlreadyOpen = true;
			ServletInputStream stream = new ServletInputStreamImpl(this,uploadContexts,ServletInputStreamImpl.CHAR_DATA);
			// The request encoding is used when known, otherwise the platform default.
			String encoding = getCharacterEncoding();
			InputStreamReader inStreamReader = (encoding != null) ? new InputStreamReader(stream, encoding) : new InputStreamReader(stream);
			reader = new BufferedReader(inStreamReader);
		}
		else
			reader = super.getReader();
		if (trace_high) logger.exit(112,GET_READER);
		return reader;
	} // getReader

	
	public String getCharacterEncoding()
	{
		// Only the value stored here is affected; the wrapped request's own encoding is never
		// changed.
		if (characterEncoding != null)
			return characterEncoding;
		else
			return super.getCharacterEncoding();
	}

   public Locale	getLocale() 
   {
	   if (locale != null)
		   return locale;
	   else
      	return super.getLocale();
   } //getLocale

	
	/**
	 * Precedence order: upload contexts first, then a mime type set on this wrapper, then the
	 * container's value. The field only holds the result of the last call.
	 */
	public String getContentType()
	{ 
		if (trace_high) logger.entry(112,GET_CONTENT_TYPE);
		contentType = super.getContentType();
		
		if (uploadContexts != null)
		{
			if (uploadContexts.length == 1)
				contentType = uploadContexts[0].getMimeType();		
		   else 
		   {
		   	String mimeType = uploadContexts[0].getMimeType();
		   	// Creating a pseudo boundary
		   	if (boundary == null)
		   		boundary = String.valueOf(System.currentTimeMillis());
		   	if (mimeType.startsWith("multipart"))
		   	{
					// The generated boundary is the current time in milliseconds of the first call and
					// is reused by later calls. For time 1000 the result is "...;
					// boundary=1000".
					if (mimeType.indexOf("boundary=") == -1)
						contentType = mimeType + "; boundary="+boundary;
					else
						contentType = uploadContexts[0].getMimeType();
		   	}
		   	else
		   		contentType = "multipart/mixed; boundary="+boundary;
		   }
		}
		else if (this.mimeType != null)
		{
			// The encoding is appended as a charset parameter after a semicolon and a space.
			if(characterEncoding == null)
				contentType = this.mimeType;
			else
				contentType = this.mimeType +";"+" charset="+characterEncoding;
		}
		if (trace_high) logger.exit(112,GET_CONTENT_TYPE);

		return contentType;		
	}
    
       /**
        * When a locale is set, the result holds only that one locale.
        */
       public Enumeration getLocales()  
   {
   	if (locale != null)
   	{
			Vector v = new Vector();
			v.add(locale);
			return v.elements();
   	}
   	else
      	return super.getLocales();
   }

	/**
	* Returns the parameters stored for the portlet request parameters. May be non-string/array values
	* @return the mutable map of parameters
	*/
	public Map getParameterMap() 
	{
		// The live map is returned, so changes made by callers show up in getParameterNames and
		// getParameterValues.
		if (trace_high) logger.text(112,GET_PARAMETER_MAP,MapUtils.mapToString(params));
		return params;
	}
	
   public Enumeration getParameterNames() 
   {
      return Collections.enumeration( params.keySet() );
   } 

   public String[] getParameterValues( String name ) 
   {
   	// Returns null for an unknown name. Values stored under the name must be String arrays,
   	// otherwise the cast fails.
   	return (String[]) params.get( name ); 
   }

   /**
    * Sets any navigational state parameters. These may be of
    * non-string/array values.
    * @param aNavigationalState navigational state parameters
    */
   public void setNavigationalState( Map aNavigationalState ) 
   {
		if (aNavigationalState != null)
		{
			// The map is kept by reference, so clearRenderParameters empties the caller's map.
			// Entries already copied into params remain there.
			naviState = aNavigationalState;
			// put them in the params as well
			params.putAll( aNavigationalState );       
		}
		
   } // setNavigationalState


   /**
    * Returns any navigational state parameters.
    * @return the navigational state parameters, never null */
   public Map getNavigationalState (  )
   {
	   if (naviState == null)
		   return Collections.EMPTY_MAP;
	   else
	   	return naviState;

   } // getNavigationalState

   /* Clears the navigational state map.
    */
	public void clearRenderParameters () 
	{
	
		if (naviState != null)
			naviState.clear();
	} // clearRenderParameters
	

	/**
	 * Sets the form parameters.
	 * @param aFormParameters form parameters; string values are converted to string arrays.
	 */
	public void setFormParameters( Map aFormParameters)
	{
		if (aFormParameters != null)
		{
			// put in all values as string arrays
			MapUtils.convertStringValuesToStringArrayValues(aFormParameters);
			params.putAll( aFormParameters );						
		}
		
	} // setFormParameters

   /**
	* Sets any interaction state parameters.
	* @param aInteractionState interaction state parameters.
	*/
	public void setInteractionState (Map aInteractionState ) 
	{
		if ( aInteractionState != null)
		{
			// Interaction state is copied without any conversion, so non-array values stay as they
			// are.
			params.putAll( aInteractionState );	 			
		}
		
	} // setInteractionState

	public void setCharacterEncoding(String aCharacterEncoding)
	{		
		characterEncoding = aCharacterEncoding;
	}

	/**
	 * @param aLocale the locale to use
	 */
	public void setLocale(Locale aLocale)
	{
		locale = aLocale;
	}
	public void setMimeType(String aMimeType)
	{
		mimeType = aMimeType;
	}
	
	
} // ServletRequestWrapperImpl
