/*
 * Virtual-portal form of ResourceLocalizedInfoImpl. Reading and storing the localized settings
 * both go through VirtualPortalLocalizedSettingsActionUtil, using the inherited settings bean.
 * Validation limits the length of the title and description request parameters. Both edit and
 * delete rights come from an access-control check of update permission on the virtual portal named
 * by the inherited resource OID.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.VirtualPortalLocalizedSettingsActionUtil;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.services.ac.AccessControl;

import org.apache.jetspeed.portlet.PortletRequest;

public class VirtualPortalResourceLocalizedInfoImpl extends ResourceLocalizedInfoImpl {
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
    	+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
    	+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    	+ "Schedule Contract with Example Corp.";

    private static Logger logger = 
    	LogManager.getLogManager().getLogger(VirtualPortalResourceLocalizedInfoImpl.class);
    
   	/**
   	 * Both limits count characters of the raw request parameter: 255 passes and 256 fails.
   	 */
   	private final static int MAX_TITLE_LENGTH = 255;
   	private final static int MAX_DESCRIPTION_LENGTH = 255;

	/**
	 * Fills the inherited iLocalizedSettingsBean for the resource OID that bean holds, and returns
	 * the utility's result as it is.
	 */
	public boolean retrieveResourceLocalizedSetting(PortletRequest request,
    	ResourceLocalizedSettingsBean aBean)throws ModelException,	CommandException{

   		if(logger.isLogging(111)) 
   			logger.entry(111, "retrieveResourceLocalizedSetting");
		
		boolean rc = false;

		rc = VirtualPortalLocalizedSettingsActionUtil.getVirtualPortalLocaleSettings(
			request, iLocalizedSettingsBean.getResourceOid(), iLocalizedSettingsBean);

		if(logger.isLogging(111)) 
			logger.exit(111, "retrieveResourceLocalizedSetting", rc);

		return rc;
	}    

    public boolean doStoreResourceLocalizedSettings(PortletRequest request)			
    	throws ModelException, CommandException{
		
    	if(logger.isLogging(111)) 
    		logger.entry(111, "doUpdateResourceLocalizedSetting");
		
		boolean rc = false;

		// Writes the values held in the inherited bean through the utility and returns its success
		// flag as it is.
		rc = VirtualPortalLocalizedSettingsActionUtil.setVirtualPortalLocaleSettings(
			request, iLocalizedSettingsBean);

		if(logger.isLogging(111))
			logger.exit(111, "doUpdateResourceLocalizedSetting",rc);

		return rc;
	}


	public boolean validateLocalizedInfo(PortletRequest request)throws ResourceLocalizedInfoException{
		
		//Checking title length
		String ITEM_PARAM = "title";
		String title = request.getParameter(ITEM_PARAM);
		// Only a title longer than the limit fails; for example, a 256-character title throws with
		// 255 as the message argument.
		if(!isEmpty(title) && title.length()>MAX_TITLE_LENGTH){
			throw new ResourceLocalizedInfoException(
				AdminMessages.localizedsettings_TITLE_TOOLONG_1,
				new Object[]{ new Integer(MAX_TITLE_LENGTH)});			
		}
		
		//Checking description length
		ITEM_PARAM = "description";
		String description = request.getParameter(ITEM_PARAM);
		// The description is checked after the title, so when both are too long only the title
		// error is reported.
		if(!isEmpty(description) && description.length()>MAX_DESCRIPTION_LENGTH){
			throw new ResourceLocalizedInfoException(
				AdminMessages.localizedsettings_DESCRIPTION_TOOLONG_1,
				new Object[]{ new Integer(MAX_DESCRIPTION_LENGTH)});				
		}
		return true;
	}

	public boolean isEditable(PortletRequest request){
		
        if(logger.isLogging(111))
            logger.entry(111, "isEditable");

		// The inherited resource OID string is parsed as the virtual portal's object id.
		ObjectID vpId = AdminPortletUtils.getObjectIDFromString(iResourceOid);

		AccessControl ac = ACManager.getAccessControl();
		VirtualPortalPermissionFactory wpf = ac.getVirtualPortalPermissionFactory();

		PermissionCollection pc = wpf.getUpdateVirtualPortalPermissions(vpId);

		try {
			// Checks the principal of the current request user against the portal's update
			// permissions.
			return ac.hasPermission(ac.createPrincipal(AdminContextUtil.getUser(request)),pc);				
		} catch (AuthorizationDataException ae) {
			// An authorization-data failure is logged and treated as not editable, so the method
			// returns false.
			if(VirtualPortalResourceLocalizedInfoImpl.logger.isLogging(111))
				VirtualPortalResourceLocalizedInfoImpl.logger.text(111, "isEditable", 
					"AuthorizationDataException for virtual portal "+ vpId.toString(), ae);							
		}

		return false;	
	}

	public boolean isDeletable(PortletRequest request){
		// Deletion is allowed in exactly the cases where editing is allowed.
		return isEditable(request);
	}    
}
