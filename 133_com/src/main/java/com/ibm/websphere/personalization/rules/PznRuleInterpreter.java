/*
 * Declares the operations of a serializable rule interpreter. It is set up from rule XML and a tag
 * name, then run either through fire on input data or through evaluateXML against a request
 * context and attribute values.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;

import java.io.Serializable;
import java.util.Map;

public interface PznRuleInterpreter extends Serializable {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public void init(String xml, String tagName) throws PersonalizationException;
	public Object fire(Object inputData, Map attribMap) throws PersonalizationException;
	public Object[] evaluateXML(RequestContext rc, Map attrValues, Map params) throws PersonalizationException;

}
