/*
 * Defines six fixed command kinds as an EMF enumerator, each pairing an int code from 0 to 5 with
 * a display name. The literals are shared instances, so lookups by code or by name hand back those
 * same objects, or null when nothing matches.
 */
package com.ibm.wps.mediator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class CommandMediatorType extends AbstractEnumerator
{
  /**
   * The int codes are compile-time constants so that get(int) can use them as switch labels.
   */
  public static final int EXECUTE = 0;

  public static final int CREATE = 1;

  public static final int RETRIEVE = 2;

  public static final int UPDATE = 3;

  public static final int DELETE = 4;

  public static final int ALL = 5;

  public static final CommandMediatorType EXECUTE_LITERAL = new CommandMediatorType(EXECUTE, "Execute");

  public static final CommandMediatorType CREATE_LITERAL = new CommandMediatorType(CREATE, "Create");

  public static final CommandMediatorType RETRIEVE_LITERAL = new CommandMediatorType(RETRIEVE, "Retrieve");

  public static final CommandMediatorType UPDATE_LITERAL = new CommandMediatorType(UPDATE, "Update");

  public static final CommandMediatorType DELETE_LITERAL = new CommandMediatorType(DELETE, "Delete");

  public static final CommandMediatorType ALL_LITERAL = new CommandMediatorType(ALL, "All");

  /**
   * Protected, so the six literals below are the only instances this file creates.
   */
  protected CommandMediatorType(int value, String name)
  {
    super(value, name);
  }

  /**
   * Declared after the literals on purpose: static fields initialise in text order, and placing
   * this array earlier would fill it with nulls.
   */
  private static final CommandMediatorType[] VALUES_ARRAY =
    new CommandMediatorType[]
    {
      EXECUTE_LITERAL,  //0
      CREATE_LITERAL,   //1
      RETRIEVE_LITERAL, //2
      UPDATE_LITERAL,   //3
      DELETE_LITERAL,   //4
      ALL_LITERAL       //5
    };

  /**
   * Read-only view in code order, so VALUES.get(n) is the literal whose code is n.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static CommandMediatorType get(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; i++)
    {
      CommandMediatorType type = VALUES_ARRAY[i];
      // AbstractEnumerator.toString returns the name, so matching is exact and case-sensitive:
      // "Update" finds UPDATE_LITERAL but "update" falls through to null.
      if (type.toString().equals(name))
      {
        return type;
      }
    }
    return null;
  }

  public static CommandMediatorType get(int value)
  {
    switch (value)
    {
      case EXECUTE :
        return EXECUTE_LITERAL;
      case CREATE :
        return CREATE_LITERAL;
      case RETRIEVE :
        return RETRIEVE_LITERAL;
      case UPDATE :
        return UPDATE_LITERAL;
      case DELETE :
        return DELETE_LITERAL;
      case ALL :
        return ALL_LITERAL;
    }
    // Any code outside 0 to 5, such as -1 or 6, ends here.
    return null;
  }

} //CommandMediatorType
