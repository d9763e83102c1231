/*
 * Collects the hyperlinks created for one portlet request so they can be destroyed once a
 * different request arrives. addHyperlink compares the request's hashCode with the stored request
 * ID. When they differ, it destroys every held link and records the new ID before adding the new
 * link. The list field is transient, so only the request ID survives serialization, and
 * getHyperLinkList then starts a new empty list. Both the list changes and the ID check run inside
 * synchronized(this).
 */
package com.ibm.wps.psw.util;

import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

public class WHyperlinkList implements Serializable {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +  "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract" + " with IBM Corp."; 
    private static Logger logger = LogManager.getLogManager().getLogger(WHyperlinkList.class);
    private static final String className = "WHyperlinkList:";    
    private static final String identifier = "TBLE ";  
    
    private transient ArrayList hyperlinkList = null;
    /**
     * Starts at -1, so the first addHyperlink normally goes through destroyLinks on the empty list
     * and records the ID. A request whose hashCode is -1 skips that step.
     */
    private int request_id = -1;
    
    public WHyperlinkList( ) {
        super();
        logString("WHyperlinkList ctor");
        
        hyperlinkList = new ArrayList();
    }
    
    public void addHyperlink(WHyperlink href, PortletRequest req){
        
        logString("addHyperlink entry");
        synchronized (this) {
        // Requests are told apart only by hashCode. Two requests with equal hashes count as the
        // same one, and their links pile up in one batch.
        int req_id = req.hashCode();
        if (req_id != getRequestID()){
            // If we get here, then there are leftover links to destroy.
            logString("Destroying links");
            destroyLinks();
            // Set the request ID
            setRequestID(req_id);
        }
        
        getHyperLinkList().add(href);
        logString("addHyperlink --- list size:   ",getHyperLinkList().size());
        }
        logString("addHyperlink exit");
        
        
    }
    
    public void destroyLinks(){
        logString("destroyLinks");
        synchronized (this) {
        while (!getHyperLinkList().isEmpty()){
            logString("Destroying a hyperlink!");
            // Takes entries off the front until none remain, calling destroy on each WHyperlink.
            // The list is empty once the loop ends.
            Object thisLink = getHyperLinkList().remove(0);
            if (thisLink instanceof WHyperlink )
                ((WHyperlink)thisLink).destroy();
       }
        }
    }
    
    
     // getter and setter methods
    public void setRequestID(int id){
        request_id = id;
    }
    
    public int getRequestID( ){
        return request_id;
    }
    
    private void logString(String message){
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, identifier+className+message);
        }
    }
    
    /**
     * Appends the number as decimal text, so a size of 3 logs "...list size:   3".
     */
    private void logString(String message, int msg2){
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, identifier+className+message+Integer.toString(msg2));
        }
    }
    
    // the list is transient, so it is recreated lazily after deserialization
    private ArrayList getHyperLinkList(){
        // Covers the case where the transient field came back null after deserialization.
        if (hyperlinkList == null)
            hyperlinkList = new ArrayList();
        return hyperlinkList;
    }

}
