package com.ibm.etools.portaledit.internal.utils;

import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ElementRefUtil {
	/**
	 * Walks up the EMF containment chain, testing the object itself first, and returns the nearest
	 * IbmPortalTopology. Returns null for null input or when no ancestor is a topology.
	 */
	public static IbmPortalTopology getIbmPortalTopology (EObject obj) {
		while (obj != null) {
			if (obj instanceof IbmPortalTopology)
				return (IbmPortalTopology) obj;
			obj = obj.eContainer();
		}
		return null;
	}


	
	/*************************************************************************
	 * 
	 * Computes the representative element for a navigation element
	 * 
	 *************************************************************************/
	
	/**
	 * Returns the layout element or the application element referenced by
	 * a complex or single navigation element structure.
	 * 
	 * @param navigationElement The navigation element for which we whish to
	 * 							obtain the "representative" element.
	 * 
	 * @return The representative element or <code>null</code> if no meaningful
	 * 		   object could be found.
	 * 
	 */
	 public static EObject getLinkedElement (NavigationElement navigationElement) {
		return getLinkedElement(getIbmPortalTopology(navigationElement), navigationElement);
	}

	/**
	 * Returns the layout element or the application element referenced by
	 * a complex or single navigation element structure.
	 * 
	 * @param topology The topology in which the referenced element is searched.
	 * @param navigationElement The navigation element for which we whish to
	 * 							obtain the "representative" element.
	 * 
	 * @return The representative element or <code>null</code> if no meaningful
	 * 		   object could be found.
	 * 
	 */
	 public static EObject getLinkedElement (IbmPortalTopology topology, NavigationElement navigationElement) {

		// A null topology or navigation element falls through to the final null.
		if (topology != null && navigationElement != null) {

			// Is this navigation element complex?
			String layoutElementRef = navigationElement.getLayoutElementRef();
			// A non-null layout reference takes precedence: navigation content is never consulted,
			// even when the reference matches no layout element.
			if (layoutElementRef != null) {
				// the element is a complex navigation element.
				// => The referenced object is the one designated by the LayoutElementRef.  
				LayoutTree layoutTree = topology.getLayoutTree();
				if (layoutTree == null) return null;
				// Only the top-level layout elements are searched, in list order, and the first
				// whose unique name matches wins.
				Iterator iter = layoutTree.getLayoutElement().iterator();
				while (iter.hasNext()) {
					Object element = iter.next(); // the only valid type is "LayoutElement"
					if (!(element instanceof LayoutElement)) {
						// not the object we've been expecting
						continue;
					}
					if (layoutElementRef.equals(((LayoutElement)element).getUniqueName())) {
						return (EObject)element;
					}
				}
				// all valid layout elements have been examined and no one matches 
				return null;
			}


			// not a complex navigation element => it must be a single navigation element
			EList navigationContents = navigationElement.getNavigationContent();
			// Zero contents or several contents both yield null; the first of several is never
			// used.
			if (navigationContents.size() != 1) {
				// a valid single navigation element is associated with exactly 1 object. 
				return null;
			}
			// the navigation element structure makes sense, we can extract 
			// the valid NavigationContent object.
			NavigationContent navigationContent = (NavigationContent) navigationContents.get(0);

			String applicationElementRef = navigationContent.getApplicationElementRef();
			// An application reference takes precedence over a window reference. If it is set but
			// resolves to nothing, null is returned and the window reference is ignored.
			if (applicationElementRef != null) {
				// the "representative" is of type ApplicationElement,
				// "getApplicationElement" will find it
				ApplicationTree applicationTree = topology.getApplicationTree();
				if (applicationTree == null) return null;
				ApplicationElement applicationElement = getApplicationElement(applicationTree, applicationElementRef);
				if (applicationElement != null) {
					return applicationElement;
				}
				else {
					return null;
				}
			}

			// neither LayoutElementRef nor ApplicationElementRef was defined 
			// => it must be a window navigation element
			// => find the corresponding window.
			String windowRef = navigationContent.getWindowRef();
			if (windowRef == null) {
				return null;
			}

			// we have the windowRef
			// => search it in the LayoutTree
			LayoutTree layoutTree = topology.getLayoutTree();
			if (layoutTree == null) return null;
		
			// iterate on all the layout elements, then all the containers below
			// then all the windows
			Iterator iter1 = layoutTree.getLayoutElement().iterator();
			while (iter1.hasNext()) {
				Object obj = iter1.next(); // the only valid type is "LayoutElement"
				if (!(obj instanceof LayoutElement)) {
					// not the object we've been expecting
					continue;
				}
				LayoutElement layoutElement = (LayoutElement)obj;
				Iterator iter2 = layoutElement.getContainer().iterator();
				while (iter2.hasNext()) {
					Object obj2 = iter2.next(); // the only valid type is "Container"
					if (!(obj2 instanceof Container)) {
						// not the object we've been expecting
						continue;
					}
					// we now have the container, "getWindow" searches it
					Window window = getWindow((Container) obj2, windowRef);
					if (window != null) {
						return window;
					}
				}
			}
		
			/* 
			 * all layout elements were examined, no "window" found
			 */
			return null;
		}
		return null; // no IbmPortalTopology or no NavigationElement 
	}


	/**
	 * Auxiliary method to compute the representative element of a navigation element.
	 *
	 * @param applicationTree The application tree in which we start our search for the application element.
	 * @param uniqueName The unique name of the searched application element.
	 *
	 * @return The object referenced by uniqueName, or <code>null</code> if none is found.
	 */
	protected static ApplicationElement getApplicationElement (ApplicationTree applicationTree, String uniqueName) {
		// Depth first: the direct elements of this tree are checked before any nested tree is
		// entered. The caller must pass a non-null uniqueName. Every entry is cast without a type
		// check.
		Iterator iter = applicationTree.getApplicationElement().iterator();

		while (iter.hasNext()) {

			ApplicationElement applicationElement = (ApplicationElement) iter.next();
			if (uniqueName.equals(applicationElement.getUniqueName())) return applicationElement;
		}

		iter = applicationTree.getApplicationTree().iterator();
		while (iter.hasNext()) {

			ApplicationTree appTree = (ApplicationTree) iter.next();
			ApplicationElement applicationElement= getApplicationElement(appTree, uniqueName);
			if (applicationElement != null) {
				return applicationElement;
			}
		}

		return null;
	}


	/*************************************************************************
	 * 
	 * Computes the (list of) navigation element(s) associated with an
	 * layout element (e.g. window) or an application element (e.g. portlet entity) 
	 * 
	 *************************************************************************/
	
	/**
	 * Returns the first navigation element referencing the representation object. 
	 * 
	 * @param representationElement The element for which we whish one (of the) navigation element(s) referencing it.
	 * 
	 * @return The one (first) navigation element referencing this object; <code>null</code> if no such navigation element can be found.
	 * 
	 */
	public static NavigationElement getNavigationElement (EObject representationElement) {
	
		String uniqueName = null;
		boolean isRepresentedViaLayout = false;
		// Only layout elements, and application elements whose type value is 7 or 8, can be
		// represented. Any other object, including null, yields null.
		if (representationElement instanceof LayoutElement) {
			uniqueName = ((LayoutElement) representationElement).getUniqueName();
			isRepresentedViaLayout = true;
		}
		else
		if (representationElement instanceof ApplicationElement) {
			// Layout elements are matched against LayoutElementRef; application elements are
			// matched against the ApplicationElementRef of navigation contents.
			int type = ((ApplicationElement) representationElement).getType().getValue();
			if (type == 7    ||
			    type == 8)     {
			    uniqueName = ((ApplicationElement) representationElement).getUniqueName();
			    isRepresentedViaLayout = false;
			}
		}
		if (uniqueName == null)
			// not a (valid) representation element
			return null;
		
		IbmPortalTopology topology = getIbmPortalTopology(representationElement);
		if (topology == null)
			// not enough information to find (the) one (first) navigation element    
			return null;
		
		// Roots are examined in list order, and each tree is walked in pre-order, so the first
		// match found is returned.
		Iterator iter = topology.getNavigationElement().iterator();
		while (iter.hasNext()) {
			// we will walk through the navigation element tree, one root at a time.
			NavigationElement rootElement = (NavigationElement) iter.next();
			NavigationElement result = getNavigationElement(rootElement, uniqueName, isRepresentedViaLayout);
			if (result != null) {
				return result;
			}
		}
		
		// all root elements of the navigation tree have been examined, no interesting navigation element found
		return null;
	}
	
	/**
	 * Pre-order search: the element itself is tested before its children. In application mode, a
	 * match in any of its navigation contents makes the element the result. The caller must pass a
	 * non-null uniqueName.
	 */
	protected static NavigationElement getNavigationElement (NavigationElement rootElement, String uniqueName, boolean isRepresentedViaLayout) {
		if (isRepresentedViaLayout) {
			if (uniqueName.equals(rootElement.getLayoutElementRef()))
				return rootElement;
		}
		else {
		    Iterator iter = rootElement.getNavigationContent().iterator();
		    while (iter.hasNext()) {
				NavigationContent navContent = (NavigationContent) iter.next();
				if (uniqueName.equals(navContent.getApplicationElementRef()))
					return rootElement;
			}
		    
		}
						
		Iterator iter = rootElement.getNavigationElement().iterator();
		while (iter.hasNext()) {
			NavigationElement childNavElement = (NavigationElement) iter.next();
			NavigationElement result = getNavigationElement(childNavElement, uniqueName, isRepresentedViaLayout);
			if (result != null) {
				return result;
			}
		}
		
		return null;
	}



	/**
	 * Auxiliary method to compute the window corresponding a window id
	 *
	 * @param containerElement The container element in which we whish to find the window.
	 * @param uniqueName The unique name of the searched window.
	 *
	 * @return The container's window subcomponent referenced by uniqueName.
	 */
	protected static Window getWindow (Container containerElement, String uniqueName) {
		// Checks the container's own windows before any embedded container, recursing depth first.
		// Returns null when no window matches. The caller must pass a non-null uniqueName.
		Iterator iter = containerElement.getWindow().iterator();

		// seek in the window of the container itself
		while (iter.hasNext()) {

			// one by one we look at all the windows of the container
			Window windowElement = (Window) iter.next();
			if (uniqueName.equals(windowElement.getUniqueName()))
				return windowElement;
		}

		// did not found in container; seek in embedded containers
		iter = containerElement.getContainer().iterator();
		while (iter.hasNext()) {

			// we must look in the embedded containers now
			Container container = (Container) iter.next();
			Window window = getWindow(container, uniqueName);
			if (window != null) {
				return window;
			}
		}

		// did not found it.
		return null;
	}



	/*************************************************************************
	 * 
	 * Computes the target(s) of a link, i.e. the window hosting a target
	 * application 
	 * 
	 *************************************************************************/
	
	/**
		 * Computes the windows hosting the portlet entity designated as argument.

		 * @param portletEntity The application element for which we try to find the hosting windows.
		 *
		 * @return A list containing all windows referencing the portlet entity, or an empty list if none.
		 */
		public static List getWindowForPortletEntity(ApplicationElement portletEntity) {
			
			// The result is a new list and is never null. It stays empty when the entity has no
			// unique name, no topology or no layout tree. portletEntity itself must not be null.
			List windows = new ArrayList();

			String targetApplicationRef = portletEntity.getUniqueName();
			if (targetApplicationRef == null) {
				// unknown link target application
				return windows;
			}
			
			IbmPortalTopology portalTopology = getIbmPortalTopology(portletEntity);
			if (portalTopology != null) {
				
				LayoutTree layoutTree = portalTopology.getLayoutTree();
				if (layoutTree != null) {
				
					// Unlike getLinkedElement, entries here are cast without an instanceof check,
					// so every entry must be a LayoutElement or a Container.
					Iterator iter1 = layoutTree.getLayoutElement().iterator();
					while (iter1.hasNext()) {
			
						LayoutElement layoutElement = (LayoutElement) iter1.next();
						
						Iterator iter2 = layoutElement.getContainer().iterator();
						while (iter2.hasNext()) {
							
							Container container = (Container) iter2.next();
							// Collects all matching windows, not only the first.
							getWindowForPortletEntity(container, targetApplicationRef, windows);
						}
					}
				}
			}

			return windows;
		}


		/**
		 * Auxiliary method used to find the windows hosting an application element
		 *
		 */
		protected static void getWindowForPortletEntity(Container containerElement, String applicationElementRef, List windows) {

			// first go through the windows of the container
			Iterator iter1 = containerElement.getWindow().iterator();
			while (iter1.hasNext()) {

				Window windowElement = (Window) iter1.next();
				if (applicationElementRef.equals(windowElement.getApplicationElementRef())) {
					windows.add(windowElement);		
				}
			}
			
			// then go through this container's embedded containers
			Iterator iter2 = containerElement.getContainer().iterator();
			while (iter2.hasNext()) {
				
				// we will process each of the embedded containers
				Container subContainer = (Container) iter2.next();
				getWindowForPortletEntity(subContainer, applicationElementRef, windows);
			}
		}

}
