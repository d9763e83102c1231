package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Finds version of a resource depending on the current theme.
 */
public class UrlFindInThemeTag extends TagSupport {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) "
        + "Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights -"
        + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * Extra information for the resource tag.
    */
    public static class TEI extends TagExtraInfo {

        /**
        * Gets information on the id variable.
        * @param data TagData for this tag.
        * @return Information about our variable.
        * @see javax.servlet.jsp.tagext.TagExtraInfo
        */
        public VariableInfo[] getVariableInfo(final TagData data) {
            final VariableInfo[] result;
            final String id = data.getAttributeString("id");

            // A scripting variable is declared only when an id is given, since only then is the
            // URL stored in the page context instead of printed.
            if (id != null) {
                result = new VariableInfo[1];
                // The variable is typed as URL to match the FixedURL stored under the id, and
                // AT_BEGIN makes it visible from the start tag onward.
                result[0] = new VariableInfo(id, URL.class.getName(), true, VariableInfo.AT_BEGIN);
            } else {
                result = null;
            }
            return result;
        }

    }

    private static final Logger logger = LogManager.getLogManager().getLogger(UrlFindInThemeTag.class);

    private static final long serialVersionUID = 1L;

    private String iFileName = null;

    private Boolean iForceAbsolute = null;

    private String iID = null;

    private static final String KEY_INVALID_IMAGE = "uri.image.invalid";

    private static final String DEFAULT_INVALID_IMAGE = "about:blank";

    /**
     * This is read once when the class loads, so later configuration changes are not seen.
     */
    private static final String INVALID_IMAGE_URL =
        Config.getParameters().getString(KEY_INVALID_IMAGE, DEFAULT_INVALID_IMAGE);

    private String iTheme = null;

    /**
     * Clean up tag object in order to be ready for reuse in a tag pool.
     */
    public int doEndTag()
    {
        // Every attribute is reset because a pooled instance is reused, and a value left here
        // would leak into the next tag that omits it.
        iFileName = null;
        iTheme = null;
        iForceAbsolute = null;
        iID = null;
        return EVAL_PAGE;
    }

    /**
     * Finds the resource in the theme and either writes its URL or stores it
     * in the page context under the configured id.
     * @throws JspException Whenever something strange is happening.
     * @return  SKIP_BODY
     */
    public int doStartTag() throws JspException {
        try {
            final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            final RunData data = RunData.from(request);
            final Profile profile = ProfileFactory.getInstance().newProfile(request);
            String resourceRoot = null, contextPath = null;
            ServletContext context = null;

            // With an explicit theme attribute, the name is used directly as the resource root and
            // is looked up in the portal's own context.
            if (iTheme != null) {
                context = data.getContext();
                contextPath = data.getServerData().getContextPath();
                resourceRoot = iTheme;
            } else {
                Theme theme = ThemeHelper.getInstance().getTheme(request);
                if (theme != null) {
                    contextPath = theme.getContextRoot();
                    resourceRoot = theme.getResourceRoot();
                    if (contextPath != null) {
                        context = data.getContext().getContext(contextPath);
                        // If the theme's context root resolves to no context, the default theme is
                        // tried. If there is no default theme, the first theme's resource root is
                        // kept and the check at 137 supplies the context.
                        if(context == null) { // try default theme
                            theme = ThemeHelper.getInstance().getTheme((ContentModel) null, (ContentNode) null);
                        }
                        if(theme != null) {
                            contextPath = theme.getContextRoot();
                            resourceRoot = theme.getResourceRoot();
                            if (contextPath != null) {
                                context = data.getContext().getContext(contextPath);
                            }
                        }
                    }
                } else {
                    // With no theme for the request, only the resource root comes from RunData;
                    // context and path are filled in below.
                    resourceRoot = data.getTheme();
                }
                // This falls back whenever no theme context was resolved, whether the context root
                // was null or the lookup failed.
                if (context == null) {
                    context = data.getContext();
                    contextPath = data.getServerData().getContextPath();
                }
            }
            
            String path = Finder.findThemeResource(
                context,
                profile,
                request.getLocale(),
                resourceRoot,
                iFileName);

            if (path != null) {
                // An unset forceAbsolute means relative output.
                final boolean forceAbsolute = (iForceAbsolute != null) ? iForceAbsolute.booleanValue() : false;
                if(!forceAbsolute) {
                    if (iID != null) {
                        // The result is the context path plus the found path, e.g. "/ctx" +
                        // "/img/a.gif" gives "/ctx/img/a.gif".
                        pageContext.setAttribute(iID, new FixedURL(contextPath + path));
                    } else {
                        final JspWriter out = pageContext.getOut();
                        out.print(contextPath);
                        out.print(path);
                    }
                } else {
                    // absolute URL; the host goes before the same context path as in the relative branch
                    final FixedURL resultURL = new FixedURL(data.getResponse().encodeURL(
                        (data.isSecure() ? data.getServerData().getHostHTTPS() : data.getServerData().getHostHTTP()) + contextPath + path));
                    if (iID != null) {
                        pageContext.setAttribute(iID, resultURL);
                    } else {
                        resultURL.write(pageContext.getOut());
                    }
                }

            } else {
                // The fallback URL is written even when an id is set, so in that case the page
                // variable stays unset.
                if(logger.isLogging(112)) {
                    logger.text(112, "doStartTag", "resource not found for '"+iFileName+"' and resource root '"+resourceRoot+"'");
                }
                pageContext.getOut().write(INVALID_IMAGE_URL);
            }
        } catch (IOException e) {
            // The log entry depends on level 112, but the exception is always rethrown.
            if(logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, e);
            }
            throw new JspException(e);
        } catch (Throwable e) {
            // unknown error
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }

        // This is also reached after any non-IO failure, which is logged and swallowed so the rest
        // of the page still renders.
        return SKIP_BODY;
    }

    /**
     * Sets the name of the file to be found.
     * @param fileName name of the file to be found.
     */
    public void setFile(String fileName) {
        iFileName = fileName;
    }

    /**
     * Sets the forceAbsolute
     * @param forceAbsolute forceAbsolute to set
     */
    public void setForceAbsolute(final String forceAbsolute) {
        iForceAbsolute = StringUtils.booleanOf(forceAbsolute);
    }

    /**
     * Sets the id
     * @param id id to set
     */
    public void setId(final String id) {
        // The id must not be null, and blank ids are rejected after trimming.
        iID = id.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException(
                "UrlFindInThemeTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * Sets name of theme context
     * @param theme The name of the theme context.
     */
    public void setTheme(String theme) {
        iTheme = theme;
    }

}
