/*
 * Models the portlet-preferences branch of the page data view: a component node whose children are
 * named preference variables, each of which is also a PortletPreferencesPageDataNode. loadChildren
 * rebuilds the children from the variables stored for this node's file. createChildByPrompt and
 * createChild add new children from a dialog. persist and removeChild write variables to
 * PortletPersistenceManager or delete them from it. getAdapter chooses the component or entry UI
 * attribute, and the protected string methods return access expressions such as
 * renderRequest.getPreferences() for the component and getValue("name", null) for an entry.
 */
package com.ibm.etools.portal.pagedataview.portletpreferences;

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

public class PortletPreferencesPageDataNode extends PortletPageDataNode {
	public static final String NODE_NAME = "portletPreferences"; //$NON-NLS-1$
	private static final String JSF_COMPONENT_STRING = "portletPreferences"; //$NON-NLS-1$
	private static final String COMPONENT_STRING = "renderRequest.getPreferences()"; //$NON-NLS-1$

    public PortletPreferencesPageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
        super(pageDataModel, parent);
    }

    public PortletPreferencesPageDataNode createChildByPrompt(boolean persist) {
        // Builds the add-attribute prompt from localized strings. NODE_NAME goes into the
        // description and is also passed as an argument, along with this node's project and file.
        SimpleTextDialog dialog = new SimpleTextDialog(
                PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                this.getPageDataModel().getResource().getProject(), 
                ResourceHandler.getString("addattribute.label"), //$NON-NLS-1$
                ResourceHandler.getString("addattribute.desc", new Object[] {NODE_NAME} ), //$NON-NLS-1$
                ResourceHandler.getString("attributename.label"), NODE_NAME, getFile()); //$NON-NLS-1$
        // The dialog starts from this node's runtime type and, as the next step shows, offers only
        // the types it lists.
        dialog.setRuntimeType(getRuntimeType());
        
        dialog.setAllowCustomType(false);	//Don't allow entry of a custom type.
        
        // A child is created only when the dialog closes with OK, using the name and type the user
        // entered; on cancel the method returns null and creates nothing.
        if (dialog.open() == Window.OK) {
            return createChild(dialog.getValue(), dialog.getRuntimeType(), persist);
        }
        return null;
    }

    /**
     * Sets only the name and runtime type. Unlike loadChildren, it does not set a type name, class
     * name, java bean data or default filters on the new child.
     */
    public PortletPreferencesPageDataNode createChild(String name, String dataType, boolean persist) {
        PortletPreferencesPageDataNode newNode = new PortletPreferencesPageDataNode(getPageDataModel(), this);
        newNode.setName(name);
        newNode.setRuntimeType(dataType);
        // When persist is false the node is returned detached, neither added to this parent nor
        // stored, and the caller must attach it.
        if (persist) {
            // The child is added to the tree first and then stored under its own file, name and
            // runtime type.
            addChild(newNode);
            newNode.persist(true);
        }
        return newNode;
    }
    public Object getAdapter(Class adapter) {
        // The UI-attribute key is answered with a shared instance: the component attribute when
        // this is a component node, otherwise the entry attribute. Every other key goes to the
        // superclass.
        if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(adapter)) {
        	if (PageDataModelUtil.isComponentNode(this))
        		return PortletPreferencesNodeUIAttribute.getInstance();
        	else
        		return PortletPreferencesEntryNodeUIAttribute.getInstance();
        }
        return super.getAdapter(adapter);
    }

    protected String getAttributeReferenceString() {
        // For a child named color, this yields getValue("color", null), with null as the second
        // argument.
        return new StringBuffer().append("getValue(\"").append(this.getName()).append("\", null)").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    protected String getJsfComponentString() {
        return JSF_COMPONENT_STRING;
    }
    
    protected String getComponenetString() {
        return COMPONENT_STRING;
    }
    
    /**
     * Replaces the current children with one node per variable stored for this node's file. When
     * notifyDataModel is true, old children are removed one at a time through the base removal;
     * otherwise the list is simply cleared.
     */
    public void loadChildren(boolean notifyDataModel) {
        // clear existing attributes, if any.
        if (children != null) {
            if (notifyDataModel) {
                for (int i = children.size() - 1; i >= 0; i--) {
                    // Calls super.removeChild, not the override below, so reloading does not
                    // delete the stored variables through persist(false).
                    super.removeChild((IPageDataNode) children.get(i));
                }
            } else {
                children.clear();
            }
        }

        // With no project, the old children are still cleared but children is not replaced, so it
        // stays an empty list or stays null.
        if (this.getProject() != null) {
            // The check above tests for a project, but the variables are read for this node's
            // file.
            List portletPreferencesVariables = PortletPersistenceManager.getPortletPreferencesVariables(this.getFile());
            children = new ArrayList();
            if (portletPreferencesVariables != null && portletPreferencesVariables.size() > 0) { // only do if we actually have portlet preferences variables
				int sz = portletPreferencesVariables.size();
            	for (int i=0; i<sz; i++) {
            		PortletPageDataNode pdNode = new PortletPreferencesPageDataNode(this.getPageDataModel(), this);
            		// Each entry is a DOM element. Its name attribute gives the node's name and
            		// type name, and its type attribute gives its class name and runtime type.
            		Element element = (Element)portletPreferencesVariables.get(i);
            		pdNode.setTypeName(element.getAttribute("name")); //$NON-NLS-1$
            		pdNode.setClassName(element.getAttribute("type")); //$NON-NLS-1$
            		pdNode.setName(element.getAttribute("name")); //$NON-NLS-1$
            		pdNode.setRuntimeType(element.getAttribute("type")); //$NON-NLS-1$
		            // runtimeType holds the name attribute, not the type. Together with the class
		            // name it is passed to initializeJavaBeanPageDataNode in type-then-name order.
		            String runtimeType = element.getAttribute("name"); //$NON-NLS-1$
		            initializeJavaBeanPageDataNode(pdNode.getClassName(), pdNode, runtimeType);
	                // The grouping type is set only when a java bean node was created for this
	                // entry.
	                if (pdNode.getJavaBeanNode() != null) {
	                    pdNode.getJavaBeanNode().setGroupingType(NodeTypeFactory.getNodeGroupingType(pdNode.getJavaBeanNode()));
	                }
	                addDefaultFilters(pdNode);
					// The notifyDataModel flag chooses between addChild and
					// addChildWithoutNotification, matching the choice made when the old children
					// were cleared.
					if (notifyDataModel) {
						addChild(pdNode);
					} else {
						addChildWithoutNotification(pdNode);
					}					
				}	
            }
        }
    }
    
    /**
     * Add or remove this variable through the persistence manager, depending on 
     * the add argument.
     * 
     * @param add true to add, false to remove
     */
    public void persist(boolean add) {
        // Adding stores this node's name and runtime type against its file; removing identifies
        // the variable by file and name alone.
        if(add)
        	PortletPersistenceManager.addPortletPreferencesVariable(this.getFile(), this.getName(), this.getRuntimeType());        
        else
        	PortletPersistenceManager.removePortletPreferencesVariable(this.getFile(), this.getName());
        
    }

    /**
     * Removes the specified child node from this node after removing it
     * from persistence.
     *	
     *  @param childNode The node to remove
     */
    public void removeChild(IPageDataNode childNode) {
    	((PortletPageDataNode)childNode).persist(false);
    	// The child is removed from persistence first and then detached by the base class. The
    	// cast means a child that is not a PortletPageDataNode throws ClassCastException.
    	super.removeChild(childNode);
    }

}
