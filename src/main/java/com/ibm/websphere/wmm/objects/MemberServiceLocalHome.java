package com.ibm.websphere.wmm.objects;

import com.ibm.websphere.wmm.MemberService;

/**
 * Local home of the member service bean.
 */
public interface MemberServiceLocalHome extends javax.ejb.EJBLocalHome {
    MemberService create() throws javax.ejb.CreateException;
}
