/*
 * Declares the accessors of a window: title, description and parameters, plus
 * applicationElementRef and layoutElementRef, which name other elements through String values
 * instead of object references. isSpot is also a String, so callers test its text, not a boolean.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A window of a page: shows the application element (portlet entity) it refers to. */
public interface Window extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getParameter();

	String getApplicationElementRef();

	void setApplicationElementRef(String applicationElementRef);

	String getIsSpot();

	void setIsSpot(String isSpot);

	String getLayoutElementRef();

	void setLayoutElementRef(String layoutElementRef);

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
