package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.lang.reflect.UndeclaredThrowableException;

import javax.management.ObjectName;

public final class PortalBean extends PortalHandling
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * name of this plug-in
     */
    public static final String BEAN_NAME = "Portal";

    private static PortalBean portlet_bean = null;
    /**
     * Creates a new {@link PortalBean}
     * @exception IllegalStateException should not be called more than once
     */
    public PortalBean() throws IllegalStateException
    {
        synchronized (getClass()) {
            if (portlet_bean != null) notSingleton();
            portlet_bean = this;
        }
    }

    public final String getBeanName()
    { return BEAN_NAME; }

    static final PortalBean getInstance()
    { return portlet_bean; }

    /**
     * Checks that the user is logged in
     * @throws not logged in
     */
    public final void resync() throws Exception
    {
        checkEnabled();
    }

    /**
     * Reload portal model
     * @throws not logged in
     */
    public final void resync(String aScope) throws Exception
    {
        checkEnabled();
        int i;
        switch (i = PortalKeywords.MAPPER.mapCacheScope(aScope))
        {
        case CACHE_SCOPE_CLIENT:
            clearCacheCompletely();
            break;

        case CACHE_SCOPE_SERVER:
            clearServerCache();
            break;

        default:
            Util.warnSwitch(getClass(), "resync", i);
            break;
        }
    }

    /**
     * Login the current user to the Portal
     * @throws UsageException login failed
     */
    public final void login() throws Exception
    {
        String proc = "PortalBean.login";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            loginUser(null, null);
            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Login as the specified user
     * @param uid the user ID
     * @throws UsageException login failed
     */
    public final void login(String uid) throws Exception
    {
        String proc = "PortalBean.login";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { uid });
            loginUser(uid, null);
            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Login uid with password pwd
     * @param uid the user ID
     * @param pwd his/her password
     * @throws UsageException login failed
     */
    public final void login(String uid, String pwd) throws Exception
    {
        String proc = "PortalBean.login";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { uid, "***" });
            loginUser(uid, pwd);
            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Logout from the Portal
     * @throws UsageException not logged in
     */
    public final void logout() throws Exception
    {
        String proc = "PortalBean.logout";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);

            if (isEnabled())
                logoutUser();
            else
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_NOT_LOGGED_IN_0, null, "EJPXD0001E");

            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Report the current user after a successful login
     * @return who am I?
     */
    public final String who() throws Exception
    {
        String proc = "PortalBean.who";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);

            String rv = getUserName();

            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Report the current user after a successful login; the arguments are only traced
     * @param authMethod login method
     * @param info further information
     * @return who am I?
     */
    public final String who(String authMethod, String info) throws Exception
    {
        String proc = "PortalBean.who";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { authMethod, info });

            String rv = getUserName();

            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Access models via a virtual portal
     * @param aName virtual portal by name.
     */
    public final void setvp(String aName) throws Exception
    {
        String proc = "PortalBean.setvp";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aName });

            setVPByLabel(aName);
            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Do not access models via a virtual portal
     */
    public final void setvp() throws Exception
    {
        String proc = "PortalBean.setvp";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);

            clearVP();
            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Set one of the basic attributes (label, locale) or trace
     * @param attr name of one of the basic attributes
     * @param value value
     * @throws UsageException
     */
    public final void set(String attr, String value) throws Exception
    {
        String proc = "PortalBean.set";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { attr, value });

            if (DefaultKeywords.checkKeyword(attr, "label", false))
                setVPByLabel(value);
            if (DefaultKeywords.checkKeyword(attr, "locale", false))
                setLocale(value);

            if ("trace".equalsIgnoreCase(attr))
            {
                if ("on".equalsIgnoreCase(value))
                    TraceHelper.setTrace(true);
                if ("off".equalsIgnoreCase(value))
                    TraceHelper.setTrace(false);
            }

            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }

    /**
     * Connect to the Portal MBean with the given JMX object name. Do not use when already connected.
     * @param jon JMX object name; a name without a domain gets the wildcard domain
     * @throws already connected
     */
    public final void connect(String jon) throws Exception
    {
        String proc = "PortalBean.connect";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { jon });

            if (isEnabled())
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_PORTAL_CONNECT_SESSION_0, null, "EJPXD0092E");
            if (jon != null && jon.length() > 0 && jon.indexOf(':') < 0)
                jon = "*:" + jon;
            searchMBean(new ObjectName(jon));

            TraceHelper.traceout(proc);
        } catch (Exception x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw x;
        } catch (Throwable x) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, x);
            throw new UndeclaredThrowableException(x);
        }
    }
}
