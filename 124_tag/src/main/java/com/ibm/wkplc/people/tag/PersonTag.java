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
 * Defines a custom tag that can be used to retrieve a
 * user and include an interactive name tag in a JSP.
 */
public class PersonTag extends BodyTagSupport {
	
	/**
	 * Shared by every tag instance and every request. getBusinessCardItems adds each configured
	 * business card entry here, so later lookups from any instance also request those attributes.
	 */
	private static StringSet _attributes = StringSetFactory.getInstance();
	
	private static LogMgr _logger = 
		Log.get(PersonTag.class);
		
	/**
	 * Both are created lazily on first use and then kept for the life of the class. Configuration
	 * read when they were created applies to all later tags.
	 */
	private static PersonMenuController _menuController = null;
	private static SametimeService _stService = null;
	
	// type of C2A action contribution
	private static final String C2A_ACTION_DESCRIPTOR = "c2a-action-descriptor";
	
	// key of the javascript string that is included on page
	public static final String C2A_JAVASCRIPT_STRING = "com.ibm.wkplc.people.tag.c2AJavaScriptString";
	
	private static final String CLASS_NAME = "com.ibm.wkplc.people.tag.personTag";
	
	// counter used for each tag on page
	public static final String COUNTER = "com.ibm.wkplc.people.tag.counter";
	
	// default size of business card vector
	protected static final int DEFAULT_BUSINESS_CARD_SIZE = 5;
	
	// default business card vector entries
	private static final String DEFAULT_BUSINESS_CLASS_ENTRIES = "roomNumber,telephoneNumber";
	
	// default personNames class for LWP
	private static final String DEFAULT_PERSONNAMES_LWP_CLASS = "com.ibm.wkplc.people.tag.PersonNamesLwp";
	
	// default personNames class for portal
	private static final String DEFAULT_PERSONNAMES_PORTAL_CLASS = "com.lotus.cs.PersonNamesPortal";
	
	// error log message key for create failures
	private static final String ERROR_CREATE_KEY = "error.create";
	
	// error log message key for wmm resource not found
	private static final String ERROR_WMM_KEY = "error.wmm";
	
	// WMM type strings
	public static final String T_EMAIL = "EMAIL";
	/**
	 * These are compared with equals in resolveWmmNameSource, so a value type must match exactly,
	 * including case.
	 */
	public static final String T_LDAPDN = "LDAPDN";
	public static final String T_MEMBERDN = "MEMBERDN";
	public static final String T_WMMID = "WMMID";

	// private members
	private BodyContent _bc = null;
	/**
	 * Built on the first doEndTag of an instance and reused by later doEndTag calls on the same
	 * instance.
	 */
	private Vector _businessCardItems = null;
	/**
	 * Decimal string taken from the servlet context in doStartTag. doEndTag parses it, so it must
	 * hold an integer.
	 */
	private String _counter = null;
	private String _displayName = null;
	private boolean _leftAlign = false;
	private String _skin = null;
	private String _value = null;
	private String _valueType = null;
	private boolean _valueFromBody = false;
	private boolean _displayNameFromBody = false;
	
	
	static{
		
		// populate the naming service with the default needed attributes to use on page.
		// we do this so we don't need to retrieve all attributes on WMMget.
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
	
	/**
	 * Returns the StringSet that is used to 
	 * request attributes from WMM.
	 * 
	 * @return _attributes a StringSet containing all the directory 
	 * entry attributes that we will retrieve.
	 */
	public static StringSet getStringSet(){
		return _attributes;
	}

	
	/**
	 * Implements BodyTagSupport.doAfterBody
	 * 
	 * @return BodyTag.SKIP_BODY - the body is not evaluated again.
	 */
	public int doAfterBody() {
		
		final String METHOD_NAME = "doAfterBody()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		try{
			// Holds the buffered body so doEndTag can use it as the lookup value or display name.
			// It stays null when no body was evaluated.
			_bc = getBodyContent();
				if (_logger.isTraceEventEnabled()) {
					_logger.traceEvent(CLASS_NAME, METHOD_NAME, "Body content is: " + this._bc);
				}
		}catch(Exception ex){
			if (_logger.isErrorEnabled()) {
        		Object[] parms = {ex.getMessage()};
				_logger.error(ERROR_CREATE_KEY, "Create", parms, ex);
        	}
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
		
		return BodyTagSupport.SKIP_BODY;
	}
	

	/**
	 * Implements BodyTagSupport.doEndTag
	 * 
	 * @return BodyTag.EVAL_PAGE - The rest of the page will
	 * be evaluated.
	 */
	public int doEndTag() {
		
		final String METHOD_NAME = "doEndTag() value, bc, displayName";
		
		Member member = null;
		
		try{
			
			if (_logger.isTraceEntryExitEnabled()) {
				Object[] parms = {this._value, this._bc, _displayName};
				_logger.traceEntry(CLASS_NAME, METHOD_NAME, parms);
			}
			
			// With no value, body or display name there is nothing to render. The number that
			// doStartTag reserved is then left unused.
			if(this._value == null && this._bc == null && _displayName == null){
				return EVAL_PAGE;
			}
			
			member = null;
			
			// instantiate the vector containing the business card items, even if
			// null, if not already instantiated.
			if(this._businessCardItems == null)
				this._businessCardItems = getBusinessCardItems();
		
			try {
				
				// setValueType ignores empty strings, so in practice only a null type takes the
				// Domino path.
				if((this._valueType == null) || (this._valueType.length() == 0)){
			
					// Domino Name source
					member = resolveDominoNameSource();
				}else{
					
					// WMM valueTypes
					member = resolveWmmNameSource();
				}
			}catch(Exception ex) {
				
        		if (_logger.isErrorEnabled()) {
        			Object[] parms = {ex.getMessage()};
					_logger.error(ERROR_CREATE_KEY, "Create", parms, ex);
        	    }
			}finally{
				
				// This runs even after a lookup exception, so the code below always has a non-null
				// member. The body text stands in for a missing value attribute.
				if(member == null) {
					
					// check to see if there is a value set if not set it to the tag body.
					if(this._value == null && this._bc != null){
						this._value = this._bc.getString();
						this._valueFromBody = true;
					}
					
					// member is still null so we need to populate it with the information we have.
					member = fillInEmptyMember();
					member.addAttribute(AttributeFactory.getInstance("displayName", this._value));
					member.addAttribute(AttributeFactory.getInstance("persontagstname", this._value));
				}
			}
			
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
						"Member: " + member); 
			}
			
			// This may return null; rendering is then skipped, but the counter is still
			// incremented.
			member = PersonTagUtil.calculateAndPopulateSTName(member, this._displayName, 
							getSTSettings()); 
			
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
						"Member after calculateAndPopulateSTName: " + member); 
			}
			
		if(member != null){
			
			if( _menuController == null)
				_menuController = new PersonMenuController(getMenuItemClassNames());
			
			// Before we do a render, we need to grab the Person Menu List.
			List menuDataList = _menuController.getMenuDataForUser(super.pageContext, member);
			
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
						"Person Menu Data list: " + menuDataList); 
			}
			
			// A skin takes precedence, and leftAlign and the business card items are not passed to
			// the skin writer.
			if(this._skin != null){
			
				PersonTagUtil.writeOutPersonTagWithSkin(super.pageContext, this._skin,member, this._displayName, menuDataList, this._counter);
			
			}else{
				
				JspWriter out = null;
				
				// Writes to the writer enclosing the body buffer, so output reaches the page
				// rather than the discarded body.
				if(this._bc != null)
					out = this._bc.getEnclosingWriter();
				else
					out = super.pageContext.getOut();
				
				PersonTagUtil.writeOutPerson(super.pageContext, out, member, this._leftAlign,
						this._displayName, menuDataList, this._businessCardItems, this._counter);
			}				
		}
		
			
		}catch(Exception ex) {	
			
        	if (_logger.isErrorEnabled()) {
        		Object[] parms = {ex.getMessage()};
				_logger.error(ERROR_CREATE_KEY, "Create", parms, ex);
        	}
		}
		
		// Values taken from the tag body belong to this use of the tag only.
		if(this._valueFromBody){
			this._value = null;
			this._valueFromBody = false;
		}
		if(this._displayNameFromBody){
			this._displayName = null;
			this._displayNameFromBody = false;
		}
		
		// This tag's number was reserved in doStartTag. The counter lives in the servlet context, so it
		// is shared across all pages and requests of the application, not per page. It is moved past
		// this tag's number unless another tag has already done so.
		int newCounter = new Integer(this._counter).intValue();
		
		synchronized (super.pageContext.getServletContext()) {
			String current = (String) super.pageContext.getServletContext().getAttribute(COUNTER);
			if(current == null || new Integer(current).intValue() <= newCounter)
				super.pageContext.getServletContext().setAttribute(COUNTER, 
						new Integer(++newCounter).toString());
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
		
		return BodyTagSupport.EVAL_PAGE;
	}
	
	
	/**
	 * Implements BodyTagSupport.doStartTag
	 * 
	 * @return BodyTag.EVAL_BODY_BUFFERED - tells the container to buffer
	 * this bodycontent for further processing in doAfterBody.
	 */
	public int doStartTag() {
		
		final String METHOD_NAME = "doStartTag()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		try{
			
			// The attribute is null before any tag has started, so numbering starts at "1". The number
			// is read and reserved in one step so that concurrent tags get different numbers.
			synchronized (super.pageContext.getServletContext()) {
			String stringCounter = (String) super.pageContext.getServletContext().getAttribute(COUNTER);
			
			if(stringCounter == null)
				this._counter = "1";
			else
				this._counter = stringCounter;
			
			super.pageContext.getServletContext().setAttribute(COUNTER, 
					new Integer(new Integer(this._counter).intValue() + 1).toString());
			}
			
			if (_logger.isTraceEventEnabled()) {
				_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
						"Counter is: " + _counter); 
			}
		}catch(Exception ex) {
        	if (_logger.isErrorEnabled()) {
        		Object[] parms = {ex.getMessage()};
				_logger.error(ERROR_CREATE_KEY, "Create", parms, ex);
        	}
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME);
		}
		// Buffering is required so the body can be read back through getBodyContent.
		return BodyTagSupport.EVAL_BODY_BUFFERED;
	}


	/**
	 * Method to instantiate a basic Member to be used
	 * when an existing member cannot be found
	 * 
	 * @return fillInEmptyMember - Member to be used when no member found.
	 */
	private Member fillInEmptyMember(){
		
		final String METHOD_NAME = "fillInEmptyMember()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		// instantiate an empty member
		Member member = MemberFactory.getInstance((short)0);
		
		// this would be the prefered means to populate the MemberDisplayName.
		if((this._displayName != null) && (this._displayName.length() > 0))
			member.addAttribute(AttributeFactory.getInstance("displayName", this._displayName));
		
		// if the value is an email then populate the Member with the same 
		// email id, for use with Sametime.
		if (this._valueType != null && this._valueType.equals(T_EMAIL))
			member.addAttribute(AttributeFactory.getInstance("ibm-primaryEmail", _value));
			
		// Now if the standard domino type string is used, populate the Member
		// with that particular entry.  All other values will be used for display purposes only.
		if(this._value != null && this._valueType == null)
			// if the value passed into the tag contains a '/' it is
			// a DN or AN in domino format.
			if(this._value.indexOf('/') < 0 )
				//we must have just a cn value or person name
				member.addAttribute(AttributeFactory.getInstance("cn", this._value)); 
								
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
		
		return member;
	}
	
	
	/**
	 * Method to obtain configuration information from the PersonTagSettings
	 * that provides the entries for the business card attribute
	 * entries.
	 * 
	 * @return String - comma delimited list of entries to be retrieved for use
	 * with the business card.
	 */ 
	protected String getBusinessCardConfiguration(){
		
		final String METHOD_NAME = "getBusinessCardConfiguration()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		//PersonTagSettings
		String businessCardEntries = DEFAULT_BUSINESS_CLASS_ENTRIES;
		
		try{

			businessCardEntries = PersonTagSettings.getInstance().getBusinessCardConfiguration();
		}catch(Throwable t){
			
			if (_logger.isErrorEnabled()) {
				Object[] parms = {t.getMessage()};
				_logger.error(ERROR_CREATE_KEY, "Create", parms, t);
			}
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, businessCardEntries);
		}
		
		return businessCardEntries;
	}
	
	
	/**
	 * Method to build the list of business card attribute entries
	 * from the configuration.
	 * 
	 * @return Vector - Vector of entries to be retrieved for use with the 
	 * business card.
	 */ 
	private Vector getBusinessCardItems(){
		
		final String METHOD_NAME = "getBusinessCardItems()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		// Only an initial capacity; the Vector grows with more entries.
		Vector businessCardItems = new Vector(DEFAULT_BUSINESS_CARD_SIZE);
		
		String businessCardList = getBusinessCardConfiguration();
		
		StringTokenizer st = null;
		
		try{
			
			// A null configuration makes StringTokenizer throw, and the catch then substitutes the
			// defaults. Example: "roomNumber,telephoneNumber" gives two items.
			st = new StringTokenizer(businessCardList, ",");
		}catch(Throwable t){
			
			st = new StringTokenizer(DEFAULT_BUSINESS_CLASS_ENTRIES, ",");
		}
		
		String attribute = null;
		
		while(st.hasMoreTokens()){
			
			attribute = st.nextToken();
			
			// This widens the shared attribute set for every later lookup, not just this tag.
			_attributes.add(attribute);
			businessCardItems.add(attribute);
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, businessCardItems);
		}
		
		return businessCardItems;		
	}
	

	/**
	 * Protected method to return a reference to the PeopleStore.
	 * 
	 * @return PeopleStore reference to the WMM backend
	 * 
	 */
	protected PeopleStore getCachedFederatedPeopleHome() throws ResourceNotFoundException {
		
		// A new store is obtained on each call; every lookup calls this again.
		return PeopleFactory.INSTANCE.createPeopleStore();
	}
	
	
	/**
	 * Method to obtain configuration information from the PersonTagSettings
	 * that provides the class names for the actions. 
	 * 
	 * @return String - menu item class names to be instantiated.
	 */ 
	protected String getMenuItemClassNames(){
		
		final String METHOD_NAME = "getMenuItemClassNames()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		// May be null when the person tag server entry is unavailable.
		String classNames = PersonTagSettings.getInstance().getMenuItemClassNames();
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, classNames);
		}

		return classNames;
	}

	
	/**
	 * Method used to retrieve the Sametime settings
	 * 
	 * @return SametimeSettings
	 */
	protected SametimeSettings getSTSettings(){
		
		final String METHOD_NAME = "getSTSettings()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		// The first service obtained is kept statically. Each SametimeSettings construction
		// refreshes the shared Sametime values from it.
		if(_stService == null)
			_stService = PersonTagUtil.getSTService(this.pageContext);
			
		SametimeSettings stSettings = new SametimeSettings(_stService);
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, stSettings);
		}
		
		return stSettings;
	}

	
	/**
	 * Method to resolve a Fully Abbreviated DN
	 * 
	 * @param searchValue - String containing a AN or DN in either /, canonical or abbreviated format
	 * @return Member - WMM Member 
	 */
	private Member resolveDominoDN(String searchValue) throws ProductException{
		
		final String METHOD_NAME = "resolveDominoDN(String searchValue)";
		
		if (_logger.isTraceEntryExitEnabled()) {
			Object[] parms = {searchValue};
			_logger.traceEntry(CLASS_NAME, METHOD_NAME, parms);
		}
		
		// use the tag body, if any and not blank, as the display name
		if(this._bc != null){
    		
    		String bodyString = this._bc.getString();
    		
    		if (bodyString.trim().length() > 0){
    			_displayName = bodyString;
    			_displayNameFromBody = true;
    		}
    	}
		
		// Check For DN vs Domino AN
		if(searchValue.indexOf('=') < 0)
			// less than zero means we had a domino DN
			searchValue = PersonTagUtil.DNAbbrevToCanonical(searchValue, '/');
		
		// Example: "cn=A/o=B" becomes "cn=A,o=B" for the external DN lookup.
		searchValue = searchValue.replace('/', ',');
			
		if (_logger.isTraceEventEnabled()) {
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
					"Search Value: " + searchValue); 
    	}
    
		// Now we need to retrieve the member from WMM with the
    	// information we obtained.
    	Member member = getCachedFederatedPeopleHome().findMemberByExternalDn(searchValue, _attributes.toStringArray());
    	
    	if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
    	}
    	
    	return member;
	}
	
	
	/**
	 * Method to resolve a Domino AN or DN
	 * 
	 * @return Member - WMM Member
	 */
	private Member resolveDominoNameSource() throws ProductException{
		
		final String METHOD_NAME = "resolveDominoNameSource()"; 
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		Member member = null; 
		
		String stName = null;
		
		//first lets make sure we have a value to work with!
		if(this._value == null && this._bc != null){
			this._value = this._bc.getString();
			this._valueFromBody = true;
		}
		
		if(this._value != null){
			
			// The raw value is kept so it can serve as the fallback display name and the
			// persontagstname. It is null when there is neither a value nor a body.
			stName = new String(_value);
		
			// Well no valuetype but we have a value so must
			// be domino Type
			if(this._value.indexOf('/') < 0 && this._value.indexOf('=') < 0){
			
				// we must have just a cn value or person name
				member = getCachedFederatedPeopleHome().findMemberByCn(this._value,
    				_attributes.toStringArray());
			}else{
				
				member = resolveDominoDN(this._value);
			}
		}
		
		if(member == null){
			// Well no member found so lets creat an empty member
			// and populate the values if we have any
			member = fillInEmptyMember();

    		member.addAttribute(AttributeFactory.getInstance("displayName", stName));
    	}

		// add a temp persontagstname in case we have a need to cache the member
		member.addAttribute(AttributeFactory.getInstance("persontagstname", stName));
		
		if (_logger.isTraceEventEnabled()) {
			_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
					"_Value: " + this._value + 
					" stName: " + stName); 
    	}
    	
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
        
    	return member;
	}
	
	
	/**
	 * Method to resolve a WMM type string
	 * 
	 * @return Member - WMM Member
	 */
	private Member resolveWmmNameSource() throws MemberException{
		
		final String METHOD_NAME = "resolveWmmNameSource()";
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(CLASS_NAME, METHOD_NAME);
		}
		
		Member member = null;	

		try {	
    		
			// These checks are independent, and an unknown type leaves member null, which yields
			// an empty member. Only ProductException is handled here; other exceptions reach
			// doEndTag, whose finally fills in a member.
			if(this._value == null && this._bc != null){
				this._value = this._bc.getString();
				this._valueFromBody = true;
			}
			
			if(_valueType.equals(T_EMAIL))
    			member = getCachedFederatedPeopleHome().findMemberByEmail(_value,
    				_attributes.toStringArray());
    		
    		if(_valueType.equals(T_WMMID))
    			member = getCachedFederatedPeopleHome().findMemberByWmmId(_value,
    				_attributes.toStringArray());
    		
    		if(_valueType.equals(T_MEMBERDN))
            	member = getCachedFederatedPeopleHome().findMemberByMemberDn(_value,
            		_attributes.toStringArray());
    		
    		if(_valueType.equals(T_LDAPDN))
    			member = getCachedFederatedPeopleHome().findMemberByExternalDn(_value,
					_attributes.toStringArray());
    		
    		if (_logger.isTraceEventEnabled()) {
    			_logger.traceEvent(CLASS_NAME, METHOD_NAME, 
    					"Member Retrieved: " + member); 
            }
    		
    		if(member == null)
    			member = fillInEmptyMember();
    	}catch(ProductException pe){

    		member = fillInEmptyMember();
    	}
    	
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit(CLASS_NAME, METHOD_NAME, member);
		}
    	
    	return member;
	}

	
    /**
     * Sets the name to be used in the name tag
     * 
     * @param displayName - String value used for the display name
     */
    public void setDisplayName(String displayName){
    	
    	final String METHOD_NAME = "setDisplayName(String displayName)";
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceEntry(CLASS_NAME, METHOD_NAME, displayName);
    	}
    	
    	// Null or empty input is ignored, so any earlier value stays. The same rule holds for the
    	// other setters.
    	if(displayName != null && displayName.length() > 0)
    		this._displayName = displayName;
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceExit(CLASS_NAME, METHOD_NAME, displayName);
    	}
    }
    
    
    /**
     * Sets the flag to used left alignment for the 
     * personTag
     * 
     * @param leftAlign - String value to be converted to boolean
     */
    public void setLeftAlign(String leftAlign){
    	
    	final String METHOD_NAME = "setLeftAlign(String leftAlign)";
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceEntry(CLASS_NAME, METHOD_NAME, leftAlign);
    	}
    	
    	// Only "true", ignoring case, sets the flag. Other input never clears it back to false.
    	if(leftAlign != null && leftAlign.length() > 0)
    		if(leftAlign.equalsIgnoreCase("true"))
    			this._leftAlign = true;
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceExit(CLASS_NAME, METHOD_NAME, this._leftAlign);
    	}
    }

    
    /**
     * Sets the name of the skin to be used in the PersonTag
     * 
     * @param skin - String value of the skin to be used
     */
    public void setSkin(String skin){
    	
    	final String METHOD_NAME = "setSkin(String skin)";
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceEntry(CLASS_NAME, METHOD_NAME, skin);
    	}
    	
    	if(skin != null && skin.length() > 0)
    		this._skin = skin;
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceExit(CLASS_NAME, METHOD_NAME, this._skin);
    	}
    }
    
    
    /**
     * Sets the value to be used for looking up the member
     * 
     * @param val
     */
    public void setValue(String val){
    	
    	final String METHOD_NAME = "setValue(String val)";
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceEntry(CLASS_NAME, METHOD_NAME, val);
    	}
    	
    	if(val != null && val.length() > 0)
    		this._value = val;
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceExit(CLASS_NAME, METHOD_NAME, this._value);
    	}
    }
    
    
    /**
     * Sets the type of the input value.
     * T_MEMBERDN, T_LDAPDN, T_EMAIL, T_WMMID, NULL, OR Valid LDAP ENTRY
     * 
     * @param valueType - String name of valueType
     */
    public void setValueType(String valueType){
    	
    	final String METHOD_NAME = "setValueType(String valueType)";
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceEntry(CLASS_NAME, METHOD_NAME, valueType);
    	}
    	
    	if(valueType != null && valueType.length() > 0)
    		this._valueType = valueType;
    	
    	if (_logger.isTraceEntryExitEnabled()) {
    		_logger.traceExit(CLASS_NAME, METHOD_NAME, this._valueType);
    	}
    	
    }

}
