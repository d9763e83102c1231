/*
 * Builds the HTML and JavaScript fragments for action menus as plain strings, with entry and exit
 * logging at level 111. A page is meant to include the script library first. Then, for each
 * source, a header, item lines and a footer together define a function funcN that creates
 * window.c2aMenuN, and icon or onclick markup shows that menu. Last comes the onload script, which
 * calls func1 through funcN and sets the localized dialog texts. The shared menu prefix ties the
 * pieces together, and only the onload script uses the service passed to init, so init must be
 * called before it.
 */
package com.ibm.wps.pb.client;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;

import java.util.Locale;

/**
 * The ClientSupport module delegates to the BrowserMarkupGenerator to retrieve 
 * browser markups that are used for rendering the ActionMenus.
 *
 */
public class BrowserMarkupGeneratorDefaultImpl implements BrowserMarkupGenerator {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	private static Logger log = LogManager.getLogManager().getLogger(BrowserMarkupGeneratorDefaultImpl.class);
	/**
	 * Used by the header, item, icon and onclick markup so that the JavaScript names they emit all
	 * match; for source 3 the menu is window.c2aMenu3.
	 */
	private static String MENU_NAME_PREFIX = "c2aMenu";

	/**
	 * Set by init and null until then; generateOnLoadMarkup dereferences it.
	 */
	private PropertyBrokerServiceInternal pbService = null;  
    /**
     * Message keys resolved through pbService.getNLSText with the caller's locale when the onload
     * script sets the dialog texts.
     */
    String invokeAll = "c2a.invoke.all.actions";
    String sendToAll = "c2a.send.to.all";
    String yes = "c2a.yes";
    String cancel = "c2a.cancel";
    String yesAllUsers = "c2a.yes.all.users";
    String no = "c2a.no";
    String ok = "c2a.ok";
    String automateAction = "c2a.automate.the.action.in.future";
    String noAutomatePermission = "c2a.you.do.not.have.permission.to.automate.the.action";
    String removeAutomateAction = "c2a.remove.action.automation";
    String noRemoveAutomatePermission = "c2a.you.do.not.have.permission.to.remove.action.automation";


	/** 
	 * Initialize this BrowserMarkupGenerator with the given 
	 * PropertyBrokerServiceInternal. Return void
	 */
	public void init(PropertyBrokerServiceInternal pbService) {
		this.pbService = pbService;
	}

	/** Generate library includes markup */
	public String generateLibraryIncludeMarkup(String tempDir) {
		// The guard keeps the log arguments from being built when level 111 is off; the other
		// methods use the same pattern.
		if (log.isLogging(111))
			log.entry(111, "generateLibraryIncludeMarkup", tempDir);
		StringBuffer resultBuffer = new StringBuffer();
		// tempDir is written as the script src URL exactly as given.
		resultBuffer.append("<script language=\"JavaScript\" src='");
		resultBuffer.append(tempDir).append("'></script>\n");

		if (log.isLogging(111))
			log.exit(111, "generateLibraryIncludeMarkup", resultBuffer);
		return resultBuffer.toString();
	}

	/** Generate the header markup for a new action menu */
	public String generateMenuHeaderMarkup(int sourceSequenceNumber) {
		if (log.isLogging(111))
			log.entry(111, "generateMenuHeaderMarkup", new Integer(sourceSequenceNumber));

		StringBuffer resultBuffer = new StringBuffer();

		// Opens a script block and a function named for the source number, e.g. 2 gives func2
		// assigning window.c2aMenu2 = new c2a_Menu(); the function body is left open for item
		// lines until generateMenuFooterMarkup closes it.
		resultBuffer
			.append("<script language=\"JavaScript\">\n")
			.append("function func")
			.append(sourceSequenceNumber)
			.append("(){\n")
			.append("window.")
			.append(MENU_NAME_PREFIX)
			.append(sourceSequenceNumber)
			.append(" = new c2a_Menu();\n");

		if (log.isLogging(111))
			log.exit(111, "generateMenuHeaderMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate the footer markup for an action menu */
	public String generateMenuFooterMarkup() {
		if (log.isLogging(111))
			log.entry(111, "generateMenuFooterMarkup");

		StringBuffer resultBuffer = new StringBuffer();

		// Closes the function body and script block opened by generateMenuHeaderMarkup, so each
		// header needs exactly one footer.
		resultBuffer.append("}\n").append("</script>\n");

		if (log.isLogging(111))
			log.exit(111, "generateMenuFooterMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate the markup for an action menu item */
	public String generateMenuItemMarkup(
		int sourceSequenceNumber,
		int itemSequenceNumber,
		String actionDisplayName,
		String invocationFormName,
		String[] invocationFormElementValues) {
		if (log.isLogging(111))
			log.entry(
				111,
				"generateMenuItemMarkup",
				new Object[] {
					new Integer(sourceSequenceNumber),
					new Integer(itemSequenceNumber),
					actionDisplayName,
					invocationFormName,
					invocationFormElementValues });

		StringBuffer resultBuffer = new StringBuffer();
		StringBuffer formElementVarName = new StringBuffer();

		// Builds the name of the item's value array, e.g. source 2 and item 5 give
		// c2aMenu2.formElementArray5, a property of the menu object created in the header.
		formElementVarName
			.append(MENU_NAME_PREFIX)
			.append(sourceSequenceNumber)
			.append(".formElementArray")
			.append(itemSequenceNumber);

		// The cast selects append(Object), which appends the buffer's current text;
		// invocationFormElementValues must be non-null because its length sizes the array.
		resultBuffer
			.append((Object) formElementVarName)
			.append(" = new Array(")
			.append(invocationFormElementValues.length)
			.append(")\n");

		for (int i = 0; i < invocationFormElementValues.length; i++) {
			// Each value is escaped into a double-quoted literal, e.g. a"b becomes
			// c2aMenu2.formElementArray5[0] = "a\"b". A null value comes back null from
			// escapeJavaScript and is appended as the text null.
			resultBuffer
				.append((Object) formElementVarName)
				.append("[")
				.append(i)
				.append("]")
				.append(" = ")
				.append("\"")
				.append(escapeJavaScript(invocationFormElementValues[i]))
				.append("\"\n");
		}

		// Registers the item. The display name goes inside single quotes, and the link calls
		// c2a_invokeMenuAction with the form name and the array built above, so choosing the item
		// submits these values.
		resultBuffer
			.append(MENU_NAME_PREFIX)
			.append(sourceSequenceNumber)
			.append(".c2a_addMenuItem('")
			.append(escapeJavaScript(actionDisplayName))
			.append("', 'javascript:c2a_invokeMenuAction(")
			.append("\"")
			.append(invocationFormName)
			.append("\"")
			.append(",")
			.append("window.")
			.append((Object) formElementVarName)
			.append(")')")
			.append(";\n");

		if (log.isLogging(111))
			log.exit(111, "generateMenuItemMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate markup for displaying the action icon */
	public String generateMenuIconMarkup(
		int sourceSequenceNumber,
		String actionIcon,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly) {
		if (log.isLogging(111))
			log.entry(
				111,
				"generateMenuIconMarkup",
				new Object[] { new Integer(sourceSequenceNumber), actionIcon, new Boolean(isStandard)});

		StringBuffer resultBuffer = new StringBuffer();
		// The four flags are written as JavaScript true/false literals, followed by the click
		// event; this is the same call that generateOnClickMarkup emits, here wrapped in an
		// anchor.
		resultBuffer
			.append("<a href=\"#\" onclick=\"window.c2a_showMenu(window.")
			.append(MENU_NAME_PREFIX)
			.append(sourceSequenceNumber)
			.append(", ")
			.append(isStandard)
			.append(", ")
			.append(allowGroupInvocation)
			.append(", ")
			.append(allowReverseInvocation)
			.append(", ")
			.append(showExportOnly)
			.append(", event")
			.append(");\">\n");
		// The icon path sits inside a double-quoted src attribute, so it is HTML-escaped.
		resultBuffer
			.append("<img src=\"")
			.append(escapeHtml(actionIcon))
			.append("\"")
			.append(" border=0 alt=\"C2A\">");
		resultBuffer.append("</a>");

		if (log.isLogging(111))
			log.exit(111, "generateMenuIconMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate the onclick script that shows an action menu */
	public String generateOnClickMarkup(
		int sourceSequenceNumber,
		boolean isStandard,
		boolean allowGroupInvocation,
		boolean allowReverseInvocation,
		boolean showExportOnly) {
		if (log.isLogging(111))
			log.entry(111, "generateOnClickMarkup", new Object[] { new Integer(sourceSequenceNumber), new Boolean(isStandard)});

		StringBuffer resultBuffer = new StringBuffer();

		// The same call as the icon's onclick, without the anchor, so callers can attach it to an
		// element of their own.
		resultBuffer
			.append("window.c2a_showMenu(window.")
			.append(MENU_NAME_PREFIX)
			.append(sourceSequenceNumber)
			.append(", ")
			.append(isStandard)
			.append(", ")
			.append(allowGroupInvocation)
			.append(", ")
			.append(allowReverseInvocation)
			.append(", ")
			.append(showExportOnly)
			.append(", event")
			.append(");");

		if (log.isLogging(111))
			log.exit(111, "generateOnClickMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate markup for the invocation form */
	public String generateFormMarkup(String formName, String formAction, String[] parameterNames, String[] parameterValues) {
		if (log.isLogging(111))
			log.entry(111, "generateFormMarkup", new Object[] { formName, formAction, parameterNames, parameterValues });

		StringBuffer resultBuffer = new StringBuffer();

		// A posted form with one hidden input per name. parameterValues must hold at least
		// parameterNames.length entries, or the indexing throws ArrayIndexOutOfBoundsException.
		resultBuffer.append("<form name=\"").append(formName).append("\" method=\"post\" action=\"").append(formAction).append("\">\n");

		for (int i = 0; i < parameterNames.length; i++) {
			resultBuffer
				.append("\n<input type=\"hidden\" name=\"")
				.append(escapeHtml(parameterNames[i]))
				.append("\" value=\"")
				.append(escapeHtml(parameterValues[i]))
				.append("\"/>\n");
		}

		resultBuffer.append("</form>\n");

		if (log.isLogging(111))
			log.exit(111, "generateFormMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Generate the onload script that builds the menus and sets the dialog texts */
	public String generateOnLoadMarkup(int sourceSequenceNumber, Locale l) {
		if (log.isLogging(111))
			log.entry(111, "generateOnLoadMarkup", new Integer(sourceSequenceNumber));

		StringBuffer resultBuffer = new StringBuffer();

		resultBuffer
			.append("<script language=\"JavaScript\">\n")
			.append("<!--\n")
			.append("function onLoad(){\n");
		// Calls func1 through funcN, so sourceSequenceNumber must equal the number of headers
		// emitted and their numbers must run from 1 without gaps; with 0, no menu function is
		// called.
		for (int i = 0; i < sourceSequenceNumber; i++) {
			resultBuffer.append("func").append(i + 1).append("();\n");
		}
		// Each dialog text is looked up for locale l and placed between double quotes in the
		// setter call.
		resultBuffer
				.append("setYesText(\"")
				.append(pbService.getNLSText(yes, l))
				.append("\");\n");
		resultBuffer
				.append("setYesAllUsersText(\"")
				.append(pbService.getNLSText(yesAllUsers, l))
				.append("\");\n");
		resultBuffer
				.append("setCancelText(\"")
				.append(pbService.getNLSText(cancel, l))
				.append("\");\n");
		resultBuffer
				.append("setNoText(\"")
				.append(pbService.getNLSText(no, l))
				.append("\");\n");
		resultBuffer
				.append("setOKText(\"")
				.append(pbService.getNLSText(ok, l))
				.append("\");\n");
		resultBuffer
				.append("setAutomateActionText(\"")
				.append(pbService.getNLSText(automateAction, l))
				.append("\");\n");
 		resultBuffer
				.append("setNoAutomatePermissionText(\"")
				.append(pbService.getNLSText(noAutomatePermission, l))
				.append("\");\n");
		resultBuffer
		    	.append("setRemoveAutomateActionText(\"")
		    	.append(pbService.getNLSText(removeAutomateAction, l))
		    	.append("\");\n");
		resultBuffer
			    .append("setNoRemoveAutomatePermissionText(\"")
			    .append(pbService.getNLSText(noRemoveAutomatePermission, l))
			    .append("\");\n");

		// Defines onLoad and runs it as soon as the script is parsed, so every funcN definition
		// must appear earlier in the page.
		resultBuffer
			.append("}\n")
			.append("onLoad();\n")
			.append("//-->\n")
			.append("</script>\n");

		if (log.isLogging(111))
			log.exit(111, "generateOnLoadMarkup", resultBuffer);

		return resultBuffer.toString();
	}

	/** Encode a value for use inside a quoted JavaScript string literal */
	private static String escapeJavaScript(String s) {
		// Null is returned unchanged, so callers that append the result get the text null.
		if (s == null)
			return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '&': sb.append("\\u0026"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Encode a value for use inside a quoted HTML attribute */
	private static String escapeHtml(String s) {
		// Null is returned unchanged.
		if (s == null)
			return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				// Every ampersand is replaced, so existing entities are escaped again: &amp;
				// becomes &amp;amp;.
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The apostrophe uses a numeric reference, so the result also fits inside
				// single-quoted attributes.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
