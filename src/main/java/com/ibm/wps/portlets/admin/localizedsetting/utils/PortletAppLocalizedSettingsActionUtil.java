/*
 * Copies a portlet application's per-locale titles and descriptions into a
 * ResourceLocalizedSettingsBean and writes edits back through portal commands.
 * getPortletAppLocaleSettings resolves the object id to an application descriptor stub and passes
 * the stub's locale map to initLocaleSettings, which turns each LocaleSettingsBean into a
 * ResourceLocalizedSettingInfo under the same Locale key. setPortletAppLocaleSettings compares the
 * bean's map with the stub's current map and, for each locale, deletes, updates or adds it with
 * the matching command. The Locale keys are what tie the admin bean's entries to the stub's
 * entries in both directions.
 */
package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.applications.AddPortletApplicationLocaleCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationLocaleCommand;
import com.ibm.wps.command.applications.LocaleSettingsBean;
import com.ibm.wps.command.applications.SetPortletApplicationLocaleCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.portlets.admin.shared.PortletAppUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletAppLocalizedSettingsActionUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(PortletAppLocalizedSettingsActionUtil.class);
    
    /**
     * Returns false and leaves aBean untouched when the stub or its locale map cannot be obtained;
     * returns true once the bean holds the converted map. Exceptions from the id and stub lookups
     * propagate to the caller.
     */
    public static boolean getPortletAppLocaleSettings(PortletRequest request, String objectId, ResourceLocalizedSettingsBean aBean) throws CommandException, ModelException {
        if (logger.isLogging(111))
            logger.entry(111, "getPortletAppLocaleSettings", objectId);
        ObjectID aPortletAppOid = AdminPortletUtils.getObjectIDFromString(objectId);
        ApplicationDescriptorStub aPortletAppStub = PortletAppUtil.getPortletApplicationDescriptorStub(request, aPortletAppOid);
        if (aPortletAppStub == null) {
            if (logger.isLogging(111))
                logger.text(111, "getPortletAppLocaleSettings", "Can't get application descriptor stub for object id " + objectId);
            return false;
        }
        
        Map aSetting = aPortletAppStub.getLocaleSettings();
        if (aSetting == null){ 
        	if (logger.isLogging(111))
            logger.text(111, "getPortletAppLocaleSettings", "Can't get portlet application locale settings for object id " + objectId);
        	return false;
        }
        // Because aSetting was already checked for null, this can only fail when aBean is null.
        boolean rc = initLocaleSettings(aSetting, aBean);
        if (!rc){
        	return false;
        }
        if (logger.isLogging(111))
            logger.exit(111, "getPortletAppLocaleSettings");
        return true;
    }
    
    /**
     * Builds a fresh map and replaces the bean's whole settings map with it, so the bean ends up
     * holding only locales found in aSetting. Entries whose LocaleSettingsBean is null are
     * skipped; for example {en→bean, de→null} yields a map holding only en.
     */
    public static boolean initLocaleSettings(Map aSetting, ResourceLocalizedSettingsBean aLocalizedSettingsBean){
    	if (logger.isLogging(111))
            logger.entry(111, "initLocaleSettings");
       
    	if ( aSetting == null ) {
    		if (logger.isLogging(111))
                logger.text(111, "initLocaleSettings", "Locale-LocaleSettingBean mapping is null");
        	return false;
    	}
    	
    	if ( aLocalizedSettingsBean == null ) {
    		if (logger.isLogging(111))
                logger.text(111, "initLocaleSettings", "ResourceLocalizedSettingsBean is null");
        	return false;
    	}

    	Iterator iterator = aSetting.keySet().iterator();
        Locale aLocale = null;
        LocaleSettingsBean aBean = null;
        //info class holding the localized settings of one locale
        ResourceLocalizedSettingInfo aInfo = null;
                       
        // The initial capacity of 24 only sizes the map; it still grows past 24 locales.
        HashMap aMap = new HashMap(24);
        
        while ( iterator.hasNext() ) {
            aLocale = (Locale)iterator.next();
            aBean = (LocaleSettingsBean)aSetting.get(aLocale);
            
            if ( aBean != null ) {    
				// The owning application's object id is stored as a string with each entry; a null
				// stub or object id on the LocaleSettingsBean would throw a NullPointerException
				// here.
				aInfo = new ResourceLocalizedSettingInfo(
            		aLocale, 
            		aBean.getApplicationStub().getObjectID().toString(), 
            		aBean.getTitle(), 
            		aBean.getDescription());
            		
				aMap.put (aLocale, aInfo);
            }
        }
        aLocalizedSettingsBean.setLocaleSettings(aMap); 
        if (logger.isLogging(111))
            logger.exit(111, "initLocaleSettings");
        return true;
    } 
    
    /**
     * Only keys of the bean's map are visited, so a locale on the stub that is absent from that
     * map is left as it is; deleting a locale needs its key present with a null value. Returns
     * true whenever no command throws.
     */
    public static boolean setPortletAppLocaleSettings(PortletRequest request, ResourceLocalizedSettingsBean aBean) throws CommandException, ModelException {
    	Map aLocaleSettingsMap = aBean.getLocaleSettings();
        ObjectID aPortletAppOid = AdminPortletUtils.getObjectIDFromString(aBean.getResourceOid());
        ApplicationDescriptorStub stub = PortletAppUtil.getPortletApplicationDescriptorStub(request, aPortletAppOid);
        //keys of the map are locales object that is defined on the portal
        Map locSettings = null;
    	
    	locSettings = stub.getLocaleSettings();
        Iterator iterator = aLocaleSettingsMap.keySet().iterator();
        	
        Locale loc = null;
		ResourceLocalizedSettingInfo aInfo = null;
		LocaleSettingsBean aPortletAppLocaleSettingsBean = null;

		// Each command instance is reused for every locale, which is why each branch calls reset()
		// before filling in fields, so values from an earlier locale do not carry over.
		SetPortletApplicationLocaleCommand splc = new SetPortletApplicationLocaleCommand();
		AddPortletApplicationLocaleCommand aplc = new AddPortletApplicationLocaleCommand();
		DeletePortletApplicationLocaleCommand dplc = new DeletePortletApplicationLocaleCommand();
        	
       	while( iterator.hasNext() ) {
        	loc = (Locale)iterator.next();

			// Four cases by stub membership and bean value: on stub with null value is deleted, on
			// stub with a value is updated only when dirty, off stub with a value is added and
			// then set, off stub with null value is ignored.
			if (locSettings.containsKey(loc) && aLocaleSettingsMap.get(loc)==null){
				//the old data is not containing the new choice so we need to delete it.
				dplc.reset();
				
				dplc.setApplicationStub(stub);
				dplc.setUser(AdminContextUtil.getUser(request));
				dplc.setLocale(loc);
				
				dplc.execute();							
			}
			else if (locSettings.containsKey(loc) && aLocaleSettingsMap.get(loc)!=null){
        			//update the settings if dirty flag is set true
        			aInfo = (ResourceLocalizedSettingInfo)aLocaleSettingsMap.get(loc);
        			// Entries that were not edited skip the command, so unchanged locales cause no
        			// write.
        			if ( aInfo.isDirty() ) {
						
						splc.reset();
							
						//get the existing locale bean
						aPortletAppLocaleSettingsBean = (LocaleSettingsBean)locSettings.get(loc);
						//update the values
						aPortletAppLocaleSettingsBean.setTitle(aInfo.getTitle());
						// The stub's own LocaleSettingsBean is changed in place and then handed to
						// the set command.
						aPortletAppLocaleSettingsBean.setDescription(aInfo.getDescription());
							
						//set the locale bean on the command
						splc.setLocaleBean(aPortletAppLocaleSettingsBean);
						splc.setUser(AdminContextUtil.getUser(request));
							
						//now call set application locale command to set the localized settings
						splc.execute();
        			}
			}
			else if (!locSettings.containsKey(loc)){
				aInfo = (ResourceLocalizedSettingInfo)aLocaleSettingsMap.get(loc);
				if(aInfo != null){
					//the locale setting is not existed. So this is a NEW entry						
					//add application locale
					aplc.reset();
					
					// The add command registers the locale on the application first; the set
					// command below then writes its title and description.
					aplc.setApplicationStub(stub);
					aplc.setUser(AdminContextUtil.getUser(request));
					aplc.setLocale(loc);
					
					//update portal
					aplc.execute();
							
					splc.reset();
										 						
					//create a bean
					aPortletAppLocaleSettingsBean = new LocaleSettingsBean();
					// A new bean is built here because the stub's map has no entry for this locale
					// to modify.
					aPortletAppLocaleSettingsBean.setLocale(loc);
					aPortletAppLocaleSettingsBean.setApplicationStub(stub);
				 						
					aPortletAppLocaleSettingsBean.setTitle(aInfo.getTitle());
					aPortletAppLocaleSettingsBean.setDescription(aInfo.getDescription());
						
					//set the locale bean on the command
					splc.setLocaleBean(aPortletAppLocaleSettingsBean);
					splc.setUser(AdminContextUtil.getUser(request));
						
					//now call set application locale command to set the localized settings
					splc.execute();
        		}
        	}       		
        }

       	return true;
	}

}
