package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.shared.ContextUtil;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Utility class to manage Searchable objects.
 * 
 */
public class SearchableManager implements Serializable
{
    private static final String
        COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
                + "(C) Copyright Examplesoft 2001, 2005 - "
                + "All Rights reserved. US Government Users Restricted Rights - "
                + "Use, duplication or disclosure restricted by "
                + "GSA ADP Schedule Contract with Examplesoft.";

    private static Logger logger = LogManager.getLogManager().getLogger(
            SearchableManager.class);

    /**
     * The name of resource bundle for the Searchable classes
     */
    public static final String RESOURCE_BUNDLE = "nls.commonAdmin";

    /**
     * Constant for search for content node.
     */
    public static final String PAGES = "CONTENT_NODE";

    /**
     * Constant for search for portlets.
     */
    public static final String PORTLETS = "PORTLET_DEFINITION";

    /**
     * Constant for search for portlet application.
     */
    public static final String PORTLETAPPS = "PORTLET_APPLICATION_DEFINITION";

    /**
     * Constant for search for Place.
     */
    public static final String PLACE = "PLACE";

    /**
     * Constant for search for users.
     */
    public static final String USERS = "USER";

    /**
     * Constant for search for user groups.
     */
    public static final String USERGROUPS = "USER_GROUP";

    /**
     * Constant for search web modules
     */
    public static final String WEBMODULES = "WEB_MODULE";

    /**
     * Constant for search url mappings
     */
    public static final String URLMAPPINGS = "URL_MAPPING";

    /**
     * Constant for searchable vault segments
     */
    public static final String VAULTSEGMENTS = "VAULT_SEGMENT";

    /**
     * Constant for searchable vault slots
     */
    public static final String VAULTSLOTS = "VAULT_SLOT";

    /**
     * Constant for searchable WSRP producers
     */
    public static final String WSRP_PRODUCERS = "WSRP_PRODUCER";

    /**
     * Constant for searchable WSRP portlets
     */
    public static final String WSRP_PORTLETS = "WSRP_PORTLETS";

    /**
     * Constant for search for virtual portal
     */
    public static final String VIRTUALPORTAL = "VIRTUAL_PORTAL_DEFINITION";

    /**
     * Constant for search for url mapping context
     */
    public static final String URLMAPPING_CONTEXT = "URL_MAPPING_CONTEXT";

    /**
     * Constant for the virtual resources
     */
    public static final String VIRTUALRESOURCES = "VIRTUAL";

    /**
     * The portlet setting that defines the maximum number of results for the default searchables
     */
    public static final String MAX_NUMBER_RESULTS = "maxItems";
    public static final String DEFAULT_VIEW = "searchExpanded";
    public static final String YES = "Yes";
    public static final String NO = "No";

    /**
     * Answers if the event can be handled.
     * 
     * @param anEvent the to be handled event.
     * @return true if the event can be handled.
     */
    public static boolean canHandleEvent( ActionEvent anEvent )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "canHandleEvent",
                    "Start in canHandleEvent method");
        }

        try
        {
            String actionString = anEvent.getActionString();
            if (actionString != null
                && ("37D675C3_015C_4acf_ABAE_3D7E38E00E8B".equals(actionString) ||
                    "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D".equals(actionString) ||
                    "467D843C_D89F_4a19_8BA4_1A6BFCC03865".equals(actionString))  )
            {
                return true;
            }

            return false;
        }
        catch (Exception ex)
        {
            logger.text(100, "canHandleEvent", ex.getMessage(), ex);

            return false;
        }

    }

    /**
     * Handle the event and find the matching Searchable object.
     * 
     * @param anEvent the to be handled event.
     * @param context the portlet context to put into the request.
     * @return true if the event is handled
     */
    public static boolean handleEvent( ActionEvent anEvent, PortletContext context ) throws SearchableException
    {
        PortletRequest request = anEvent.getRequest();
        request.setAttribute("D940E062_FFC2_4720_AB43_808B854D98B7",
                context);
        return handleEvent(anEvent);
    }

    /**
     * Handle the event and find the matching Searchable object.
     * 
     * @param anEvent the to be handled event.
     * @return true if the event is handled
     */
    public static boolean handleEvent( ActionEvent anEvent )
            throws SearchableException
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "handleEvent", "Start handling event");
        }

        try
        {
            // get the class name of the to be search Searchable object.
            PortletRequest request = anEvent.getRequest();
            String resourcetype = request.getParameter("resourcetype");
            String searchableclass = request.getParameter("searchableclass");
            String scope = request.getParameter("scope");
            String scopeid = request.getParameter("scopeid");

            // get the searchable object with the matching scope and scope id.
            Searchable aSearchable = getMatchSearchable(request, scopeid, scope, searchableclass, resourcetype);

            // create the searchable if matching searchable is not found.
            if (aSearchable == null)
            {
                if (logger.isLogging(110))
                {
                    logger.text(110, "getMatchSearchable",
                            "Searchable is null");
                }
                // check the class name
                if (searchableclass == null)
                {
                    if (resourcetype == null)
                    {
                        throw new SearchableException(
                                AdminMessages.search_NORTSC_0);
                    }
                    // get the default one
                    searchableclass = getDefaultSearchableClassName(resourcetype);
                }

                if (searchableclass != null)
                {
                    aSearchable = createSearchable(request, searchableclass,
                            scopeid, scope, resourcetype);
                }

            }

            // check whether the searchable object is created.
            if (aSearchable == null)
            {
                throw new SearchableException(
                        AdminMessages.search_NOSI_0);
            }

            if (logger.isLogging(110))
            {
                logger.text(110, "handleEvent",
                        "found the searchable");
            }
            // handle this event in the searchable object.
            aSearchable.handleEvent(anEvent);

            return true;
        }
        catch (SearchableException se)
        {
            logger.text(100, "handleEvent", se.getMessage(), se);
            throw se;
        }
        catch (Exception ex)
        {
            logger.text(100, "handleEvent", ex.getMessage(), ex);
            // return false since cannot handle this event
            return false;
        }
    }

    /**
     * Get the Searchable object matching the scope and scopeid.
     * 
     * @param request the portlet request.
     * @param scopeid the scope id of the to be searched Searchable.
     * @param scope the scope of the to be searched Searchable.
     * 
     * @return the searchable object matching the scope and scopeid. Return null if the searchable is not found.
     * */
    public static Searchable getSearchable( PortletRequest request, String scopeid, String scope )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "getSearchable",
                    "Start getting searchable");
        }

        Object aSearchable = ContextUtil.getObject(scopeid, scope, request);
        if (aSearchable != null && aSearchable instanceof Searchable)
            return (Searchable) aSearchable;

        return null;
    }

    /**
     * Get the Searchable object matching the scope, scopeid, resourcetype and searchable class name.
     * 
     * @param request the portlet request.
     * @param scopeid the scope id of the Searchable.
     * @param scope the scope of the Searchable.
     * @param classname the Searchable class name, or null for the default of the resource type.
     * @param resourcetype the resource type of the Searchable.
     * @return the matching Searchable, or null if none matches.
     */
    public static Searchable getMatchSearchable( PortletRequest request, String scopeid, String scope,
                                                String classname, String resourcetype )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "getMatchSearchable",
                    "Start getting matching searchable");
        }

        Object aSearchable = ContextUtil.getObject(scopeid, scope, request);
        if (aSearchable == null || !(aSearchable instanceof Searchable))
        {
            return null;
        }

        if (classname == null)
        {
            classname = getDefaultSearchableClassName(resourcetype);
        }

        // only return the searchable
        // 1. exist
        // 2. correct type searchable
        // 3. the searchable class name matching
        if (classname != null && aSearchable.getClass().getName().equals(classname))
            return (Searchable) aSearchable;

        return null;
    }

    /**
     * Create the Searchable object with the parameters passed in.
     * 
     * @param request portlet request.
     * @param searchableName the class name of the to be created Searchable.
     * @param scopeid the scope id of the to be created Searchable.
     * @param scope the scope of the to be created Searchable.
     * @param resourcetype the resource type of the to be created Searchable.
     * 
     * @return the created Searchable object.
     */
    public static Searchable createSearchable( PortletRequest request, 
                                               String searchableName,
                                               String scopeid,
                                               String scope, 
                                               String resourcetype )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "createSearchable",
                    "Start creating searchable");
        }

        Searchable aSearchable = null;
        try
        {
            Class searchableClass = Class.forName(searchableName, false,
                    SearchableManager.class.getClassLoader());
            if (!Searchable.class.isAssignableFrom(searchableClass))
            {
                return null;
            }
            aSearchable = (Searchable) searchableClass.newInstance();
            usePortletSettings(request, aSearchable);
            aSearchable.setScopeid(scopeid);
            aSearchable.setScope(scope);
            aSearchable.setClassname(searchableName);
            if (resourcetype != null)
            {
                aSearchable.setResourcetype(resourcetype);
            }

            // init the searchable
            aSearchable.init(request);

            // store the searchable into the context;
            ContextUtil.setObject(scopeid, scope, aSearchable, request);
        }
        catch (Exception ex)
        {
            logger.text(100, "createSearchable", ex.getMessage(), ex);
            aSearchable = null;
        }

        return aSearchable;
    }

    /**
     * Answer the default Searchable class name
     * 
     * @param resourcetype the resource type.
     * @return the default Searchable class name.
     */
    public final static String getDefaultSearchableClassName( String resourcetype )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "getDefaultSearchableClassName",
                    "Start getting getDefaultSearchableClassName");
        }

        String aName = null;
        try
        {
            if (resourcetype != null)
            {
                if (PORTLETS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.PortletSearchable";
                }
                else if (PORTLETAPPS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.PortletappSearchable";
                }
                else if (WEBMODULES.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.WebmoduleSearchable";
                }
                else if (URLMAPPINGS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.URLMappingsSearchable";
                }
                else if (PAGES.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.PagesSearchable";
                }
                else if (USERS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.UserSearchable";
                }
                else if (USERGROUPS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.UsergroupSearchable";
                }
                else if (VAULTSEGMENTS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.VaultsegmentSearchable";
                }
                else if (VAULTSLOTS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.VaultslotSearchable";
                }
                else if (WSRP_PRODUCERS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.ProducerSearchable";
                }
                else if (WSRP_PORTLETS.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.WebServicePortletSearchable";
                }
                else if (URLMAPPING_CONTEXT.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.URLMappingsSearchable";
                }
                else if (VIRTUALRESOURCES.equals(resourcetype))
                {
                    aName = "com.ibm.wps.portlets.admin.search.VirtualResourceSearchable";
                }
                else
                {
                    aName = "com.ibm.wps.portlets.admin.search.QueryServiceSearchable";
                }
            }
        }
        catch (Exception ex)
        {
            logger.text(100, "getDefaultSearchableClassName", ex.getMessage(), ex);
        }
        return aName;
    }

    /**
     * Answer the URL with response, action string and scope id.
     * 
     * @param response portlet response.
     * @param actionString the action string.
     * @param scopeid the scope id to add as parameter.
     * @return the calculated URL with the response, action string, and scope id.
     */
    public final static String getURL( PortletResponse response, String actionString, String scopeid )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "getURL",
                    "Start getting URL from response, actionString and scopeid");
        }

        try
        {
            PortletURI anURI = response.createURI();

            anURI.addAction(actionString);
            anURI.addParameter("scopeid", scopeid);

            return anURI.toString();
        }
        catch (Exception ex)
        {
            logger.text(100, "getURL", ex.getMessage(), ex);
        }

        return "";
    }

    /**
     * Answer the URL with response, action string and searchable.
     * 
     * @param response portlet response.
     * @param actionString the action string.
     * @param aSearchable the to be calculated Searchable object
     * @return the calculated URL with the response, action string, and searchable.
     */
    public final static String getURL( PortletResponse response, String actionString, Searchable aSearchable )
    {
        if (logger.isLogging(110))
        {
            logger.text(110, "getURL",
                    "Start getting URL from response, actionString and aSearchable");
        }

        try
        {
            PortletURI anURI = response.createURI();

            anURI.addAction(actionString);
            anURI.addParameter("scope", aSearchable.getScope());
            anURI.addParameter("scopeid", aSearchable.getScopeid());
            anURI.addParameter("resourcetype", aSearchable.getResourcetype());
            anURI.addParameter("searchableclass", aSearchable.getClassname());
            anURI.addParameter("current_view",
                    "0" + aSearchable.getView());
            anURI.addParameter("selectedcondition",
                    "0" + aSearchable.getCurrentConditionIndex());

            return anURI.toString();
        }
        catch (Exception ex)
        {
            logger.text(100, "getURL", ex.getMessage(), ex);
        }

        return "";
    }
    
    /*
     * Take the max number of results and the default view from the portlet data,
     * the portlet settings or the application settings.
     */
    private static void usePortletSettings( PortletRequest request, Searchable aSearchable )
    {
        try
        {
            if (logger.isLogging(110))
            {
                logger.text(110, "usePortletSettings",
                                              "Start getting portlet settings for searchable" );
            }
        
            PortletData data = request.getData();
            PortletSettings settings = request.getPortletSettings();
            
            Object aSetting = data.getAttribute(MAX_NUMBER_RESULTS);
            
            if (aSetting == null)
            {
                aSetting = settings.getAttribute(MAX_NUMBER_RESULTS);
                
            }

            // try the application settings
            if (aSetting == null)
            {
                aSetting = settings.getApplicationSettings().getAttribute(MAX_NUMBER_RESULTS);
            }
                
            if (aSetting != null)
            {
                if (aSetting instanceof String)
                {
                    aSearchable.setAttribute(MAX_NUMBER_RESULTS,
                            new Integer((String) aSetting));
                }
                else if (aSetting instanceof Integer)
                {
                    aSearchable.setAttribute(MAX_NUMBER_RESULTS, aSetting);
                }
                
                if (logger.isLogging(110))
                {
                    logger.text(110, "usePortletSettings", 
                            "Set the max number results " + aSetting);
                }
            }
                
            // get the default view
            aSetting = data.getAttribute(DEFAULT_VIEW);
            
            if (aSetting == null)
            {
                aSetting = settings.getAttribute(DEFAULT_VIEW);
                
            }

            // try the application settings
            if (aSetting == null)
            {
                aSetting = settings.getApplicationSettings().getAttribute(DEFAULT_VIEW);
            }
            
            // only use this setting if the view is not 
            // set yet.
            if ((aSetting != null) && (aSearchable.getView() == -1))
            {
                if (aSetting instanceof String)
                {
                    if (YES.equalsIgnoreCase((String)aSetting))
                    {
                        aSearchable.setView(1);
                    }
                    else if (NO.equalsIgnoreCase((String)aSetting))
                    {
                        aSearchable.setView(0);
                    }
                }
                else if (aSetting instanceof Boolean)
                {
                    if (((Boolean)aSetting).booleanValue())
                    {
                        aSearchable.setView(1);
                    }
                    else
                    {
                        aSearchable.setView(0);
                    }
                }
                
                
                if (logger.isLogging(110))
                {
                    logger.text(110, "usePortletSettings", 
                    "Set the default view " + aSetting);
                }
            }
            else if (aSearchable.getView() == -1)
            {
                aSearchable.setView(0);
            }
        }
        catch (Exception ex)
        {
           logger.text(100, "getURL", ex.getMessage(), ex);
        }
    }

    
    
}
