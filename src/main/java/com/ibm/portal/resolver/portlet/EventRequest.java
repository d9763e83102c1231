package com.ibm.portal.resolver.portlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.portal.resolver.data.Addressable;

import java.net.URI;
import java.security.Principal;
import java.util.Map;

import javax.portlet.PortletPreferences;

/**
 * Shared view of render and resource event requests. The portlet entity, window and preferences
 * may be null, so callers must check them.
 */
public interface EventRequest extends Identifiable, Addressable, ParameterAccessor {
	/**
	 * @return Context of the request.
	 * @see Addressable#getContext()
	 */
	Context getContext();

	/**
	 * @return Identifier of this request.
	 */
	ObjectID getObjectID();

	/**
	 * Overrides the ParameterAccessor method with a concrete type. Each key is a parameter name
	 * mapped to all of its values.
	 */
	@Override
	Map<String, String[]> getParameters();

	/**
	 * @return <code>PortletDefinition</code> that the <code>PortletContext</code> is derived
	 *         from.
	 */
	PortletDefinition getPortletDefinition();

	/**
	 * @return <code>PortletEntity</code> associated with the current request or
	 *         <code>null</code> if not applicable.
	 * @see #getPortletDefinition()
	 */
	PortletEntity getPortletEntity();

	/**
	 * @return <code>PortletWindow</code> associated with the current request or
	 *         <code>null</code> if runing outside a portlet context.
	 */
	PortletWindow getPortletWindow();

	/**
	 * @return portlet setting associated with the current event request or <code>null</code> if
	 *         not applicable.
	 */
	PortletPreferences getPreferences();

	/**
	 * @return URI of this request.
	 */
	@Override
	URI getURI();

	/**
	 * @return User principal representing the user of this request.
	 */
	Principal getUserPrincipal();
}
