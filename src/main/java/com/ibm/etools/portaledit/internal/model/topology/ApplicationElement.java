package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** An application element: a portlet entity, skin, theme, label, URL link or the global settings, with its parameters. */
public interface ApplicationElement extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getResourceLink();

	EList getParameter();

	String getKeyword();

	void setKeyword(String keyword);

	String getParentTree();

	void setParentTree(String parentTree);

	ApplicationElementType getType();

	void setType(ApplicationElementType type);

	String getUniqueName();

	void setUniqueName(String uniqueName);
}
