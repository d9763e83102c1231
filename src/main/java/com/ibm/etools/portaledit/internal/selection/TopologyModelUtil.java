/*
 * Answers structural questions about a portal topology model built from EMF objects: it finds the
 * topology for a project, the active editor or any contained object, and walks the containment
 * chain to the nearest navigation element, layout element, container or window. It also resolves
 * the window that shows a portlet entity and the theme that applies to a navigation element, and
 * computes navigation levels, sibling lists and positions within a parent list. The getOwnerToAdd
 * family decides which object, if any, may receive a new child of a given kind. Several lookups
 * read the current selection from PortalSelectionUtil's active selection manager, so their results
 * depend on editor state.
 */
package com.ibm.etools.portaledit.internal.selection;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.utils.ElementRefUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Stateless collection of static helpers; every method works only on its arguments, the active
 * editor and the active selection manager.
 */
public class TopologyModelUtil {

    public static final int NAVIGATION_CHANGEABLE_ROOT_LEVEL = 2;

    /**
     * True for topology, navigation element, layout element, container and window objects and
     * false for every other object, including null; getParentMarkerObject uses this to find the
     * nearest enclosing object of those kinds.
     */
    public static boolean isMarkerObject(EObject eObject) {
        if (eObject instanceof IbmPortalTopology) {
            return true;
        } else if (eObject instanceof NavigationElement) {
            return true;
        } else if (eObject instanceof LayoutElement) {
            return true;
        } else if (eObject instanceof Container) {
            return true;
        } else if (eObject instanceof Window) {
            return true;
        } else {
            return false;
        }
    }

    // *************************
    // IBMPortalTopology methods
    // *************************

    public static IbmPortalTopology getIbmPortalTopologyForActiveEditor() {
        // Reads the topology of the project behind the active editor and gives null when there is
        // no such project, it has no portal nature, or no edit model is returned.
        IbmPortalTopology topology = null;
        IProject currentProject = ActionUtil.getProjectForActiveEditor();
        if (currentProject != null) {
            PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(currentProject);
            if (nature != null) {
                // Read access is taken under the project name and released in the finally block,
                // so an exception from getIbmPortalTopology still releases it; the topology
                // reference is returned after the release.
                PortalEditModel workingCopy = nature.getPortalEditModelForRead(currentProject.getName());
                if (workingCopy != null) {
                    try {
                        topology = workingCopy.getIbmPortalTopology();
                    } finally {
                        workingCopy.releaseAccess(currentProject.getName());
                    }
                }
            }
        }
        return topology;
    }

    /**
     * Same read and release sequence as the active editor variant, but for a given project, which
     * must not be null because its name is read when a nature is found.
     */
    public static IbmPortalTopology getIbmPortalTopology(IProject project) {
        IbmPortalTopology topology = null;
        PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(project);
        if (nature != null) {
            PortalEditModel workingCopy = nature.getPortalEditModelForRead(project.getName());
            if (workingCopy != null) {
                try {
                    topology = workingCopy.getIbmPortalTopology();
                } finally {
                    workingCopy.releaseAccess(project.getName());
                }
            }
        }
        return topology;
    }

    /**
     * Climbs eContainer links starting at the object itself, so a topology passed in is returned
     * as is; null input or a chain without a topology gives null.
     */
    public static IbmPortalTopology getIbmPortalTopology(EObject eObject) {
        while (eObject != null) {
            if (eObject instanceof IbmPortalTopology) {
                return (IbmPortalTopology) eObject;
            }
            eObject = eObject.eContainer();
        }
        return null;
    }

    // ******************************
    // NavigationElement based methods
    // ******************************

    public static EObject getLinkedElement(NavigationElement navigationElement) {
        // Thin delegate, so callers in this class resolve the element a navigation element refers
        // to (a layout element or an application element) in one place.
        return ElementRefUtil.getLinkedElement(navigationElement);
    }

    /**
     * Maps a selected object to a navigation element: a navigation element maps to itself, some
     * application element types are redirected first, and anything else is resolved by climbing
     * the containment chain.
     */
    public static NavigationElement getNavigationElementForObject(EObject eObject) {
        // TODO returned Page (this API may also return non Page navElements)

        if (eObject instanceof NavigationElement) {
            return (NavigationElement) eObject;
        }

        if (eObject instanceof ApplicationElement) {
            ApplicationElement appElm = (ApplicationElement) eObject;
            // Only type values 1, 7 and 8 get special handling; every other value falls through to
            // the containment walk starting at the application element itself.
            switch (appElm.getType().getValue()) {
                case 1:
                    // For type 1 the walk restarts at the matching window when one is found, so
                    // the result becomes the navigation element of the layout element that holds
                    // that window; with no window the walk starts from the application element.
                    EObject object = getWindowForPortletEntity(appElm);
                    if (object != null) {
                        eObject = object;
                    }
                    break;
                // Types 7 and 8 return at once from ElementRefUtil and skip the containment walk,
                // even when that returns null.
                case 7:
                case 8:
                    return getNavigationElement(appElm);
                    default:
                        break;
            }
        }

        // The first layout element or navigation element met decides the result; a layout element
        // is translated through getNavigationElement rather than returned.
        while (eObject != null) {
            if (eObject instanceof LayoutElement) {
                return getNavigationElement(eObject);
            } else if (eObject instanceof NavigationElement) {
                return (NavigationElement) eObject;
            }
            eObject = eObject.eContainer();
        }

        return null;
    }

    /**
     * Delegate to ElementRefUtil; the result may be any kind of navigation element, not only a
     * page.
     */
    public static NavigationElement getNavigationElement(EObject eObject) {
        // TODO may return a non Page NavigationElement
        return ElementRefUtil.getNavigationElement(eObject);
    }

    // ******************************
    // Application and Window methods
    // ******************************

    public static Window getWindowForPortletEntity(ApplicationElement portletEntity) {
        // A null unique name returns null at once, so neither search runs and the selection
        // manager is never read.
        String entityUniqueName = portletEntity.getUniqueName();
        if (entityUniqueName == null) {
            return null;
        }

        // Check Regions in current Region first
        PortalSelectionManager selectionManager = PortalSelectionUtil.getActivePortalSelectionManager();
        // With no active selection manager or no current layout element the first search is
        // skipped and only the full layout tree search runs.
        LayoutElement currentRegion = (selectionManager != null) ? selectionManager.getCurrentLayoutElement() : null;
        if (currentRegion != null) {
            EList regions = currentRegion.getContainer();
            for (Iterator i = regions.iterator(); i.hasNext();) {
                Container region = (Container) i.next();
                Window window = getWindowForPortletEntity(region, entityUniqueName);
                if (window != null) {
                    return window;
                }
            }
        }

        // Check other Regions if not found
        IbmPortalTopology topology = getIbmPortalTopology(portletEntity);
        if (topology != null) {
            LayoutTree layoutTree = topology.getLayoutTree();
            if (layoutTree != null) {
                EList layoutElements = layoutTree.getLayoutElement();
                for (Iterator i = layoutElements.iterator(); i.hasNext();) {
                    LayoutElement layoutElement = (LayoutElement) i.next();
                    // Skips the layout element already searched above; compared by identity, so a
                    // second equal object would still be searched.
                    if (layoutElement == currentRegion) {
                        continue; // we have already checked this one
                    }
                    EList containers = layoutElement.getContainer();
                    for (Iterator i2 = containers.iterator(); i2.hasNext();) {
                        Container container = (Container) i2.next();
                        Window window = getWindowForPortletEntity(container, entityUniqueName);
                        if (window != null) {
                            return window;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * Depth first: the windows directly in the container are checked before any nested container,
     * and the first window whose application element reference equals the name wins; the name must
     * not be null because equals is called on it.
     */
    public static Window getWindowForPortletEntity(Container container, String entityUniqueName) {
        EList containers = container.getWindow();
        for (Iterator i = containers.iterator(); i.hasNext();) {
            Window window = (Window) i.next();
            String entityRef = window.getApplicationElementRef();
            if (entityUniqueName.equals(entityRef)) {
                return window;
            }
        }

        // Check nested containers
        containers = container.getContainer();
        for (Iterator i = containers.iterator(); i.hasNext();) {
            Container childContainer = (Container) i.next();
            Window window = getWindowForPortletEntity(childContainer, entityUniqueName);
            if (window != null) {
                return window;
            }
        }

        return null;
    }


    //
    // ***********************************************
    // EObject based methods
    // ***********************************************


    public static ApplicationElement getParentApplicationElement(EObject eObject) {
        // Starts at the container of the object, so an application element passed in is never
        // returned for itself; null input and a chain with no application element both give null.
        if (eObject == null) {
            return null;
        }
        EObject parent = eObject.eContainer();
        while (parent != null) {
            if (parent instanceof ApplicationElement) {
                return (ApplicationElement) parent;
            }
            parent = parent.eContainer();
        }
        return null;
    }

    /**
     * Like getParentApplicationElement but stops at the first ancestor accepted by isMarkerObject;
     * the object itself is excluded.
     */
    public static EObject getParentMarkerObject(EObject eObject) {
        if (eObject == null) {
            return null;
        }
        EObject parent = eObject.eContainer();
        while (parent != null) {
            if (isMarkerObject(parent)) {
                return parent;
            }
            parent = parent.eContainer();
        }
        return null;
    }

    /**
     * Looks for a theme reference on the element the navigation element links to and, if there is
     * none, repeats the lookup on each enclosing navigation element, so the nearest declared theme
     * applies.
     */
    public static ApplicationElement getThemeForNavigationElement(IbmPortalTopology topology, NavigationElement navigationElement) {

        if (navigationElement == null) {
            return null;
        }

        // check this Navigation's theme
        EList parameters = null;
        // Only layout elements and application elements carry the parameter list; any other linked
        // object, or none, goes straight to the parent check.
        EObject linkedElement = getLinkedElement(navigationElement);

        if (linkedElement instanceof LayoutElement) {
            parameters = ((LayoutElement)linkedElement).getParameter();
        } else if (linkedElement instanceof ApplicationElement) {
            parameters = ((ApplicationElement)linkedElement).getParameter();
        }
        if (parameters != null) {
            // The parameter value is converted with toString, so any non-null value is treated as
            // a theme unique name.
            Object obj = ModelUtil.getParameter(parameters, "themeref");
            if (obj != null) {
                String theme = obj.toString();
                // The value "undefined" counts as no theme and passes the search to the parent;
                // any other value ends the search with ModelUtil's lookup result, even when that
                // lookup gives null.
                if ((theme != null) && !theme.equals("undefined")) {
                    return ModelUtil.getThemeByUniqueName(topology, theme);
                }
            }
        }

        // check parent Navigation theme
        EObject parent = navigationElement.eContainer();
        if (parent instanceof NavigationElement) {
            return getThemeForNavigationElement(topology, (NavigationElement)parent);
        }

        return null;
    }


    // *******************************
    // Topology Model traversal methods
    // *******************************

    public static NavigationElement getFirstNavigationElement(boolean layoutElementRequired, IbmPortalTopology topology) {
        // A null topology is replaced by the active editor's topology; if that is also null the
        // result is null.
        if (topology == null) {
            // Top level navigation elements are tried in list order and the first subtree that
            // yields a match decides the result.
            topology = getIbmPortalTopologyForActiveEditor();
        }
        if (topology != null) {
            EList navigationElements = topology.getNavigationElement();
            for (Iterator i = navigationElements.iterator(); i.hasNext();) {
                NavigationElement navigationElement = (NavigationElement) i.next();
                NavigationElement result = getFirstNavigationElement(layoutElementRequired, navigationElement);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search: an element qualifies when it has a layout element reference
     * or, when layoutElementRequired is false, non-empty navigation content; the argument must not
     * be null.
     */
    public static NavigationElement getFirstNavigationElement(boolean layoutElementRequired, NavigationElement topNavigationElement) {
        if (topNavigationElement.getLayoutElementRef() != null) {
            return topNavigationElement;
        } else if (!layoutElementRequired && ! topNavigationElement.getNavigationContent().isEmpty()) {
            return topNavigationElement;
        }
        // Each child is tested before its own subtree is searched, so a qualifying child is
        // returned before any qualifying grandchild of an earlier position in that child's
        // subtree.
        EList navigationElements = topNavigationElement.getNavigationElement();
        for (Iterator i = navigationElements.iterator(); i.hasNext();) {
            NavigationElement navigationElement = (NavigationElement) i.next();
            if (navigationElement.getLayoutElementRef() != null) {
                return navigationElement;
            } else if (!layoutElementRequired && ! navigationElement.getNavigationContent().isEmpty()) {
                return navigationElement;
            }
            // The recursive call tests the child again before its children; that test cannot
            // succeed here because the same test already failed just above.
            NavigationElement result = getFirstNavigationElement(layoutElementRequired, navigationElement);
            if (result != null) {
                return result;
            }
        }
        return null;
    }


    /**
     * Depth of a navigation element offset by the project's navigation root level. Example: with a
     * root level of 1, an element directly under the topology gives 0 plus one step, so 1, and its
     * child gives 2.
     */
    public static int getLevel(NavigationElement eObject) {
        // Starting one below the root level means the loop's first step, which counts the element
        // itself, brings a top level element exactly to the root level.
        int level = ProjectUtil.getNavigationRootLevel(eObject) -1 ;
        EObject parent = eObject;
        // Each loop step moves one container up and adds one, so the count equals the number of
        // navigation elements from this one up to the topology, itself included.
        while (parent instanceof NavigationElement) {
            parent = parent.eContainer();
            level ++;
        }
        return level;
    }

    /**
     * Returns the list the element sits in, under either the topology or a parent navigation
     * element; any other kind of parent is cast to a navigation element.
     */
    public static EList getSiblingList(NavigationElement navElm) {
        EObject parent = navElm.eContainer();
        if (parent instanceof IbmPortalTopology) {
            return ((IbmPortalTopology)parent).getNavigationElement();
        } else {
            return ((NavigationElement)parent).getNavigationElement();
        }
    }

    /**
     * Null when there is no active selection manager; otherwise the current navigation element is
     * mapped to its level 1 ancestor.
     */
    public static NavigationElement getCurrentLevel1NavigationElement() {
        NavigationElement element = null;
        PortalSelectionManager manager = PortalSelectionUtil.getActivePortalSelectionManager();
        if (manager != null) {
            element = manager.getCurrentNavigationElement();
            element = getLevel1NavigationElement(element);
        }
        return element;
    }

    /**
     * Climbs navigation parents until the level is 1 or lower. Example: with a root level of 0, a
     * grandchild of a top level element has level 2 and climbs once to its parent at level 1.
     */
    public static NavigationElement getLevel1NavigationElement(NavigationElement navigationElement) {
        NavigationElement element = navigationElement;
        // An element whose level is already 1 or less is returned unchanged, so a top level
        // element at level 0 comes back as is.
        while ((element != null) && (getLevel(element) > 1)) {
            EObject parent = element.eContainer();
            if (parent instanceof NavigationElement) {
                // Reaching a non navigation parent while still above level 1 gives null; with a
                // root level of 2 every top level element takes this path.
                element = (NavigationElement)element.eContainer();} else {
                    element = null;
                }
        }
        return element;
    }

    /**
     * For the topology itself, the element shown by the current selection wins; otherwise the
     * first top level element with a layout reference or content is used.
     */
    public static NavigationElement getNavigationElementFromObject(EObject eObject) {
        if (eObject instanceof IbmPortalTopology) {

            // Find currently selected or visible tab...

            NavigationElement element = getCurrentLevel1NavigationElement();
            if (element != null) {
                return element;
            }

            // Find iterated top level tab...
            return getFirstNavigationElement(false, (IbmPortalTopology)eObject);
        }

        // For any other object the nearest enclosing navigation element, including the object
        // itself, is returned, or null when none exists.
        EObject current = eObject;
        while (current != null) {
            if (current instanceof NavigationElement) {
                return (NavigationElement)current;
            } else {
                current = current.eContainer();
            }
        }
        return null;
    }

    /**
     * A navigation element is first resolved through its link, so a page gives the layout element
     * it refers to; only when the link is missing or not a layout element does the containment
     * walk run.
     */
    public static LayoutElement getLayoutElementFromObject(EObject eObject) {
        if (eObject instanceof NavigationElement) {
            EObject linkedElement = getLinkedElement((NavigationElement)eObject);
            if (linkedElement != null && linkedElement instanceof LayoutElement) {
                return (LayoutElement)linkedElement;
            }
        }
        // The walk includes the object itself, so a layout element passed in is returned
        // unchanged.
        EObject current = eObject;
        while (current != null) {
            if (current instanceof LayoutElement) {
                return (LayoutElement)current;
            } else {
                current = current.eContainer();
            }
        }
        return null;
    }

    /**
     * Nearest container in the containment chain, including the object itself; a window therefore
     * gives the container holding it.
     */
    public static Container getContainerFromObject(EObject eObject) {
        EObject current = eObject;
        while (current != null) {
            if (current instanceof Container) {
                return (Container)current;
            } else {
                current = current.eContainer();
            }
        }
        return null;
    }

    /**
     * Only an object that is itself a window is returned; no containment walk is done here.
     */
    public static Window getWindowFromObject(EObject eObject) {
        if (eObject instanceof Window) {
            return (Window)eObject;
        }
        return null;
    }

    /**
     * Returns the parent's list that holds the object for each supported pairing: window in
     * container, container in container or layout element, layout element in layout tree, and
     * navigation element in navigation element or topology.
     */
    public static EList getCurrentList(EObject eObject) {
        EList result = null;
        if (eObject == null) {
            return result;
        }
        // Any other pairing of object and parent, including an object without a parent, leaves the
        // result null.
        EObject parent = eObject.eContainer();
        if (eObject instanceof Window) {
            if (parent instanceof Container) {
                result = ((Container)parent).getWindow();
            }
        } else if (eObject instanceof Container) {
            if (parent instanceof Container) {
                result = ((Container)parent).getContainer();
            } else if (parent instanceof LayoutElement) {
                result = ((LayoutElement)parent).getContainer();
            }
        } else if (eObject instanceof LayoutElement) {
            if (parent instanceof LayoutTree) {
                result = ((LayoutTree)parent).getLayoutElement();
            }
        } else if (eObject instanceof NavigationElement) {
            if (parent instanceof NavigationElement) {
                result = ((NavigationElement)parent).getNavigationElement();
            } else if (parent instanceof IbmPortalTopology) {
                result = ((IbmPortalTopology)parent).getNavigationElement();
            }
        }
        return result;
    }

    /**
     * Position of the object in the list given by getCurrentList, or -1 when there is no such list
     * or the object is not in it.
     */
    public static int getCurrentIndex(EObject eObject) {
        int result = -1;
        EList currentList = getCurrentList(eObject);
        if (currentList != null) {
            for (int i=0; i<currentList.size(); i++) {
                // Compared with equals, so with duplicate equal entries the lowest index is
                // reported.
                if (currentList.get(i).equals(eObject)) {
                    return i;
                }
            }
        }
        return result;
    }

    /**
     * Index of the last entry in the object's parent list, or -1 when no list is found; for a list
     * of three windows this gives 2.
     */
    public static int getLastIndex(EObject eObject) {
        int result = -1;
        EList currentList = getCurrentList(eObject);
        if (currentList != null) {
            result = currentList.size() - 1;
        }
        return result;
    }

    //
    // ***********************************************
    //    Methods for retrieval of 'Add' ownwers
    // ***********************************************
    //
    public static EObject getOwnerToAdd(EObject currentObject, EObject objectToAdd) {
        // Dispatches on the kind of object to add and returns the object that may own it, starting
        // from the current selection; null means the addition is not allowed there.
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (objectToAdd instanceof ApplicationTree) {
            result = getOwnerToAddApplicationTree(currentObject);
        } else if (objectToAdd instanceof ApplicationElement) {
            result = getOwnerToAddApplicationElement(currentObject);
        } else if (objectToAdd instanceof NavigationElement) {
            result = getOwnerToAddNavigationElement(currentObject);
        } else if (objectToAdd instanceof NavigationContent) {
            result = getOwnerToAddNavigationContent(currentObject);
        } else if (objectToAdd instanceof LayoutTree) {
            result = getOwnerToAddLayoutTree(currentObject);
        } else if (objectToAdd instanceof LayoutElement) {
            result = getOwnerToAddLayoutElement(currentObject);
        } else if (objectToAdd instanceof Container) {
            // Container type value 0 is treated as a row and 1 as a column; any other type uses
            // the general container rule with no row or column checks.
            if (((Container)objectToAdd).getType().getValue() == 0) {
                result = getOwnerToAddRow(currentObject);
            } else if (((Container)objectToAdd).getType().getValue() == 1) {
                result = getOwnerToAddColumn(currentObject);
            } else {
                result = getOwnerToAddContainer(currentObject);
            }
        } else if (objectToAdd instanceof Window) {
            result = getOwnerToAddWindow(currentObject);
        }
        return result;
    }

    /**
     * A new application tree may go only under the topology or an existing application tree, and
     * only when that object is the current one; no ancestor lookup is done.
     */
    public static EObject getOwnerToAddApplicationTree(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (currentObject instanceof IbmPortalTopology || currentObject instanceof ApplicationTree) {
            result = currentObject;
        }
        return result;
    }

    /**
     * Only an application tree that is itself the current object may receive an application
     * element.
     */
    public static EObject getOwnerToAddApplicationElement(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (currentObject instanceof ApplicationTree) {
            result = currentObject;
        }
        return result;
    }

    /**
     * Resolves the current object to a navigation element and allows it as owner only when it is
     * at level 1 or deeper and links to a layout element or to an application element of type
     * value 7.
     */
    public static EObject getOwnerToAddNavigationElement(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        // For the topology this is the current level 1 element or the first element found by
        // getFirstNavigationElement, so selecting the topology can still yield an owner.
        NavigationElement owner = getNavigationElementFromObject(currentObject);
        if (owner != null && owner instanceof NavigationElement) {

            // Only navigation elements of level 1 or deeper can have children
            if (getLevel(owner) < 1) {
                // Elements above level 1, for example those with a negative or zero level, may not
                // receive children.
                return null;
            }

            // An owner with no linked element, or linked to anything else, is refused.
            EObject linkedElement = getLinkedElement(owner);
            if (linkedElement != null) {
                if (linkedElement instanceof LayoutElement) {
                    result = owner;
                } else if (linkedElement instanceof ApplicationElement) {
                    if (((ApplicationElement)linkedElement).getType().getValue() == 7) {
                        result = owner;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Pages, labels and URLs all share the navigation element owner rule, so the next two methods
     * give the same answer for the same object.
     */
    public static EObject getOwnerToAddPage(EObject currentObject) {
        return getOwnerToAddNavigationElement(currentObject);
    }

    public static EObject getOwnerToAddLabel(EObject currentObject) {
        return getOwnerToAddNavigationElement(currentObject);
    }

    public static EObject getOwnerToAddURL(EObject currentObject) {
        return getOwnerToAddNavigationElement(currentObject);
    }

    /**
     * Navigation content may be added only to a navigation element that is itself the current
     * object.
     */
    public static EObject getOwnerToAddNavigationContent(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (currentObject instanceof NavigationElement) {
            result = currentObject;
        }
        return result;
    }

    /**
     * Mirrors the application tree rule: only the topology or a layout tree that is itself the
     * current object qualifies.
     */
    public static EObject getOwnerToAddLayoutTree(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (currentObject instanceof IbmPortalTopology || currentObject instanceof LayoutTree) {
            result = currentObject;
        }
        return result;
    }

    /**
     * Only a layout tree that is itself the current object may receive a layout element.
     */
    public static EObject getOwnerToAddLayoutElement(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        if (currentObject instanceof LayoutTree) {
            result = currentObject;
        }
        return result;
    }

    /**
     * The nearest container wins; only when the object has no enclosing container does the layout
     * element lookup run.
     */
    public static EObject getOwnerToAddContainer(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        result = getContainerFromObject(currentObject);
        if (result != null) {
            // A nearest container that already holds windows gives null outright; the search does
            // not move on to an outer container or to the layout element.
            if (((Container)result).getWindow().size() > 0) {
                // Container cannot contain containers if it has windows assigned.
                result = null;
            }
        } else {
            // When the selection is outside any container, a navigation element resolves through
            // its linked layout element here, so selecting a page can yield its layout as owner.
            result = getLayoutElementFromObject(currentObject);
        }
        return result;
    }

    /**
     * Applies the general container rule, then the row rules. Example: a column whose first child
     * container is a row accepts a row, while a column whose first child is a column does not.
     */
    public static EObject getOwnerToAddRow(EObject currentObject) {
        EObject result = null;

        // A null current object gives null through getOwnerToAddContainer, so no separate null
        // check is needed.
        result = getOwnerToAddContainer(currentObject);
        if (result != null) {
            if (result instanceof Container) {
                if (((Container)result).getType().getValue() == 0) {
                    // Rows cannot contain rows.
                    result = null;
                } else {
                    EList containers = ((Container)result).getContainer();
                    if (containers != null && containers.size() > 0) {
                        // Only the first child container is inspected to decide what the others
                        // are.
                        if (((Container)containers.get(0)).getType().getValue() == 1) {
                            // A container with columns may not contain containers with rows
                            result = null;
                        }
                    }
                }
            } else if (result instanceof LayoutElement){
                EList containers = ((LayoutElement)result).getContainer();
                if (containers != null && containers.size() > 0) {
                    // A layout element whose first container is a column, or that has no
                    // containers, can take a row.
                    if (((Container)containers.get(0)).getType().getValue() == 0) {
                        // A layout element whose first container is a row may not get another row
                        result = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Mirror image of getOwnerToAddRow with the roles of rows and columns swapped.
     */
    public static EObject getOwnerToAddColumn(EObject currentObject) {
        EObject result = null;

        result = getOwnerToAddContainer(currentObject);
        if (result != null) {
            if (result instanceof Container) {
                if (((Container)result).getType().getValue() == 1) {
                    // Columns cannot contain columns.
                    result = null;
                } else {
                    EList containers = ((Container)result).getContainer();
                    if (containers != null && containers.size() > 0) {
                        // A row whose first child is itself a row refuses columns; a row that has
                        // no child containers accepts one.
                        if (((Container)containers.get(0)).getType().getValue() == 0) {
                            // A container with rows may not contain containers with columns
                            result = null;
                        }
                    }
                }
            } else if (result instanceof LayoutElement){
                EList containers = ((LayoutElement)result).getContainer();
                if (containers != null && containers.size() > 0) {
                    if (((Container)containers.get(0)).getType().getValue() == 1) {
                        // A layout element whose first container is a column may not get another column
                        result = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A window goes into the nearest container, including the object itself; there is no layout
     * element fallback, so a selection outside any container gives null.
     */
    public static EObject getOwnerToAddWindow(EObject currentObject) {
        EObject result = null;
        if (currentObject == null) {
            return result;
        }

        result = getContainerFromObject(currentObject);
        if (result != null) {
            // A container that already holds nested containers gives null; the search does not
            // move on to an outer container.
            if (((Container)result).getContainer().size() > 0) {
                // Container cannot contain windows if it has containers assigned.
                result = null;
            }
        }
        return result;
    }
}
