/*
 * Holds the skins a theme permits, one entry per pairing of a ThemeItem with a SkinItem. Entries
 * come either from the theme's allowed-skin elements, which keeps their update attribute, or from
 * the links stored for the theme descriptor. export turns an entry back into an allowed-skin
 * element.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Hold the allowed skins for a theme.
 *
 */      
class AllowedSkinData {
	
private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Example Vendor.";
  
	ThemeItem theme = null;
	SkinItem skin = null;
	/**
	 * Raw update attribute from XML; entries built with the item constructor leave it null.
	 */
	String update = null;

	AllowedSkinData(SkinItem skin, ThemeItem theme ) {
		this.skin = skin;
		this.theme = theme;
	}

	/**
	 * The skin attribute is resolved as an object-ID reference through SkinItemFactory, with the
	 * theme as context.
	 */
	private AllowedSkinData(Element element, ThemeItem theme) throws XmlFormatException {
		this.theme = theme;
		this.update = element.getAttribute("update");
		this.skin = (SkinItem) AbstractConfigItem.getAttributeOIDReference(
                                 element,
                                 "skin",
                                 SkinItemFactory.INSTANCE,
                                 theme);
	}

	/**
	 * One entry per element returned for the allowed-skin tag, in list order; no such elements
	 * gives an empty array.
	 */
	static AllowedSkinData[] initAllowedSkinData(Element parentElement, ThemeItem theme) throws XmlFormatException {
		List children = XmlUtils.getChildrenByTagName(parentElement, "allowed-skin");
		int l = children.size();
		AllowedSkinData[] result = new AllowedSkinData[l];
		for (int i=0; i<l; ++i) {
			Element child = (Element)children.get(i);
			result[i] = new AllowedSkinData(child, theme);
		}
		return result;
	}
	
	/**
	 * Requires theme.myThemeDescriptor to be bound. Each stored link's skin descriptor ID is
	 * wrapped in an ObjectKey and resolved to a SkinItem relative to the theme.
	 */
	static AllowedSkinData[] loadAllowedSkinData(ThemeItem theme) throws XmlCommandException, DataBackendException {
		LinkThemeDescriptorToSkinDescriptor[] links;
		links = LinkThemeDescriptorToSkinDescriptor.findAllByThemeDescriptor(theme.myThemeDescriptor);
		AllowedSkinData[] result = new AllowedSkinData[links.length];
		for (int i=0; i<links.length; ++i) {
			ObjectKey skinID = ObjectKey.getObjectKey(links[i].getSkinDescriptorObjectID());
			SkinItem skin = SkinItem.resolveReference(theme.configData, skinID, theme);
			result[i] = new AllowedSkinData(skin, theme);
		}
		return result;
	}

	/**
	 * Entries without a resolved skin are rejected. Exported elements always carry update="set",
	 * whatever update value the entry holds.
	 */
	Element export() throws XmlCommandException {
		if (skin == null) {
			throw new IllegalStateException("Exporting unresolved allowed-skin in " + theme);
		}
		Element export = theme.configData.outputDocument.createElement("allowed-skin");
		export.setAttribute("skin", skin.getOIDReference());
		export.setAttribute("update", "set");
		return export;
	}
  
	public String  toString() {
	    return "[ allowedSkin " + skin.shortString() + " ]";
	  }
  
}
