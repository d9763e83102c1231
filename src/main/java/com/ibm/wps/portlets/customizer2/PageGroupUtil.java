/*
 * Keeps a list of page groups sorted by ordinal, and answers lookups and permission-filtered
 * queries on it for one user, alongside static helpers for the customizer portlets. The
 * constructors fill the list through synchList, which sorts it, and addPageGroup re-sorts after
 * each insert, so index-based lookups see ordinal order. The permission queries check each group
 * or page against the stored user through AccessControl. The static helpers run portal commands
 * for languages, the default locale and themes, and move titles between the portlet session and
 * the request. doViewTitles writes the languageDisplayStrings and languageTitles vectors that
 * doViewTitleEdit later reads back by index.
 */
package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.language.QueryDefaultLanguageCommand;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.ModifyPageCommand;
import com.ibm.wps.command.themes.GetAllThemesCommand;
import com.ibm.wps.command.themes.GetPortalDefaultThemeCommand;
import com.ibm.wps.command.themes.ThemeDescriptorStub;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageGroup;
import com.ibm.wps.navigation.PageList;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.portlets.framework.WpsPortletUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.AccessControl;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class PageGroupUtil implements Serializable{

    public static final String TAB            = "&nbsp;&nbsp;" ;
    public static final String TAB2           = "&nbsp;&nbsp;&nbsp;&nbsp;" ;

   /**
    * Both fields are transient, so a deserialized instance has a null list and a null user; the
    * lookup, add and remove methods check the list for null before using it.
    */
   private transient List pageGroups    = null;
   /**
    * User passed to every AccessControl check; it stays null when the one-argument constructor is
    * used.
    */
   private transient User user          = null;

    /**
     * A null iterator leaves the list empty rather than null.
     */
    public PageGroupUtil(Iterator iter) {
        synchList(iter);
        if ( pageGroups == null ) {
           pageGroups = new ArrayList();
        }
    }


   public PageGroupUtil(Iterator iter, User aUser) {
      user = aUser;
      synchList(iter);
      if ( pageGroups == null ) {
         pageGroups = new ArrayList();
      }
   }


    /**
     * Sorts in place by ascending ordinal; Collections.sort is stable, so groups with equal
     * ordinals keep their relative order.
     */
    public void sortList() {
        // Now sort the page groups so they appear in the ordinal order
        Collections.sort( pageGroups, new Comparator() {

            public int compare( Object o1, Object o2 ) {
                Integer n1 = new Integer( ((PageGroup) o1).getOrdinal() );
                Integer n2 = new Integer( ((PageGroup) o2).getOrdinal() );
                return n1.compareTo( n2 );
            }

            public boolean equal( Object o1, Object o2 ) {
                int n1 = ((PageGroup) o1).getOrdinal();
                int n2 = ((PageGroup) o2).getOrdinal();
                return n1 == n2;
            }
        });
    }


    /**
     * The first group goes into a new list without sorting, since one element is already in order;
     * each later group triggers a full re-sort.
     */
    public void addPageGroup(PageGroup newPageGroup) {
        if ( pageGroups == null ) {
            pageGroups = new ArrayList();
            pageGroups.add(newPageGroup);
        }
        else {
            pageGroups.add(newPageGroup);
            sortList();
        }
    }


    /**
     * Accepts an ObjectID or a PageGroup, resolved through getPageGroupIndex; an unknown ID or any
     * other type removes nothing.
     */
    public void removePageGroup(Object theObject) {

        if ( pageGroups == null ) return;

        int index = getPageGroupIndex(theObject);
        if ( index >= 0 ) {
            pageGroups.remove(index);
        }
    }


    /**
     * Returns null when no group has the ID, which includes the case of a null list.
     */
    public PageGroup getPageGroup(ObjectID id) {

        int index = getPageGroupIndex(id);
        if ( index >= 0 ) {
            return (PageGroup) pageGroups.get(index);
        }
        else {
            return null;
        }
    }


    /**
     * Linear search comparing IDs with equals, where a PageGroup argument is matched by its ID
     * rather than by identity and the first match wins. Example: with groups A (id 1) and B (id
     * 2), passing a different PageGroup object whose ID is 2 returns 1.
     */
    public int getPageGroupIndex(Object theObject) {

        if ( pageGroups == null ) return -1;

        PageGroup aPageGroup = null;
        ObjectID id      = null;

        if ( theObject instanceof ObjectID ) {
            id = (ObjectID) theObject;
        }
        else if ( theObject instanceof PageGroup ) {
            id = ((PageGroup) theObject).getID();
        }
        else {
            return -1;
        }

        for ( int i = 0 ; i < pageGroups.size() ; i++ ) {
            aPageGroup = (PageGroup) pageGroups.get(i);
            if ( aPageGroup.getID().equals(id) ) {
                return i;
            }
        }

        return -1;
    }


    /**
     * A non-null iterator replaces the whole list with its elements, while a null iterator keeps
     * the current list and only re-sorts it. Every element must be a PageGroup, or the ordinal
     * comparator throws ClassCastException.
     */
    public void synchList(Iterator iter) {

        if ( iter != null ) {

            pageGroups = new ArrayList();
            while(iter.hasNext()) {
                pageGroups.add(iter.next());
            }
        }

        if ( pageGroups != null ) {

            sortList();

        }

    }


   /**
    * Returns the groups on which the stored user holds the given permission, in the list's ordinal
    * order, or an empty list if there are none.
    */
   public List getPageGroupsWithRightOf(Permission permission) {

      ArrayList retList = new ArrayList();

      if ( pageGroups == null || pageGroups.size() == 0 ) return retList;


      for(int i = 0; i < pageGroups.size(); i++ ) {

         PageGroup aPageGroup = (PageGroup)pageGroups.get(i);

         try{

            // An exception from the check is swallowed, so that group is simply left out.
            if ( AccessControl.hasPermission( user, permission, ObjectType.PAGE_GROUP, aPageGroup.getID()) ) {

               retList.add(aPageGroup);

            }

         }catch(Exception ee){}

      }

      return retList;
   }


   /**
    * Looks up the group by ID and returns its non-hidden pages, in PageList order, on which the
    * user holds the permission. An unknown group or a null PageList gives an empty list.
    */
   public List getPagesFromPageGroupWithRightOf(ObjectID id, Permission permission) {

      ArrayList retList = new ArrayList();

      PageGroup aPageGroup = this.getPageGroup(id);
      if( aPageGroup == null ) return retList;

      Page       aPage       = null;
      PageList   pageList    = aPageGroup.getPageList();

      if( pageList != null ){

         for( int i = 0; i < pageList.size(); i++ ) {

            try{

               // Any exception for one page, including one from getInstance or the permission
               // check, skips that page and the loop goes on.
               aPage = pageList.get(i);

               if( AccessControl.hasPermission( user, permission, ObjectType.PAGE, aPage.getInstance().getObjectID()) &&
                   !aPage.isHidden() )
                  retList.add( aPage );

            }catch(Exception ee){}
         }

      }else{
         return retList;
      }


      return retList;
   }

    /**
     * Applies the same filter as getPagesFromPageGroupWithRightOf, plus one extra rule: a page
     * whose ID equals its root's ID counts as top-level and needs only the given permission, while
     * any other page must also grant DELEGATE to the user. Example: with permission EDIT, a
     * sub-page granting EDIT but not DELEGATE is left out.
     */
    public List getPagesFromPageGroupForPermissionPortlet(ObjectID id, Permission permission) {

        ArrayList retList = new ArrayList();
        
        PageGroup aPageGroup = this.getPageGroup( id );
        if( aPageGroup == null ) return retList;
        
        Page       aPage       = null;
        PageList   pageList    = aPageGroup.getPageList();
        
        if( pageList != null ){
            
            for( int i = 0; i < pageList.size(); i++ ) {
                
                try{
                    
                    aPage = pageList.get(i);
                    
                    if( AccessControl.hasPermission( user, permission, ObjectType.PAGE, aPage.getInstance().getObjectID()) &&
                            !aPage.isHidden() ) {

                        if (aPage.getID().equals(aPage.getRoot().getID())) {

                            //top-level page
                            retList.add( aPage );
                        }
                        else if (AccessControl.hasPermission(user, Permission.DELEGATE, ObjectType.PAGE, aPage.getInstance().getObjectID())) {

                            // sub-page
                            retList.add(aPage);
                        }

                    }
                    
                }catch(Exception ee){}
            }
            
        }else{
            return retList;
        }
        
        return retList;
        
    }


   /**
    * Returns the first page in the group's PageList whose ID equals pageID, or null if the group,
    * its list or the page is absent. Unlike the permission queries, it makes no access check and
    * catches no exceptions.
    */
   public Page getPageFromPageGroupOf( ObjectID pageGroupID, ObjectID pageID ) {

      Page aPage = null;

      PageGroup aPageGroup = this.getPageGroup(pageGroupID);
      if( aPageGroup == null ) return null;

      PageList pageList    = aPageGroup.getPageList();

      if( pageList != null ) {

         for( int i = 0; i < pageList.size(); i++ ) {

            aPage = pageList.get(i);

            if(aPage.getID().equals( pageID) )
               return aPage;
         }
      }else{
         return null;
      }

      return null;

   }

   /**
    * Builds a display label that is not yet in existingTitlesOrNames, appending " (n)" with n
    * starting at 2. Without a title, or when useUITitles is false, the name is the base. Otherwise
    * the encoded title is used, switching to "title (name)" when that is taken or
    * useBothTitleAndName is set. The result is not added to the vector; getThemes adds it itself.
    * Example: name "Blue", no title, existing ["Blue", "Blue (2)"] gives "Blue (3)".
    */
   public static String buildTitleOrName(Vector existingTitlesOrNames, String theTitle, String theName, boolean useUITitles, boolean isObjectActive , String inactiveText, boolean useBothTitleAndName) {
                                      String rv = theName ;
        if ((null == theTitle) || (!(useUITitles))) {
        int num  = 2 ;
           while (existingTitlesOrNames.contains(rv)) {
              rv = theName + " (" + num++ + ")" ;
           }
        } else {
                rv = WpsPortletUtils.encodeStr(theTitle) ;
           if ((existingTitlesOrNames.contains(rv)) || (useBothTitleAndName)) {
              rv = theTitle + " (" + theName + ")" ;
              int num  = 2 ;
              while (existingTitlesOrNames.contains(rv)) {
                          rv = theTitle + " (" + theName + ")" + " (" + num++ + ")" ;
              }
           }
        }
        // For an inactive object with inactiveText, " - inactiveText" is appended and the result
        // is de-duplicated again from that base. Example: "Blue" with inactiveText "default"
        // becomes "Blue - default", or "Blue - default (2)" if that is already listed.
        if ((!(isObjectActive)) && (null != inactiveText)) {
           rv = rv + " - " + inactiveText ;
           String base = rv ;
           int num  = 2 ;
           while (existingTitlesOrNames.contains(rv)) {
              rv = base + " (" + num++ + ")" ;
           }
           return rv ;
        }
        return rv ;
    }


    /**
     * Returns the descriptor list from QueryLanguageDescriptorCommand, or null when the command
     * fails; the failure is logged through log, which must then be non-null.
     */
    public static List getAllLanguagesSupportedByPortal(PortletLog log) {
        List rv = null ;
        QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand() ;
        try {
                langCmd.execute() ;
                rv = langCmd.getLanguageDescriptorList() ;
        }
        catch (CommandException ex) {
            if (log.isErrorEnabled()) {
                log.error( "PageGroupUtil.getAllLanguagesSupportedByPortal(): QueryLanguageDescriptorCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
        return rv ;
    }

    /**
     * Sets the request attribute "otherLanguages" to "yes" only when the portal supports more than
     * one language; otherwise the attribute is left as it was.
     */
    public static void setOtherLanguageAttribute(PortletRequest request, PortletLog log) {
      List list = PageGroupUtil.getAllLanguagesSupportedByPortal(log) ;
      if (list != null && list.size() > 1) {
         request.setAttribute("otherLanguages", "yes");
      }
   }




    /**
     * Returns the locale of the portal default language, or null when the command fails or reports
     * no default.
     */
    public static Locale getPortalDefaultLocale(PortletLog log) {
        Locale rv = null ;
        LanguageDescriptorStub stub = null ;
        QueryDefaultLanguageCommand langCmd = new QueryDefaultLanguageCommand() ;
        try {
                langCmd.execute() ;
                stub = langCmd.getDefaultLanguage() ;
            if (null != stub) {
               rv = stub.getLocale() ;
            }
        }
        catch (CommandException ex) {
            if (log.isErrorEnabled()) {
                log.error( "PageGroupUtil.getPortalDefaultLocale(): QueryDefaultLanguageCommand failed!!!!!!!!!!!!!!!!!!!!!!!!!!!!", ex);
            }
        }
        return rv ;
    }



    /**
     * Copies title1 and title2 from the session to the request, then builds two vectors with one
     * entry per portal language, in the portal's order. One holds the language's name in the
     * browser locale, the other the title already entered for it. Session "titles" and "locales"
     * are read as parallel vectors. Both results go to the request and the session, where
     * doViewTitleEdit reads them by index. If the language list can't be read, only title1 and
     * title2 are copied.
     */
    public static void doViewTitles(PortletSession session, PortletRequest request, PortletLog log, PortletConfig config) {
        String title1         = null;
        String title2         = null;
        String title;
        Locale locale;
        Locale defaultLocale;
        String localeTitle;
        Vector languageDisplayStrings;
        Vector languageTitles;
        LanguageDescriptorStub langStub;
        Vector titles;
        Vector locales;
        int index;
        List list = null;


        title1 = (String)session.getAttribute( "title1" ) ;
        request.setAttribute( "title1", title1 )  ;

        title2 = (String)session.getAttribute( "title2" ) ;
        request.setAttribute( "title2", title2 )  ;

        titles  = (Vector)session.getAttribute( "titles" );
        locales = (Vector)session.getAttribute( "locales" );

        Locale browserLocale = request.getLocale() ;
        list = PageGroupUtil.getAllLanguagesSupportedByPortal(log) ;
            if (null != list) {
                defaultLocale = PageGroupUtil.getPortalDefaultLocale(log) ;
                Iterator it = list.iterator() ;
                languageDisplayStrings = new Vector() ;
                languageTitles = new Vector() ;
                int i = 0;
                while (it.hasNext()) {
                        title = "";
                    langStub = (LanguageDescriptorStub)it.next() ;
                    locale = langStub.getLocale() ;
                    localeTitle = langStub.getTitle( browserLocale ) ;
                    locale.equals( defaultLocale );
                                // A language with no entry in the session locales gets an empty
                                // title. Example: locales [en, de] with titles [Home, Start] and
                                // portal languages [de, fr] give languageTitles [Start, ""].
                                if (null != locales && null != titles) {
                                    index = locales.indexOf(locale) ;
                                    if (index >= 0) {
                                        title = (String)titles.elementAt(index);
                                    }
                                }
                    languageTitles.addElement( title );
                    languageDisplayStrings.addElement( localeTitle );
                    i++;
                }

                request.setAttribute( "languageDisplayStrings", languageDisplayStrings );
                request.setAttribute( "languageTitles", languageTitles );

                session.setAttribute( "languageDisplayStrings", languageDisplayStrings );
                session.setAttribute( "languageTitles", languageTitles );
            }

    }



   /**
    * titles and locales are treated as parallel vectors, where the entry at a locale's index is
    * that locale's title. Example: stored default_locale_title "Sales", current title "Sales" and
    * new name "Team" give "Team", but a current title of "My Sales" is kept.
    */
   public static void updateDefaultLocaleTitleToName(PortletSession session,
                                                     Vector titles,
                                                     Vector locales,
                                                     String newNameTitle,
                                                     PortletLog log)
   {
    // If the default locale can't be read it is null, and indexOf then searches locales for a null
    // entry.
    Locale defaultLocale = PageGroupUtil.getPortalDefaultLocale(log) ;
    int pos = locales.indexOf(defaultLocale);
    if (pos >= 0)
    {
       String currentDefaultLocaleTitle = (String)titles.elementAt(pos);
       String oldDefaultLocaleTitle = (String)session.getAttribute( "default_locale_title" );
               // update the default locale title only if there is no previous value or
               // the user didnt change it; otherwise the title was provided by the user
       if (null == oldDefaultLocaleTitle || currentDefaultLocaleTitle.equals(oldDefaultLocaleTitle))
       {
                   titles.setElementAt( newNameTitle, pos ) ;
           }
    }
    else
    {
        // there was no locale, just add it, no need to check if titles is counterpart array for locales
        titles.addElement( newNameTitle );
        locales.addElement( defaultLocale );
    }
    // remember the title derived from the name for the next comparison
    session.setAttribute( "default_locale_title", newNameTitle ) ;
   }




    /**
     * Looks up key in the "nls.customizer" bundle through the portlet context, in the request's
     * locale.
     */
    public static String getText(PortletConfig config, PortletRequest request, String key) {
        return config.getContext().getText("nls.customizer", key, request.getLocale() ) ;
    }




    /**
     * Copies title1 and title2 to the request, then sets "title3" and "localeTitle" to the display
     * name and title at the session's "SelectedLanguageIndex" in the vectors that doViewTitles
     * stored. Both default to an empty string when the index is absent or negative, or when the
     * vectors are null or empty.
     */
    public static void doViewTitleEdit(PortletSession session, PortletRequest request, PortletLog log,PortletConfig config) {
        Vector languageDisplayStrings;
        Vector languageTitles;
        int selLangIndex;
        String title1;
        String title2;
        String localeDisplayName;
        String localeTitle;
        String selLang;

            title1 = (String)session.getAttribute( "title1" );
            request.setAttribute( "title1", title1 );

            title2 = (String)session.getAttribute( "title2" );
            request.setAttribute( "title2", title2 );

            localeTitle = "" ;
            localeDisplayName = "" ;
            selLang = (String)session.getAttribute( "SelectedLanguageIndex" );
            if (null != selLang) {
                    // The stored index is a string, and a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    selLangIndex = Integer.parseInt(selLang) ;
                    if (selLangIndex >= 0) {
                                 languageDisplayStrings = (Vector)session.getAttribute( "languageDisplayStrings" ) ;
                                 if ((null != languageDisplayStrings) && (!(languageDisplayStrings.isEmpty()))) {
                                    // The index has to lie within both vectors; doViewTitles
                                    // builds them with the same length, one entry per language.
                                    localeDisplayName = (String)languageDisplayStrings.elementAt(selLangIndex);
                                 }
                                 languageTitles = (Vector)session.getAttribute( "languageTitles" ) ;
                                 if ((null != languageTitles) && (!(languageTitles.isEmpty()))) {
                                    localeTitle = (String)languageTitles.elementAt(selLangIndex);
                                 }
                    }
            }
            request.setAttribute( "title3", localeDisplayName );
            request.setAttribute( "localeTitle", localeTitle );

    }



    /**
     * Returns one label per portal theme, in command order, built by buildTitleOrName against the
     * labels added so far, so duplicate titles get " (n)" suffixes. The portal default theme is
     * passed as not active, so defaultText is appended to its label. When stubs or ids are
     * non-null they receive, at the same indexes, the theme stubs and the string form of each
     * object key.
     */
    public static Vector getThemes(PortletRequest request, User user, PortletLog log, String defaultText, Vector stubs, Vector ids) {
        Vector rv = new Vector() ;
        ThemeDescriptorStub defaultThemeStub = null;


        // If the default theme can't be read, defaultThemeStub stays null and no label gets
        // defaultText.
        GetPortalDefaultThemeCommand defaultThemeCmd = new GetPortalDefaultThemeCommand() ;
        defaultThemeCmd.setUser( user );
        try {
                defaultThemeCmd.execute() ;
                defaultThemeStub = defaultThemeCmd.getThemeStub() ;
        }catch (CommandException ex) {
            if (log.isErrorEnabled()) {
                log.error( "getThemes - GetPortalDefaultThemeCommand failed.", ex) ;
            }
        }



        GetAllThemesCommand cmd = new GetAllThemesCommand();
        cmd.setUser(user );
        // On a CommandException the error is logged and rv is returned holding whatever labels it
        // had by then.
        try {
                cmd.execute();
                List list =cmd.getThemesList();
                    Iterator it = list.iterator() ;
                    String title ;
                    String name ;
                    Locale locale = request.getLocale() ;
                    boolean isDefault ;
            for(int i = 0; it.hasNext(); i++ ){
               ThemeDescriptorStub themeStub = (ThemeDescriptorStub)it.next();
                   title = themeStub.getTitle( locale ) ;
               name = themeStub.getName() ;
               isDefault = false;
               if (null != defaultThemeStub)
               {
                       isDefault = themeStub.equals(defaultThemeStub);
               }
               rv.addElement( buildTitleOrName(rv,  title, name, true, ! isDefault, defaultText, false) ) ;
               if (null != stubs) {
                  stubs.addElement(themeStub) ;
               }
               if (null != ids) {
                  ids.addElement( ((ObjectID)(themeStub.getObjectKey())).toString() ) ;
               }
            }
        }catch (CommandException ex) {
            if (log.isErrorEnabled()) {
                log.error( "getThemes - GetAllThemesCommand failed.", ex) ;
            }
        }
        return rv ;
    }


    /** Helper for the page manager and page group panel actions.
     *  Determines the page to continue with: the page created by the
     *  command, if it created one, otherwise the given page.
     *  If changePageFlag is true, that page is marked as deactivated.
     *  If anything fails, the request attribute "errorKey" is set.
     * @param command the command that may have created a new page
     * @param pageID
     * @param runData
     * @param request
     * @param changePageFlag if false, the page is not deactivated.
     * @return current page ID, or the page id created by the new page wizard
     */
    public static ObjectID updateNewPage(AbstractCustomizerCommand command, ObjectID pageID, RunData runData, PortletRequest request, boolean changePageFlag) {

        // Stays null if getNewPageCreated throws, so the method then returns null, while a failure
        // inside ModifyPageCommand still returns the chosen ID.
        ObjectID newPageID = null;

        try{

            if ( command.getNewPageCreated() ) {
                newPageID = command.getCurrentPageKey();
            }
            else {
                newPageID = pageID;
            }

            if ( changePageFlag ) {
                ModifyPageCommand mpc = new ModifyPageCommand();
                // The user and page map come from the RunData bound to request.
                mpc.setUser(RunData.from(request).getUser());
                mpc.setPage(ObjectKey.getObjectKey(newPageID));
                mpc.setActiveFlag(false);
                mpc.setPageMap(PageMap.from(RunData.from(request)));
                mpc.execute();
            }

        }catch(Exception ee){
            request.setAttribute( "errorKey", "err.permission.101" );
        }

        return newPageID;
    }
}
