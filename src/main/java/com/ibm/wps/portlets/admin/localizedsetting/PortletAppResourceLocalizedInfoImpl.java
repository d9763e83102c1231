/*
 * Portlet-application variant of ResourceLocalizedInfoImpl. Reading and storing locale settings is
 * delegated to PortletAppLocalizedSettingsActionUtil, and edit and delete permissions come from
 * PortletAppUtil for the application named by the inherited iResourceOid. Storing commits the
 * inherited iLocalizedSettingsBean, so that bean must be set before
 * doStoreResourceLocalizedSettings runs. The default locale is read from the application
 * descriptor once and then cached in the instance.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.PortletAppLocalizedSettingsActionUtil;
import com.ibm.wps.portlets.admin.shared.PortletAppUtil;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletAppResourceLocalizedInfoImpl extends ResourceLocalizedInfoImpl {
	   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
	   									"5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " +
	                                          "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	                                          "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	   private static Logger logger = LogManager.getLogManager().getLogger(PortletAppResourceLocalizedInfoImpl.class);
	   /**
	    * A title of 255 characters passes validateLocalizedInfo and one of 256 is rejected.
	    */
	   private static final int MAX_TITLE_LENGTH = 255;

	   /**
	    * Cached result of getDefaultLocale; once non-null, later calls return it whatever request
	    * or oid they pass.
	    */
	   private Locale defaultLocale = null;

	   public boolean retrieveResourceLocalizedSetting(PortletRequest request,
	         ResourceLocalizedSettingsBean aBean)
	         throws ModelException, CommandException {
	      // Guarded so logging work is done only when that level is enabled.
	      if( logger.isLogging(111 ) ) {
	         logger.entry(111,"retrieveResourceLocalizedSetting");
	      }
	      boolean rc = false;

	      // The resource id comes from the bean itself, and the util's success flag is returned
	      // unchanged.
	      rc = PortletAppLocalizedSettingsActionUtil.getPortletAppLocaleSettings(request, aBean.getResourceOid(), aBean);
	      if( logger.isLogging(110 ) ) {
	         logger.text(110,"retrieveResourceLocalizedSetting", "After getting resource Localized settings: " + aBean.toString());
	      }
	      if( logger.isLogging(111 ) ) {
	         logger.exit(111,"retrieveResourceLocalizedSetting", rc);
	      }
	      return rc;
	   }

	   public boolean doStoreResourceLocalizedSettings(PortletRequest request) throws ModelException, CommandException {
	      if( logger.isLogging(111 ) ) {
	         logger.entry(111,"doUpdateResourceLocalizedSetting");
	      }

	      boolean rc = false;

	      if( logger.isLogging(110 ) ) {
	         // The guard also keeps the bean's toString from being built unless that level is
	         // enabled.
	         logger.text(110,"doUpdateResourceLocalizedSetting", "Resource Localized settings that will be commited: " + iLocalizedSettingsBean.toString());
	      }

	      // Commits the inherited bean, not anything read from the request parameters here.
	      rc = PortletAppLocalizedSettingsActionUtil.setPortletAppLocaleSettings(request, iLocalizedSettingsBean);

	      if( logger.isLogging(111 ) ) {
	         logger.exit(111,"doUpdateResourceLocalizedSetting", rc);
	      }
	      return rc;
	   }

	   public boolean validateLocalizedInfo(PortletRequest request ) throws ResourceLocalizedInfoException{
	      // Only the title is checked; a null or empty title passes, and the description is not
	      // checked at all.
	      String title = request.getParameter(LocalizedSettingConstants.TITLE);
	      if (!isEmpty(title)){
	         // A 300-character title throws, passing 255 as the message argument; when nothing
	         // throws the method returns true.
	         if(title.length() > MAX_TITLE_LENGTH)
	            throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_TITLE_TOOLONG_1, 
	                  new Object[] { new Integer(MAX_TITLE_LENGTH)});
	      }

	      return true;
	   }

	   public boolean isEditable(PortletRequest request){
	      if( logger.isLogging(111 ) ) {
	         logger.entry(111,"isEditable");
	      }
	      // The stored oid string is converted on every call, and the permission is checked for
	      // the request's user.
	      ObjectID portletAppId = AdminPortletUtils.getObjectIDFromString(iResourceOid);
	      return PortletAppUtil.hasSetPortletApplicationLocalePermission(request, portletAppId);
	   }
	   
	   public boolean isDeletable(PortletRequest request){
	      if( logger.isLogging(111 ) ) {
	         logger.entry(111,"isDeletable");
	      }
	      ObjectID portletAppId = AdminPortletUtils.getObjectIDFromString(iResourceOid);
	      return PortletAppUtil.hasDeletePortletApplicationLocalePermission(request, portletAppId);
	   }

	   /*
	    * Uses the default locale of the portlet application descriptor and falls
	    * back to the inherited default locale if it has none.
	    * @see com.ibm.wps.portlets.admin.localizedsetting.ResourceLocalizedInfoImpl#getDefaultLocale(org.apache.jetspeed.portlet.PortletRequest, com.ibm.portal.ObjectID)
	    */
	   public Locale getDefaultLocale(PortletRequest request, ObjectID oid ) throws ResourceLocalizedInfoException{
	      if( logger.isLogging(111 ) ) {
	         logger.text(111,"getDefaultLocale", "Portal Default locale is " + Localizer.getDefault().toString());
	      }
	      // The lookup runs only while the cache is empty: the descriptor's locale first, then the
	      // superclass default. If both give null, the next call tries again.
	      if (defaultLocale==null) {
	         try {
	            defaultLocale = PortletAppUtil.getPortletApplicationDescriptorStub(request, oid).getDefaultLocale();
	            if(defaultLocale == null)
	               defaultLocale = super.getDefaultLocale(request, oid);
	         } catch (CommandException ce) {
	            // The CommandException is wrapped as the cause of a ResourceLocalizedInfoException
	            // with its own message key.
	            throw new ResourceLocalizedInfoException( AdminMessages.localizedsettings_GET_DEFAULT_LOCALE_FAIL_0, ce);
	         }
	      }
	      // The locale can still be null here, so it is checked before toString is called.
	      if(defaultLocale!=null && logger.isLogging(111))
	         logger.text(111,"getDefaultLocale", "default locale is " + defaultLocale.toString());
	      return defaultLocale;
	   }

}
