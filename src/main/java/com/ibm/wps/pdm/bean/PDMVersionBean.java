package com.ibm.wps.pdm.bean;

import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Version;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.DMVersionService;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.PDMUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * PDMVersionBean: Bean for the version view
 */
public class PDMVersionBean extends PDMViewBean
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log log = LogFactory.getLog(PDMVersionBean.class);

	int versionPage;
	
	ContentItem currVersion = null;
	/**
	 * Static, so one value is shared by every bean in the JVM, and each version load overwrites it
	 * for all sessions and portlets. The getter returns whatever was set last, not a value tied to
	 * this instance.
	 */
	static String versionFileRendURL = null;

	/**
	 * Creates a PDMVersionBean based on the current document on the view.
	 * 
	 * @param pRequest
	 *            the portlet request
	 * @param pResponse
	 *            the portlet response
	 * @param pConfig
	 *            the portlet configuration
	 * @return The created PDMVersionBean, or null if there is no current document
	 * @throws Exception
	 */
	public static PDMBaseBean create(PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig) throws Exception
	{			
		if (log.isEntryExitEnabled())
			log.trace("create(PortletRequest, PortletConfig)", TRACE_TYPE_ENTRY,
    			"portal request = "+pRequest+", portal config = "+pConfig);

		PortletSession pSession = pRequest.getPortletSession();
		// This is the bean from the previous request. It must be a PDMViewBean, or the cast below
		// fails; if it is null, the call to getCurrDoc fails.
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		
		PDMVersionBean result = null;
		
		ContentItem currDoc =
				((PDMViewBean)currBean).getCurrDoc();
		
		if (currDoc != null)
		{
			// Reload the current document from the content item service.
			DMContentItemService ciService =
				(DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
		
			// The document is fetched again by its model path, so the version history and view are
			// built from the repository's current state, not the session copy.
			currDoc =
					(ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(),
				currDoc.getModelPath());
			
			result = create(pRequest, pResponse, pConfig, currDoc);
		}
		
		if (log.isEntryExitEnabled())
			log.trace("create(PortletRequest, PortletConfig)", TRACE_TYPE_EXIT,
				"result = "+result);

		return result;
	}

	/**
	 * Creates a PDMVersionBean based on a specific document.
	 * 
	 * @param pRequest
	 *            the portlet request
	 * @param pResponse
	 *            the portlet response
	 * @param pConfig
	 *            the portlet configuration
	 * @param currDoc
	 *            the document
	 * @return The created PDMVersionBean
	 * @throws Exception
	 */
	public static PDMVersionBean create(PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			ContentItem currDoc) throws Exception
	{	
		if (log.isEntryExitEnabled())
			log.trace("create(String, PortletRequest, PortletConfig, ContentItem)", TRACE_TYPE_ENTRY,
    			"portal request = "+pRequest+", portal config = "+pConfig+
    			", currDoc = "+currDoc);
		
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		// Create with no explicit version.
		PDMVersionBean result = create(pRequest, pResponse, pConfig, currDoc, null);
 
		if (log.isEntryExitEnabled())
			log.trace("create(PortletRequest, PortletConfig, ContentItem)", TRACE_TYPE_EXIT,
				"result = "+result);

		// Return the result.
		return result;
	}

	// Create with a specific version name to be shown as the
	// current one. Used when switching versions.
	public static PDMVersionBean create(PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			ContentItem currDoc,
			String versionName) throws Exception
	{			
		if (log.isEntryExitEnabled())
			log.trace("create(String, PortletRequest, PortletConfig, ContentItem, String)", TRACE_TYPE_ENTRY,
    			"portal request = "+pRequest+", portal config = "+pConfig+
    			", currDoc = "+currDoc+", versionName = "+versionName);
		
		// Create the options for the super class of this sub-class.
		Options options = new Options();
		// A null or empty name gives the standard state. Any other name gives the preview state
		// for that version.
		if ((versionName != null) && !versionName.equals(""))
		{
			options.setState("rvPreviewVersion");
		}
		else
		{
			options.setState("Standard");
		}

		// Create the bean with a delegate call to handle the creation.
		PDMVersionBean result = create(pRequest, pResponse, pConfig, currDoc, versionName, options);
			
		if (log.isEntryExitEnabled())
			log.trace("create(PortletRequest, PortletConfig, ContentItem, String)", TRACE_TYPE_EXIT,
				"result = "+result);

		// Return the result.
		return result;
	}

	// Create with both a specific version name, and a specific options bag.
	public static PDMVersionBean create(PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			ContentItem currDoc,
			String versionName,
			Options options) throws Exception
	{	
		if (log.isEntryExitEnabled())
			log.trace("create(String, PortletRequest, PortletConfig, ContentItem, String, PDMViewBean.Options)", TRACE_TYPE_ENTRY,
    			"portal request = "+pRequest+", portal config = "+pConfig+
    			", currDoc = "+currDoc+", versionName = "+versionName+", options = "+options);
		
		PDMVersionBean result = new PDMVersionBean();

		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		// Only a null name skips loading the version. The bean's currVersion stays null in that
		// case.
		if (versionName != null)
		{
			
			FileResource currFileResource = (FileResource) (currDoc).get("resourceItem" + ".0");
			currFileResource.getMimeType();		
			
			DMContentItemService ciService =
				(DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
			
			// This fetches the named version of the same document, addressed by the document's
			// model path.
			ContentItem currVersion = (ContentItem)ciService.getItem(ppe.getContentAPIEnvironment(), currDoc.getModelPath(), versionName);

			result.setCurrVersion(currVersion);
			
			DMResourceService rService = (DMResourceService) DMServiceManager.getService(DMResourceService.class);
			
			FileResource resourceItem = (FileResource) currVersion.get("resourceItem" + ".0");
			String contentItemName = PDMUtils.getOldName(pRequest, currDoc, currVersion);
			String contentItemId = currVersion.getId();
			// The rendition URL is built from the version's own file resource and binary, both
			// read at that version's number.
			String fileRendURL = PDMResourceUtil.convertToHtml(pRequest, pConfig,
					contentItemName, contentItemId, resourceItem, rService.getBinaryProperty(ppe.getContentAPIEnvironment(), resourceItem, "file", currVersion.getVersion()), currVersion.getVersion());

			// Written to the static field, so this URL replaces the one any other bean showed
			// before.
			setVersionFileRendURL(fileRendURL);

		}
		
		// init runs after currVersion is set, so the state it builds can already see the selected
		// version.
		result.init(pRequest, pResponse, pConfig, currDoc, options);

		if (log.isEntryExitEnabled())
			log.trace("create(PortletRequest, PortletConfig, ContentItem, String, PDMViewBean.Options)", TRACE_TYPE_EXIT,
				"result = "+result);

		// Return the result.
		return result;
	}

	/**
	 * Initializes the bean and the version table model from the
	 * version history of the document.
	 * 
	 * @param pRequest
	 *            the portlet request
	 * @param pResponse
	 *            the portlet response
	 * @param pConfig
	 *            the portlet configuration
	 * @param currDoc
	 *            the document
	 * @param options
	 *            the view options
	 * @throws Exception
	 */
	protected void init(PortletRequest pRequest,
			PortletResponse pResponse,
			PortletConfig pConfig,
			ContentItem currDoc,
			Options options) throws Exception
	{
		
		if (log.isEntryExitEnabled())
			log.trace("init", TRACE_TYPE_ENTRY,
			"portal request = "+pRequest+", portal config = "+pConfig+
			", currDoc = "+currDoc+", options = "+options);

		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

		if (log.isDebugEnabled())
			log.trace("init", TRACE_TYPE_DEBUG, "getting version history...");
		// Get the version history.
		DMVersionService verService =
				(DMVersionService)DMServiceManager.getService(DMVersionService.class);
		
		List versionHist = verService.getVersionHistory(cEnv, currDoc);
		
		String[] columnNames = {
				"title",
				"status",
				"lastModifier",
				"newVersionNote",
				"created"
		};
		PDMFolderViewTableModel tableModel = new PDMFolderViewTableModel(columnNames);

		// With a null or empty history, the table keeps zero rows and versionPage keeps its
		// default of 0. The empty model is still put into the session below.
		if (versionHist != null)
		{
			if (versionHist.size() > 0)
			{
				if (log.isDebugEnabled())
					log.trace("init", TRACE_TYPE_DEBUG, "versions do exist");
				// The page is carried over from the previous version bean, so paging survives when
				// the bean is rebuilt. Any other previous bean resets it to 0.
				int page = 0;
				// Only a version bean carries a version page; any other
				// bean type would fail the cast.
				if (currBean instanceof PDMVersionBean)
				{
					page = ((PDMVersionBean)currBean).getVersionPage();
				}

				if (log.isDebugEnabled())
					log.trace("init", TRACE_TYPE_DEBUG, "setting version page = "+page);
				tableModel.setCurrentPage(page);
				// This is stored on the new bean so the next rebuild can read it back from the
				// session bean.
				setVersionPage(page);

				if (log.isDebugEnabled())
					log.trace("init", TRACE_TYPE_DEBUG, "setting documents in table from version history, versionHist.size = "+versionHist.size());
				
				List documents = new ArrayList();
				
				DMContentItemService ciService =
					(DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
				
				Iterator i = versionHist.iterator();
				while (i.hasNext()) {
					Version nextVer = (Version)i.next();
					if (log.isDebugEnabled())
						log.trace("init", TRACE_TYPE_DEBUG, "nextVer = "+nextVer);
	
					// Each history entry is turned into a full content item by looking up its
					// version name under the document's model path.
					ContentItem nextCI =
						(ContentItem)ciService.getItem(cEnv, currDoc.getModelPath(), nextVer.getName());
							
					if (log.isDebugEnabled())
						log.trace("init", TRACE_TYPE_DEBUG, "nextCI = "+nextCI);
				
					documents.add(nextCI);	
				}
				// Add the documents in the history to the table, in reverse order.
				for (int row=0; row<documents.size(); row++)
				{
					// The last history entry fills row 0. For example, with 3 entries, row 0 gets
					// index 2, row 1 gets index 1 and row 2 gets index 0.
					tableModel.setRowData(row, (ContentItem)documents.get(documents.size() - 1 - row) );
				}
				// The row count matches the number of items added, one per history entry.
				tableModel.setRowCount(documents.size());
			}
		}

		// Make the table model available.
		pSession.setAttribute("versionTableModel", tableModel);

		// The base init runs only after the version table model is in the session.
		super.init(pRequest, pResponse, pConfig, currDoc, options, false);

		if (log.isEntryExitEnabled())
			log.trace("init", TRACE_TYPE_EXIT,
				"result = "+this);
	}

	/**
	 * Returns the versionPage
	 * 
	 * @return int
	 */
	public int getVersionPage()
	{
		return versionPage;
	}

	/**
	 * Sets the versionPage
	 * 
	 * @param versionPage
	 *            The versionPage to set
	 */
	public void setVersionPage(int versionPage)
	{
		this.versionPage = versionPage;
	}
	
    /** Returns currVersion, which may be null **/
    public ContentItem getCurrVersion() {
        return currVersion;
    }
	
    /** Sets currVersion**/
    public void setCurrVersion(ContentItem currVersion) {
        this.currVersion = currVersion;
    }
	
    /** Returns versionFileRendURL **/
    public String getVersionFileRendURL() {
        return versionFileRendURL;
    }    
    
    public static void setVersionFileRendURL(String fileRendURL) {
        PDMVersionBean.versionFileRendURL = fileRendURL;
    }
    
    
}
