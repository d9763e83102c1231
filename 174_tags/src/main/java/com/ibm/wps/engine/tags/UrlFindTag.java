package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.Finder;

import java.io.IOException;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Finds version of a resource depending on the request profile and locale.
 */
public class UrlFindTag extends TagSupport {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) "
        + "Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights -"
        + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Extra information for the resource tag.
     */
    public static class TEI extends TagExtraInfo
    {

        /**
         * Gets information on variable.
         * @param data TagData for this tag.
         * @return Information about our variable.
         * @see javax.servlet.jsp.tagext.TagExtraInfo
         */
        public VariableInfo[] getVariableInfo(final TagData data)
        {
            final VariableInfo[] result;
            final String id = data.getAttributeString("id");

            // The variable exists only when an id is given, since only then is the URL stored
            // rather than printed.
            if (id != null)
            {
                result = new VariableInfo[1];
                result[0] = new VariableInfo(id, URL.class.getName(), true, VariableInfo.AT_BEGIN);
            }
            else
            {
                result = null;
            }

            return result;
        }

    }
    
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlFindTag.class);

    private String iRoot = null, iFilePath = null,  iFileName = null;

    private String iID = null;

    /**
     * Clean up tag object in order to be ready for reuse in a tag pool.
     */
    public int doEndTag()
    {
        // Resetting matters for pooled reuse; in particular, iRoot must go back to null so the "/"
        // default is applied again.
        iRoot = null;
        iFilePath = null;
        iFileName = null;
        iID = null;
        return EVAL_PAGE;
    }

    /**
     * Finds the resource and either writes its URL or stores it
     * in the page context under the configured id.
     * @throws JspException Whenever something strange is happening.
     * @return  SKIP_BODY
     */
    public int doStartTag() throws JspException {
        URL resultURL = null;

        try {
            final RunData data = RunData.from(pageContext.getRequest());
            if (iRoot == null) {
                // The default is written into the field, so it also covers a root explicitly set
                // to null.
                iRoot = "/";
            }
            
            final Profile profile = ProfileFactory.getInstance().newProfile((HttpServletRequest) pageContext.getRequest());

            // Profile and locale select which variant of the path and file is returned.
            final String path = Finder.find(
                iRoot,
                profile, 
                pageContext.getRequest().getLocale(),
                iFilePath,
                iFileName);

            // If nothing is found, nothing is printed and no page attribute is set.
            if (path != null) {
                resultURL = new FixedURL(data, path);

                if (iID != null) {
                    pageContext.setAttribute(iID, resultURL);
                }
                else 
                {
                    pageContext.getOut().print(resultURL.toString());
                }
            }
        }
        catch (IOException e) {
            // The log entry depends on level 112, but the exception is always rethrown.
            if(logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, e);
            }
            throw new JspException(e);
        }
        catch (Throwable e) {
            // unknown error
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }

        // This is also reached after any non-IO failure, which is logged and swallowed.
        return SKIP_BODY;
    }

    /**
     * Sets the root resource directory. Default is "/".
     * @param root the root resource directory.
     */
    public void setRoot(String root) {
        iRoot = root;
    }

    /**
     * Sets the file path relative to root directory.
     * @param path the relative file path, relative to root directory.
     */
    public void setPath(String path) {
        iFilePath = path;
    }

    /**
     * Sets the file name or pattern to match against.
     * @param fileName the file name or pattern to match against.
     */
    public void setFile(String fileName) {
        iFileName = fileName;
    }

    /**
      * Sets the id. If set, the found resource will not be output by this tag, but instead
     * will be set in the pageContext.
      * @param id Id to set
      */
    public void setId(final String id) {
        // The id must not be null, and blank ids are rejected after trimming.
        iID = id.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException(
                "UrlFindTag: Attribute \"id\" cannot be an empty string.");
        }
    }

}
