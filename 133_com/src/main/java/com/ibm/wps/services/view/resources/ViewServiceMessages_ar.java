/*
 * Supplies the Arabic texts for the view service's five message keys as a ListResourceBundle,
 * which calls getContents to build its key lookup. Each text starts with its message ID, and two
 * of them carry a {0} placeholder for an argument. The non-Latin text is written as Unicode
 * escapes, with some English terms kept inline.
 */
package com.ibm.wps.services.view.resources;

public class ViewServiceMessages_ar extends java.util.ListResourceBundle {

	/**
	 * Returns the shared static table itself rather than a copy.
	 */
	public java.lang.Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must equal the key strings used by the MessageCode constants, or lookups of those codes
	 * find no text here.
	 */
	private static final Object[][] resources = { 
		{ "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: \u200f\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 \u0645\u0634\u0643\u0644\u0629 \u0639\u0646\u062f \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0627\u062a \u200fviews \u200f\u0627\u0644\u0649 \u200fJSP-based skins." }, 
		{ "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: \u200f\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0642\u064a\u0627\u0645 \u200f{0} \u200f\u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0627\u062a \u200fviews." }, 
		{ "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: \u200f\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641\u200f ModelException\u200f \u0641\u064a \u200fView service." }, 
		{ "NO_RENDERER_EXECUTED", "EJPEH0004E: \u200f\u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0628\u0631\u0646\u0627\u0645\u062c \u0639\u0631\u0636 \u200frenderer \u200f\u0644\u0639\u0631\u0636 \u0627\u0644\u0645\u0643\u0648\u0646 \u200fcomponent." }, 
		{ "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: \u200f\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u062c\u0631\u0627\u0621 \u062a\u062d\u0644\u064a\u0644 \u0644\u063a\u0648\u064a \u0644\u0644\u0645\u0633\u0627\u0631\u200f {0} \u200f\u0627\u0644\u0645\u062d\u062f\u062f \u0628\u0648\u0627\u0633\u0637\u0629 \u200fcomponent view provider." } 
	};
}
