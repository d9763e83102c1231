package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A node of the portal's navigation: refers to a page (layout element) or holds navigation content (a label or URL). */
public interface NavigationElement extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getParameter();

	EList getNavigationContent();

	EList getNavigationElement();

	String getLayoutElementRef();

	void setLayoutElementRef(String layoutElementRef);

	String getParentTree();

	void setParentTree(String parentTree);

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
