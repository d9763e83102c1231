package com.ibm.wps.wsrp.producer.util;

/**
 * These are string keys and markers used by the producer to keep state in request and client
 * properties.
 */
public interface ProducerConstants
  {
  public static final String RTP_CURRENT_STATE    = "wsrp.lgcy.curstate";
  public static final String RTP_ACTION_REFERENCE = "wsrp.lgcy.actref";
  public static final String RTP_PREVIOUS_MODE    = "wsrp.lgcy.prvmode";
  /**
   * The flag value is the string "1", not "true".
   */
  public static final String TRUE                 = "1";

  // The following are used to store state in the client properties

  /**
   * The following is used to store the action reference in the client properties.
   */
  public static final String CP_ACTION_REFERENCE = ".ar";
  /**
   * The following is used to track a portlet window object.
   */
  public static final String CP_PORTLET_WINDOW   = "_pw";
  /**
   * The following is used to denote a markup object in the client properties.
   */
  public static final String PREFIX_MARKUP       = "wsrp.markup.";
  /**
   * The following key is used to track the user's transition into different modes.
   */
  public static final String PREFIX_MODE_TRACKER       = "wsrp.modeTracker.";
  }
