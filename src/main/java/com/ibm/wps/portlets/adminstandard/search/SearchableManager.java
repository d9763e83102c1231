/*
 * Keeps one Searchable per scope and scope id in the portlet context and routes search actions to
 * it. canHandleEvent first checks an action request against a fixed set of action names.
 * handleEvent then reads resourcetype, searchableclass, scope and scopeid. It reuses the stored
 * Searchable when its exact class matches, or else creates one by reflection, applies portlet
 * preferences, initializes it and stores it before passing the action on. Every member is static,
 * and apart from the logger the methods share only what StandardContextUtil holds for each scope.
 */
package com.ibm.wps.portlets.adminstandard.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.search.SearchableException;
import com.ibm.wps.portlets.adminstandard.shared.StandardContextUtil;

import java.io.Serializable;

import javax.portlet.ActionRequest;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.servlet.ServletRequest;

/**
 * Looks up or creates the Searchable stored for a scope and dispatches
 * search actions from the request to it. Also builds action URLs that
 * carry the state of a Searchable.
 */
public class SearchableManager implements java.io.Serializable {
    private final static String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
                                        "5724-E76, 5724-E77, and 5655-M44, " +
                                        "(C) Copyright ExampleCo Corp. 2001, 2006" +
                                        " - All Rights reserved. US Government" +
                                        " Users Restricted Rights - Use," +
                                        " duplication or disclosure restricted" +
                                        " by GSA ADP Schedule Contract with" +
                                        " ExampleCo Corp.";
    
    /**
     * Static, so it is not written out when an instance is serialized. Methods guard message
     * building with isLogging(110), so trace text is only composed when that level is on.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            SearchableManager.class);

    public static final String RESOURCE_BUNDLE = "nls.commonAdmin";
    
    //Resource types
    public static final String PAGES = "CONTENT_NODE";
    public static final String PORTLETS = "PORTLET_DEFINITION";
    public static final String PORTLETAPPS = "PORTLET_APPLICATION_DEFINITION";
    public static final String PLACE = "PLACE";
    public static final String USERS = "USER";
    public static final String USERGROUPS = "USER_GROUP";
    public static final String WEBMODULES = "WEB_MODULE";
    public static final String URLMAPPINGS = "URL_MAPPING";
    public static final String VAULTSEGMENTS = "VAULT_SEGMENT";
    public static final String VAULTSLOTS = "VAULT_SLOT";
    public static final String WSRP_PRODUCERS = "WSRP_PRODUCER";
    public final static String WSRP_PORTLETS = "WSRP_PORTLETS";
    public static final String VIRTUALPORTAL = "VIRTUAL_PORTAL_DEFINITION";
    public static final String URLMAPPING_CONTEXT = "URL_MAPPING_CONTEXT";
    public final static String VIRTUALRESOURCES = "VIRTUAL";

    //Preference
    public static final String MAX_NUMBER_RESULTS = "maxItems";
    /**
     * Preference key read by usePortletPreferences. Its value is compared with YES and NO,
     * ignoring case, to pick the expanded (1) or collapsed (0) view.
     */
    public static final String DEFAULT_VIEW = "searchExpanded";
    public static final String YES = "Yes";
    public static final String NO = "No";
           
    /**
     * Request parameter holding the action name. canHandleEvent filters on it, and handleEvent
     * forwards its value to Searchable.handleEvent.
     */
    public static final String ACTION_NAME_PARAM = "ACTION_NAME"; 
    
    /**
     * check whether the searchable can handle the event
     * @param request the action request
     * @return boolean the flag
     */
    public static boolean canHandleEvent (ActionRequest request)
    {
        if (logger.isLogging(110))
            logger.text(110,"canHandleEvent","Start in canHandleEvent method");
        
        try{
            String aActionName = request.getParameter(ACTION_NAME_PARAM);
            // Only these three fixed action identifiers are accepted. A missing parameter or any
            // other value returns false, and so does any exception caught below.
            if(aActionName != null && 
               ("37D675C3_015C_4acf_ABAE_3D7E38E00E8B".equals(aActionName)||
                "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D".equals(aActionName)||
                "467D843C_D89F_4a19_8BA4_1A6BFCC03865".equals(aActionName)))
            {
                return true;
            }            
        }
        catch(Exception e){
            logger.text(100, "canHandleEvent",e.getMessage(), e);
        }
        
        return false;        
    }
    
    /**
     * Method handleEvent
     * @param request the action request
     * @return boolean 
     * @throws SearchableException
     */
    public static boolean handleEvent (ActionRequest request) throws SearchableException
    {
        if (logger.isLogging(110))
            logger.text(110,"handleEvent","Start handling event");
        
        Searchable searchable = null;
            
        //Do concrete work
        try {         
            //Get value from the request
            String resourcetype = request.getParameter("resourcetype");
            String searchableClassName = request.getParameter("searchableclass");
            String scope = request.getParameter("scope");
            String scopeid = request.getParameter("scopeid");
            String actionName = request.getParameter(ACTION_NAME_PARAM);

            // Reuse is tried first so that state kept in the stored Searchable lasts across
            // requests. A stored object of a different class counts as absent here, and the newly
            // created one is stored under the same scopeid and scope.
            searchable = getMatchSearchable(request, scopeid, scope, searchableClassName, resourcetype);
            if(searchable == null)
            {
                if (logger.isLogging(110))
                    logger.text(110,"getMatchSearchable","Searchable is null");
                // Classes are tried in this order: the searchableclass parameter, then the default
                // for resourcetype. With neither parameter present the request fails with
                // search_NORTSC_0. For example, resourcetype USER without searchableclass gives a
                // null default, so nothing is created and the check below throws search_NOSI_0.
                if(searchableClassName == null)
                {
                    if (resourcetype == null)
                        throw new SearchableException(AdminMessages.search_NORTSC_0);
                    searchableClassName = getDefaultSearchableClassName(resourcetype);
                }
                if(searchableClassName != null)
                    searchable = createSearchable(request, searchableClassName, scopeid, scope, resourcetype);
            }
            
            if(searchable == null)
                throw new SearchableException(AdminMessages.search_NOSI_0);
            
            if (logger.isLogging(110))
                logger.text(110,"handleEvent","found the searchable");
            // The portlet request is cast to ServletRequest. If the request object does not
            // implement that interface, the ClassCastException ends in the generic catch and the
            // method returns false.
            searchable.handleEvent(actionName, (ServletRequest) request);
        }
        catch(SearchableException e)
        {
            // A SearchableException, including the two thrown above inside this try, is logged and
            // rethrown to the caller. Any other failure is logged and reported as false.
            logger.text(100, "handleEvent",e.getMessage(),e);
            throw e;
        }
        catch (Exception e)
        {
            logger.text(100, "handleEvent",e.getMessage(), e);
            return false;
        }
        
        return true;           
    }
        
    /**
     * Method getSearchable
     * @param request the portlet request
     * @param scopeid the scope id
     * @param scope the scope
     * @return Searchable
     */
    public static Searchable getSearchable (PortletRequest request,
                                              String scopeid,
                                              String scope)
    {
        if (logger.isLogging(110))
            logger.text(110,"getSearchable","Start getting searchable");
        
        // Unlike getMatchSearchable, no class check is done. Whatever Searchable is stored for the
        // scope is returned, and a non-Searchable object is treated as no entry.
        Object searchObj = StandardContextUtil.getObject(scopeid, scope, request);
        if(searchObj == null)
            return null;
        if(searchObj instanceof Searchable)
            return (Searchable) searchObj;
        return null;
    }
    
    /**
     * get the stored searchable if its class matches the requested
     * (or default) searchable class
     * @param request the portlet request
     * @param scopeid the scope id
     * @param scope the scope
     * @param searchableClassName the expected class name, may be null
     * @param resourcetype the resource type used to find the default class
     * @return Searchable
     */
    public static Searchable getMatchSearchable (PortletRequest request,
                                                 String scopeid,
                                                 String scope,
                                                 String searchableClassName,
                                                 String resourcetype)
    {
        if (logger.isLogging(110))
            logger.text(110,"getMatchSearchable","Start getting matching searchable");
        
        Object searchObj = StandardContextUtil.getObject(scopeid, scope, request);
        if(searchObj == null)
            return null;
        if(searchObj instanceof Searchable)
        {
            // A null class name falls back to the default for resourcetype. If that is null too,
            // nothing matches and null is returned, even when a Searchable is stored.
            if(searchableClassName == null)
                searchableClassName = getDefaultSearchableClassName(resourcetype);
            if(searchableClassName != null)
            {
                String objectClassName = searchObj.getClass().getName();
                // Exact name equality, so a subclass instance does not match. Example: a stored
                // PortletSearchable with no searchableclass and resourcetype PORTLET_DEFINITION
                // matches, but the same object requested with resourcetype USER does not.
                if(objectClassName.equals(searchableClassName))
                    return (Searchable) searchObj;
            }
        }
        return null;
    }
    
    /**
     * Creates, initializes and stores a searchable of the given class
     */
    public static Searchable createSearchable (PortletRequest request, 
                                            String className,
                                            String scopeid,
                                            String scope,
                                            String resourcetype)
    {
        if (logger.isLogging(110))
            logger.text(110,"createSearchable","Start creating searchable");
        
        Searchable asearchable = null;
        
        // Preferences and fields are all set before init so init can rely on them. The object is
        // stored only after init returns, so any exception along the way skips storing and the
        // method returns null.
        try 
        {
            // The class is loaded through this class's own loader without running its static
            // initializers. The assignability check comes before newInstance, so a class that is
            // not a Searchable is never instantiated. newInstance needs an accessible no-argument
            // constructor, and its failures end in the catch below.
            Class searchableClass = Class.forName(className, false,
                    SearchableManager.class.getClassLoader());
            if (!Searchable.class.isAssignableFrom(searchableClass))
                return null;
            asearchable = (Searchable) searchableClass.newInstance();
            
            //use portlet setting for the searchable
            usePortletPreferences(request, asearchable);
            
            //set scopeid, classname etc
            asearchable.setScopeid(scopeid);
            asearchable.setScope(scope);
            asearchable.setClassname(className);
            // resourcetype is set only when present, so a null leaves the value the new instance
            // starts with.
            if(resourcetype != null)
                asearchable.setResourcetype(resourcetype);
            
            //initialize the searchable
            asearchable.init((ServletRequest) request);
            
            //store it
            StandardContextUtil.setObject(scopeid, scope, asearchable, request);
        }
        catch (Exception e)
        {
            logger.text(100, "createSearchable",e.getMessage(), e);
            asearchable = null;
        }
        
        return asearchable;
    }
        
    /**
     * Method returns the default Searchable class for resourcetype
     */
    public final static String getDefaultSearchableClassName(String resourcetype)
    {
        if (logger.isLogging(110))
            logger.text(110,"getDefaultSearchableClassName","Start getting getDefaultSearchableClassName");
        
        String defaultClassName = null;
        
        try
        {
            // Only PORTLET_DEFINITION has a default, and every other type, including null, yields
            // null. Those types therefore depend on an explicit searchableclass parameter or on a
            // Searchable that is already stored.
            if(resourcetype != null && PORTLETS.equals(resourcetype)) 
                defaultClassName = "com.ibm.wps.portlets.adminstandard.search.PortletSearchable";
        }
        catch (Exception e)
        {
            logger.text(100, "getDefaultSearchableClassName",e.getMessage(), e);
        }
        return defaultClassName;
    }
  
    /**
     * Method getURL
     * @param response the render response
     * @param actionString the action string
     * @param scopeid the scope id
     * @return String
     */
    public final static String getURL(RenderResponse response, String actionString, String scopeid)
    {
        if (logger.isLogging(110))
            logger.text(110,"getURL","Start getting URL from response, actionString and scopeid");
        
        try 
        {
            // Carries only actionString and scopeid, not the scope, class or resource type that
            // handleEvent reads. On any failure an empty string is returned instead of a URL.
            PortletURL url = response.createActionURL();
            url.setParameter("actionString", actionString);
            url.setParameter("scopeid", scopeid);
            return url.toString();
        }
        catch (Exception e)
        {
            logger.text(100, "getURL",e.getMessage(), e);
            return "";
        } 
    }

    /**
     * Method getURL
     * @param response the render response
     * @param actionString the action string
     * @param aSearchable the searchable whose state is put into the URL
     * @return String
     */
    public final static String getURL(RenderResponse response, String actionString, Searchable aSearchable)
    {
        if (logger.isLogging(110))
            logger.text(110,"getURL","Start getting URL from response, actionString and aSearchable");
        
        try 
        {
            PortletURL url = response.createActionURL();
            url.setParameter("actionString", actionString);
            // Scope, scopeid, resourcetype and searchableclass use the parameter names that
            // handleEvent reads, so getMatchSearchable can find this same Searchable again. Under
            // the Portlet API a null value makes setParameter throw. That exception, like one from
            // a null aSearchable, ends in the catch and an empty string.
            url.setParameter("scope", aSearchable.getScope());
            url.setParameter("scopeid", aSearchable.getScopeid());
            url.setParameter("resourcetype", aSearchable.getResourcetype());
            url.setParameter("searchableclass", aSearchable.getClassname());
            // A leading "0" is concatenated to each number. For example, view 1 becomes "01" and
            // condition index 2 becomes "02".
            url.setParameter("current_view", "0" + aSearchable.getView());
            url.setParameter("selectedcondition", "0" + aSearchable.getCurrentConditionIndex());
            return url.toString();
        }
        catch (Exception e)
        {
            logger.text(100, "getURL",e.getMessage(), e);
            return "";
        } 
    }

    /**
     * set the preference information after create searchable
     */
    private static void usePortletPreferences (PortletRequest request, Searchable searchable)
    {
        // Any exception is logged and skips the remaining steps, including the view default. One
        // example is a non-numeric maxItems string, which makes new Integer throw
        // NumberFormatException.
        try
        {
            if (logger.isLogging(110))
                logger.text(110,"usePortletPreferences","Start getting portlet settings for searchable");
            
            //get all settings defined for the portlet        
            PortletPreferences preferences = request.getPreferences();
        
            //maximum number result, 300 if not set
            Object maxNumberResults = preferences.getValue(MAX_NUMBER_RESULTS, null);
            // With no maxItems preference the limit is 300. A String value is parsed, so "50"
            // becomes Integer 50.
            if(maxNumberResults != null)
            {
                if (maxNumberResults instanceof String)
                    searchable.setAttribute(MAX_NUMBER_RESULTS, new Integer((String)maxNumberResults));
                else if (maxNumberResults instanceof Integer)
                    searchable.setAttribute(MAX_NUMBER_RESULTS, maxNumberResults);
                
                if (logger.isLogging(110))
                    logger.text(110,"usePortletPreferences","Set the max number results " + maxNumberResults);
            }
            else
            {
                searchable.setAttribute(MAX_NUMBER_RESULTS, new Integer(300));
            }
            
            //expanded view flag: -1 uninitialized, 1 expanded, 0 collapsed
            Object defaultView = preferences.getValue(DEFAULT_VIEW, null);
            // The view is changed only while getView() returns -1, so a view that is already set
            // is kept. YES or NO, in any case, sets 1 or 0, and any other string leaves -1.
            // Without the preference, a view of -1 falls back to collapsed (0).
            if(defaultView != null && 
               searchable.getView() == -1)
            {
                if (defaultView instanceof String)
                {
                    if (YES.equalsIgnoreCase((String)defaultView))
                        searchable.setView(1);
                    else
                    if (NO.equalsIgnoreCase((String)defaultView))
                        searchable.setView(0);
                }
                else
                if (defaultView instanceof Boolean)
                {
                    // A Boolean preference maps true to expanded (1) and false to collapsed (0).
                    if ( ((Boolean)defaultView).booleanValue() )
                        searchable.setView(1);
                    else
                        searchable.setView(0);
                }
                
                if (logger.isLogging(110))
                    logger.text(110,"usePortletPreferences","Set the default view " + defaultView);
            }
            else if(searchable.getView() == -1)
            {
                searchable.setView(0);
            }
        }
        catch (Exception e)
        {
            logger.text(100, "usePortletPreferences",e.getMessage(), e);
        }
    }
}
