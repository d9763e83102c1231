package com.ibm.wps.portlets.clipper.common;

/**
 * For debugging and internale use only.
 * <br>
 * ToDo is a simple class whose empty methods can be called to mark places in the source code
 * that need attention; the argument describes the reason.
 */
public class ToDo {
  /**
   * Every method here is an empty no-op. A call costs only the evaluation of its argument, and the
   * reason string serves only as a searchable marker, so adding or removing calls never changes
   * behavior.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

  /**
   * General bookmark in the source code
   */
  public static void toDo(String reason) {
  }

  /**
   * Marking a spot so it can be found, but can't fix it right now.
   */
  public static void hack(String reason) {
  }

  /**
   * A "quick and dirty" workaround
   */
  public static void workAround(String reason) {
  }
  
  /**
   * A hack that should be looked at again later
   */
  public static void revisit(String reason) {
  }
  
  /**
   * Marks text that is not yet translated.
   */
  public static void nonNls(String reason) {
  }

  /**
   * Marks something that drove a coding decision or is really problematic
   */
  public static void whatThe(String reason) {
  }

}
