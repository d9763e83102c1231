package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.Finder;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 *  UrlFindTag is an empty tag that searches for files in 
 *  the location passed as a parameter (root) and that uses the relative path given as an attribute
 *  to find the given file. Finally, when the location of the file has been found, an URL to that location is
 *  stored in the page attribute named by the id attribute, or else inserted into the output stream.
 */
public class UrlFindTag extends TagSupport
{

    /***************************************************************************
     * Logger
     **************************************************************************/
    private final static Logger logger = LogManager.getLogManager().getLogger(UrlFindTag.class);

    /***************************************************************************
     * Other Private Data
     **************************************************************************/
    private String iRoot     = null;
    private String iFilePath = null;
    private String iFileName = null;
    private String iID       = null;


    /**
     * Resets every attribute, so a handler instance reused for another tag occurrence carries
     * nothing over, including the "/" root default.
     */
    public int doEndTag()
    {
        iRoot     = null;
        iFilePath = null;
        iFileName = null;
        iID       = null;
        return (EVAL_PAGE);
    }

    public int doStartTag() throws JspException
    {

        try
        {
            RunData data = RunData.from(pageContext.getRequest());
            // A missing root defaults to "/". The default is written into the field, and doEndTag
            // clears it again, so a reused handler reapplies it each time.
            if (iRoot == null)
            {
                iRoot = "/";
            }

            ProfileFactory profileFactory = ProfileFactory.getInstance();
            Profile profile = profileFactory.newProfile(data.getRequest());

            // The root, relative path and file name are resolved together with the client profile
            // and locale. A null result means nothing is written.
            String path = Finder.find(iRoot,profile, data.getLocale(), iFilePath, iFileName);

            URL url;

            if (path != null)
            {
                url = new FixedURL(data, path);

                // Only a found path reaches this point. With an id the URL goes into the page
                // attribute instead of the output, and a missing file leaves any earlier value
                // under that id unchanged.
                if (iID != null)
                {
                    //Use the variable tag attribute if it's set.
                    pageContext.setAttribute(iID, url);
                } else {
                    //Insert the URL into the output stream.
                    pageContext.getOut().print(url.toString());
                }
            }
        } catch (java.io.IOException exc)
        {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            // Write failures abort the page through JspException. Everything else below is only
            // logged.
            throw new JspException(exc);
        }catch (Throwable ex)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
        }

        return (SKIP_BODY);

    }

    public void setRoot(String aRoot)
    {
        iRoot = aRoot;
    }

    public void setPath(String aFilePath)
    {
       iFilePath = aFilePath;
    }

    public void setFile(String aFileName)
    {
       iFileName = aFileName;
    }

    public void setId(String aID)
    {
        // The id is trimmed before the check, so a whitespace-only value is rejected as empty.
        iID = aID.trim();
        if(iID.length() == 0)
        {
            throw new IllegalArgumentException("UrlFindTag: Attribute \"id\" cannot be an empty string.");
        }
    }
    

  // supply a TagExtraInfo to declare the name and class of the scripting variable(s).

    public static class TEI extends TagExtraInfo
    {


        /**
         * Framework method which returns the variable declaration according to the id attribute.
         *
         * @see javax.servlet.jsp.tagext.TagExtraInfo.getVariableInfo
         * @param aTagData meta data for the tag.
         * @return An array of VariableInfo instances that desribe the variables.
         */
        public VariableInfo[] getVariableInfo(final javax.servlet.jsp.tagext.TagData aTagData)
        {
            VariableInfo[] varInfo = null;
            // Without an id no variable is declared and null is returned. With an id the URL is
            // exposed from the start tag on (AT_BEGIN).
            String id = aTagData.getAttributeString("id");
            if (id != null)
            {
                varInfo = new VariableInfo[1];
                varInfo[0] = new VariableInfo(id, URL.class.getName(), true, VariableInfo.AT_BEGIN);
            }
            return varInfo;
        }
    }





}
