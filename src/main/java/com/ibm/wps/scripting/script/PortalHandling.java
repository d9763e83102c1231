/*
 * Base class of the portal bean that keeps the session state behind the login, logout, locale,
 * virtual portal and cache commands. Login goes through PortalScriptClient with the current
 * virtual portal selector, and enableBean is called after it. enableHook and disableHook switch
 * the content, repository, theme-skin and access beans and each registered custom bean on and off.
 * Both hooks end by removing the cached models, so models from one session are dropped before the
 * next.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.PortalScriptClient;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.management.ObjectName;

abstract class PortalHandling extends AbstractBean
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * cache scope
     */
    protected static final int CACHE_SCOPE_CLIENT = 93;
    /**
     * The two scope codes that PortalBean.resync(String) dispatches on: client scope only removes
     * the local models, while server scope also asks the server to resync the user data.
     */
    protected static final int CACHE_SCOPE_SERVER = 117;

    public PortalHandling() {}

    /**
     * Initialize the Portal model classes
     */
    private final void initEnvironment() throws Exception
    {
        ModelFactory.initialize();
    }

    /**
     * The model factory is initialized before any bean is enabled, and the cache is cleared last;
     * an exception from one bean stops the remaining beans from being enabled.
     */
    protected final void enableHook() throws Exception
    {
        initEnvironment();

        ContentBean.getInstance().enableBean();
        RepositoryBean.getInstance().enableBean();
        ThemeSkinBean.getInstance().enableBean();
        AccessBean.getInstance().enableBean();
        {
            Iterator iter = CustomBeanRegistry.getInstance().iterator();
            while (iter.hasNext())
                ((AbstractBean) iter.next()).enableBean();
        }
        clearCacheCompletely();
    }

    protected final void disableHook() throws Exception
    {
        ContentBean.getInstance().disableBean();
        RepositoryBean.getInstance().disableBean();
        ThemeSkinBean.getInstance().disableBean();
        AccessBean.getInstance().disableBean();
        {
            Iterator iter = CustomBeanRegistry.getInstance().iterator();
            while (iter.hasNext())
                ((AbstractBean) iter.next()).disableBean();
        }
        clearCacheCompletely();
    }

    protected final String getUserName() throws UsageException
    {
        // The login ticket's string form serves as the user name; null means no ticket is held.
        Object ticket = getPSC().getTicket();
        return ticket != null?ticket.toString():null;
    }

    /**
     * Clear any stale object references in the Model Factory interfaces
     */
    protected final void clearCacheCompletely()
    {
        ModelFactory.removeModels();
    }

    /**
     * Virtual portal selector passed to the next login: a label, or a numeric ID in string form
     * such as "12" from setVPByLpid(12). Null logs in without a virtual portal.
     */
    private String iVP = null;
    protected final void setVPByLpid(int aLpid)
    {
        iVP = new Integer(aLpid).toString();
    }

    protected final void setVPByLabel(String aLabel) throws Exception
    {
        iVP = aLabel;
    }

    protected final void clearVP()
    {
        iVP = null;
    }

    protected final void setLocale(String aLocale) throws Exception
    {
        Locale locale;
        if (aLocale == null)
            locale = Locale.getDefault();
        else
        {
            StringTokenizer stok = new StringTokenizer(aLocale, "_");
            String ll[] = new String[3];
            int n;
            for (n = 0; (n < 3) && stok.hasMoreTokens(); ++n)
                ll[n] = stok.nextToken();
            // n counts the parts read, up to three, so "en" gives a language only and "en_US" adds
            // a country, while a fourth part is ignored; an empty string yields no tokens and ends
            // in the usage error.
            switch (n)
            {
            case 1:
                locale = new Locale(ll[0], "");
                break;
            case 2:
                locale = new Locale(ll[0], ll[1]);
                break;
            case 3:
                locale = new Locale(ll[0], ll[1], ll[2]);
                break;
            default:
                // Assigned so that locale is definitely assigned in Java, because throwNew is an
                // ordinary method call.
                locale = null;
                Object oa[] = { "locale", aLocale };
                UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_ATTR_2, oa, "EJPXD0028E");
                break;
            }
        }
        TraceHelper.setClientLocale(locale);
    }

    protected final void loginUser(String uid, String pwd) throws Exception
    {
        try {
            Object ticket = getPSC().loginUser(iVP, uid, pwd, TraceHelper.getLocale());
            if (iVP == null)
            {
                Object oa[] = { String.valueOf(ticket) };
                TraceHelper.issueMessage("MSG_ID_PORTAL_WHO_AM_I_1", oa);
            }
            else
            {
                Object oa[] = { String.valueOf(ticket), iVP };
                TraceHelper.issueMessage("MSG_ID_PORTAL_WHO_AM_I_2", oa);
            }
        } catch (UsageException ux) {
            throw ux;
        } catch (Exception x) {
            TraceHelper.logException(x);
            Object oa[] = { String.valueOf(x.getLocalizedMessage()) };
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_LOGIN_FAILED_1, oa, "EJPXD0016E");
        }

        enableBean();
    }

    protected void logoutUser() throws Exception
    {
        // A logout failure is only logged, so disableBean still runs and the local session state
        // is dropped even when the server call fails.
        try {
            getPSC().logoutUser();
        } catch (Exception x) {
            TraceHelper.logException(x);
        }

        disableBean();
    }

    protected void clearServerCache() throws Exception
    {
        // Local models are removed before the server resync is requested; a failure other than a
        // usage error only logs and prints a warning, and the local cache stays cleared.
        clearCacheCompletely();
        try {
            getPSC().resyncUserData();
        } catch (UsageException ux) {
            throw ux;
        } catch (Exception x) {
            TraceHelper.logException(x);
            TraceHelper.issueMessage("MSG_ID_PORTAL_FAILED_RESYNC_0", null);
        }
    }

    protected void searchMBean(ObjectName jon) throws Exception
    {
        PortalScriptClient psc = PortalScriptClient.connectTo(jon);
        // A null result from connectTo is reported as the offline usage error.
        if (psc == null)
        {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_PORTAL_CONNECT_OFFLINE_0, null, "EJPXD0093E");
        }
    }
}
