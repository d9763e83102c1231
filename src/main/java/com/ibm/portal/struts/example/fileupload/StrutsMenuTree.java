/*
 * Presents a one-node menu. The root is a StrutsMenuNode built from the context's request and
 * response.
 */
package com.ibm.portal.struts.example.fileupload;

import com.ibm.wps.portlet.menu.MenuContext;
import com.ibm.wps.portlet.menu.MenuNode;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portlet.menu.MenuTreeException;

import java.util.Iterator;

public class StrutsMenuTree implements MenuTree {
	
	private StrutsMenuNode m_strutsMenuNode;

  	public StrutsMenuTree(MenuContext context) {
		m_strutsMenuNode = new StrutsMenuNode(context.getPortletRequest(), context.getPortletResponse());
	}

	public MenuNode getRoot() throws MenuTreeException {
		return m_strutsMenuNode;
	}

	/**
	 * No node reports children, so the menu is flat with only the root.
	 */
	public boolean hasChildren(MenuNode node) {
		return false;
	}

	public Iterator getChildren(MenuNode node) throws MenuTreeException {
		return null;
	}


}
