package com.ibm.wps.portlets.publish;

import com.ibm.portal.WpsException;
import com.ibm.wps.command.webservices.AddUDDIRegistryCommand;
import com.ibm.wps.command.webservices.ModifyUDDIRegistryCommand;
import com.ibm.wps.command.webservices.QueryUDDIRegistriesCommand;
import com.ibm.wps.command.webservices.RemoveUDDIRegistryCommand;
import com.ibm.wps.command.webservices.UDDIRegistryDescriptorStub;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletSession;

/**
 * This the uddi Registry bean.
 *
 */
public class UDDIRegistryBean
		implements Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-B88, (C) "
			+ "Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * LOGPREFIX
	 */
	public static final String LOGPREFIX = "UDDIREGISTRYBEAN";
	/** SEPARATOR to serialize a UDDIRegistryBean */
	public static final String SEPARATOR = "|";

	/**
	 * inquiryURL
	 */
	private String  inquiryURL = "" ;
	/**
	 * publishURL
	 */
	private String  publishURL = "" ;
	/**
	 * displayName
	 */
	private String  displayName = "" ;

	/**
	 * tModelKey
	 */
	private String  tModelKey = "" ;
	
	/**
	 * reference to the registry information controller
	 */
	private UDDIRegistryDescriptorStub registryStub = null;
	
	/**
	 *  Uddi credential slot ID.
	 */
	private String vaultSlotID;
	
	/**
	 *  Uddi credential slot configuration 
	 */
	private CredentialSlotConfig vaultSlotConfig;
	
	
	/**
	 * constructor
	 *
	 */
	public UDDIRegistryBean() {}
	
	/**
	 * Set the Inquiry URL
	 * @param  url URL to inquiry service
	 */
	public void setInquiryURL( String url ) {
		this.inquiryURL = url;
	}

	/**
	 * Get the Inquiry URL
	 * @return URL to inquiry service
	 */
	public String getInquiryURL() {
		return inquiryURL;
	}

	/**
	 * Set the publish URL
	 * @param  url URL to publish service
	 */
	public void setPublishURL( String url ) {
		this.publishURL = url;
	}

	/**
	 * Get the publish URL
	 * @return URL to publish service
	 */
	public String getPublishURL() {
		return publishURL;
	}

	/**
	 * Set the display name
	 * @param   name Name of the registry
	 */
	public void setDisplayName( String name ) {
		this.displayName = name;
	}

	/**
	 * Get the display name;
	 * @return name Name of the registry
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Set the tModel Key
	 * @param   key registry key
	 */
	public void setTModelKey( String key ) {
		this.tModelKey = key;
	}

	/**
	 * Get the tModelKey
	 * @return   key Registry key
	 */
	public String getTModelKey() {
		return tModelKey;
	}
	
	/**
	 * Set the registryStub object.
	 *
	 * @param rstub The stub object
	 */
	public void setRegistryStub(UDDIRegistryDescriptorStub rstub) {
	 	registryStub = rstub;
	}
  
	/**
	 * Get the registryStub object.
	 *
	 *@return registryStub
	 */
	public UDDIRegistryDescriptorStub getRegistryStub() {
		return registryStub;
	}
	
	/**
	 *  Set the credential vault slot ID.
	 *
	 *@param  slotID  Credential vault slot ID of the slot that holds the credentials
	 *                for this registry.
	 */
	public void setVaultSlotID(String slotID) {
		vaultSlotID = slotID;
	}

	/**
	 * Get the vaultSlotID
	 *
	 *@return vaultSlotID for this registry
	 */
	public String getVaultSlotID() {
		return vaultSlotID;
	}
	
	/** 
	 * Credential Vault configuration for a UDDI registry
	 * 
	 * @param config slot config 
	 */
	public void setVaultSlotConfig(CredentialSlotConfig config ) {
		vaultSlotConfig = config;
	}
	
	/** 
	 * Return the Credential Vault configuration for a UDDI registry
	 */
	public CredentialSlotConfig getVaultSlotConfig() {
		return vaultSlotConfig;
	}	
	
	
	/**
	 * read the registries available to the user
	 * @param  session PortletSession
	 * @return ArrayList List of available uddi registries
	 */
	public static ArrayList getRegistries(PortletSession session){
		ArrayList registries = new ArrayList();
		
		try {
			User currentuser = (User) session.getAttribute("pumaUsr");
				if (currentuser == null) {
					//get the puma user 
					UserManager umPumaUserManager = UserManager.instance();
					String sUserId = session.getUser().getID();
	 				currentuser = umPumaUserManager.findById(sUserId);
				} 
	 		
	 		// call query registry 
	 		QueryUDDIRegistriesCommand queryCmd = new QueryUDDIRegistriesCommand();
	 		queryCmd.setUser(currentuser);       
				
				queryCmd.setOutputFilter(0);

				queryCmd.execute();
		 	List stubs = queryCmd.getUDDIRegistryStubsList();
			if (stubs == null) {
				return registries;
			}
			
			
			Iterator itr = stubs.iterator();
			while(itr.hasNext()) {
					UDDIRegistryDescriptorStub currStub = (UDDIRegistryDescriptorStub)itr.next();
					registries.add( new UDDIRegistryBean(  currStub ) );
				}
				return registries;
		}catch(WpsException ce){}
		return registries;
	} 
	
	/**
	 * get the registries to which the user has publishing permission
	 * 
	 * @param   session    the portlet session
	 */
	public static ArrayList getPublishRegistries(PortletSession session){
		ArrayList registries = new ArrayList();
		
		try {
			 User currentuser =  (User) session.getAttribute("pumaUsr");
					if (currentuser == null) {
						//get the puma user 
						UserManager umPumaUserManager = UserManager.instance();
						String sUserId = session.getUser().getID();
						currentuser = umPumaUserManager.findById(sUserId);
		 		  } 
				
				// call query registry 
				QueryUDDIRegistriesCommand queryCmd = new QueryUDDIRegistriesCommand();
				queryCmd.setUser(currentuser);       
				
				// get ones only writeable 
				queryCmd.setOutputFilter(1);
				queryCmd.execute();
				List stubs = queryCmd.getUDDIRegistryStubsList();
				
		 		if (stubs == null) {
					return registries;
				}
			
				Iterator itr = stubs.iterator();
				while(itr.hasNext()) {
					UDDIRegistryDescriptorStub currStub =
					(UDDIRegistryDescriptorStub)itr.next();
					registries.add( new UDDIRegistryBean(  currStub ) );
					}
				return registries;
		}catch(WpsException ce){}
		return registries;
	} 

	/**
	 * Constructor of UDDIRegistryBean.
	 *
	 * @param stub The stub UDDIRegistryDescriptorStub to be used.
	 */
	public UDDIRegistryBean(UDDIRegistryDescriptorStub stub) {
		this.registryStub = stub;
		this.displayName = stub.getName();
		this.inquiryURL = stub.getInquiryURL();
		this.publishURL = stub.getPublishURL();
		this.tModelKey = stub.getTModelKey();
		this.vaultSlotID = stub.getCredentialSlotID();
	}
	  
	/**
	 * Constructor of UDDIRegistryBean.
	 *
	 * @param tokens The String to tokenise.
	 */
	public UDDIRegistryBean(String tokens) {
		StringTokenizer st = new StringTokenizer(tokens, SEPARATOR);
		if (st.hasMoreTokens()) {
			displayName = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			inquiryURL = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			publishURL = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			tModelKey = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			vaultSlotID = st.nextToken();
		}
	}
  
	/**
	 * toString creates the "|" separated string.
	 *
	 *@return    String  The String representating the UDDIRegistryBean.
	 */
	public String toString() {
		return displayName + SEPARATOR + inquiryURL + SEPARATOR + publishURL + SEPARATOR + tModelKey + SEPARATOR + vaultSlotID;
	}
 
 	/**
 	 *  Saves this registry. Failures are ignored.
 	 * */
 	 public void store(PortletSession session) throws WpsException {			 
		//get the PuMA user
		User currentuser = (User) session.getAttribute("pumaUsr");
		if (currentuser == null) {
			//get the puma user 
			UserManager umPumaUserManager = UserManager.instance();
			String sUserId = session.getUser().getID();
			currentuser = umPumaUserManager.findById(sUserId);
		} 
		   
		// Create the command for adding the registry
		AddUDDIRegistryCommand addRegCommand = new AddUDDIRegistryCommand();
		addRegCommand.setUser(currentuser);  
		addRegCommand.setUddiName(getDisplayName());
		addRegCommand.setInquiryURL(getInquiryURL());
		if(getPublishURL() != null && !"".equals(getPublishURL()) && getVaultSlotConfig() != null ){
			addRegCommand.setPublishURL(getPublishURL());
			addRegCommand.setUddiCredentialSlot(getVaultSlotConfig());
		}
		addRegCommand.setTModelKey(getTModelKey());
		
		//Execute
		try {
			addRegCommand.execute();
			setRegistryStub(addRegCommand.getUddiRegistryStub());
		}
		catch(Exception e){
			// failures are ignored
		}
	 }   
	 
	 /**
	  * store modifications.
	  */
	 public void storeModified(PortletSession session) throws WpsException {			 
		 	//get the PuMA user
		 	User currentuser = (User) session.getAttribute("pumaUsr");
			if (currentuser == null) {
				//get the puma user 
				UserManager umPumaUserManager = UserManager.instance();
				String sUserId = session.getUser().getID();
				currentuser = umPumaUserManager.findById(sUserId);
			} 
			   
			// Create the command for modifying the registry
			ModifyUDDIRegistryCommand modRegCommand = new ModifyUDDIRegistryCommand();
			modRegCommand.setUser(currentuser);  
			modRegCommand.setUddiRegistryStub(getRegistryStub());
			modRegCommand.setUddiName(getDisplayName());
			modRegCommand.setInquiryURL(getInquiryURL());
			if(getPublishURL() != null && !"".equals(getPublishURL()) && getVaultSlotConfig() != null ){
				modRegCommand.setPublishURL(getPublishURL());
				modRegCommand.setUddiCredentialSlot(getVaultSlotConfig());
			}
			modRegCommand.setTModelKey(getTModelKey());
			
			//Execute
			try {
				modRegCommand.execute();
			}
			catch(Exception e){
				// failures are ignored
			}
		 }   
	 
	 /**
	  * Remove the registry;
	  * 
	  */
	 public void unStore(PortletSession session) throws WpsException {			 
		//get the PuMA user
		User currentuser = (User) session.getAttribute("pumaUsr");
		if (currentuser == null) {
			//get the puma user 
			UserManager umPumaUserManager = UserManager.instance();
			String sUserId = session.getUser().getID();
			currentuser = umPumaUserManager.findById(sUserId);
		} 
		
		// Create the command for removing the registry
		RemoveUDDIRegistryCommand removeRegCommand = new RemoveUDDIRegistryCommand();
		removeRegCommand.setUser(currentuser);  
		removeRegCommand.setUddiRegistryStub(getRegistryStub());
		
		//Execute
		try {
			removeRegCommand.execute();
		}
		catch(Exception e){
			// failures are ignored
		}
	 }   
		
}
