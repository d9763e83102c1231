/*
 * Accepts an attribute value only if it matches, ignoring case, one of the items given to
 * setListValues; with no list or an empty list, any value passes.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.validator;

import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WPSListItemsValidator extends ValueValidator {
	
	private AVValueItem [] itemsToCheck = null ;
	
	public WPSListItemsValidator(String name, String[] message, Document doc, NodeList nodes, String root) {
		super(name, message, doc, nodes, root);
	}

	public WPSListItemsValidator() {
		super();
	}
	
	public boolean isValidListItem(String newStringCandidate) {
		if(itemsToCheck == null || itemsToCheck.length < 1) {
			return true;
		}
		for(int i = 0; i < itemsToCheck.length; i++) {
			// Items whose value is null are skipped, so they never match.
			if(itemsToCheck[i].getValue() == null) {
				continue;
			}
			// For example, "Yes" matches an item "yes"; the candidate must not be null, which
			// isValueOK ensures by passing null straight through.
			if(newStringCandidate.compareToIgnoreCase(itemsToCheck[i].getValue()) == 0) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean isValueOK() {
		return value == null ? true : isValidListItem(value);
	}
	
	public void setListValues(AVValueItem[] anItemList) {
		itemsToCheck = anItemList;
		}
	
}
