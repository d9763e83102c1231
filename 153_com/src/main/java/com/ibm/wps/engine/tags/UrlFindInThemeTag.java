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
 *  UrlFindInThemeTag is an empty tag that searches for the file given as an attribute in the theme which is
 *  passed as an attribute, or in the current theme. When the location of the file has been found, an URL to
 *  that location is stored in the page attribute named by the id attribute, or else inserted into the output stream.
 */
public class UrlFindInThemeTag extends TagSupport
{

    /***************************************************************************
     * Logger
     **************************************************************************/
    private final static Logger logger = LogManager.getLogManager().getLogger(UrlFindInThemeTag.tagClass  == null ? (UrlFindInThemeTag.tagClass = loadClass("com.ibm.wps.engine.tags.UrlFindInThemeTag")) : UrlFindInThemeTag.tagClass);
    /***************************************************************************
     * Other Private Data
     **************************************************************************/
    private String iFileName = null;
    private String iTheme = null;
    private String iID = null;

    /***************************************************************************
     * Implementation for JSP Tags calls
     **************************************************************************/
    public int doEndTag()
    {
        // Clears the attributes so that a handler instance reused for another occurrence of the
        // tag starts without values from the previous one. For example, an omitted theme then
        // falls back to the request's theme again.
        iFileName = null;
        iTheme = null;
        iID = null;
        return (EVAL_PAGE);
    }

    /**
     * Always returns SKIP_BODY. An I/O failure while writing is rethrown as JspException. Any
     * other failure is logged and the page goes on.
     */
    public int doStartTag() throws JspException
    {

        try
        {
            RunData data = RunData.from(pageContext.getRequest());
            URL url = createURL(data,iTheme,iFileName);
            // When the file is not found, nothing is printed and no page attribute is set. An
            // earlier value stored under the same id stays visible.
            if (url != null)
            {
                if (iID != null)
                {
                    //Use the variable tag attribute if it's set.
                    pageContext.setAttribute(iID, url);
                } else
                {
                    //Insert the URL into the output stream.
                    pageContext.getOut().print(url.toString());
                }
            }
        } catch (java.io.IOException exc)
        {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            throw new JspException(exc);
        }catch (Throwable ex)
        {
            // This also catches failures from createURL and the finder. They are only logged, so
            // the tag then renders nothing.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ex);
        }

        return (SKIP_BODY);
    }

    public void setFile(String aFileName)
    {
        iFileName = aFileName;
    }

    public void setTheme(String aTheme)
    {
        iTheme = aTheme;
    }

    public void setId(String aID)
    {
        // The value is trimmed before the check, so a whitespace-only id is rejected as empty too.
        iID = aID.trim();
        if(iID.length() == 0)
        {
            throw new IllegalArgumentException("UrlFindInThemeTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * Creates a URL for a given theme and a resource name
     */
    public static URL createURL(RunData aData, String aTheme, String aFile) throws Exception {
        // A null theme means the theme of the current request is used. Returns null when the
        // finder locates no resource for that theme.
        URL url = null;
        String theme = aTheme;
        if (theme == null) {
            theme = aData.getTheme();
        }

        ProfileFactory profileFactory = ProfileFactory.getInstance();
        // The finder gets the requesting client's CC/PP profile and locale, so the path found can
        // differ per device and language.
        Profile profile = profileFactory.newProfile(aData.getRequest());
        String path = Finder.findThemeResource(aData.getContext(), profile, aData.getLocale(), theme, aFile);
        if (path != null) {

            url = new FixedURL(aData, path);
        }
        return url;
    }
    
    // used to store the Class Objects
    static Class tagClass;
    // used to store the Class Objects
    static Class urlClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the cause.
     * This lets it be called from static field initializers such as the logger's.
     */
    static Class loadClass(String arg)
    {
        try
        {
            return Class.forName(arg);
        }
        catch (ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }


// supply a TagExtraInfo to declare the name and class of the scripting variable(s).

    public static class TEI extends TagExtraInfo
    {



        /**
         * Declaration of variable
         */
        public VariableInfo[] getVariableInfo(final javax.servlet.jsp.tagext.TagData aTagData)
        {
            // A scripting variable is declared only when an id attribute is present. It is typed
            // as com.ibm.portal.URL and is visible from the start tag onward (AT_BEGIN).
            VariableInfo[] varInfo = null;
            String id = aTagData.getAttributeString("id");
            if (id != null)
            {
                varInfo = new VariableInfo[1];
                varInfo[0] = new VariableInfo(id, urlClass  == null ? (urlClass = loadClass("com.ibm.portal.URL")).getName() : urlClass.getName(), true, VariableInfo.AT_BEGIN);
            }
            return varInfo;
        }
    }

}
