/*
 * Layout frame built from a positioned edit part, ordered so that a sort puts frames topmost first
 * for hit-testing.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.commands.utils.LayoutFrameItem;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.eclipse.gef.EditPart;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutFrameImpl extends LayoutFrameItem implements Comparable, LayoutFrame{

	private static final String BODY = "[Body]"; //$NON-NLS-1$
	private String name;
	private int initialOrder;	
	private EditPart editPart;
	
	public LayoutFrameImpl(EditPart editPart, Node node, int index) {
		super(node, true);
		setZindex(getZindex(node), false);
		this.name = getID(node);
		// The index is the collection position that compareTo uses to break ties.
		this.initialOrder = index;

		this.editPart = editPart;
	}

	/*
	 * @see Interface Comparable#compareTo(Object)
	 */
	public int compareTo(Object o){
		LayoutFrame anotherDiv = (LayoutFrame) o;
		// Sorts by descending z-index: this 5 and other 2 gives 2 - 5 = -3, so this sorts first.
		// At equal z-index the body goes last, then a higher initial order goes first.
		int c = anotherDiv.getZindex() - getZindex(); //descending order
		if(c != 0){
			return c;
		}else{
			//Body is on the bottom of the same zindex
			if (isBody()){  
				return 1;
			}
			if (anotherDiv.isBody()){
				return -1;
			}
			return anotherDiv.getInitialOrder() - getInitialOrder();
		}
	}
	

	/**
	 * If this is a Layout Frame &amp; has ID, returns it.
	 * If body, return BODY.
	 * @param node Node
	 * @return String
	 */
	public static String getID(Node node){
		// An element yields BODY for the body, or the id attribute of a layout div; a document
		// node also yields BODY. Any other node, or a layout div without an id, gives null.
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE){
			if(isBody(node)){
				return BODY;
			}
			if(isLayoutFrame(node)){
				Attr attr = ((Element) node).getAttributeNode("id"); //$NON-NLS-1$
				if(attr != null){
					return NodeDataAccessor.getAttribute(attr);
				}
			}
		}else if(node != null && node.getNodeType() == Node.DOCUMENT_NODE){
			return BODY;
		}
		return null;
	}
	
	public int getInitialOrder(){
		return initialOrder;
	}
	
	public String getName(){
		return name;
	}

	public EditPart getEditPart() {
		return editPart;
	}
	
	public static boolean isLayoutFrame(Node node){
		return LayoutFrameItem.isLayoutDiv(node);
	}
}
