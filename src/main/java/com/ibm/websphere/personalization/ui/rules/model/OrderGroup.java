package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class defines the order information of a rule.
 */
public class OrderGroup extends RuleArtifact {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger log = LogFactory.getLog(OrderGroup.class);
    
    /**
     * The type of order, e.g. none, random or sort.
     */
    protected String orderType;
    protected Vector sortStatements;
/**
 * Is there any data in this object?
 */
public boolean hasData() {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "hasData");
    }
    // The type "none" and a null type both count as no ordering, so only a real order type or at
    // least one sort statement makes this group hold data.
    boolean hasData = ( (orderType != null && !"none".equals(orderType)) || ((sortStatements != null) && (!sortStatements.isEmpty())) );        
    if (log.isEntryExitEnabled()) {
        log.exiting(OrderGroup.class.getName(), "hasData", new Boolean(hasData));        
    }        
    return hasData;
}
/**
 * Generate this object as XML to the DOM tree.
 * 
 * @param parent org.w3c.dom.Element
 */
public void generateContentsToDOM(org.w3c.dom.Element parent) {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "generateContentsToDOM");        
    }

    String orderType = getOrderType();
    
    // An empty or null order type writes no attribute, so that group reloads with whatever the DOM
    // returns for a missing attribute.
    if (orderType != null && orderType.length() > 0) {
        parent.setAttribute("orderType", orderType);    
    }

    // Sort statements are written as children of the parent in list order, and that order is kept
    // when they are read back.
    Vector sortStatements = getSortStatements();
    if (sortStatements != null) {
        for (int i = 0; i < sortStatements.size(); i++) {
            SortStatement sortStatement = (SortStatement)sortStatements.elementAt(i);
            sortStatement.generateToDOMParent(parent);
        }
    }
        
}
public String getOrderType() {
    return orderType;
}
public Vector getSortStatements() {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "getSortStatements");
    }
    
    // The list is created on first access, so callers always get a Vector to add to, even after
    // setOrderType has cleared it.
    if (sortStatements == null) {
        sortStatements = new Vector();      
    }
    
    if (log.isEntryExitEnabled()) {
        log.exiting(OrderGroup.class.getName(), "getSortStatements", sortStatements);
    }    
    return sortStatements;
}
public boolean hasSortCriteria() {

    return (getSortStatements().size() > 0);
}
/**
 * Starts out with no ordering.
 */
protected void init() {
    super.init();

    setOrderType("none");
}
/**
 * Load the XML structures into this object.
 * 
 * @param loadFrom org.w3c.dom.Element
 */
public void initializeFromDOM(org.w3c.dom.Element loadFrom) {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "initializeFromDOM");        
    }
    
    //read the saved order type.
    String orderType = loadFrom.getAttribute("orderType");    
    // The type has to be set before the list is rebuilt. A type other than "sort" clears the list,
    // which would wipe statements loaded before it.
    setOrderType(orderType);

    //generate the sort objects based on the sort statements
    Vector sortStatements = new Vector();
    // A fresh list replaces the old one whatever the loaded type is, so saved sort statements are
    // kept even when the type is not "sort".
    this.sortStatements = sortStatements;
    Vector sortStatementElements = getDOMChildElements(loadFrom, "sortStatement");
    for (Enumeration sss = sortStatementElements.elements(); sss.hasMoreElements(); ) {
        org.w3c.dom.Element sortStatementElement = (org.w3c.dom.Element)sss.nextElement();
        SortStatement currentSortStatement = new SortStatement();
        sortStatements.addElement(currentSortStatement);
        currentSortStatement.initializeFromDOM(sortStatementElement);
    }
}
public void reset() {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "reset");        
    }
    
    // Going back to "none" also drops any sort statements through setOrderType.
    setOrderType("none");
}
public void setOrderType(String newOrderType) {
    orderType = newOrderType;

    // only a sort order keeps its sort statements
    if (!"sort".equals(orderType)) {
        // Any value but "sort", null included, drops the statements. Setting "sort" keeps the
        // existing list.
        setSortStatements(null);
    }
    
}
public void setSortStatements(Vector newSortStatements) {
    sortStatements = newSortStatements;
}
/**
 * This method returns the default DOM tag name for this class.
 * 
 * @return java.lang.String
 */
public String getDefaultTagName() {
    return "orderStatements";       
}

/**
 * Indicates whether or not this object is in a valid configuration.
 * @return boolean
 */
public boolean isValid() {
    if (log.isEntryExitEnabled()) {
        log.entering(OrderGroup.class.getName(), "isValid");        
    }        

    boolean valid = (orderType != null && !"".equals(orderType));
    // If the type is null or empty, the check stops here and the equals calls below never run on
    // null.
    valid = valid && 
        (orderType.equals("none") || 
            orderType.equals("random") || 
            orderType.equals("order type randomize"));
    // "sort" fails the check above, so it is rescued only by a non-empty list. For example, "sort"
    // with zero statements is invalid and with one is valid.
    valid = valid || ("sort".equals(orderType) && (sortStatements != null) && !sortStatements.isEmpty());
    
    if (log.isEntryExitEnabled()) {
        log.exiting(OrderGroup.class.getName(), "isValid", new Boolean(valid));        
    }        

    return valid;
}
}
