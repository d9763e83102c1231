package com.ibm.wcp.analysis.recommender;

/** 
 * Constants used for setting the recommender engine.
 */
public class RecommenderConstants {
  /**
   * Recommender.getRecommendations sends ALLITEMS (-1) as a count of "100%". The engine type names
   * here are not the type strings the Recommender constructor compares with configuration. The
   * sort values run from 0 to 6, with descending and ascending pairs.
   */
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /*sort types for items*/
  /** The default order in which items were found.*/
  public static final int SORT_DEFAULT         = 0;
  /** A sort order in which to sort items in quality descending order.*/
  public static final int SORT_QUALITY_DESC    = 1;
  /** A sort order in which to sort items in quality ascending order.*/
  public static final int SORT_QUALITY_ASC     = 2;
  /** A sort order in which to sort items in score descending order.*/
  public static final int SORT_SCORE_DESC      = 3;
  /** A sort order in which to sort items in score ascending order.*/
  public static final int SORT_SCORE_ASC       = 4;
  /** A sort order in which to sort items in confidence descending order.*/
  public static final int SORT_CONFIDENCE_DESC = 5;
  /** A sort order in which to sort items in confidence ascending order.*/
  public static final int SORT_CONFIDENCE_ASC  = 6;
  
  /*engine types*/
  /** A Java constant representing the Preference engine.*/
  public static final String ENGINE_TYPE_PREFERENCE = "engPreference";
  /** A Java constant representing the Clickstream engine.*/
  public static final String ENGINE_TYPE_CLICKSTREAM = "engActivity";
  /** A Java constant representing the Item Affinity engine.*/
  public static final String ENGINE_TYPE_ITEM_AFFINITY = "engSampleItmAffinity";

  /** A count value indicating that all items are to be fetched.*/
  public static final int ALLITEMS             = -1;  //param suggesting to get all recommendations
}
