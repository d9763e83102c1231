/*
 * String constants shared by the producer utilities: attribute names under the wsrp.legacy
 * namespace, a literal for true and a literal for none, two short suffixes, and key prefixes for
 * stored markup and mode tracker entries. Classes implementing or referencing the interface see
 * them as compile-time constants.
 */
package com.ibm.wps.wsrp.producer.util;

public interface ProducerConstants {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";	

    /** internal rtp state attribute */
    public static final String RTP_CURRENT_STATE = "wsrp.legacy.current.state";

    public static final String RTP_ACTION_REFERENCE = "wsrp.legacy.action.reference";

    public static final String RTP_PREVIOUS_MODE = "wsrp.legacy.previous.mode";

    public static final String TRUE = "true";

    public static final String NAVI_STATE_NONE = "none";
    
    /**
     * Short suffix, used as it stands.
     */
    public static final String CP_ACTION_REFERENCE = ".ar";
    
    public static final String CP_PORTLET_WINDOW = "_pw";
        
    /** prefix for keys used for storing markup. */
    public static final String PREFIX_MARKUP = "wsrp.markup.";
    
    /** prefix for keys used for storing the mode tracker. */
    public static final String PREFIX_MODE_TRACKER = "wsrp.modeTracker.";
    
}
