// Stand-in for the web crawler's connection processor (com.tivoli.xtela.crawler.ConnectionProcessor):
// opens HTTP connections (java.net) with a ConnectionInfo's method, headers and realm (basic
// authentication), redirects not followed.
package com.tivoli.xtela.crawler;

import com.tivoli.xtela.crawler.common.ForwardingHook;
import com.tivoli.xtela.crawler.common.models.AuthRealm;
import com.tivoli.xtela.crawler.common.models.ConnectionInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

public class ConnectionProcessor {
    private final ForwardingHook hook;
    private final String agentName;

    public ConnectionProcessor(ForwardingHook hook, String agentName) {
        this.hook = hook;
        this.agentName = agentName;
    }

    /** Requests the URL with the info's method and keeps the answer's code, type and location in the info. */
    public void scopeUrl(URL url, ConnectionInfo info) throws IOException {
        info.setURL(url);
        HttpURLConnection c = buildHttpURLConnection(info);
        try {
            info.setResponseCode(c.getResponseCode());
            info.setMimeType(c.getContentType());
            String location = c.getHeaderField("Location");
            info.setRedirectLocation(location == null ? null : new URL(url, location).toString());
            hook.traceHook("ConnectionProcessor", url + " " + info.getResponseCode());
        } finally {
            c.disconnect();
        }
    }

    public HttpURLConnection buildHttpURLConnection(ConnectionInfo info) throws IOException {
        HttpURLConnection c = (HttpURLConnection) info.getURL().openConnection();
        c.setRequestMethod(info.getRequestMethod());
        c.setInstanceFollowRedirects(false);
        if (info.getTimeout() > 0) {
            c.setConnectTimeout(info.getTimeout());
            c.setReadTimeout(info.getTimeout());
        }
        if (agentName != null) c.setRequestProperty("User-Agent", agentName);
        for (Iterator i = info.getExtraProperties().entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            c.setRequestProperty((String) e.getKey(), (String) e.getValue());
        }
        AuthRealm[] realms = info.getRealmList();
        if (realms != null && realms.length > 0) {
            String pair = realms[0].getUsername() + ":" + realms[0].getPassword();
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(pair.getBytes("ISO-8859-1")));
        }
        return c;
    }
}
