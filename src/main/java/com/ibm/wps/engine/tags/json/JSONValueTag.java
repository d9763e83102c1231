/*
 * Writes one JSON value from a JSP tag. doStartTag pushes the inherited writer as the page body,
 * then takes one of two paths. With no value and a type that is absent or "string", it calls
 * startString and includes the body, which doEndTag closes with endString. Otherwise it writes the
 * value, converted by type when a type is given, and skips the body. doEndTag always pops the body
 * that doStartTag pushed, so the two calls must pair.
 */
package com.ibm.wps.engine.tags.json;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;

public class JSONValueTag extends AbstractJSONTag {

    /**
     * The constructor, for "injecting" the dependencies.
     * 
     * @param dependencies
     *            The dependencies
     */
    public JSONValueTag(Dependencies dependencies) {
	super(dependencies);
    }

    /**
     * The default constructor.
     */
    public JSONValueTag() {
	this(JSONTagDependencies.SINGLETON);
    }

    /**
     * Converts text with the wrapper's valueOf for the named type, e.g. type "integer" with "12"
     * gives Integer 12. Unknown types yield null, and non-numeric text for a numeric type throws
     * NumberFormatException. Boolean.valueOf gives false for anything other than "true" in any
     * case.
     */
    private Object createObject(String type2, String value2) {
	Object ret = null;
	boolean log = LOGGER.isLoggable(DEFAULT_LEVEL);

	if (log) {
	    LOGGER.entering(LOG_CLASS, "createObject(type2, value2)", new Object[] { type2, value });
	}

	if (TYPE_BOOLEAN.equals(type2)) {
	    ret = Boolean.valueOf(value2);
	} else if (TYPE_INTEGER.equals(type2)) {
	    ret = Integer.valueOf(value2);
	} else if (TYPE_LONG.equals(type2)) {
	    ret = Long.valueOf(value2);
	} else if (TYPE_DOUBLE.equals(type2)) {
	    ret = Double.valueOf(value2);
	} else if (TYPE_FLOAT.equals(type2)) {
	    ret = Float.valueOf(value2);
	} else if (TYPE_STRING.equals(type2)) {
	    ret = value2;
	}

	if (log) {
	    LOGGER.exiting(LOG_CLASS, "createObject(type2, value2)", ret);
	}

	return ret;

    }

    /**
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
	boolean log = LOGGER.isLoggable(DEFAULT_LEVEL);

	if (log) {
	    LOGGER.entering(LOG_CLASS, "doEndTag()", new Object[] {});
	}

	// Runs on both paths, matching the pushBody that doStartTag always performs.
	pageContext.popBody();

	// Same test as in doStartTag, so endString runs only when startString ran there.
	if ((type == null || TYPE_STRING.equals(type)) && value == null) {
	    try {
		endString();
	    } catch (IOException e) {
		throw new JspException(e);
	    }
	}

	if (log) {
	    LOGGER.exiting(LOG_CLASS, "doEndTag()");
	}

	return 6; /* EVAL_PAGE */
    }

    /**
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
	boolean log = LOGGER.isLoggable(DEFAULT_LEVEL);

	if (log) {
	    LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] {});

	}

	int ret = 0;

	try {
	    pageContext.pushBody(getWriter());

	    // Only this case includes the body, which then becomes the string's content.
	    if ((type == null || TYPE_STRING.equals(type)) && value == null) {
		startString();
		ret = 1; /* EVAL_BODY_INCLUDE */
	    } else {
		// A null value with a non-string type writes nothing and skips the body.
		if (value != null) {
		    if (type == null) {
			jsonObject(value);
		    } else {
			// Non-String values go through toString first, e.g. Integer 5 with type "double"
			// becomes "5" and then 5.0.
			if (value instanceof String) {
			    jsonObject(createObject(type, (String) value));
			} else {
			    jsonObject(createObject(type, value.toString()));
			}
		    }
		}
		ret = 0; /* SKIP_BODY */
	    }
	} catch (IOException e) {
	    throw new JspException(e);
	}

	if (log) {
	    LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(ret));
	}

	return ret;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    @Override
    public void release() {
	super.release();
	// Clears both attributes so a reused tag instance starts without them.
	type = null;
	value = null;
    }

    public void setType(String type) {
	this.type = type;
    }

    public void setValue(Object value) {
	this.value = value;
    }

    /**
     * Null means the value is written as given, with no conversion.
     */
    private String type;

    private final String TYPE_BOOLEAN = "boolean";
    private final String TYPE_DOUBLE = "double";
    private final String TYPE_FLOAT = "float";
    private final String TYPE_INTEGER = "integer";
    private final String TYPE_LONG = "long";
    private final String TYPE_STRING = "string";

    private Object value;

    private static final Level DEFAULT_LEVEL = Level.FINER;

    /**
     * The class to reference in logging
     */
    private final static String LOG_CLASS = JSONValueTag.class.getName();

    /**
     * The logger to use
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
