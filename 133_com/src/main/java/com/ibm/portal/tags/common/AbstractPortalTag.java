/*
 * Base for portal JSP tags: it keeps the page context and parent tag that the JSP container sets,
 * and looks up two portal services through JNDI on first use, caching them in static fields shared
 * by every tag instance. A failed lookup is logged and leaves its field null, so the next call
 * tries again. doEndTag clears subclass attributes before the page continues.
 */
package com.ibm.portal.tags.common;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.LocalizedStringResolver;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 *
 * Defines common functionality for portal tags. This class implements the javax.servlet.jsp.tagext.Tag interface.
 *
 */

public abstract class AbstractPortalTag implements Tag {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
			+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = Logger.getLogger(AbstractPortalTag.class.getName());

	protected PageContext pageContext;

	private Tag parent;

	/**
	 * Shared by all tag instances and subclasses; stays null until a lookup succeeds.
	 */
	private static LocalizedStringResolver resolver = null;
	private static Identification identification = null;

	protected static LocalizedStringResolver getLocalizedStringResolver() {
		if (resolver == null) {
			Context context;
			try {
				context = new InitialContext();
				resolver = (LocalizedStringResolver) context.lookup("portal:service/model/LocalizedStringResolver");
			} catch (NamingException ex) {
				// The resolver stays null, so this call returns null and the next call repeats the
				// lookup.
				logger.log(Level.WARNING, "Exception occured", ex);
			}
		}
		return resolver;
	}

	protected static Identification getIdentification() {

		if (identification == null) {
			Context context;
			try {
				context = new InitialContext();
				identification = (Identification) context.lookup("portal:service/Identification");
			} catch (NamingException ex) {
				// As with the resolver, a failure returns null and leaves the next call to retry.
				logger.log(Level.WARNING, "Exception occured", ex);
			}
		}
		return identification;
	}

	/**
	 * Sets the page context.
	 *
	 * @param pageContext
	 */

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	public void setParent(Tag tag) {
		parent = tag;
	}

	/**
	 * @return A parentt tag.
	 */

	public Tag getParent() {
		return parent;
	}

	/**
	 * Takes care of essential processes after the tag has ended.
	 */

	public int doEndTag() throws JspException {
		// Clearing attributes here keeps values from one use of a reused tag instance out of the
		// next.
		resetCustomAttributes();
		return EVAL_PAGE;
	}

	/**
	 * Resets custom attributes of the tag.
	 */

	abstract public void resetCustomAttributes();

	/**
	 * Removes resources from memory.
	 */

	public void release() {
		// Only per-instance references are dropped; the static service caches remain for later
		// tags.
		pageContext = null;
		parent = null;
	}

}
