/*
 * Declares an instance record that points to its transformation descriptor by ObjectID and
 * supports both preference interfaces.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

public interface TransformationInstance extends Resource, PreferencesSupport,
		LegacyPreferencesSupport {
	public abstract ObjectID getTransformationDescriptorObjectID();

	public abstract TransformationInstance duplicate();

	public abstract Object clone();
}
