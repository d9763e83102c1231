/*
 * Redirects the browser with HTTP 307 to a URL read from the request. The command's own parameter
 * names which request parameter holds that URL, and the URL is dropped unless isSameSite accepts
 * it. When nothing survives, execute sends no response of its own.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A command that redirects the user to the URL found in the request parameter
 * named by the command parameter.
 */
public class RedirectCommand extends Command
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Standard logging */
    private static final Logger logger = LogManager.getLogManager().getLogger(RedirectCommand.class);
 
    public void execute(RunData data) throws WpsException
    {
        logger.entry(112, "execute()");
        HttpServletRequest servletRequest = data.getRequest();

        try
        {
            String url = null;
            // Only the first value of the command parameter is used, as the name of the request
            // parameter that carries the target URL.
            String[] redirectCmd = (String[]) getParameters(servletRequest).get(Tracker.PARAMETER_HTTP_COMMAND);
            if (redirectCmd != null && redirectCmd.length > 0)
            {
                String redirectParam = redirectCmd[0];
                url = servletRequest.getParameter(redirectParam);
                // A URL that points to another host is discarded here, so execute then returns
                // without redirecting.
                if (url != null && !isSameSite(url, servletRequest))
                {
                    url = null;
                }
            }

            if (url != null)
            {
                logger.text(112, "execute()", "We are going to make a redirect to ----> " + url);
                // 307: temporary redirect
                data.sendRedirect(307, url);
            }
        }
        catch (Exception e)
        {
            // Any failure is only logged, so execute still returns normally and no redirect is
            // sent.
            logger.message(100, "execute()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
        }
        logger.exit(112, "execute()");
    }

    private static boolean isSameSite(String url, HttpServletRequest request)
    {
        try
        {
            // Trimming first keeps surrounding whitespace from making an otherwise valid URL fail
            // to parse.
            URI uri = new URI(url.trim());
            String host = uri.getHost();
            if (host == null)
            {
                // A URL with no host passes only if it also has no scheme and no authority:
                // "/portal/home" passes, while "mailto:x" fails.
                return uri.getScheme() == null && uri.getRawAuthority() == null;
            }
            return host.equalsIgnoreCase(request.getServerName());
        }
        catch (URISyntaxException e)
        {
            // A URL that cannot be parsed is treated as belonging to another site.
            return false;
        }
    }    
}
