// Stand-in for the web crawler's result for one URL (com.tivoli.xtela.crawler.common.models.CrawlResult):
// its HTTP status (-1: not reached), size, type, referring page, and whether it is of the crawled
// domain and embedded in its page (an image or frame) rather than linked.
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
    private final boolean partOfDomain;
    private final boolean embedded;

    public CrawlResult(URL url, String referringURL, int status, int contentLength, String mimeType, boolean partOfDomain,
        boolean embedded) {
        synchronized (CrawlResult.class) {
            transactionID = ++lastID;
        }
        this.url = url;
        this.referringURL = referringURL;
        this.status = status;
        this.contentLength = contentLength;
        this.mimeType = mimeType;
        this.partOfDomain = partOfDomain;
        this.embedded = embedded;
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
    public boolean getEmbedded() { return embedded; }
    public boolean getPartOfDomain() { return partOfDomain; }
    public String getLinkType() { return embedded ? "src" : "href"; }
}
