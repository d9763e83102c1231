/*
 * Declares a recursive tree of layout elements. getLayoutTree returns nested subtrees and
 * getLayoutElement returns the elements at this level; both are getter-only lists, next to a title
 * and description.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The tree of layout elements (pages) of a portal. */
public interface LayoutTree extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getLayoutTree();

	EList getLayoutElement();
}
