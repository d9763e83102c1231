package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.Version;

import java.util.Locale;
import java.util.Properties;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.User;

/**
 * This class has the ability to bleed more information out of the WPS.
 */
public class SupportInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005" +
            " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Line separator that we want to use */
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Static helper method that returns a string that contains lots of "support type info".
     * 
     * @return String string
     */
    public static String getLotsOfStuff(PortletRequest theRequest) {
        // Each section helper returns its text already trimmed, so a separator is appended after
        // every section to keep them on separate lines. A null request is not checked here: every
        // request-based helper then returns an empty string, which leaves blank lines between the
        // product line and the server properties.
        StringBuffer sb = new StringBuffer();

        // We want this preceded by the product name and version
        sb.append("Here is lots of support information" + LINE_SEP);
        sb.append(getProductNameAndVersion());
        sb.append(LINE_SEP);

        // Append client browser info
        sb.append(getClientBrowserInformation(theRequest));
        sb.append(LINE_SEP);

        // Append user info
        sb.append(getUserInformation(theRequest));
        sb.append(LINE_SEP);

        // Append the HTTP stuff
        sb.append(getHttpInformation(theRequest));
        sb.append(LINE_SEP);

        // Append the portlet mode
        sb.append(getPortletModeInformation(theRequest));
        sb.append(LINE_SEP);

        // Append the locale stuff
        sb.append(getLocaleAndTitleInformation(theRequest));
        sb.append(LINE_SEP);

        // Append some server system information
        sb.append(getServerSystemInformation());
        sb.append(LINE_SEP);

        // The final trim drops the separator added after the last section. It only strips the
        // ends, so blank lines left by empty sections stay in the middle.
        return sb.toString().trim();
    }

    /**
     * Static helper method that returns a string that contains a limited set of "support type info".
     * 
     * @return String string
     */
    public static String getSomeStuff(PortletRequest theRequest) {
        // The output is one line of "Key=[value] " entries, with a single space after each entry.
        StringBuffer sb = new StringBuffer();

        // We want this preceded by the product name and version
        sb.append("Product=[" + getProductNameAndVersion() + "] ");

        // And we want to know locale and browser of current user
        if (theRequest != null) {
            Locale l = theRequest.getLocale();
            if (l != null) {
                sb.append("Locale=[" + l.toString() + "] ");
            } else {
                // A null locale or client is written as an explicit marker rather than skipped, so
                // its absence shows in the output.
                sb.append("getLocale()=null ");
            }

            Client c = theRequest.getClient();
            if (c != null) {
                sb.append("UserAgent=[" + c.getUserAgent() + "] ");
            } else {
                sb.append("getClient()=null ");
            }
        }

        // Trimming drops the space that follows the last entry.
        return sb.toString().trim();
    }

    /**
     * Convenience toString method.
     * 
     * @return String
     */
    public String toString() {
        // Instances hold no state, so this text is all they can say; the useful output comes from
        // the static methods.
        return "[SupportInfo class needs PortletRequest to be helpful]";
    }

    /**
     * This method returns a bunch of server side system information.
     * <p>
     * This method returns a String with multiple lines.
     * 
     * @return String
     */
    public static String getServerSystemInformation() {
        StringBuffer sb = new StringBuffer();

        // Append some informaton about the server system
        Properties props = System.getProperties();
        // Properties missing from the map still get a line, and their value prints as "null"
        // through string concatenation.
        if (props != null) {
            sb.append("System.getProperties() provides the following" + LINE_SEP);
            sb.append("  props.getProperties(java.version)=[" + props.getProperty("java.version") + "]" + LINE_SEP);
            sb.append("  props.getProperties(java.home)=[" + props.getProperty("java.home") + "]" + LINE_SEP);
            sb.append("  props.getProperties(java.class.path)=[" + props.getProperty("java.class.path") + "]" + LINE_SEP);
            sb.append("  props.getProperties(os.name)=[" + props.getProperty("os.name") + "]" + LINE_SEP);
            sb.append("  props.getProperties(os.version)=[" + props.getProperty("os.version") + "]" + LINE_SEP);
            sb.append("  props.getProperties(user.name)=[" + props.getProperty("user.name") + "]" + LINE_SEP);
            sb.append("  props.getProperties(user.dir)=[" + props.getProperty("user.dir") + "]" + LINE_SEP);
            sb.append("  props.getProperties(user.home)=[" + props.getProperty("user.home") + "]" + LINE_SEP);
        } else {
            sb.append("System.getProperties() is null" + LINE_SEP);
        }

        // The trim removes only the trailing separator. The two-space indentation of the property
        // lines sits inside the text and is kept.
        return sb.toString().trim();
    }

    /**
     * This method returns a String containing some interesting locale and title information.
     * 
     * @param theRequest
     *            current PortletRequest of the logged in user
     * @return String containing information
     */
    public static String getLocaleAndTitleInformation(PortletRequest theRequest) {
        StringBuffer sb = new StringBuffer();

        // Append information about the locale
        if (theRequest != null) {
            Locale l = theRequest.getLocale();
            if (l != null) {
                sb.append("PortletRequest.getLocale()=[" + l.toString() + "]" + LINE_SEP);
            } else {
                sb.append("PortletRequest.getLocale() is null" + LINE_SEP);
            }

            Client c = theRequest.getClient();
            // The title lookup needs both the locale and the client. The locale read above is
            // reused, so a null locale skips the title even when a client is present.
            if ((c != null) && (l != null)) {
                PortletSettings ps = theRequest.getPortletSettings();
                if (ps != null) {
                    sb.append("PortletRequest.getPortletSettings().getTitle()=[" + ps.getTitle(l, c) + "]" + LINE_SEP);
                } else {
                    sb.append("PortletRequest.getPortletSettings() is null" + LINE_SEP);
                }
            } else {
                sb.append("client or locale is null, so no PortletRequest.getPortletSettings() " + LINE_SEP);
            }
        }

        // A null request produces an empty string, not a "null" marker.
        return sb.toString().trim();
    }

    /**
     * This method returns a String containing information about the portlet mode
     * 
     * @param theRequest
     *            current PortletRequest of the logged in user
     * @return String containing information
     */
    public static String getPortletModeInformation(PortletRequest theRequest) {
        StringBuffer sb = new StringBuffer();

        if (theRequest != null) {

            // This method is the only place the mode is read, so a null mode shows as a "null"
            // line and not as an exception.
            Portlet.Mode pm = theRequest.getMode();
            if (pm != null) {
                sb.append("PortletRequest.getMode()=[" + pm.toString() + "]" + LINE_SEP);
            } else {
                sb.append("PortletRequest.getMode() is null" + LINE_SEP);
            }
        }

        return sb.toString().trim();
    }

    /**
     * This method returns a String containing information about the HTTP request information
     * 
     * @param theRequest
     *            current PortletRequest of the logged in user
     * @return String containing information
     */
    public static String getHttpInformation(PortletRequest theRequest) {
        StringBuffer sb = new StringBuffer();

        // Append information about the HTTP request
        if (theRequest != null) {
            sb.append("PortletRequest.getMethod()=[" + theRequest.getMethod() + "]" + LINE_SEP);
            // The boolean value prints as "true" or "false".
            sb.append("PortletRequest.isSecure()=[" + theRequest.isSecure() + "]" + LINE_SEP);
        }

        return sb.toString().trim();
    }

    /**
     * This method returns a String containing information about the client browser information
     * 
     * @param theRequest
     *            current PortletRequest of the logged in user
     * @return String containing information
     */
    public static String getClientBrowserInformation(PortletRequest theRequest) {
        StringBuffer sb = new StringBuffer();

        // Append information about the client (e.g. browser)
        if (theRequest != null) {
            Client c = theRequest.getClient();
            if (c != null) {
                // The client's values are indented under this heading line. Any getter that
                // returns null prints as "null" inside the brackets.
                sb.append("PortletRequest.getClient() provides the following" + LINE_SEP);
                sb.append("  client.getManufacturer()=[" + c.getManufacturer() + "]" + LINE_SEP);
                sb.append("  client.getMarkupName()=[" + c.getMarkupName() + "]" + LINE_SEP);
                sb.append("  client.getMimeType()=[" + c.getMimeType() + "]" + LINE_SEP);
                sb.append("  client.getModel()=[" + c.getModel() + "]" + LINE_SEP);
                sb.append("  client.getUserAgent()=[" + c.getUserAgent() + "]" + LINE_SEP);
                sb.append("  client.getVersion()=[" + c.getVersion() + "]" + LINE_SEP);
                // Each capability is queried on its own, so the list shows every flag separately
                // rather than only the highest HTML level.
                sb.append("  client.isCapableOf(Capability.HTML_2_0)=[" + c.isCapableOf(Capability.HTML_2_0) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_3_0)=[" + c.isCapableOf(Capability.HTML_3_0) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_3_2)=[" + c.isCapableOf(Capability.HTML_3_2) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_4_0)=[" + c.isCapableOf(Capability.HTML_4_0) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_CSS)=[" + c.isCapableOf(Capability.HTML_CSS) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_FRAME)=[" + c.isCapableOf(Capability.HTML_FRAME) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_IFRAME)=[" + c.isCapableOf(Capability.HTML_IFRAME) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_JAVA)=[" + c.isCapableOf(Capability.HTML_JAVA) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_JAVASCRIPT)=[" + c.isCapableOf(Capability.HTML_JAVASCRIPT) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_NESTED_TABLE)=[" + c.isCapableOf(Capability.HTML_NESTED_TABLE) + "]" + LINE_SEP);
                sb.append("  client.isCapableOf(Capability.HTML_TABLE)=[" + c.isCapableOf(Capability.HTML_TABLE) + "]" + LINE_SEP);
            } else {
                sb.append("PortletRequest.getClient() is null" + LINE_SEP);
            }
        }

        return sb.toString().trim();
    }

    /**
     * This method returns a String containing information about the logged-in user information
     * 
     * @param theRequest
     *            current PortletRequest of the logged in user
     * @return String containing information
     */
    public static String getUserInformation(PortletRequest theRequest) {
        StringBuffer sb = new StringBuffer();

        // Append information about the portlet user
        if (theRequest != null) {
            User u = theRequest.getUser();
            if (u != null) {
                // The user's values are listed under this heading in the same indented format as
                // the client block. Null name fields print as "null".
                sb.append("PortletRequest.getUser() provides the following" + LINE_SEP);
                sb.append("  user.getFamilyName()=[" + u.getFamilyName() + "]" + LINE_SEP);
                sb.append("  user.getFullName()=[" + u.getFullName() + "]" + LINE_SEP);
                sb.append("  user.getGivenName()=[" + u.getGivenName() + "]" + LINE_SEP);
                sb.append("  user.getID()=[" + u.getID() + "]" + LINE_SEP);
                sb.append("  user.getNickName()=[" + u.getNickName() + "]" + LINE_SEP);
                sb.append("  user.getUserID()=[" + u.getUserID() + "]" + LINE_SEP);
            } else {
                sb.append("PortletRequest.getUser() is null" + LINE_SEP);
            }
        }

        return sb.toString().trim();
    }

    /**
     * This method returns a String containing information about the server name and product version
     * 
     * @return String containing information
     */
    public static String getProductNameAndVersion() {
        StringBuffer sb = new StringBuffer();

        // Append the product name and version
        sb.append(Version.SERVER_NAME + " " + Version.SERVER_VERSION + " Build Level: " + Version.BUILD_NUMBER + " " + Version.BUILD_DATE + " "
                + Version.BUILD_TIME + LINE_SEP);

        // The trim strips the separator appended above, so callers must add their own line break.
        return sb.toString().trim();
    }

}
