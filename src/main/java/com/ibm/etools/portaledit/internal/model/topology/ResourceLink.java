package com.ibm.etools.portaledit.internal.model.topology;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A link from an application element to a resource. */
public interface ResourceLink extends EObject {
	LinkType getType();

	void setType(LinkType type);

	String getUid();

	void setUid(String uid);

	String getUrl();

	void setUrl(String url);

	EList getAnyAttribute();
}
