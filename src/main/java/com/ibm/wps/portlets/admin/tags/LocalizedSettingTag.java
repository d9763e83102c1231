/*
 * Renders a localized-setting form entirely from doStartTag, and the tag body is never evaluated.
 * The setters store the scope, scope id and optional action URL. doStartTag then fills defaults,
 * chooses text direction from the request language, and writes the form and table. It looks up a
 * ResourceLocalizedInfo for the scope id and lets it render itself, then adds OK and Cancel
 * buttons and a hidden submitType field. The buttons decide what submitType carries on submit, so
 * the form handler can tell OK from Cancel.
 */
package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.localizedsetting.ResourceLocalizedInfo;
import com.ibm.wps.portlets.admin.localizedsetting.ResourceLocalizedInfoManager;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.services.localizer.Localizer;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * This is a custom tag used to render the localized setting form elements.
 * <ul>
 * <li><tt>scope</tt> : Setting scope: <tt>CACHE</tt>; any other value is treated
 * as session scope.</li>
 * <li><tt>scopeid</tt> : ID of the localized info to render</li>
 * <li><tt>actionURL</tt>(optional): Action URL for the Form (when null, an URL for the <tt>
 * update_localized_info_action</tt> is created)</li>
 * </ul>
 */

public class LocalizedSettingTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., "
                                                    + "5724-E76, 5724-E77, and 5655-M44, "
                                                    + "(C) Copyright Acme Software Ltd. 2001, 2005 "
                                                    + "- All Rights reserved. "
                                                    + "US Government Users Restricted "
                                                    + "Rights - Use, duplication or "
                                                    + "disclosure restricted by GSA "
                                                    + "ADP Schedule Contract with Acme Software Ltd.";
    private static Logger logger = LogManager.getLogManager().getLogger(LocalizedSettingTag.class);
    private static final String RESOURCE_BUNDLE = "nls.lscommonAdmin";
    /**
     * When no scopeid attribute is set, doStartTag stores a fixed default id in this field.
     */
    private String scopeid = null;
    /**
     * Any value other than the exact string CACHE ends up as real scope 0, so this default and the
     * SESSION fallback behave alike.
     */
    private String scope = "session";
    /**
     * Null by default, so a URL for update_localized_info_action is built when no actionURL is
     * given; an empty string is written into the form action as is.
     */
    private String actionURL = null;
    /**
     * Holds the right-to-left attribute for a bidi request; it is set back to empty for any other
     * request.
     */
    private String dir = "";

    public int doStartTag()
    {
        try
        {
            PortletRequest request = AdminContextUtil.getPortletRequest();
            PortletResponse response = AdminContextUtil.getPortletResponse();
            JspWriter out = pageContext.getOut();
            Set bidis = Localizer.getBidi();
            // Only the language part of the request locale is compared, so "ar" matches whatever
            // the country.
            boolean isBidi = bidis.contains(request.getLocale()
                   .getLanguage());
            ResourceLocalizedInfo aLocalizedInfo = null;

            if (isBidi)
            {
                dir = " dir=\"rtl\" ";
            }
            else
            {
                dir = "";
            }
            // The default is written into the field itself, so it stays on this instance until
            // setScope is called again.
            if (scope == null)
            {
                scope = "SESSION";
            }
            if (scopeid == null)
            {
                scopeid = "localizedinfo_default_scopeid";
            }
            String submitURL = actionURL;
            // The action URL is built only when none was given, and it triggers
            // update_localized_info_action on the portlet.
            if (submitURL == null)
            {
                PortletURI uri = response.createURI();
                uri.addAction("update_localized_info_action");
                submitURL = uri.toString();
            }

            // Both branches assign, so -1 never reaches the lookup. The match is case-sensitive:
            // "CACHE" gives 2, while "cache", "session" and "SESSION" all give 0.
            int realScope = -1;
            if (scope.equals("CACHE"))
            {
                realScope = 2;
            }
            else
            {
                realScope = 0;
            }

            out.println("<form action=\"" + submitURL + "\" method=\"post\" >");
            out.println("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" "
                                                    + dir + " >");
            // The opening markup is flushed before the lookup and render. render is handed the
            // portlet response rather than this writer, so flushing puts the form and table tags
            // in the output ahead of it.
            out.flush();
            aLocalizedInfo = ResourceLocalizedInfoManager.getResourceLocalizedInfo(
                                            request,
                                            AdminContextUtil
                                                                            .getPortletConfig()
                                                                            .getContext(),
                                            scopeid, realScope);

            // A missing info is only traced, at level 110. The form is still written, with buttons
            // but no setting fields.
            if ((aLocalizedInfo == null) && logger.isLogging(110))
            {
                logger.text(110, "doStartTag",
                                            "No ResourceLocalizedInfo found for "
                                                                            + scopeid
                                                                            + "in scope "
                                                                            + scope
                                                                            + " real scope " + realScope);
            }
            if (aLocalizedInfo != null)
            {
                aLocalizedInfo.render(request, response);
            }
            outputButtons(out);
            out.println("</table>");
            // Defaults to cancel. Only the OK button's script changes it, so a plain submit from
            // the Cancel button posts cancel.
            out.println("<input type=\"hidden\" name='submitType' value=\"cancel\"/>");
            out.println("</form>");
            return SKIP_BODY;
        }
        catch (IOException ex)
        {
            // An IOException ends rendering at that point. Whatever was already written stays in
            // the output, and the page continues after the tag.
            logger.text(100, "doStartTag:", ex.getMessage(), ex);
            return SKIP_BODY;
        }

    }

    public void setScope(String s)
    {
        scope = s;
    }

    public void setScopeid(String s)
    {
        scopeid = s;
    }

    public void setActionURL(String s)
    {
        this.actionURL = s;
    }

    /**
     * Writes one table row holding a nested table with the OK button first and the Cancel button
     * second. Each label comes from the nls.commonAdmin bundle for the servlet request's locale.
     */
    private void outputButtons(JspWriter out) throws IOException
    {
        out.println("<tr><td><table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">");
        out.println("<tr>");
        String title = ResourceBundle
                                        .getBundle("nls.commonAdmin",
                                                                        (pageContext.getRequest()).getLocale())
                                        .getString("button.ok");
        // The script sets submitType to ok before submitting, and the trailing return false
        // cancels the button's own click handling.
        String onClickURL = "javascript:this.form.submitType.value='ok';this.form.submit(); return false;";
        outputButton(out, title, onClickURL);
        title = ResourceBundle.getBundle("nls.commonAdmin",
                                        (pageContext.getRequest()).getLocale()).getString("button.cancel");
        // Cancel submits without touching submitType, so the hidden field's cancel value is sent.
        onClickURL = "javascript:this.form.submit(); return false;";
        outputButton(out, title, onClickURL);
        out.println("</tr></table></td></tr>");
    }

    /**
     * Wraps each button in its own cell and a nested table with cellspacing 4. The title and
     * script are inserted into the markup as given.
     */
    private void outputButton(JspWriter out, String title, String onClickURL)
                                    throws IOException
    {
        out.println("<td><table border=\"0\" cellpadding=\"0\" cellspacing=\"4\">");
        out.println("<tr>");

        out.println("<td nowrap><input class=\"wpsButtonText\" style=\"cursor:hand\" type=\"button\" border=\"0\" "
                + "align=\"absmiddle\" value=\"" + title + "\" onClick=\""
                                                + onClickURL + "\" /> </td>");
        out.println("</tr>");
        out.println("</table></td>");
    }

}
