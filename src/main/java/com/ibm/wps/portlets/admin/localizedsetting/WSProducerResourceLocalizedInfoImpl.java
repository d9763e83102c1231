package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.WSProducerLocalizedSettingsActionUtil;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.services.ac.AccessControl;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Web service producer variant of the localized info handler. Both edit and delete rights come
 * from the edit-producer permission set of the WSRP consumer permission factory.
 */
public class WSProducerResourceLocalizedInfoImpl extends ResourceLocalizedInfoImpl
{
	/** COPYRIGHT banner **/
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "//$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** log manager **/
	private static Logger logger = LogManager.getLogManager().getLogger(WSProducerResourceLocalizedInfoImpl.class);

	/** the max length of the title of the resource **/
	private static final int MAX_TITLE_LENGTH = 255;

	/** Retrieve the resource localized info for the web service producer
	 * 
	 * @param request the render request parameter
	 * @param aBean The ResourceLocalizedSettingsBean
	 * @return the result of the retrieval
	 * @throws ModelException
	 * @throws CommandException
	 */
	public boolean retrieveResourceLocalizedSetting(PortletRequest request, ResourceLocalizedSettingsBean aBean)
		throws ModelException, CommandException
	{
		if (logger.isLogging(111))
			logger.entry(111, "retrieveResourceLocalizedSetting"); //$NON-NLS-1$

		boolean rc = false;		
		// Loads the producer's locale settings into iLocalizedSettingsBean, keyed by that bean's
		// own resource oid. The result is whatever the util reports.
		rc = WSProducerLocalizedSettingsActionUtil.getWSProducerLocaleSettings(request, iLocalizedSettingsBean.getResourceOid(), iLocalizedSettingsBean);

		if (logger.isLogging(111))
			logger.exit(111, "retrieveResourceLocalizedSetting", rc); //$NON-NLS-1$

		return rc; 

	}


	/** Save the web service producer's localized resource settings
	 * @param request the render request parameter
	 * @return true if update succeeds. 
	 * @throws ModelException
	 * @throws CommandException
	 */
	public boolean doStoreResourceLocalizedSettings(PortletRequest request)
		throws ModelException, CommandException
	{
		if (logger.isLogging(111))
			logger.entry(111, "doUpdateResourceLocalizedSetting"); //$NON-NLS-1$

		// the result of the update
		boolean rc = false;

		// Writes the locales currently held in iLocalizedSettingsBean through the util and returns
		// its result unchanged.
		rc = WSProducerLocalizedSettingsActionUtil.setWSProducerLocaleSettings(request, iLocalizedSettingsBean);

		if (logger.isLogging(111))
			logger.exit(111, "doUpdateResourceLocalizedSetting", rc); //$NON-NLS-1$

		return rc; 	
	}



	// Validate the Localized Info
	public boolean validateLocalizedInfo(PortletRequest request)
		throws ResourceLocalizedInfoException
	{   
		// check the title length
		String title = request.getParameter("title"); //$NON-NLS-1$

		// A title that isEmpty treats as empty skips the length check. The limit is inclusive: 255
		// characters pass, 256 throw with 255 as the message argument. Description is not checked
		// here.
		if(!isEmpty(title) && title.length() > MAX_TITLE_LENGTH)
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_TITLE_TOOLONG_1, new Object[] { new Integer(MAX_TITLE_LENGTH)});

		return true;
	}



	/**
	 * Check to see if the current user has permission to edit the selected producer.
	 * @return true if the current user can edit this producer. Otherwise return false.
	 */
	public boolean isEditable(PortletRequest request)
	{
		if(logger.isLogging(111))
			logger.entry(111, "isEditable");
        
		// The stored oid string is turned into an ObjectID because the permission factory works on
		// ObjectIDs.
		ObjectID wsProducerId = AdminPortletUtils.getObjectIDFromString(iResourceOid);
		AccessControl ac = ACManager.getAccessControl();
		WSRPConsumerPermissionFactory wpf = ac.getWSRPConsumerPermissionFactory();
		PermissionCollection pc = wpf.getEditProducerPermissions(wsProducerId);

		try
		{
			// The principal is built from the user of this request, so the answer is per user and
			// per producer.
			return ac.hasPermission(ac.createPrincipal(AdminContextUtil.getUser(request)), pc);
		}
		catch (AuthorizationDataException ae)
		{
			// An authorization data failure reads as "not editable" instead of failing the page.
			// Other runtime exceptions still propagate.
			if (logger.isLogging(111))
				logger.text(111, "isEditable", "AuthorizationDataException for webservice producer " + wsProducerId.toString(), ae);
                
			return false; 
		}
	}


	/**
	 * Check to see if the current user has permission to delete the selected producer.
	 * @return true if the current user can delete this producer. Otherwise return false.
	 */
	public boolean isDeletable(PortletRequest request)
	{
		// deleting requires the same permission as editing
		return isEditable(request);
	}

}
