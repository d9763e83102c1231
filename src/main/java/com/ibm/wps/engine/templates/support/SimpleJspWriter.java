package com.ibm.wps.engine.templates.support;

import com.ibm.portal.URL;

import java.io.PrintWriter;

import javax.servlet.jsp.JspWriter;

/**
 * A simple unbuffered JspWriter that passes all output on to a PrintWriter.
 */
public class SimpleJspWriter extends JspWriter {
  /** The copyright notice */
  private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. " +
  "2001, 2004 - All Rights reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * This is the PrintWriter that we pass all of our calls to to do the actual
   * printing.
   */
  protected PrintWriter out;

  /**
   * The constructor.  We have to pass in an out and then we call the super
   * constructor without a buffer and in autoFlush mode.
   */
  public SimpleJspWriter(PrintWriter out) {
    // Buffer size 0 with autoFlush set, matching getBufferSize, getRemaining and isAutoFlush
    // below; every call reaches the PrintWriter at once.
    super(0, true);
    // The writer is not checked here, so a null one fails on the first output call instead.
    this.out = out;
  }

  /**
   * Changes the PrinterWriter that we are using for writing.
   */
  public void setOut(PrintWriter out) {this.out = out;}

  /**
   * With nothing buffered there is nothing to clear or flush; close leaves the PrintWriter open,
   * so whoever passed it in keeps it.
   */
  public void clear() {}
  public void clearBuffer() {}
  public void close() {}
  public void flush() {}

  /** Returns 0, since we do not do any buffering. */
  public int getBufferSize() {return 0;}

  /** Returns 0, since we do not do any buffering. */
  public int getRemaining() {return 0;}
  public boolean isAutoFlush() {return true;}
  /**
   * Ends the line with the PrintWriter's own line separator.
   */
  public void newLine() {out.println("");}
  public void print(boolean b) {out.print(b);}
  public void print(char c) {out.print(c);}
  public void print(char chars[]) {out.print(chars);}
  public void print(double d) {out.print(d);}
  public void print(float f) {out.print(f);}
  public void print(int i) {out.print(i);}
  public void print(long l) {out.print(l);}
  /**
   * String.valueOf prints a null object as "null" rather than failing.
   */
  public void print(Object obj) {out.print(String.valueOf(obj));}
  public void print(String s) {out.print(s);}
  public void println() {out.println("");}
  public void println(boolean b) {out.println(b);}
  public void println(char c) {out.println(c);}
  public void println(char chars[]) {out.println(chars);}
  public void println(double d) {out.println(d);}
  public void println(float f) {out.println(f);}
  public void println(int i) {out.println(i);}
  public void println(long l) {out.println(l);}
  public void println(Object obj) {out.println(String.valueOf(obj));}
  public void println(String s) {out.println(s);}
  public void write(char chars[], int offset, int length) {out.write(chars, offset, length);}

  /**
   * This method lets you write a portal URL to the JspWriter.  A null URL
   * is written as "null".
   */
  public void write(URL url) {
    if (null == url) {
      out.write("null");
    } else {
      out.write(url.toString());
    }
  }
}
