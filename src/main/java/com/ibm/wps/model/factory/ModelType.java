/*
 * Typesafe enumeration of model kinds, each with an int code that is its index in TYPES. ModelList
 * relies on these codes: it sizes its maps with getNumberOfModelTypes, walks the types through
 * from(int), and skips CONTENT by its code when purging. Equality and hash use only the code.
 * readResolve maps a deserialized instance back to the shared constant, so identity checks such as
 * aType == ModelType.CONTENT still hold after serialization.
 */
package com.ibm.wps.model.factory;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 *
 * Specify the type of model: NAVIGATION, CLIENT, MARKUP, SKIN, COMPOSITION, LANGUAGE, etc.
 */
public class ModelType implements Serializable {

  static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static public final ModelType NAVIGATION = new ModelType( 0, "NAVIGATION" );
  static public final ModelType CONTENT = new ModelType( 1, "CONTENT" );
  static public final ModelType COMPOSITION = new ModelType( 2, "COMPOSITION" );
  static public final ModelType DERIVATION = new ModelType( 3, "DERIVATION" );
  static public final ModelType SKIN = new ModelType( 4, "SKIN" );
  static public final ModelType THEME = new ModelType( 5, "THEME" );
  static public final ModelType CLIENT = new ModelType( 6, "CLIENT" );
  static public final ModelType MARKUP = new ModelType( 7, "MARKUP" );
  static public final ModelType LANGUAGE = new ModelType( 8, "LANGUAGE" );
  static public final ModelType URLMAPPING = new ModelType( 9, "URLMAPPING" );
  static public final ModelType NAVIGATIONSELECTION = new ModelType( 10, "NAVIGATIONSELECTION" );
  static public final ModelType EVENTHANDLER = new ModelType( 11, "EVENTHANDLER" );
  static public final ModelType VIRTUAL_MODEL = new ModelType( 12, "VIRTUAL MODEL" );
  static public final ModelType VIRTUAL_PORTAL = new ModelType( 13, "VIRTUAL PORTAL" );
  static public final ModelType CONTENT_METADATA = new ModelType( 14, "CONTENT META DATA" );
  static public final ModelType SERVER_INFO = new ModelType( 15, "SERVER_INFO" );
  /** The layout model is the composition: LAYOUT is an alias of COMPOSITION. */
  static public final ModelType LAYOUT = COMPOSITION;


  /**
   * Each constant must sit at the index equal to its code, because from(int) and readResolve
   * return TYPES[code]. LAYOUT is left out because it is the same instance as COMPOSITION.
   */
  static final private ModelType[] TYPES = {
    NAVIGATION, CONTENT, COMPOSITION, DERIVATION, SKIN, THEME, CLIENT,
    MARKUP, LANGUAGE, URLMAPPING, NAVIGATIONSELECTION, EVENTHANDLER, VIRTUAL_MODEL,
    VIRTUAL_PORTAL, CONTENT_METADATA, SERVER_INFO };


  static protected final int getNumberOfModelTypes() {
    return TYPES.length;
  }


  /**
   * There is no range check: a code outside 0 to 15 throws ArrayIndexOutOfBoundsException.
   */
  static protected final ModelType from( int aType ) {
    return TYPES[ aType ];
  }

  /**
   * The type whose description is the given name (exact, case-sensitive), or null for an
   * unknown or null name.
   */
  static protected final ModelType from( String aName ) {
    // The match is against toString, so "VIRTUAL MODEL" finds VIRTUAL_MODEL while "VIRTUAL_MODEL"
    // returns null.
    for( int i = 0; i < TYPES.length; i++ ) {
      if( TYPES[ i ].toString().equals( aName ) ) {
        return TYPES[ i ];
      }
    }
    return null;
  }


  protected final int iValue;
  private final String description;


  private ModelType( int aValue, String aDescription ) {
    iValue = aValue;
    description = aDescription;
  }


  public String toString() {
    return description;
  }

  /**
   * The hash is the code itself, for example 4 for SKIN, which is consistent with equals comparing
   * codes only.
   */
  public int hashCode() {
    return iValue;
  }

  public boolean equals( Object other ) {
    if( other == null ) {
      return false;
    }

    // An argument that is not a ModelType fails the cast, and the method then returns false.
    try {
      ModelType o = (ModelType)other;
      return o.iValue == iValue;
    } catch( ClassCastException e ) {
    	// ignore exception
    }

    return false;
  }

  /**
   * A code outside the array is reported as InvalidObjectException instead of an index error.
   */
  private Object readResolve() throws ObjectStreamException {
    try {
      return TYPES[ iValue ];
    } catch ( IndexOutOfBoundsException exc ) {
      throw new InvalidObjectException( "ModelType: Invalid ModelType" );
    }
  }

}
