package com.ibm.websphere.wmm.objects;

import com.ibm.websphere.wmm.MemberService;

/**
 * Remote home of the member service bean.
 */
public interface MemberServiceHome extends javax.ejb.EJBHome {
    MemberService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
