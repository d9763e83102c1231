/*
 * Page data node for portlet settings attributes. The component node lists entries whose names and
 * types are stored for the page's file through PortletPersistenceManager, and each entry is also a
 * node of this class. loadChildren rebuilds the entries from the stored elements.
 * createChildByPrompt and createChild add a new entry and store it, and removeChild deletes the
 * stored entry before detaching the node. getAdapter picks the component or entry UI attribute,
 * and the string hooks supply the reference text, e.g. getAttribute("theme") for an entry named
 * theme.
 */
package com.ibm.etools.portal.pagedataview.portletsettings;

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

import org.w3c.dom.Element;

public class PortletSettingsPageDataNode extends PortletPageDataNode {
	/**
	 * Passed to the add dialog both as its node name and as the parameter of the description text.
	 */
	public static final String NODE_NAME = "portletSettings"; //$NON-NLS-1$

	private static final String JSF_COMPONENT_STRING = "portletSettings"; //$NON-NLS-1$
	
	/**
	 * Java expression returned by getComponenetString for reaching the settings.
	 */
	private static final String COMPONENT_STRING = "portletRequest.getPortletSettings()"; //$NON-NLS-1$
	
	public PortletSettingsPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}
	
	/**
	 * Returns null when the dialog is cancelled, otherwise the node built by createChild from the
	 * entered name and chosen runtime type.
	 */
	public PortletSettingsPageDataNode createChildByPrompt(boolean addToModel) {
		// Needs an active workbench window and a page data model with a resource, or this chain
		// fails.
		SimpleTextDialog dlg = new SimpleTextDialog(PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell()
    			, getPageDataModel().getResource().getProject()
    			, ResourceHandler.getString("addattribute.label") //$NON-NLS-1$
    			, ResourceHandler.getString("addattribute.desc", new Object[]{NODE_NAME}) //$NON-NLS-1$
    			, ResourceHandler.getString("attributename.label") //$NON-NLS-1$
    			, NODE_NAME
    			, this.getFile());
    	// The dialog starts from this node's runtime type and does not allow custom types.
    	dlg.setRuntimeType(getRuntimeType());
    	dlg.setAllowCustomType(false);
    	
    	// 0 means the dialog was confirmed
    	if( dlg.open() == 0 ){
    		return createChild(dlg.getValue(), dlg.getRuntimeType(), addToModel);
    	}
    	return null;
	}
	
	/**
	 * With addToModel false the child is only built and returned, neither attached nor stored;
	 * with true it is attached first and then stored under its name and runtime type.
	 */
	public PortletSettingsPageDataNode createChild(String newChildName, String newChildRuntimeType, boolean addToModel) {
    	PortletSettingsPageDataNode newSettingsVariable = new PortletSettingsPageDataNode(this.getPageDataModel(), this);
    	newSettingsVariable.setName(newChildName);
    	newSettingsVariable.setRuntimeType(newChildRuntimeType);
    	
    	if( addToModel ){
	    	addChild(newSettingsVariable);
	    	newSettingsVariable.persist(true);
    	}
    	return newSettingsVariable;
    }
	
	public Object getAdapter(Class arg1) {
		// Component nodes get the fixed settings attribute; entry nodes get the entry attribute
		// that names the drag transfer.
		if( IPageDataNodeUIAttribute.ADAPTER_KEY.equals(arg1) ){
			if (PageDataModelUtil.isComponentNode(this)) {
				return PortletSettingsNodeUIAttribute.getInstance();
			} else {
				return PortletSettingsEntryNodeUIAttribute.getInstance();
			}
		}
		return super.getAdapter(arg1);
	}
	
	/*
	 * Return the portlet variable reference string 
	 */
	protected String getAttributeReferenceString() {
		// For a node named theme this gives getAttribute("theme").
		return new StringBuffer().append("getAttribute(\"").append(this.getName()).append("\")").toString();  //$NON-NLS-1$//$NON-NLS-2$
	}
	
	protected String getJsfComponentString(){
		return JSF_COMPONENT_STRING;
	}
	
	protected String getComponenetString(){
		return COMPONENT_STRING;
	}

	/**
	 * With updateModel true, old children are removed with notification and new ones are added
	 * with notification; with false, the list is swapped silently.
	 */
	public void loadChildren(boolean updateModel) {
		if (children != null) {
			if (updateModel) {
				// Walks backwards so removals do not shift the entries still to be visited. It
				// calls super.removeChild and not this class's removeChild, so stored entries are
				// not deleted while reloading.
				for (int i = children.size() - 1; i >= 0; i--) {
					super.removeChild((IPageDataNode)children.get(i));
				}
			} else {
				children.clear();
			}
		}
		
		// With no project the method stops here, so children stays empty (or null if it was null).
		if( null == this.getProject() )
			return;

		List portletSettingsVariables = PortletPersistenceManager.getPortletSettingsVariables( getFile());
		
		// A fresh list replaces children, whichever branch ran above.
		children = new ArrayList();
		if (portletSettingsVariables != null && portletSettingsVariables.size() > 0) {
			for (int i = 0, size = portletSettingsVariables.size(); i < size; i++) {
				PortletPageDataNode actionForm = new PortletSettingsPageDataNode(this.getPageDataModel(), this);
				Element af = (Element) portletSettingsVariables.get(i);
				// The element's name attribute sets both type name and name, and its type
				// attribute sets both class name and runtime type; name="theme"
				// type="java.lang.String" gives an entry theme of class java.lang.String.
				actionForm.setTypeName(af.getAttribute("name")); //$NON-NLS-1$
				actionForm.setClassName(af.getAttribute("type")); //$NON-NLS-1$
				actionForm.setName(af.getAttribute("name")); //$NON-NLS-1$
				actionForm.setRuntimeType(af.getAttribute("type")); //$NON-NLS-1$
				String formName = af.getAttribute("name"); //$NON-NLS-1$
				// Builds the bean node from the class name; it may stay null, which the next check
				// guards.
				initializeJavaBeanPageDataNode(actionForm.getClassName(), actionForm, formName);
				if( actionForm.getJavaBeanNode() != null ){
					actionForm.getJavaBeanNode().setGroupingType(NodeTypeFactory.getNodeGroupingType(actionForm.getJavaBeanNode()));
				}
				this.addDefaultFilters(actionForm);
				if (updateModel) {
					this.addChild(actionForm);
				} else {
					// Without notification, listeners are not told of each entry during a silent
					// reload.
					this.addChildWithoutNotification(actionForm);
				}
			}
		}
	}    

	/**
	 * true stores this entry's name and runtime type for the file; false removes the stored entry
	 * by name alone.
	 */
	public void persist( boolean adding ) {
		if (adding){
		 	PortletPersistenceManager.addPortletSettingsVariable(this.getFile(), this.getName(), this.getRuntimeType() );
		}
		else{
		 	PortletPersistenceManager.removePortletSettingsVariable(this.getFile(), this.getName());
		}
	}

	/**
	 * The child must be a PortletPageDataNode; its stored entry is removed before the node is
	 * detached.
	 */
	public void removeChild(IPageDataNode child) {
		((PortletPageDataNode) child).persist(false);
		super.removeChild(child);
	}
}
