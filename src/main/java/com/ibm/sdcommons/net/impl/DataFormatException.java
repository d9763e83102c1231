package com.ibm.sdcommons.net.impl;

import java.text.ParsePosition;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The exception thrown when the input contains too many or too few characters
 * or is otherwise improperly formed.
 * <p>
 * Additional information related to this error is provided in the nested
 * exception and can be obtained using <code>getCause()</code> or 
 * <code>printStackTrace()</code>.
 */
public class DataFormatException extends DataMarshallException 
{ // *****************************************************************************
  /**
   * The text that was being parsed when the error was found, as given to the constructor.
   */
  private String      fSource;
  /** The index location in the input stream at which the error occurred. */  
  private int         fIndex;

  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  private static final Log Debug = LogFactory.getLog(DataFormatException.class);

  /** 
   * Create a new DataFormatException with a nested exception
   * and a message describing the problem context.
   * This method uses a char array representation of the input.
   * It is a convenience method (a shortcut) for obtaining
   * the index and source from the ParsePosition object.
   * 
   * @param message        A message describing the problem context
   * @param source         The source value being parsed
   * @param position       The position in the source at which the error occurred  
   * @param nested         A nested exception associated with this exception
   */
  public DataFormatException(String message, char[] source, ParsePosition position, Throwable nested)
  { this( message, new String(source), position.getErrorIndex(), nested );
  }
  
	/**
	 * Construct a new DataFormatException with the specified parameters.
	 * 
   * @param message        A message describing the problem context
	 * @param source         The source value being parsed
	 * @param index          The position in the source at which the error occurred
   * @param nested         A nested exception associated with this exception
	 */
	public DataFormatException(String message, String source, int index, Throwable nested) 
	{ // *****************************************************************************
	  // The message and the nested cause go to the superclass, which makes the cause available
	  // through getCause().
	  super(message, nested);
		fSource = source;
		fIndex   = index;
	}
	
	/**
	 * May be null, because neither constructor checks its source argument.
	 */
	public String getSource() { return fSource; }
	/**
	 * The char[] constructor takes this from ParsePosition.getErrorIndex(), which is -1 when the
	 * parser never set an error index.
	 */
	public int      getIndex() { return fIndex; }
} // end class DataFormatException
