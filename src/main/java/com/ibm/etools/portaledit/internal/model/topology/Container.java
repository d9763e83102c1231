/*
 * Declares the accessors of a page container, which can nest. getContainer lists child containers,
 * getWindow lists windows, and getType tells a row from a column. List members have getters only.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A row or column of a page, holding containers and windows. */
public interface Container extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getParameter();

	EList getContainer();

	EList getWindow();

	ContainerType getType();

	void setType(ContainerType type);

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
