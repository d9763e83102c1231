// Stand-in for the web crawler's result for one URL (com.tivoli.xtela.crawler.common.models.CrawlResult).
package com.tivoli.xtela.crawler.common.models;

import java.net.URL;

public class CrawlResult {
    private static int lastID;
    private final int transactionID;
    private final URL url;
    private final String referringURL;
    private final int status;
    private final int contentLength;
    private final String mimeType;

    public CrawlResult(URL url, String referringURL, int status, int contentLength, String mimeType) {
        synchronized (CrawlResult.class) {
            transactionID = ++lastID;
        }
        this.url = url;
        this.referringURL = referringURL;
        this.status = status;
        this.contentLength = contentLength;
        this.mimeType = mimeType;
    }

    public int getTransactionID() { return transactionID; }
    public String getURLString() { return url.toString(); }
    public String getHost() { return url.getHost(); }
    public String getURI() { return url.getFile(); }
    public String getProtocol() { return url.getProtocol(); }
    public int getPort() { return url.getPort() == -1 ? url.getDefaultPort() : url.getPort(); }
    public int getStatus() { return status; }
    public int getContentLength() { return contentLength; }
    public int getAggregateSize() { return contentLength; }
    public String getReferringURL() { return referringURL; }
    /** True for a page that holds other resources (an HTML page). */
    public boolean getType() { return mimeType != null && mimeType.indexOf("text/html") >= 0; }
    public boolean getEmbedded() { return false; }
    public boolean getPartOfDomain() { return true; }
    public String getLinkType() { return "href"; }
}
