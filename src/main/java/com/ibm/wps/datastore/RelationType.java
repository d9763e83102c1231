package com.ibm.wps.datastore;

/** 
 * Relations that can hold between two compared values.
 */
public enum RelationType
{
    /** RelationType LESS_THAN. */
    LESS_THAN,
    /** RelationType LESS_THAN_OR_EQUAL. */
    LESS_THAN_OR_EQUAL,
    /** RelationType EQUALS. */
    EQUALS,
    /** RelationType NOT_EQUALS. */
    NOT_EQUALS,
    /** RelationType GREATER_THAN_OR_EQUAL. */
    GREATER_THAN_OR_EQUAL,
    /** RelationType GREATER_THAN. */
    GREATER_THAN;
    
    /**
     * Java requires every enum constant to come before any other member. This field must stay
     * below the semicolon after GREATER_THAN, and being private keeps it out of the enum's API.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 " + "and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule " + "Contract with IBM Corp.";

}
