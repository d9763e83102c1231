package com.ibm.wps.wab.model.util;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.um.exceptions.impl.PumaSystemExceptionImpl;
import java.util.HashMap;
import java.util.Map;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The user and the paths that the reverse proxy checks a request by.
 */
public final class PermissionCheckerUtils
{
    private static final String PUMA_HOME = "portal:service/usermanagement/Puma";

    private PermissionCheckerUtils()
    {
    }

    /**
     * The portal user that the current thread runs as, found by the portal's user management;
     * null for an anonymous request.
     */
    public static User getCurrentUser() throws PumaException
    {
        try {
            PumaHome home = (PumaHome) new InitialContext().lookup(PUMA_HOME);
            return home.getProfile().getCurrentUser();
        } catch (NamingException e) {
            throw new PumaSystemExceptionImpl(e);
        }
    }

    /**
     * Splits a request URI into the context root of the virtual web application (its first
     * segment, "/app") and the path within it (the rest, "/x/y", or ""); the content provider is
     * asked for the context root followed by the path. Null for a URI that is no absolute path.
     */
    public static Map<String, String> getContextRootnPath(String requestUri)
    {
        if (requestUri == null || !requestUri.startsWith("/")) {
            return null;
        }
        int end = requestUri.indexOf('/', 1);
        Map<String, String> result = new HashMap<String, String>();
        result.put("CONTEXT_ROOT", end < 0 ? requestUri : requestUri.substring(0, end));
        result.put("PATH", end < 0 ? "" : requestUri.substring(end));
        return result;
    }
}
