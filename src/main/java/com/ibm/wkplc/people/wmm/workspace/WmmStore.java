/*
 * Adapts the people store and view operations to WMM through the AccessBean singleton. It turns
 * String arrays of attribute names into StringSets and returns WMM Member, MemberSet and
 * identifier objects. The lookup methods check their arguments, and several short-circuit three
 * special pseudo-identities without a directory call. Otherwise they call AccessBean, log any
 * WMMException or RemoteException and rethrow it wrapped in PeopleException, and the find and
 * name-search methods tag each member they got from the directory with an exists-in-directory
 * marker attribute. The static _peopleSettings, set by the constructor, is shared by every
 * instance and read only when name-search queries are built, so a WmmStore must be constructed
 * before nameSearch runs.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.wkplc.people.workspace.PeopleUtilities;
import com.ibm.workplace.people.exception.MaxResultsExceededException;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleHelper;
import com.ibm.workplace.people.workspace.PeopleSettings;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.services.puma.AccessBean;

import java.rmi.RemoteException;

/**
 * This implementation is to be used with WMM.
 */
public class WmmStore implements PeopleStore, PeopleView
{
	/**
	 * Shared by all instances. Each trace and error call below sits behind the matching
	 * is...Enabled check, so the argument arrays and StringBuffers are built only when that log
	 * level is on.
	 */
	private static LogMgr _logger = Log.get( WmmStore.class );
  /**
   * Static, so the settings from the most recently constructed WmmStore are used by every
   * instance. It stays null until a constructor call succeeds, and createNameSearchQuery is its
   * only reader, handing it to NameSearchQueryFactory.
   */
  private static PeopleSettings _peopleSettings = null;

  /**
   * Passed as the source-class argument of every traceEntry, traceEvent and traceExit call in this
   * class.
   */
  private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStore";
  /**
   * Message key for errors raised as RemoteException by AccessBean calls; the exception message is
   * the single substitution argument and the exception itself is logged as cause.
   */
  private static final String ERROR_REMOTE_KEY = "error.remote";
  /**
   * Message key for WMMException failures, and in findMemberByWmmId also for the WMM
   * InvalidAttributeException before it is rethrown as the people-level one.
   */
  private static final String ERROR_WMM_KEY = "error.wmm";

  /**
   * A null peopleSettings is rejected with a PeopleException that carries no message or cause, and
   * the trace event is the only record of the reason.
   */
  public WmmStore(PeopleSettings peopleSettings) throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { peopleSettings };
      _logger.traceEntry( CLASS_NAME,
                          "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)",
                          oa );
    }

    if ( peopleSettings == null ) {
      if ( _logger.isTraceEventEnabled() ) {
        _logger.traceEvent( CLASS_NAME,
                            "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)",
                            "Can not pass in a null peopleSettings" );
      }

      throw new PeopleException();
    }

    // Assigned only after the null check, so a failed construction leaves the settings of earlier
    // instances in place; a successful one replaces them for all instances.
    _peopleSettings = peopleSettings;

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "WmmStore(WmmDelegate wmmDelegate, PeopleSettings peopleSettings)" );
    }
  }

  /**
   * Makes a new NameSearchQueryFactory on each call from the shared settings and returns the query
   * it produces for this member type. nameSearch and nameSearchMemberIdSubset call it once for a
   * single type and twice for the combined type 9899, because the query text depends on the type
   * passed.
   */
  private String createNameSearchQuery( short searchMemberType, String queryString )
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
      Object[] oa = { new Integer( searchMemberType ), queryString };
      _logger.traceEntry( CLASS_NAME,
                          "createNameSearchQuery(short memberType, String nameSearchExpression)",
                          oa );
    }

    NameSearchQueryFactory nameSearchQueryFactory = new NameSearchQueryFactory( _peopleSettings );
    String nameSearchQuery = nameSearchQueryFactory.getQuery( searchMemberType, queryString );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "createNameSearchQuery(short memberType, String nameSearchExpression)",
                         nameSearchQuery );
    }

    return nameSearchQuery;
  }

	/**
	 * Finds one member whose attributeName matches identifier under comparison operator 0, by
	 * building a single SearchCondition, wrapping it in AttributeSearchConditions and
	 * SearchCriteria, and running AccessBean.search. The requested attributes plus attributeName
	 * come back on the member, which is tagged with the marker before return. Only one member is
	 * returned even when the search finds several.
	 */
	public Member findMemberByAttribute( short searchMemberType,
                                       String identifier,
                                       String attributeName,
                                       String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { identifier, attributeName, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null ) {
      if ( _logger.isTraceEventEnabled() ) {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( attributeName == null ) {
      if ( _logger.isTraceEventEnabled() ) {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                            "AttributeName can not be null!" );
      }

      throw new PeopleException();
    }

    // Checked after both attribute checks, so a call with an empty identifier but a null
    // attributes array still throws PeopleException instead of returning null.
    if ( ( identifier == null ) || ( identifier.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

  	// Built as a StringSet first so attributeName can be added to this same set after the criteria
  	// are assembled, just before the search.
  	StringSet wmmAttributes = PeopleUtilities.createStringSet(attributes);

    SearchCondition searchCondition = SearchConditionFactory.getInstance();
    // The same operator value 0 is used in findMembersByAttribute, so the single and batch lookups
    // compare identifiers the same way.
    searchCondition.setComparisonOperator( (short) 0 );
    searchCondition.setValue( identifier );

    if ( _logger.isTraceEventEnabled() ) {
      _logger.traceEvent( CLASS_NAME,
                          "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                          new StringBuffer().append( "Search Condition " )
                              .append( searchCondition.toString() )
                              .toString() );
    }

    // The condition is bound to attributeName here, so the search compares identifier against that
    // one attribute only.
    AttributeSearchConditions attributeSearchConditions = AttributeSearchConditionsFactory.getInstance( attributeName );
    attributeSearchConditions.addSearchCondition( searchCondition );

    if ( _logger.isTraceEventEnabled() ) {
      _logger.traceEvent( CLASS_NAME,
                          "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                          new StringBuffer().append( "Attribute Search Condition " )
                              .append( attributeSearchConditions.toString() )
                              .toString() );
    }

    // The criteria holds this single attribute group; findMembersByAttribute builds the same shape
    // with one condition per identifier joined by OR.
    SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
    searchCriteria.addAttributeSearchConditions( attributeSearchConditions );

    //We need to ensure that the search is returning the unique key as well.
    if ( ! wmmAttributes.contains( attributeName ) )
    {
      wmmAttributes.add( attributeName );
    }

    MemberSet memberSet = MemberSetFactory.getInstance();

    try
    {
      // The member type is forwarded as given. A search with no hits is not an exception here but
      // an empty set, handled after the try block.
      memberSet = AccessBean.getAccessBean().search( searchMemberType,
                                                     searchCriteria,
                                                     wmmAttributes,
                                                     0,
                                                     0 );
    }
    catch ( WMMException wmme )
    {
      // Every failure handler in this class follows this pattern: log the message with the
      // exception under the matching key, then rethrow a PeopleException wrapping the original as
      // its cause.
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }

    // An empty result maps to null rather than an exception, which is how callers of this method
    // and of findMemberByCn and findMemberByEmail see a missing entry.
    if ( memberSet.isEmpty() ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                           new StringBuffer().append( "Identifier [ " )
                               .append( identifier )
                               .append( " ]" )
                               .append( "not found returning: null" )
                               .toString() );
      }

      return null;
    }

    // Which member comes first when several match depends on the MemberSet iterator. The marker
    // attribute has the same string as name and value; the special-identity paths elsewhere never
    // add it, so it separates directory entries from synthesized members.
    Member result = memberSet.iterator().next();
    result.addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                       "com.ibm.wkplc.people.person.exists.in.directory" ) );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMemberByAttribute(short memberType, String identifier, String attributeName, String[] attributesArray)",
                         result );
    }

    return result;
  }

	/**
	 * Single-member lookup on the cn attribute with member type 0; a null attributes array throws
	 * and a null or empty cn returns null, both inside findMemberByAttribute.
	 */
	public Member findMemberByCn( String cn, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { cn, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByCn(String cn, String[] attributesArray)",
                          oa );
    }

    Member result = findMemberByAttribute( (short) 0,
                                           cn,
                                           "cn",
                                           attributes );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMemberByCn(String cn, String[] attributesArray)",
                         result );
    }

    return result;
  }

	/**
	 * Same as findMemberByCn but matched against the ibm-primaryEmail attribute, so an email
	 * string becomes one condition on that attribute.
	 */
	public Member findMemberByEmail( String email, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { email, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByEmail(String email, String[] attributesArray)",
                          oa );
    }

    Member result = findMemberByAttribute( (short) 0,
                                           email,
                                           "ibm-primaryEmail",
                                           attributes );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMemberByEmail(String email, String[] attributesArray)",
                         result );
    }

    return result;
  }

	/**
	 * Looks up one member by an external DN. Null attributes throw before the DN is checked, and a
	 * null or empty DN returns null. DNs that PeopleHelper reports as one of the three special
	 * identities get a bare Member with no directory call; other DNs are resolved to a WMM
	 * identifier, fetched with the requested attributes and tagged, and a MemberNotFoundException
	 * becomes null.
	 */
	public Member findMemberByExternalDn( String dn, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { dn, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByExternalDn(String dn, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByExternalDn(String dn, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }
    if ( ( dn == null ) || ( dn.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByExternalDn(String dn, String[] attributesArray)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    // The probe identifier carries only the DN, in the first factory slot, so the PeopleHelper
    // checks judge the DN as the caller gave it.
    MemberIdentifier testId = MemberIdentifierFactory.getInstance( dn, null );
    MemberIdentifier specialId = null;

    // Only the first check that matches applies. The special identifier keeps the DN in the first
    // slot and puts the label in the second, the reverse of findMemberByWmmId, which puts the
    // label first.
    if ( PeopleHelper.isAllAuth( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "All Authenticated" );
    }
    else if ( PeopleHelper.isUnauthenticated( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "Anonymous" );
    }
    else if ( PeopleHelper.isAllUserGroups( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "All User Groups" );
    }

    // The special member carries only its identifier: no attributes are fetched and the marker
    // attribute is not added.
    if ( specialId != null ) {
      Member wmmMember = MemberFactory.getInstance();
      wmmMember.setMemberIdentifier( specialId );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByExternalDn(String dn, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }

  	StringSet wmmAttributes = PeopleUtilities.createStringSet(attributes);

    try
    {
      // AccessBean maps the external DN to a WMM identifier. A null answer falls back to an
      // identifier built from the DN alone, so getMember is still tried instead of the method
      // returning null here.
      MemberIdentifier userId = AccessBean.getAccessBean().getMemberIdentifier( dn );

      if ( userId == null ) {
        userId = MemberIdentifierFactory.getInstance( dn, null );
      }

      if ( _logger.isTraceEventEnabled() ) {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByExternalDn(String dn, String[] attributesArray)",
                            new StringBuffer().append( "MemberIdentifier " )
                                .append( userId )
                                .toString() );
      }

      // getMember sits in the same try as the resolution, so a MemberNotFoundException from either
      // call reaches the handler below and yields null.
      Member wmmMember = AccessBean.getAccessBean().getMember( userId, wmmAttributes );

      wmmMember.addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                            "com.ibm.wkplc.people.person.exists.in.directory" ) );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByExternalDn(String dn, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }
    catch ( MemberNotFoundException mnfe )
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByExternalDn(String dn, String[] attributesArray)",
                           new StringBuffer().append( "Identifier [ " )
                               .append( dn )
                               .append( " ]" )
                               .append( "not found returning: null" )
                               .toString() );
      }

      return null;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Like findMemberByExternalDn, with the same null checks and special-identity short circuit,
	 * but dn is used as a member DN. The identifier is built by setting the DN directly, with no
	 * AccessBean resolution step, and a MemberNotFoundException again gives null.
	 */
	public Member findMemberByMemberDn( String dn, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { dn, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByMemberDn(String dn, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByMemberDn(String dn, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( ( dn == null ) || ( dn.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByMemberDn(String dn, String[] attributesArray)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    MemberIdentifier testId = MemberIdentifierFactory.getInstance( dn, null );
    MemberIdentifier specialId = null;

    if ( PeopleHelper.isAllAuth( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "All Authenticated" );
    }
    else if ( PeopleHelper.isUnauthenticated( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "Anonymous" );
    }
    else if ( PeopleHelper.isAllUserGroups( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( dn, "All User Groups" );
    }

    if ( specialId != null ) {
      Member wmmMember = MemberFactory.getInstance();
      wmmMember.setMemberIdentifier( specialId );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByMemberDn(String dn, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }

    StringSet wmmAttributes = PeopleUtilities.createStringSet(attributes);

    try
    {
      // getMember receives an identifier with only its member DN set; no external-to-WMM mapping
      // is attempted, so the DN is looked up exactly as passed.
      MemberIdentifier userId = MemberIdentifierFactory.getInstance();
      userId.setMemberDN( dn );
      Member wmmMember = AccessBean.getAccessBean().getMember( userId, wmmAttributes );

      wmmMember.addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                            "com.ibm.wkplc.people.person.exists.in.directory" ) );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByMemberDn(String dn, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }
    catch ( MemberNotFoundException mnfe )
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByMemberDn(String dn, String[] attributesArray)",
                           new StringBuffer().append( "Identifier [ " )
                               .append( dn )
                               .append( " ]" )
                               .append( "not found returning: null" )
                               .toString() );
      }

      return null;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Fetches one member by WMM id with the same argument order as the DN lookups: null attributes
	 * throw, a null or empty id returns null, and special ids return a bare Member. Here the id
	 * goes in the second factory slot and the special labels in the first.
	 */
	public Member findMemberByWmmId( String wmmId, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { wmmId, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMemberByWmmId(String wmmId, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMemberByWmmId(String wmmId, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( ( wmmId == null ) || ( wmmId.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByWmmId(String wmmId, String[] attributesArray)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    // The probe holds the id in the second slot with no DN, which is the form the PeopleHelper
    // checks receive for WMM ids here and in getGroupMembers.
    MemberIdentifier testId = MemberIdentifierFactory.getInstance( null, wmmId );
    MemberIdentifier specialId = null;

    if ( PeopleHelper.isAllAuth( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "All Authenticated", wmmId );
    }
    else if ( PeopleHelper.isUnauthenticated( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "Anonymous", wmmId );
    }
    else if ( PeopleHelper.isAllUserGroups( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "All User Groups", wmmId );
    }

    if ( specialId != null ) {
      Member wmmMember = MemberFactory.getInstance();
      wmmMember.setMemberIdentifier( specialId );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByWmmId(String wmmId, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }
    StringSet wmmAttributes = PeopleUtilities.createStringSet(attributes);
    // Built outside the try because construction needs no remote call; only getMember can raise
    // the exceptions handled below.
    MemberIdentifier userId = MemberIdentifierFactory.getInstance( null, wmmId );

    try
    {
      // A MemberNotFoundException from this call yields null, as in the DN lookups, while other
      // WMM failures are separated below into attribute errors and the rest.
      Member wmmMember = AccessBean.getAccessBean().getMember( userId, wmmAttributes );

      wmmMember.addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                            "com.ibm.wkplc.people.person.exists.in.directory" ) );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByWmmId(String wmmId, String[] attributesArray)",
                           wmmMember );
      }

      return wmmMember;
    }
    catch ( MemberNotFoundException mnfe )
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMemberByWmmId(String wmmId, String[] attributesArray)",
                           new StringBuffer().append( "Identifier [ " )
                               .append( wmmId )
                               .append( " ]" )
                               .append( "not found returning: null" )
                               .toString() );
      }

      return null;
    }
    catch ( InvalidAttributeException iae )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { iae.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, iae );
      }

      // Logged under the WMM key like other WMM failures but rethrown as the people-level
      // InvalidAttributeException wrapping the original, so callers can tell it apart from the
      // plain PeopleException used for other WMM errors.
      throw new com.ibm.workplace.people.exception.InvalidAttributeException( iae );
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Batch form of findMemberByAttribute: one condition per identifier on attributeName, all
	 * joined with OR, run as a single search, with each hit tagged. attributeName is checked
	 * before attributes, each throwing PeopleException; a null identifiers array returns a new
	 * empty set without searching, while a zero-length array is not special-cased and reaches the
	 * search.
	 */
	public MemberSet findMembersByAttribute( short searchMemberType,
                                           String[] identifiers,
                                           String attributeName,
                                           String[] attributes ) throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() )
    {
      // Trace-only join of the identifiers, each prefixed by a colon; for example {"x", "y"} gives
      // ":x:y", and a null array gives an empty string.
      String identifierString = "";
      if ( identifiers != null )
      {
        for ( int i = 0; i < identifiers.length; i++ )
        {
          identifierString = new StringBuffer().append( identifierString )
              .append( ":" + identifiers[i] )
              .toString();
        }
      }

			Object[] oa = { identifierString, attributeName, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)",
                          oa );
    }

    if ( attributeName == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)",
                            "AttributeName can not be null!" );
      }

      throw new PeopleException();
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( identifiers == null )
    {
      if ( _logger.isTraceEntryExitEnabled() )
      {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)",
                           new StringBuffer().append( "Null identifiers passed in, returning: " )
                               .append( MemberSetFactory.getInstance() )
                               .toString() );
      }

      return MemberSetFactory.getInstance();
    }

  	StringSet wmmAttributes = PeopleUtilities.createStringSet(attributes);


    SearchCondition searchCondition;

    AttributeSearchConditions attributeSearchConditions = AttributeSearchConditionsFactory.getInstance( attributeName );

    // Example: identifiers {"a", "b"} with attributeName "cn" add two conditions on cn, one with
    // value "a" and one with "b"; a null element is passed to setValue unchanged.
    for ( int i = 0, size = identifiers.length; i < size; i++ )
    {
      searchCondition = SearchConditionFactory.getInstance();
      searchCondition.setComparisonOperator( (short) 0 );
      searchCondition.setValue( identifiers[i] );

      attributeSearchConditions.addSearchCondition( searchCondition );
    }

    // The OR operator is added once after all conditions, so a member matching any one of the
    // identifiers is returned.
    attributeSearchConditions.addLogicalOperator( AttributeSearchConditions.OPERATOR_OR );

    SearchCriteria searchCriteria = SearchCriteriaFactory.getInstance();
    searchCriteria.addAttributeSearchConditions( attributeSearchConditions );

    //We need to ensure that the search is returning the unique key as well.
    if ( ! wmmAttributes.contains( attributeName ) )
    {
      wmmAttributes.add( attributeName );
    }

    MemberSet memberSet = MemberSetFactory.getInstance();

    try
    {
      memberSet = AccessBean.getAccessBean().search( searchMemberType,
                                                     searchCriteria,
                                                     wmmAttributes,
                                                     0,
                                                     0 );
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }

    // Every member in the result is tagged; the isEmpty check only skips making an iterator for an
    // empty set.
    if ( !( memberSet.isEmpty() ) ) {
      for ( MemberIterator memberIterator = memberSet.iterator(); memberIterator.hasNext(); ) {
        Member member = memberIterator.next();
        member.addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                           "com.ibm.wkplc.people.person.exists.in.directory" ) );
      }
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMembersByAttribute(short memberType, String identifiers[], String attributeName, String[] attributesArray)",
                         memberSet );
    }

    return memberSet;
  }

	/**
	 * Batch cn lookup through findMembersByAttribute with member type 0; a null cns array yields
	 * an empty set and a null attributes array throws.
	 */
	public MemberSet findMembersByCn( String[] cns, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { cns, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByCn(String[] cns, String[] attributesArray)",
                          oa );
    }

    MemberSet result = findMembersByAttribute( (short) 0,
                                               cns,
                                               "cn",
                                               attributes );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMembersByCn(String[] cns, String[] attributesArray)",
                         result );
    }

    return result;
  }

	/**
	 * Batch email lookup on ibm-primaryEmail, with the same null handling as findMembersByCn.
	 */
	public MemberSet findMembersByEmail( String[] emails, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { emails, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByEmail(String[] emails, String[] attributesArray)",
                          oa );
    }

    MemberSet result = findMembersByAttribute( (short) 0,
                                               emails,
                                               "ibm-primaryEmail",
                                               attributes );

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "findMembersByEmail(String[] emails, String[] attributesArray)",
                         result );
    }

    return result;
  }

	/**
	 * Resolves each external DN to a WMM identifier one at a time, then fetches all of them in one
	 * getMembers call and tags each result. Null attributes throw, and a null DN array returns an
	 * empty set. Unlike findMemberByExternalDn, no special-identity check is made, so such DNs go
	 * to AccessBean like any other.
	 */
	public MemberSet findMembersByExternalDn( String[] externalDns,
                                            String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { externalDns, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByExternalDns(String[] externalDns, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMembersByExternalDns(String[] externalDns, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( externalDns == null )
    {
      if ( _logger.isTraceEntryExitEnabled() )
      {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByExternalDns(String[] externalDns, String[] attributesArray)",
                           new StringBuffer().append( "Null identifiers passed in, returning: " )
                               .append( MemberSetFactory.getInstance() )
                               .toString() );
      }

      return MemberSetFactory.getInstance();
    }

    StringSet attributeSet = PeopleUtilities.createStringSet(attributes);

    int numberOfExternalDns = externalDns.length;
    MemberIdentifier userId;
    MemberIdentifierSet wmmIdentifiers = MemberIdentifierSetFactory.getInstance();

    // Example: three DNs where the second raises MemberNotFoundException leave an identifier set
    // of two. Any other WMMException or a RemoteException for one DN aborts the whole call, and
    // identifiers already collected are discarded.
    for ( int dnsIdx = 0; dnsIdx < numberOfExternalDns; dnsIdx++ )
    {
      try
      {
        userId = AccessBean.getAccessBean().getMemberIdentifier( externalDns[dnsIdx] );

        // As in the single lookup, a null mapping falls back to an identifier built from the DN,
        // so that DN is still requested in the batch.
        if ( userId == null ) {
          userId = MemberIdentifierFactory.getInstance( externalDns[dnsIdx], null );
        }

        wmmIdentifiers.add( userId );

        if ( _logger.isTraceEventEnabled() )
        {
          _logger.traceEvent( CLASS_NAME,
                              "findMembersByExternalDns(String[] externalDns, String[] attributesArray)",
                              new StringBuffer().append( "MemberIdentifiers " )
                                  .append( wmmIdentifiers )
                                  .toString() );
        }
      }
      catch ( MemberNotFoundException mnfe )
      {
        // DNs that cannot be resolved are skipped.
      }
      catch ( WMMException wmme )
      {
        if ( _logger.isErrorEnabled() )
        {
					Object[] oa = { wmme.getMessage() };
          _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
        }

        throw new PeopleException( wmme );
      }
      catch ( RemoteException re )
      {
        if ( _logger.isErrorEnabled() ) {
					Object[] oa = { re.getMessage() };
          _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
        }

        throw new PeopleException( re );
      }
    }

    MemberSet wmmMembers;

    try
    {
      // One batch call for all collected identifiers; the member type argument 0 is the same one
      // used by the member-DN and WMM-id batch lookups.
      wmmMembers = AccessBean.getAccessBean().getMembers( (short) 0,
                                                          wmmIdentifiers,
                                                          attributeSet );

      // The loop bound comes from size() and the elements from toMemberArray(), so each array
      // element gets the marker before wmmMembers is returned.
      Member[] arrayMember = wmmMembers.toMemberArray();

      int numberOfWmmMembers = wmmMembers.size();

      for ( int memberIdx = 0; memberIdx < numberOfWmmMembers; memberIdx++ ) {
        arrayMember[memberIdx].addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                                           "com.ibm.wkplc.people.person.exists.in.directory" ) );
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByExternalDns(String[] externalDns, String[] attributesArray)",
                           wmmMembers );
      }

      return wmmMembers;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Batch lookup by member DN: each DN becomes an identifier directly, with no resolution and no
	 * special-identity check, then one getMembers call fetches them and each result is tagged.
	 * Null attributes throw, and a null DN array returns an empty set.
	 */
	public MemberSet findMembersByMemberDn( String[] memberDns, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { memberDns, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByMemberDns(String[] memberDns, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMembersByMemberDns(String[] memberDns, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( memberDns == null )
    {
      if ( _logger.isTraceEntryExitEnabled() )
      {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByMemberDns(String[] memberDns, String[] attributesArray)",
                           new StringBuffer().append( "Null identifiers passed in, returning: " )
                               .append( MemberSetFactory.getInstance() )
                               .toString() );
      }

      return MemberSetFactory.getInstance();
    }

    StringSet attributeNames = PeopleUtilities.createStringSet(attributes);


    int numberOfMemberDns = memberDns.length;
    MemberIdentifier userId;
    MemberIdentifierSet wmmIdentifiers = MemberIdentifierSetFactory.getInstance();

    // Example: {"d1", "d2"} becomes two identifiers with the DNs in the first slot; null or
    // repeated DNs are not filtered here.
    for ( int dnsIdx = 0; dnsIdx < numberOfMemberDns; dnsIdx++ ) {
      userId = MemberIdentifierFactory.getInstance( memberDns[dnsIdx], null );
      wmmIdentifiers.add( userId );
    }

    MemberSet wmmMembers;

    try
    {
      wmmMembers = AccessBean.getAccessBean().getMembers( (short) 0,
                                                          wmmIdentifiers,
                                                          attributeNames );

      Member[] arrayMember = wmmMembers.toMemberArray();

      int numberOfWmmMembers = wmmMembers.size();

      for ( int memberIdx = 0; memberIdx < numberOfWmmMembers; memberIdx++ ) {
        arrayMember[memberIdx].addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                                           "com.ibm.wkplc.people.person.exists.in.directory" ) );
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByMemberDns(String[] memberDns, String[] attributesArray)",
                           wmmMembers );
      }

      return wmmMembers;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Batch lookup by WMM id: each id goes into the second factory slot, then one getMembers call
	 * and tagging as in findMembersByMemberDn. Null attributes throw, null ids return an empty
	 * set, and there is no special-identity check.
	 */
	public MemberSet findMembersByWmmId( String[] wmmIds, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { wmmIds, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "findMembersByWmmId(String[] wmmIds, String[] attributesArray)",
                          oa );
    }

    if ( attributes == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "findMembersByWmmId(String[] wmmIds, String[] attributesArray)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( wmmIds == null )
    {
      if ( _logger.isTraceEntryExitEnabled() )
      {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByWmmId(String[] wmmIds, String[] attributesArray)",
                           new StringBuffer().append( "Null identifiers passed in, returning: " )
                               .append( MemberSetFactory.getInstance() )
                               .toString() );
      }

      return MemberSetFactory.getInstance();
    }

    StringSet attributeNames = PeopleUtilities.createStringSet(attributes);

    int numberOfWmmId = wmmIds.length;
    MemberIdentifier userId;
    MemberIdentifierSet wmmIdentifiers = MemberIdentifierSetFactory.getInstance();

    for ( int wmmIdx = 0; wmmIdx < numberOfWmmId; wmmIdx++ ) {
      userId = MemberIdentifierFactory.getInstance( null, wmmIds[wmmIdx] );
      wmmIdentifiers.add( userId );
    }

    MemberSet wmmMembers;

    try
    {
      wmmMembers = AccessBean.getAccessBean().getMembers( (short) 0,
                                                          wmmIdentifiers,
                                                          attributeNames );

      Member[] arrayMember = wmmMembers.toMemberArray();

      int numberOfWmmMembers = wmmMembers.size();

      for ( int memberIdx = 0; memberIdx < numberOfWmmMembers; memberIdx++ ) {
        arrayMember[memberIdx].addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                                           "com.ibm.wkplc.people.person.exists.in.directory" ) );
      }

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "findMembersByWmmId(String[] wmmIds, String[] attributesArray)",
                           wmmMembers );
      }

      return wmmMembers;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
  }

	/**
	 * Resolves a WMM id to an external DN in two steps: findMemberByWmmId fetches the member with
	 * the given attributes, then its member DN and the id go to the two-string overload. A null or
	 * empty id returns null before any lookup, null attributes throw from findMemberByWmmId, and a
	 * member that is not found gives null.
	 */
	public String getExternalDnByWmmId( String wmmId, String[] attributes )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { wmmId, attributes };
      _logger.traceEntry( CLASS_NAME,
                          "getExternalDnByWmmId(String wmmId, String[] attributes)",
                          oa );
    }

    if ( ( wmmId == null ) || ( wmmId.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getExternalDnByWmmId(String wmmId, String[] attributes)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    String result = null;

    Member wmmMember = findMemberByWmmId( wmmId, attributes );

    if ( wmmMember != null ) {
      MemberIdentifier wmmMemberId = wmmMember.getMemberIdentifier();
      // For a special id, findMemberByWmmId returns a bare member whose DN slot holds the label,
      // and the overload called here detects the id again and returns that label.
      result = getExternalDnByWmmId( wmmId, wmmMemberId.getMemberDN() );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getExternalDnByWmmId(String wmmId, String[] attributes)",
                         result );
    }

    return result;
  }

	/**
	 * As getExternalDnByWmmId(wmmId, memberDN) with no member DN.
	 */
	public String getExternalDnByWmmId( String wmmId ) throws PeopleException
  {
    // The cast picks the (String, String) overload; a bare null literal would match both it and
    // the String[] overload and the call would not compile.
    return getExternalDnByWmmId( wmmId, (String) null );
  }

	/**
	 * Maps a WMM id to an external DN. A null or empty id returns null, and ids that PeopleHelper
	 * reports as special return their label string, such as "Anonymous", without a directory call.
	 * Otherwise AccessBean.getExternalDN receives an identifier built from memberDN, which may be
	 * null, and wmmId; a MemberNotFoundException gives null.
	 */
	public String getExternalDnByWmmId( String wmmId, String memberDN )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { wmmId, memberDN };
      _logger.traceEntry( CLASS_NAME,
                          "getExternalDnByWmmId(String wmmId, String memberDN)",
                          oa );
    }

    if ( ( wmmId == null ) || ( wmmId.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getExternalDnByWmmId(String wmmId, String memberDN)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    String result = null;

    // Checked in this order, so the first check that matches decides the label.
    if ( PeopleHelper.isAllAuthFromWmmId( wmmId ) ) {
      result = "All Authenticated";
    }
    else if ( PeopleHelper.isUnauthenticatedFromWmmId( wmmId ) ) {
      result = "Anonymous";
    }
    else if ( PeopleHelper.isAllUserGroupsFromWmmId( wmmId ) ) {
      result = "All User Groups";
    }

    if ( result != null ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getExternalDnByWmmId(String wmmId, String memberDN)",
                           result );
      }

      return result;
    }

    try
    {
      // memberDN goes in the first slot and wmmId in the second, the same layout findMemberByWmmId
      // uses for its special identifiers.
      result = AccessBean.getAccessBean()
          .getExternalDN( MemberIdentifierFactory.getInstance( memberDN, wmmId ) );
    }
    catch ( MemberNotFoundException mnfe )
    {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getExternalDnByWmmId(String wmmId, String memberDN)",
                           new StringBuffer().append( "Identifier [ " )
                               .append( wmmId )
                               .append( " ]" )
                               .append( "not found returning: null" )
                               .toString() );
      }

      return null;
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getExternalDnByWmmId(String wmmId, String memberDN)",
                         result );
    }

    return result;
  }

	/**
	 * Returns the group identifiers AccessBean reports for memberId. A null memberId gives null,
	 * and a special identity gives a one-element set holding an identifier with its label in both
	 * slots, for example "Anonymous" twice, without asking WMM. Otherwise the result of
	 * AccessBean.getGroupIdentifiersForMember is returned as is, with failures wrapped in
	 * PeopleException.
	 */
	public MemberIdentifierSet getGroupIdentifiersForMember( MemberIdentifier memberId,
                                                           boolean retrieveRecursively )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { memberId, new Boolean( retrieveRecursively ) };
      _logger.traceEntry( CLASS_NAME,
                          "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)",
                          oa );
    }

    if ( memberId == null ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    MemberIdentifierSet result = null;
    MemberIdentifier specialId = null;

    // The special identifier here carries the label in both slots, unlike the find methods, which
    // keep the caller's DN or id in one of them.
    if ( PeopleHelper.isAllAuth( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "All Authenticated",
                                                       "All Authenticated" );
    }
    else if ( PeopleHelper.isUnauthenticated( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "Anonymous",
                                                       "Anonymous" );
    }
    else if ( PeopleHelper.isAllUserGroups( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "All User Groups",
                                                       "All User Groups" );
    }

    if ( specialId != null )
    {
      result = MemberIdentifierSetFactory.getInstance();
      result.add( specialId );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)",
                           result );
      }

      return result;
    }

    result = MemberIdentifierSetFactory.getInstance();
    // Scope value 1 is used when retrieveRecursively is true and 0 when false; the same mapping
    // appears in getGroupMemberIdentifiers and getGroupMembers.
    GroupScope groupScope = retrieveRecursively ?
                                GroupScopeFactory.getInstance( (short) 1 )
                              : GroupScopeFactory.getInstance( (short) 0 );
    // The group type 3 and the null second argument are passed to AccessBean unchanged on every
    // call.
    short groupType = (short) 3;

    try
    {
      result = AccessBean.getAccessBean().getGroupIdentifiersForMember( memberId,
                                                                        null,
                                                                        groupScope,
                                                                        groupType );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getGroupIdentifiersForMember(MemberIdentifier memberId, boolean expandNestedGroups)",
                         result );
    }

    return result;
  }

	/**
	 * Counterpart of getGroupIdentifiersForMember that returns what
	 * AccessBean.getGroupMemberIdentifiers reports for memberId. It has the same null,
	 * special-identity, scope and group-type handling, and passes resultAttributes as null.
	 */
	public MemberIdentifierSet getGroupMemberIdentifiers( MemberIdentifier memberId,
                                                        boolean recursive )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { memberId, new Boolean( recursive ) };
      _logger.traceEntry( CLASS_NAME,
                          "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)",
                          oa );
    }

    if ( memberId == null ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    MemberIdentifierSet result = null;
    MemberIdentifier specialId = null;

    if ( PeopleHelper.isAllAuth( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "All Authenticated",
                                                       "All Authenticated" );
    }
    else if ( PeopleHelper.isUnauthenticated( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "Anonymous",
                                                       "Anonymous" );
    }
    else if ( PeopleHelper.isAllUserGroups( memberId ) ) {
      specialId = MemberIdentifierFactory.getInstance( "All User Groups",
                                                       "All User Groups" );
    }

    if ( specialId != null )
    {
      result = MemberIdentifierSetFactory.getInstance();
      result.add( specialId );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)",
                           result );
      }

      return result;
    }

    result = MemberIdentifierSetFactory.getInstance();
    GroupScope groupScope = recursive ? GroupScopeFactory.getInstance( (short) 1 )
                                      : GroupScopeFactory.getInstance( (short) 0 );
    short groupType = (short) 3;
    short[] resultAttributes = null;

    try
    {
      result = AccessBean.getAccessBean().getGroupMemberIdentifiers( memberId,
                                                                     groupScope,
                                                                     groupType,
                                                                     resultAttributes );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getGroupMemberIdentifiers(MemberIdentifier memberId, boolean expandNestedGroups)",
                         result );
    }

    return result;
  }

	/**
	 * Fetches the members AccessBean reports for the group with WMM id wmmId, with attribute lists
	 * chosen per member type. Both attribute arrays must be non-null even when only one kind of
	 * member may come back; a null or empty id returns null, and a special id returns a set with
	 * one bare member. Unlike the find methods, returned members are not tagged with the marker.
	 */
	public MemberSet getGroupMembers( String wmmId,
                                    boolean retrieveRecursively,
                                    String[] memberAttributeNames,
                                    String[] groupAttributeNames )
      throws PeopleException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { wmmId, new Boolean( retrieveRecursively ), memberAttributeNames,
                      groupAttributeNames };
      _logger.traceEntry( CLASS_NAME,
                          "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)",
                          oa );
    }

    // Checked before the id, so a null array throws even when wmmId is empty.
    if ( ( memberAttributeNames == null ) || ( groupAttributeNames == null ) ) {
      if ( _logger.isTraceEventEnabled() ) {
        _logger.traceEvent( CLASS_NAME,
                            "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)",
                            "Attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( ( wmmId == null ) || ( wmmId.length() == 0 ) ) {
      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)",
                           "Null identifier passed in, returning null" );
      }

      return null;
    }

    MemberIdentifier testId = MemberIdentifierFactory.getInstance( null, wmmId );
    MemberIdentifier specialId = null;

    if ( PeopleHelper.isAllAuth( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "All Authenticated", wmmId );
    }
    else if ( PeopleHelper.isUnauthenticated( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "Anonymous", wmmId );
    }
    else if ( PeopleHelper.isAllUserGroups( testId ) )
    {
      specialId = MemberIdentifierFactory.getInstance( "All User Groups", wmmId );
    }

    MemberSet result = null;

    // The special result is a set rather than null, so callers iterate it like a directory result;
    // its one member has only the identifier.
    if ( specialId != null ) {
      Member specialMember = MemberFactory.getInstance();
      specialMember.setMemberIdentifier( specialId );
      result = MemberSetFactory.getInstance();
      result.add( specialMember );

      if ( _logger.isTraceEntryExitEnabled() ) {
        _logger.traceExit( CLASS_NAME,
                           "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)",
                           result );
      }

      return result;
    }

    StringSet personAttributeNames = PeopleUtilities.createStringSet(memberAttributeNames);
    StringSet groupAttributeSet = PeopleUtilities.createStringSet(groupAttributeNames);
    MemberIdentifier wmmGroupId = MemberIdentifierFactory.getInstance( null, wmmId );

    // Person attribute names are keyed under 0 and group attribute names under 1, the codes the
    // name-search comments give for person and group.
    MemberTypeAttributeMap attributeMap = MemberTypeAttributeMapFactory.getInstance();
    attributeMap.setAttributeNames( (short) 0, personAttributeNames );
    attributeMap.setAttributeNames( (short) 1, groupAttributeSet );
    GroupScope groupScope = retrieveRecursively ?
                                GroupScopeFactory.getInstance( (short) 1 )
                              : GroupScopeFactory.getInstance( (short) 0 );
    result = null;

    try
    {
      // The returned set goes back unmodified, with no marker attribute added.
      result = AccessBean.getAccessBean().getGroupMembers( wmmGroupId, groupScope, attributeMap );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }
    catch ( WMMException wmme )
    {
      if ( _logger.isErrorEnabled() ) {
				Object[] oa = { wmme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wmme );
      }

      throw new PeopleException( wmme );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getGroupMembers(String wmmId, boolean expandNestedGroups, String[] personAttributes, String[] groupAttributes)",
                         result );
    }

    return result;
  }

	/**
	 * Runs a name search for people (0), groups (1) or both (9899); any other type throws
	 * PeopleException. Queries come from createNameSearchQuery, the WMM
	 * MaxResultsExceededException is rethrown as the people one without a cause or log entry, and
	 * each returned member is tagged with the marker.
	 */
	public MemberSet nameSearch( short searchMemberType,
	                             String queryString,
	                             String[] groupAttributes,
	                             String[] personAttributes,
	                             int maxSearchResults )
			throws PeopleException, MaxResultsExceededException
	{
		if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { new Integer( searchMemberType ), queryString,
			                groupAttributes, personAttributes, new Integer( maxSearchResults ) };
			_logger.traceEntry( CLASS_NAME,
			                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
			                    oa );
		}

		// 0 = person, 1 = group, 9899 = person and group
		if ( ( searchMemberType != 1 )
				&& ( searchMemberType != 0 )
				&& ( searchMemberType != 9899 ) ) {
			if ( _logger.isTraceEventEnabled() ) {
				_logger.traceEvent( CLASS_NAME,
				                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
				                    "SearchMemberType can only be of type Person, Group, or Person and Group!" );
			}

			throw new PeopleException();
		}

		// Group attributes may be null only for type 0 and person attributes only for type 1, so
		// the combined type needs both. Example: type 0 with null groupAttributes passes, and
		// groupAttrs stays null below.
		if ( groupAttributes == null && searchMemberType != 0 )
		{
			if ( _logger.isTraceEventEnabled() )
			{
				_logger.traceEvent( CLASS_NAME,
				                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
				                    "Group attributes can not be null!" );
			}

			throw new PeopleException();
		}

		if ( personAttributes == null && searchMemberType != 1 )
		{
			if ( _logger.isTraceEventEnabled() )
			{
				_logger.traceEvent( CLASS_NAME,
				                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
				                    "People attributes can not be null!" );
			}

			throw new PeopleException();
		}

		MemberSet memberSet;
		StringSet groupAttrs = null;
		StringSet peopleAttrs = null;

		// Conversion happens only for non-null arrays, so the set a single-type search does not
		// use stays null.
		if( groupAttributes != null )
		{
			groupAttrs = PeopleUtilities.createStringSet(groupAttributes);
		}

		if( personAttributes != null )
		{
			peopleAttrs = PeopleUtilities.createStringSet(personAttributes);
		}

		String nameSearchQuery = "";
		String groupNameSearchQuery = "";
		String personNameSearchQuery = "";

		// For 9899 one query per type is built because the query depends on the member type;
		// nameSearchQuery then stays empty and only the two per-type queries are used.
		if ( searchMemberType == 9899 )
		{
			groupNameSearchQuery = createNameSearchQuery( (short) 1, queryString );
			personNameSearchQuery = createNameSearchQuery( (short) 0, queryString );
		}
		else
		{
			nameSearchQuery = createNameSearchQuery( searchMemberType, queryString );
		}

		if ( _logger.isTraceEventEnabled() )
		{
			_logger.traceEvent( CLASS_NAME,
			                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
			                    new StringBuffer().append( "Name Search Query is: " )
					                    .append( nameSearchQuery ).toString() );
		}

		MemberSetFactory.getInstance();

		try
		{
			switch(searchMemberType)
			{
				case 0:
					{
						// The second search argument is null here, whereas
						// nameSearchMemberIdSubset passes a set of member DNs in that position.
						memberSet = AccessBean.getAccessBean().search(
								searchMemberType,
								null,
								nameSearchQuery,
								peopleAttrs,
								0,
								maxSearchResults );
						break;
					}
				case 1:
					{
						memberSet = AccessBean.getAccessBean().search(
								searchMemberType,
								null,
								nameSearchQuery,
								groupAttrs,
								0,
								maxSearchResults );
						break;
					}
				case 9899:
					{
						// Each of the two searches is capped at maxSearchResults on its own, so
						// the combined check below is what enforces the limit on their sum.
						MemberSet personMemberSet = AccessBean.getAccessBean().search(
								(short) 0,
								null,
								personNameSearchQuery,
								peopleAttrs,
								0,
								maxSearchResults );

						MemberSet groupMemberSet = AccessBean.getAccessBean().search(
								(short) 1,
								null,
								groupNameSearchQuery,
								groupAttrs,
								0,
								maxSearchResults );

						if ( _logger.isTraceEventEnabled() )
						{
							_logger.traceEvent( CLASS_NAME,
							                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
							                    new StringBuffer().append( "PeopleType search result: " )
									                    .append( personMemberSet )
									                    .toString() );

							_logger.traceEvent( CLASS_NAME,
							                    "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
							                    new StringBuffer().append( "GroupType search result: " )
									                    .append( groupMemberSet )
									                    .toString() );
						}

						//If the total search result exceeds the maxsize, we throw an exception
						if ( personMemberSet.size() + groupMemberSet.size() > maxSearchResults )
						{
							throw new MaxResultsExceededException();
						}

						// The person set is changed in place by addAll and becomes the combined
						// result.
						personMemberSet.addAll( groupMemberSet );
						memberSet = personMemberSet;
						break;
					}
				default:
					{
						memberSet = AccessBean.getAccessBean().search(
								searchMemberType,
								null,
								nameSearchQuery,
								peopleAttrs,
								0,
								maxSearchResults );
						break;
					}
			}
		}
		catch ( com.ibm.websphere.wmm.exception.MaxResultsExceededException mree )
		{
			// The WMM limit exception from any search here becomes the people-level
			// MaxResultsExceededException, with nothing logged and no cause attached.
			throw new MaxResultsExceededException();
		}
		catch ( WMMException wme )
		{
			if ( _logger.isErrorEnabled() )
			{
				Object[] oa = { wme.getMessage() };
				_logger.error( ERROR_WMM_KEY, "Request", oa, wme );
			}

			throw new PeopleException( wme );
		}
		catch ( RemoteException re )
		{
			if ( _logger.isErrorEnabled() )
			{
				Object[] oa = { re.getMessage() };
				_logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
			}

			throw new PeopleException( re );
		}

		// Tagging runs after the switch, so it covers each member of the single-type result and of
		// the merged result alike.
		Member[] arrayMember = memberSet.toMemberArray();

		int numberOfWmmMembers = memberSet.size();

		for ( int memberIdx = 0; memberIdx < numberOfWmmMembers; memberIdx++ )
		{
			arrayMember[memberIdx].addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
			                                                                   "com.ibm.wkplc.people.person.exists.in.directory" ) );
		}

		if ( _logger.isTraceEntryExitEnabled() ) {
			_logger.traceExit( CLASS_NAME,
			                   "nameSearch(short memberType, String nameSearchExpression, StringSet resultAttributes, int maxSearchResults)",
			                   memberSet );
		}

		return memberSet;
	}

	/**
	 * Same as nameSearch but restricted to memberIdSubset: the identifiers are reduced to their
	 * member DNs by getDNFromMemberIdentifierSet, and that set goes in the second search argument.
	 * The same type and attribute rules apply, and a null memberIdSubset also throws
	 * PeopleException, checked right after the type check.
	 */
	public MemberSet nameSearchMemberIdSubset( MemberIdentifierSet memberIdSubset,
                                             short searchMemberType,
                                             String queryString,
                                             String[] groupAttributes,
                                             String[] personAttributes,
                                             int maxResults )
      throws PeopleException, MaxResultsExceededException
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { memberIdSubset, new Integer( searchMemberType ), queryString,
                      groupAttributes, personAttributes, new Integer( maxResults ) };
      _logger.traceEntry( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          oa );
    }

    // 0 = person, 1 = group, 9899 = person and group
    if ( ( searchMemberType != 1 )
        && ( searchMemberType != 0 )
        && ( searchMemberType != 9899 ) )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                            "SearchMemberType can only be of type Person, Group, or Person and Group!" );
      }

      throw new PeopleException();
    }

    if ( memberIdSubset == null )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                            "MemberId subset can not be null!" );
      }

      throw new PeopleException();
    }

    if ( groupAttributes == null && searchMemberType != 0 )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                            "Group attributes can not be null!" );
      }

      throw new PeopleException();
    }

    if ( personAttributes == null && searchMemberType != 1 )
    {
      if ( _logger.isTraceEventEnabled() )
      {
        _logger.traceEvent( CLASS_NAME,
                            "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                            "People attributes can not be null!" );
      }

      throw new PeopleException();
    }

    MemberSet memberSet;
    StringSet groupAttrs = null;
    StringSet peopleAttrs = null;

    if( groupAttributes != null )
    {
      groupAttrs = PeopleUtilities.createStringSet(groupAttributes);
    }

    if( personAttributes != null )
    {
      peopleAttrs = PeopleUtilities.createStringSet(personAttributes);
    }

    String nameSearchQuery = "";
    String groupNameSearchQuery = "";
    String personNameSearchQuery = "";
    StringSet memberIdSubsetExtID = null;
    StringSet groupIdSubsetExtID = null;
    StringSet personIdSubsetExtID = null;

    if ( searchMemberType == 9899 )
    {
      groupNameSearchQuery = createNameSearchQuery( (short) 1, queryString );
      personNameSearchQuery = createNameSearchQuery( (short) 0, queryString );
      // For 9899 the DN set is built twice from the same subset, giving separate but equal sets
      // for the person and group searches.
      groupIdSubsetExtID = getDNFromMemberIdentifierSet( memberIdSubset );
      personIdSubsetExtID = getDNFromMemberIdentifierSet( memberIdSubset );
    }
    else
    {
      nameSearchQuery = createNameSearchQuery( searchMemberType, queryString );
      memberIdSubsetExtID = getDNFromMemberIdentifierSet( memberIdSubset );
    }

    if ( _logger.isTraceEventEnabled() )
    {
      // All six values are traced whatever the type; those not used by the chosen type show as
      // empty strings or null.
      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "Name Search Query is: " )
                              .append( nameSearchQuery )
                              .toString() );

      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "Name Search ExtID is: " )
                              .append( memberIdSubsetExtID )
                              .toString() );

      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "Group Search Query is: " )
                              .append( groupNameSearchQuery )
                              .toString() );

      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "Group Search ExtID is: " )
                              .append( groupIdSubsetExtID )
                              .toString() );

      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "People Search Query is: " )
                              .append( personNameSearchQuery )
                              .toString() );

      _logger.traceEvent( CLASS_NAME,
                          "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                          new StringBuffer().append( "People Search ExtID is: " )
                              .append( personIdSubsetExtID )
                              .toString() );
    }

    MemberSetFactory.getInstance();

    try
    {
      switch(searchMemberType)
      {
        case 0:
          {
            memberSet = AccessBean.getAccessBean().search(
                                      searchMemberType,
                                      memberIdSubsetExtID,
                                      nameSearchQuery,
                                      peopleAttrs,
                                      0,
                                      maxResults );
            break;
          }
        case 1:
          {
            memberSet = AccessBean.getAccessBean().search(
                                      searchMemberType,
                                      memberIdSubsetExtID,
                                      nameSearchQuery,
                                      groupAttrs,
                                      0,
                                      maxResults );
            break;
          }
        case 9899:
          {
            // Both searches use the same DNs but their own query and attribute set; the cap and
            // combined check match nameSearch, so maxResults 10 with 6 people and 5 groups throws.
            MemberSet personMemberSet = AccessBean.getAccessBean().search(
                                                    (short) 0,
                                                    personIdSubsetExtID,
                                                    personNameSearchQuery,
                                                    peopleAttrs,
                                                    0,
                                                    maxResults );

            MemberSet groupMemberSet = AccessBean.getAccessBean().search(
                                                    (short) 1,
                                                    groupIdSubsetExtID,
                                                    groupNameSearchQuery,
                                                    groupAttrs,
                                                    0,
                                                    maxResults );

            if ( _logger.isTraceEventEnabled() )
            {
              _logger.traceEvent( CLASS_NAME,
                                  "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                                  new StringBuffer().append( "PeopleType search result: " )
                                      .append( personMemberSet )
                                      .toString() );

              _logger.traceEvent( CLASS_NAME,
                                  "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                                  new StringBuffer().append( "GroupType search result: " )
                                      .append( groupMemberSet )
                                      .toString() );
            }

            //If the total search result exceeds the maxsize, we throw an exception
            if ( personMemberSet.size() + groupMemberSet.size() > maxResults )
            {
              throw new MaxResultsExceededException();
            }

            personMemberSet.addAll( groupMemberSet );
            memberSet = personMemberSet;
            break;
          }
        default:
          {
            memberSet = AccessBean.getAccessBean().search(
                                      searchMemberType,
                                      null,
                                      nameSearchQuery,
                                      peopleAttrs,
                                      0,
                                      maxResults );
            break;
          }
      }

      if ( _logger.isTraceEventEnabled() )
      {
        // Reached only when the switch completes, so the raw WMM result is traced before tagging
        // and never for a failed search.
        _logger.traceEvent( CLASS_NAME,
                            "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                            new StringBuffer().append( "Result Set from WMM: " )
                                .append( memberSet )
                                .toString() );
      }
    }
    catch ( com.ibm.websphere.wmm.exception.MaxResultsExceededException mree )
    {
      throw new MaxResultsExceededException();
    }
    catch ( WMMException wme )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { wme.getMessage() };
        _logger.error( ERROR_WMM_KEY, "Request", oa, wme );
      }

      throw new PeopleException( wme );
    }
    catch ( RemoteException re )
    {
      if ( _logger.isErrorEnabled() )
      {
				Object[] oa = { re.getMessage() };
        _logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
      }

      throw new PeopleException( re );
    }

    Member[] arrayMember = memberSet.toMemberArray();

    int numberOfWmmMembers = memberSet.size();

    for ( int memberIdx = 0; memberIdx < numberOfWmmMembers; memberIdx++ )
    {
      arrayMember[memberIdx].addAttribute( AttributeFactory.getInstance( "com.ibm.wkplc.people.person.exists.in.directory",
                                                                         "com.ibm.wkplc.people.person.exists.in.directory" ) );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "nameSearchMemberIdSubset(MemberIdentifierSet memberIdSubset, short searchMemberType, String nameString, String[] groupAttributesArray, String[] peopleAttributesArray, int maxSearchResults)",
                         memberSet );
    }

    return memberSet;
  }

	/**
	 * Writes a member back through AccessBean.updateMember. A MemberNotFoundException is only
	 * traced and the method then returns normally, the same way as a successful update; WMM and
	 * remote failures become PeopleException.
	 */
	public void updateMember(Member member) throws PeopleException
	{
		if ( _logger.isTraceEntryExitEnabled() )
		{
			Object[] oa = { member };
			_logger.traceEntry( CLASS_NAME,
			                    "updateMember(Member member)",
			                    oa );
		}

		try
		{
			AccessBean.getAccessBean().updateMember( member );

			if ( _logger.isTraceEntryExitEnabled() )
			{
				_logger.traceExit( CLASS_NAME,
				                   "updateMember(Member member)" );
			}
		}
		catch ( MemberNotFoundException mnfe )
		{
			if ( _logger.isTraceEntryExitEnabled() )
			{
				_logger.traceExit( CLASS_NAME,
				                   "updateMember(Member member)",
				                   new StringBuffer().append( "Member [ " )
						                   .append( member )
						                   .append( " ]" )
						                   .append( "not found." )
						                   .toString() );
			}
		}
		catch ( WMMException wme )
		{
			if ( _logger.isErrorEnabled() )
			{
				Object[] oa = { wme.getMessage() };
				_logger.error( ERROR_WMM_KEY, "Request", oa, wme );
			}

			throw new PeopleException( wme );
		}
		catch ( RemoteException re )
		{
			if ( _logger.isErrorEnabled() )
			{
				Object[] oa = { re.getMessage() };
				_logger.error( ERROR_REMOTE_KEY, "Request", oa, re );
			}

			throw new PeopleException( re );
		}


	}

	/**
	 * Collects the member DN of each identifier into a StringSet sized for the identifier count;
	 * for example identifiers with DNs "d1" and "d2" give {"d1", "d2"}. memberIdSet must be
	 * non-null, which nameSearchMemberIdSubset checks before calling.
	 */
	private StringSet getDNFromMemberIdentifierSet( MemberIdentifierSet memberIdSet )
  {
    if ( _logger.isTraceEntryExitEnabled() ) {
			Object[] oa = { memberIdSet };
      _logger.traceEntry( CLASS_NAME,
                          "getDNFromMemberIdentifierSet(MemberIdentifierSet memberIdSet)",
                          oa );
    }

    StringSet resultSet = null;

    // The array supplies the count used both to size the set and to bound the loop.
    MemberIdentifier[] arrayId = memberIdSet.toMemberIdentifierArray();
    int numberOfId = arrayId.length;

    if ( null == resultSet ) {
      resultSet = StringSetFactory.getInstance( numberOfId );
    }

    for ( int idIdx = 0; idIdx < numberOfId; idIdx++ ) {
      // Whatever getMemberDN returns is added as is, so identifiers built from a WMM id alone
      // contribute whatever their DN slot holds.
      resultSet.add( arrayId[idIdx].getMemberDN() );
    }

    if ( _logger.isTraceEntryExitEnabled() ) {
      _logger.traceExit( CLASS_NAME,
                         "getDNFromMemberIdentifierSet(MemberIdentifierSet memberIdSet)",
                         resultSet );
    }

    return resultSet;
  }
}
