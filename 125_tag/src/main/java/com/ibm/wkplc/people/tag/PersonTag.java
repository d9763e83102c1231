/*
 * Renders a person name on a JSP page as a JavaScript context menu and awareness link. doStartTag
 * picks a per-tag id: the scriptid attribute if set, otherwise a number reserved from a counter
 * kept in the servlet context. doAfterBody keeps the buffered body. doEndTag loads a
 * PersonNamesInt class chosen from server settings or a default and asks it for the person's
 * names. It turns the result into a Member, gets menu entries from PersonMenuController and passes
 * them to writeOutPerson, which prints script that every inserted value reaches through the JS
 * escapers; doEndTag then advances the counter.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.ras.RASLogger;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.pe.pc.legacy.tags.InitTag;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.PersonNamesInt;
import com.lotus.cs.cslog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * State is per tag instance: setters fill the fields before doStartTag, and the _counter chosen
 * there is read later by doEndTag and writeOutPerson.
 */
public class PersonTag extends BodyTagSupport {
    
    /**
     * Set to true by the wmmid, displayName, email, ldapDN, memberDN and value setters when given
     * a non-empty value; while false and with no body, doEndTag writes nothing.
     */
    private boolean _hasAttrib = false;
    /**
     * Captured in doAfterBody; stays null when doAfterBody is not reached, and doEndTag then
     * writes to the page's own writer instead.
     */
    private BodyContent _bc = null;
    private String _wmmid = null;
    private String _email = null;
    private String _ldapDN = null;
    private String _memberDN = null;
    private String _displayName = null;
    /**
     * Servlet-context attribute holding the next free tag number as a decimal string, shared by
     * every request in the web application.
     */
    private static final String COUNTER = "com.ibm.wkplc.people.tag.counter";
    private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.tag";
    private static final String BUNDLE_BASE_NAME2 = "com.ibm.wkplc.people.tag.tag";

    /**
     * Unique id for this tag, either the scriptid or a decimal number; it becomes part of emitted
     * JavaScript function names and element ids.
     */
    private String _counter;
    private Member _wmmIdentity = null;

    /**
     * Resource keys looked up in BUNDLE_BASE_NAME through LocaleSupport by writeOutPerson.
     */
    private static final String CLICK_FOR_OPTIONS_KEY =
        "message.menu.clickForOptions";
    private static final String NAME_NOT_FOUND_KEY =
        "error.menu.nameNotFound";    
    private static final String ONLINE_STATUS_UNAVAILABLE_KEY =
        "message.menu.onlineStatusUnavailable";
    private static final String ACTIVE_KEY =
        "str.customizeStatus.availableMsg";
    private static final String AWAY_KEY =
        "str.customizeStatus.awayMsg";
    private static final String DND_KEY =
        "str.customizeStatus.dndMsg";
    private static final String ERROR_WMM_KEY = "error.wmm";
    private static final String ERROR_CREATE_KEY = "error.create";
    private static final String ICON_DIRECTORY = "/images/icons";
    
    /**
     * When set, writeOutPerson leaves out the script element wrapper and assigns the id to this
     * variable name instead of writing the link.
     */
    private String _outputVar = null;
    private String _scriptid = null;
    
    private static LogMgr _logger = Log.get(PersonTag.class);
    /**
     * Passed unchanged to getPersonNames; setting it also counts as an identifying attribute.
     */
    private String _value = null;
    /**
     * Fallback class names used when the server settings name none; the portal one is picked when
     * the body is non-empty, the other otherwise.
     */
    private static final String DEFAULT_PERSONNAMES_PORTAL_CLASS =
                                             "com.lotus.cs.PersonNamesPortal";
    private static final String DEFAULT_PERSONNAMES_LWP_CLASS =
                                             "com.ibm.wkplc.people.tag.PersonNamesLwp";

    /**
     * Reserves the tag's id before the body runs, e.g. no stored counter gives _counter "1" and
     * stores "2", while a stored "7" gives "7" and stores "8"; with a scriptid the counter is left
     * untouched.
     */
    public int doStartTag() {
        try {
            // if the 'scriptid' attribute was set use that as the unique id
            // for the javascript names and ids
            if (_scriptid != null) {
                // The value is used as is, so tags sharing one scriptid emit functions with the
                // same names.
                this._counter = _scriptid;
            } else {
                // get the counter out of the servlet context; the number is read and reserved
                // in one step, so concurrent tags get different numbers
                synchronized (pageContext.getServletContext()) {
                // The stored value must parse as an integer; otherwise NumberFormatException is
                // caught below, logged, and _counter is left unset.
                String stringCounter = (String) pageContext
                        .getServletContext().getAttribute(COUNTER);
                // if this is the first time being called create a new counter
                // starting at 1
                if (stringCounter == null) {
                    this._counter = new Integer(1).toString();
                }
                // otherwise use the current counter
                else {
                    // Round-tripping through Integer normalises the text, e.g. a stored "007"
                    // yields "7".
                    this._counter = new Integer(stringCounter).toString();
                }
                // Stores one more than the reserved number, e.g. reserving 4 stores "5"; at
                // Integer.MAX_VALUE the addition wraps to a negative number.
                pageContext.getServletContext().setAttribute(COUNTER, new Integer(
                        new Integer(this._counter).intValue() + 1).toString());
                }
            }
        } catch (Exception ex) {
            // Failures are logged to both loggers and swallowed, so the body is still evaluated.
            Object[] args = { ex.getMessage() };
            _logger.error(ERROR_CREATE_KEY, "CREATE", args, ex);
            cslog.error("persontag exception - " + ex);
        }
        // Always buffered, so doAfterBody can read the body as a BodyContent object.
        return EVAL_BODY_BUFFERED;
    }
    
    /**
     * Only the reference is kept here; the text itself is read in doEndTag.
     */
    @Override
    public int doAfterBody() {
        try {
            _bc = this.getBodyContent();
        } catch (Exception ex) {
            Object[] args = { ex.getMessage() };
            _logger.error(ERROR_CREATE_KEY, "CREATE", args, ex);
            cslog.error("persontag exception - " + ex);
        }
        // don't re-evaluate the body, just continue on with processing.
        return SKIP_BODY;
    }

    /**
     * Selects and runs the names class, takes or builds a Member, renders it with its menu
     * entries, then advances the shared counter; any exception during rendering is logged and
     * swallowed.
     */
    public int doEndTag() {
        try {
           PersonNamesInt personNames = null;
           String namesClass = null;
           String body = null;
           JspWriter out = null;
           // If there is body content, pass it on to the names class and
           // write to the enclosing writer
           if (_bc != null) {
             // The body text goes to the names class while output goes to the enclosing writer, so
             // the script reaches the page rather than the discarded body buffer.
             body = _bc.getString();
             out = _bc.getEnclosingWriter();
           }
           else {
             out  = pageContext.getOut();
           }
           // With no identifying attribute and no body, nothing is written and the number reserved
           // in doStartTag stays unused. An empty body ("") is not null, so it passes this check and goes on to
           // render with the LWP names class.
           if (!_hasAttrib && body == null) {
             return EVAL_PAGE;
           }
           // Server settings under CS_SERVER_PERSONTAG may name the class: a non-empty body
           // selects the portal entry, anything else the lwp entry.
           if(CSEnvironment.isServerAvailable("CS_SERVER_PERSONTAG")) {
             HashMap hash = CSEnvironment.getAvailableServers("CS_SERVER_PERSONTAG");
             if (hash != null) {
               if (body != null && body.length() > 0){
                 namesClass = (String)hash.get("portalpersonnamesclass");
               }
               else {                  
                 namesClass = (String)hash.get("lwppersonnamesclass");
               }
             }
           }
           // A missing or empty setting falls back by the same body rule, e.g. body "Jane" with no
           // setting gives DEFAULT_PERSONNAMES_PORTAL_CLASS.
           if(namesClass == null || namesClass.length() < 1) {
             if (body != null && body.length() > 0){
               namesClass = DEFAULT_PERSONNAMES_PORTAL_CLASS;
             }
             else {
               namesClass = DEFAULT_PERSONNAMES_LWP_CLASS;
             }
           }
           
           // Loaded by reflection through its no-argument constructor; a missing class or one not
           // implementing PersonNamesInt throws, is logged below, and nothing is written.
           personNames = (PersonNamesInt)Class.forName(namesClass).newInstance();
           
           String t_displayName = null;
           String t_cn = null;
           String t_dn = null;
           String t_email = null;
           String t_stname = null;
           if (personNames != null) {
             // Every attribute value and the body are passed through; a null map means nothing is
             // written for this tag.
             HashMap hash = personNames.getPersonNames(pageContext, _displayName,
                                                       _wmmid, _email, _ldapDN, _memberDN, _value, body);             
             if (hash != null) {
               // use the member returned by the names class if there is one
               Member member = (Member)hash.get("persontagmember"); 
               // A member supplied by the names class is used as is; otherwise a new member holds
               // only the non-empty values from the map.
               if (member == null) {
                 t_displayName = (String)hash.get("persontagdisplayname");
                 t_cn = (String)hash.get("persontagcn");
                 t_dn = (String)hash.get("persontagdn");
                 t_email = (String)hash.get("persontagemail");
                 t_stname = (String)hash.get("persontagstname");
                 // otherwise build a member from the returned name values
                 member = MemberFactory.getInstance((short) 0);
                 if (t_displayName != null && t_displayName.length() > 0) {
                   ((Attributes)member).addAttribute(AttributeFactory.getInstance("displayName", t_displayName));
                 }
                 if (t_cn != null && t_cn.length() > 0) {
                   ((Attributes)member).addAttribute(AttributeFactory.getInstance("cn", t_cn));
                 }
                 // store their distinguished name here
                 if (t_dn != null && t_dn.length() > 0) {
                   ((Attributes)member).addAttribute(AttributeFactory.getInstance("persontagdn", t_dn));
                 }
                 if (t_email != null && t_email.length() > 0) {
                   ((Attributes)member).addAttribute(AttributeFactory.getInstance("ibm-primaryEmail", t_email));
                 }
                 // The stname value later replaces the shown name as the key for every
                 // awarenessController call in writeOutPerson.
                 if (t_stname != null && t_stname.length() > 0) {
                   ((Attributes)member).addAttribute(AttributeFactory.getInstance("persontagstname", t_stname));
                 }
                 
               }
    
               // Debug outputs
               if (((RASLogger) (Object) cslog.tl).isLogging) {
                 if (((Attributes)member).getAttribute("displayName") != null) {
                   t_displayName = ((Attributes)member).getAttribute("displayName").getValue().toString();
                 }
                 if (((Attributes)member).getAttribute("cn") != null) {
                   t_cn = ((Attributes)member).getAttribute("cn").getValue().toString();
                 }
                 if (((Attributes)member).getAttribute("persontagdn") != null) {
                   t_dn = ((Attributes)member).getAttribute("persontagdn").getValue().toString();
                 }
                 if (((Attributes)member).getAttribute("ibm-primaryEmail") != null) {
                   t_email = ((Attributes)member).getAttribute("ibm-primaryEmail").getValue().toString();
                 }
                 if (((Attributes)member).getAttribute("persontagstname") != null) {
                   t_stname = ((Attributes)member).getAttribute("persontagstname").getValue().toString();
                 }
                 cslog.trace( 
                      "Member object contains...",
                      "Sametime",
                      this.getClass(),
                      "doAfterBody");
                 cslog.trace("    displayName = " + t_displayName, "Sametime", null, null);
                 cslog.trace("    cn = " + t_cn, "Sametime", null, null);
                 cslog.trace("    dn = " + t_dn, "Sametime", null, null);
                 cslog.trace("    email = " + t_email, "Sametime", null, null);
                 cslog.trace("    stname (Sametime name) = " + t_stname, "Sametime", null, null);
               }
               
               // The returned list is iterated in writeOutPerson to add one menu item per entry.
               List menuDataList = PersonMenuController.getInstance().
               getMenuDataForUser(pageContext, member);
               writeOutPerson(out, member, menuDataList);
             }
           }
         } catch (Exception ex) {
             Object[] args = { ex.getMessage() };
             _logger.error(ERROR_CREATE_KEY, "CREATE", args, ex);
             cslog.error("persontag exception - " + ex);
         }
        
         // Tags with a script id never advance the shared counter. Otherwise it is moved past this
         // tag's number unless doStartTag or another tag already did, e.g. "3" becomes "4". The attribute lives
         // in the servlet context, so numbering continues across requests.
         if (_scriptid == null) {
             synchronized (pageContext.getServletContext()) {
                 int newCounter = new Integer(this._counter);
                 String stored = (String) pageContext.getServletContext().getAttribute(COUNTER);
                 // Keeps the stored value from moving backwards when another tag has already
                 // advanced it, e.g. stored "9" with this tag's 3 leaves "9".
                 if (stored == null || new Integer(stored).intValue() <= newCounter) {
                     pageContext.getServletContext().setAttribute(COUNTER, new Integer(
                             ++newCounter).toString());
                 }
             }
         }

        // The page always continues, even when rendering failed.
        return EVAL_PAGE;
    }
    
    public void setPageContext(final PageContext context) {
        super.setPageContext(context);

    }
    
    /**
     * Escapes text for a JavaScript string in either quote style; null or empty yields "", e.g.
     * O'Neil "Jr" becomes O\'Neil \"Jr\".
     */
    public static String escapeForJSString(final String name) {
        if (name == null || name.length() < 1) {
            return "";
        }
        return escapeJSChars(name, true);
    }
    
    /**
     * Leaves double quotes untouched, so the result belongs only inside single-quoted literals,
     * e.g. say "hi" is unchanged while it's becomes it\'s.
     */
    public static String escapeForSingleQuoteJSString(final String name) {
        if (name == null || name.length() < 1) {
            return "";
        }
        return escapeJSChars(name, false);
    }

    private static String escapeJSChars(final String name, final boolean escapeDoubleQuote) {
        StringBuilder sb = new StringBuilder(name.length() + 16);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"':
                    if (escapeDoubleQuote) {
                        sb.append("\\\"");
                    } else {
                        sb.append(c);
                    }
                    break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Prints one block of JavaScript: a buildMenu<id> function that builds and shows the menu, a
     * setTitle<id> function, setup calls on awarenessController, and either an assignment to
     * _outputVar or a document.write of the link. An exception is logged and stops output partway,
     * leaving already printed lines on the page.
     */
    private void writeOutPerson(final JspWriter out_p, final Member id, final List menuDataList_p) {

        try {
            if ( _logger.isTraceEventEnabled() ) {
                Object[] params = { id, menuDataList_p };
                _logger.traceEntry( this, "writeOutPerson", params );
                cslog.trace("writeOutPerson - params" + params);
            }
            
                //retrieve NLV messages
                String clickForOptions = LocaleSupport.getLocalizedMessage(
                                pageContext,CLICK_FOR_OPTIONS_KEY, BUNDLE_BASE_NAME);
                      clickForOptions = escapeForJSString(clickForOptions);
                String onlineStatusUnavailable = LocaleSupport.getLocalizedMessage(
                                pageContext, ONLINE_STATUS_UNAVAILABLE_KEY, BUNDLE_BASE_NAME);
                      onlineStatusUnavailable = escapeForJSString(onlineStatusUnavailable);
                String activeMsg = LocaleSupport.getLocalizedMessage(
                                pageContext, ACTIVE_KEY, BUNDLE_BASE_NAME);
                      activeMsg = escapeForJSString(activeMsg);
                String awayMsg = LocaleSupport.getLocalizedMessage(
                                pageContext, AWAY_KEY, BUNDLE_BASE_NAME);
                      awayMsg = escapeForJSString(awayMsg);
                String dndMsg = LocaleSupport.getLocalizedMessage(
                                pageContext, DND_KEY, BUNDLE_BASE_NAME);
                      dndMsg = escapeForJSString(dndMsg);
                // Used only when the member has no name attribute and no email attribute was
                // given.
                String nameNotFound = LocaleSupport.getLocalizedMessage(
                                pageContext, NAME_NOT_FOUND_KEY, BUNDLE_BASE_NAME);
                boolean nameIsFound = true;
                // Appends a period if missing, e.g. "Status unavailable" becomes "Status
                // unavailable."; escaping happened first, so the period follows any escapes.
                if (!onlineStatusUnavailable.endsWith(".")) {
                    onlineStatusUnavailable += ".";
                }
                
                // Java code to get the unique id
                // Javascript code will use this value to build the unique div IDs
                String encodedCounter = "";
                
                // find the response object in the pageContext
                // so we can encode the namespace and output a uniquely identifiable JS call
                PortletResponse response = null;
                        
                        
                // InitTag is run through its whole life cycle with this tag as parent before the
                // portletResponse attribute is read; any failure leaves response null.
                try {
                    // we still need to call the taglib for the Unique ID
                    InitTag taglib = new InitTag();
                    
                    // set up the taglib object
                    taglib.setPageContext(this.pageContext);
                    taglib.setParent(this);
                    
                    // call start and stop tags to make the taglib do its work
                    taglib.doStartTag();
                    taglib.doEndTag();
                    taglib.release();
                                    
                    // pull the portletResponse object out of the PageContext
                    response = (PortletResponse) pageContext.getAttribute("portletResponse");
                    
                }
                catch (final Exception nex) {
                    // ignored; the plain counter is used without a response
                }
                
                // use the namespaced counter if one is not specified as a script id
                if (_scriptid == null) {
                    // Only a numeric id is namespaced through the portlet response; a scriptid is
                    // used verbatim.
                    if (response != null) {
                        encodedCounter = response.encodeNamespace(_counter);
                    } else {
                       encodedCounter = _counter;
                    }
                }
                // we have have been given a unique id to use already so use that instead.
                else {
                  encodedCounter = _counter;
                }
                
                // Escaped because the id appears both in function names and inside quoted strings.
                encodedCounter = escapeForJSString(encodedCounter);
                
                String shownName = "";
                // use the first available name attribute
                if (((Attributes)id).getAttribute("displayName") != null) {
                    shownName = ((Attributes)id).getAttribute("displayName").getValue().toString();
                }
                else if (((Attributes)id).getAttribute("cn") != null) {
                    shownName = ((Attributes)id).getAttribute("cn").getValue().toString();
                }
                else if (((Attributes)id).getAttribute("ibm-primaryEmail") != null) {
                    shownName = ((Attributes)id).getAttribute("ibm-primaryEmail").getValue().toString();
                }
                else if (((Attributes)id).getAttribute("sn") != null) {
                    shownName = ((Attributes)id).getAttribute("sn").getValue().toString();
                }
                else if (((Attributes)id).getAttribute("uid") != null) {
                    shownName = ((Attributes)id).getAttribute("uid").getValue().toString();
                }
                else if (_email != null) {
                    shownName = _email;
                }
                else {
                   nameIsFound = false;
                   shownName = nameNotFound;
                }
                        
                // Sametime name
                String nameKey = shownName;
                // The key for every awarenessController call is the persontagstname value when
                // present, otherwise the shown name.
                if (((Attributes)id).getAttribute("persontagstname") != null) {
                    nameKey = ((Attributes)id).getAttribute("persontagstname").getValue().toString();
                }
                
                // nameKey was copied before escaping, so each value is escaped exactly once.
                shownName = escapeForJSString(shownName);
                nameKey = escapeForJSString(nameKey);

                // Only output the <script> if we don't have outputVar set.   An outputVar
                // indicates that another mechanism is going to write the <script> tag.
                if (_outputVar == null || _outputVar.length() < 1) {
                        out_p.println( "<script type=\"text/javascript\" language=\"Javascript\">" );
                }
                
                // The menu builder function is named with the unique id so that
                // several person tags on one page do not clash.
                out_p.println( "function buildMenu" + encodedCounter + "(target) {");
                out_p.println( "\tvar status = false;" );
                out_p.println( "\tvar statusMessage = '';" );
                // nameKey sits inside single quotes, which escapeForJSString also escapes.
                out_p.println( "\tstatus = awarenessController.getOnlineStatusForUser('" + nameKey + "');" );
                out_p.println( "\tstatusMessage = awarenessController.getShortStatusMessageForUser('" + nameKey + "');" );
                out_p.println( "\tvar randomSeed = awarenessController.getRandomSeed();" );
                // menuID is the id followed by the value from getRandomSeed, e.g. id "3" and seed
                // 42 give "342".
                out_p.println( "\tvar menuID = \"" + encodedCounter + "\" + randomSeed;" );
                out_p.println( "\tvar isLTR = awarenessController.getLTR();" );
                out_p.println( "\tvar menu = createContextMenu( menuID, isLTR);" );

                // Emit UIL code for person tag menu items
                out_p.println("\tmenu.add( new UilMenuItem(\"" + shownName + "\", false, true, null, null, null, true, 'lwpMenuHeader','lwpSelectedMenuItem') );");
                out_p.println("\tmenu.addSeparator();");
                // email is first
                if (((Attributes)id).getAttribute("ibm-primaryEmail") != null) {
                    String email = ((Attributes)id).getAttribute("ibm-primaryEmail").getValue().toString();
                    email = escapeForJSString(email);        
                    out_p.println( "\tmenu.add( new UilMenuItem(\"" + email + "\", false, null, null, null, null, false, 'lwpMenuItem','lwpSelectedMenuItem') ); " );
                }
                if (((Attributes)id).getAttribute("telephoneNumber") != null) {
                    String telephone = ((Attributes)id).getAttribute("telephoneNumber").getValue().toString();
                    telephone = escapeForJSString(telephone);
                    out_p.println( "\tmenu.add( new UilMenuItem(\"" + telephone + "\", false, null, null, null, null, false, 'lwpMenuItem','lwpSelectedMenuItem') ); " );
                }
                if (((Attributes)id).getAttribute("localityName") != null) {
                    String location = ((Attributes)id).getAttribute("localityName").getValue().toString();
                    location = escapeForJSString(location);
                    out_p.println( "\tmenu.add( new UilMenuItem(\"" + location + "\", false, null, null, null, null, false, 'lwpMenuItem','lwpSelectedMenuItem') ); " );
                }
                
                out_p.println( "\tmenu.add( new UilMenuItem(statusMessage, false, null, null, null, null, false, 'lwpMenuItem','lwpSelectedMenuItem') ); " );
                // then we add a separator
                out_p.println( "\tmenu.addSeparator();" );
                
                // Iterate over the menu data items provided and add them to the menu.
                for ( final Iterator menuIterator = menuDataList_p.iterator();
                      menuIterator.hasNext(); ) {

                    final com.ibm.wkplc.people.tag.MenuData menuData =
                        (com.ibm.wkplc.people.tag.MenuData) menuIterator.next();

                    try {
                        // Escape the URI
                        final String escapedURI = escapeForJSString(menuData.getURI());

                        // Awareness-sensitive entries are wrapped in if (status), so they are
                        // added only when getOnlineStatusForUser returned a truthy value.
                        if ( menuData.isAwarenessSensitive() ) {
                            out_p.println( "if (status) {" );
                        }

                        String menuDisplayName = menuData.getDisplayName();
                        menuDisplayName = escapeForJSString(menuDisplayName);
                            // A URI containing javascript: in any letter case is used directly as
                            // the action; any other URI becomes a location assignment, e.g.
                            // /profile gives document.location='/profile'.
                            if (menuData.getURI().toLowerCase().indexOf("javascript:") == -1) {
                               out_p.println( "\tmenu.add( new UilMenuItem(\"" +
                                           menuDisplayName + "\", true, '', \"document.location='" +
                                           escapedURI + "'\", null, null, " +
                                           "false,'lwpMenuItem', 'lwpSelectedMenuItem') );" );
                            } else {
                               out_p.println( "\tmenu.add( new UilMenuItem(\"" +
                                           menuDisplayName + "\", true, '', \"" +
                                           escapedURI + "\", null, null, " +
                                           "false,'lwpMenuItem', 'lwpSelectedMenuItem') );" );
                            }
  
                    if ( menuData.isAwarenessSensitive() ) {
                    out_p.println("}");
                    }
                
                   }
            catch ( final Exception ex ) {
                     // A failing entry is traced and skipped, and the loop goes on with the
                     // remaining entries.
                     _logger.traceEvent( this, "writeOutPerson",
                                        "Failed loading menu class " +
                                        menuData.getClass().getName() +
                                        ex.getMessage() );
                     cslog.trace( "writeOutPerson - " +
                                  "Failed loading menu class " + 
                                  menuData.getClass().getName() + ex);       
                 }
             }

                // Provide a hook so others can add to the menu
                out_p.println("if (typeof addPeopleMenuMoreMenuItems != \"undefined\") {");
                out_p.println("    addPeopleMenuMoreMenuItems(menu)");
                out_p.println("}");
                
                // Show the context menu
                out_p.println( " return showContextMenu(menuID, target);" );

                // End buildMenu function

                out_p.println( "}");
                
                // Function that sets the person link's title to the user's status message
                out_p.println("function setTitle" + encodedCounter + "() {");

                out_p.println("\tvar statusMessage = awarenessController.getStatusMessageForUser('" + nameKey + "');" );
                // Uses the same id as the on-line-status element passed to registerPersonTag, so
                // both belong to this tag.
                out_p.println("\tdocument.getElementById('person-link-" + encodedCounter + "').title = statusMessage;" );
                out_p.println("}");
                
                // page setup
                out_p.println( " awarenessController.setShownName('" + nameKey + "','" + shownName + "');" );
                out_p.println( "awarenessController.setLocalizedStatusMessages('" + activeMsg + "', '" + awayMsg + "', '" + dndMsg + "');" );
                out_p.println( "awarenessController.setLocalizedUnavailableMsg('" + onlineStatusUnavailable + "');" );
                out_p.println( "awarenessController.setLocalizedClickForOptions('" + clickForOptions + "');" );
                // Links the key to the status element for this id, e.g. id "3" gives element
                // on-line-status-3.
                out_p.println( "awarenessController.registerPersonTag('" + nameKey + "','on-line-status-" + encodedCounter + "','" + encodedCounter + "');" );

                // If an outputVar is set, store the counter.  An outputVar is set if the person
                // creates a variable (ie. var="foo").   If outputVar is specified then it will
                // be used as a varName = counter.
                if (_outputVar != null && _outputVar.length() >= 1) {
                        // Prints the variable name as given and the id as a string, e.g. outputVar
                        // foo with id 3 prints foo = "3";.
                        out_p.println(_outputVar + " = " + "\"" + encodedCounter + "\";");
                }
                // otherwise write out the PersonTag link
                else {
                        out_p.println("document.write(awarenessController.writePersonTagLink('" +
                             nameKey + "','" + encodedCounter + "'));");
                        

                }
                // Closes the script element under the same condition that opened it.
                if (_outputVar == null || _outputVar.length() < 1) {
                        out_p.println( "</script>" );
                }

            if ( _logger.isTraceEventEnabled() ) {
                Object[] params = { id, menuDataList_p };
                _logger.traceExit( this, "writeOutPerson", params );
            }

        } catch (final Exception ex) {
            Object[] args = {ex.getMessage()};
            _logger.error(ERROR_CREATE_KEY, "CREATE", args, ex);        
            cslog.error("PersonTag WriteOutPerson exception: " + ex);
        }
    }

    /**
     * As in the other identity setters, null or empty input is ignored and any earlier value is
     * kept.
     */
    public void setWmmid(final String wmmid) {
        if (wmmid != null && wmmid.length() > 0) {
            _wmmid = wmmid;
            _hasAttrib = true;
        }
    }
    
    /**
     * Does not set _hasAttrib, so outputVar alone with no body produces no output.
     */
    public void setOutputVar(final String outputVar) {
        if (outputVar != null && outputVar.length() > 0) {
            _outputVar = outputVar;
        }
    }
   
    public void setDisplayName(final String displayName) {
        if (displayName != null && displayName.length() > 0) {
            _displayName = displayName;
            _hasAttrib = true;
        }
    }

    public void setEmail(final String email) {
        if (email != null && email.length() > 0) {
            this._email = email;
            _hasAttrib = true;
        }
    }

    public void setLdapDN(final String ldapDN) {
        if (ldapDN != null && ldapDN.length() > 0) {
            _ldapDN = ldapDN;
            _hasAttrib = true;
        }
    }

    public void setMemberDN(final String memberDN) {
        if (memberDN != null && memberDN.length() > 0) {
            _memberDN = memberDN;
            _hasAttrib = true;
        }
    }
    /**
     * Does not set _hasAttrib. A script id replaces the shared counter for this tag.
     */
    public void setScriptid(final String scriptid) {
        if (scriptid != null && scriptid.length() > 0) {
            _scriptid = scriptid;
        }
    }
    
    public void setValue(final String val) {
      if (val != null && val.length() > 0) {
        _value = val;
        _hasAttrib = true;
      }
  }
    
    /**
     * @return Returns any debug information.
     */
    public String getDebugInfo() {
        return null;
    }
    
}
