/*
 * Resolves a resource file inside a skin for the current client, then either writes its URL into
 * the page or stores it as a page attribute. doStartTag passes the skin and file attributes to
 * createURL. createURL falls back to the request's skin, builds a CC/PP client profile from the
 * request and asks Finder for a path. The nested TEI declares the matching scripting variable when
 * an id is given. doEndTag clears the attributes before the next use.
 */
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
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class is the tag handler for UrlFindinSkinTag, which is the JSP tag used for
 * finding a specific resource or template in a separate skin than the one of the Thread.
 * 
 */
public class UrlFindInSkinTag extends TagSupport {
    
    /***********************************************************************************************
     * Static section: Declaration of constants that help to identify the compilation unit
     **********************************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp, " +
                                            "5724-E76, " +
                                            "5724-E77, and " +
                                            "5655-M44, " +
                                            "(C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlFindInSkinTag.class);
    
    /***********************************************************************************************
     * Private instance variables
     **********************************************************************************************/
    private String iFileName = null;
    /**
     * When null, createURL uses the skin of the current request.
     */
    private String iSkin     = null;
    /**
     * Name of the page attribute and scripting variable for the URL; when null the URL is printed
     * into the page instead.
     */
    private String iID       = null;
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() {
        // The attributes are reset because the container may reuse this handler instance for
        // another occurrence of the tag.
        iFileName = null;
        iSkin     = null;
        iID       = null;
        return EVAL_PAGE;
    }

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        try {            
            RunData runData = RunData.from(pageContext.getRequest());
            URL url = createURL(runData, iSkin, iFileName);
            // A null URL means Finder found no path; then nothing is written and no attribute is
            // set.
            if (url != null) {
                if (iID != null) {
                    // for handling of attribute "id" the TEI defines a named scripting variable 
                    // of class "URL"
                    pageContext.setAttribute(iID, url);

                } else {
                    pageContext.getOut().print(url.toString());
                }
            }
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // I/O failures are wrapped so the container stops rendering; all other errors below
            // are logged and the page continues.
            throw new JspException(exc);
        } catch (final Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

    /***********************************************************************************************
     * Naming and defining section: Other public methods which are not part of the
     *                              tag method, bean getter / setter mechanism
     **********************************************************************************************/
    public void setFile(String aFileName) {
        iFileName = aFileName;
    }

    public void setSkin(String aSkin) {
        iSkin = aSkin;
    }

    public void setId(String aID) {
        // Trimmed before it is stored, so " logo " and "logo" name the same variable; a blank
        // value is rejected as soon as the attribute is set.
        iID = aID.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException("UrlFindInSkinTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * Public and static, so callers can resolve skin resources without a tag instance. Whatever
     * the profile factory or Finder throws propagates, and doStartTag catches it and logs it.
     */
    public static URL createURL(final RunData runData, final String skin, final String fileName) throws Exception {
        String newSkin = skin;
        if (newSkin == null) {
            newSkin = runData.getSkin();
        }
        
        final ProfileFactory factory = ProfileFactory.getInstance();
        // Finder receives this client profile together with the locale, skin and file name. The
        // path it returns, or null, decides whether a URL is created.
        final Profile clientProfile = factory.newProfile(runData.getRequest());
        
        String path = Finder.findSkinResource(runData.getContext(), clientProfile, runData.getLocale(), newSkin, fileName);
        URL url = null;
        if (path != null) {
            // The found path is wrapped together with the request's RunData.
            url = new FixedURL(runData, path);
        }
        return url;
    }

    /**********************************************************************************
     * TEI methods
     **********************************************************************************/

    public static class TEI extends javax.servlet.jsp.tagext.TagExtraInfo {

        /**
         * Called when the JSP is translated. Without an id attribute it returns null and declares
         * no variable. With id="logo" it declares a new variable named logo of type
         * com.ibm.portal.URL, visible from the start tag on, which matches the attribute set in
         * doStartTag.
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            String specID = aTagData.getAttributeString("id");
            VariableInfo[] result = null;
            if (specID != null) {
                result = new VariableInfo[1];
                result[0] = new VariableInfo(
                    specID, 
                    URL.class.getName(), 
                    true, 
                    VariableInfo.AT_BEGIN);
            }
            return result;
        }
        
    }    
    
}
