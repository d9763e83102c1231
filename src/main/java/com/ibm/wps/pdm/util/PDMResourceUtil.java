package com.ibm.wps.pdm.util;

import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Version;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.workplace.security.acf.ActiveContentFilter;
import com.ibm.wps.odc.convert.Convertor;
import com.ibm.wps.odc.convert.DocumentConvertorPortletService;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.PDMStrutsPortlet;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class contains static methods to deal with converting and formatting
 * content item resources.
 */
public class PDMResourceUtil {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final Log log = LogFactory.getLog(PDMResourceUtil.class);
		
	/**
	 * size of buffer used in i/o operations
	 */
	public static final int BUFFER_SIZE = 8192;
	
	public static final String EXTENSION_ZIP = "zip";
	public static final String EXTENSION_HTML = "html";
	
	private static DMResourceService riService = (DMResourceService) 
		DMServiceManager.getService(DMResourceService.class);
	
	/**
	 * convertToHtml
	 * @param pRequest the portlet request
	 * @param pConfig the portlet config
	 * @param contentItemName the name of the content item to be converted
	 * @param contentItemId the id of the content item to be converted
	 * @param fileResource the file resource of the content item
	 * @param contents the document contents
	 * @param version the version of the content item, or null
	 * @return String the url of the resource, converted to HTML if necessary
	 * @throws DMServiceException when there is an error converting the document contents to HTML
	 */
	public static String convertToHtml(
		PortletRequest pRequest, 
		PortletConfig pConfig,
		String contentItemName,
		String contentItemId,
		FileResource fileResource,
		InputStream contents,
		Version version)
		throws DMServiceException {
		
		if (log.isEntryExitEnabled()) {
			log.trace("convertToHtml", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("entry - pRequest = ")
					.append(pRequest)
					.append(", pConfig = ")
					.append(pConfig)
					.append(", content item name = ")
					.append(contentItemName)
					.toString());						
		}
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.
			getEnvironment(pSession);
		
		boolean isVersion = false;
		if (version != null) {
			isVersion = true;
		}
		
		File convertedFile = convertDocument(
			pRequest,
			pConfig,
			contentItemName,
			contentItemId,
			"application/html.zip",
			contents,
			true,
			isVersion);
		
		// close the document contents stream
		try {
			contents.close();
		}
		catch(IOException exc) {
			//Do nothing
		}
		
		String url = null;
		if (convertedFile != null) {			
			File result = null;				
			try {
				result = writeDocZip(
					pRequest,
					pConfig,
					convertedFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			convertedFile.delete();
			
			if (result != null) {
				String resultPath = result.getPath();
				String indexKey = new StringBuffer(File.separator)
					.append("temp")
					.toString();
				if (log.isDebugEnabled()) {
					log.trace("convertToHtml", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						new StringBuffer("resultPath = ").append(resultPath).toString());
					log.trace("convertToHtml", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						new StringBuffer("Searching for = ").append(indexKey).toString());
				}
				StringBuffer tempPath = 
					new StringBuffer(result.getPath().substring(
						resultPath.indexOf(indexKey), 
						resultPath.indexOf(result.getName()) - 1));
					
				tempPath.append(File.separatorChar).
					append(result.getName());
				url = tempPath.toString();
			}					
		}
		else {			
			StringBuffer urlBuffer = getServer(pRequest);
			if (version != null) {
				urlBuffer.append(riService.getURL(ppe.getContentAPIEnvironment(), 
					fileResource, contentItemName, "file", version));
			}
			else {
				urlBuffer.append(riService.getURL(
					ppe.getContentAPIEnvironment(), fileResource, "file"));
			}
			url = urlBuffer.toString();
		}			
		
		if (log.isEntryExitEnabled()) {
			log.trace("convertToHtml", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
			new StringBuffer("exit - result = ")
				.append(url)
				.toString());
		}
											
		return url;
	}
	
	/**
	 * 
	 * @param pRequest the portlet request
	 * @param pConfig the portlet config
	 * @param contentItemName the name of the content item
	 * @param contentItemId the id of the content item
	 * @param newType the target mime type
	 * @param docStream the document contents
	 * @param preview boolean flag used to determine whether or not the generated
	 * zip file is meant for previewing (true) or for viewing (false)
	 * @param version true if a version of the content item is converted
	 * @return File the converted file or null if the document was not converted
	 * @throws DMServiceException when the document capabilities service cannot be created
	 */
	public static File convertDocument(
		PortletRequest pRequest, 
		PortletConfig pConfig,
		String contentItemName,
		String contentItemId,
		String newType,
		InputStream docStream,
		boolean preview,
		boolean version)
		throws DMServiceException {
				
		if (log.isEntryExitEnabled()) {
			log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("content item name = ")
					.append(contentItemName)
					.append(", new type = ")
					.append(newType)
					.append(", preview = ")
					.append(preview)
					.toString());			
		}
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.
			getEnvironment(pSession);
		
		PortletContext pContext = pConfig.getContext();
		
		File result = null;		
				
		FileOutputStream fos = null;
		DocumentCapabilitiesService dcs = null;
		
		try {
			dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale());	
		}
		catch(Exception e) {
			if (log.isErrorEnabled()) {
				log.message("convertDocument", com.ibm.icm.log.Log.MessageTypes.MESSAGE_TYPE_ERROR, "DM_DCS_cannot_find_dcs", null, null);	
			}
			
			if (log.isDebugEnabled()) {
				log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, e);
			}
			
			throw new DMServiceException(DMFactory.createErrorMessage("DM_DCS_cannot_find_dcs", (Object[]) null, null)); 
		}
	
		try {
			DocumentConvertorPortletService docConvertorService = (DocumentConvertorPortletService)pContext.getService( 
				DocumentConvertorPortletService.class);
			
			// get the file extension
			String ext = getExtension(contentItemName);
			
			Convertor docConvertor = docConvertorService.getConvertor(
				 dcs.getContentType(ext), newType);
			
			if (docConvertor != null) {					
				if (log.isDebugEnabled()) {
					log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "convertor != null");
					log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "creating a zip file");
				}
				// create a temporary zip file
				File zipFile = getTempFile(pRequest, pContext, contentItemName, contentItemId, "zip", true, preview, version);
				fos = new FileOutputStream(zipFile);
				docConvertor.doConversion(docStream, fos);		
				fos.close();
				if (log.isDebugEnabled())
					log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						new StringBuffer("zipFile exists = ").append(zipFile.exists()).toString());
				if (log.isDebugEnabled())
					log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						new StringBuffer("zipFile location = ").append(zipFile.getCanonicalPath()).toString());
				result = zipFile;				
				
			}
			// No Convertor exists for this Document.
			// Look for and filter any active content which may exist,
			// testing the extension rather than the MIME type.
			else if ((ext.endsWith(".html") || ext.endsWith(".htm")
				|| ext.endsWith(".xml") || ext.equals("html")
				|| ext.equals("htm") || ext.equals("xml")) && ppe.isACFActive()) {
				
				byte[] contents = filterDocumentContents(pRequest, pConfig, docStream);
				result = getTempFile(pRequest, pContext, contentItemName, contentItemId,
					"html", true, true, version);
				fos = new FileOutputStream(result);
				fos.write(contents);					
			}
		}
		catch(Throwable e) {
			if (log.isDebugEnabled()) {
				log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, e);
			}
		}
		finally {
			try {
				if (docStream != null)
					docStream.close();
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (Exception e1) {

			}
		}			

		if (log.isEntryExitEnabled()) {
			log.trace("convertDocument", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
			new StringBuffer("exit - result = ")
				.append(result)
				.toString());
		}
		
		return result;
	}
	
	/**
	 * @param pRequest the portlet request
	 * @param pConfig the portlet config
	 * @param zipFile The zipped file
	 * @return root doc - The root document in unzipped directory.
	 * @throws IOException
	 */
	public static File writeDocZip(
		PortletRequest pRequest, 
		PortletConfig pConfig,
		File zipFile
		) throws IOException {		

		if (log.isEntryExitEnabled()) {
			log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("zip file = ")
					.append(zipFile)
					.toString());						
		}
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.
			getEnvironment(pSession);
		
		File htmlFile = null;

		ZipInputStream zin = null;
		FileOutputStream pfos = null;

		try {
			zin = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {				
				File file = new File(zipFile.getParentFile(), ze.getName());
				if (!isInsideDir(zipFile.getParentFile(), file)) {
					if (log.isDebugEnabled())
						log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							new StringBuffer("Skipping entry outside of directory: ").append(ze.getName()).toString());
					continue;
				}
				
				// create necessary subdirectories
				int index = ze.getName().lastIndexOf("/");
				if (index != -1) {
					String path = ze.getName().substring(0, index);
					File dir = new File(zipFile.getParentFile(), path);
					if (!dir.mkdirs())
						if (log.isDebugEnabled())
							log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
								new StringBuffer("Error creating directory: ").append(dir.getPath()).toString());
				}
				
				if (ze.isDirectory()) {
					if (!file.exists() && !file.mkdirs()) {
						if (log.isDebugEnabled())
							log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
								new StringBuffer("Error creating directory: ").append(file.getPath()).toString());
						throw new IOException(new StringBuffer("Error creating directory: ").append(file.getPath()).toString());
					}
					continue;
				} else
					file.createNewFile();
					
				pfos = new FileOutputStream(file);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
				for (int read; (read = zin.read()) != -1; pfos.write(read))
					baos.write(read);
				baos.close();
								
				// Check to see if contents need to be filtered.
				// Only .htm and .html files are filtered.
				String name = ze.getName().toLowerCase(); 
				if (name.endsWith(".html") || name.endsWith(".htm")) {
					if (ppe.isACFActive()) {		
						byte[] ba = baos.toByteArray();

						ByteArrayInputStream bais = new ByteArrayInputStream(ba);
						ba = filterDocumentContents(pRequest, pConfig, bais);	
						//PERFORMANCE: Assuming filtered doc could be a different size.

						pfos.close();
						pfos = new FileOutputStream(file);					
						pfos.write(ba);					
					}
					// .htm or .html file - save this name.						
					htmlFile = file;
				}								
				
				pfos.close();
			}
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, e);
			}
		} finally {
			try {
				if (zin != null)
					zin.close();
				if (pfos != null)
					pfos.close();
			} catch (IOException e1) {
				//	Do nothing
			}
		}
		
		// HTML files within a zip file need to be randomized.
		// Rename the file by appending a random integer to the 
		// filename.  The naming convention is <filename>n.<extension>.  
		// Example: the file mydocument.html may be renamed 
		// to mydocument35478.html
		// Other files in the zip are not renamed and
		// can be addressed using relative paths
		if (htmlFile != null) {		
			String newPath = htmlFile.getCanonicalPath();
			newPath = newPath.replaceFirst(
				"\\.htm",
				new StringBuffer().append((int)(Math.random() * 100000)).
					append("\\.htm").toString());						
			File randomizedFile = new File(newPath);
			if (log.isDebugEnabled()) {
				log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
					new StringBuffer("renaming html file to = ").
					append(randomizedFile).
					toString());
			}
			boolean renamed = htmlFile.renameTo(randomizedFile);
			if (log.isDebugEnabled()) {
				log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					new StringBuffer("rename result = ").append(renamed).toString());
			}
			if (renamed)
				htmlFile = randomizedFile;
		}
		
		if (log.isEntryExitEnabled()) {
			log.trace("writeDocZip", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("htmlFile = ")
					.append(htmlFile)
					.toString());						
		}
		
		return htmlFile;
	}	
	
	/**
	 * getTempPath
	 * @param pRequest the portlet request
	 * @return the base temporary file path
	 */
	private static String getTempPath(PortletRequest pRequest)
	{
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPath(PortletRequest)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				"entry");
		}
		
		StringBuffer result = new StringBuffer();
		result.append("temp")
			.append(File.separatorChar)
			.append(pRequest.getSession().getId());
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPath(PortletRequest)", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("exit - result = ").append(result).toString());
		}
			
		return result.toString();
	}
	
	/**
	 * getTempPathPreview
	 * @param pRequest the portlet request
	 * @param contentItemName the name of the content item to be viewed or previewed
	 * @param contentItemId the id of the content item to be viewed or previewed
	 * @param version true if a version of the content item is previewed
	 * @return String the path to the preview directory
	 */
	private static String getTempPathPreview(PortletRequest pRequest, 
		String contentItemName, String contentItemId, boolean version)
	{
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPathPreview(PortletRequest, ContentItem)", 
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				new StringBuffer("entry - content item name = ")
				.append(contentItemName)
				.toString());			
		}
									
		StringBuffer result = new StringBuffer(getTempPath(pRequest));		
		
		result.append(File.separatorChar)
			.append(sanitizeObjectId(contentItemId))
			.append(File.separatorChar)
			.append("preview_");
		if (version) {
			result.append("ver_");
		}
		result.append(System.currentTimeMillis());
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPathPreview(PortletRequest, ContentItem)", 
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				new StringBuffer("exit - result = ").append(result).toString());			
		}					
		
		return result.toString();
	}

	/**
	 * getTempPath
	 * @param pRequest the portlet request
	 * @param contentItemName the name of the content item to be viewed
	 * @param contentItemId the id of the content item to be viewed
	 * @return String the path to the content item's temporary directory
	 */
	private static String getTempPath(PortletRequest pRequest, 
		String contentItemName, String contentItemId) {	
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPath(PortletRequest, ContentItem)", 
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				new StringBuffer("entry - content item name = ")
				.append(contentItemName)
				.toString());			
		}
									
		StringBuffer result = new StringBuffer(getTempPath(pRequest));		
		
		result.append(File.separatorChar)
			.append(sanitizeObjectId(contentItemId));		
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempPath(PortletRequest, ContentItem)", 
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				new StringBuffer("exit - result = ").append(result).toString());			
		}					
		
		return result.toString();
		
	}	
	
	/**
	 * getExtension
	 * @param filename the file name
	 * @return String the lower case extension of the file name
	 */
	public static String getExtension(String filename)
	{
		String ext = filename;
		ext = ext.substring(ext.lastIndexOf(".")+1);
		ext = ext.toLowerCase();		
		return ext;
	}
	

	/**
	 * @param pRequest
	 * @param pContext
	 * @param contentItemName
	 * @param contentItemId
	 * @return File
	 * @throws Exception
	 */
	public static File getTempFile(
		PortletRequest pRequest, 
		PortletContext pContext, 
		String contentItemName,
		String contentItemId) throws Exception {			
	
		return getTempFile(pRequest, pContext, 
			contentItemName, contentItemId, 
			getExtension(contentItemName),
			false /*randomize*/,
			false /*preview*/,
			false /*version*/);
	}			
	
	/**
	 * @param pRequest
	 * @param pContext
	 * @param contentItemName
	 * @param contentItemId
	 * @param randomize - used when creating temp html file in a temp directory 
	 * from the zipped contents of a converted doc file.
	 * @param preview
	 * @param version
	 * @return File
	 * @throws Exception
	 */
	protected File getTempFile(
		PortletRequest pRequest, 
		PortletContext pContext, 
		String contentItemName,
		String contentItemId,
		boolean randomize,
		boolean preview,
		boolean version) throws Exception
	{	
		
		return getTempFile(pRequest, pContext, 
			contentItemName, contentItemId, 
			getExtension(contentItemName), 
			randomize,
			preview,
			version);
	}		
	
	/**
	 * getTempFile
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @param contentItemName the name of the content item to be rendered
	 * @param contentItemId the id of the content item to be rendered
	 * @param extension the preferred extension of the resulting temp file
	 * @param randomize - used when creating temp html file in a temp directory 
	 * from the zipped contents of a converted doc file.  Note: Files that are 
	 * referenced within the html file, such as images, will not be randomized on 
	 * the server.
	 * @param preview
	 * @param version
	 * @return File the temporary file
	 * @throws Exception if the directory cannot be created
	 */
	private static File getTempFile(
		PortletRequest pRequest, 
		PortletContext pContext, 
		String contentItemName,
		String contentItemId,
		String extension,
		boolean randomize,
		boolean preview,
		boolean version) throws Exception
	{	
		if (log.isEntryExitEnabled()) {
			log.trace("getTempFile", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("content item name = ")
					.append(contentItemName)
					.append(", extension = ")
					.append(extension)
					.append(", randomize = ")
					.append(randomize)
					.append(", preview = ")
					.append(preview)
					.append(", version = ")
					.append(version)
					.toString());						
		}
		
		File result = null;		
		
		File tempDir = createTempDir(pRequest, pContext, contentItemName, contentItemId, preview, version);
	
		StringBuffer filePathBuffer = new StringBuffer(tempDir.getPath());
		filePathBuffer.append(File.separatorChar).append(sanitizeObjectId(contentItemId));
			
		// Used when creating temp html file in a temp directory from
		// the zipped contents of a converted doc file.
		if (randomize)
			filePathBuffer.append((int)(Math.random() * 100000));

		filePathBuffer.append(".").append(extension);
		
		result = new File(filePathBuffer.toString());
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempFile", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(result)
					.toString());						
		}
								
		return result;
	}	
	
	/**
	 * createTempDir
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @return File the temp directory to be used for temporary file storage
	 * @throws Exception if the directory cannot be created
	 */
	private File createTempDir(
		PortletRequest pRequest, 
		PortletContext pContext) throws Exception
	{
		if (log.isEntryExitEnabled()) {
			log.trace("createTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				"entry");						
		}
		
		File tempDir = getTempDir(pRequest, pContext);
				
		if (!tempDir.exists())		
			tempDir.mkdirs();				
		
		if (!tempDir.exists()) {
			throw new Exception("Couldn't create temp directory: " + tempDir);
		}	
		
		if (log.isEntryExitEnabled()) {
			ResourceHandler.setupMessageBox(pRequest, 
				"Error_creating_temporary_directory", 
				1, 
				null, 
				false,
				PDMPortletEnvironment.getEnvironment(pRequest.getPortletSession()));
				
			log.trace("createTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(tempDir)
					.toString());						
		}
							
		return tempDir;				
	}		

	/**
	 * createTempDir - overloaded version for preview handling, creates a sub-directory to the parent temp directory
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @param contentItemName the name of the content item to create a temporary file for
	 * @param contentItemId the id of the content item to create a temporary file for
	 * @param preview
	 * @param version
	 * @return File the temp directory to be used for temporary file storage
	 * @throws Exception if the directory cannot be created
	 */
	private static File createTempDir(
		PortletRequest pRequest, 
		PortletContext pContext,
		String contentItemName,
		String contentItemId,
		boolean preview,
		boolean version) throws Exception {
		
		if (log.isEntryExitEnabled()) {
			log.trace("createTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("content item name = ")
					.append(contentItemName)
					.append(", preview = ")
					.append(preview)
					.append(", version = ")
					.append(version)
					.toString());						
		}

		File tempDir = null;
		
		if (!preview && !version) {
			tempDir = getTempDir(pRequest, pContext, contentItemName, contentItemId);
		}
		else {
			// delete all of the previous preview versions
			
			File docDir = getTempDir(pRequest, pContext, contentItemName, contentItemId);
			
			if (log.isDebugEnabled()) {
				log.trace("createTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					new StringBuffer("createTempDir - docDir = ").append(docDir).toString());
			}
						
			String[] previewDirs = null;
			
			if (!version) {
				previewDirs = docDir.list(new PreviewDirFilter());
			}
			else {
				previewDirs = docDir.list(new PreviewVerDirFilter());
			}
			
			if (previewDirs != null) {
				for (int i=0; i < previewDirs.length; i++) {
					File previewDir = new File(
						new StringBuffer(docDir.getPath()).
							append(File.separator).
							append(previewDirs[i]).toString());
					PDMStrutsPortlet.deleteDir(previewDir);
				}
			}
			tempDir = getTempDirPreview(pRequest, pContext, contentItemName, contentItemId, version);
		}
			
		if (!tempDir.exists()) {
			tempDir.mkdirs();

			if (!tempDir.exists()) {
				throw new DMServiceException(DMFactory.createErrorMessage("Error_creating_temporary_directory", (Object[]) null, null));
			}	
		}

		if (log.isEntryExitEnabled()) {
			log.trace("createTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(tempDir)
					.toString());						
		}
								
		return tempDir;				
	}
	
	/**
	 * getTempDir
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @return File the temp directory to be used for temporary file storage
	 */
	protected File getTempDir(
		PortletRequest pRequest, 
		PortletContext pContext) {	
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				"entry");						
		}
		
		String rootPath = pContext.getRealPath(getTempPath(pRequest));
		
		if (log.isDebugEnabled()) {
			log.trace("getTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, 
				new StringBuffer("root path = ")
					.append(rootPath)
					.toString());			
		}
			

		File result = new File(rootPath);
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(result)
					.toString());						
		}
					
		return result;
	}
	
	/**
	 * getTempDir
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @param contentItemName the name of the content item used to create a temporary file
	 * @param contentItemId the id of the content item used to create a temporary file
	 * @return File the temp directory to be used for temporary file storage
	 */
	protected static File getTempDir(
		PortletRequest pRequest, 
		PortletContext pContext,
		String contentItemName,
		String contentItemId) {	
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("content item name = ")
					.append(contentItemName)
					.append(", contentItem.OBJECTID = ")
					.append(contentItemId)
					.toString());						
		}		
					
		String rootPath = pContext.getRealPath(
			getTempPath(pRequest, contentItemName, contentItemId));
			
		File result = new File(rootPath);
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDir", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(result)
					.toString());						
		}
					
		return result;
	}	
	
	/**
	 * getTempDirPreview
	 * @param pRequest the portlet request
	 * @param pContext the portlet context
	 * @param contentItemName the name of the content item to be rendered
	 * @param contentItemId the id of the content item to be rendered
	 * @param version true if a version of the content item is rendered
	 * @return File the temp directory to be used for temporary file storage
	 */
	protected static File getTempDirPreview(
		PortletRequest pRequest, 
		PortletContext pContext,
		String contentItemName,
		String contentItemId,
		boolean version) {	
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDirPreview", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("content item = ")
					.append(contentItemName)
					.append("version = ")
					.append(version)
					.append(", ContentItem.OBJECTID = ")
					.append(contentItemId)
					.toString());						
		}
					
		String rootPath = pContext.getRealPath(
			getTempPathPreview(pRequest, contentItemName, contentItemId, version));
			
		File result = new File(rootPath);
		
		if (log.isEntryExitEnabled()) {
			log.trace("getTempDirPreview", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("result = ")
					.append(result)
					.toString());						
		}
					
		return result;
	}		
	
	/** 
	 * Replace ':' in the object Id with '_'
	 * @param objectId
	 * @return modified objectId without ':'s
	 */
	private static String sanitizeObjectId(String objectId) {
		return objectId.replaceAll(":", "\\_");		
	}

	/**
	 * Checks whether a file lies below the given directory
	 * @param baseDir the directory
	 * @param file the file
	 * @return true if the canonical path of the file is below the directory
	 * @throws IOException when a canonical path cannot be determined
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Executes the Active Content Filter on the document contents
	 * @param pRequest the portlet request
	 * @param pConfig the portlet config
	 * @param contents the document input stream
	 * @return the filtered document contents or the original contents if no 
	 * 	filtering required
	 */
	private static byte[] filterDocumentContents(PortletRequest pRequest, PortletConfig pConfig,
		InputStream contents) {
		
		if (log.isEntryExitEnabled()) {
			log.trace("filterDocumentContents", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("entry - contents = ").append(contents).toString());
		}
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.
			getEnvironment(pSession);
		
		byte[] byteContents = null;
		try {
			String encoding = null;
			if (contents != null) {
				InputStreamReader isr = new InputStreamReader(contents);
				encoding = isr.getEncoding();

				byteContents = getBytes(contents);
			}
			// Filter the contents
			ActiveContentFilter acf = new ActiveContentFilter(byteContents, encoding);

			// Ask the Filter for the document bytes which are filtered
			byte[] filteredContents = acf.getFilteredContent();
			if (acf.getFixupRequired()) {				
				// Set the bytes contents of the document to be the filtered contents
				byteContents = filteredContents;	
				ResourceHandler.setupMessageBox(pRequest, 
					"Document_contents_modified_potentially_harmful_content_removed",
					3, null, false, ppe);
			}
		}
		catch (Exception exc) {
			if (log.isErrorEnabled()) {
				log.message("filterDocumentContents", com.ibm.icm.log.Log.MessageTypes.MESSAGE_TYPE_ERROR,
					exc);
			}
		}
		
		if (log.isEntryExitEnabled()) {
			log.trace("filterDocumentContents", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
				new StringBuffer("exit - byteContents = ").append(byteContents).toString());
		}
		
		return byteContents;
	}

	protected static byte[] getBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int length = inputStream.read(buffer);
		while (length != -1) {
			baos.write(buffer, 0, length);
			length = inputStream.read(buffer);
		}
		return baos.toByteArray();
	}

	/**
	 * getServer
	 * @return StringBuffer the server URL, including the portal context path
	 */
	private static StringBuffer getServer(PortletRequest pRequest)
	{
		if (log.isEntryExitEnabled()) {
			log.trace("getServer", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, 
				new StringBuffer("entry - pRequest = ").append(pRequest).toString());
		}
		
		StringBuffer serverURLBuffer = new StringBuffer();

		if (pRequest.isSecure())
			serverURLBuffer.append("https://");
		else
			serverURLBuffer.append("http://");

		// retrieve base root from the portal configuration
		String baseRoot = "wps";
		try {
			ConfigService cfgService = (ConfigService)ServiceManager.getService(
				ConfigService.class);
			baseRoot = cfgService.getParameters().getString("uri.context.path");
		} catch (Exception e) {
			e.printStackTrace();
			// default of "wps" will be used
		}
			serverURLBuffer.append(pRequest.getServerName())
			.append(":")
			.append(pRequest.getServerPort())
			.append("/")
			.append(baseRoot)
			.append("/");
		
			if (log.isDebugEnabled()) {
				log.trace("getServer", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, 
					new StringBuffer("server = ").append(serverURLBuffer.toString()).toString());
			}
				
			return serverURLBuffer;
	}
	
}
