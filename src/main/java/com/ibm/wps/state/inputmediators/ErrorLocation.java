package com.ibm.wps.state.inputmediators;

import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A bookmark inside a string.
 */
public class ErrorLocation implements DecodeException.Location, DebugParser
{
   /**
    * Holds the copyright.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor,"
            + " 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. US Government Users Restricted Rights - Use,"
            + " duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The underlying string.
    */
   protected final String str;

   /**
    * The location index.
    */
   protected int idx;

   /**
    * The length of the sub string inside the string str.
    */
   protected int len;

   /**
    * The position inside the string substring(idx, len).
    */
   protected int pos;

   /**
    * Constructs a bookmark.
    * 
    * @param string The corresponding string.
    * @param index The string index.
    * @param length The length of the substring inside the string.
    */
   public ErrorLocation(final String string, final int index, final int length)
   {
      // The position defaults to the index, that is, the start of the marked substring.
      this(string, index, length, index);
   }

   /**
    * Constructs a bookmark.
    *
    * @param string The corresponding string.
    * @param index The string index.
    * @param length The length of the substring inside the string.
    * @param position The position inside the string substring(idx, len).
    */
   public ErrorLocation(final String string, final int index, final int length, final int position)
   {
      // No range checks happen here; a bad index or length only shows up when getSubString is
      // called.
      str = string;
      idx = index;
      len = length;
      pos = position;
   }

   /**
    * Returns the location.
    * 
    * @return The location of the substring.
    * @see #getPos
    */
   public int getIdx()
   {
      return idx;
   }

   /**
    * Returns the length of the substring.
    * 
    * @return The length of the substring.
    * @see #getSubString
    */
   public int getLen()
   {
      return len;
   }

   /**
    * Returns the position inside the location substring(idx, len).
    * 
    * @return The position inside the location substring.
    */
   public int getPos()
   {
      return pos;
   }

   /**
    * Returns the string.
    * 
    * @return The string.
    */
   public String getStr()
   {
      return str;
   }

   /**
    * Returns the substring describing the location.
    * 
    * @return the substring describing the location.
    */
   public String getSubString()
   {
      // The end is idx + len, so for "abcdef" with idx 2 and len 3 the result is "cde". A negative
      // idx, or idx + len beyond the string length, throws StringIndexOutOfBoundsException.
      return str.substring(idx, idx + len);
   }

   /**
    * Returns the dump reader for this class.
    * @param idRemap The <code>Map</code> used to remap ObjectId instances to integer
    * ids. This prevents infinite recursion when writing the XML. 
    * @return the debug xml reader
    * @see com.ibm.wps.state.logging.DebugParser
    * @see com.ibm.wps.state.logging.DebugParserBase
    */
   public XMLReader getDumpReader(final Map idRemap)
   {
      return new DebugParserBase(this, idRemap)
      {
         /**
          * Dumps the object.
          * 
          * @param namespace The name space to be used.
          * @throws SAXException Thrown to indicate SAX problems.
          * @throws IOException Thrown to indicate IO problems.
          * @see com.ibm.wps.state.logging.DebugParserBase
          */
         public void dump(final Object namespace) throws SAXException, IOException
         {
            // Dumps the whole string and then the marked part; an invalid range also makes this
            // dump fail.
            dumpObject("string", ErrorLocation.this.getStr());
            dumpObject("substring", ErrorLocation.this.getSubString());
         }
      };
   }

   /**
    * Returns an <code>ToString</code> represetation if this object.
    * 
    * @return The <code>ToString</code> represetation if this object.
    * @see com.ibm.wps.state.logging.Helper
    */
   public String toString()
   {
      // Uses the runtime class name, so subclasses print under their own name.
      return Helper.toString(this.getClass().getName(), this);
   }
}
