/*
 * Access bean for the scripting shell, limited to one instance, that reads, writes and lists
 * access-control data. getacl turns a resource-type keyword and a context into an object ID
 * through the inherited resolveOID. It then fetches that resource's ACL from the portal client and
 * wraps it in a PacListWrapper. setacl sends a wrapper's ACL bean back, and listall returns a
 * generated keyword list. Every public method requires the bean to be enabled and uses the same
 * trace and exception handling.
 */
package com.ibm.wps.scripting.script;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.ACLBean;

import java.lang.reflect.UndeclaredThrowableException;

public final class AccessBean extends AccessHandling {

    // Creation =============================================================
    
    public AccessBean() throws IllegalStateException {
        super();
        // The class lock guards the static registration, so only the first construction succeeds.
        // Any later one throws from notSingleton and leaves the registered instance unchanged.
        synchronized (getClass()) {
            if (portlet_bean!=null) {
                notSingleton();
            }
            portlet_bean = this;
        }
    }
    
    // Bean Specific Methods ================================================
    
    public final String getBeanName() {
        return BEAN_NAME;
    }

    static final AccessBean getInstance() {
        // Returns null until the constructor has run once.
        return portlet_bean;
    }

    public final PacListWrapper getacl(String type,String context) throws Exception {
        final String proc = "AccessBean.getacl";
        try {
            if (TraceHelper.isTrace()) {
                TraceHelper.tracein(proc, new Object[] { type, context });
            }
            checkEnabled();
            // A type code that resolveOID does not handle gives a null ID, which is then passed on
            // to fetchACLBean.
            ObjectID rid = resolveOID(type,context);
            ACLBean bean = fetchACLBean(rid);
            PacListWrapper rv = new PacListWrapper(bean);
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, new Object[] { rv });
            }
            return rv;
        } catch (Exception e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw e;
        } catch (Throwable e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw new UndeclaredThrowableException(e);
        }
    }
    
    public final void setacl(PacListWrapper pacl) throws Exception {
        final String proc = "AccessBean.setacl";
        try {
            if (TraceHelper.isTrace()) {
                TraceHelper.tracein(proc, new Object[] { pacl });
            }
            checkEnabled();
            if (pacl==null) {
                // A null wrapper is rejected with EJPXD0087E before anything is sent to the
                // portal.
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_PACLIST_MISSING_0,null,"EJPXD0087E");
            }
            storeACLBean(pacl.getBean());
            TraceHelper.traceout(proc);
        } catch (Exception e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw e;
        } catch (Throwable e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw new UndeclaredThrowableException(e);
        }
    }
    
    public final String listall(String list) throws Exception {
        final String proc = "AccessBean.listall";
        try {
            if (TraceHelper.isTrace()) {
                TraceHelper.tracein(proc, new Object[] { list });
            }
            checkEnabled();
            // The keyword decides the list. Only the action-set code produces text, and any other
            // mapped code gives null.
            String rv = getList(list);
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, new Object[] { rv });
            }
            return rv;
        } catch (Exception e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw e;
        } catch (Throwable e) {
            if (TraceHelper.isTrace()) {
                TraceHelper.traceout(proc, e);
            }
            throw new UndeclaredThrowableException(e);
        }
    }
    
    // Data =================================================================

    public static final String BEAN_NAME = "Access";
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static AccessBean portlet_bean = null;

}
