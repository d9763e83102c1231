// Stand-in for the web crawler (com.tivoli.xtela.crawler.WebCrawler): crawls the root URL (the
// depth limit its callers set is 0: no links are followed) through a ConnectionProcessor and
// reports its CrawlResult to its property change listeners ("crawlResult").
package com.tivoli.xtela.crawler;

import com.tivoli.xtela.crawler.common.ForwardingHook;
import com.tivoli.xtela.crawler.common.models.AuthRealm;
import com.tivoli.xtela.crawler.common.models.ConnectionInfo;
import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebCrawler {
    /** startCrawl's code when the root could not be reached. */
    public static final int CRAWL_FAILED = 8;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private final Map extraProperties = new LinkedHashMap();
    private URL rootURL;
    private int maxDepthLimit;
    private int connectionTimeout;
    private String agentName = "SACrawler";
    private AuthRealm[] authRealms;

    public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }
    public void setRootURL(URL url) { rootURL = url; }
    public void setMaxDepthLimit(int depth) { maxDepthLimit = depth; }
    public void setObeyRobots(boolean obey) { }
    public void setMaxTimeLimit(int limit) { }
    /** In seconds. */
    public void setConnectionTimeout(int timeout) { connectionTimeout = timeout; }
    public void setAgentName(String name) { agentName = name; }
    public void setCheckOutsideDomains(boolean check) { }
    public void setProxyUsername(String user) { }
    public void setProxyPassword(String password) { }
    public void setAuthRealms(AuthRealm[] realms) { authRealms = realms; }
    public void addExtraHttpRequestProperty(String name, String value) { extraProperties.put(name, value); }

    public int startCrawl() {
        ConnectionInfo info = new ConnectionInfo();
        info.setRequestMethod("HEAD");
        info.setRealmList(authRealms);
        info.setTimeout(connectionTimeout * 1000);
        info.getExtraProperties().putAll(extraProperties);
        try {
            new ConnectionProcessor(new ForwardingHook() {
                public void infoHook(String module, String data) { }
                public void debugHook(String module, String data) { }
                public void debugHook(String module, Throwable data) { }
                public void dataHook(CrawlResult result) { }
                public void dataHook(ConstraintViolation violation) { }
                public void traceHook(String module, String data) { }
            }, agentName).scopeUrl(rootURL, info);
        } catch (IOException e) {
            return CRAWL_FAILED;
        }
        listeners.firePropertyChange("crawlResult", null,
            new CrawlResult(rootURL, null, info.getResponseCode(), -1, info.getMimeType()));
        return 0;
    }
}
