package com.ibm.websphere.personalization;

/**
 * Certain constants are defined here that are used in the Personalization Service to store certain
 * information.
 */
public class PznConstants {

  /**
   * The constants below are lookup keys. Some use "/" separators and one uses ".", so they must
   * match the stored names character for character.
   */
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /** The node type of a content document */
  public static final String PZN_RESOURCE_COLLECTION_CM_TYPE_PROPERTY = "pzn/cmNodeType";
  /** The utility class */
  public static final String PZN_CM_UTILITY_PROPERTY = "pzn/cmUtility";
  /** The content classification string */
  public static final String PZN_CM_COLLECTION_CONTENT_CLASSIFICATION_PROPERTY = "pzn/contentClassification";
  /** The current portlet in the portlet request */
  public static final String CURRENT_PORTLET = "pzn.ao.portlet";
  /** Request object name used for transformation. */
  public static final String PZN_TRANSFORMATION_REQUEST = "pzn/transform.request";  

}
