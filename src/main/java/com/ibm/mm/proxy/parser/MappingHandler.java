package com.ibm.mm.proxy.parser;

import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mm.proxy.configuration.AjaxProxyConfigurationImpl;
import com.ibm.mm.proxy.mapping.MappingImpl;
import com.ibm.mm.proxy.util.matcher.URIMatcher;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SAX filter that collects the mapping elements of a proxy configuration. Policies outside of a
 * mapping element belong to the default mapping; the meta-data of a mapping (outside of its
 * policies) goes into the mapping's meta data.
 */
public class MappingHandler extends XMLFilterImpl implements Constants {

	private final URIMatcher mappings = new URIMatcher();

	private final MappingImpl defaultMapping = new MappingImpl(DEFAULT_MAPPING_PATH);

	private MappingImpl currentMapping = defaultMapping;

	private int policyDepth;

	private StringBuilder text;

	private String metaDataName;

	public MappingHandler() throws SAXException {
		put(defaultMapping);
	}

	/** The mapping that the elements being read belong to. */
	public MappingImpl getCurrentMapping() {
		return currentMapping;
	}

	/** The configuration of the mappings read so far. */
	public AjaxProxyConfiguration getConfiguration() {
		return new AjaxProxyConfigurationImpl(mappings);
	}

	private void put(MappingImpl mapping) throws SAXException {
		if (mappings.exists(mapping.getPath())) {
			throw new SAXException("proxy_exception_mapping_already_exists_1: " + mapping.getPath());
		}
		try {
			mappings.put(mapping.getPath(), mapping);
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (ELEMENT_MAPPING.equals(localName)) {
			currentMapping = new MappingImpl(attributes.getValue(ATTRIBUTE_CONTEXT_PATH));
			if (attributes.getValue(ATTRIBUTE_URL) != null) {
				currentMapping.setMappingURL(attributes.getValue(ATTRIBUTE_URL));
			}
			put(currentMapping);
		} else if (ELEMENT_POLICY.equals(localName)) {
			policyDepth++;
		}
		text = new StringBuilder();
		super.startElement(uri, localName, qName, attributes);
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		if (text != null) {
			text.append(ch, start, length);
		}
		super.characters(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (ELEMENT_MAPPING.equals(localName)) {
			currentMapping = defaultMapping;
		} else if (ELEMENT_POLICY.equals(localName)) {
			policyDepth--;
		} else if (policyDepth == 0 && ELEMENT_NAME.equals(localName)) {
			metaDataName = text.toString().trim();
		} else if (policyDepth == 0 && ELEMENT_VALUE.equals(localName) && metaDataName != null) {
			currentMapping.getMetaData().put(metaDataName, text.toString().trim());
			metaDataName = null;
		}
		text = null;
	}
}
