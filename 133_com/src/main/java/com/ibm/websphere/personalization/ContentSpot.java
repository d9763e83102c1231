package com.ibm.websphere.personalization;

import com.ibm.websphere.query.base.Query;

/**
 * A rule trigger identified by its content spot name.
 */
public class ContentSpot extends RuleTrigger {

  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public ContentSpot() {
    super();
  }
  
  public ContentSpot(String contentSpotName) {
    super(contentSpotName);
  }
  
  public ContentSpot(String contentSpotName, Object request) {
    super(contentSpotName);
    setRequest(request);
  }

  /**
   * Return the contentSpotName for this ContentSpot.
   * 
   * @return contentSpotName
   */
  public String getContentSpotName() {
    // Reads through the superclass getter, while setContentSpotName writes through setDisplayName.
    // If either side changes in RuleTrigger, keep the two consistent.
    return super.getContentSpotName();
  }
  
  /**
   * Set the contentSpotName for this ContentSpot.
   * 
   * @param contentSpotName
   */
  public void setContentSpotName(String contentSpotName) {
    super.setDisplayName(contentSpotName);
  }
  
  /**
   * Return additional query parameters for this ContentSpot. 
   * 
   * @return Query object
   */
  public Query getAdditionalQueryParameters() {
    // additionalQuery is inherited. The same Query reference is returned, so changes the caller
    // makes to it are visible to this trigger.
    return additionalQuery;
  }
  
  /**
   * Set additional query parameters for this ContentSpot. 
   * 
   * 
   * @param query 
   */
  public void setAdditionalQueryParameters(Query query) {
    this.additionalQuery = query;
  }
  
  /**
   * Returns the rule's results.
   * 
   * @return Object[] An array of results from the rule's execution
   * @throws Throwable executing the rule
   */
  public Object[] getRuleContent() throws Throwable {
    // Delegates straight to getRuleResults. Any Throwable raised while the rule runs propagates
    // unchanged.
    return super.getRuleResults();
  }
  
  /**
   * Returns one rule result.
   * @param index zero-based index into list of results.
   * @return  Object representing rule results.
   * @throws Throwable executing the rule
   * @throws ArrayIndexOutOfBoundsException  if index is negative or out of bounds
   */
  public Object getRuleContent(int index) throws ArrayIndexOutOfBoundsException, Throwable {
    // Bounds handling is left to getRuleResults(int).
    return super.getRuleResults(index);
  } 
  
}
