package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wkplc.people.workspace.MemberUtility;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.wpadapter.WpApiAdapter;
import com.ibm.workplace.wpadapter.WpApiAdapterSelector;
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

import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Static helpers for the person tag. They work out a member's Sametime name, build portal URLs,
 * and write the tag's HTML and JavaScript, either directly or through an included skin.
 */
public class PersonTagUtil {
    
    private static LogMgr _logger = Log.get(PersonTagUtil.class);
    
    private static WpApiAdapter s_adapter = WpApiAdapterSelector.get();
    
    /**
     * The ACTIVE_KEY local message key
     */
    private static final String ACTIVE_KEY = "str.customizeStatus.availableMsg";
    /**
     * The AWAY_KEY local message key
     */
    private static final String AWAY_KEY = "str.customizeStatus.awayMsg";
    /**
     * The BUNDLE_BASE_NAME.
     */
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.tagGA";
    /**
     * The CLASS_NAME used for logging.
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.tag.PersonTagUtil";
    /**
     * The CLICK_FOR_OPTIONS_KEY local message key
     */
    private static final String CLICK_FOR_OPTIONS_KEY = "message.menu.clickForOptions";
    /**
     * The CN attribute watch name.
     */
    private static final String CN_WATCH_NAME = "cn";
    /**
     * The DN_WATCH_NAME watch name.
     */
    private static final String DN_WATCH_NAME = "dn";
    /**
     * The DND_KEY local message key
     */
    private static final String DND_KEY = "str.customizeStatus.dndMsg";
    /**
     * The EMAIL_WATCH_NAME watch name.
     */
    private static final String EMAIL_WATCH_NAME = "email";
    /**
     * The ERROR_CREATE_KEY local message key
     */
    private static final String ERROR_CREATE_KEY = "error.create";
    /**
     * The request attribute key
     * for the Member.
     */
    public static final String MEMBER = "PersonTag.Member.Object";
    /**
     * The request attribute key
     * for the MenuData list.
     */
    public static final String MENUDATA = "PersonTag.MenuData.List";
    /**
     * The NAME_NOT_FOUND_KEY local message key
     */
    private static final String NAME_NOT_FOUND_KEY = "error.menu.nameNotFound";
    /**
     * The OFFLINE_KEY local message key
     */
    private static final String OFFLINE_KEY = "str.customizeStatus.offlineMsg";
    /**
     * The ONLINE_STATUS_UNAVAILABLE_KEY local message key
     */
    private static final String ONLINE_STATUS_UNAVAILABLE_KEY = "message.menu.onlineStatusUnavailable";
    /**
     * The page context attribute key marking
     * that the status messages were written
     */
    public static final String SETMESSAGES = "com.ibm.wkplc.people.tag.setMessages";
    
    /**
     * Put in front of the tag counter to form element ids and generated JavaScript function names.
     */
    private static final String ENCODING_PREFIX = "_people_enc_";
    
    
    /**
     * Icon Names "MenuDropdown.gif".
     */
    private static final String ICON_MENUDROPDOWN = "MenuDropdown.gif";
    /**
     * Icon Names "ClearPixel.gif".
     */
    private static final String ICON_CLEARPIXEL = "ClearPixel.gif";
    /**
     * Icon Names "StatusActive.gif".
     */
    private static final String ICON_STATUSACTIVE = "StatusActive.gif";
    /**
     * Icon Names "StatusAway.gif".
     */
    private static final String ICON_STATUSAWAY = "StatusAway.gif";
    /**
     * Icon Names "StatusDoNotDisturb.gif".
     */
    private static final String ICON_STATUSDONOTDISTURB = "StatusDoNotDisturb.gif";
    /**
     * Icon Names "StatusMobile.gif"
     */
    private static final String ICON_STATUSMOBILE = "StatusMobile.gif";
    /**
     * Portlet setting that marks a remote WSRP portlet. It is read case-insensitively by isWSRP.
     */
    private static final String WSRP_REMOTE_PORTLET = "wsrp_remote_portlet";
    
	/**
	 * The counter servlet context attribute.
	 */
	public static final String COUNTER = "com.ibm.wkplc.people.tag.counter";
    
    /**
     * This routine will populate the Member passed in with the watchname required by Sametime.
     */
    public static Member calculateAndPopulateSTName(Member member, String displayName, SametimeSettings stSettings) {
        final String METHOD_NAME = "calculateAndPopulateSTName(Member member, String displayName, SametimeSettings stSettings)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { member, displayName, stSettings });
        
        String email= "";
        String ldapCN = "";
        String ldapDN = "";
        
        email = getAttributeValue("ibm-primaryEmail", member);
        
        String stVersion = stSettings.getVersion();
                
        if(_logger.isTraceEventEnabled())
            _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Email: " + email + " stVersion: " + stVersion);
        
        if(stVersion == null) {
            //Without a Sametime version the email is used as the stname.
            if(null != email && email.length() > 0)
                member.addAttribute(AttributeFactory.getInstance("persontagstname", email));       
        }
        else {
            
            String watchNameFormat = stSettings.getWatchNameFormat();
            ldapCN = getAttributeValue("cn", member);
            
            if(_logger.isTraceEventEnabled())
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "WatchNameFormat " + watchNameFormat + " ldapCN: " + ldapCN);
            
            if(watchNameFormat != null) {  
                if(watchNameFormat.equalsIgnoreCase(CN_WATCH_NAME) && ldapCN != null && ldapCN.length() > 0)
                    member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapCN));
                
                if(watchNameFormat.equalsIgnoreCase(EMAIL_WATCH_NAME) && email != null && email.length() > 0)
                    member.addAttribute(AttributeFactory.getInstance("persontagstname", email));
                
                //if we have a memberID then we can get the DN from the people store, else dont bother
                if(watchNameFormat.equalsIgnoreCase(DN_WATCH_NAME)) {
                    // Members marked with this attribute are not looked up in the people store.
                    // For them, and for a failed lookup, ldapDN stays "" and no name is added.
                    Attribute memberAtt = member.getAttribute("com.ibm.wkplc.people.person.exists.in.pab");
                    //only look up the DN for members that are not in the personal address book
                    if(memberAtt == null) {                    
                        MemberIdentifier memberID = member.getMemberIdentifier();                    
                        if(memberID != null) {
                            try {
                                ldapDN = PeopleFactory.INSTANCE.createPeopleStore().getExternalDnByWmmId(member.getMemberIdentifier().getMemberUniqueId());
                            } catch(ProductException e) {}                                                
                        }
                    }
                    if(ldapDN != null && ldapDN.length() > 0)
                        member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapDN));
                }  
            }
            else {
                if(ldapCN != null && ldapCN.length() > 0)
                    member.addAttribute(AttributeFactory.getInstance("persontagstname", ldapCN));
            }
        }
        
        // The separator rewrite runs whenever the member has a Sametime name, including one it
        // already had before this call.
        if(member.getAttribute("persontagstname") != null)
                member = slashesCommaConverter(stSettings, member);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
        
        return member;
    }    
    
    public static String DNAbbrevToCanonical(String DNName, char xSep)
    {
        final String METHOD_NAME = "String DNAbbrevToCanonical(String DNName, char xSep)";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { DNName, new Character(xSep) });
        
        boolean escapeFound = false;
        int i = 0;
        
        // Turns an abbreviated slash-separated name into a canonical one, joining the parts with
        // xSep. For example "Pat/Dev/Corp/US" with ',' gives "CN=Pat,OU=Dev,O=Corp,C=US".
        // "Pat/Corp" gives "CN=Pat,O=Corp", "Pat/US" gives "CN=Pat,C=US", and a single part gives
        // just "CN=Pat".
        DNName = DNName.trim();        
        if(DNName.length() == 0)
            return "";
        //Check for escaped '/' before starting, replace with a tab instead
        i = DNName.indexOf("$/");
        while(i != -1)
        {
            escapeFound = true;
            DNName = DNName.substring(0, i + 1) + "\t" + DNName.substring(i + 2);
            i = DNName.indexOf("$/");
        }
        
        StringTokenizer DNTok = new StringTokenizer(DNName, "/");
        int DNTokensLeft = DNTok.countTokens();
        // Four extra characters per part leaves room for a separator plus "OU=" or "CN=".
        StringBuffer sResult1 = new StringBuffer(DNTokensLeft * 4 + DNName.length());
        sResult1.append("CN=").append(DNTok.nextToken());
        String LastToken;
        // The first part has already been taken as CN. With one part left, a two-letter part is
        // treated as a country, and anything else as the organization.
        if(--DNTokensLeft == 1)
        {
            LastToken = DNTok.nextToken();
            if(LastToken.length() == 2)
                sResult1.append(xSep).append("C=").append(LastToken);
            else
                sResult1.append(xSep).append("O=").append(LastToken);
        } else
        if(DNTokensLeft > 0)
        {
            // Every part except the last two becomes an OU. The last two then become O and C when
            // the final part has two letters, and OU and O otherwise.
            for(; DNTokensLeft > 2; DNTokensLeft--)
                sResult1.append(xSep).append("OU=").append(DNTok.nextToken());

            String NextToken = DNTok.nextToken();
            LastToken = DNTok.nextToken();
            if(LastToken.length() == 2) {
                sResult1.append(xSep).append("O=").append(NextToken);
                sResult1.append(xSep).append("C=").append(LastToken);
            } else {
                sResult1.append(xSep).append("OU=").append(NextToken);
                sResult1.append(xSep).append("O=").append(LastToken);
            }
        }
        String sR = sResult1.toString();
        
        if(escapeFound)
            sR = sR.replace('\t', '/');
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, sR);
        
        return sR;
    }

    public static String escape(String str) {
        final String METHOD_NAME = "String escape(String str)";
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { str });
        
        String hex;
        char ch;
        
        if (str != null && str.length() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length(); i++) {
                ch = str.charAt(i);
                if (ch > 0x7F) {
                    sb.append("\\u");
                    hex = Integer.toHexString(ch);
                    for (int pad = hex.toUpperCase().length(); pad < 4; pad++)
                        sb.append("0");
                    sb.append(hex.toUpperCase());
                } else {
                    if (ch == '\"')
                        sb.append("\\\"");
                    else if (ch == '\'')
                        sb.append("\\'");
                    else if (ch == '\\')
                        sb.append("\\\\");
                    else if (ch == '<')
                        sb.append("\\u003C");
                    else if (ch == '>')
                        sb.append("\\u003E");
                    else
                        sb.append(ch);
                }
            }
            
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME, sb);
            
            return sb.toString();
        }
        else
            return "";
    }     
    
    /**
     * Escapes text placed in HTML element content. Null gives "".
     */
    private static String htmlEncode(String str) {
        if (str == null)
            return "";
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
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
     * Never returns null. A missing attribute or a null value both give "", so callers can test
     * for an empty length.
     */
    public static String getAttributeValue(String attributeName, Member member) {
        final String METHOD_NAME = "getAttributeValue(String attributeName, Member member)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { attributeName, member });
        
        String attributeValue = "";
        if(member.getAttribute(attributeName) != null) {
            Object value = member.getAttribute(attributeName).getValue();
            if(value != null)
                attributeValue = value.toString();
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, attributeValue);
            
        return attributeValue;
    }
    
    /**
     * Help to get localized values from a PageContext.
     * 
     * @param pageContext the pageContext to attempt to get
     *        localization from
     * @param key the customized key value to retrieve
     * @param bundle the customized bundle where
     *        the key is to be searched
     * @return the localized message
     */
    public static String getLocalizedMessage(PageContext pageContext, String key, String bundle) {        
        final String METHOD_NAME = "getLocalizedMessage(PageContext pageContext, String key, String bundle)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { pageContext, key, bundle });
        
        // Cache results in the page context:
        StringBuffer cacheKey = new StringBuffer(key).append(bundle);
        String result = (String) pageContext.getAttribute(
                cacheKey.toString());
        
        if (result == null) {
            result = LocaleSupport.getLocalizedMessage(pageContext, key, bundle);
            pageContext.setAttribute(cacheKey.toString(),result);
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, result);
        
        return result;
    }
    
    /**
     * Help to support portal URL retrievals via a unified,
     * flyweight-style API that optimizes caching where
     * appropriate
     * 
     * @param pageContext
     *            the page context
     * @param compositionNode
     *            the composition node
     * @param contentNode
     *            the content node
     * @param portletState
     *            the state to set on the portlet (view, edit, help, max)
     * @param newWindow
     *            whether to return the new window attribute
     * @param setRequestId set the portlet request id based upon the current
     *        context root and content nodeID
     * @return the portal URL   
     */
    public static String getPortalURL(PageContext pageContext,
            String pageContextId, String compositionNode, String contentNode,
            String portletState, boolean setRequestId,
            boolean newWindow, String[] urlParamNames, String[] urlParamValues, boolean cacheResult) {
        
        final String METHOD_NAME = "getPortalURL(PageContext pageContext, String pageContextId, String compositionNode, String contentNode, String portletState, String pacCheck, boolean setRequestId, boolean newWindow, String[] urlParamNames, String[] urlParamValues)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { pageContext, pageContextId, compositionNode, contentNode, portletState, new Boolean(setRequestId), new Boolean(newWindow), urlParamNames, urlParamValues });
        
        String resultUrl = null;
        // Cached URLs are stored in page scope under pageContextId, so different URLs need
        // different ids.
        if (cacheResult) resultUrl = (String) pageContext.getAttribute(pageContextId);
        
        if (resultUrl == null) {            
            // Prepare parameter values (if needed):
            HashMap parameters = null;
            if (urlParamNames != null && urlParamNames.length > 0) {
                // Names that are null or empty are skipped. urlParamValues must be at least as
                // long as urlParamNames, because it is read at the same index.
                parameters = new HashMap(urlParamNames.length);
                for (int i = 0; i < urlParamNames.length; i++)
                    if (urlParamNames[i] != null
                            && urlParamNames[i].length() > 0)
                        parameters.put(urlParamNames[i], urlParamValues[i]);
            }
            
            HttpServletRequestWrapper hreq = (HttpServletRequestWrapper)pageContext.getRequest();
            HttpServletResponseWrapper hres = (HttpServletResponseWrapper) pageContext.getResponse();
            resultUrl = s_adapter.createUrl(
                    hreq, hres,
                    contentNode, compositionNode, portletState,
                    null, newWindow, setRequestId, parameters);
            if (isWSRP(pageContext)) {
                String proto = hreq.getScheme();
                int index = proto.indexOf("/");
                if (index >= 0) {
                    proto = proto.substring(0, index);
                }
                String port = "";
                int portInt = hreq.getServerPort();
                if (portInt > -1) {
                    port = ":" + portInt;
                }
                // now prepend the protocol to create a full url
                resultUrl = proto + "://" + hreq.getServerName() + port + resultUrl;
            }
            // The cached value is the final URL, including any WSRP prefix.
            if (cacheResult) pageContext.setAttribute(pageContextId, resultUrl);
        }

        return (resultUrl);                
    }
    
    /**
     * True only when the portlet setting "wsrp_remote_portlet" equals "true", ignoring case. A
     * missing setting gives false.
     */
    public static boolean isWSRP(PageContext pageContext) {
        PortletRequest portletReq = s_adapter.getPortletRequest(pageContext);
        //Retrieve the portlet settings
        PortletSettings portletSettings = portletReq.getPortletSettings();
        String wsrp = 
            (String)portletSettings.getAttribute(WSRP_REMOTE_PORTLET);
        if (wsrp != null && wsrp.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * The page request must be an HttpServletRequestWrapper, or the cast fails. The service is
     * looked up with the credentials of the current request.
     */
    public static SametimeService getSTService(PageContext pageContext) {
        final String METHOD_NAME = "getSTService(PageContext pageContext)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { pageContext });
        
        HttpServletRequestWrapper request = (HttpServletRequestWrapper) pageContext.getRequest();
        CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
        CSCredentials cred = csEnv.getCredentials(request);
        SametimeService stService = (SametimeService) CSFactory.getService(cred,"com.lotus.cs.SametimeService");
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, stService);
        
        return stService;
    }
    
    /**
     * Rewrites the separators of a DN-style "persontagstname" to the separator from the Sametime
     * settings. The member is returned unchanged when there is no name, no usable separator, or
     * fewer than two '=' in the name.
     */
    private static Member slashesCommaConverter(SametimeSettings stSettings, Member member) {
        
        final String METHOD_NAME = "slashesCommaConverter(SametimeSettings stSettings, Member member)";
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { stSettings, member });
        
        String stname = getAttributeValue("persontagstname", member);
        if(stname == null || stname.length() <= 0) {
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
            return member;
        }
        String sep = stSettings.getNameSeperator();
        // Only a one-character separator is applied. Any other length leaves the name untouched.
        if(sep == null || sep.length() != 1) {
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
            return member;
        }
        char cSep = sep.charAt(0);
        int eqIndex = stname.indexOf("=");
        if(eqIndex < 0) {
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
            return member;
        }
        // A name needs at least two '=' to count as a multi-part DN. Names with fewer are returned
        // unchanged.
        int eqIndex2 = stname.indexOf("=", eqIndex + 1);
        if(eqIndex2 < 0) {
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
            return member;
        }
        
        // Uses the original stname for the '=' positions and sb for the edits. This works because
        // each replacement swaps one character for one, so the indexes in both stay aligned.
        if(cSep != ',') {
            StringBuffer sb = new StringBuffer(stname);
            int x = 0;
            boolean found = false;
            // For each '=' after the first, the nearest ',' or '/' before it is swapped for the
            // configured separator. "CN=Pat,OU=Dev,O=Corp" with '/' becomes
            // "CN=Pat/OU=Dev/O=Corp".
            while(eqIndex2 >= 0) {
                x = eqIndex2 - 1;
                found = false;
                while(x >= 0 && !found) {
                    if(sb.charAt(x) == ',' || sb.charAt(x) == '/') {
                        sb.setCharAt(x, cSep);
                        found = true;
                    }
                    x--;
                }
                eqIndex2 = stname.indexOf("=", eqIndex2 + 1);
            }            
            stname = sb.toString();
        } else {
            // With ',' as the separator, every '/' in the name becomes ',', including any inside a
            // value.
            if(stname.indexOf('/') >= 0)
                stname = stname.replace('/', ',');
        }
        member.addAttribute(AttributeFactory.getInstance("persontagstname", stname));
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
        
        return member;
    }
    
    /**
     * Performs all of the javascript HTML writing to the page to display the tag.
     * 
     * @param pageContext The PageContext this tag is executing within 
     * @param out The JspWriter to which any HTML data should be written
     * @param member The Person that the tag will already have
     * @param leftAlign If this is set to true, left align the tag
     * @param displayName Display name to use in the Person Tag (if null, use the Person Name)
     * @param menuDataList List of MenuData objects containing links to display on the menu
     * @param businessCardItems Allowed metadata attributes to be shown in business cards
     * @param counter Unique identifier for all the divs associated with this tag. It is passed in so they're all named the same thing.
     */
    public static void writeOutPerson( 
            PageContext pageContext, JspWriter out, 
            Member member, boolean leftAlign, String displayName,
            List menuDataList, Vector businessCardItems, 
            String counter) throws IOException {
        final String METHOD_NAME = "writeOutPerson( PageContext pageContext, JspWriter out, Member member, boolean leftAlign, String displayName, List menuDataList, String counter)"; 
 
        try {   

            if(_logger.isTraceEntryExitEnabled())
                _logger.traceEntry(CLASS_NAME, METHOD_NAME, new Object [] { pageContext, out, member, new Boolean(leftAlign), displayName, menuDataList, counter });
            
            String clickForOptions = 
                getLocalizedMessage(pageContext, CLICK_FOR_OPTIONS_KEY, BUNDLE_BASE_NAME);
            
    
            String onlineStatusUnavailable = 
                getLocalizedMessage(pageContext, ONLINE_STATUS_UNAVAILABLE_KEY, BUNDLE_BASE_NAME);
    
            boolean messagesSet = false;
            
            // Always ends with '.' because the link title joins it directly with the
            // click-for-options text.
            if (!onlineStatusUnavailable.endsWith("."))
                onlineStatusUnavailable += ".";
            
            // The counter must be unique on the page. The prefixed value names the element ids and
            // also the generated function, so "7" gives ids like "menu-link-_people_enc_7" and the
            // function "createMenuData_people_enc_7".
            String encodedCounter = ENCODING_PREFIX + counter;
            
            String menuDisplayName = MemberUtility.getDisplayName(member);
            if(menuDisplayName == null) {
                // Get error message
                String nameNotFound =
                    getLocalizedMessage(pageContext, NAME_NOT_FOUND_KEY, BUNDLE_BASE_NAME);
                menuDisplayName = nameNotFound;
            }
            
            if(_logger.isTraceEventEnabled())
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Menu Display Name: " + menuDisplayName);

            if (displayName == null) {
                displayName = menuDisplayName;
            }
            
            out.print("<a id='menu-link-" + encodedCounter + "' title=\"" + onlineStatusUnavailable + " " + clickForOptions + "\"");
            out.print(" href='#' class='wpsPersonName'");
            out.print(" onMouseOver=\"swapDownImg('down-img-" + encodedCounter + "');\"");
            out.print(" onMouseOut=\"swapClearImg('down-img-" + encodedCounter + "');\"");
            out.print(" onclick=\"createMenuData" + encodedCounter + "(event.target);  return false;\">");
    
            int imageSize = 16;
            String leftAlignedString = "false";
            // Left-aligned tags draw the status image at size 0, so it takes no space.
            if (leftAlign) {
                imageSize = 0;
                leftAlignedString = "true";
            }
            
            HttpServletRequestWrapper hreq = (HttpServletRequestWrapper)pageContext.getRequest();
            HttpServletResponseWrapper hres = (HttpServletResponseWrapper) pageContext.getResponse();

            String encodedClearPixel = s_adapter.getIconUrl(hreq, hres, ICON_CLEARPIXEL);
            
            out.print("<img id='status-img-" + encodedCounter + "' ALT=\"" + onlineStatusUnavailable + "\" src='");
            out.print(encodedClearPixel + "' width='"
                    + imageSize + "' height='" + imageSize
                    + "' border='0' align='absmiddle'>");
            // The HTML parts above use the values before JavaScript escaping, and displayName is
            // HTML-encoded here. Escaping for the script comes after this, so keep this order.
            out.print(htmlEncode(displayName));
            out.print("<img id='down-img-" + encodedCounter + "' ALT=\"" + clickForOptions
                    + "\"");
            out
                    .println(" src='" +
                            encodedClearPixel
                             + "' width='16' height='16' border='0' align='absmiddle'></a>");
    
            out.println("<script type=\"text/javascript\" language=\"Javascript\">");
                    
            // The status messages are written only once per page:
            Boolean messageFlag = (Boolean) pageContext.getAttribute(SETMESSAGES);
            // The page-scope flag makes setMessages and setIconPaths run once per page, even when
            // several tags are on it.
            if (messageFlag != null) {
                messagesSet = messageFlag.booleanValue();
            }
            
            // Escape all values require JavaScript escaping:
            
            onlineStatusUnavailable = escape(onlineStatusUnavailable);
            clickForOptions = escape(clickForOptions);
            displayName = escape(displayName);
            encodedCounter = escape(encodedCounter);
            menuDisplayName = escape(menuDisplayName);

            if (!messagesSet) {
                
                String activeMsg = escape(getLocalizedMessage(pageContext, ACTIVE_KEY, BUNDLE_BASE_NAME));
                String awayMsg = escape(getLocalizedMessage(pageContext, AWAY_KEY, BUNDLE_BASE_NAME));
                String dndMsg = escape(getLocalizedMessage(pageContext, DND_KEY, BUNDLE_BASE_NAME));
                String offlineMsg = escape(getLocalizedMessage(pageContext, OFFLINE_KEY, BUNDLE_BASE_NAME));

                // The arguments are positional: active, away, do-not-disturb, unavailable,
                // offline, click-for-options. The client must expect that order.
                out.println("awarenessController.setMessages('" + activeMsg
                        + "','" + awayMsg + "','" + dndMsg + "','"
                        + onlineStatusUnavailable + "','" + offlineMsg + "', '"
                        + clickForOptions + "');");

                pageContext.setAttribute(SETMESSAGES, new Boolean(true));

                // The icon paths are positional too: dropdown, clear pixel, active, away,
                // do-not-disturb, mobile.
                out.println("awarenessController.setIconPaths('" +
                        s_adapter.getIconUrl(hreq, hres, ICON_MENUDROPDOWN) + "'," +
                        "'" + encodedClearPixel + "'," +
                        "'" + s_adapter.getIconUrl(hreq, hres, ICON_STATUSACTIVE) + "'," +
                        "'" + s_adapter.getIconUrl(hreq, hres, ICON_STATUSAWAY) + "'," +
                        "'" + s_adapter.getIconUrl(hreq, hres, ICON_STATUSDONOTDISTURB) + "'," +
                        "'" + s_adapter.getIconUrl(hreq, hres, ICON_STATUSMOBILE) + "'" +
                        ");");
            }        
    
            out.println("function createMenuData" + encodedCounter + "(target) { ");
            out.println("var menuList = new Array();");
    
            MenuData menuData = null;
            String escapedURI = null;
            String awarenessSensitive = null;
            String menuItemDisplayName = null;        
            Iterator menuIterator = menuDataList.iterator();
            while (menuIterator.hasNext()) {
                menuData = (MenuData) menuIterator.next();
                try {                                                
                    escapedURI = escape(menuData.getURI());
                    awarenessSensitive = "false";
                    if (menuData.isAwarenessSensitive())
                        awarenessSensitive = "true";
                    
                    menuItemDisplayName = escape(menuData.getDisplayName());
                    if(_logger.isTraceEventEnabled())
                        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Menu Item Display Name: " + menuItemDisplayName);
                    
                    // Non-JavaScript URIs are opened through document.location:
                    if ((menuData.getURI().toLowerCase().indexOf("javascript:") == -1)) {                
                        out.println("var menuItem = new MenuItem();");
                        out.println("menuItem.setVariables(\"" + menuItemDisplayName + "\",\"document.location=\\\"" + escapedURI
                                + "\\\"\"," + awarenessSensitive + ");");
                        out.println("menuList[menuList.length]= menuItem;");                                
                    } else {
                        out.println("var menuItem = new MenuItem();");
                        out.println("menuItem.setVariables(\"" + menuItemDisplayName + "\",\"" + escapedURI + "\","
                                + awarenessSensitive + ");");
                        out.println("menuList[menuList.length]= menuItem;");                        
                    }        
                } catch (Throwable t) {         
                    // If one of the menu items fails, don't output it, but still allow
                    // and continue with any others:
                    if(_logger.isTraceEventEnabled())
                        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Failed loading menu class " + menuData.getClass().getName() + t.getMessage());
                    continue;
                }
            }
            
            String userID = getAttributeValue("persontagstname", member);
            
            userID = escape(userID);
            
            // Fall back to the display name when no Sametime name is set.
            if (userID.equals(""))
                userID = menuDisplayName;
            
            if(_logger.isTraceEventEnabled())
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Sametime UserId: " + userID);
            
            out.println("return(buildMenu(\"" + userID + "\",menuList,target));");
    
            out.println("}");
    
            // Null entries in businessCardItems are skipped, so later values move up one slot in
            // cardData. A missing attribute keeps its slot with "".
            Vector cardData = new Vector(5);
            int length = businessCardItems.size();
            String item = null;
            for (int i = 0; i < length; i++) {
                // Note -- null is possible for some configured values:
                item = (String) businessCardItems.elementAt(i);
                if (item != null)
                    // Each individual item is escaped for JavaScript:
                    cardData.add(escape(getAttributeValue(item, member)));
            }
    
            if(_logger.isTraceEventEnabled())
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Business Card Data: " + cardData);
            
            // Without card data, cardData is the empty string rather than an empty array.
            if (cardData.size() > 0) {
                Object[] cardDataArray = cardData.toArray();
                length = cardDataArray.length;
                out.print("var cardData = [");            
                out.print("\"" + cardDataArray[0] + "\"");
                for (int i = 1; i < length; i++) {
                    out.print(",\"" + cardDataArray[i] + "\"");
                }
                out.println("];");
            } else {
                out.println("var cardData = \"\";");
            }
            // The arguments are display name, Sametime id, card data, element suffix and alignment
            // flag, all escaped except the boolean.
            out.println("awarenessController.registerPerson(\""
                    + menuDisplayName + "\", \"" + userID
                    + "\", cardData, \"" + encodedCounter + "\"," + leftAlignedString
                    + ");");
            out.println("</script>");
                    
            if(_logger.isTraceEntryExitEnabled())
                _logger.traceExit(CLASS_NAME, METHOD_NAME);
        } catch (Exception ex) {         
            if(_logger.isErrorEnabled()) {
                Object args[] = { ex.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
            }
        }
    }
    
     /**
     * Renders JSP-based PersonTag content using the given context/include path
     * reference to a String path/URI that references a Servlet or JSP of some
     * type. The referenced content's response output will have already written
     * itself to the output stream represented by the response when the method
     * returns.
     * 
     * @param pageContext
     *            the JSP page context
     * @param skin
     *            the path/URI that references the Servlet or JSP destination of
     *            the include operation
     * @param member
     *            the Person that the tag will already have
     * @param displayName
     *            Display name to use in the Person Tag (if null, use the Person
     *            Name)
     * @param menuDataList
     *            List of MenuData objects containing links to display on the
     *            menu
     * @param counter
     *            Unique identifier for all the divs associated with this tag.
     *            It is passed in so they're all named the same thing.
     */
    public static void writeOutPersonTagWithSkin(PageContext pageContext,
            String skin, Member member, String displayName, List menuDataList,
            String counter) {
        final String METHOD_NAME = "writeOutPersonTagWithSkin(PageContext pageContext, String skin, Member member, String displayName, List menuDataList, String counter)";
        try {

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry(CLASS_NAME, METHOD_NAME,
                        new Object[] { pageContext, skin, member, displayName,
                                menuDataList, counter });

            // Get error message
            String nameNotFound = getLocalizedMessage(pageContext,
                    NAME_NOT_FOUND_KEY, BUNDLE_BASE_NAME);

            // The display name is chosen in order: the value passed in, then the member's own
            // name, then the localized not-found message.
            if (displayName == null) {
                displayName = MemberUtility.getDisplayName(member);
                if (displayName == null) {
                    displayName = nameNotFound;
                }
            }

            if (_logger.isTraceEventEnabled())
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Display Name: "
                        + displayName);

            Attribute displayNameAttribute = null;
            // Add the display name to the member
            displayNameAttribute = AttributeFactory.getInstance(
                    "displayName", displayName);
            // Remove old attribute if it exists before adding new one
            member.removeAttribute("displayName");
            member.addAttribute(displayNameAttribute);

            // Save member
            pageContext.getRequest().setAttribute(
                    MEMBER, member);

            // Save the menu data list
            pageContext.getRequest().setAttribute(
                    MENUDATA, menuDataList);

            // Save the counter
            pageContext.getRequest().setAttribute(
                    COUNTER, counter);

            // Finally include the supplied UI fragment
            pageContext.include(skin);

            if (_logger.isTraceEntryExitEnabled()) {
                Object args[] = { skin, member, displayName, menuDataList,
                        counter };
                _logger.traceExit("PersonTagUtil", "writeOutPerson", args);
            }
        } catch (Throwable t) {
            if (_logger.isErrorEnabled()) {
                Object args[] = { t.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, t);
            }
        }
    }


}
