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
 *
 * <block>
 * <sdoc> <p>
 * Finds the specified file for resource localization and returns the appropriate URL for the file.
 * </p> </sdoc>
 * </block>
 *
 */
public class UrlFindTag extends TagSupport {
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlFindTag.class);

    private String iRoot = null;
    private String iFilePath = null;
    private String iFileName = null;
    private String iID = null;

    /**
     * Resets the attributes so that the tag handler can be reused.
     */
    public int doEndTag() {
        // Cleared at the end of every use so a pooled handler reused for the next tag does not
        // inherit these attributes.
        iRoot = null;
        iFilePath = null;
        iFileName = null;
        iID = null;
        return (EVAL_PAGE);
    }

    public int doStartTag() throws JspException {
        try {
            RunData rundata = RunData.from(pageContext.getRequest());

            // The default is written into the field, so it stays until doEndTag resets it.
            if (iRoot == null) {
                iRoot = "/"; // by default search at the web app root directory
            }

            // get profile of the request
            final Profile profile = ProfileFactory.getInstance().newProfile((HttpServletRequest) pageContext.getRequest());

            // A null result means no file was found. Then nothing is printed and no attribute is
            // set.
            String returnedPath = Finder.find(iRoot, profile, pageContext.getRequest().getLocale(), iFilePath, iFileName);

            FixedURL url = null;
            if (returnedPath != null) {
                url = new FixedURL(rundata, returnedPath);

                // With an id, the URL is stored as a page attribute and nothing is written.
                // Without one, its string form goes to the output.
                if (iID != null)
                    pageContext.setAttribute(iID, url);
                else
                    pageContext.getOut().print(url.toString());
            }

        }
        catch (IOException e) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, e);
            }
            // Only I/O failures abort the page as a JspException. Every other Throwable is logged,
            // and the tag still returns SKIP_BODY.
            throw new JspException(e);
        }
        catch (Throwable e) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }

        return (SKIP_BODY);
    }

    /**
     * <attribute name="root">
     * <type>java.lang.String</type>
     * <sdoc>
     * <p>Specifies the "logical" root for executing the url lookup. Base of the lookup.</p>
     * </sdoc>
     * </attribute>
     *
     */
    public void setRoot(String root) {
        iRoot = root;
    }

    /**
     * <attribute name="path">
     * <type>java.lang.String</type>
     * <sdoc>
     * <p>Specifies the path to the file being searched for, pre locale.</p>
     * </sdoc>
     * </attribute>
     *
     */
    public void setPath(String path) {
        iFilePath = path;
    }

    /**
     * <attribute name="file">
     * <type>java.lang.String</type>
     * <sdoc>
     * <p>Specifies the name of the file being searched for.</p>
     * </sdoc>
     * </attribute>
     *
     */
    public void setFile(String file) {
        iFileName = file;
    }

    /**
     * <attribute name="id">
     * <type>java.lang.String</type>
     * <sdoc>
     * <p>Sets the identifier under which this object can be retrieved by name from the JSP context. If specified,
     * the output is not written to the body.</p>
     * </sdoc>
     * </attribute>
     *
     */
    public void setId(String id) {
        // The id is trimmed. A null id throws NullPointerException, and a blank one throws
        // IllegalArgumentException, both when the attribute is set.
        iID = id.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException("UrlFindTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * TagExtraInfo of UrlFindTag.
     */
    public static class TEI extends TagExtraInfo {
        public VariableInfo[] getVariableInfo(TagData data) {
            VariableInfo[] varInfos = null;

            // Only id is read here, because this tag declares its variable solely through the id
            // attribute.
            String id = data.getAttributeString("id");
            if (id != null) {
                varInfos = new VariableInfo[1];
                varInfos[0] = new VariableInfo(id, URL.class.getName(), true, VariableInfo.AT_BEGIN);
            }
            return varInfos;
        }
    }
}
