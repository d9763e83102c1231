/*
 * Holds the settings of a recommendation action and moves them to and from a DOM element. The
 * settings are an engine type attribute, an optional item context list used only by the
 * itemAffinity engine, and an optional include-only list, layered over the order and limit data
 * kept by ReturnContentActionParams. initializeFromDOM lets the parent read its part first and
 * then rebuilds both lists from child tags. generateContentsToDOM writes this class's attribute
 * and children before the parent's content. The getters for the two lists create empty lists on
 * first use, so callers that edit them need not check for null.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

public class RecommendationActionParams extends ReturnContentActionParams
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  
  /**
   * Engine names returned as-is by getEngineTypes; itemAffinity is the only one that the DOM and
   * validity code treat specially.
   */
  protected static final String[] ENGINE_TYPES = {"clickStream", "preference", "itemAffinity"};
  protected static final String DEFAULT_ENGINE_TYPE = null;
 
  protected String engineType = DEFAULT_ENGINE_TYPE;
  protected ActionList itemContext, includeOnly;


  public RecommendationActionParams() {
    super();
  }




  /**
   * The item context is written only when the engine type is itemAffinity, so a list kept from
   * another engine type is left out of the output; the parent's content is appended after the
   * include-only list.
   */
  public void generateContentsToDOM(Element  element) {

    String et = getEngineType();
    if ((et != null) && (et.length() > 0)) {

      element.setAttribute("engineType", et);

      if ((et.equals("itemAffinity")) && (itemContext != null)) {
        itemContext.generateToDOMParent(element);
      }

    }

    if (includeOnly != null) {
    	includeOnly.generateToDOMParent(element);
    }

    super.generateContentsToDOM(element);

  }

  /**
   * Creates and keeps an empty itemContext list on the first call, so this never returns null;
   * isValid relies on that.
   */
  public ActionList getItemContext() {

    if (itemContext == null) {
      itemContext = new ActionList("itemContext");
    }

    return itemContext;

  }

  public ActionList getIncludeOnly() {

    if  (includeOnly == null) {
    	includeOnly = new ActionList("includeOnlyActions");
    }

    return includeOnly;
  }


 public void setItemContext(ActionList ic) {
    itemContext = ic;
  }





  public void setIncludeOnly(ActionList includeList) {
	  includeOnly = includeList;
}








/**
 * True when any part holds data: a non-empty resource collection, either list with data, or the
 * parent's order or limit data.
 */
public boolean hasData() {


    return ((getResourceCollection() != null) &&

                   (getResourceCollection().length() > 0)

                   || ((DEFAULT_ENGINE_TYPE != null) && (!DEFAULT_ENGINE_TYPE.equals(getEngineType())))

                   || ((itemContext != null) && (itemContext.hasData()))

                   || ((includeOnly != null) && (includeOnly.hasData()))

                   || super.hasData());


  }
  public void initializeFromDOM(Element element) {

    super.initializeFromDOM(element);

    //  Set the engine type from the DOM.
    String et = element.getAttribute("engineType");
    // getAttribute returns an empty string, not null, when the attribute is absent, so engineType
    // becomes "" rather than keeping its default.
    setEngineType(et);


    Element childElement;


    //  Initialize context info.


    if ((et != null) && (engineType.equals("itemAffinity"))) {


      //  Process the <itemContext> tag.


      childElement = getDOMChildElement(element, "itemContext");


      // An itemAffinity element without an itemContext tag ends with a null list, which
      // getItemContext later replaces with an empty one.
      if (childElement != null) {
        itemContext = new ActionList("itemContext");
        itemContext.initializeFromDOM(childElement);
      } else {
        itemContext = null;
      }
    } else {
      // For any other engine type a stored item context is discarded, matching
      // generateContentsToDOM, which would not write it.
      itemContext = null;}





    //  Process the <includeOnlyActions> tag.


    childElement = getDOMChildElement(element, "includeOnlyActions");


    // The list is rebuilt fresh from the element, so earlier edits are not merged with the DOM
    // content.
    if (childElement != null) {
      includeOnly = new ActionList("includeOnlyActions");
      includeOnly.initializeFromDOM(childElement);
    } else {
      includeOnly = null;}


  }
  /**
   * Example: engine type itemAffinity with a collection is valid only if the item context list
   * reports valid; clickStream with a collection is valid without one; an empty engine type always
   * fails.
   */
  public boolean isValid() {


    //  Valid if there is a collection and an engine type,
    //  and for item affinity a valid item context.


    return (((getResourceCollection() != null) && (getResourceCollection().length() > 0))

                  && (getEngineType() != null) && (getEngineType().length() > 0)

                  && ((!(getEngineType().equals("itemAffinity")))

                   || ((getItemContext() != null) && (getItemContext().isValid()))));

  }

  public String getDefaultTagName() {
    return "recommendationActionParams";
  }

  public static String[] getEngineTypes() {
    return ENGINE_TYPES;
  }

  public String getEngineType() {
    return engineType;
  }

  public void setEngineType(String et) {
    engineType = et;
  }

  public String getActionType() {
    return "recommendation";
  }

}
