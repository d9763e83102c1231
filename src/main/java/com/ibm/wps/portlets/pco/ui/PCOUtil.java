/*
 * Static helpers for the PCO portlet UI, with no instance state. The class holds the names of
 * actions, of session and request attributes, and the JSP paths that the rest of the UI shares.
 * Its methods build action URIs with DefaultPortletAction and render HTML for the breadcrumb path
 * bar and the folder tree from session data. They copy fields between PCOWorkingSet or PCOContent
 * and WorkingSetEditBean and fill that bean from request parameters. The only shared state is the
 * static imageUrl, which renderTree sets before its recursive walk through renderChild and clears
 * afterwards, so the walk must start from renderTree.
 */
package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.pco.DublinCoreTags;
import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.PCOWorkingSet;
import com.ibm.wps.pco.WorkingSetEditBean;
import com.ibm.wps.pco.commands.ViewPCOContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;

public class PCOUtil
{
    public static final String packageString = "com.ibm.wps.portlets.pco.ui";

    //Local variables
    public static final String EXPLORER_ACTION         = "explorerAction";       //Attribute Key
    public static final String WORKING_SET_ACTION      = "workingSetAction";     //Attribute Key
    public static final String VIEW_DOCUMENT_ACTION    = "viewDocument";         //Attribute Key
    public static final String BOOKMARKS_ACTION        = "bookmarksAction";      //Attribute Key
    public static final String SEARCH_ACTION           = "searchAction";         //Attribute Key
    public static final String UPLOAD_ACTION           = "uploadAction";         //Attribute Key
    public static final String NEXT_PAGE_BUTTON        = "nextPageButton";       //Attribute Key
    public static final String EDIT_CONTENT_ACTION     = "editContentAction";    //Attribute Key
    public static final String SEARCH_ADD_URI_ACTION   = "searchAddUriAction";   //Attribute Key

    /**
     * Navigation history keys: renderPathBar reads CALLING_PAGE and GP_PAGE from the session and
     * finds a title only when the stored value equals one of the PAGE_ JSP paths below.
     */
    public static final String CALLING_PAGE            = "callingPage";          //Session Key
    public static final String TARGET_PAGE             = "targetPage";           //Session Key
    public static final String GP_PAGE                 = "grandParentPage";      //Session Key

    public static final String SESSION_FOLDER_PATH     = "currentFolderPath";    //Session Key
    public static final String SESSION_WORKING_SET     = "currentWorkSet";       //Session Key
    public static final String SESSION_CURRENT_BOOKMARK_SELECTION = "currentBookmarkSelection"; //Session Key
    public static final String SESSION_CURRENT_BOOKMARKS = "currentBookmarks";    //Session Key
    public static final String WORKING_SET_EDIT_BEAN   = "wseb";                 //Session Key
    public static final String SESSION_WORKING_SET_TITLE = "workingSetTitle";
    /**
     * Holds the same string as WORKING_SET_ACTION, so the action name and this session key use the
     * same text; fillDataInWSEB reads the session through WORKING_SET_ACTION.
     */
    public static final String SESSION_WORKING_SET_ACTION = "workingSetAction";

    /**
     * Request attributes written by message(); each one holds text already looked up in the
     * "nls.pcoui" bundle for the request locale.
     */
    public static final String INFO_MESSAGE            = "infoMessage";          //Request Key
    public static final String ERROR_MESSAGE           = "errorMessage";         //Request Key
    public static final String WARNING_MESSAGE         = "warningMessage";       //Request Key
    public static final String REQUEST_PATH_CHANGED    = "pathChanged";          //Request Key
    /**
     * renderPathBar compares session values against these paths with equals, so a stored page path
     * must match one of them exactly to get a title.
     */
    public static final String PAGE_RENDER_UPLOAD      = "/WEB-INF/PCOJSPs/upload.jsp";
    public static final String PAGE_RENDER_EXPLORER    = "/WEB-INF/PCOJSPs/explorer.jsp";
    public static final String PAGE_RENDER_SEARCH      = "/WEB-INF/PCOJSPs/search.jsp";
    public static final String PAGE_RENDER_BOOKMARKS   = "/WEB-INF/PCOJSPs/bookmarks.jsp";
    public static final String PAGE_CREATE_WORKING_SET = "/WEB-INF/PCOJSPs/workingSet.jsp";
    public static final String PAGE_VIEW_DOCUMENT      = "/WEB-INF/PCOJSPs/viewContent.jsp";
    public static final String PAGE_MESSAGE            = "/WEB-INF/PCOJSPs/message.jsp";
    public static final String PAGE_EDIT_CONTENT       = "/WEB-INF/PCOJSPs/editContent.jsp";
    public static final String PAGE_SEARCH_ADD_URI     = "/WEB-INF/PCOJSPs/searchAddUri.jsp";
    public static final String PAGE_FILE_SERVLET       = "WEB-INF/PCOJSPs/fileServlet.jsp";

    public static final int SEARCH_LOCATION_ROOT              = 0;
    public static final int SEARCH_LOCATION_HOME              = 1;
    public static final int SEARCH_LOCATION_CURRENT_DIRECTORY = 2;
    public static final int SEARCH_LOCATION_OTHER             = 3;

    public static final int IESIZE_SEARCH_TEXT1  = 200;
    public static final int IESIZE_SEARCH_TEXT2  = 140;
    public static final int IESIZE_SEARCH_TEXT3  = 50;
    public static final int IESIZE_SEARCH_TEXT4  = 25;
    public static final int IESIZE_SEARCH_LIST   = 195;
    public static final int IESIZE_WORKINGSET_TEXT1  = 360;

    /**
     * Selects which request attribute message() writes; message() sets nothing for any other
     * value.
     */
    public static final int CODE_ERROR   = 0;
    public static final int CODE_WARNING = 1;
    public static final int CODE_INFO    = 2;

    /**
     * Number of category checkboxes, named Category0 to Category9, that fillDataInWSEB reads from
     * the request.
     */
    public static final int ROW_COUNT    = 10;

    public static final String QUERY_TEXT     = "queryText";  //Used to refer to query fields.
    public static final String QUERY_CATEGORY = "category";   //Used to refer to query fields.
    public static final String QUERY_PATH     = "path";       //Used to refer to query fields.
    public static final String QUERY_DATE     = "date";       //Used to refer to query fields.

    public static final int CATEGORY_LIST_SIZE = 10;

    public static final int TABULAR_MODE   = 1;
    public static final int SINGLE_MODE    = 0;

    public static final String CONTENT_ROOT                 = "wps/content/";
    public static final String WORKING_SET_CONTENT_FORMAT   = "Document";
    public static final String DOCUMENT_RESOURCE_COLLECTION = "Document";
    public static final String FILES_CONTENT_FORMAT         = "Files";
    public static final String WORKING_SET_BASE_PATH        = "wps/content/My Documents/";
    public static final String WORKING_SET_SHARED_PATH      = "wps/content/My Documents/shared/";
    public static final String WORKING_SET_PRIVATE_PATH     = "wps/content/My Documents/private/";

    /**
     * Image base URL used by renderChild while a tree is drawn; it is written only in renderTree,
     * which sets it before the walk and resets it to "" afterwards.
     */
    private static String imageUrl = "";

    /**
     * tabGifs, tabKeys, tabActions and tabPages are parallel arrays: the same index describes one
     * tab, for example index 2 is the bookmarks text key, action and JSP. Reordering one array
     * means reordering all four.
     */
    public static final String tabGifs[] = {
        "explorer.gif"
       ,"showInfo.gif"
       ,"bookmarks.gif"
       ,"upload.gif"
    };

    public static final String tabKeys[] = {
        "tabs.explorer"
       ,"tabs.search"
       ,"tabs.bookmarks"
       ,"tabs.uploadContent"
    };

    public static final String tabActions[] = {
        PCOUtil.EXPLORER_ACTION
       ,PCOUtil.SEARCH_ACTION
       ,PCOUtil.BOOKMARKS_ACTION
       ,PCOUtil.UPLOAD_ACTION
    };

    public static final String tabPages[] = {
        PCOUtil.PAGE_RENDER_EXPLORER
       ,PCOUtil.PAGE_RENDER_SEARCH
       ,PCOUtil.PAGE_RENDER_BOOKMARKS
       ,PCOUtil.PAGE_RENDER_UPLOAD
    };

    public PCOUtil()
    {
    }

    /**
     * Builds a return URI that carries one DefaultPortletAction with the given name and no
     * parameters, and returns it as a string ready for an HREF.
     */
    public static String getNewActionURI(PortletResponse res, String actionName)
    {
        //get a URI from the response
        PortletURI         submit  = res.createReturnURI();
        //create a DefaultPortletAction for the desired action being handled
        DefaultPortletAction action  = new DefaultPortletAction(actionName);
        //add this action to the URI
        submit.addAction(action);
        //return the URI as a string
        return submit.toString();
    }

    /**
     * Same as the two-argument version, but the action also carries one named parameter;
     * renderPathBar and renderChild use this to pass a page path or a folder path back to the
     * portlet.
     */
    public static String getNewActionURI(PortletResponse res, String actionName, String paramName, Object paramValue)
    {
        //get a URI from the response
        PortletURI         submit  = res.createReturnURI();
        //create a DefaultPortletAction for the desired action being handled
        DefaultPortletAction action  = new DefaultPortletAction(actionName);
        action.addParameter(paramName, paramValue);

        //add this action to the URI
        submit.addAction(action);
        //return the URI as a string
        return submit.toString();
    }

    /**
     * Returns the parameter's value only if the action's parameter map contains the name; a
     * missing name, or an exception while reading the value, gives null, so callers must handle
     * null.
     */
    public static Object getActionParamValue(DefaultPortletAction action, String paramName)
    {
        Object retObj = null;
        if(action.getParameters().containsKey(paramName))
        {
            try
            {
                retObj = action.getParameters().get(paramName);
            }
            catch(Exception e)
            {
            }
        }
        return retObj;
    }

    // Tabs are not rendered; always returns an empty string.
    public static String renderTabs(PortletRequest request, PortletResponse response, String actionType, String imgStr)
    {
        String returnValue = null;

        returnValue = "";

        return returnValue;
    }

    /**
     * Builds a breadcrumb of the form "grandparent > previous > current". The first two parts are
     * links that send the chosen action with NEXT_PAGE_BUTTON set to the stored page path. With no
     * CALLING_PAGE in the session the result is the empty string.
     */
    public static String renderPathBar(PortletRequest request, PortletResponse response, String currentPageKey, PortletContext context)
    {
        String returnValue = "";
        String action = PCOUtil.WORKING_SET_ACTION;

        PortletSession session = request.getPortletSession();
        String callingPage = (String)session.getAttribute(PCOUtil.CALLING_PAGE);
        String gpPage = (String)session.getAttribute(PCOUtil.GP_PAGE);

        // A calling page that matches none of the four known paths still gets a link below, but
        // its link text stays "".
        if(callingPage != null)
        {
            String gpPageTitle = "";
            String prevPageTitle = "";
            String currentPageTitle = "";

            if(callingPage.equals(PCOUtil.PAGE_RENDER_EXPLORER))
            {
                prevPageTitle = context.getText("nls.pcoui", "tabs.explorer", request.getLocale());
            }
            else if(callingPage.equals(PCOUtil.PAGE_RENDER_SEARCH))
            {
                prevPageTitle = context.getText("nls.pcoui", "tabs.search", request.getLocale());
            }
            else if(callingPage.equals(PCOUtil.PAGE_RENDER_BOOKMARKS))
            {
                prevPageTitle = context.getText("nls.pcoui", "tabs.bookmarks", request.getLocale());
            }
            else if(callingPage.equals(PCOUtil.PAGE_CREATE_WORKING_SET))
            {
                // For the working set page the bundle key itself comes from the session under
                // SESSION_WORKING_SET_TITLE, so that attribute must hold a key of "nls.pcoui".
                prevPageTitle = context.getText("nls.pcoui", (String)session.getAttribute(PCOUtil.SESSION_WORKING_SET_TITLE), request.getLocale());
            }

            currentPageTitle = context.getText("nls.pcoui", currentPageKey, request.getLocale());

            // The breadcrumb links default to WORKING_SET_ACTION; only these two page keys switch
            // them to the edit-content or search-and-add action, so the link returns to the
            // handler of the page being left.
            if(currentPageKey.equals("icon.editSelection"))
            {
                action = PCOUtil.EDIT_CONTENT_ACTION;
            }
            else if(currentPageKey.equals("action.searchAndAddURI"))
            {
                action = PCOUtil.SEARCH_ADD_URI_ACTION;
            }

            // The grandparent link is added only when GP_PAGE is set, and it comes before the
            // calling-page link; the working set page has no title case here, so as a grandparent
            // its text is "".
            if(gpPage != null)
            {
                if(gpPage.equals(PCOUtil.PAGE_RENDER_EXPLORER))
                {
                    gpPageTitle = context.getText("nls.pcoui", "tabs.explorer", request.getLocale());
                }
                else if(gpPage.equals(PCOUtil.PAGE_RENDER_SEARCH))
                {
                    gpPageTitle = context.getText("nls.pcoui", "tabs.search", request.getLocale());
                }
                else if(gpPage.equals(PCOUtil.PAGE_RENDER_BOOKMARKS))
                {
                    gpPageTitle = context.getText("nls.pcoui", "tabs.bookmarks", request.getLocale());
                }

                returnValue += "<A HREF=\"" + getNewActionURI(response, action, PCOUtil.NEXT_PAGE_BUTTON, gpPage) + "\"><B>" + gpPageTitle + "</B></A>&nbsp;>&nbsp;";
            }

            // The current page is plain text, not a link, and its title comes from currentPageKey.
            returnValue += "<A HREF=\"" + getNewActionURI(response, action, PCOUtil.NEXT_PAGE_BUTTON, callingPage) + "\">";
            returnValue += prevPageTitle + "</A>&nbsp;>&nbsp;" + currentPageTitle;
        }

        return returnValue;
    }

    /**
     * Renders the whole folder tree held in the session under "folderTree", marking the folder
     * stored under SESSION_FOLDER_PATH as selected. The method is synchronized on the class
     * because it stores _imageUrl in the static imageUrl that renderChild reads, so two renders
     * cannot mix their URLs.
     */
    public static synchronized String renderTree(PortletSession session, String _imageUrl, PortletResponse response)
    {
        String retVal = "";
        int level = 0;
        imageUrl = _imageUrl;
        PCOTree folderTree = (PCOTree)session.getAttribute("folderTree");
        String sessionFolderPath = (String)session.getAttribute(SESSION_FOLDER_PATH);
        String currentPath = folderTree.getRoot();

        // An empty or null root gives an empty string, and renderChild is not called.
        if( (currentPath != null) && (! currentPath.equals("")) )
        {
            retVal += renderChild( folderTree, "", currentPath, level, sessionFolderPath, response );
        }

        // Clearing imageUrl after the walk means a later renderChild call made outside renderTree
        // would build image paths with an empty base URL.
        imageUrl = "";

        return retVal;
    }

    /**
     * Renders one node and, when it is expanded, all of its children in order, returning their
     * HTML joined together. sessionFolderPath must not be null, because startsWith is called on
     * it.
     */
    private static String renderChild(PCOTree folderTree, String currentPath, String currentNode, int level, String sessionFolderPath, PortletResponse response)
    {
        String whiteSpace = "<IMG BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"9\" SRC=\"" + imageUrl+ "transparentBullet.gif\">";
        String temp = "";
        // Only the text before the first "/" of the node name is used. For example, a root of
        // "wps/content/" with currentPath "" becomes node "wps" and path "wps/".
        int currentNodePos = currentNode.indexOf("/");
        if(currentNodePos != -1)
        {
            currentNode = currentNode.substring(0, currentNodePos);
        }
        String newPath = currentPath + currentNode + "/";
        List childNodes = folderTree.getChildNodes(newPath);
        boolean expanded = folderTree.getNodeState(newPath);

        // Any ancestor of the selected folder, that is, any path the selected path starts with, is
        // switched open in the tree and treated as expanded for this render, so the selected
        // folder is always reached.
        if(sessionFolderPath.startsWith(newPath) && (! expanded))
        {
            folderTree.alterNodeState(newPath);
            expanded = true;
        }

        // Paths no longer than the PCO root get no markup of their own, but their expanded
        // children are still walked below. For example, with a root of length 12, "wps/" (length
        // 4) draws nothing.
        if(newPath.length() > folderTree.getPCORoot().length())
        {
            // Indentation is one 9-pixel spacer per level. For example, the children of an
            // expanded drawn node at level 0 get level 1 and one spacer.
            for(int i=0;i<level;i++)
            {
                 temp += whiteSpace;
            }

            String folderStyle = "pcoUnselectedFolder";
            String imageFolderStyle  = "closedFolder.gif";

            if(newPath.equals(sessionFolderPath))
            {
                folderStyle = "pcoSelectedFolder";
                imageFolderStyle  = "openFolder.gif";
            }

            String twistie = "maximize.gif";

            // level is raised only here, for a drawn expanded node, so hidden nodes above the PCO
            // root add no indentation to their children.
            if(expanded)
            {
                twistie = "minimize.gif";
                level++;
            }

            // A plus or minus twistie that toggles the node is drawn only when the node has
            // children. Leaves get two spacers instead, which keeps folder icons in line across
            // rows.
            if(childNodes.size() > 0)
            {
                temp += "<A HREF=\"";
                temp += getNewActionURI(response, EXPLORER_ACTION, "Tree_Node_State_Change", newPath);
                temp += "\">";
                temp += "<IMG BORDER=\"0\" SRC=\"" + imageUrl + twistie + "\">";
                temp += "</A>";
                temp += whiteSpace;
            }
            else
            {
                temp += whiteSpace + whiteSpace;
            }

            // The folder icon and the name both link to the same selection-change action carrying
            // the folder's full path.
            String actionUri = getNewActionURI(response, PCOUtil.EXPLORER_ACTION, "Tree_Folder_Selection_Change", newPath);

            temp += "<A HREF=\"" + actionUri + "\"><IMG BORDER=\"0\" SRC=\"" + imageUrl + imageFolderStyle + "\"></A>";

            temp += "<A CLASS=\"" + folderStyle + "\" HREF=\"" + actionUri + "\">";
            // The node name is HTML-escaped before output because it comes from content paths; the
            // class attribute is one of two fixed styles.
            temp += "<SPAN CLASS=\"" + folderStyle + "\">" + escapeHtml(currentNode) + "</SPAN></A><BR>";
        }

        // Children are walked with newPath as their prefix and the level possibly raised above, so
        // each child's path is its parent's path plus its own name and "/".
        if(expanded)
        {
            Iterator e = childNodes.iterator();
            while(e.hasNext())
            {
                temp += renderChild( folderTree, newPath, (String)e.next(), level, sessionFolderPath, response);
            }
        }

        return temp;
    }

    /**
     * Replaces the five HTML-special characters with entities and returns "" for null. For
     * example, "A&B<1>" becomes "A&amp;B&lt;1&gt;".
     */
    private static String escapeHtml(String text)
    {
        if(text == null)
        {
            return "";
        }
        StringBuffer sb = new StringBuffer(text.length());
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch(c)
            {
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '&':  sb.append("&amp;");  break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Looks up key in the "nls.pcoui" bundle for the request locale and stores the text under the
     * attribute for code; each call overwrites any earlier message of the same kind.
     */
    public static void message(PortletRequest request, int code, String key, PortletContext context)
    {
        switch(code)
        {
            case CODE_ERROR:
                request.setAttribute(ERROR_MESSAGE,context.getText("nls.pcoui", key, request.getLocale()));
            break;
            case CODE_WARNING:
                request.setAttribute(WARNING_MESSAGE,context.getText("nls.pcoui", key, request.getLocale()));
            break;
            case CODE_INFO:
                request.setAttribute(INFO_MESSAGE,context.getText("nls.pcoui", key, request.getLocale()));
            break;
        }
    }

    /**
     * Copies each listed field from a working set into a new edit bean, including its URI list. If
     * any getter or setter throws, the whole result is null rather than a partly filled bean, so
     * callers must check for null.
     */
    public static WorkingSetEditBean getWSEBFromWS(PCOWorkingSet ws)
    {
        WorkingSetEditBean wseb = new WorkingSetEditBean();
        try
        {
            wseb.setContributor(ws.getContributor());
            wseb.setCreator(ws.getCreator());
            wseb.setDate(ws.getDate());
            wseb.setDescription(ws.getDescription());
            wseb.setFormat(ws.getFormat());
            wseb.setIdentifier(ws.getIdentifier());
            wseb.setIsActive(ws.getIsActive());
            wseb.setIsIndexed(ws.getIsIndexed());
            wseb.setIsInitialized(ws.getIsInitialized() == 0L);
            wseb.setLanguage(ws.getLanguage());
            wseb.setMimeType(ws.getMimeType());
            wseb.setPcoDate(ws.getPcoDate());
            wseb.setPublisher(ws.getPublisher());
            wseb.setRelation(ws.getRelation());
            wseb.setResourceCollectionName(ws.getResourceCollectionName());
            wseb.setResourceEngineID(ws.getResourceEngineID());
            wseb.setRights(ws.getRights());
            wseb.setCoverage(ws.getCoverage());
            wseb.setSize(ws.getSize());
            wseb.setSource(ws.getSource());
            wseb.setSubject(ws.getSubject());
            wseb.setTitle(ws.getTitle());
            wseb.setType(ws.getType());
            wseb.setUri(ws.getUri());
            wseb.setResourceCollectionName(ws.getResourceCollectionName());

            // Only this working-set copy carries the URI list; getWSEBFromContent and
            // getContentFromWSEB do not copy it.
            wseb.setUriList(ws.getUriList());

            wseb.setUsedCategories(ws.getUsedCategories());
            wseb.setUserCategoryValues(ws.getUserCategoryValues());
            wseb.setViewerURL(ws.getViewerURL());
            wseb.setFullContent(ws.getFullContent());
        }
        catch(Exception ee)
        {
            wseb = null;
        }
        return wseb;
    }

    /**
     * Same field copy as getWSEBFromWS, but from plain content and without a URI list; any
     * exception again gives null.
     */
    public static WorkingSetEditBean getWSEBFromContent(PCOContent ws)
    {
        WorkingSetEditBean wseb = new WorkingSetEditBean();
        try
        {
            wseb.setContributor(ws.getContributor());
            wseb.setCreator(ws.getCreator());
            wseb.setDate(ws.getDate());
            wseb.setDescription(ws.getDescription());
            wseb.setFormat(ws.getFormat());
            wseb.setIdentifier(ws.getIdentifier());
            wseb.setIsActive(ws.getIsActive());
            wseb.setIsIndexed(ws.getIsIndexed());
            wseb.setIsInitialized(ws.getIsInitialized() == 0L);
            wseb.setLanguage(ws.getLanguage());
            wseb.setMimeType(ws.getMimeType());
            wseb.setPcoDate(ws.getPcoDate());
            wseb.setPublisher(ws.getPublisher());
            wseb.setRelation(ws.getRelation());
            wseb.setResourceCollectionName(ws.getResourceCollectionName());
            wseb.setResourceEngineID(ws.getResourceEngineID());
            wseb.setRights(ws.getRights());
            wseb.setCoverage(ws.getCoverage());
            wseb.setSize(ws.getSize());
            wseb.setSource(ws.getSource());
            wseb.setSubject(ws.getSubject());
            wseb.setTitle(ws.getTitle());
            wseb.setType(ws.getType());
            wseb.setUri(ws.getUri());
            wseb.setResourceCollectionName(ws.getResourceCollectionName());
            wseb.setUsedCategories(ws.getUsedCategories());
            wseb.setUserCategoryValues(ws.getUserCategoryValues());
            wseb.setViewerURL(ws.getViewerURL());
            wseb.setFullContent(ws.getFullContent());
        }
        catch(Exception ee)
        {
            wseb = null;
        }
        return wseb;
    }

    /**
     * Maps a Dublin Core tag name to the matching bean getter. The match is case-sensitive, and an
     * unknown tag returns "".
     */
    public static String getTagValueFromWSEB(WorkingSetEditBean wseb, String tag)
    {
        if(tag.equals("Title"))
        {
            return wseb.getTitle();
        }
        else if(tag.equals("Creator"))
        {
            return wseb.getCreator();
        }
        else if(tag.equals("Subject"))
        {
            return wseb.getSubject();
        }
        else if(tag.equals("Description"))
        {
            return wseb.getDescription();
        }
        else if(tag.equals("Publisher"))
        {
            return wseb.getPublisher();
        }
        else if(tag.equals("Contributor"))
        {
            return wseb.getContributor();
        }
        else if(tag.equals("Date"))
        {
            // Unlike the other tags, Date is turned into text with toString, so the bean's date
            // must be non-null when this tag is asked for.
            return wseb.getDate().toString();
        }
        else if(tag.equals("Type"))
        {
            return wseb.getType();
        }
        else if(tag.equals("Format"))
        {
            return wseb.getFormat();
        }
        else if(tag.equals("Identifier"))
        {
            return wseb.getIdentifier();
        }
        else if(tag.equals("Source"))
        {
            return wseb.getSource();
        }
        else if(tag.equals("Language"))
        {
            return wseb.getLanguage();
        }
        else if(tag.equals("Relation"))
        {
            return wseb.getRelation();
        }
        else if(tag.equals("Coverage"))
        {
            return wseb.getCoverage();
        }
        else if(tag.equals("Rights"))
        {
            return wseb.getRights();
        }
        return "";
    }

    /**
     * Reverse of getWSEBFromContent: copies the bean's content fields into a new PCOContent,
     * leaving out the URI list and the working set name. Any exception gives null.
     */
    public static PCOContent getContentFromWSEB(WorkingSetEditBean wseb)
    {
        PCOContent content = new PCOContent();
        try
        {
            content.setContributor(wseb.getContributor());
            content.setCreator(wseb.getCreator());
            content.setDate(wseb.getDate());
            content.setDescription(wseb.getDescription());
            content.setFormat(wseb.getFormat());
            content.setIdentifier(wseb.getIdentifier());
            content.setIsActive(wseb.getIsActive());
            content.setIsIndexed(wseb.getIsIndexed());
            content.setIsInitialized(wseb.getIsInitialized() == 0L);
            content.setLanguage(wseb.getLanguage());
            content.setMimeType(wseb.getMimeType());
            content.setPcoDate(wseb.getPcoDate());
            content.setPublisher(wseb.getPublisher());
            content.setRelation(wseb.getRelation());
            content.setResourceCollectionName(wseb.getResourceCollectionName());
            content.setResourceEngineID(wseb.getResourceEngineID());
            content.setRights(wseb.getRights());
            content.setCoverage(wseb.getCoverage());
            content.setSize(wseb.getSize());
            content.setSource(wseb.getSource());
            content.setSubject(wseb.getSubject());
            content.setTitle(wseb.getTitle());
            content.setType(wseb.getType());
            content.setUri(wseb.getUri());
            content.setResourceCollectionName(wseb.getResourceCollectionName());
            content.setUsedCategories(wseb.getUsedCategories());
            content.setUserCategoryValues(wseb.getUserCategoryValues());
            content.setViewerURL(wseb.getViewerURL());
            content.setFullContent(wseb.getFullContent());
        }
        catch(Exception ee)
        {
            content = null;
        }
        return content;
    }

    /**
     * Setter counterpart of getTagValueFromWSEB with the same case-sensitive names; an unknown tag
     * changes nothing. Date is passed on as a string.
     */
    public static void setTagValueInWSEB(WorkingSetEditBean wseb, String tag, String value)
    {
        if(tag.equals("Title"))
        {
            wseb.setTitle(value);
        }
        else if(tag.equals("Creator"))
        {
            wseb.setCreator(value);
        }
        else if(tag.equals("Subject"))
        {
            wseb.setSubject(value);
        }
        else if(tag.equals("Description"))
        {
            wseb.setDescription(value);
        }
        else if(tag.equals("Publisher"))
        {
            wseb.setPublisher(value);
        }
        else if(tag.equals("Contributor"))
        {
            wseb.setContributor(value);
        }
        else if(tag.equals("Date"))
        {
            wseb.setDate(value);
        }
        else if(tag.equals("Type"))
        {
            wseb.setType(value);
        }
        else if(tag.equals("Format"))
        {
            wseb.setFormat(value);
        }
        else if(tag.equals("Identifier"))
        {
            wseb.setIdentifier(value);
        }
        else if(tag.equals("Source"))
        {
            wseb.setSource(value);
        }
        else if(tag.equals("Language"))
        {
            wseb.setLanguage(value);
        }
        else if(tag.equals("Relation"))
        {
            wseb.setRelation(value);
        }
        else if(tag.equals("Coverage"))
        {
            wseb.setCoverage(value);
        }
        else if(tag.equals("Rights"))
        {
            wseb.setRights(value);
        }
    }

    /**
     * Refers to the same Vector object as DublinCoreTags.dcTags, so a change made through
     * getDcTags() is seen through both names.
     */
    public static Vector dcTags = DublinCoreTags.dcTags;

    //Functions

    public static Vector getDcTags()
    {
        return dcTags;
    }

    /**
     * Returns the index of the first element equal to theItem, or -1 when the item or list is null
     * or there is no match. Each element is cast to String, so the vector must hold only strings.
     */
    public static int getItemIndexInList(Vector theList, String theItem)
    {
        if(theList == null)
        {
            return -1;
        }
        if(theItem == null)
        {
            return -1;
        }
        for(int forindex = 0; forindex < theList.size(); forindex++)
        {
            if(theItem.equals((String)theList.elementAt(forindex)))
            {
                return forindex;
            }
        }
        return -1;
    }
    /**
     * Gets the resource result of the given method from the content's resource engine.
     * @param content PCOContent
     * @param methodName  String
     * @return String, empty if the result is null
     */

    public static String invokeMethod(PCOContent content, String methodName) throws Exception
    {
        String               value = "";
        // The value is looked up by the content's resource engine ID, its content format name and
        // the method name, and the result is cast to String.
        PCOOverAllAdmin      aPCOOverAllAdmin = PCOOverAllAdmin.getPCOOverAllAdmin();
        value   = (String)aPCOOverAllAdmin.getResourceResult(content.getResourceEngineID(),
                                                             content.getContentFormatName(), methodName);
        if(value == null)
            value = "";
        return value;
    }
    /**
     * Copies form input into the bean: the name, the shared choice, the creator, the category
     * checkboxes and each single-mode attribute that appears in the request. The session must hold
     * "pcoBean", and the bean's user category table must be non-null, because both are used
     * without checks.
     */
    public static void fillDataInWSEB(WorkingSetEditBean wseb,   PortletRequest request   )
    {
        String tag  = "";
        PortletSession session = request.getPortletSession();
        String name = request.getParameter( "name" );
        if(name != null)
        {
          wseb.setWorkingSetName( name );
        }
        String workingSetAction = (String)session.getAttribute( PCOUtil.WORKING_SET_ACTION );
        // The shared checkbox is read only when a working-set action is stored in the session and
        // it is not "Edit_Selection". Checked gives the Document collection, unchecked gives "".
        if(workingSetAction != null && !workingSetAction.equals("Edit_Selection") )
        {
            if( (request.getParameter( "shared" ) != null) )
            {
                wseb.setResourceCollectionName( PCOUtil.DOCUMENT_RESOURCE_COLLECTION );
            }
            else
            {
                wseb.setResourceCollectionName( "" );
            }
        }

        // The creator is always replaced with the ID of the session user, whatever the form sent.
        wseb.setCreator(session.getUser().getID());
        //Get the current categories chosen.
        Hashtable categories = wseb.getUserCategoryValues();
        Boolean t = new Boolean(true);
        Boolean f = new Boolean(false);
        //Based on the parameters passed in.
        for(int forindex = 0; forindex < PCOUtil.ROW_COUNT; forindex++)
        {
            // Unchecked boxes are absent from the request, so every index from 0 to 9 is written
            // explicitly as true or false; no value left over from an earlier request survives.
            if(request.getParameter("Category" + forindex) != null)
            {
                categories.put(new Integer(forindex), t);
            }
            else
            {
                categories.put(new Integer(forindex), f);
            }
        }

        PCOBean pcoBean = (PCOBean) session.getAttribute("pcoBean");
        Hashtable ht = pcoBean.getContentFormat(request).getSingleModeAttributes();

        if( ht != null )
        {
            Enumeration enumeration = ht.keys();
            while( enumeration.hasMoreElements() )
            {
                tag = (String)enumeration.nextElement();
                // Only attributes that are present as request parameters are set, so a field
                // missing from the form keeps its old value.
                String value = request.getParameter( tag );
                if(value!=null)
                {
                    // A Title shorter than two characters is padded with spaces to a length of
                    // two. For example, "" becomes two spaces and "a" becomes "a ".
                    if(tag.equals("Title"))
                    {
                        if(value.length() == 0)
                        {
                            value = "  ";
                        }
                        else if(value.length() == 1)
                        {
                            value += " ";
                        }
                    }
                    setTagValueInWSEB( wseb, tag, value );
                }
            }
        }
    }


    /**
     * Joins the names of the categories marked true into one comma-separated string. Keys must be
     * Integer and values Boolean. The order follows Hashtable enumeration, not key order: for
     * {0:true, 1:false, 2:true} the names of 0 and 2 may come out in either order.
     */
    public static String getCategoryListToString( Hashtable theList, PCOOverAllAdmin PCOAdmin)
    {
        //Gets the list of categories from the hashtable.
        String str               = "";
        String categoryName      = "";

        String DELIMITER         = ",";

        if(theList != null)
        {
            int forindex = 0;
            Integer key     = null;
            Boolean value   = null;
            Enumeration keys = theList.keys();
            while(keys.hasMoreElements())
            {
                key = (Integer)keys.nextElement();
                value = ((Boolean)theList.get(key));
                if(value.booleanValue() == true)
                {
                    categoryName = PCOAdmin.getCategory(key);
                    // Categories whose name is null or empty are skipped, so they leave no empty
                    // slot between commas.
                    if((categoryName != null) && (! categoryName.equals("")) )
                    {
                        str += categoryName + DELIMITER;
                    }
                }
                forindex++;
            }
        }
        //make sure to trim the last delimiter.
        if(str.endsWith(DELIMITER))
        {
            // Removes the one trailing comma left by the loop. For example, "News,HR," becomes
            // "News,HR".
            str = str.substring(0, (str.length() - DELIMITER.length()));
        }
        return str;
    }

    /**
     * Builds a URI for the generic "submit" action with a single named parameter.
     */
    public static String getNewSubmitURI(PortletResponse res, String paramName, Object paramValue)
    {
        return getNewActionURI(res, "submit", paramName, paramValue);
    }

    /**
     * Passes the number as an Integer under the parameter name "submitParam" of the "submit"
     * action.
     */
    public static String getNewSubmitURI(PortletResponse res, int actionID)
    {
        return getNewActionURI(res, "submit", "submitParam", new Integer(actionID) );
    }

    /**
     * Splits source with StringTokenizer, so seperator is a set of delimiter characters, and empty
     * tokens are dropped. For example, "a,,b" with "," gives [a, b].
     */
    public static List parseString( String source, String seperator )
    {
        ArrayList retList = new ArrayList();
        try
        {
            StringTokenizer st = new StringTokenizer( source, seperator );

            while( st.hasMoreTokens() )
            {
                retList.add( st.nextToken() );
            }
            return retList;
        }
        catch(Exception e)
        {
            // If tokenizing throws, an empty list is returned instead of a partial one.
            retList = new ArrayList();
        }
        return retList;
    }

    /**
     * Builds a category table with keys 0 to 9, matching the ROW_COUNT range used by
     * fillDataInWSEB, each mapped to false; every entry shares one Boolean instance.
     */
    public static Hashtable getDefaultCategoryValues()
    {
        Hashtable cats = new Hashtable();
        Boolean f = new Boolean( false);

        for(int i = 0; i < 10; i++)
        {
            cats.put(new Integer(i), f);
        }
        return cats;
    }

    /**
     * Returns the index of the first element for which theItem.equals holds, or -1 for a null
     * list, a null item or no match.
     */
    public static int getItemIndexInList(List theList, Object theItem)
    {
        if(theList == null)
        {
            return -1;
        }
        if(theItem == null)
        {
            return -1;
        }
        for(int forindex = 0; forindex < theList.size(); forindex++)
        {
            if(theItem.equals(theList.get(forindex)))
            {
                return forindex;
            }
        }
        return -1;
    }

    /**
     * This is utility function to merge other Hashtable based attributes object to target
     * by not overwriting existing attributes with same name (major purpose of this function)
     *
     * @param target Hashtable
     * @param source Hashtable
     */
    public static void mergeAttrs(Hashtable target, Hashtable source)
    {
        // A null source leaves target untouched. Otherwise target must be non-null.
        if (source == null)
        {
            return;
        }

        Enumeration enum2 = source.keys();
        Object sourceKey = null;
        while (enum2.hasMoreElements())
        {
            sourceKey = enum2.nextElement();
            // Existing keys win. For example, target {a:1} merged with source {a:2, b:3} becomes
            // {a:1, b:3}.
            if (!target.containsKey(sourceKey))
            {
                target.put(sourceKey, source.get(sourceKey));
            }
        }
    }


    /**
     * Sort the parameter ascending and return the sorted object
     * @param list ArrayList
     * @return ArrayList
     */

    public static ArrayList sort(ArrayList list)
    {
        // Sorts the given list in place, so the returned reference is the same list. Elements are
        // compared by their toString text, which is case-sensitive: "Zeta" sorts before "alpha"
        // because uppercase letters have lower code points. A null element would make toString
        // throw.
        Collections.sort(list, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                String n1 = o1.toString();
                String n2 = o2.toString();
                return n1.compareTo(n2);
            }
        });
        return list;
    }

    // Returns null if the content cannot be loaded.
    public static PCOContent getPCOContent(String uri)
    {
        PCOContent pcoContentObject = null;
        // A new command object is made for each call, and any exception from execute is swallowed,
        // which leaves the result null.
        ViewPCOContent pcoContentCmd = new ViewPCOContent();
        try
        {
            pcoContentObject = pcoContentCmd.execute(uri);
        }
        catch(Exception ex)
        {
        }
        return pcoContentObject;
    }

    /**
     * Checks isDebugEnabled before calling debug, so nothing is logged unless debug logging is on;
     * the message string is still built by the caller either way.
     */
    public static void debug(PortletLog log, String msg)
    {
        if(log.isDebugEnabled())
        {
            log.debug(msg);
        }
    }
}
