package com.ibm.wps.portlets.struts;

import com.ibm.wps.standard.struts.portlet.WpsStrutsCommandActionMapping;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * An action mapping that holds the stylesheet and home-button settings of an XML action. execute
 * copies them into request attributes under the same names that WpsStrutsViewXmlCommand reads in
 * its constructor.
 */
public class WpsStrutsXmlActionMapping extends WpsStrutsCommandActionMapping {

    /**
     * Every instance shares this string and no method here reads it.
     */
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-B88, " +
      "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * The global request model attribute that is used to hold the URI of the
     * stylesheet, if any, that should be apply to the XML transcoding.
     */
    public static final String STYLESHEET_URI = "wps_struts_stylesheet_uri";


    /**
     * The global request model attribute that is used to hold the URI of the
     * home action, if any, that should be apply to the XML transcoding.
     */
    public static final String HOME_ACTION = "wps_struts_stylesheet_homeAction";


    /**
     * The global request model attribute that is used to hold the text
     * of the home action, if any, that should be apply to the XML transcoding.
     */
    public static final String HOME_ACTION_TEXT = "wps_struts_stylesheet_homeActionText";


    /**
     * The global request model attribute that is used to hold the text
     * of the image used in the home action, if any, that should be apply to the XML transcoding.
     */
    public static final String HOME_ACTION_IMAGE = "wps_struts_stylesheet_homeActionImage";


    /**
     * The uri of the stylesheet to use when transcoding this xml action.
     * This may be a relative or absolute path. If this is present Transcoding
     * Filters will be set up for the transcoding of the xml-content. 
     */
    private String m_stylesheetUri;

    /**
     * The uri of the the home action that ought to be transcoded for 
     * the XML transcoding. 
     * This may be a relative or absolute path.
     */
    private String m_homeAction;    

    /**
     * The image and URI for the image to be used as the home action in the
     * transcoded page.
     */
    private String m_homeActionImage;    


    /**
     * The text for the home action that ought to be transcoded for 
     * the XML transcoding. 
     */
    private String m_homeActionText;    

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
       WpsStrutsXmlActionMapping.class);

    /**
     * Gets the URI of the stylesheet that is to be applied to the XML 
     * transcoding for this action.
     *
     * @return The stylesheet URI that is to be applied to the XML 
     * transcoding for this action.
     */
    public String getStylesheetUri()
    {
        return m_stylesheetUri;
    }

    /**
     * Sets the URI of the stylesheet that is to be applied to the XML 
     * transcoding for this action.
     *
     * @param stylesheet The stylesheet URI that is to be applied to the XML 
     * transcoding for this action.
     */
    public void setStylesheetUri(String stylesheet)
    {
        m_stylesheetUri = stylesheet;
    }

    /**
     * Gets the home action of the target that is to be applied to the XML
     * transcoding for this action.
     *
     * @return The home target that is to be applied to the XML transcoding 
     * for this action.
     */
    public String getHomeAction()
    {
        return m_homeAction;
    }

    /**
     * Sets the home action utl of the target that is to be applied to the XML
     * transcoding for this action.
     *
     * @param homeTarget The homeTarget that is to be applied to the XML transcoding 
     * for this action.
     */
    public void setHomeAction(String homeTarget)
    {
        m_homeAction = homeTarget;
    }

    /**
     * Gets the home image action of the target that is to be applied to the XML
     * transcoding for this action.
     *
     * @return The image url that is to be applied for the home 
     * button for the home action.
     */
    public String getHomeActionImage()
    {
        return m_homeActionImage;
    }

    /**
     * Sets the image of the home target that is to be applied to the XML
     * transcoding for this action.
     *
     * @param homeImgAction The image url that is to be applied for the home 
     * button for this action.
     */
    public void setHomeActionImage(String homeImgAction)
    {
        // The setters only store values and validate nothing. A null value means the setting is
        // absent, and execute then skips it.
        m_homeActionImage = homeImgAction;
    }

    /**
     * Gets the home text for this action
     *
     * @return The text for the home action button
     */
    public String getHomeActionText()
    {
        return m_homeActionText;
    }
    
    /**
     * Sets the home text for this action
     *
     * @param homeText - The text for the home action button
     */
    public void setHomeActionText(String homeText)
    {
        // This may be a literal label or a message key; the view command tries to translate it
        // through the Struts message resources.
        m_homeActionText = homeText;
    }

    /**
     * Executes the action for the specified request.
     *
     * @param request The request for which to use the action.
     */
    public void execute(HttpServletRequest request)
    {
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "execute", 
                            "entered, stylesheetUri is " + m_stylesheetUri);

        // Only non-null settings are written. A null setting leaves any attribute already in the
        // request unchanged rather than clearing it.
        if (m_stylesheetUri != null)
            request.setAttribute(STYLESHEET_URI, m_stylesheetUri);

        if (m_homeAction != null)
            request.setAttribute(HOME_ACTION, m_homeAction);

        if (m_homeActionImage != null)
            request.setAttribute(HOME_ACTION_IMAGE, m_homeActionImage);

        if (m_homeActionText != null)
            request.setAttribute(HOME_ACTION_TEXT, m_homeActionText);

    }
}
