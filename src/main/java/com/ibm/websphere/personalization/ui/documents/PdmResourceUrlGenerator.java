package com.ibm.websphere.personalization.ui.documents;

import com.ibm.icm.jcr.WPSCredentialsImpl;
import com.ibm.portal.puma.User;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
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
 * Use this class to generate an URI that maps to a PDM resource. The URI that is generated can be used as the source of
 * a portlet resource to display content stored in the PDM.
 * 
 * In detail, this utility class:
 * <ul>
 *  <li>Generates a URI that maps to a content servlet to retrieve a resource stored in PDM <b>OR</b></li>
 *  <li>Performs document conversion and generates a URI that maps to a location in the file system where the converted document is stored.</li>
 * </ul>
 */
public class PdmResourceUrlGenerator
{
	private static final String		COPYRIGHT	= "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final Logger log = LogFactory.getLog(PdmResourceUrlGenerator.class);
	
	/**
	 * The uuid of the document to retrieve.
	 */
	public static final String UUID_PARAM = "u";
	/**
	 * The name of the property containing the document to retrieve.
	 */
	public static final String PROPERTY_PARAM = "pr";
	/**
	 * The MIME type of the document.
	 */
	public static final String CONTENT_TYPE_PARAM = "ct";
	/**
	 * The length of the document being retrieved.
	 */
	public static final String CONTENT_LENGTH_PARAM = "cl";
	/**
	 * The name of the property that defines the MIME type of the data.
	 */
	public static final String CONTENT_TYPE_PROP_PARAM = "ctp";
	/**
	 * This parameter determines whether relative content objects should be retrieved. Valid values are 'true' and 'false'.
	 */
	public static final String RECURSE_PARAM = "recurse";
	/**
	 * The suffix of the content servlet that is used to retrieve PDM documents.
	 */
	private static final String CONTENT_SERVLET_SUFFIX = ".jcr";
	/**
	 * The name of the JCR workspace to access.
	 */
	public static final String WORKSPACE_NAME_PARAM = "ws";
	/**
	 * The name of the JCR repository to access.
	 */
	public static final String REPOSITORY_NAME_PARAM = "rp";

	private static final int 			BUFFER_SIZE = 8192;
	private static final String			EXTENSION_ZIP    = "zip";
	private static final String			HTML_EXTENSION_PATTERN = "\\.htm";
	private static final String			ZIP_DIRECTORY_SEPARATOR = "/";

	/** 
	 * Portlet request data instance.
	 */
	private PortletRequest						_request = null;
	
	/**
	 * Portlet configuration data.
	 */
	private PortletConfig						_config = null;
	
	/**
	 * Used to determine the content filtering
	 * state of this generator. If this value is 
	 * set to false, content filtering will not
	 * be performed when a document is converted.
	 */
	private boolean								_fFilteringActive = true;
	
	/** UTF-8 encoding */
	private final static String UTF8 = "UTF-8";

	
	/**
	 * Creates a new PDM resource URL generator using the specified portlet request data.
	 * 
	 * @param pRequest
	 *        the portlet request data used in validating user credentials and to generate the URL. This
	 *        parameter cannot be null.
	 * @param pConfig
	 *        the portlet configuration data used in performing document conversion. This parameter cannot be null.
	 * @param fFilterContent
	 *        a flag that indicates whether the URL generator should filter any html documents processed in this class. If a value of true is specified, then the content
	 *        filtering state of this generator is active. If a value of false is specified, then the content filtering state of this generator is inactive.
	 */
	public PdmResourceUrlGenerator(PortletRequest pRequest, PortletConfig pConfig, boolean fFilterContent)
	{
		_request = pRequest;
		_config = pConfig;
		_fFilteringActive = fFilterContent;
	}

	/**
	 * Method used to generate a relative URL to a temporary location where a converted or filtered document has been stored. The
	 * steps involved in this method are illustrated in the following code snippet:
	 * 		<code>
	 * 			if a convertor exists for the document then
	 * 				convert document
	 * 				return URL
	 * 			else if the document requires content filtering then
	 * 				filter document
	 * 				return URL
	 * 			else
	 * 				return null
	 * 			fi
	 * 		</code>
	 * @param fileName
	 *        the name of the document.
	 * @param is
	 *        an input stream containing the document.
	 * @param deleteManager
	 *        the manager used to mark the temporary path for deletion.
	 * @return the relative path to the stored document, or null if the document was neither converted nor filtered.
	 * @throws DocumentConversionException
	 *         a general error occurred in the conversion of the document.
	 */
	public String getContentUrl(String fileName, InputStream is, IDeletionManager deleteManager) throws DocumentConversionException
	{
		if(log.isEntryExitEnabled())
		{
			log.entering(PdmResourceUrlGenerator.class.getName(),"getContentUrl", new Object[]
			{ fileName, is, deleteManager });
		}
		
		String url = null;
		
		try
		{
			// check to see whether a convertor exists that supports the filename
			Convertor convertor = getDocumentConvertor(fileName, "application/html.zip");

			if (convertor != null)
			{
				if(log.isDebugEnabled())
				{
					log.debug("getContentUrl", "converting file");
				}

				FileOutputStream fos = null;
				// convert the document, save it locally, and return its location.
				// The temporary path is marked for deletion.
				try
				{
					File zipFile = getTempFile(fileName, EXTENSION_ZIP, true);
					fos = new FileOutputStream(zipFile);
					convertor.doConversion(is, fos);

					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
							log.debug("getContentUrl", "unable to close IO stream", e);
						}
					}

					File convertedFile = writeDocZip(zipFile);

					zipFile.delete();
					deleteManager.markPathForDeletion(getTemporaryPath());

					url = getFileRelativeUri(fileName, convertedFile);
				}
				catch (IOException e)
				{
					log.debug("getContentUrl", "was unable to properly perform conversion", e);
					throw new DocumentConversionException("Unable to convert the document", e);
				}
				finally
				{
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
							log.debug("getContentUrl", "unable to close IO stream", e);
						}
					}
				}
			}
			else if(this.requiresHtmlContentFiltering(fileName))
			{			
				if(log.isDebugEnabled())
				{
					log.debug("getContentUrl", "document requires content filtering");
				}

				FileOutputStream fos = null;
				
				try
				{
					// save filtered output
					byte[] contents = filterDocumentContents(is);
	               
		            File filteredFile = getTempFile(fileName, "html", true);

		            deleteManager.markPathForDeletion(getTemporaryPath());
		                
		            fos = new FileOutputStream(filteredFile);
		            fos.write(contents);

		            url = getFileRelativeUri(fileName, filteredFile);
				}
				catch (IOException e)
				{
					log.debug("getContentUrl", "was unable to properly perform conversion", e);
					throw new DocumentConversionException("Unable to filter the document", e);
				}
				finally
				{
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
							log.debug("getContentUrl", "unable to close IO stream", e);
						}
					}
				}
			}
			else
			{
				if(log.isDebugEnabled())
				{
					log.debug("getContentUrl","retrieve URL for content servlet");
				}
			}
		}
		catch (ConvertorException e)
		{
			log.throwing("PdmResourceUrlGenerator", "getContentUrl", e);
			throw new DocumentConversionException(e);
		}
		catch (DocumentConversionException e)
		{
			log.throwing("PdmResourceUrlGenerator", "getContentUrl", e);
			throw e;
		}

		if(log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "getContentUrl", url);
		}

		return url;
	}

	private String getTemporaryPath()
	{
		String uri = null;
		StringBuffer tempPath = new StringBuffer(getTempPath(_request.getPortletSession()));
		uri = tempPath.toString();

		uri = uri.replace(File.separatorChar, '/');
		return uri;
	}

	/**
	 * Method that is used to construct a URL to the content servlet to retrieve data stored in the PDM.
	 * 
	 * @param path
	 *        the JCR path to the located the document to retrieve within the PDM.
	 * @param uuid
	 *        the UUID of the document to retrieve within the PDM. This UUID must exist in the JCR path that is specified in the path parameter.
	 * @param propertyName
	 *        the name of the property that contains the document to retrieve within the PDM.
	 * @param contentType
	 *        the MIME type of the document to retrieve.
	 * @param length
	 *        the length of the document to retrieve.
	 * @return the URL that resolves to a document stored in the PDM.
	 */
	public String getContentServletUrl(String path, String uuid, String propertyName, String contentType, long length)
	{
		// build a url to the content servlet
		
		StringBuffer sbfUrl = getServerWithNoContext(_request);

		try 
		{
			// use the base-path param instead of uuid
			String contentServletUrl = PersConfig.getString("contentServletUrl","/contentapi/property");
			 
			sbfUrl.append(contentServletUrl);
			sbfUrl.append("?BASE-PATH=");

			sbfUrl.append(URLEncoder.encode(path, UTF8));

			String userId = getUserCredentials(_request).getUserId();
				
			sbfUrl.append("&property=data&USERID=");
			sbfUrl.append(URLEncoder.encode(userId, UTF8));	

			sbfUrl.append("&property=com_ibm_jcr");			
		}
		catch (UnsupportedEncodingException e)
		{
			log.error(PdmResourceUrlGenerator.class.getName(), "getContentServletUrl", "UTF-8 not supported", e);
            throw new UnsupportedOperationException("UTF-8 is not supported");
		}

		if(log.isDebugEnabled())
		{
			log.debug("getContentServletUrl","server url", sbfUrl);
		}
		
		return sbfUrl.toString();
	}

	/**
	 * Obtain the protocol, server name and server port of the request, without a context path.
	 * 
	 * @param pRequest
	 *        the portlet request used in obtaining server information.
	 * @return the path to the server
	 */
	private static StringBuffer getServerWithNoContext(PortletRequest pRequest)
	{
		if (log.isEntryExitEnabled())
		{
			log.entering(PdmResourceUrlGenerator.class.getName(), "getServer", new Object[]
			{ pRequest });
		}

		StringBuffer serverURLBuffer = new StringBuffer();

		if (pRequest.isSecure())
		{
			serverURLBuffer.append("https://");
		}
		else
		{
			serverURLBuffer.append("http://");
		}

		serverURLBuffer.append(pRequest.getServerName()).append(":").append(pRequest.getServerPort());

		if (log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "getServer", serverURLBuffer.toString());
		}

		return serverURLBuffer;
	}

	/**
	 * Obtain the server that host the environment. This method will contain the protocol, server name, and server port. The URL generated by this method will contain 
	 * the configured context path.
	 * 
	 * @param pRequest
	 *        the portlet request used in obtaining server information. This parameter cannot be null.
	 * @return the path to the server that hosts the application.
	 */
	private static StringBuffer getServer(PortletRequest pRequest)
	{
		String baseRoot = "wps"; //default

		try 
		{
			ConfigService cfgService = (ConfigService) ServiceManager.getService(ConfigService.class);
			baseRoot = cfgService.getParameters().getString("uri.context.path");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return getServerWithNoContext(pRequest).append("/").append(baseRoot);
	}

	/**
	 * Obtain the document convertor portlet service reference.
	 * 
	 * @param fileName		name of the file to be converted
	 * @param defaultType	default content type
	 * @return a reference to the conversion utility or null if a convertor cannot be found.
	 * @throws DocumentConversionException
	 *         a general error occurred in the conversion of the document.
	 */
	private Convertor getDocumentConvertor(String fileName, String defaultType) throws DocumentConversionException
	{
		if(log.isEntryExitEnabled())
		{
			log.entering(PdmResourceUrlGenerator.class.getName(), "getDocumentConvertor", new Object[]
			{ fileName, defaultType });
		}
		Convertor docConverter = null;
		DocumentCapabilitiesService dcs = null;

		try
		{
			dcs = new DocumentCapabilitiesServiceImp(_request.getLocale());
		}
		catch (Exception e)
		{
			log.debug("getDocumentConvertor", "unable to determine document capabilities", e);
			throw new DocumentConversionException("Unable to load the document capabilities service", e);
		}

		try
		{
			DocumentConvertorPortletService docConvertorService = (DocumentConvertorPortletService) _config.getContext().getService(DocumentConvertorPortletService.class);

			String extension = PathUtil.trimPackage(fileName);
			String contentType = dcs.getContentType(extension);

			if(log.isDebugEnabled())
			{
				log.debug("getDocumentConvertor", "extension/content type", new String[] {extension, contentType});
			}

			docConverter = docConvertorService.getConvertor(contentType, defaultType);
		}
		catch (PortletServiceUnavailableException e)
		{
			log.debug("getDocumentConvertor", "", e);
			throw new DocumentConversionException("Document Convertor portlet service is not available", e);
		}
		catch (PortletServiceNotFoundException e)
		{
			log.debug("getDocumentConvertor", "", e);
			throw new DocumentConversionException("Document Convertor portlet service is not found", e);
		}

		if(log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "getDocumentConvertor", docConverter);
		}
		
		return docConverter;
	}

	/**
	 * Indicates whether the document identified by the fileName parameter needs to be content filtered while
	 * being processed.
	 * 
	 * @param fileName the name of the file
	 * @return true if the document needs to content filtered, otherwise return false
	 */
	private boolean requiresHtmlContentFiltering(String fileName)
	{
		PathUtil.trimPackage(fileName);

		return this.isHtmlType(fileName) && this._fFilteringActive;
	}

	/**
	 * Method that is used to check to see whether a file represents an HTML file.
	 * 
	 * @param fileName the name of the file to check
	 * 
	 * @return true if the file is an HTML-formatted document; otherwise, return false
	 */
	private boolean isHtmlType(String fileName)
	{
		String ext = PathUtil.trimPackage(fileName);
		// using endsWith() as well as equals() to handle both full file names
		// and the case where only the extension is specified (such as from the
		// document convertor)
		return (ext.endsWith(".html") 
				|| ext.endsWith(".htm") 
				|| ext.endsWith(".xml")
				|| ext.equals("html")
				|| ext.equals("htm")
				|| ext.equals("xml"));
	}

	/**
	 * Method that is used to process a doc zip and return its component parts, if any. Each part is written to the specified parent location as specified by the zip path.
	 * 
	 * @param zipFile
	 *        the zip file to process
	 * @return the HTML file that is the starting point of the converted document
	 * @throws IOException
	 *         a fatal exception occurred while processing the zip file.
	 * @throws DocumentConversionException
	 *         a general error occurred in the conversion of the document.
	 */
	private File writeDocZip(File zipFile) throws IOException, DocumentConversionException
	{
		if(log.isEntryExitEnabled())
		{
			log.entering(PdmResourceUrlGenerator.class.getName(), "writeDocZip", new Object[] { zipFile });
		}

		File htmlFile = null;
		ZipInputStream zin = null;
		FileOutputStream pfos = null;

		try
		{
			zin = new ZipInputStream(new FileInputStream(zipFile));
			// write doc zip out
			ZipEntry zipEntry = null;

			while ((zipEntry = zin.getNextEntry()) != null)
			{
				int index = zipEntry.getName().lastIndexOf(PdmResourceUrlGenerator.ZIP_DIRECTORY_SEPARATOR);

				if(index != -1)
				{
					// make sure that the paths exist
					String path = zipEntry.getName().substring(0, index);
					File dir = resolveZipEntry(zipFile.getParentFile(), path);

					// create the directory structure
					if(!dir.mkdirs() && log.isDebugEnabled())
					{
						log.debug("writeDocZip", "unable to create directory", dir);
					}
				}

				File file = resolveZipEntry(zipFile.getParentFile(), zipEntry.getName());

				if (zipEntry.isDirectory())
				{
					if ((!file.exists() && !file.mkdirs()) && log.isDebugEnabled())
					{
						log.debug("writeDocZip", "unable to create file", file);
					}
				}
				else
				{
					file.createNewFile();

					pfos = new FileOutputStream(file);
					int read;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					while ((read = zin.read()) != -1)
					{
						// write the file
						pfos.write(read);
						baos.write(read);
					}
					baos.close();

					if (pfos != null)
					{
						try
						{
							pfos.close();
						}
						catch (IOException e)
						{
							log.debug("writeDocZip", "unable to close file", e);
						}
					}

					// the HTML file is used as the starting point
					String name = zipEntry.getName().toLowerCase();

					if (isHtmlType(name))
					{
						// save filtered output
						if(this.requiresHtmlContentFiltering(name) )
						{
							if(log.isDebugEnabled())
							{
								log.debug("writeDocZip", "filtering content output");
							} 
							byte[] ba = baos.toByteArray();
							ByteArrayInputStream bais = new ByteArrayInputStream(ba);
							ba = filterDocumentContents(bais);
							bais.close();

							pfos = new FileOutputStream(file);
							pfos.write(ba);
						}

						htmlFile = file;
					}

					if (pfos != null)
					{
						try
						{
							pfos.close();
						}
						catch (IOException e)
						{
							log.debug("writeDocZip", "unable to close file", e);
						}
					}
				}
			}
		}
		finally
		{
			if (pfos != null)
			{
				try
				{
					pfos.close();
				}
				catch (IOException e)
				{
					log.debug("writeDocZip", "unable to close file", e);
				}
			}

			if (zin != null)
			{
				try
				{
					zin.close();
				}
				catch (IOException e)
				{
					log.debug("writeDocZip", "unable to close file", e);
				}
			}
		}

		if (htmlFile == null)
		{
			throw new DocumentConversionException("Unable to locate the converted HTML file in the doc zip");
		}

		// add a random number to the name of the HTML file, as it is the
		// starting point of the converted document
		String newPath = htmlFile.getCanonicalPath().replaceFirst(HTML_EXTENSION_PATTERN, (((int) (Math.random() * 100000f)) + PdmResourceUrlGenerator.HTML_EXTENSION_PATTERN));

		if (log.isDebugEnabled())
		{
			log.debug("writeDocZip", "new path", newPath);
		}

		File randomizedFile = new File(newPath);
		boolean renamed = htmlFile.renameTo(randomizedFile);

		if (renamed)
		{
			htmlFile = randomizedFile;
		}

		if (log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "writeDocZip", htmlFile);
		}

		return htmlFile;
	}

	/**
	 * Resolves a zip entry name against the specified directory and ensures the result stays within that directory.
	 * 
	 * @param baseDir
	 *        the directory the entry is extracted to
	 * @param name
	 *        the zip entry name
	 * @return the file for the zip entry
	 * @throws IOException
	 *         the entry resolves to a location outside of the directory.
	 */
	private static File resolveZipEntry(File baseDir, String name) throws IOException
	{
		File file = new File(baseDir, name);
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();

		if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator))
		{
			throw new IOException("Zip entry is outside of the target directory: " + name);
		}

		return file;
	}

	/**
	 * Method that is used to return a temporary file for use by the portlet. This method provides for a unique file that is associated with a given session.
	 * 
	 * @param objectId
	 *        the identifier for this object. This value must be unique.
	 * @param extension
	 *        the file extension to use for the file. The extension should correspond to the type of data stored in the file.
	 * @param fRandomize
	 *        flag to randomize the file name or not.
	 * 
	 * @return a temporary file that can be used to save data
	 * 
	 * @throws IOException
	 *         the temporary directory could not be created.
	 */
	private File getTempFile(String objectId, String extension, boolean fRandomize) throws IOException
	{
		File result = null;
		File tempDir = createTempDir(getTempDir(_request.getPortletSession(), _config.getContext(), objectId));
		StringBuffer filePathBuffer = new StringBuffer(tempDir.getPath());

		filePathBuffer.append(File.separatorChar).append(sanitizeObjectId(objectId));

		if(fRandomize)
		{
			filePathBuffer.append((int) (Math.random() * 100000f));
		}

		filePathBuffer.append(".").append(extension);

		result = new File(filePathBuffer.toString());

		if(log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "getTempFile", result);
		}

		return result;
	}

	/**
	 * Method that creates the specified temporary directory if it does not exist yet.
	 * 
	 * @param tempDir
	 *        the temporary directory to create.
	 * 
	 * @return the temporary directory
	 * 
	 * @throws IOException
	 *         the directory could not be created.
	 */
	private static File createTempDir(File tempDir) throws IOException
	{
		if (!tempDir.exists())
		{
			tempDir.mkdirs();
		}

		if (!tempDir.exists())
		{
			throw new IOException((new StringBuffer()).append("Unable to create temporary directory ").append(tempDir).toString());
		}
		else
		{
			return tempDir;
		}
	}

	/**
	 * Method that is used to obtain the temporary path to the root directory used for storing data in the portlet instance.
	 * 
	 * @param session
	 *        the portlet session.
	 * @return the temporary path to the root directory used for storing data in the portlet instance.
	 */
	private static String getTempPath(PortletSession session)
	{
		StringBuffer result = new StringBuffer();
		result.append("temp").append(File.separatorChar).append(session.getId());
		return result.toString();
	}

	/**
	 * Method that is used to obtain a temporary folder associated with the specified portlet session and object id.
	 * 
	 * @param session
	 *        the portlet session.
	 * @param objectId
	 *        the folder within a given portlet where temporary data is to be stored.
	 * @return the temporary path to the given object folder
	 */
	private static String getTempPath(PortletSession session, String objectId)
	{
		StringBuffer result = new StringBuffer(getTempPath(session));
		result.append(File.separatorChar).append(sanitizeObjectId(objectId));
		return result.toString();
	}

	/**
	 * Method that is used to get the temporary directory to store data in.
	 * 
	 * @param session
	 *        the portlet session data.
	 * @param context
	 *        the portlet context object.
	 * @param objectId
	 *        the folder within a given portlet where temporary data is to be stored.
	 * @return the path to the temporary directory
	 */
	private static File getTempDir(PortletSession session, PortletContext context, String objectId)
	{
		String rootPath = context.getRealPath(getTempPath(session, objectId));
		return new File(rootPath);
	}

	/**
	 * Method that is used to return the path to the specified file.
	 * 
	 * @param fileName the name of the document currently being processed
	 * @param file the name of the file being added 
	 * 
	 * @return the path to the file
	 */
	private String getFileRelativeUri(String fileName, File file)
	{
		String uri = null;
		
		StringBuffer tempPath = new StringBuffer(getTempPath(_request.getPortletSession(), fileName));
		tempPath.append(File.separatorChar).append(file.getName());
		uri = tempPath.toString();

		uri = uri.replace(File.separatorChar, '/');

		if(log.isDebugEnabled())
		{
			log.debug("getFileRelativeUri", "uri", uri);
		}
		
		return uri;
	}

	/**
	 * Method that is called to sanitize the object id used in generating the node name.
	 * 
	 * @param objectId 
	 * 		The node identifier to sanitize
	 * 
	 * @return the sanitized version of the object id
	 */
	private static String sanitizeObjectId(String objectId)
	{
		return objectId.replaceAll("[\\:\\ \\'\\\"]", "\\_");
	}

	/**
	 * Method that is called to filter any active content from the specified document contents.
	 * 
	 * @param contents
	 *            the input stream from which the content is to be filtered
	 * @return a byte array containing the filtered contents
	 */
	private byte[] filterDocumentContents(InputStream contents) throws IOException
	{
		if(log.isEntryExitEnabled())
		{
			log.entering(PdmResourceUrlGenerator.class.getName(), "filterDocumentContents", new Object[] { contents });
		}

		byte[] byteContents = null;
		String encoding = null;
		
		if (contents != null)
		{
			InputStreamReader isr = new InputStreamReader(contents);
			encoding  = isr.getEncoding();
			byteContents = getBytes(contents);
		}

		ActiveContentFilter acf = new ActiveContentFilter(byteContents, encoding);
		byte[] filteredContents = acf.getFilteredContent();
		if (acf.getFixupRequired())
		{
			byteContents = filteredContents;
		}

		if(log.isEntryExitEnabled())
		{
			log.exiting(PdmResourceUrlGenerator.class.getName(), "filterDocumentContents", new Integer((byteContents != null) ? byteContents.length : -1));
		}

		return byteContents;
	}

	/**
	 * Get the bytes for the specified input stream.
	 * 
	 * @param inputStream
	 *            the stream that contains the bytes to get
	 * @return an array containing the bytes
	 */
	protected byte[] getBytes(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];

        int length = inputStream.read(buffer);
        while (length != -1)
        {
            baos.write(buffer, 0, length);
            length = inputStream.read(buffer);
        }
        return (baos.toByteArray());
	}

	/**
	 * Method that is called to create credentials for the user of the request.
	 * 
	 * @param request 
	 * 		The portlet request instance.		
	 * 
	 * @return the credentials associated with the request user
	 */
	private static Credentials getUserCredentials(PortletRequest request)
	{
		return new WPSCredentialsImpl((User) request.getAttribute("com.ibm.portal.puma.request-user"));
	}
	
	
    /**
	 * Internal class that defines an exception that should be thrown if a document conversion error
	 * occurs.
	 */
	public static class DocumentConversionException extends Exception
	{
	    public DocumentConversionException(String message)
	    {
	        super(message);
	    }

	    public DocumentConversionException(String message, Throwable cause)
	    {
	        super(message, cause);
	    }

	    public DocumentConversionException(Throwable cause)
	    {
	        super(cause);
	    }
	}

}
