package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.url.AbstractHeaderDataSource;
import com.ibm.wps.resolver.servlet.HttpServletResponseWrapperOnHttpContentHandler;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.resolver.utils.ResolverHelper;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.URLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An implementation of <code>DataSource</code> that is
 * able to wrap a servlet request dispatcher.
 */
public class RequestDispatcherDataSinkDataSource
	extends AbstractHeaderDataSource
	implements StatusCodeDataSource, ByteDataSource, Constants
{
	/** IBM banner */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government " +
		"Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with IBM Corp.";

   /**
    * By pass the "Accept-Encoding" process.
    */
   private static final String ACCEPTED_ENCODINGS = "identity";

   /**
    * Dependencies of the <code>DataSource</code> implementation.
    */
   public interface Dependencies
   {
      // interface for dependency injection
   }

   /**
    * Content handler that records the status code and headers of the
    * dispatched response and writes its body to the delegate stream.
    */
   private final class Handler extends DefaultHttpContentHandler
   {
   	/**
   	 * The outgoing stream to write to.
   	 */
   	private final OutputStream delegate;
   
   	/**
   	 * Instantiates a new <code>Handler</code> instance
   	 * that writes the response body to the specified stream.
   	 * <p>
   	 * The <code>theDelegate</code> parameter must not be <code>null</code>.
   	 * </p>
   	 * 
   	 * @param theDelegate The delegate <code>OutputStream</code> instance, for writing the response body.
   	 */
   	private Handler(OutputStream theDelegate)
   	{
   		assert theDelegate != null;
   
   		delegate = theDelegate;
   	}

      /**
       * Called for each response header; records it.
       * @param theArray The character array containing the header text.
       * @param theNameOff An offset within the specified character array pointing to the header name.
       * @param theNameLen A length value specifying the length of the header name.
       * @param theValueOff An offset within the specified character array pointing to the header value.
       * @param theValueLen A length value specifying the length of the header value.
       */
      public void header(
         char[] theArray,
         int theNameOff, int theNameLen, int theValueOff, int theValueLen)
         throws IOException
      {
         RequestDispatcherDataSinkDataSource.this.onHeader(
            String.valueOf(theArray, theNameOff, theNameLen),
            String.valueOf(theArray, theValueOff, theValueLen));
      }

      /**
       * @see DefaultHttpContentHandler#startBody()
       */
      public OutputStream startBody() throws IOException
      {
         // The body is written straight into the in-memory buffer. Nothing reaches the real
         // servlet response body through this handler.
         return delegate;
      }

      /**
       * @see DefaultHttpContentHandler#startHeaders(char[], int, int, int, int)
       */
      public void startHeaders(
         char[] theArray, int theOff, int theLen, int theMinor, int theMajor)
         throws IOException
      {
         // The status text in the array is parsed as a decimal number; for example the characters
         // "404" become 404. Non-numeric text throws NumberFormatException out of the dispatch.
         RequestDispatcherDataSinkDataSource.this.onStatusCode(
            Integer.valueOf(String.valueOf(theArray, theOff, theLen)).intValue());
      }
   }
   
   /**
    * Proxy implementation of the <code>HttpServletResponse</code> interface
    * that routes the response through an <code>HttpContentHandler</code>.
    */
   private final class ResponseProxy extends HttpServletResponseWrapperOnHttpContentHandler
   {
      /**
       * Instantiates a new <code>ResponseProxy</code> instance around the
       * wrapped <code>HttpServletResponse</code> and <code>HttpContentHandler</code>
       * instances.
       * 
       * @param theHandler The <code>HttpContentHandler</code> instance receiving the response.
       * @param theDelegate The delegate <code>HttpServletResponse</code> instance.
       * @throws IOException
       */
      private ResponseProxy(HttpContentHandler theHandler, HttpServletResponse theDelegate) throws IOException
      {
         super(theHandler, theDelegate);
      }
   }

	private static final String LOG_CLASS = RequestDispatcherDataSinkDataSource.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER =
		Logger.getLogger(RequestDispatcherDataSinkDataSource.LOG_CLASS);



	/**
	 * Evaluated once at construction; reset refreshes it so later level changes are seen.
	 */
	private boolean bIsLogging =
		RequestDispatcherDataSinkDataSource.LOGGER.isLoggable(RequestDispatcherDataSinkDataSource.LOG_LEVEL);

   /**
    * The servlet request dispatcher to service this request.
    */
   private RequestDispatcher dispatcher;

   /**
    * The headers.
    */
   private final DefaultMultipartEntry headers = new DefaultMultipartEntry();

   /**
    * The retrieved status code.
    */
   private int statusCode;

   /**
    * An in-memory buffer for the response body.
    */
   private final ByteStream buffer = new ByteStream();

	/**
	 * Constructor.
	 */
	public RequestDispatcherDataSinkDataSource(Dependencies theDependencies)
	{}

   /**
    * Perform the cross forwarding.
    * @param theRequest The request.
    * @param theResponse The response.
    */
   protected void dispatch(HttpServletRequest theRequest, HttpServletResponse theResponse)
      throws ServletException, IOException
   {
      assert theRequest != null;
      assert theResponse != null;
      assert dispatcher != null;

      // Uses forward rather than include, so the target produces the full response, including
      // status and headers, into the proxy.
      dispatcher.forward(theRequest, theResponse);
   }

	/**
	 * @see com.ibm.portal.resolver.data.DataSource#dispose()
	 */
	public void dispose()
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

      dispatcher = null;
      headers.clear();
      // -1 marks that no status is held until the next reset.
      statusCode = -1;

      super.dispose();

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
	 */
	public XMLReader getDumpReader(final Map theProperties)
	{
		return new DebugParserBase(this, theProperties, super.getDumpReader(theProperties))
		{
			public void dump(Object theObject) throws SAXException, IOException
			{
            dumpObject("dispatcher", dispatcher);
            dumpObject("headers", headers);
			}
		};
	}

	/**
	 * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
	 */
	public int getStatus()
	{
		return statusCode;
	}

	/**
	 * Initialize this data source implementation.
	 * @param theRequest An servlet request.
	 * @param theResponse An servlet response.
	 * @throws IOException if an I/O error occurs
	 * dispatching the request or reading the response.
	 * @throws ServletException
	 */
	private final void init(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws IOException, ServletException
	{
      assert dispatcher != null;
      assert theRequest != null;
      assert theResponse != null;

		if (bIsLogging)
		{
			LOGGER.entering(
				LOG_CLASS, "init(aRequest, aResponse)",
				new Object[]
            {
					Helper.toString(theRequest),
					Helper.toString(theResponse)
            });
		}

		// Clears the previous capture, so a reused instance does not mix headers or body from an
		// earlier dispatch into this one.
		headers.clear();
		buffer.reset();

		final ResponseProxy THE_RESPONSE =
         new ResponseProxy(new Handler(buffer), theResponse);

		dispatch(theRequest, THE_RESPONSE);
		// Closed only after forward has returned, so the response is complete before the captured
		// headers are handed on.
		THE_RESPONSE.close();

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "init(aRequest, aResponse)");
		}
	}

   /**
    * Invoked when there is a response header to record.
    * @param theKey The header key.
    * @param theValue The header value.
    */
   protected void onHeader(String theKey, String theValue)
   {
      assert theKey != null;
      assert theValue != null;

		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "onHeader(key, value)", new Object[] { theKey, theValue });
		}

		headers.setHeader(theKey, theValue);

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "onHeader(key, value)");
		}
   }

   /**
    * Invoked when there is status information to record.
    * @param theStatusCode The status code.
    */
   protected void onStatusCode(int theStatusCode)
   {
		if (bIsLogging)
		{
			LOGGER.entering(
				LOG_CLASS, "onStatusCode(aStatusCode)", new Object[] { Integer.valueOf(theStatusCode) });
		}

		statusCode = theStatusCode;

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "onStatusCode(aStatusCode)");
		}
   }

	/**
	 * Initialize this data source by dispatching the request
	 * and capturing the status code, headers and body of the response.
	 */
	public void reset(
      RequestDispatcher theDispatcher, UploadConfig theConfig,
		InputStream theIn, URI theURI, Map<String, String[]> theParams, String theMimeType, Context theCtx)
		throws IOException, ServletException, ParseException, URINotFoundException
	{
      assert theURI != null;
      assert theCtx != null;
      assert theDispatcher != null;

		bIsLogging =
         RequestDispatcherDataSinkDataSource.LOGGER.
				isLoggable(RequestDispatcherDataSinkDataSource.LOG_LEVEL);

		if (bIsLogging)
		{
			LOGGER.entering(
				LOG_CLASS, "reset(aDispatcher, aUploadConfig, aStream, aURI, aParams, aMimeType, aCtx)",
				new Object[]
				{
               Helper.toString(theDispatcher), theConfig, Helper.toString(theIn), theURI,
					MapHelper.toString(theParams), theMimeType, Helper.toString(theCtx)
				});
		}

		// The decoded map, not theParams, is what the request and the superclass receive.
		final Map THE_PARAMS = URLUtils.decodeParameters(theURI, theParams);

		if (bIsLogging)
		{
			LOGGER.log(
				LOG_LEVEL, "Decoded query parameters [{0}].", MapHelper.toString(THE_PARAMS));
		}

      dispatcher = theDispatcher;
      // The assertion above is inactive when assertions are disabled. In that case a null
      // dispatcher reaches this check and is reported as a missing URI.
      if (dispatcher == null)
         throw new URINotFoundException(theURI);

      final ResourceHttpServletRequest REQUEST =
         new ResourceHttpServletRequest(
            theIn, theMimeType, THE_PARAMS, ResolverHelper.getHttpServletRequest(theCtx));
      final HttpServletResponse RESPONSE = ResolverHelper.getHttpServletResponse(theCtx);

      // set request parameters
      REQUEST.setMethod(theConfig.getMethod());
      // Advertises only the identity encoding to the dispatched target, as the constant's own
      // comment states.
      REQUEST.setHeader("Accept-Encoding", ACCEPTED_ENCODINGS);

      // set response parameters
      statusCode = theConfig.getStatus();

      // The status taken from the upload config stays in place only if the dispatched response
      // never reports a status line. Otherwise startHeaders overwrites it during init.
      try
      {
         init(REQUEST, RESPONSE);
		// Must follow init, because the headers collection is filled only while the response is
		// produced. The decoded parameters are passed here, not the raw ones.
		reset(theURI, THE_PARAMS, headers);
      }
      finally
      {
         // Runs whether or not init returned normally. By then the forwarded request has finished
         // with the input stream.
         REQUEST.close();
         REQUEST.dispose();
      }

		if (bIsLogging)
		{
			LOGGER.exiting(
				LOG_CLASS, "reset(aDispatcher, aUploadConfig, aStream, aURI, aParams, aMimeType, aCtx)");
		}
	}

	/**
	 * @see com.ibm.portal.resolver.data.ByteDataSource#write(OutputStream)
	 */
	public OutputStream write(OutputStream theOut) throws IOException
	{
      assert theOut != null;
      assert dispatcher != null;

		if (bIsLogging)
		{
			LOGGER.entering(
				LOG_CLASS, "write(out)");
		}

		// Copies the body buffered during reset. The same stream is returned so callers can keep
		// writing to it.
		buffer.write(theOut);

		if (bIsLogging)
		{
			LOGGER.exiting(
				LOG_CLASS, "write(out)");
		}

      return theOut;
	}
}
