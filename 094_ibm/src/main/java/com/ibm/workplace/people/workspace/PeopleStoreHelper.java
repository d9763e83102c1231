package com.ibm.workplace.people.workspace;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;

import java.util.List;

/**
 * This class is used to lookup Members in a PeopleStore based on a given Id
 * and to return a Members basic information. If more information is needed about 
 * the member, the Member's identifier's MemberDn can be used to look up back to 
 * the PeopleStore to get an updated Member object.  Also, it is possible to get 
 * information about various IDs such as Member DN, external DN, and WMM Id, 
 * depending on what information is already known about the Member.
 * 
 */
public class PeopleStoreHelper {

  //--------------------------------------------
  // variables
  //--------------------------------------------

  static Class peopleStoreHelperClass;

  /**
   * peopleStoreHelperClass is declared above this field and still null here, so classForName
   * always runs during static initialization; a lookup failure surfaces as NoClassDefFoundError.
   */
  private static LogMgr _logger = Log.get((peopleStoreHelperClass == null ? (peopleStoreHelperClass = classForName("com.ibm.workplace.people.workspace.PeopleStoreHelper")) : peopleStoreHelperClass));

  /**
   * Set only by the constructor, which rejects null, so the lookup methods use it without a check.
   */
  private PeopleStore _peopleStore = null;

  private static final String CLASS_NAME = "com.ibm.wkplc.people.workspace.PeopleStoreHelper";

  //--------------------------------------------
  // methods
  //--------------------------------------------
  /**
   * Constructor for the PeopleStoreHelper class.
   * 
   * @param store		The PeopleStore you wish to utilize
   */		
  public PeopleStoreHelper(PeopleStore store) throws PeopleException {
    final String METHOD_NAME = "PeopleStoreHelper(PeopleStore store)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {

      // The parameter array is built only inside the enabled check, so disabled tracing allocates
      // nothing.
      final Object[] params = {store};

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // make sure we have a valid PeopleStore
    if (store == null) {
      // trace the error
      if (_logger.isTraceEventEnabled()) {
        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Can not pass in a null PeopleStore");
      }

      // The exception carries no message; the reason is visible only when event tracing is on.
      throw new PeopleException();
    }

    // save the PeopleStore
    _peopleStore = store;

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Attempts to fill in a MemberIdentifier object that is only partially filled 
   * in.  If the underlying WMM implementation has included sufficient keys 
   * (such as memberDn) then a complete MemberIdentifier can be reconstructed.
   * 
   * @param partialIdentifier   a MemberIdentifier object to be filled in before
   *                            it is added to the MemberSet. 
   * @return              a MemberIdentifier object that is more complete and
   *                      suitable for returning to the calling client. A null 
   *                      object could be returned for example if a fill-in 
   *                      algorithm requires a key that is not present.
   * @exception           PeopleException
   */
  public MemberIdentifier fillInMemberIdentifier(MemberIdentifier partialIdentifier) throws PeopleException {
    final String METHOD_NAME = "fillInMemberIdentifier(MemberIdentifier partialIdentifier)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {

      final Object[] params = {partialIdentifier};

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // check if the identifier was passed in, if not return null
    if (partialIdentifier == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the Member's Id and DN from the identifier
    String wmmId = partialIdentifier.getMemberUniqueId();
    String memberDn = partialIdentifier.getMemberDN();

    // if all fields are empty, return null
    if (((wmmId == null) && (memberDn == null))) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // declare our return object
    MemberIdentifier fullIdentifier = null;

    // get the StringSet of the attributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    // Only the identifier of the returned member is read in this method; the requested attribute
    // itself is never used.
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // no WmmId available
    if (wmmId == null) {

      // lookup by DN
      member = _peopleStore.findMemberByMemberDn(memberDn, attributes.toStringArray());

      // trace the lookup result
      if (_logger.isTraceEventEnabled()) {
        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
      }
    }
    // WmmId available
    else {

      // lookup by WmmId
      member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

      // trace the lookup result
      if (_logger.isTraceEventEnabled()) {
        _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
      }
    }

    // now if the lookup successed, because our member is not null
    if (member != null) {
      // init the full identifier
      fullIdentifier = member.getMemberIdentifier();
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, fullIdentifier);
    }

    // Null when the lookup finds no member, or when the found member has no identifier.
    return fullIdentifier;
  }

  /**
   * Lookup a Member by WmmId and return it's display name.
   * 
   * @param wmmId		  The Member WmmId
   * @return            The displayname of the Member.  Or null
   * @throws PeopleException
   */
  public String getDisplayNameByWmmId(String wmmId) throws PeopleException {
    final String METHOD_NAME = "getDisplayNameByWmmId(String wmmId)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // if you did not pass in anything to lookup, return null
    if (wmmId == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    // These are fetched so that PeopleHelper.getDisplayName has them to read; removing one may
    // leave it without the value it looks for.
    attributes.add("displayName");
    attributes.add("cn");
    attributes.add("sn");
    attributes.add("ibm-primaryEmail");
    attributes.add("uid");

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // now lets parse the member to get the display name
    String value = null;

    // if the lookup was successful
    if (member != null) {
      // Null when no member is found for this WmmId.
      value = PeopleHelper.getDisplayName(member);
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, value);
    }

    // return value
    return value;
  }

  /**
   * Lookup a Member by WmmId and return the Member's email address.
   * 
   * @param wmmId		The Member WmmId
   * @return			The email address of the Member.  Or null
   * @throws PeopleException
   */
  public String getEmailAddressByWmmId(String wmmId) throws PeopleException {
    final String METHOD_NAME = "getEmailAddressByWmmId(String wmmId)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // if you did not pass in anything to lookup, return null
    if (wmmId == null) {
      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // now lets parse the member to get the email address
    String value = null;

    // if the lookup was successful
    if (member != null) {
      // get the email address
      value = PeopleHelper.getStringAttributeValue("ibm-primaryEmail", member);
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, value);
    }

    // return value
    return value;
  }

  /**
   * Lookup a Member by WmmId and return the Member's DN.
   * 
   * @param wmmId		The Member WmmId
   * @return			The DN of the Member.  Or null
   * @throws PeopleException
   */
  public String getMemberDnByWmmId(String wmmId) throws PeopleException {
    final String METHOD_NAME = "getMemberDnByWmmId(String wmmId)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {

      final Object[] params = {wmmId};

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // if you did not pass in anything to lookup, return null
    if (wmmId == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    // Only the DN from the identifier is used; the requested attribute is not read.
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // now lets parse the member to get the DN
    String memberDn = null;

    // if the lookup was successful
    if (member != null) {
      // get the identifier
      MemberIdentifier identifier = null;
      // The DN comes from the identifier, not from the fetched attributes, so it is null when the
      // identifier is missing.
      identifier = member.getMemberIdentifier();

      // if the identifier is valid
      if (identifier != null) {
        // get the memberDn
        memberDn = identifier.getMemberDN();
      }
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, memberDn);
    }

    // return value
    return memberDn;
  }

  /**
   * Lookup a Member by an externalDn
   * 
   * @param externalDn		The external Member Dn
   * @return				The WmmId of the Member.  Or null
   * @throws PeopleException
   */
  public String getWmmIdByExternalDn(String externalDn) throws PeopleException {
    final String METHOD_NAME = "getWmmIdByExternalDn(String externalDn)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {

      final Object[] params = {externalDn};

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // if you did not pass in anything to lookup, return null
    if (externalDn == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    // Only the WmmId from the identifier is used; the requested attribute is not read.
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by external DN
    member = _peopleStore.findMemberByExternalDn(externalDn, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // declare the wmmId
    String wmmId = null;

    // now lets parse the member to get the WmmId if the lookup was successful
    if (member != null) {
      // get the identifier
      MemberIdentifier identifier = null;
      // Null is returned both when no member matches the external DN and when the match has no
      // identifier.
      identifier = member.getMemberIdentifier();

      // if the identifier is valid
      if (identifier != null) {
        // get the WmmId
        wmmId = identifier.getMemberUniqueId();
      }
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // return value
    return wmmId;
  }

  /**
   * Lookup a Member by a memberDn
   * 
   * @param memberDn		The Member Dn
   * @return				The WmmId of the Member.  Or null
   * @throws PeopleException
   */
  public String getWmmIdByMemberDn(String memberDn) throws PeopleException {
    final String METHOD_NAME = "getWmmIdByMemberDn(String memberDn)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {

      final Object[] params = {memberDn};

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // if you did not pass in anything to lookup, return null
    if (memberDn == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, null);
      }

      return null;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by DN
    member = _peopleStore.findMemberByMemberDn(memberDn, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // declare the wmmId
    String wmmId = null;

    // now lets parse the member to get the WmmId if the lookup was successful
    if (member != null) {
      // get the identifier
      MemberIdentifier identifier = null;
      // Null is returned both when no member matches the DN and when the match has no identifier.
      identifier = member.getMemberIdentifier();

      // if the identifier is valid
      if (identifier != null) {
        // get the WmmId
        wmmId = identifier.getMemberUniqueId();
      }
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // return value
    return wmmId;
  }

  /**
   * Lookup a Member by WmmId to see if it is a Group
   * 
   * @param wmmId		The Member WmmId
   * @return			True if the Member is a Group
   * @throws PeopleException
   */
  public boolean isGroupByWmmId(String wmmId) throws PeopleException {
    final String METHOD_NAME = "isGroupByWmmId(String wmmId)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // if you did not pass in anything to lookup, return false
    if (wmmId == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, false);
      }

      // False here, for a missing member and for a non-group alike, so false does not mean the
      // member exists.
      return false;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // default return value
    boolean result = false;

    // now lets parse the member to get the member type
    if (member != null) {
      // get the member type
      short type = member.getMemberType();

      // if it is a group (member type 1), return true
      if (type == 1) {
        result = true;
      }
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, result);
    }

    return result;
  }

  /**
   * Lookup a Member by WmmId to see if it is a Person
   * 
   * @param wmmId		The Member WmmId
   * @return			True if the Member is a Person
   * @throws PeopleException
   */
  public boolean isPersonByWmmId(String wmmId) throws PeopleException {
    final String METHOD_NAME = "isPersonByWmmId(String wmmId)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(CLASS_NAME, METHOD_NAME, wmmId);
    }

    // if you did not pass in anything to lookup, return false
    if (wmmId == null) {

      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, false);
      }

      // False here, for a missing member and for a non-person alike, so false does not mean the
      // member exists.
      return false;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    attributes.add("ibm-primaryEmail");

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // default return value
    boolean result = false;

    // now lets parse the member to get the member type
    if (member != null) {
      // get the member type
      short type = member.getMemberType();

      // if it is a person (member type 0), return true
      if (type == 0) {
        result = true;
      }
    }

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME, result);
    }

    return result;
  }

  /**
   * Given the name of the Multi-Valued attribute to update, its new values
   * and the wmmID of the member whoose attribute we need to update, update
   * that attribute for the member in the PeopleStore.
   * 
   * @param		name				Name of the attribute to update (ex.
   * 									WMMHelper.EMAIL_ATTR).
   * @param		wmmId				The unique ID of the member.
   * @param		values				A list of the new values that we 
   * 									wish to add.
   * @param		replace				True if the values specified shall 
   * 									replace the current values for that 
   * 									attribute.  False if they shall be 
   * 									added to the current values.
   * @exception	PeopleException		
   */
  public void updateAttribute(String name, String wmmId, List values, boolean replace) throws PeopleException {
    final String METHOD_NAME = "updateAttribute(String name, String wmmId, List values, boolean replace)";

    // trace method entry
    if (_logger.isTraceEntryExitEnabled()) {
      Object[] params = new Object[4];
      params[0] = name;
      params[1] = wmmId;
      params[2] = values;
      // The flag is boxed because the trace call takes an Object array.
      params[3] = new Boolean(replace);

      _logger.traceEntry(CLASS_NAME, METHOD_NAME, params);
    }

    // if you did not pass in anything to lookup, do nothing
    if ((name == null) || (wmmId == null) || (values == null)) {
      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        // The reason is passed as the traced return value, although the method returns nothing.
        _logger.traceExit(CLASS_NAME, METHOD_NAME, "Can not pass in a null name, wmmId, or values");
      }

      return;
    }

    // get the StringSet of the atributes to search for
    StringSet attributes = StringSetFactory.getInstance();
    // Only the attribute being updated is fetched, because in append mode its current values must
    // be present on the returned member to be extended.
    attributes.add(name);

    // create a temp Member object
    Member member = null;

    // lookup by WmmId
    member = _peopleStore.findMemberByWmmId(wmmId, attributes.toStringArray());

    // trace the lookup result
    if (_logger.isTraceEventEnabled()) {
      _logger.traceEvent(CLASS_NAME, METHOD_NAME, "Got this from lookup " + member);
    }

    // make sure the value was retrieved
    if (member == null) {
      // trace method exit
      if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, METHOD_NAME, "Member not found");
      }

      // A missing member also returns quietly, with no exception and no update.
      return;
    }

    // get a new member object so we don't update everything
    Member memberToUpdate = MemberFactory.getInstance(member.getMemberType(), member.getMemberIdentifier());

    // declare the attribute to update
    Attribute attribute = null;

    // if we're replacing
    if (replace == true) {
      // get the replaced attribute
      attribute = AttributeFactory.getInstance(name, values);

      // add the attribute
      memberToUpdate.addAttribute(attribute);
    } else {
      // get the old value
      attribute = member.getAttribute(name);

      // if it already exists, just add to the attribute; if it doesn't
      // exist, create it from the given values
      if (attribute != null) {
        attribute.addValues(values);
      } else {
        attribute = AttributeFactory.getInstance(name, values);
      }

      // Re-adding the fetched attribute carries the stored values plus the appended ones, so the
      // store gets the whole list; when nothing was stored under this name, the new values alone
      // are written.
      memberToUpdate.addAttribute(attribute);
    }

    // now save the changes
    _peopleStore.updateMember(memberToUpdate);

    // trace method exit
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceExit(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an Error so it can be used in a static field
   * initializer.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
