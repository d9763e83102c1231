package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.puma.User;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * The interface for a searchable component.
 *
 * A Searchable allows the user to define a set of search criteria in a
 * portlet view and then perform the appropriate query in the render method.
 */
public interface Searchable {

    /**
     * The copyright notice.
     */
    static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Software.";

    /** Name of the resource bundle to use when parsing searchConditions
     */
    static final String RESOURCE_BUNDLE = "nls.commonAdmin";


    /** The ACTION_ID for a Searchable action used to change condition
     */
    static final String CHANGE_CONDITION_ACTION =
        "37D675C3_015C_4acf_ABAE_3D7E38E00E8B";

    /** The ACTION_ID for a Searchable action used to start a search
     */
    static final String SEARCH_ACTION = "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D";


    /** The ACTION_ID for a Searchable action used to toggle the view
     */
    static final String TOGGLE_VIEW_ACTION =
        "467D843C_D89F_4a19_8BA4_1A6BFCC03865";


    /** The name of a parameter which refers to the action ID
     */
    static final String ACTION_ID = "action_id";

    /** The name of the scope parameter.
     */
    static final String SCOPE = "scope";

    /** The name of the scope id parameter.
     */
    static final String SCOPE_ID = "scopeid";

    /** The name of the parameter which refers to the searchable class
     */
    static final String SEARCHABLE_CLASS = "searchableclass";

    /** The name of the parameter which refers to the resource type
     */
    static final String RESOURCE_TYPE = "resourcetype";

    /** The name of the parameter which refers to a selected condition
     */
    static final String SELECTED_CONDITION = "selectedcondition";

    /** The name of the parameter which refers to the current view
     */
    static final String CURRENT_VIEW = "current_view";

    /** The name of the parameter which refers to a string rep of the actionsets to use
     */
    static final String ACTIONSETS = "actionsets";

    /** The name of the user.
     */
    static final String USER = "user";


    /** The undefined view
     */
    static final int UNDEFINED = -1;

    /** The simple view
     */
    static final int SIMPLE_VIEW = 0;

    /** The advanced view
     */
    static final int ADVANCED_VIEW = 1;

    /** The String which separates action sets in a serialized action set collection
     */
    static final String ACTIONSET_SEPERATOR = ";";
    
    //
    // Strings used to identify the scope
    //
    /** Session scope
     */
    static final String SESSION = "session";

    /** Request scope
     */
    static final String REQUEST = "request";


    /** Cache scope
     */
    static final String CACHE = "cache";

    /** access the current list of conditions in this searchable.
    * @return a list of all the conditions currently defined for this Searchable
    */
    public List getSearchConditions();

    /** gets the the current list of search results
    * @return a list containing search results or an empty list if results were not yet found
    */
    public List getResults();

    /** sets the the current list of search results
    */
    public void setResults(List results);

    /**
     * returns the currently active condition for this Searchable
     * @return defined
     */
    public Condition getCurrentCondition();

    /**
     * sets the index of the current Condition being viewed or edited
     */
    public void setCurrentConditionIndex(int index);

    /**
     * gets the index of the current Condition
     */
    public int getCurrentConditionIndex();

    /**
     * Returns the scope id.
     */
    public String getScopeid();

    /**
     * Sets the scope id.
     */
    public void setScopeid(String scopeid);

    /**
     * Returns the scope for this Searchable where this can be "session", "request" or "cache"
     */
    public String getScope();

    /**
     * Sets the scope for this Searchable where this can be "session", "request" or "cache"
     */
    public void setScope(String scope);

    /**
     * Returns the Resource type to use for this Searchable
     */
    public String getResourcetype();

    /**
     * Sets the Resource type to use for this Searchable
     */
    public void setResourcetype(String resourcetype);

    /**
    * Returns the fully qualified class name that contains the implementation of this Searchable
    */
    public String getClassname();

    /**
    * Sets the fully qualified class name that contains the implementation of this Searchable
    */
    public void setClassname(String classname);

    /**
     * Actually perform the search on the defined Searchable
     * @param request current servlet request
     * @return true if completed the search successfully, otherwise false
     * @throws SearchableException when search cannot construct a working query
     */
    public boolean search(ServletRequest request) throws SearchableException;

    /**
     * Default render function to use if client portlet doesn't know about SearchResult objects
     * @param request current servlet request
     * @param response the current response context
     */
    public void render(ServletRequest request, ServletResponse response);


    /**
     * Perform the view side of the action.
     *
     * @param pageContext the page context
     */
    public void render(PageContext pageContext);


    /**
     * Render a little bit of code which can be used to make the client portlet
     * render the search condition sets.
     * @param pageContext  the page context to use to parse the code
     */
    public void renderTrailer(PageContext pageContext);

    /**
     * Called when an event is fired to update the current state of the Searchable
     * Note, this should not be called directly, use renderTrailer instead to generate a
     * FORM for client portlet to call this method. The contentType of the response MUST
     * be set to html to allow this method to be called.
     * @param event  the event that has been thrown.
     * @return true if the action was handled, otherwise false
     * @throws SearchableException when setting up the search ends in an unrecoverable error
     */
    public boolean handleEvent(ActionEvent event) throws SearchableException;


    /**
     * Called when an event is fired to update the current state of the Searchable
     * This is a non-Jetspeed request entry point.
     *
     * @param eventName  the name of the event to fire.
     * @param request  the current servlet request
     * @return true if the action was handled, otherwise false
     * @throws SearchableException when setting up the search ends in an unrecoverable error
     */
    public boolean handleEvent(String eventName, ServletRequest request) throws SearchableException;

    /** Get the view to process next, mappings found in language specific Searchable prop file
    */
    int getView();

    /** Set the view to process next, mappings found in language specific Searchable prop file
    */
    void setView(int view);


    /**
     * Set the user representing this Searchable instance.
     * @param userName
     */
    void setUser(String userName);
    

    /**
    * Get the user representing this Searchable instance.
    * @return user
    */
    User getUser();

    /**
    * Set the actionset collection to use when querying for resources.
    * @param actionSets
    */
    void setActionSets(String actionSets);
    

    /**
    * Get the actionset collection to use when querying for resources.
    * @return actionsets
    */
    List getActionSets();

    /**
     * Called when the Searchable is instanciated.
     * @return false if there was an error in instanciating the Searchable, true otherwise
     */
    public boolean init(ServletRequest request);


    /**
    * Get the last Searchable action event that was thrown.
    */
    public String getLastEventName();


    /**
     * Set a named attribute for this Searchable
     * @param name  the object name
     * @param value  the object to use
     */
    public void setAttribute(Object name, Object value);

    /**
     * Get a named attribute for this Searchable
     * @param name  the object name
     * @return Object  the object found at name
     */
    public Object getAttribute(Object name);


    /**
     * Set a named url stored in this Searchable
     * @param name  the name of the url
     * @param url  the url to store
     */
    public void setURL(String name, String url);

    /**
     * Get a named url from this Searchable
     * @param name  the name of the url
     * @return String the url
     */
    public String getURL(String name);


    /**
     * Set the direction image to go in when rendering the SearchCriteria.
     * @param dir  the direction to go in when rendering the SearchCriteria
     */
    public void setDir(String dir);

    /**
     * Get the direction image to go in when rendering the SearchCriteria.
     * @return the direction to go in when rendering the SearchCriteria
     */
    public String getDir();


    /**
     * Configure the Searchable to use its default search condition.
     */
    public void useDefaultSearchCondition();


}
