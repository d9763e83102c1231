/*
 * Wraps an ACLBean so scripts can hold it as an opaque value: package code gets the bean back
 * through getBean, and toString shows only the object ID, as PacList[id].
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.wire.ACLBean;

public final class PacListWrapper
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ACLBean acl_bean;
    PacListWrapper(ACLBean bean) { acl_bean = bean; }

    ACLBean getBean() { return acl_bean; }

    public final String toString()
    {
        final StringBuffer sb = new StringBuffer();
        sb.append("PacList");
        sb.append('[').append(acl_bean.getObjectID()).append(']');
        return sb.toString();
    }
}
