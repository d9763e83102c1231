package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.runtime.RuntimeControlLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.dynamicui.strategies.util.RuntimeModifiableFlag;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.RunDataLocator;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.transformation.pagelaunching.util.Renderer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * TransientLayoutModel
 *
 * Implementation of RuntimeLayoutModel.
 */
public class TransientLayoutModel extends TransientTreeModel implements RuntimeLayoutModel, Serializable, RuntimeControlLocator, RuntimeModifiableFlag
{
	/**
	 * Both dates are set when the model is created and are not changed by this class, so the
	 * last-modified date equals the creation date.
	 */
	private Date creationDate = new Date();
	private Date modificationDate = new Date();
	private Theme theme;
	private ObjectID objectID;
	
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(TransientLayoutModel.class);

	/**
	 * This is the Constructor of the TransientLayoutModel.
	 * 
	 * @param theObjectID The ObjectID of the Layout Model
	 */
	public TransientLayoutModel(ObjectID theObjectID) {
		this.objectID = theObjectID; 
	}

	/**
	 * This method renders the CompositionNode
	 * 
	 * @param runtimeContext The RuntimeContext of the current request
	 * @param aNode This is the CompositionNode which should be rendered
	 */
	public void render(RuntimeContext runtimeContext, Object aNode) {
		try {
			// The model factory must implement LocatorProvider, and its locator must be a
			// RunDataLocator, for the casts below to succeed.
			ModelFactoryService cModelFactoryService = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true);
			LocatorProvider locatorProvider = (LocatorProvider)cModelFactoryService.getModelFactory();
			
			RunDataLocator cRunDataLocator = (RunDataLocator)locatorProvider.getLocator(); 
			
			// aNode must be a CompositionNode.
			Renderer.render((CompositionNode)aNode, this, cRunDataLocator.findRunData());
		} catch (IOException e) {
			LOGGER.text(100, "render()", "Some IOException occurred.");
		}
	}

	/**
	 * Transient layouts give fixed answers to these capability checks: nothing is deletable, all
	 * portlets are allowed, and every node reports container and control children.
	 */
	public boolean isDeletable(RuntimeContext runtimeContext, Object aNode) {
		return false;
	}
	
	public boolean getDeletableFlag(RuntimeContext runtimeContext, Object aNode) {
		return false;
	}	
	
	public boolean isAllPortletsAllowed(RuntimeContext runtimeContext) {
		return true;
	}
	
	public boolean getAllPortletsAllowedFlag(RuntimeContext runtimeContext) {
		return true;
	}	
	
	public boolean hasContainerChild(RuntimeContext runtimeContext, Object aNode) {
		return true;
	}
	
	public boolean hasControlChild(RuntimeContext runtimeContext, Object aNode) {
		return true;
	}
	
	public Theme getTheme(RuntimeContext runtimeContext) {
		return this.theme;
	}
	
	public Date getCreated(RuntimeContext runtimeContext) {
		return creationDate;
	}
	
	public Date getLastModified(RuntimeContext runtimeContext) {
		return modificationDate;
	}
	
	/**
	 * Transient layouts are never bookmarkable or shareable.
	 */
	public boolean isBookmarkable(RuntimeContext runtimeContext) {
		return false;
	}
	
	public boolean isShareable(RuntimeContext runtimeContext) {
		return false;
	}
	
	public boolean isActive(RuntimeContext runtimeContext) {
		return true;
	}
	
	public void setTheme(Theme theTheme) {
		this.theme = theTheme;
	}
	
	public ObjectID getObjectID() {
		return this.objectID;
	}

	/**
	 * A transient layout holds no wires of its own: null, as for a layout model
	 * that provides no wires.
	 */
	public RuntimeWireModel getWireModel(RuntimeContext runtimeContext) {
		return null;
	}
	
	/**
	 * This method finds all displayed control nodes whose portlet definition
	 * has the specified ObjectID
	 * 
	 * @see com.ibm.portal.content.runtime.RuntimeControlLocator#findControlByConcretePortletID(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
	 *      
	 * @param aConcretePortletObjectID The ID of the concrete portlet
	 * @return The list of Nodes with the concrete portlet
	 */
	public ListModel findControlByConcretePortletID(RuntimeContext runtimeContext, ObjectID aConcretePortletObjectID) {
		// Linear scan over every node. The result order follows nodeMap iteration, and the list is
		// empty when nothing matches.
		ArrayList controlNodeList = new ArrayList(10);
		Collection values = this.nodeMap.values();
		Iterator iterator = values.iterator();
		
		while (iterator.hasNext()) {
			
			Object currentNode = iterator.next();
			// Only PortletWindow nodes are considered. Each one needs a portlet entity and a
			// definition, or the chained calls below throw.
			if (currentNode instanceof PortletWindow) {
				if (aConcretePortletObjectID.equals(((PortletWindow)currentNode).getPortletEntity().getPortletDefinition().getId())) {
					controlNodeList.add(currentNode);
				}
			}
		}
		return ListModelHelper.from(controlNodeList);
	}

	public ListModel findControlByPortletDefinitionID(RuntimeContext runtimeContext, ObjectID aPortletDefinitionID) {
		return findControlByConcretePortletID(runtimeContext, aPortletDefinitionID);
	}

	/**
	 * This method finds all displayed control nodes
	 * 
	 * @see com.ibm.portal.content.runtime.RuntimeControlLocator#findAllControls(com.ibm.portal.runtime.RuntimeContext)
	 * 
	 * @return The list of All Control Nodes
	 */
	public ListModel findAllControls(RuntimeContext runtimeContext) {
		ArrayList controlNodeList = new ArrayList(10);
		Collection values = this.nodeMap.values();
		Iterator iterator = values.iterator();
		
		while (iterator.hasNext()) {
			
			Object currentNode = iterator.next();
			// This test is for ControlCompositionNode, not PortletWindow, so it also picks up
			// controls that are not portlet windows.
			if (currentNode instanceof ControlCompositionNode) {
				controlNodeList.add(currentNode);
			}
		}
		return ListModelHelper.from(controlNodeList);
	}
	
	public ListModel findControlByPortletEntityID(RuntimeContext runtimeContext, ObjectID aPortletEntityID) {
		return findControlByPortletInstanceID(runtimeContext, aPortletEntityID);
	}

	/**
	 * This method finds a control node for a given portlet Instance ID.
	 * 
	 * @see com.ibm.portal.content.runtime.RuntimeControlLocator#findControlByPortletInstanceID(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.ObjectID)
	 * 
	 * @param aPortletInstanceObjectID - The ID of the portlet instance
	 * @return The list of control nodes
	 */
	public ListModel findControlByPortletInstanceID(RuntimeContext runtimeContext, ObjectID aPortletInstanceObjectID) {
		ArrayList controlNodeList = new ArrayList(10);
		Collection values = this.nodeMap.values();
		Iterator iterator = values.iterator();
		
		while (iterator.hasNext()) {
			
			Object currentNode = iterator.next();
			if (currentNode instanceof PortletWindow) {
				// Matches on the portlet entity (instance) ID, whereas
				// findControlByConcretePortletID matches on the definition ID.
				if (aPortletInstanceObjectID.equals(((PortletWindow)currentNode).getPortletEntity().getId())) {
					controlNodeList.add(currentNode);
				}
			}
		}
		return ListModelHelper.from(controlNodeList);
	}
}
