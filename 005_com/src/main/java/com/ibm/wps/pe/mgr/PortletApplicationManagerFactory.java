package com.ibm.wps.pe.mgr;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This helper class is responsible for creating and providing the
 * svarious @link PortletApplicationManager instances.
 *
 * There are two differenc types of managers:
 * - Legacy manager, which is used for non JSR-168 compliant wars
 * - Standard manager, which is used for JSR-168 compliant wars.
 *
 * To get an valiad application manager obejct, use one of the static overloaded #getManager method.
 * The needed manager type is automaticlly choosen based on the static type (InputStream|File), the
 * state per instance variable or just simple chossen based on a specified manager type.
 */
public class PortletApplicationManagerFactory
{
   /** Licensing and copyright statement. */
	final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** Application logging */
	private final static Logger logger = LogManager.getLogManager().getLogger(PortletApplicationManagerFactory.class);

	/** Key for internal legacy manager instance */
	private final static Object LEGACY = new Object();

	/** Key for internal standard manager instance */
	private final static Object STANDARD = new Object();

	/** Map for internal manager instances */
	private final static HashMap typeInstanceMap = new HashMap();

	/** Private default constructor */
	private PortletApplicationManagerFactory() {
	}

	/**
	 * Return an valid manager object depending on the war file (legacy or not).
	 * 
	 * @param warFileStream Stream with war file, which should used to evaluate
	 *                      the application type.
	 * @return Valid manager object for the specified Stream
	 */
	public static PortletApplicationManager getManager(InputStream warFileStream) throws InstanceException {
		// The stream is read up to the portlet descriptor to pick the manager type, and it is
		// reset afterwards. The caller must therefore pass a stream that supports mark/reset and
		// has been marked, otherwise the reset fails and surfaces as an InstanceException.
		try {
			return getManager(isLegacyWarFile(warFileStream) ? LEGACY : STANDARD);
		} catch (WarIOException e) {
			throw new InstanceException(PortletAppMgmtMessages.PAM_WAR_STREAM_ERROR_0, new Object[] {}, e);
		}
	}

	/**
	 * Return an valid manager object depending on the war file (legacy or not).
	 *
	 * @param appResourceRoot File, which points to a ressource root folder,
	 *                        which should used to evaluate the appIlication type.
	 * @return  Valid manager object for the specified file.
	 */
	public static PortletApplicationManager getManager(File appResourceRoot) throws InstanceException {
		// Here the argument is an unpacked resource root directory, not a war archive.
		try {
			return getManager(isLegacyWarFile(appResourceRoot) ? LEGACY : STANDARD);
		} catch (WarIOException e) {
			throw new InstanceException(PortletAppMgmtMessages.PAM_WAR_FILE_ERROR_1, new Object[] {appResourceRoot},
			                            e);
		}
	}

	/**
	 * Return an valid manager object depending on the jsr type of the web module.
	 *  
	 * @param webModul WebModuleDescriptor to be checked.
	 * @return  Valid manager object for the specified web module descriptor.
	 */
	public static PortletApplicationManager getManager(WebModuleDescriptor webModul) throws InstanceException {
		// A null descriptor fails with a NullPointerException here.
		return getManager(webModul.isJSRType() ? STANDARD : LEGACY);
	}

	/**
	 * Returns an valid manager object depending on the state of the appilcation jsr version.
	 * 
	 * @param application ApplicationDescriptor to be checked.
	 * @return  Valid manager object for the specified application descriptor.
	 */
	public static PortletApplicationManager getManager(ApplicationDescriptor application) throws InstanceException {
		// Any non-null JSR version selects the standard manager.
		return getManager(application.getJsrVersion() != null ? STANDARD : LEGACY);
	}

	/**
	 * Return an valid manager object depending on the specified type.
	 *
	 * @param type Application manager type. Currently supported types:
	 * 			   LEGACY, STANDARD.
	 * @return  Valid manager object for the specified type.
	 */
	private synchronized static PortletApplicationManager getManager(Object type) throws InstanceException {
		// Synchronized so that at most one instance per type is ever created and cached. Once
		// cached, an instance is returned for good, and later changes to the configuration do not
		// affect it.
		PortletApplicationManager instance = (PortletApplicationManager) typeInstanceMap.get(type);
		if (instance == null) {
			// The keys are private marker objects compared by identity, so only LEGACY and
			// STANDARD can reach this point. Anything else is rejected below.
			if (type == LEGACY) {
				instance = new PortletApplicationManagerImpl(true);
			} else if (type == STANDARD) {
				// The standard manager is available only while "portal.enable.jsr168" is true, and
				// it defaults to false. When the flag is off, the exception is thrown before
				// anything is cached, so every later call checks the flag again.
				ConfigService configService = (ConfigService) ServiceManager.getService(ConfigService.class);
				if (configService.getBoolean("portal.enable.jsr168", false))
					instance = new PortletApplicationManagerImpl(false);
				else
					throw new InstanceException(PortletAppMgmtMessages.PAM_DEPLOYMENT_MANAGER_JSR168_NOT_AVAILABLE_0);
			} else
				throw new IllegalArgumentException();
			typeInstanceMap.put(type, instance);
		}
		return instance;
	}

	/**
	 * Parses the specified stream and returns true if the stream contains a valid legacy war file, false otherwise.
	 * 
	 * @param warFileStream
	 * 		Stream that should be parsed
	 */
	private static boolean isLegacyWarFile(InputStream warFileStream) throws WarIOException {
		if (logger.isLogging(111))
			logger.entry(111, "isLegacyWarFile", warFileStream);

		try {
		    ZipEntry entry;
			// The ZipInputStream is deliberately not closed, because closing it would close the
			// caller's stream and the reset below would then fail.
			ZipInputStream zin = new ZipInputStream(warFileStream);
			do {
				entry = null;		
				// Running out of entries means the war has no portlet descriptor. The name match
				// is exact and case-sensitive, and every entry before the descriptor is skipped
				// and consumed.
				if (( entry = zin.getNextEntry()) == null)
				{
					throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0);
				}
			} while(!entry.getName().equals("WEB-INF/portlet.xml"));
			
			return isLegacyPortletXML(zin);
		} catch (IOException e) {
			throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0, new Object[] {}, e);
		}finally {
			// The reset runs on every path. If it fails, its exception replaces both the result
			// and any exception thrown above.
			try {
		        	warFileStream.reset();
			} catch (IOException e) {
				throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0, new Object[] {}, e);
			}
		}
	}

	/**
	 * Reads the portlet.xml below the specified resource root and returns true if it is a legacy descriptor, false otherwise.
	 * 
	 * @param appResourceRoot
	 * 			A file from which the input is retrieved.
	 */
	private static boolean isLegacyWarFile(File appResourceRoot) throws WarIOException {
		if (logger.isLogging(111))
			logger.entry(111, "isLegacyWarFile", appResourceRoot);

		FileInputStream fin = null;
		try {
			// The descriptor is looked up at WEB-INF/portlet.xml below the given root. If the file
			// is missing, the FileNotFoundException becomes a WarIOException.
			File portletXMLFile = new File(appResourceRoot, "WEB-INF" + File.separator + "portlet.xml");
		    fin = new FileInputStream(portletXMLFile);
		    
			return isLegacyPortletXML(fin);
		} catch (IOException e) {
			throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1, new Object[] {appResourceRoot}, e);
		}finally {
		    // fin is still null when opening failed. The broad catch absorbs that case as well as
		    // close errors, so the WarIOException from above is the one that propagates.
		    try {
		        fin.close();
		    } catch (Exception e) {}
		}
	}

	/**
	 * Checks the first five lines of the portlet descriptor for the legacy DTD
	 * and the JSR-168 namespace; legacy means the DTD was found but not the namespace.
	 */
	private static boolean isLegacyPortletXML(InputStream portletXML) throws IOException {
        // The reader is left open, because closing it would close the underlying stream that the
        // stream-based variant still has to reset. It decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(portletXML));
        boolean foundStandardSignatur = false;
        boolean foundLegacySignatur = false;
        for (int i=0; i < 5; i++) {
            String line = reader.readLine();
            if (line == null) {
                break;
            } else {
                // The test is > 0, not >= 0, so a signature starting at the very first character
                // of a line is not counted.
                if (line.indexOf("DTD Portlet Application") > 0)
                    foundLegacySignatur = true;
                if (line.indexOf("http://java.sun.com/xml/ns/portlet") > 0)    
                    foundStandardSignatur = true;
            }
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "isLegacyWarFile", foundLegacySignatur && !foundStandardSignatur);
            
        return foundLegacySignatur && !foundStandardSignatur;
	}
};
