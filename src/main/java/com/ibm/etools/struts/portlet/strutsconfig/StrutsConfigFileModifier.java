/*
 * Edits a parsed struts-config DOM document so that it names a portal request processor, and skips
 * Struts 1.0 projects. An existing controller element only gets its processorClass attribute set.
 * When there is none, a comment, whitespace and a new controller element are inserted just before
 * the first message-resources or plug-in element, or at the end when neither exists. The processor
 * class depends on whether the project is a JSR 168 portlet project.
 */
package com.ibm.etools.struts.portlet.strutsconfig;

import com.ibm.etools.struts.nature.StrutsUtil;
import com.ibm.etools.struts.portlet.nature.StrutsPortletUtil;
import com.ibm.etools.struts.portlet.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.IStrutsConfigFileModifier;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StrutsConfigFileModifier implements IStrutsConfigFileModifier {

	public static final String copyright = "Licensed Materials -- Property of Sample Works\n" + //$NON-NLS-1$
			"(c) Copyright Sample Works, 2000,2002,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	public static final boolean OVERRIDE_CONTROLLER = true;
	/**
	 * Chosen by getControllerClass for projects that are not JSR 168 portlets.
	 */
	public static final String WPS_CONTROLLER_PROC_CLASS = "com.ibm.wps.portlets.struts.WpsRequestProcessor"; //$NON-NLS-1$
	/**
	 * Chosen for JSR 168 portlet projects.
	 */
	public static final String JSR_CONTROLLER_PROC_CLASS = "com.ibm.portal.struts.portlet.WpRequestProcessor"; //$NON-NLS-1$
	
	public static final String CONTROLLER_TAG = "controller"; //$NON-NLS-1$
	public static final String CONTROLLER_ATTR_CLASS = "processorClass"; //$NON-NLS-1$
	public static final String MESSAGE_RESOURCES_TAG = "message-resources"; //$NON-NLS-1$
	public static final String PLUGIN_TAG = "plug-in"; //$NON-NLS-1$
	
	public static final String ROOT_TAG = "struts-config"; //$NON-NLS-1$
	public static final String CONTROLLER_COMMENT
        = ResourceHandler.getString("StrutsConfig.Controller.Comment");//$NON-NLS-1$
	
	public StrutsConfigFileModifier () {
	}

	public void process(Document doc, IProject project) {
		// Struts 1.0 projects are left unmodified.
		if(!validProject(project)) return;
		Element strutsConfig = doc.getDocumentElement();
        NodeList children = strutsConfig.getChildNodes();        
        // Only direct children of the root are searched, and the first element named controller
        // wins.
        Node controllerNode = findControllerNode(children);
        // An existing controller element keeps its other attributes and children; only
        // processorClass is set on it.
        if(controllerNode!=null) {
			((Element) controllerNode).setAttribute(CONTROLLER_ATTR_CLASS, getControllerClass(project));
        }else {
	        // A null reference node makes each insertBefore append at the end of the root, which
	        // is the case when no message-resources or plug-in element exists.
	        Node refNode = findRefNodeForController(children);
	        strutsConfig.insertBefore(doc.createTextNode("\n\t"), refNode); //$NON-NLS-1$
	        strutsConfig.insertBefore(doc.createComment(CONTROLLER_COMMENT), refNode);
	        strutsConfig.insertBefore(doc.createTextNode("\n\t"), refNode); //$NON-NLS-1$
			Node newControllerNode = createControllerNode(doc, getControllerClass(project));
			// The text child makes the new element non-empty, so its closing tag lands on its own
			// indented line.
			newControllerNode.appendChild(doc.createTextNode("\n\t")); //$NON-NLS-1$
			strutsConfig.insertBefore(newControllerNode, refNode);
	        strutsConfig.insertBefore(doc.createTextNode("\n"), refNode); //$NON-NLS-1$
        }        
	}

    
    /**
     * Returns the first element child named controller, or null if none exists. Text and comment
     * nodes are skipped.
     */
    private Node findControllerNode(NodeList nl) {
    	Node n = null;
 		for (int i = 0; i < nl.getLength(); i++) {
 			n = nl.item(i);
 			if (n.getNodeType() == Node.ELEMENT_NODE && CONTROLLER_TAG.equals(n.getNodeName())) {
 				return n;
 			}
 		}
    	return null;
    }
    
    /**
     * Finds the node before which the controller block must go. For children [ws, form-beans, ws,
     * action-mappings, ws, message-resources], prev ends as action-mappings, and the whitespace
     * after it is returned.
     */
    private Node findRefNodeForController(NodeList nl) {
        Node prev = null;
        Node n = null;
        for (int i = 0; i < nl.getLength(); i++) {
            n = nl.item(i);
            if ( n.getNodeType() == Node.ELEMENT_NODE ) {
                String elementName = n.getNodeName();
                if ( MESSAGE_RESOURCES_TAG.equals(elementName) || PLUGIN_TAG.equals(elementName))
                {
                    // If (prev != null), then find the next sibling after
                    // 'prev' which is assumed to be the last whitespace text
                    // node of 'prev' element.
                    //
                    if (prev != null)
                        return prev.getNextSibling();
                    
                    //
                    // Else if ( (prev == null) && (n != null) ), then try to
                    // find an appropriate whitespace text node prior to 'n'.
                    //
                    else
                    {
                        Node sibling = findSiblingBeforeComment(n, prev);
                        return sibling == null ? n : sibling;
                    }
                }
                
                // prev tracks only the most recent element, never text or comment nodes.
                prev = n;
            }
        }
        
            // No message-resources or plug-in element exists, so the caller appends at the end.
            return null;
    }


    /**
     * Walks backwards from n and returns the first text node found before a comment, so a comment
     * placed in front of n stays attached to it. For [ws, comment, ws, message-resources], the
     * leading ws is returned. If no such node is found, n itself is returned.
     */
    private Node findSiblingBeforeComment(Node n, Node prev) {
        // Look for a Text node between the commented
        // begin tag of a <message-resources> or <plug-in> element and the
        // uncommented begin tag of the element.
        Node sibling = n.getPreviousSibling();
        boolean foundCommentNode = false;
        
        // Since prev is null when this is called, the walk can go back to the first child.
        while (sibling != prev && sibling != null) {
            switch (sibling.getNodeType()) {
                case Node.TEXT_NODE:
                    if (foundCommentNode) {
                        return sibling;
                    }
                    break;
                    
                case Node.COMMENT_NODE:
                    if (!foundCommentNode) {
                        foundCommentNode = true;
                    }
                    break;
            }
            sibling = sibling.getPreviousSibling();
        }
        return n;
    }
    
    private Element createControllerNode(Document doc, String className) {
		Element newController = doc.createElement(CONTROLLER_TAG);
		newController.setAttribute(CONTROLLER_ATTR_CLASS, className);
		return newController;
	}
	
	/**
	 * Every project not reported as Struts 1.0 is processed.
	 */
	private boolean validProject(IProject project){
		return !StrutsUtil.is1_0(project);
	}
	
	private String getControllerClass(IProject project){
		return (StrutsPortletUtil.isJSR168Portlet(project) ? JSR_CONTROLLER_PROC_CLASS : WPS_CONTROLLER_PROC_CLASS);		
	}

}
