/*
 * Keeps one WHyperlinkList per portlet session under the session attribute "WHyperlinkList".
 * manageWHyperlink fetches that list, or makes a new one when the attribute is absent. It passes
 * the link and request to the list, which first destroys links left from an earlier request. It
 * then writes the list back to the session.
 */
package com.ibm.wps.psw.util;

import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class WpsWHyperlinkManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +  "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract" + " with IBM Corp."; 
    private static Logger logger = LogManager.getLogManager().getLogger(WpsWHyperlinkManager.class);
    private static final String className = "WpsWHyperLinkManager:";
    /**
     * The key shared by retrieveList and storeList. Changing it leaves any list already stored
     * under the old name untouched.
     */
    private static final String listIdentifier = "WHyperlinkList";
    private static final String identifier = "TBLE ";
    
    public WpsWHyperlinkManager() {
        super();
    }
    
    public static void manageWHyperlink(WHyperlink thisHyperlink, PortletRequest req){
        
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, "TBLE WpsWHyperLinkManager:manageWHyperLink entry");
        }
        
        WHyperlinkList retList = retrieveList(req);
        
        // This must come before storeList, so the list written to the session already holds the
        // new link.
        retList.addHyperlink(thisHyperlink,req);
        
        // A newly created list reaches the session only here. For an existing list, this sets the
        // same object again.
        storeList(retList, req);
        
        if (logger != null && logger.isLogging(111)){
                logger.text(111, identifier, "TBLE WpsWHyperLinkManager:manageWHyperLink");
        }
        
        
    }
    
    
    private static WHyperlinkList retrieveList( PortletRequest req){
        logString("retrieveList");
        WHyperlinkList retList = null;
        
        // With true, a session is created when none exists, so this call always returns a session
        // to read from.
        PortletSession sess = req.getPortletSession(true);
        // The cast throws ClassCastException if an object of another type is stored under this
        // name. A missing attribute yields null and leads to a new list.
        retList = (WHyperlinkList)sess.getAttribute(listIdentifier);
        if (retList == null){
            retList = new WHyperlinkList();
        }
        
        return retList;
        
    }
    
    private static void storeList(WHyperlinkList linkList, PortletRequest req){
        logString("storeList");
        PortletSession sess = req.getPortletSession(true);
        sess.setAttribute(listIdentifier, linkList);
    }
    
    private static void logString(String message){
        if (logger != null && logger.isLogging(111)){
            logger.text(111, identifier, identifier+className+message);
        }
    }

}
