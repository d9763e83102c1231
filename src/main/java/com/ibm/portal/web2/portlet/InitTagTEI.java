/*
 * Declares to the JSP container the two String scripting variables, portlet window id and page id,
 * that InitTag stores as page-scope attributes under these same keys, so page code after the
 * closing init tag can use them. The variable list is fixed, so getVariableInfo ignores the tag
 * data.
 */
package com.ibm.portal.web2.portlet;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Declares the variables set by {@link InitTag}, accessible after the end of
 * the tag.
 */
public class InitTagTEI extends TagExtraInfo
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Both keys must match the attribute names InitTag writes, or the declared variables find
     * nothing.
     */
    public static final String KEY_PAGEID = "portletPageID";

    public static final String KEY_WINDOWID = "portletWindowID";

    /**
     * AT_END matches InitTag setting the attributes only in doEndTag; true declares each as a new
     * variable.
     */
    protected static final VariableInfo[] INFO = {
            new VariableInfo(KEY_WINDOWID, String.class.getName(), true, VariableInfo.AT_END),
            new VariableInfo(KEY_PAGEID, String.class.getName(), true, VariableInfo.AT_END) };

    /**
     * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
     */
    public VariableInfo[] getVariableInfo(TagData data)
    {
        return INFO;
    }
}
