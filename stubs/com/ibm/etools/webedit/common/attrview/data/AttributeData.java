// Stand-in for the IDE page designer's attribute data (com.ibm.etools.webedit.common.attrview.data), a host framework:
// the value of one attribute of the selected elements of the given tags.
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidatorCollector;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds one attribute's value for the selected elements whose tag matches a tagNames entry
 * case-insensitively, or every element when tagNames is null; update takes the first match's value
 * (null when it lacks the attribute) and sets ambiguous when a later one differs by compareValue.
 */
public class AttributeData extends AVData {
	private final String[] tagNames;
	private final String attributeName;
	private final HTMLValidatorCollector validators = new HTMLValidatorCollector();

	public AttributeData(AVPage page, String[] tagNames, String attributeName) {
		super(page);
		this.tagNames = tagNames;
		this.attributeName = attributeName;
		validators.add(new NodeValidator());
		validators.add(new AttributeValidator());
		setValidator(validators);
	}

	public String getAttributeName() {
		return attributeName;
	}

	public Document getDocument() {
		AVSelection selection = getSelection();
		return selection instanceof NodeSelection ? ((NodeSelection) selection).getDocument() : null;
	}

	public void addValidatorFirst(AVValidator validator) {
		validators.addFirst(validator);
	}

	public void removeValidator(Class validatorClass) {
		validators.remove(validatorClass);
	}

	/**
	 * Reads the attribute of the selected elements of the tags: unspecified when none has it,
	 * ambiguous when they differ.
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		value = null;
		setAmbiguous(false);
		if (!(selection instanceof NodeSelection) || ((NodeSelection) selection).getNodeList() == null) {
			return;
		}
		NodeList nodes = ((NodeSelection) selection).getNodeList();
		boolean first = true;
		for (int i = 0; i < nodes.getLength(); i++) {
			if (!(nodes.item(i) instanceof Element) || !isTag(nodes.item(i).getNodeName())) {
				continue;
			}
			Element element = (Element) nodes.item(i);
			String v = element.hasAttribute(attributeName) ? element.getAttribute(attributeName) : null;
			if (first) {
				value = v;
				first = false;
			} else if (!compareValue(value, v)) {
				setAmbiguous(true);
			}
		}
	}

	private boolean isTag(String name) {
		for (int i = 0; tagNames != null && i < tagNames.length; i++) {
			if (tagNames[i].equalsIgnoreCase(name)) {
				return true;
			}
		}
		return tagNames == null;
	}
}
