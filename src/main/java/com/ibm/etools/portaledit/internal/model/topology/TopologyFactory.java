/*
 * Declares one creation method for each of the twelve model classes of the topology package. Each
 * returns the interface type, so callers do not depend on the impl classes.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.topology.impl.TopologyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** Creates the objects of the {@link TopologyPackage topology model}. */
public interface TopologyFactory extends EFactory {
	/**
	 * The shared factory, built by TopologyFactoryImpl.init() when the interface is first
	 * initialized.
	 */
	TopologyFactory eINSTANCE = TopologyFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	IbmPortalTopology createIbmPortalTopology();

	Requires createRequires();

	ApplicationTree createApplicationTree();

	ApplicationElement createApplicationElement();

	LayoutTree createLayoutTree();

	LayoutElement createLayoutElement();

	Container createContainer();

	Window createWindow();

	NavigationElement createNavigationElement();

	NavigationContent createNavigationContent();

	ResourceLink createResourceLink();
}
