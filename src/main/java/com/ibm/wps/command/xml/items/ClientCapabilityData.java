/*
 * Holds one client-capability value from XML and applies it to a collection of capability strings.
 * initClientCapabilityData builds one instance per matching child element, taking the element text
 * as the value and the update attribute as the instruction. update then adds or removes that
 * value, and export rebuilds an element through the owning item's output document.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

class ClientCapabilityData extends AbstractUpdatableData {
	
	ConfigItem item = null;
	String value = null;
	
	ClientCapabilityData(String capability, ConfigItem item)
	{
		this.value = capability;
		this.item=item;        //this is to store the export document
	}
	
	private ClientCapabilityData(Element clientCapabilityElement, ConfigItem item) throws XmlFormatException
	{
		this.update = clientCapabilityElement.getAttribute(Attributes.UPDATE);
		this.value = XmlUtils.elementText(clientCapabilityElement);
		this.item=item;
	}
	
	static ClientCapabilityData[] initClientCapabilityData(Element parentElement, ConfigItem item) throws XmlFormatException {
		List clientCapabilityElements = XmlUtils.getChildrenByTagName(parentElement, Attributes.CLIENTCAPABILITYDATA);
		int l = clientCapabilityElements.size();
		ClientCapabilityData[] result = new ClientCapabilityData[l];
		for (int i = 0; i < l; i++)
		{
			Element ccElement = (Element)clientCapabilityElements.get(i);
			result[i] = new ClientCapabilityData(ccElement, item);
		}
		return result;
	}
	
	/**
	 * Dereferences item.configData.outputDocument, so the item passed to the constructor must be
	 * non-null and carry that document before this is called.
	 */
	Element export()
	{
		Element clientCapabilitiesData = item.configData.outputDocument.createElement(Attributes.CLIENTCAPABILITYDATA);
		clientCapabilitiesData.appendChild(item.configData.outputDocument.createTextNode(value));
		setExportAction(clientCapabilitiesData);
		return clientCapabilitiesData;
	}
	
	void clearAllData() {
		 // nothing to do
	}

	Object getKey() {
		return value;
	}

	/**
	 * Adds the value only for set when it is absent, and removes it only for remove when it is
	 * present, so repeating either changes nothing more. Example: remove with value wml on [html,
	 * wml] leaves [html]; other non-null update text changes nothing.
	 */
	void update(Collection capabilities) {
		if (this.update.equals(Attributes.UPDATEVALUES_REMOVE) && capabilities.contains(this.value)) { 
			capabilities.remove(this.value);
		} else if (this.update.equals(Attributes.UPDATEVALUES_SET) && !capabilities.contains(this.value)) {
				capabilities.add(this.value);
			}			
	}
	
	public String toString() {
		StringBuffer val = new StringBuffer("[ ")
		.append("capability")
		.append(": ")
		.append(this.value)
		.append(" ]");
	 return val.toString(); 
	}
}
