/*
 * Tree node for portlet user attributes. A parent loads its children from the variables
 * PortletPersistenceManager keeps for its file, and new children come from a name-and-type dialog
 * or from createChild. persist writes a node's variable back, and removeChild deletes that
 * variable before the node is detached. getAdapter picks the component or entry UI attribute, and
 * the protected string methods give Java expression text for the user object and for a named
 * attribute.
 */
package com.ibm.etools.portal.pagedataview.portletuser;

import com.ibm.etools.portal.pagedataview.PortletPageDataNode;
import com.ibm.etools.portal.pagedataview.PortletPageDataViewPlugin;
import com.ibm.etools.portal.pagedataview.PortletPersistenceManager;
import com.ibm.etools.portal.pagedataview.ResourceHandler;
import com.ibm.etools.portal.pagedataview.SimpleTextDialog;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.wizards.jbwizard.factory.NodeTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.w3c.dom.Element;

public class PortletUserPageDataNode extends PortletPageDataNode {

	public static final String NODE_NAME = "portletUser";
	
	private static final String JSF_COMPONENT_STRING = "portletUser"; 
	/**
	 * Java source text that reaches the current portlet user from the portlet request.
	 */
	private static final String COMPONENT_STRING = "portletRequest.getUser()";
	
	public PortletUserPageDataNode(IPageDataModel pdm, IPageDataNode parent) {
		super(pdm, parent);		
	}
	
	/**
	 * Returns null if the dialog is cancelled. It needs a page data model with a resource and an
	 * active workbench window, because both are dereferenced to build the dialog.
	 */
	public PortletUserPageDataNode createChildByPrompt(boolean bPersist) {
		SimpleTextDialog dialog = new SimpleTextDialog((PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell()), 
													   (getPageDataModel().getResource().getProject()), 
													   ResourceHandler.getString("addattribute.label"),  
													   ResourceHandler.getString("addattribute.desc", new Object[]{NODE_NAME}),
													   ResourceHandler.getString("attributename.label"), 
													   NODE_NAME,
													   (getFile())
													 );
		dialog.setRuntimeType(getRuntimeType());
		// The dialog starts with this node's runtime type and rejects custom types.
		dialog.setAllowCustomType(false);
 		
		if (dialog.open() == Window.OK) {
			String name = dialog.getValue();
			String type = dialog.getRuntimeType();
			return createChild(name, type, bPersist);
		} else {
			return null;
		}
	
	}
	
	/**
	 * With bPersist false, the node is only built: it is neither added to this node nor stored, so
	 * the caller decides what happens to it.
	 */
	public PortletUserPageDataNode createChild(String name, String runtimeType, boolean bPersist) {
		PortletUserPageDataNode ppdn = new PortletUserPageDataNode(getPageDataModel(), this);
		ppdn.setName(name);
		ppdn.setRuntimeType(runtimeType);
		
		if (bPersist) {
			addChild(ppdn);
			ppdn.persist(true);
		}
		
		return ppdn;
	}
		
	public Object getAdapter(Class adapter) {
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(adapter)) {
			// Component nodes get the plain user attribute, and every other node gets the entry
			// attribute, which carries the transfer ID.
			if (PageDataModelUtil.isComponentNode(this)) {
				return PortletUserNodeUIAttribute.getInstance();
			} else {
				return PortletUserEntryNodeUIAttribute.getInstance();
			}
		}
		return super.getAdapter(adapter);
	}
	
	protected String getAttributeReferenceString() {
		// For a node named email, this yields getAttribute("email").
		return "getAttribute(\"" + getName() + "\")";
	}
	
	protected String getJsfComponentString() {
		return JSF_COMPONENT_STRING;
	}
	
	protected String getComponenetString() {
		return COMPONENT_STRING;
	}
	
	/**
	 * Adding stores both the name and the runtime type; removing needs only the name.
	 */
	public void persist(boolean bAdd) {
		if (bAdd) {
			PortletPersistenceManager.addPortletUserInfoVariable(getFile(), getName(), getRuntimeType());
		} else {
			PortletPersistenceManager.removePortletUserInfoVariable(getFile(), getName());
		}
	}
	
	/**
	 * The child must be a PortletPageDataNode, or the cast throws; its stored variable is removed
	 * first.
	 */
	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode)child).persist(false);
		super.removeChild(child);		
	}
	
	public void loadChildren(boolean bNotification) {
		if (children != null) {
			if(bNotification) {
				// super.removeChild is used so that reloading does not delete stored variables.
				// Walking backwards keeps each index valid if a removal shrinks the list.
				for (int i = children.size()-1; i >= 0; i--) {
					super.removeChild((IPageDataNode)children.get(i));				
				}		
			} else {
				children.clear();
			}
		}
		
		// Without a project, the children list stays cleared, or stays null if it never existed.
		if (getProject() != null) {
			List list = PortletPersistenceManager.getPortletUserInfoVariables(getFile());
			children = new ArrayList();
			if (list != null && list.size() > 0)
			   {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					PortletPageDataNode c = new PortletUserPageDataNode(getPageDataModel(), this);
					Element element = (Element)list.get(i);					
					// The stored name serves as type name, node name and bean attribute name, and
					// the stored type serves as class name and runtime type.
					c.setTypeName(element.getAttribute("name")); //$NON-NLS-1$			
					c.setClassName(element.getAttribute("type")); //$NON-NLS-1$
									
			        c.setName(element.getAttribute("name")); //$NON-NLS-1$
			        c.setRuntimeType(element.getAttribute("type")); //$NON-NLS-1$
			        
			        String attrName = element.getAttribute("name"); //$NON-NLS-1$
					initializeJavaBeanPageDataNode(c.getClassName(), c, attrName);

					// The grouping type is set only when bean initialization produced a bean node.
					if (c.getJavaBeanNode() != null) {
						c.getJavaBeanNode().setGroupingType(NodeTypeFactory.getNodeGroupingType(c.getJavaBeanNode()));
					}
					
					// add the default filters as filters on the node
					addDefaultFilters(c);					
					
					// Children are added in the same notification mode that was used to clear the
					// old ones.
					if (bNotification) {
						addChild(c);
					} else {
						addChildWithoutNotification(c);
					}
			    }	
			}
		}
	}	
}
