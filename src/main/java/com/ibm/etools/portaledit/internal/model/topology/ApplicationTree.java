package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A tree of application elements of one kind (for example "wps.portletentity" or "wps.theme"). */
public interface ApplicationTree extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getApplicationTree();

	EList getApplicationElement();

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
