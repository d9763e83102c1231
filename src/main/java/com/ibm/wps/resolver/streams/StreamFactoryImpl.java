/*
 * Builds the stream objects that read and write MIME multipart bodies, form data, JSON form data
 * and archives, and picks the implementation from a parsed Content-Type. Request, DataSource and
 * String entry points parse the Content-Type and then narrow it step by step. The primary type
 * must be multipart, the boundary parameter must be present and is turned into UTF-8 bytes, and
 * form-data readers also require the form-data subtype. Each mismatch raises its own content-type
 * exception. Archive readers are layered on these streams or on a ZipInputStream. One random
 * generator for boundary tokens and one file type map are shared by every caller of an instance,
 * and the factory passes itself to the form-data output streams it creates as their Dependencies.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.streams.FormDataOutputStream;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartParserMultipartOutputStream;
import com.ibm.portal.resolver.streams.MultipartParserOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonParserReader;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.data.exceptions.ContentPrimaryTypeInvalidException;
import com.ibm.wps.resolver.data.exceptions.ContentSubTypeInvalidException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeBoundaryMissingException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeInvalidException;
import com.ibm.wps.resolver.data.exceptions.ContentTypeMissingException;
import com.ibm.wps.resolver.impl.PocFileTypeMap;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.util.Base64;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Random;
import java.util.zip.ZipInputStream;

import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;
import javax.portlet.ActionRequest;
import javax.servlet.ServletRequest;

/**
 * Implementing FormDataOutputStreamImpl.Dependencies lets this factory pass itself to each
 * FormDataOutputStreamImpl it constructs.
 */
public class StreamFactoryImpl implements StreamFactory, FormDataOutputStreamImpl.Dependencies
  {
    /**
     * Assigned in the static block near the end of the class, which runs after SINGLETON is
     * constructed, so LOGGER is still unset while the constructor runs.
     */
    protected static final Logger LOGGER;

    /**
     * Level handed to isLogging, entry and exit by the logged factory methods. Each method checks
     * it once and reuses the answer, so its entry and exit records stay paired.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Reads an archive straight from the file system, with no content-type inspection.
     */
    public ArchiveInputStream createArchiveInputStream( File aFile ) throws IOException
      {
        assert null != aFile;

        return new ArchiveInputStreamOnFileSystem(aFile);
      }

    /**
     * Gives the new archive stream the buffer size and this factory along with the form data.
     */
    public ArchiveInputStream createArchiveInputStream( FormDataInputStream aStream, int aBufferSize ) throws IOException
      {
        assert null != aStream;

        return new ArchiveInputStreamOnFormDataInputStream(aStream, aBufferSize, this);
      }

    /**
     * Chooses the reader from the content type. multipart/form-data becomes a form-data stream
     * wrapped as an archive, and any other multipart subtype becomes a plain multipart stream. A
     * base type that the file type map canonicalizes to application/zip becomes a ZipInputStream.
     * For example, "multipart/mixed; boundary=xyz" goes through createMultipartInputStream with
     * the bytes of "xyz", while "text/plain" returns null, so callers must handle null for
     * unsupported types.
     */
    public ArchiveInputStream createArchiveInputStream( InputStream aInputStream, ContentType aContentType, int aBufferSize ) throws IOException
      {
        assert null != aInputStream;
        assert null != aContentType;

        final String primaryType = aContentType.getPrimaryType();
        final String subType = aContentType.getSubType();
        // Only the base type is canonicalized, so parameters such as a charset play no part in the
        // zip test.
        final String baseType = fileTypeMap.canonicalize(aContentType.getBaseType());
        final ArchiveInputStream result;

        if( MULTIPART_TYPE.equals(primaryType) )
          {
            // Form data takes the buffered form-data path, which still needs a boundary parameter
            // or the multipart layer throws ContentTypeBoundaryMissingException.
            if( FORM_DATA_TYPE.equals(subType) )
              result = createArchiveInputStream(createFormDataInputStream(aInputStream, aContentType, aBufferSize), aBufferSize);
            else
              result = createArchiveInputStream(createMultipartInputStream(aInputStream, aContentType, aBufferSize));
          }
        else if( CONTENT_TYPE_ZIP.equals(baseType) )
          result = createArchiveInputStream(new ZipInputStream(aInputStream));
        else
          result = null;

        return result;
      }

    @Override
    public ArchiveInputStream createArchiveInputStream( InputStream aInputStream, String aContentType, int aBufferSize )
      throws IOException
      {
        try
          {
            // A ParseException from the header string is rethrown as ParseIOException, so callers
            // only have to handle IOException.
            return createArchiveInputStream(aInputStream, new ContentType(aContentType), aBufferSize);
          }
        catch(final ParseException exc)
          {
            throw new ParseIOException(exc);
          }
      }

    public ArchiveInputStream createArchiveInputStream(
      MultipartInputStream aStream) throws IOException
      {
        assert null != aStream;

        return new ArchiveInputStreamOnMultipartInputStream(aStream);
      }

    public ArchiveInputStream createArchiveInputStream(
      ZipInputStream aStream) throws IOException
      {
        assert null != aStream;

        return new ArchiveInputStreamOnZipInputStream(aStream);
      }

    /**
     * The portlet context path is used as the data source location when none is given.
     */
    public DataSource createDataSource( ActionRequest aRequest ) throws IOException
    {
      return createDataSource(aRequest, aRequest.getContextPath());
    }

    public DataSource createDataSource(
      ActionRequest aRequest, String aLocation)
      throws IOException
      {
        return new ActionRequestDataSourceImpl(aRequest, aLocation);
      }

    /**
     * For servlet requests the server name is used as the default location.
     */
    public DataSource createDataSource( ServletRequest aRequest ) throws IOException
    {
      return createDataSource(aRequest, aRequest.getServerName());
    }

    public DataSource createDataSource(
      ServletRequest aRequest, String aLocation)
      throws IOException
      {
        return new ServletRequestDataSourceImpl(aRequest, aLocation);
      }

    /**
     * A header that fails StringUtils.isStringNonEmpty is rejected with
     * ContentTypeMissingException before any parsing. A header that does not parse becomes
     * MessagingIOException. The body is read from the portlet input stream.
     */
    public FormDataInputStream createFormDataInputStream( ActionRequest aRequest, int aBufferSize ) throws IOException
      {
        assert null != aRequest;

        try
          {
            final String contentType = aRequest.getContentType();

            if( !StringUtils.isStringNonEmpty(contentType) )
              throw new ContentTypeMissingException();

            return createFormDataInputStream(aRequest.getPortletInputStream(), new ContentType(contentType), aBufferSize);
          }
        catch(final ParseException e)
          {
            throw new MessagingIOException(e);
          }
      }

    @Override
    public FormDataInputStream createFormDataInputStream( InputStream aInputStream, ContentType aContentType, int aBufferSize ) throws IOException
      {
        assert null != aInputStream;
        assert null != aContentType;

        // The multipart layer is built first and checks the primary type and the boundary. Only
        // then does the form-data layer check the subtype. So "multipart/mixed; boundary=b" fails
        // with ContentSubTypeInvalidException, while "text/plain" fails earlier with
        // ContentPrimaryTypeInvalidException.
        return createFormDataInputStream(createMultipartInputStream(aInputStream, aContentType, aBufferSize), aContentType, aBufferSize);
      }

    /**
     * Skips the subtype check and always uses a 256-byte buffer.
     */
    @Deprecated
    public FormDataInputStream createFormDataInputStream(MultipartInputStream aMultipartInputStream) throws IOException
      {
        assert null != aMultipartInputStream;

        return new FormDataInputStreamImpl(aMultipartInputStream, 256);
      }

    /**
     * Only the subtype is checked here. The InputStream overload gets the primary type check from
     * createMultipartInputStream.
     */
    public FormDataInputStream createFormDataInputStream(MultipartInputStream aMultipartInputStream, ContentType aContentType, int aBufferSize)
        throws IOException
      {
        assert null != aMultipartInputStream;
        assert null != aContentType;

        final String subType = aContentType.getSubType();
        final FormDataInputStream result;

        if( FORM_DATA_TYPE.equals(subType) )
          result = new FormDataInputStreamImpl(aMultipartInputStream, aBufferSize);
        else
          throw new ContentSubTypeInvalidException(FORM_DATA_TYPE, subType);

        return result;
      }

    /**
     * Accepts only content types that match application/json and reads them through a JSON parser
     * from the shared handler factory. Anything else raises ContentTypeInvalidException, naming
     * the expected type and the actual one. The buffer size is not used on this path.
     */
    public FormDataInputStream createFormDataInputStream( Reader aReader, ContentType aContentType, int aBufferSize ) throws IOException
      {
        assert null != aReader;
        assert null != aContentType;

        final FormDataInputStream result;

        if( aContentType.match("application/json") )
          {
            final JSONHandlerFactory factory = getJSONHandlerFactory();
            final JsonParserReader parser = factory.createJsonParserReader(aReader);

            result = new FormDataInputStreamOnJsonImpl(parser);
          }
        else
          throw new ContentTypeInvalidException("application/json", aContentType.toString());

        return result;
      }

    /**
     * Same checks as the ActionRequest overload, but the body is read from the servlet input
     * stream.
     */
    public FormDataInputStream createFormDataInputStream(
      ServletRequest aRequest, int aBufferSize) throws IOException
      {
        assert null != aRequest;

        try
          {
            final String contentType = aRequest.getContentType();

            if( !StringUtils.isStringNonEmpty(contentType) )
              throw new ContentTypeMissingException();

            return createFormDataInputStream(aRequest.getInputStream(), new ContentType(contentType), aBufferSize);
          }
        catch(final ParseException e)
          {
            throw new MessagingIOException(e);
          }
      }

    /**
     * The multipart delegate is supplied through reset rather than the constructor, and the
     * factory itself is passed in as the writer's Dependencies.
     */
    public FormDataOutputStream createFormDataOutputStream( MultipartOutputStream aMultipartOutputStream, int aBufferSize ) throws IOException
      {
        final FormDataOutputStreamImpl result = new FormDataOutputStreamImpl(aBufferSize, this);

        result.reset(aMultipartOutputStream);

        return result;
      }

    public FormDataOutputStream createFormDataOutputStream(
        OutputStream aDelegate, byte[] aBoundary, int aBufferSize)
        throws IOException
      {
        // Wraps the raw target in a boundary-writing multipart stream first, then layers form data
        // on top, with the same buffer size for both layers.
        return createFormDataOutputStream(createMultipartOutputStream(aDelegate, aBoundary, aBufferSize), aBufferSize);
      }

    public FormDataOutputStream createFormDataOutputStream(
        OutputStream aDelegate, String aBoundary, int aBufferSize)
        throws IOException
      {
        return createFormDataOutputStream(createMultipartOutputStream(aDelegate, aBoundary, aBufferSize), aBufferSize);
      }

    /**
     * Exposes a multipart input stream through the JavaMail MimeMultipart type.
     */
    public MimeMultipart createMimeMultipart( MultipartInputStream aStream ) throws IOException, MessagingException
      {
        return new MultipartOnMultipartInputStream(aStream);
      }

    @Override
    public String createMultipartBoundary( int aMinLength ) throws IOException
      {
        // A non-positive aMinLength falls back to 31. The token takes (length+3)/4*3 random bytes,
        // and 4 Base64 characters encode 3 bytes. For example, 31 gives 8*3 = 24 bytes, which
        // become 32 characters, so the result is length rounded up to a multiple of 4. Any length
        // from 1 to 3 gives 4 characters.
        final int length = 0 < aMinLength ? aMinLength : DEFAULT_BOUNDARY_TOKEN_SIZE;
        final byte[] token = new byte[((length + 3) / 4) * 3];

        // rnd is shared by every caller of this instance, including users of SINGLETON, so
        // boundary generation locks on it.
        synchronized(rnd)
          {
            rnd.nextBytes(token);
          }

        return Base64.encode(token);
      }

    @Override
    public MultipartContentHandler createMultipartContentHandler( MultipartOutputStream aDelegate ) throws IOException
      {
        assert null != aDelegate;
 
        // The byte[] and String overloads first build a MimeBoundaryOutputStream around the raw
        // target and then come here.
        return new MultipartContentHandlerOnMultipartOutputStream(aDelegate);
      }
    
    public MultipartContentHandler createMultipartContentHandler(
        OutputStream aDelegate, byte[] aBoundary, int aBufferSize)
        throws IOException
      {
        return createMultipartContentHandler(createMultipartOutputStream(aDelegate, aBoundary, aBufferSize));
      }

    public MultipartContentHandler createMultipartContentHandler(
        OutputStream aDelegate, String aBoundary, int aBufferSize)
        throws IOException
      {
        return createMultipartContentHandler(createMultipartOutputStream(aDelegate, aBoundary, aBufferSize));
      }

    public MultipartInputStream createMultipartInputStream( ActionRequest aRequest, int aBufferSize ) throws IOException
      {
        assert null != aRequest;

        try
          {
            // Parses the header directly into a ContentType. A ParseException becomes
            // MessagingIOException, and the type and boundary checks happen in the ContentType
            // overload.
            final ContentType contentType = new ContentType(aRequest.getContentType());

            return createMultipartInputStream(aRequest.getPortletInputStream(), contentType, aBufferSize);
          }
        catch(final ParseException e)
          {
            throw new MessagingIOException(e);
          }
      }

    public MultipartInputStream createMultipartInputStream( DataSource aDataSource, int aBufferSize ) throws IOException
      {
        assert null != aDataSource;

        try
          {
            // Both the Content-Type and the body come from the data source. A type that fails
            // isStringNonEmpty is rejected before parsing.
            final String contentType = aDataSource.getContentType();

            if( !StringUtils.isStringNonEmpty(contentType) )
              throw new ContentTypeMissingException();

            return createMultipartInputStream(aDataSource.getInputStream(), new ContentType(contentType), aBufferSize);
          }
        catch(final ParseException e)
          {
            throw new MessagingIOException(e);
          }
      }

    public MultipartInputStream createMultipartInputStream(
        InputStream aDelegate, byte[] aBoundary, int aBufferSize) throws IOException
      {
        // Checked once, so the entry and exit records match. An exception thrown below skips the
        // exit record.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if( logging )
          LOGGER.entry(LOG_LEVEL, "createMultipartInputStream", new Object[] {aDelegate, aBoundary, Integer.valueOf(aBufferSize)});

        final MultipartInputStream result;

        // A null or zero-length boundary raises ContentTypeBoundaryMissingException instead of
        // building a stream.
        if( null != aBoundary && 0 < aBoundary.length )
          {
            // The buffer size is fixed when the stream is constructed. The delegate and the
            // boundary are supplied afterwards by reset.
            final MimeBoundaryInputStream stream = new MimeBoundaryInputStream(aBufferSize);

            stream.reset(aDelegate, aBoundary);

            result = stream;
          }
        else
          throw new ContentTypeBoundaryMissingException();

        if( logging )
          LOGGER.exit(LOG_LEVEL, "createMultipartInputStream", result);

        return result;
      }

    @Override
    public MultipartInputStream createMultipartInputStream( InputStream aDelegate, ContentType aContentType, int aBufferSize ) throws IOException
      {
        assert null != aDelegate;
        assert null != aContentType;

        final String primaryType = aContentType.getPrimaryType();

        // Only the primary type is checked, so any multipart subtype passes. The boundary comes
        // from the boundary parameter: for example, "multipart/related; boundary=AbC" yields the
        // UTF-8 bytes of "AbC". The String overload then rejects a value that fails
        // isStringNonEmpty.
        if( MULTIPART_TYPE.equals(primaryType) )
          return createMultipartInputStream(aDelegate, aContentType.getParameter(BOUNDARY_KEY), aBufferSize);
        else
          throw new ContentPrimaryTypeInvalidException(MULTIPART_TYPE, primaryType);
      }

    @Override
    public MultipartInputStream createMultipartInputStream(
        InputStream aDelegate, String aBoundary, int aBufferSize) throws IOException
      {
        // An empty boundary is rejected before encoding. A non-empty one is encoded in
        // BOUNDARY_CHARSET and passed to the byte[] overload, which checks its length again.
        if( StringUtils.isStringNonEmpty(aBoundary) )
          return createMultipartInputStream(aDelegate, aBoundary.getBytes(BOUNDARY_CHARSET), aBufferSize);
        else
          throw new ContentTypeBoundaryMissingException();
      }

    /**
     * Reads an already parsed JavaMail Multipart as a stream, so neither a boundary nor a buffer
     * size is needed. reset may throw MessagingException.
     */
    public MultipartInputStream createMultipartInputStream( Multipart aMultipart ) throws IOException, MessagingException
      {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if( logging )
          LOGGER.entry(LOG_LEVEL, "createMultipartInputStream", new Object[] {aMultipart});

        final MultipartInputStreamOnMultipart result = new MultipartInputStreamOnMultipart();
        result.reset(aMultipart);

        if( logging )
          LOGGER.exit(LOG_LEVEL, "createMultipartInputStream", result);

        return result;
      }

    public MultipartInputStream createMultipartInputStream( ServletRequest aRequest, int aBufferSize ) throws IOException
      {
        assert null != aRequest;

        try
          {
            // Parse failures become MessagingIOException. The type and boundary checks are left to
            // the ContentType overload.
            final ContentType contentType = new ContentType(aRequest.getContentType());

            return createMultipartInputStream(aRequest.getInputStream(), contentType, aBufferSize);
          }
        catch(final ParseException e)
          {
            throw new MessagingIOException(e);
          }
      }

    public MultipartParserMultipartOutputStream createMultipartOutputStream( MultipartContentHandler aDelegate ) throws IOException
      {
        // Wraps a content handler and needs no boundary or buffer size.
        return new MultipartParserMultipartOutputStreamImpl(aDelegate);
      }
    
    public MultipartOutputStream createMultipartOutputStream(
        OutputStream aDelegate, byte[] aBoundary, int aBufferSize)
        throws IOException
      {
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if( logging )
          LOGGER.entry(LOG_LEVEL, "createMultipartOutputStream(aDelegate, aBoundary, aBufferSize)", new Object[] {aDelegate, aBoundary, Integer.valueOf(aBufferSize)});

        // The buffer size fixes the new stream's buffer. The delegate and the boundary are
        // attached afterwards by reset.
        final MimeBoundaryOutputStream result = new MimeBoundaryOutputStream(aBufferSize);

        result.reset(aDelegate, aBoundary);

        if( logging )
          LOGGER.exit(LOG_LEVEL, "createMultipartOutputStream(aDelegate, aBoundary, aBufferSize)", result);

        return result;
      }

    @Override
    public MultipartOutputStream createMultipartOutputStream(
        OutputStream aDelegate, String aBoundary, int aBufferSize)
        throws IOException
      {
        // Encoding in BOUNDARY_CHARSET makes a String boundary and its UTF-8 bytes lead to the
        // same kind of stream.
        return createMultipartOutputStream(aDelegate, aBoundary.getBytes(BOUNDARY_CHARSET), aBufferSize);
      }
    
    public MultipartParserOutputStream createMultipartParserOutputStream(
        byte[] aBoundary) throws IOException
      {
        assert null != aBoundary;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if( logging )
          LOGGER.entry(LOG_LEVEL, "createMultipartParserOutputStream(aBoundary)");

        // The parser starts with no content handler. The two-argument overloads attach one with
        // setMultipartContentHandler after reset has run.
        final MultipartParserOutputStreamImpl parser = new MultipartParserOutputStreamImpl();
        
        parser.reset(aBoundary);

        if( logging )
          LOGGER.exit(LOG_LEVEL, "createMultipartParserOutputStream(aBoundary)");
        
        return parser;        
      }

    public MultipartParserOutputStream createMultipartParserOutputStream(
        MultipartContentHandler aDelegate, byte[] aBoundary) throws IOException
      {
        final MultipartParserOutputStream result = createMultipartParserOutputStream(aBoundary);

        result.setMultipartContentHandler(aDelegate);

        return result;
      }

    @Override
    public MultipartParserOutputStream createMultipartParserOutputStream(
        MultipartContentHandler aDelegate, String aBoundary) throws IOException
      {
        // Resolves to the String overload, which encodes the boundary and logs around the call.
        final MultipartParserOutputStream result = createMultipartParserOutputStream(aBoundary);

        result.setMultipartContentHandler(aDelegate);

        return result;
      }
    
    public MultipartParserOutputStream createMultipartParserOutputStream(String aBoundary) throws IOException
      {
        assert null != aBoundary;

        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if( logging )
          LOGGER.entry(LOG_LEVEL, "createMultipartParserOutputStream(aBoundary)", new Object[] {aBoundary});

        // Delegates to the byte[] overload, so the parser only ever sees the UTF-8 bytes of the
        // boundary.
        final MultipartParserOutputStream result = createMultipartParserOutputStream(aBoundary.getBytes(BOUNDARY_CHARSET));

        if( logging )
          LOGGER.exit(LOG_LEVEL, "createMultipartParserOutputStream(aBoundary)");

        return result;
      }

  @Override
  public FileTypeMap getFileTypeMap()
  {
    // The PocFileTypeMap singleton stored by the constructor. Archive detection uses it to
    // canonicalize base types.
    return fileTypeMap;
  }

  private final JSONHandlerFactory getJSONHandlerFactory()
  {
    // JSON parsing uses the shared JsonHandlerFactoryImpl singleton rather than one factory per
    // stream factory.
    return JsonHandlerFactoryImpl.singleton();
  }

    /**
     * Instance of the factory.
     */
    public static final StreamFactory  SINGLETON = new StreamFactoryImpl();

    /**
     * Charset that turns every String boundary into the bytes the boundary streams and parsers
     * work with.
     */
    public static final String  BOUNDARY_CHARSET = "UTF-8";

    /**
     * Content-Type parameter name read to obtain the multipart boundary.
     */
    public static final String  BOUNDARY_KEY = "boundary";

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * The default minimum size to use when creating boundary tokens.
     */
    protected static final int DEFAULT_BOUNDARY_TOKEN_SIZE = 31;

    /**
     * Compared against the Content-Type subtype to recognise form data.
     */
    public static final String FORM_DATA_TYPE = "form-data";

    /**
     * Compared against the Content-Type primary type before any multipart stream is built.
     */
    public static final String  MULTIPART_TYPE = "multipart";

    /**
     * Compared against the canonicalized base type to recognise zip archives.
     */
    public static final String CONTENT_TYPE_ZIP = "application/zip";

    /**
     * Runs after the SINGLETON field initializer, because static initializers execute in textual
     * order.
     */
    static
      {
        LOGGER = LogManager.getLogManager().getLogger(StreamFactoryImpl.class);
      }

    /**
     * The FileTypeMap instance.
     */
    private final FileTypeMap fileTypeMap;

    /**
     * One generator per factory instance, locked while in use because the instance is shared.
     */
    private final Random rnd;

    /**
     * Must not use LOGGER, because SINGLETON is built during class initialization before the
     * static block assigns it.
     */
    public StreamFactoryImpl()
      {
        rnd = new Random();

        fileTypeMap = PocFileTypeMap.SINGLETON;
      }
  }//StreamFactoryImpl
