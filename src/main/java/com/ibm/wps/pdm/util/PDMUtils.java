/*
 * Static helpers for a document-management portlet. They check locks against the current user,
 * build display paths that show an item's title in place of its name, recognise ODC document
 * suffixes, look up MIME types and extensions, and convert strings to and from a percent-decimal
 * encoding. updateTreeControl ties several together: it takes comma-separated encoded node paths
 * from the request, the bean's saved tree state string or the requested folder's ancestors,
 * decodes them with decodeInternal, adds parent folders, sorts them and fetches the items through
 * the shared content item service. getOldName relies on getExtension to rename a resource after
 * its old MIME type. The logger, charset name and service are static and shared by all callers.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.view.DataView;
import com.ibm.dm.view.DataViewContainer;
import com.ibm.dm.view.SearchResult;
import com.ibm.odcb.jrender.mediators.PageContext;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMPortletBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import commonj.sdo.DataObject;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class PDMUtils {

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static final Log log = LogFactory.getLog(PDMUtils.class);
  
  /**
   * Charset name used by both encodeInternal and decodeInternal, so the two conversions stay
   * symmetric.
   */
  private static String UTF8ENC = "UTF-8";
  
  /**
   * Looked up once when the class loads and shared by every call; updateTreeControl uses it to
   * fetch all expanded tree nodes in one request.
   */
  private static DMContentItemService ciService = (DMContentItemService) DMServiceManager
      .getService(com.ibm.dm.services.DMContentItemService.class);

  /**
   * Tests whether the item is locked by another user. And if so, returns true.
   * 
   * @param ppe -
   *          the portlet environment of the current user
   * @param currDoc -
   *          the <code>ContentItem</code> to check
   * @return - true if locking is active and the item is locked by another user, false otherwise
   * @throws DMServiceException
   * @throws Exception
   */
  public static boolean checkLock(PDMPortletEnvironment ppe, ContentItem currDoc)
          throws DMServiceException, Exception
  {
  	boolean locked = false;
  	// With locking disabled or no item, nothing can block the user, so the result stays false.
  	if ((ppe.isLockingActive()) && (currDoc != null)) {
  		User lockHolder = null;
  		// An item without a lock leaves lockHolder null, which also yields false; a lock held by
  		// the current user is not counted either.
  		if (currDoc.getLock()!= null) {
  			lockHolder = currDoc.getLock().getHolder();
  		}
  		User user = ppe.getContentAPIEnvironment().getUser();
  		if (lockHolder != null && !lockHolder.equals(user)) {
  	  		//document is locked by another user
  			locked = true;
  		}
  	}
    return locked;
  }

    /**
     * Builds a display path by swapping the item's name in its model path for its title. For
     * example, model path "/Docs/q1rep" with name "q1rep" and title "Q1 Report" gives "/Docs/Q1
     * Report". The model path is returned unchanged when name and title match, and null for a null
     * item.
     */
    public static String getDisplayPath(ContentItem ci)
    {
        if (ci != null)
        {
            if (!ci.getName().equals(ci.getString("title")))
            {
                StringBuffer sb = new StringBuffer();
                String fullPath = ci.getModelPath();
                // indexOf finds the first occurrence of the name, and everything from that point
                // on is replaced by the title.
                int index = fullPath.indexOf(ci.getName());
                sb.append(fullPath.substring(0, index));
                sb.append(ci.getString("title"));
                return sb.toString();
            }
            else
            {
                return ci.getModelPath();
            }
        }
        return null;
    }

    /**
     * Same title substitution as the ContentItem overload, applied only when the result's type is
     * the ContentItem class name; results of any other type get their model path as is.
     */
    public static String getDisplayPath(SearchResult sr)
    {
        if (sr != null)
        {
            if (sr.getResultType().equals(ContentItem.class.getName()))
            {
                if (!sr.getName().equals(sr.getString("title")))
                {
                    StringBuffer sb = new StringBuffer();
                    String fullPath = sr.getModelPath();
                    int index = fullPath.indexOf(sr.getName());
                    sb.append(fullPath.substring(0, index));
                    sb.append(sr.getString("title"));                    
                    return sb.toString();
                }
                else
                {
                    return sr.getModelPath();
                }
            }
            else
            {
                return sr.getModelPath();
            }
        }
        return null;
    }

    public static boolean isODCDoc(ContentItem ci)
    {
        // Delegates to the name check, so the item must not be null.
        return isODCDoc(ci.getName());
    }
    /**
     * Recognises ODC documents by filename suffix alone; the same six suffixes select the Document
     * Capabilities lookup in getMimeType. The filename must not be null, since endsWith is called
     * on it directly.
     */
    public static boolean isODCDoc(String filename)
    {
		if 	(filename.endsWith(".odc-text.zip")
			|| filename.endsWith(".odc-present.zip")
			|| filename.endsWith(".odc-sheet.zip") 
            || filename.endsWith(".ort")
            || filename.endsWith(".ope")
            || filename.endsWith(".oss")
					)
            return true;
        return false;
    }

  /**
   * Returns a list of views for the user; no views are built, so the list is empty.
   * 
   * @return an empty <code>List</code>
   */
  public static List buildViewFolders(PDMPortletEnvironment ppe)
  {
	  return new ArrayList();
  }

  /**
   * Tests whether the given string represents a valid integer value
   * 
   * @param num -
   *          the string to check
   * @return true if the string can be parsed as an integer, false otherwise
   */
  public static boolean isInteger(String num)
  {
    // Null, empty or out-of-range text such as "2147483648" makes parseInt throw
    // NumberFormatException, so each gives false; a leading sign as in "-5" is accepted.
    try
    {
      Integer.parseInt(num);
    }
    catch (java.lang.NumberFormatException nfe)
    {
      return false;
    }
    
    return true;
  }

  /**
   * Tests whether the specified folder is one of the special pseudo folders.
   * 
   * @param folderName -
   *          the folder to test
   * @return true if it is a special folder, false otherwise
   */
  public static boolean isSpecialFolder(String folderName)
  {
    if (log.isEntryExitEnabled())
    {
    	log.trace("isSpecialFolder", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "entry folderName = " + folderName);
    }
    
    boolean answer = false;
    
    // null or empty folder names are not special
    if (folderName != null && !folderName.equals("")) 
    {
      // A name matches if it ends with any entry, so a full path like "/x:FolderTasks" counts. The
      // first entry has no leading colon and so matches any name ending in that text.
      String [] specialFolders = {
                                  "FolderSearchResults",
                                  ":FolderAllDocuments",
                                  ":FolderLockedDocuments",
                                  ":FolderTasks",
                                  ":FolderTasks2",
                                  ":FolderUpdates"
                                 };
      
      // Stops at the first matching suffix, since one match settles the answer.
      for (int i = 0; i < specialFolders.length; i++)
      {
        if (folderName.endsWith(specialFolders[i]))
        {
          answer = true;
          break;
        }
      }
    }
    
    if (log.isEntryExitEnabled())
    {
    	log.trace("isSpecialFolder", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "exit answer = " + answer);
    }
    
    return answer;
  }

  /**
   * Tests if the passed in name is a view.
   * 
   * @param reqFolderName  The name of the folder to test.
   * @return true if the folder is actually a view
   */
  public static boolean isView(String reqFolderName)
  {
    boolean result = false;
    // The prefix "/_view_" is seven characters, so the length test requires at least one more:
    // "/_view_" alone is not a view but "/_view_1" is.
    if (reqFolderName != null && reqFolderName.startsWith("/_view_") && reqFolderName.length() > 7)
    {
      result = true;
    }
    return result;
  }

  /**
   * Encodes a string as its UTF-8 bytes, each written as "%" followed by the decimal byte value
   * 
   * @param s - the string to encode
   * @return encodedStr - the encoded string
   */
    public static String encodeInternal(String s)
    {
        String encodedStr = "";
        // A null input yields the empty string rather than null.
        if (s == null)
        {
            return encodedStr;
        }
        try
        {
            // Each UTF-8 byte is written as a signed Java byte in decimal, so "/a" becomes
            // "%47%97" and a byte above 127 shows as a negative number, for example 0xC3 as
            // "%-61". The output holds only digits, minus signs and percent signs, which leaves
            // the comma free as a separator in updateTreeControl's node lists.
            byte[] bytes = s.getBytes(UTF8ENC);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++)
            {
                sb.append("%" + bytes[i]);
            }
            encodedStr = sb.toString();
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the empty string would be returned.
            e.printStackTrace();
        }
        return encodedStr;
    }

  /**
   * Decodes a string that was encoded by encodeInternal
   * 
   * @param s - the string to decode
   * @return decodedStr - the decoded string
   */
    public static String decodeInternal(String s)
    {
        String decodedStr = "";
        if (s == null)
        {
            return decodedStr;
        }
        // Splitting on "%" drops the empty text before the first sign, so "%47%97" yields the
        // tokens "47" and "97", and the array is sized exactly to that count.
        StringTokenizer st = new StringTokenizer(s, "%");
        byte[] bytes = new byte[st.countTokens()];
        int counter = 0;
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            // Integer.decode accepts the negative values encodeInternal writes for high bytes, and
            // byteValue restores the original bits, for example "-61" back to 0xC3. A token that
            // is not a number throws NumberFormatException out of this method.
            bytes[counter] = Integer.decode(token).byteValue();
            counter++;
        }
        try
        {
            decodedStr = new String(bytes, UTF8ENC);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return decodedStr;
    }
    
    /**
     * Returns the HttpServletRequest associated with the argument.
     * @param request
     * @return the HttpServletRequest to be gotten from the request
     */
    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
        if (request == null) {
            return null;
        }
        // Unwraps the legacy portlet request into the portal's internal request to reach the
        // servlet request underneath.
        InternalPortletRequest _request = PortletUtils.getInternalRequest(request);
        return _request.getHttpServletRequest();
    }

    /**
     * Request attribute key under which one PageContext is cached per servlet request.
     */
    private static final String ODCPCTX="ODCPCTX";
    
    /**
     * Returns the PageContext associated with the request.
     * If there isn't any, a new PageContext is added to the request
     * and returned.
     * 
     * @param request
     * @return the PageContext
     */
    public static PageContext getODCPageContext(PortletRequest request) {
        // Caching on the servlet request means every call within one request returns the same
        // PageContext, while a new request starts with a fresh one. A non-null request is
        // expected, since the attribute is read from the returned servlet request directly.
        HttpServletRequest servReq = getHttpServletRequest(request);
        PageContext pc = (PageContext) servReq.getAttribute(ODCPCTX);
        if (pc != null) {
            return pc;
        }
        PageContext newPC = new PageContext();
        servReq.setAttribute(ODCPCTX, newPC);
        return newPC;
    }
    
    /**
     * Takes the content environment from the session's portlet environment and passes no default
     * folder, so the requested folder comes from the bean's current folder.
     */
    public static DataViewContainer updateTreeControl(PortletRequest pRequest, PortletSession pSession, PDMBaseBean db) throws DMServiceException {  
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
        return updateTreeControl(pRequest, pSession, db, cEnv, null);
    }
    
    /**
     * Builds the list of tree node paths to show and loads them in one service call, returning the
     * container of the fetched DataView. The bean must be both a PDMPortletBaseBean and a
     * PDMViewBean, because it is cast to each.
     */
    public static DataViewContainer updateTreeControl(PortletRequest pRequest, PortletSession pSession,  
            PDMBaseBean db, ContentAPIEnvironment cEnv, String defaultFolderPath) throws DMServiceException {

        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
       
        // update the state string and expanded node array with the information passed in the
        //   request
        // this data represents the state of the tree before the tree event was fired
        String expandedNodeStr = pRequest.getParameter("expandedNodeArray");
        String stateStr = pRequest.getParameter("reqTreeStateStr");
        
        if (log.isDebugEnabled())
        {
        	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "expandedNodeStr off request = " + expandedNodeStr);
        	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "stateStr off request = " + stateStr);
        }
        
        // A missing or blank state parameter falls back to the state string saved on the bean by
        // an earlier call.
        if(stateStr== null || stateStr.trim().length()== 0){
            stateStr = ((PDMPortletBaseBean) db).getStateStringForTree();
            if (log.isDebugEnabled())
            {
            	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "stateStr off bean = " + stateStr);
           	}
        }
        
        // When the request has no expandedNodeArray parameter at all, the saved tree state is
        // discarded and cleared on the bean, so the nodes come from the requested folder; a
        // present but empty parameter keeps the state string as a source.
        if(expandedNodeStr == null){
            stateStr = null;
            ((PDMPortletBaseBean) db).setStateStringForTree(stateStr);
        } 
        
        String reqFolder = null;
        // An explicit default folder wins over the bean's current folder. With neither, reqFolder
        // stays null and the last fallback expands only the root.
        if(defaultFolderPath != null){
            if (log.isDebugEnabled())
            {
            	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "setting reqFolder = defaultFolderPath");
           	}
            reqFolder = defaultFolderPath;
        } else if(((PDMViewBean) db).getCurrFolder() != null){
            reqFolder = ((PDMViewBean) db).getCurrFolder().getModelPath();
        }
        
        if (log.isDebugEnabled())
        {
        	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "reqFolder = " + reqFolder);
       	}
        
        String treeClassName = pRequest.getParameter("PDMTree_className");
        // The class name is the prefix stripped from each entry of the state string; it defaults
        // to "Directory".
        if (treeClassName == null || treeClassName.trim().length() == 0) treeClassName = "Directory";
        // get the expandedNodeStr from the stateStr
        if ((expandedNodeStr == null) || (expandedNodeStr.trim().length() == 0))
        {
        	expandedNodeStr = getExpandedNodeStrFromStateString(stateStr, treeClassName);
        	
            if (log.isDebugEnabled())
            {
            	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "expandedNodeStr from state string = " + expandedNodeStr);
           	}
        }
        // Still empty when the state string had no entries, so the ancestors of the requested
        // folder supply the nodes.
        if ((expandedNodeStr == null) || (expandedNodeStr.trim().length() == 0))
        {
        	expandedNodeStr = getExpandedNodeStrFromRequestFolder(reqFolder);
            if (log.isDebugEnabled())
            {
            	log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "expandedNodeStr from requested folder = " + expandedNodeStr);
           	}
        }
        
              
        // Saves the state string used here on the bean, so a later call without a state parameter
        // can fall back to it.
        if (!((stateStr == null) || (stateStr.trim().length() == 0)))
        {
        	((PDMPortletBaseBean) db).setStateStringForTree(stateStr);
        }              
        
        DataViewContainer dataViewContainer = null;
        if (expandedNodeStr != null)
        {
            Vector parentPathVector = new Vector();
            ArrayList expandedNodesArrayList = new ArrayList();
            
            // Tokens are encoded paths separated by commas; each is decoded back to a plain path
            // before use.
            StringTokenizer tokens = new StringTokenizer(expandedNodeStr, ",");
            while (tokens.hasMoreTokens())
            {
                String node = decodeInternal(tokens.nextToken());

                // Do not add special folders to expandedNodeStr
                if (! isSpecialFolder(node))
                {
                    expandedNodesArrayList.add(node);
                    
                    // get the parent folder
                    if (node.lastIndexOf("/") > 0)
                    {
                        // Only the immediate parent is added, and only when the last slash is past
                        // position 0: "/a/b/c" adds "/a/b", while a top-level node like "/a" adds
                        // nothing.
                        int lastSlashIndex = node.lastIndexOf("/");
                        if (lastSlashIndex > 0)
                        {
                            node = node.substring(0, lastSlashIndex);
                            parentPathVector.add(node);
                        }
                    }                    
                }
            }
            
            // add  the parent paths to the expandedNodesArrayList
            // if the path is not already in the arraylist  
            for (int i = 0; i < parentPathVector.size(); i++)
            {
                String path = (String) parentPathVector.get(i);                
                if (!expandedNodesArrayList.contains(path))
                {
                    expandedNodesArrayList.add(path);                    
                }
            }
            
            // if there is a reqFolder, make sure its parent directories
            // are added as well  
            if(reqFolder != null ){
                String reqFolderPath = reqFolder;
                if( reqFolderPath.lastIndexOf("/")!= -1 ){
                    StringTokenizer st = new StringTokenizer(reqFolderPath ,"/");
                    StringBuffer sb = new StringBuffer();
                    while(st.hasMoreTokens()) {
                        String nextToken = st.nextToken();
                        sb.append("/"+ nextToken);                    
                        // Every prefix of the requested folder is added, the folder itself
                        // included, so "/a/b" adds "/a" and "/a/b". Nothing is added while the
                        // list is empty, so if every token was a special folder no folder path is
                        // added here.
                        if(expandedNodesArrayList.size() >0 && !expandedNodesArrayList.contains(sb.toString())){
                            expandedNodesArrayList.add(sb.toString());                    
                        }
                    }
                }
            }
            StringComparatorAscending compare = new StringComparatorAscending();
            Collections.sort(expandedNodesArrayList, compare);
            if (log.isDebugEnabled())
            {
                log.trace("updateTreeControl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "getting expandedNodesArrayList = " + expandedNodesArrayList);
            }

            // Fetches every listed path in a single call through the shared service; the returned
            // view is treated as an SDO DataObject so its containing DataViewContainer can be
            // returned.
            DataView dataView = ciService.getItems(cEnv,
                    (String[]) expandedNodesArrayList.toArray(new String[expandedNodesArrayList.size()]));
            dataViewContainer = (DataViewContainer) ((DataObject)dataView).getContainer();
        }
        
        return dataViewContainer;
    }	

    /**
     * Keeps the first ";"-delimited section of the state string and strips the class-name prefix
     * from each comma-separated entry. For example ";Directory%47%97,Directory%47%98;more" with
     * class "Directory" gives "%47%97,%47%98,"; the trailing comma is ignored by the comma
     * tokenizer in updateTreeControl. Entries without the prefix are kept as is, and null or blank
     * input gives the empty string.
     */
    private static String getExpandedNodeStrFromStateString(String stateStr, String className){
        StringBuffer sb = new StringBuffer();
        if(stateStr != null && stateStr.trim().length() != 0){
            if(stateStr.startsWith(";")){
                // trim first char off (";")
                stateStr = stateStr.substring(1);
            }
        
            // Checked after the leading ";" is removed, so only a separator that follows some
            // content cuts the string.
            if(stateStr.indexOf(";") > 0){
                // trim everything after and not including first ";"
                stateStr = stateStr.substring(0, stateStr.indexOf(";"));
            }                  
            StringTokenizer tokens = new StringTokenizer(stateStr, ",");        
            while (tokens.hasMoreTokens()){
                String s = tokens.nextToken();            
                if(s.startsWith(className)){
                    s = s.substring(className.length());
                }
                sb.append(s).append(",");
            }        
        }
        return sb.toString();        
    }

    /**
     * Builds an encoded, comma-separated list of the root and every ancestor of the folder, but
     * not the folder itself: "/a/b/c" gives the encodings of "/", "/a/b" and "/a", in that order.
     * A null, blank, root or view folder yields the root alone.
     */
    private static String getExpandedNodeStrFromRequestFolder(String reqFolder){
        StringBuffer sb = new StringBuffer(encodeInternal("/"));
        int lastIndex;
        String parentFolder;
        if(reqFolder == null || reqFolder.trim().length() == 0 || reqFolder.equals("/") || isView(reqFolder)){
            //do nothing            
        } else {
            //Keep checking until we get to the root
            for(lastIndex = reqFolder.lastIndexOf("/") ;lastIndex > 0 ; lastIndex = parentFolder.lastIndexOf("/")) {
                // Each pass cuts at the last slash of the previous parent; the loop ends once that
                // slash is at position 0, so the root is not added twice.
                parentFolder = reqFolder.substring(0,lastIndex);               
                sb.append(",").append(encodeInternal(parentFolder));
            }
        }
        return sb.toString();
    }
    
    /**
     * ODC suffixes are resolved through the Document Capabilities Service for the request's
     * locale; any other name goes to the JDK file name map, which returns null for unknown types.
     * Exceptions from the service are caught and logged at debug level, leaving the result null.
     */
    public static String getMimeType(HttpServletRequest request, String filename)
    {
        if (log.isEntryExitEnabled())
        {
        	log.trace("getMimeType", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "filename = " + filename);
        }
    	
        String mimeType = null;

		if 	(filename.endsWith(".odc-text.zip")
			|| filename.endsWith(".odc-present.zip")
			|| filename.endsWith(".odc-sheet.zip") 
            || filename.endsWith(".ort")
            || filename.endsWith(".ope")
            || filename.endsWith(".oss")
					)
        {
            DocumentCapabilitiesService dcs = null; 

            try
            {
                dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
            }
            catch (Exception e)
            {
                if (log.isDebugEnabled())
                {
                	log.trace("getMimeType", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Error finding Document Capabilities Service!");
                    e.printStackTrace();
                }
            }
            // Everything after the first dot is taken as the extension, so "plan.odc-text.zip"
            // gives "odc-text.zip".
            String extension = filename.substring(filename.indexOf(".")+1);
            if (log.isDebugEnabled())
            {
            	log.trace("getMimeType", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "document extension = " + extension);
            }
            try
            {
            	mimeType = dcs.getContentType(extension);
            }
            catch (Exception e)
            {
                if (log.isDebugEnabled())
                {
                	log.trace("getMimeType", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Exception occurred trying to get the DCS mime type for extension: " + extension);
                    e.printStackTrace();
                }
            }
        }
        else
        {	
            if (filename != null)
            {
            	mimeType = URLConnection.getFileNameMap().getContentTypeFor(filename);
            }
        }
        
        if (log.isEntryExitEnabled())
        {
        	log.trace("getMimeType", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mimeType = " + mimeType);
        }
        
        return mimeType;
    }

    /**
     * Maps a type key to a file extension without its leading dot. The three ODC document kinds
     * match either their long or short suffix and map to the short one, for example
     * ".odc-sheet.zip" to "oss". Any other non-null value is looked up through the Document
     * Capabilities Service, and null stays null.
     */
    public static String getExtension(HttpServletRequest request, String mimeType)
    {
        if (log.isEntryExitEnabled())
        {
        	log.trace("getExtension", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mimeType = " + mimeType);
        }
    	
        String extension = null;

        DocumentCapabilitiesService dcs = null; 

        try
        {
            dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
        }
        catch (Exception e)
        {
            if (log.isDebugEnabled())
            {
            	log.trace("getExtension", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Error finding Document Capabilities Service!");
                e.printStackTrace();
            }
        }

		dcs.getContentType(".ort");
		dcs.getContentType(".odc-text.zip");
		dcs.getContentType(".oss");
		dcs.getContentType(".odc-sheet.zip");
		dcs.getContentType(".ope");
		dcs.getContentType(".odc-present.zip");

		if 	(".odc-text.zip".equals(mimeType) 
			|| ".ort".equals(mimeType))
		{
			extension = ".ort";
		}
		else if (".odc-sheet.zip".equals(mimeType) 
            || ".oss".equals(mimeType))
		{
			extension = ".oss";
		}
		else if (".odc-present.zip".equals(mimeType) 
            || ".ope".equals(mimeType))
		{
			extension = ".ope";
		}
		else
		{
			if (mimeType != null)
			{
				extension = dcs.getExtension(mimeType);
			}
		}
			
        // Strips one leading dot so callers add their own separator, as getOldName does.
        if (extension != null && extension.startsWith("."))
        {
        	extension = extension.substring(1);
        }
            
        if (log.isEntryExitEnabled())
        {
        	log.trace("getExtension", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "extension = " + extension);
        }
        
        return extension;
    }

    /**
     * @param pRequest
     * @param currDoc
     * @param oldDoc
     * @return the current document's name with the extension of the old document's mime type
     */
    public static String getOldName(PortletRequest pRequest, ContentItem currDoc, ContentItem oldDoc)
    {
        // Both items' first file resources are read from the "resourceItem.0" property and handed
        // to the FileResource overload.
        FileResource currDocFR = 
            (FileResource) currDoc.get(new StringBuffer("resourceItem").append(".0").toString());
 
        FileResource oldDocFR = 
            (FileResource) oldDoc.get(new StringBuffer("resourceItem").append(".0").toString());
        return getOldName(pRequest, currDocFR, oldDocFR);
    }       

    /**
     * @param pRequest
     * @param currDocFR
     * @param oldDocFR
     * @return the current resource's name with the extension of the old resource's mime type
     */
    public static String getOldName(PortletRequest pRequest, FileResource currDocFR, FileResource oldDocFR)
    {
        String ret = currDocFR.getName();
        if (log.isDebugEnabled())
        {
        	log.trace("getOldName", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDocFR.getName() = " + ret);
        }

        // if mimetypes are the same return name as is as same extension by definition
        String newMimetype = currDocFR.getMimeType();
        // A null current MIME type takes the renaming path below, even when the old one is null as
        // well.
        String oldMimetype = oldDocFR.getMimeType();
        if (log.isDebugEnabled())
        {
        	log.trace("getOldName", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "newMimetype = " + newMimetype);
       		log.trace("getOldName", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "oldMimetype = " + oldMimetype);
        }
        if (newMimetype != null && newMimetype.equals(oldMimetype))
        {
            // ret is already properly set
        }
        else
        {
            StringBuffer newNameSB = new StringBuffer();
            // The new name keeps the part before the first dot and appends the extension found for
            // the old MIME type: if that extension is "oss", "plan.v2.ods" becomes "plan.oss". The
            // current name must contain a dot, since the substring ends at its index.
            int endIndex = ret.indexOf(".");
            newNameSB.append(ret.substring(0,endIndex));
            
            // need to change extension, derive extension from mimtype and set name accordingly.
            String oldExtension = getExtension(pRequest, oldMimetype);
            newNameSB.append(".").append(oldExtension);
            ret = newNameSB.toString();
            if (log.isDebugEnabled())
            {
            	log.trace("getOldName", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "newName = " + ret);
            }
        }
        return ret;
    }
}
