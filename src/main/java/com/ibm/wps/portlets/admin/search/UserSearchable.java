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
import com.ibm.wps.command.um.GetSearchableUserAttributesCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.puma.UserManager;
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
 * The UserSearchable contains the user-specific logic on how to search for
 * users.
 * 
 */
public class UserSearchable extends SearchableImpl {

    /**
     * Copyright notice
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
	    + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure "
	    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static Logger logger = LogManager.getLogManager().getLogger(
	    UserSearchable.class);

    /**
     * Searchable user attribute names shared by all instances. It is null until getAttributes
     * first runs and is replaced only by a finished load; a failed load is tried again later.
     */
    private static volatile List       _attributeList            = null;
    
    /**
     * Set to true only after a load that did not throw; init checks it to skip getAttributes.
     */
    private static volatile Boolean    _isAttributeListValid     = new Boolean(false);

    /**
     * Name looked up as a request parameter, request attribute or searchable attribute to decide
     * whether the anonymous user is added to the results.
     */
    public static String REQUIRE_PSEUDOUSER   = "F0b5003082_b11F_4ecd_B181_E88F0CA1AA6F";
    /**
     * Constructor for UserSearchable.
     */
    public UserSearchable() {
	super();
    }

    /*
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
	    // The returned index is not used; the condition object alone chooses the branch.
	    getCurrentConditionIndex();
	    Condition currentCondition = getCurrentCondition();

	    if (currentCondition instanceof ConditionAllAvailable) {
		UserManager um = UserManager.instance();
		firstList = um.findAll();
		// The anonymous user is added before access filtering, so it is filtered like every other
		// entry.
		firstList = addPseudoUser(request, firstList);
		if (doSearch(request, firstList, aList)) {
		    setResults(aList);
		    retCode = true;
		}
	    }
	    else {
		UserManager um = UserManager.instance();
		String attributeName = currentCondition.getDisplayKey();
		// Only the first input entry is used as the pattern. An empty entry list throws here and
		// surfaces as a SearchableException.
		String pattern = ((InputEntry) currentCondition.getInputEntry().get(0)).getValue();

		firstList = um.findByAttribute(attributeName, pattern);
		firstList = addPseudoUser(request, firstList);
		if (doSearch(request, firstList, aList)) {
		    setResults(aList);
		    retCode = true;
		}
	    }
	}
	catch (Exception ex) {
	    // Any failure, including one from the user manager, is reported as the no-results message
	    // with the original exception as its cause.
	    SearchableException se = new SearchableException(AdminMessages.search_NORESULTS_QUERY_0);
	    se.initCause(ex);
	    throw se;
	}
	return retCode;
    }

    /*
     * @see Searchable#init(ServletRequest)
     */
    public boolean init(ServletRequest request) {
	// Initialize the search conditions
	List aList;
	boolean retCode;
	if (!(_isAttributeListValid.booleanValue())) {
	    getAttributes(request);
	}
	
	try {
	    aList = getSearchConditions();
	    List attributes = _attributeList;
	    for (int i = 0; i < attributes.size(); i++)
	    {
		String attributeName = (String)attributes.get(i);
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
     * Loads the searchable user attribute names into _attributeList
     */
    private static synchronized void getAttributes(ServletRequest request){
	
	// The class lock covers the whole load. The list is filled locally and published when done,
	// and callers return at once only after a load that did not throw.
	if (_isAttributeListValid.booleanValue()) {
	    return;
	}
	List attributeList = new ArrayList(5);
      
	try {
	    GetSearchableUserAttributesCommand guac = new GetSearchableUserAttributesCommand();
	    // The attribute command runs as the requesting user.
	    guac.setCaller(SearchableImpl.getUser(request));
	    guac.execute();

	    AttributeDefinitionSet aSet = guac.getAttributeDefinitions();
	    // A null set leaves the list empty but still marks it valid.
	    if (aSet != null) {
	      AttributeDefinitionIterator it = aSet.iterator();	    
	      while (it.hasNext()) {
	        AttributeDefinition attribute = it.next();
	        attributeList.add(attribute.getName());
	      }	    
	    }	
	    _attributeList = attributeList;
	    _isAttributeListValid = new Boolean(true);	    
	} 
	catch (Exception ex) {
	    // Errors are logged, not thrown; init then builds conditions from whatever was loaded.
	    logger.text(100, "getAttributes", ex.getMessage(), ex);
	    _attributeList = attributeList;
	}
    }

    /**
     * This doSearch utilizes the access filter objects to reduce the given
     * list to the users visible to the searching user and collects their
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
	    Collection collection = accessFilter(user, ResourceType.USER, aList);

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
	    // Failures are logged and reported as false, so search returns false with empty results
	    // rather than throwing.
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
    protected List addPseudoUser(ServletRequest request, List aList) {
	if (logger.isLogging(111))
	    logger.entry(111, "addPseudoUser", aList);
	boolean addPseudoUser=true;
	// Lookup order is request parameter, then request attribute, then searchable attribute; the
	// first non-null value wins.
	String requirePseudoUser=request.getParameter(REQUIRE_PSEUDOUSER);
	if(requirePseudoUser==null){
	    requirePseudoUser=(String)request.getAttribute(REQUIRE_PSEUDOUSER);
	    if(requirePseudoUser==null){
		requirePseudoUser=(String)getAttribute(REQUIRE_PSEUDOUSER);
	    }
	}
	// Only the value "false", in any letter case, suppresses the pseudo user. Any other value, or
	// no value, adds it.
	if(requirePseudoUser!=null&&requirePseudoUser.equalsIgnoreCase("false")){
	    addPseudoUser=false;
	}
	
	if (addPseudoUser&&(aList != null)) {
	    AccessControl ac = ACManager.getAccessControl();
	    if (ac != null) {
		ACPrincipal acp = ac.getAnonymousUser();

		if (acp != null) {
		    // Index 0 puts the anonymous user first. The list passed in is modified in place and
		    // also returned.
		    aList.add(0, acp);
		}
	    }
	}
	if (logger.isLogging(111))
	    logger.exit(111, "addPseudoUser", aList);
	return aList;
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
