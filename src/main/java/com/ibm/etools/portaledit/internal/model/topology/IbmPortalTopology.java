package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.base.Title;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The topology of a portal: its application trees (portlets, themes, skins, labels, links), its layout tree (pages) and its navigation elements. */
public interface IbmPortalTopology extends EObject {
	Title getTitle();

	void setTitle(Title title);

	Description getDescription();

	void setDescription(Description description);

	EList getRequires();

	ApplicationTree getApplicationTree();

	void setApplicationTree(ApplicationTree applicationTree);

	LayoutTree getLayoutTree();

	void setLayoutTree(LayoutTree layoutTree);

	EList getNavigationElement();

	String getAboutPage();

	void setAboutPage(String aboutPage);

	String getAppID();

	void setAppID(String appID);

	String getPAARef();

	void setPAARef(String pAARef);

	String getVersion();

	void setVersion(String version);
}
