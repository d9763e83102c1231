package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionIterator;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.um.FindGroupInRealmCommand;
import com.ibm.wps.command.um.GetSearchableGroupAttributesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.services.ac.AccessControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The UsergroupSearchable contains the usergroup-specific logic on how to
 * search for user groups.
 * 
 */
public class UsergroupSearchable extends SearchableImpl {

    /**
     * Copyright notice
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
	    + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure "
	    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static Logger logger = LogManager.getLogManager().getLogger(
	    UsergroupSearchable.class);

    /**
     * Name looked up as a request parameter, request attribute or searchable attribute to decide
     * whether the pseudo groups are added.
     */
    public static String REQUIRE_PSEUDOGROUP  = "E0A40081_A1AF_4c1d_B181_E88F0CA1AA6F";

    /**
     * Name looked up the same way to pick the realm to search in; when it is absent, the default
     * realm is used.
     */
    public static String REALM                = "F0A50908_B1CF_4c1d_B232_E90F0CAabA6B";
    
    /**
     * Searchable group attribute names shared by all instances. It is null until a load in
     * setAttributes succeeds; a failed load is tried again on a later init.
     */
    private static List _attributeList            = null;
    
    /**
     * Set to true only after a load that did not throw; init checks it to skip setAttributes.
     */
    private static volatile Boolean _isAttributeListValid     = new Boolean(false);

    /**
     *  UsergroupSearchable Constructor
     */
    public UsergroupSearchable() {
	super();
    }

    /**
     * @see Searchable#search(ServletRequest)
     */
    public boolean search(ServletRequest request) throws SearchableException {
	boolean retCode = false;
	List aList = new ArrayList();
	List firstList;
	// Results are reset to an empty list before anything can fail, so a failed search never leaves
	// earlier results behind.
	setResults(aList);

	try {
	    getCurrentConditionIndex();
	    Condition currentCondition = getCurrentCondition();

	    if (currentCondition instanceof ConditionAllAvailable) {		
		firstList = getFindAllFirstList(request);
		// The pseudo groups are added before access filtering, so they are filtered like every
		// other group.
		firstList = addPseudoGroup(request, firstList);
		if (doSearch(request, firstList, aList)) {
		    setResults(aList);
		    retCode = true;
		}
	    }
	    else {
		firstList = getFindByAttributeFirstList(request);
		firstList = addPseudoGroup(request, firstList);
		if (doSearch(request, firstList, aList)) {
		    setResults(aList);
		    retCode = true;
		}
	    }
	}
	catch (Exception ex) {
	    // Any failure, including a realm command failure, is reported as the no-results message
	    // with the original exception as its cause.
	    SearchableException se = new SearchableException(AdminMessages.search_NORESULTS_QUERY_0);
	    se.initCause(ex);
	    throw se;
	}
	return retCode;
    }

    /**
     * @see Searchable#init(ServletRequest)
     */
    public boolean init(ServletRequest request) {
	// Initialize the search conditions
	List aList;	
	boolean retCode;
	if (!(_isAttributeListValid.booleanValue())) {
	    setAttributes(request);
	}
	if (!(_isAttributeListValid.booleanValue())) {
	    return false;
	}
	
	try {
	    aList = getSearchConditions();
	    // "All available" is always condition 0. The attribute conditions follow in the order the
	    // attributes were loaded.
	    aList.add(new ConditionAllAvailable());
	    for (int i = 0; i < _attributeList.size(); i++)
	    {
		String attributeName = (String)_attributeList.get(i);
		aList.add(new ConditionAttributeContains(attributeName));	
	    }
	    retCode = true;
	}
	catch (Exception ex) {
	    logger.text(100, "init", ex.getMessage(), ex);
	    retCode = false;
	}
	return retCode;
    }
    
    /*
     * Loads the searchable group attribute names into _attributeList
     */
    private static void setAttributes(ServletRequest request){
	
	// The lock covers the whole load. The list is published only after it is filled, and later
	// callers return at once when a load has succeeded.
	synchronized(UsergroupSearchable.class) {
	    if (_isAttributeListValid.booleanValue()) {
		return;
	    }
	    List loaded = new ArrayList(5);
	      
	try {
	    GetSearchableGroupAttributesCommand ggac = new GetSearchableGroupAttributesCommand();
	    ggac.setCaller(SearchableImpl.getUser(request));
	    ggac.execute();

	    AttributeDefinitionSet aSet = ggac.getAttributeDefinitions();
	    // A null set leaves the list empty but still marks it valid.
	    if (aSet != null){
	      AttributeDefinitionIterator it = aSet.iterator();
	    
	      while (it.hasNext()) {
	        AttributeDefinition attribute = it.next();
	        loaded.add(attribute.getName());
	      }	    
	    }
	    _attributeList = loaded;
	    _isAttributeListValid = new Boolean(true);
	} 
	catch (Exception ex) {
	    // Errors are logged, not thrown; init then reports failure and a later init loads again.
	    logger.text(100, "setAttributes", ex.getMessage(), ex);	    
	}
	}
    }

    /**
     * This doSearch utilizes the access filter objects to reduce the given
     * list to the groups visible to the searching user and collects their
     * object IDs.
     * 
     * @param request
     * @param aList
     * @param results
     * @return boolean
     */
    private boolean doSearch(ServletRequest request, List aList, List results) {
	boolean retCode;
	try {
	    // first check the configured User object
	    // (this checks for a delegated search)
	    User user = getUser();
	    // A configured delegate user takes precedence over the requesting user.
	    if (user == null) {
		// search as the current user
		user = SearchableImpl.getUser(request);
	    }

	    // filter returns a set of identifiables and/or object IDs.
	    Collection collection = accessFilter(user, ResourceType.USER_GROUP, aList);

	    if (collection != null) {
		Identifiable identifiable = null;
		Iterator it = collection.iterator();
		if (it != null) {
		    for (; it.hasNext();) {
			Object obj = it.next();
			// Identifiables are reduced to their ObjectID. Elements of any other type are dropped.
			if (obj instanceof Identifiable) {
			    results.add(((Identifiable) obj).getObjectID());
			}
			else if (obj instanceof ObjectID) {
			    results.add(obj);
			}
		    }
		}
	    }
	    // Also true when the filter returns null, which yields empty results.
	    retCode = true;
	}
	catch (Exception ex) {
	    logger.text(100, "doSearch", ex.getMessage(), ex);
	    retCode = false;
	}
	return retCode;
    }

    /**
     * Add pseudo principal to the aList.
     * 
     * @param aList
     * @param request
     */
    protected List addPseudoGroup(ServletRequest request, List aList) {
	if (logger.isLogging(111))
	    logger.entry(111, "addPseudoGroup", aList);
	boolean addPseudoGroup=true;
	// Lookup order is request parameter, then request attribute, then searchable attribute; the
	// first non-null value wins.
	String requirePseudoGroup=request.getParameter(REQUIRE_PSEUDOGROUP);
	if(requirePseudoGroup==null){
	    requirePseudoGroup=(String)request.getAttribute(REQUIRE_PSEUDOGROUP);
	    if(requirePseudoGroup==null){
		requirePseudoGroup=(String)getAttribute(REQUIRE_PSEUDOGROUP);
	    }
	}
	// The comparison is case-sensitive: only "false" suppresses the pseudo groups, while "FALSE"
	// still adds them.
	if(requirePseudoGroup!=null&&requirePseudoGroup.equals("false")){
	    addPseudoGroup=false;
	}
	
	if(addPseudoGroup&&(aList != null)) {

	    AccessControl ac = ACManager.getAccessControl();
	    if (ac != null) {

		// Add "All Authenticated Users Group"
		ACPrincipal acp = ac.getAllAuthenticatedUserGroup();

		if (acp != null) {

		    // Index 0 puts the all-authenticated group first. The list passed in is modified in
		    // place and also returned.
		    aList.add(0, acp);

		}

		// Add "All Users Group", which includes Anonymous users
		acp = ac.getAllUserGroups();

		if (acp != null) {

		    // When the all-authenticated group was added above, index 1 places this group directly
		    // after it.
		    aList.add(1, acp);

		}

	    }

	}

	if (logger.isLogging(111))
	    logger.exit(111, "addPseudoGroup", aList);
	return aList;
    }
    
    /**
     * Returns the realm name taken from the request parameter, the request
     * attribute or the searchable attribute, or null if none is set.
     * 
     * @param request
     * @return String
     */
    protected String getRealm(ServletRequest request){
	// Same lookup order as the pseudo-group flag. A null result means the default realm.
	String realm = request.getParameter(REALM);
	if(realm == null) {
	    realm = (String)request.getAttribute(REALM);
	    if(realm == null) {
		realm = (String)getAttribute(REALM);
	    }
	}
	return realm;
    }

    /**
     * GetFindAll search
     * 
     * @param request
     * @return List
     * @throws Exception 
     */
    protected List getFindAllFirstList(ServletRequest request) 
    			throws Exception {

	//If realm not specified get the default realm
	if(this.getRealm(request) == null) {
    	    GroupManager gm = GroupManager.instance();
    	    return gm.findAll();
	} else {
    	    // With a realm named, the command lists every group in that realm that matches the
    	    // wildcard "*", running as the requesting user.
    	    FindGroupInRealmCommand fc = new FindGroupInRealmCommand();
    	    fc.setCaller(AdminContextUtil.getUser(request));
    	    fc.setRealmName(getRealm(request));
    	    fc.setValue("*");
    	    fc.execute();

    	    return fc.getGroups();
	} 
    }
    /**
     * GetFindByAttribute search
     * 
     * @param request
     * @return List
     * @throws Exception 
     */
    protected List getFindByAttributeFirstList(ServletRequest request) 
    			throws Exception {
	Condition currentCondition = getCurrentCondition();
	
	String attributeName = currentCondition.getDisplayKey();
	// Only the first input entry is used as the pattern. An empty entry list throws, and search
	// reports it as a SearchableException.
	String pattern = ((InputEntry) currentCondition.getInputEntry().get(0)).getValue();
	
	
	//If realm not specified get the default realm
	if(this.getRealm(request) == null) {
   	    GroupManager gm = GroupManager.instance();    	    
   	    return gm.findByAttribute(attributeName, pattern);
	} else {
   	    // A realm search matches the pattern against the named attribute, running as the
   	    // requesting user.
   	    FindGroupInRealmCommand fc = new FindGroupInRealmCommand();
   	    fc.setCaller(AdminContextUtil.getUser(request));
   	    fc.setRealmName(getRealm(request));
   	    fc.setAttribute(attributeName);
   	    fc.setValue(pattern);
   	    fc.execute();

   	    return fc.getGroups();
	} 
    }
    
    /**
     * Renders the wildcard search hint at the bottom of the search page.
     * 
     * @param pageContext
     */
    public void renderTrailer(PageContext pageContext) {
	if (logger.isLogging(112))
	    logger.entry(112, "renderTrailer");
	JspWriter out = pageContext.getOut();
	try {
	    // Assumes a table cell and row are open when this is called; it closes them and starts a
	    // new row for the hint.
	    out.println("</td></tr>");
	    out.println("<tr><td><span class=\"wpsLabelText\">&nbsp;");
	
	    String instruction = "";
	    try {
		// The hint comes from the nls.commonAdmin bundle in the request locale. A missing bundle
		// or key is logged and the hint is skipped.
		instruction = java.util.ResourceBundle.getBundle("nls.commonAdmin", pageContext.getRequest().getLocale()).getString("search.wildHint");
		out.println(instruction);
		out.println("</span>");
	    }
	    catch (Exception e) {
		logger.text(100, "renderTrailer", e.getMessage(), e);
	    }
	}
	catch (Exception ex) {
	    logger.text(100, "renderTrailer", ex.getMessage(), ex);
	}
    }
    
}
