/*
 * A bean whose only method, getCategoryNames, always returns null; CategoryBeanInfo describes it
 * to introspection as having one read-only property, categoryNames.
 */
package com.ibm.wcp.analysis.rulebeans;

public class Category {

    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public String[] getCategoryNames() { return null; }

}
