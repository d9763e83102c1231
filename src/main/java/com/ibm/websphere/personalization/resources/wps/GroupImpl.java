/*
 * Adapts a portal user-management group to the personalization Group interface, reading
 * attributes, the identifier and defined attribute names through the controller and profile
 * fetched from UserManager.getPumaHome() on every call. Writes are refused, since put and remove
 * throw. Portal failures become IllegalStateException in get and getId, while keys logs them and
 * returns null.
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

public class GroupImpl implements Group
{
	/**
	 * Logs under UserManager's class, though each message names GroupImpl as its source.
	 */
	private static final Logger log = LogFactory.getLog(UserManager.class);
	private com.ibm.portal.um.Group _group;

	protected GroupImpl(com.ibm.portal.um.Group group)
	{
	    _group = group;
    }

	public Object get(String key)
	{
		try
        {
		    // A one-element key list makes the controller fetch only the requested attribute, and
		    // the result is then looked up by that same key.
		    List keyS = new ArrayList(1);
		    keyS.add(key);
			return UserManager.getPumaHome().getController().
				getAttributes(_group, keyS).get(key);
		}
		catch (Exception exception)
		{
			// initCause keeps the portal exception in the stack trace, and the unchecked type
			// needs no throws clause.
			IllegalStateException cause = new IllegalStateException();
			cause.initCause(exception);
			throw cause;
		}
	}

	public String getId()
	{
		Object returnValue = null;
		try
		{
			returnValue = UserManager.getPumaHome().getProfile().getIdentifier(_group);
		}
		catch (Exception exception)
		{
			IllegalStateException cause = new IllegalStateException("Exception getting id of group");
			cause.initCause(exception);
			throw cause;
		}
		// Throws ClassCastException if the identifier is not a String.
		return (String) returnValue;
	}

	public Enumeration keys()
	{
		try
        {
			List definedAttributes = UserManager.getPumaHome().getProfile().
				getDefinedGroupAttributeDefinitions();
			// Names keep the order of the attribute definitions.
			Vector names = new Vector(definedAttributes.size());
			for (Iterator it = definedAttributes.iterator(); it.hasNext();)
				names.add(((AttributeDefinition) it.next()).getName());
			return names.elements();
		}
		catch (PumaMissingAccessRightsException missingAccessRights)
		{
			log.error(GroupImpl.class.getName(), "keys", "access denied", missingAccessRights);
		}
		catch (PumaSystemException systemException)
        {
            log.error(GroupImpl.class.getName(), "keys",
                    "exception finding keys from puma", systemException);
		}
		// Reached only after one of the two logged exceptions, so callers must handle null.
		return null;
	}

	public void put(String key, Object value)
	{
		throw new java.lang.IllegalArgumentException(
			"Cannot set properties on groups through the Personalization API");
	}

	public void remove(String key) 
	{
		// Reuses the message from put.
		throw new java.lang.IllegalArgumentException(
			"Cannot set properties on groups through the Personalization API");
	}


}
