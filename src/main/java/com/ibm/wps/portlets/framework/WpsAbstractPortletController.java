package com.ibm.wps.portlets.framework;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Every mode method throws until a subclass overrides it, so a controller must implement each mode
 * it is used in. WpsMVCPortlet.service picks the method by portlet mode.
 */
public abstract class WpsAbstractPortletController implements WpsPortletController
{
    private static final String COPYRIGHT =
        "@copyright module";

    /**
     * String constant containing the name of the JetSpeed descriptor init-param
     * to set the client authentication method.
     */
    public static final String AUTHVALUE = "authMethod";

    /**
     * Surrogate authentication method to use the SSO information for the
     * user logon.
     */
    public static final String USE_SSO = "UseSSO";

    /**
     * Surrogate authentication method to use an explicit userid and pw pair
     * for the user logon.
     */
    public static final String USE_PW = "UsePW";

    /**
     * Surrogate authentication method to use the browser facility for
     * user logon.
     */
    public static final String USE_BROWSER = "UseBrowser";

    /**
     * Null until init, and getPortletLog dereferences it, so logging before init throws
     * NullPointerException.
     */
    private PortletConfig portletConfig = null;

    public void destroy()
    {
    }

    public void doActionEvent(ActionEvent actionEvent) throws PortletException
    {
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        throw new PortletException("WpsPortletController|doConfigure: Method not implemented");
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        throw new PortletException("WpsPortletController|doEdit: Method not implemented");

    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        throw new PortletException("WpsPortletController|doHelp: Method not implemented");

    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        throw new PortletException("WpsPortletController|doView: Method not implemented");

    }

    public long getLastModified(PortletRequest request)
    {
        // Returns -1, the same value WpsMVCPortlet.getLastModified gives when no controller
        // matches.
        return -1;
    }

    public PortletConfig getPortletConfig()
    {
        return portletConfig;
    }

    public PortletLog getPortletLog()
    {
        return getPortletConfig().getContext().getLog();
    }

    /**
     * This method is called by all portlet modes to retrieve the UserPrincipals
     * of the given types from the parameterized subject.
     *
     * @return Returns an array of strings containing all principals of the given
     * type. If there are no principals of that type null is returned.
     * @param subject
     * @param principalType
     */
    public String[] getPrincipals(Subject subject, String principalType)
        throws PortletException
    {
        try
        {
            // An unknown class name becomes a PortletException that wraps the
            // ClassNotFoundException.
            Class c = Class.forName(principalType);
            Object[] principals = subject.getPrincipals( c ).toArray();
            String[] result = null;
            if (principals != null && principals.length != 0)
            {
                result = new String[principals.length];
                for (int i=0; i< result.length; i++)
                {
                    result[i] = ((Principal)principals[i]).getName();
                }
            }
            return result;
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new PortletException("Class " + principalType +
                    " could not be found", e );
        }
    }

    /**
     * Always returns null; logs a warning if the session user has no given name.
     *
     * @param portletSession
     */
    public String getSSOPassword(PortletSession portletSession) throws PortletException
    {
        if ( portletSession.getUser().getGivenName() == null )
        {
            getPortletLog().warn( "No userId found in SSO.");
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * Always returns null; logs a warning if the session user has no given name.
     *
     * @param portletSession
     */
    public String getSSOUserName(PortletSession portletSession) throws PortletException
    {
        if ( portletSession.getUser().getGivenName() == null )
        {
            getPortletLog().warn( "No userId found in SSO.");
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * WpsMVCPortlet calls this once per controller instance, even when that instance serves
     * several markups.
     */
    public void init(PortletConfig aConfig) throws UnavailableException
    {
        portletConfig = aConfig;
    }

    public void login(PortletRequest request) throws PortletException
    {
    }

    public void logout(PortletSession portletSession) throws PortletException
    {
    }
}
