/*
 * Logs into the portal's JNDI namespace a home that outbound callers look up by the HOME name; its
 * getOutboundConnectionService ignores the application context and returns one shared service,
 * which opens the URL's own connection. init binds the name and destroy unbinds the same name.
 */
package com.ibm.wps.services.outbound;

import com.ibm.portal.outbound.service.ApplicationContextBean;
import com.ibm.portal.outbound.service.OutboundConnectionService;
import com.ibm.portal.outbound.service.OutboundConnectionServiceHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.services.AbstractService;
import com.ibm.wps.util.Properties;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.servlet.ServletContext;

/**
 * Binds the outbound connection service's home at portal:service/model/OutboundConnectionService,
 * where the reverse proxy servlet finds it. Its services open a direct connection to the URL for
 * every application context.
 */
public class OutboundConnectionBootstrapService extends AbstractService
{
    public static final String HOME = "portal:service/model/OutboundConnectionService";

    /**
     * The cast holds for http and https URLs; for any other scheme the opened connection is not an
     * HttpURLConnection and a ClassCastException results.
     */
    private static final OutboundConnectionService DIRECT = new OutboundConnectionService() {
        public HttpURLConnection createConnection(URL url) throws IOException
        {
            return (HttpURLConnection) url.openConnection();
        }
    };

    public void init(ServletContext context, Properties properties) throws Exception
    {
        RootPortalJNDIContext.bindObject(HOME, new OutboundConnectionServiceHome() {
            public OutboundConnectionService getOutboundConnectionService(ApplicationContextBean applicationContext)
            {
                // One stateless instance serves every context, so no proxy or per-application
                // settings are applied.
                return DIRECT;
            }
        });
    }

    public void destroy() throws Exception
    {
        // Uses the same HOME constant as init, so exactly the bound name is removed.
        RootPortalJNDIContext.unbindObject(HOME);
    }
}
