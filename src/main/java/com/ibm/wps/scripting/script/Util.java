package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.commands.ClientCommandFactory;
import com.ibm.wps.scripting.discovery.Searcher;
import com.ibm.wps.scripting.model.CommonlyNamed;
import com.ibm.wps.scripting.shell.ClientMessageCodeRepl;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.ShellMessages;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * General miscellaneous support functions not requiring much state information.
 */
final class Util
{

   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

   /** Characters allowed in an action set; others are mapped to UNDERLINE */
   private static final String iAllowedChars =
      "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

   /** 
    * We map bad characters to this value.
    */
   private static final char iReplacementChar = '_';

   /** 
    * We ignore blanks used to separate words in the commonName.
    */
   private static final char iBlankChar = ' ';

   // no instances required
   private Util() { }

   /**
    * Generates a printable list from an array of objects.
    * The objects' toString() methods are invoked and the values are concatenated
    * into one string of the form: <value1> <value2> ...
    * 
    * @param stuff the list to parse for printable values
    * 
    * @return a formatted String containing all the list elements; null if the array is null or empty
    */
   public static final String generateList(Object[] stuff)
   {
      // Null for an empty array as well as for a null one; the Collection overload returns an
      // empty string for an empty collection.
      if (stuff == null || stuff.length < 1)
         return null;
      
      // Capacity is only a guess of ten characters per element, so three elements start at 30; the
      // buffer grows as needed.
      StringBuffer sb = new StringBuffer(stuff.length * 10);
      for (int i = 0; i < stuff.length; i++)
      {
         // The blank goes before every element but the first, so {"a", "b"} gives "a b" with no
         // trailing blank. A null element is appended as the text "null".
         if (i > 0)
            sb.append(' ');
         sb.append(stuff[i]);
      }
      return sb.toString();
   }

   /**
    * Generates a printable list from a collection of objects.
    * The objects' toString() methods are invoked and the values are
    * concatenated into one string of the form: <value1> <value2> ...
    * 
    * @param aCollection  A Collection to parse for printable values
    * 
    * @return String    A formatted String containing all the Collection elements
    */
   public static final String generateList(Collection aCollection)
   {
      // Only a null collection gives null; an empty one gives the empty string.
      if (aCollection == null)
         return null;
         
      StringBuffer sb = new StringBuffer(aCollection.size() * 10);
      boolean first = true;
      for (Iterator iter = aCollection.iterator(); iter.hasNext(); )
      {
         if (!first)
            sb.append(' ');
         first = false;
         // toString() is called directly, so a null element throws NullPointerException here,
         // unlike in the array overload.
         sb.append( iter.next().toString() );
      }
      return sb.toString();
   }

   /**
    * Translate the name of an action set into the corresponding Keyword.
    * The rules for creating a keyword are:
    * <ul>
    * <li> drop all blanks
    * <li> replace any character other than letters, digits and underscore
    *      with an underscore
    * </ul>
    * Different action set names may result in the same keyword.
    * 
    * @param aName an action set name
    * 
    * @return StringBuffer the corresponding Keyword
    */
   private static final StringBuffer keywordFromActionSet(String aName)
   {
      StringBuffer sbuf = new StringBuffer(aName.length());
      char[] chars = aName.toCharArray();
      for (int n = 0; n < aName.length(); n++)
      {
         if (chars[n] != iBlankChar)
         {
            // map non-blanks to valid character
            if (iAllowedChars.indexOf(chars[n]) < 0)
            {
               sbuf.append(iReplacementChar);
            }
            else
            {
               sbuf.append(chars[n]);
            }
         }
      }
      return sbuf;
   }

   /**
    * Turn a list of Action Set names into a set of Keywords, since the
    * scripts need to manipulate keywords, not java-language names.
    *
    * @param coll a collection of action set names
    * 
    * @throws Exception if an error occurs
    * 
    * @return java.util.Set the keywords mapped from the action set names
    */
   public static final Set buildKeywordMap(Collection coll) throws Exception
   {
      // A HashSet keeps no order and drops duplicates, so action sets that map to the same keyword
      // yield one entry. Each element must be a String, or the cast throws ClassCastException.
      Set keywords = new HashSet();
      for (Iterator iter = coll.iterator(); iter.hasNext(); )
      {
         String actionSetElem = (String)iter.next();
         keywords.add(PacListKeywords.Mapper.mapKeywordByActionSet(actionSetElem));
      }
      return keywords;
   }

   /**
    * Keywords appear in the set's iteration order, separated by blanks. An empty set gives null,
    * not an empty string.
    */
   public static final String listKeys(java.util.Set set)
   {
      return generateList(set.toArray());
   }

   /**
    * Get the commonName for an object (if CommonlyNamed); null otherwise.
    */
   static final String getCommonName(Object node) throws Exception
   {
      String cn = null;
      // A null node fails instanceof too, so it also yields null.
      if (node instanceof CommonlyNamed)
      {
         cn = ((CommonlyNamed)node).getCommonName();
      }
      return cn;
   }

   /**
    * Check that a search precisely returned one and only one result.
    * Throws an appropriate UsageException if it doesn't.
    * 
    * @param s a Searcher object
    * 
    * @throws UsageException if Searcher does not have a unique result
    */
   public static final void checkUniqueResult(Searcher s) throws UsageException
   {
      if (s.isUniqueResult())
         return;
         
      // what kind of message?
      ClientMessageCodeRepl key = null;
      String def = null;
      // No results means none found; any other non-unique outcome, two or more, is reported as too
      // many. throwNew always throws, so this method returns normally only for a unique result.
      if (s.getResultSize() < 1)
      {
         key = ClientMessagesRepl.MSG_ID_FIND_NONE_0;
         def = "EJPXD0051W";
      }
      else
      {
         key = ClientMessagesRepl.MSG_ID_FIND_MANY_0;
         def = "EJPXD0052W";
      }
      
      // throws exception
      UsageException.throwNew(key, null, def);
   }

   /**
    * Map a boolean value.
    * 
    * @param value input boolean
    * 
    * @throws UsageException if a valid boolean typed value doesn't exist
    * 
    * @return boolean typed value corresponding to input value.
    */
   public static final boolean mapBoolean(String value) throws UsageException
   {
      int b = KeywordMapper.mapKeyword(value, DefaultKeywords.BOOLEAN, 
                              ClientMessagesRepl.MSG_ID_MISSING_BOOL_0, "EJPXD0054E",
                              ClientMessagesRepl.MSG_ID_UNKNOWN_BOOL_2, "EJPXD0055E");
      // Any nonzero keyword value counts as true.
      return (b != 0);
   }

   /**
    * Parse integer value.
    * If value is null or has zero length, throws an exception.
    * Otherwise, tries to parse to an integer; will throw exception if it fails.
    * 
    * @param value  a integer String to be parsed
    * 
    * @return int   the parsed integer
    * 
    * @throws UsageException if <code>value</code> is missing or will not parse to an integer
    */
   public static final int parseInteger(String value) throws UsageException
   {
      // throwNew always throws, so null or empty input never reaches parseInt.
      if (value == null || value.length() < 1)
         UsageException.throwNew(ClientMessagesRepl.MSG_ID_MISSING_INT_0, null, "EJPXD0056E");
      
      // The -1 is never returned; it only satisfies definite assignment, since the catch clause
      // always throws.
      int result = -1;
      try
      {
         // parseInt accepts an optional sign but rejects blanks and values outside int range, e.g.
         // "2147483648"; these end up in the catch.
         result = Integer.parseInt(value);
      }
      catch (NumberFormatException nfx)
      {
         Object[] oa = new Object[] { value };
         UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_INT_1, oa, "EJPXD0057E");
      }
      return result;
   }

   /**
    * Parse an index path using IndexPath.parse() with extra error processing.
    * 
    * @param ipath  a string representing an index path
    * 
    * @return IndexPath an object representing the corresponding index path
    * 
    * @throws UsageException if <code>ipath</code> cannot be parsed into an IndexPath
    */
   public static final IndexPath parseIndexPath(String ipath) throws UsageException
   {
      IndexPath ip = null;
      try
      {
         ip = IndexPath.parse(ipath);
      }
      catch (Exception x)
      {
         // The parse failure is logged here because the UsageException thrown below does not wrap
         // it.
         TraceHelper.logException(x);
         Object[] oa = new Object[] { ipath };
         UsageException.throwNew(ClientMessagesRepl.MSG_ID_BAD_INDEX_PATH_1, oa, "EJPXD0024E");
      }
      return ip;
   }

   /**
    * Search the array for the element that is <code>node</code>.
    * The index of the first match is returned; there may be others.
    * 
    * @param node   an object being compared to elements in array
    * @param array  the array being search for matches with <code>node</code>
    * 
    * @return int   array index indicating a match; -1 if no match 
    */
   public static final int getPosition(Object node, Object[] array)
   {
      int pos = -1;
      // The loop stops at the first match because pos is no longer negative. A null array gives
      // -1.
      for (int i = 0; array != null && i < array.length && pos < 0; i++)
      {
         // Identity comparison: an equal but distinct object does not match, and a null node
         // matches the first null element.
         if (array[i] == node)   // NOTE: use of == operator
            pos = i;
      }
      return pos;
   }

   /**
    * Special interface to command factory.
    * Checks conditions and installs a default factory if needed.
    * Returns a command.
    * 
    * @param cmdifce an instance of a class used to locate the command implementor
    * 
    * @return Command a Command implementor for the <code>cmdifce</code> class
    * 
    * @throws Exception if an error occurs
    */
   static final Command createCommand(Class cmdifce) throws Exception
   {
      // lazily install a default factory
      if (AbstractCommandFactory.getDefaultFactory() == null)
         ClientCommandFactory.install();
         
      // create a command using the factory
      return AbstractCommandFactory.createCommand(cmdifce);
   }

   /**
    * Convenience method to map an index action.
    * 
    * @param name input name
    * 
    * @throws UsageException if input <code>name</code> is not a valid index action
    * 
    * @return int corresponding to <code>name</code>
    */
   public static final int mapIndexAction(String name) throws UsageException
   {
      return KeywordMapper.mapKeyword(name, DefaultKeywords.INDEX_ACTION, 
         ClientMessagesRepl.MSG_ID_MISSING_INDEX_0, "EJPXD0039E",
         ClientMessagesRepl.MSG_ID_UNKNOWN_INDEX_2, "EJPXD0040E");
   }

   /**
    * Convenience method to map a move style.
    * 
    * @param name input name
    * @throws UsageException if <code>name</code> is not a valid move style
    * @return int corresponding to <code>name</code>
    */
   public static final int mapMoveStyle(String name) throws UsageException
   {
      return KeywordMapper.mapKeyword(name, DefaultKeywords.MOVE_STYLES, 
         ClientMessagesRepl.MSG_ID_MISSING_MOVE_0, "EJPXD0058E",
         ClientMessagesRepl.MSG_ID_UNKNOWN_MOVE_2, "EJPXD0059E");
   }

   /**
    * Compute the distance between where something is and where it should be.
    * 
    * @param pos    current position
    * @param num    number of nodes
    * @param style  move style
    * @param where  where it's headed
    * 
    * @return int   signed distance
    */
   public static final int computeMove(int pos, int num, int style, int where)
   {
      // Styles other than 3 and 4 leave the distance at zero, i.e. no move.
      int distance = 0;
      
      switch (style)
      {
         // Example with pos 2 and num 5: where -7 is clamped to -2, reaching index 0, and where 10
         // is clamped to 2, reaching index 4.
         case 4: // relative offset, clamped to the valid range
            distance = where;
            if (pos + distance < 0)
               distance = -pos;
            if (pos + distance >= num)
               distance = num - 1 - pos;
               break;
            
         // Example with pos 2 and num 5: where 9 becomes 4, so the distance is 2; where 1 gives
         // -1.
         case 3: // absolute position; out of range means last
            if (where < 0 || where >= num)
               where = num - 1;
            distance = where - pos;
            break;
         
         default:
      }
      return distance;
   }

   /**
    * Warn caller about a switch statement hitting the default clause.
    * 
    * @param cls the class where this occurs (may be null)
    * @param mth the method where this occurs
    * 
    * @param val the value that was not handled
    */
   public static final void warnSwitch(Class cls, String mth, int val)
   {
      // A null class leaves a null name slot instead of failing. The three entries match the three
      // arguments of MSG_ID_SWITCH_WARNING_3.
      Object[] oa =
      {
         (cls != null) ? cls.getName() : null, mth, new Integer(val)
      };
      TraceHelper.issueMessage(ShellMessages.MSG_ID_SWITCH_WARNING_3, oa);
   }

}
