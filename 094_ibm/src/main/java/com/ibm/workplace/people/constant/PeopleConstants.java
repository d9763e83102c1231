package com.ibm.workplace.people.constant;

import com.ibm.websphere.wmm.MemberServiceAttributeNameConstants;
import com.ibm.websphere.wmm.MemberServiceConstants;

/**
 * Really a collection point for the demonstrated-useful attributes, some of which may not be in the WMM standard. This
 * provides a means to standardized wrapper easily-named constants around the really ugly values that are used on the
 * MemberService interface.
 * <p>
 * It collects the WMM base property names and several used in the product which are not required by WMM.
 * </p>
 * 
 * @ibm-api
 */
public interface PeopleConstants extends MemberServiceAttributeNameConstants,
    MemberServiceConstants {

  /** Attribute identifying whether the person exists in the configured directory. */
  public String MEMBER_IN_DIRECTORY = "com.ibm.wkplc.people.person.exists.in.directory";

  /** Attribute identifying whether the person exists in the shared PAB. */
  public String MEMBER_IN_PAB = "com.ibm.wkplc.people.person.exists.in.pab";

  /** The name of the policy identifier attribute definition. */
  public String POLICY_ID_ATTR = "ibm-lwpUserPolicy";

  /** The ibm-forwardingEmail attribute name. */
  public String FORWARD_ADDR_ATTR = "ibm-forwardingEmail";

  /** The ibm-personalAddressBookID attribute name. */
  public String PAB_ID_ATTR = "ibm-personalAddressBookID";

  /** The list of List entries associated with a mailing list object. */
  public String MAILING_LIST_LIST_MEMBER = "ibm-mailListMember";

  /**
   * Interface fields are implicitly static and final, so these names are compile-time constants
   * inlined into callers; changing a value requires recompiling them.
   */
  public String USER_CERTIFICATE = "userCertificate";

  /**
   * Companion name to USER_CERTIFICATE for the SMIME certificate attribute.
   */
  public String USER_SMIME_CERTIFICATE = "userSMIMECertificate";

  /**
   * Member type short identifying a combination Person and group member type.
   */
  public short MEMBER_TYPE_PERSON_AND_GROUP = 9899;

}
