/*
 * Carries the ordered ExternalMemberList that the sorted, paged search returns; the list can be
 * replaced through the setter.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalSearchResponseControlFactory;

public interface ExternalSearchResponseControl extends java.io.Serializable {
    ExternalSearchResponseControlFactory Factory = new ExternalSearchResponseControlFactory();

    ExternalMemberList getExternalMemberList();

    void setExternalMemberList(ExternalMemberList members);
}
