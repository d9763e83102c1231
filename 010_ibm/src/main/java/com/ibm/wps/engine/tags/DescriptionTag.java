package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;

/**
 *  This class represents the Description Tag. It prints the localized
 *  description of a node or stores it in a variable.
 *
 *  An example of the syntax is illustrated below:
 *  <code>
 *  <wps:Description/>
 *  </code>
 */

public class DescriptionTag extends AbstractLocalizedTag {
    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = 6101L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String LOG_CLASS = DescriptionTag.class.getCanonicalName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINER;

    /**
     * Set through setVarname. When null, doStartTag falls back to the page attribute "wpsNavNode".
     */
    private Localized iVarName = null;

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     **/
    @Override
    public int doEndTag() throws JspException {
        final boolean logFiner = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "doEndTag()", new Object[0]);
        }

        // This pairs with setBean in doStartTag and runs only when var was given.
        if (iVar != null) {
            removeBean();
        }

        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "doEndTag()");
        }
        return EVAL_PAGE;
    }

    /**
     * Uses the node given by varname, or else the page attribute "wpsNavNode".
     * <p>
     * If var was specified, the localized description is stored as a bean
     * and the method returns {@link #EVAL_BODY_INCLUDE}.
     * <p>
     * If var wasn't specified, the description is printed and the method
     * returns {@link #SKIP_BODY}.
     *
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    @Override
    public int doStartTag() throws JspException {
        final boolean logFiner = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[0]);
        }

        // If "wpsNavNode" holds something that is not Localized, the cast throws
        // ClassCastException, which is not caught here.
        final Localized selectedNode = iVarName == null ? (Localized) pageContext.getAttribute("wpsNavNode") : iVarName;

        int result;

        if (selectedNode != null) {
            if (iVar == null) {
                try {
                    // The overload is chosen by whether a locale was set.
                    if (iLocale != null) {
                        printDescription(selectedNode, iLocale);
                    } else {
                        printDescription(selectedNode);
                    }
                    result = SKIP_BODY;
                } catch (IOException e) {
                    if (logFiner) {
                        LOGGER.log(DEFAULT_LEVEL, "Exception occured", e);
                    }
                    result = SKIP_BODY;
                }
            } else {
                // Unlike the print branch, iLocale is passed here even when it is null.
                setBean(getLocalizedDescription(selectedNode, iLocale));
                // The body is included so it can use the stored description.
                result = EVAL_BODY_INCLUDE;
            }
        } else {
            // With no node, nothing is printed and no bean is stored.
            result = SKIP_BODY;
            if (logFiner) {
                LOGGER.log(DEFAULT_LEVEL, "no node was found or specified");
            }
        }
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", result);
        }
        return result;
    }

    /**
     * Resets the node and calls super.release().
     */
    @Override
    public void release() {
        final boolean logFiner = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "release()", new Object[0]);
        }
        // The node is cleared so a pooled handler does not reuse it.
        iVarName = null;
        super.release();
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "release()");
        }
    }

    /**
     * @param aVarName the node whose description is used
     */
    public void setVarname(Localized aVarName) {
        final boolean logFiner = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "setVarname(aVarName)", new Object[] { aVarName });
        }
        iVarName = aVarName;
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "setVarname(aVarName)");
        }
    }
}
