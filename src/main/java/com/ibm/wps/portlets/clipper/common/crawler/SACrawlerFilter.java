/*
 * Filters crawler messages for the clipper. accept() admits a message id only when all of its bits
 * are also set in the register mask. handle() for a data message passes type 1 messages to
 * handleResult and type 2 messages to handleViolation; both are empty so that subclasses can
 * override them, and info, debug and trace messages are dropped. The static sortList orders a
 * Vector of CrawlNode objects in place.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;
import com.tivoli.xtela.crawler.forwarding.DataFilter;
import com.tivoli.xtela.crawler.forwarding.DataMsg;
import com.tivoli.xtela.crawler.forwarding.DebugMsg;
import com.tivoli.xtela.crawler.forwarding.InfoMsg;
import com.tivoli.xtela.crawler.forwarding.TraceMsg;

import java.util.Vector;

public abstract class SACrawlerFilter implements DataFilter {

    public boolean openResource() {
        return true;
    }
	
    public boolean closeResource() {
		return true;
    }
	
	/**
	 * Returns true only when every bit of msgId is also set in register, so an id of 0 is always
	 * accepted.
	 */
	public boolean accept(int msgId) {
        if ((register & msgId) == msgId)
            return true;
        return false;
    }

	public void handle(int msgId, DataMsg message) {
        if (message.getType() == 1) {
			final CrawlResult cr = message.getCrawlResult();
			handleResult(cr);
        } 
		else if (message.getType() == 2) {
			final ConstraintViolation cv = message.getConstraintViolation();
			handleViolation(cv);	
		}
    }
	
	public void handleResult(CrawlResult result) {}
	
	public void handleViolation(ConstraintViolation violation) {}
		
	public void handle(int msgId, InfoMsg message) { }
	public void handle(int msgId, DebugMsg message) { }
	public void handle(int msgId, TraceMsg message) { }

	/**
	 * Exchange sort in O(n squared) that puts the smallest remaining element at each index i,
	 * ordered by CrawlNode.compareTo with the given compareType. It changes and returns the same
	 * Vector, and every element must be a CrawlNode or the cast throws.
	 */
	public static Vector sortList(Vector rlist, int compareType){
	    	CrawlNode resObj1, resObj2;
		for(int i=0; i<rlist.size(); i++){
		    	resObj1 = (CrawlNode) rlist.elementAt(i);
			for(int j=i+1; j<rlist.size(); j++){
			    	resObj2 = (CrawlNode) rlist.elementAt(j);
				if(resObj1.compareTo(resObj2, compareType) > 0){
					rlist.setElementAt(resObj1, j);
					rlist.setElementAt(resObj2, i);
					// After the swap, index i holds resObj2, so the rest of the inner loop
					// compares against the current smallest element.
					resObj1 = resObj2;
				}
			}
		}
		return rlist;
	}
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	protected static final int register = 16417;
}
