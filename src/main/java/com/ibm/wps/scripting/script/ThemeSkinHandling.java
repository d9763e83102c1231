package com.ibm.wps.scripting.script;

import com.ibm.portal.admin.Decoration;
import com.ibm.wps.scripting.modelx.DecorationNodeType;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.NoSuchElementException;

/**
 * Shared back end for ThemeSkinBean. It converts Decoration nodes to OID strings and common names,
 * and serves attribute and list lookups through one ThemeSkinImpl.
 */
abstract class ThemeSkinHandling
extends AbstractBean
{ /** Conventional copyright notice. */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  //*** Runtime Impl access ** BEGIN

  private ThemeSkinImpl theme_skin_impl = new ThemeSkinImpl();

  /** Constructor, which here does nothing. */
  public ThemeSkinHandling()
  throws IllegalStateException
  {}

  /** <b>Bean function back end</b>
  Reset the theme and skin state.
  */
  protected final void enableHook()
  throws Exception
  { theme_skin_impl.resetThemeSkin(); }

  /**<b>Bean utility back end</b>
  Reset the theme and skin state.
  */
  protected final void disableHook()
  throws Exception
  { theme_skin_impl.resetThemeSkin(); }

  /** <b>Bean utility back end</b>
  Return the back end service class contained herein.
  */
  protected final ThemeSkinImpl getImpl()
  { return( theme_skin_impl ); }

  //**
  //** Utility OID Code
  //*

  /** <b>Utility bridge to back end OID support</b>
  Make the Runtime OID Object into an OID String if possible.
  */
  protected final String generateOID
  ( Decoration node )
  {
    // A null node gives a null OID instead of reaching generateOIDString, which dereferences the
    // node.
    if (node == null) return( null );
    //else
    return( theme_skin_impl.generateOIDString( node ) );
  }

  /** <b>Bean utility bridge to back end OID support</b>
  Resolve the OID if possible to the Runtime OID Object, else complain.
  @throws    UsageException if no OID String was present.
  @throws    NoSuchElementException if no theme or skin could be resolved from the OID String.
  */
  protected final Decoration resolveOID
  ( String oid )
  throws NoSuchElementException, UsageException, Exception
  { if (oid == null || oid.length() == 0)
      UsageException.throwNew( ClientMessagesRepl.MSG_ID_MISSING_OID_0, null, "EJPXD0019E" );
    //else
    return( theme_skin_impl.resolveOIDString( oid ) );
  }

  /** <b>Bean utility bridge to back end services</b>
  Produce a String of all OID's for a given list of Decoration nodes.
  Note the OID's are delimited by one space.
  */
  protected final String generateList
  ( Decoration[] nodes )
  { if (nodes == null || nodes.length < 1) return( null );
    //else
    StringBuffer sb = new StringBuffer( 32 * nodes.length );
    // Items are joined by one space with none leading or trailing, so three nodes give "a b c".
    // The capacity of 32 characters per node is only a sizing hint.
    for (int i = 0; i < nodes.length; i ++)
    { if (i > 0) sb.append( ' ' );
      sb.append( generateOID( nodes[i] ) );
    }
    return( sb.toString() );
  }

  /** <b>Bean utility bridge to back end services</b>
  Produce a String of all common names for a given list of Decoration nodes.
  Note the common names are delimited by one space.
  */
  protected final String generateCNList
  ( Decoration[] nodes )
  throws Exception
  { if (nodes == null || nodes.length < 1) return( null );
    //else
    StringBuffer sb = new StringBuffer( 32 * nodes.length );
    // Same layout as generateList but with common names. An empty or null array gives null, not an
    // empty string.
    for (int i = 0; i < nodes.length; i ++)
    { if (i > 0) sb.append( ' ' );
      sb.append( Util.getCommonName( nodes[i] ) );
    }
    return( sb.toString() );
  }

  //**
  //** Utility Attribute Code
  //*

  /** <b>Bean utility bridge to common attribute back end support</b>
  Find an attribute value in a theme or skin.
  @param     node Decoration.
  @param     attr attribute name.
  @return    the value of the attribute.
  @throws    Exception or RuntimeException if operational failure or invalid arguments.
  */
  protected final String getAttribute
  ( Decoration node,
    String attr )
  throws Exception
  {
    int attrCode = ThemeSkinKeywords.MAPPER.mapAttribute( attr, false );

    DecorationNodeType nodeType = DecorationNodeType.getType( node );

    // Check the attribute requested and fetch the desired value.
    String value = null;
    // Codes outside 1 to 4 fall to default and leave value null, and get() returns that null to
    // the caller without a message.
    switch (attrCode)
    { default :							break;  // Without message.
      case 1:	// common name
        value = Util.getCommonName( node );
        break;
      case 2:	// OID
        value = generateOID( node );
        break;
      case 3:	// unique name
        value = node.getObjectID().getUniqueName();
        break;
      case 4:	// type
        value = nodeType.toString().toLowerCase();
        break;
    }
    return( value );
  }

  /** <b>Bean utility bridge to common attribute back end support</b>
  Find a list of common names of all themes or all skins.
  @param     node Decoration, or <code>null</code> for a global list.
  @param     list characteristics of the requested list.
  @return    <code>null</code> if the list is not supported or no elements were found, otherwise the common names separated by one space.
  @throws    Exception or RuntimeException if operational failure or invalid arguments.
  */
  protected final String getList
  ( Decoration node,
    String list )
  throws Exception
  {
    // Check the list requested.
    int listCode = 0;

    // A null node selects the global list keywords; a node selects the per-node list keywords.
    if (node == null)
      listCode = ThemeSkinKeywords.MAPPER.mapGlobalList( list );
    else
      listCode = ThemeSkinKeywords.MAPPER.mapList( list );

    String result = null;
    // Only codes 430 and 431 produce a list. Any other code, and a category with no members, both
    // give null.
    switch (listCode)
    { default:							break;

      // 1 is the theme type and 60 the match-all criterion, as in executeSearch.
      case 430:	// theme names
        result = generateCNList(
                      theme_skin_impl.searchNodes(
                        1,
                          60, null) );
        break;

      case 431:	// skin names
        result = generateCNList(
                      theme_skin_impl.searchNodes(
                        2,
                          60, null) );
        break;
    }
    return( result );
  }

}
