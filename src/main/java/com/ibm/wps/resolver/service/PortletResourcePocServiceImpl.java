package com.ibm.wps.resolver.service;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.DataSourceHandler;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.service.PortletResourcePocService;
import com.ibm.portal.resolver.xml.XMLEntityResolverProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.servlet.AbstractFilter;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.resolver.servlet.ContentHandlerUpload;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.servlet.upload.UploadConfigsImpl;
import com.ibm.wps.resolver.xml.DataSourceEntityResolver;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletException;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.ResourceURL;

import org.xml.sax.EntityResolver;

/**
 * Implementation of {@link PortletResourcePocService}.
 * 
 * <h2>Notes</h2>
 * No object of this class is assumed to be thread-safe.
 */
public class PortletResourcePocServiceImpl extends PortletPocServiceImpl
      implements PortletResourcePocService, DataSourceHandler, Constants {


   /* Logging */
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Holdings 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

   /**
    * Shared with ContentHandlerDownload so that portlet and servlet downloads send the same Vary
    * headers.
    */
   private static final String[] DEFAULT_VARY_HEADERS = ContentHandlerDownload.DEFAULT_VARY_HEADERS;
   private static final UnmodifiableSet<String> MIN_VARY_HEADERS_SET = ContentHandlerDownload.MIN_VARY_HEADERS_SET;
   private static final String MIN_VARY_HEADER = ContentHandlerDownload.MIN_VARY_HEADER;

   private static final String LOG_CLASS = PortletResourcePocServiceImpl.class
         .getName();


   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
   private static final String SEPARATOR = ", ";


   /** Method override allowed? */
   private final boolean bAllowMethodOverride;


   /** Logging enabled? */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


   /* Dependencies */

   private final DataConverter dataConverter;
   private final DataSourceFactoryEx cachedDataSourceFactory;
   private final DataSourceFactoryEx uncachedDataSourceFactory;
   private final DataSourceFactoryEx defaultDataSourceFactory;
   private String method;
   private PortletStateManager portletStateManager;
   private ResourceRequest request;
   private ResourceResponse response;
   /**
    * A shared instance, keyed by request method and used for both isUpload() and serveUpload().
    */
   private final UploadConfigs uploadCfg = UploadConfigsImpl.SINGLETON;
   private final XMLFactory xmlFactory;
   private final TimeService timeService;
   // Caching support
   public static final String KEY_REQUEST_CACHE =
         "{005D3946-0B8C-48c7-99C8-91E181F981C6}";

   /**
    * Set by reset() and valid only for the request being served.
    */
   private long currentTime;


   public interface Context extends PortletPocServiceImpl.Context,
         DataSourceEntityResolver.Dependencies {

      /* Services */
      ConfigService getConfigService();

      @Override
      DataConverter getDataConverter();

      TimeService getTimeService();

      @Override
      XMLFactory getXMLFactory();
   }

   private final Context dependencies;


   public PortletResourcePocServiceImpl(
         final ObjectPool pool,
         final DataSourceFactoryEx cachedDataSourceFactory,
         final DataSourceFactoryEx uncachedDataSourceFactory,
         final DataSourceFactoryEx defaultDataSourceFactory,
         final Context dependencies
   ) throws IOException {
      super(pool, dependencies);
      // All three factories are required, because getDataSourceFactory() may return any of them.
      assert cachedDataSourceFactory != null;
      assert uncachedDataSourceFactory != null;
      assert defaultDataSourceFactory != null;
      this.dependencies = dependencies;
      this.timeService = dependencies.getTimeService();
      // Read once from the configuration at construction. Later configuration changes only apply
      // to newly created instances.
      this.bAllowMethodOverride =
            ContentHandlerUpload.getAllowMethodOverride(dependencies
                  .getConfigService().getParameters());
      this.dataConverter = dependencies.getDataConverter();
      this.cachedDataSourceFactory = cachedDataSourceFactory;
      this.uncachedDataSourceFactory = uncachedDataSourceFactory;
      this.defaultDataSourceFactory = defaultDataSourceFactory;
      this.xmlFactory = dependencies.getXMLFactory();
   }


   /**
    * Returns whether method override is permitted when accessing resources.
    * <i>Method override</i> refers to a header {@code X-Method-Override} used in the
    * request to replace the request method.
    * 
    * @return <code>true</code> if overriding a request method is permitted,
    *         <code>false</code> otherwise.
    */
   protected final boolean allowMethodOverride() {
      return this.bAllowMethodOverride;
   }


   /**
    * Safely returns the given headers.
    * 
    * @param vary
    *           headers to safely return.
    * @return {@code vary} if it is not <code>null</code>,
    *         {@link #DEFAULT_VARY_HEADERS} otherwise.
    */
   protected final String[] box(final String[] vary) {
      // A null array falls back to the defaults. An empty array is returned as is, and results in
      // the minimal Vary header only.
      return vary != null ? vary : DEFAULT_VARY_HEADERS;
   }


   // See superclass.
   public ResourceURL createResourceURL(final URI pocURI) {
      assert pocURI != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "createResourceURL(pocURI)", new Object[] {
               pocURI
         });
      }
      // Requires reset() to have been called first, since response is only set there.
      ResourceURL result = response.createResourceURL();
      // Resource ID
      result.setResourceID(pocURI.toString());
      // Resource URLs are generated as fully cacheable.
      result.setCacheability(ResourceURL.FULL);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "createResourceURL(pocURI)", result);
      }
      return result;
   }


   /**
    * {@inheritDoc}
    * 
    * The data source is wrapped so that it is not disposed here, because it is owned
    * by the caller.
    */
   @Override
   public void dataSource(
         final DataSource dataSrc,
         final com.ibm.content.operations.registry.api.Context ctx //
   ) throws IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "dataSource(ds, ctx)", new Object[] {
               Helper.toString(dataSrc), Helper.toString(ctx)
         });
      }
      try {
         // The caller keeps ownership of dataSrc. The NonDisposable wrapper absorbs the dispose()
         // that handleDownloadAndDispose performs. The status is always 200 here. The security
         // exception is wrapped because this handler method may only throw IOException.
         handleDownloadAndDispose(200, NonDisposable.createInstance(
               DataSource.class, dataSrc));
      } catch (SecurityContextNotRetrievableException e) {
         throw new LocalizedIOException(e);
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "dataSource(ds, ctx)");
      }
   }


   /**
    * Drops per-request state. method has to be cleared here because reset() does not clear it.
    */
   @Override
   public void dispose() {
      this.request = null;
      this.response = null;
      this.method = null;
      this.portletStateManager = null;
      super.dispose();
   }


   /**
    * Returns the bean containing the {@link URI POC URI} to be accessed in the current
    * context, built from the resource ID of the request.
    * <p>
    * <i>Automatically called by {@link #serveResource()}, overriding this method will
    * affect {@code serveResource()} behavior.</i>
    * <p>
    * <i>In-house usage only</i>
    * 
    * @return the bean containing the current POC URI; {@code null} if the resource ID
    *         is not a URI.
    * @throws URISyntaxException
    *            when the resource ID is not a valid URI.
    * @throws IOException
    *            hypothetically, when the bean cannot be created.
    */
   protected final ContentHandlerBean getContentHandlerBean()
         throws URISyntaxException, IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "getContentHandlerBean()");
      }
      ContentHandlerBean result;
      // The resource ID is treated as a URI when it contains a scheme separator
      final String rsrcID = request.getResourceID();
      // Any resource ID containing ':' is treated as a POC URI. This matches createResourceURL(),
      // which stores the full URI string as the resource ID. A colon-bearing ID that is not a
      // valid URI makes createURI throw URISyntaxException. IDs without a colon yield null, which
      // serveResource(aBean, bCached) answers with 422.
      if (rsrcID != null && rsrcID.contains(":")) {
         result = new ContentHandlerBean();
         result.setMode("download");
         result.addPocURI(createURI(rsrcID));
         // The request parameters travel with the bean so the data source factory sees them.
         result.getParameterMapController().putAll(request.getParameterMap());
      } else {
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getContentHandlerBean()", //
               "The resource ID [{0}] is not a URI.", //
               rsrcID);
         }
         result = null;
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getContentHandlerBean()", result);
      }
      return result;
   }


   /**
    * Auxiliary method to obtain a {@link ContentHandlerBean} without having to call
    * <code>new ContentHandlerBean</code>. This provides the user with an easy way to
    * access a data source from within a POC, replicating the conditions in which a
    * <code>ResourceRequest</code> would be performed.
    * 
    * @param pocURI
    *           the POC URI that will be used to serve the resource.
    * @param mode
    *           the mode that will be used to serve the resource.
    * @param params
    *           the parameters to be provided to the data source factory in charge of
    *           serving the resource.
    * @return a new {@link ContentHandlerBean} for the given context.
    * @throws URISyntaxException
    *            when the given URI is not valid.
    * @throws IOException
    *            hypothetically, when the URI cannot be used to serve a resource.
    */
   protected final ContentHandlerBean getContentHandlerBean(
         final URI pocURI,
         final String mode,
         final Map<String, String[]> params
   ) throws URISyntaxException, IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "getContentHandlerBean(uri, mode, params)", //
            new Object[] {
               pocURI, mode, StringUtils.printMap(params)
            });
      }
      final ContentHandlerBean result = new ContentHandlerBean();
      result.setMode(mode);
      result.addPocURI(createURI(pocURI));
      result.getParameterMapController().putAll(params);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getContentHandlerBean(uri, mode, params)", result);
      }
      return result;
   }


   protected long getCurrentTime() {
      return this.timeService.getCurrentTime();
   }


   // See superclass.
   public DataSourceFactoryEx getDataSourceFactory(
	         final Boolean bCached //
  ) {
      final DataSourceFactoryEx result;
      // Three-way choice: TRUE selects the cached factory, FALSE the uncached one, and null the
      // default factory.
      if (bCached != null) {
         result =
               (bCached.booleanValue() ? this.cachedDataSourceFactory
                     : this.uncachedDataSourceFactory);
      } else {
         result = this.defaultDataSourceFactory;
      }
      return result;
   }


   // See superclass.
   public DataSourceHandler getDataSourceHandler() {
      return this;
   }


   /**
    * Auxiliary method to generate an entity resolver.
    * 
    * @param pocURI
    *           the URI to be passed for each resolution.
    * @param mapParams
    *           the parameters to be passed for each resolution.
    * @return a new entity resolver initialized with the given values.
    */
   protected final DataSourceEntityResolver getEntityResolver(
         final URI pocURI,
         final Map<String, String[]> mapParams
   ) {
      assert pocURI != null;
      // A new resolver is created on every call. The caller is responsible for disposing it, as
      // serveUpload does.
      final EntityResolver rawRsv = this.xmlFactory.getEntityResolver();
      final DataSourceEntityResolver result =
            new DataSourceEntityResolver(rawRsv, this.dependencies);
      // Binds the POC URI, the parameters and the current context, so that each entity resolution
      // is made relative to this resource.
      result.reset(pocURI, mapParams, getContext());
      return result;
   }


   protected String getHeader(final String name) {
      return this.request.getProperty(name);
   }


   /**
    * Auxiliary method to retrieve a boxed representation of the request method.
    * 
    * @return the boxed representation of the request method.
    */
   protected final String getMethod() {
      // The method is computed once per request and cached. Only dispose() clears it, so dispose()
      // must run before the instance is reset for another request. Otherwise the earlier request's
      // method is reused.
      if (this.method == null) {
         this.method = AbstractFilter.box(internalGetMethod());
      }
      return this.method;
   }


   protected final String getMimeType() {
      return this.request.getContentType();
   }


   protected OutputStream getOutputStream() throws IOException {
      return this.response.getPortletOutputStream();
   }


   @Override
   protected ResourceRequest getPortletRequest() {
      return this.request;
   }


   @Override
   protected ResourceResponse getPortletResponse() {
      return this.response;
   }


   protected final UploadConfigs getUploadConfigs() {
      return this.uploadCfg;
   }


   /**
    * Encapsulates {@code vary} header definition.
    * 
    * @param dataSrc
    *           the data source that has been or is to be served.
    * @return all the headers that influence the generated response; the default vary
    *         headers when {@code dataSrc} does not implement {@link VaryDataSource}.
    */
   protected final String[] getVaryHeaders(final DataSource dataSrc) {
      String[] result;
      if (dataSrc instanceof VaryDataSource) {
         // A VaryDataSource returning null gets the default headers, the same as a source that
         // does not declare any.
         result = box(((VaryDataSource) dataSrc).getVaryHeaders());
      } else {
         result = DEFAULT_VARY_HEADERS;
      }
      return result;
   }


   /**
    * Handles the configuration of the caching headers.
    * 
    * @param dataSrc
    *           the source whose cacheability is to be handled; {@link #currentTime} must
    *           be current for the given data source.
    * @throws SecurityContextNotRetrievableException
    *            if the calling user context cannot be determined.
    * @throws IOException
    *            hypothetically, when the data source cannot be accessed.
    */
   protected final void handleCachingHeaders(final DataSource dataSrc)
         throws SecurityContextNotRetrievableException, IOException {
      boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLoggable) {
         LOGGER.entering(LOG_CLASS, "handleCachingHeaders(dataSrc)",
               new Object[] {
                  dataSrc.getClass()
               });
      }
      // Cache-Control header [public, private]
      final StringBuilder buf = new StringBuilder();
      // Cache-Control is public or private depending on whether a user is logged in. Content
      // served to a logged-in user must not be stored by shared caches.
      boolean bIsPrivate = isUserLoggedIn();
      if (bIsPrivate) {
         buf.append("private");
      } else {
         buf.append("public");
      }
      // Max-Age header [time is expressed in seconds]
      final Date expiry = dataSrc.getExpiration();
      // Without an expiration date, max-age is omitted and only public or private is sent.
      if (expiry != null) {
         final long msTimes = expiry.getTime();
         if (bIsLoggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc)", //
               "Expiry time is [{0}], [{1}] current time is [{2}], [{3}].", //
               new Object[] {
                     msTimes, expiry, this.currentTime, new Date(this.currentTime)
               });
         }
         // Seconds until expiry, rounded to the nearest second by adding half a second before the
         // integer division. For example, an expiry 90 400 ms after currentTime gives (90400 +
         // 500) / 1000 = 90, and 1 600 ms gives 2. An expiry at or before currentTime gives zero
         // or a negative value, which is written unchanged. currentTime is fixed once in reset(),
         // so every source served in one request is measured against the same instant.
         final long secTimes = (msTimes - this.currentTime + 500l) / 1000l;
         buf
               .append(SEPARATOR)
               .append("max-age")
               .append("=")
               .append(secTimes);
      }
      final String sCacheControl = buf.toString();
      setHeader("Cache-Control", sCacheControl);
      if (bIsLoggable) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc)", //
            "setting header [{0}] = [{1}].", //
            new Object[] {
                  "Cache-Control", buf
            });
      }
      // Vary header [return the generating headers comma-separated]
      final String[] madeVaryHeaders = getVaryHeaders(dataSrc);
      assert madeVaryHeaders != null;
      final String sVaryHeader;
      // The result always starts with MIN_VARY_HEADER. Names already in MIN_VARY_HEADERS_SET are
      // skipped so they are not listed twice. For example, if {X, Y} is returned and only X is in
      // the set, the header is MIN_VARY_HEADER followed by ", Y". Repeats among the remaining
      // names are kept. An empty array yields MIN_VARY_HEADER alone.
      if (madeVaryHeaders.length > 0) {
         final StringBuilder varyBuf = new StringBuilder();
         varyBuf.append(MIN_VARY_HEADER);
         for (final String mdVarHdr : madeVaryHeaders) {
            if (!MIN_VARY_HEADERS_SET.contains(mdVarHdr)) {
               varyBuf.append(SEPARATOR).append(mdVarHdr);
            }
         }
         sVaryHeader = varyBuf.toString();
      } else {
         sVaryHeader = MIN_VARY_HEADER;
      }
      setHeader("Vary", sVaryHeader);
      if (bIsLoggable) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc)", //
            "setting header [{0}] = [{1}].", //
            new Object[] {
                  "Vary", sVaryHeader
            });
      }
      // Logging
      if (bIsLoggable) {
         LOGGER.exiting(LOG_CLASS, "handleCachingHeaders(dataSrc)");
      }
      return;
   }


   /**
    * Applies the headers of a given data source.
    * <p>
    * <i>Used during the dispatch of the required <code>ResourceRequest</code>s.</i>
    * <p>
    * 
    * @param dataSrc
    *           the data source to be used.
    * @throws NullPointerException
    *            if {@code dataSrc} is {@code null}.
    * @throws SecurityContextNotRetrievableException
    *            hypothetically, if headers cannot be retrieved.
    * @throws IOException
    *            if headers cannot be retrieved.
    */
   protected final void handleDataSourceHeaders(final DataSource dataSrc)
         throws SecurityContextNotRetrievableException, IOException {
      boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLoggable) {
         LOGGER.entering(LOG_CLASS, "handleDataSourceHeaders(dataSrc)", //
            new Object[] {
               toString(dataSrc)
            });
      }
      // Mime type
      final String mimeType = dataSrc.getContentType();
      // The content type is set first, followed by the caching headers and then Content-Length.
      if (mimeType != null) {
         this.response.setContentType(mimeType);
         if (bIsLoggable) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc)", //
               "setting header [{0}] = [{1}].", //
               new Object[] {
                     "Content-Type", mimeType
               });
         }
      } else {
         // Logged at WARNING regardless of bIsLogging. A source without a content type is still
         // served, just without a Content-Type set here.
         LOGGER.logp(Level.WARNING, LOG_CLASS, "handleDataSourceHeaders(dataSrc)", //
            "ContentType not set for the data source [{0}].", //
            toString(dataSrc));
      }
      // Caching
      handleCachingHeaders(dataSrc);
      // Content-Length
      if (dataSrc instanceof ContentLengthDataSource) {
         final long cLen = ((ContentLengthDataSource) dataSrc).getContentLength();
         // A negative length means the size is unknown, so Content-Length is not set and is left
         // to the container.
         if (cLen >= 0l) {
            this.response.setContentLength((int) cLen);
            if (bIsLoggable) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc)", //
                  "Setting header [{0}] = [{1}].", //
                  new Object[] {
                        "Content-Length", Long.valueOf(cLen)
                  });
            }
         }
      }
      // Logging
      if (bIsLoggable) {
         LOGGER.exiting(LOG_CLASS, "handleDataSourceHeaders(dataSrc)");
      }
      return;
   }


   /**
    * Auxiliary method for resource download. This method is called while serving a
    * resource and expects a byte data source to be passed as an argument.
    * <p>
    * <i>In-house usage only!</i>
    * 
    * @param aStatus
    *           the status to be returned if the download is performed.
    * @param byteSrc
    *           the byte data source to be downloaded.
    * @return the status code set for the reply.
    * @throws NullPointerException
    *            if {@code byteSrc} is {@code null}.
    * @throws IOException
    *            if the data source cannot be read from.
    */
   protected final int handleDownload(
         final int aStatus,
         final ByteDataSource byteSrc
   ) throws IOException {
      assert byteSrc != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "handleDownload(aStatus, byteSrc)", //
            new Object[] {
                  aStatus, toString(byteSrc)
            });
      }
      int result;
      // If the resource counts as unmodified, nothing is written and 304 replaces the requested
      // status.
      if (isResourceModified(byteSrc)) {
         // the data is generated only if it's valid
         byteSrc.write(getOutputStream());
         result = aStatus;
      } else {
         // No data is generated at this point.
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(aStatus, byteSrc)", //
               "Skipping the generation of the output stream.");
         }
         result = 304;
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "handleDownload(aStatus, byteSrc)",
               Integer.valueOf(result));
      }
      return result;
   }


   /**
    * Processes and disposes the given data source. The method is used to serve resource
    * download.
    * <p>
    * <i>Used during the dispatch of the required <code>ResourceRequest</code>s.</i>
    * <p>
    * 
    * @param aStatus
    *           the status to be returned if the download is performed and the data
    *           source does not define its own status.
    * @param dataSrc
    *           the data source to be processed.
    * @return the status of the operation.
    * @throws SecurityContextNotRetrievableException
    *            hypothetically, when the data source headers cannot be applied.
    * @throws IOException
    *            when the data source data cannot be read.
    */
   protected final int handleDownloadAndDispose(final int aStatus, final DataSource dataSrc)
         throws IOException, SecurityContextNotRetrievableException {
      assert dataSrc != null;
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "handleDownloadAndDispose(aStatus, dataSrc)", //
            new Object[] {
                  aStatus, toString(dataSrc)
            });
      }
      // Take the headers from the data source
      handleDataSourceHeaders(dataSrc);
      // Convert the data source to a binary data source.
      final ByteDataSource byteSrc = this.dataConverter.convert(dataSrc);
      int result;
      if (byteSrc != null) {
         /*
          * IMPORTANT: The conversion may have returned the same object, in this case
          * disposing the byte source will dispose the data source.
          */
         try {
            // IMPORTANT: The status depends on the data source.
            final int rStatus;
            // A StatusCodeDataSource returning -1 means it has no status of its own, so the
            // caller's default aStatus is used instead.
            if (dataSrc instanceof StatusCodeDataSource) {
               final int sStatus = ((StatusCodeDataSource) dataSrc).getStatus();
               rStatus = (sStatus != -1 ? sStatus : aStatus);
            } else {
               rStatus = aStatus;
            }
            result = handleDownload(rStatus, byteSrc);
         } finally {
            // The converted source is disposed on both normal and exceptional exit. When
            // conversion returns the very same object, this also disposes dataSrc, so dataSrc must
            // not be used afterwards.
            byteSrc.dispose();
         }
      } else {
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownloadAndDispose(aStatus, dataSrc)", //
               "The data source [{0}] could not be converted into [{1}].", //
               new Object[] {
                     toString(dataSrc), ByteDataSource.class
               });
         }
         // Conversion failed, so nothing else will release the original source. It is disposed
         // here, and the reply is 415.
         dataSrc.dispose();
         result = 415;
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "handleDownloadAndDispose(aStatus, dataSrc)",
               Integer.valueOf(result));
      }
      return result;
   }


   /**
    * The method obtains the target request method from the request.
    * 
    * Method override is requested through the dedicated header
    * <i>X-Method-Override</i>, whose value replaces the request method when override
    * is allowed and the header is not empty.
    * 
    * @return the method to be used for the target request; when method override
    *         is prevented, or the expected header is not found, this coincides
    *         with {@code request.getMethod()}.
    * @see #allowMethodOverride()
    */
   protected final String internalGetMethod() {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "internalGetMethod()");
      }
      String result;
      // The override header is honoured only when the configuration allows it and the header is
      // non-empty. Its value is then used as given, instead of the container's method.
      if (allowMethodOverride()) {
         // Check the override header
         String override = this.request.getProperty("X-Method-Override");
         if (StringUtils.isStringNonEmpty(override)) {
            result = override;
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalGetMethod()", //
                  "Overriding request method [{0}] with method [{1}].", //
                  new Object[] {
                        this.request.getMethod(), result
                  });
            }
         } else {
            // No override header: use the original method
            result = this.request.getMethod();
            if (bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalGetMethod()", //
                  "Using request method [{0}], because the override is missing or empty.", //
                  new Object[] {
                     result
                  });
            }
         }
      } else {
         result = this.request.getMethod();
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalGetMethod()", //
               "Using request method [{0}], method override is disabled.", //
               new Object[] {
                  result
               });
         }
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "internalGetMethod()", result);
      }
      return result;
   }


   /**
    * Returns whether a resource is to be regenerated or not; currently always
    * <code>true</code>.
    * <p>
    * <i>In-house usage only</i>
    * 
    * @param byteSrc
    *           the data source to whose generated resource is to be checked.
    * @return <code>true</code> if data is to be generated, <code>false</code> if a cache
    *         is available.
    */
   protected final boolean isResourceModified(final ByteDataSource byteSrc) {
      return true;
   }


   /**
    * Auxiliary method to test whether or not the current resource request is an upload.
    * This method should be invoked to determine whether to call either
    * {@link #serveDownload(ContentHandlerBean, Boolean)} or
    * {@link #serveUpload(ContentHandlerBean, Boolean)}.
    * 
    * @return <code>true</code> in case the request is an upload, <code>false</code>
    *         otherwise.
    */
   protected final boolean isUpload() {
      // Upload configurations are keyed by the effective method, which may be the overridden one.
      return this.uploadCfg.contains(getMethod());
   }


   /**
    * Auxiliary method to establish whether the portal user is logged in or not.
    * <p>
    * <i>In-house usage only</i>
    * 
    * @return whether the portal user is logged in or not; currently always
    *         <code>false</code>.
    */
   protected final boolean isUserLoggedIn() {
      return false;
   }


   public void reset(
         final ResourceRequest aReq,
         final ResourceResponse aRsp //
   ) throws StateException, IOException,
            SecurityContextNotRetrievableException {
      assert aReq != null;
      assert aRsp != null;
      // The log level is re-read per request, so changes to the logger take effect without
      // recreating the instance.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "reset(aReq, aReq)", new Object[] {
               toString(aReq), toString(aRsp)
         });
      }
      // Resource services
      this.portletStateManager = getPortletStateManagerService().getPortletStateManager(aReq, aRsp);
      internalReset(aReq, aRsp, this.portletStateManager);
      // Request data
      this.request = aReq;
      this.response = aRsp;
      // Captured once per request. handleCachingHeaders() computes max-age against this value, not
      // against the time at which headers are written.
      this.currentTime = getCurrentTime();
      if (bIsLogging) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aReq, aReq)", "Current time is [{0}], [{1}].", //
            new Object[] {
                  this.currentTime, new Date(this.currentTime)
            });
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "reset(aReq, aReq)");
      }
      return;
   }


   /**
    * Auxiliary method for resource download.
    * <p>
    * <i>In-house! Automatically called by {@link #serveResource()}, overriding this method
    * will affect {@code serveResource()} behavior.</i>
    * </p>
    * 
    * @param aBean
    *           the bean containing the HTTP request parameters and the POC
    *           URI representing the resource to be served.
    * @param bCached
    *           if caching is allowed, {@code null} if default caching settings are valid.
    * @return the HTTP status code of the response.
    * @throws NullPointerException
    *            if {@code aBean} is {@code null}.
    * @throws IOException
    *            hypothetically, when the resource cannot be accessed/read.
    * @throws SecurityContextNotRetrievableException
    *            hypothetically, when the security context is not available.
    */
   protected final int serveDownload(
         final ContentHandlerBean aBean,
         final Boolean bCached //
   ) throws IOException, SecurityContextNotRetrievableException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "serveDownload(bean, bCached)");
      }
      // Select data source factory
      final DataSourceFactoryEx dataSrcFct = getDataSourceFactory(bCached);
      if (bIsLogging) {
         LOGGER.logp(LOG_LEVEL, LOG_CLASS, "serveDownload(bean, bCached)", //
            "DataSourceFactory: [{0}].", //
            toString(dataSrcFct));
      }
      final int result;
      // Any non-null source returned here is owned by this method and is disposed by
      // handleDownloadAndDispose.
      final DataSource dataSrc = dataSrcFct.newSource(aBean.getPocURI(), aBean.getMode(), aBean.getParameterMap(), getContext());
      if (dataSrc != null) {
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "serveDownload(bean, bCached)", //
               "DataSource: [{0}]", //
               toString(dataSrc));
         }
         result = handleDownloadAndDispose(200, dataSrc);
      } else {
         if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "serveDownload(bean, bCached)", //
               "The data source for bean [{0}] is not available.", //
               aBean);
         }
         // The factory has no source for this bean, which is reported as 404.
         result = 404;
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "serveDownload(bean, bCached)", Integer.valueOf(result));
      }
      return result;
   }


   public int serveResource() throws PortletException, IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "serveResource()");
      }
      // Serve the resource
      int result = serveResource(Boolean.FALSE);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "serveResource()", Integer.valueOf(result));
      }
      return result;
   }


   public int serveResource(final Boolean bCached) throws PortletException, IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "serveResource(bCached)", bCached);
      }
      int result;
      try {
         ContentHandlerBean poc = getContentHandlerBean();
         result = serveResource(poc, bCached);
         setStatus(result);
      } catch (URISyntaxException e) {
         // Lets an invalid resource ID surface as an IOException.
         throw new URISyntaxIOException(e);
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "serveResource(bCached)", Integer.valueOf(result));
      }
      return result;
   }


   /**
    * Serves the resource described by the given bean, either as an upload or as a
    * download.
    * 
    * @param aBean
    *           the HTTP bean to be used to generate the response.
    * @param bCached
    *           whether or not cacheing is allowed.
    * @return the HTTP status of the response.
    * @throws PortletException
    *            when the security context is not available.
    * @throws IOException
    *            in case the response cannot be generated.
    */
   private final int serveResource(final ContentHandlerBean aBean, final Boolean bCached)
            throws PortletException, IOException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "serveResource(aBean, bCached)", new Object[] {
                  aBean, bCached
         });
      }
      int result;
      try {
         // Serve the resource
         if (aBean != null && !aBean.isEmpty()) {
            // The data source can be served only when a POC URI is provided
            if (isUpload()) {
               result = serveUpload(aBean, bCached);
            } else {
               result = serveDownload(aBean, bCached);
            }
         } else {
            result = 422;
         }
         setStatus(result);
      } catch (SecurityContextNotRetrievableException e) {
         throw new PortletException(e);
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "serveResource(aBean, bCached)", Integer.valueOf(result));
      }
      return result;
   }


   /**
    * Auxiliary method used to create a resource while serving an upload request.
    * <p>
    * <i>In-house! May be called by serveResource(), overriding this method will impact
    * the calling method(s).</i>
    * </p>
    * 
    * @param bean
    *           the bean containing the HTTP request parameters and the POC
    *           URI representing the resource to be served.
    * @param bCached
    *           if caching is allowed, {@code null} if default caching settings are valid.
    * @return the HTTP status of the corresponding response.
    * @throws NullPointerException
    *            if {@code bean} is {@code null}.
    * @throws IOException
    *            hypothetically, when the resource cannot be accessed/read.
    * @throws SecurityContextNotRetrievableException
    *            hypothetically, when the security context is not available.
    */
   protected final int serveUpload(
         final ContentHandlerBean bean,
         final Boolean bCached //
  ) throws IOException, SecurityContextNotRetrievableException {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "serveUpload(bean, bCached)", new Object[] {
            bean, bCached
         });
      }
      // isUpload() has already checked that a configuration exists for this method, which is what
      // the assert relies on. Calling this method for a method without a configuration fails here.
      final UploadConfig uploadCfg = getUploadConfigs().get(getMethod());
      assert uploadCfg != null;
      final int result;
      // Sink
      final String mimeType = getMimeType();
      final URI pocURI = bean.getPocURI();
      final Map<String, String[]> rawParams = bean.copyDataSourceParameters();
      final DataSink sink = uploadCfg.getDataSinkFactory().newSink(pocURI, bean.getMode(), rawParams, mimeType, getContext());
      if (sink != null) {
         final ByteDataSink byteSink = this.dataConverter.convert(sink);
         if (byteSink != null) {
         try {
            /*
             * Bind an entity resolver to the dedicated data source.
             * 
             * NOTE: if the data sink does not comply with XML entity resolver, then no
             * object is bound.
             */
            DataSourceEntityResolver dSrcRsv = null;
            // Inner finally: the resolver is released even when reading the upload or serving its
            // result fails. It runs before the outer finally, so the resolver is disposed before
            // the sink it was bound to.
            try {
               if (byteSink instanceof XMLEntityResolverProvider) {
                  DataSourceEntityResolver resolver =
                        getEntityResolver(pocURI, rawParams);
                  ((XMLEntityResolverProvider) byteSink).setEntityResolver(resolver);
                  // The reference is kept so that the resolver can be disposed
                  dSrcRsv = resolver;
               }
               // Store the binary data and set the data source
               final DataSource uploadSrc =
                  byteSink.read(this.request.getPortletInputStream(), mimeType);
               // A sink that stores data without producing a source yields 204 and no body.
               // Otherwise the stored source is served back, using the status configured for this
               // upload method as the default.
               if (uploadSrc != null) {
                  result = handleDownloadAndDispose(uploadCfg.getStatus(), uploadSrc);
               } else {
                  result = 204;
               }
            } finally {
               Disposer.dispose(dSrcRsv);
            }
         } finally {
            byteSink.dispose();
         }
         } else {
            // Conversion failed, so the original sink is disposed here and the reply is 415.
            sink.dispose();
            result = 415;
         }
      } else {
         // No sink could be created for this POC URI, which is reported as 404.
         result = 404;
      }
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "serveUpload(bean, bCached)", Integer.valueOf(result));
      }
      return result;
   }


   protected void setHeader(
         final String name,
         final String value //
   ) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setHeader(name, value)", new Object[] {
               name, value
         });
      }
      this.response.setProperty(name, value);
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setHeader(name, value)");
      }
      return;
   }


   protected void setStatus(int statusCode) {
      if (bIsLogging) {
         LOGGER.entering(LOG_CLASS, "setStatus(statusCode)", new Object[] {
               statusCode
         });
      }
      // The status code is passed to the portlet container as a response property
      this.response.setProperty("portlet.http-status-code", Integer.toString(statusCode));
      if (bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "setStatus(statusCode)");
      }
      return;
   }


   // Logging


   protected String toString(final DataSource dataSrc) {
      return Helper.toString(dataSrc);
   }


   protected String toString(final DataSourceFactoryEx dataSrcFct) {
      return Helper.toString(dataSrcFct);
   }
}
