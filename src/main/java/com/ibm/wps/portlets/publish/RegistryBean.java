package com.ibm.wps.portlets.publish;

import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Registry bean that also carries the user's credentials for a UDDI registry.
 */
public class RegistryBean extends UDDIRegistryBean
		implements Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-B88, (C) "
			+ "Copyright Example Corp. 2001, 2002 - All Rights reserved.";


	private String  userid = "" ;

	private String  password = "" ;

	private transient CredentialVaultService vaultService = null;

	// Field registries -- registry list built by the last initialise call on this bean
	private ArrayList registries = new ArrayList();

	private PortletContext context = null;

	private String  prefix = "" ;

	/**
	 * Initialize
	 *
	 * @param request the portlet request
	 * @param session the portlet session
	 */
	public void initialiseRegistries(PortletRequest request, PortletSession session) {
		registries = null;
		registries = new ArrayList();

		// get the available registries
		ArrayList orgRegistries = UDDIRegistryBean.getRegistries(session);

		// loop thru and create a registrybean for each
		for(int i = 0; i < orgRegistries.size(); i++) {
			UDDIRegistryBean uddiBean = (UDDIRegistryBean)orgRegistries.get(i);
			RegistryBean newBean = new RegistryBean();

			newBean.setPortletContext(context);

			if( uddiBean.getInquiryURL() == null )
				newBean.setInquiryURL(  "");
			else
				newBean.setInquiryURL(  uddiBean.getInquiryURL());

			if( uddiBean.getPublishURL() == null )
				newBean.setPublishURL( "");
			else
				newBean.setPublishURL( uddiBean.getPublishURL() );

			String name = uddiBean.getDisplayName();
			if ( name == null )
				name = "DefaultName" + i ;
			newBean.setDisplayName( name );

			if( uddiBean.getTModelKey() == null )
				newBean.setTModelKey( "" );
			else
				newBean.setTModelKey( uddiBean.getTModelKey() );


			if( uddiBean.getVaultSlotID() == null )
				newBean.setVaultSlotID( "" );
			else
				newBean.setVaultSlotID( uddiBean.getVaultSlotID() );


			newBean.setVaultService(  getVaultService(request  ) );

			// get the username and password
			try {
				newBean.getRegistryCredential(request);
			}
			catch( Exception e )
			{
				debug(  "RegistryBean.initialiseRegistries: Could not retrieve registry credentials" + e.toString() );
			}

			debug(  "name=" + newBean.getDisplayName()   );
			debug(  "inquiry=" + newBean.getInquiryURL() );
			debug(  "publish=" + newBean.getPublishURL() );
			debug(  "password=" + newBean.getPassword() );
			debug(  "key=" + newBean.getTModelKey() );

			// add the registry bean to list
			registries.add(   newBean );
		}
	}

	/**
	 * initialise publish registries.
	 *
	 * @param request the portlet request
	 * @param session the portlet session
	 */
	public void initialisePublishRegistries(PortletRequest request, PortletSession session) {
		registries = null;
		registries = new ArrayList();

		// get the available registries
		ArrayList orgRegistries = UDDIRegistryBean.getPublishRegistries(session);

		// loop thru and create a registrybean for each
		for(int i = 0; i < orgRegistries.size(); i++) {
			UDDIRegistryBean uddiBean = (UDDIRegistryBean)orgRegistries.get(i);
			RegistryBean newBean = new RegistryBean();

			newBean.setPortletContext(context);

			if( uddiBean.getInquiryURL() == null )
				newBean.setInquiryURL(  "");
			else
				newBean.setInquiryURL(  uddiBean.getInquiryURL());

			if( uddiBean.getPublishURL() == null )
				newBean.setPublishURL( "");
			else
				newBean.setPublishURL( uddiBean.getPublishURL() );

			String name = uddiBean.getDisplayName();
			if ( name == null )
				name = "DefaultName" + i ;
			newBean.setDisplayName( name );

			if( uddiBean.getTModelKey() == null )
				newBean.setTModelKey( "" );
			else
				newBean.setTModelKey( uddiBean.getTModelKey() );


			if( uddiBean.getVaultSlotID() == null )
				newBean.setVaultSlotID( "" );
			else
				newBean.setVaultSlotID( uddiBean.getVaultSlotID() );


			newBean.setVaultService(  getVaultService(request  ) );

			// get the username and password
			try {
				newBean.getRegistryCredential(request);
			}
			catch( Exception e )
			{
				debug(  "RegistryBean.initialiseRegistries: Could not retrieve registry credentials" + e.toString() );
			}

			debug(  "name=" + newBean.getDisplayName()   );
			debug(  "inquiry=" + newBean.getInquiryURL() );
			debug(  "publish=" + newBean.getPublishURL() );
			debug(  "password=" + newBean.getPassword() );
			debug(  "key=" + newBean.getTModelKey() );


			registries.add(   newBean );
		}
	}

	/**
	 * Get all the registries publish portlet uses  
	 * @return array list of registries built by the last initialise call on this bean
	 */
	public ArrayList getRegistries() {
		return registries;
	}


	/**
	 * Looks up the credential vault service on first use. The service may not be
	 * available, in which case null is returned.
	 * 
	 * @param   request the portlet request
	 * @return  the credential vault service, or null
	 */
	public CredentialVaultService getVaultService(PortletRequest request) {
		if( vaultService == null ) {
			request.getPortletSession();
			try {
				vaultService  =  ( CredentialVaultService )
					context.getService(
						   CredentialVaultService.class);
			}
			catch(  PortletServiceUnavailableException psue )
			{}
			catch(  PortletServiceNotFoundException psnfe )
			{}
			catch(  PortletServiceException pse )
			{}
		}

		return vaultService;
	}

	/**
	 * set vault service
	 * @param  service the vault service
	 */
	public void setVaultService(CredentialVaultService service) {
		vaultService  = service; 
	}

	/**
	 * Get userid
	 * @return string user id 
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * setting the userid
	 * @param   newuserid userid
	 */
	public void setUserid(String newuserid) {
		userid = newuserid;
	}

	/**
	 * Get the portlet context
	 * @return portlet context
	 */
	public PortletContext getPortletContext() {
		return context;
	}

	/**
	 * Set the portlet context
	 * @param _context portlet context
	 */
	public void setPortletContext(PortletContext _context ) {
		context = _context;
	}

	/**
	 * returns registry password
	 * @return password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * sets  registry password
	 * @param  newpassword  password
	 */
	public void setPassword(String newpassword) {
		password = newpassword;
	}

	/**
	 * Store the registry credential in vault
	 * @param userId  registry user id 
	 * @param password registry password
	 * @param request  the portlet request
     * @throws  Exception exception
	 */
	public void addRegistryCredential(String userId,
		String password,
		PortletRequest request ) throws Exception {

			String method = "RegistryBean.addRegistryCredential:";
			debug(  method + " VaultSlotID=" + getVaultSlotID() );
			debug(  method + " userid=" + userId  );
			debug(  method + " password=" + password );

			getVaultService(request).setCredentialSecretUserPassword(   getVaultSlotID(),
					userId,
					password.toCharArray(),
					request  );

			setUserid( userId );
			setPassword( password );
		}

	/**
	 * Retrieve the registry Credential from vault
	 * @param request  the portlet request
	 * @throws  Exception exception
	 */
	public void getRegistryCredential(PortletRequest request ) throws Exception {

		UserPasswordPassiveCredential  credential =
			(UserPasswordPassiveCredential ) getVaultService(request).getCredential(getVaultSlotID(),
					"UserPasswordPassive",
					new HashMap(),
					request );

		setUserid( credential.getUserId() );
		setPassword( new String( credential.getPassword()) );
	}

	/**
	 * debug method, currently does nothing
	 * @param   msg debug message 
	 */
	private void debug( String msg) {
	}

	/**
	 * Set the prefix 
	 * @param _prefix prefix
	 */
	public void setPrefix(String _prefix) {
		prefix = _prefix;
	}

	/**
	 * Get the prefix 
	 * @return prefix
	 */
	public String getPrefix() {
		return prefix;
	}

}
