// Stand-in for the web crawler's connection settings and answer
// (com.tivoli.xtela.crawler.common.models.ConnectionInfo): the request's method, realms and extra
// headers, and the URL, response code, MIME type and redirect location that ConnectionProcessor.scopeUrl found.
package com.tivoli.xtela.crawler.common.models;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionInfo {
    private String requestMethod = "GET";
    private AuthRealm[] realmList;
    private final Map extraProperties = new LinkedHashMap();
    private URL url;
    private int responseCode;
    private String mimeType = "";
    private String redirectLocation;
    private int timeout;

    public void setRequestMethod(String method) { requestMethod = method; }
    public String getRequestMethod() { return requestMethod; }
    public void setRealmList(AuthRealm[] realms) { realmList = realms; }
    public AuthRealm[] getRealmList() { return realmList; }
    public void addExtraProperty(String name, String value) { extraProperties.put(name, value); }
    public Map getExtraProperties() { return extraProperties; }
    public void setURL(URL url) { this.url = url; }
    public URL getURL() { return url; }
    public void setResponseCode(int code) { responseCode = code; }
    public int getResponseCode() { return responseCode; }
    public void setMimeType(String type) { mimeType = type == null ? "" : type; }
    public String getMimeType() { return mimeType; }
    public void setRedirectLocation(String location) { redirectLocation = location; }
    public String getRedirectLocation() { return redirectLocation; }
    public void setTimeout(int millis) { timeout = millis; }
    public int getTimeout() { return timeout; }
}
