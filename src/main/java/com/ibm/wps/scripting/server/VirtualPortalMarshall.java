package com.ibm.wps.scripting.server;

import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class provides methods to marshall the list of virtual portals.
 *
 */
final class VirtualPortalMarshall {
	/**
	 * Only the static method is used, so no instances are ever created.
	 */
	private VirtualPortalMarshall() {
	}

	/**
	 * wire the virtual portal list and add every ObjectID to the
	 * collection parameter
	 * 
	 * @param sess User's session.
	 * @param id The model id.
	 * @param interestingOIDs Collection receiving the ObjectIDs, may be null.
	 * @return Returns the wire model.
	 * @throws Exception If an exception occurred.
	 */
	public static final WireModel wireVirtualPortalList(
			WPScriptSession sess, 
			ModelIDWrapper id, 
			Collection interestingOIDs)
	throws Exception {
		WireModel model = new WireModel(id);
		VirtualPortalList vpl = Butler.getVPList(sess);
		// Each virtual portal becomes one wire object, in the order of the list. An empty list
		// gives a model with no objects.
		for (Iterator i = vpl.iterator(); i.hasNext();) {
			VirtualPortal vp = (VirtualPortal) i.next();
			WireObject wo = new WireObject(
					ServerMarshall.wireIdOf(vp));
			ServerMarshall.wireLocalizedData(wo, vp);
			// The int is boxed because addData stores objects.
			wo.addData("VirtualPortal.getLPID()", //$NON-NLS-1$
					new Integer(vp.getLPID()));
			wo.addData("VirtualPortal.getRealm()", //$NON-NLS-1$
					vp.getRealm());
			
			model.addObject(wo);

			// Passing null skips collecting the IDs. Otherwise every portal's ObjectID is added,
			// and the collection decides what happens to duplicates.
			if ( interestingOIDs != null ) {
				interestingOIDs.add(vp.getObjectID());
			}
		}
		return model;
	}

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
			+ "(C) Copyright Example Corp. 2001, 2005" //$NON-NLS-1$
			+ " - All Rights reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Example Corp." ; //$NON-NLS-1$
}
