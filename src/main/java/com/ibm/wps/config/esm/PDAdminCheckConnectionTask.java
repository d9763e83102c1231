package com.ibm.wps.config.esm;

import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

import java.net.URL;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that only checks whether a PDContext can be created for adminUser at url. The context
 * is not used afterwards. A PDException from either step fails the build.
 */
public class PDAdminCheckConnectionTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String adminUser = "";
	private String adminPw = "";
	private URL url = null;
	private PDMessages messages = new PDMessages();

	public PDAdminCheckConnectionTask() {
		super();
	}

	public void execute() {
		log("##################################");
		log("##                                ");
		log("## adminUser: " + getAdminUser());
		log("## adminPw: " + "******");	//Replaced by stars no password detail
		// url must be set before execute, or this line throws a NullPointerException.
		log("## url: " + getUrl().toExternalForm());
		log("##--------------------------------------------");
		
		PDContext pdAdminCtx = null;
		
		try {
			// A failure here ends the task without PDAdmin.shutdown being called.
			PDAdmin.initialize(this.getClass().getName(),getMessages() );
		} catch (PDException e) {
			throw new BuildException("Error initializing PDAdmin: " + e.toString());
		}
		
		try{
			pdAdminCtx = new PDContext(getAdminUser(), getAdminPw().toCharArray(), getUrl());
		} catch(PDException e) {
			throw new BuildException("Error initializing PDContext: " + e.toString());
		} finally {
			// Runs whether or not the context was created. Shutdown errors are ignored so they
			// cannot hide the BuildException.
			try {
				PDAdmin.shutdown(getMessages());
			} catch (PDException e) {
				// if cannot close the connection, let it go
			}		
		}

        log("## PDAdmin and PDContext formed successfully for user: "+ this.getAdminUser());
		log("##                                ");
		log("##################################");
	}

	/**
	 * @return Returns the password.
	 */
	public String getAdminPw() {
		return adminPw;
	}

	/**
	 * @param password The password to set.
	 */
	public void setAdminPw(final String password) {
		// trim() throws NullPointerException on a null argument. If the setter is never called,
		// the value stays the empty string.
		this.adminPw = password.trim();
	}

	/**
	 * @return Returns the adminUser.
	 */
	public String getAdminUser() {
		return adminUser;
	}

	/**
	 * @param adminUser The adminUser to set.
	 */
	public void setAdminUser(final String adminUser) {
		this.adminUser = adminUser.trim();
	}

	/**
	 * 	  @return Returns the messages.
	 */
	public PDMessages getMessages() {
		// Clears the list on every call, discarding messages from the previous PD call.
		messages.clear();
		return messages;
	}

	/**
	 * 	  @param messages The messages to set.
	 */
	public void setMessages(final PDMessages messages) {
		this.messages = messages;
	}

	/**
	 * 	  @return Returns the url.
	 */
	public URL getUrl() {
		return url;
	}

	/**
	 * 	  @param url The url to set.
	 */
	public void setUrl(URL url) {
		this.url = url;
	}
}
