/*
 * Holds how rule results are ordered, as an order type string plus, for the "sort" type, a list of
 * SortStatement children, and converts it to and from a DOM element. setOrderType is the central
 * step: any type other than "sort" clears the sort statements, so init and reset both leave no
 * sort list. Loading from DOM sets the type before building a new list, so statements read from
 * the element are kept whatever type was read.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Ordering of the results: none, random or sorted by sort statements.
 * @see SortStatement
 **/

public class OrderGroup extends RuleArtifact
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724S31, " +
                "\u00A9 Copyright IBM Corp. 2007 - All Rights reserved. " +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
                "Contract with IBM Corp.";
    private final static String copyright =
    "Licensed Materials - Property of IBM\n\n"
    + "5724-B88\n\n"
    + "© Copyright IBM Corp.  2001, 2002";

    /**
     * The values isValid accepts are "none", "random", "order type randomize" and "sort".
     */
    protected String orderType;
protected Vector sortStatements;

public boolean hasData() {
	return orderType != null || (sortStatements != null && !sortStatements.isEmpty());
}

public void generateContentsToDOM(Element element) 
{
    String orderTypeValue = this.getOrderType();
	if (orderTypeValue != null && orderTypeValue.length() > 0)
	{
		element.setAttribute("orderType", orderTypeValue);
	}
	
	// getSortStatements creates an empty Vector on demand, so an absent list writes no children
	// rather than failing.
	Vector statements = this.getSortStatements();
	if (statements != null)
	{
		int listSize = statements.size();
		for (int i = 0; i < listSize; i++)
		{
			((SortStatement)statements.elementAt(i)).generateToDOMParent(element);
		}
	}
}
/**
 * @return java.lang.String
 */
public String getOrderType() {
	return orderType;
}
/**
 * @return java.util.Vector
 */
public Vector getSortStatements() {
	if(sortStatements == null)
	{
		sortStatements = new Vector();
	}
	return sortStatements;
}
public boolean hasSortCriteria()
{
	return getSortStatements().size() > 0;
}

protected void init()
{
	super.init();
	setOrderType("none");
}

public void initializeFromDOM(Element element) 
{
	setOrderType(element.getAttribute("orderType"));
	
	// A new list is built after setOrderType, because that call sets the list to null for every
	// type except "sort".
	sortStatements = new Vector();
	
	Enumeration enumeration = getDOMChildElements(element, "sortStatement").elements();
	
	while (enumeration.hasMoreElements())
	{
		Element childElement = (Element) enumeration.nextElement(); 
		SortStatement stmt = new SortStatement();
		sortStatements.addElement(stmt);
		stmt.initializeFromDOM(childElement);
	}
	
}


public void reset()
{
	setOrderType("none");
}


public void setOrderType(String orderType) {
	this.orderType = orderType;
	
	// For example, setOrderType("random") drops any sort statements, while setOrderType("sort")
	// keeps the current list.
	if(!"sort".equals(this.orderType))
	{
	 	setSortStatements((Vector)null);
	}
}
/**
 * @param newSortStatements java.util.Vector
 */
public void setSortStatements(Vector newSortStatements) {
	sortStatements = newSortStatements;
}

   public String getDefaultTagName() {
	 return "orderStatements";
   }

   public boolean isValid() 
   {
   	   boolean valid = (orderType != null) && !"".equals(orderType);
   	   valid = valid && (orderType.equals("none") || orderType.equals("random") || orderType.equals("order type randomize"));
   	   
   	   // Because && binds tighter than ||, the group is valid when the type is one of the three
   	   // unsorted values, or when it is "sort" with at least one statement; "sort" with a null or
   	   // empty list is invalid.
   	   valid = valid || "sort".equals(orderType) && sortStatements != null && !sortStatements.isEmpty();
   	   return valid;
   }
}
