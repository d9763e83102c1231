/*
 * Exposes a portal user-management group through the Personalization Group interface, reading its
 * ID, attribute names and attribute values through UserManager.getPumaHome(). The view is
 * read-only: put and remove always throw.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.um.AttributeDefinition;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * @ibm-private-in-use
 */

public class GroupImpl implements Group {
	
    private static final Logger log = LogFactory.getLog(UserManager.class);
    
	/**
	 * The wrapped group; every lookup passes it back to the Puma profile or controller.
	 */
	private com.ibm.portal.um.Group _group = null;
	
	protected GroupImpl(com.ibm.portal.um.Group g) {
		_group = g;
	}
	
    /**
     * Requests a one-key attribute map for the group and returns the entry for key. Any failure is
     * rethrown as an unchecked IllegalStateException with the original as cause.
     */
    public Object get(String key) {
		try {
			// the pzn api only retrieves 1 property at a time
            List	attrKeys = new ArrayList(1);
            attrKeys.add(key);
			
            return UserManager.getPumaHome().getController().getAttributes(_group, attrKeys ).get(key);
		} catch (Exception ex) {
			// wrap with runtime exception
			IllegalStateException ise = new IllegalStateException();
			ise.initCause(ex);
			throw ise;
		}	
	}

	public String getId() {
		
		try {
			return UserManager.getPumaHome().getProfile().getIdentifier(_group);

		} catch (Exception e) {
			IllegalStateException ise = new IllegalStateException("Exception getting id of group");
			ise.initCause(e);
			throw ise;
		}
	}

	/**
	 * Lists the names of every group attribute definition the profile defines, not only those set
	 * on this group. On missing access rights or a system error it logs and returns null, so
	 * callers must handle null.
	 */
	public Enumeration keys() {
		try {
			List keys = UserManager.getPumaHome().getProfile().getDefinedGroupAttributeDefinitions();
			Vector names = new Vector(keys.size());
			for (Iterator it = keys.iterator(); it.hasNext();) {
				names.add(((AttributeDefinition) it.next()).getName());
			}
			return names.elements();
		} catch (PumaMissingAccessRightsException e) {
			log.error(GroupImpl.class.getName(),"keys","access denied",e);
		} catch (PumaSystemException e) {
			log.error(GroupImpl.class.getName(),"keys","exception finding keys from puma",e);
		}

		return null;
	}

    /**
     * put and remove reject every call, whatever the arguments.
     */
    public void put(String key, Object value) {
		throw new IllegalArgumentException("Cannot set properties on groups through the Personalization API");
	}

	public void remove(String key) {
		throw new IllegalArgumentException("Cannot set properties on groups through the Personalization API");
	}

}
