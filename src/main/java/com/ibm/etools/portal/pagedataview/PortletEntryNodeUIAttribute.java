/*
 * Base display attribute for portlet entry nodes, meant for subclasses. Nodes are not expanded
 * when added and have no description. They share one icon loaded through the plugin's image cache
 * and are labelled from their name and runtime type.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

	public abstract class PortletEntryNodeUIAttribute implements IPageDataNodeUIAttribute {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#expandOnAdd(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public boolean expandOnAdd(IPageDataNode aNode) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getDescription(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDescription(IPageDataNode aNode) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getIcon(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public Image getIcon(IPageDataNode aNode) {
		// The path is relative to the plugin's icons folder; getImage registers the image on first
		// use and reuses it after that.
		return PortletPageDataViewPlugin.getDefault().getImage("cview16/variable_obj.gif"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataNodeUIAttribute#getLabel(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getLabel(IPageDataNode aNode) {
		String label = ""; //$NON-NLS-1$
		// Nodes that are not PortletPageDataNode get an empty label. With a null or empty runtime
		// type the label is just the name. Otherwise the name and the type, such as total and
		// java.lang.Integer, fill the two arguments of the attribute.label resource pattern.
		if (aNode instanceof PortletPageDataNode) {
			PortletPageDataNode pdNode = (PortletPageDataNode) aNode;
			String runtimeType = pdNode.getRuntimeType();
			if (runtimeType == null || runtimeType.equals("")) { //$NON-NLS-1$
				label = pdNode.getName();
			} else {
				String[] bindings = new String[] { pdNode.getName(), pdNode.getRuntimeType()};
				label = ResourceHandler.getString("attribute.label", bindings); //$NON-NLS-1$
			}

		}

		return label;
	}

	protected PortletEntryNodeUIAttribute(){
		
	}
}
