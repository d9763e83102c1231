package com.ibm.wps.portlets.admin;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.URL;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.portlets.admin.search.Searchable;
import com.ibm.wps.portlets.admin.search.SearchableException;
import com.ibm.wps.portlets.admin.search.SearchableManager;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.bundle.Bundle;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.product.Product;
import com.ibm.wps.services.queryservice.DisplayableObject;
import com.ibm.wps.services.queryservice.LocaleSelectionStrategyException;
import com.ibm.wps.services.queryservice.QueryHelper;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.state.accessors.url.EngineUrlEx;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.CreateUrlCommand;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class AdminPortletUtils
    {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
            + "5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Northwind Labs 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
            + " Schedule Contract with Northwind Labs.";
        
    private static final Logger logger = LogManager.getLogManager().getLogger(AdminPortletUtils.class);    

    public static String alpha = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static String marks = ":@&=$,-_.!~*'()";   

    /**
     * Get the URL of the given file. This URL leads directly to the
     * requested file
     *
     * @param request the servlet request
     * @param filename of the content
     * @return String the URL with the file content
     */
    public String getFileResourceURL (HttpServletRequest request, String filename)
        {
        if (logger.isLogging(111)) {
            logger.entry(111, "getFileResourceURL", filename);
        }        
        
        StateManagerService smService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
        
        StringWriter sw = new StringWriter();
        // Any of the caught failures leaves this null, so callers get null rather than an
        // exception.
        String stringUrl = null;
        try {
            StateManager statemanager = smService.getStateManager();
            URLAccessorFactory urlAccFactory = statemanager.getAccessorFactory(URLAccessorFactory.class);
            ResourceURLAccessor resourceUrlAcc = urlAccFactory.newResourceURL(request);
            URL url = resourceUrlAcc.getResourceURL(filename, PortalResources.TYPE_FILES);
            url.write(sw);
            sw.flush();
            stringUrl =  sw.toString();
            sw.close();
        } catch (StateManagerException sme) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "A StateManagerException is caught.", sme);
            }
        } catch (UnknownAccessorTypeException uate) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "An UnknownAccessorTypeException is caught.", uate);
            }
        } catch (InvalidResourceTypeException irte) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "An InvalidResourceTypeException is caught.", irte);
            }
        } catch (CannotInstantiateAccessorException ciae) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "An CannotInstantiateAccessorException is caught.", ciae);
            }
        } catch (ResourceNotFoundException rnfe) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "A ResourceNotFoundException is caught.", rnfe);
            }
        } catch (StateNotInRequestException snire) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "A StateNotInRequestException is caught.", snire);
            }
        } catch (ResourceUrlException rue) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "A ResourceUrlException is caught.", rue);
            }
        } catch (IOException ie) {
            if (logger.isLogging(111)) {
                logger.text(111, "getFileResourceURL", "A IOException is caught.", ie);
            }
        }
        
        if (logger.isLogging(111)) {
            logger.exit(111, "getFileResourceURL", stringUrl);
        }
        
        return stringUrl;
        }


    /**
     * Replace special characters in the string with the corresponding html
     * entities (i.e. '&lt;' with '&amp;lt;').
     *
     * @param str the string to encode
     * @return str the encoded string
     */
    public static String encodeStr (String str)
        {
        // Null becomes an empty string, never null.
        if (str == null) {
            return "";
        }
        // '&' must go first, because the entities added below start with '&' and would otherwise
        // be encoded again. Existing entities are kept by replaceStr, so "a<b" and "a&lt;b" both
        // give "a&lt;b".
        str = replaceStr(str, "&", "&amp;");

        Hashtable encodeHash = new Hashtable();
        encodeHash.put("<", "&lt;");
        encodeHash.put(">", "&gt;");
        encodeHash.put("\"", "&quot;");

        // Hashtable enumeration order is unspecified. It does not matter here because no
        // replacement value contains '<', '>' or '"'. Single quotes are left as they are.
        Enumeration encEnum = encodeHash.keys();
        while (encEnum.hasMoreElements())
            {
            String key = (String) encEnum.nextElement();
            String value = (String) encodeHash.get(key);
            str = replaceStr(str, key, value);
            }
        return str;
        }
    
    /**
     * Escape String for JavaScript
     *
     * @param s the string to escape
     * @return the escaped string.
     */
    public static String escapeStringForJavaScript (String s)
        {
        // Null is returned as null and an empty string as itself. Every '\n' and every '\r'
        // becomes its own "<br>", so a "\r\n" pair yields two. Quotes become numeric character
        // references: it's becomes it&#39;s.
        String result = s;
        
        if (s != null) {
           StringBuffer buf = new StringBuffer();   
           char c;

           for (int i = 0; i < s.length(); i++) {
             c = s.charAt(i);        
             switch(c)
             { 
               case '\n':
               case '\r':
                    buf.append("<br>");
                    break;

               case '\"':
                   buf.append("&#34;");
                   break;

               case '\'':
                    buf.append("&#39;");
                    break;

               default:
                    buf.append(c);
                    break;
              }
          // This is rebuilt on every pass, and only the value after the last character counts.
          result = buf.toString();
         }
        }
       return result;
      } 

  
    /**
     * Replace every occurrence of a substring. When replacing '&amp;',
     * existing entities (&amp;amp;, &amp;lt;, &amp;gt;, &amp;quot;) are kept.
     *
     * @param str the string
     * @param toReplace the substring to change
     * @param replaceWith the replacement
     * @return str the changed string
     */
    public static String replaceStr (String str, String toReplace, String replaceWith)
        {
        // Null input yields an empty string, never null. For example, replaceStr("x-y-z", "-",
        // "+") gives "x+y+z".
        if (str == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int next = -1;
        int index = -1;
        boolean done = false;
        // index holds the last position already handled: the single matched character, or the ';'
        // of a kept entity. The next search starts just past it. Every caller in this class passes
        // a one-character toReplace.
        while ((next = str.indexOf(toReplace, index + 1)) != -1)
            {
            // Only for '&': the text up to the next ';' is compared with the four entities, so
            // input that is already encoded is not encoded twice. The ';' may lie far ahead. In
            // "a&b;" the candidate is "&b;", which matches none, so that '&' is replaced as usual.
            if (toReplace.equals("&"))
                {
                int semipos = str.indexOf(';', next);
                if (semipos != -1)
                    {
                    String match = str.substring(next, semipos + 1);
                    if (match.equals("&amp;") || match.equals("&lt;") || match.equals("&gt;")
                            || match.equals("&quot;"))
                        {
                        // A kept entity is copied whole through its ';', and the search resumes
                        // after it. For example, replaceStr("a&lt;b&c", "&", "&amp;") gives
                        // "a&lt;b&amp;c".
                        next = semipos;
                        sb.append(str.substring(index + 1, next + 1));
                        done = true;
                        }
                    }
                }
            if (!done)
                {
                sb.append(str.substring(index + 1, next));
                sb.append(replaceWith);
                }
            index = next;
            // done must be cleared for every match, or a kept entity would suppress the
            // replacement of the next '&'.
            done = false;
            }
        // Appends the tail after the last match; with no match at all this is the whole string.
        sb.append(str.substring(index + 1, str.length()));
        return sb.toString();
        }
        
        
    /**
     * Get the string representation for the object id.
     *
     * @param oid the object id
     * @return string the string representation
     */
    public static String getStringObjectID(ObjectID oid)
        {
        // Null or unserializable ids yield an empty string, never null.
        if (oid == null)
            {
            return "";
            }
        try
            {
            return IdentificationMgr.getIdentification().serialize(oid, false);
            }
        catch (SerializationException ex)
            {
                if (logger.isLogging(111)) {
                    logger.text(111, "getStringObjectID", "A SerializationException is caught.", ex);
                }
            return "";
            }
        }


    /**
     * Return corresponding objectid for the string representation.
     *
     * @param s the string representation
     * @return objectId the objectid
     */
    public static ObjectID getObjectIDFromString(String s)
        {
        if (s == null)
            return null;
        // Blank input gives null without a deserialization attempt, and nonblank input is passed
        // untrimmed. Unparsable input also yields null.
        if (s.trim().length() == 0)
            return null;
        try
            {
            return IdentificationMgr.getIdentification().deserialize(s);
            }
        catch (SerializationException ex)
            {
                if (logger.isLogging(111)) {
                    logger.text(111, "getObjectIDFromString", "A SerializationException is caught.", ex);
                }
            return null;
            }
        }


    /**
     * Get the object id of the first layout control on the given page.
     *
     * @param request the servlet request
     * @param cnid the string repesentation for the content node objectId
     * @return string the control objectID
     */
    public static String getStringControlObjectID(ServletRequest request, String cnid)
        {
        if (logger.isLogging(111)) {
            logger.entry(111, "getStringControlObjectID", request, cnid);
        }             
        
        try
            {
            // Any missing piece yields an empty string, never null. That covers a null or
            // unparsable id, an unknown node, a non-page node, no layout model, an empty layout
            // and no control.
            if (cnid == null)
                return "";

            ModelUtil modelUtil = ModelUtil.from(request);
            ContentModel contentModel =  modelUtil.getContentModel();
            
            ObjectID cnidObjectID = getObjectIDFromString(cnid);
            if (cnidObjectID == null)
                return "";
            ContentNode model = (ContentNode) contentModel.getLocator().findByID(cnidObjectID);

            if (model == null)
                return "";
            
            LayoutModel cm = null;
            // Only pages are given a layout model here; other node types end with "".
            if (model.getContentNodeType().equals(ContentNodeType.PAGE)) {
                cm = contentModel.getLayoutModel((ContentPage) model);
            }
            if (cm == null)
            {
                if (logger.isLogging(111)) {
                    logger.text(111, "getStringControlObjectID", "Could not find corresponding CompositionModel.");
                }                
                return "";
            }
            Object root = cm.getRoot();

            if (root == null)
            {
                if (logger.isLogging(111)) {
                    logger.text(111, "getStringControlObjectID", "CompositionModel is empty.");
                }                
                return "";
            }

            // descend into the children of the first non-control node until a control is found
            Iterator ichilds = cm.getChildren(root);
            // Each pass looks at one child only. If that child is not a control, the update clause
            // replaces the iterator with the child's own children, so its siblings are never
            // examined. The search follows the first child at each level and ends with "" when a
            // node has no children.
            for (Identifiable child; ichilds.hasNext(); ichilds = cm.getChildren(child))
            {
                child = (Identifiable) ichilds.next();
                if (child instanceof LayoutControl) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "getStringControlObjectID", getStringObjectID(child.getObjectID()));
                    }                
                    return getStringObjectID(child.getObjectID());
                }
            }
            }
        catch (ModelException me)
            {
            if (logger.isLogging(111)) {
                logger.text(111, "getStringControlObjectID", "A ModelException is caught.", me);
            }
                return "";
            }
            return "";
        }


    /**
     * Return the guid for the unique name mapped to the given key.
     *
     * @param uniquenamekey the key of the unique name
     * @return guidString return the guid in string format, or an empty string
     *         if the mapping service is not found
     */
    public static String getGuidStringFromUniqueName (String uniquenamekey)
        {
        if (logger.isLogging(111)) {
            logger.entry(111, "getGuidStringFromUniqueName", uniquenamekey);
        }         
        AdminUniqueNamesMappingService nameService 
          = (AdminUniqueNamesMappingService) ServiceManager.getService(AdminUniqueNamesMappingService.class, true);
        // Without the mapping service an empty string is returned. The exit trace is written
        // before the lookup, so the returned GUID is not traced.
        if (nameService == null)
            {
            if (logger.isLogging(111)) {
                logger.text(111, "getGuidStringFromUniqueName", "AdminUniqueNamesMappingService is not found.");
            }
            return "";
            }

        if (logger.isLogging(111)) {
            logger.exit(111, "getGuidStringFromUniqueName");
        }          
        return nameService.getGUIDString(uniquenamekey);
        }


    /**
     * Return the unique name mapped to the given key.
     *
     * @param uniquenamekey the key of the unique name
     * @return the unique name, or an empty string if the mapping service is
     *         not found
     */
    public static String getUniqueName (String uniquenamekey)
        {
        if (logger.isLogging(111)) {
            logger.entry(111, "getUniqueName", uniquenamekey);
        }         

        AdminUniqueNamesMappingService nameService 
          = (AdminUniqueNamesMappingService) ServiceManager.getService(AdminUniqueNamesMappingService.class, true);
        // Without the mapping service an empty string is returned, as in
        // getGuidStringFromUniqueName.
        if (nameService == null)
            {
            if (logger.isLogging(111)) {
                logger.text(111, "getUniqueName", "AdminUniqueNamesMappingService is not found.");
            }
            return "";
            }

        if (logger.isLogging(111)) {
            logger.exit(111, "getUniqueName");
        }       
        return nameService.getUniqueName(uniquenamekey);
        }


    /**
     * Return the url handler for a particular contentnode id.
     *
     * @param request the servlet request
     * @param contentnodeId the string representation for the contentNode
     * @return cuc the cuc with content node added
     */
    public static CreateUrlCommand getPortletSoloURL (ServletRequest request, String contentnodeId)
        {
        if (logger.isLogging(111))
            {
                logger.entry(111, "getPortletSoloURL");
            }        
        try 
            {
            RunData runData = RunData.from(request);
            CreateUrlCommand cuc = new CreateUrlCommand();
            cuc.setRunData (runData);
            cuc.setContentNode(getObjectIDFromString(contentnodeId));
            // If no layout control is found, getStringControlObjectID gives "", and the
            // composition node is set to null.
            cuc.setCompositionNode(getObjectIDFromString(getStringControlObjectID(request, contentnodeId)));
            cuc.setPortletWindowState("Solo");
            
            cuc.execute();

            if (logger.isLogging(111))
                {
                logger.exit(111, "getPortletSoloURL");
                }            
            return cuc;        
            }
        catch (CommandException ex) 
            {
            if (logger.isLogging(111)) {
                logger.text(111, "getPortletSoloURL", "An Exception is caught.", ex);
                logger.exit(111, "getPortletSoloURL");
            }
            // Returns null when the command fails. getPortletURL and addQueryData accept a null
            // command.
            return null;
            }
        }


    /**
     * Adding query parameter into CreateUrlCommand object.
     *
     * @param cuc the CreateUrlCommand object
     * @param name the name of the query parameter
     * @param value the value of the query parameter
     */
    public static void addQueryData (CreateUrlCommand cuc, String name, String value)
        {
        if (logger.isLogging(111))
            {
                logger.entry(111, "addQueryData", name, value);
            }            
        try
            {
            // A null command, as from a failed getPortletSoloURL, is ignored.
            if (cuc == null) return;
            // The command is reset, the parameter added, and the command executed again. A
            // CommandException is only logged, never rethrown.
            cuc.reset();
            cuc.addQueryData(name, value);
            cuc.execute();
            
            if (logger.isLogging(111))
                {
                logger.exit(111, "addQueryData");
                }             
            }
        catch (CommandException ex)
            {
            if (logger.isLogging(111))
                {
                logger.text(111, "addQueryData", "A CommandException is caught.", ex);
                logger.exit(111, "addQueryData");
                }             
            }
        }


    /**
     * Adding query parameter into EngineUrlEx object.
     *
     * @param url the EngineUrlEx object
     * @param name the name of the query parameter
     * @param value the value of the query parameter
     */
    public static void addQueryData (EngineUrlEx url, String name, String value)
        {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            {
            logger.entry(111, "addQueryData", name, value);
            }            
            
        // A null URL is ignored, and no exit trace is written for it.
        if (url == null)
            {
            return;
            }

        url.addQueryParameter(name, value);

        if (isLogging)
            {
            logger.exit(111, "addQueryData");
            }   
        }

    /**
     * Return the generated URL for EngineUrlEx object.
     *
     * @param url the EngineUrlEx object
     * @return url the URL in String form
     */
    public static String getStringURL (EngineUrlEx url)
        {
        if (logger.isLogging(111))
            {
            logger.entry(111, "getStringURL");
            }         
        StringWriter writer = new StringWriter();

        // Returns "" for a null URL or any of the caught write failures, never null.
        if (url != null)
        {
            try
            {
                url.writeDispose(writer);
            } catch (IOException ie)
            {
                if (logger.isLogging(111))
                    {
                    logger.text(111, "getStringURL", "IOException is caught. ", ie);
                    logger.exit(111, "getStringURL");
                    }                 
                return "";
            } catch (OutputMediatorException ome)
            {
                if (logger.isLogging(111))
                    {
                    logger.text(111, "getStringURL", "OutputMediatorException is caught. ", ome);
                    logger.exit(111, "getStringURL");
                    }                 
                return "";
            } catch (PostProcessorException ppe)
            {
                if (logger.isLogging(111))
                    {
                    logger.text(111, "getStringURL", "PostProcessorException is caught. ", ppe);
                    logger.exit(111, "getStringURL");
                    }                 
                return "";
            }


            writer.flush();
            if (logger.isLogging(111))
                {
                logger.text(111, "getStringURL", "url : " + writer.toString());
                logger.exit(111, "getStringURL");
                }             
            return writer.toString();
            
        }
        else {
            if (logger.isLogging(111))
                {
                logger.text(111, "getStringURL", "EngineUrlEx is null.");
                logger.exit(111, "getStringURL");
                }             
            return "";
        }
    }



    /**
     * Return the generated URL for CreateUrlCommand object.
     *
     * @param cuc the cuc object
     * @return url the URL in String form
     */
    public static String getPortletURL (CreateUrlCommand cuc) 
        {
    	if (logger.isLogging(111))
        {
        logger.entry(111, "getPortletURL");
        }
    	         
        StringWriter wt = new StringWriter();

        // A null command yields "" and is not disposed.
        if (cuc != null)
            {    
            URL url = cuc.getURL();
            
                if (url != null)
                    {
                    
                    url.write(wt);
                    wt.flush();
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "getPortletURL", "url : " + wt.toString());
                        logger.exit(111, "getPortletURL");
                        }                     
                    // Once the command is non-null it is disposed on both paths, so it must not be
                    // used after this call.
                    cuc.dispose();
                    return wt.toString();
                    }
                else {
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "getPortletURL", "getURL is null");
                        logger.exit(111, "getPortletURL");
                        }                     
                    cuc.dispose();
                    return "";
                }
        }
        else {
            if (logger.isLogging(111))
                {
                logger.text(111, "getPortletURL", "CreateUrlCommand is null.");
                logger.exit(111, "getPortletURL");
                }             
            return "";
        }
    }


    /**
     * Return true if the content node is not an admin or admin-derived content
     * node AND a theme is not an admin theme, or if the content node IS an
     * admin or admin-derived content node AND a theme IS an admin theme.
     * Return false if exactly one of the two is admin.
     *
     * @param node The ContentNode in which to check for the admin theme.
     * @param theme The theme to check for.
     * @return <code>true</code> if theme is allowed on given node;
     *         <code>false</code> if theme is not allowed.
     */
    public static boolean isThemeAllowed (PortletRequest request, ContentNode node, Theme theme)
        {
        if (logger.isLogging(111))
            {
            logger.entry(111, "isThemeAllowed", node, theme);
            }
        
        // With no node nothing constrains the theme, so every theme is allowed.
        if (node == null) 
            {
            if (logger.isLogging(111))
                {
                logger.text(111, "isThemeAllowed", "node is null.");
                }
            return true;
            }
        
        // In the Express and LWP product families the admin/non-admin split is not applied.
        String productFamilyName = Product.getFamilyName();
        
        if (productFamilyName != null && productFamilyName.equals("Express"))
            {
            if (logger.isLogging(111))
                {
                logger.text(111, "isThemeAllowed", "Product Family is Express, so "+
                        "all themes are allowed.  Returning TRUE.");
                }
            return true;
            }
        
        if (productFamilyName != null && productFamilyName.equals("LWP"))
            {
            if (logger.isLogging(111))
                {
                logger.text(111, "isThemeAllowed", "Product Family is LWP, so "+
                        "all themes are allowed.  Returning TRUE.");
                }
            return true;
            }
        
        try
            {
            ModelUtil modelUtil = ModelUtil.from(request);
            ContentModel model = modelUtil.getContentModel();
            // The walk starts at the node itself, so a node carrying one of the names below
            // decides for itself. The content model root is never examined.
            ContentNode parent = node;            
            
            // The nearest node with a recognized unique name decides, and at each level the admin
            // names are tested before MY_PORTAL. A page without a unique name under the page named
            // by ADMINISTRATION accepts only admin themes, even if MY_PORTAL lies higher up.
            while (parent != null && !parent.equals(model.getRoot()))
                {
                ObjectID parentId = parent.getObjectID();
                if (parentId == null)
                    {
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "isThemeAllowed", "parentId is null.");
                        logger.exit(111, "isThemeAllowed", true);
                        }
                    return true;
                    }

                // Nodes without a unique name are skipped; the walk does not end at them.
                if (parentId.getUniqueName() == null)
                    {
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "isThemeAllowed", "no uniquename is defined for this parent.");
                        }
                    parent = (ContentNode) model.getParent(parent);
                    continue;
                    }
                String parentUniqueName = parentId.getUniqueName();
            
                // getUniqueName looks up the mapping service on every call, up to five times per
                // level.
                if (parentUniqueName.equals(getUniqueName("ADMINISTRATION")) ||
                    parentUniqueName.equals(getUniqueName("ORGANIZE_FAVORITES")) ||
                    parentUniqueName.equals(getUniqueName("PAGE_CUSTOMIZER")) ||
                    parentUniqueName.equals(getUniqueName("PROPERTIES_PORTLET")))
                    {
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "isThemeAllowed", "parent page is an admin page.");
                        logger.exit(111, "isThemeAllowed", theme == null ? false : isAdminTheme(theme, request));
                        }
                    // Under an admin page a missing theme is refused, and otherwise only admin
                    // themes pass.
                    return theme == null ? false : isAdminTheme(theme, request);
                    }

                if (parentUniqueName.equals(getUniqueName("MY_PORTAL")))
                    {
                    if (logger.isLogging(111))
                        {
                        logger.text(111, "isThemeAllowed", "parent page is a non-admin page.");
                        logger.exit(111, "isThemeAllowed", theme == null ? true : !isAdminTheme(theme, request));
                        }
                    // Under MY_PORTAL a missing theme passes and admin themes are refused.
                    return theme == null ? true : !isAdminTheme(theme, request);
                    }

                parent = (ContentNode ) model.getParent(parent);
            }        

       if (logger.isLogging(111))
           {
           logger.text(111, "isThemeAllowed", "parent page type unknown.");
           logger.exit(111, "isThemeAllowed", true);
           }
       // Reaching the root without a decision allows the theme. A null id and a ModelException
       // also allow it.
       return true;            
            }
        catch (ModelException me)
            {
            if (logger.isLogging(111))
                {
                logger.text(111, "isThemeAllowed", "A ModelException is caught.", me);
                }        
            return true;
            }
        }

    /**
     * isAdminTheme
     * @param Theme
     * @param request
     * @return boolean
     */
    public static boolean isAdminTheme(Theme theme, PortletRequest request) 
    {
        if (logger.isLogging(111)) 
        {
            logger.entry(111, "isAdminTheme", theme);
        }
        RunData runData = RunData.from(request);
        
        String url = null;
        try
        {
            // A theme counts as admin exactly when a resource named AdminTheme.flag is found under
            // its resource root for the request's client and locale.
            url  = Finder.findThemeResource(runData.getContext(), runData.getClient(), runData.getLocale(), theme.getResourceRoot(), "AdminTheme.flag");
        }
        catch (Exception e) {
            url=null;
        }
            
        
        boolean returnValue = false;
        if (url == null) {
            returnValue = false;
        }
        else {
            returnValue = true;
        }
        
        if (logger.isLogging(111)) 
        {
            logger.exit(111, "isAdminTheme", returnValue);
        }
        return returnValue;
    }
    
    
    public static String getText (String bundleName, String key, String defaultText,
            Locale locale, ClassLoader cl) 
    {
        String rval = "";
        
        // A missing key falls back to defaultText. With no default the key is wrapped in double
        // asterisks, so key "title" gives "**title**".
        try
        {
            ResourceBundle rb = Bundle.getBundle(bundleName,locale, cl);
            rval = rb.getString(key);
        }
        catch(MissingResourceException mre)
        {
            if (logger.isLogging(111)) {
                logger.text(111, "getText" , "resource property not found:" + 
                    bundleName + "," + key + "," + locale);
            }
            if (defaultText == null)
            {
                rval = "**" + key + "**";    
            }
            else
            rval = defaultText;
        }
        
        return rval;
    }
   /**
     * Returns the base URL for this portal application.
     * @param request the current request object.
     */
    public static String getBaseURL(PortletRequest request) 
    {
        return ConstantsTag.getBaseURL();
      
    }
    
       
    public static String getIconURL(PortletRequest request) 
    {
        // Ends with a slash so an icon file name can be appended directly.
        return ConstantsTag.getBaseURL() + "/images/icons/";
    }
    

    /**
     * Searchs for an appropriate display name for a principal object.
     * <p>
     * <ul>
     * <li>{@link User#getUserID()}
     * </li>
     * <li>{@link Principal#getCommonName()}
     * </li>
     * <li>the serialized object id.
     * </li>
     * </ul>
     * @param principalID The principal id.
     * @param request the current request object.
     * @return The principal display name.
     */
    public static String getPrincipalDisplayName(ObjectID principalID, PortletRequest request) 
                         throws MemberNotFoundException, InvalidMemberIdException,
                                SchemaViolationException, DataBackendException,
                                QueryProviderException, LocaleSelectionStrategyException{

        // principalID must not be null. The anonymous user, all authenticated users and all user
        // groups are not looked up in the user or group store. Their titles come from QueryHelper
        // in the request locale, queried as the current user. Any other id goes to UserManager or
        // GroupManager, and their lookup exceptions propagate.
        AccessControl ac = ACManager.getAccessControl();
         DisplayableObject diOb = null;
         
        String displayName = "";
        if (principalID.getResourceType() == ResourceType.USER)
        {
            if (ObjectIDConstants.ANONYMOUS_USER.equals(principalID))
            {
               diOb =   QueryHelper.getDisplayableObject(ac.createPrincipal(AdminContextUtil.getUser(request)), principalID, request.getLocale()); 
               displayName = diOb.getTitle();
            }
            else
              displayName = getPrincipalDisplayName(UserManager.instance().findById(principalID));
        }
        else
        {
            if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(principalID) || ObjectIDConstants.ALL_USER_GROUPS.equals(principalID)){
                diOb = QueryHelper.getDisplayableObject(ac.createPrincipal(AdminContextUtil.getUser(request)), principalID, request.getLocale());
                displayName = diOb.getTitle();
            } else
              displayName =  getPrincipalDisplayName(GroupManager.instance().findById(principalID));
        }

        // A null or empty name falls back to the serialized object id.
        if (displayName == null || displayName.equals("")) {
            displayName = AdminPortletUtils.getStringObjectID(principalID);
        }
        displayName = displayName.trim();
           
        return displayName;    
    }
    
    /**
     * @param Principal
     * @return String
     */
    public static String getPrincipalDisplayName(Principal principal) throws MemberNotFoundException,
            InvalidMemberIdException, SchemaViolationException, DataBackendException 
    {
        String displayName;
        
        // Users are shown by user ID and everyone else by common name. A user ID that is empty
        // after trimming, or a null or empty common name, falls back to getId(). The result is
        // always trimmed.
        if (principal instanceof User) {
            displayName = ((User)principal).getUserID().trim();
        } else {
            displayName = principal.getCommonName();
        }
        
        if (displayName == null || displayName.equals("")) 
        {
            displayName = principal.getId();
        }
        displayName = displayName.trim();
  
        return displayName;
    }

    /**
     * Get Searchable object from searchable manager 
     *
     * @param request the portlet request
     * @param scope of this search, this could be the application definition unique name
     * @param scopeid, of this search
     * @param searchableClassName, the class of the searchable
     * @return Searchable
     */
    public static Searchable getSearchable(PortletRequest request, String scope, 
                             String scopeid, String searchableClassName, String resourceType)
    {
        // Same as the full form, with no parent attribute set.
        return getSearchable(request,scope,scopeid,searchableClassName,resourceType,null,null);
    }
        
    /**
     * Get Searchable object from searchable manager 
     *
     * @param request the portlet request
     * @param scope of this search, this could be the application definition unique name
     * @param scopeid of this search
     * @param searchableClassName, the class of the searchable
     * @param resourceType, the type of the searched resources
     * @param parentObjectIdKey, key to look parent object 
     * @param parentObjectId, id of object 
     * @return Searchable
     */
    public static Searchable getSearchable(PortletRequest request, String scope, 
                             String scopeid, String searchableClassName, String resourceType,
                             String parentObjectIdKey, String parentObjectId)
    {
        if (logger.isLogging(111))
            { 
            logger.entry(111, 
                                     "getSearchable()"+
                                     "scope=[" + scope + "]"+ 
                                     "scopeid=[" + scopeid + "]" +
                                     "searchableClassName=[" + searchableClassName + "]" +
                                     "resourceType=[" + resourceType + "]" +
                                     "parentObjectIdKey=[" + parentObjectIdKey + "]" +
                                     "parentObjectId=[" + parentObjectId + "]");
            }
        
        Searchable aSearchable = null;
        // Both SearchableManager calls take scopeid before scope, the reverse of this method's
        // parameter order. An existing matching searchable is returned as it is, with no new
        // search.
        aSearchable = SearchableManager.getMatchSearchable(request,scopeid,scope,searchableClassName,resourceType);
        if(aSearchable == null){
            //Create an empty searchable object by default
            aSearchable = SearchableManager.createSearchable(request,
                                                             searchableClassName,
                                                             scopeid,
                                                             scope,
                                                             resourceType);
            // A new searchable gets default conditions and the view action set. It also gets the
            // parent attribute when both key and id are given, and then runs its first search.
            if(aSearchable != null)
            {
                try{
                //Initialize the searchable with the default search conditions
                    aSearchable.useDefaultSearchCondition();
                    //Set the action set for initial view
                    aSearchable.setActionSets(getViewActionSet());
                    
                    if(parentObjectIdKey !=null && parentObjectId !=null){
                        aSearchable.setAttribute(parentObjectIdKey, parentObjectId);
                    }
                    
                    aSearchable.search(request);
                }catch(SearchableException se){
                    if (logger.isLogging(111)){
                        logger.text(111, "getSearchable", "A SearchableException is caught.", se);
                    }
                    // On a failed search the exception is stored in the request attribute
                    // STATUS_MESSAGE, and the searchable is still returned.
                    request.setAttribute("STATUS_MESSAGE", se);
                }
            }
        }
            
         if (logger.isLogging(111)) 
         {
            logger.exit(111, 
                                     "getSearchable()"+
                                     "scope=[" + scope + "]"+ 
                                     "scopeid=[" + scopeid + "]" +
                                     "searchableClassName=[" + searchableClassName + "]" +
                                     "resourceType=[" + resourceType + "]" +
                                     "parentObjectIdKey=[" + parentObjectIdKey + "]" +
                                     "parentObjectId=[" + parentObjectId + "]");
        }
        // The result is null only when no match exists and createSearchable returns null.
        return aSearchable;    
    }
    

    /**
     * Get the View ActionSets of the Admin Portlet
     * and return it's seriallized String representation.
     *
     * @return the ActionSets as String
     */
    public static String getViewActionSet(){
        if (logger.isLogging(111))
            logger.entry(111, "getViewActionSet");
        
        AccessControl ac = ACManager.getAccessControl();
        ActionFactory af = ac.getActionFactory();
        ActionSet as = af.getDisplayResourceActions();
        // Stays empty if serialization throws NumberFormatException, so callers get "" rather than
        // an exception.
        String result = "";
        try {
                    result = as.serialize(); 
        }
        catch (NumberFormatException nfe){
                if (logger.isLogging(111)) {
                    logger.text(111, "getViewActionSet", "A NumberFormatException is caught.", nfe);
                }
        }
                    
        if (logger.isLogging(111))
            logger.exit(111, "getViewActionSet(), result=["+result +"]");
        return result;
    }

    /**
     * Get the PortletDefinition ObjectID (Unique Id)
     * based on the PortletEntity Unique Id from the current Servlet Request
     *
     * @param Servlet Request
     * @return ObjectID
     */
    public static ObjectID getPortletDefinitionObjectID(PortletRequest request) {
        
        // Follows window, entity and definition in turn, and each link must be present.
        InternalPortletRequest ir = PortletUtils.getInternalRequest(request);
        return ir.getPortletWindow().getPortletEntity().getPortletDefinition().getId();
    }
 
    /**
     * Take a string and return any characters that will cause it to be an invalid URI.
     *
     * @param String
     * @return String
     */
    public static String findBadUriChars(String aString){

        // aString must not be null. A character passes if it is a digit, a letter from alpha, or
        // one of marks; every other character is returned in order, duplicates included. For
        // example, "a b/c" gives " /". Character.isDigit also accepts non-ASCII digits. alpha and
        // marks are public and non-final, so changing them changes this check.
        StringBuffer sb = new StringBuffer();
        for (int i = 0;i<aString.length();i++) {
            char c = aString.charAt(i);
            if ( ! (Character.isDigit(c) || (alpha.indexOf(c) != -1) || (marks.indexOf(c) != -1)) ) 
                sb.append(c);
        }

        return sb.toString();
    }
    
    /**
     * uniquename given as string return Unique object id for this uniquename
     * @param String
     * @return ObjectID
     */
    public static ObjectID getObjectIDFromUniquename(String uniquename)
    {   
        return IdentificationMgr.getIdentification().resolveUniqueName(uniquename);
    }
    
    
    /**
     * Get the Object ID for the current Navigation Selection, if any
     * @param PortletRequest the current request object 
     * @return ObjectID of the current content node    
     */
    
    public static ObjectID getCurrentSelection(PortletRequest request) 
    {
        if (logger.isLogging(111)) 
        {
            logger.entry(111, "getCurrentSelection", request);
        }        
        ObjectID oid = null;
        // A null at any level yields null: no model util, no selection model, or nothing selected.
        // A ModelException also yields null.
        try {            
            ModelUtil modelUtil = ModelUtil.from(request);
            if (modelUtil != null) {
                //Get the NavigationSelectionModel from ModelUtil;                            
                NavigationSelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
                if (selectionModel != null) {
                    //Get the selected NavigationNode
                    NavigationNode selectedNode = (NavigationNode) selectionModel.getSelectedNode();
                    if (selectedNode != null) {
                        //Get the Backing ContentNode
                        ContentNode contentNode = selectedNode.getContentNode();
                        oid = contentNode.getObjectID();
                    }
                }
            }
        }
        catch (ModelException me) {                  
            if (logger.isLogging(111)) {
                logger.text(111, "getCurrentSelection", "ModelException", me);
            }            
        }

        if (logger.isLogging(111)) 
        {
            logger.exit(111, "getCurrentSelection", oid);
        }        
        return oid; 
    }

}
