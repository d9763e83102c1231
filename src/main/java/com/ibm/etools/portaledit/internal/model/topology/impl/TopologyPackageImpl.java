/*
 * Defines the topology metamodel in code: the constructor creates three enums and twelve classes,
 * adds their attributes and containment references, and then marks the document root and its root
 * element for XML mapping through ExtendedMetaData. Titles, descriptions and parameters are
 * classes taken from BasePackage rather than defined here. init is the entry point: it reuses a
 * registered instance or builds one, freezes it and registers it under eNS_URI. The typed getters
 * hand out the stored classes and enums directly, and they look features up by the same name
 * strings the constructor used, so each name must match in both places.
 */
package com.ibm.etools.portaledit.internal.model.topology.impl;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.impl.ModelPackageImpl;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public class TopologyPackageImpl extends ModelPackageImpl implements TopologyPackage {
	/**
	 * One field per class, each filled once in the constructor, so getters such as getWindow
	 * return them without a lookup; the feature getters further down look features up by name on
	 * every call instead.
	 */
	private EClass documentRoot, ibmPortalTopology, requires, applicationTree, applicationElement, layoutTree, layoutElement, container, window, navigationElement, navigationContent, resourceLink;
	private EEnum applicationElementType, containerType, linkType;

	/**
	 * Private, so instances come only from init, which adds freezing and registration; a second
	 * instance would be a separate metamodel whose classes differ from those the implementation
	 * classes bind to through eINSTANCE.
	 */
	private TopologyPackageImpl() {
		// Each package built here gets its own new TopologyFactoryImpl; getTopologyFactory at 304
		// casts the package's factory instance back to TopologyFactory.
		super(eNAME, eNS_URI, eNS_PREFIX, new TopologyFactoryImpl());
		// Title, Description and Parameter come from BasePackage, so that package must be
		// available before this one is built; every title and description below is a single
		// containment of those classes, and every parameter is a list.
		BasePackage base = BasePackage.eINSTANCE;
		// Names of other elements, flags and versions are all plain EString attributes, so nothing
		// in the model checks their format or that a named element exists.
		EDataType string = EcorePackage.eINSTANCE.getEString();
		// Enums are made before any attribute because the attributes at 159, 177 and 197 use them
		// as types; the literals come from each enum's VALUES list, copied into a typed array.
		applicationElementType = newEnum("ApplicationElementType", ApplicationElementType.class, (ApplicationElementType[]) ApplicationElementType.VALUES.toArray(new ApplicationElementType[0])); //$NON-NLS-1$
		containerType = newEnum("ContainerType", ContainerType.class, (ContainerType[]) ContainerType.VALUES.toArray(new ContainerType[0])); //$NON-NLS-1$
		linkType = newEnum("LinkType", LinkType.class, (LinkType[]) LinkType.VALUES.toArray(new LinkType[0])); //$NON-NLS-1$
		// All classes exist before any feature is added, since containments point at classes
		// declared later, and four classes (application tree, layout tree, container, navigation
		// element) contain themselves.
		documentRoot = newClass("DocumentRoot", DocumentRoot.class); //$NON-NLS-1$
		ibmPortalTopology = newClass("IbmPortalTopology", IbmPortalTopology.class); //$NON-NLS-1$
		requires = newClass("Requires", Requires.class); //$NON-NLS-1$
		applicationTree = newClass("ApplicationTree", ApplicationTree.class); //$NON-NLS-1$
		applicationElement = newClass("ApplicationElement", ApplicationElement.class); //$NON-NLS-1$
		layoutTree = newClass("LayoutTree", LayoutTree.class); //$NON-NLS-1$
		layoutElement = newClass("LayoutElement", LayoutElement.class); //$NON-NLS-1$
		container = newClass("Container", com.ibm.etools.portaledit.internal.model.topology.Container.class); //$NON-NLS-1$
		window = newClass("Window", Window.class); //$NON-NLS-1$
		navigationElement = newClass("NavigationElement", NavigationElement.class); //$NON-NLS-1$
		navigationContent = newClass("NavigationContent", NavigationContent.class); //$NON-NLS-1$
		resourceLink = newClass("ResourceLink", ResourceLink.class); //$NON-NLS-1$
		// The last argument of attribute and containment marks a list-valued feature: WindowImpl
		// reads parameter (true) through list and title (false) through get and set. Here mixed is
		// a feature map list holding the document's top-level content.
		attribute(documentRoot, "mixed", EcorePackage.eINSTANCE.getEFeatureMapEntry(), true); //$NON-NLS-1$
		// Single-valued, so the document root holds at most one topology element.
		EReference root = containment(documentRoot, "ibmPortalTopology", ibmPortalTopology, false); //$NON-NLS-1$
		// In Ecore terms, the reference has no storage of its own (volatile), is not saved as a
		// feature of its own (transient) and is computed from other features (derived); these
		// flags are set here so they are in place before init freezes the package.
		root.setVolatile(true);
		root.setTransient(true);
		root.setDerived(true);
		// The topology holds one title and one description, any number of requires entries and
		// navigation elements, and at most one application tree and one layout tree.
		containment(ibmPortalTopology, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(ibmPortalTopology, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(ibmPortalTopology, "requires", requires, true); //$NON-NLS-1$
		containment(ibmPortalTopology, "applicationTree", applicationTree, false); //$NON-NLS-1$
		containment(ibmPortalTopology, "layoutTree", layoutTree, false); //$NON-NLS-1$
		containment(ibmPortalTopology, "navigationElement", navigationElement, true); //$NON-NLS-1$
		// Its four attributes, including appID and version, are strings with no default value set
		// here.
		attribute(ibmPortalTopology, "aboutPage", string, false); //$NON-NLS-1$
		attribute(ibmPortalTopology, "appID", string, false); //$NON-NLS-1$
		attribute(ibmPortalTopology, "pAARef", string, false); //$NON-NLS-1$
		attribute(ibmPortalTopology, "version", string, false); //$NON-NLS-1$
		// A requirement names another item by uniqueName and version, both kept as text.
		attribute(requires, "uniqueName", string, false); //$NON-NLS-1$
		attribute(requires, "version", string, false); //$NON-NLS-1$
		containment(applicationTree, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(applicationTree, "description", base.getDescription(), false); //$NON-NLS-1$
		// Application trees contain both subtrees and elements, giving a hierarchy of any depth;
		// layout trees at 163 and navigation elements at 190 nest the same way.
		containment(applicationTree, "applicationTree", applicationTree, true); //$NON-NLS-1$
		containment(applicationTree, "applicationElement", applicationElement, true); //$NON-NLS-1$
		attribute(applicationTree, "uniqueName", string, false); //$NON-NLS-1$
		containment(applicationElement, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(applicationElement, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(applicationElement, "resourceLink", resourceLink, true); //$NON-NLS-1$
		containment(applicationElement, "parameter", base.getParameter(), true); //$NON-NLS-1$
		attribute(applicationElement, "keyword", string, false); //$NON-NLS-1$
		// parentTree is a string attribute, not a reference, so the parent is named rather than
		// linked and the model does not check that it exists; layout and navigation elements do
		// the same at 170 and 192.
		attribute(applicationElement, "parentTree", string, false); //$NON-NLS-1$
		// An enum-typed attribute: its text form passes through
		// TopologyFactoryImpl.createFromString and convertToString.
		attribute(applicationElement, "type", applicationElementType, false); //$NON-NLS-1$
		attribute(applicationElement, "uniqueName", string, false); //$NON-NLS-1$
		containment(layoutTree, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(layoutTree, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(layoutTree, "layoutTree", layoutTree, true); //$NON-NLS-1$
		containment(layoutTree, "layoutElement", layoutElement, true); //$NON-NLS-1$
		containment(layoutElement, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(layoutElement, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(layoutElement, "parameter", base.getParameter(), true); //$NON-NLS-1$
		// Layout elements hold containers; containers may nest further containers (175) and hold
		// windows (176), while windows hold no further layout classes.
		containment(layoutElement, "container", container, true); //$NON-NLS-1$
		attribute(layoutElement, "keyword", string, false); //$NON-NLS-1$
		attribute(layoutElement, "parentTree", string, false); //$NON-NLS-1$
		attribute(layoutElement, "uniqueName", string, false); //$NON-NLS-1$
		containment(container, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(container, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(container, "parameter", base.getParameter(), true); //$NON-NLS-1$
		containment(container, "container", container, true); //$NON-NLS-1$
		containment(container, "window", window, true); //$NON-NLS-1$
		// Container kinds come from the ContainerType enum, converted to text the same way as the
		// application element type.
		attribute(container, "type", containerType, false); //$NON-NLS-1$
		attribute(container, "uniqueName", string, false); //$NON-NLS-1$
		containment(window, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(window, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(window, "parameter", base.getParameter(), true); //$NON-NLS-1$
		// A window ties layout to content by naming an application element here and a layout
		// element at 184, both as strings rather than references.
		attribute(window, "applicationElementRef", string, false); //$NON-NLS-1$
		// isSpot is text, not a boolean, so its values are kept as written.
		attribute(window, "isSpot", string, false); //$NON-NLS-1$
		attribute(window, "layoutElementRef", string, false); //$NON-NLS-1$
		attribute(window, "uniqueName", string, false); //$NON-NLS-1$
		containment(navigationElement, "title", base.getTitle(), false); //$NON-NLS-1$
		containment(navigationElement, "description", base.getDescription(), false); //$NON-NLS-1$
		containment(navigationElement, "parameter", base.getParameter(), true); //$NON-NLS-1$
		containment(navigationElement, "navigationContent", navigationContent, true); //$NON-NLS-1$
		containment(navigationElement, "navigationElement", navigationElement, true); //$NON-NLS-1$
		// A navigation element names its layout element as a string, and the navigation content
		// below names an application element and a window the same way.
		attribute(navigationElement, "layoutElementRef", string, false); //$NON-NLS-1$
		attribute(navigationElement, "parentTree", string, false); //$NON-NLS-1$
		attribute(navigationElement, "uniqueName", string, false); //$NON-NLS-1$
		attribute(navigationContent, "applicationElementRef", string, false); //$NON-NLS-1$
		attribute(navigationContent, "uniqueName", string, false); //$NON-NLS-1$
		attribute(navigationContent, "windowRef", string, false); //$NON-NLS-1$
		// The link kind uses the LinkType enum; uid and url are plain strings.
		attribute(resourceLink, "type", linkType, false); //$NON-NLS-1$
		attribute(resourceLink, "uid", string, false); //$NON-NLS-1$
		attribute(resourceLink, "url", string, false); //$NON-NLS-1$
		// anyAttribute is a list of strings, not a single value.
		attribute(resourceLink, "anyAttribute", string, true); //$NON-NLS-1$
		// The file's root element is <ibm-portal-topology>, held by the document root.
		ExtendedMetaData.INSTANCE.setDocumentRoot(documentRoot);
		// These calls must follow the attribute and containment calls because
		// getDocumentRoot_Mixed and getDocumentRoot_IbmPortalTopology look the features up by
		// name. ExtendedMetaData.INSTANCE records its settings as annotations on the classes and
		// features themselves, so they stay with this package. The mixed feature is marked as the
		// element wildcard under the conventional name ":mixed".
		ExtendedMetaData.INSTANCE.setFeatureKind(getDocumentRoot_Mixed(), ExtendedMetaData.ELEMENT_WILDCARD_FEATURE);
		ExtendedMetaData.INSTANCE.setName(getDocumentRoot_Mixed(), ":mixed"); //$NON-NLS-1$
		// The topology reference maps to one XML element, with the name set on the next line and
		// this package's namespace eNS_URI; this is how a loader matches a file's root element to
		// the document root.
		ExtendedMetaData.INSTANCE.setFeatureKind(getDocumentRoot_IbmPortalTopology(), ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setName(getDocumentRoot_IbmPortalTopology(), "ibm-portal-topology"); //$NON-NLS-1$
		ExtendedMetaData.INSTANCE.setNamespace(getDocumentRoot_IbmPortalTopology(), eNS_URI);
	}

	/** The registered package, made and registered on first use. */
	public static TopologyPackage init() {
		// The registry may hold something other than a built package under this URI, such as a
		// descriptor. Only an actual TopologyPackage is reused; otherwise a new one is built and
		// replaces that entry.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof TopologyPackage) {
			return (TopologyPackage) registered;
		}
		// Registration comes last, after freeze, so a package that a later call finds in the
		// registry is already complete.
		TopologyPackageImpl thePackage = new TopologyPackageImpl();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	/**
	 * Class getters return the fields filled by the constructor.
	 */
	public EClass getDocumentRoot() { return documentRoot; }
	/**
	 * Each feature getter looks its feature up by name on its class at call time, so a name
	 * differing from the one given in the constructor would not reach the intended feature;
	 * renaming a feature means changing both strings.
	 */
	public EAttribute getDocumentRoot_Mixed() { return (EAttribute) feature(documentRoot, "mixed"); } //$NON-NLS-1$
	public EReference getDocumentRoot_IbmPortalTopology() { return (EReference) feature(documentRoot, "ibmPortalTopology"); } //$NON-NLS-1$
	public EClass getIbmPortalTopology() { return ibmPortalTopology; }
	/**
	 * Title, description, requires, trees and other containments return EReference, while string
	 * and enum features return EAttribute; the cast must match whether the constructor used
	 * containment or attribute for that name.
	 */
	public EReference getIbmPortalTopology_Title() { return (EReference) feature(ibmPortalTopology, "title"); } //$NON-NLS-1$
	public EReference getIbmPortalTopology_Description() { return (EReference) feature(ibmPortalTopology, "description"); } //$NON-NLS-1$
	public EReference getIbmPortalTopology_Requires() { return (EReference) feature(ibmPortalTopology, "requires"); } //$NON-NLS-1$
	public EReference getIbmPortalTopology_ApplicationTree() { return (EReference) feature(ibmPortalTopology, "applicationTree"); } //$NON-NLS-1$
	public EReference getIbmPortalTopology_LayoutTree() { return (EReference) feature(ibmPortalTopology, "layoutTree"); } //$NON-NLS-1$
	public EReference getIbmPortalTopology_NavigationElement() { return (EReference) feature(ibmPortalTopology, "navigationElement"); } //$NON-NLS-1$
	public EAttribute getIbmPortalTopology_AboutPage() { return (EAttribute) feature(ibmPortalTopology, "aboutPage"); } //$NON-NLS-1$
	public EAttribute getIbmPortalTopology_AppID() { return (EAttribute) feature(ibmPortalTopology, "appID"); } //$NON-NLS-1$
	public EAttribute getIbmPortalTopology_PAARef() { return (EAttribute) feature(ibmPortalTopology, "pAARef"); } //$NON-NLS-1$
	public EAttribute getIbmPortalTopology_Version() { return (EAttribute) feature(ibmPortalTopology, "version"); } //$NON-NLS-1$
	public EClass getRequires() { return requires; }
	public EAttribute getRequires_UniqueName() { return (EAttribute) feature(requires, "uniqueName"); } //$NON-NLS-1$
	public EAttribute getRequires_Version() { return (EAttribute) feature(requires, "version"); } //$NON-NLS-1$
	public EClass getApplicationTree() { return applicationTree; }
	public EReference getApplicationTree_Title() { return (EReference) feature(applicationTree, "title"); } //$NON-NLS-1$
	public EReference getApplicationTree_Description() { return (EReference) feature(applicationTree, "description"); } //$NON-NLS-1$
	public EReference getApplicationTree_ApplicationTree() { return (EReference) feature(applicationTree, "applicationTree"); } //$NON-NLS-1$
	public EReference getApplicationTree_ApplicationElement() { return (EReference) feature(applicationTree, "applicationElement"); } //$NON-NLS-1$
	public EAttribute getApplicationTree_UniqueName() { return (EAttribute) feature(applicationTree, "uniqueName"); } //$NON-NLS-1$
	public EClass getApplicationElement() { return applicationElement; }
	public EReference getApplicationElement_Title() { return (EReference) feature(applicationElement, "title"); } //$NON-NLS-1$
	public EReference getApplicationElement_Description() { return (EReference) feature(applicationElement, "description"); } //$NON-NLS-1$
	public EReference getApplicationElement_ResourceLink() { return (EReference) feature(applicationElement, "resourceLink"); } //$NON-NLS-1$
	public EReference getApplicationElement_Parameter() { return (EReference) feature(applicationElement, "parameter"); } //$NON-NLS-1$
	public EAttribute getApplicationElement_Keyword() { return (EAttribute) feature(applicationElement, "keyword"); } //$NON-NLS-1$
	public EAttribute getApplicationElement_ParentTree() { return (EAttribute) feature(applicationElement, "parentTree"); } //$NON-NLS-1$
	public EAttribute getApplicationElement_Type() { return (EAttribute) feature(applicationElement, "type"); } //$NON-NLS-1$
	public EAttribute getApplicationElement_UniqueName() { return (EAttribute) feature(applicationElement, "uniqueName"); } //$NON-NLS-1$
	public EClass getLayoutTree() { return layoutTree; }
	public EReference getLayoutTree_Title() { return (EReference) feature(layoutTree, "title"); } //$NON-NLS-1$
	public EReference getLayoutTree_Description() { return (EReference) feature(layoutTree, "description"); } //$NON-NLS-1$
	public EReference getLayoutTree_LayoutTree() { return (EReference) feature(layoutTree, "layoutTree"); } //$NON-NLS-1$
	public EReference getLayoutTree_LayoutElement() { return (EReference) feature(layoutTree, "layoutElement"); } //$NON-NLS-1$
	public EClass getLayoutElement() { return layoutElement; }
	public EReference getLayoutElement_Title() { return (EReference) feature(layoutElement, "title"); } //$NON-NLS-1$
	public EReference getLayoutElement_Description() { return (EReference) feature(layoutElement, "description"); } //$NON-NLS-1$
	public EReference getLayoutElement_Parameter() { return (EReference) feature(layoutElement, "parameter"); } //$NON-NLS-1$
	public EReference getLayoutElement_Container() { return (EReference) feature(layoutElement, "container"); } //$NON-NLS-1$
	public EAttribute getLayoutElement_Keyword() { return (EAttribute) feature(layoutElement, "keyword"); } //$NON-NLS-1$
	public EAttribute getLayoutElement_ParentTree() { return (EAttribute) feature(layoutElement, "parentTree"); } //$NON-NLS-1$
	public EAttribute getLayoutElement_UniqueName() { return (EAttribute) feature(layoutElement, "uniqueName"); } //$NON-NLS-1$
	public EClass getContainer() { return container; }
	public EReference getContainer_Title() { return (EReference) feature(container, "title"); } //$NON-NLS-1$
	public EReference getContainer_Description() { return (EReference) feature(container, "description"); } //$NON-NLS-1$
	public EReference getContainer_Parameter() { return (EReference) feature(container, "parameter"); } //$NON-NLS-1$
	public EReference getContainer_Container() { return (EReference) feature(container, "container"); } //$NON-NLS-1$
	public EReference getContainer_Window() { return (EReference) feature(container, "window"); } //$NON-NLS-1$
	public EAttribute getContainer_Type() { return (EAttribute) feature(container, "type"); } //$NON-NLS-1$
	public EAttribute getContainer_UniqueName() { return (EAttribute) feature(container, "uniqueName"); } //$NON-NLS-1$
	public EClass getWindow() { return window; }
	public EReference getWindow_Title() { return (EReference) feature(window, "title"); } //$NON-NLS-1$
	public EReference getWindow_Description() { return (EReference) feature(window, "description"); } //$NON-NLS-1$
	public EReference getWindow_Parameter() { return (EReference) feature(window, "parameter"); } //$NON-NLS-1$
	public EAttribute getWindow_ApplicationElementRef() { return (EAttribute) feature(window, "applicationElementRef"); } //$NON-NLS-1$
	public EAttribute getWindow_IsSpot() { return (EAttribute) feature(window, "isSpot"); } //$NON-NLS-1$
	public EAttribute getWindow_LayoutElementRef() { return (EAttribute) feature(window, "layoutElementRef"); } //$NON-NLS-1$
	public EAttribute getWindow_UniqueName() { return (EAttribute) feature(window, "uniqueName"); } //$NON-NLS-1$
	public EClass getNavigationElement() { return navigationElement; }
	public EReference getNavigationElement_Title() { return (EReference) feature(navigationElement, "title"); } //$NON-NLS-1$
	public EReference getNavigationElement_Description() { return (EReference) feature(navigationElement, "description"); } //$NON-NLS-1$
	public EReference getNavigationElement_Parameter() { return (EReference) feature(navigationElement, "parameter"); } //$NON-NLS-1$
	public EReference getNavigationElement_NavigationContent() { return (EReference) feature(navigationElement, "navigationContent"); } //$NON-NLS-1$
	public EReference getNavigationElement_NavigationElement() { return (EReference) feature(navigationElement, "navigationElement"); } //$NON-NLS-1$
	public EAttribute getNavigationElement_LayoutElementRef() { return (EAttribute) feature(navigationElement, "layoutElementRef"); } //$NON-NLS-1$
	public EAttribute getNavigationElement_ParentTree() { return (EAttribute) feature(navigationElement, "parentTree"); } //$NON-NLS-1$
	public EAttribute getNavigationElement_UniqueName() { return (EAttribute) feature(navigationElement, "uniqueName"); } //$NON-NLS-1$
	public EClass getNavigationContent() { return navigationContent; }
	public EAttribute getNavigationContent_ApplicationElementRef() { return (EAttribute) feature(navigationContent, "applicationElementRef"); } //$NON-NLS-1$
	public EAttribute getNavigationContent_UniqueName() { return (EAttribute) feature(navigationContent, "uniqueName"); } //$NON-NLS-1$
	public EAttribute getNavigationContent_WindowRef() { return (EAttribute) feature(navigationContent, "windowRef"); } //$NON-NLS-1$
	public EClass getResourceLink() { return resourceLink; }
	public EAttribute getResourceLink_Type() { return (EAttribute) feature(resourceLink, "type"); } //$NON-NLS-1$
	public EAttribute getResourceLink_Uid() { return (EAttribute) feature(resourceLink, "uid"); } //$NON-NLS-1$
	public EAttribute getResourceLink_Url() { return (EAttribute) feature(resourceLink, "url"); } //$NON-NLS-1$
	public EAttribute getResourceLink_AnyAttribute() { return (EAttribute) feature(resourceLink, "anyAttribute"); } //$NON-NLS-1$
	/**
	 * The enum getters return the enums built first in the constructor.
	 */
	public EEnum getApplicationElementType() { return applicationElementType; }
	public EEnum getContainerType() { return containerType; }
	public EEnum getLinkType() { return linkType; }
	/**
	 * The cast holds because the factory given to the super constructor is a TopologyFactoryImpl.
	 */
	public TopologyFactory getTopologyFactory() { return (TopologyFactory) getEFactoryInstance(); }
}
