package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.DefaultDataSink;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An implementation of <code>DataSink</code> that is
 * capable of reading from HTTP entity body and storing the result.
 */
public class RequestDispatcherDataSink
	extends DefaultDataSink
	implements DebugParser, ByteDataSink
{
	/** IBM banner */
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government " +
		"Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = RequestDispatcherDataSink.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER =
		Logger.getLogger(RequestDispatcherDataSink.LOG_CLASS);



   /**
    * Dependencies of the <code>DataSource</code> implementation.
    */
   public interface Dependencies
      extends RequestDispatcherDataSinkDataSource.Dependencies
   {
      // interface for dependency injection
   }

	/**
	 * Evaluated once at construction; reset re-evaluates it.
	 */
	private boolean bIsLogging =
		RequestDispatcherDataSink.LOGGER.isLoggable(RequestDispatcherDataSink.LOG_LEVEL);

   /**
    * The underllying <code>Dependencies</code> implementation
    * of the <code>DataSource</code> implementation.
    */
   private final Dependencies dependencies;

   /**
    * The servlet request dispatcher to service this request.
    */
   private RequestDispatcher dispatcher;

   /**
    * The upload config to service this request.
    */
   private UploadConfig uploadConfig;


	public RequestDispatcherDataSink(Dependencies aDependencies)
	{
      dependencies = aDependencies;
	}

	/**
	 * @see com.ibm.portal.resolver.data.DataSink#dispose()
	 */
	public void dispose()
	{
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

      // After dispose, read fails its assertion until reset supplies a dispatcher again.
      dispatcher = null;
      uploadConfig = null;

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
		return new DebugParserBase(this, theProperties)
		{
			public void dump(Object theObject) throws SAXException, IOException
			{
            dumpObject("dispatcher", dispatcher);
            dumpObject("uploadConfig", uploadConfig);
            dumpObject("uri", getURI());
            dumpMap("params", getParameters());
			}
		};
	}

	/**
	 * @see com.ibm.portal.resolver.data.ByteDataSink#read(InputStream, String)
	 */
	public DataSource read(InputStream inputStream, String theMimeType) throws IOException
	{
      // reset must have run before read, because it is the only place that sets the dispatcher.
      assert dispatcher != null;
      assert inputStream != null;

		// Checked again on each call rather than taken from bIsLogging, so a level change since
		// the last reset takes effect.
		final boolean IS_LOGGING =
			RequestDispatcherDataSink.LOGGER.isLoggable(RequestDispatcherDataSink.LOG_LEVEL);

		if (IS_LOGGING)
		{
			RequestDispatcherDataSink.LOGGER.entering(
				RequestDispatcherDataSink.LOG_CLASS,
				"read(in, mimeType)",
            new Object[]
            {
               inputStream, theMimeType
            });
		}

      final URI THE_ACCESSOR = getURI();
      final Map THE_PARAMS = getParameters();
      DataSource result = null;

      try
      {
			if (IS_LOGGING)
			{
				RequestDispatcherDataSink.LOGGER.logp(
					RequestDispatcherDataSink.LOG_LEVEL,
					RequestDispatcherDataSink.LOG_CLASS,
					"read(in, mimeType)",
					"Dispatching to [{0}] and [{1}].",
	            new Object[]
	            {
	               THE_ACCESSOR, Helper.toString(THE_PARAMS)
	            });
			}

         // A new data source is created on each call, so results from separate reads never share
         // captured headers or body. This sink's state is only passed through.
         final RequestDispatcherDataSinkDataSource DATA_SOURCE =
            new RequestDispatcherDataSinkDataSource(dependencies);
         // Forwarding happens inside this call, so the input stream is consumed and the whole
         // response is buffered before read returns. The caller gets a finished source, not a lazy
         // one.
         DATA_SOURCE.reset(
            dispatcher, uploadConfig, inputStream, THE_ACCESSOR, THE_PARAMS, theMimeType, getContext());
         result = DATA_SOURCE;
      }
      catch (Exception exception)
      {
         // Every failure is rethrown as one IOException subtype that carries the URI and
         // parameters. This covers ServletException, ParseException, URINotFoundException and
         // runtime exceptions from the forward.
         throw new URIProcessingIOException(THE_ACCESSOR, THE_PARAMS, exception);
      }

		if (IS_LOGGING)
		{
			RequestDispatcherDataSink.LOGGER.exiting(
				RequestDispatcherDataSink.LOG_CLASS,
				"read(in, mimeType)",
				Helper.toString(result));
		}

      return result;
	}

	/**
	 * Initialize this data source implementation.
	 * @param theDispatcher A request dispatcher for cross forwarding.
	 * @param theUploadConfig An upload configuration.
	 * @param theURI A URL.
	 * @param theParams An request parameters.
	 * @param theCtx The context for this request. It must like thet is being
	 * returned by the request dispatcher factory. It will be used by the servlet-based
	 * content handler implementation that emulates a servlet request
	 * and servlet response for cross fowarding.
	 * @throws IOException if any I/O error occurs.
	 */
	public void reset(
      RequestDispatcher theDispatcher, UploadConfig theUploadConfig, URI theURI, Map<String, String[]> theParams, Context theCtx) throws IOException
	{
      assert theURI != null;
      assert theCtx != null;
      assert theDispatcher != null;
      assert theUploadConfig != null;

		// Refreshed on every reset, so a reused instance follows the current log level.
		bIsLogging =
			RequestDispatcherDataSink.LOGGER.isLoggable(RequestDispatcherDataSink.LOG_LEVEL);

		if (bIsLogging)
		{
			RequestDispatcherDataSink.LOGGER.entering(
				RequestDispatcherDataSink.LOG_CLASS, "reset(aURI, aParams, aCtx)",
				new Object[]
            {
               theDispatcher, theUploadConfig, theURI,
					MapHelper.toString(theParams), Helper.toString(theCtx)
				});
		}

      setURI(theURI);
      setParameters(theParams);
      setContext(theCtx);
      dispatcher = theDispatcher;
      uploadConfig = theUploadConfig;

		if (bIsLogging)
		{
			RequestDispatcherDataSink.LOGGER.exiting(
				RequestDispatcherDataSink.LOG_CLASS, "reset(aURI, aParams, aCtx)");
		}
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#toString()
	 */
	public String toString()
	{
		return Helper.toDebugString(this);
	}
}
