/*
 * Finds admin-defined credential vault slots for the admin search, either all of them or one by
 * unique name, and stores their object IDs as the search results. The two conditions added in the
 * constructor are matched by position in search: index 0 runs the admin-defined slots command
 * through doSearch, and index 1 looks up the first input value with getObjectByUniqueName for the
 * vault slot type. Reordering or inserting conditions would send a condition to the wrong branch.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.credentialvault.GetAdminDefinedSlotsCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

/**
 * VaultslotSearchable performs search for admin-defined vault slots
 * 
 */
public class VaultslotSearchable extends SearchableImpl {

    /**
     * Copyright notice
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
			    + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
			    + "US Government Users Restricted Rights - Use, duplication or disclosure "
			    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(
		VaultslotSearchable.class);

	/**
	 * Constructor for VaultslotSearchable.
	 */
	public VaultslotSearchable() {
		super();
		List aList = getSearchConditions();
        aList.add(new ConditionAllAvailable());
		// Index 1; its first input entry holds the unique name that search reads.
		aList.add(new ConditionUniqueName());
	}

	/*
	 * @see Searchable#search(ServletRequest)
	 */
	public boolean search(ServletRequest request) {
		boolean retCode = false;
		List aList = new ArrayList();
		// An empty list is set up front, so any failure or an unmatched index leaves no results.
		// The list is replaced only when retCode becomes true.
		setResults(aList);

		try {
			int index = getCurrentConditionIndex();
			Condition currentCondition = getCurrentCondition();
			InputEntry e = null;

			switch (index) {
			    case 0: 
			        {
	                    GetAdminDefinedSlotsCommand gadsc = new GetAdminDefinedSlotsCommand();
	                    retCode = doSearch(request, gadsc, aList);
			        }
			        break;
			    case 1: 
			        {
			        	e = (InputEntry) currentCondition.getInputEntry().get(0);
						String uniqueName = e.getValue();
			        	aList = this.getObjectByUniqueName(request, uniqueName, ResourceType.VAULT_SLOT);
			        	retCode = true;
			        }
				    break;
			}
			
			if (retCode) {
				setResults(aList);
			}
		}
		catch (Exception ex) {
			logger.text(100, "doSearch", ex.getMessage(), ex);
			retCode = false;
		}
		return retCode;
	}

	public void useDefaultSearchCondition() {
		// Makes the all-available condition current, so the next search returns every
		// admin-defined slot.
		this.iCurrentConditionIndex = 0;
	}
	
	/**
	 * Runs the command and collects the object IDs of the returned slots.
	 * 
	 * @param request
	 * @param command
	 * @param results
	 * @return boolean
	 */
	private boolean doSearch(ServletRequest request, GetAdminDefinedSlotsCommand command, List results) {
	    boolean retCode;
	    try {
	         command.execute();
	         Iterator it = command.getSlots();
	         // The command hands back an iterator rather than a list. A null iterator is treated
	         // as zero slots with success, and null elements are skipped. A non-Identifiable
	         // element raises a ClassCastException, which the catch turns into false.
	         if(it != null) {
				Identifiable identifiable = null;			
				while(it.hasNext()) {
					identifiable = (Identifiable) it.next();
					if (identifiable != null) {
					    results.add(identifiable.getObjectID());
					}
				}
	         }	
	         retCode = true;
	    } catch(Exception ex) {	        
			logger.text(100, "doSearch", ex.getMessage(), ex);
			retCode = false;
	    }
	    return retCode;
	}
	
}
