package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.Finder;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Resolves a file within a skin to a URL. The URL is either stored as a page attribute named by
 * "id" or printed.
 */
public class UrlFindInSkinTag extends TagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    private static final Logger logger = LogManager.getLogManager().getLogger((com.ibm.wps.engine.tags.UrlFindInSkinTag.urlFindInSkinTagClass != null) ? com.ibm.wps.engine.tags.UrlFindInSkinTag.urlFindInSkinTagClass : (com.ibm.wps.engine.tags.UrlFindInSkinTag.urlFindInSkinTagClass = classForName("com.ibm.wps.engine.tags.UrlFindInSkinTag")));

    private String iFileName;

    private String iSkin;

    private String iID;

    // cached class object of this tag
    static Class urlFindInSkinTagClass;

    public UrlFindInSkinTag()
    {
        iSkin = null;
        iID = null;
    }

    /**
     * Tag implementation.
     */
    public int doStartTag()
        throws JspException
    {
        try
        {
            // get the required information out of the run data
            RunData data = RunData.from(super.pageContext.getRequest());

            URL url = createURL(data, iSkin, iFileName);
            // When the resource is not found, nothing is printed or stored. An existing page
            // attribute with the same id keeps its value.
            if (url != null)
            {
                // either Create a new variable in the page sope...
                if (iID != null)
                {
                    // The attribute is stored in page scope, matching the scripting variable
                    // declared by TEI.
                    super.pageContext.setAttribute(iID, url);
                }
                // ...or print to output stream
                else
                {
                    super.pageContext.getOut().print(url.toString());
                }
            }
        }
        catch (IOException exc)
        {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            throw new JspException(exc);
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    } // doStartTag

    /**
     * Attribute "file" of tag.
     * @param aFileName new value
     */
    public void setFile(String aFileName)
    {
        iFileName = aFileName;
    }

    /**
     * Attribute "skin" of tag.
     * @param aSkin new Skin name
     */
    public void setSkin(String aSkin)
    {
        iSkin = aSkin;
    }

    /**
     * Attribute "id" of tag.
     * @param aID new value
     */
    public void setId(String aID)
    {
        // The id is trimmed, so surrounding blanks do not become part of the variable name. A
        // blank id is rejected at once.
        iID = aID.trim();
        if (iID.length() == 0)
        {
            throw new IllegalArgumentException("UrlFindInSkinTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * Creates a URL object to point the specified resource in the specified skin.
     * 
     * @param data the run data
     * @param skin the skin, or <code>null</code> for the current skin
     * @param filename the file name
     * @return the URL, or <code>null</code> if the resource was not found
     * @exception Exception if the URL could not be created for some reason
     */
    public static URL createURL(RunData data, String skin, String filename)
        throws Exception
    {
        // A null skin means the skin of the current request.
        if (skin == null)
            skin = data.getSkin();
        // The lookup depends on the request's context, client and locale. A null location means
        // not found, and the method then returns null.
        String location = Finder.findSkinResource(data.getContext(), data.getClient(), data.getLocale(), skin, filename);
        URL url = null;
        if (location != null)
        {
            url = new FixedURL(data, location);
        }
        return url;
    }

    // =======================================================================

    /**
     * Loads the named class, turning a missing class into an error.
     */
    static Class classForName(String className)
    {
        Class result = null;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // This will immediately stop the current action!
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return result;
    }

    /**
     * This is the TagExtraInfo class used by the UrlFindInSkinTag.
     */
    public static class TEI extends TagExtraInfo
    {

        /**
         * This method uses given tag data information to return information on the scripting variables that are defined
         * by the corresponding tag.
         * 
         * @param aTagData the TagData instance
         * @return the methods result
         */
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            // Declares one new scripting variable of type com.ibm.portal.URL, named by "id" and
            // visible from the start tag on. Without "id", null is returned and no variable is
            // declared.
            VariableInfo[] result = null;

            // do we use a JSP variable?
            String id = aTagData.getAttributeString("id");
            if (id != null)
            {
                result = new VariableInfo[1];

                // The URL class is loaded on first use and then reused from urlClass.
                result[0] = new VariableInfo(id, (urlClass == null ? (urlClass = classForName("com.ibm.portal.URL")) : urlClass).getName(), true, VariableInfo.AT_BEGIN);
            }

            return result;
        }

        // =======================================================================

        /**
         * Cached class object of the URL type.
         */
        static Class urlClass;

        /**
         * Loads the named class, turning a missing class into an error.
         */
        static Class classForName(String className)
        {
            Class result = null;

            try
            {
                result = Class.forName(className);
            }
            catch (ClassNotFoundException ex)
            {
                // This will immediately stop the current action!
                throw new NoClassDefFoundError(ex.getMessage());
            }

            return result;
        }

        // =======================================================================
    }

}
