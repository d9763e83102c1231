// Stand-in for the web crawler (com.tivoli.xtela.crawler.WebCrawler): crawls a site from its root
// URL, breadth first, through a ConnectionProcessor. Pages of the root's domain (and its aliases)
// are fetched and their links (jsoup) followed up to the depth limit (0: the root only; none set:
// no limit), links to other domains are only checked when asked to; the node and time limits,
// the global exclusions (URL prefixes), robots.txt (User-agent: *) and the content constraints
// (a text a page must or must not hold) apply. Each URL's CrawlResult ("crawlResult") and each
// ConstraintViolation ("constraintViolation") go to the property change listeners.
package com.tivoli.xtela.crawler;

import com.tivoli.xtela.availability.net.HttpURLConnectionHelper;
import com.tivoli.xtela.crawler.common.ForwardingHook;
import com.tivoli.xtela.crawler.common.models.AuthRealm;
import com.tivoli.xtela.crawler.common.models.ConnectionInfo;
import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class WebCrawler {
    /** startCrawl's code when the root could not be reached. */
    public static final int CRAWL_FAILED = 8;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private final Map extraProperties = new LinkedHashMap();
    private final Map robots = new HashMap();
    private URL rootURL;
    private int maxDepthLimit = -1;
    private int maxNodeLimit;
    private int maxTimeLimit;
    private int connectionTimeout;
    private String agentName = "SACrawler";
    private boolean obeyRobots = true;
    private boolean checkOutsideDomains;
    private AuthRealm[] authRealms;
    private List domains = new ArrayList();
    private String[] exclusions = new String[0];
    private String[] validations = new String[0];
    private String[] violations = new String[0];
    private long startTime;
    private int nodesVisited;
    private int currentDepth;

    public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }
    public void setRootURL(URL url) { rootURL = url; }
    public void setMaxDepthLimit(int depth) { maxDepthLimit = depth; }
    public void setMaxNodeLimit(int nodes) { maxNodeLimit = nodes; }
    /** In seconds. */
    public void setMaxTimeLimit(int limit) { maxTimeLimit = limit; }
    /** In seconds. */
    public void setConnectionTimeout(int timeout) { connectionTimeout = timeout; }
    public void setAgentName(String name) { agentName = name; }
    public void setObeyRobots(boolean obey) { obeyRobots = obey; }
    /** VoiceXML pages are crawled as any other page. */
    public void setVxmlCrawl(boolean vxml) { }
    public void setCheckOutsideDomains(boolean check) { checkOutsideDomains = check; }
    public void setAdditionalDomainInclusions(String[] hosts) { domains = Arrays.asList(hosts); }
    public void setAdditionalGlobalExclusions(String[] prefixes) { exclusions = prefixes; }
    public void setContentValidationConstraints(String[] texts) { validations = texts; }
    public void setContentViolationConstraints(String[] texts) { violations = texts; }
    /** The proxy is the JVM's (the proxyHost system properties). */
    public void setProxyUsername(String user) { }
    public void setProxyPassword(String password) { }
    public void setAuthRealms(AuthRealm[] realms) { authRealms = realms; }
    public void addExtraHttpRequestProperty(String name, String value) { extraProperties.put(name, value); }
    public int getNodesVisited() { return nodesVisited; }
    public int getCurrentDepth() { return currentDepth; }
    /** Seconds since the crawl started. */
    public int getCurrentTime() { return (int) ((System.currentTimeMillis() - startTime) / 1000); }

    public int startCrawl() {
        startTime = System.currentTimeMillis();
        nodesVisited = 0;
        currentDepth = 0;
        ConnectionProcessor processor = new ConnectionProcessor(new ForwardingHook() {
            public void infoHook(String module, String data) { }
            public void debugHook(String module, String data) { }
            public void debugHook(String module, Throwable data) { }
            public void dataHook(CrawlResult result) { }
            public void dataHook(ConstraintViolation violation) { }
            public void traceHook(String module, String data) { }
        }, agentName);
        Set seen = new HashSet();
        LinkedList queue = new LinkedList();
        queue.add(new Object[] { rootURL, null, new Integer(0), Boolean.FALSE });
        seen.add(rootURL.toString());
        while (!queue.isEmpty()) {
            if ((maxNodeLimit > 0 && nodesVisited >= maxNodeLimit) || (maxTimeLimit > 0 && getCurrentTime() >= maxTimeLimit)) {
                break;
            }
            Object[] item = (Object[]) queue.removeFirst();
            URL url = (URL) item[0];
            int depth = ((Integer) item[2]).intValue();
            boolean inDomain = url.getHost().equalsIgnoreCase(rootURL.getHost()) || domains.contains(url.getHost());
            if ((!inDomain && !checkOutsideDomains) || (obeyRobots && !robotsAllow(url))) {
                continue;
            }
            ConnectionInfo info = new ConnectionInfo();
            info.setURL(url);
            info.setRequestMethod(inDomain ? "GET" : "HEAD");
            info.setRealmList(authRealms);
            info.setTimeout(connectionTimeout * 1000);
            info.getExtraProperties().putAll(extraProperties);
            int status = -1;
            String type = null;
            StringBuffer page = new StringBuffer();
            try {
                HttpURLConnection c = processor.buildHttpURLConnection(info);
                status = c.getResponseCode();
                type = c.getContentType();
                String location = c.getHeaderField("Location");
                if (location != null && status >= 300 && status < 400) {
                    enqueue(queue, seen, new URL(url, location).toString(), url, depth, false);
                }
                if (inDomain && status < 300 && type != null && type.indexOf("text/html") >= 0) {
                    HttpURLConnectionHelper.getContent(c, page);
                }
                c.disconnect();
            } catch (IOException e) {
                if (item[1] == null) {
                    return CRAWL_FAILED;
                }
            }
            nodesVisited++;
            currentDepth = Math.max(currentDepth, depth);
            listeners.firePropertyChange("crawlResult", null, new CrawlResult(url, item[1] == null ? null : item[1].toString(),
                status, page.length() > 0 ? page.length() : -1, type, inDomain, ((Boolean) item[3]).booleanValue()));
            if (page.length() == 0) {
                continue;
            }
            for (int i = 0; i < validations.length; i++) {
                if (page.indexOf(validations[i]) < 0) {
                    listeners.firePropertyChange("constraintViolation", null, new ConstraintViolation(3, url.toString(), validations[i]));
                }
            }
            for (int i = 0; i < violations.length; i++) {
                if (page.indexOf(violations[i]) >= 0) {
                    listeners.firePropertyChange("constraintViolation", null, new ConstraintViolation(4, url.toString(), violations[i]));
                }
            }
            if (maxDepthLimit < 0 || depth < maxDepthLimit) {
                for (Element e : Jsoup.parse(page.toString(), url.toString()).select("a[href], area[href], frame[src], iframe[src], img[src]")) {
                    String link = e.hasAttr("href") ? e.absUrl("href") : e.absUrl("src");
                    if (link.startsWith("http")) {
                        enqueue(queue, seen, link, url, depth + 1, e.hasAttr("src"));
                    }
                }
            }
        }
        return 0;
    }

    private void enqueue(LinkedList queue, Set seen, String link, URL from, int depth, boolean embedded) {
        String key = link;
        int hash = key.indexOf('#');
        key = hash < 0 ? key : key.substring(0, hash);
        for (int i = 0; i < exclusions.length; i++) {
            if (key.startsWith(exclusions[i])) {
                return;
            }
        }
        if (seen.add(key)) {
            try {
                queue.add(new Object[] { new URL(key), from, new Integer(depth), Boolean.valueOf(embedded) });
            } catch (IOException e) {
                // not a URL: not crawled
            }
        }
    }

    /** Whether robots.txt of the URL's site (its User-agent: * part) lets the crawler fetch it. */
    private boolean robotsAllow(URL url) {
        String site = url.getProtocol() + "://" + url.getAuthority();
        List disallowed = (List) robots.get(site);
        if (disallowed == null) {
            disallowed = new ArrayList();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(site + "/robots.txt").openConnection();
                if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "ISO-8859-1"));
                    boolean forAll = false;
                    for (String line; (line = in.readLine()) != null; ) {
                        line = line.trim();
                        if (line.regionMatches(true, 0, "User-agent:", 0, 11)) {
                            forAll = line.substring(11).trim().equals("*");
                        } else if (forAll && line.regionMatches(true, 0, "Disallow:", 0, 9) && line.length() > 9) {
                            disallowed.add(line.substring(9).trim());
                        }
                    }
                    in.close();
                }
            } catch (IOException e) {
                // no robots.txt: everything may be fetched
            }
            robots.put(site, disallowed);
        }
        String path = url.getFile().length() == 0 ? "/" : url.getFile();
        for (int i = 0; i < disallowed.size(); i++) {
            if (path.startsWith((String) disallowed.get(i))) {
                return false;
            }
        }
        return true;
    }
}
