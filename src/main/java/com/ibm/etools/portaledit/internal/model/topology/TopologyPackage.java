/*
 * Describes the topology model as EMF metadata. For each of its twelve classes, one getter returns
 * the EClass, followed by one getter per feature named Class_Feature; three more getters return
 * the EEnums for the enumeration types. Features that hold structured values or lists of them
 * (titles, descriptions, parameters, child elements) are EReferences. Strings, enum values and the
 * ResourceLink anyAttribute list are EAttributes. The impl classes pass these EClass objects to
 * their superclass constructor, so the package singleton must exist before any model object is
 * built.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import com.ibm.etools.portaledit.internal.model.topology.impl.TopologyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The topology model of a portal configuration (ibm-portal-topology.xml). */
public interface TopologyPackage extends EPackage {
	/**
	 * The name, namespace URI and prefix identify this package to EMF.
	 */
	String eNAME = "topology"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/portaledit/internal/model/topology.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "topology"; //$NON-NLS-1$

	/**
	 * Built by TopologyPackageImpl.init() on first access to the interface. Each impl constructor
	 * reads this field, which forces the initialization before the first model object exists.
	 */
	TopologyPackage eINSTANCE = TopologyPackageImpl.init();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_IbmPortalTopology();

	EClass getIbmPortalTopology();

	EReference getIbmPortalTopology_Title();

	EReference getIbmPortalTopology_Description();

	EReference getIbmPortalTopology_Requires();

	EReference getIbmPortalTopology_ApplicationTree();

	EReference getIbmPortalTopology_LayoutTree();

	EReference getIbmPortalTopology_NavigationElement();

	EAttribute getIbmPortalTopology_AboutPage();

	EAttribute getIbmPortalTopology_AppID();

	EAttribute getIbmPortalTopology_PAARef();

	EAttribute getIbmPortalTopology_Version();

	EClass getRequires();

	EAttribute getRequires_UniqueName();

	EAttribute getRequires_Version();

	EClass getApplicationTree();

	EReference getApplicationTree_Title();

	EReference getApplicationTree_Description();

	EReference getApplicationTree_ApplicationTree();

	EReference getApplicationTree_ApplicationElement();

	EAttribute getApplicationTree_UniqueName();

	EClass getApplicationElement();

	EReference getApplicationElement_Title();

	EReference getApplicationElement_Description();

	EReference getApplicationElement_ResourceLink();

	EReference getApplicationElement_Parameter();

	EAttribute getApplicationElement_Keyword();

	EAttribute getApplicationElement_ParentTree();

	EAttribute getApplicationElement_Type();

	EAttribute getApplicationElement_UniqueName();

	EClass getLayoutTree();

	EReference getLayoutTree_Title();

	EReference getLayoutTree_Description();

	EReference getLayoutTree_LayoutTree();

	EReference getLayoutTree_LayoutElement();

	EClass getLayoutElement();

	EReference getLayoutElement_Title();

	EReference getLayoutElement_Description();

	EReference getLayoutElement_Parameter();

	EReference getLayoutElement_Container();

	EAttribute getLayoutElement_Keyword();

	EAttribute getLayoutElement_ParentTree();

	EAttribute getLayoutElement_UniqueName();

	EClass getContainer();

	EReference getContainer_Title();

	EReference getContainer_Description();

	EReference getContainer_Parameter();

	EReference getContainer_Container();

	EReference getContainer_Window();

	EAttribute getContainer_Type();

	EAttribute getContainer_UniqueName();

	EClass getWindow();

	EReference getWindow_Title();

	EReference getWindow_Description();

	EReference getWindow_Parameter();

	EAttribute getWindow_ApplicationElementRef();

	/**
	 * Modelled as an attribute whose value Window exposes as a String, not a boolean.
	 */
	EAttribute getWindow_IsSpot();

	EAttribute getWindow_LayoutElementRef();

	EAttribute getWindow_UniqueName();

	EClass getNavigationElement();

	EReference getNavigationElement_Title();

	EReference getNavigationElement_Description();

	EReference getNavigationElement_Parameter();

	EReference getNavigationElement_NavigationContent();

	EReference getNavigationElement_NavigationElement();

	EAttribute getNavigationElement_LayoutElementRef();

	EAttribute getNavigationElement_ParentTree();

	EAttribute getNavigationElement_UniqueName();

	EClass getNavigationContent();

	EAttribute getNavigationContent_ApplicationElementRef();

	EAttribute getNavigationContent_UniqueName();

	EAttribute getNavigationContent_WindowRef();

	EClass getResourceLink();

	EAttribute getResourceLink_Type();

	EAttribute getResourceLink_Uid();

	EAttribute getResourceLink_Url();

	/**
	 * A multi-valued attribute: ResourceLink.getAnyAttribute returns an EList for it.
	 */
	EAttribute getResourceLink_AnyAttribute();

	/**
	 * These are the EEnums behind ApplicationElementType, ContainerType and LinkType. The getType
	 * accessors of ApplicationElement, Container and ResourceLink cast their values to these
	 * classes.
	 */
	EEnum getApplicationElementType();

	EEnum getContainerType();

	EEnum getLinkType();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	TopologyFactory getTopologyFactory();
}
