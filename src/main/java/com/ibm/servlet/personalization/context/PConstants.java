package com.ibm.servlet.personalization.context;

/**
 * Declares no constants of its own; every constant it offers comes from the inherited interface of
 * the same simple name.
 */
public interface PConstants extends com.ibm.websphere.personalization.context.PConstants {
    final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, " +
                                    "\u00a9 Copyright IBM Corp. 2007 " +
                                    "- All Rights reserved. US Government Users Restricted Rights - " +
                                    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                    "Contract with IBM Corp.";
    
}
