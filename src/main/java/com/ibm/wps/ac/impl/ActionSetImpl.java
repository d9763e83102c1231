/*
 * Holds a set of access-control actions as a long bit mask built by ORing the masks from
 * ActionImpl.getEncoded(), and tests whether one set implies another by checking that one mask's
 * bits are a subset of the other's. The static block builds the fixed sets. Seven are role sets,
 * each with its own object ID and a distinct single-bit flag. Five are owner and self sets, which
 * use the undefined ID and no flag. Because the role flags are separate bits, one long "block" can
 * name several roles, and the static get...ActionSets methods decode such a block against the sets
 * that the PAC environment supplies. Equality follows the object ID and falls back to the flag and
 * then the mask for undefined sets. Localized text is loaded through a new ActionSetManager on
 * each call.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ActionSetImpl implements ActionSet, Identifiable {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Marks a set with no role flag. All 64 bits of -1 are set, so in the block filters below such a
   * set passes the "included" test only when the block itself is -1.
   */
  protected static final long UNSPECIFIED_FLAG_VALUE = -1;

  /**
   * Sentinel name for unnamed sets. toString and serialize leave the name out when it equals this
   * text, so a set explicitly named "Unspecified" is printed the same way as an unnamed one.
   */
  protected static final String UNSPECIFIED_NAME = "Unspecified";

  /**
   * Each role gets a different single bit, so a block such as 0x18 names exactly MANAGER (0x8) and
   * EDITOR (0x10), and a block of 0x7F names all seven roles.
   */
  private static final long ADMIN_FLAG_VALUE = 0x1;
  /**
   * The administrator mask is -1, with every bit set. For any mask x, ((x ^ -1) & x) equals (~x &
   * x), which is 0, so ADMIN passes implies(ActionSet) and implies(long) for every mask.
   */
  private static final long ADMIN_ENCODED_ACTIONS = UNSPECIFIED_FLAG_VALUE;
  private static final long SECURITY_ADMIN_FLAG_VALUE = 0x2;
  private static final long SECURITY_ADMIN_ENCODED_ACTIONS = ((ActionImpl)Action.GRANT_ACCESS).getEncoded() | ((ActionImpl)Action.DELEGATE).getEncoded();
  private static final long DELEGATOR_FLAG_VALUE = 0x4;
  private static final long DELEGATOR_ENCODED_ACTIONS = ((ActionImpl)Action.DELEGATE).getEncoded();
  private static final long MANAGER_FLAG_VALUE = 0x8;
  private static final long MANAGER_ENCODED_ACTIONS = ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() | ((ActionImpl)Action.EDIT).getEncoded() |
    ((ActionImpl)Action.ADD_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded();
  private static final long EDITOR_FLAG_VALUE = 0x10;
  /**
   * The editor mask is the manager mask without DELETE, so MANAGER implies EDITOR, but EDITOR does
   * not imply MANAGER because the DELETE bits stay unmatched.
   */
  private static final long EDITOR_ENCODED_ACTIONS = ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() | ((ActionImpl)Action.EDIT).getEncoded() |
    ((ActionImpl)Action.ADD_CHILD).getEncoded();
  private static final long PRIVILEGED_USER_FLAG_VALUE = 0x20;
  private static final long PRIVILEGED_USER_ENCODED_ACTIONS = ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
    ((ActionImpl)Action.PERSONALIZE).getEncoded() | ((ActionImpl)Action.ADD_PRIVATE_CHILD).getEncoded();
  private static final long USER_FLAG_VALUE = 0x40;
  /**
   * The user mask is TRAVERSE | VIEW, which is a subset of the manager, editor and privileged-user
   * masks, so each of those sets implies USER.
   */
  private static final long USER_ENCODED_ACTIONS = ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded();

  /**
   * Zero means an empty set (see isEmpty). The three-argument implies writes to this field through
   * setEncodedActions on the set it receives.
   */
  protected long encodedActions = 0;

  private Collection     encodedActionObjects = null;

  // equals relies on this value marking an action set without a flag
  private long           flagValue            = UNSPECIFIED_FLAG_VALUE;

  // A human-friendly name for this ActionSet.

  private String         name;

  /**
   * Sets built from a mask or a collection get ACTION_SET_UNDEFINED, and equals treats that ID as
   * a cue to compare flags or masks instead of IDs.
   */
  private ObjectID       objectID;
  /**
   * Only the five-argument constructor and the setter assign this. Every other constructor leaves
   * it null, and the getter returns it as stored.
   */
  private Collection     applicableResourceTypes = null;

  /**
   * Prefix that serialize writes before the set's name.
   */
  static final String  SERIALIZED_ACTIONSET_STRING = "actionset:";

  /**
   * Prefix that serialize writes before the comma-separated action names.
   */
  static final String  SERIALIZED_ACTION_STRING = "actions:";

  /** Administrator action set. */
  public static final ActionSet ADMIN;

  /** Security administrator action set. */
  public static final ActionSet SECURITY_ADMIN;

  /** Delegator action set. */
  public static final ActionSet DELEGATOR;

  /** Manager action set. */
  public static final ActionSet MANAGER;

  /** Editor action set. */
  public static final ActionSet EDITOR;

  /** Privileged user action set. */
  public static final ActionSet PRIVILEGED_USER;

  /** User action set. */
  public static final ActionSet USER;

  static final ActionSet OWNER_OF_SHARED_RESOURCE;

  static final ActionSet OWNER_OF_PRIVATE_RESOURCE;

  static final ActionSet OWNER_OF_SHARED_WPCP_RESOURCE;

  static final ActionSet USER_ITSELF;

  static final ActionSet OWNER_OF_PRIVATE_WPCP_RESOURCE;

  static {
    ADMIN          = new ActionSetImpl(ObjectIDConstants.ACTION_SET_ADMINISTRATOR, ADMIN_FLAG_VALUE, ADMIN_ENCODED_ACTIONS, "Administrator");
    SECURITY_ADMIN = new ActionSetImpl(ObjectIDConstants.ACTION_SET_SECURITY_ADMINISTRATOR, SECURITY_ADMIN_FLAG_VALUE, SECURITY_ADMIN_ENCODED_ACTIONS, "Security Administrator");
    DELEGATOR      = new ActionSetImpl(ObjectIDConstants.ACTION_SET_DELEGATOR, DELEGATOR_FLAG_VALUE, DELEGATOR_ENCODED_ACTIONS, "Delegator");
    MANAGER        = new ActionSetImpl(ObjectIDConstants.ACTION_SET_MANAGER, MANAGER_FLAG_VALUE, MANAGER_ENCODED_ACTIONS, "Manager");
    EDITOR         = new ActionSetImpl(ObjectIDConstants.ACTION_SET_EDITOR, EDITOR_FLAG_VALUE, EDITOR_ENCODED_ACTIONS, "Editor");
    PRIVILEGED_USER = new ActionSetImpl(ObjectIDConstants.ACTION_SET_PRIVILEGED_USER, PRIVILEGED_USER_FLAG_VALUE, PRIVILEGED_USER_ENCODED_ACTIONS, "Privileged User");
    USER           = new ActionSetImpl(ObjectIDConstants.ACTION_SET_USER, USER_FLAG_VALUE, USER_ENCODED_ACTIONS, "User");
    // The owner and self sets use the three-argument constructor, so their flag is unspecified and
    // equals tells them apart by mask. The two "Owner shared" sets share a name but differ because
    // the WPCP variant also has GRANT_ACCESS and DELEGATE.
    OWNER_OF_SHARED_RESOURCE          = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED,((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
                                                          ((ActionImpl)Action.EDIT).getEncoded() | ((ActionImpl)Action.ADD_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded(), "Owner shared");
    OWNER_OF_PRIVATE_RESOURCE         = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
                                                          ((ActionImpl)Action.PERSONALIZE).getEncoded() | ((ActionImpl)Action.ADD_PRIVATE_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded(), "Owner private");
    OWNER_OF_SHARED_WPCP_RESOURCE     = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED,((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
                                                          ((ActionImpl)Action.EDIT).getEncoded() | ((ActionImpl)Action.ADD_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded() |
                                                          ((ActionImpl)Action.GRANT_ACCESS).getEncoded() | ((ActionImpl)Action.DELEGATE).getEncoded(), "Owner shared");
    // Unlike the owner sets, this mask combines EDIT and ADD_CHILD with ADD_PRIVATE_CHILD and has
    // no DELETE.
    USER_ITSELF                       = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED,((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
                                                          ((ActionImpl)Action.EDIT).getEncoded() | ((ActionImpl)Action.ADD_CHILD).getEncoded() | ((ActionImpl)Action.ADD_PRIVATE_CHILD).getEncoded(), "User itself");
    OWNER_OF_PRIVATE_WPCP_RESOURCE    = new ActionSetImpl(ObjectIDConstants.ACTION_SET_UNDEFINED, ((ActionImpl)Action.TRAVERSE).getEncoded() | ((ActionImpl)Action.VIEW).getEncoded() |
                                                          ((ActionImpl)Action.PERSONALIZE).getEncoded() | ((ActionImpl)Action.ADD_PRIVATE_CHILD).getEncoded() | ((ActionImpl)Action.DELETE).getEncoded() |
                                                          ((ActionImpl)Action.GRANT_ACCESS).getEncoded() | ((ActionImpl)Action.DELEGATE).getEncoded(), "Owner private");
  }

  /**
   * @param id_ ObjectID
   * @param flagValue_ long
   * @param encodedActions long
   * @param name String
   * @param applicableResourceTypes Collection
   */
  ActionSetImpl(ObjectID id_, long flagValue_, long encodedActions, String name, Collection applicableResourceTypes) {

    // Full constructor, the only constructor that also assigns the resource types the set applies
    // to.
    objectID = id_;
    this.encodedActions = encodedActions;
    flagValue = flagValue_;
    this.name = name;
    this.applicableResourceTypes = applicableResourceTypes;
  }

  /**
   * Create an ActionSet object with the given flag value.
   * @param id_ objectID
   * @param flagValue_ flag value of this action set
   * @param encodedActions block of encoded actions included in this actionSet
   * @param name button label (e.g. Administrator, User...)
   */
  ActionSetImpl(ObjectID id_, long flagValue_, long encodedActions, String name) {

    // Role-set constructor used by the static block; it leaves applicableResourceTypes null.
    objectID = id_;
    this.encodedActions = encodedActions;
    flagValue = flagValue_;
    this.name = name;
  }


  /**
   *
   * @param id_ ObjectID
   * @param encodedActions long
   */
  ActionSetImpl(ObjectID id_, long encodedActions) {

    // Builds an unnamed set with no flag, so toString and serialize omit its name.
    objectID = id_;
    this.encodedActions = encodedActions;
    flagValue = UNSPECIFIED_FLAG_VALUE;
    name = UNSPECIFIED_NAME;
  }

  /**
   *
   * @param id_ ObjectID
   * @param encodedActions long
   * @param name String
   */
  ActionSetImpl(ObjectID id_, long encodedActions, String name) {

    // Builds a named set with no flag, as used for the owner and self sets.
    objectID = id_;
    this.encodedActions = encodedActions;
    flagValue = UNSPECIFIED_FLAG_VALUE;
    this.name = name;
  }

  ActionSetImpl(Collection actions) {

    objectID = ObjectIDConstants.ACTION_SET_UNDEFINED;

    // bit mask of the encoded actions
    int encodedValue = 0;

    // A null collection leaves the mask at 0, giving an empty set. Each element must be an
    // ActionImpl, and repeated actions change nothing because OR is idempotent.
    if (actions != null) {
      Iterator i = actions.iterator();
      while (i.hasNext()) {
        encodedValue = (int)(encodedValue | ((ActionImpl)i.next()).getEncoded());
      }
    }
    encodedActions = encodedValue;
    flagValue = UNSPECIFIED_FLAG_VALUE;
    name = UNSPECIFIED_NAME;
  }

  ActionSetImpl(long encodedActions) {

    // Wraps a raw mask as an anonymous set with the undefined ID, no flag and the sentinel name.
    objectID = ObjectIDConstants.ACTION_SET_UNDEFINED;
    this.encodedActions = encodedActions;
    flagValue = UNSPECIFIED_FLAG_VALUE;
    name = UNSPECIFIED_NAME;
  }


  /**
   * Does this ActionSet imply this Action?
   */
  public final boolean implies(Action action) {
    // True when the AND of the two masks is positive. If the action's mask has more than one bit,
    // any overlap is enough here, whereas implies(ActionSet) needs every bit.
    return(encodedActions & ((ActionImpl)action).getEncoded()) > 0;
  }

  public final boolean implies(ActionSet actionSet) {
    long impliedEncodedActions = ((ActionSetImpl)actionSet).getEncodedActions();
    // (other ^ mine) & other leaves exactly the bits of the other set that this set lacks. For
    // example, EDITOR tested against MANAGER leaves the DELETE bits, which are nonzero, so the
    // result is false. An empty argument mask is always implied.
    return((impliedEncodedActions ^ encodedActions) & impliedEncodedActions) == 0;
  }

  /** A role type is implied when it is an action set that this one implies. */
  public final boolean implies(RoleType roleType) {
    return roleType instanceof ActionSet && implies((ActionSet) roleType);
  }

  /** Role types are ordered by their names. */
  public int compareTo(RoleType roleType) {
    // All unnamed sets share the sentinel name, so they compare as 0 with each other whatever
    // their actions.
    return getName().compareTo(roleType.getName());
  }

  /** The title of the action set's descriptor in the locale; null when it has none. */
  public String getTitle(Locale locale) {
    try {
      // Each call creates a new ActionSetManager and loads the localized descriptor again; nothing
      // is cached in this object.
      return new ActionSetManager().loadLocalizedActionSet(this, locale).getLocalizedTitle();
    } catch (AuthorizationDataException e) {
      return null;
    }
  }

  /** The description of the action set's descriptor in the locale; null when it has none. */
  public String getDescription(Locale locale) {
    try {
      return new ActionSetManager().loadLocalizedActionSet(this, locale).getLocalizedDescription();
    } catch (AuthorizationDataException e) {
      return null;
    }
  }

  /** The locales of the descriptor's titles and descriptions; none when it is not stored. */
  public ListModel<Locale> getLocales() {
    try {
      // A load failure is reported as an empty list, not an exception, so callers cannot tell a
      // failure apart from having no locales.
      return ListModelHelper.from(new ActionSetManager().loadLocales(this));
    } catch (AuthorizationDataException e) {
      return ListModelHelper.emptyList();
    }
  }

  final boolean implies(ActionSet actionSet, ActionSet remainingActionSet) {

    long impliedEncodedActions = ((ActionSetImpl)actionSet).getEncodedActions();
    // Keeps the leftover bits, the actions of the argument that this set lacks, instead of only
    // comparing them with zero.
    long result = ((impliedEncodedActions ^ encodedActions) & impliedEncodedActions);

    // When a receiver is given, its mask is overwritten with those leftover bits. For example,
    // MANAGER tested against OWNER_OF_SHARED_WPCP_RESOURCE leaves GRANT_ACCESS | DELEGATE in the
    // receiver and returns false.
    if (remainingActionSet != null) {
      // set the remaining action set
      ((ActionSetImpl)remainingActionSet).setEncodedActions(result);
    }
    return (result == 0);
  }


  final boolean implies(long encodedActions) {
    // Performs the same subset test on a raw mask, so a mask of 0 is always implied.
    return((this.encodedActions ^ encodedActions) & encodedActions) == 0;
  }

  public String toString() {

    StringBuffer buf = new StringBuffer(32);
    buf.append("(ActionSet)");

    // For a named set the output reads "(ActionSet) Name: X:" followed by the decoded actions and
    // the flag in parentheses, for example " (-1 ) " for a set without a flag.
    if (!name.equals(UNSPECIFIED_NAME)) {
      buf.append(" Name: ");
      buf.append(name);
      buf.append(":");
    }

    buf.append(ActionImpl.toString(getEncodedActions()));
    buf.append(" (" + flagValue + " ) ");
    buf.append("(/ActionSet)");
    return buf.toString();
  }

  final long getEncodedActions() {
    return encodedActions;
  }

  void setEncodedActions(long encodedActions) {
    this.encodedActions = encodedActions;
  }

  long getFlagValue() {
    return flagValue;
  }

  boolean isEmpty() {
    return(encodedActions == 0);
  }

  public String getName() {
    return name;
  }

  public java.util.Collection getApplicableResourceTypes(){
    return applicableResourceTypes;
  }

  protected void setApplicableResourceTypes(Collection applicableResourceTypes) {
    this.applicableResourceTypes = applicableResourceTypes;
  }

  /**
   * Returns a new list of the sets applicable to the resource whose flag bits are all present in
   * the block. A block of 0x18 yields MANAGER and EDITOR if the environment lists them for that
   * resource.
   */
  static Collection getIncludedActionSets(long block, ObjectID resourceID) {

    List includedActionSets = new ArrayList();

    Collection definedActionSets = AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsForResource(resourceID);
    Iterator i = definedActionSets.iterator();
    ActionSetImpl as;
    while (i.hasNext()) {
      as = (ActionSetImpl)i.next();
      if ((block & as.getFlagValue()) == as.getFlagValue()) {
        includedActionSets.add(as);
      }
    }
    return includedActionSets;
  }

  /**
   * Returns the complement of getIncludedActionSets over the same sets applicable to the resource:
   * each set whose flag has at least one bit missing from the block.
   */
  static Collection getNonIncludedActionSets(long block, ObjectID resourceID) {

    List nonIncludedActionSets = new ArrayList();

    Collection definedActionSets = AccessControlDataManagement.getPACEnvironment().getApplicableActionSetsForResource(resourceID);
    Iterator i = definedActionSets.iterator();
    ActionSetImpl as;
    while (i.hasNext()) {
      as = (ActionSetImpl)i.next();
      if ((block & as.getFlagValue()) != as.getFlagValue()) {
        nonIncludedActionSets.add(as);
      }
    }
    return nonIncludedActionSets;
  }


  /**
   * Applies the same inclusion test as getIncludedActionSets, but over every set the PAC
   * environment defines, whatever the resource.
   */
  static Collection getAllIncludedActionSets(long block) {

    List includedActionSets = new ArrayList();
    Collection definedActionSets = AccessControlDataManagement.getPACEnvironment().getAllActionSets();
    Iterator i = definedActionSets.iterator();
    ActionSetImpl as;
    while (i.hasNext()) {
      as = (ActionSetImpl)i.next();
      if ((block & as.getFlagValue()) == as.getFlagValue()) {
        includedActionSets.add(as);
      }
    }
    return includedActionSets;
  }

  /**
   * Complement of getAllIncludedActionSets over every defined set.
   */
  static Collection geAlltNonIncludedActionSets(long block) {

    List nonIncludedActionSets = new ArrayList();

    Collection definedActionSets = AccessControlDataManagement.getPACEnvironment().getAllActionSets();
    Iterator i = definedActionSets.iterator();
    ActionSetImpl as;
    while (i.hasNext()) {
      as = (ActionSetImpl)i.next();
      if ((block & as.getFlagValue()) != as.getFlagValue()) {
        nonIncludedActionSets.add(as);
      }
    }
    return nonIncludedActionSets;
  }

  public int hashCode() {
    // Folds the 64-bit flag into an int by XORing its low and high halves. Every set with the
    // unspecified flag (-1) hashes to (-1 ^ -1) = 0, so all the owner and anonymous sets fall into
    // one bucket.
    int result = (int)getFlagValue();
    result ^= (int)(getFlagValue() >> 32);
    return result;
  }

  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    ActionSetImpl other;
    try {
      // Any object that is not an ActionSetImpl, including other ActionSet implementations, is
      // unequal.
      other = (ActionSetImpl)obj;
    }
    catch (ClassCastException e) {
      return false;
    }

    // The fallback applies only when both IDs are undefined. If only one side is undefined, the
    // IDs are compared and differ, so OWNER_OF_SHARED_RESOURCE never equals MANAGER even though
    // their masks are the same.
    if ( objectID.equals(ObjectIDConstants.ACTION_SET_UNDEFINED) && other.getObjectID().equals(ObjectIDConstants.ACTION_SET_UNDEFINED)) {
      // undefined action sets without a flag are compared by their encoded actions
      if (other.getFlagValue() == UNSPECIFIED_FLAG_VALUE && getFlagValue() == UNSPECIFIED_FLAG_VALUE) {
        if (other.getEncodedActions() == this.getEncodedActions())
          return true;
        else
          return false;
      } else {
        // If just one side has a flag, the values differ and the result is false. If both have
        // flags, sets with the same role flag are equal even when their masks differ.
        return getFlagValue() == other.getFlagValue();
      }
    } else {
      return objectID.equals(other.getObjectID());
    }
  }

  public String serialize() throws NumberFormatException {
    StringBuffer result = new StringBuffer(512);
    // The name part is written as "actionset:<name>," and is skipped for unnamed sets.
    if (!this.name.equals(UNSPECIFIED_NAME)) {
      result.append(SERIALIZED_ACTIONSET_STRING).append(this.name).append(",");
    }
    PACEnvironment pac = AccessControlDataManagement.getPACEnvironment();
    // The PAC environment decodes the mask into action objects, so the output depends on which
    // actions it defines.
    Collection c = pac.getEncodedActions(encodedActions);
    Iterator it = c.iterator();
    result.append(SERIALIZED_ACTION_STRING);

    // Each name is followed by a comma, including the last, giving for example "actions:a,b,".
    // Actions with a null name are left out.
    while (it.hasNext()) {
      String actionName = ((ActionImpl)it.next()).getName();
        if (actionName != null) {
            result.append(actionName).append(",");
        }
    }
    return result.toString();
  }

  public ObjectID getObjectID(){
    return objectID;
  }

}
