/*
 * Static helpers that run portal portlet queries for a user. getAllAvailablePortlets lists
 * portlets, optionally narrowed by modification date and title pattern, and resolves each concrete
 * stub to its PortletDescriptor, sorted by name. getMarkups and getNonConcretePortlet each query
 * one portlet and follow its parent key. Each method catches every exception and returns what it
 * had built so far.
 */
package com.ibm.wps.portlets.publish;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.portlets.QueryPortletListCommand;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletFilterUtil {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public PortletFilterUtil() {
		super();
	}
	
	/**
	 * The date and pattern filters are set only when non-null. Descriptors are keyed by object ID
	 * in a Hashtable, so a portlet returned twice appears once, but in no defined order; the sort
	 * afterwards fixes the order. On an exception the result is empty, or unsorted if the failure
	 * happens while sorting.
	 */
	public static List getAllAvailablePortlets(User aUser, PortletRequest request, Date aDate, String namePattern) {
        ArrayList retList = new ArrayList();
        Hashtable allPortlets = new Hashtable();
        
        ApplicationDescriptor ad = null;
	    try {
	    	// Query for portlets
	   		QueryPortletListCommand qplc = new QueryPortletListCommand();
	   		qplc.setUser(aUser);
	   		
			if (aDate != null){
	            qplc.setModificationDate(aDate);
	   		}
	   		if (namePattern != null){
	   		    qplc.setTitlePattern(namePattern);
	   		}
			
			qplc.execute();
	        List list1 = qplc.getPortletStubList();
	        PortletStub portletStub = null;
	        if (list1 != null)
	        {
	        for(int forindex=0; forindex < list1.size(); forindex++) {
	        	portletStub =  (PortletStub) list1.get(forindex);
	        	if (portletStub.isConcrete()){
	       	   		PortletDescriptor pd = (PortletDescriptor) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class).find(portletStub.getObjectID());
	       	   		allPortlets.put(pd.getObjectID(), pd);
	        	}
	        }
	        }
	        retList = new ArrayList(allPortlets.size());
	        Enumeration enu = allPortlets.elements();
	        while(enu.hasMoreElements()){
	            retList.add(enu.nextElement());
	        }

	        // sort by name
			Collections.sort(retList, new Comparator(){
				// A US collator at PRIMARY strength ignores case and accents. For example, "alpha"
				// and "Alpha" compare equal, so their relative order comes from the unordered
				// Hashtable.
				public int compare(Object first, Object second) {
	    			Collator myCollator = Collator.getInstance(java.util.Locale.US);
	    			myCollator.setStrength(Collator.PRIMARY);
	    			// Do the comparison
	    			String s1 = ((PortletDescriptor)first).getPortletName();
	    			String s2 = ((PortletDescriptor)second).getPortletName();
	    			return myCollator.compare(s1, s2);
		    	}
			});
        
	    } catch(Exception ee){
        }
	    
	    allPortlets = null;
        return retList;
    }    
	
	/**
	 * Queries the portlet, then its parent. If the parent is not concrete, each of its markups is
	 * returned followed by one space: markups html and wml give "html wml ". Any failed lookup,
	 * including a null parent stub, ends in the empty string.
	 */
	public static String getMarkups(ObjectID portletID, User aUser){
	    String retStr = "";
	    try
        {
	        QueryPortletCommand qpc = new QueryPortletCommand();
	   		qpc.setUser(aUser);
	   		qpc.setPortletKey(ObjectKey.getObjectKey(portletID));
	   		qpc.execute();
	        PortletStub ps = qpc.getPortletStub();
	        ObjectKey parentKey = null;
        	if (ps != null){
	        	parentKey = ps.getParentKey();
	   			qpc.reset();
	   			qpc.setUser(aUser);
	   			qpc.setPortletKey(parentKey);
	   			qpc.execute();
	   			ps = qpc.getPortletStub();
	        	if (! ps.isConcrete()){
	        	    Iterator enu = ps.getMarkups();
	        	    while(enu.hasNext()){
	        	        retStr=retStr+enu.next()+" ";
	        	    }
	        	    return retStr;
	        	}
	        }
        } catch (Exception ee){}
        return retStr;
	}

	/**
	 * Returns the parent key of the portlet's stub. The result is null when no stub is found or
	 * the query throws. Whether the parent is concrete is not checked.
	 */
	public static ObjectID getNonConcretePortlet(ObjectID portletID, User aUser){
	    ObjectID retID = null;
	    try
        {
	        QueryPortletCommand qpc = new QueryPortletCommand();
	   		qpc.setUser(aUser);
	   		qpc.setPortletKey(ObjectKey.getObjectKey(portletID));
	   		qpc.execute();
	        PortletStub ps = qpc.getPortletStub();
        	if (ps != null)
	        {
	        	retID = ps.getParentKey();
	        }
        } catch (Exception ee){}
        return retID;
	}
}
