/*
 * Declares a node in a tree of URL mapping contexts: a parent ObjectID with a getter only, the
 * ObjectID of the resource it maps to, a main label and a set of extra labels that can be tested
 * for membership and removed.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

public interface URLMappingContext extends Resource {
	public abstract ObjectID getParentObjectID();

	public abstract ObjectID getResourceObjectID();

	public abstract void setResourceObjectID(ObjectID resourceObjectID);

	public abstract String getLabel();

	public abstract void setLabel(String label);

	public abstract Collection<String> getAdditionalLabels();

	public abstract boolean isAdditionalLabelAvailable(String additionalLabel);

	public abstract void setAdditionalLabel(String additionalLabel);

	public abstract void removeAdditionalLabel(String additionalLabel);

	public abstract void removeAdditionalLabels();
}
