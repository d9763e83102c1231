/*
 * Copies one crawl result's fields into plain fields so the result can be listed and sorted after
 * the crawl. Afterwards only the count and the aggregate size can change. compareTo orders two
 * nodes by a criterion picked with the COMPARE_ constants, so one sort routine can serve several
 * orderings.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.tivoli.xtela.crawler.common.models.CrawlResult;

public class CrawlNode {
	
     private int id;
     private int status;
     private int length;
     private int aggSize;
     private String fromUrl;
     private String url;
     private String host;
     private String uri;
     private String protocol;
     private int port;
     private boolean composite;
     private boolean embedded;
     private boolean inDomain;
     /**
      * Not copied from the crawl result: it starts at 0 and changes only through setCount and
      * incrementCount.
      */
     private int count;
     private String linkType;

     public static final int COMPARE_LENGTH = 0;

     public static final int COMPARE_SIZE = 1;

     public static final int COMPARE_URL = 2;

     public static final int COMPARE_COUNT = 3;

     public CrawlNode( CrawlResult result ) {
         id = result.getTransactionID();
         url = result.getURLString();
		 host = result.getHost();
		 uri = result.getURI();
		 protocol = result.getProtocol();
		 port = result.getPort();
         status = result.getStatus();
         length = result.getContentLength();
         aggSize = result.getAggregateSize();
         fromUrl = result.getReferringURL();
         composite = result.getType();
         embedded = result.getEmbedded();
         inDomain = result.getPartOfDomain();
         linkType = result.getLinkType();
    }

     /**
      * Sets only the URL, and every other field keeps its default (0, null or false). Such a node
      * is meaningful only for URL comparison, for example as a search key.
      */
     public CrawlNode(String url) {
         this.url = url;
     }

     public int getId() {
         return id;
     }

     public String getURL() {
         return url;
     }

	 public int getStatus() {
	     return status;
	 }

	 public int getLength() {
	     return length;
	 }

	 /**
	  * Returns the aggregate size, not the content length that getLength returns.
	  */
	 public int getSize() {
	     return aggSize;
	 }

	 public String getFromURL() {
	     return fromUrl;
	 }

	 public boolean isComposite() {
	     return composite;
	 }

	 public boolean isEmbedded() {
	     return embedded;
	 }

	 public boolean isInDomain() {
	     return inDomain;
	 }

	 public String getLinkType() {
	     return linkType;
	 }
	 																												
	 												                      public String getProtocol() {																															return protocol;																																						}
    	                                      public String getHost() {
 																				return host;
 	                                    }
		                                                                         public String getURI() {
																				return uri;
																			}

		public int getPort() {
												      return port;
												  }

	 public int getCount() {
	     return count;
	 }

	 public void setCount( int i ) {
	     count = i;
	 }

	 public void incrementCount() {
	     count++;
	 }

	 public void setSize( int size ) {
	     aggSize = size;
	 }
	

	public String getURL2(){
    	StringBuffer urlBuffer = new StringBuffer( protocol );
    	urlBuffer.append( "://" ).append( host ).append( uri );
    	return urlBuffer.toString();
  	}	
	
	
	/**
	 * Compares this node with another one by the given criterion.
	 *
	 * @param that node to compare with
	 * @param comparison one of the COMPARE_ constants
	 * @return negative, zero or positive as for a comparator
	 */
    public int compareTo(CrawlNode that, int comparison) {
        // Numeric criteria return the plain difference, so lengths 100 and 40 give 60. Any
        // unlisted value falls back, like COMPARE_URL, to a case-insensitive URL comparison under
        // which "A.html" and "a.html" are equal.
        switch (comparison) {
            case COMPARE_LENGTH :
                return length - that.length;
            case COMPARE_SIZE :
                return aggSize - that.aggSize;
            case COMPARE_COUNT :
                return count - that.count;
            case COMPARE_URL :
            default :
                return url.compareToIgnoreCase(that.url);
        }
    }
	
 
}
