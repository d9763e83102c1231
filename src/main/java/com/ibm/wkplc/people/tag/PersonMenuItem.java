/*
 * An item provider returns a menu entry for a member, or null to omit one.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Member;

import javax.servlet.jsp.PageContext;

public interface PersonMenuItem
{
    public abstract MenuData getMenuData(PageContext pageContext, Member member);
}
