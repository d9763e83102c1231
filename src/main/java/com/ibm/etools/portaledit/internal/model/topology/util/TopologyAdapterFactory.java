/*
 * Decides whether an object belongs to the topology package and picks an adapter creation method
 * by the object's class name. Every create...Adapter method here returns null, so as written no
 * object gets an adapter; a subclass overrides the methods for the classes it handles.
 */
package com.ibm.etools.portaledit.internal.model.topology.util;

import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/** The adapter factory of the topology model: makes an adapter per class of the model through its create...Adapter method. */
public class TopologyAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and filled by the first constructor call, so all instances share the same package.
	 */
	protected static TopologyPackage modelPackage;

	public TopologyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TopologyPackage.eINSTANCE;
		}
	}

	/**
	 * True for the package object itself, or for any EObject whose class belongs to that package;
	 * every other object, including a Notifier that is not an EObject, is refused.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		return object instanceof EObject && ((EObject) object).eClass().getEPackage() == modelPackage;
	}

	protected Adapter createAdapter(Notifier target) {
		// The cast assumes an EObject, which isFactoryForType ensures for topology objects. Names
		// are matched as in TopologyFactoryImpl.create, and any name not listed falls through to
		// createEObjectAdapter.
		String name = ((EObject) target).eClass().getName();
		if ("DocumentRoot".equals(name)) return createDocumentRootAdapter(); //$NON-NLS-1$
		if ("IbmPortalTopology".equals(name)) return createIbmPortalTopologyAdapter(); //$NON-NLS-1$
		if ("Requires".equals(name)) return createRequiresAdapter(); //$NON-NLS-1$
		if ("ApplicationTree".equals(name)) return createApplicationTreeAdapter(); //$NON-NLS-1$
		if ("ApplicationElement".equals(name)) return createApplicationElementAdapter(); //$NON-NLS-1$
		if ("LayoutTree".equals(name)) return createLayoutTreeAdapter(); //$NON-NLS-1$
		if ("LayoutElement".equals(name)) return createLayoutElementAdapter(); //$NON-NLS-1$
		if ("Container".equals(name)) return createContainerAdapter(); //$NON-NLS-1$
		if ("Window".equals(name)) return createWindowAdapter(); //$NON-NLS-1$
		if ("NavigationElement".equals(name)) return createNavigationElementAdapter(); //$NON-NLS-1$
		if ("NavigationContent".equals(name)) return createNavigationContentAdapter(); //$NON-NLS-1$
		if ("ResourceLink".equals(name)) return createResourceLinkAdapter(); //$NON-NLS-1$
		return createEObjectAdapter();
	}

	/**
	 * Per AdapterFactoryImpl, a null result leaves the target without an adapter; override this
	 * method to return one.
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	public Adapter createIbmPortalTopologyAdapter() {
		return null;
	}

	public Adapter createRequiresAdapter() {
		return null;
	}

	public Adapter createApplicationTreeAdapter() {
		return null;
	}

	public Adapter createApplicationElementAdapter() {
		return null;
	}

	public Adapter createLayoutTreeAdapter() {
		return null;
	}

	public Adapter createLayoutElementAdapter() {
		return null;
	}

	public Adapter createContainerAdapter() {
		return null;
	}

	public Adapter createWindowAdapter() {
		return null;
	}

	public Adapter createNavigationElementAdapter() {
		return null;
	}

	public Adapter createNavigationContentAdapter() {
		return null;
	}

	public Adapter createResourceLinkAdapter() {
		return null;
	}

	/**
	 * Fallback for class names without a branch above; it also returns null here.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
