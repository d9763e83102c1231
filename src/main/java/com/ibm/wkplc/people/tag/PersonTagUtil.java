package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.workplace.people.workspace.PeopleHelper;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;
import com.ibm.wps.engine.tags.ConstantsTag;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.lotus.cs.CSCredentials;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.CSFactory;
import com.lotus.cs.SametimeService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletResponse;

public class PersonTagUtil {

    /**
     * LogMgr reference
     */
    private static LogMgr _logger = Log.get(PersonTagUtil.class);

    /**
     * Class name passed to every trace entry and exit call in this class.
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.tag.PersonTagUtil";

    /**
     * Counter needed for generating unique ids.
     */
    public static final String COUNTER = "com.ibm.wkplc.people.tag.counter";

    /**
     * Messages for tag GA
     */
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.tagGA";
    private static final String ERROR_CREATE_KEY = "error.create";
    private static final String CLICK_FOR_OPTIONS_KEY = "message.menu.clickForOptions";
    private static final String ONLINE_STATUS_UNAVAILABLE_KEY = "message.menu.onlineStatusUnavailable";
    private static final String ACTIVE_KEY = "str.customizeStatus.availableMsg";
    private static final String AWAY_KEY = "str.customizeStatus.awayMsg";
    private static final String DND_KEY = "str.customizeStatus.dndMsg";
    private static final String OFFLINE_KEY = "str.customizeStatus.offlineMsg";
    private static final String NAME_NOT_FOUND_KEY = "error.menu.nameNotFound";

    /**
     * Context attribute used to set display information (JSTL bundle usage) only
     * once for each jsp page rather than once for each person tag used.
     */
    public static final String SETMESSAGES = "com.ibm.wkplc.people.tag.setMessages";

    /**
     * Appended to the page's "wpsBaseURL" to locate status icons.
     */
    private static final String ICON_DIRECTORY = "/images/icons";

    /**
     * Key for the MenuData list used in writeOutPersonTagWithSkin
     */
    public static final String MENUDATA = "PersonTag.MenuData.List";

    /**
     * Key for the Member object used in writeOutPersonTagWithSkin
     */
    public static final String MEMBER = "PersonTag.Member.Object";

    /**
     * Sametime watch name formats
     */
    private static final String CN_WATCH_NAME = "cn";
    private static final String DN_WATCH_NAME = "dn";
    private static final String EMAIL_WATCH_NAME = "email";

    /**
     * Computes the sametime name and consults SametimeSettings to determine how
     * to get the sametime name. sets the Member 'persontagstname' attribute to
     * the sametime name.
     * 
     * @param member
     * @param displayName
     * @param stSettings
     * @return Member
     */
    public static Member calculateAndPopulateSTName(Member member,
                                                    String displayName,
                                                    SametimeSettings stSettings) {

        final String METHOD_NAME = "calculateAndPopulateSTName(Member member, String displayName, SametimeSettings stSettings)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { member, displayName, stSettings };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        String email = getAttributeValue("ibm-primaryEmail", member);
        String stVersion = stSettings.getVersion();

        if (_logger.isTraceEventEnabled()) {
            _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Email: " + email + " stVersion: " + stVersion);
        }

        // Without a Sametime version, the e-mail address is the only source and the watch name
        // format is ignored.
        if (stVersion == null) {

            if (email != null && email.length() > 0) {
                member.addAttribute(AttributeFactory.getInstance("persontagstname", email));
            }

        } else {
            String watchNameFormat = stSettings.getWatchNameFormat();
            String ldapCN = getAttributeValue("cn", member);

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "WatchNameFormat " + watchNameFormat + " ldapCN: " + ldapCN);
            }
            // The format is matched ignoring case. A null format falls back to the CN, and an
            // unrecognised format sets no name at all. Empty values never set the attribute.
            if (watchNameFormat != null) {
                if (watchNameFormat.equalsIgnoreCase(CN_WATCH_NAME)) {
                    if (ldapCN != null && ldapCN.length() > 0) {
                        member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapCN));
                    }
                }
                if (watchNameFormat.equalsIgnoreCase(EMAIL_WATCH_NAME)) {
                    if (email != null && email.length() > 0) {
                        member.addAttribute(AttributeFactory.getInstance("persontagstname", email));
                    }
                }

                if (watchNameFormat.equalsIgnoreCase(DN_WATCH_NAME)) {
                    String ldapDN = "";
                    // The DN is looked up only for members not flagged as existing in the PAB.
                    // Flagged members, members without an identifier and failed lookups all leave
                    // the DN empty, so no name is set.
                    if (member.getAttribute("com.ibm.wkplc.people.person.exists.in.pab") == null) {
                        MemberIdentifier memberIdentifier = member.getMemberIdentifier();
                        if (memberIdentifier != null) {
                            try {
                                ldapDN = PeopleFactory.INSTANCE.createPeopleStore()
                                        .getExternalDnByWmmId(member.getMemberIdentifier().getMemberUniqueId());
                            } catch (ProductException pex) {
                                //do nothing, ldapDN is already set to ""
                            }
                        }
                    }

                    if (ldapDN != null && ldapDN.length() > 0) {
                        member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapDN));
                    }
                }

            } else {
                if (ldapCN != null && ldapCN.length() > 0) {
                    member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapCN));
                }
            }

        }

        // The converter reads the attribute without a null check, so it may only run once a name
        // has been set.
        if (member.getAttribute("persontagstname") != null) {
            member = slashesCommaConverter(stSettings, member);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
        }

        return member;
    }

    /**
     * responsible for DN (abbreviated format) to DN (canonical format)
     * conversion.
     */

    public static String DNAbbrevToCanonical(String DNName, char xSep) {

        final String METHOD_NAME = "String DNAbbrevToCanonical(String DNName, char xSep)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { DNName, new Character(xSep) };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        int escIndex; // escape insuance '$'
        boolean escapeFound = false;
        int DNTokensLeft;
        DNName = DNName.trim();

        // Whitespace-only input gives "" before any tokenizing.
        if (DNName.length() == 0)
            return "";

        // check for escape sequence '$' and then '/'

        while (true) {
            escIndex = DNName.indexOf("$/");
            if (escIndex == -1)
                break;
            escapeFound = true;
            // Each "$/" becomes "$" plus a tab, so the slash no longer splits tokens, and the '$'
            // itself stays in the output. Each pass removes one "$/", so the loop ends. Example:
            // "A$/B/Acme" gives "CN=A$/B,O=Acme" once the tab is turned back into '/'.
            DNName = DNName.substring(0, escIndex + 1) + "\t" + DNName.substring(escIndex + 2);
        }

        // The name must hold at least one part between slashes. A string made only of slashes
        // leaves no token for the CN.
        StringTokenizer DNTok = new StringTokenizer(DNName, "/");
        DNTokensLeft = DNTok.countTokens();
        // Each token gains at most a separator and a three-character prefix, so four extra
        // characters per token is enough capacity.
        StringBuffer sResult = new StringBuffer(DNTokensLeft * 4 + DNName.length());
        sResult.append("CN=");
        sResult.append(DNTok.nextToken());

        // The pre-decrement counts the CN token already taken. Exactly one token left is read as
        // the organisation, or as the country if it is two characters long. Example: "John/Acme"
        // gives "CN=John,O=Acme".
        if (--DNTokensLeft == 1) {
            // must be an O, if 2 chars, make it C (for LDAP)
            String LastToken = DNTok.nextToken();
            if (LastToken.length() == 2)
                sResult.append(xSep).append("C=").append(LastToken);
            else
                sResult.append(xSep).append("O=").append(LastToken);
        }
        else if (DNTokensLeft > 0) {
            // add at least one OU, and an O and possibly a C
            while (DNTokensLeft > 2) { // more OUs
                sResult.append(xSep).append("OU=").append(DNTok.nextToken());
                DNTokensLeft--;
            }

            // The second-to-last token becomes O only when the last one is a two-character country
            // code. Otherwise it becomes an OU. Example with ',': "John/Sales/Acme/US" gives
            // "CN=John,OU=Sales,O=Acme,C=US", and "John/Sales/Acme" gives
            // "CN=John,OU=Sales,O=Acme".
            String NextToken = DNTok.nextToken(); // be careful with this
                                                  // guy!
            String LastToken = DNTok.nextToken();

            if (LastToken.length() == 2) { // County code always last
                sResult.append(xSep).append("O=").append(NextToken);
                sResult.append(xSep).append("C=").append(LastToken);
            }
            else { // must be an org name
                sResult.append(xSep).append("OU=").append(NextToken);
                sResult.append(xSep).append("O=").append(LastToken);
            }
        }

        String sR = sResult.toString();

        // Tabs are turned back into slashes only when an escape was seen.
        if (escapeFound)
            sR = sR.replace('\t', '/');

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, sR);
        }

        return sR;
    } // end of method DNAbbrevToCanonical

    /**
     * Escape string such that it can be used in a JavaScript string literal.
     * 
     * @param str
     * @return String
     */
    public static String escape(String str) {

        final String METHOD_NAME = "String escape(String str)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { str };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        // Null and empty input both give "", so callers can place the result straight into a
        // literal.
        if (str == null || str.length() <= 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        // escape non-ascii and some important special characters
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch > 127 || ch < 32 || ch == '<' || ch == '>') {

                sb.append("\\u");
                String hex = Integer.toHexString(ch).toUpperCase();
                for (int pad = 4 - hex.length(); pad > 0; pad--) {
                    sb.append("0");
                }
                sb.append(hex);

            } else if (ch == '"') {
                sb.append("\\\"");
            } else if (ch == '\'') {
                sb.append("\\'");
            } else if (ch == '\\') {
                sb.append("\\\\");
            } else {
                sb.append(ch);
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, sb);
        }

        return sb.toString();
    }

    /**
     * Encodes text for output as HTML element content.
     * 
     * @param str
     * @return String
     */
    private static String htmlEncode(String str) {
        // Null gives "" so the display name slot is never printed as "null".
        if (str == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // Each character is handled once, so '&' in the input is never encoded twice.
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the Attribute Value or Empty String if the attrubut does not
     * exist.
     * 
     * @param attributeName
     * @param member
     * @return String
     */
    public static String getAttributeValue(String attributeName, Member member) {

        final String METHOD_NAME = "getAttributeValue(String attributeName, Member member)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { attributeName, member };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        // Callers get "" rather than null for a missing attribute. A present attribute's value is
        // returned through toString.
        String attributeValue = "";
        if (member.getAttribute(attributeName) != null) {
            attributeValue = member.getAttribute(attributeName).getValue().toString();
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, attributeValue);
        }

        return attributeValue;
    }

    /**
     * Retrieve localized message, cached in the page context
     * 
     * @param pageContext
     *            page context
     * @param key
     *            key that describes message to retrieve
     * @param bundle
     *            name of bundle where message is coming from
     * @return message
     */
    public static String getLocalizedMessage(
                                             final PageContext pageContext,
                                             final String key,
                                             final String bundle) {

        final String METHOD_NAME = "getLocalizedMessage(PageContext pageContext, String key, String bundle)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { pageContext, key, bundle };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        // The cache key is the message key and the bundle name joined with no separator, held in
        // page scope. Each message is therefore resolved once per page.
        StringBuffer cacheKey = new StringBuffer(key).append(bundle);
        String result = (String) pageContext.getAttribute(cacheKey.toString());
        if (result == null) {
            result = LocaleSupport.getLocalizedMessage(pageContext, key, bundle);
            pageContext.setAttribute(cacheKey.toString(), result);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, result);
        }

        return result;
    }

    /**
     * API Adapter utility
     * 
     * @param pageContext
     * @param pageContextId
     * @param compositionNode
     * @param contentNode
     * @param portletState
     * @param setRequestId
     * @param newWindow
     * @param urlParamNames
     * @param urlParamValues
     * @param cacheResult
     * @return String
     */
    public static String getPortalURL(
                                      PageContext pageContext,
                                      String pageContextId,
                                      String compositionNode,
                                      String contentNode,
                                      String portletState,
                                      boolean setRequestId,
                                      boolean newWindow,
                                      String[] urlParamNames,
                                      String[] urlParamValues,
                                      boolean cacheResult) {

        final String METHOD_NAME = "getPortalURL(PageContext pageContext, String pageContextId, String compositionNode, String contentNode, String portletState, String pacCheck, boolean setRequestId, boolean newWindow, String[] urlParamNames, String[] urlParamValues)";

        String resultUrl = null;

        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { pageContext, pageContextId, compositionNode, contentNode, portletState, new Boolean(setRequestId), new Boolean(newWindow),
                               urlParamNames, urlParamValues };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        // Cached URLs are stored in page scope under pageContextId. Callers that share an id on
        // one page get the same URL regardless of their other arguments.
        if (cacheResult) {
            resultUrl = (String) pageContext.getAttribute(pageContextId);
        }

        // if there was no cached url, then create a new one
        if (resultUrl == null) {

            // Stays null when no parameter names are given, so createUrl then receives no
            // parameter map.
            HashMap parameters = null;

            if (urlParamNames != null && urlParamNames.length > 0) {
                parameters = new HashMap(urlParamNames.length);

                for (int i = 0; i < urlParamNames.length; i++) {
                    // Null or empty names are skipped. Values are read at the same index, so
                    // urlParamValues needs at least as many entries as urlParamNames.
                    if (urlParamNames[i] != null && urlParamNames[i].length() > 0) {
                        parameters.put(urlParamNames[i], urlParamValues[i]);
                    }
                }
            }

            WpApiAdapter adapter = WpApiAdapterSelector.get();
            HttpServletRequest hreq = adapter.getHttpServletRequest(adapter.getPortletRequest(pageContext));
            HttpServletResponse hres = adapter.getHttpServletResponse(adapter.getPortletResponse(pageContext));

            resultUrl = adapter.createUrl(hreq, hres, contentNode, compositionNode, portletState, null, newWindow, setRequestId, parameters);

            if (cacheResult) {
                pageContext.setAttribute(pageContextId, resultUrl);
            }
        }

        return resultUrl;
    }

    /**
     * Retrieve the current Sametime service using the credentials of the
     * current request.
     * 
     * @param pageContext
     */
    public static SametimeService getSTService(PageContext pageContext) {

        final String METHOD_NAME = "getSTService(PageContext pageContext)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { pageContext };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        WpApiAdapter adapter = WpApiAdapterSelector.get();
        HttpServletRequest request = adapter.getHttpServletRequest(adapter.getPortletRequest(pageContext));

        CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
        CSCredentials cred = csEnv.getCredentials(request);
        // The service is built from the credentials of the current request, so each caller gets
        // the service for that request's user.
        SametimeService stService = (SametimeService) CSFactory.getService(cred, "com.lotus.cs.SametimeService");

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, stService);
        }

        return stService;
    }

    /**
     * API Adapter utility
     * 
     * @param pageContext
     * @param personTag
     */
    public static void initializePortalTags(
                                            PageContext pageContext,
                                            TagSupport personTag) {

        final String METHOD_NAME = "initializePortalTags(PageContext pageContext, TagSupport personTag)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { pageContext, personTag };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        try {
            // Drives the tag through the start, end and release calls a JSP container would make,
            // with the person tag as parent.
            ConstantsTag constantsTag = new ConstantsTag();
            constantsTag.setPageContext(pageContext);
            constantsTag.setParent(personTag);
            constantsTag.doStartTag();
            constantsTag.doEndTag();
            // Any exception from the constants tag is dropped, so the person link is still
            // written.
            constantsTag.release();
        } catch (Exception nex) {
            // ignored
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }

    } //end of initializePortalTags

    /**
     * Replaces the separators in the member's sametime name with the
     * configured name separator.
     * 
     * @param stSettings
     * @param member
     * @return Member
     */
    private static Member slashesCommaConverter(SametimeSettings stSettings, Member member) {

        final String METHOD_NAME = "slashesCommaConverter(SametimeSettings stSettings, Member member)";
        if (_logger.isTraceEntryExitEnabled()) {
            Object[] inputs = { stSettings, member };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
        }

        //get the sametime name
        String stname = member.getAttribute("persontagstname").getValue().toString();
        if (stname != null && stname.length() > 0) {

            //Get the name seperator settings
            String sep = stSettings.getNameSeperator();
            // Only a one-character separator is applied. A missing or longer setting leaves the
            // name unchanged.
            if (sep != null && sep.length() == 1) {
                char cSep = sep.charAt(0);

                //Checking if string contains comma. if so then we well perform simple replace
                if (stname.indexOf(',') >= 0) {
                    stname = stname.replace(',', cSep);
                } else {
                    stname = stname.replace('/', cSep);
                }

                //Now, we will need to update the member Attibute with the new STNAME
                member.addAttribute(AttributeFactory.getInstance("persontagstname", stname));
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
        }

        return member;
    }

    /**
     * Writes the person link and the awareness script for the person.
     * 
     * @param pageContext
     * @param out
     * @param member
     * @param leftAlign
     * @param displayName
     * @param menuDataList
     * @param businessCardItems
     * @param counter
     */
    public static void writeOutPerson(
                                      PageContext pageContext,
                                      JspWriter out,
                                      Member member,
                                      boolean leftAlign,
                                      String displayName,
                                      List menuDataList,
                                      Vector businessCardItems,
                                      String counter) throws IOException {

        final String METHOD_NAME = "writeOutPerson( PageContext pageContext, JspWriter out, Member member, boolean leftAlign, String displayName, List menuDataList, String counter)";

        try {

            if (_logger.isTraceEntryExitEnabled()) {
                Object[] inputs = { pageContext, out, member, new Boolean(leftAlign), displayName, menuDataList, counter };
                _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
            }

            String clickForOptions = getLocalizedMessage(pageContext, CLICK_FOR_OPTIONS_KEY, BUNDLE_BASE_NAME);
            String onlineStatusUnavailable = getLocalizedMessage(pageContext, ONLINE_STATUS_UNAVAILABLE_KEY, BUNDLE_BASE_NAME);
            boolean messagesSet = false;
            // The icon path is built from the page's "wpsBaseURL" attribute.
            String iconDirectory = ((String) pageContext.getAttribute("wpsBaseURL")) + ICON_DIRECTORY;

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Icon Directory: " + iconDirectory);
            }

            // The status text is followed by the click hint in the same title, so it is made to
            // end with a period first.
            if (!onlineStatusUnavailable.endsWith(".")) {
                onlineStatusUnavailable = onlineStatusUnavailable + ".";
            }
            PortletResponse portletResponse = WpApiAdapterSelector.get().getPortletResponse(pageContext);

            // The counter is namespaced through the portlet response. Element ids and the
            // generated createMenuData function then stay distinct when several portlets on one
            // page use the same counter.
            String encodedCounter = portletResponse.encodeNamespace(counter);

            String menuDisplayName = PeopleHelper.getDisplayName(member);
            if (menuDisplayName == null) {
                String nameNotFound = getLocalizedMessage(pageContext, NAME_NOT_FOUND_KEY, BUNDLE_BASE_NAME);
                menuDisplayName = nameNotFound;
            }

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Menu Display Name: " + menuDisplayName);
            }

            if (displayName == null) {
                displayName = menuDisplayName;
            }

            // now output the name that the user clicks on to bring up the menu of options
            out.print("<a id='menu-link-" + encodedCounter + "' title=\""
                    + onlineStatusUnavailable + " " + clickForOptions + "\""); // where, onlineStatusUnavailable is status dot icon ALT value
            out.print(" href='#' class='wpsPersonName'");
            out.print(" onMouseOver=\"swapDownImg('down-img-" + encodedCounter + "');\"");
            out.print(" onMouseOut=\"swapClearImg('down-img-" + encodedCounter + "');\"");
            out.print(" onclick=\"createMenuData" + encodedCounter + "(event.target);"); // invoke method to assign the menu objects
            out.print("  return false;\">"); // close <a> element opening tag

            // if not to be left-aligned, then print a place holder image for the off-line status icon,
            // which will itself be a place holder image and not the actual status icon until the online/offline
            // status is determined by the JavaScript
            int imageSize = 16;
            // Left alignment shrinks the placeholder status image to zero size. The flag is also
            // passed to registerPerson as a JavaScript boolean.
            String leftAlignedString = "false";
            if (leftAlign) {
                imageSize = 0;
                leftAlignedString = "true";
            }

            // first, add the icon in front of the person's display Name
            out.print("<img id='status-img-" + encodedCounter + "' ALT=\"" + onlineStatusUnavailable + "\" " + "src='");
            // ClearPixel.gif is only a placeholder; the script swaps in the real status icon
            // later.
            out.print("" + iconDirectory +
                      "/ClearPixel.gif' width='" + imageSize
                      + "' height='" + imageSize
                      + "' border='0' align='absmiddle'>");

            // next, place the displayName of the person

            out.print(htmlEncode(displayName));

            // finally, add the icon behind the person's display Name

            out.print("<img id='down-img-"
                      + encodedCounter + "' ALT=\"" + clickForOptions
                      + "\"");
            out.println(" src='" + iconDirectory + "/ClearPixel.gif' width='16" +
                        "' height='16' border='0' align='absmiddle'></a>");

            out.println("<script type=\"text/javascript\" language=\"Javascript\">");

            //Constructr the MessageMap fOr JST internationalization

            Boolean messageFlag = (Boolean) pageContext.getAttribute(PersonTagUtil.SETMESSAGES);
            if (messageFlag != null) {
                messagesSet = messageFlag.booleanValue();
            }

            // Escaping happens only here, after the HTML link has been written. From this point
            // these values go into JavaScript string literals, so any use in the HTML above must
            // stay ahead of this block.
            onlineStatusUnavailable = PersonTagUtil.escape(onlineStatusUnavailable);
            clickForOptions = PersonTagUtil.escape(clickForOptions);
            displayName = PersonTagUtil.escape(displayName);
            encodedCounter = PersonTagUtil.escape(encodedCounter);
            menuDisplayName = PersonTagUtil.escape(menuDisplayName);

            // The status messages are sent to awarenessController only once per page. The flag
            // lives in page scope, so later person tags on the same page skip this block.
            if (!messagesSet) {
                //adding internationalized message to customize the status dropdown menu message
                String activeMsg = PersonTagUtil.escape(getLocalizedMessage(pageContext, ACTIVE_KEY, BUNDLE_BASE_NAME));
                String awayMsg = PersonTagUtil.escape(getLocalizedMessage(pageContext, AWAY_KEY, BUNDLE_BASE_NAME));
                String dndMsg = PersonTagUtil.escape(getLocalizedMessage(pageContext, DND_KEY, BUNDLE_BASE_NAME));
                String offlineMsg = PersonTagUtil.escape(getLocalizedMessage(pageContext, OFFLINE_KEY, BUNDLE_BASE_NAME));

                out.println("awarenessController.setMessages('" + activeMsg + "','" + awayMsg + "','" + dndMsg + "','" + onlineStatusUnavailable
                            + "','" + offlineMsg + "', '" + clickForOptions + "');");
                pageContext.setAttribute(PersonTagUtil.SETMESSAGES, new Boolean(true));
            }

            // create a function that allows us to create the arrays of menu item objects between the tags
            // since these are not strings, we can't carry them as the data inside the <a> tag, hence we need
            // to put it in a method and call it as a function from the onclick event.
            out.println("function createMenuData" + encodedCounter + "(target) { ");
            // declare the array where the information onto each menu item will reside
            out.println("var menuList = new Array();");

            // run through each menu data object that was sent, if any and carry the information for the menu into
            // the custom MenuItem objects that are required by the JavaScript method called above
            Iterator menuIterator = menuDataList.iterator();
            while (menuIterator.hasNext()) {

                MenuData menuData = (MenuData) menuIterator.next();
                // A menu item that throws is skipped and only traced. The remaining items are
                // still written.
                try {
                    String uri = PersonTagUtil.escape(menuData.getURI());
                    String awarenessSensitive = "false";
                    if (menuData.isAwarenessSensitive()) {
                        awarenessSensitive = "true";
                    }
                    String menuItemDisplayName = PersonTagUtil.escape(menuData.getDisplayName());

                    if (_logger.isTraceEventEnabled()) {
                        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Menu Item Display Name: " + menuItemDisplayName);
                    }

                    // if the URI is for a javascript command, then do not include making the location equal to the URI
                    if (menuData.getURI().toLowerCase().indexOf("javascript:") == (-1)) {
                        out.println("var menuItem = new MenuItem();");
                        out.println("menuItem.setVariables(\"" + menuItemDisplayName + "\",\"document.location=\\\"" + uri + "\\\"\","
                                    + awarenessSensitive + ");");
                        out.println("menuList[menuList.length]= menuItem;");
                    } else { // this is a javascript command, so don't put it as a destination for document.location
                        out.println("var menuItem = new MenuItem();");
                        out.println("menuItem.setVariables(\"" + menuItemDisplayName + "\",\"" + uri + "\"," + awarenessSensitive + ");");
                        out.println("menuList[menuList.length]= menuItem;");
                    }
                } catch (Throwable t) {
                    if (_logger.isTraceEventEnabled()) {
                        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Failed loading menu class " + menuData.getClass().getName() + t.getMessage());
                    }
                }
            } // while loop to go through command menu items

            //get the Sametime UserID for the JS array

            String userID = PersonTagUtil.escape(getAttributeValue("persontagstname", member));
            // Falls back to the display name when the member has no Sametime name. Both values are
            // already escaped at this point.
            if (userID.equals("")) {
                userID = menuDisplayName;
            }

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Sametime UserId: " + userID);
            }

            out.println("return(buildMenu(\"" + userID + "\",menuList,target));");
            out.println("}"); // end of createMenuDatas function

            //assemble business card data as an array
            Vector cardData = new Vector(5);//for 5 expected entries

            int len = businessCardItems.size();

            for (int count = 0; count < len; count++) {

                String nextItem = (String) businessCardItems.elementAt(count);
                // Null entries are dropped and shorten the array. Attributes the member lacks
                // still add an empty string, because getAttributeValue returns "" for them.
                if (nextItem != null) {
                    cardData.add(PersonTagUtil.escape(PersonTagUtil.getAttributeValue(nextItem, member)));
                }
            }

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Business Card Data: " + cardData);
            }

            // The script always defines cardData. It is an array when there is data and an empty
            // string otherwise.
            if (cardData.size() > 0) {

                Object[] cardDataArray = cardData.toArray();

                //loop thru the array and construct the JS array
                len = cardDataArray.length;
                out.print("var cardData = [");
                out.print("\"" + cardDataArray[0] + "\"");

                for (int count = 1; count < len; count++) {
                    out.print(",\"" + cardDataArray[count] + "\"");
                }

                out.println("];");

            } else {
                out.println("var cardData = \"\";");
            }

            // and register the person in the buddy array
            out.println("awarenessController.registerPerson(\"" + menuDisplayName + "\", \"" + userID + "\", cardData, \"" + encodedCounter + "\","
                        + (leftAlignedString) + ");");

            out.println("</script>");

            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit(CLASS_NAME, METHOD_NAME);
            }

        } catch (Exception ex) {
            // if error in resolving/preparing this version of the tag, supply error information
            if (_logger.isErrorEnabled()) {
                // Any exception, including write failures, is logged and not rethrown, so the page
                // keeps whatever was already printed.
                Object[] args = { ex.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
            }
        }
    } // end method writeOutPerson

    /**
     * @param pageContext
     * @param skin
     * @param member
     * @param displayName
     * @param menuDataList
     * @param counter
     */
    public static void writeOutPersonTagWithSkin(
                                                 PageContext pageContext,
                                                 String skin,
                                                 Member member,
                                                 String displayName,
                                                 List menuDataList,
                                                 String counter) {

        final String METHOD_NAME = "writeOutPersonTagWithSkin(PageContext pageContext, String skin, Member member, String displayName, List menuDataList, String counter)";

        try {
            if (_logger.isTraceEntryExitEnabled()) {
                Object[] inputs = { pageContext, skin, member, displayName, menuDataList, counter };
                _logger.traceEntry(CLASS_NAME, METHOD_NAME, inputs);
            }

            String nameNotFound = getLocalizedMessage(pageContext, NAME_NOT_FOUND_KEY, BUNDLE_BASE_NAME);

            // An explicit display name wins. Otherwise the member's own name is used, then the
            // localized not-found message.
            if (displayName == null) {
                displayName = PeopleHelper.getDisplayName(member);
                if (displayName == null) {
                    displayName = nameNotFound;
                }
            }

            if (_logger.isTraceEventEnabled()) {
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Display Name: " + displayName);
            }

            Attribute displayNameAttribute = AttributeFactory.getInstance("displayName", displayName);

            // now add the displayName as the one to display for the person by removing "displayName" and then adding back the displayName
            // that we have resolved
            member.removeAttribute("displayName");
            member.addAttribute(displayNameAttribute);

            //Put all the data in request scope for use by the included servlet
            pageContext.getRequest().setAttribute(MEMBER, member);
            pageContext.getRequest().setAttribute(MENUDATA, menuDataList);
            pageContext.getRequest().setAttribute(COUNTER, counter);

            //Now include the skin
            pageContext.include(skin);

            if (_logger.isTraceEntryExitEnabled()) {
                Object[] inputs = { skin, member, displayName, menuDataList, counter };
                _logger.traceExit("PersonTagUtil", "writeOutPerson", inputs);
            }
        } catch (Throwable t) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { t.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, t);
            }
        }
    }

} //end of class PersonTagUtil
