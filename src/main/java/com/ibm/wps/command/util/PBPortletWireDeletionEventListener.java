/*
 * Keeps the property-broker portlet wires stored under a user's object ID in step with that user.
 * It looks them up in the customization database domain. When a user is deleted, deleted removes
 * each such wire and announces each removal through the wire-administration trigger from the event
 * broker. When a principal's ID changes, extIDChanged moves each wire to the new ID and stores it.
 * Both paths share getPrivateWires for the lookup.
 */
package com.ibm.wps.command.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.UserAdministrationEventListener;
import com.ibm.portal.events.WireAdministrationEventListener;
import com.ibm.portal.puma.PumaException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.events.PrincipalIDListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class PBPortletWireDeletionEventListener implements UserAdministrationEventListener, PrincipalIDListener
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   public static final Logger logger = LogManager.getLogManager().getLogger(PBPortletWireDeletionEventListener.class);

   /* (non-Javadoc)
    * @see com.ibm.portal.events.UserAdministrationEventListener#created(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
    */
   public void created(User actor, ObjectID id)
   {
   }

   /**
    * Any exception ends the loop at the failing wire and is only logged, so wires deleted before
    * it stay deleted and later wires are kept.
    */
   public void deleted(User actor, ObjectID id)
   {
   	if(logger.isLogging(112)) logger.entry(112, "deleted");
	try 
	{
		Iterator wires = getPrivateWires(id);
		while (wires.hasNext()) 
		{
			PBPortletWire wire = (PBPortletWire)wires.next();
			if(logger.isLogging(112)) logger.text(112,"deleted","Deleting PBPortletWire " + wire);
			wire.delete();
			// The trigger is fetched again for each wire, and the event fires only after that
			// wire's delete has returned.
			AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(WireAdministrationEventListener.class);
			listener.deleted(actor, wire.getObjectID());
		}
	} catch (Exception e) 
	{
		logger.message(101, "deleted", FrameworkCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { id.toString() }, e);
		e.printStackTrace();
	} 
   }
   
	/**
	 * Looks up wires by user through the home for the customization domain, so wires kept in other
	 * domains are not found; the finder result is cast to List.
	 */
	private Iterator getPrivateWires(ObjectID id)
		throws DataBackendException {
		
		List allPrivatePBPortletWires =
			(List) DatastoreUtil.getPBPortletWireHome(DatabaseDomain.DOMAIN_CUSTOMIZATION).findByUser(id);
		return allPrivatePBPortletWires.iterator();
	}

   /* (non-Javadoc)
    * @see com.ibm.portal.events.UserAdministrationEventListener#modified(com.ibm.portal.puma.User, com.ibm.portal.ObjectID)
    */
   public void modified(User actor, ObjectID id)
   {
   }

   /* (non-Javadoc)
    * @see com.ibm.portal.events.UserAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User, com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
    */
   public void administrationFailed(User actor, ObjectID id, WpsException e)
   {
   }

   /**
    * Unlike deleted, a backend or concurrent-modification failure is logged and rethrown as a
    * PumaException carrying the old ID. Wires stored before the failure keep the new ID.
    */
   public void extIDChanged(ObjectID oldId, ObjectID newId)
			throws PumaException {
		try 
		{
			Iterator wires = getPrivateWires(oldId);
			while (wires.hasNext()) 
			{
				PBPortletWire wire = (PBPortletWire)wires.next();
				if(logger.isLogging(112)) logger.text(112,"extIDChanged","Changing PortletWire " + wire);
				// The wire gets its new owner in memory first, and store() then writes it back.
				wire.setUserDescriptorObjectID(newId);
				wire.store();				
			}
		} catch (DataBackendException e) {
			logger.message(101, "extIDChanged", FrameworkCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1,new Object[] { oldId }, e);
			throw new PumaException(FrameworkCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1, new Object[] { oldId }, e);
		}
		catch (ConcurrentModificationException e1) {
			logger.message(101, "extIDChanged", FrameworkCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1,new Object[] { oldId }, e1);
			throw new PumaException(FrameworkCommandMessages.PBWIRE_DEL_LISTENER_EXCEPTION_1,new Object[] { oldId }, e1);
		}
	}
}
