package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AddMarkupCommand;
import com.ibm.wps.command.page.PageStub;
import com.ibm.wps.command.page.QueryPageLayoutCommand;
import com.ibm.wps.command.page.RemoveMarkupCommand;
import com.ibm.wps.command.pagegroups.DeletePageGroupDataCommand;
import com.ibm.wps.command.pagegroups.ModifyPageGroupDataCommand;
import com.ibm.wps.command.pagegroups.PageGroupStub;
import com.ibm.wps.command.pagegroups.QueryPageGroupCommand;
import com.ibm.wps.command.pagegroups.SwitchPageGroupPositionCommand;
import com.ibm.wps.command.themes.GetAllThemesCommand;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageGroupList;
import com.ibm.wps.navigation.PageGroupMap;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.event.ActionListener;

public class PageGroupManager extends PortletAdapter implements ActionListener {

    /**
     * Decides whether a page group belongs in a list filtered by the given permission. With no
     * permission every group is accepted; otherwise the user must hold it, and extra filtering can
     * exclude more.
     */
    private boolean shouldAddPageGroup( PageGroup thisPageGroup, ObjectID id, User user, Permission per, boolean useExtraFiltering ) {


        boolean result = true;
        
        if ( per != null ) {

            try {
                if ( !AccessControl.hasPermission( user, per, ObjectType.PAGE_GROUP, id ) ) {
                    result = false;
                }

                if ( useExtraFiltering ) {
                    // Groups the user can also manage are left out of the edit and view lists, so
                    // each such group is listed only under manage.
                    if ( ( per == Permission.EDIT || per == Permission.VIEW ) && AccessControl.hasPermission( user, Permission.MANAGE, ObjectType.PAGE_GROUP, id ) ) {
                        result = false;
                    }
                    else if ( per == Permission.MANAGE && thisPageGroup.isSystem() ) {
                        result = false;
                    }

                }
            } 
            
            catch ( DataBackendException ex ) {
                result = false;
                if ( getPortletLog().isErrorEnabled() ) {
                    getPortletLog().error( "shouldAddPageGroup - AccessControl.hasPermission() failed.", ex );
                }
            }
        }

        return result;
    }

    private User getUser(PortletRequest request) {
        RunData runData = getRunData(request);
        return (User) runData.getUser();
    }

    private PageGroupMap getPageGroupMap(PortletRequest request) {
        return (PageGroupMap) getRunDataAttribute(getRunData(request), "wps.engine.pagegroup.map");
    }

    private PageMap getPageMap(PortletRequest request) {
        return (PageMap) getRunDataAttribute(getRunData(request), "wps.engine.page.map");
    }

    private PageGroupList getPageGroupList(PortletRequest request) {
        return (PageGroupList) getRunDataAttribute(getRunData(request), "wps.engine.pagegroup.list");
    }

    private RunData getRunData(PortletRequest request) {
        return RunData.from(request);
    }

    /**
     * A missing RunData gives null rather than an exception.
     */
    private Object getRunDataAttribute(RunData runData, String s) {

        Object result = null;

        if (runData != null) {
            result = runData.getAttribute(s);
        }

        return result;
    } 

    /**
     * The run data must carry the page group map; otherwise the iterator call fails.
     */
    private Vector getSortedPageGroupMap(PortletRequest request) {

        PageGroupMap map = getPageGroupMap(request);
        Iterator it = map.iterator();
        
        Vector result = sortPageGroupObjectsByOrdinal(it); 
       
        return result; 

    }

    /**
     * Builds a new vector sorted by ordinal; the source collection is not reordered. Cost grows
     * with the square of the count.
     */
    private Vector sortPageGroupObjectsByOrdinal(Iterator it) {

        Vector result = new Vector();

        int i = 0;
        while (it.hasNext()) {

            Object pageGroup = it.next();
         
            if (i == 0) {

                result.addElement(pageGroup);
   
            }
            else {

                // we need to add to the order in which they should be displayed
                addPageGroupObjectToSorted(result, pageGroup);
      
            }
            
            i++;
           
        }
        
        return result;
    }

    /**
     * Insertion step. The group goes before the first entry with a strictly greater ordinal, so
     * equal ordinals keep their arrival order. Entries arriving as 30, 10, 20 end up as 10, 20,
     * 30.
     */
    private void addPageGroupObjectToSorted(Vector sorted, Object group) {
        
        int ordinal = getGroupObjectOrdinal(group);

        boolean wasAdded = false;

        // go through list and when we find one with a greater ordinal than the one passed in
        // insert the new one into the sorted vector at the index of the existing page group
      
        for (int i = 0; i < sorted.size(); i ++) {

            Object oldGroup = sorted.elementAt(i); 
        
            
            int oldOrdinal = getGroupObjectOrdinal(oldGroup); 
            if (oldOrdinal > ordinal) {

                // shift existing ones down to make room for this one
                sorted.insertElementAt(group, i);

                wasAdded = true;
  
                break;
            }
        }
  
       // if we were not able to add it, we need to add it at the end
        if (!wasAdded) {    
            sorted.addElement(group);
        
        }

    }

    /**
     * Objects of any other type get -1 and so sort ahead of every non-negative ordinal. For an
     * ObjectID its integer value serves as the ordinal.
     */
    private int getGroupObjectOrdinal(Object group) {

        int ordinal = -1;
        if (group instanceof PageGroup) {
            PageGroup pgGroup = (PageGroup)group;
            ordinal = pgGroup.getOrdinal();
            
        }
        else if ( group instanceof ObjectID ) {
            ordinal = ((ObjectID)group).intValue();
            
        }
        else if ( group instanceof PageGroupStub ) {
            PageGroupStub stub = (PageGroupStub)group;
            ordinal = stub.getOrdinal();
            
        }
        
        return ordinal;

    }
    

    /**
     * Returns null when the name is null, matches no group, or the query fails.
     */
    private PageGroupStub findMatchingPageGroupStub(PortletRequest request, String name, boolean useUIName) {

        PageGroupStub result = null;

        if ( name != null ) {
            
            Vector names = null;
            Vector ids = new Vector();

            if ( useUIName ) {
                names = getPageGroupTitles(request, null, ids, false);
            }
            else {
                names = getPageGroupNames(request, null, ids);
            }
            
            // Names and ids are filled as parallel vectors, so the name's index selects its id.
            // With duplicate names the first one wins.
            if ( names.contains( name ) ) {
                int index = names.indexOf( name );

                ObjectID id = (ObjectID)ids.elementAt( index );

               ObjectKey key = ObjectKey.getObjectKey( id );

                QueryPageGroupCommand command = new QueryPageGroupCommand();
                command.setUser( getUser(request) );
                command.setPageGroupList( getPageGroupList( request ) );
                command.setPageGroupMap( getPageGroupMap( request ) );
                command.setPageMap( getPageMap( request ) );
                command.setPageGroupKey( key ); 

                try {
                    command.execute();

                    result = command.getPageGroupStub();
                }
                catch( CommandException ex ) {
                    if ( getPortletLog().isErrorEnabled() ) {
                        getPortletLog().error( "findMatchingPageGroupStub: QueryPageGroupCommand failed.", ex );
                    }
                }
            }

        }

        return result;
    }

    /**
     * Looks a group up by the string form of its ObjectID; a null id gives null.
     */
    private PageGroupStub findMatchingPageGroupStub( PortletRequest request, String idStr ) {
        PageGroupStub result = null;

        if ( idStr != null ) {

            ObjectID id = new ObjectID( idStr );
            ObjectKey key = ObjectKey.getObjectKey( id );

            QueryPageGroupCommand command = new QueryPageGroupCommand();
            command.setUser( getUser(request) );
            command.setPageGroupList( getPageGroupList( request ) );
            command.setPageGroupMap( getPageGroupMap( request ) );
            command.setPageMap( getPageMap( request ) );
            command.setPageGroupKey( key ); 

            try {
                command.execute();

                result = command.getPageGroupStub();
            }
            catch( CommandException ex ) {
                if ( getPortletLog().isErrorEnabled() ) {
                    getPortletLog().error( "findMatchingPageGroupStub: QueryPageGroupCommand failed.", ex );
                }
            }

        }

        return result;

    }

    private Vector findPageAdminNamesForSelectedPageGroup(PortletRequest request) {

        Vector result = new Vector();

        PortletSession session = request.getPortletSession();

        // If no group is selected in the session the lookup finds no stub, and the result is
        // empty.
        String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");
        Vector pageStubs = findPagesForPageGroup( request, currentPageGroupId, false, null );

        for (int i = 0; i < pageStubs.size(); i++ ) {
           result.addElement(((PageStub)pageStubs.elementAt(i)).getName());
        }

        return result;
    }

    private Vector findPagesForSelectedPageGroup(PortletRequest request, boolean shouldGetTitles, Vector ids ) {

        PortletSession session = request.getPortletSession();

        String currentPageGroupId = (String)session.getAttribute("SELECTED_PAGEGROUP");

        return findPagesForPageGroup( request, currentPageGroupId, shouldGetTitles, ids );

    }

    /**
     * With shouldGetTitles the result holds display strings, otherwise PageStub objects. When ids
     * is given it receives each page's ObjectID string in the same order as the result. A missing
     * group or a failure returns whatever was collected so far, possibly empty.
     */
    private Vector findPagesForPageGroup(PortletRequest request, String currentPageGroupId, boolean shouldGetTitles, Vector ids ) {

        Vector result = new Vector();

        PageGroupStub stub = findMatchingPageGroupStub( request, currentPageGroupId );

        if (stub != null) {

            try {


                List pageList = stub.getPages();

                Iterator it = pageList.iterator();
                int i = 0;

                Locale locale = request.getLocale();
 
                while (it.hasNext()) {
                    PageStub pgStub = (PageStub)it.next();
                    
                    if ( shouldGetTitles ) { 

                        String title = pgStub.getTitle(locale);
                        String name = pgStub.getName();

                        boolean isActive = pgStub.isActive();

                        boolean hasParent = false;

                        if ( pgStub.getParent() != null ) {
                            hasParent = true;
                        }

                        // The titles built so far are passed along with this one.
                        String pageTitle = buildTitleOrName(request, result, title, name, true, isActive, hasParent );

                        result.addElement(pageTitle);
                    }
                    else {

                        result.addElement( pgStub );
                    }

                    if ( ids != null ) {
                        ids.addElement( ((ObjectID)(pgStub.getObjectKey())).toString() );
                    }
                    
                    i++;
                }
            }
            catch (Exception ex) {

                getPortletLog().error(" Error trying to get list of pages for selected page group!!!!", ex);
            }

        }

        else {
            getPortletLog().error(" Error trying to get list of pages, page group stub was null!!!!");
        }
        return result;
    }

    /**
     * Returns "checked" when the page or group stub supports the markup, else "". A null stub or
     * one of another type also gives "".
     */
    private String getCheckedMarkupAttribute(Object stub, String markup) {

        String value = "";

        boolean doesStubSupportMarkup = false;

        if ( stub != null ) {

            if ( stub instanceof PageStub )
                doesStubSupportMarkup = ((PageStub)stub).supportsMarkup( markup );
            else if ( stub instanceof PageGroupStub ) 
                doesStubSupportMarkup = ((PageGroupStub)stub).supportsMarkup( markup );

            if ( doesStubSupportMarkup )
                value = "checked";
        }

        return value;

    }

    /**
     * Reads SELECTED_PAGE from the HTTP session, so the request must also be an
     * HttpServletRequest.
     */
    private PageStub findMatchingPageStub( PortletRequest request ) {

        return findMatchingPageStub( request, (String)((HttpServletRequest)request).getSession().getAttribute("SELECTED_PAGE") );
    }

    /**
     * Returns null for a null id or a failed layout query.
     */
    private PageStub findMatchingPageStub( PortletRequest request, String currentPageId ) {

        PageStub pageStub = null;

        if ( currentPageId != null ) {

            QueryPageLayoutCommand cmd = new QueryPageLayoutCommand();
            cmd.setUser( getUser(request) );
            cmd.setPageMap( getPageMap( request ) );
            cmd.setPage(ObjectKey.getObjectKey(new ObjectID(currentPageId)));

            try {

                cmd.execute();

                pageStub = cmd.getPageStub();
            }

            catch( CommandException ex ) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("findMatchingPageStub - QueryPageLayoutCommand failed.", ex);
                }
            }
        }

        return pageStub;

    }




    private Vector getThemes( PortletRequest request, Vector ids ) {

        return PageGroupUtil.getThemes( request, getUser(request), getPortletLog(), null, null, ids );

    }

    private String getDefaultThemeText(PortletRequest request) {

        return getText(request, "themes.PortalDefaultTheme");

    }

    /**
     * Null when the group has no theme or the theme lookup fails.
     */
    private String getPageGroupThemeId(PageGroupStub stub) {

        String result = null;

        if (stub != null) {

            try {
                ThemeDescriptorStub themeStub = stub.getTheme();
                if ( themeStub != null ) {
                    result = ((ObjectID)themeStub.getObjectKey()).toString();
                }
            }
            catch( CommandException ex ) {
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("getPageGroupThemeName - getTheme() failed.", ex);
                }
            }
        }

        return result;
    }

    /**
     * Loads every theme and scans for one whose id string equals currentThemeId. A null id or no
     * match returns null.
     */
    private ThemeDescriptorStub findMatchingThemeStub(PortletRequest request, String currentThemeId) {

        ThemeDescriptorStub result = null;

        GetAllThemesCommand cmd = new GetAllThemesCommand();
        cmd.setUser( getUser(request) );

        try {
            cmd.execute();
            List list = cmd.getThemesList();
            Iterator it = list.iterator();
        
            int i = 0;
            while (it.hasNext()) {
                
                ThemeDescriptorStub themeStub = (ThemeDescriptorStub)it.next();
                
                String id = ((ObjectID)themeStub.getObjectKey()).toString();

                if (id.equals(currentThemeId)) {
                    result = themeStub;
                    break;
                }

                i++;
            }

        }

        catch( CommandException ex ) {
           PortletLog log = getPortletLog();
            if ( log.isErrorEnabled() ) {
                log.error( "findMatchingThemeStub - GetAllThemesCommand failed.", ex );
            }
        }

        return result;
    }

    private Vector getAllPageTitles( PortletRequest request ) {
        Vector pages = new Vector();
        Locale locale = request.getLocale();

        PageMap map = getPageMap( request );
        Iterator it = map.iterator();
        
        while (it.hasNext()) {
            Page page = (Page)it.next();

            String title = page.getTitle(locale);
           
            String name = page.getName();

            boolean isActive = page.isActive();
          
            // The titles collected so far are passed along with each new one.
            pages.addElement(buildTitleOrName(request, pages, title, name, true, isActive, (page.getParent() != null) ) );
        }
        return pages;
    }

    /**
     * Compares the plain title for the request locale, not the display text built by
     * getAllPageTitles. The first page that matches wins; otherwise null.
     */
    private ObjectKey findObjectKeyFromAllPages( PortletRequest request, String title ) {

        ObjectKey result = null;

        Locale locale = request.getLocale();

        PageMap map = getPageMap( request );
        Iterator it = map.iterator();

        while (it.hasNext()) {
            Page page = (Page)it.next();

            if ( page.getTitle( locale ).equals( title ) ) {

                ObjectID id = page.getID();
                result = ObjectKey.getObjectKey( id );
           
                break;
            }
        }

        return result;

    }

    /**
     * Moves a page group one step within the manage-filtered ordering: incr -1 moves it up and +1
     * moves it down. With ids [A, B, C], moving B by -1 swaps it with A. Nothing happens if the
     * group is not in that list, incr is zero, or the target position falls outside it.
     */
    private void updatePageGroupPosition(PortletRequest request, PortletSession session, PageGroupStub stub, int incr) {

        PageGroupStub swapStub = null;
 
        int pos = -1;

        if ( stub != null ) {

            String stubId = ((ObjectID)stub.getObjectKey()).toString();
            
            Vector ids = new Vector();
            Vector permissions = new Vector();
            permissions.addElement( Permission.MANAGE );

            getPageGroupTitles( request, permissions, ids, true );
          
            if ( ids.contains( stubId ) )
                pos = ids.indexOf( stubId );

            if ( pos >= 0 && incr != 0 ) {
            
                pos += incr;

                if ( pos >= 0 && pos < ids.size() ) {
                
                    String swapGroupId = (String)ids.elementAt( pos );
             
                    swapStub = findMatchingPageGroupStub( request, swapGroupId );
                }
            }
        }

        if ( swapStub != null ) {
        
            SwitchPageGroupPositionCommand switchCmd = new SwitchPageGroupPositionCommand();
            switchCmd.setFirstPageGroup(stub);
            switchCmd.setSecondPageGroup(swapStub);

            try {
                switchCmd.execute();
            }
               
            catch (CommandException ex) {
                setErrorMessage(session, "pgGrpErr.OrderPageGroupFailed");
                PortletLog log = getPortletLog();
                if (log.isErrorEnabled()) {
                    log.error("updatePageGroupPosition - SwitchPageGroupPositionCommand failed.", ex);
                }
            }
         

            // the page group that ends up in first place becomes the default one
            boolean shouldUpdateDefaultStub = false;
            PageGroupStub newDefaultStub = null;
            // Integer.MAX_VALUE means the ordinal is left unchanged; any other value is written
            // with the default flag.
            int newOrdinal = Integer.MAX_VALUE;
            // The moved group landed in first place and becomes the default. If its ordinal is
            // still above the one it swapped with, it is placed 20 below it, e.g. 100 and 200 give
            // 80.
            if ( pos == 0 ) {
                shouldUpdateDefaultStub = true;
                newDefaultStub = stub;
                if (stub.getOrdinal() > swapStub.getOrdinal())
                    newOrdinal = (swapStub.getOrdinal() - 20);
            }
            else if (pos == 1 && incr == 1) {

                shouldUpdateDefaultStub = true;
                newDefaultStub = swapStub;

            }

            if ( shouldUpdateDefaultStub ) {
                ModifyPageGroupDataCommand cmd = new ModifyPageGroupDataCommand();
                cmd.setPageGroup( newDefaultStub );
                cmd.setDefault( Boolean.valueOf( true ) );
                if (newOrdinal != Integer.MAX_VALUE)
                    cmd.setOrdinal(new Integer(newOrdinal));

                try {
                    cmd.execute();
                }

                catch ( CommandException ex ) {
                    setErrorMessage(session, "pgGrpErr.OrderPageGroupFailed");
                    PortletLog log = getPortletLog();
                    if ( log.isErrorEnabled() ) {
                        log.error( "updatePageGroupPosition - ModifyPageGroupDataCommand failed.", ex );
                    }
                }
            }
        }
        return;
    }


    /**
     * Only the group record gains the markup; its pages are not changed here.
     */
    private void addMarkupToPageGroup(PortletSession session, PageGroupStub stub, String markup) {

        ModifyPageGroupDataCommand cmd = new ModifyPageGroupDataCommand();
        cmd.setPageGroup(stub);
        cmd.setMarkupToAdd(markup);
     
        try {
            cmd.execute();
        }

        catch (CommandException ex) {

            setErrorMessage(session, "pgGrpErr.AddMarkupPageGroupFailed");
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("addMarkupToPageGroup - ModifyPageGroupDataCommand failed.!!!!!!!!!!!!!!!!!!", ex);
            }


        }

    }

    /**
     * The group's markup is deleted first, and only then is it removed from each of its pages. If
     * the group delete fails the pages are left untouched. A failing page records its own error,
     * and the loop goes on with the rest.
     */
    private void removeMarkupFromPageGroup(PortletRequest request, PortletSession session, PageGroupStub groupStub, String markup) {

        DeletePageGroupDataCommand cmd = new DeletePageGroupDataCommand();
        cmd.setPageGroup(groupStub);
        cmd.setMarkupToDelete(markup);


        try {
            cmd.execute();

            // now we also need to go through all the pages in the page group and remove the markup from them
            Vector pageStubs = findPagesForPageGroup(request, ((ObjectID)groupStub.getObjectKey()).toString(), false, null );
            PageMap map = getPageMap( request );
            for (int i = 0; i < pageStubs.size(); i++ ) {

                removeMarkupFromPage( request, (PageStub)pageStubs.elementAt( i ), map, markup );

            }
        }

        catch (CommandException ex) {

            setErrorMessage(session, "pgGrpErr.RemoveMarkupPageGroupFailed");
            PortletLog log = getPortletLog();
            if (log.isErrorEnabled()) {
                log.error("removeMarkupFromPageGroup - DeletePageGroupDataCommand failed.!!!!!!!!!!!!!!!!!!", ex);
            }

        }

    }

    private void addMarkupToPage(PortletRequest request, PageStub pageStub, PageMap pageMap, String markup) {

        AddMarkupCommand addMarkupCmd = new AddMarkupCommand();
        addMarkupCmd.setPage( pageStub );
        addMarkupCmd.setPageMap( pageMap );
        addMarkupCmd.setUser ( getUser(request) );
        addMarkupCmd.setMarkup( markup );

        try {
            addMarkupCmd.execute();
        }
        catch ( CommandException ex ) {
            setErrorMessage( request.getPortletSession(), "pgGrpErr.AddMarkupPageFailed" );
            PortletLog log = getPortletLog();

            if ( log.isErrorEnabled() ) {
                log.error( "addMarkupToPage - AddMarkupCommand failed.!!!!!!!!!!!!!!!!!!", ex );
            }
        }

    }

    private void removeMarkupFromPage(PortletRequest request, PageStub pageStub, PageMap pageMap, String markup) {

        RemoveMarkupCommand removeMarkupCmd = new RemoveMarkupCommand();
        removeMarkupCmd.setPage( pageStub );
        removeMarkupCmd.setPageMap( pageMap );
        removeMarkupCmd.setUser ( getUser(request) );
        removeMarkupCmd.setMarkup( markup );


        try {
            removeMarkupCmd.execute();
        }
        catch ( CommandException ex ) {
            setErrorMessage( request.getPortletSession(), "pgGrpErr.RemoveMarkupPageFailed" );
            PortletLog log = getPortletLog();

            if ( log.isErrorEnabled() ) {
                log.error( "removeMarkupFromPage - RemoveMarkupCommand failed.!!!!!!!!!!!!!!!!!!", ex );
            }
            ex.printStackTrace( System.out );
        }

    }



}
