package com.ibm.wps.engine.tags;

import com.ibm.portal.um.AttributeDefinition;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.utilities.streams.xml.ResettableEscapeXmlWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The UserTag class may be used to output information about the current user.
 */
public class UserTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = UserTag.class.getCanonicalName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final Level DEFAULT_LEVEL = Level.FINER;

	private final PumaHome pumaHome;

	/**
	 * Used during doStartTag().
	 */
	private final StringBuilder buffer;

	public UserTag() {
		this(DefaultParameters.INSTANCE);
	}

	public UserTag(final Parameters aParameters) {
		super();
		this.pumaHome = aParameters.getPumaHome();
		this.buffer = new StringBuilder();
	}

	/**
	 * Escapes the attribute and prints it out to the jsp print writer.
	 * 
	 * @throws JspException
	 *             thrown if an IOException occurs
	 */
	public int doStartTag() throws JspException {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] {});
		}
		try {
			// Only an IOException from writing fails the tag, as a JspException. Any other
			// Throwable, such as one caused by a null PumaHome, is logged at FINER and swallowed,
			// so the page goes on with nothing written.
			final PumaProfile pumaProfile = pumaHome.getProfile();
			// the current user
			final User currentUser = pumaProfile.getCurrentUser();
			if (currentUser != null) {
				// attribute definition
				final AttributeDefinition attributeDefinition = pumaProfile
						.getUserAttributeDefinition(this.iAttribute);
				// Without a definition for the attribute name, nothing is written.
				if (attributeDefinition != null) {
					// get the attribute value
					Map attribute = pumaProfile.getAttributes(currentUser,
							Collections.singletonList(this.iAttribute));
					// For a multi-valued attribute only the first value is written, and an empty
					// list writes nothing.
					if (attributeDefinition.isMultiValued()) {
						List list = (List) attribute.get(this.iAttribute);
						if (!list.isEmpty())
							this.buffer.append(list.get(0));
					} else {
						final Object value = attribute.get(this.iAttribute);
						if (value != null)
							this.buffer.append(value);
					}
					// perform XML escape & output
					if (this.buffer.length() > 0) {
						// Output is XML-escaped. An empty buffer writes nothing at all.
						ResettableEscapeXmlWriter.escape(pageContext.getOut(),
								this.buffer.toString());
					}
				}
			}
		} catch (IOException e) {
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "Exception occured", e);
			}
			throw new JspException(e);
		} catch (Throwable t) {
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "Exception occured", t);
			}
			// log and swallow exception
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, "doStartTag()");
		}
		return SKIP_BODY;
	}

	/**
	 * Cleanup actions for attributes.
	 */
	public int doEndTag() {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, "doEndTag()", new Object[] {});
		}
		// reset custom attributes
		this.resetCustomAttributes();
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, "doEndTag()");
		}
		return EVAL_PAGE;
	}

	/**
	 * Resets the default values for custom attributes.
	 */
	public void resetCustomAttributes() {
		this.iAttribute = null;
		// The buffer lives as long as the instance, so it must be emptied here. Otherwise the next
		// use of this tag instance would append to the previous value.
		this.buffer.delete(0, this.buffer.length());
	}

	/**
	 * Sets the attribute for the tag.
	 * 
	 * @param aAttribute
	 *            the name of the attribute
	 */
	public void setAttribute(String aAttribute) {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, "setAttribute(aAttribute)",
					new Object[] { aAttribute });
		}
		// Maps familyName, fullName and userID, in any letter case, to sn, cn and uid. Other names
		// are used exactly as given. aAttribute must not be null, since equalsIgnoreCase is called
		// on it.
		if (aAttribute.equalsIgnoreCase("familyName")) {
			aAttribute = "sn";
		} else if (aAttribute.equalsIgnoreCase("fullName")) {
			aAttribute = "cn";
		} else if (aAttribute.equalsIgnoreCase("userID")) {
			aAttribute = "uid";
		}
		this.iAttribute = aAttribute;
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, "setAttribute(aAttribute)");
		}
	}

	/** Holder for parameters. */
	public static interface Parameters {

		/** Gets the portal user management service. */
		PumaHome getPumaHome();

	}

	/** Default parameters. */
	private static class DefaultParameters implements Parameters {

		public static Parameters INSTANCE = new DefaultParameters();

		private PumaHome pumaHome = null;

		private DefaultParameters() {
			try {
				final InitialContext ic = new InitialContext();
				// INSTANCE is built once. If this lookup fails, the error is logged at SEVERE and
				// getPumaHome returns null for every tag using these defaults.
				this.pumaHome = (PumaHome) ic.lookup("portal:service/usermanagement/Puma");
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Exception occured", e);
			}
		}

		public PumaHome getPumaHome() {
			return this.pumaHome;
		}

	}

	// the attribute that should be output
	private String iAttribute = null;

}
