package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.page.AbstractCustomizerCommand;
import com.ibm.wps.command.page.AbstractPageCommand;
import com.ibm.wps.command.page.QueryAllowedPortletsCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletCommand;
import com.ibm.wps.command.portlets.QueryPortletListCommand;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.navigation.Page;
import com.ibm.wps.navigation.PageMap;
import com.ibm.wps.turbine.om.security.IBMTurbineUser;
import com.ibm.wps.util.ObjectID;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.regexp.RE;
import org.apache.regexp.REUtil;

/**
 * Static helpers that gather PortletDescriptor instances for the customizer, keyed by object ID or
 * sorted by name.
 */
public class PortletFilterUtil {

/** This method gets a list of all the PortletDescriptor instances the user
 * can see.
 * It does NOT take into account permissions on the parent.
*/
public static List getAllAvailablePortletsForPage(IBMTurbineUser aUser, PortletRequest request, ObjectID pageID,
	Date aDate, String  namePattern, boolean isRootPage) {
	ArrayList retList = new ArrayList();
	// Keyed by descriptor object ID, so a portlet reached through several stubs is kept only once.
	Hashtable allPortlets = new Hashtable();
	QueryPortletListCommand qplc;
	ApplicationDescriptor ad = null;
	try {
		
		qplc = new QueryPortletListCommand();
		qplc.setUser(aUser);
		// if we pass in a date, it must have been to get the latest changes
		if (aDate != null)
			qplc.setModificationDate(aDate);
		// since any page load won't happen if the portlet is inactive,
		// we can filter out inactive portlets.  However, if we are
		// passing down a date, then it could
		// be inactive, but that's a change that needs to be
		// reflected
		if (aDate == null) qplc.setActiveFlag(true);
		qplc.execute();
		List stubs = null;
		stubs = qplc.getPortletStubListWithViewRights();
		PortletStub portletStub = null;
		if (stubs != null) {
			for (int i=0; i < stubs.size(); i++) {
				
				portletStub = (PortletStub) stubs.get(i);
				// we only care about portletstubs which are concrete and
				// active
				if ( portletStub.getActivationStatus() && portletStub.isConcrete()) {
					ad = ApplicationDescriptor.find(portletStub.getApplicationID());
					// get everybody up to the application level
					// to see if hte application was not deleted or is
					// not active.
					if(ad !=null && ad.isActive()) {
						PortletDescriptor pd = PortletDescriptor.find(portletStub.getPortletID());
						
						allPortlets.put(pd.getObjectID(), pd);
					}
				} 
			}
		}

		List portletList = null;

		// we now have all the portlets available to this user. If we passed in
		// a pattern to filter on, then apply that filter now.
		
		
		retList = new ArrayList(allPortlets.size());
		// Hashtable enumeration order is unspecified, which is why the result is sorted below.
		Enumeration enu = allPortlets.elements();
		
		RE re = null;
		// A null or empty pattern applies no filter, so every collected descriptor is returned.
		if (namePattern != null && namePattern.length() > 0) {
			//set the regular expression
			re = REUtil.createRE(namePattern);
			// Names are matched ignoring case, so the pattern "mail" also selects "Mail".
			re.setMatchFlags(RE.MATCH_CASEINDEPENDENT);
		}

		PortletDescriptor pd = null;
		while(enu.hasMoreElements()) {
			pd = (PortletDescriptor) enu.nextElement();
			if (re == null || re.match(pd.getName())) {
				retList.add(pd);
			}
		}
		// sort it alphabetically
		Collections.sort(retList, new Comparator() {
			      public int compare(Object A, Object B) {
				      // PRIMARY strength compares base letters only, so case and accent
				      // differences do not change the order; "news" and "News" compare equal.
				      Collator myCollator = Collator.getInstance(Locale.US);
						myCollator.setStrength(Collator.PRIMARY);
						String s1 = ((PortletDescriptor)A).getName();
						String s2 = ((PortletDescriptor)B).getName();
						return myCollator.compare(s1,s2);
			      }
				  });	
		allPortlets = null;
		return retList;
	} catch (Exception ee) {
		// On any exception the message is printed and the list as built so far is returned, which
		// may be empty or partly filled.
		System.out.println(ee.getMessage());
	}
	return retList;

}

/**
 * Returns true only when this page and every ancestor up to the root allow all portlets. The first
 * page that restricts portlets ends the climb with false.
 */
public static boolean showSearch(Page aPage) {
	// if this page does not have allPortletsAllowed, then theoretically
	// subpages can't have it either. Therefore, don't show the search field
	if (aPage.allPortletsAllowed() == false) return false;
	// at the root page? Show search box
	if (aPage.getParent() == null) return true;
	// otherwise, continue up the hierarchy
	return showSearch(aPage.getParent());
}


/**
 * Copies the table's values into a list sorted by name, ignoring case. Every value must be a
 * PortletDescriptor. Any failure, including a null table, yields an empty list.
 */
public static List sortHashtable(Hashtable finalList ) {
	ArrayList retList = null;
	try {
			retList = new ArrayList(finalList.size());
			Enumeration enu = finalList.elements();
			while(enu.hasMoreElements()) {
				retList.add((PortletDescriptor) enu.nextElement());
			}
			// sort it alphabetically
			Collections.sort(retList, new Comparator() {
								  public int compare(Object A, Object B) {
									  Collator myCollator = Collator.getInstance(Locale.US);
											myCollator.setStrength(Collator.PRIMARY);
											String s1 = ((PortletDescriptor)A).getName();
											String s2 = ((PortletDescriptor)B).getName();
											return myCollator.compare(s1,s2);
								  }
								  });	
			return retList;
		
	} catch (Exception ee) {
		retList = new ArrayList(0);
	}
	return retList;
}


/**
 * The hashtable is populated with all PortletDescriptor instances
 * this user can reach that he has "Manage" rights on.  In general,
 * this should only be done if you are on page where everything from
 * there on up is allowed.
 * @param aUser 
 * @param request 
 * @param finalList This hashtable will be populated with all the
 * portlet descriptors the user can manage
 */
private static void mergeWithManageRightPortlets(IBMTurbineUser aUser, 
	PortletRequest request, Hashtable finalList ) {
		QueryPortletListCommand qplc;
		ApplicationDescriptor ad = null;
		// Exceptions are swallowed silently, and the table keeps whatever was added before the
		// failure.
		try {
			
			qplc = new QueryPortletListCommand();
			qplc.setUser(aUser);
			qplc.setActiveFlag(true);
			qplc.execute();
			List stubs = qplc.getPortletStubListWithManageRights();
			PortletStub portletStub = null;
			if (stubs != null) {
				for (int i=0; i < stubs.size(); i++) {
					
					portletStub = (PortletStub) stubs.get(i);
					// we only care about portletstubs which are concrete and
					// active
					if ( portletStub.getActivationStatus() && portletStub.isConcrete()) {
						
						ad = ApplicationDescriptor.find(portletStub.getApplicationID());
					
						// get everybody up to the application level
						// to see if hte application was not deleted or is
						// not active.
						if(ad !=null && ad.isActive()) {
							PortletDescriptor pd = PortletDescriptor.find(portletStub.getPortletID());
							// Entries already in the table are kept, so descriptors gathered from
							// the page hierarchy are never replaced.
							if (!finalList.containsKey(pd.getObjectID())) {
								finalList.put(pd.getObjectID(), pd);
							}
						}
					} 
				}
				return;
			}
		} catch (Exception ee) {
		}
	return;
}





/**
 * Walks from this page to the root. At each page that restricts portlets, it adds to finalList the
 * allowed portlets that are active, concrete and belong to an active application. Pages that allow
 * all portlets add nothing themselves, and existing keys are never overwritten.
 */
public static void getPortletsForPage(IBMTurbineUser aUser, PortletRequest request,
	Page aPage, Hashtable finalList, boolean includeManagePortlets) {
	List retList = new ArrayList();
	ApplicationDescriptor ad = null;
	try {
		List allowedKeys = null;
		// make sure we can go up
		if (aPage.allPortletsAllowed() == false) {
			RunData runData = RunData.from(request);
			PageMap pageMap =  PageMap.from(runData);
			QueryAllowedPortletsCommand qapc = new QueryAllowedPortletsCommand();
			((AbstractCustomizerCommand)qapc).setUser(aUser);
			((AbstractCustomizerCommand)qapc).setPageMap(pageMap);
			((AbstractPageCommand)qapc).setPage(ObjectKey.getObjectKey(aPage.getInstance().getObjectID()));
			qapc.execute();
			allowedKeys = qapc.getList();
			if (allowedKeys != null) {
				ObjectKey portletKey = null;
				for (int i=0; i < allowedKeys.size(); i++) {
					portletKey = (ObjectKey) allowedKeys.get(i);
					PortletDescriptor pd = PortletDescriptor.find(portletKey);
					// have to get the application and make sure it is
					// active
					if (pd != null && pd.isActive() && pd.isConcrete()) {
						ad = ApplicationDescriptor.find(pd.getApplicationDescriptorObjectID());
						if (ad != null && ad.isActive()) {
							if (finalList.containsKey(pd.getObjectID()) == false) {
								finalList.put(pd.getObjectID(), pd);
							}
						}
					} 
				}
			}
		}
		// are we at the top?
		if (aPage.getParent() == null) {
			// only do this at the root. No concept of inheriting manage
			// rights 
			if (includeManagePortlets) {
				// Manage-right portlets are merged once, at the root, after every lower level has
				// contributed.
				mergeWithManageRightPortlets(aUser, request,finalList);
			}
		} 
		// still not at the top, keep climbing
		else {
			getPortletsForPage(aUser, request, aPage.getParent(), finalList, includeManagePortlets);
		}
	} catch (Exception ee) {
		// Because the climb sits inside the try, an exception at one level also keeps every level
		// above it from being added.
		System.out.println(ee.getMessage());
	}
}


/**
 * Returns the markups of the portlet's parent, separated and followed by a space, e.g. "html wml
 * ". The result is empty when the parent is concrete, when the portlet is not found, or when a
 * lookup throws.
 */
public static String getMarkups(ObjectID portletID, IBMTurbineUser aUser) {
	String retStr = "";
	QueryPortletCommand qpc;
	try {
		qpc = new QueryPortletCommand();
		qpc.setUser(aUser);
		qpc.setPortletKey(ObjectKey.getObjectKey(portletID));
		qpc.execute();
		PortletStub ps = qpc.getPortletStub();
		ObjectKey parentKey = null;
		if (ps != null) {
			parentKey = ps.getParentKey();
			// look up the parent portlet and collect its markups
			qpc.reset();
			qpc.setUser(aUser);
			qpc.setPortletKey(parentKey);
			qpc.execute();
			ps = qpc.getPortletStub();
			if (ps.isConcrete() == false) {
				Enumeration enu = ps.getMarkups();
				while(enu.hasMoreElements()) {
					retStr = retStr + enu.nextElement()+ " ";
				}
				return retStr;
			}
		}
	} catch (Exception ee) {
	}
	return retStr;
}

/**  This is used for getting to non-concrete portlets.  
* A concrete portlet is bound to a non-concrete parent portlet.
* This method looks up the PortletStub for the given ID and
* returns the ID of its parent, or null if the portlet could
* not be found.
*/
public static ObjectID getNonConcretePortlet(ObjectID portletID, IBMTurbineUser aUser) {
	// Stays null when the stub is not found or the query throws.
	ObjectID retID = null;
	QueryPortletCommand qpc;
	try {
		qpc = new QueryPortletCommand();
		qpc.setUser(aUser);
		qpc.setPortletKey(ObjectKey.getObjectKey(portletID));
		qpc.execute();
		PortletStub ps = qpc.getPortletStub();
		if (ps != null) {
			retID = ps.getParentKey();
		}
	} catch (Exception ee) {
	}
	return retID;
}



}
