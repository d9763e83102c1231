package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.QueryPageGroupForPageCommand;
import com.ibm.wps.command.page.QueryPageListCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

public class PageGroupManager
       extends PortletAdapter
       implements ActionListener{

    public void doEdit( PortletRequest request, PortletResponse response ) throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        String jspPath = "/WEB-INF/pagegroup/html/edit.jsp";
        context.include( jspPath, request, response );
    }

    /**
     * Builds the restricted portlet list on the first call only and caches it in the session as
     * object id strings. Later calls reuse the cached list until "restrictedPortletKeys" is
     * removed from the session, so changes to the allowed portlets are not seen until then.
     */
    private void updateRestrictedPortletKeys(PortletSession session, PortletRequest request, PageStub stub) {
        Vector portletTitles =  new Vector();
        Vector portletIds =  new Vector();
        
        Vector restrictedPortletKeys = (Vector) session.getAttribute("restrictedPortletKeys"); 
        if (restrictedPortletKeys == null) {
            restrictedPortletKeys = new Vector();
            List list = getPageAllowedPortletList(request, stub); 
            
            for (int k=0; k<list.size(); ++k) {
                ObjectKey key = (ObjectKey)list.get(k);
                restrictedPortletKeys.addElement(((ObjectID)key).toString());
            }
            
            session.setAttribute("restrictedPortletKeys", restrictedPortletKeys);
        }
        
        Locale locale = request.getLocale();
        // The titles and ids are rebuilt from the cached keys on every call and handed to the JSP
        // as two parallel request attributes.
        convertPortletKeyListToVectorTitleIds(restrictedPortletKeys, locale, portletTitles, portletIds);
        
        request.setAttribute("portlets", portletTitles);
        request.setAttribute("ids", portletIds);
    }

    /**
     * Fills portletTitles and portletIds in step, one entry each per portlet that resolves to a
     * descriptor. Strings whose descriptor cannot be found, and entries of any other type, are
     * skipped in both vectors. portletIds may be null, in which case only titles are collected.
     */
    private void convertPortletKeyListToVectorTitleIds(List portlets, Locale locale, Vector portletTitles, Vector portletIds) {
        for (int i = 0; i < portlets.size(); i++)  {
            //The list may hold portlet object id strings or the portlet descriptors themselves
            PortletDescriptor pd = null;
            String portletKeyStr = null;
            Object obj = portlets.get(i);
            if (obj instanceof String) {
                portletKeyStr = (String)obj;
                pd = findPortletDescriptor(ObjectKey.getObjectKey(portletKeyStr));
            }
            else if (obj instanceof PortletDescriptor) {
                pd = (PortletDescriptor)obj;
                portletKeyStr = pd.getObjectID().toString();
            }
            
            if (pd != null) { 
                portletTitles.addElement(buildPortletTitleName(pd, locale));
                if (portletIds != null)
                    portletIds.addElement(portletKeyStr);
            }
        }
    }

    /**
     * Returns true only if the user has edit rights on the selected page group and either may
     * create pages or can derive from at least one page. As a side effect, the derivable groups
     * and pages are stored in the session for the page reference view.
     */
    private boolean canUserCreateOrDeriveAnyPages(PortletRequest request) {
        boolean rv=false;

        //Edit rights on the selected page group are needed before any pages can be created in it
        if (doesUserHaveEditOnSelectedPageGroup(request)) {
            //Check for the right to create pages
            boolean doesUserHavePageCreate = canUserCreatePages(request);
            
            boolean doesUserHaveAnyDerivePageRights=false;
            Vector groupIds = new Vector();
            Vector groupTitles = new Vector();
            Vector pageIdVectors = new Vector();
            Vector pageTitleVectors = new Vector();
            findGroupsAndPagesForPageReference(request, groupTitles, pageTitleVectors,
                                               groupIds, pageIdVectors);

            // The session attributes are written only when at least one derivable group was found.
            // When none is found, values left from an earlier request stay in the session.
            if (!groupTitles.isEmpty()) {
                PortletSession session = request.getPortletSession();
                
                session.setAttribute("groupTitles", groupTitles);
                session.setAttribute("pageTitleVectors", pageTitleVectors);
                session.setAttribute("groupIds", groupIds);
                session.setAttribute("pageIdVectors", pageIdVectors);
                
                doesUserHaveAnyDerivePageRights = true;
            }

            //If the user can create non-derived or derive any pages then return true
            if (doesUserHavePageCreate || doesUserHaveAnyDerivePageRights) {
                rv = true;
            }
        }

        return rv;
    }

    /**
     * Returns false when no page group is selected or when the permission lookup fails. The id
     * passed to the check is built from the string form of the group's key.
     */
    private boolean doesUserHaveEditOnSelectedPageGroup(PortletRequest request) {
        boolean rv=false;
        
        PageGroupStub grpStub = getSelectedPageGroupStub(request, request.getPortletSession());
        if (grpStub != null) {
            ObjectID id = new ObjectID(((ObjectID)grpStub.getObjectKey()).toString());

            try {
                rv = AccessControl.hasPermission(getUser(request), Permission.EDIT, ObjectType.PAGE_GROUP, id);
            }
            catch (DataBackendException ex) {
                if (getPortletLog().isErrorEnabled())
                    getPortletLog().error("doesUserHaveEditOnPageGroup - AccessControl.hasPermission() failed.", ex );
            }
        }

        return rv;
    }

    /**
     * Checks create rights for pages in general (ObjectID.ANY), not for a specific page. A backend
     * failure counts as no permission.
     */
    private boolean canUserCreatePages(PortletRequest request) {
        boolean rv=false;
        
        //check if user can create pages
        try {
            rv = AccessControl.hasPermission(getUser(request), Permission.CREATE, ObjectType.PAGE, ObjectID.ANY);
        }
        catch (DataBackendException ex) {
            if (getPortletLog().isErrorEnabled())
                getPortletLog().error("canUserCreatePages - AccessControl.hasPermission() failed.", ex );
        }
        
        return rv;
    }
    
    /**
     * Fills four parallel vectors whose indexes line up: entry n of groupIds, groupTitles,
     * pageTitleVectors and pageIdVectors all describe the same group. Each page is filed under the
     * first page group it belongs to. For example, pages A and C in group G1 and page B in G2 give
     * groupIds [G1, G2], pageIdVectors [[A, C], [B]] and pageTitleVectors in the same shape.
     */
    private void findGroupsAndPagesForPageReference(PortletRequest request, Vector groupTitles, Vector pageTitleVectors, Vector groupIds, Vector pageIdVectors) {
        Vector allPageStubs = getAllPagesThatUserCanDeriveFrom(request);
        
        if (!allPageStubs.isEmpty()) {
            // Tracks the keys of groups already registered. Its index is used to find the matching
            // page vectors for later pages of the same group.
            Vector groupObjectKeys = new Vector();
            Locale locale = request.getLocale();
            for (int i = 0; i < allPageStubs.size(); i++) {
                PageStub pgStub = (PageStub) allPageStubs.elementAt(i);
                
                //is the parent page group in the vector already
                Vector pageTitleVector=null;
                Vector pageIdVector=null;
                ObjectKey grpKey = getPageGroupForPage(request, pgStub);
                
                //Since this group is not in the list yet, register details for it (title, id and a vector for page titles and ids)
                if (!groupObjectKeys.contains(grpKey)) {
                    try {
                        PageGroupStub groupStub = new PageGroupStub(grpKey);
                        // The key is added only after the stub is created, so a group whose stub
                        // fails is not registered.
                        groupObjectKeys.addElement(grpKey);
                        groupIds.addElement(((ObjectID)grpKey).toString());                                    
                        
                        String theName = groupStub.getName();
                        String theTitle = groupStub.getTitle(locale);
                        String value = buildTitleOrName(request, groupTitles, theTitle, theName, true, groupStub.isActive(), false);
                        groupTitles.addElement(value);
                        
                        pageTitleVector = new Vector();
                        pageTitleVectors.addElement(pageTitleVector);

                        pageIdVector = new Vector();
                        pageIdVectors.addElement(pageIdVector);
                    }
                    catch (CommandException ex) {
                        if(getPortletLog().isErrorEnabled())
                            getPortletLog().error("findGroupsAndPagesForPageReference - new PageGroupStub failed.", ex );
                    }
                }
                else { //Get vector for page titles and ids from the cache
                   // Same index as in groupIds and groupTitles, because all of them are appended
                   // together.
                   int index = groupObjectKeys.indexOf(grpKey);
                   pageTitleVector = (Vector)pageTitleVectors.elementAt(index);
                   pageIdVector = (Vector)pageIdVectors.elementAt(index);
                }

                // The page title is built against the titles already collected for the same group,
                // not against all pages.
                String adjustedTitle = buildNameTitleFromStub(request, pgStub, locale, false, pageTitleVector);
                
                //add page title to the list of page titles
                pageTitleVector.addElement(adjustedTitle);

                //add page id to the list of page ids
                pageIdVector.addElement(((ObjectID)pgStub.getObjectKey()).toString());
            }
        }
    }

	/**
	 * Returns the first page group listed for the page, or null when the page is in no group or
	 * the query fails.
	 */
	private ObjectKey getPageGroupForPage(PortletRequest request, PageStub pgStub) {
        ObjectKey rv=null;
        
        try {
            QueryPageGroupForPageCommand cmd = new QueryPageGroupForPageCommand();
            cmd.setUser(getUser(request));
            cmd.setPage(pgStub);
            cmd.setPageMap(getPageMap(request));
            cmd.execute();

            List groups = cmd.getList(); 
            for (int u=0; u<groups.size(); ++u) {
                rv = (ObjectKey)groups.get(u);
                break; //get first object key
            }
        }
        catch (CommandException ex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("getPageGroupForPage - QueryPageGroupForPageCommand failed.", ex );
        }
        
        return rv;
	}

	/**
	 * When ignoreIfActive is true the page is always treated as active. A null otherPageTitles is
	 * treated as an empty list.
	 */
	private String buildNameTitleFromStub(PortletRequest request, PageStub stub, Locale locale, boolean ignoreIfActive, Vector otherPageTitles) {
		boolean isActive=true;
		
		if (!ignoreIfActive)
			isActive = stub.isActive();
		
		if (otherPageTitles == null)
			otherPageTitles = new Vector();
		
	    return buildTitleOrName(request, otherPageTitles, stub.getTitle(locale), stub.getName(), true, isActive, isDerivedPage(stub));
	}
    
	/**
	 * A page counts as derived when it has a parent page. A failure reading the parent counts as
	 * not derived.
	 */
	private boolean isDerivedPage(PageStub stub) {
		boolean rv=false;

		try {
			rv = (stub.getParent() != null);
		}
		catch (CommandException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("PageGroupManager(isDerivedPage) - page stub get parent failed.", ex );
		}
		
		return rv;
	}

	/**
	 * Returns null both when the page has no parent and when reading the parent fails.
	 */
	private PageStub getParentPageStub(PageStub stub) {
		PageStub rv=null;

		try {
			rv = stub.getParent();
		}
		catch (CommandException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("PageGroupManager(getParentPageStub) - page stub get parent failed.", ex );
		}

		return rv;
	}

    /**
     * Falls back to the internal portlet name when the title for the locale is null or empty.
     */
    private String buildPortletTitleName(PortletDescriptor pd, Locale locale) {
        String rv="";
        
        String portletTitle = pd.getTitle(locale);
        if (portletTitle == null || portletTitle.equals(""))
            portletTitle = pd.getName();
        
        rv = portletTitle;
        
        return rv;
    }

    /**
     * @param portletKey
     * @return  The PortletDescriptor
     */
    private PortletDescriptor findPortletDescriptor(ObjectKey portletKey) {
        PortletDescriptor pd = null;
        try {
            pd = PortletDescriptor.find(portletKey);
        }
        catch(DataBackendException dex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("PageGroupManager(findPortletDescriptor) - PortletDescriptor find failed.", dex );
        }
        
        return pd;
    }

    /**
     * Returns null when no page group is selected in the session or none matches the stored id.
     */
    private String getSelectedPageGroupTitle(PortletRequest request, PortletSession session) {
        String rv = null;
        
        // The current page group, which is the title displayed above the page list part of the portlet
        PageGroupStub stub = getSelectedPageGroupStub(request, session);
		rv = buildNameTitleFromStub(request, stub);
        
        return rv;
    }

	private PageGroupStub getSelectedPageGroupStub(PortletRequest request, PortletSession session) {
		PageGroupStub rv=null;

		// The current page group, which is the title displayed above the page list part of the portlet
		String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
		rv = findMatchingPageGroupStub(request, currentPageGroupId);
		
		return rv;
	}

	/**
	 * Returns null for a null stub. Otherwise the title is built with an empty list of other
	 * titles, so it is not compared with any other group.
	 */
	private String buildNameTitleFromStub(PortletRequest request, PageGroupStub stub) {
		String rv=null;
		
		if (stub != null) {
			rv = buildTitleOrName(request, new Vector(), stub.getTitle(request.getLocale()), stub.getName(), 
			                      true, stub.isActive(), false);
		}
		
		return rv;
	}
	
    /**
     * Returns null when no page is selected in the session or none matches the stored id.
     */
    private String getSelectedPageTitle(PortletRequest request, PortletSession session) {
        String rv=null;
        
        // Display the current selected page (given its unique id)
        String currentPageId = (String)session.getAttribute("SELECTED_PAGE");
        PageStub stub = findMatchingPageStub(request, currentPageId);
        if (stub != null) {
			rv = buildNameTitleFromStub(request, stub, request.getLocale(), false, null);
        }
        
        return rv;
    }

    public void actionPerformed(ActionEvent anEvent) throws PortletException {
        PortletLog log = getPortletLog();

        if(log.isDebugEnabled()) {
            log.debug("PageGroupManager(doActionEvent): entering doActionEvent()...");
        }

        DefaultPortletAction action = (DefaultPortletAction) anEvent.getAction();
        PortletRequest request = ((Event) anEvent).getRequest();
        PortletSession session = request.getPortletSession();

        if (log.isDebugEnabled())
            log.debug("PageGroupManager(doActionEvent): action name = "+action.getName());

        // The error key is cleared before every action, so an error shown once does not carry over
        // to the next action. Action names must match exactly. An unknown name only clears the
        // error.
        session.removeAttribute("errorKey");
        if (action.getName().equals ("MAIN"))
            actionMain(request, session, log);
        else if (action.getName().equals ("ADD"))
            actionAdd(request, session, log);
        else if (action.getName().equals ("EDIT"))
            actionEdit(request, session, log);
        else if (action.getName().equals ("DELETE"))
            actionDelete(request, session, log);
        else if (action.getName().equals ("ORDER"))
            actionOrder(request, session, log);
        else if (action.getName().equals ("ADD_PAGE"))
            actionAddPage(request, session, log);
        else if (action.getName().equals ("REFERENCE_PAGE"))
            actionAddReferencePage(request, session, log);
        else if (action.getName().equals ("DELETE_PAGE"))
            actionDeletePage(request, session, log);
        else if (action.getName().equals ("EDIT_PAGE_SELECTION"))
            actionEditPageSelection(request, session, log);
        else if (action.getName().equals ("EDIT_PAGE"))
            actionEditPage(request, session, log);
        else if (action.getName().equals ("EDIT_REF_PAGE"))
            actionEditRefPage(request, session, log);
        else if (action.getName().equals ("ORDER_PAGE"))
            actionOrderPage(request, session, log);
        else if (action.getName().equals ("ADD_PAGE_CHOOSE_TYPE"))
            actionAddPageChooseType(request, session, log);
        else if (action.getName().equals ("DEFINE_PAGE_PORTLETS"))
            actionDefinePagePortlets(request, session, log);
        else if (action.getName().equals ("ADD_PAGE_PORTLETS"))
            actionAddPagePortlets(request, session, log);
        else if (action.getName().equals ("TITLES"))
            actionTitles(request, session, log);
        else if (action.getName().equals ("EDIT_TITLE"))
            actionEditTitle(request, session, log);
    }

	/**
	 * Lists the page groups entitled to all users or to anonymous users, sorted by ordinal, with
	 * the default group moved to the front. Titles and ids are kept in the same order. ids is
	 * expected to be empty on entry, because the default group's position is counted from the
	 * start of this call.
	 */
	private Vector getPageGroupTitlesThatCanBeOrdered(PortletRequest request, Permission per, Vector ids) {
		Vector rv = new Vector();
		int defaultGroupPos = -1;
		
		try {
			//Collect the page group ids entitled to all users and to anonymous users
            Collection groupIds = AccessControl.getEntitlements(AccessControl.ANY_USER, ObjectType.PAGE_GROUP).keySet();
            Collection groupIdsAnonUsers = AccessControl.getEntitlements(AccessControl.ANY_ANONYMOUS_USER, ObjectType.PAGE_GROUP).keySet();

            // Merges the anonymous user entitlements into the all users set, so each group id
            // appears only once.
            Iterator itAnon = groupIdsAnonUsers.iterator();
            //Add anonymous user group ids that aren't in the entitlements vector
            while (itAnon.hasNext()) {
                Object anonId = itAnon.next();
                if (!groupIds.contains(anonId)) //Did the entitlements vector have this group id?
                    groupIds.add(anonId);
            }
            	
            Iterator itAll = groupIds.iterator();
            
            Vector sortedObjectIds = sortPageGroupObjectsByOrdinal(itAll);
			Iterator it = sortedObjectIds.iterator();
	        Locale locale = request.getLocale();
			
			int k=0; //counter for the page group loop
			while (it.hasNext()) {
				String groupId = ((ObjectID)it.next()).toString();
                ids.addElement(groupId);
				
				//Look up the page group and build its display title
				PageGroupStub stub = findMatchingPageGroupStub(request, groupId);
				String theName = stub.getName();
				String theTitle = stub.getTitle(locale);
				String adjTitle = buildTitleOrName(request, rv, theTitle, theName, true, stub.isActive(), false);
				rv.addElement(adjTitle);
				
				// k matches the index of this group in both rv and ids, because each loop pass
				// appends exactly one entry to each.
				if (stub.isDefault())
					defaultGroupPos = k;

				++k;
			}
		}
		catch(DataBackendException ex) {
			if(getPortletLog().isErrorEnabled())
				getPortletLog().error("getPageGroupTitlesThatCanBeOrdered - AccessControl.getEntitlements() failed.", ex );
		}
		
        // Move the default page group to the front of the titles
		moveElementIntoFirstPosition(rv, defaultGroupPos);
		
		// Do the same to the IDs vector
		moveElementIntoFirstPosition(ids, defaultGroupPos);		

		return rv;
	}

	/**
	 * Moves the element at index to the front and keeps the order of the rest. For example, [a, b,
	 * c] with index 2 becomes [c, a, b]. An index of 0 or below leaves the vector unchanged.
	 */
	private void moveElementIntoFirstPosition(Vector v, int index) {
		if (index > 0) {
			Object obj = v.elementAt(index);
			v.removeElementAt(index);
			v.insertElementAt(obj, 0);
		}
	}

    /**
     * @param request
     * @param permissions - permissions the user must have for each returned page group, or null for no permission restriction
     * @param ids 
     * @param useExtraFiltering if true then use imported page group etc schemes to exclude certain page groups for this portlet.
     * @return
     */
    private Vector getPageGroupTitles(PortletRequest request, Vector permissions, Vector ids, boolean useExtraFiltering) {
        return getPageGroupInfo(request, permissions, true, ids, useExtraFiltering);
    }
    
    /**
     * @param request
     * @param permissions - permissions the user must have for each returned page group, or null for no permission restriction
     * @param ids 
     * @return
     */
    private Vector getPageGroupNames(PortletRequest request, Vector permissions, Vector ids) {
        return getPageGroupInfo(request, permissions, false, ids, true);
    }
    
    /**
     * @param request
     * @param permissions   A vector of permissions to check for the user (may be null for no permission checking)
     * @param useUITitles   If true then append UI titles to strings in rv vector, otherwise append internal names.
     * @param ids       if not null then returns the object ids for each page group in here
     * @param useExtraFiltering if true then use imported page group etc schemes to exclude certain page groups for this portlet.
     * @return
     */
    private Vector getPageGroupInfo(PortletRequest request, Vector permissions, boolean useUITitles, Vector ids, boolean useExtraFiltering) {
        // The root vector
        Vector pageGroups = new Vector();
        
        // Groups are visited in the order of the sorted page group map, so the output follows that
        // order.
        Vector map = getSortedPageGroupMap(request);

        Enumeration it = map.elements();
        Locale locale = request.getLocale();
        User user = getUser(request);
        
        for (int i = 0; it.hasMoreElements(); i++) {
            PageGroup thisPageGroup = (PageGroup) it.nextElement();
            boolean shouldAddThisPageGroup=true;

            //Determine if the page group should be added to the list, based on the permissions
            if (permissions != null && !permissions.isEmpty()) {
                ObjectID id = thisPageGroup.getID();
                shouldAddThisPageGroup=false;
                for (int p=0; p<permissions.size(); ++p) {
                    Permission per = (Permission)permissions.elementAt(p);
                    if (shouldAddPageGroup(thisPageGroup, id, user, per, useExtraFiltering)) {
                        shouldAddThisPageGroup = true;
                        break;
                    }
                }
            }
                
            if (shouldAddThisPageGroup) {
                String theName = thisPageGroup.getName();
                String theTitle = thisPageGroup.getTitle(locale);
                // Each entry is built against the entries already added, and ids gets one entry
                // per added group so both vectors stay in step.
                String value = buildTitleOrName(request, pageGroups, theTitle, theName, useUITitles, thisPageGroup.isActive(), false);
                pageGroups.addElement (value);
                if (ids != null)
                    ids.addElement(thisPageGroup.getID().toString());
            }
        }
        
        return pageGroups;
    }

    /**
     * Starts from the pages the user can edit and keeps those on which the user also holds
     * DELEGATE permission, which is treated here as the right to derive. A failed check skips only
     * that page. A failed page query returns an empty vector.
     */
    private Vector getAllPagesThatUserCanDeriveFrom(PortletRequest request) {
        Vector rv = new Vector();
        QueryPageListCommand command = new QueryPageListCommand();
        User user = getUser(request);
        command.setUser(user);
        command.setPageMap(getPageMap(request));
        try {
            command.execute();
            List list = command.getListWithEditRights();
            for (int m=0; m<list.size(); ++m) {
                PageStub pgStub = (PageStub)list.get(m);
                try {
                    //check if user has derive rights for this page
                    if (AccessControl.hasPermission(user, Permission.DELEGATE, ObjectType.PAGE, pgStub.getObjectKey())) {
                        rv.addElement(pgStub);
                        
                        getPortletLog().debug("    ====> found page that user can derive from = "+pgStub.getName());
                    }
                }
                catch(DataBackendException ex) {
                    if(getPortletLog().isErrorEnabled())
                        getPortletLog().error("getAllPagesThatUserCanDeriveFrom - AccessControl.hasPermission() failed.", ex );
                }
            }
        }
        catch (CommandException ex) {
            if(getPortletLog().isErrorEnabled())
                getPortletLog().error("getAllPagesThatUserCanDeriveFrom - QueryPageListCommand failed.", ex );
        }
        return rv;
    }
    
}
