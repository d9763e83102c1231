/*
 * Reads and writes the per-locale titles and descriptions of a WSRP producer for the
 * localized-settings admin portlet. Reading turns the object id string into an ObjectID and
 * fetches the producer stub through a GetProducerCommand run as the request's user. It then copies
 * each locale's title and description into the view bean as a map keyed by Locale. Writing turns
 * the bean back into LocalizedInformation and submits it through a ModifyProducerCommand for the
 * same user. Failures that are only logged are reported as a false result, while CommandException
 * from the commands is thrown to the caller.
 */
package com.ibm.wps.portlets.admin.localizedsetting.utils;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.consumer.GetProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ModifyProducerCommand;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.shared.ContextUtil;
import com.ibm.wps.util.LocalizedInformation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utilities class specifically for WSRP Producer
 */
public class WSProducerLocalizedSettingsActionUtil {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger( WSProducerLocalizedSettingsActionUtil.class );
	
	/**
	 * Fills aBean from the producer named by objectId and returns false when no stub comes back or
	 * the bean could not be filled. In both of those cases the bean's locale settings are left as
	 * they were.
	 */
	public static boolean getWSProducerLocaleSettings( PortletRequest request, String objectId, ResourceLocalizedSettingsBean aBean ) throws CommandException, ModelException {
		if( logger.isLogging( 111 ))
			logger.entry( 111, "getWSProducerLocaleSettings", objectId );

	    ObjectID aWSProducerOid = AdminPortletUtils.getObjectIDFromString( objectId );
	    ProducerStub aProducerStub = getProducerStub( request, aWSProducerOid );

	    if( aProducerStub == null ){
			if( logger.isLogging( 111 ))
				logger.text( 111, "getWSProducerLocaleSettings", "Can't get ws producer stub for object id "+objectId);
			return false;
	    }

	    boolean rc = initLocaleSettings( aProducerStub, aBean );

	    if( rc == false ){
			return false;
	    }

		if( logger.isLogging( 111 ))
			logger.exit( 111, "getWSProducerLocaleSettings");
	    
	    return true;
	}
	
	/**
	 * Builds a map from Locale to ResourceLocalizedSettingInfo for every locale the stub reports
	 * and hands it to the bean in one call.
	 */
	public static boolean initLocaleSettings( ProducerStub aProducerStub, ResourceLocalizedSettingsBean aLocalizedSettingsBean ) {
		if( logger.isLogging( 111 ))
			logger.entry( 111, "initLocaleSettings");

	    try {
			// Checked before the stub is queried, so a null bean returns false without any model
			// access.
			if( aLocalizedSettingsBean == null ) {
				if( logger.isLogging( 111 ))
					logger.text( 111, "initLocaleSettings", "ResourceLocalizedSettingsBean is null" );
				return false;
			}

	    	Iterator iterator = aProducerStub.getLocales().iterator();
			Locale aLocale = null;
			ResourceLocalizedSettingInfo aInfo = null;
			HashMap aMap = new HashMap( 24 );
			String title = null;
			String description = null;

			while(iterator.hasNext()){
				aLocale = (Locale) iterator.next();
				title = aProducerStub.getTitle( aLocale );
				description = aProducerStub.getDescription( aLocale );

				// A locale is dropped only when both values are null. For example, with en having
				// a title and de having neither, the map holds just en, and a locale with only a
				// description is kept with a null title.
				if( title == null && description == null ){
					continue;
				}

				aInfo = new ResourceLocalizedSettingInfo( aLocale, aProducerStub.getObjectID().toString(), title, description );	    
				aMap.put( aLocale, aInfo );
			}

			// Set only after every locale has been read, so a ModelException partway through
			// leaves the bean's previous settings in place.
			aLocalizedSettingsBean.setLocaleSettings( aMap );
	    } catch( ModelException me ) {
			if( logger.isLogging( 111 ))
				logger.text( 111, "initLocaleSettings", "ModelException", me );
	    	return false;
	    }
	    
		if( logger.isLogging( 111 ))
			logger.exit( 111, "initLocaleSettings");
			
	    return true;
	}
	

	/**
	 * Saves the bean's localized values to the producer whose id the bean carries. A
	 * CommandException from the lookup is thrown before the modify command is filled in.
	 */
	public static boolean setWSProducerLocaleSettings( PortletRequest request, ResourceLocalizedSettingsBean aBean ) throws CommandException, ModelException {
		ObjectID aWSProducerOid = AdminPortletUtils.getObjectIDFromString( aBean.getResourceOid() );
		// Get first the producer based on its object id
	    getProducerStub( request, aWSProducerOid );
		
		ModifyProducerCommand mpc = new ModifyProducerCommand();
	
		// Create its localized info out of the view bean
		LocalizedInformation aLocalizedInformation = LocaleSettingUtil.getLocalizedInformationFromLocalizedBean( request, aBean);
		
		// When the bean cannot be converted, the modify command is never executed and false is
		// returned.
		if( aLocalizedInformation != null ){
			mpc.setLocalizedInformation( aLocalizedInformation );
			mpc.setProducer( aWSProducerOid );
			mpc.setUser( ContextUtil.getUser( request ) );
	
			mpc.execute();	
		} else {
			if( logger.isLogging( 111 ))
				logger.text( 111, "setWSProducerLocaleSettings", "Can't create LocalizedInformation for bean::\n"+aBean.toString() );
			return false;
		}

	    return true;
	}		

	/**
	 * Runs the lookup as the request's current user and returns whatever stub the command yields,
	 * which the callers here check for null.
	 */
	public static ProducerStub getProducerStub( PortletRequest request, ObjectID aWSProducerOid ) throws CommandException {
		if( logger.isLogging( 111 ))
			logger.entry( 111, "getProducerStub");

		GetProducerCommand gpc = new GetProducerCommand();
		gpc.setProducerObjectId( aWSProducerOid );
		gpc.setUser( ContextUtil.getUser( request ) );

		gpc.execute();

		ProducerStub aStub = gpc.getProducer();
			
		if( logger.isLogging( 111 ))
			logger.exit( 111, "getProducerStub");
			
		return aStub;
	}
}
