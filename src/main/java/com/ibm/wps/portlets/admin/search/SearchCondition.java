package com.ibm.wps.portlets.admin.search;

/**
 * This class offers access to a collection of static variables containing the
 * conditions defined in this package.
 */
public class SearchCondition {

    /**
     * Each constant below is a single instance created when this class loads. final fixes only the
     * reference, so every caller shares that one object.
     */
    private static final String COPYRIGHT = "Licensed Materials - "
            + "Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * ConditionLastModified class static.
     */
    public final static ConditionLastModified LASTMODIFIED = new ConditionLastModified();

    /**
     * ConditionNameContains class static.
     */
    public final static ConditionNameContains NAMECONTAINS = new ConditionNameContains();

    /**
     * ConditionTitleContains class static.
     */
    public final static ConditionTitleContains TITLECONTAINS = new ConditionTitleContains();
}
