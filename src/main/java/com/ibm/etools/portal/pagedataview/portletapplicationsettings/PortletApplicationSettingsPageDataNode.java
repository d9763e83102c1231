/*
 * Models the portlet application settings component node and its attribute children in the page
 * data tree. loadChildren rebuilds the children from the variables stored for the file,
 * createChildByPrompt asks for a name and type and passes them to createChild, and persist writes
 * or erases a variable through PortletPersistenceManager. removeChild erases the stored variable
 * before detaching a child, and getAdapter picks the component or entry UI attribute by node kind.
 */
package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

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
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;

public class PortletApplicationSettingsPageDataNode extends PortletPageDataNode
{
	/** Node name */
	public static final String NODE_NAME = "portletApplicationSettings"; //$NON-NLS-1$

	private static final String JSF_COMPONENT_STRING = "portletApplicationSettings"; //$NON-NLS-1$
	/**
	 * Returned by getComponenetString as the expression that reaches the application settings from
	 * the portlet request.
	 */
	private static final String COMPONENT_STRING = "portletRequest.getPortletSettings().getApplicationSettings()"; //$NON-NLS-1$

	// -------------------------------------------------------------------------

	public PortletApplicationSettingsPageDataNode(IPageDataModel model, IPageDataNode parent)
	{
		super(model, parent);
	}

	// -------------------------------------------------------------------------

	public PortletApplicationSettingsPageDataNode createChildByPrompt(boolean persist)
	{
		Shell shell = PortletPageDataViewPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		SimpleTextDialog dialog = new SimpleTextDialog(shell, getPageDataModel().getResource().getProject(), 
			ResourceHandler.getString("addattribute.label"),
			ResourceHandler.getString("addattribute.desc", new Object[] {JSF_COMPONENT_STRING}),
			ResourceHandler.getString("attributename.label"),
			JSF_COMPONENT_STRING,
			getFile());

		dialog.setRuntimeType(this.getRuntimeType());
		dialog.setAllowCustomType(false);
		// On cancel nothing is created and null is returned.
		if (dialog.open() == Window.OK)
		{
			// The entered text becomes the child's name and the dialog's runtime type its type.
			return createChild(dialog.getValue(), dialog.getRuntimeType(), persist);
		}
		return null;
	}

	public PortletApplicationSettingsPageDataNode createChild(String name, String type, boolean persist)
	{
		PortletApplicationSettingsPageDataNode result = new PortletApplicationSettingsPageDataNode(this.getPageDataModel(), this);

		result.setName(name);
		result.setRuntimeType(type);

		// Without persist the node is built but neither attached nor stored, so the caller decides
		// what to do with it.
		if (persist)
		{
			this.addChild(result);
			// Stores the child's name and runtime type through persist(true) once it has been
			// attached.
			result.persist(true);
		}
		return result;
	}

	public Object getAdapter(Class adapter)
	{
		if (IPageDataNodeUIAttribute.ADAPTER_KEY.equals(adapter))
		{
			// Component nodes get the component attribute; attribute entries get the entry
			// attribute, which carries the drag transfer ID.
			if(PageDataModelUtil.isComponentNode(this))
			{
				return PortletApplicationSettingsNodeUIAttribute.getInstance();
			}
			else
			{
				return PortletApplicationSettingsEntryNodeUIAttribute.getInstance();
			}
		}
		return super.getAdapter(adapter);
	}
	
	protected String getAttributeReferenceString()
	{
		// For a node named "color" this yields getAttribute("color").
		return "getAttribute(\"" + getName() + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected String getJsfComponentString()
	{
		return JSF_COMPONENT_STRING;
	}

	protected String getComponenetString()
	{
		return COMPONENT_STRING;
	}
	
	// -------------------------------------------------------------------------

	public void loadChildren(boolean notify)
	{
		if (children != null)
		{
			if (notify)
			{
				// Removing from the end keeps the remaining indices valid; calling
				// super.removeChild skips this class's override, so reloading does not erase the
				// stored variables.
				for (int i = children.size() - 1; i >= 0; i--)
				{
					super.removeChild((IPageDataNode) children.get(i));
				}
			}
			else
			{
				// Without notify the old children are dropped silently.
				children.clear();
			}
		}

		// With no project no stored variables are read, and children is left as cleared above.
		if (getProject() != null)
		{
			List portletApplicationSettingsParameters = PortletPersistenceManager.getPortletApplicationSettingsVariables(getFile());
			children = new ArrayList();
			if ((portletApplicationSettingsParameters != null) && (portletApplicationSettingsParameters.size() > 0))
			{
				int attribCount = portletApplicationSettingsParameters.size();
				for (int i = 0; i < attribCount; i++)
				{
					PortletApplicationSettingsPageDataNode pageDataNode = new PortletApplicationSettingsPageDataNode(this.getPageDataModel(), this);
					// Each stored entry is a DOM element whose "name" sets the type name and name,
					// and whose "type" sets the class name and runtime type; name="count" with
					// type="java.lang.Integer" gives a node named count of that class.
					Element element = (Element) portletApplicationSettingsParameters.get(i);
					String attributeName = element.getAttribute("name");// $NON-NLS-1$
					pageDataNode.setTypeName(attributeName);
					pageDataNode.setClassName(element.getAttribute("type")); //$NON-NLS-1$
					pageDataNode.setName(element.getAttribute("name")); //$NON-NLS-1$
					pageDataNode.setRuntimeType(element.getAttribute("type")); //$NON-NLS-1$
					String name = element.getAttribute("name"); //$NON-NLS-1$
					initializeJavaBeanPageDataNode(pageDataNode.getClassName(), pageDataNode, name);
					// A grouping type is set only when a Java bean node was built for the class
					// name.
					if (pageDataNode.getJavaBeanNode() != null)
					{
						pageDataNode.getJavaBeanNode().setGroupingType(NodeTypeFactory.getNodeGroupingType(pageDataNode.getJavaBeanNode()));
					}
					addDefaultFilters(pageDataNode);
					// Children are added with or without notification, matching how the old ones
					// were cleared.
					if (notify)
					{
						addChild(pageDataNode);
					}
					else
					{
						addChildWithoutNotification(pageDataNode);
					}
				}
			}
		}
	}

	// -------------------------------------------------------------------------

	/*
	 * @see PageDataNode#persist(boolean)
	 */
	public void persist(boolean add)
	{
		if (add)
		{
			// Adding stores both the name and the runtime type, while removal below is by name
			// only.
			PortletPersistenceManager.addPortletApplicationSettingsVariable(this.getFile(), this.getName(), this.getRuntimeType());
		}
		else
		{
			PortletPersistenceManager.removePortletApplicationSettingsVariable(this.getFile(), this.getName());
		}
	}

	/*
	 * @see PageDataNode#removeChild(IPageDataNode)
	 */
	public void removeChild(IPageDataNode child)
	{
		PortletPageDataNode portletFormParameterModelNode = (PortletPageDataNode) child;
		// The child must be a PortletPageDataNode; its stored variable is erased before it leaves
		// the tree.
		portletFormParameterModelNode.persist(false);
		super.removeChild(child);
	}
}
