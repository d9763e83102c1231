package com.ibm.servlet.personalization.util.db;

/**
 * Class which has utilities for dealing with the differences between various
 * relational databases.
 *
 */
public class DBPortability extends com.ibm.websphere.personalization.util.db.DBPortability {
    /**
     * Private and never read within this class, so it changes no behavior.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, " +
                                            "\u00a9 Copyright IBM Corp. 2007 " +
                                            "- All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";
    
}
