/*
 * Writes an HTML diagnostic dump of the current request, response, session and three portal
 * services into the page output. setWhat turns a subject list into the bit mask iSubject, which
 * only grows until resetCustomAttributes clears it. doStartTag tests each bit in a fixed order and
 * hands one HTMLFormatter, built over a PrintWriter wrapping the JSP output, to the matching dump
 * method. The services section looks up each service and lets it inspect itself through a second
 * formatter on the same writer. Any failure is logged, and the tag never evaluates its body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.websphere.servlet.response.ResponseUtils;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.diagnosis.HTMLFormatter;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;

import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Provides a simple way to dump the content of the request, session
 * or complete service layer.
 * 
 * This is a helper tag for better debugging.
 *
 * <p>Table indicating the scripting variables made available:
 * <table class=MetaTable width="100%">
 * <tr class=MetaTableTitle><td colspan=6>DumpTag</td></tr>
 * <tr><td colspan=6>This is a helper tag for better debugging.</td></tr>
 * </table></p>
 *
 */
public class DumpTag extends TagSupport {

    /** Copyright statement. */

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Local logging instance */
    private final static Logger logger = LogManager.getLogManager().getLogger(DumpTag.dumpTagClass == null ? (DumpTag.dumpTagClass = classForName("com.ibm.wps.engine.tags.DumpTag")) : DumpTag.dumpTagClass);

    /**
     * Each flag is a distinct power of two, so several subjects combine in one int; for example
     * "request, session" yields 0x01 | 0x04 = 0x05.
     */
    private static final int NONE = 0x00;
    private static final int REQUEST = 0x01;
    private static final int RESPONSE = 0x02;
    private static final int SESSION = 0x04;
    private static final int SERVICES = 0x08;
    /**
     * Mask of the subjects selected by setWhat; it starts at NONE and setWhat only ORs into it, so
     * repeated calls accumulate.
     */
    private int iSubject;

    private static final int SCREEN = 0;
    private static final int SYSTEM_OUT = 1;
    private static final int SYSTEM_ERR = 2;
    private static final int FILE = 3;

    private static int INDENT = 0;

    /**
     * Prints the selected dump data to the page output.
     *
     * @return The next action to be executed after this tag has finished. Always returns SKIP_BODY.
     */
    public int doStartTag () {
        PrintWriter writer=null;
        Formatter formatter = null;
        // The writer is kept in a local so the services section can build a second formatter on
        // the same stream and so it can be flushed at the end.
        formatter = new HTMLFormatter(writer = new PrintWriter (pageContext.getOut()), 1);
        try {
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            // Sections always appear in this order (request, response, session, services),
            // whatever order the subjects were listed in.
            if ((iSubject & REQUEST) != 0)
                dumpRequest(formatter, request);
            if ((iSubject & RESPONSE) != 0)
                dumpResponse(formatter, (HttpServletResponse)pageContext.getResponse());
            if ((iSubject & SESSION) != 0)
                dumpSession(formatter, request.getSession(false));
            if ((iSubject & SERVICES) != 0) {
                formatter.addHeader(1, "Services");
                Service service;
                // Service output goes through this second formatter, while the section headers go
                // through the first; both write to the same writer.
                Formatter pre = new HTMLFormatter(writer, 3);
                formatter.addHeader(2, "DataStore Service");
                // The Class object is resolved once and cached in a static field; if the service
                // is not registered, the header is still written with nothing under it.
                if ((service = ServiceManager.getService(dataStoreServiceClass == null ? (dataStoreServiceClass = classForName("com.ibm.wps.services.datastore.DataStoreService")) : dataStoreServiceClass)) != null)
                    service.inspect(pre);
                formatter.addHeader(2, "Finder Service");
                if ((service = ServiceManager.getService(finderServiceClass == null ? (finderServiceClass = classForName("com.ibm.wps.services.finder.FinderService")) : finderServiceClass)) != null)
                    service.inspect(pre);
                formatter.addHeader(2, "Loader Service");
                if ((service = ServiceManager.getService(loaderServiceClass == null ? (loaderServiceClass = classForName("com.ibm.wps.services.loader.LoaderService")) : loaderServiceClass)) != null)
                    service.inspect(pre);
            }
            // Pushes the PrintWriter's buffered text into the JSP output; this is only reached
            // when no section threw.
            writer.flush();
        } catch (Throwable t) {
            // Every Throwable, errors included, is logged and swallowed, so a failing dump does
            // not stop the rest of the page from rendering.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        } 
        return SKIP_BODY;
    }
    
    /** 
     * Reset all members to their initial value or null.
     */
    public void resetCustomAttributes() {
        // Clears the selection so a reused tag instance does not carry over subjects from an
        // earlier use.
        iSubject = NONE;
    }
    
    /** Selects the subjects to dump from a comma or space separated list. */
    public void setWhat(String aSubject) {
        // Tokens are split on commas and spaces and matched case-insensitively; for example
        // "Request, services" sets 0x01 | 0x08 = 0x09. Unknown tokens are logged, and the
        // remaining tokens are still processed.
        StringTokenizer t = new StringTokenizer(aSubject, ", ");
        while (t.hasMoreTokens()) {
            String subject = (String)t.nextToken();
            if (subject.equalsIgnoreCase("request"))
                iSubject |= REQUEST;
            else if (subject.equalsIgnoreCase("response"))
                iSubject |= RESPONSE;
            else if (subject.equalsIgnoreCase("session"))
                iSubject |= SESSION;
            else if (subject.equalsIgnoreCase("services"))
                iSubject |= SERVICES;
            else 
                logger.message (100, "setWhat", EngineMessages.ERROR_UNKNOWN_PARAMETER, new Object[] { subject });
        }                
    }
    
    /** Perverted way to determine if an object is fully serializable. */
    private boolean isSerializable(Object aObject, List aOffenders) {
        boolean result = (aObject == null);
        try {
            if (aObject instanceof Serializable) {
                Field fields[] = aObject.getClass().getDeclaredFields();
                for (int index = 0; index < fields.length; index++) {
                    int modifiers = fields[index].getModifiers();
                    if (!fields[index].getType().isPrimitive() && !Modifier.isTransient(modifiers) 
                        && !fields[index].getType().getName().startsWith("java.lang.") && !fields[index].getType().getName().startsWith("java.util.")) {
                        fields[index].setAccessible(true);
                        result = isSerializable(fields[index].get(aObject), aOffenders);
                        if (!result) {
                            aOffenders.add(0, fields[index].getName() + " (of " + fields[index].getType() + ")");
                            return false;
                        }
                    }
                }
                result = true;
            }
        }
        catch (Exception e) {
        }
        return result;
    }
    
    /** Dump all request related stuff. */
    private void dumpRequest(Formatter aFormatter, HttpServletRequest aRequest) {
        aFormatter.addHeader(1, "Request");
        // getRequestURL rebuilds the scheme, host, port and path without the query string, so the
        // query is appended by hand.
        StringBuffer url = HttpUtils.getRequestURL(aRequest);
        String query = aRequest.getQueryString();
        if (query != null) {
            url.append('?');
            url.append(query);
        }
        // Request data is passed through encode before it is written, so header, parameter and
        // attribute text is shown as text rather than read as markup.
        aFormatter.addParagraph(encode(url.toString()));
        aFormatter.addHeader(2, "Header");
        aFormatter.beginItems();
        String name;
        Object value;
        for (Enumeration e = aRequest.getHeaderNames(); e.hasMoreElements(); ) {
            name = (String)e.nextElement();
            // A header value of null stays null, because encode returns null for null input.
            aFormatter.addItem (encode(name), encode(aRequest.getHeader(name)));
        }
        aFormatter.endItems();
        aFormatter.addHeader(2, "Parameters");
        aFormatter.beginItems();
        for (Enumeration e = aRequest.getParameterNames(); e.hasMoreElements(); ) {
            name = (String)e.nextElement();
            // getParameter returns only the first value of a multi-valued parameter; a null value
            // is shown as "[null]".
            value = aRequest.getParameter(name);
            if (value == null)
                value = "[null]";
            aFormatter.addItem(encode(name), encode(value.toString()));
        }
        aFormatter.endItems();
        aFormatter.addHeader(2, "Attributes");
        aFormatter.beginItems();
        for (Enumeration e = aRequest.getAttributeNames(); e.hasMoreElements(); ) {
            name = (String)e.nextElement();
            // Attributes are shown through toString; the "[null]" substitution keeps that call
            // from failing on a null value.
            value = aRequest.getAttribute(name);
            if (value == null)
                value = "[null]";
            aFormatter.addItem(encode(name), encode(value.toString()));
        }
        aFormatter.endItems();
    }

    /** Encodes text for display in the generated HTML. */
    private static String encode(String aText) {
        // Null is passed through unchanged; any other text goes through
        // ResponseUtils.encodeDataString.
        return aText == null ? null : ResponseUtils.encodeDataString(aText);
    }
    
    /** Dump all response related stuff. */
    private void dumpResponse(Formatter aFormatter, HttpServletResponse aResponse) {
        aFormatter.addHeader(1, "Response");
        aFormatter.beginItems();
        // Labels are fixed and values come from the response, so nothing here is encoded.
        aFormatter.addItem("Is Committed", String.valueOf(aResponse.isCommitted()));
        aFormatter.addItem("Buffer Size", String.valueOf(aResponse.getBufferSize()));
        aFormatter.addItem("Locale", aResponse.getLocale().toString());
        aFormatter.addItem("Character Encoding", aResponse.getCharacterEncoding());
        aFormatter.endItems();
    }
    
    /** Dump all session related stuff. */
    private void dumpSession(Formatter aFormatter, HttpSession aSession) {
        aFormatter.addHeader(1, "Session");
        if (aSession != null) {
            aFormatter.beginItems();
            aFormatter.addItem("ID", aSession.getId());
            aFormatter.addItem("Is New", String.valueOf(aSession.isNew()));
            // Both times are milliseconds since the epoch, shown through Date.toString in the
            // server's default time zone.
            aFormatter.addItem("Creation Time", new Date(aSession.getCreationTime()).toString());
            aFormatter.addItem("Last Accessed Time", new Date(aSession.getLastAccessedTime()).toString());
            aFormatter.endItems();
            String name, convertedvalue;
            Object value;
            aFormatter.addHeader(2, "Attributes");
            aFormatter.beginItems();
            for (Enumeration e = aSession.getAttributeNames(); e.hasMoreElements(); ) {
                name = (String)e.nextElement();
                value = aSession.getAttribute(name);
                convertedvalue = null;
                // String values are encoded directly; null becomes "[null]", and any other object
                // is converted with toString and then encoded in the else branch below.
                if (value instanceof String) {
                    convertedvalue = ResponseUtils.encodeDataString ((String)value);
                }
                else if(value == null) {
                    value = "[null]";
                }
                List offenders = new LinkedList();
                boolean isSerializable = true;
                if (convertedvalue != null) {
                    aFormatter.addItem(encode(name), convertedvalue);
                } else
                    aFormatter.addItem(encode(name), encode(value.toString()));
            }
            aFormatter.endItems();
        } else
            aFormatter.addParagraph("No session available.");
    }

	/**
	 * Class caches filled on first use by the conditional expressions in the logger initializer
	 * and in doStartTag.
	 */
	static Class dumpTagClass;
	static Class dataStoreServiceClass;
	static Class finderServiceClass;
	static Class loaderServiceClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static
	 * initializer and the lookups need no checked handling; in doStartTag the error is caught by
	 * the Throwable handler.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
