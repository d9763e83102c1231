package com.ibm.wps.pdm;

import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpSession;

/**
 * <p>This class encapsulates the environment data used by the
 * Portlet.</p>
 *
 */
public class PDMPortletEnvironment	extends	PortletEnvironment implements Serializable
{
	/**
	 * Used only for the debug trace in portalEditorSupported.
	 */
	private final static Log log =
		LogFactory.getLog(PDMPortletEnvironment.class);

	/** The library currently active in this session. */
	private ContentLibrary currLibrary = null;

	/***
	 * User-oriented folder in the repository, relative to the
	 * repository, used as the root folder in the folder tree
	 * displayed by the portlet. The default is the Library root (i.e. "/").
	 * Ex: "myLib/myFolder/myPortletRootFolder"
	 */
	private String defaultFolderPath = "/";

	/**
	 * Name used in the UI for the portlet root folder if
	 * defaultFolderPath is a subfolder of the root ("/").
	 * Otherwise (i.e. defaultFolderPath = "/"), this field is null,
	 * and the path on the portal is used instead.
	 */
	private String defaultFolderName = null;

	/** When true, allows only one user at a time to check out an item
	    while editing.*/
	private boolean lockingActive = true;

	/** When true, allows users to version items in the portlet,
	    and displays the version column in the folder and item views. */
	private boolean versioningActive = false;

	/** *  When true, enables the workflow action in the Actions menu,
	    and displays columns associated with workflow (state, reviewer group). */
	private boolean workflowActive = false;

	/** Indicates if ACF is installed */
	private boolean acfServiceActive = false;

	/** When true, enables the convert action in the Actions menu */
	private boolean conversionActive = true;

	/** When true, allows users to select EDIT from the Actions menu for specified file types */
	private boolean editorsActive = true;

	/** When true, displays the library name as the root folder */
	private boolean useLibraryName = true;

	/** When true, displays the folder tree panel in the browse panel */
	private boolean showFolderTree = true;

	/** Whether Desktop is included in the portlet. */
	private boolean desktopIncluded = false;

	/** Whether to show the Tools button on the portlet */
	private boolean showToolsBtn = false;

	/** Whether we should register this library with search center */
	private boolean registerWithSC = true;

	/** List of group IDs that control review of content item */
	private List reviewerGroups = null;

	/** Number of days to set the expiration date on subscriptions */
	private int subNumDays = 1;

	/** environment configuration properties */
	private Properties environmentProperties = null;

	/**
	 * cEnv is dereferenced here, so a ContentAPIEnvironment must be set before this is called. The
	 * library shown comes from getCurrLibrary in PortletEnvironment.
	 */
	public String toString()
	{
		StringBuffer sb =
			new StringBuffer();
		sb.append("PDMPortletEnvironment = ");
		sb.append("(currLibrary: ").append(getCurrLibrary()).append(")");
		sb.append(" (defaultFolderPath: ").append(defaultFolderPath).append(")");
		sb.append(" (defaultFolderName: ").append(defaultFolderName).append(")");
		sb.append(" (lockingActive: ").append(lockingActive).append(")");
		sb.append(" (versioningActive: ").append(versioningActive).append(")");
		sb.append(" (workflowActive: ").append(workflowActive).append(")");
		sb.append(" (acfServiceActive: ").append(acfServiceActive).append(")");
		sb.append(" (conversionActive: ").append(conversionActive).append(")");
		sb.append(" (editorsActive: ").append(editorsActive).append(")");
		sb.append(" (pluginActive: ").append(isPluginActive()).append(")");
		sb.append(" (useLibraryName: ").append(useLibraryName).append(")");
		sb.append(" (showFolderTree: ").append(showFolderTree).append(")");
		sb.append(" (tableModelDirty: ").append(isTableModelDirty()).append(")");
		sb.append(" (registerWithSC: ").append(isRegisteredWithSearchCenter()).append(")");
		sb.append(" (reviewerGroups: ").append(reviewerGroups).append(")");
		sb.append(" (valid: ").append(isValid()).append(")");
		sb.append(" (subNumDays: ").append(subNumDays).append(")");
		sb.append(" (itemPageCount: ").append(getItemPageCount()).append(")");
		sb.append(" (primaryBundle: ").append(getPrimaryBundle()).append(")");
		sb.append(" (fallbackBundle: ").append(getFallbackBundle()).append(")");
		sb.append(" (bundle: ").append(PDMPortletConstants.PDM_BUNDLE).append(")");
		sb.append(" (environmentProperties: ").append(environmentProperties).append(")");
		sb.append(" (cEnv: ").append(cEnv.toString()).append(")");
		sb.append(" (showToolsButton: ").append(showToolsBtn).append(")");
		sb.append(" (desktopIncluded: ").append(desktopIncluded).append(")");
		return (sb.toString());
   }


	public boolean useLibraryName()
	{
		return useLibraryName;
	}


	public void setUseLibraryName(boolean upn)
	{
		useLibraryName = upn;
	}


	public boolean isLockingActive()
	{
		return lockingActive;
	}


	public void setLockingActive(boolean l)
	{
		lockingActive = l;
	}


	public String getDefaultFolderPath()
	{
		return (defaultFolderPath);
	}


	/**
	 * Stored as given, with no normalising. defaultFolderName is not updated here, so callers keep
	 * the two fields consistent.
	 */
	public void setDefaultFolderPath(String folder)
	{
		defaultFolderPath = folder;
	}


   	public boolean isACFActive()
   	{
   		return (acfServiceActive);
   	}


   	public void setACFServiceActive(boolean acf)
   	{
   		acfServiceActive = acf;
   	}

   	/**
   	 * True when the capabilities service reports a default editor for the extension. The service
   	 * is created anew on each call, for the JVM default locale.
   	 */
   	public boolean isPortalEditor(String extension)
   	{
    	boolean portalEditor = false;
    	DocumentCapabilitiesService dcs = null;

    	try
    	{
    		dcs = new DocumentCapabilitiesServiceImp(Locale.getDefault());
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    	if (dcs.getDefaultEditor(extension) != null)
    	 		portalEditor = true;
    	return (portalEditor);
      	}

  	/**
  	 * True only when editors are active, a portal editor exists for the extension and environment
  	 * properties are set. With properties {doc=off}, "doc" gives false. A missing key, "on" or
  	 * "OFF" gives true, since the match is exact and case sensitive. Null properties always give
  	 * false.
  	 */
  	public boolean portalEditorSupported(String extension)
	{
		boolean supported = false;

		if (isEditorsActive() && isPortalEditor(extension))
		{
			Properties props = environmentProperties;
			if (props != null)
			{
				// The file extension itself is the property key, so entries must be written in the
				// same form callers pass in.
				String extLookup = props.getProperty(extension);
				// The guard keeps the message string from being built when debug logging is off.
				if (log.isDebugEnabled()) {
					log.trace("portalEditorSupported", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
							"extLookup = " + extLookup);}
				if (extLookup != null)
				{
					if (!extLookup.equals("off"))
					{
						supported = true;
					}
				}
				else
				{
					supported = true;
				}
			}
		}
		return (supported);
   	}


	public boolean isShowFolderTree()
	{
		return showFolderTree;
	}


	public void setShowFolderTree(boolean showTree)
	{
		showFolderTree = showTree;
	}


	/**
	 * Set whether to enable the Tools button on the portlet.
	 * @param showTools
	 */
	public void setShowToolsBtn(boolean showTools)
	{
		showToolsBtn = showTools;
	}


	/**
	 * Returns whether to enable the Tools button on the portlet.
	 * @return whether the Tools button is shown
	 */
	public boolean isShowToolsBtn()
	{
		return showToolsBtn;
	}


	public void setDesktopIncluded(boolean desktop)
	{
		desktopIncluded = desktop;
	}


	public boolean isDesktopIncluded()
	{
		return desktopIncluded;
	}


	public int getSubNumDays()
	{
		return subNumDays;
	}


	/**
	 * No range check; the default is one day.
	 */
	public void setSubNumDays(int i)
	{
		subNumDays = i;
	}


	/**
	 * Returns the stored list itself, or null until set; changes made by callers affect this
	 * environment.
	 */
	public List getReviewerGroups()
	{
		return reviewerGroups;
	}


	public boolean isVersioningActive()
	{
		return versioningActive;
	}


	/**
	 * The list is kept by reference, not copied.
	 */
	public void setReviewerGroups(List strings)
	{
		reviewerGroups = strings;
	}


	public void setVersioningActive(boolean b)
	{
		versioningActive = b;
	}


	/**
	 * Returns the stored Properties itself; edits by callers change later portalEditorSupported
	 * results.
	 */
	public Properties getEnvironmentProperties()
	{
		return environmentProperties;
	}


	public void setEnvironmentProperties(Properties properties)
	{
		environmentProperties = properties;
	}


	public boolean isConversionActive()
	{
                return (conversionActive);
	}


	public boolean isEditorsActive()
	{
		return editorsActive;
	}


	public boolean isWorkflowActive()
	{
		return workflowActive;
	}


	public void setConversionActive(boolean b)
	{
		conversionActive = b;
	}


	public void setEditorsActive(boolean b)
	{
		editorsActive = b;
	}


	public void setWorkflowActive(boolean b)
	{
		workflowActive = b;
	}


	public String getDefaultFolderName()
	{
		return defaultFolderName;
	}


	public void setDefaultFolderName(String string)
	{
		defaultFolderName = string;
	}


	public boolean isRegisteredWithSearchCenter()
	{
		return registerWithSC;
	}


	public void setRegisteredWithSearchCenter(boolean registered)
	{
		registerWithSC = registered;
	}


	/**
	 * Null removes the session attribute. An invalid environment is ignored, so whatever is
	 * already stored stays in the session.
	 */
	public static void setEnvironment(HttpSession pSession,
			PDMPortletEnvironment ppe)
	{
		if (ppe == null)
			pSession.removeAttribute(PDMPortletConstants.PDM_ENVIRONMENT);
		else if (ppe.isValid())
			pSession.setAttribute(PDMPortletConstants.PDM_ENVIRONMENT, ppe );
	}


}
