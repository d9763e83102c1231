/*
 * Declares the accessors of a layout element: its title, description, parameters and containers,
 * plus keyword, parentTree and uniqueName as plain strings. Its containers in turn hold nested
 * containers and windows.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A layout element (a page): its parameters and its containers. */
public interface LayoutElement extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getParameter();

	EList getContainer();

	String getKeyword();

	void setKeyword(String keyword);

	String getParentTree();

	void setParentTree(String parentTree);

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
