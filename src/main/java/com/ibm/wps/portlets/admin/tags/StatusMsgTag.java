package com.ibm.wps.portlets.admin.tags;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.GeneralMessages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <P>
 * WPS Administration Portlets Utilities
 * </P>
 * <p>
 * This class creates status messages from <code>WpsExceptions</code> in the
 * admin portlets. It will format the output message according to the
 * current <code>Locale</code>.
 * </p>
 */
public class StatusMsgTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor "
            + "2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger logger = LogManager.getLogManager().getLogger( StatusMsgTag.class );

    public static final String DEFAULTATTRIBUTE = "STATUS_MESSAGE";

    private String reqAttributeName;

    public int doStartTag()
    {
        try
        {
            RunData runData;
            Locale locale;
            String reqAttr;
            WpsException statusMessage;
            JspWriter out;
            runData = RunData.from( pageContext.getRequest() );
            locale = pageContext.getRequest().getLocale();

            // Tags without a reqAttributeName all read the same STATUS_MESSAGE attribute. The
            // stored object must be a WpsException, or the cast below throws and the failure is
            // only logged.
            reqAttr = (reqAttributeName != null) ? reqAttributeName : DEFAULTATTRIBUTE;
            /* get the status message from the request and return if it isn't set */
            statusMessage = (WpsException)pageContext.getRequest().getAttribute( reqAttr );
            if (statusMessage == null)
            {
                return SKIP_BODY;
            }

            out = this.pageContext.getOut();
            
            // The link written by writeStatusMessage calls viewDetails(), and this script defines
            // it. Both depend on the same hasDetails test, so the link never appears without the
            // function.
            if (hasDetails(statusMessage)) {
                writeDetailsScript(statusMessage, runData, out);  
            }
            writeStatusMessage(statusMessage, runData, out, false);
        }
        catch (MissingResourceException exc)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "doStartTag", GeneralMessages.EXCEPTION_IN_1, new String[]{"StatusMsgTag: The key \"\" could not be found in bundle "});
            }
        }
        catch (IOException exc)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "doStartTag", GeneralMessages.EXCEPTION_IN_1, new String[]{"StatusMsgTag: An I/O error occurred."});
            }
        }
        catch (Throwable t)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "doStartTag", GeneralMessages.EXCEPTION_0);
            }
        }
        // Every path ends here with SKIP_BODY. Failures are logged, and whatever was already
        // written stays on the page.
        return SKIP_BODY;
    }

    /**
     * Write the script that opens a window with the details of the status
     * message and of its causes.
     *
     * @param e The exception for which to write the details
     * @param runData The current run data object
     * @param out The writer to which to write.
     *
     * @throws IOException If an I/O error occurs when writing to the writer.
     */
    public static void writeDetailsScript(WpsException e, RunData runData, JspWriter out) throws IOException
    {
        Locale locale = runData.getLocale();

        String dirAttribute = "";
        if (isBidi(locale))
        {
            dirAttribute = "dir=rtl";
        }

        out.println("<script>");
        out.println("function viewDetails()");
        out.println("{");
        // Reusing the window name 'status' makes repeated clicks refill the same popup rather than
        // open new ones.
        out.println("w=window.open( '', 'status', 'width=600,height=450,status,scrollbars,resizable,screenX=20,screenY=40,left=20,top=40');");
        out.println("w.document.write('<html><head><title>Status</title></head><body " + dirAttribute + "><table cellpadding=\"4\"><tr><td>');");
        
        String url = Tracker.getBaseURL(runData);
        // we request a css file from themes, i.e. a file that is not page specific but relevant for all portlets.
        try
        {
	        // A failed stylesheet lookup only leaves the popup unstyled. A null result writes no
	        // link at all.
	        String styleUrl = Finder.findThemeResource(runData.getContext(), runData.getClient(), runData.getLocale(), runData.getTheme(), "Styles.css");
	        if ( styleUrl != null ) {
		        out.println("w.document.write('<link href=\""+url+ styleUrl+"\" rel=\"styleSheet\" type=\"text/css\">');");
	        }
        }
        catch ( Exception exc )
        {}
        
        // Walks the cause chain and writes one entry per level. Only WpsException causes are
        // followed, so any other Throwable is written and then ends the chain.
        Throwable currException = e;
        while (currException != null)
	    {
			// The entry markup sits inside a single-quoted JavaScript string. The message and
			// stack trace text therefore go through escapeStringForJavaScript before they reach
			// here.
			out.print("w.document.write('");
			writeStatusMessage(currException, runData, out, true);
			out.println("');");

	        if (currException instanceof WpsException)
	        {
				currException = ((WpsException)currException).getCause();
	        }
	        else
	        {
	        	currException = null;
	        }
	    }

        out.println("w.document.write('</td></tr></table></body></html>');");
        out.println("w.document.close();w.focus();return false;");
        out.println("}");
        out.println("</script>");
    }

    /**
     * Write a status message to the output.
     *
     * @param e The <code>Throwable</code> for which to write the status
     *            message
     * @param runData The current run data object
     * @param out The writer to which to write.
     * @param detailed <CODE>true</CODE> if this message should include
     *            details
     *
     * @throws IOException If an I/O error occurs when writing to the writer.
     */

    private static void writeStatusMessage(Throwable e, RunData runData, JspWriter out, boolean detailed)
            throws IOException
    {

        // Any failure inside is logged, and a failed entry writes nothing. In the popup script
        // this leaves an empty document.write('').
        Locale locale = runData.getLocale();
        try
        {

            String imageUrl = getImageUrl(e, runData);
            String message = null;
            String details = null;
            String viewDetailsLink = null;
            String textStyle = null;

            WpsException aWpsException = null;
            boolean isWpsException = e instanceof WpsException;

            if (isWpsException)
            {
                aWpsException = (WpsException) e;

                // The view-details link belongs only to the inline message. The popup entries
                // already show the details.
                if (!detailed)
                {
                    if (hasDetails(aWpsException)) {
                        viewDetailsLink = ResourceBundle.getBundle("nls.commonAdmin", locale).getString("message.viewdetails");
                    }
                }
            }
            
            if (isWpsException) {
                message = AdminPortletUtils.escapeStringForJavaScript(aWpsException.getMessage(locale));
            }
            else
            {
                message = AdminPortletUtils.escapeStringForJavaScript(e.toString());
            }

            // Stack traces appear only in the popup and are left out for informational messages.
            if (detailed && (getMessageType(e) != 'I'))
            {
                StringWriter allResults = new StringWriter();
                if (isWpsException) {
                    // Only the top-level trace is printed for a WpsException, because its causes
                    // are written as separate entries by writeDetailsScript.
                    aWpsException.printToplevelStackTrace(new PrintWriter(allResults));
                }
                else
                {
                    e.printStackTrace(new PrintWriter(allResults));
                }
                BufferedReader bufReader = new BufferedReader(new StringReader(allResults.toString()));
                String s = null; // holds the line read from the stack trace

                // displaying a max of 10 lines.
                StringWriter truncResults = new StringWriter();

                PrintWriter truncWriter = new PrintWriter(truncResults);

                // Keeps at most the first 10 lines of the trace. A shorter trace ends early when
                // readLine returns null.
                for (int i = 0; i < 10; i++)
                { // read lines until the end of the stack trace.
                    s = bufReader.readLine();
                    if (s == null)
                    {
                        break;
                    }

                    truncWriter.write(s);
                    truncWriter.println();
                }
                truncWriter.flush();
                truncWriter.close();

                details = AdminPortletUtils.escapeStringForJavaScript(truncResults.toString());
            }

            textStyle = getTextStyle(e);

            out.print(generateStatusMessageMarkup(message, imageUrl, details, viewDetailsLink, textStyle));
        }
        catch (Exception exc)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "writeStatusMessage", GeneralMessages.EXCEPTION_0);
            }
        }
    }

    private static String generateStatusMessageMarkup(String message, String imageUrl, String details, String viewDetailsLink, String textStyle)
    {
        try{
            StringBuffer output = new StringBuffer();
            output.append("&nbsp;&nbsp;<br>");
            output.append("<div class=\"wpsStatusMsg\">");
            output.append("<img src=\"" + imageUrl + "\" align=\"absmiddle\" alt=\"\"" + " />");
            output.append("<span class=\"" + textStyle + "\">" + message +   "</span>");
            if (viewDetailsLink != null)
            {
                // The empty href together with "return false" keeps the click from navigating.
                output.append("&nbsp;<a href=\"\" onClick=\"javascript:viewDetails();return false;\">" + viewDetailsLink + "</a>");
            }
            output.append("</div>");
            if (details != null)
            {
                // dir=ltr keeps the stack trace left-to-right even on RTL pages.
                output.append("<pre dir=ltr>" + details + "</pre><br><br><br>");
            }
            
            return output.toString();
        } catch (Exception exc) {
            return null;
        }
    }

    /**
     * Errors always offer details. Warnings and informational messages offer them only when there
     * is a cause.
     */
    private static boolean hasDetails(WpsException e)
    {
        char c = getMessageType(e);

        switch (c)
        {
            case 'W' :
            case 'I' :
                if (e.getCause() != null)
                {
                    return true;
                }
                return false;
            case 'E' :
                return true;
        }

        return false;
    }

    /**
     * Returns 'E', 'I' or 'W' and never anything else. Anything that is not a WpsException counts
     * as an error. Otherwise the letter is taken from the message id: in "ABCDE0001E: text" index
     * 9 holds 'E'. The message must be non-null and at least 10 characters long.
     */
    private static char getMessageType(Throwable e)
    {
        if (!(e instanceof WpsException))
        {
            return 'E';
        }

        String message = ((WpsException) e).getMessage();
        int offset = 9; // position of the severity letter after the message id

        // a message not starting with a letter or digit shifts the id by one
        int i = Character.getNumericValue(message.charAt(0));
        if (i == -1)
        {
            offset++;
        }
        char c = message.charAt(offset);
        switch (c)
        {

            case 'E' :
            case 'I' :
            case 'W' :
                return c;
        }

        // otherwise take the character in front of the first colon
        int colonLocation = message.indexOf(":");
        c = message.charAt(colonLocation - 1);

        switch (c)
        {
            case 'E' :
            case 'I' :
            case 'W' :
                return c;
        }

        // still nothing found, assume a severity of I
        return 'I';
    }

    /**
     * Icon name: 'E' gives error, 'W' gives warning, anything else gives info. RTL locales look
     * for "warning_rtl.gif" first and fall back to "warning.gif". If neither lookup succeeds, only
     * the base URL is returned.
     */
    private static String getImageUrl(Throwable e, RunData runData)
    {
        Locale locale = runData.getLocale();
        String baseFname = null;
        String bidiSuffix = "";
        if (e instanceof WpsException)
        {
            char c = getMessageType((WpsException) e);
            switch (c)
            {
                case 'E' :
                    baseFname = "error";
                    break;
                case 'W' :
                    baseFname = "warning";
                    break;
                default :
                    baseFname = "info";
                    break;
            }
        }
        else
        {
            baseFname = "error";
        }

        if (isBidi(locale))
        {
            bidiSuffix = "_rtl";
        }
        String url = Tracker.getBaseURL(runData);
        try
        {
        	String relativeUrl = Finder.findThemeResource(runData.getContext(), runData.getClient(), runData.getLocale(), runData.getTheme(), baseFname+bidiSuffix+".gif");
        	if (relativeUrl == null && isBidi(locale))
            {
                // no bidirectional image found, let's use the default one.
            	relativeUrl = Finder.findThemeResource(runData.getContext(), runData.getClient(), runData.getLocale(), runData.getTheme(), baseFname+".gif");
            }
        	if ( relativeUrl != null ) {
		        url = url + relativeUrl;
	        }
	    }
        catch ( Exception exc )
        {}
            return url;
        }

    /**
     * Style from the character at index 9. 'I' maps to the success style, and any unlisted
     * character maps to the info style.
     */
    private static String getTextStyle(Throwable e)
    {
        if (!(e instanceof WpsException))
        {
            return "wpsFieldErrorText";
        }
        String message = ((WpsException) e).getMessage();
        char c = message.charAt(9);
        switch (c)
        {
            case 'E' :
                return "wpsFieldErrorText"; //error
            case 'I' :
                return "wpsFieldSuccessText"; // CONFIRMATION == INFORMATION
            case 'W' :
                return "wpsFieldWarningText"; // warning
            default :
                return "wpsFieldInfoText"; // information
        }
    }

    /**
     * Checks whether the language associated to the locale provided is
     * bidirectional.
     *
     * @param locale The locale to check
     */
    private static boolean isBidi(Locale locale)
    {
        Set bidis = Localizer.getBidi();
        return bidis.contains(locale.getLanguage());
    }

    /**
     * Sets the Request attribute to check for message.
     * @param aRequestAttribute
     */
    public void setReqAttributeName(String aRequestAttribute) {
        // Passing null makes the tag read DEFAULTATTRIBUTE again.
        this.reqAttributeName = aRequestAttribute;
    }
}
