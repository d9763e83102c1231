/*
 * Builds the drafts folder view. The createDrafts factory constructs a bean and runs init. init
 * fills the list that PDMQueryViewBean.getQueryResultList returns for the request and response
 * with the user's private drafts. When workflow is active, it filters or extends that list
 * according to the view state. It then applies the collation options to the inherited comparator
 * and stores the table model, page, folder name and UI template in the portlet session before
 * calling the superclass init. getPendingDrafts later reads that same list back as a sorted array,
 * so it relies on init having filled it first.
 */
package com.ibm.wps.pdm.bean;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.view.SearchResult;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.comparator.PropertyComparator;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.UIContextUtil;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

public class PDMDraftsBean extends PDMQueryViewBean
{
	private static final String COPYRIGHT =  "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) " + 
	"Copyright Northwind Software 2001, 2004 - All Rights reserved. US Government " + 
	"Users Restricted Rights - Use, duplication or disclosure restricted by " + 
	"GSA ADP Schedule Contract with Northwind Software";
	private static final Log log =
	    LogFactory.getLog(PDMDraftsBean.class);
    /**
     * Any exception from init propagates, so no partly initialised bean is returned.
     */
    public static PDMDraftsBean createDrafts(String reqFolderName,
							 PortletRequest pRequest,
							 PortletResponse pResponse,
							 PortletConfig pConfig,
							 Options options) throws Exception
	{
		if (log.isEntryExitEnabled()) {
			log.trace("create(String, PortletRequest, PortletConfig, Options)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry - reqFolderName = " + reqFolderName + ", portal request = "
					  + pRequest + ", portal config = " + pConfig
					  + ", options = " + options);
		}
		PDMDraftsBean result = new PDMDraftsBean();
		result.init(reqFolderName, pRequest, pResponse, pConfig, options);
		if (log.isEntryExitEnabled()) {
			log.trace("create(String, PortletRequest, PortletConfig, Options)",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit - result = " + result);
		}
		return result;
	}
    protected void init(String reqFolderName,
						PortletRequest pRequest,
						PortletResponse pResponse,
						PortletConfig pConfig,
						Options options) throws Exception
    {
		if (log.isEntryExitEnabled()) {
			log.trace("init",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry - reqFolderName = " + reqFolderName
					  + ", pRequest = " + pRequest
					  + ", pConfig = " + pConfig
					  + ", options = " + options);
		}
		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe = (PDMPortletEnvironment)PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		// The bean left in the session by an earlier view; it is used below only when it is also a
		// drafts bean.
		PDMViewBean currBean = (PDMViewBean)pSession.getAttribute("currBean");
		// Every branch below compares this state with literal view names, and the comparison at
		// the special-folder step always runs, so a null state ends in a NullPointerException.
		state = options.getState();
		if (log.isDebugEnabled()) {
			log.trace("init",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					  "state = " + state);
		}
		PDMFolderViewTableModel tableModel = UIContextUtil.getTableModel(0, ppe, pRequest, pSession, null, state);
        // Clearing first keeps items from a previously shown view out of this one, because the
        // call below returns the same list that is then appended to.
        PDMQueryViewBean.clearQueryResultList(pRequest, pResponse);
        List pendingDraftsList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);
		pendingDraftsList.addAll(DraftUtil.getPrivateDrafts(cEnv));
		// With workflow, pending views drop drafts in process; submitted views keep only those
		if (ppe.isWorkflowActive()) {
			if ((state.equals("fvPendingDrafts"))
			||  (state.equals("fvPendingDraftsWF"))) {
				Iterator i = pendingDraftsList.iterator();
				while (i.hasNext()) {
					ContentItem ci = (ContentItem)i.next();
                    if (DraftUtil.inProcess(cEnv, ci)) {
						if (log.isDebugEnabled()) {
							log.trace("init",
									  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
									  "Removing in process draft = " + ci);
						}
						// Removal goes through the iterator, because removing from the list while
						// iterating over it would throw ConcurrentModificationException with the
						// usual java.util lists.
						i.remove();
                    }
                }
			}
			else if ((state.equals("fvSubmittedDrafts"))
				 ||  (state.equals("fvSubmittedDraftsAuthor"))) {
				Iterator i = pendingDraftsList.iterator();
				while (i.hasNext()) {
					ContentItem ci = (ContentItem)i.next();
                    // The inverse of the pending test, so submitted views keep only drafts that
                    // are in process.
                    if (!DraftUtil.inProcess(cEnv, ci)) {
						if (log.isDebugEnabled()) {
							log.trace("init",
									  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
									  "Removing private draft = " + ci);
						}
						i.remove();
                    }
                }
			}
		}
		// Submitted views also show review drafts not already listed
		if (ppe.isWorkflowActive() &&
			((state.equals("fvSubmittedDrafts"))
        ||  (state.equals("fvSubmittedDraftsAuthor")))) {
			List revDrafts = DraftUtil.getReviewDrafts(cEnv);
			// Model paths of the drafts already listed serve as keys, so a review draft is skipped
			// when its path matches one of them. For example, with listed paths /a and /b and
			// review paths /b and /c, only /c is appended.
			Hashtable pdHash = new Hashtable();
			Iterator i = pendingDraftsList.iterator();
			while (i.hasNext()) {
				ContentItem ci = (ContentItem)i.next();
				// Hashtable rejects null keys and values, so a draft with a null model path would
				// throw NullPointerException here.
				pdHash.put(ci.getModelPath(), ci);
            }
            Iterator revIterator = revDrafts.iterator();
            while (revIterator.hasNext()) {
				ContentItem ci = (ContentItem)revIterator.next();
                if (!pdHash.containsKey(ci.getModelPath())) {
					pendingDraftsList.add(ci);
                }
            }
		}
		// A null collate property leaves the comparator's current property unchanged.
		if (options.getCollateBy() != null) {
		    comparator.setProperty(options.getCollateBy());
		}
		if (options.getCollateOrder() != null) {
			// Only "asc", in any letter case, sorts ascending; "ASC" is ascending, while "desc" or
			// any other non-null text is descending.
			comparator.setAscending(options.getCollateOrder().equalsIgnoreCase("asc"));
		}
		// isInstance also accepts subclasses of the drafts bean, so their session state is carried
		// over too.
		if ((currBean != null) && PDMDraftsBean.class.isInstance(currBean)) {
			handleExistingBean(pRequest, pResponse, null, currBean, options);
		}
		// Both pending states use ":FolderTasks"; every other state, including the two submitted
		// states, uses ":FolderTasks2".
		if ((state.equals("fvPendingDrafts") ||
			 state.equals("fvPendingDraftsWF"))) {
            setSpecialFolder(":FolderTasks");
        }
        else {
			setSpecialFolder(":FolderTasks2");
        }
		// The same page number initialises the table model and is stored in the session as a
		// string.
		int page = getPage();
		initTableModel(pRequest, pResponse, ppe, tableModel, page);
		pSession.setAttribute("folderViewTableModel", tableModel);
		pSession.setAttribute("page", String.valueOf(page));
		pSession.setAttribute("reqFolderName", reqFolderName);
		UITemplate uiTemplate = UIContextUtil.getUITemplate(ppe, pRequest, pSession, state);
		// The template is stored under the state name itself, so each drafts view keeps its own
		// session entry.
		pSession.setAttribute(state, uiTemplate);
		if (log.isEntryExitEnabled()) {
			log.trace("init",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit");
		}
		// The superclass init runs last, after the exit trace, with the read view state rather
		// than the drafts state.
		super.init(pRequest, pConfig, getReadViewState(), options);
    }
    protected static SearchResult[] getQueryResults(PortletRequest pRequest,
                                               PortletResponse pResponse,
                                               PropertyComparator comparator)
    {
		// This always throws, so the contents of a drafts bean have to be read through
		// getPendingDrafts.
		throw new InvalidParameterException("Can't get search results from a drafts bean.");
    }
    protected static Base[] getPendingDrafts(PortletRequest pRequest,
                                               PortletResponse pResponse,
                                               PropertyComparator comparator)
    {
		if (log.isEntryExitEnabled()) {
			log.trace("getPendingDrafts",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
					  "entry");
		}
		Base[] pendingDrafts = null;
        List pendingDraftsList = PDMQueryViewBean.getQueryResultList(pRequest, pResponse);
		// An empty list leaves the result null rather than an empty array, so callers must handle
		// null.
		if ((!pendingDraftsList.isEmpty()) && (pendingDraftsList.size() > 0)) {
			pendingDrafts = (Base[])pendingDraftsList.toArray(new Base[pendingDraftsList.size()]);
			// Only the array copy is sorted; the list kept for the request keeps its insertion
			// order.
			Arrays.sort(pendingDrafts, comparator);
			if (log.isDebugEnabled()) {
				log.trace("getPendingDrafts",
						  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
						  "sort results = " + Arrays.asList(pendingDrafts));
			}
		}
		if (log.isEntryExitEnabled()) {
			log.trace("getPendingDrafts",
					  com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					  "exit");
		}
		return pendingDrafts;
    }
}
