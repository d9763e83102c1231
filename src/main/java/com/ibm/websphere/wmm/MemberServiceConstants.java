package com.ibm.websphere.wmm;

/**
 * The member manager's service constants. PeopleConstants extends it so that its own constants
 * stand beside them; no caller reads a constant of it yet, so it holds none.
 */
public interface MemberServiceConstants {
}
