package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.workplace.people.base.exception.MemberException;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.lotus.cs.SametimeService;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Custom tag for displaying user information.
 *
 * Attributes:
 * <UL>
 * <LI><B>displayName</B><BR>
 * This optional property specifies the name that will be displayed for the user.
 * If the tag has body content and the value is a hierarchical name, the body
 * content is used as the display name.</LI>
 * <LI><B>leftAlign</B><BR>
 * Indicates if the text in the tag should be left-aligned.  The value "true"
 * (case-insensitive) enables left alignment; anything else leaves the default.</LI>
 * <LI><B>skin</B><BR>
 * Indicates the rendering template that should be used.  If not populated, the
 * default person rendering with business card items is used.</LI>
 * <LI><B>value</B><BR>
 * This is the key that will be used to identify the user being displayed.
 * If not set, the body content of the tag is used.
 * </LI>
 * <LI><B>valueType</B><BR>
 * Represents the type of value being passed into the tag through the value property.
 * The recognized values for the type are: <UL>
 *                                  <LI>EMAIL</LI>
 *                                  <LI>LDAPDN</LI>
 *                                  <LI>MEMBERDN</LI>
 *                                  <LI>WMMID</LI></UL>
 * If no type is given, the value is treated as a common name, or as a hierarchical
 * name when it contains a slash.</LI>
 * </UL>
 */
public class PersonTag extends BodyTagSupport {
    /**
     * Shared by every tag instance and every lookup: these are the attributes requested from the
     * people store. getBusinessCardItems adds the configured card items to it, so the set grows
     * after the first use.
     */
    private static StringSet _attributes = StringSetFactory.getInstance();
    private static LogMgr _logger =
        Log.get(PersonTag.class);
    /**
     * Built on first use from the configured menu classes, then reused by every tag instance.
     */
    private static PersonMenuController _menuController = null;
    /**
     * Looked up on first use and shared by all instances. Each call still wraps it in new
     * settings.
     */
    private static SametimeService _stService = null;

    private static final String C2A_ACTION_DESCRIPTOR = "c2a-action-descriptor";
    public static final String C2A_JAVASCRIPT_STRING = "com.ibm.wkplc.people.tag.c2AJavaScriptString";
    
    private static final String CLASS_NAME = "com.ibm.wkplc.people.tag.personTag";
    
    public static final String COUNTER = "com.ibm.wkplc.people.tag.counter";
    protected static final int DEFAULT_BUSINESS_CARD_SIZE = 5;
    private static final String DEFAULT_BUSINESS_CLASS_ENTRIES = "roomNumber,telephoneNumber";
    private static final String DEFAULT_PERSONNAMES_LWP_CLASS = "com.ibm.wkplc.people.tag.PersonNamesLwp";
    private static final String DEFAULT_PERSONNAMES_PORTAL_CLASS = "com.lotus.cs.PersonNamesPortal";

    private static final String ERROR_CREATE_KEY = "error.create";
    private static final String ERROR_WMM_KEY = "error.wmm";

    public static final String T_EMAIL = "EMAIL";
    public static final String T_LDAPDN = "LDAPDN";
    public static final String T_MEMBERDN = "MEMBERDN";
    public static final String T_WMMID = "WMMID";
    
    private BodyContent _bc = null;

    private Vector _businessCardItems = null;
    private String _counter = null;
    private String _displayName = null;
    private boolean _leftAlign = false;
    private String _skin = null;
    private String _value = null;
    private String _valueType = null;
    private boolean _valueFromBody = false;
    private boolean _displayNameFromBody = false;

    static {
        // make sure we pull back all these attributes
        _attributes.add("ibm-primaryEmail");
        _attributes.add("cn");
        _attributes.add("displayName");
        _attributes.add("telephoneNumber");
        _attributes.add("localityName");
        _attributes.add("employeeNumber");
        _attributes.add("sn");
        _attributes.add("uid");
        _attributes.add("givenName");
        _attributes.add("roomNumber");
    }

    public static StringSet getStringSet() {
        return _attributes;
    }

    public int doAfterBody() {
        final String METHOD_NAME = "doAfterBody()";
    
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }
    
        try {        
            _bc = getBodyContent();
            if (_logger.isTraceEventEnabled()) {            
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Body content is: " + _bc);
            }
        } catch (Exception ex) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { ex.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }
        // The body is evaluated only once. Its content is kept in _bc and used later as the value
        // or the display name.
        return BodyTagSupport.SKIP_BODY;
    }


    public int doEndTag() {
        final String METHOD_NAME = "doEndTag() value, bc, displayName";
    
        try {
            if (_logger.isTraceEntryExitEnabled()) {            
                Object[] params = { _value, _bc, _displayName };                
                _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
            }                                             

            // With no value, no body and no display name there is nothing to look up or show. The
            // number doStartTag reserved is then left unused.
            if ((_value == null) && (_bc == null) && (_displayName == null)) {
                return BodyTagSupport.EVAL_PAGE;
            }

            Member member = null;

            // This must run before the lookup below, because it adds the card items to
            // _attributes, and only requested attributes come back on the member. It runs once per
            // tag instance.
            if (_businessCardItems == null) {
                _businessCardItems = getBusinessCardItems();
            }

            try {
                if (_valueType == null || _valueType.length() == 0) {
                    member = resolveDominoNameSource();
                } else {
                    member = resolveWmmNameSource();
                }
            } catch (Exception ex) {
                if (_logger.isErrorEnabled()) {
                    Object[] args = { ex.getMessage() };
                    _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
                }
            } finally {
                // This runs whether the lookup returned null or threw. The tag still renders a
                // placeholder built from its own values, and the body text stands in for value
                // when value was not set.
                if (member == null) {
                    member = fillInEmptyMember();
                    if (_value == null && _bc != null) {
                        _value = _bc.getString();
                        _valueFromBody = true;
                    }
                    member.addAttribute(AttributeFactory.getInstance("displayName", _value));
                    member.addAttribute(AttributeFactory.getInstance("persontagstname", _value));
                }
            } // end try-catch-finally
            
            if (_logger.isTraceEventEnabled()) {            
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Member: " + member);
            }

            // The result may be null; nothing is rendered in that case, but the counter still
            // advances.
            member = PersonTagUtil.calculateAndPopulateSTName(member, _displayName, getSTSettings());
                        
            if (_logger.isTraceEventEnabled()) {            
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, 
                    "Member after calculateAndPopulateSTName: " + member);
            }

            if (member != null) {
                if (_menuController == null) {
                    _menuController = new PersonMenuController(getMenuItemClassNames());
                }
    
                List menuDataList = _menuController.getMenuDataForUser(pageContext, member);
    
                if (_logger.isTraceEventEnabled()) {            
                    _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Person Menu Data list: " + menuDataList);
                }

                // Any failure here, Errors included, is swallowed so the person is still written
                // out.
                try {
                    PersonTagUtil.initializePortalTags(pageContext, this);
                } catch (Throwable t) {
                    // ignored
                }
                if (_skin != null) {
                    PersonTagUtil.writeOutPersonTagWithSkin(pageContext, _skin, member, _displayName, menuDataList,
                        _counter);
                } else {
                    // find the current writer for the response
                    JspWriter out = null;
                    // With a body, the current writer is the body buffer, which is not sent to the
                    // page. Output must go to the writer that encloses it.
                    if (_bc != null) {
                        out = _bc.getEnclosingWriter();
                    } else {
                        out = super.pageContext.getOut();
                    }
                    PersonTagUtil.writeOutPerson(pageContext, out, member, _leftAlign, _displayName, menuDataList,
                        _businessCardItems, _counter);
                }
            }
        } catch (Exception ex) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { ex.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
            }
        }

        // Values taken from the body belong to this use of the tag only.
        if (_valueFromBody) {
            _value = null;
            _valueFromBody = false;
        }
        if (_displayNameFromBody) {
            _displayName = null;
            _displayNameFromBody = false;
        }
        _bc = null;

        // _counter was reserved in doStartTag, which stored the next number. The stored value is
        // moved past _counter here only if no tag has done so, e.g. "1" is stored as "2". It lives
        // in the servlet context, so the sequence is shared by all pages and requests of the
        // application; a tag of another request that has moved it further is not set back.
        synchronized (pageContext.getServletContext()) {
            int newCounter = (new Integer(_counter)).intValue();
            String stored = (String)pageContext.getServletContext().getAttribute(COUNTER);
            if (stored == null || new Integer(stored).intValue() <= newCounter) {
                pageContext.getServletContext().setAttribute(COUNTER, (new Integer(++newCounter)).toString());
            }
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }
        
        return BodyTagSupport.EVAL_PAGE;
    }

    public int doStartTag() {
        final String METHOD_NAME = "doStartTag()";
    
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }
    
        try {
            // The counter is application-wide. It starts at "1" when no tag has stored one yet.
            // The number is read and reserved in one step, so concurrent tags get different ones.
            synchronized (pageContext.getServletContext()) {
                String stringCounter = (String)pageContext.getServletContext().getAttribute(COUNTER);

                if (stringCounter == null) {
                    _counter = "1";
                } else {
                    _counter = stringCounter;
                }
                pageContext.getServletContext().setAttribute(COUNTER,
                    (new Integer(Integer.parseInt(_counter) + 1)).toString());
            }
            
            if (_logger.isTraceEventEnabled()) {            
                _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Counter is: " + _counter);
            }
        } catch (Exception ex) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { ex.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, ex);
            }
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }

        // Buffered evaluation is what gives doAfterBody a BodyContent to keep for doEndTag.
        return BodyTagSupport.EVAL_BODY_BUFFERED;
    }

    /**
     * Builds a placeholder member from the tag's own attributes, for when no stored member is
     * found.
     */
    private Member fillInEmptyMember() {
        final String METHOD_NAME = "fillInEmptyMember()";
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }
        
        Member member = MemberFactory.getInstance((short)0);

        if (_displayName != null && _displayName.length() > 0) {
            member.addAttribute(AttributeFactory.getInstance("displayName", _displayName));
        }
        // The email attribute is set only for the EMAIL type, matched case-sensitively.
        if (_valueType != null && _valueType.equals(T_EMAIL)) {
            member.addAttribute(AttributeFactory.getInstance("ibm-primaryEmail", _value));
        }
        // Without a value type, a value with a slash is a hierarchical name, not a common name, so
        // it is not stored as cn.
        if (_valueType == null && _value != null && _value.indexOf('/') < 0) {
            member.addAttribute(AttributeFactory.getInstance("cn", _value));
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
        }
        return member;
    }

    /**
     * Gets the business card configuration from the /config/CSEnvironment.properties resource.
     * @return A string containing a comma-delimited list of the business card items, or the default list on failure.
     */
    protected String getBusinessCardConfiguration(){
        final String METHOD_NAME = "getBusinessCardConfiguration()";        
                
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }

        // Kept only when the settings call throws. A null result from the settings replaces it.
        String businessCardEntries = DEFAULT_BUSINESS_CLASS_ENTRIES;
        
        try {
            businessCardEntries = PersonTagSettings.getInstance().getBusinessCardConfiguration();
        } catch (Throwable t) {
            if (_logger.isErrorEnabled()) {
                Object[] args = { t.getMessage() };
                _logger.error(ERROR_CREATE_KEY, "Create", args, t);                
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, businessCardEntries);
        }
        return businessCardEntries;
    }


    /**
     * Gets a Vector of the business card items found in the configuration file.
     * Each of these items is then added to the set of attributes.
     * @return A Vector of Strings of the business card items.
     */
    private Vector getBusinessCardItems(){
        final String METHOD_NAME = "getBusinessCardItems()";
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }

        // initialize businessCardItems and businessCardList
        Vector businessCardItems = new Vector(DEFAULT_BUSINESS_CARD_SIZE);
        String businessCardList = getBusinessCardConfiguration();
        
        StringTokenizer st = null;

        // A null configuration makes the StringTokenizer constructor throw NullPointerException.
        // That is how a missing business card key ends up with the defaults.
        try {
            st = new StringTokenizer( businessCardList, "," );
        } catch (Throwable t) {
            // unable to get the business card configuration, use default
            st = new StringTokenizer(DEFAULT_BUSINESS_CLASS_ENTRIES, ",");            
        }
        
        String attribute = null;
        // Tokens are not trimmed, so "roomNumber, telephoneNumber" yields " telephoneNumber" with
        // a leading space. Repeated entries stay repeated in the returned Vector.
        while( st.hasMoreTokens() ){
            // get the attribute
            attribute = st.nextToken();
            // make sure the People Service request it
            _attributes.add( attribute );
            // and keep track of it for display later
            businessCardItems.add( attribute );
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, businessCardItems);
        }

        return businessCardItems;
    }
    
    
    /**
     * Every lookup asks the factory for a store. Subclasses may override this.
     */
    protected PeopleStore getCachedFederatedPeopleHome() throws ResourceNotFoundException {
        return PeopleFactory.INSTANCE.createPeopleStore();
    }


    /**
     * Gets the menu item classes that need to be added.
     * @return A string of class names that should be used to find menu items.
     */
     protected String getMenuItemClassNames() {
         final String METHOD_NAME = "getMenuItemClassNames()";
         
         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceEntry(CLASS_NAME, METHOD_NAME);
         }
         
         String classNames = PersonTagSettings.getInstance().getMenuItemClassNames();

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceExit(CLASS_NAME, METHOD_NAME, classNames);
         }
         return classNames;
     }

     /**
      * Creates the Sametime settings for use in this tag instance.
      * @return SametimeSettings instance to use on tag.
      */
     protected SametimeSettings getSTSettings(){
         final String METHOD_NAME = "getSTSettings()";

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceEntry(CLASS_NAME, METHOD_NAME);
         }

         if (_stService == null) {
             _stService = PersonTagUtil.getSTService(pageContext);
         }
         SametimeSettings stSettings = new SametimeSettings(_stService);

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceExit(CLASS_NAME, METHOD_NAME, stSettings);
         }
         return stSettings;

     }

     private Member resolveDominoDN(String searchValue) throws ProductException {
         final String METHOD_NAME = "resolveDominoDN(String searchValue)";
 
         if (_logger.isTraceEntryExitEnabled()) {
             Object[] params = { searchValue };
                
             _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
         }
         
         // For a hierarchical name, a body content that is not blank replaces any displayName
         // attribute.
         if (_bc != null) {
             // use the body content as the display name
             String bodyString = _bc.getString();
             if (bodyString.trim().length() > 0) {
                 _displayName = bodyString;
                 _displayNameFromBody = true;
             }
         }
 
         // A name with no '=' is taken as abbreviated and converted first. Either way the slashes
         // then become commas, e.g. "cn=X/o=Y" becomes "cn=X,o=Y".
         if (searchValue.indexOf('=') < 0) {
             searchValue = PersonTagUtil.DNAbbrevToCanonical(searchValue, '/');
         }
         // swap slashes for commas
         searchValue = searchValue.replace('/', ',');

         if (_logger.isTraceEventEnabled()) {             
             _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Search Value: " + searchValue);
         }

         Member member = getCachedFederatedPeopleHome()
                         .findMemberByExternalDn(searchValue, _attributes.toStringArray());

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
         }
         return member;
     }

     private Member resolveDominoNameSource() throws ProductException {
         final String METHOD_NAME = "resolveDominoNameSource()";
         
         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceEntry(CLASS_NAME, METHOD_NAME);
         }
 
         Member member = null;
         String stName = null;

         // This writes back to _value, so fillInEmptyMember and doEndTag later see the body text
         // as the value.
         if (_value == null && _bc != null) {
             // value wasn't explicitly set. We'll use the body content instead.
             _value = _bc.getString();           
             _valueFromBody = true;
         }
         
         if (_value != null) {
             // check if it's a hierarchical name or not
             if (_value.indexOf('/') < 0) {
                 // handle typical name
                 member = getCachedFederatedPeopleHome()
                     .findMemberByCn(_value, _attributes.toStringArray());
             } else {
                 // need to handle this as a fully qualified DN
                 member = resolveDominoDN(_value);
             }
             // When neither value nor body was given, stName stays null and so do the attributes
             // set from it below.
             stName = _value;
         }               

         //Member retrieved is null, set displayName
         if (member == null) {
             member = fillInEmptyMember();
             member.addAttribute(AttributeFactory.getInstance("displayName", stName));
         }
         // This is set on found members as well as on placeholders.
         member.addAttribute(AttributeFactory.getInstance("persontagstname", stName));
         
         if (_logger.isTraceEventEnabled()) {             
             _logger.traceEvent(CLASS_NAME, METHOD_NAME, 
                 "_Value: " + _value + " stName: " + stName);
         }

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
         }
         
         return member;
     }

     private Member resolveWmmNameSource() throws MemberException {
         final String METHOD_NAME = "resolveWmmNameSource()";
         
         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceEntry(CLASS_NAME, METHOD_NAME);
         }
 
         Member member = null;
         try {
             // The type must match a constant exactly. Any other type leaves member null and falls
             // through to the placeholder.
             if (_value == null && _bc != null) {
                 // value wasn't explicitly set. We'll use the body content instead.
                 _value = _bc.getString();
                 _valueFromBody = true;
             }
             if (_valueType.equals(T_EMAIL)) {
                 member = getCachedFederatedPeopleHome()
                     .findMemberByEmail(_value, _attributes.toStringArray());
             }
             if (_valueType.equals(T_WMMID)) {
                 member = getCachedFederatedPeopleHome()
                     .findMemberByWmmId(_value, _attributes.toStringArray());
             }
             if (_valueType.equals(T_MEMBERDN)) {
                 member = getCachedFederatedPeopleHome()
                     .findMemberByMemberDn(_value, _attributes.toStringArray());
             }
             if (_valueType.equals(T_LDAPDN)) {
                 member = getCachedFederatedPeopleHome()
                     .findMemberByExternalDn(_value, _attributes.toStringArray());
             }
             
             if (_logger.isTraceEventEnabled()) {             
                 _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Member Retrieved: " + member);
             }

             if (member == null) { 
                 member = fillInEmptyMember();
             }
         } catch (ProductException e) {
             member = fillInEmptyMember();                            
         }

         if (_logger.isTraceEntryExitEnabled()) {
             _logger.traceExit(CLASS_NAME, METHOD_NAME, member);
         }
         return member;
     }


    public void setDisplayName(String displayName) {
        final String METHOD_NAME = "setDisplayName(String displayName)";
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, displayName);
        }        
        // Null or empty input is ignored, so an empty attribute acts as unset and any earlier
        // value stays.
        if (displayName != null && displayName.length() > 0) {
            _displayName = displayName;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, displayName);     
        }           
    }

    public void setLeftAlign(String leftAlign) {
        final String METHOD_NAME = "setLeftAlign(String leftAlign)";
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, leftAlign);
        }        
        // Only sets true. Nothing here ever turns alignment back off.
        if ((leftAlign != null) && (leftAlign.length() > 0) && (leftAlign.equalsIgnoreCase("true"))) {
            _leftAlign = true;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, _leftAlign);     
        }          
    }

    public void setSkin(String skin) {
        final String METHOD_NAME = "setSkin(String skin)";
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, skin);
        }        
        if ((skin != null) && (skin.length() > 0)) {
            _skin = skin;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, _skin);     
        }          
    }

    public void setValue(String val) {
        final String METHOD_NAME = "setValue(String val)";
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, val);
        }        
        if ((val != null) && (val.length() > 0)) {
            _value = val;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, _value);     
        }          
    }

    public void setValueType(String valueType) {
        final String METHOD_NAME = "setValueType(String valueType)";
        if (_logger.isTraceEntryExitEnabled()) {            
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, valueType);
        }        
        if ((valueType != null) && (valueType.length() > 0)) {
            _valueType = valueType;
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, _valueType);     
        }          
    }

}
