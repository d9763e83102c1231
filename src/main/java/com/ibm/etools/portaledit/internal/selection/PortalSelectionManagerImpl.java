package com.ibm.etools.portaledit.internal.selection;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.map.TopologyNodeMapper;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.navigation.NavigationTagManager;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Implementation of the selection management manager for the selection events in the portal designer.
 *
 */
public class PortalSelectionManagerImpl implements PortalSelectionManager, PageViewState, ISelectionChangedListener {


	/**
	 * This variable keeps track of which navigation level is currently
	 * selected to be shown -- default is -1 
	 */
	private int selectedNavigationLevel = -1;

	/**
	 * Set to true once a navigation selection has been made. While true, the first
	 * navigation element is not selected automatically when no navigation path exists.
	 */
	private boolean fixNavigationLevel;


	private ISelectionProvider selectionProvider;
	private TopologyNodeMapper topologyMapper;
	private List selectionListeners;
	
	
	private EObject selection;
	/**
	 * Index path from the topology down to the active leaf. Entry 0 is the index in the topology's
	 * list, and entry k is the index within the parent at k-1. Entry k sits at level k +
	 * navigation root level. For example, with root level 1, {2,0,3} names a leaf at level 3. A
	 * value of null means no path is selected.
	 */
	private int[] navigationIndexArray;
	
	
	/**
	 * This Map keeps track of the tree expansion states, keyed by tree path.
	 */
	private java.util.Map expansionStateMap;	
	
	
	/**
	 * The project currently being managed in this session of the editor.
	 */
	private IProject project;

	/**
	 * This is an integer representing the topmost level of a multi-level
	 * branch of navigation layers that should have it's graphic re-drawn.
	 * Read it through getLevelShouldBeRedrawn, which resets it after reading.
	 */
	private int levelShouldBeRedrawn;


	private boolean navigationStructureChanged;
	private boolean screenStructureChanged;

	private boolean init;
	//
	// Public interface methods
	//

	/**
	 * 
	 * @param selectionProvider input portal designer widget; may be null.
	 */
	public PortalSelectionManagerImpl(TopologyNodeMapper topologyMapper, ISelectionProvider selectionProvider) {
		this.topologyMapper = topologyMapper;
		this.selectionProvider = selectionProvider;
		// Registering here makes selectionChanged run for every provider selection change,
		// including the ones setSelection pushes.
		if (this.selectionProvider != null) 
			this.selectionProvider.addSelectionChangedListener(this);
	}

	public void initialize() {
		// Clearing the map makes every tree path read as expanded again, because getExpansionState
		// defaults to true.
		if (expansionStateMap != null)
			expansionStateMap.clear();
		
		if (topologyMapper != null) 
			topologyMapper.initialize();
		
	}

	public void resetNavigationElements() {
		
		if (navigationIndexArray != null) {
			navigationIndexArray = null;			
		}
		// With both cleared, the next leaf or level query auto-selects the first navigation
		// element that has a layout.
		fixNavigationLevel = false;
	}

	public EObject getSelection() {
		return selection;
	}


	public NavigationElement getCurrentNavigationElement() {

		NavigationElement nElem = null;
		
		// Method first tries to access layer level from the possible values of selectedNavigationLevel -1,topLevel..bottomLevel
		if (
			(ProjectUtil.getNavigationRootLevel(project) <= selectedNavigationLevel) &&
			(selectedNavigationLevel <= getActiveNavigationElementLeafLevel())
			) {
			// Only levels from the root level to the leaf level are looked up. The initial value
			// -1 or a stale level falls through to the default below.
			nElem = getActiveNavigationElement(selectedNavigationLevel);
		}

		// If nothing was found, choose the initial navigation element and select it
		if (nElem == null) {
			
			nElem =  getInitialNavigationElement(TopologyModelUtil.getIbmPortalTopology(project));
			if (nElem != null) {
				// Selecting it here rewrites navigationIndexArray and selectedNavigationLevel as a
				// side effect of this getter.
				updateNavigationSelection(nElem);
			}
		}
		return nElem;
	}

	public NavigationElement getNewNavigationelement() {

		NavigationElement nElem = null;
		// -1 asks getNavigationElementAtLevel for the deepest element on the path.
		nElem = getActiveNavigationElement(-1);
		if (nElem != null) return nElem;

		nElem = getInitialNavigationElement(TopologyModelUtil.getIbmPortalTopology(project));
		if (nElem != null) return nElem;

		return null;
	}

	public NavigationElement getInitialNavigationelement() {

		return getInitialNavigationElement(TopologyModelUtil.getIbmPortalTopology(project));		
	}
	
	/**
	 * Returns the page that is currently in use in the portal designer.
	 * 
	 * @return LayoutElement
	 */

	public LayoutElement getCurrentLayoutElement() {
		NavigationElement nElem = getActiveNavigationElementLeaf();

		if (nElem != null && nElem.getLayoutElementRef() != null) {
			return (LayoutElement)TopologyModelUtil.getLinkedElement(nElem);
		}
		return null;
	}

	/**
	 * Returns the leaf NavigationElement such that
	 * if there are five NAVIGATION elements down a tree branch of length five, the leaf
	 * NavigationElement will be the last -- the one that contains the Layout element associated
	 * with the selected page.
	 * @return NavigationElement
	 */

	public NavigationElement getActiveNavigationElementLeaf() {

		IbmPortalTopology topology = null; 

		// Auto-selection happens only before any explicit navigation choice.
		// updateNavigationSelection sets fixNavigationLevel, and after that an empty path stays
		// empty until resetNavigationElements.
		if ((navigationIndexArray == null)&&(!fixNavigationLevel)){
			topology = TopologyModelUtil.getIbmPortalTopology(project);
			
			NavigationElement nElem = TopologyModelUtil.getFirstNavigationElement(true, topology);
			if (nElem != null) {
				updateNavigationSelection(nElem);
			}
		}

		if (navigationIndexArray == null) return null;

		if (topology == null) topology = TopologyModelUtil.getIbmPortalTopology(project);

		return getNavigationElementAtLevel(topology, -1);
	}

	/**
	 * Get the navigation level index to match the leaf
	 */
	public int getActiveNavigationElementLeafLevel() {
		// With no path this returns 0, not the root level.
		if (navigationIndexArray == null) return 0;
		
		return (navigationIndexArray.length - 1 + ProjectUtil.getNavigationRootLevel(project));
	}
	
	public NavigationElement getActiveNavigationElement(int i_navLevel) {

		IbmPortalTopology topology = null;

		if ((navigationIndexArray == null)&&(!fixNavigationLevel)){
			topology = TopologyModelUtil.getIbmPortalTopology(project);
			
			NavigationElement nElem = TopologyModelUtil.getFirstNavigationElement(true, topology);
			if (nElem != null) {
				updateNavigationSelection(nElem);
			}
		}

		if (navigationIndexArray == null) return null;
		// A level deeper than the leaf has no element on the active path.
		if (getActiveNavigationElementLeafLevel() < i_navLevel) return null;

		if (topology == null) topology = TopologyModelUtil.getIbmPortalTopology(project);

		return getNavigationElementAtLevel(topology, i_navLevel);
	}


	/**
	 * Callers must ensure navigationIndexArray is non-null. A level below the root level returns
	 * null, except -1, which returns the last element reached. An empty child list stops the walk
	 * early, so -1 can return an element above the recorded leaf. It returns null if the topology
	 * has no navigation elements.
	 */
	protected NavigationElement getNavigationElementAtLevel(IbmPortalTopology i_topology, int i_navLevel) {

		if (i_topology == null) return null;

		NavigationElement nLevelElem = null;
		
		EList leafNavigationElemList = i_topology.getNavigationElement();
		
		for (int i=0; ((i < navigationIndexArray.length) && (leafNavigationElemList.size() != 0)); i++)
		{
			// Indices can be stale after the model changes, so they are clamped rather than
			// trusted.
			int index = navigationIndexArray[i];
			
			// clamp an out-of-range index to the first or last element
			if (index < 0) 
				index = 0;
			else if (index >= leafNavigationElemList.size()) 
				index = leafNavigationElemList.size() -  1;
			
			nLevelElem = (NavigationElement)leafNavigationElemList.get(index);
			
			if (i_navLevel >= ProjectUtil.getNavigationRootLevel(project)) {
				if (i+ProjectUtil.getNavigationRootLevel(project) == i_navLevel) return nLevelElem;
			}
			leafNavigationElemList = nLevelElem.getNavigationElement();
		}

		if (i_navLevel == -1) return nLevelElem;
		return null;
	}

	public boolean getExpansionState(String treePath) {
		if (expansionStateMap != null) {
			if (expansionStateMap.containsKey(treePath))
				return ((java.lang.Boolean)expansionStateMap.get(treePath)).booleanValue();
		}
		// Paths never stored count as expanded. Stored values are always Boolean because
		// setExpansionState is the only writer.
		return true;
	}
	
	public void setExpansionState(String treePath, boolean state) {
		if (expansionStateMap == null)
			expansionStateMap = new HashMap();
		
		expansionStateMap.put(treePath, new java.lang.Boolean( state));
	}
	
	
	public TopologyNodeMapper getTopologyNodeMapper() {
		return topologyMapper;
	}
	

	public void setSelectionForce(EObject entry,  Object sender) {
		// The structure-changed flags make this re-publish even an unchanged selection. The flags
		// are not cleared here.
		boolean changed = updateSelectionForce(entry);
		if (selectionProvider != null && changed) {
			if (sender == null)
				sender = this;

			PortalSelection portalSelection = new PortalSelection(entry, sender);
			// The field is updated before the provider fires, so the notification built in
			// selectionChanged carries the new selection. A null sender defaults to this manager,
			// so listeners can tell who started the change.
			selectionProvider.setSelection(portalSelection);
		}	
	}
	
	
	public void setSelection(EObject entry,  Object sender) {
		boolean changed = updateSelection(entry);
		if (selectionProvider != null && changed) {
			if (sender == null)
				sender = this;

			PortalSelection portalSelection = new PortalSelection(entry, sender);
			selectionProvider.setSelection(portalSelection);
		}	
	}

	/**
	* Notification method from the selection listener attached to the Portal Designer.
	*/
	public void selectionChanged(SelectionChangedEvent event) {
		
		Object sender = null;
		ISelection selection = event.getSelection();
		//
		//The following chunk supports selection management from within the
		//portal designer
		if (selection instanceof PortalSelection) {
			PortalSelection portalSelection = (PortalSelection)selection;
			sender = portalSelection.getSelectionSender();

			// The cast to PortalDesigner requires the provider to be one. This listener is
			// registered only on a non-null provider.
			Object firstSelection = portalSelection.getFirstElement();
			if (firstSelection != null && firstSelection instanceof EObject) {
				((PortalDesigner)selectionProvider).updateDesignPaneSelection((EObject)firstSelection);
			}
		}
		else if (selection instanceof IStructuredSelection){
			Object firstSelection = ((IStructuredSelection)selection).getFirstElement();
		
			
			// Wrapper items from the EMF edit framework are unwrapped to the model object they
			// stand for.
			if (firstSelection instanceof IWrapperItemProvider) { 		
				firstSelection = ((IWrapperItemProvider)firstSelection).getValue();				
			}		
	
			if (firstSelection == null) return;
	
			if (firstSelection instanceof EObject) {
				((PortalDesigner)selectionProvider).updateDesignPaneSelection((EObject)firstSelection);
				// Reselecting the same object returns early, so listeners get no duplicate
				// notification.
				if (!updateSelection((EObject)firstSelection)) 
					return;
			}
		} else
			return;		
		
		if (selectionListeners != null) {
			PortalSelectionNotification psn = createNotification(sender);
			for (Iterator i = selectionListeners.iterator(); i.hasNext();)
				((PortalSelectionListener)i.next()).selectionChanged(psn);
		}
	}


	public void addPortalSelectionChangeListener(PortalSelectionListener listener) {

		// A null list means no listeners. Adding the same listener again is ignored, so each one
		// is called once per change.
		if (selectionListeners == null)
			selectionListeners = new ArrayList(3);
		else
			if (selectionListeners.contains(listener)) return;

		selectionListeners.add(listener);
	}

	public void removePortalSelectionChangeListener(PortalSelectionListener listener) {

		if (selectionListeners == null) return;
		
		if (selectionListeners.contains(listener)) {
			selectionListeners.remove(listener);
		}
	}

	
	
	//
	// Non public interface methods.
	//
	protected boolean updateSelection(EObject newSelectedEntry) {
		
		// Comparison is by identity, and an unchanged selection reports false so no event is
		// fired.
		if (selection == newSelectedEntry)
			return false;
	
		// The init flag goes true only on a move away from a null selection, and only resetInit
		// clears it.
		if (selection == null)
			init = true;
	
		selection = newSelectedEntry;
		
		return true;
	}

	protected boolean updateSelectionForce(EObject newSelectedEntry) {						  
		if ( (!navigationStructureChanged)
		  && (!screenStructureChanged)
		  && (selection == newSelectedEntry))
			return false;		
	
		selection = newSelectedEntry;		
		return true;
	}

	/**
	 * Calculates the level to update in the hierarchy. The i_navElem
	 * parameter is the NavigationElement to be redrawn upon. The algorithm will determine
	 * what level in the current hierarchy that most closely matches i_navElem, and update just that
	 * portion of the tree structure.
	 * @param i_navElem , NavigationElement
	 * @return int - level
	 */

	private int calcUpdateLevel(NavigationElement i_navElem) {
	
		// determine which level i_navElem is at, then compare it and its containers
		// with the active navigation path from the bottom up.
		int level = ProjectUtil.getNavigationRootLevel(project) + 1;
	
		// Each NavigationElement ancestor adds one level. A top-level element yields root level +
		// 1, and the decrement below brings this back to its own level.
		EObject container = i_navElem.eContainer();
	
		while (container instanceof NavigationElement){
			level++;
			container = container.eContainer();
		}
	
		int maxlevelToRedraw = level;
	
		NavigationElement existingNavElem = null;
	
		NavigationElement newNavElem = i_navElem;
		EObject newNavElemContainer = newNavElem;
	
		level--;

		// level at which i_navElem itself is found in the active path
		int matchedLevel = level;
	
		// Walks the element's ancestors from its own level up to level 2, comparing each with the
		// active path at that level. Each mismatch lowers the redraw level by one. The result is
		// capped at the level where the element itself matches, or at its own level if it never
		// matches. For example, with root level 1, an element at level 3 gives max 4. If the
		// element differs from active(3), max becomes 3. If its parent also differs from
		// active(2), max becomes 2, and 2 is returned.
		while (level >= 2) {
	
			// Get selected element at that level
			existingNavElem = getActiveNavigationElement(level);
	
			if (!newNavElemContainer.equals(existingNavElem)) {
				maxlevelToRedraw--;
			}
			if (newNavElem.equals(existingNavElem)) {
				matchedLevel = level;
			}
	
			level--;
	
			newNavElemContainer = newNavElemContainer.eContainer();
		}
	
	
		if (maxlevelToRedraw > matchedLevel) {
			maxlevelToRedraw = matchedLevel;
		}
		return maxlevelToRedraw;
	
	}
	
	/**
	 * The method getLevelShouldBeRedrawn returns the parameter levelShouldBeRedrawn,
	 * which determines the topmost level in the branch of NavigationElements that needs
	 * to be redrawn.
	 * 
	 * Note that once this method is called, the 'get' will be reset to zero.
	 * 
	 * @return int   the level that needs to be redrawn.
	 */
	public int getLevelShouldBeRedrawn() {
		// Reading resets the value to 0, so each pending redraw level is reported once.
		int level = levelShouldBeRedrawn;
		levelShouldBeRedrawn = 0;

		return level;
	}

	public void updateNavigationSelection(NavigationElement nElem, boolean checkMaxlevelToRedraw, boolean bRefresh) {

		if (checkMaxlevelToRedraw == true) {
	
			// Refreshing the element that is already current redraws from level 0.
			// getCurrentNavigationElement may itself select an initial element first.
			if ((bRefresh == true)&&(nElem.equals(getCurrentNavigationElement()))){
				levelShouldBeRedrawn = 0;
			}
			else {
				levelShouldBeRedrawn = calcUpdateLevel(nElem);
			}
		}
	
		updateNavigationSelection(nElem);
	}

	
	
	/**
	 * The method updateNavigationSelection takes in a NavigationElement that is located at the desired
	 * layer, and from that stores the navigation index path from the root of the navigation hierarchy
	 * to its leaf.
	 * @param updatedElem NavigationElement
	 */

	//
	// If the given element has no layout element, the first navigation element below it is used.
	// From that element the loop walks up the containers and records the index of each
	// NavigationElement within its parent.
	//

	public void updateNavigationSelection(NavigationElement updatedElem) {
	
		selectedNavigationLevel = TopologyModelUtil.getLevel(updatedElem);
	
		NavigationElement navigationElement = null;
		// The flag is set even when the method returns early or finds nothing, which turns off
		// automatic first-element selection.
		fixNavigationLevel = true;
	
		NavigationElement elem = null;
		if (updatedElem != null) {
			if (updatedElem.getLayoutElementRef() != null) {
				navigationElement = updatedElem;
			}
			else {
				// If the getActiveNavigationElement of the selected level is the same
				// as the newly selected nElem, nothing needs to be updated
				if (getActiveNavigationElement(selectedNavigationLevel) == updatedElem) {
					// This early return keeps the old path and skips resetDispIds, although
					// selectedNavigationLevel has already changed.
					return;
				}
				
				// An element without a layout is replaced by its first descendant with a layout,
				// or else by its first descendant at all.
				elem = TopologyModelUtil.getFirstNavigationElement(true, updatedElem);
				if (elem == null) {
					elem =  TopologyModelUtil.getFirstNavigationElement(false, updatedElem);
				}
				if (elem != null) {
					navigationElement = elem;
				}
			}
		}

		if (navigationElement != null) {
	
			List selections = new ArrayList();			
			EObject container = navigationElement;
			// The list is built leaf first, so the last entry is the top-level element.
			while (container instanceof NavigationElement){
				selections.add(container);
				container = container.eContainer();
			}
	
			navigationIndexArray = new int[selections.size()];

			// skip the last entry -- the top-level element, whose container is the topology
			for (int i=0; i < navigationIndexArray.length - 1; i++) {
			
				NavigationElement p = (NavigationElement) selections.get(i);
			
				NavigationElement parentNavElem = (NavigationElement)p.eContainer();
				int index = parentNavElem.getNavigationElement().indexOf(p);
				// The order is reversed into the array. For leaf C in B in A, the list is [C,B,A]:
				// C's index in B goes to [2], B's index in A goes to [1], and A's index in the
				// topology goes to [0] below.
				navigationIndexArray[navigationIndexArray.length - 1 - i] = index;
			}
	
			NavigationElement p = (NavigationElement)selections.get(navigationIndexArray.length - 1);
			IbmPortalTopology topology = (IbmPortalTopology) p.eContainer();
			// If the top-level element has no container, entry 0 keeps its default of 0.
			if(topology != null) {
				int index = topology.getNavigationElement().indexOf(p);
				navigationIndexArray[0] = index;
			}
		}

		NavigationTagManager navigationTagManager = NavigationTagManager.getActiveNavigationTagManager();
		if (navigationTagManager != null) {
			navigationTagManager.resetDispIds(selectedNavigationLevel);
		}
	}



	//
	// creates the custom selection notification to inform subscribers.
	//
	protected PortalSelectionNotification createNotification(Object sender) {
		// The notification copies the selection at creation time, which may be null. Later
		// selection changes do not affect it.
		PortalSelectionNotificationImpl support = new PortalSelectionNotificationImpl(sender);
		support.setSelection(selection);
		return support;
	}


	/**
	 * Returns the NavigationElement that corresponds to the leaf NavigationElement if the NavigationElement is
	 * a branch.
	 * @param modelObj IbmPortalTopology
	 * @return NavigationElement
	 */

	public NavigationElement getInitialNavigationElement(IbmPortalTopology modelObj) {

		// Find first navigation layout element that is currently selectable.
		NavigationElement elem = null;

		// Prefers the first element that has a layout. Otherwise it takes the first element
		// overall, and at level 1 it steps to that element's first child and then to the first
		// element with a layout below it, if any.
		NavigationElement nElem = TopologyModelUtil.getFirstNavigationElement(true, modelObj);
		if (nElem != null) {
			return nElem;
		}

		nElem = TopologyModelUtil.getFirstNavigationElement(false, modelObj);
		int j = TopologyModelUtil.getLevel(nElem);
		if (j == 1) {
			elem = null;

			// Move over one level, and then choose next layout element in list order
			for (Iterator i = nElem.getNavigationElement().iterator(); i.hasNext();) {
				elem = (NavigationElement) i.next();
				break;
			}

			if (elem != null) {
				nElem = elem;

				// Move down as many times as possible, and if a selectable layout element
				// is found, select that.
				elem = TopologyModelUtil.getFirstNavigationElement(true, nElem);
				if (elem != null) {
					nElem = elem;
				}
				return nElem;
			}
		}
		return nElem;
	}

	public void setProject(IProject value) {
		project = value;
	}


	public void setNavigationStructureChanged() {
		navigationStructureChanged = true;
	}
	
	public void resetNavigationStructureChanged() {
		navigationStructureChanged = false;
	}
	
	public boolean isNavigationStructureChanged() {
		return navigationStructureChanged;
	}
	
	public void setScreenStructureChanged() {
		screenStructureChanged = true;
	}
	
	public void resetScreenStructureChanged() {
		screenStructureChanged = false;
	}

	public boolean isScreenStructureChanged() {
		return screenStructureChanged;
	}
	
	public boolean isInit() {
		return init;
	}
	
	public void resetInit() {
		init = false;
	}


}
