package com.ibm.wps.portlets.inotes;

import com.ibm.wps.portlets.framework.WpsEditBean;

public class WpsiNotesEditBean extends WpsEditBean
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";	

	protected String nsfDatabase ="";
	
	// String storing the current calendar view
	protected String calView = "D";  // Day
	
	// String identifying the URL to be used 
	protected String urlString = "http://vendor.example";
	
	// For Netscape clients
	protected  String netscapeUrlString = "http://vendor.example";	
	
	// Message text shown when a value needed for the URL is missing
	public String urlInfoMissing = "The following value is missing:<BR>";
	
	// Will always contain the appropriate key for the 
	// .properties message to be displayed to the user
	protected String urlMessageKey = "";		
	
	// iNotes application to show (e.g. Calendar)
	private String pimApplication="";
	
	// Scrolling setting for the view
	protected String scrolling="";
	
	// Authentication methods  UseSSO, UsePW, UseBrowser
	protected String authMethod="";

	// Password to match the userName
	protected String password="";
		
	/**
	*  Getters and setters for the portlet edit form.
	*/
	public String getNsfDatabase(){
		return this.nsfDatabase;
	}
		
	public void setNsfDatabase(String newNsfDatabase){
		this.nsfDatabase = newNsfDatabase;
	}

	public String getCalView(){
	    return this.calView;
	}
	
	public void setCalView(String newCalView){
	    this.calView = newCalView;
	}
	
	public String getUrlMessageKey(){
	    return this.urlMessageKey;
	}
	
	public void setUrlMessageKey(String newUrlMessageKey){
	    this.urlMessageKey = newUrlMessageKey;
	}
	
	public void setPimApplication(String newPimApplication){
		pimApplication = newPimApplication;
	}
	
	public String getPimApplication(){
		return pimApplication;
	}
	
	public String getNetscapeUrlString(){
	    return this.netscapeUrlString;
	}
	
	public void setNetscapeUrlString(String newNetscapeUrlString){
	    this.netscapeUrlString = newNetscapeUrlString;
	}
	
	public void setScrolling(String newScrolling){
		scrolling = newScrolling;
	}	
		public String getScrolling(){
		return scrolling;
	}
	
	public void setAuthMethod(String newAuthMethod){
		authMethod = newAuthMethod;
	}
		public String getAuthMethod(){
		return authMethod;
	}

	public void setPassword(String newPassword){
		password = newPassword;
	}
		public String getPassword(){
		return password;
	}

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String newURL) {
	    urlString = newURL;
	}

}
