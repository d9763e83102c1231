package com.ibm.wps.datastore;

/**
 * Enumeration for relation types.
 */
public enum RelationType
{
    /**
     * term0 &lt; term1
     */
    LESS_THAN, 
    
    /**
     * term0 &lt;= term1
     */
    LESS_THAN_OR_EQUAL, 

    /**
     * term0 = term1
     */
    EQUALS,

    /**
     * term0 != term1
     */
    NOT_EQUALS,

    /**
     * term0 &gt;= term1
     */
    GREATER_THAN_OR_EQUAL, 

    /**
     * term0 &gt; term1
     */
    GREATER_THAN;
}
