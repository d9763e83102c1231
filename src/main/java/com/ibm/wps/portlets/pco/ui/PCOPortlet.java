package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.pco.PCOAccessDeniedException;
import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOContentFormat;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.PCOWorkingSet;
import com.ibm.wps.pco.WorkingSetEditBean;
import com.ibm.wps.pco.service.PCOContentService;
import com.ibm.wps.portlets.pco.ui.requestparser.ContentElement;
import com.ibm.wps.portlets.pco.ui.requestparser.MultipartContent;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**

 This is the main portlet class for the PCOPortlet application.
 <p>
 All the interaction with the Menus and the JSPs are implemented on the server
 by Form Based Actions. This means that all the changes made by the URI are
 fired on the server and this portlet implements the ActionListener interface.
*/
public class PCOPortlet extends PortletAdapter implements ActionListener {
	
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-B88, "+
			"(C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

	// other variables
	PortletLog log;
	private boolean isErrorEnabled;
	private boolean isDebugEnabled;
	PCOContentService pcoService = null;
	PortletContext portletContext = null;

	/**
	 * This method initialises the service by retriving the PCOContentService
	 * @param config the PortletConfig
	 */
	public void init ( PortletConfig config ) throws UnavailableException {
		// The superclass must be initialised before getPortletLog is used below.
		super.init(config);

		// A missing or unavailable content service is turned into UnavailableException, so the
		// portal takes the portlet out of service instead of rendering it without a service.
		try {
			pcoService = (PCOContentService) config.getContext().
					getService(PCOContentService.class);
		}
		catch (PortletServiceUnavailableException psue) {
			throw new UnavailableException(psue.getMessage());
		}
		catch (PortletServiceNotFoundException psnfe) {
			throw new UnavailableException(psnfe.getMessage());
		}
		catch (PortletServiceException pse) {
			throw new UnavailableException(pse.getMessage());
		}

		this.log = this.getPortletLog();
		portletContext = config.getContext();

		// The log levels are read once here, so debug() does not see level changes made after
		// init.
		isErrorEnabled = log.isErrorEnabled();
		isDebugEnabled = log.isDebugEnabled();

	}

	/**

	 When the initial request is made to the server, this is the first
	 method which should get called. This is where the PCOBean is stored in the
	 session and also the registeration of users for PCO portlet is done.
	 @param req The PortletRequest Object
	 @param res PortletResponse Object
	 */
	public void doView(PortletRequest req, PortletResponse res)
			throws PortletException, IOException {
		PrintWriter out = res.getWriter();
		try {
			PortletSession ps = req.getPortletSession();
			// The encoding is refreshed on every render so the upload action can decode multipart
			// data with it.
			ps.setAttribute("encoding",res.getCharacterEncoding());
			PCOBean pcoBean = (PCOBean)ps.getAttribute("pcoBean");

			// Registration runs only while the session has no bean, i.e. on the first view of a
			// session. The bean is created only after registration succeeds, so a failed
			// registration is retried on the next view.
			if ( pcoBean == null && pcoService != null ) {
				try {
					pcoService.registerNewUser(ps.getUser().getID());
				}
				catch (PortletServiceException pse) {
					PCOUtil.message(
							req, 1,"message.couldNotRegisterUser",portletContext);
					this.getPortletConfig().getContext().
							include("/WEB-INF/PCOJSPs/message.jsp", req, res);
					return;
				}
				catch(NullPointerException npe) {
					PCOUtil.message(
							req, 1,"message.couldNotRegisterUser",portletContext);
					this.getPortletConfig().getContext().
							include("/WEB-INF/PCOJSPs/message.jsp", req, res);
					return;
				}
				catch(Exception exc) {
					PCOUtil.message(
							req, 1,"message.couldNotRegisterUser",portletContext);
					this.getPortletConfig().getContext().
							include("/WEB-INF/PCOJSPs/message.jsp", req, res);
					return;
				}

				// Create PCOBean
				pcoBean = new PCOBean();
				pcoBean.setPortletContext(portletContext);
				pcoBean.setPCOContentService(pcoService);
				pcoBean.setPCOAdmin(PCOOverAllAdmin.getPCOOverAllAdmin());
				pcoBean.setPortletLog(log);
				ps.setAttribute("pcoBean",pcoBean);
			}

			// The folder tree is built once per session. If the service returns no tree, the
			// attribute stays unset and the build is retried on the next view.
			if ( ps.getAttribute("folderTree") == null ) {
				List root = null;
				
				if(pcoService != null) {
					try {
						RunData rd = RunData.from(req);
						root = pcoService.getNavigationTree(rd);
					}
					catch (PortletServiceException pse) {
						PCOUtil.message(
								req, 1,"message.noContentAvailable",portletContext);
						this.getPortletConfig().getContext().
								include("/WEB-INF/PCOJSPs/message.jsp", req, res);
						return;
					}
					catch(NullPointerException npe) {
						PCOUtil.message(
								req, 1,"message.noContentAvailable",portletContext);
						this.getPortletConfig().getContext().
								include("/WEB-INF/PCOJSPs/message.jsp", req, res);
						return;
					}
					catch(Exception exc) {
						PCOUtil.message(	
								req, 1,"message.noContentAvailable",portletContext);
						this.getPortletConfig().getContext().
								include("/WEB-INF/PCOJSPs/message.jsp", req, res);
						return;
					}
				}
				
				
				if ( root != null ) {
					try {
						PCOTree folderTree = new PCOTree(root, pcoService);
						ps.setAttribute("folderTree",folderTree);
					}
					catch(Exception e) {
						PCOUtil.message(
								req, 1,"message.noContentAvailable",portletContext);
						this.getPortletConfig().getContext().
								include("/WEB-INF/PCOJSPs/message.jsp", req, res);
						return;
					}
				}
			}

			// Namespace reset only once when session is used for the first time
			String namespace  = (String)ps.getAttribute("nameSpace");

			// The namespace is encoded once and kept for the whole session.
			if ( namespace == null ) {
				namespace  = res.encodeNamespace("_T_");
				ps.setAttribute("nameSpace",namespace);
			}

			// Explorer to be shown as default
			String targetPage = "/WEB-INF/PCOJSPs/explorer.jsp";
			String tempTarget = (String)ps.getAttribute("targetPage");

			// A stored page that fails isPortletPage is never included. The explorer is shown
			// instead, and the session value is overwritten so the rejected path does not persist.
			if ( tempTarget != null && isPortletPage(tempTarget) ) {
				targetPage = tempTarget;
			}
			else {
				ps.setAttribute("targetPage",targetPage);
			}

			// The message page is included after the target page, so messages set by the preceding
			// action appear beneath it.
			this.getPortletConfig().getContext().include(targetPage, req, res);
			this.getPortletConfig().getContext().include("/WEB-INF/PCOJSPs/message.jsp", req, res);
		}
		catch(Exception e) {
			// Any failure while rendering is reported as plain text in the portlet output.
			out.println(e.getMessage());
		}
	}


	/**

	 This method dispatches the form based actions to the matching handler.

	 @param ae - the ActionEvent
	 */
	public void actionPerformed(ActionEvent ae) {

		PortletAction pa = ae.getAction ();

		// Only actions of type DefaultPortletAction are handled. Unknown action names are ignored,
		// and the page shown does not change.
		if (pa instanceof DefaultPortletAction)
		{
			DefaultPortletAction dpa = (DefaultPortletAction) pa;
			PortletRequest req = ae.getRequest();
			PortletSession ps = req.getPortletSession();

			debug("PCOPortlet: Action called");

			if ( dpa.getName().equals("explorerAction") ) {
				processExplorerAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("workingSetAction") ) {
				processWorkingSetAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("viewDocument") ) {
				processViewDocumentAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("bookmarksAction") ) {
				processBookmarksAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("searchAction") ) {
				processSearchAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("editContentAction") ) {
				processEditContentAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("uploadAction") ) {
				processUploadAction(dpa,req,ps);
			}
			else if ( dpa.getName().equals("searchAddUriAction") ) {
				processSearchAddUriAction(dpa,req,ps);
			}
		}
	}

	/**

	 This method is used to perform various actions on the Navigation Tree like
	 opening or closing the working set selected
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processExplorerAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing explorer actions");
		String tempTarget = null;

		// Get information about the button selected
		tempTarget = req.getParameter("Create_Working_Set.x");

		if ( tempTarget != null ) {
			// Create working set called
			debug("PCOPortlet: Create working set called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/explorer.jsp");
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Tabs clicked");
			ps.setAttribute("targetPage",tempTarget);
			return;
		}

		// Tree node opened or closed
		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"Tree_Node_State_Change");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Tree node state changed");
			PCOTree folderTree = (PCOTree)ps.getAttribute("folderTree");
			folderTree.alterNodeState(tempTarget);
			boolean newNodeState = folderTree.getNodeState(tempTarget);

			if ( newNodeState == false ) {
				// Check to see if current folder is being closed
				String currentFolder = (String)ps.getAttribute("currentFolderPath");

				// Only a folder strictly below the closed node counts. For example, current
				// "a/b/c/" and closed "a/b/" moves the selection up to "a/b/". Closing the current
				// folder itself changes nothing.
				if ( ((currentFolder.length() > tempTarget.length()) &&
						(currentFolder.startsWith(tempTarget))) ) {
					// Give it the new value for current folder
					ps.setAttribute("currentFolderPath",tempTarget);
					// Indicate whether the selection has changed or not
					req.setAttribute("pathChanged",new Boolean(true));
				}
			}
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(
				dpa,"Tree_Folder_Selection_Change");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Tree folder selection changed");
			// Rememeber this new folder
			ps.setAttribute("currentFolderPath",tempTarget);
			// Indicate whether the selection has changed or not
			req.setAttribute("pathChanged","true");
			return;
		}

		// Paging only re-renders the explorer and needs no selection.
		if ( (req.getParameter("Previous_Content.x") != null) ||
				(req.getParameter("Next_Content.x")  != null) ) {
			// Just go to the next part of the working set and show it
			return;
		}

		// currentContentSelection being passed in from JSP in all cases
		String currentSelection = req.getParameter("currentContentSelection");

		// Every action below operates on the selected content, so nothing happens without a
		// selection.
		if ( (currentSelection == null) || (currentSelection.equals("")) ) {
			PCOUtil.message(req,0,"message.makeASelection",portletContext);
			return;
		}

		PCOBean pb = (PCOBean)ps.getAttribute("pcoBean");
		pb.setCurrentSelection(currentSelection);

		tempTarget = req.getParameter("Delete_Selection.x");

		if ( tempTarget != null ) {
			// Deleting Working Set called(may be save the previous page value)
			debug("PCOPortlet: Delete selection called");
			deleteContent(req,ps);
			return;
		}
		
		tempTarget = req.getParameter("Undelete_Selection.x");

		if ( tempTarget != null ) {
			// Undeleting Working Set called
			debug("PCOPortlet: Undelete selection called");
			undeleteContent(req,ps);
			return;
		}

		tempTarget = req.getParameter("Add_To_Bookmarks.x");

		if ( req.getParameter("Add_To_Bookmarks.x") != null ) {
			debug("PCOPortlet: Add to bookmarks called");
			String currSelection = req.getParameter("currentContentSelection");

			if ( currSelection != null ) {
				addBookmark(currSelection,req,ps);
			}
			return;
		}

		tempTarget = req.getParameter("View_Document.x");

		if ( tempTarget != null ) {
			// View mode requested
			debug("PCOPortlet: View document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/viewContent.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/explorer.jsp");
			return;
		}

		tempTarget = req.getParameter("Annotate_Document.x");

		if ( tempTarget != null ) {
			// Annotate mode requested
			debug("PCOPortlet: Annotate document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/explorer.jsp");
			return;
		}

		tempTarget = req.getParameter("Edit_Selection.x");
		if ( tempTarget != null ) {
			// Edit mode set requested
			debug("PCOPortlet: Edit selection called");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/explorer.jsp");
			editSelection(req,ps);
		}
	}

	/**

	 This method is used to perform various actions like save,delete URI or
	 Working Set
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processWorkingSetAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing working set actions");
		String target = "/WEB-INF/PCOJSPs/workingSet.jsp";
		String tempTarget = req.getParameter("Save_Working_Set");

		if ( tempTarget != null ) {
			// Saving Working Set called
			debug("PCOPortlet: Save working set called");
			saveWorkingSet(req,ps);
			// The page that opened the working set editor becomes the target again.
			target = (String)ps.getAttribute("callingPage");
			ps.removeAttribute("callingPage");
			ps.setAttribute("targetPage",target);
			ps.removeAttribute("wseb");
			return;
		}

		tempTarget = req.getParameter("Cancel_Working_Set");

		if ( tempTarget != null ) {
			// Cancelling Working Set called
			debug("PCOPortlet: Cancel working set called");
			ps.removeAttribute("wseb");
			target = (String)ps.getAttribute("callingPage");
			ps.setAttribute("targetPage",target);
			return;
		}

		tempTarget = req.getParameter("Add_Uri.x");

		if ( tempTarget != null ) {
			// Adding Uri option called
			debug("PCOPortlet: Add Uri called");
			return;
		}

		tempTarget = req.getParameter("Search_Add_Uri.x");

		if ( tempTarget != null ) {
			// Adding Uri option called
			debug("PCOPortlet: Search Add Uri called");
			// The form values are copied into the edit bean before leaving, so edits survive the
			// trip to the search page. The current calling page is pushed down to grandParentPage,
			// and the working set page becomes the calling page, so the search page can unwind
			// both levels.
			WorkingSetEditBean wseb = (WorkingSetEditBean)
					ps.getAttribute("wseb");
			wseb.setWorkingSetName(req.getParameter("name"));
			PCOUtil.fillDataInWSEB(wseb,req);
			String grandParent =  (String)ps.getAttribute("callingPage");
			ps.setAttribute("grandParentPage",grandParent);
			ps.setAttribute("callingPage",target);
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/searchAddUri.jsp");
			return;
		}

		tempTarget = req.getParameter("Remove_Uri.x");

		if ( tempTarget != null ) {
			// Removing Uri option called
			debug("PCOPortlet: Remove Uri called");
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Prev page button called");
			ps.setAttribute("targetPage",tempTarget);
			ps.removeAttribute("callingPage");
			ps.removeAttribute("wseb");
			return;
		}
	}

	/**

	 This method is used to save or cancel the editing of a content
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processEditContentAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing edit content actions");
		// The calling page is read before any branch removes it.
		String target =  (String)ps.getAttribute("callingPage");
		String tempTarget = req.getParameter("Save");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Save content called");
			saveWorkingSet(req,ps);
			ps.setAttribute("targetPage",target);
			ps.removeAttribute("callingPage");
			ps.removeAttribute("wseb");
			return;
		}

		tempTarget = req.getParameter("Cancel");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Cancel working set called");
			ps.setAttribute("targetPage",target);
			ps.removeAttribute("callingPage");
			ps.removeAttribute("wseb");
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Prev page button called");
			ps.setAttribute("targetPage",tempTarget);
			ps.removeAttribute("callingPage");
			ps.removeAttribute("wseb");
			return;
		}
	}

	/**

	 This method is used to open and close documents in the view page
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processViewDocumentAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing view document actions");
		String target = "/WEB-INF/PCOJSPs/viewContent.jsp";
		String tempTarget = req.getParameter("Close_Document");

		PCOBean pb = (PCOBean)ps.getAttribute("pcoBean");
		// The stack holds the chain of nested documents shown in the view page. View_Document
		// pushes onto it, Close_Child_Document pops from it, and leaving by tab empties it.
		Stack uriStack = pb.getUriStack();

		if ( tempTarget != null ) {
			debug("PCOPortlet: Close document called");
			tempTarget = (String)ps.getAttribute("callingPage");

			// Without a calling page, the view page stays the target.
			if ( tempTarget != null ) {
				target = tempTarget;
				ps.removeAttribute("callingPage");
			}
			ps.setAttribute("targetPage",target);
			return;
		}

		tempTarget = req.getParameter("Close_Child_Document");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Close child document called");
			if ( !uriStack.empty() ) {
				uriStack.pop();
			}
			return;
		}

		tempTarget = req.getParameter("View_Document.x");

		if ( tempTarget != null ) {
			// Inside View mode
			debug("PCOPortlet: View document called: Displaying" +
					" working set URIs now");
			String workingSetUri = req.getParameter("workingSetUri");

			if ( (workingSetUri == null) || (workingSetUri.equals("")) ) {
				PCOUtil.message(
						req,0,"message.makeASelection",portletContext);
				return;
			}

			uriStack.push(workingSetUri);
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Prev page button called");
			// Clean it up
			while ( !uriStack.empty() ) {
				uriStack.pop();
			}

			ps.setAttribute("targetPage",tempTarget);
			ps.removeAttribute("callingPage");
			return;
		}
	}


	/**

	 This method is used to perform the actions of the bookmarks page
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processBookmarksAction(DefaultPortletAction dpa,
                    PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing Bookmark actions");
		String tempTarget = req.getParameter("Create_Working_Set.x");

		if ( tempTarget != null ) {
			// Create working set called
			debug("PCOPortlet: Create working set called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/bookmarks.jsp");
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Tabs clicked");
			ps.setAttribute("targetPage",tempTarget);
			return;
		}

		if ( (req.getParameter("Previous_Bookmarks.x") != null) ||
				(req.getParameter("Next_Bookmarks.x")  != null) ) {
			// Just go to the next part of the working set and show it
			return;
		}

		// currentContentSelection being passed in from JSP in all cases
		String currentSelection = req.getParameter("currentContentSelection");

		if ( (currentSelection == null) || (currentSelection.equals("")) ) {
			PCOUtil.message(
					req,0,"message.makeASelection",portletContext);
			return;
		}

		PCOBean pb = (PCOBean)ps.getAttribute("pcoBean");
		pb.setCurrentSelection(currentSelection);

		tempTarget = req.getParameter("Delete_Selection.x");

		if ( tempTarget != null ) {
			// Removing the bookmark
			debug("PCOPortlet: Tabs clicked");
			removeBookmark(req,ps);
			return;
		}
		
		tempTarget = req.getParameter("Undelete_Selection.x");

		if ( tempTarget != null ) {
			// Undeleting Working Set called
			debug("PCOPortlet: Undelete selection called");
			undeleteContent(req,ps);
			return;
		}

		tempTarget = req.getParameter("View_Document.x");

		if ( tempTarget != null ) {
			// View mode requested
			debug("PCOPortlet: View document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/viewContent.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/bookmarks.jsp");
			return;
		}

		tempTarget = req.getParameter("Annotate_Document.x");

		if ( tempTarget != null ) {
			// Annotate mode requested
			debug("PCOPortlet: Annotate document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/bookmarks.jsp");
			return;
		}

		tempTarget = req.getParameter("Edit_Selection.x");

		if ( tempTarget != null ) {
			// Edit mode set requested
			debug("PCOPortlet: Edit selection called");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/bookmarks.jsp");
			editSelection(req,ps);
		}
	}

	/**

	 This method is used to perform the actions of the search page
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processSearchAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing Search actions");
		String tempTarget = req.getParameter("Create_Working_Set.x");

		if ( tempTarget != null ) {
			// Create working set called
			debug("PCOPortlet: Create working set called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/search.jsp");
			return;
		}

		tempTarget = (String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Tabs clicked");
			ps.setAttribute("targetPage",tempTarget);
			return;
		}

		// Paging and Search change no state here and need no selection.
		if ( (req.getParameter("Previous_Content.x") != null) ||
				(req.getParameter("Next_Content.x")  != null) ||
				(req.getParameter("Search.x")  != null) ) {
			// Just go to the next part of the working set and show it
			return;
		}

		// currentContentSelection being passed in from JSP in all cases
		String currentSelection = req.getParameter("currentContentSelection");

		if ( (currentSelection == null) || (currentSelection.equals("")) ) {
			PCOUtil.message(
					req,0,"message.makeASelection",portletContext);
			return;
		}

		PCOBean pb = (PCOBean)ps.getAttribute("pcoBean");
		pb.setCurrentSelection(currentSelection);

		tempTarget = req.getParameter("Delete_Selection.x");

		if ( tempTarget != null ) {
			// Deleting Working Set called(may be save the previous page value)
			debug("PCOPortlet: Tabs clicked");
			deleteContent(req,ps);
			return;
		}
		
		tempTarget = req.getParameter("Undelete_Selection.x");

		if ( tempTarget != null ) {
			// Undeleting Working Set called
			debug("PCOPortlet: Undelete selection called");
			undeleteContent(req,ps);
			return;
		}

		tempTarget = req.getParameter("Add_To_Bookmarks.x");

		if ( tempTarget != null ) {
			debug("PCOPortlet: Add to bookmarks called");
			String currSelection = req.getParameter("currentContentSelection");

			if ( currSelection != null ) {
				addBookmark(currSelection,req,ps);
			}
			return;
		}

		tempTarget = req.getParameter("View_Document.x");

		if ( tempTarget != null ) {
			// View mode requested
			debug("PCOPortlet: View document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/viewContent.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/search.jsp");
			return;
		}

		tempTarget = req.getParameter("Annotate_Document.x");

		if ( tempTarget != null ) {
			// Annotate mode requested
			debug("PCOPortlet: Annotate document called");
			ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/search.jsp");
			return;
		}

		tempTarget = req.getParameter("Edit_Selection.x");

		if ( tempTarget != null ) {
			// Edit mode set requested
			debug("PCOPortlet: Edit selection called");
			ps.setAttribute("callingPage","/WEB-INF/PCOJSPs/search.jsp");
			editSelection(req,ps);
		}
	}

	/**

	 This method is used to upload the files sent with the request
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processUploadAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing upload actions");
		String tempTarget =
				(String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		// If tabs clicked, go to relevant page
		if ( tempTarget != null ) {
			debug("PCOPortlet: Tabs clicked");
			ps.setAttribute("targetPage",tempTarget);
			return;
		}

		tempTarget = req.getParameter("Upload");

		// Loop through all the files selected and upload
		debug("PCOPortlet: Uploading files");
		try {
			// This is the response encoding stored by doView, used here to decode the multipart
			// body.
			String encoding = (String)ps.getAttribute("encoding");
			MultipartContent mpc = new MultipartContent(req.getInputStream());
			mpc.setDebug(log.isDebugEnabled());
			uploadFiles(mpc.getContents(encoding),req,ps);
			// The cached working set is removed only after every file uploaded, so the next view
			// reloads it. The success message is set only on this path.
			ps.removeAttribute("currentWorkSet");
			PCOUtil.message(
					req,2,
					"message.contentUploadedSuccessfully",portletContext);
		}
		catch (PortletServiceException pse) {
			log.error(pse.getMessage());
			debug(pse.getMessage());
			PCOUtil.message(
					req,0,
					"message.contentCouldNotBeUploaded",portletContext);
		}
		catch(PCOAccessDeniedException ade) {
			log.error(ade.getMessage());
			debug(ade.getMessage());
			PCOUtil.message(
					req,0,
					"message.contentCouldNotBeUploaded",portletContext);
		}
		catch(Exception exc) {
			log.error(exc.getMessage());
			debug(exc.getMessage());
			PCOUtil.message(
					req,0,
					"message.contentCouldNotBeUploaded",portletContext);
		}
	}


	/**

	 This method is used to add the URIs found by a search to the Working Set
	 being edited
	 @param dpa   DefaultPortletAction object
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void processSearchAddUriAction(
			DefaultPortletAction dpa,PortletRequest req,PortletSession ps) {

		debug("PCOPortlet: Processing search add uri actions");
		String tempTarget =
				(String)PCOUtil.getActionParamValue(dpa,"nextPageButton");

		// If tabs clicked, go to relevant page
		if ( tempTarget != null ) {
			debug("PCOPortlet: Tabs clicked");
			ps.setAttribute("targetPage",tempTarget);

			// Returning to the working set page restores the page that opened it. Any other tab
			// ends the working set edit, so its navigation state is dropped. grandParentPage is
			// cleared in both cases.
			if ( tempTarget.equals("/WEB-INF/PCOJSPs/workingSet.jsp") ) {
				String callingPage =  (String)ps.getAttribute("grandParentPage");
				ps.setAttribute("callingPage",callingPage);
			}
			else {
				ps.removeAttribute("callingPage");
				ps.removeAttribute("workingSetTitle");
				ps.removeAttribute("workingSetAction");
			}

			ps.removeAttribute("grandParentPage");
			return;
		}

		tempTarget = req.getParameter("Add");

		// Adding URI, closing the search add uri and appear in Add Content page
		if ( tempTarget != null ) {
			debug("PCOPortlet: Adding uri");
			String[] newUris = req.getParameterValues("currentContentSelections");

			if ( newUris != null ) {
				WorkingSetEditBean wseb = (WorkingSetEditBean)
						ps.getAttribute("wseb");

				for ( int i=0 ; i<newUris.length ; i++ ) {
					String newLink = newUris[i];

					// Blank entries and URIs already in the edited set are skipped, so repeated
					// selections never add duplicates.
					if ( (newLink != null) && (!newLink.equals("")) &&
							(!wseb.getUriList().contains(newLink)) ) {
						List contentList = wseb.getUriList();
						contentList.add(newLink);
					}
				}
			}
		}

		tempTarget = req.getParameter("Add");

		if ( (tempTarget != null) || (req.getParameter("Cancel") != null) ) {
			// Add and Cancel both go back one level: the working set page that opened the search
			// becomes the target, and the page before it becomes the calling page again.
			String grandParent =  (String)ps.getAttribute("grandParentPage");
			String parent =  (String)ps.getAttribute("callingPage");
			ps.setAttribute("callingPage",grandParent);
			ps.setAttribute("targetPage",parent);
			ps.removeAttribute("grandParentPage");
		}
	}

	/**

	 This method is used to add a URI to the Bookmark Working Set of that 
     particular user
	 @param contentURI   URI to be added
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void addBookmark(
			String contentURI,PortletRequest req,PortletSession ps) {

		PCOWorkingSet workSet = null;
		List contentURIList = null;
		PCOContent content = null;
		WorkingSetEditBean wseb = null;
		int itemIndex = -1;
		boolean shouldUpdate = true;
		RunData runData = RunData.from(req);
		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		
		String userid = ps.getUser().getID();

		// The bookmark set is cached in the session. Every add attempt clears the cache in the
		// finally block, so the next call reloads it from the service. Finding a duplicate leaves
		// the cache in place.
		wseb = (WorkingSetEditBean)ps.getAttribute("currentBookmarks");

		if ( wseb == null ) {
			try {
				workSet = pcobean.getPCOContentService(req,pc).
						getUsersBookmarkWorkingSet(runData);
			}
			catch (PortletServiceException pse) {
				PCOUtil.message(
						req,0,"message.PCOServiceException",portletContext);
				return;
			}

			wseb = PCOUtil.getWSEBFromWS(workSet);
			ps.setAttribute("currentBookmarks",wseb);
		}

		// If no edit bean could be built from the bookmark set, the list stays null and the method
		// ends without a message.
		if ( wseb != null ) {
			contentURIList = wseb.getUriList();
		}

		// If content already in, don't need to update it again
		if ( contentURIList != null ) {
			// Duplicates are detected by exact string match against the cached URIs.
			for (int forindex =0; forindex < contentURIList.size(); forindex++ ) {
				if ( contentURI.equals((String)contentURIList.get(forindex))) {
					shouldUpdate = false;
					break;
				}
			}

			if ( shouldUpdate ) { 
				try {
					pcobean.getPCOContentService(req,pc).addBookmark(contentURI,runData);
					PCOUtil.message(
							req,2,
							"message.bookmarksUpdatedSuccessfully",portletContext);
				}
				catch (PortletServiceException pse) {
					PCOUtil.message(
							req,0,"message.PCOServiceException",
							portletContext);
					return;
				}
				catch(PCOAccessDeniedException ade) {
					PCOUtil.message(
							req,0,"message.PCOAccessDeniedException",
							portletContext);
					return;
				}
				catch(Exception exc) {
					PCOUtil.message(
							req,0,"message.bookmarksCouldNotBeUpdated",
							portletContext);
					return;
				}
				finally {
					ps.removeAttribute("currentBookmarks");
				}
			}
			else {
				PCOUtil.message(
						req,1,"message.contentAlreadyBookmarked",
						portletContext);
			}
		}
	}

	/**

	 This method is used to REMOVE a URI from the Bookmark Working Set of that
     particular user
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void removeBookmark(PortletRequest req,PortletSession ps) {

		RunData runData = RunData.from(req);
		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		
		String contentURI = req.getParameter("currentContentSelection");

		if ( contentURI == null ) {
			PCOUtil.message(
					req,1,"message.selectContent",portletContext);
			return;
		}

		try {
			pcobean.getPCOContentService(req,pc).removeBookmark(contentURI,runData);
			PCOUtil.message(
					req,2,"message.bookmarksUpdatedSuccessfully",
					portletContext);
		}
		catch (PortletServiceException pse) {
			PCOUtil.message(
					req,0,"message.PCOServiceException",
					portletContext);
			return;
		}
		catch(PCOAccessDeniedException ade) {
			PCOUtil.message(
					req,0,"message.PCOAccessDeniedException",
					portletContext);
			return;
		}
		catch(Exception exc) {
			PCOUtil.message(
					req,0,"message.bookmarksCouldNotBeUpdated",
					portletContext);
			return;
		}
		finally {
			ps.removeAttribute("currentBookmarks");
		}
	}

	/**

	 This method is used to save a current WorkingSet whether new or old
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void saveWorkingSet(PortletRequest req,PortletSession ps) {

		RunData runData = RunData.from(req);
		WorkingSetEditBean wseb = (WorkingSetEditBean)ps.getAttribute("wseb");
		PCOUtil.fillDataInWSEB(wseb,req);
		PCOWorkingSet retSet = null;
		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		

		// The session value "workingSetAction" selects create or update. Any other value saves
		// nothing. The edit bean is still removed in the finally block.
		String action = (String)ps.getAttribute("workingSetAction");

		try {
			if ( action.equals("Create_Working_Set") ) {
				retSet  = pcobean.getPCOContentService(req,pc).createWorkingSet(wseb,runData);

				// A new working set's collection decides which folder the explorer opens next:
				// "Document" opens the shared folder, and anything else opens the private one.
				if ( ((PCOContent)wseb).getResourceCollectionName().equals("Document") ) {
					ps.setAttribute("currentFolderPath","wps/content/My Documents/shared/");
				}
				else {
					ps.setAttribute("currentFolderPath","wps/content/My Documents/private/");
				}

				req.setAttribute("pathChanged","true");
				PCOUtil.message(
						req,2,"message.workingSetCreatedSuccessfully",
						portletContext);
			}
			else if ( action.equals("Edit_Selection") ) {
				// Document-format selections are saved as whole working sets. Any other format is
				// saved as single content.
				if ( pcobean.getContentFormat(req).getName().
						trim().equals("Document") ) { 
					pcobean.getPCOContentService(req,pc).updateWorkingSet(wseb,runData);
					PCOUtil.message(
							req,2,"message.workingSetUpdatedSuccessfully",
							portletContext);
				}
				else {
					pcobean.getPCOContentService(req,pc).updatePCOContent(
							PCOUtil.getContentFromWSEB(wseb),runData);
					PCOUtil.message(
							req,2,"message.contentUpdatedSuccessfully",
							portletContext);
				}
				ps.removeAttribute("currentWorkSet");
			}
		}
		catch (PortletServiceException pse) {
			debug(pse.toString());
			PCOUtil.message(
					req,0,"message.PCOServiceException",
					portletContext);
			return;
		}
		catch(PCOAccessDeniedException ade) {
			debug(ade.toString());
			PCOUtil.message(
					req,0,"message.PCOAccessDeniedException",
					portletContext);
			return;
		}
		catch(Exception exc) {
			debug(exc.toString());
			PCOUtil.message(
					req,0,"message.errorCreatingUpdatingWorkingSet",
					portletContext);
			return;
		}
		finally {
			// The edit bean is discarded whether the save succeeded or failed, so a retry starts
			// from fresh form data.
			ps.removeAttribute("wseb");
		}
	}

	/**

	 This method is used to deleteContent either a Working Set or URI
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void deleteContent(PortletRequest req,PortletSession ps) {

		RunData runData = RunData.from(req);
		PCOWorkingSet workSet = null;
		List contentURIList = null;
		PCOContent content = null;
		String contentURI = req.getParameter("currentContentSelection");
		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		

		if ( contentURI == null ) {
			PCOUtil.message(
					req,1,"message.selectContent",portletContext);
			return;
		}

		try {
			pcobean.getPCOContentService(req,pc).deletePCOContent(contentURI,runData);
			PCOUtil.message(
					req,2,"message.contentDeletedSuccessfully",
					portletContext);
		}
		catch (PortletServiceException pse) {
			PCOUtil.message(
					req,0,"message.PCOServiceException",
					portletContext);
			return;
		}
		catch(PCOAccessDeniedException ade) {
			PCOUtil.message(
					req,0,"message.PCOAccessDeniedException",
					portletContext);
			return;
		}
		catch(Exception exc) {
			PCOUtil.message(
					req,0,"message.contentCouldNotBeDeleted",
					portletContext);
			return;
		}
		finally {
			// The cached working set is dropped even after a failure, so the next view reloads it
			// from the service.
			ps.removeAttribute("currentWorkSet");
		}
	}
	
	/**

	 This method is used to undelete either a Working Set or URI
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void undeleteContent(PortletRequest req,PortletSession ps) {

		RunData runData = RunData.from(req);
		PCOWorkingSet workSet = null;
		List contentURIList = null;
		PCOContent content = null;
		String contentURI = req.getParameter("currentContentSelection");
		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		


		if ( contentURI == null ) {
			PCOUtil.message(
					req,1,"message.selectContent",portletContext);
			return;
		}

		try {
			pcobean.getPCOContentService(req,pc).unDeletePCOContent(contentURI,runData);
			PCOUtil.message(
					req,2,"message.operationSuccessful",
					portletContext);
		}
		catch (PortletServiceException pse) {
			PCOUtil.message(
					req,0,"message.PCOServiceException",
					portletContext);
			return;
		}
		catch(PCOAccessDeniedException ade) {
			PCOUtil.message(
					req,0,"message.PCOAccessDeniedException",
					portletContext);
			return;
		}
		catch(Exception exc) {
			PCOUtil.message(
					req,0,"message.operationFailed",
					portletContext);
			return;
		}
		finally {
			// As with delete, the finally block always invalidates the cached working set.
			ps.removeAttribute("currentWorkSet");
		}
	}

	/**
	 *
	 * This method is used to edit either a Working Set or URI
	 * 
	 * @param req   PortletRequest object
	 * @param ps   PortletSession object
	 */
	private void editSelection(PortletRequest req,PortletSession ps) {

		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PCOTree folderTree = (PCOTree)ps.getAttribute("folderTree");
		PCOOverAllAdmin PCOAdmin = pcobean.getPCOAdmin();

		String uri = req.getParameter("currentContentSelection");

		if ( uri != null ) {
			try {

				RunData aRunData = RunData.from(req);
				PCOContentService pcs = pcobean.getPCOContentService(req,portletContext);
				PCOContent content = pcs.viewPCOContent(uri,aRunData);
				PCOContentFormat contentFormat =
						PCOAdmin.getPCOContentFormatInstance(content.getContentFormatName());

				// Content whose format name is unknown to the admin is treated as a "Document".
				if( contentFormat == null ) {
					contentFormat = PCOAdmin.getPCOContentFormatInstance("Document");
				}

				pcobean.setContent(content);
				pcobean.setContentFormat(contentFormat);


				// Document-format content is edited on the working set page, and any other format
				// on the content edit page.
				if ( contentFormat.getName().equals("Document") ) {
					ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
				}
				else {
					ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/editContent.jsp");
				}

				if ( (pcobean.getContentFormat(req)).getName().equals("Document") ) {
					ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/workingSet.jsp");
				}
				else {
					ps.setAttribute("targetPage","/WEB-INF/PCOJSPs/editContent.jsp");
				}
			}
			catch (PortletServiceException pse) {
				PCOUtil.message(
						req,0,"message.PCOServiceException",portletContext);
			}
			catch(PCOAccessDeniedException ade) {
				PCOUtil.message(
						req,0,"message.PCOAccessDeniedException",portletContext);
			}
		}
		else {
			// Without a selection, the calling page is cleared so that no later close returns to a
			// stale page.
			PCOUtil.message(
					req,0,"message.makeASelection",portletContext);
			ps.removeAttribute("callingPage");
			
		}
	}

	/**

	 This method is used to upload any files or URIs as selected by the user
	 on the JSP
	 @param contents   Vector containing all the files for being uploaded
	 @param req   PortletRequest object
	 @param ps   PortletSession object
	 */
	private void uploadFiles(Vector contents,PortletRequest req,PortletSession ps)
			throws PortletServiceException,PCOAccessDeniedException {

		PCOBean pcobean = (PCOBean)ps.getAttribute("pcoBean");
		PortletContext pc = portletContext;
		RunData runData = RunData.from(req);
		String quotes = "\"";
		String username = null;

		byte[] content = null;
		String mimeType = null;

		WorkingSetEditBean wseb = null;

		HashMap contentNames = new HashMap();
		ArrayList newNames = new ArrayList();

		// Create a list of all the content names (which may have been specified
		// on the JSPs. This can be used to create a folder based on the
		// content name specified by the user.

		for( int x=0;x<contents.size();x++ ) {
			ContentElement other = (ContentElement) contents.elementAt(x);
			String newElementName = other.getName();

			// Strip off the quotes
			if( newElementName.startsWith(quotes) ) {
				newElementName = newElementName.
						substring(quotes.length());
			}
			if( newElementName.endsWith(quotes) ) {
				newElementName = newElementName.
						substring(0,newElementName.length()-quotes.length());
			}
			contentNames.put(other.getName(),newElementName);
			newNames.add(newElementName);
		}

		// Create a working set for every uploaded file
		for( int i=0;i<contents.size();i++ ) {
			ContentElement elem = (ContentElement) contents.elementAt(i);

			// Elements without a file name are no files; discard them
			if ( (elem.getFileName() != null) &&
					(!elem.getFileName().trim().equals("")) &&
					(!elem.getFileName().trim().equals("\"\"")) ) {					

				// First strip off all the "" characters from the filename
				String newFileName = elem.getFileName();

				if( newFileName.startsWith(quotes) ) {
					newFileName = newFileName.substring(quotes.length());
				}

				if( newFileName.endsWith(quotes) ) {
					newFileName = newFileName.
							substring(0,newFileName.length()-quotes.length());
				}

				// Everything up to the last "/" or "\" is stripped. If the name has no separator,
				// lastIndexOf gives -1 and the whole name is kept. For example,
				// "C:\docs\a.txt" becomes "a.txt".
				newFileName = newFileName.substring(Math.max(newFileName.
						lastIndexOf('/'),newFileName.lastIndexOf('\\'))+1);

				username = ps.getUser().getUserID();
				content = elem.getContentValue();
				mimeType = elem.getMimeType();
				wseb = new WorkingSetEditBean();

				// The part's unquoted form name decides the collection. Its last character is
				// appended to "shared": for a part named "file2" this gives "shared2". If any form
				// field carries that name, the upload goes into the "Document" collection. An
				// empty part name makes substring throw.
				String lookingFor = (String)contentNames.get(elem.getName());
				lookingFor = lookingFor.substring(lookingFor.length()-1);
				lookingFor = "shared" + lookingFor;

				if ( newNames.contains(lookingFor) ) {
					((PCOContent)wseb).setResourceCollectionName("Document");
				}

				((PCOContent)wseb).setUri(pcobean.getPCOContentService(req,pc).getPCOUserRoot()+username+"/");

				wseb.setWorkingSetName(newFileName);			
				((PCOContent)wseb).setTitle(newFileName);

				((PCOContent)wseb).setMimeType(mimeType);
				((PCOContent)wseb).setFullContent(content);
				pcobean.getPCOContentService(req,pc).createWorkingSet(wseb,runData);

			}
		}
	}

	public void doHelp ( PortletRequest request, PortletResponse response ) throws PortletException, IOException {

		final String SEPERATOR = "/";
		PortletSession session = request.getPortletSession();
		PortletContext portletContext = this.getPortletConfig().getContext();
		RunData runData = RunData.from( request );
		String docUrl = Tracker.getDocURL ( runData, runData.getLocale() );

		// The last path segment of the documentation URL, including its leading slash, becomes the
		// prefix of the help page. For example, ".../en" gives "/en/help/content_organizer.html".
		// If the URL has no slash, nothing is included.
		int index = docUrl.lastIndexOf ( SEPERATOR );

		if ( index > -1 ) {

			String lang = docUrl.substring ( index );
			docUrl = lang + "/help/content_organizer.html";
			portletContext.include ( docUrl, request, response );

		}
	}
	
	/**
	 * Checks that a page path lies within the portlet's JSP folder.
	 * @param page the page path
	 * @return true if the page is one of the portlet's JSPs
	 */
	private static boolean isPortletPage(String page) {
		// The page path comes from the session, and actions set it from the "nextPageButton"
		// request parameter. doView includes it only if it starts with the portlet's JSP folder
		// and contains no "..", no backslash and no "//" from the folder's closing slash onwards.
		// For example, "/WEB-INF/PCOJSPs/explorer.jsp" passes, while "/WEB-INF/PCOJSPs/../web.xml"
		// and "/WEB-INF/PCOJSPs//x.jsp" are rejected.
		final String jspFolder = "/WEB-INF/PCOJSPs/";
		return page.startsWith(jspFolder)
				&& page.indexOf("..") < 0
				&& page.indexOf('\\') < 0
				&& page.indexOf("//", jspFolder.length() - 1) < 0;
	}

	/**
     * This method is used to display the debug messages
     * @param msg the message
     */
    private void debug(String msg) {
        // This uses the flag cached in init instead of asking the log each time.
        if ( isDebugEnabled ) {
            log.debug(msg);
        }
    }

}
