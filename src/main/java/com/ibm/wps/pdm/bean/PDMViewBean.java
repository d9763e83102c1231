/*
 * Builds the bean behind the document-library view: the item being shown, its sorted child folders
 * and documents, and a session table model holding the rows for the requested page. The static
 * create overloads pick a target path, choose a draft sandbox for it, fetch the item and call
 * init. The path comes from the reqFolderName parameter or the previous "currBean" in the session,
 * with the root "/" as fallback. init works out a view state string, carries sorting, paging and
 * special-folder or view choices over from the previous session bean, and sets the current folder
 * and document. It then fills the table model and stores the model, page and folder path in the
 * session. Folder, document, special-folder and view lists are computed on first use and cached;
 * the collate setters re-sort the cached folder and document arrays with the shared comparator.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.base.User;
import com.ibm.dm.base.Version;
import com.ibm.dm.constants.ACLConstants;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMResourceService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.DMVersionService;
import com.ibm.dm.util.PathUtil;
import com.ibm.dm.view.DataView;
import com.ibm.dm.view.ErrorMessage;
import com.ibm.dm.view.SearchView;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.comparator.PropertyComparator;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

public class PDMViewBean extends PDMPortletBaseBean implements Serializable
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Corp.";

	/**
	 * Service handles are fetched once when the class loads and shared by every instance. The
	 * static create methods and getDocumentSandbox use ciService to test for and fetch items.
	 * setupCurrentValues declares a local rService of the same type that hides this field.
	 */
	protected static final DMContentItemService ciService = (DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
	protected static final DMResourceService rService = (DMResourceService)DMServiceManager.getService(DMResourceService.class);
	protected static final DMVersionService verService = (DMVersionService)DMServiceManager.getService(DMVersionService.class);
 
	private static final Log log = LogFactory.getLog(PDMViewBean.class);
	/**
	 * Sorts folders and documents by one property in one direction. handleExistingBean may replace
	 * this instance with the previous bean's, so a sort choice survives across requests when no
	 * collate options are given.
	 */
	protected PropertyComparator comparator = new PropertyComparator();
	private ContentItem currDoc = null;
	/**
	 * Folder, library or user view whose children are listed. It stays null when a search or data
	 * view is shown, and the table model's current folder name then comes from specialFolder.
	 */
	private Base currFolder = null;
	/**
	 * Model path of currFolder, kept in step by setCurrFolder. The next request reads it from the
	 * session bean to decide whether the folder changed and where to return.
	 */
	private String currFolderPath = null;
	private boolean docInBase = true;
	private String documentDescription = null;
	private String documentLanguage = null;
	private String documentTitle = null;
	private String draftFileRendURL = null;
	private ContentItem draftCI = null;
	private String fileRendURL = null;
	/**
	 * Lazily built caches for the child documents and folders of currFolder; null means not yet
	 * computed, or currFolder was null when they were asked for.
	 */
	private ContentItem[] documents = null;
	private Folder[] folders = null;
	private int folderDocCount = -2;
	private int folderPageCount = -1;
	private int startingDoc = -1;
	private int endingDoc = -1;
	private boolean nextPage = false;
	/**
	 * One-based page number. 0 means no page was given, and initTableModel treats any value at or
	 * below 0 as page 1.
	 */
	private int page = 0;
	private List multiSelectSelection;
	/**
	 * These tables start empty, so their getters return a usable table unless a setter stores
	 * null.
	 */
	private Hashtable multiSelectDisplayStrings = new Hashtable();
	private Hashtable multiSelectErrorDisplayStrings = new Hashtable();
	private Hashtable multiSelectErrorKeys =  new Hashtable();
	private Hashtable multiSelectErrorParams = new Hashtable();
	private List multiSelectErrors;
	private int multiSelectFailureType = 0;
	private int multiSelectObjectType = 0;
	private String multiSelectOperationType = null;
	private String reqAct = null;
	private String reqAct2 = null;
	private String reqWorkspace = null;
	private String[][] types = null;
	private UserView[] viewFolders = null;
	private String readViewTab = null;
	/**
	 * View state string chosen by setState, such as "rvReader" for a read-only document or
	 * "fvRoot" for the library root. initTableModel branches on it to choose which rows to load.
	 */
	protected String state = null;
	private String viewId;
	/**
	 * Name/value pairs managed by setProperty, getProperty and clearProperties; setPropertyData
	 * replaces the whole table.
	 */
	private Hashtable propertyData = new Hashtable();
	/**
	 * Sorted special folder names, filled on first use by getSpecialFolders; in folder views they
	 * take the first rows of the table.
	 */
	private String[] specialFolders;
	private String specialFolder = null;
	/**
	 * Folder a search started from. When set, it is used as the current folder while a document is
	 * shown, ahead of the document's parent.
	 */
	private Base searchedFolder = null;
	private String userType = "author";
	private String newDocFilename = null;
	private String newDocExtension = null;
	private ContentItem newDocCI = null;
	private boolean newDocAlreadyExists = false;

	/**
	 * Uses a fresh default Options, so no state or collate override applies and the target path is
	 * resolved from the request and session.
	 */
	public static PDMBaseBean create(PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - portal request = " + pRequest + ", portal config = " + pConfig);
		}

		PDMBaseBean result = create(pRequest, pResponse, pConfig, new Options());

		if(log.isEntryExitEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}
		return(result);
	}
	/**
	 * Resolves which item to show. A non-empty reqFolderName parameter is used if it exists and is
	 * not a view path; otherwise "/" is used. An empty parameter falls back to the previous bean's
	 * folder path under the same test. With an empty parameter and no previous bean, the empty
	 * path is passed on unchanged.
	 */
	public static PDMViewBean create(PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, PDMBaseBean.Options options) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - portal request = " + pRequest + ", portal config = " + pConfig + ", options = " + options);
		}

		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		// The length test below requires a non-null string here even when the parameter is absent.
		String reqFolderName = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));

		if(log.isDebugEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_DEBUG, "req folder name from the request = " + reqFolderName);
		}
		if(reqFolderName.length() == 0)
		{
			// Bean left in the session by an earlier request. This method only reads it; nothing
			// here writes it back.
			PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
			if(currBean != null)
			{
				if(log.isDebugEnabled())
				{
					log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_DEBUG, "currBean.currFolderPath = " + currBean.currFolderPath);
				}
				if(currBean.currFolderPath != null)
				{
					// check if the current document is in a sandbox, if so use it
					Sandbox sandbox = getDocumentSandbox(ppe, currBean.currFolderPath);
					if(log.isDebugEnabled())
					{
						log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_DEBUG, "sandbox = " + sandbox);
					}
					// A remembered view path is never reopened, and neither is a path that no
					// longer exists in its sandbox. Either case returns to the root, so a deleted
					// folder does not break the next request.
					if(!PDMUtils.isView(currBean.currFolderPath) && ciService.exists(ppe.getContentAPIEnvironment(), currBean.currFolderPath, sandbox))
					{
						reqFolderName = currBean.currFolderPath;
					}
					else
					{
						reqFolderName = "/";
					}
				}
				else
				{
					reqFolderName = "/";
				}
			}
		}
		else
		{
			// check if the request folder name is in a sandbox
			Sandbox sandbox = getDocumentSandbox(ppe, reqFolderName);
			// The same rule applies to a path that came in on the request: a view path or a
			// missing item becomes the root "/".
			if(PDMUtils.isView(reqFolderName) || !ciService.exists(ppe.getContentAPIEnvironment(), reqFolderName, sandbox))
			{
				if(log.isDebugEnabled())
				{
					log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_DEBUG, "req folder name from the request doesn't exist, resetting to library root");
				}
				reqFolderName = "/";
			}
		}

		if(log.isDebugEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_DEBUG, "req folder name = " + reqFolderName);
		}

		// The draft flag is false on this path, so the document part is fetched outside any
		// sandbox in setupCurrentValues.
		PDMViewBean result = create(reqFolderName, pRequest, pResponse, pConfig, options);

		if(log.isEntryExitEnabled())
		{
			log.trace("create(PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}

		return(result);
	}
	/**
	 * Default options and no draft; the given path is used as is, without the existence checks
	 * done by the request-based overload.
	 */
	public static PDMViewBean create(String path, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - path = " + path + ", portal request = " + pRequest + ", portal config = " + pConfig);
		}

		PDMViewBean result = create(path, pRequest, pResponse, pConfig, new Options());

		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}
		return(result);
	}
	/**
	 * With useDraft true, setupCurrentValues reads the document and its parent folder through the
	 * document's sandbox, so a draft copy is shown if one exists.
	 */
	public static PDMViewBean create(String path, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, boolean useDraft) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, boolean)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - path = " + path + ", portal request = " + pRequest + ", portal config = " + pConfig + ", useDraft = " + useDraft);
		}

		PDMViewBean result = create(path, pRequest, pResponse, pConfig, new Options(), useDraft);

		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, boolean)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}

		return(result);
	}
	/**
	 * Passes useDraft as false, so only the item fetch in the main factory uses a sandbox.
	 */
	public static PDMViewBean create(String path, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, PDMBaseBean.Options options) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - path = " + path + ", portal request = " + pRequest + ", portal config = " + pConfig + ", options = " + options);
		}

		PDMViewBean result = create(path, pRequest, pResponse, pConfig, options, false);

		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, Options)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}
		return(result);
	}
	/**
	 * Main factory. It looks up the sandbox for the path (null when there is none) and fetches the
	 * item through it, so a draft copy can be returned. It then runs init. The cast needs options
	 * to be a PDMViewBean.Options, which is what createOptions and the other overloads supply.
	 */
	public static PDMViewBean create(String path, PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, PDMBaseBean.Options options, boolean useDraft) throws Exception
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, Options, boolean)", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - path = " + path + ", portal request = " + pRequest + ", portal config = " + pConfig + ", options = " + options + ", useDraft = " + useDraft);
		}

		PDMViewBean result = new PDMViewBean();

		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		Sandbox sandbox = getDocumentSandbox(ppe, path);
		if(log.isDebugEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, Options, boolean)", Log.TraceTypes.TRACE_TYPE_DEBUG, "sandbox = " + sandbox);
		}
		Base baseObject = ciService.getItem(ppe.getContentAPIEnvironment(), path, sandbox);
		result.init(pRequest, pResponse, pConfig, baseObject, (Options)options, useDraft);

		if(log.isEntryExitEnabled())
		{
			log.trace("create(String, PortletRequest, PortletConfig, Options, boolean)", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - result = " + result);
		}

		return(result);
	}
	/**
	 * Callers outside the class get options this way, because the Options constructor is
	 * protected.
	 */
	public static PDMBaseBean.Options createOptions()
	{
		return(new Options());
	}
	/**
	 * Protected so that beans come from the create methods, which always run init before
	 * returning.
	 */
	protected PDMViewBean()
	{
	}
	public PropertyComparator getComparator()
	{
		return(comparator);
	}
	public String getCollateBy()
	{
		return(comparator.getProperty());
	}
	/**
	 * Returns "asc" or "desc", the two values that setCollateOrder recognises.
	 */
	public String getCollateOrder()
	{
		if(comparator.isAscending() == true)
		{
			return("asc");
		}
		else
		{
			return("desc");
		}
	}
	public ContentItem getCurrDoc()
	{
		return(currDoc);
	}
	public Base getCurrFolder()
	{
		return(currFolder);
	}
	/**
	 * Searches only the direct children of currFolder for a content item whose model path equals
	 * docPath exactly. It returns null when nothing matches, when the match is a folder, or when
	 * currFolder is neither a Folder nor a ContentLibrary (for example a UserView or null).
	 */
	public ContentItem getDocument(String docPath)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getDocument", Log.TraceTypes.TRACE_TYPE_ENTRY, "docPath = " + docPath);
		}

		ContentItem result = null;
		if(Folder.class.isInstance(currFolder))
		{
			Folder folder = (Folder)currFolder;
			// A folder's hierarchy items can include subfolders as well as documents, hence the
			// ContentItem check on each child.
			Iterator i = folder.getHierarchyItem().iterator();
			while(i.hasNext())
			{
				Base child = (Base)i.next();

				if(log.isDebugEnabled())
				{
					log.trace("getDocument", Log.TraceTypes.TRACE_TYPE_DEBUG, "child = " + child);
				}
				if(ContentItem.class.isInstance(child) && child.getModelPath().equals(docPath))
				{
					result = (ContentItem)child;
					break;
				}
			}
		}
		else if(ContentLibrary.class.isInstance(currFolder))
		{
			ContentLibrary lib = (ContentLibrary)currFolder;
			// A library keeps its content items in a separate list from its folders, so only that
			// list is searched here.
			Iterator i = lib.getContentItem().iterator();
			while(i.hasNext())
			{
				Base child = (Base)i.next();

				if(log.isDebugEnabled())
				{
					log.trace("getDocument", Log.TraceTypes.TRACE_TYPE_DEBUG, "child = " + child);
				}
				if(ContentItem.class.isInstance(child) && child.getModelPath().equals(docPath))
				{
					result = (ContentItem)child;
					break;
				}
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getDocument", Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
		}

		return(result);
	}
	public String getDocumentDescription()
	{
		return(documentDescription);
	}
	public String getDocumentLanguage()
	{
		return(documentLanguage);
	}
	/**
	 * On first call, builds the array from currFolder's content items and sorts it with the
	 * comparator. Later calls return the same cached array, which only the collate setters
	 * re-sort. Returns null while currFolder is null.
	 */
	public ContentItem[] getDocuments()
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getDocuments", Log.TraceTypes.TRACE_TYPE_ENTRY, "");
		}

		List documentList = new ArrayList();
		if(documents == null && currFolder != null)
		{
			documentList = getContentItems(currFolder);
			documents = (ContentItem[])documentList.toArray(new ContentItem[documentList.size()]);
			// Sorting happens once, on the cached array; a comparator changed later through
			// setCollateBy or setCollateOrder takes effect because those setters re-sort in place.
			Arrays.sort(documents, comparator);
			if(log.isDebugEnabled())
			{
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < documents.length; i++)
				{
					if(i != 0)
					{
						sb.append(", ");
					}
					sb.append(documents[i].getTitle());
				}
				log.trace("getDocuments", Log.TraceTypes.TRACE_TYPE_DEBUG, "sort results, documents = " + sb.toString());
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getDocuments", Log.TraceTypes.TRACE_TYPE_ENTRY, "result = " + documents);
		}
		return(documents);
	}
	public String getDraftFileRendURL()
	{
		return(draftFileRendURL);
	}
	public ContentItem getDraftCI()
	{
		return(draftCI);
	}
	public int getEndingDoc()
	{
		return(endingDoc);
	}
	public String getFileRendURL()
	{
		return(fileRendURL);
	}
	/**
	 * Mirror of getDocument for subfolders: exact model-path match among direct children, null
	 * when there is no match or currFolder is of another kind.
	 */
	public Folder getFolder(String folderPath)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getFolder", Log.TraceTypes.TRACE_TYPE_ENTRY, "folderPath = " + folderPath);
		}

		Folder result = null;
		if(Folder.class.isInstance(currFolder))
		{
			Folder folder = (Folder)currFolder;
			Iterator i = folder.getHierarchyItem().iterator();
			while(i.hasNext())
			{
				Base child = (Base)i.next();

				if(log.isDebugEnabled())
				{
					log.trace("getFolder", Log.TraceTypes.TRACE_TYPE_DEBUG, "child = " + child);
				}

				if(Folder.class.isInstance(child) && child.getModelPath().equals(folderPath))
				{
					result = (Folder)child;
					break;
				}
			}
		}
		else if(ContentLibrary.class.isInstance(currFolder))
		{
			ContentLibrary lib = (ContentLibrary)currFolder;
			// For a library only its folder list is searched, so items in its content list never
			// match here.
			Iterator i = lib.getFolder().iterator();
			while(i.hasNext())
			{
				Base child = (Base)i.next();

				if(log.isDebugEnabled())
				{
					log.trace("getFolder", Log.TraceTypes.TRACE_TYPE_DEBUG, "child = " + child);
				}

				if(Folder.class.isInstance(child) && child.getModelPath().equals(folderPath))
				{
					result = (Folder)child;
					break;
				}
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getFolder", Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
		}

		return(result);
	}

	public int getFolderDocCount()
	{
		return(folderDocCount);
	}

	public int getFolderPageCount()
	{
		return(folderPageCount);
	}

	/**
	 * Same caching as getDocuments: the first call with a non-null currFolder builds and sorts the
	 * array, and later calls reuse it.
	 */
	public Folder[] getFolders()
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getFolders", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");
		}

		List folderList = new ArrayList();
		if(folders == null && currFolder != null)
		{
			folderList = getFolders(currFolder);
			folders = (Folder[])folderList.toArray(new Folder[folderList.size()]);
			Arrays.sort(folders, comparator);
			if(log.isDebugEnabled())
			{
				log.trace("getFolders", Log.TraceTypes.TRACE_TYPE_DEBUG, "sort results = " + Arrays.asList(folders));
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getFolders", Log.TraceTypes.TRACE_TYPE_EXIT, "exit");
		}
		return(folders);
	}

	public int getMultiSelectFailureType()
	{
		return(multiSelectFailureType);
	}
	public int getMultiSelectObjectType()
	{
		return(multiSelectObjectType);
	}
	public String getMultiSelectOperationType()
	{
		return (multiSelectOperationType);
	}
	public List getMultiSelectSelection()
	{
		return(multiSelectSelection);
	}
	public int getPage()
	{
		return(page);
	}

	public Hashtable getPropertyData()
	{
		return(propertyData);
	}

	public String getReadViewState()
	{
		return(state);
	}

	public String getReadViewTab()
	{
		return(readViewTab);
	}

	public String getReqAct()
	{
		return(reqAct);
	}

	public String getReqAct2()
	{
		return(reqAct2);
	}

	public String getReqWorkspace()
	{
		return(reqWorkspace);
	}

	public int getStartingDoc()
	{
		return(startingDoc);
	}

	public String[][] getTypes()
	{
		return(types);
	}
	/**
	 * Built on the first call and sorted in natural string order, not with the comparator, so
	 * collate settings never change their order. The ppe argument matters only on that first call.
	 */
	public String[] getSpecialFolders(PDMPortletEnvironment ppe)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getSpecialFolders", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");
		}

		if(specialFolders == null)
		{
			List specialFolderList = getSpecialFolders(ppe, currFolder);
			specialFolders = (String[])specialFolderList.toArray(new String[specialFolderList.size()]);
			Arrays.sort(specialFolders);
			if(log.isDebugEnabled())
			{
				log.trace("getSpecialFolders", Log.TraceTypes.TRACE_TYPE_DEBUG, "sort results = " + Arrays.asList(specialFolders));
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getSpecialFolders", Log.TraceTypes.TRACE_TYPE_EXIT, "exit");
		}
		return(specialFolders);
	}
	/**
	 * Lists user views found under the library root, not under currFolder, so every folder sees
	 * the same set. The list is cached on the first successful call and kept in the order the
	 * lookup returns. A DMServiceException propagates unchanged and leaves the cache null, so the
	 * next call tries again.
	 */
	public UserView[] getQueryViewFolders(PDMPortletEnvironment ppe) throws DMServiceException
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getQueryViewFolders", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry");
			log.trace("getQueryViewFolders", Log.TraceTypes.TRACE_TYPE_ENTRY, "viewFolders = " + viewFolders);
		}
		if(viewFolders == null)
		{
			try
			{
				Base libraryRoot = ciService.getItem(ppe.getContentAPIEnvironment(), "/");
				List queryViewFolderList = getQueryViewFolders(libraryRoot);
				if(log.isDebugEnabled())
				{
					log.trace("getQueryViewFolders", Log.TraceTypes.TRACE_TYPE_DEBUG, "found " + queryViewFolderList.size()  + " queries");
				}
				viewFolders = (UserView[])queryViewFolderList.toArray(new UserView[queryViewFolderList.size()]);
			}
			catch(DMServiceException dmse)
			{
				throw(dmse);
			}
			if(log.isDebugEnabled())
			{
				log.trace("getQueryViewFolders", Log.TraceTypes.TRACE_TYPE_DEBUG, "sort results = " + Arrays.asList(viewFolders));
			}
		}
		if(log.isEntryExitEnabled())
		{
			log.trace("getQueryViewFolders", Log.TraceTypes.TRACE_TYPE_EXIT, "exit");
		}
		return(viewFolders);
	}
	public String getViewId()
	{
		return(viewId);
	}
	/**
	 * Merges state from the previous request's bean. If the new item's path differs from the
	 * previous folder, the session table model for that item is cleared and page stays at its
	 * initial 0, i.e. the first page. Otherwise the "page" parameter, when present, sets the page;
	 * Integer.parseInt throws NumberFormatException on a non-numeric value.
	 */
	protected void handleExistingBean(PortletRequest pRequest, PortletResponse pResponse, Base baseObject, PDMViewBean currBean, PDMViewBean.Options options) throws UIContextException
	{
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		if(log.isDebugEnabled())
		{
			if(baseObject == null)
			{
				log.trace("handleExistingBean", Log.TraceTypes.TRACE_TYPE_DEBUG, "baseObject = " + baseObject);
			}
			else
			{
				log.trace("handleExistingBean", Log.TraceTypes.TRACE_TYPE_DEBUG, "baseObject.getModelPath() = " + baseObject.getModelPath());
			}
			log.trace("handleExistingBean", Log.TraceTypes.TRACE_TYPE_DEBUG, "currBean.currFolderPath = " + currBean.currFolderPath);
		}

		// if we changed folders, reset the table model
		// otherwise don't reset
		if(baseObject != null && !baseObject.getModelPath().equals(currBean.currFolderPath))
		{
			int folderPerm = baseObject.getPermissions();
			// The model is chosen by the new item's permission bits and by the state that init set
			// through setState before calling this method.
			PDMFolderViewTableModel tableModel = UIContextUtil.getTableModel(folderPerm, ppe, pRequest, pRequest.getPortletSession(), null, getReadViewState());

			tableModel.clear();
		}
		else
		{
			// we are on the same folder, so take the page from the request if it exists
			String pageStr = pRequest.getParameter("page");

			if(log.isDebugEnabled())
			{
				log.trace("handleExistingBean", Log.TraceTypes.TRACE_TYPE_DEBUG, "page string = " + pageStr);
			}
			if(pageStr != null)
			{
				page = Integer.parseInt(pageStr);
			}
		}

		// The previous comparator object carries over only when neither collate option was given.
		// If either is given, the comparator that init configured from the options is kept, and
		// any field not given keeps its default.
		if((options.getCollateBy() == null) && (options.getCollateOrder() == null))
		{
			// The instance is shared, not copied, so later collate changes on this bean also
			// change the one held by the previous bean.
			comparator = currBean.comparator;
		}

		// A special folder takes precedence over a view id: the view id carries over only when no
		// special folder is set. The searched folder carries over only together with a special
		// folder.
		if (currBean.getSpecialFolder() != null)
		{
			setSpecialFolder(currBean.getSpecialFolder());
			if(log.isDebugEnabled())
			{
				log.trace("handleExistingBean", Log.TraceTypes.TRACE_TYPE_DEBUG, "getSpecialFolder() = " + currBean.getSpecialFolder());
			}
			if (currBean.getSearchedFolder() != null)
			{
				setSearchedFolder(currBean.getSearchedFolder());
			}
		}
		else if (currBean.getViewId() != null)
		{
			setViewId(currBean.getViewId());
		}
	}
	/**
	 * The order of steps matters here. setState runs first because handleExistingBean and the
	 * table model lookup read the state. setupCurrentValues must set currFolder and currDoc before
	 * initTableModel reads them. baseObject must not be null, since both setState and the
	 * reqFolderName attribute below call getModelPath on it.
	 */
	protected void init(PortletRequest pRequest, PortletResponse pResponse, PortletConfig pConfig, Base baseObject, PDMViewBean.Options options, boolean useDraft) throws Exception
	{
		PortletSession pSession = pRequest.getPortletSession();
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);

		setState(ppe, baseObject, options);
		if (options.getCollateBy() != null)
			comparator.setProperty(options.getCollateBy());

		if (options.getCollateOrder() != null)
			comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc"));

		if(currBean != null)
		{
			handleExistingBean(pRequest, pResponse, baseObject, currBean, options);
		}

		setupCurrentValues(pRequest, pConfig, ppe, baseObject, useDraft);

		// now work out the user permission set
		int folderPerm = 0;

		// With no item the permission set stays 0 when the table model is looked up.
		if(baseObject != null)
		{
			folderPerm = baseObject.getPermissions();
		}
		if(log.isDebugEnabled())
		{
			log.trace("init", Log.TraceTypes.TRACE_TYPE_DEBUG, "folder permissions = " + folderPerm);
		}

		PDMFolderViewTableModel tableModel =  UIContextUtil.getTableModel(folderPerm, ppe, pRequest, pSession, null, getReadViewState());
		// The page passed here is the field value after handleExistingBean, which may be 0 on a
		// folder change.
		initTableModel(pRequest, pResponse, ppe, tableModel, page);
		// These attributes let later requests and the views find the filled model, the page and
		// the path of the item shown.
		pSession.setAttribute("folderViewTableModel", tableModel);
		pSession.setAttribute("page", String.valueOf(page));
		pSession.setAttribute("reqFolderName", baseObject.getModelPath());
		// The base bean receives the state computed in setState, not the raw option value.
		super.init(pRequest, pConfig, getReadViewState(), options);
	}
	/**
	 * An explicit state from options is kept unless it is null or starts with "rv". An "rv" state
	 * on a content item is kept as given, but on any other object it is replaced by "fvRoot" or
	 * "Standard". A null state on a content item is derived from permissions and locking. If the
	 * user has neither the edit nor the read bit, the state stays null.
	 */
	protected void setState(PDMPortletEnvironment ppe, Object object, PDMViewBean.Options options)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("setState", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - ppe = " + ppe + ", object = " + object + ", options = " + options);
		}
 
		if(log.isDebugEnabled())
		{
			log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "options.getState = " + options.getState());
		}
		state = options.getState();

		if((state == null) || state.startsWith("rv"))
		{
			if(ContentItem.class.isInstance(object))
			{
				if(log.isDebugEnabled())
				{
					log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "baseObject is a ContentItem");
					log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "baseObject permissions = " + ((Base)object).getPermissions());
				}

				// override the state if permissions allow
				if(state == null)
				{
					// 4 = edit permission
					if(ACLConstants.hasPermission((Base)object, 4))
					{
						if(log.isDebugEnabled())
						{
							log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "user has edit access");
						}
						// check if locking is on
						if(ppe.isLockingActive() && ((Base)object).getLock() != null)
						{
							if(log.isDebugEnabled())
							{
								log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "locking is active and lock is set on document");
							}
							// A lock held by the current user gives "rvEditLocked", and a lock
							// held by anyone else gives "rvLocked". Example: an editor opens a
							// document that another user has locked while locking is active, and
							// the state becomes "rvLocked".
							User lockHolder = ((Base)object).getLock().getHolder();
							User user = ppe.getContentAPIEnvironment().getUser();
							if(log.isDebugEnabled())
							{
								log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "lockHolder = " + lockHolder);
								log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "user = " + user);

							}
							if(user.equals(lockHolder))
							{
								state = "rvEditLocked";
							}
							else
							{
								state = "rvLocked";
							}
						}
						else
						{
							if(log.isDebugEnabled())
							{
								log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "locking is not active or lock is not set");
							}
							// An editor gets this state when locking is inactive or the document
							// has no lock.
							state = "rvEditUnlocked";
						}
					}
					// 8 = read permission
					else if(ACLConstants.hasPermission((Base)object, 8))
					{
						if(log.isDebugEnabled())
						{
							log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "user has read only access");
						}
						// Reached only without the edit bit; a user with neither bit leaves state
						// null.
						state = "rvReader";
					}
				}
			}
			else
			{
				if(log.isDebugEnabled())
				{
					log.trace("setState", Log.TraceTypes.TRACE_TYPE_DEBUG, "baseObject is not a ContentItem");
				}
				// The root "/" gets "fvRoot" and every other non-content object gets "Standard";
				// initTableModel handles both states with the folder listing branch.
				if(((Base)object).getModelPath().equals("/"))
				{
					state = "fvRoot";
				}
				else
				{
					state = "Standard";
				}
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("setState", Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + state);
		}
	}
	/**
	 * Fills rows 0 through page × itemPageCount − 1, which covers every page up to the requested
	 * one, and sets the row count to the full total. The model's zero-based current page selects
	 * the slice shown. It first checks whether the requested page starts past the last item; if it
	 * does, it retries one page earlier and queues an error message box. The page argument is a
	 * local copy, so the page field is not changed here.
	 */
	protected void initTableModel(PortletRequest pRequest, PortletResponse pResponse, PDMPortletEnvironment ppe, PDMFolderViewTableModel tableModel, int page) throws UIContextException, DMServiceException
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - ppe = " + ppe + ", table model = " + tableModel);
		}


		if(page <= 0)
		{
			// Converts to the model's zero-based page: page 3 becomes 2, and 0 or any negative
			// value becomes 0.
			tableModel.setCurrentPage(0);
		}
		else
		{
			tableModel.setCurrentPage(page - 1);
		}
		// Clearing first ensures that rows from an earlier folder or page do not remain.
		tableModel.clear();

		// These debug calls go through the caching getters, so with debug on the caches fill here
		// rather than later; the cached contents are the same.
		if(log.isDebugEnabled())
		{
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "max row count = " + ppe.getItemPageCount());
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "special folder count = " + getSpecialFolders(ppe).length);
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "query view folder count = " + getQueryViewFolders(ppe).length);
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "special folders = " + Arrays.asList(getSpecialFolders(ppe)));
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "query view folders = " + Arrays.asList(getQueryViewFolders(ppe)));
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "page = " + page);
			if (currFolder != null)
			{
				log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "folder count = " + getFolders().length);
				log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "document count = " + getDocuments().length);
				log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "folders = " + Arrays.asList(getFolders()));
				log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "documents = " + Arrays.asList(getDocuments()));
			}
		}

		int itemCount = 0;
		int maxIndex = 0;

		// work out how many items are left from the start of the requested page;
		// if none are left, fall back to the previous page
		int specialFolderCount = getSpecialFolders(ppe).length;
		int difference = 0;
		// difference is the number of items from the start of the requested page to the end.
		// Example: with 25 items and 10 per page, page 4 gives 25 − 30 = −5, so page 3 is tried,
		// which gives 25 − 20 = 5. With 20 items, page 3 gives 0, which is not negative, so that
		// page is built empty.
		if(page > 0)
		{
			if (state.equals("fvAllDocs"))
			{
				// For result-list states the count comes from the matching bean's results. A null
				// result resets page to 0, so the first page is built without a fallback.
				Object[] srs = com.ibm.wps.pdm.bean.PDMAllDocsBean.getQueryResults(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }
			}
			else if (state.equals("fvQueryViews"))
			{
				Object[] srs = com.ibm.wps.pdm.bean.PDMQueryViewBean.getQueryResults(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }
			}
			else if (state.equals("fvLockedDocs"))
			{
				Object[] srs = com.ibm.wps.pdm.bean.PDMLockedDocsBean.getQueryResults(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }
			}
			else if ((state.equals("fvPendingDrafts")) || (state.equals("fvPendingDraftsWF")))
			{
				// Both pending-draft states take their count from getPendingDrafts.
				Object[] srs = com.ibm.wps.pdm.bean.PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }

			}
			else if ((state.equals("fvSubmittedDrafts")) || (state.equals("fvSubmittedDraftsAuthor")))
			{
				// The submitted-draft states also take their count from getPendingDrafts, the same
				// source the row loop below uses for them.
				Object[] srs = com.ibm.wps.pdm.bean.PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }
			}
			else if (state.equals("fvSearchResults"))
			{
				Object[] srs = com.ibm.wps.pdm.bean.PDMSearchBean.getQueryResults(pRequest, pResponse, getComparator());
				if (srs != null)
					difference = srs.length - ((page - 1) * ppe.getItemPageCount());
				else { page = 0; difference = 0; }
			}
			else
			{
				// The folder-view count is special folders plus the views returned for currFolder
				// plus child folders plus child documents.
				Object[] srs1 = getQueryViewFolders(currFolder).toArray();
				Object[] srs2 = getFolders();
				Object[] srs3 = getDocuments();
				int srs1len = 0;
				int srs2len = 0;
				int srs3len = 0;
				
				// A null array counts as zero; getFolders and getDocuments return null while
				// currFolder is null.
				if (srs1 != null)	
					srs1len = srs1.length;
				if (srs2 != null)	
					srs2len = srs2.length;
				if (srs3 != null)
					srs3len =  srs3.length;
			
				if(log.isDebugEnabled())
				{
					log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "difference = (" + specialFolderCount + " + " + srs1len + " + " + srs2len + " + " + srs3len + ") - ((" + page + " - 1) * " + ppe.getItemPageCount() + "))");
				    }
				difference = (specialFolderCount + srs1len + srs2len + srs3len)
					          - ((page - 1) * ppe.getItemPageCount());
			}
		}

		if(log.isDebugEnabled())
		{
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "difference = " + difference);
		}
		// Each negative step recurses with page − 1 until a page has items. Because only page > 0
		// is checked, the recursion ends at the latest when it reaches page 0. Each step back
		// queues the "ERRORExceededJumpToPage" message once more.
		if((page > 0) && (difference < 0))
		{
			initTableModel(pRequest, pResponse, ppe, tableModel, page - 1);
			ResourceHandler.setupMessageBox(pRequest, "ERRORExceededJumpToPage", 1, null, false, ppe);
		}
		else
		{
			// page 0 or below means the first page from here on.
			if(page <= 0)
			{
				page = 1;
			}
			// All rows up to the end of the requested page are filled, e.g. page 2 with 10 per
			// page fills rows 0–19.
			maxIndex = (page) * ppe.getItemPageCount();

			if (log.isDebugEnabled()) log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "bean state = " + state);
			// Rows go in this order: special folders, then user views (only when the current
			// folder is the root "/"), then child folders, then documents. Each group starts at
			// the row after the previous one, and all are capped at maxIndex.
			if (state.equals("fvRoot") || state.equals("Standard")) 
			{
				// Always display the specialFolders
				for(int i = 0; (i < maxIndex) && (i < specialFolderCount); i++)
				{
					if(log.isDebugEnabled())
					{
						log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding specialFolder[" + i + "]");
					}
					tableModel.setRowData(i, getSpecialFolders(ppe)[i]);
					itemCount++;
				}
				if(currFolder != null)	
				{
					if (currFolder.getModelPath().equals("/"))
					{
						// Views start right after the special folders; for example, with 2 special
						// folders the first view goes into row 2.
						int queryViewFolderStartIndex = 0;
						if(itemCount > 0)
						{
							queryViewFolderStartIndex = itemCount;
						}
						for(int i = queryViewFolderStartIndex; (i < maxIndex) && ((i - queryViewFolderStartIndex) < getQueryViewFolders(ppe).length); i++)
						{
							if(log.isDebugEnabled())
							{
								log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding query view folder[" + i + "]");
							}	
							tableModel.setRowData(i, getQueryViewFolders(ppe)[i - queryViewFolderStartIndex]);
							itemCount++;
						}
					}		
				}
				int folderStartIndex = 0;
				if(itemCount > 0)
				{
					folderStartIndex = itemCount;
				}
				// Folders continue from itemCount. With 2 special folders, 1 view and maxIndex 10,
				// folders fill rows 3 to 9 at most.
				for(int i = folderStartIndex; (i < maxIndex) && ((i - folderStartIndex) < getFolders().length); i++)
				{
					if(log.isDebugEnabled())
					{
						log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding folder[" + i + "]");
					}
					tableModel.setRowData(i, getFolders()[i - folderStartIndex]);
					itemCount++;
				}
				int documentStartIndex = 0;
				if(itemCount > 0)
				{
					documentStartIndex = itemCount;
				}
				if(log.isDebugEnabled())
				{
					log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding documents to table model starting at index " + documentStartIndex);
				}
				// Document row i holds documents[i − documentStartIndex], so the documents stay in
				// comparator order after the folders.
				for(int i = documentStartIndex; (i < maxIndex) && ((i - documentStartIndex) < getDocuments().length); i++)
				{
					if(log.isDebugEnabled())
					{
						log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding document[" + (i - documentStartIndex) + "] with title = " + getDocuments()[i - documentStartIndex].getTitle());
					}
					tableModel.setRowData(i, getDocuments()[i - documentStartIndex]);
					itemCount++;
				}
				// The row count is the full total of all groups, not only the rows filled, so the
				// model can tell how many pages exist.
				tableModel.setRowCount(specialFolderCount + getQueryViewFolders(ppe).length + getFolders().length +  getDocuments().length);
			}
			else if (state.equals("fvAllDocs"))
			{	
				// Rows are added only when the result list is non-empty; otherwise the model stays
				// cleared with no rows. The loop calls getQueryResults again for each test and
				// each row.
				if (!PDMAllDocsBean.getQueryResultList(pRequest, pResponse).isEmpty())  
				{
				// All Docs page - get the content items
				for(int i = 0; (i < maxIndex) && (i < com.ibm.wps.pdm.bean.PDMAllDocsBean.getQueryResults(pRequest, pResponse, getComparator()).length); i++) 
				{
					if(log.isDebugEnabled())
					{
						log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding content item[" + i + "]");
					}
					tableModel.setRowData(i, com.ibm.wps.pdm.bean.PDMAllDocsBean.getQueryResults(pRequest, pResponse, getComparator())[i]);
					itemCount++;
				}
				// set the row count without the page duplicates
				tableModel.setRowCount(com.ibm.wps.pdm.bean.PDMAllDocsBean.getQueryResults(pRequest, pResponse, getComparator()).length);
				}
			}
			else if (state.equals("fvLockedDocs"))
			{
				// The same pattern applies to locked documents: rows up to maxIndex, and the row
				// count equal to the full result length.
				if (!PDMLockedDocsBean.getQueryResultList(pRequest, pResponse).isEmpty())
				{
					// Locked Docs page - get the content items
					for(int i = 0; (i < maxIndex) && (i < PDMLockedDocsBean.getQueryResults(pRequest, pResponse, getComparator()).length); i++) 
					{
						if(log.isDebugEnabled())
						{
							log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding locked content item[" + i + "]");
						}
						tableModel.setRowData(i, PDMLockedDocsBean.getQueryResults(pRequest, pResponse, getComparator())[i]);
						itemCount++;
					}
					// -- set the row count without the page duplicates
					tableModel.setRowCount(PDMLockedDocsBean.getQueryResults(pRequest, pResponse, getComparator()).length);
				}
			}
			else if ((state.equals("fvPendingDrafts")) || (state.equals("fvPendingDraftsWF")))
			{
				// The empty test uses PDMDraftsBean.getQueryResultList, while the rows and row
				// count come from getPendingDrafts.
				if (!PDMDraftsBean.getQueryResultList(pRequest, pResponse).isEmpty())
				{
					for(int i = 0; (i < maxIndex) && (i < PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator()).length); i++) 
					{
						if(log.isDebugEnabled())
						{
							log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding pending drafts[" + i + "]");
						}
						tableModel.setRowData(i, PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator())[i]);
					itemCount++;
					}
					tableModel.setRowCount(PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator()).length);
				}
			}
			else if ((state.equals("fvSubmittedDrafts")) || (state.equals("fvSubmittedDraftsAuthor")))
			{
				// The submitted-draft states make the same calls as the pending ones:
				// getQueryResultList for the empty test and getPendingDrafts for the rows.
				if (!PDMDraftsBean.getQueryResultList(pRequest, pResponse).isEmpty())
				{
					for(int i = 0; (i < maxIndex) && (i < PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator()).length); i++) 
					{
						if(log.isDebugEnabled())
						{
							log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding submitted drafts[" + i + "]");
						}
						tableModel.setRowData(i, PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator())[i]);
						itemCount++;
					}
					tableModel.setRowCount(PDMDraftsBean.getPendingDrafts(pRequest, pResponse, getComparator()).length);
				}
			}
			else if (state.equals("fvSearchResults"))
			{
				// Search results follow the same pattern, with rows and count taken from
				// PDMSearchBean.getQueryResults.
				if (!PDMSearchBean.getQueryResultList(pRequest, pResponse).isEmpty()) 
				{
					for(int i = 0; (i < maxIndex) && (i < com.ibm.wps.pdm.bean.PDMSearchBean.getQueryResults(pRequest, pResponse, getComparator()).length); i++) 
					{
						if(log.isDebugEnabled())
						{
							log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding search result[" + i + "]");
						}
						tableModel.setRowData(i, com.ibm.wps.pdm.bean.PDMSearchBean.getQueryResults(pRequest, pResponse, getComparator())[i]);
						itemCount++;
					}
					tableModel.setRowCount(com.ibm.wps.pdm.bean.PDMSearchBean.getQueryResults(pRequest, pResponse, getComparator()).length);
				}
			}
			else if (state.equals("fvQueryViews"))
			{
				// Query view results fill rows from PDMQueryViewBean, with the row count set to
				// the full result length.
				if (!PDMQueryViewBean.getQueryResultList(pRequest, pResponse).isEmpty())  
				{
					for(int i = 0; (i < maxIndex) && (i < com.ibm.wps.pdm.bean.PDMQueryViewBean.getQueryResults(pRequest, pResponse, getComparator()).length); i++) 
					{
						if(log.isDebugEnabled())
						{
							log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Adding query result[" + i + "]");
						}
						tableModel.setRowData(i, com.ibm.wps.pdm.bean.PDMQueryViewBean.getQueryResults(pRequest, pResponse, getComparator())[i]);
					itemCount++;
					}
					tableModel.setRowCount(com.ibm.wps.pdm.bean.PDMQueryViewBean.getQueryResults(pRequest, pResponse, getComparator()).length);
				}
			}
			if(log.isDebugEnabled())
			{
				log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_DEBUG, "Rows set into the tableModel = " + tableModel.getRowCount());
			}

			// The model shows the current folder's name, or the special folder name when there is
			// no current folder; that name may itself be null.
			if(getCurrFolder() != null)
			{
				tableModel.setCurrentFolder(getCurrFolder().getName());
			}
			else
			{
				tableModel.setCurrentFolder(getSpecialFolder());
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("initTableModel", Log.TraceTypes.TRACE_TYPE_EXIT, "");
		}
	}
	public boolean isDocInBase()
	{
		return(docInBase);
	}

	public boolean isNextPage()
	{
		return(nextPage);
	}
	/**
	 * Re-sorts the cached arrays in place. An array not yet built is sorted with the new setting
	 * when it is first built.
	 */
	public void setCollateBy(String string)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("setCollateBy", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - string = " + string);
		}
		comparator.setProperty(string);
		if(documents != null)
		{
			Arrays.sort(documents, comparator);
		}
		if(folders != null)
		{
			Arrays.sort(folders, comparator);
		}
		if(log.isEntryExitEnabled())
		{
			log.trace("setCollateBy", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - folders = " + Arrays.asList(folders) + ", documents = " + Arrays.asList(documents));
		}
	}
	/**
	 * Values other than "asc" or "desc" leave the direction unchanged but still re-sort. A null
	 * value throws NullPointerException from equalsIgnoreCase.
	 */
	public void setCollateOrder(String collateOrder)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("setCollateOrder", Log.TraceTypes.TRACE_TYPE_ENTRY, "entry - string = " + collateOrder);
		}
		if(collateOrder.equalsIgnoreCase("asc"))
		{
			comparator.setAscending(true);
		}
		else if(collateOrder.equalsIgnoreCase("desc"))
		{
			comparator.setAscending(false);
		}
		if(documents != null)
		{
			Arrays.sort(documents, comparator);
		}
		if(folders != null)
		{
			Arrays.sort(folders, comparator);
		}
		if(log.isEntryExitEnabled())
		{
			log.trace("setCollateOrder", Log.TraceTypes.TRACE_TYPE_EXIT, "exit - folders = " + Arrays.asList(folders) + ", documents = " + Arrays.asList(documents));
		}
	}
	protected void setCurrDoc(ContentItem currDoc)
	{
		this.currDoc = currDoc;
	}
	/**
	 * currFolder must not be null, because its model path is read at once to keep currFolderPath
	 * in step.
	 */
	protected void setCurrFolder(Base currFolder)
	{
		this.currFolder = currFolder;
		currFolderPath = currFolder.getModelPath();
	}
	public void setDocInBase(boolean value)
	{
		docInBase = value;
	}

	public void setDraftFileRendURL(String value)
	{
		draftFileRendURL = value;
	}

	public void setDraftCI(ContentItem value)
	{
		draftCI = value;
	}

	public void setEndingDoc(int value)
	{
		endingDoc = value;
	}

	public void setFileRendURL(String value)
	{
		fileRendURL = value;
	}

	public void setFolderDocCount(int value)
	{
		folderDocCount = value;
	}
	public void setFolderPageCount(int value)
	{
		folderPageCount = value;
	}
	public void setMultiSelectErrors(List value)
	{
		multiSelectErrors = value;
	}

	public void setMultiSelectFailureType(int value)
	{
		multiSelectFailureType = value;
	}

	public void setMultiSelectObjectType(int value)
	{
		multiSelectObjectType = value;
	}

	public void setMultiSelectOperationType(String value)
	{
		multiSelectOperationType = value;
	}

	public void setMultiSelectSelection(List value)
	{
		multiSelectSelection = value;
	}

	public void setNextPage(boolean value)
	{
		nextPage = value;
	}

	public void setPage(int value)
	{
		page = value;
	}
	
	/**
	 * set propertyData
	 * @param value a Hashtable of property name/value pairs
	 */
	public void setPropertyData(Hashtable value)
	{
		propertyData = value;
	}

	public void setReadViewTab(String value)
	{
		readViewTab = value;
	}

	public void setReqAct(String value)
	{
		reqAct = value;
	}
	public void setReqAct2(String value)
	{
		reqAct2 = value;
	}
	public void setReqWorkspace(String value)
	{
		reqWorkspace = value;
	}
	public void setStartingDoc(int value)
	{
		startingDoc = value;
	}

	public void setTypes(String[][] value)
	{
		types = value;
	}

    /**
     * Sets the current folder and document according to the kind of item. A library, folder or
     * user view becomes the current folder. A content item sets both the document and a folder. A
     * version uses its container as the folder. A search or data view only records a recognised
     * special folder. Any other kind leaves everything unset.
     */
    protected void setupCurrentValues(PortletRequest pRequest, PortletConfig pConfig, PDMPortletEnvironment ppe, Object object, boolean useDraft) throws DMServiceException 
	{
		if(ContentLibrary.class.isInstance(object)
			|| Folder.class.isInstance(object)
			|| UserView.class.isInstance(object))
		{
			setCurrFolder((Base)object);
		}
		else if(ContentItem.class.isInstance(object))
		{
			// declare variables
			String documentURI = null;
			String folderURI = null;
			Sandbox sandbox = null;
			String searchedFolderPath = PDMUtils.decodeInternal(pRequest.getParameter("origSearchFolder"));
			
			// get the current document and parent folder
			documentURI = ((Base)object).getModelPath();
			folderURI = PathUtil.getParentPath(documentURI);
			// The sandbox is used only when a draft is wanted; otherwise it stays null and both
			// paths are read outside any sandbox.
			if(useDraft)
			{
				sandbox = getDocumentSandbox(ppe, documentURI);
			}
			// The document and its parent are fetched in one call; the result's URI-to-item map is
			// keyed by the paths passed in.
			DataView dataView = ciService.getItems(ppe.getContentAPIEnvironment(), new String[] { documentURI, folderURI }, sandbox);

			// The current folder is chosen in this order: the origSearchFolder parameter, the
			// remembered searchedFolder, the reqFolderName of a view request, the view id, and
			// finally the document's parent from the map. An empty origSearchFolder counts as
			// absent.
			if((searchedFolderPath != null) && !searchedFolderPath.equals(""))
			{
				Base sFolder = ciService.getItem(ppe.getContentAPIEnvironment(), searchedFolderPath);
				setCurrFolder(sFolder);
				setSearchedFolder(sFolder);
			}
			else if(searchedFolder != null)
			{
				setCurrFolder(searchedFolder);
				setSearchedFolder(searchedFolder);
			}
			else if(pRequest.getParameter("isView") != null)
			{
				String queryFolderPath = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
				// A view folder that no longer exists falls back to the library root.
				if(ciService.exists(ppe.getContentAPIEnvironment(), queryFolderPath))
				{
					Base queryFolder = ciService.getItem(ppe.getContentAPIEnvironment(), queryFolderPath);
					setCurrFolder(queryFolder);
				}
				else
				{
					Base rootFolder = ciService.getItem(ppe.getContentAPIEnvironment(), "/");
					setCurrFolder(rootFolder);
				}
			}
			else if(viewId != null)
			{
				Base queryFolder = ciService.getItem(ppe.getContentAPIEnvironment(), viewId);
				setCurrFolder(queryFolder);
			}
			else
				setCurrFolder((Base)dataView.getURIToBaseMap().get(folderURI));

			// get the current document
			if(dataView.getURIToBaseMap().containsKey(documentURI))
			{
				// The document is set only when the map contains its path; otherwise currDoc and
				// fileRendURL keep their previous values.
				setCurrDoc((ContentItem)dataView.getURIToBaseMap().get(documentURI));
				DMResourceService rService = (DMResourceService)DMServiceManager.getService(DMResourceService.class);
				// The resource item is read from the property key "resourceItem.0" and may be
				// null, in which case no preview is made.
				ResourceItem resourceItem = (ResourceItem)currDoc.get(new StringBuffer("resourceItem").append(".0").toString());
				String fileRendURL = null;	
				String strSizeThreshold = ppe.getEnvironmentProperties().getProperty("previewSizeThreshold");
				// The default threshold is 10 × 1024 × 1024 bytes. A non-empty
				// previewSizeThreshold property replaces it, and Integer.parseInt throws on a
				// non-numeric value.
				int sizeThreshold = 10485760;
				if(strSizeThreshold != null && strSizeThreshold.length() > 0) sizeThreshold = Integer.parseInt(strSizeThreshold);
				if(log.isDebugEnabled() && resourceItem != null) 
				{
					log.trace("setupCurrentValues", Log.TraceTypes.TRACE_TYPE_DEBUG, "resourceItem.getSize() = " + resourceItem.getSize());
					log.trace("setupCurrentValues", Log.TraceTypes.TRACE_TYPE_DEBUG, "Preview size threshold = " + strSizeThreshold);
				}
				// only render a preview for non-empty files within the size threshold
				if(resourceItem != null && resourceItem.getSize() > 0 && resourceItem.getSize() <= sizeThreshold)
				{
					try
					{
						String contentItemName = currDoc.getName();
						String contentItemId = currDoc.getId();
						// The binary "file" property is read through the same sandbox as the
						// document, so a draft's content is previewed when a draft is used.
						fileRendURL = PDMResourceUtil.convertToHtml(pRequest, pConfig, contentItemName, contentItemId, (FileResource)resourceItem, rService.getBinaryProperty(ppe.getContentAPIEnvironment(), resourceItem, "file", sandbox), null);
					}
					catch (DMServiceException e)
					{
						// Only an error whose first message has the code "DM_DCS_cannot_find_dcs"
						// is absorbed. That code string is stored as fileRendURL so that the view
						// can detect it; any other failure is rethrown.
						if (e.getErrorMessage() == null || e.getErrorMessage().get(0) == null)
							throw e;
	
						ErrorMessage firstMessage = (ErrorMessage) e.getErrorMessage().get(0);
	
						if (firstMessage.getMessageCode() == null || !firstMessage.getMessageCode().equals("DM_DCS_cannot_find_dcs"))
							throw e;
						else
							fileRendURL = "DM_DCS_cannot_find_dcs";
					}
				}
				// The URL is stored even when it is null, which replaces any earlier value.
				setFileRendURL(fileRendURL);
			}
		}
		else if(Version.class.isInstance(object))
		{
			// A version is shown with its container as the folder and is itself cast to a content
			// item to serve as the current document.
			setCurrFolder(((Base)object).getContainer());
			setCurrDoc((ContentItem)object);
		}
		else if(SearchView.class.isInstance(object) || DataView.class.isInstance(object))
		{
			String reqFolderName = PDMUtils.decodeInternal(pRequest.getParameter("reqFolderName"));
			// Names not recognised by isSpecialFolder are ignored, so currFolder and specialFolder
			// stay unset.
			if(PDMUtils.isSpecialFolder(reqFolderName))
			{
				setSpecialFolder(reqFolderName);
			}
		}
	}

	public void setViewId(String value)
	{
		viewId = value;
	}
	public boolean isNewDocAlreadyExists()
	{
		return(newDocAlreadyExists);
	}
	
	public String getNewDocExtension()
	{
		return(newDocExtension);
	}
	public String getNewDocFilename()
	{
		return(newDocFilename);
	}
	public ContentItem getNewDocCI()
	{
		return(newDocCI);
	}
	public void setNewDocAlreadyExists(boolean value)
	{
		newDocAlreadyExists = value;
	}
	public void setNewDocExtension(String value)
	{
		newDocExtension = value;
	}
	public void setNewDocFilename(String value)
	{
		newDocFilename = value;
	}
	public void setNewDocCI(ContentItem value)
	{
		newDocCI = value;
	}
	
	public String getUserType()
	{
		return(userType);
	}
	
	public void setUserType(String value)
	{
		userType = value;
	}

	public Hashtable getMultiSelectDisplayStrings()
	{
		return(multiSelectDisplayStrings);
	}
	public Hashtable getMultiSelectErrorDisplayStrings()
	{
		return(multiSelectErrorDisplayStrings);
	}
	public void setMultiSelectDisplayStrings(Hashtable value)
	{
		multiSelectDisplayStrings = value;
	}
	public void setMultiSelectErrorDisplayStrings(Hashtable value)
	{
		multiSelectErrorDisplayStrings = value;
	}
	public Hashtable getMultiSelectErrorKeys()
	{
		return(multiSelectErrorKeys);
	}
	public void setMultiSelectErrorKeys(Hashtable value)
	{
		multiSelectErrorKeys = value;
	}
	public List getMultiSelectErrors()
	{
		return(multiSelectErrors);
	}
	public Hashtable getMultiSelectErrorParams()
	{
		return(multiSelectErrorParams);
	}
	public void setMultiSelectErrorParams(Hashtable value)
	{
		multiSelectErrorParams = value;
	}
	
	
	/**
	 * set a property name/value pair in the property Hashtable;
	 * a null value removes the property
	 * @param key property name
	 * @param value property value
	 */
	public void setProperty(String key, String value)
	{
		 // A null key is ignored and a null value removes the entry; both guards are needed
		 // because a Hashtable rejects null keys and values.
		 if (key != null) {
			 if (value != null) {
			 	propertyData.put(key, value);
			 } else {
				 propertyData.remove(key);
			 }
		 }
	}
	
	/**
	 * return a property value for a given property name, an empty string if it doesn't exist
	 * @param key property name
	 */
	public String getProperty(String key)
	{
		// Returns an empty string rather than null for a null key or a missing name, so views can
		// print the result directly.
		String val = "";
		if ((key != null) && (propertyData.get(key) != null)) {
			val = (String)propertyData.get(key);
		}
		return(val);
	}
	
	/**
	 * reset the property Hashtable
	 */
	 public void clearProperties()
	 {
		 propertyData.clear();
	 }
	 
	public String getSpecialFolder() 
	{
		return(specialFolder);
	}
	
	public void setSpecialFolder(String value)
	{
		specialFolder = value;
	}
	
	public Base getSearchedFolder() 
	{
		return(searchedFolder);
	}
	
	public void setSearchedFolder(Base value)
	{
		searchedFolder = value;
	}
	
	/**
	 * Looks first for a sandbox for the path. If none is found and workflow is active, it looks
	 * for the current user's sandbox, but drops it again when the item fetched through it is a
	 * content item and the user is not its reviewer. Any exception is caught and yields null, so
	 * callers then read outside any sandbox. This method never throws.
	 */
	public static Sandbox getDocumentSandbox(PDMPortletEnvironment ppe, String docPath)
	{
		if(log.isEntryExitEnabled())
		{
			log.trace("getDocumentSandbox", Log.TraceTypes.TRACE_TYPE_ENTRY, "docPath = " + docPath);
		}
		Sandbox sandbox = null;

		try
		{
			sandbox = DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), docPath);
			if(sandbox == null && ppe.isWorkflowActive())
			{
				sandbox = DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), docPath, ppe.getContentAPIEnvironment().getUser());
				// The sandbox may still be null here, in which case the item is fetched outside
				// any sandbox.
				Base base = ciService.getItem(ppe.getContentAPIEnvironment(), docPath, sandbox);
				if(ContentItem.class.isInstance(base)
					&& !DraftUtil.isReviewer(ppe.getContentAPIEnvironment(), (ContentItem)base))
				{
					sandbox = null;
				}
			}
		}
		catch(Exception e)
		{
			if(log.isDebugEnabled())
			{
				log.trace("getDocumentSandbox", Log.TraceTypes.TRACE_TYPE_DEBUG, "Exception caught, exception = " + e);
				e.printStackTrace();
			}
		}

		if(log.isEntryExitEnabled())
		{
			log.trace("getDocumentSandbox", Log.TraceTypes.TRACE_TYPE_EXIT, "sandbox = " + sandbox);
		}

		return(sandbox);
	}
	/**
	 * Request options for the view. A null field means not set: a null state lets setState derive
	 * one, and null collate fields leave the comparator as it is or let handleExistingBean carry
	 * over the previous one.
	 */
	public static class Options extends PDMPortletBaseBean.Options
	{
		private String state = null;
		private String collateBy = null;
		private String collateOrder = null;

		/**
		 * Protected, so instances come from createOptions or from the create overloads.
		 */
		protected Options()
		{
		}
		public String getState()
		{
			return state;
		}

		public void setState(String state)
		{
			this.state = state;
		}
		public String getCollateBy()
		{
			return(collateBy);
		}
		public void setCollateBy(String value)
		{
			collateBy = value;
		}
		public String getCollateOrder()
		{
			return(collateOrder);
		}
		public void setCollateOrder(String value)
		{
			collateOrder = value;
		}
	}
}
