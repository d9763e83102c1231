package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.SearchResult;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.model.PDMFolderViewTableModel;
import com.ibm.wps.portlets.struts.WpsActionServlet;
import com.ibm.wps.psw.util.WpsWclUtils;

import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts portlet action that prepares the copy/move destination page. The /copySingleDoc and
 * /moveSingleDoc paths work on the current document of the view bean. The /copyDoc and /moveDoc
 * paths work on the rows picked in the folder view table.
 */
public class PDMSelectDocAction extends PDMDocumentBaseAction
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Log log = LogFactory.getLog(PDMSelectDocAction.class);
	
	/**
	 * Method: performAction
	 * 
	 * @param pRequest The PortletRequest object
	 * @param pResponse The PortletResponse object
	 * @param mapping The ActionMapping object
	 * @exception Exception
	 * @return ActionForward
	 */
	public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception
	{
		if (log.isEntryExitEnabled())
		{
			log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
		}
		final PortletSession pSession = pRequest.getPortletSession();

		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		final PDMPortletEnvironment ppe = ((PDMPortletEnvironment) PDMPortletEnvironment
				.getEnvironment(pSession));
		final ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
		final PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();

		// Declared outside the try so the catch block can tell whether a single document was
		// involved. It stays null on the multi-select paths, which therefore always end in the
		// generic failure.
		ContentItem currDoc = null; // used to store a copy of the currDoc item
		// in case we get an exception
		MultiSelectObject multiSelectObject = new MultiSelectObject();
		ActionForward forward = null;

		try
		{
			((PDMViewBean) currBean).getCurrFolder();

			// get reference to WCL object
			final WclFacade facade = (WclFacade) pRequest.getPortletSession().getAttribute("pdmPortletFacade");

			// retrieve wcl table for folder view page.
			WTable wtable = (WTable) WpsWclUtils.getWCLObject(facade, pRequest, "pdmTablePage", "folderViewTable");
			if (mapping.getPath().equals("/copyDoc") || mapping.getPath().equals("/moveDoc"))
			{
				// we have multiple items being selected so set them up
				if (log.isDebugEnabled())
				{
					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "we are moving or copying multiple items, build up list...");
				}
				// Throws when nothing usable was selected, so the check below is reached only with
				// a typed selection.
				multiSelectObject = buildSelectedList(cEnv, pRequest, mapping, wtable);
				if (multiSelectObject.getSelectedObjectTypes() == 0)
				{
					/* MSG: nothing selected */
					throw new DMServiceException(DMFactory.createErrorMessage("DM_SELECT_DOC_no_documents_folders_selected", null, null));
				}
			}
			else
			{
				if (log.isDebugEnabled())
				{
					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "we are moving or copying a single item");
				}
				currDoc = ((PDMViewBean) currBean).getCurrDoc();

				User lockHolder = null;

				// disallow move when doc is locked by another user
				if ((ppe.isLockingActive()) && (currDoc.getLock() != null))
				{
					final User user = cEnv.getUser();
					lockHolder = (currDoc.getLock()).getHolder();
					// Only a move is blocked; copying a document locked by another user goes
					// ahead. A lock with no holder blocks nothing.
					if (((lockHolder != null) && (!lockHolder.equals(user))) && (mapping.getPath().equals("/moveSingleDoc")))
					{
						// If the document still exists, the document-specific failure page is
						// shown; otherwise the generic one is.
						if (ciService.exists(cEnv, currDoc.getModelPath()))
						{
							forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
						}
						else
						{
							forward = setupFailure(mapping, pRequest, pResponse, pConfig);
						}
						// Returns before the session is touched, so "currBean" and the help file
						// keep their previous values.
						return forward;
					}
				}
			}

			// The new bean replaces "currBean" on the session only after it was built without an
			// exception.
			PDMViewBean db = setupViewBean(pRequest, pResponse, pConfig, mapping, cEnv, currDoc, multiSelectObject, currBean);

			// store db in request
			pRequest.setAttribute("PDMBean", db);
			// store bean on the session
			pSession.setAttribute("currBean", db);
			// set help file for this section
			pSession.setAttribute("pdmHelpFile", "pdmCopyMoveDoc");

			if (log.isDebugEnabled())
			{
				log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "mapping.findForward('Success') = " + mapping.findForward("Success"));
			}
			forward = mapping.findForward("Success");
		}
		catch (DMServiceException ne)
		{
			if (log.isDebugEnabled())
			{log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "catching DMServiceException = " + ne.getErrorMessage());}

			// Same choice as the lock check above: document failure only for a single-document
			// path whose item still exists.
			if (((mapping.getPath().equals("/copySingleDoc")) || (mapping.getPath().equals("/moveSingleDoc"))) && (currDoc != null)
					&& (ciService.exists(cEnv, currDoc.getModelPath())))
			{
				forward = setupDocumentFailure(mapping, pRequest, pResponse, pConfig);
			}
			else
			{
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			}
			// Runs after the forward is chosen and for every caught error.
			PDMResourceHandler.filterSelectDocErrors(pRequest, ne);
		}

		if (log.isEntryExitEnabled())
		{
			log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		}
		return forward;
	}

	/**
	 * Method: setupViewBean
	 * 
	 * @param pRequest The PortletRequest object
	 * @param pResponse The PortletResponse object
	 * @param pConfig The PortletConfig object
	 * @param mapping The ActionMapping object
	 * @param cEnv The ContentAPIEnvironment object
	 * @param currDoc The ContentItem object that is being moved
	 * @param multiSelectObject The MultiSelectObject object, this object contains the items which are being moved
	 * @param currBean The PDMBaseBean object
	 * @exception Exception
	 * @exception DMServiceException
	 * @return PDMViewBean
	 */
	private PDMViewBean setupViewBean(final PortletRequest pRequest, final PortletResponse pResponse, final PortletConfig pConfig,
			final ActionMapping mapping, final ContentAPIEnvironment cEnv, final ContentItem currDoc, final MultiSelectObject multiSelectObject,
			final PDMBaseBean currBean) throws Exception, DMServiceException
	{
		PDMViewBean db = null;
		// setup the PDMViewBean.
		if ((multiSelectObject == null) || (multiSelectObject.getSelectedObjectTypes() == 0))
		{
			if ((mapping.getPath().equals("/moveSingleDoc")) || (mapping.getPath().equals("/copySingleDoc")))
			{
				// we are moving or copying a single document
				if (log.isDebugEnabled())
				{
					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "we are moving or copying a single doc");
				}

				// set up destination folder via a viewBean
				if (log.isDebugEnabled())
				{
					log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "creating PDMViewBean based on currDoc = "
							+ currDoc.getModelPath());
				}
				// The bean starts at the document's own path, while the destination tree is always
				// built from the repository root "/" with an empty tree state.
				db = PDMViewBean.create(currDoc.getModelPath(), pRequest, pResponse, pConfig);
				db.setReqAct(mapping.getPath());

				final Base root = ciService.getItem(cEnv, "/");
				db.setTreeDataGraph((DataViewContainer) root.getDataGraph().getRootObject());
				db.setStateStringForTree("");
			}
		}
		else
		{
			db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);
			// Context of the current listing is carried over. The searched folder is copied only
			// together with a special folder, and the view id only when there is no special
			// folder.
			final PDMViewBean _tmpBean = (PDMViewBean) currBean;
			if (_tmpBean.getSpecialFolder() != null)
			{
				db.setSpecialFolder(_tmpBean.getSpecialFolder());
				if (_tmpBean.getSearchedFolder() != null)
				{
					db.setSearchedFolder(_tmpBean.getSearchedFolder());
				}
			}
			else if (_tmpBean.getViewId() != null)
			{
				db.setViewId(_tmpBean.getViewId());
			}
			db.setReqAct(mapping.getPath());
			db.setMultiSelectOperationType(mapping.getPath());
			final Base root = ciService.getItem(cEnv, "/");
			db.setTreeDataGraph((DataViewContainer) root.getDataGraph().getRootObject());
			db.setStateStringForTree("");
		}
		return db;
	}

	/**
	 * Method: buildSelectedList
	 * 
	 * @param cEnv The ContentAPIEnvironment object
	 * @param pRequest The PortletRequest object
	 * @param mapping The ActionMapping object
	 * @param wtable The WCL table object
	 * @exception DMServiceException
	 * @return MultiSelectObject
	 */
	private MultiSelectObject buildSelectedList(final ContentAPIEnvironment cEnv, final PortletRequest pRequest, final ActionMapping mapping,
			final WTable wtable) throws DMServiceException
	{
		final MultiSelectObject result = new MultiSelectObject();
		final PortletSession pSession = pRequest.getPortletSession();

		final String token = pRequest.getParameter("pdmToken");
		final String savedToken = (String) pSession.getAttribute("pdmToken");

		// The selection is rebuilt only when the submitted pdmToken differs from the saved one.
		// Resubmitting the same token leaves the result untyped, and the method then throws
		// instead of returning.
		if ((savedToken == null) || (!token.equals(savedToken)))
		{
			if (wtable != null)
			{
				// store new token
				pSession.setAttribute("pdmToken", token);
				final String selected = pRequest.getParameter("pdmSelected");

				if (selected != null)
				{
					// pdmSelected holds comma-separated row indexes into the table model; for
					// example, "0,3" selects rows 0 and 3. A non-numeric entry makes parseInt
					// throw NumberFormatException, which this method does not catch.
					final StringTokenizer tokenizer = new StringTokenizer(selected, ",");
					while (tokenizer.hasMoreTokens())
					{
						final int selectedRow = Integer.parseInt(tokenizer.nextToken());
						final Object select = ((PDMFolderViewTableModel) wtable.getModel()).getRowData(selectedRow);
						if (log.isDebugEnabled())
						{
							log.trace("buildSelectedList", TraceTypes.TRACE_TYPE_DEBUG, "select = " + select);
						}

						// Search results need cEnv to be added. Rows that are neither search
						// results, content items nor folders are skipped without notice.
						if (SearchResult.class.isInstance(select))
						{
							if (log.isDebugEnabled())
							{
								log.trace("buldSelectedList", TraceTypes.TRACE_TYPE_DEBUG, "is a search result, selecting search result");
							}
							result.setSelectedObjectTypes((SearchResult) select);
							result.addSelection(cEnv, (SearchResult) select);
						}
						else if ((ContentItem.class.isInstance(select)) || (Folder.class.isInstance(select)))
						{
							if (log.isDebugEnabled())
							{
								log.trace("buldSelectedList", TraceTypes.TRACE_TYPE_DEBUG, "is a content item or folder, selecting base object");
							}
							result.setSelectedObjectTypes((Base) select);
							result.addSelection((Base) select);
						}
					}
					// Reached when every listed row was skipped, so a non-empty pdmSelected can
					// still count as nothing selected.
					if ((result.getMultiSelectSelections() == null) || (result.getMultiSelectSelections().size() < 1))
					{
						/* MSG: Nothing selected */
						throw new DMServiceException(DMFactory.createErrorMessage("DM_SELECT_DOC_no_documents_folders_selected", null, null));
					}
				}
			}
		}
		// for debugging
		if (log.isDebugEnabled())
		{
			log.trace("buildSelectedList", TraceTypes.TRACE_TYPE_DEBUG, "selectedObjectTypes = " + result.getSelectedObjectTypes());
		}

		// Only a typed selection is stored on the session and returned; every path in the else
		// branch throws.
		if (result.getSelectedObjectTypes() != 0)
		{
			pSession.setAttribute("multiSelectObject", result);
		}
		else
		{
			if (result.getSelectedObjectTypes() == 1)
			{
				if (mapping.getPath().equals("/moveDoc"))
				{

					/* MSG: partial move documents only */
					throw new DMServiceException(DMFactory.createErrorMessage("DM_MOVE_Not_all_documents_moved", null, null));
				}
				/* MSG: partial copy documents only */
				throw new DMServiceException(DMFactory.createErrorMessage("DM_COPY_Not_all_documents_copied", null, null));
			}
			else if (result.getSelectedObjectTypes() == 2)
			{
				if (mapping.getPath().equals("/moveDoc"))
				{
					/* MSG: partial move folders only */
					throw new DMServiceException(DMFactory.createErrorMessage("DM_MOVE_Not_all_folders_moved", null, null));
				}
				/* MSG: partial copy folders only */
				throw new DMServiceException(DMFactory.createErrorMessage("DM_COPY_Not_all_folders_copied", null, null));
			}
			else
			{
				if (mapping.getPath().equals("/moveDoc"))
				{
					/* MSG: partial move doc and folder only */
					throw new DMServiceException(DMFactory.createErrorMessage("DM_MOVE_Not_all_documents_folders_moved", null, null));
				}
				/* MSG: partial copy doc and folder only */
				throw new DMServiceException(DMFactory.createErrorMessage("DM_COPY_Not_all_documents_folders_copied", null, null));
			}
		}
		return result;
	}
}
