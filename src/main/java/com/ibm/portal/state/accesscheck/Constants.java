package com.ibm.portal.state.accesscheck;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Defines the possible values of access checks.
 */
public interface Constants {

  /**
   * An access check.
   * 
   * @see CheckedEngineURL
   */
  public static interface AccessCheck extends Constants {
    // marker
  }
  
  /**
   * Access check for creating a page.
   */
  public static final AccessCheck CREATE_PAGE = new CreatePageConstant();
  
  /**
   * The enum type itself.
   */
  public static final class CreatePageConstant implements AccessCheck, Serializable {
    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    static final long serialVersionUID = 5100L;
    /**
     * Private so that CREATE_PAGE stays the only instance. readResolve swaps any deserialized copy
     * back to it, so access checks can be compared with ==.
     */
    private CreatePageConstant() {
    }
    /** @exclude */
    private Object readResolve() throws ObjectStreamException { return CREATE_PAGE; }
    /** @exclude */
    @Override
    public String toString() { return "CreatePage"; }
  }

  /**
   * Access check for editing a page.
   */
  public static final AccessCheck EDIT_PAGE = new EditPageConstant();
  
  /**
   * The enum type itself.
   */
  public static final class EditPageConstant implements AccessCheck, Serializable {
    static final long serialVersionUID = 5100L;
    /**
     * Same single-instance rule as the other constants: only EDIT_PAGE exists, so == comparison
     * holds.
     */
    private EditPageConstant() {
    }
    /** @exclude */
    private Object readResolve() throws ObjectStreamException { return EDIT_PAGE; }
    /** @exclude */
    @Override
    public String toString() { return "EditPage"; }
  }

  /**
   * Access check for deleting a page.
   */
  public static final AccessCheck DELETE_PAGE = new DeletePageConstant();
  
  /**
   * The enum type itself.
   */
  public static final class DeletePageConstant implements AccessCheck, Serializable {
    static final long serialVersionUID = 5100L;
    /**
     * Only DELETE_PAGE exists, so == comparison holds.
     */
    private DeletePageConstant() {
    }
    /** @exclude */
    private Object readResolve() throws ObjectStreamException { return DELETE_PAGE; }
    /** @exclude */
    @Override
    public String toString() { return "DeletePage"; }
  }

  /**
   * Access check for assigning roles.
   */
  public static final AccessCheck ASSIGN_ROLES = new AssignRolesConstant();
  
  /**
   * The enum type itself.
   */
  public static final class AssignRolesConstant implements AccessCheck, Serializable {
    static final long serialVersionUID = 5100L;
    /**
     * Only ASSIGN_ROLES exists, so == comparison holds.
     */
    private AssignRolesConstant() {
    }
    /** @exclude */
    private Object readResolve() throws ObjectStreamException { return ASSIGN_ROLES; }
    /** @exclude */
    @Override
    public String toString() { return "AssignRoles"; }
  }

  /**
   * An access check that stands for no access check.
   */
  public static final AccessCheck NO_CHECK = new NoCheckConstant();

  /**
   * The enum type itself.
   */
  public static final class NoCheckConstant implements AccessCheck, Serializable {
    static final long serialVersionUID = 5100L;
    /**
     * Only NO_CHECK exists, so "no check" can be tested with == NO_CHECK.
     */
    private NoCheckConstant() {
    }
    /** @exclude */
    private Object readResolve() throws ObjectStreamException { return NO_CHECK; }
    /** @exclude */
    @Override
    public String toString() { return "NoCheck"; }
  }

}
