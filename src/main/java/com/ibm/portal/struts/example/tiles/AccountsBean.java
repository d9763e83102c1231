/*
 * Holds a growable list of account entries for a Struts form. addAccount creates the Vector on
 * first use, and reset empties the list by replacing it.
 */
package com.ibm.portal.struts.example.tiles;

import java.util.Collection;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class AccountsBean extends ActionForm {

	protected Collection accounts;

	public Collection getAccounts() {
		return accounts;
	}
	
	public void addAccount(AccountBean bean) {
		if(accounts == null) {
			accounts = new Vector();
		}
		accounts.add(bean);		
	}
	
	public void reset() {
		accounts = null;
		accounts = new Vector();
	}

}
