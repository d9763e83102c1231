package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * Utility to deal with the wps.xml
 */
public class WpsModelUtil {
	
	/**
	 * Pattern for XMLAccess WebSphere Portal5.0
	 */	
	private static final String XMLACCESS_WP50 = "5.0.2.2"; //$NON-NLS-1$

	/**
	 * Split transform style file name (PAA -> WPS).
	 */	
	private static final String PAA_TO_WP50_XSL = "paa-to-wp50.xsl"; //$NON-NLS-1$

	/**
	 * Split transform style file name (WPS -> PAA).
	 */	
	private static final String WP50_TO_PAA_XSL = "wp50-to-paa.xsl"; //$NON-NLS-1$

	
	/**
	 * Pattern for XMLAccess WebSphere Portal5.1
	 */	
	private static final String XMLACCESS_WP51 = "5.1.0.0"; //$NON-NLS-1$
	
	/**
	 * Split transform style file name (PAA -> WPS).
	 */	
	private static final String PAA_TO_WP51_XSL = "paa-to-wp51.xsl"; //$NON-NLS-1$

	/**
	 * Split transform style file name (WPS -> PAA).
	 */	
	private static final String WP51_TO_PAA_XSL = "wp51-to-paa.xsl"; //$NON-NLS-1$

	/**
	 * Default value of themes/skins only option
	 */	
	private static final String DEFAULT_THEMESSKINS_OPTION = "false"; //$NON-NLS-1$
	
	/**
	 * Value of themes/skins only option
	 */	
	private static final String THEMES_AND_SKINS_ONLY = "true"; //$NON-NLS-1$
	
	/**
	 * Default value of no layout unique name option
	 */	
	private static final String DEFAULT_NOLAYOUTUNIQUENAME_OPTION = "false"; //$NON-NLS-1$
	
	/**
	 * Value of no layout unique name option
	 */	
	private static final String NO_LAYOUT_UNIQUE_NAME = "true"; //$NON-NLS-1$
	
	/**
	 * WPS.XML file name
	 */	
	private static final String WPS_XML = "wps.xml"; //$NON-NLS-1$
	
	/**
	 * Anonymous access on
	 */
	private static final String IS_ANONYMOUS = "true";//$NON-NLS-1$
    /**
	 * Anonymous access off
	 */
	private static final String NOT_ANONYMOUS = "false";//$NON-NLS-1$
	
	/**
	 * This folder name is appended to the plug-in install location to find the stylesheets.
	 */
	private static final String XSL_DIRECTORY_PATH = "xsl"; //$NON-NLS-1$
	
	/**
	 * XSL Parameter to refer content files from xml files.
	 */
	private static final String XSL_PARAM_CONTENT_ROOT = "content-root"; //$NON-NLS-1$

	/**
	 * XSL Parameter to specify the PortalEdit XML file.
	 */
	private static final String XSL_PARAM_PORTALEDIT_XML = "portaledit-xml"; //$NON-NLS-1$


	/**
	 * XSL Parameter to specify the UTEPortlets.xml.
	 */
	private static final String XSL_PARAM_LOCALPORTLET_XML = "localportlet-xml"; //$NON-NLS-1$

	/**
	 * These three names carry the dummy portlet attributes into the stylesheet. They are set only
	 * when a matching extension element is found.
	 */
	private static final String XSL_PARAM_DUMMYPORTLET_WEB_APP_UID = "dummyportlet-web-app-uid"; //$NON-NLS-1$
	private static final String XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID = "dummyportlet-portlet-app-uid"; //$NON-NLS-1$
	private static final String XSL_PARAM_DUMMYPORTLET_PORTLET_NAME = "dummyportlet-portlet-name"; //$NON-NLS-1$
	
	 /** <b>N</b>eeds for set themes/skins only mode. */
	private static final String XSL_THEMESSKINSONLY = "themesandskinsonly"; //$NON-NLS-1$
	
    /** <b>N</b>eeds for no layout unique name mode. */
	private static final String XSL_NOLAYOUTUNIQUENAME = "nolayoutuniquename"; //$NON-NLS-1$
	
	/** <b>N</b>eeds for anonymous access mode */
	private static final String XSL_ISANONYMOUS = "isanonymous"; //$NON-NLS-1$
	
	/**
	 * The file name of UTEPortlets.xml.
	 */
	private static final String LOCALPORTLET_PATH = "uteportlets.xml"; //$NON-NLS-1$

	/**
	 * The tag name of portlets.
	 */
	private static final String LOCALPORTLET_TAG_LOCALPORTLET = "uteportlets"; //$NON-NLS-1$

	/**
	 * The tag name of portlets.
	 */
	private static final String LOCALPORTLET_TAG_PORTLET = "portlet"; //$NON-NLS-1$
	
	/**
	 * The attribute name of portlet name.
	 */
	private static final String LOCALPORTLET_ATTRIBUTE_PORTLETNAME = "portlet-name";//$NON-NLS-1$
	
	/**
	 * ID of "dummyPortlet" extension point.
	 */
	private static final String DUMMYPORTLET_EXTENSION_POINT_ID = "dummyPortlet"; //$NON-NLS-1$
	
	/**
	 * The attribute name of version.
	 */
	private static final String DUMMYPORTLET_ATTRIBUTE_VERSION = "version";//$NON-NLS-1$
	
	/**
	 * The attribute name of web-app-uid.
	 */
	private static final String DUMMYPORTLET_ATTRIBUTE_WEB_APP_UID = "web-app-uid"; //$NON-NLS-1$
	
	/**
	 * The attribute name of portlet-app-uid.
	 */
	private static final String DUMMYPORTLET_ATTRIBUTE_PORTLET_APP_UID = "portlet-app-uid"; //$NON-NLS-1$
	
	/**
	 * The attribute name of portlet-name.
	 */
	private static final String DUMMYPORTLET_ATTRIBUTE_PORTLET_NAME = "portlet-name"; //$NON-NLS-1$
	
	///////////////////////////////////////////////////////////////////////////
	// Transform ibm-portal-topology.xml -> wps.xml using default style-sheet.
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param project target IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static IPath getWpsXml(IProject project, String contentRoot){
		// The defaults are no PortalEdit file, no local portlet file, and both options false.
		return getWpsXml(project, contentRoot, null, null, false, false);
	}
	
	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param project target IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static IPath getWpsXml(IProject project, String contentRoot, IPath portalEditPath){
		// Same defaults as the two-argument form, plus a PortalEdit file.
		return getWpsXml(project, contentRoot, portalEditPath, null, false, false);
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param project IProject.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static IPath getWpsXml(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath){
		// Both options default to false.
		return getWpsXml(project, contentRoot, portalEditPath, localPortletPath, false, false);
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param project IProject.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @param themesAndSkinsOnly transformation option
	 *          - true  : transformes themes and skins only.
	 *          - false : transformes contents other than that.
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static IPath getWpsXml(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath, boolean themesAndSkinsOnly){
		// noLayoutUniqueName defaults to false.
		return getWpsXml(project, contentRoot, portalEditPath, localPortletPath, themesAndSkinsOnly, false);
	}
	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param project IProject.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @param themesAndSkinsOnly transformation option <p>
	 *          - true  : transformes themes and skins only.</p>
	 * 			- false : transformes contents other than that.<p>
	 * @param noLayoutUniqueName transformation option <p>
	 *          - true  : without a layout unique name.</p>
	 * 			- false : with a layout unique name.<p>
	 * 
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static IPath getWpsXml(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath, boolean themesAndSkinsOnly, boolean noLayoutUniqueName){
		// A null or nonexistent project yields null, with no transform attempted.
		if(project == null)
			return null;
		if(!project.exists())
			return null;
		// The topology file is always taken from this fixed project-relative location.
		IPath paaPath = project.getFile("PortalConfiguration/ibm-portal-topology.xml").getLocation(); //$NON-NLS-1$

		IPath wpsPath = null;
		try {
			// Every call writes the same deploy/wps.xml under the plug-in state location, so a
			// later call replaces an earlier result.
			wpsPath = getDeployWorkLocation().append(WPS_XML);
			// A CoreException from reading the nature is caught below, and the method returns
			// null.
			PortalProjectNature portalPN = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			String version = portalPN.getPortalSettings().getPortalVersion();
			// The boolean options are always turned into the strings "true" or "false", so both
			// flags are always sent on this path. The result path is returned only if the
			// transform reports success.
			return TransformUtil.transform(paaPath, wpsPath, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, localPortletPath,themesAndSkinsOnly?THEMES_AND_SKINS_ONLY:DEFAULT_THEMESSKINS_OPTION,noLayoutUniqueName?NO_LAYOUT_UNIQUE_NAME:DEFAULT_NOLAYOUTUNIQUENAME_OPTION)) ? wpsPath : null;
		} catch (CoreException ex) {
		}
		// Reached only after a CoreException was caught. Transform failures already return null
		// above.
		return null;
	}
	///////////////////////////////////////////////////////////////////////////
	// Transform ibm-portal-topology.xml -> wps.xml using given style-sheet.
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets wps.xml from the paaPath.
	 * <p>
	 * This method converts a ibm-portal-topology.xml pointed by paaPath
	 * to a wps.xml. The conversion supports the portal5.0 and portal5.1.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param paaPath an IPath pointing to the ibm-portal-topology.xml
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String,IPath)
	 */
	public static IPath getWpsXml(IPath paaPath, String version, String contentRoot){
		// No PortalEdit file is passed.
		return getWpsXml(paaPath, version, contentRoot, null);
	}
	
	/**
	 * Gets wps.xml from the paaPath.
	 * <p>
	 * This method converts a ibm-portal-topology.xml pointed by paaPath
	 * to a wps.xml. The conversion supports the portal5.0 and portal5.1.
	 * </p>
	 * <p>
	 * A resulting wps.xml is put into a location returned by
	 * <code>getDeployWorkLocation()</code>.
	 * </p>
	 * @param paaPath an IPath pointing to the ibm-portal-topology.xml
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @return an IPath pointing to the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String,IPath)
	 */
	public static IPath getWpsXml(IPath paaPath, String version, String contentRoot, IPath portalEditPath){
		IPath wpsPath = getDeployWorkLocation().append(WPS_XML);
		// The three option arguments are null here, so no themes/skins flag, no layout flag and no
		// dummy portlet parameters reach the stylesheet.
		return TransformUtil.transform(paaPath, wpsPath, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, null, null, null)) ? wpsPath : null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Transform ibm-portal-topology.xml -> wps.xml (as a Stream version)
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * @param project target IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @return a ByteArrayOutputStream containing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IProject project, String contentRoot){
		// The defaults are no PortalEdit file, no local portlet file, and both options false.
		return getWpsXmlAsStream(project, contentRoot, null, null, false, false);
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * @param project IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @return a ByteArrayOutputStream containing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IProject project, String contentRoot, IPath portalEditPath){
		// Both options default to false and no local portlet file is used.
		return getWpsXmlAsStream(project, contentRoot, portalEditPath, null, false, false);
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * @param project IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @return a ByteArrayOutputStream containing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath, boolean themesAndSkinsOnly){
		// noLayoutUniqueName defaults to false.
		return getWpsXmlAsStream(project, contentRoot, portalEditPath, localPortletPath, themesAndSkinsOnly, false);
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * @param project IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @param themesAndSkinsOnly transformation option <p>
	 *          - true  : transformes themes and skins only.</p>
	 * 			- false : transformes contents other than that.<p>
	 * @param noLayoutUniqueName transformation option <p>
	 *          - true  : without a layout unique name.</p>
	 *          - false : with a layout unique name.<p>
	 * @return a ByteArrayOutputStream containing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath, boolean themesAndSkinsOnly, boolean noLayoutUniqueName){
		// Same guard as getWpsXml: there is nothing to read without an existing project.
		if(project == null)
			return null;
		if(!project.exists())
			return null;
		// Same fixed topology location as the path-based getWpsXml.
		IPath paaPath = project.getFile("PortalConfiguration/ibm-portal-topology.xml").getLocation(); //$NON-NLS-1$

		FileInputStream paaInputStream = null;
		try {
			// A missing topology file throws FileNotFoundException, which is caught below, and the
			// method returns null.
			paaInputStream = new FileInputStream(paaPath.toFile());
			
			// The wps.xml is built in memory, and the buffer is handed back only when the
			// transform reports success.
			ByteArrayOutputStream wpsOutputStream = new ByteArrayOutputStream();
			
			PortalProjectNature portalPN = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			String version = portalPN.getPortalSettings().getPortalVersion();
			// On failure the caller gets null, never a partly filled buffer.
			return TransformUtil.transformAsStream(paaInputStream, wpsOutputStream, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, localPortletPath, themesAndSkinsOnly?THEMES_AND_SKINS_ONLY:DEFAULT_THEMESSKINS_OPTION,noLayoutUniqueName?NO_LAYOUT_UNIQUE_NAME:DEFAULT_NOLAYOUTUNIQUENAME_OPTION)) ? wpsOutputStream : null;
		} catch (CoreException ex) {
		} catch (FileNotFoundException e) {
		} finally {
			closeQuietly(paaInputStream);
		}
		// Reached after a CoreException or a missing topology file.
		return null;
	}

	/**
	 * Gets wps.xml related to the project.
	 * <p>
	 * This method converts the PortalConfiguration/ibm-portal-topology.xml
	 * in the project to a wps.xml format.
	 * </p>
	 * @param project IProject
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param localPortletPath IPath pointing to the 'PortalEdit' file of UTE
	 * @param themesAndSkinsOnly transformation option <p>
	 *          - true  : transformes themes and skins only.</p>
	 * 			- false : transformes contents other than that.<p>
	 * @param noLayoutUniqueName transformation option <p>
	 *          - true  : without a layout unique name.</p>
	 *          - false : with a layout unique name.<p>
	 * @param isAnonymous transformation option <p>
	 *          - true  : the anonymous access is enabled.</p>
	 *          - false : the anonymous access is disabled.<p>
	 * @return a ByteArrayOutputStream containing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String, IPath)
	 */
	public static ByteArrayOutputStream getWpsXmlAsStream(IProject project, String contentRoot, IPath portalEditPath, IPath localPortletPath, boolean themesAndSkinsOnly, boolean noLayoutUniqueName, boolean isAnonymous){
		// Same null and existence guard as the other project-based overloads.
		if(project == null)
			return null;
		if(!project.exists())
			return null;
		IPath paaPath = project.getFile("PortalConfiguration/ibm-portal-topology.xml").getLocation(); //$NON-NLS-1$
		
		FileInputStream paaInputStream = null;
		try {
			// As in the six-argument variant, a missing topology file ends in a null return
			// through the FileNotFoundException handler.
			paaInputStream = new FileInputStream(paaPath.toFile());
			
			ByteArrayOutputStream wpsOutputStream = new ByteArrayOutputStream();
			
			PortalProjectNature portalPN = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			String version = portalPN.getPortalSettings().getPortalVersion();
			// isAnonymous is mapped to "true" or "false" and routed to the seven-argument
			// parameter builder, the only caller that sets isanonymous.
			return TransformUtil.transformAsStream(paaInputStream, wpsOutputStream, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, localPortletPath, themesAndSkinsOnly?THEMES_AND_SKINS_ONLY:DEFAULT_THEMESSKINS_OPTION,noLayoutUniqueName?NO_LAYOUT_UNIQUE_NAME:DEFAULT_NOLAYOUTUNIQUENAME_OPTION,isAnonymous?IS_ANONYMOUS:NOT_ANONYMOUS)) ? wpsOutputStream : null;
		} catch (CoreException ex) {
		} catch (FileNotFoundException e) {
		} finally {
			closeQuietly(paaInputStream);
		}
		// Reached after a CoreException or a missing topology file.
		return null;
	}

	/**
	 * Gets wps.xml from the paaInputStream.
	 * <p>
	 * This method converts a ibm-portal-topology.xml represented by
	 * paaInputStream to a wps.xml. The conversion supports the portal5.0 and portal5.1.
	 * </p>
	 * @param paaInputStream an InputStream of the ibm-portal-topology.xml
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @return an OutputStream representing the resulting wps.xml
	 *     <code>null</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWps(IPath, IPath, String, String,IPath)
	 */
	public static OutputStream getWpsXmlAsStream(InputStream paaInputStream, String version, String contentRoot, IPath portalEditPath){
		ByteArrayOutputStream wpsOutputStream = new ByteArrayOutputStream();
	
		// As in the path-based overload, no options or local portlet parameters are passed. The
		// buffer is returned only on success.
		return TransformUtil.transformAsStream(paaInputStream, wpsOutputStream, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, null, null, null)) ? wpsOutputStream : null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Transform to wps.xml with style-sheet,
	// and then wps.xml will be created at outWpsPath.
	///////////////////////////////////////////////////////////////////////////	

	/**
	 * Converts the content of a ibm-portal-topology.xml into a wps.xml.
	 * <p>
	 * This method converts a ibm-portal-topology.xml pointed by paaPath
	 * to a wps.xml. The conversion supports the portal5.0 and portal5.1.
	 * </p>
	 * <p>
	 * A resulting XML file is put into a location pointed by outWpsPath.
	 * </p>
	 * @param paaPath an IPath pointing to the ibm-portal-topology.xml
	 * @param wpsPath an IPath pointing to the destination wps.xml
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param version a portal runtime version, targetted by a portal server
	 * @return <code>true</code> if transforms successfully.
	 *     <code>false</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWpsAsStream(InputStream, OutputStream, String, String, IPath)
	 */
	public static boolean transformPaaToWps(IPath paaPath, IPath wpsPath, String version, String contentRoot, IPath portalEditPath){
		// Only contentRoot and the PortalEdit file are passed as parameters; the option flags and
		// dummy portlet entries are never set here.
		return TransformUtil.transform(paaPath, wpsPath, getStylePaaToWps(version),
				                        getParamsPaaToWps(version, contentRoot, portalEditPath, null, null, null));
	}

	/**
	 * Converts the content of a ibm-portal-topology.xml into a wps.xml.
	 * <p>
	 * This method converts a ibm-portal-topology.xml represented by
	 * paaInputStream to a wps.xml. The conversion supports the portal5.0 and portal5.1.
	 * </p>
	 * <p>
	 * A resulting XML file is put into outputStream.
	 * </p>
	 * @param inputStream an InputStream of the ibm-portal-topology.xml
	 * @param outputStream an OutputStream for the destination wps.xml
	 * @param contentRoot relative path from the wps.xml to refer content image files.
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @param version a portal runtime version, targetted by a portal server
	 * @return <code>true</code> if transforms successfully.
	 *     <code>false</code> in case of a failure.
	 * @see #getDeployWorkLocation()
	 * @see #transformPaaToWpsAsStream(InputStream, OutputStream, String, String, IPath)
	 */
	public static boolean transformPaaToWpsAsStream(InputStream inputStream, OutputStream outputStream, String version, String contentRoot, IPath portalEditPath){
		// Stream form of transformPaaToWps, with the same reduced parameter set.
		return TransformUtil.transformAsStream(inputStream, outputStream, getStylePaaToWps(version), getParamsPaaToWps(version, contentRoot, portalEditPath, null, null, null));
	}

	/**
	 * Gets the XSL style file location that converts ibm-portal-topology.xml to wps.xml.
	 * @return the path to the style-sheet.
	 */
	private static String getStylePaaToWps(String version){
		// Stylesheets are looked up under the xsl folder of the plug-in install location, not in
		// the workspace.
		IPath installLocation = new Path(WPSDebugPlugin.getInstallLocation().toString());
		IPath xslLocation = installLocation.append(XSL_DIRECTORY_PATH);
		IPath stylePath;
		// The 5.0 check comes first, so a version that is compatible with both constants gets the
		// 5.0 sheet. A version compatible with neither also falls back to the 5.0 sheet, so an
		// unknown version still produces a path rather than failing.
		if(VersionUtil.isCompatible(version, XMLACCESS_WP50))
			stylePath = xslLocation.append(PAA_TO_WP50_XSL);
		 else if(VersionUtil.isCompatible(version, XMLACCESS_WP51))
			stylePath = xslLocation.append(PAA_TO_WP51_XSL);
		 else
			stylePath = xslLocation.append(PAA_TO_WP50_XSL);
		 // The sheet is returned as a path string, whether or not the file exists.
		 return stylePath.toString();
	}
	
	/**
	 * Gets parameters at the conversion.
	 * 
	 * @param version a target version of Portal Server
	 * @param contentRoot a path to content
	 * @param portalEditPath IPath pointing to a 'PortalEdit' file
	 * @return a Properties containing parameters
	 */
	private static Properties getParamsPaaToWps(String version, String contentRoot, IPath portalEditPath, IPath localPortletPath, String themesAndSkinsOnly,String noLayoutUniqueName){
		// A fresh Properties is built per call, so parameters never carry over between transforms.
		Properties properties = new Properties();
		// A null argument leaves its parameter out of the Properties entirely, rather than setting
		// it to an empty value.
		if(contentRoot != null)
			properties.setProperty(XSL_PARAM_CONTENT_ROOT, contentRoot);
		if(portalEditPath != null)
			properties.setProperty(XSL_PARAM_PORTALEDIT_XML, URI.createFileURI(portalEditPath.toString()).toString());
		if(themesAndSkinsOnly != null)
			properties.setProperty(XSL_THEMESSKINSONLY, themesAndSkinsOnly);
		if(noLayoutUniqueName != null)
			properties.setProperty(XSL_NOLAYOUTUNIQUENAME, noLayoutUniqueName);
		
		// Dummy portlet parameters are added only when both a local portlet file and a version are
		// given. Every caller that passes a null localPortletPath never gets them.
		if(localPortletPath != null && version != null){
			// Like the PortalEdit file, the local portlet file is passed as a file URI.
			properties.setProperty(XSL_PARAM_LOCALPORTLET_XML, URI.createFileURI(localPortletPath.toString()).toString());
			
			// read dummy portlet extension point
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// The extension point is looked up by this plug-in's id plus the "dummyPortlet" id.
			IExtensionPoint extensionPoint = registry.getExtensionPoint(WPSDebugPlugin.PLUGIN_ID, DUMMYPORTLET_EXTENSION_POINT_ID);
			// With no such extension point registered, only the plain parameters set above are
			// returned.
			if(extensionPoint != null){
				// select dummy portlet that match portal version.
				String dummyPortletWebAppUID=null, dummyPortletPortletAppUID=null, dummyPortletPortletName=null;
				IExtension[] extensions = extensionPoint.getExtensions();
				// Both loops scan all extensions and their elements until the first version match.
				for(int i = 0; i < extensions.length; i++){
					IConfigurationElement[] elems = extensions[i].getConfigurationElements();
					for(int elem_i = 0; elem_i < elems.length; elem_i ++){
						String portletVersion = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_VERSION);
						// OK, we found a dummy portlet.
						if(portletVersion != null && version.startsWith(portletVersion)){
							dummyPortletWebAppUID = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_WEB_APP_UID);
							// Each attribute is optional. A missing one simply leaves its
							// parameter unset.
							if(dummyPortletWebAppUID != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_WEB_APP_UID, dummyPortletWebAppUID);
							
							dummyPortletPortletAppUID = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_APP_UID);
							if(dummyPortletPortletAppUID != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID, dummyPortletPortletAppUID);
							
							dummyPortletPortletName = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_NAME);
							if(dummyPortletPortletName != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_NAME, dummyPortletPortletName);
							
							// Only the first matching element across all extensions is used, in
							// the order the registry returns them. Attributes missing on that
							// element stay unset and are not filled in from later matches.
							return properties;
						}
					}
				}
			}
		}
		return properties;
	}
	/**
	 * This is the same as the six-argument variant, plus the isanonymous parameter. Changes to the
	 * shared parameters must be made in both methods.
	 */
	private static Properties getParamsPaaToWps(String version, String contentRoot, IPath portalEditPath, IPath localPortletPath, String themesAndSkinsOnly,String noLayoutUniqueName, String isAnonymous){
		// Fresh Properties per call, as in the six-argument variant.
		Properties properties = new Properties();
		if(contentRoot != null)
			properties.setProperty(XSL_PARAM_CONTENT_ROOT, contentRoot);
		if(portalEditPath != null)
			properties.setProperty(XSL_PARAM_PORTALEDIT_XML, URI.createFileURI(portalEditPath.toString()).toString());
		if(themesAndSkinsOnly != null)
			properties.setProperty(XSL_THEMESSKINSONLY, themesAndSkinsOnly);
		if(noLayoutUniqueName != null)
			properties.setProperty(XSL_NOLAYOUTUNIQUENAME, noLayoutUniqueName);
		// A null value omits the anonymous flag. Only the seven-argument getWpsXmlAsStream passes
		// a non-null value here.
		if(isAnonymous != null)
			properties.setProperty(XSL_ISANONYMOUS,isAnonymous);
		// Same gate as the six-argument variant: the local portlet file and dummy portlet lookup
		// need both a path and a version.
		if(localPortletPath != null && version != null){
			properties.setProperty(XSL_PARAM_LOCALPORTLET_XML, URI.createFileURI(localPortletPath.toString()).toString());
			
			// read dummy portlet extension point
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = registry.getExtensionPoint(WPSDebugPlugin.PLUGIN_ID, DUMMYPORTLET_EXTENSION_POINT_ID);
			if(extensionPoint != null){
				// select dummy portlet that match portal version.
				String dummyPortletWebAppUID=null, dummyPortletPortletAppUID=null, dummyPortletPortletName=null;
				IExtension[] extensions = extensionPoint.getExtensions();
				for(int i = 0; i < extensions.length; i++){
					IConfigurationElement[] elems = extensions[i].getConfigurationElements();
					for(int elem_i = 0; elem_i < elems.length; elem_i ++){
						String portletVersion = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_VERSION);
						// OK, we found a dummy portlet.
						if(portletVersion != null && version.startsWith(portletVersion)){
							dummyPortletWebAppUID = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_WEB_APP_UID);
							// Missing attributes are skipped one by one, as in the six-argument
							// variant.
							if(dummyPortletWebAppUID != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_WEB_APP_UID, dummyPortletWebAppUID);
							
							dummyPortletPortletAppUID = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_APP_UID);
							if(dummyPortletPortletAppUID != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_APP_UID, dummyPortletPortletAppUID);
							
							dummyPortletPortletName = elems[elem_i].getAttribute(DUMMYPORTLET_ATTRIBUTE_PORTLET_NAME);
							if(dummyPortletPortletName != null)
								properties.setProperty(XSL_PARAM_DUMMYPORTLET_PORTLET_NAME, dummyPortletPortletName);
							
							// Returning here stops at the first match, so later matching elements
							// never add or override parameters.
							return properties;
						}
					}
				}
			}
		}
		return properties;
	}

	/////////////////////////////////////////////////////////////
	// Transform wps.xml -> ibm-portal-topology.xml
	/////////////////////////////////////////////////////////////

	/**
	 * Gets ibm-portal-topology.xml converted from a wps.xml.
	 * <p>
	 * This method converts the wps.xml pointed by wpsInPath to
	 * the ibm-portal-topology.xml, using the portal version of the project.
	 * </p>
	 * @param project IProject which the ibm-portal-topology.xml included.
	 * @param wpsInPath A path to an existing wps.xml.
	 * @param contentRoot relative path from a resulting XML to refer content
	 * images, html files and css files.
	 * @return An IPath pointing to new ibm-portal-topology.xml.
	 *  It will return <code>null</code> in case of a failure.
	 * @see #getWpsXml(IProject, String)
	 * @see #getPaaXml(IPath, String, String)
	 */
	public static IPath getPaaXml(IProject project, IPath wpsInPath, String contentRoot){
		if(project == null)
			return null;
		if(!project.exists())
			return null;

		try {		
			// A CoreException while reading the project's nature ends in a null return.
			PortalProjectNature portalPN = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			String version = portalPN.getPortalSettings().getPortalVersion();
			// The project only supplies the portal version; the conversion itself is the
			// path-based overload.
			return getPaaXml(wpsInPath, version, contentRoot);
		} catch (CoreException ex) {
		}
		
		return null;
	}

	/**
	 * Gets ibm-portal-topology.xml converted from the wps.xml.
	 * <p>
	 * This method converts the WPS specified by a wpsInPath to
	 * the ibm-portal-topology.xml.
	 * </p>
	 * @param wpsInPath An path to an existing wps.xml.
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path from a resulting XML to refer content
	 * images, html files and css files.
	 * @return An IPath pointing to new ibm-portal-topology.xml.
	 *  It will return <code>null</code> in case of a failure.
	 * @see #getWpsXml(IProject, String)
	 * @see #getPaaXml(IProject, IPath, String)
	 */
	public static IPath getPaaXml(IPath wpsInPath, String version, String contentRoot){
		// The result always goes to deploy/ibm-portal-topology.xml under the plug-in state
		// location, so each call replaces the previous one.
		IPath workLocation = new Path(WPSDebugPlugin.getInstance().getStateLocation().toOSString());
		IPath paaPath = workLocation.append("deploy").append("ibm-portal-topology.xml"); //$NON-NLS-1$ //$NON-NLS-2$

		// No stylesheet parameters are passed in this direction. The output path is returned only
		// on success.
		return TransformUtil.transform(wpsInPath, paaPath, getStyleWpsToPaa(version), null) ? paaPath : null;
	}

	/**
	 * Gets ibm-portal-topology.xml converted from a wps.xml.
	 * <p>
	 * This method converts the wps.xml pointed by inputStream to
	 * the ibm-portal-topology.xml, using the portal version of the project.
	 * </p>
	 * @param project IProject which the ibm-portal-topology.xml included.
	 * @param inputStream IPath pointing to the wps.xml
	 * @param contentRoot relative path from a resulting XML to refer content
	 * images, html files and css files.
	 * @return An OutputStream with a stream of ibm-portal-topology.xml
	 *  It will return <code>null</code> in case of a failure.
	 * @see #getPaaXml(IPath, String, String)
	 */
	public static OutputStream getPaaXmlAsStream(IProject project, IPath inputStream, String contentRoot){
		if(project == null)
			return null;
		if(!project.exists())
			return null;

		try {		
			PortalProjectNature portalPN = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			String version = portalPN.getPortalSettings().getPortalVersion();
			// The file named by inputStream is opened here. If it does not exist,
			// FileNotFoundException is caught and null is returned.
			FileInputStream wpsInputStream = new FileInputStream(inputStream.toFile());
			try {
				return getPaaXmlAsStream(wpsInputStream, version, contentRoot);
			} finally {
				closeQuietly(wpsInputStream);
			}
		} catch (CoreException ex) {
		} catch (FileNotFoundException e) {
		}
		
		return null;
	}

	/**
	 * Gets ibm-portal-topology.xml converted from a wps.xml.
	 * <p>
	 * This method converts the wps.xml read from inputStream to
	 * the ibm-portal-topology.xml in the deploy work location.
	 * </p>
	 * @param inputStream InputStream for wps.xml
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path from a resulting XML to refer content
	 * images, html files and css files.
	 * @return An OutputStream with a stream of ibm-portal-topology.xml.
	 *  It will return <code>null</code> in case of a failure.
	 * @see #getWpsXml(IProject, String)
	 * @see #getPaaXml(IProject, IPath, String)
	 */
	public static OutputStream getPaaXmlAsStream(InputStream inputStream, String version, String contentRoot){
		// This resolves to the same deploy folder as getDeployWorkLocation, with a fixed file
		// name, so each call overwrites the previous topology file.
		IPath workLocation = new Path(WPSDebugPlugin.getInstance().getStateLocation().toOSString());
		IPath paaPath = workLocation.append("deploy").append("ibm-portal-topology.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			// FileOutputStream creates or truncates the target file. If the deploy folder does not
			// exist, it throws FileNotFoundException and the method returns null.
			FileOutputStream outputStream = new FileOutputStream(paaPath.toFile());

			// The returned object is the file stream itself, not the converted content. The
			// content is in deploy/ibm-portal-topology.xml.
			if(TransformUtil.transformAsStream(inputStream, outputStream, getStyleWpsToPaa(version), null))
				return outputStream;
			closeQuietly(outputStream);
			return null;
		} catch (FileNotFoundException e) {
		}
		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Get the ibm-portal-topology as wps.xml from wps.xml
	///////////////////////////////////////////////////////////////////////////	

	/**
	 * Converts the wps.xml pointed by wpsInPath to
	 * the ibm-portal-topology.xml pointed by paaOutPath.
	 * @param paaOutPath A path to store the converted ibm-portal-topology.xml.
	 * @param wpsInPath A path to the source wps.xml.
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path to content images
	 * @return <code>true</code> if transforms successfully.
	 */
	public static boolean transformWpsToPaa(IPath paaOutPath, IPath wpsInPath, String version, String contentRoot){
		// No stylesheet parameters are passed; only the version chooses the sheet.
		return TransformUtil.transform(wpsInPath, paaOutPath, getStyleWpsToPaa(version), null);
	}

	/**
	 * Converts the wps.xml read from inputStream to
	 * the ibm-portal-topology.xml written to outputStream.
	 * @param inputStream A stream of the source wps.xml.
	 * @param outputStream A stream to store the converted ibm-portal-topology.xml.
	 * @param version a portal runtime version, targetted by a portal server
	 * @param contentRoot relative path to content images
	 * @return <code>true</code> if transforms successfully.
	 */
	public static boolean transformWpsToPaaAsStream(InputStream inputStream, OutputStream outputStream, String version, String contentRoot){
		// Stream form of transformWpsToPaa, also without parameters.
		return TransformUtil.transformAsStream(inputStream, outputStream, getStyleWpsToPaa(version), null);
	}
	
	/**
	 * Picks the wps.xml to topology stylesheet for the given portal version.
	 */
	private static String getStyleWpsToPaa(String version){
		// Reverse sheets live in the same xsl folder as the forward ones.
		IPath installLocation = new Path(WPSDebugPlugin.getInstallLocation().toString());
		IPath xslLocation = installLocation.append(XSL_DIRECTORY_PATH);
		IPath stylePath;
		// Same order and fallback as getStylePaaToWps. Versions compatible with neither constant
		// use the 5.0 reverse sheet.
		if(VersionUtil.isCompatible(version, XMLACCESS_WP50))
			stylePath = xslLocation.append(WP50_TO_PAA_XSL);
		 else if(VersionUtil.isCompatible(version, XMLACCESS_WP51))
			stylePath = xslLocation.append(WP51_TO_PAA_XSL);
		 else
			stylePath = xslLocation.append(WP50_TO_PAA_XSL);
		 return stylePath.toString();
	}
	/**
	 * Gets the deploy work location.
	 * <p>
	 * Location: (plug-in state location)
	 *    <Root>
	 *     |
	 *     + deploy
	 *        |
	 *        + "wps.xml"
	 * </p>
	 * @return an IPath pointing to the deploy work location
	 */
	public static IPath getDeployWorkLocation(){
		// The deploy folder sits under the plug-in state location. Both wps.xml and the converted
		// topology file are written there.
		return WPSDebugPlugin.getInstance().getStateLocation().append("deploy"); //$NON-NLS-1$
	}

	/**
	 * Closes the given stream, ignoring a failure to close.
	 */
	private static void closeQuietly(Closeable stream){
		if(stream == null)
			return;
		try {
			stream.close();
		} catch (IOException e) {
		}
	}

}
