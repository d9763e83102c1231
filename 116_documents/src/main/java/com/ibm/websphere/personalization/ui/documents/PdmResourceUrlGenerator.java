package com.ibm.websphere.personalization.ui.documents;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznCredentials;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.workplace.security.acf.ActiveContentFilter;
import com.ibm.wps.odc.convert.Convertor;
import com.ibm.wps.odc.convert.ConvertorException;
import com.ibm.wps.odc.convert.DocumentConvertorPortletService;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.jcr.Credentials;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * This class is responsible for converting documents from the PDM
 * to HTML and returning a URL to the converted content.
 */
public class PdmResourceUrlGenerator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(PdmResourceUrlGenerator.class);

    public static final String UUID_PARAM = "u";
    public static final String PROPERTY_PARAM = "pr";
    public static final String CONTENT_TYPE_PARAM = "ct";
    public static final String CONTENT_LENGTH_PARAM = "cl";
    public static final String CONTENT_TYPE_PROP_PARAM = "ctp";
    public static final String RECURSE_PARAM = "recurse";
    private static final String CONTENT_SERVLET_SUFFIX = ".jcr";
    public static final String WORKSPACE_NAME_PARAM = "ws";
    public static final String REPOSITORY_NAME_PARAM = "rp";

    private static final int BUFFER_SIZE = 8192;
    private static final String EXTENSION_ZIP = "zip";
    private static final String HTML_EXTENSION_PATTERN = "\\.htm";
    private static final String ZIP_DIRECTORY_SEPARATOR = "/";

    private PortletRequest _request = null;
    private PortletConfig _config = null;
    private boolean _fFilteringActive = true;

    private static final String UTF8 = "UTF-8";


    public static class DocumentConversionException 
        extends Exception
    {
        public DocumentConversionException(final String message)
        {
            super(message);
        }

        public DocumentConversionException(final String message, final Throwable cause)
        {
            super(message, cause);
        }

        public DocumentConversionException(Throwable cause)
        {
            super(cause);
        }
    }

    public PdmResourceUrlGenerator(PortletRequest request, PortletConfig config,
            boolean filteringActive)
    {
        _request = request;
        _config = config;
        _fFilteringActive = filteringActive;
    }

    /**
     * Convert the content in a PDM document BLOB into HTML and save the
     * contents in a temporary location.  Return back the URL for the portlet
     * to retrieve the resource.
     * 
     * @param sObjectId objectid
     * @param is input stream containing BLOB
     * @param deletionMgr manager that removes the temporary files later
     * @return String URL on how to get at this resource
     * @throws DocumentConversionException
     */
    public String getContentUrl(String sObjectId, InputStream is, IDeletionManager deletionMgr)
        throws DocumentConversionException
    {
        if( log.isEntryExitEnabled() )
            log.entering(PdmResourceUrlGenerator.class.getName(), "getContentUrl",
                new Object[] { sObjectId, is, deletionMgr } );

        String sContentUrl = null;

        try
        {
            Convertor convertor = getDocumentConvertor(sObjectId, "application/html.zip");

            if( convertor != null )
            {
                if( log.isDebugEnabled() )
                    log.debug("getContentUrl", "converting file");

                FileOutputStream fileOutStream = null;
                try
                {
                    File tempFile = getTempFile(sObjectId, EXTENSION_ZIP, true);
                    fileOutStream = new FileOutputStream(tempFile);

                    // convert the InputStream using the Convertor
                    convertor.doConversion(is, fileOutStream);

                    // close the stream before the zip is read back
                    if( fileOutStream != null )
                    {
                        try
                        {
                            fileOutStream.close();
                        }
                        catch( IOException e3 )
                        {
                            log.debug("getContentUrl", "unable to close IO stream", e3);
                        }
                    }

                    // extract the zip and locate the HTML component
                    File convertedFile = writeDocZip(tempFile);
                    tempFile.delete();

                    deletionMgr.markPathForDeletion(getTemporaryPath());
                    sContentUrl = getFileRelativeUri(sObjectId, convertedFile);
                }
                catch( IOException ioe )
                {
                    // report the failure to the caller
                    log.debug("getContentUrl", "was unable to properly perform conversion", ioe);
                    throw new DocumentConversionException("Unable to convert the document", ioe);
                }
                finally
                {
                    if( fileOutStream != null )
                    {
                        try
                        {
                            fileOutStream.close();
                        }
                        catch( IOException e3 )
                        {
                            log.debug("getContentUrl", "unable to close IO stream", e3);
                        }
                    }
                }
            }
            else if( requiresHtmlContentFiltering(sObjectId) )
            {
                if( log.isDebugEnabled() )
                    log.debug("getContentUrl", "document requires content filtering");

                FileOutputStream fileOutStream = null;
                try
                {
                    byte[] contents = filterDocumentContents(is);


                    // store the filtered contents in a temporary file
                    File tempFile = getTempFile(sObjectId, "html", true);

                    deletionMgr.markPathForDeletion(getTemporaryPath());

                    // write to this file
                    fileOutStream = new FileOutputStream(tempFile);
                    fileOutStream.write(contents);
                    sContentUrl = getFileRelativeUri(sObjectId, tempFile);
                }
                catch( IOException ioe )
                {
                    // report the failure to the caller
                    log.debug("getContentUrl", "was unable to properly perform conversion", ioe);
                    throw new DocumentConversionException("Unable to filter the document", ioe);
                }
                finally
                {
                    if( fileOutStream != null )
                    {
                        try
                        {
                            fileOutStream.close();
                        }
                        catch( IOException e3 )
                        {
                            log.debug("getContentUrl", "unable to close IO stream", e3);
                        }
                    }
                }
            }
            else
            {
                if( log.isDebugEnabled() )
                    log.debug("getContentUrl", "retrieve URL for content servlet");
            }
        }
        catch( ConvertorException ce )
        {
            log.throwing("PdmResourceUrlGenerator", "getContentUrl", ce);
            throw new DocumentConversionException(ce);
        }
        catch( DocumentConversionException dce )
        {
            log.throwing("PdmResourceUrlGenerator", "getContentUrl", dce);
            throw dce;
        }

        if( log.isEntryExitEnabled() )
            log.exiting(PdmResourceUrlGenerator.class.getName(), "getContentUrl", sContentUrl);

        return sContentUrl;
    }

    private String getTemporaryPath()
    {
        StringBuffer sbPath = null;
            
        sbPath = new StringBuffer(getTempPath(_request.getPortletSession()));
        return sbPath.toString().replace(File.separatorChar, '/');
    }

    /**
     * Build the URL for switching the user credentials in the ContentServlet
     * code.
     *
     * @param sInputBasePath base path
     * @return String
     */
    public String getContentServletUrl(final String sInputBasePath, final String property, final String recurse, final String userprincipal, final long timeoutFromCurrent)
    {
        StringBuffer url = getServerWithNoContext(_request);

        try
        {
           url.append(PersConfig.getString("contentServletUrl",
              "/contentapi/property") );

            // append the passed in arguments to the URL
            url.append("?BASE-PATH=").append(URLEncoder.encode(sInputBasePath, UTF8));
            // output the userId
            String sserName = getUserCredentials(_request).getUserId();
            url.append("&property=data&USERID=").append(URLEncoder.encode(sserName, UTF8));
            url.append("&property=com_ibm_jcr");
        }
        catch( UnsupportedEncodingException uee )
        {
            log.error(PdmResourceUrlGenerator.class.getName(), "getContentServletUrl", 
                    "UTF-8 not supported", uee);
            throw new UnsupportedOperationException(UTF8 + " is not supported");
        }

        if( log.isDebugEnabled() )
            log.debug("getContentServletUrl", "server url", url);

        return url.toString();
    }

    private static StringBuffer getServerWithNoContext(final PortletRequest request)
    {
        if( log.isEntryExitEnabled() )
            log.entering(PdmResourceUrlGenerator.class.getName(), 
                "getServer", new Object[]{request} );

        final StringBuffer server = new StringBuffer();
        if( request.isSecure() )
            server.append("https://");
        else
            server.append("http://");

        // server name and port
        server.append(request.getServerName()).append(":").append(request.getServerPort());

        if( log.isEntryExitEnabled() )
            log.exiting(PdmResourceUrlGenerator.class.getName(), 
                "getServer", server.toString() );

        return server;

    }
    
    private static StringBuffer getServer(final PortletRequest request)
    {

        StringBuffer server = null;
        String sServerContext = "wps";
        try
        {
            final ConfigService configSvc = (ConfigService) ServiceManager.getService(ConfigService.class);
            sServerContext = configSvc.getParameters().getString("uri.context.path");
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }

        if (sServerContext != null && sServerContext.length() > 0)
        {
            server = getServerWithNoContext(request).append("/").append(sServerContext);
        }
        else
        {
            server = getServerWithNoContext(request);
        }
        return server;

    }
    

    /**
     * Return the convertor for the document if we are converting the
     * document from one type to another...
     * 
     * @param sObjectId pdm id of object
     * @param outputMimeType mime type to convert to
     * @return Convertor
     * @throws DocumentConversionException
     */
    private Convertor getDocumentConvertor(String sObjectId, String outputMimeType)
        throws DocumentConversionException
    {
        if( log.isEntryExitEnabled() )
            log.entering(PdmResourceUrlGenerator.class.getName(), "getDocumentConvertor",
                new Object[] { sObjectId, outputMimeType } );

        Convertor convertor = null;
        DocumentCapabilitiesService capabilitiesService = null;

        try
        {
            capabilitiesService = new DocumentCapabilitiesServiceImp(_request.getLocale());
        }
        catch( Exception e1 )
        {
            log.debug("getDocumentConvertor", "unable to determine document capabilities", e1);
            throw new DocumentConversionException(
                "Unable to load the document capabilities service", e1);
        }

        try
        {
            PortletContext ctx = _config.getContext();

            DocumentConvertorPortletService docSvc = (DocumentConvertorPortletService)
                ctx.getService(DocumentConvertorPortletService.class);

            String ct = null;

            String sFileName = PathUtil.trimPackage(sObjectId);

            ct = capabilitiesService.getContentType(sFileName);

            if( log.isDebugEnabled() )
            {
                log.debug("getDocumentConvertor",
                    "extension/content type", new String[] { sFileName, ct } );
            }

            convertor  = docSvc.getConvertor(ct, outputMimeType);
        }
        catch( PortletServiceUnavailableException e )
        {
            log.debug("getDocumentConvertor", "", e);

            throw new DocumentConversionException(
                "Document Convertor portlet service is not available", e);
        }
        catch( PortletServiceNotFoundException e )
        {
            log.debug("getDocumentConvertor", "", e);

            throw new DocumentConversionException(
                "Document Convertor portlet service is not found", e);
        }

        if( log.isEntryExitEnabled() )
            log.exiting(PdmResourceUrlGenerator.class.getName(), "getDocumentConvertor", convertor);

        return convertor;
    }

    /**
     * Determine if this extension requires content filtering
     * 
     * @param sObjectId object id
     * @return true if we need to filter the document
     */
    private boolean requiresHtmlContentFiltering(final String sObjectId)
    {
        PathUtil.trimPackage(sObjectId);
        return (isHtmlType(sObjectId) && _fFilteringActive);
    }

    /**
     * Returns true if the extension for the specified filename
     * represents an HTML file
     * 
     * @param sFileName objectid file mime type
     * @return true if this is an HTML file otherwise false
     */
    private boolean isHtmlType(String sFileName)
    {
        boolean fHtmlType = false;

        sFileName = PathUtil.trimPackage(sFileName);

        fHtmlType = (sFileName.endsWith(".html") || sFileName.endsWith(".htm") || 
            sFileName.endsWith(".xml") || sFileName.equals("html") ||
            sFileName.equals("htm") || sFileName.equals("xml"));

        return fHtmlType;
    }

    /*
     * Extracts the doc zip next to the zip file, filters the HTML content
     * if required and returns the HTML file under a randomized name
     */
    private File writeDocZip(File docZipFile)
        throws IOException, DocumentConversionException
    {
        if( log.isEntryExitEnabled() )
            log.entering(PdmResourceUrlGenerator.class.getName(), "writeDocZip",
                new Object[] { docZipFile } );

        File htmlDocFile = null;

        ZipInputStream zipInStream = null;
        FileOutputStream fileOutStream = null;

        try
        {
            zipInStream = new ZipInputStream(new FileInputStream(docZipFile));

            ZipEntry zipEntry = null;

            // to determine which files we need to resolve
            while( (zipEntry = zipInStream.getNextEntry()) != null )
            {
                // check to see if we need to create the directory to for the output stream
                int nPackagePos = zipEntry.getName().lastIndexOf(ZIP_DIRECTORY_SEPARATOR);
                if( nPackagePos != -1 )
                {
                    String sDirectory = zipEntry.getName().substring(0, nPackagePos);
                    File packageDir = resolveZipEntry(docZipFile.getParentFile(), sDirectory);
                    if( !packageDir.mkdirs() )
                    {
                        if( log.isDebugEnabled() )
                            log.debug("writeDocZip", "unable to create directory", packageDir);
                    }
                }

                // construct the file
                File outputFile = resolveZipEntry(docZipFile.getParentFile(), zipEntry.getName());

                if( zipEntry.isDirectory() )
                {
                    if( !outputFile.exists() )
                    {
                        if( !outputFile.mkdirs() )
                        {
                            if( log.isDebugEnabled() )
                                log.debug("writeDocZip", "unable to create file", outputFile);
                        }
                    }
                }
                else
                {
                    outputFile.createNewFile();
                    fileOutStream = new FileOutputStream(outputFile);

                    // copy of the entry contents kept in memory
                    ByteArrayOutputStream byteArrayOutStream = null;

                    byteArrayOutStream = new ByteArrayOutputStream();

                    int nAvailable = 0;

                    // write the file
                    while( (nAvailable = zipInStream.read()) != -1 )
                    {
                        fileOutStream.write(nAvailable);
                        byteArrayOutStream.write(nAvailable);
                    }

                    byteArrayOutStream.close();

                    // close the stream before the file may be rewritten
                    if( fileOutStream != null )
                    {
                        try
                        {
                            fileOutStream.close();
                        }
                        catch( IOException e3 )
                        {
                            log.debug("writeDocZip", "unable to close file", e3);
                        }
                    }

                    String sFileName = zipEntry.getName().toLowerCase();
                    if( isHtmlType(sFileName) )
                    {
                        if( requiresHtmlContentFiltering(sFileName) )
                        {
                            if( log.isDebugEnabled() )
                                log.debug("writeDocZip", "filtering content output");

                            // get the byte array contents
                            byte[] contents = byteArrayOutStream.toByteArray();
                            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(contents);
                            byte[] filteredContents = filterDocumentContents(byteInputStream);

                            // no longer need this input stream
                            byteInputStream.close();

                            // now write out the filtered data
                            fileOutStream = new FileOutputStream(outputFile);
                            fileOutStream.write(filteredContents);
                        }

                        htmlDocFile = outputFile;
                    }

                    // close the stream of the filtered data
                    if( fileOutStream != null )
                    {
                        try
                        {
                            fileOutStream.close();
                        }
                        catch( IOException e3 )
                        {
                            log.debug("writeDocZip", "unable to close file", e3);
                        }
                    }
                }
            }
        }
        finally
        {
            if( fileOutStream != null )
            {
                try
                {
                    fileOutStream.close();
                }
                catch( IOException e3 )
                {
                    log.debug("writeDocZip", "unable to close file", e3);
                }
            }
            if( zipInStream != null )
            {
                try
                {
                    zipInStream.close();
                }
                catch( IOException e3 )
                {
                    log.debug("writeDocZip", "unable to close file", e3);
                }
            }
        }

        if( htmlDocFile == null )
        {
            throw new DocumentConversionException("Unable to locate the converted HTML file in the doc zip");
        }

        // randomize the name of the HTML file
        String sFileName = htmlDocFile.getCanonicalPath();
        int nRandom = (int)(Math.random() * 100000);
        sFileName = sFileName.replaceFirst(HTML_EXTENSION_PATTERN, nRandom + HTML_EXTENSION_PATTERN);

        if( log.isDebugEnabled() )
            log.debug("writeDocZip", "new path", sFileName);

        // update the canonical pathname
        File tmpFile = new File(sFileName);
        if( htmlDocFile.renameTo(tmpFile) )
        {
            htmlDocFile = tmpFile;
        }

        if( log.isEntryExitEnabled() )
            log.exiting(PdmResourceUrlGenerator.class.getName(), "writeDocZip", htmlDocFile);

        return htmlDocFile;
    }

    /**
     * Resolve a zip entry name against the extraction directory, making sure
     * the result stays inside that directory.
     *
     * @param baseDir extraction directory
     * @param sEntryName name of the zip entry
     * @return File resolved file
     * @throws IOException if the entry resolves outside of the directory
     */
    private static File resolveZipEntry(final File baseDir, final String sEntryName)
        throws IOException
    {
        final File target = new File(baseDir, sEntryName);
        String sBase = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        final String sTarget = target.getCanonicalPath();
        if( !sBase.endsWith(File.separator) )
            sBase = sBase + File.separator;
        if( !sTarget.startsWith(sBase) && !(sTarget + File.separator).equals(sBase) )
            throw new IOException("Zip entry is outside of the target directory: " + sEntryName);
        return target;
    }

    /**
     * Return the temporary file to write the BLOB location into
     * 
     * @param sObjectId pdm id of object
     * @param extension file extension
     * @param shouldExist append a random number to the file name
     * @return File temp file
     * @throws IOException
     */
    private File getTempFile(final String sObjectId,
        final String extension, final boolean shouldExist)
        throws IOException
    {
        File resourceFile = null;

        PortletSession sess = _request.getPortletSession();

        File tempDir = createTempDir(getTempDir(sess, _config.getContext(), sObjectId));

        final StringBuffer fullPath = new StringBuffer(tempDir.getPath());
        fullPath.append(File.separatorChar).append(sanitizeObjectId(sObjectId));
        if( shouldExist )
        {
            int nRandom = (int)(Math.random() * 100000);
            fullPath.append(nRandom);
        }
        fullPath.append(".").append(extension);

        resourceFile = new File(fullPath.toString());

        if( log.isEntryExitEnabled() )
            log.exiting(PdmResourceUrlGenerator.class.getName(), "getTempFile", resourceFile);

        return resourceFile;
    }

    /**
     * Make sure the directory where we will store the content exists.
     * 
     * @param fPathName directory to create
     * @return File
     * @throws IOException
     */
    private static File createTempDir(File fPathName)
        throws IOException
    {
        if( !fPathName.exists() )
            fPathName.mkdirs();

        if( !fPathName.exists() )
            throw new IOException("Unable to create temporary directory " + fPathName);

        return fPathName;
    }

    private static String getTempPath(final PortletSession session)
    {
        final StringBuffer sb = new StringBuffer();
        
        // one directory per session
        sb.append("temp").append(File.separatorChar).append(session.getId());

        return sb.toString();
    }

    /**
     * Return the relative path where we will be storing the file
     * contents.
     * 
     * @param session portlet session
     * @param sObjectId pdm id of object
     * @return String temporary path
     */
    private static String getTempPath(final PortletSession session,
        final String sObjectId)
    {
        final StringBuffer sb = new StringBuffer(getTempPath(session));

        sb.append(File.separatorChar).append(sanitizeObjectId(sObjectId));

        return sb.toString();
    }

    private static File getTempDir(final PortletSession session,
        final PortletContext ctx, final String sObjectId)
    {
        final String sRealFileName = ctx.getRealPath(getTempPath(session, sObjectId));
        return new File(sRealFileName);
    }

    /**
     * Calculate the relative URI for the PDM file that we are storing into
     * the document.
     * 
     * @param sObjectId pdm id of object
     * @param convertedFile stored file
     * @return String
     */
    private String getFileRelativeUri(final String sObjectId, final File convertedFile)
    {
        StringBuffer sbFilePath = null;
        sbFilePath = new StringBuffer(getTempPath(
            _request.getPortletSession(), sObjectId));
        sbFilePath.append(File.separatorChar).append(convertedFile.getName());
        String s = sbFilePath.toString().replace(File.separatorChar, '/');

        if( log.isDebugEnabled() )
            log.debug("getFileRelativeUri", "uri", s);

        return s;
    }

    /**
     * Take an object id and make sure we do not have any invalid characters
     * in the input
     * @param sObjectId object id
     * @return String
     */
    private static String sanitizeObjectId(final String sObjectId)
    {
        String sFileName = sObjectId.replaceAll("[\\:\\ \\'\\\"]", "\\_");
        return sFileName;
    }

    /**
     * Filter the InputStream using the filter...
     *
     * @param is input stream
     * @return byte[] filtered document data
     */
    private byte[] filterDocumentContents(final InputStream is)
        throws IOException
    {
        if( log.isEntryExitEnabled() )
            log.entering(PdmResourceUrlGenerator.class.getName(), "filterDocumentContents",
                new Object[] { is });

        byte[] contents = null;
        String sEncoding = null;

        // get the encoding type if required
        if( is != null )
        {
            sEncoding = new InputStreamReader(is, UTF8).getEncoding();
            contents = getBytes(is);
        }

        if( log.isDebugEnabled() )
            log.debug("filterDocumentContents", "encoding " + sEncoding);

        // filter the document
        final ActiveContentFilter filter = new ActiveContentFilter(contents, sEncoding);
        final byte[] filteredData = filter.getFilteredContent();
        if( filter.getFixupRequired() )
            contents = filteredData;

        if( log.isEntryExitEnabled() )
        {
            int nContentLength = -1;

            if( contents != null )
                nContentLength = contents.length;

            log.exiting(PdmResourceUrlGenerator.class.getName(), "filterDocumentContents", new Integer(nContentLength));
        }

        return contents;
    }

    /**
     * Get all of the bytes from the Inputstream
     *
     * @param inStream InputStream
     * @return byte []
     */
    protected byte[] getBytes(final InputStream inStream)
        throws IOException
    {
        final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        final byte barrBuffer[] = new byte[BUFFER_SIZE];

        int nAvailable = inStream.read(barrBuffer);

        while( nAvailable != -1 )
        {
            outStream.write(barrBuffer, 0, nAvailable);

            nAvailable = inStream.read(barrBuffer);
        }

        return outStream.toByteArray();
    }

    /**
     * extract the creds from the request.  Convert it into JCR standards.
     * 
     * @param request
     * @return Credentials object
     */
    private static Credentials getUserCredentials(final PortletRequest request)
    {
        return PznCredentials.createPznCredentials(request);
    }
}
