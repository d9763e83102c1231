package com.ibm.wps.config.esm;

import com.tivoli.mts.PDAttrValue;
import com.tivoli.mts.PDAttrs;
import com.tivoli.pd.jadmin.PDAdmin;
import com.tivoli.pd.jadmin.PDServer;
import com.tivoli.pd.jutil.PDContext;
import com.tivoli.pd.jutil.PDException;
import com.tivoli.pd.jutil.PDMessages;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that creates a WebSEAL junction by sending a "server task <name> create ..." command
 * through the PDAdmin API. type, pdUrl and password must be set, or execute fails with a
 * NullPointerException. Other unset values appear as the text null in the command.
 */
public class CreateWebSealJunctionTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The parameters for the pdadmin server task command
	 */
	private static final String TYPE = " -t";
	/**
	 * Compared after trim() and ignoring case, so a type of "ssl" or "SSL" selects the supplied
	 * basic-auth options.
	 */
	private static final String TYPESSL = " ssl";
	private static final String TYPETCP = " tcp";
	private static final String CREDS = " -c";
	private static final String CREDSIVUSER = " iv-user";
	private static final String CREDSIVUSERIVCREDS = " iv-user,iv-creds";
	private static final String CREDSIVUSERIVGROUPSIVCREDS = "iv-user,iv-groups,iv-creds";
	private static final String CREDSALL = " all";
	private static final String HOST = " -h";
	private static final String PORT = " -p";
	private static final String BASICAUTH = " -b";
	private static final String BASICAUTHSUPPLY = " supply";
	private static final String SUPPLIEDBASICAUTH = " -B";
	private static final String SUPPLIEDBASICAUTHUSER = " -U";
	private static final String SUPPLIEDBASICAUTHPASSWORD = " -W";
	private static final String JAVASCRIPT = " -j"; //Insert Junction java script for passing credentials

	/**
	 * The PDContext for the connection to the WebSEAL server
	 */
	private PDContext pdCtx = null;

	/**
	 * The TAM / WebSEAL user with administrator privileges 
	 */
	private String username = null;

	/**
	 * The password for username
	 */
	private String password = null;

	/**
	 * The hostname of the backend server
	 */
	private String hostname = null;

	/**
	 * The port of the backend server
	 */
	private String port = null;

	/**
	 * The type of junction that is being created.  
	 * The standard <code>tcp</code> or SSL enabled <code>ssl</code> are allowed for this parameter. 
	 */	
	private String type = null;

	/**
	 * Credentials to be passed to the backend server.
	 */
	private String creds = null;

	/**
	 * The name of the junction in the WebSEAL server
	 */
	private String junctionPoint = null;

	/**
	 * The name of the WebSEAL server instance.
	 */
	private String websealServerName = null;

	/**
	 * The PDUrl of the TAM management server
	 */
	private URL pdUrl = null;

	/**
	 * PD.jar messages
	 */
	private PDMessages pdmessages = new PDMessages();
	
	/**
	 * Basic-auth user sent with -B -U. It is only used when the junction type is ssl.
	 */
	private String baUserName = null;
	
	/**
	 * Basic-auth password sent with -W for ssl junctions. It is masked in the logged command.
	 */
	private String baPassword = null;
	
	/**
	 * This method is used by Ant to execute this Task.  <br>
	 * This routine will attempt to create a WebSEAL junction via
	 * the PDAdmin command <code>pdadmin -a <i>username</i> [-p <i>password</i>] 
	 * server task <i>webseal-server-name</i> <i>command</i></code>
	 */
	public void execute() {

		PDAttrs attrs = new PDAttrs(true);
		String commandExecuted = null;
		String out = null;

		log("##################################");
		log("##  adminId: " + getUsername());
		log("##  password:  ******");
		log("##  pdUrl:");
		log("##  " + getPdUrl().toExternalForm());
		log("##  command: ");
		// This logged copy of the command masks the basic-auth password. The unmasked form is
		// built separately for the actual call.
		log("##  server task " + getWebsealServerName() + " " + formTAMcreateTask(true));
		log("##--------------------------------------------");
		log("##                                ");

		try {
			// Each getPdmessages() call clears the shared PDMessages, so every PD call starts with
			// an empty message list.
			PDAdmin.initialize(this.getClass().getName(), getPdmessages());		
			setPdCtx(new PDContext(getUsername(),this.getPassword().toCharArray(), getPdUrl()));			
			// The reply attributes collected in attrs are only logged below. Success is decided
			// solely by whether a PDException is thrown.
			PDServer.performTask(getPdCtx(), getWebsealServerName(), formTAMcreateTask(false),null, attrs, getPdmessages());
			Iterator it = attrs.keySet().iterator();
			Collection tmp_values = null;
			String tmp_name = null;

			log("---debug output of PDAttrs -----");
			while(it.hasNext()) {
				tmp_name = (String) it.next();
				tmp_values = attrs.getValues(tmp_name);
				for(final Iterator iterator10 = tmp_values.iterator(); iterator10.hasNext(); ) {
					final PDAttrValue tmp_value = (PDAttrValue) iterator10.next();
					log("Attribute: "+ tmp_name +"'s value = "+ tmp_value.getValue());
				}
			}	    
			log("---End debug output of PDAttrs -----");
			PDAdmin.shutdown(getPdmessages());
		} catch (PDException pe) {
			throw new BuildException("Exception occurred. Ensure the " + getWebsealServerName() +
					" WebSeal instance is running: "+ pe);
		} finally {
			// Shutdown errors are swallowed so they cannot replace the BuildException thrown
			// above.
			try {
				PDAdmin.shutdown(getPdmessages());	
			} catch (PDException pe) { }
		}
		log("#");
		log("##################################");
	}

	/*
	 * This method is used to form the create task command
	 * @param maskPassword whether the basic auth password is replaced by stars (for logging)
	 * @return String - The PDAdmin create task that is to be issued to TAM
	 */
	private String formTAMcreateTask(boolean maskPassword){
		// The flag constants begin with a space, so each append carries its own separator. For
		// example, type tcp, host h, port 80, creds iv-user and junction /wps give " create  -t
		// tcp -h h -p 80 -c iv-user -j -b supply -f /wps".
		StringBuffer sb = new StringBuffer(" create ");
		sb.append(TYPE + " " + getType());
		sb.append(HOST + " " + getHostname());
		sb.append(PORT + " " + getPort());
		sb.append(CREDS + " " + getCreds());
		sb.append(JAVASCRIPT);
		// Every type other than ssl, including tcp, gets "-b supply" instead of supplied
		// credentials.
		if (this.getType().equalsIgnoreCase(TYPESSL.trim())) {
			sb.append(SUPPLIEDBASICAUTH + SUPPLIEDBASICAUTHUSER + " " + this.getBaUserName());
			sb.append(SUPPLIEDBASICAUTHPASSWORD + " " + (maskPassword ? "******" : this.getBaPassword()));			
		} else {
			sb.append(BASICAUTH + BASICAUTHSUPPLY);
		}
		sb.append(" -f "+ getJunctionPoint());

		return sb.toString();
	}


	/**
	 * Get the api password
	 * @return the password value, or null if none has been set.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Get the junction type
	 * @return the type of the junction, or null if none has been set.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Get the api username
	 * @return the TAM username, or null if none has been set.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Get the name of the WebSEAL server
	 * @return the name of the WebSEAL server, or null if none has been set.
	 */
	public String getWebsealServerName() {
		return websealServerName;
	}

	/**
	 * Set the API password
	 * @param string the password
	 */
	public void setPassword(String string) {
		password = string;
	}

	/**
	 * Set the junction type
	 * @param string the type
	 */
	public void setType(String string) {
		type = string;
	}

	/**
	 * Set the API username
	 * @param string the TAM username
	 */
	public void setUsername(String string) {
		username = string;
	}

	/**
	 * Set the WebSEAL Server name
	 * @param string the name of the WebSEAL server
	 */
	public void setWebsealServerName(String string) {
		websealServerName = string;
	}

	/**
	 * Clears the message list on every call, so messages from an earlier PD call are discarded
	 * before the next one starts.
	 */
	public PDMessages getPdmessages() {
		pdmessages.clear();
		return pdmessages;
	}

	public void setPdmessages(PDMessages messages) {
		pdmessages = messages;
	}

	public String getCreds() {
		return creds;
	}

	public void setCreds(String string) {
		creds = string;
	}

	public String getJunctionPoint() {
		return junctionPoint;
	}

	public void setJunctionPoint(String string) {
		junctionPoint = string;
	}

	public String getHostname() {
		return hostname;
	}

	public String getPort() {
		return port;
	}

	public void setHostname(String string) {
		hostname = string;
	}

	public void setPort(String string) {
		port = string;
	}

	public URL getPdUrl() {
		return pdUrl;
	}

	public void setPdUrl(URL url) {
		pdUrl = url;
	}

	public String getBaPassword() {
		return baPassword;
	}

	public String getBaUserName() {
		return baUserName;
	}

	public void setBaPassword(String string) {
		baPassword = string;
	}

	public void setBaUserName(String string) {
		baUserName = string;
	}

	public PDContext getPdCtx() {
		return pdCtx;
	}

	public void setPdCtx(PDContext context) {
		pdCtx = context;
	}

}
