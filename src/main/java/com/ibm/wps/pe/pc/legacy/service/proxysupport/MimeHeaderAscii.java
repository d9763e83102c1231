package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class handles MIME message headers. Headers are read in via
 * the constructor from a byte array or a string. The header can be obtained as
 * a string via the toString() method. Headers can also be obtained individually
 * or an enumeration of key names examined.
 * This mimics the java.util.Properties interface, i.e. you can enumerate 
 * the keys and request values by key. Values can also be obtained
 * parsed into HeaderFields.
 *
 * @see HeaderField 
 */
public class MimeHeaderAscii {

  // Constants
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  // Logger.
  private static final Logger logger = LogManager.getLogManager().getLogger(MimeHeaderAscii.class);

  /**
   * Holds the last parsed or rendered text. set, add and remove change only h, and this field is
   * rewritten only when toString runs.
   */
  protected String header;   // The raw message header
  protected boolean cached = true;  // Is h in sync with header?
  /**
   * Each key maps to a String for a single occurrence, or to a Vector of Strings once the same key
   * is added again. Every reader below branches on that.
   */
  protected CIHashtable h = new CIHashtable();   // Hashtable of Strings or Vectors of Strings

  // Tokenizer for scanline.  We need this so we can peek at the next line
  //   if it starts with whitespace to see if
  //   it's a continuation header.
  protected FastTokenizer lineTok = null;

  /**
   * Creates an empty header.
   */
  public MimeHeaderAscii() {
    // The flag is read once so the entry and exit trace calls agree for this call.
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "MimeHeaderAscii()" ); //$NON-NLS-1$

    // An empty header is just the blank line that ends a header block. toString on an empty table
    // produces the same "\r\n".
    this.header = "\r\n";
    cached = true;
    // string just has blank line
    this.lineTok = null;
    if ( tracing )
      logger.exit( 112, "MimeHeaderAscii()" ); //$NON-NLS-1$
  }

  /**
   * Constructor take byte array.
   *
   * @exception MalformedHeaderException  when the headers cannot be parsed
   */
  public MimeHeaderAscii(byte [] h) throws MalformedHeaderException {
    // A null array fails here with NullPointerException, before the try block that wraps parse
    // errors.
    this(h, 0, h.length);
  }

  /**
   * Constructor take byte array, length and offset.
   *
   * @exception MalformedHeaderException  when the headers cannot be parsed
   */
  public MimeHeaderAscii(byte [] h, int off, int len) throws MalformedHeaderException {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "MimeHeaderAscii(byte,int,int)", 
        new Object[] {h.toString(), new Integer(off), new Integer( len )} ); //$NON-NLS-1$

    try {
      // The hibyte constructor with hibyte 0 turns each byte into one char from 0 to 255 without
      // charset decoding. asciiGetBytes reverses this by keeping only the low byte.
      header = new String(h, 0, off, len);
      // Lines are split on '\n' only. Trailing '\r' characters are stripped line by line in
      // internalParseHeader.
      this.lineTok = new FastTokenizer(header, '\n');

      this.internalParseHeader();
      this.cached = true;
    } catch (Exception e) {
      // Any exception during parsing, including runtime ones, is reported as
      // MalformedHeaderException carrying the raw header text.
      throw new MalformedHeaderException(PortletContainerMessages.INVALID_HEADER_FOUND_1, new Object[] {header});
    }
    if ( tracing )
      logger.exit( 112, "MimeHeaderAscii(byte,int,int)" ); //$NON-NLS-1$
  }

  /**
   * Constructor take String string.
   *
   * @exception MalformedHeaderException  when the headers cannot be parsed
   */
  public MimeHeaderAscii(String s) throws MalformedHeaderException {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "MimeHeaderAscii(String)", new Object[] {s} ); //$NON-NLS-1$

    try {
      header = s;
      this.lineTok = new FastTokenizer(header, '\n');

      this.internalParseHeader();
      this.cached = true;
    } catch (Exception e) {
      throw new MalformedHeaderException(PortletContainerMessages.INVALID_HEADER_FOUND_1, new Object[] {header});
    }
    if ( tracing )
      logger.exit( 112, "MimeHeaderAscii(String)" ); //$NON-NLS-1$
  }

  /**
   * Clone constructor
   * @param old  the instance from which to clone
   */

  public MimeHeaderAscii(MimeHeaderAscii old) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "MimeHeaderAscii(MimeHeaderAscii)", new Object[] {old} ); //$NON-NLS-1$
    this.header = old.header;
    this.cached = old.cached;
    // The table is cloned rather than shared, so set, add or remove on the copy does not replace
    // entries in the original's table.
    this.h = (CIHashtable) old.h.clone();
    for (Enumeration k = this.h.keys(); k.hasMoreElements();) {
      Object key = k.nextElement();
      Object val = this.h.get(key);
      if (val instanceof Vector)
        this.h.put(key, ((Vector) val).clone());
    }
    // The tokenizer is cloned so the copy keeps its own read position.
    this.lineTok = old.lineTok == null ? null : (FastTokenizer) old.lineTok.clone();
    if ( tracing )
      logger.exit( 112, "MimeHeaderAscii(MimeHeaderAscii)" ); //$NON-NLS-1$
  }

  /**
   * Duplicate the object
   * @return the object supposedly identical to this as cast to Object.
   */
  public synchronized Object clone() {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "clone" ); //$NON-NLS-1$
      logger.exit( 112, "clone" ); //$NON-NLS-1$
    }
    // Synchronized so that no set, add or remove on this instance interleaves with the copy
    // constructor reading its fields.
    return (Object) (new MimeHeaderAscii(this));
  }

  /**
   *  Get an enumeration of headers.
   *
   * @return Enumeration of String of headerKeys
   */
  public Enumeration keys() {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "keys" ); //$NON-NLS-1$
      logger.exit( 112, "keys", this.h.keys() ); //$NON-NLS-1$
    }
    return this.h.keys();
  }

  /**
   * @return the first value associated with the specified key.
   */
  public String get(String key) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "get", key ); //$NON-NLS-1$
    
    Object val = this.h.get((Object) key);

    String returnValue;
    
    // A missing key gives null. For a repeated key the Vector's first element is the value that
    // was added first.
    if (val == null || val instanceof String)
      returnValue = (String) val;
    else {
      Vector v = (Vector) val;
      returnValue = (String)v.elementAt(0);
    }
    
    if ( tracing )
      logger.exit( 112, "get", returnValue ); //$NON-NLS-1$
    return returnValue;
  }

  /**
   * @return  Vector filled with all copies of headers
   */
  public Vector getAll(String key) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "getAll", key ); //$NON-NLS-1$
    
    Object val = this.h.get((Object) key);
    Vector returnValue;
    
    if (val == null)
      returnValue = new Vector();
    
    else if (val instanceof String) {
      Vector v = new Vector();
      v.addElement(val);
      returnValue = v;
    }
    else returnValue = ((Vector) val);
    
    if ( tracing )
      logger.exit( 112, "getAll", returnValue ); //$NON-NLS-1$
    return returnValue;
  }

  /**
   * @return the raw Object value associated with specified key
   */
  public Object getRaw(String key) {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "getRaw" ); //$NON-NLS-1$
      logger.exit( 112, "getRaw", this.h.get((Object) key) ); //$NON-NLS-1$
    }
    // The result is null, a String, or a Vector of Strings, depending on how often the key was
    // added.
    return this.h.get((Object) key);
  }

  /**
   * @return the Object value associated as parsed HeaderField
   */
  public HeaderField parseHeaderField(String key) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "parseHeaderField", key ); //$NON-NLS-1$
    
    String val = this.get( key );
    if ( tracing )
      logger.exit( 112, "parseHeaderField", val ); //$NON-NLS-1$
    // Only the first value is parsed, and later occurrences of the key are ignored.
    return (val == null) ? null : new HeaderField( val );
  }  


  /**
   * @return a Vector of HeaderFields parsed from the value associated with this key
   */

  public Vector parseAllHeaderFields(String key) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "parseAllHeaderFields", key ); //$NON-NLS-1$
    
    Object obj = this.getRaw( key );
    Vector v = new Vector();
    if (obj != null) {
      // One HeaderField is made per stored value, in insertion order.
      if (!(obj instanceof String)) {
        Vector orig = (Vector) obj;
        int len = orig.size();
        for (int i = 0; i < len; i++)
          v.addElement(new HeaderField((String) (orig.elementAt(i))));
      } else
          v.addElement(new HeaderField((String) obj));
    }
    if ( tracing )
      logger.exit( 112, "parseAllHeaderFields", v ); //$NON-NLS-1$
    return v;
  }  

  /**
   * @return a Vector of HeaderFields parsed from the value associated with this key
   */

  public Vector parseAllSplitHeaderFields(String key, char delim) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "parseAllSplitHeaderFields(String,char)",
        new Object[] { key } ); //$NON-NLS-1$
    
    Object obj = this.getRaw( key );
    Vector v = new Vector();
    if (obj != null) {
      if (!(obj instanceof String)) {
        Vector orig = (Vector) obj;
        int len = orig.size();
        for (int i = 0; i < len; i++)
          MimeHeaderAscii.splitAndAddHeaderFields((String) (orig.elementAt(i)), delim, v);
      } else
           MimeHeaderAscii.splitAndAddHeaderFields((String) obj, delim, v);
    }
    if ( tracing )
      logger.exit( 112, "parseAllSplitHeaderFields(String,char)", v ); //$NON-NLS-1$
    return v;
  }

  /**
   * @return a Vector of HeaderFields parsed from the value associated with this key
   */

  public Vector parseAllSplitHeaderFields(String key) {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "parseAllSplitHeaderFields(String)", key ); //$NON-NLS-1$
      logger.exit( 112, "parseAllSplitHeaderFields(String)" ); //$NON-NLS-1$
    }
    // A comma is the default delimiter, as used by list-valued HTTP headers.
    return this.parseAllSplitHeaderFields( key, ',' );
  }

  /**
   * @return nothing - just create header fields from raw string
   */

  static void splitAndAddHeaderFields(String s, char delim, Vector v) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "splitAndAddHeaderFields", new Object[] {s, v} ); //$NON-NLS-1$
    
    // Results are appended to the caller's Vector instead of a new one being returned.
    FastTokenizer ft = new FastTokenizer(s, delim);
    String s1;
    while( ( s1 = ft.nextRealToken() ) != null )
      v.addElement( new HeaderField(s1) );
    if ( tracing )
      logger.exit( 112, "splitAndAddHeaderFields" ); //$NON-NLS-1$
  }

  /**
   * Set an Object value associated with the specified key, and discard all older values.
   */   
  public synchronized void set(String key, String value) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "set(String,String)", key, value ); //$NON-NLS-1$
    
    // This replaces any String or Vector already stored, so all earlier values of the key are
    // dropped.
    this.h.put((Object) key, (Object) value);
    this.cached = false;
    
    if ( tracing )
      logger.exit( 112, "set(String,String)" ); //$NON-NLS-1$
  }

  public synchronized void set(String key, HeaderField value) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "set(String,HeaderField)", key, value ); //$NON-NLS-1$
    
    // The field is stored in its string form, so the table holds only Strings and Vectors.
    this.h.put((Object) key, (Object) value.toString());
    this.cached = false;
    
    if ( tracing )
      logger.exit( 112, "set(String,HeaderField)" ); //$NON-NLS-1$
  }

  /**
   * add a header in this case, i.e. don't replace earlier values
   */
  public synchronized void add(String key, String value) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "add(String,String)", key, value ); //$NON-NLS-1$
    
    Object obj = null;
    Vector v = null;
    // For the first occurrence of a key, this single put is the whole add, and the key holds a
    // plain String.
    obj = this.h.put((Object) key, (Object) value);   // returns prior version.  Does put in any case.
    if (obj != null) {
      if (obj instanceof Vector)
        v = (Vector) obj;
      else {
        // The second occurrence turns the prior String into a Vector. Later occurrences append to
        // the existing Vector, keeping insertion order.
        v = new Vector();
        v.addElement(obj);
      }
      v.addElement(value);
      // This overwrites the lone String that the put above just stored.
      this.h.put((Object) key, (Object) v);
    }
    this.cached = false;    // Headers no longer in proper state
    if ( tracing )
      logger.exit( 112, "add(String,String)" ); //$NON-NLS-1$
  }
  
  public synchronized void add(String key, HeaderField value) {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "add(String, HeaderField)", key, value ); //$NON-NLS-1$
      logger.exit( 112, "add(String, HeaderField)" ); //$NON-NLS-1$
    }
    this.add(key, value.toString());
  }

  /**
   * remove header
   */
  public synchronized boolean remove(String key) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "remove", key ); //$NON-NLS-1$
    
    // Returns true only if the key held a value.
    if (this.h.remove(key) != null) {
      this.cached = false;
      if ( tracing )
        logger.exit( 112, "remove" ); //$NON-NLS-1$
      return true;
    } else {
      if ( tracing )
        logger.exit( 112, "remove" ); //$NON-NLS-1$
      return false;
    } /* endif */
  }

  /**
   * Get complete Header from header fields.
   */
  public synchronized String toString() {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "toString" ); //$NON-NLS-1$
    
    StringBuffer hdr = new StringBuffer(512);
    String key;

    // Output order follows the table's key enumeration, not parse order. Repeated keys stay
    // grouped, with one line per value.
    Enumeration k = this.h.keys();

    while (k.hasMoreElements()) {
      key = (String) k.nextElement();
      Object value = this.h.get((Object) key);
      if (value instanceof Vector) {
        Vector v = (Vector) value;
        int s = v.size();
        for (int i = 0; i < s; i++) {
          hdr.append(key);
          hdr.append(": ");
          hdr.append(v.elementAt(i).toString());
          hdr.append("\r\n");
        }
      } else {
          hdr.append(key);
          hdr.append(": ");
          hdr.append(value.toString());
          hdr.append("\r\n");
      }
    }
    // The trailing blank line ends the header block.
    hdr.append("\r\n");
    // Rendering rewrites header from h, so the two are in sync again.
    this.cached = true;
    if ( tracing )
      logger.exit( 112, "toString" ); //$NON-NLS-1$
    return (this.header = hdr.toString());
  }


  /**
   * @return Ascii representation of string in a byte array; each char is
   * truncated to its low byte.
   */
  public static byte[] asciiGetBytes(String s) {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "asciiGetBytes(String)" ); //$NON-NLS-1$

    int size = s.length();
    byte [] buf = new byte[size];
    for (int i = 0; i < size; ++i) {
      buf[i] = (byte) s.charAt(i);
    }
    if ( tracing )
      logger.exit( 112, "asciiGetBytes(String)", buf ); //$NON-NLS-1$
    return buf;
  } /* end of asciiGetBytes(String) */


  /**
   * @return Ascii representation of toString() in a byte array.
   */
   
  public byte[] asciiGetBytes() {
    if ( logger.isLogging( 112 ) ) {
      logger.entry( 112, "asciiGetBytes()" ); //$NON-NLS-1$
      logger.exit( 112, "asciiGetBytes()" ); //$NON-NLS-1$
    }
    // Goes through toString, so it also refreshes header and cached.
    return MimeHeaderAscii.asciiGetBytes(this.toString());
  } /* end of asciiGetBytes() */



  /*
   *  Internal method to parse a mime header
   *  Put k/v pairs into h
   */
  protected void internalParseHeader()
    throws MalformedHeaderException
  {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "internalParseHeader" ); //$NON-NLS-1$

    String line; // Current line being processed
    String nextLine; // the line read ahead while looking for continuations
    
    // nextLine carries a line read ahead while looking for a continuation. It is processed on the
    // next pass before anything more is read from the tokenizer.
    for (nextLine = null; true;) {

      // Get next line wherever it came from
      if (nextLine != null)
        line = nextLine;
      else
        if ((line = lineTok.nextToken()) == null)
          break;

      // An empty line or a bare "\r" line stops the loop here.
      if (line.length() == 0 || line.equals("\r")) {
        break;  // done with header when hit blank line
      }

      // Handle line continuation/folding, i.e. lines that start with tab
      //   or space.
      boolean getNextLine = true;
      while (getNextLine) {
        // continue to get next lines until don't have
        //   continuation/tab lines
        // Chop off trailing \r at end
        int eol;
        // Strips all trailing '\r' characters, so "Host: a\r\r" becomes "Host: a" and an all-'\r'
        // line becomes empty.
        for (eol = line.length() - 1; eol >= 0; eol--)
          if (line.charAt(eol) != '\r')
            break;
        line = line.substring(0, eol + 1);

        // This is the lookahead line. If it starts with a space or tab it is appended with its
        // leading whitespace, so "Subject: a" plus " b" gives "Subject: a b". Otherwise it waits
        // in nextLine.
        nextLine = lineTok.nextToken();
        // See if have continuation
        if (nextLine != null && nextLine.length() != 0 && (nextLine.charAt(0) == ' ' || nextLine.charAt(0) == '\t')) {
          // This is continuation
          line = line + nextLine;
        } else
          getNextLine = false;
      }

      // If we reach here, didn't find continuation line.  Add line 
      //   and process it.  Will process nextLine on next iteration
      //   of loop.
      if (line.length() > 0)
        this.internalParseLine(line);
    } /* endFor */

    if ( tracing )
      logger.exit( 112, "internalParseHeader" ); //$NON-NLS-1$
  }


  /*
   *  Internal method to parse a single line of Email header
   */
  protected void internalParseLine(String line)
    throws MalformedHeaderException
  {
    final boolean tracing = logger.isLogging( 112 );
    if ( tracing )
      logger.entry( 112, "internalParseLine" ); //$NON-NLS-1$
    
    String key;
    String value;

    // The line is split at the first colon, so "Date: 10:00" gives key "Date" and value "10:00". A
    // line without a colon is dropped.
    int i = line.indexOf(':');

    // Lines without a colon are ignored.
    if (i >= 0) {
      key = line.substring(0, i).trim();
      value = line.substring(i + 1).trim();
      // Goes through add so that repeated header names accumulate instead of replacing each other.
      this.add(key, value);
    }

    if ( tracing )
      logger.exit( 112, "internalParseLine" ); //$NON-NLS-1$
  }

  /**
   * Parse the header file named by the first argument and
   *   print the values of the headers named by the remaining arguments.
   * @param argv
   *
   * test level main()
   */
  public static void main(String[] argv) {
    try {
    File f;
    byte [] buf;
    int size;

    // argv[0] names the header file, and the remaining arguments name headers to look up.
    f = new File(argv[0]);
    size = (int) f.length();
    buf = new byte[size];

    FileInputStream fin = new FileInputStream(argv[0]);
    int len = buf.length;
    int cnt = 0;
    int read;
    while (((read = fin.read(buf, cnt, len)) >= 0) && (cnt < buf.length)) {
      cnt += read;  // Increment in buffer
      len -= read; // Subtract bytes just read from len of buffer
    }

    MimeHeaderAscii h;

    // The whole file is parsed, and lines after the first empty line are not read.
    h = new MimeHeaderAscii(buf);


    System.out.print(h.toString());

    for (int i = 1; i < argv.length; i++)
      System.out.println(
        '"' + argv[i] + "\": \"" +
             h.get(argv[i]) + '"');

    for (int i = 1; i < argv.length; i++)
      System.out.println(
        '"' + argv[i] + "\": \"" +
             h.getRaw(argv[i]) + '"');

    // After set, the second print shows the table rendered again, including the new key.
    h.set("x-touched", "true");

    System.out.print(h.toString());
  } catch (Exception e) {
      e.printStackTrace();
  }
  }
  
  /**
   * This field has no initializer, so the value stored while logger is initialized is not
   * overwritten afterwards.
   */

} /* end of MimeHeaderAscii */
