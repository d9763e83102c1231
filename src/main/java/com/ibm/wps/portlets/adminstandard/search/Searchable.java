package com.ibm.wps.portlets.adminstandard.search;

import com.ibm.portal.puma.User;
import com.ibm.wps.portlets.admin.search.Condition;
import com.ibm.wps.portlets.admin.search.SearchableException;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * The interface to control the general behaviors of a search action in
 * standard search view.
 * 
 */

public interface Searchable {
  /**
   * Interface fields are implicitly public static final. String constants built from literals are
   * inlined into callers at compile time, so code using them must be recompiled after a value
   * changes. getSearchable calls useDefaultSearchCondition, setActionSets, setAttribute and
   * search, in that order, on each new instance. useDefaultSearchCondition must leave
   * getCurrentConditionIndex pointing inside getSearchConditions. search may report failure either
   * by returning false or by throwing SearchableException. Only the exception causes getSearchable
   * to set a status message.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * SESSION, REQUEST and CACHE are the scope values getSearchable documents for its scope
	 * argument. SIMPLE_VIEW (0) and ADVANCED_VIEW (1) are the values for setView. UNDEFINED (-1)
	 * lies outside both views and outside any list index, so it can mark an integer as unset.
	 * ACTIONSET_SEPERATOR joins several action set names into one string, for example
	 * "view;edit;delete", which setActionSets accepts. getActionSets returns them as a List.
	 */
	public static final String RESOURCE_BUNDLE = "nls.commonAdmin";

  /**
   * change search condition action id.
   */

  public final static String CHANGE_CONDITION_ACTION = "37D675C3_015C_4acf_ABAE_3D7E38E00E8B";

  /**
   * search action id.
   */

  public final static String SEARCH_ACTION = "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D";

  /**
   * toggle view action id.
   */

  public final static String TOGGLE_VIEW_ACTION = "467D843C_D89F_4a19_8BA4_1A6BFCC03865";

  /**
   * the action id key
   */

  public final static String ACTION_ID = "action_id";

  /**
   * the scope of this searchable object
   */

  public final static String SCOPE = "scope";

  /**
   * the scope identifier of this searchable object
   */

  public final static String SCOPE_ID = "scopeid";

  /**
   * the className of this searchable object
   */

  public final static String SEARCHABLE_CLASS = "searchableclass";

  /**
   * the resource type of this searchable object
   */

  public final static String RESOURCE_TYPE = "resourcetype";

  /**
   * the selected condition value key
   */

  public final static String SELECTED_CONDITION = "selectedcondition";

  /**
   * the current view key
   */

  public final static String CURRENT_VIEW = "current_view";

  /**
   * the action sets key
   */

  public final static String ACTIONSETS = "actionsets";

  /**
   * the user key
   */

  public final static String USER = "user";

  /**
   * the undefined integer constant, it can be used to initialize some instance
   * integer
   */

  public final static int UNDEFINED = -1;

  /**
   * the simple search view
   */

  public final static int SIMPLE_VIEW = 0;

  /**
   * the advanced search view
   */

  public final static int ADVANCED_VIEW = 1;

  /**
   * the seperator char for composite action set key. e.g. view;edit;delete
   */

  public final static String ACTIONSET_SEPERATOR = ";";

  /**
   * the session scope id
   */

  public final static String SESSION = "session";

  /**
   * the request scope id
   */

  public final static String REQUEST = "request";

  /**
   * the cache scope id
   */

  public final static String CACHE = "cache";

  /**
   * get the search condition list
   * 
   * @return the search condition list
   */

  public List getSearchConditions();

  /**
   * get the search result
   * 
   */

  public List getResults();

  /**
   * set the search result
   * 
   * @param retValue
   *          the search result
   */

  public void setResults(List retValue);

  /**
   * get the current selected search condition
   * 
   * @return the current selected search condition
   */

  public Condition getCurrentCondition();

  /**
   * set the current selected search condition index
   * 
   * @param index
   *          the current selected search condition index
   */

  public void setCurrentConditionIndex(int index);

  /**
   * get the current selected search condition index
   * 
   * @return the current selected search condition index
   */

  public int getCurrentConditionIndex();

  /**
   * get the object identifier over which this searchable object is unique
   * within its scope
   * 
   * @return the object identifier over which this searchable object is unique
   *         within its scope
   */

  public String getScopeid();

  /**
   * set the object identifier over which this searchable object is unique
   * within its scope
   * 
   * @param scopeid
   *          the object identifier over which this searchable object is unique
   *          within its scope
   */

  public void setScopeid(String scopeid);

  /**
   * get the scope where this searchable object is bound to
   * 
   * @return the scope where this searchable object is bound to
   */

  public String getScope();

  /**
   * set the scope where this searchable object is bound to
   * 
   * @param scope
   *          the scope where this searchable object is bound to
   */

  public void setScope(String scope);

  /**
   * return the resource type
   * 
   * @return the resource type
   */

  public String getResourcetype();

  /**
   * set the resource type
   * 
   * @param resourcetype
   *          the resource type
   */

  public void setResourcetype(String resourcetype);

  /**
   * return the class name
   * 
   * @return the class name
   */

  public String getClassname();

  /**
   * set the class name
   * 
   * @param classname
   *          the class name
   */

  public void setClassname(String classname);

  /**
   * do search
   * 
   * @param request
   *          the request object
   * @return whether this search is succesful
   * @exception SearchableException
   *              search error
   */

  public boolean search(ServletRequest request) throws SearchableException;

  /**
   * render the searchable instance
   * 
   * @param request
   *          the request object
   * @param response
   *          the response object
   */

  public void render(ServletRequest request, ServletResponse response);

  /**
   * render the header of searchable instance in a page context
   * 
   * @param pageContext
   *          the jsp page context
   */

  public void render(PageContext pageContext);

  /**
   * render the tail of searchable instance in a page context
   * 
   * @param pageContext
   *          the jsp page context
   */

  public void renderTrailer(PageContext pageContext);

  /**
   * handle event
   * 
   * @param eventName
   *          the event name
   * @param request
   *          the request object
   * @return whether the event handling is succesful
   * @exception SearchableException
   *              search error
   */

  public boolean handleEvent(String eventName, ServletRequest request) throws SearchableException;

  /**
   * get the current user interface view
   */

  public int getView();

  /**
   * set the current user interface view
   * 
   * @param view
   *          the current user interface view
   */

  public void setView(int view);

  /**
   * set user
   * 
   * @param user
   *          the name of user
   */

  public void setUser(String user);

  /**
   * get User
   * 
   * @return User
   *           the User object
   */

  public User getUser();

  /**
   * set the action set(s)
   * 
   * @param actionSets
   *          the action set(s)
   */

  public void setActionSets(String actionSets);

  /**
   * get the action set(s)
   * 
   * @return the action set(s)
   */

  public List getActionSets();

  /**
   * initialize the searchable instance
   * 
   * @param request
   *          the request object
   * @return whether the initialization is succesful
   */

  public boolean init(ServletRequest request);

  /**
   * get the last event name
   * 
   * @return the last event name
   */

  public String getLastEventName();

  /**
   * set a name-value attribute pair
   * 
   * @param key
   *          the attribute key
   * @param value
   *          the attribute value
   */

  public void setAttribute(Object key, Object value);

  /**
   * get the attribute
   * 
   * @param key
   *          the attribute key
   * @return the attribute value
   */

  public Object getAttribute(Object key);
  /**
   * put name-url mapping in searchable object
   * 
   * @param key
   *          the bread crumb key

   * @param url
   *          the url
   */

  public void setURL(String key, String url) ;
  /**
   * get the url according to name
   * 
   * @param key
   *          the bread crumb key
   * @return the url
   */

  public String getURL(String key);
  
  /**
   * set the text direction indicator
   * @param dir
   *    the ltor-rtol indicator
   */
  
  public void setDir(String dir);
  
  /**
   * get the text direction indicator
   * @return
   *    ltor-rtol indicator
   */
  
  public String getDir();       
  /**
   * use default search condition
   */

  public void useDefaultSearchCondition();
  
}
