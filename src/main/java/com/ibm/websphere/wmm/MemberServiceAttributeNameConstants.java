package com.ibm.websphere.wmm;

/**
 * The member manager's attribute names as constants. PeopleConstants extends it so that its own
 * names stand beside them; no caller reads a name of it yet, so it holds none.
 */
public interface MemberServiceAttributeNameConstants {
}
