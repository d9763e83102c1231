/*
 * Holds at most one binding profiler as the parameter of a binding rule. Every query and update is
 * forwarded to that profiler, and when none is set the result is false, an empty array or no
 * action. The profiler is built by initializeFromDOM and written back by generateContentsToDOM.
 * initializeFromDOM picks the concrete profiler class from the tag of the child element that
 * getDOMChildElement returns for the names "profiler" and "inlineProfiler".
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class BindingRuleParams extends AbstractRuleParams {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n"
			+ "5724-B88\n\n"
			+ "\u00A9 Copyright Example Corp.  2001, 2002";
	/**
	 * Null means no profiler is bound; each method below checks for null before forwarding.
	 */
	protected IBindingProfiler bindingProfiler;

	public boolean hasData() {
		// The profiler must be an AbstractBindingProfiler instance for the cast to succeed; a null
		// profiler short-circuits to false before the cast is reached.
		return
			bindingProfiler != null && ((AbstractBindingProfiler)bindingProfiler).hasData();
	}

	public void generateContentsToDOM(Element element) {
		if (bindingProfiler != null)
			bindingProfiler.generateToDOMParent(element);
	}

	public IBindingProfiler getIBindingProfiler() {
		return bindingProfiler;
	}

	public void setIBindingProfiler(IBindingProfiler bindingProfiler) {
		this.bindingProfiler = bindingProfiler;
	}

	public boolean hasTypedActions(Hashtable actions) {
		IBindingProfiler ibc = getIBindingProfiler();
		return ibc == null ? false : ibc.hasTypedActions(actions);
	}

	public void initializeFromDOM(Element element) {
		Vector tagNames = new Vector();
		tagNames.addElement("profiler");
		tagNames.addElement("inlineProfiler");

		Element childElement = getDOMChildElement(element, tagNames);
		if (childElement != null) {
			// A "profiler" tag yields a BindingProfiler, and the other accepted tag,
			// "inlineProfiler", yields a BindingInlineProfiler.
			if ("profiler".equals(childElement.getTagName())) {
				bindingProfiler = new BindingProfiler();
			} else {
				bindingProfiler = new BindingInlineProfiler();
			}
			// The profiler object exists before it parses its own contents from the child element.
			bindingProfiler.initializeFromDOM(childElement);
		} else {
			// With no matching child, any profiler left from an earlier initialization is dropped
			// rather than kept.
			bindingProfiler = null;
		}
	}

	public boolean isValid() {
		IBindingProfiler ibc = getIBindingProfiler();
		return ibc == null ? false : ibc.isValid();
	}

	public void replaceIBindingProfiler(IBindingProfiler newBindingProfiler) {
		bindingProfiler = newBindingProfiler;
	}

	
	public void resetOrderGroups() {
		IBindingProfiler ibc = getIBindingProfiler();
		if (ibc != null)
			ibc.resetOrderGroups();
	}

	public String[] getReferencedActionNames() {
		IBindingProfiler profiler = getIBindingProfiler();
		if(profiler == null)
			return new String[0];
		return profiler.getReferencedActionNames();
	}
	
	public String[] getReferencedProfilerNames() {
		IBindingProfiler profiler = getIBindingProfiler();
		if(profiler == null)
			return new String[0];
		return profiler.getReferencedProfilerNames();		
	}

	/**
	 * If the bound profiler is itself a reference to contextId, the pointer to it is cleared;
	 * otherwise the deletion is passed down so that references nested inside it are removed.
	 */
	public void deleteReference(String contextId) {
		IBindingProfiler ibc = getIBindingProfiler();
		if (ibc != null) {
			// if profiler being referenced is to be deleted
			if (ibc.isReferenceTo(contextId)) {
				// deleting pointer to profiler
				replaceIBindingProfiler(null);
			} else // request to delete pointers to profiler nested inside profiler
				ibc.deleteReference(contextId);
		} // else nothing to do
	}

	/**
	 * Renaming never replaces the bound profiler; it only updates references held inside it.
	 */
	public void renameReference(String oldContextId, String newContextId) {
		IBindingProfiler ibc = getIBindingProfiler();
		if (ibc != null) {
			ibc.renameReference(oldContextId, newContextId);
		}
	}

	public String getDefaultTagName() {
		return "bindingParams";
	}
}
