/*
 * Wraps every crawl result handed to it in a CrawlNode. openResource empties the list so each
 * crawl starts fresh, and getResultList returns this same Vector rather than a copy.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.tivoli.xtela.crawler.common.models.CrawlResult;

import java.util.Vector;

public class EverythingFilter extends SACrawlerFilter {
    
    
    private Vector resultList = new Vector();

    public boolean openResource() {
        resultList.setSize( 0 );
        return true;
    }

    public boolean closeResource() {
        return true;
    }

    public void handleResult( CrawlResult result ) {
        resultList.addElement( new CrawlNode( result ) );
    }

    public Vector getResultList() {
        return resultList;
    }

}
