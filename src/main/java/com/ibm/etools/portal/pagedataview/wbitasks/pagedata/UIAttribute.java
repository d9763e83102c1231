/*
 * Gives the page data view its icon and label for message and part nodes, through one lazily
 * created shared instance. Message nodes use a fixed plugin image and a local name built from the
 * message's qualified name. Part nodes hand both icon and label to a message definition label
 * provider, and any other node kind gets null.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.portal.pagedataview.wbitasks.NamingConventions;
import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.portal.pagedataview.wbitasks.wizard.MessageDefinitionLabelProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.wsdl.Part;

import javax.xml.namespace.QName;

import org.eclipse.swt.graphics.Image;

public class UIAttribute implements IPageDataNodeUIAttribute {

	private static UIAttribute instance;
	private MessageDefinitionLabelProvider xsdLabelProvider = new MessageDefinitionLabelProvider();
	
	public static UIAttribute getInstance() {
		if(instance == null)
			instance = new UIAttribute();
		return instance;
	}

	private UIAttribute() {
		
	}

	/**
	 * Every node is expanded when it is added.
	 */
	public boolean expandOnAdd(IPageDataNode node) {
		return true;
	}

	public Image getIcon(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode){
				return WBITasksPlugin.getDefault().getImage("elcl16/bus_msg");
		}else if( node instanceof MessagePartPageDataNode){
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			return xsdLabelProvider.getImage(part);
		}
		return null;
	}

	public String getLabel(IPageDataNode node) {
		if( node instanceof WBIMessagePageDataNode){
			QName defQName = ((WBIMessagePageDataNode)node).getTargetMessage().getQName(); 
			return new NamingConventions(defQName).messageLocalName();
		}else if( node instanceof MessagePartPageDataNode){
			Part part = ((MessagePartPageDataNode)node).getMessagePart();
			return xsdLabelProvider.getText(part);
		}
		return null;
	}

	/**
	 * No node has a description.
	 */
	public java.lang.String getDescription(IPageDataNode node) {
		return null;
	}

	
	
	/**
	 * Returns a constant, so every node of this view shares one drag-and-drop transfer identifier.
	 */
	public String getDNDTransferID(){
		return "com.ibm.etools.portal.pagedataview.wbitasks.Transfer";
	}
	
	
}
