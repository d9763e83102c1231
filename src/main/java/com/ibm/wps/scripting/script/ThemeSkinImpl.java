package com.ibm.wps.scripting.script;

import com.ibm.portal.ListModel;
import com.ibm.portal.admin.Decoration;
import com.ibm.wps.scripting.discovery.BasicSearchCriteria;
import com.ibm.wps.scripting.discovery.Searcher;
import com.ibm.wps.scripting.model.ClientSearchCriteria;
import com.ibm.wps.scripting.model.ModelFactory;
import com.ibm.wps.scripting.shell.ClientMessageCodeRepl;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Runtime side of the Bean. It reads theme and skin lists from ModelFactory on every call and
 * keeps no state of its own.
 */
final class ThemeSkinImpl
{
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** Reset initial theme or skin state; currently there is none. */
  final void resetThemeSkin()
  {}

  //******
  //** Cache support
  //******

  /**
  Clear the cache by means of invoking {@link ModelFactory#removeModel removeModel}
  on the appropriate identifiers,
  {@link ModelFactory#MID_THEMES} and {@link ModelFactory#MID_SKINS}.
  */
  final void clearCache()
  { ModelFactory.removeModel( ModelFactory.MID_THEMES );
    ModelFactory.removeModel( ModelFactory.MID_SKINS );
  }

  //******
  //** OID Object Identifier Services ** BEGIN
  //******

  /**
  Generate the string representation of an OID, given the Runtime representation,
  which is just the Java <code>toString()</code> of the node's object ID.
  */
  final String generateOIDString
  ( Decoration node )
  { return( node.getObjectID().toString() ); }

  /**
  Given an OID String, return the Runtime representation.
  The nodes are resolved by searching all themes, then all skins.
  @throws    NoSuchElementException if no node matches.
  */
  final Decoration resolveOIDString
  ( String oidstr )
  throws NoSuchElementException, Exception
  { // Search the themes first, then the skins.
    // Themes are searched before skins, so an OID string matching nodes in both lists resolves to
    // the theme.
    Decoration node =
          searchOIDString( ModelFactory.getThemeList().iterator(), oidstr );
    if (node == null)
      node = searchOIDString( ModelFactory.getSkinList().iterator(), oidstr );
    //
    if (node == null)
      throw new NoSuchElementException( oidstr );
    else
      return( node );
  }

  // Utility method specific to comparisons against OIDs.

  private final Decoration searchOIDString
  ( Iterator iter,
    String oidstr )
  throws Exception
  { if (iter == null) return( null );
    //
    Decoration node = null;
    // Stops at the first node whose OID string matches; later duplicates are never examined.
    while (node == null && iter.hasNext())
    { Decoration d = (Decoration) iter.next();
      String candidate = generateOIDString( d );
      // Exact, case-sensitive comparison against the toString() form produced by
      // generateOIDString.
      if (candidate != null && candidate.equals( oidstr ))
        node = d;
    }
    return( node );
  }

  //******
  //** OID Object Identifier Services ** END
  //******

  //******
  //** Searching Services ** BEGIN
  //******

  /**
  @param   criteria int value indicating the nature of a search: all,
    oid,
    commonname
    etc.
  */
  final Decoration[] searchNodes
  ( int nodetype,
    int criteria,
    String value )
  throws UsageException, Exception
  { return( executeSearch( nodetype, criteria, value, false ) ); }

  /**
   * executeSearch with unique=true passes any count other than one to UsageException.throwNew, so
   * nodes[0] is the single match.
   */
  final Decoration findNode
  ( int nodetype,
    int criteria,
    String value )
  throws UsageException, Exception
  { Decoration[] nodes = executeSearch( nodetype, criteria, value, true );
    return( nodes[0] );
  }

  /**
  Worker for general Searching, for both {@link #searchNodes searchNodes} and
  {@link #findNode findNode}; the only difference being that {@link #findNode findNode}
  calls with <code>unique=true</code>, so that
  if there is not exactly one matching node, a UsageException is thrown,
  rather than simply returning the array.
  The matcher used is an instance of {@link Searcher.Criteria Searcher.Criteria},
  or <code>null</code> to match all nodes.
  */
 private final Decoration[] executeSearch
 ( int nodetype,
   int criteria,
   String value,
   boolean unique )
 throws Exception
 {
    Iterator iter = null;

    // A node type other than 1 or 2 leaves iter null, which searchDecorations treats as an empty
    // list.
    switch (nodetype)
    {	default:
        break;

      case 1:	// themes
        iter = ModelFactory.getThemeList().iterator();	// Where to search.
        break;

      case 2:	// skins
        iter = ModelFactory.getSkinList().iterator();	// Where to search.
        break;
    }

    // A null matcher accepts every node.
    Searcher.Criteria matcher = null;

    // An unknown code is warned about and then falls through into case 60, so it searches as
    // match-all instead of failing.
    switch (criteria)
    { default:
        Util.warnSwitch( this.getClass(), "executeSearch", criteria );
      case 60:	// all
        break;
      case 61:	// OID
        matcher = new ClientSearchCriteria.ObjectStringCriteria( value );
        break;
      case 62:	// unique name
        matcher = new BasicSearchCriteria.UniqueNameCriteria( value );
        break;
      case 63:	// part of common name
        matcher = new ClientSearchCriteria.CommonNamePartCriteria( value );
        break;
      case 64:	// common name
        matcher = new ClientSearchCriteria.CommonNameCriteria( value );
        break;
    }
    return( searchDecorations( iter, matcher, unique ) );
  }

  /** Returns an array with all elements of a (possibly
  <code>null</code>) ListModel.
  */
  private static final Decoration[] getElements
  ( ListModel dm )
  throws Exception
  { if (dm == null) return( null );
    //
    ArrayList al = new ArrayList();
    Iterator it = dm.iterator();
    while (it.hasNext())
    { al.add( it.next() ); }
    //
    Decoration[] elements =
      (Decoration[]) al.toArray( new Decoration[al.size()] );
    //
    return( elements );
  }

  /** Worker for general Searching, for both {@link #searchNodes searchNodes} and
  {@link #findNode findNode}.
  Collects all nodes accepted by the criteria, or all nodes if the criteria are
  <code>null</code>.
  */
  private final Decoration[] searchDecorations
  ( Iterator iter,
    Searcher.Criteria crit,
    boolean unique )
  throws Exception
 { // Now search accordingly.
   // iter is null for an unknown node type, and it is set to null below to end the scan early.
   ArrayList al = new ArrayList();
   while (iter != null && iter.hasNext())
   { Decoration d = (Decoration) iter.next();
     if (crit == null || crit.match( d ))
     { al.add( d );
   // If exactly one was requested, quit when we have two matches,
       if (unique && al.size() > 1)
         iter = null;
     }
   }

   // If exactly one item was requested, error when no match or two or more.
   if (unique && al.size() != 1)
   { ClientMessageCodeRepl key = null;
     String def = null;
     // No match selects the find-none message; two or more select find-many. With three matching
     // skins, the scan stops after the second and reports find-many.
     if (al.size() < 1)
     { key = ClientMessagesRepl.MSG_ID_FIND_NONE_0;
       def = "EJPXD0051W";
     }
     else
     { key = ClientMessagesRepl.MSG_ID_FIND_MANY_0;
       def = "EJPXD0052W";
     }
     UsageException.throwNew( key, null, def );
   }

   // An empty result is an empty array, not null; generateList and generateCNList turn that into
   // null.
   return( (Decoration[]) al.toArray( new Decoration[al.size()] ) );
 }

 //******
 //** Searching Services ** END
 //******
}
