package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This tag provides the URL of the Portal Find Portlet.
 *
 * <p>Table indicating the scripting variables made available:
 * <table class=MetaTable width="100%">
 * <tr class=MetaTableTitle><td colspan=6>FindTag</td></tr>
 * <tr><td colspan=6>This tag provides the URL of the Portal Find Portlet.</td></tr>
 * </table></p>
 *
 */
public class FindTag extends UrlParentTagBase {

    /** Copyright statement. */

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Portal url to find portlet. */
    private final static String FIND_URL = Config.getParameters().getString("portlet.url.find");
    /** Local logging instance */
    private final static Logger logger =
        LogManager.getLogManager().getLogger( FindTag.findTagClass == null ? (FindTag.findTagClass = classForName("com.ibm.wps.engine.tags.FindTag")): FindTag.findTagClass);
    /**
     * This page attribute name is the same one the TEI declares as a scripting variable.
     */
    private final static String WPS_PORTAL_FIND_URL = "wpsPortalFindURL";

    /**
     * Callback method for the TagSupport.
     * Sets the configured find URL on this tag and puts it into the page context
     * for consumption during JSP processing.
     *
     * @return EVAL_BODY_INCLUDE if a find URL is configured, SKIP_BODY otherwise.
     */
    public int doStartTag() {

        int result = SKIP_BODY;

        try {

            RunData rundata = RunData.from(pageContext.getRequest());

            // FIND_URL is read from configuration once, when the class is initialized.
            String findURL = FIND_URL;

            if (logger.isLogging(110))
                logger.text(110, "doStartTag", "FindTag: find url = " + findURL);

            // Whitespace-only configuration counts as unset, so the body is skipped.
            if (findURL != null) {
                findURL = findURL.trim();
                if (findURL.length() == 0)
                    findURL = null;
            }

            if (findURL != null){
                // The tag and the page attribute both get the same trimmed URL.
                setURL (new FixedURL (findURL));
                pageContext.setAttribute(WPS_PORTAL_FIND_URL, findURL);
                // The body is included only when a URL is configured. Since result is set last, an
                // exception before this point leaves SKIP_BODY.
                result = EVAL_BODY_INCLUDE;
            }

        } catch (Throwable throwable) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, throwable);
        }

        return result;
    }


	static Class findTagClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Declares wpsPortalFindURL as a NESTED String, matching the attribute set in doStartTag.
     */
    public static class TEI extends TagExtraInfo {

		static Class stringClass;

        public VariableInfo[] getVariableInfo(TagData aTagData) {
            VariableInfo[] vi = 
                { new VariableInfo(WPS_PORTAL_FIND_URL, (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), true, VariableInfo.NESTED) };

            return vi;
        }

		static Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

    }
}
