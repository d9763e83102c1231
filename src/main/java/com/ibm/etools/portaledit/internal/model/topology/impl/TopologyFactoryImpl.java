/*
 * Builds topology model objects and converts enum values to and from text for the package defined
 * in TopologyPackageImpl. create picks a concrete class by the EClass's name, so EMF's generic
 * machinery, such as a resource loading a file, gets the same objects as direct calls to the
 * create... methods. The three enum data types are parsed through their own get(String) lookups
 * and written back by name. All other data types fall through to EFactoryImpl.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.ContainerType;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.LinkType;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Requires;
import com.ibm.etools.portaledit.internal.model.topology.ResourceLink;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.Window;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class TopologyFactoryImpl extends EFactoryImpl implements TopologyFactory {

	/**
	 * Goes through the package singleton instead of constructing a factory, so callers share the
	 * factory the package holds rather than getting a separate one.
	 */
	public static TopologyFactory init() {
		return TopologyPackage.eINSTANCE.getTopologyFactory();
	}

	/**
	 * Matching uses the EClass name alone, not the EClass identity, so any EClass with one of
	 * these names gets a topology object; for example, an EClass named "Window" yields a new
	 * WindowImpl.
	 */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("DocumentRoot".equals(name)) return createDocumentRoot(); //$NON-NLS-1$
		if ("IbmPortalTopology".equals(name)) return createIbmPortalTopology(); //$NON-NLS-1$
		if ("Requires".equals(name)) return createRequires(); //$NON-NLS-1$
		if ("ApplicationTree".equals(name)) return createApplicationTree(); //$NON-NLS-1$
		if ("ApplicationElement".equals(name)) return createApplicationElement(); //$NON-NLS-1$
		if ("LayoutTree".equals(name)) return createLayoutTree(); //$NON-NLS-1$
		if ("LayoutElement".equals(name)) return createLayoutElement(); //$NON-NLS-1$
		if ("Container".equals(name)) return createContainer(); //$NON-NLS-1$
		if ("Window".equals(name)) return createWindow(); //$NON-NLS-1$
		if ("NavigationElement".equals(name)) return createNavigationElement(); //$NON-NLS-1$
		if ("NavigationContent".equals(name)) return createNavigationContent(); //$NON-NLS-1$
		if ("ResourceLink".equals(name)) return createResourceLink(); //$NON-NLS-1$
		// Any other name ends in this exception, including a class added to the package without a
		// branch here, so a new class needs a line both here and in
		// TopologyAdapterFactory.createAdapter.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Chooses by data type name, as create does; for the three enums the text goes to that enum's
	 * own get(String) lookup.
	 */
	public Object createFromString(EDataType eDataType, String value) {
		String name = eDataType.getName();
		if ("ApplicationElementType".equals(name)) return ApplicationElementType.get(value); //$NON-NLS-1$
		if ("ContainerType".equals(name)) return ContainerType.get(value); //$NON-NLS-1$
		if ("LinkType".equals(name)) return LinkType.get(value); //$NON-NLS-1$
		// Remaining data types, such as the EString used by most attributes, take EFactoryImpl's
		// default conversion.
		return super.createFromString(eDataType, value);
	}

	/**
	 * Writing is keyed on the value, not on the data type: any Enumerator becomes its name
	 * whatever eDataType says, so reading it back through createFromString relies on the enum's
	 * get accepting that same name.
	 */
	public String convertToString(EDataType eDataType, Object value) {
		if (value instanceof org.eclipse.emf.common.util.Enumerator) {
			return ((org.eclipse.emf.common.util.Enumerator) value).getName();
		}
		// A null value is not an Enumerator, so it also goes to EFactoryImpl.
		return super.convertToString(eDataType, value);
	}

	/**
	 * Each method returns a fresh object that no container holds yet; as WindowImpl shows, the
	 * implementation's constructor binds the object to its EClass from TopologyPackage.eINSTANCE.
	 */
	public DocumentRoot createDocumentRoot() { return new DocumentRootImpl(); }
	public IbmPortalTopology createIbmPortalTopology() { return new IbmPortalTopologyImpl(); }
	public Requires createRequires() { return new RequiresImpl(); }
	public ApplicationTree createApplicationTree() { return new ApplicationTreeImpl(); }
	public ApplicationElement createApplicationElement() { return new ApplicationElementImpl(); }
	public LayoutTree createLayoutTree() { return new LayoutTreeImpl(); }
	public LayoutElement createLayoutElement() { return new LayoutElementImpl(); }
	public com.ibm.etools.portaledit.internal.model.topology.Container createContainer() { return new ContainerImpl(); }
	public Window createWindow() { return new WindowImpl(); }
	public NavigationElement createNavigationElement() { return new NavigationElementImpl(); }
	public NavigationContent createNavigationContent() { return new NavigationContentImpl(); }
	public ResourceLink createResourceLink() { return new ResourceLinkImpl(); }
}
