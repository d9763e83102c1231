package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

/** A <markup> a legacy portlet supports, with the modes it supports for it (null where not supported). */
public interface Markup extends EObject {
	String getName();

	View getView();

	void setView(View view);

	Edit getEdit();

	void setEdit(Edit edit);

	Help getHelp();

	void setHelp(Help help);

	Configure getConfigure();

	void setConfigure(Configure configure);
}
