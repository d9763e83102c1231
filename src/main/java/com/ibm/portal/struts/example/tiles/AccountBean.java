package com.ibm.portal.struts.example.tiles;

/**
 * One account of the tiles example: its name and balance as shown.
 */
public class AccountBean {

	private String accountName;

	private String accountBalance;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}
}
