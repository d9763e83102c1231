/*
 * Shows a script element as an icon with a tooltip of its raw source. The icon object is fetched
 * lazily from IconFactory, kept in a field and released in dispose, while the tooltip text joins
 * the source of each child node.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.NodeList;

final class HTMLStyleSCRIPT extends HTMLStyleICON {

	private HTMLObject icon;

	public void dispose() {
		// The icon goes back to the factory before super.dispose, and clearing the field lets a
		// later getImageByDefault fetch a new one.
		if (icon != null) {
			IconFactory.getInstance().releaseObject(icon);
			icon = null;
		}
		super.dispose();
	}

	protected Image getImageByDefault(int propid) {
		Image newValue = null;
		switch (propid) {
		case 0 :
			ViewOption vo = getViewOption();
			// No image is given unless a view option exists and showIcon(5) is true.
			if (vo == null || !vo.showIcon(5)) {
				break;
			}
			if (icon == null) {
				icon = IconFactory.getInstance().getObject("script.gif");	//$NON-NLS-1$
				if (icon == null) {
					break;
				}
			}
			newValue = icon.getStaticImage();
			break;
		}
		return newValue;
	}

	protected String getTextFromElement(int propid) {
		String newValue = null;
		switch (propid) {
		case 200 :
			ViewOption vo = getViewOption();
			// The source text is built only when a view option exists and showTooltip(2) holds.
			if (vo != null && vo.showTooltip(2)) {
				newValue = getWholeContent();
			}
			break;
		}
		return newValue;
	}
	
	private String getWholeContent() {
		//Get the whole contents 
	    StyleOwner theElement = getStyleOwner();
		String content = null;
		if (theElement != null) {
			XMLNode node;
			try {
				// A DOM element that is not an XMLNode is treated as absent, so the result is
				// null.
				node = (XMLNode)theElement.getDomElement();
			}
			catch (ClassCastException e) {
				node = null;
			}
	        if (node != null) {
	            NodeList list = node.getChildNodes();
	            if(list != null){
	                int length = list.getLength();
	                StringBuffer buf = new StringBuffer();
	                for(int i=0;i<length;i++){
						XMLNode child;
						try {
							child = (XMLNode) list.item(i);
						}
						catch (ClassCastException e) {
							// Children that are not XMLNode are skipped and add no text; an
							// element with no children gives an empty string.
							child = null;
						}
						
	                    if (child != null){
		                    buf.append(child.getSource());
	                    }
	                }
	                
	                content = buf.toString();
	            }
	        }
		}
		
		return content;
	}

}
