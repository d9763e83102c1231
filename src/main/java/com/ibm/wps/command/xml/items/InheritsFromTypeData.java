/*
 * Holds one type a config item inherits from, with an update action. Entries are parsed from
 * "inherits-from-type" children, exported in the same form, and applied to a collection of type
 * names.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A type that a config item inherits from.
 *
 */
class InheritsFromTypeData extends AbstractUpdatableData {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

	ConfigItem item = null;
	String type = null;

	InheritsFromTypeData(String type, ConfigItem item) {
		this.type = type;
		this.item = item;
	}

	private InheritsFromTypeData(Element element, ConfigItem item) throws XmlFormatException {
		this.item = item;
		update = element.getAttribute("update");
		type = element.getAttribute("name");
	}

	/**
	 * Makes one entry per child, in document order; with no such children the array is empty.
	 */
	static InheritsFromTypeData[] initClientCapabilityData(Element parentElement, ConfigItem item) throws XmlFormatException {

		List children = XmlUtils.getChildrenByTagName(parentElement, "inherits-from-type");
		int l = children.size();

		InheritsFromTypeData[] result = new InheritsFromTypeData[l];

		for (int i = 0; i < l; i++) {
			Element child = (Element) children.get(i);
			result[i] = new InheritsFromTypeData(child, item);
		}

		return result;
	}

	Element export() {
		Element export = item.configData.outputDocument.createElement("inherits-from-type");
		setExportAction(export);

		// Name
		export.setAttribute("name", type);

		return export;
	}

	/**
	 * "remove" deletes the type only if present; "set" adds it only if absent, so it is never
	 * added twice. Other actions leave the collection unchanged.
	 */
	void update(Collection types) {
		if (update.equals("remove") && types.contains(type)) {
			types.remove(type);
		} else if (update.equals("set") && !types.contains(type)) {
			types.add(type);
		}
	}

	public String toString() {
        return new StringBuffer().append("[ type: ").append(type).append(" ]").toString();
	}

	void clearAllData() {	}

	/**
	 * The type name is the key used to match entries.
	 */
	Object getKey() {
		return type;
	}
}
