package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.shared.ContextUtil;

import java.io.Serializable;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * The class defines some static methods to handle Searchable in non-portlet env.
 */
public class ServletSearchableManager implements Serializable {

	private static final String COPYRIGHT = Copyright.Short; 
	
	private static Logger logger = LogManager.getLogManager().getLogger(ServletSearchableManager.class);
	/**
	 * The resource bundle to get the localized messages.
	 */
	public static final String RESOURCE_BUNDLE
		 = "nls.commonAdmin";

	/**
	 * 'CONTENT_NODE' resource type string.
	 */
    public final static String PAGES = "CONTENT_NODE";
	/**
	 * 'PORTLET_DEFINITION' resource type string.
	 */
	public final static String PORTLETS = "PORTLET_DEFINITION";

    /**
     * 'PORTLET_APPLICATION_DEFINITION' resource type string.
     */
    public final static String PORTLETAPPS = "PORTLET_APPLICATION_DEFINITION";

    /**
     * 'PLACE' resource type string.
     */
    public final static String PLACE = "PLACE";

    /**
     * 'USER' resource type string.
     */
    public final static String USERS = "USER";

    /**
     * 'USER_GROUP' resource type string.
     */
    public final static String USERGROUPS = "USER_GROUP";

    /**
     * 'WEB_MODULE' resource type string.
     */
    public final static String WEBMODULES = "WEB_MODULE";

    /**
     * 'URL_MAPPING' resource type string.
     */
    public final static String URLMAPPINGS = "URL_MAPPING";

    /**
     * 'VAULT_SEGMENT' resource type string.
     */
    public final static String VAULTSEGMENTS = "VAULT_SEGMENT";

    /**
     * 'VAULT_SLOT' resource type string.
     */
    public final static String VAULTSLOTS = "VAULT_SLOT";

    /**
     * To tell if the Manager can handle an event.
     * @param actionString String action string
     * @return boolean return true if the Manager can handle the event; otherwise,
     *				 return false.
     */
    public static boolean canHandleEvent(String actionString) {
      if(logger.isLogging(110)) {
         logger.text(110, "canHandleEvent", "Start in canHandleEvent method");
      }
      try {			
	 if (actionString != null && 
		       ("37D675C3_015C_4acf_ABAE_3D7E38E00E8B".equals(actionString)
		       || "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D".equals(actionString) 
                || "467D843C_D89F_4a19_8BA4_1A6BFCC03865".equals(actionString)))
	    return true;
      } catch (Exception ex) {
	 logger.text(100, "canHandleEvent", ex.getMessage(), ex);
      }
      return false;
    }

    /**
     * To have Manager handle an event.
     * @param pageContext JSP page context to get objects
     * @return boolean return true if the event is successfully handled; otherwise,
     *				 return false.
     */
    public static boolean handleEvent(PageContext pageContext) throws SearchableException {
      if(logger.isLogging(110)) {
         logger.text(110, "handleEvent", "Start handling event");
      }
      try {			
	    ServletRequest request = pageContext.getRequest();
        String actionString = request.getParameter("action_id");
        String resourcetype = request.getParameter("resourcetype");
        String searchableclass = request.getParameter("searchableclass");
		String scope = request.getParameter("scope");
		String scopeid = request.getParameter("scopeid");
		Searchable aSearchable = getMatchSearchable(pageContext, scopeid, scope, searchableclass, resourcetype);
    	if (aSearchable == null) {
			//find class name to match
			if(logger.isLogging(110)) {
         		logger.text(110, "getMatchSearchable", "Searchable is null");
	  		}
			if (searchableclass == null) {
        		if (resourcetype == null) {
					throw new SearchableException(AdminMessages.search_NORTSC_0);
        		} else {
            		searchableclass = getDefaultSearchableClassName(resourcetype);
				}
			}	
    		//no existing searchable found, create a new one
    		if (searchableclass != null) {
	    		aSearchable = createSearchable(pageContext, searchableclass, 
					scopeid, scope, resourcetype);
			} 
		}
    	if (aSearchable == null) {
			throw new SearchableException(AdminMessages.search_NOSI_0);
		}
		if(logger.isLogging(110)) {
         	logger.text(110, "handleEvent", "found the searchable");
	  	}
        aSearchable.handleEvent(actionString, request);
        return true;
      } catch (SearchableException se) {
		 logger.text(100, "handleEvent", se.getMessage(), se);
		throw se;
      } catch (Exception ex) {
		 logger.text(100, "handleEvent", ex.getMessage(), ex);
      }
      return false;
    }

	/**
	 * Get Searchable according to the page context, scopeid and string.
	 * @return aSearchable Searchable, or null if none is stored
	 * @param pageContext PageContext, scopeid used to unique the searchable, 
	 * scope scope used to unique the searchable.
	 */
	public static Searchable getSearchable(PageContext pageContext, String scopeid, String scope) {
		if(logger.isLogging(110)) {
         	logger.text(110, "getSearchable", "Start getting searchable");
	  	}
		Object anObject = ContextUtil.getObject(scopeid, scope, pageContext);
		if (anObject != null) {
			if (anObject instanceof Searchable) {
				return (Searchable)anObject;
			}
		}
		return null;
	}

	/**
	 * Get Searchable if the parameters match the found Searchable class name.
	 * @return aSearchable Searchable, or null if none matches
	 * @param pageContext PageContext, scopeid scopeid, scope scope used to store, 
	 * classname, resourcetype.
	 */
	public static Searchable getMatchSearchable(PageContext pageContext, String scopeid, 
			String scope, String classname, String resourcetype) {
		if(logger.isLogging(110)) {
         	logger.text(110, "getMatchSearchable", "Start getting matching searchable");
	  	}
		//find it in pagecontext
		if (pageContext == null) {
			return null;
		}
		Object anObject = ContextUtil.getObject(scopeid, scope, pageContext);
		if (anObject != null) {
			//check if the class name is the same as the defined one
			if (anObject instanceof Searchable) {
				if (classname == null) {
					classname = SearchableManager.getDefaultSearchableClassName(resourcetype);
				}
				if (classname != null) {
					if (anObject.getClass().getName().equals(classname)) {
						return (Searchable)anObject;
					}
				}
			}
		}
		return null;
    }

	/**
	 * Create Searchable according to the page context scopeid and class name.
	 * @return aSearchable Searchable, or null if it could not be created
	 * @param pageContext PageContext, scopeid scopeid, scope scope used to unique the searchable.
	 */

	 public static Searchable createSearchable(PageContext pageContext,
			String searchableName, String scopeid, String scope, String resourcetype) {
		if(logger.isLogging(110)) {
         	logger.text(110, "createSearchable", "Start creating searchable");
	  	}
		if (pageContext == null) {
			return null;
		}
		Searchable aSearchable = null;
		try {
			//create it dynamically
			Class searchableClass = Class.forName(searchableName, false,
				ServletSearchableManager.class.getClassLoader());
			if (!Searchable.class.isAssignableFrom(searchableClass)) {
				return null;
			}
			aSearchable = (Searchable)(searchableClass.newInstance());
			//init
			aSearchable.init(pageContext.getRequest());
			//save it
			aSearchable.setScopeid(scopeid);
			aSearchable.setScope(scope);
			aSearchable.setClassname(searchableName);
			if (resourcetype != null) {
				aSearchable.setResourcetype(resourcetype);
			}
            ContextUtil.setObject(scopeid, scope, aSearchable, pageContext);
		} catch (Exception ex) {
			logger.text(100, "createSearchable", ex.getMessage(), ex);
			aSearchable = null;
		}
		return aSearchable;
	}

    /**
     * To get default search class name according to resource type.
     * @return String a string containing search class name.
     * @param resourcetype String a string of resource type.
     */
    public final static String getDefaultSearchableClassName(String resourcetype) {
      if(logger.isLogging(110)) {
         logger.text(110, "getDefaultSearchableClassName", "Start getting getDefaultSearchableClassName");
      }
      String aName = null;
      try {
		if (resourcetype != null) {
			if (ServletSearchableManager.PORTLETS.equals(resourcetype)) {
				aName = "com.ibm.wps.portlets.admin.search.PortletSearchable";
			} else if (ServletSearchableManager.PORTLETAPPS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.PortletappSearchable";
			} else if (ServletSearchableManager.WEBMODULES.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.WebmoduleSearchable";
			} else if (ServletSearchableManager.URLMAPPINGS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.URLMappingsSearchable";
			} else if (ServletSearchableManager.PAGES.equals(resourcetype)) {
        			aName = "com.ibm.wps.portlets.admin.search.PagesSearchable";
			} else if (ServletSearchableManager.USERS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.UserSearchable";
			} else if (ServletSearchableManager.USERGROUPS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.UsergroupSearchable";
			} else if (ServletSearchableManager.VAULTSEGMENTS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.VaultsegmentSearchable";
			} else if (ServletSearchableManager.VAULTSLOTS.equals(resourcetype)) {
                aName = "com.ibm.wps.portlets.admin.search.VaultslotSearchable";
			}
		}
      } catch (Exception ex) {
		logger.text(100, "getDefaultSearchableClassName", ex.getMessage(), ex);
      }
      return aName;
    }

}
