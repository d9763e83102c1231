package com.ibm.wps.resolver.impl.logging;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a trace file and issues Atom SAX events for its entries.
 */
public class LogFileXmlReader extends XMLReaderBase
   {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   private static final String LOG_CLASS = LogFileXmlReader.class.getCanonicalName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Invoke this method to construct an {@link InputSource} implementation
    * tailored to this class's specific needs.
    * 
    * @param aTraceFile
    *           the file to be read
    */
   public static InputSource createInputSource(File aTraceFile)
      {
      // parse() casts its input to LogFileInputSource, so inputs for this reader must come from
      // here.
      return new LogFileInputSource(aTraceFile);
      }

   /**
    * Extend this abstraction to create a {@link LogFileXmlReader} implementation.
    */
   public interface Parameters
      {
      /**
       * @return the SAX event issuer that translates atom-based events
       *         to low-level protocol events
       */
      public AtomXMLReaderFactory getAtomXMLReaderFactory();
      }

   // the SAX event handler
   private final DefaultAtomContentHandler handler;

   // Constructor
   public LogFileXmlReader(Parameters aParams) throws SAXException
      {
      // The handler is created with this reader, so the Atom events it issues flow back through
      // this reader.
      handler = aParams.getAtomXMLReaderFactory().createAtomContentHandler(this);
      }

   /**
    * Return the index of the first non-white space character 
    * that follows aFrom.
    *  
    * @param aFrom the starting offset
    * @param aStrg the input
    * @return -1 if the end of the input is reached, otherwise
    *         the index of the next non-white space character
    */
   private int skipWhitespace(int aFrom, String aStrg)
      {
      // The search starts one past aFrom, so the character at aFrom itself is never tested.
      // Example: aFrom 2 in "ab  cd" returns 4.
      int i = aFrom + 1;
      int len = aStrg.length();

      // search for the first non-white space
      for (; i < len; ++i)
         // until found
         if (!Character.isWhitespace(aStrg.charAt(i)))
            {
            // then stop
            break;
            }

      // return the index inside the string
      return i < len ? i : -1;
      }

   /**
    * Return the index of the first white space character
    * that follows aFrom.
    *  
    * @param aFrom the starting offset
    * @param aStrg the input
    * @return -1 if the end of the input is reached, otherwise
    *         the index of the next white space
    */
   private int skipNonWhitespace(int aFrom, String aStrg)
      {
      // Also starts one past aFrom. A word that runs to the end of the string yields -1 rather
      // than the length. Example: aFrom 4 in "ab  cd" returns -1.
      int i = aFrom + 1;
      int len = aStrg.length();

      // search for the first white space
      for (; i < len; ++i)
         // until found
         if (Character.isWhitespace(aStrg.charAt(i)))
            {
            // then stop
            break;
            }

      // return the index inside the string
      return i < len ? i : -1;
      }

   /**
    * Return the index of the first white space that follows the
    * next non-white space character after aFrom within the input.
    * 
    * @param aFrom the starting offset
    * @param aStrg the input
    * @return -1 if no more tokens exist, otherwise
    *         the index of the white space ending the next word
    */
   private int nextToken(int aFrom, String aStrg)
      {
      // skip white space, then characters
      return skipNonWhitespace(skipWhitespace(aFrom, aStrg), aStrg);
      }

   /**
    * Finds the next occurrence of the specified character inside the 
    * input, starting after an arbitrary position.
    * 
    * @param aChar the delimiter character
    * @param aFrom the position before the first character to search
    * @param aStrg the arbitrary characters
    * @return the first occurrence of the specified character past aFrom,
    *         or -1 if aFrom is negative or the character is not found
    * @throws NullPointerException if aStrg is <code>null</code>
    * @see java.lang.String#indexOf(int, int)
    */
   private int indexOf(char aChar, int aFrom, String aStrg)
      {
      // Advance 1 character forwards.
      return aFrom >= 0 ? aStrg.indexOf(aChar, aFrom + 1) : -1;
      }
   
   // collects the continuation lines of an entry
   private final CharWriter buffer = new CharWriter();

   private static final String DATE_FMT_STRG = "";
   
   /**
    * Placeholder for handling the start of a new line; does nothing.
    */
   private void onNewLine()
      {
      }
   
   /**
    * Parses an individual line from the log file
    * 
    * @param aLine the next record
    * @return <code>true</code> when the line starts a new entry
    */
   private boolean decodeLine(String aLine) throws SAXException
      {
      // does the line start a new trace entry?
      if (aLine.startsWith("["))
         {
         // then parse out the pertinent fields
         int aIdx = indexOf(']', 0, aLine);
         // Each index is the whitespace ending the next word, so a header needs three words after
         // the bracket plus trailing whitespace. Example: "[a] b c d x" gives aIdx 2, bIdx 5, cIdx
         // 7, dIdx 9, and the fields "a", "b", "c", "d".
         int bIdx = nextToken(aIdx, aLine);
         int cIdx = nextToken(bIdx, aLine);
         int dIdx = nextToken(cIdx, aLine);
         
         // if the contents of the input is properly formed
         if (aIdx >= 0 && bIdx >= 0 && cIdx >= 0 && dIdx >= 0)
            {
            // then this is the first line of a trace entry      
            // reset the buffer
            buffer.reset();
            
            // extract each of the adornments
            String aStrg = aLine.substring(1, aIdx).trim();
            String bStrg = aLine.substring(aIdx+1, bIdx).trim();
            String cStrg = aLine.substring(bIdx+1, cIdx).trim();
            String dStrg = aLine.substring(cIdx+1, dIdx).trim();
            
            // prepare to parse the date
            DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL);
            String javaPattern = ((SimpleDateFormat) fmt).toPattern();
            
            // print the date pattern for the default Locale
            System.out.println(javaPattern);
            
            // start a new entry 
            handler.startEntry();
            }
         
         // Any line starting with '[' returns true, even a malformed one. Such a line is neither
         // buffered nor starts an entry.
         return true;
         }
      
      // otherwise, save the current line to the buffer as is.
      buffer.write(aLine);
      
      // Continuation lines accumulate until the next well-formed header resets the buffer.
      return false;
      }
   
   /*
    * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
    */
   public void parse(InputSource aInput)
      throws SAXException,
         IOException
      {
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { aInput });
         }

      // the log file to be parsed
      File logFile = ((LogFileInputSource) aInput).getTraceFile();
      
      // tell the receiver that parsing is beginning
      handler.startDocument();

      // the trace file is represented as an Atom feed
      handler.startFeed();
      
      // the feed is titled with the path of the trace file
      handler.atomTitle(logFile.getAbsolutePath());
      
      // FileReader decodes with the platform default charset. The file is opened only after the
      // feed start events are sent, so if opening fails the end events below are never issued.
      LineNumberReader reader = new LineNumberReader(new BufferedReader(new FileReader(logFile)));
      try
         {
         // read the first available record 
         String aLine = reader.readLine();
         
         // while at least one record remains available
         while (aLine != null)
            {
            // attempt to parse it
            decodeLine(aLine);
            
            // attempt to read the next available record
            aLine = reader.readLine();
            }
         }
      finally
         {
         // Closes the reader whether reading finished or threw. The end events are only sent after
         // a complete read.
         Disposer.finallyClose(reader);   
         }
      
      // complete event streams
      handler.endFeed();
      handler.endDocument();

      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "parse(input)");
         }
      }
   }
