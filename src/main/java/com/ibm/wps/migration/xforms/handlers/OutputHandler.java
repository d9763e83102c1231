/*
 * Base SAX handler that owns the UTF-8 buffered writer and the indentation and output flags its
 * subclasses drive. Character data is collected in m_convertBuff until writeText either writes it
 * or drops it while output is stopped, and endDocument flushes the writer. openWriter must run
 * before any event writes output.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.util.OutputStreamOpener;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OutputHandler extends DefaultHandler {

  protected StringBuffer m_convertBuff = null;
  protected String m_outFilepath;
  protected BufferedWriter m_writer;
  protected int m_indents;
  /**
   * While true, writeText discards pending text instead of writing it.
   */
  protected boolean m_stopWriting = false;
  /**
   * Set after text is written so the next end tag stays on the same line; subclasses clear it.
   */
  protected boolean m_noNewLine;

  public OutputHandler() {
    m_noNewLine = false;
  }

  public void characters(char[] buf, int offset, int len) throws SAXException {
    String s = new String(buf, offset, len);
    if (m_convertBuff == null) {
      m_convertBuff = new StringBuffer(s);
    } else {
      m_convertBuff.append(s);
    }
  }

  public void endDocument() throws SAXException {
    try {
      m_writer.flush();
    } catch (IOException ioe) {
      throw new SAXException(ioe);
    }
  }

  public void openWriter() throws FileNotFoundException, IOException {
    OutputStream os = OutputStreamOpener.openOutputStream(m_outFilepath);

    OutputStreamWriter wr = new OutputStreamWriter(os, "UTF8");
    m_writer = new BufferedWriter(wr);
  }

  protected void printContents(String contents) throws IOException {
    // Writes the contents back piece by piece; StringTokenizer drops empty tokens, so repeated '>'
    // collapse to one, and text after the last '>' gains one.
    StringTokenizer st = new StringTokenizer(contents, ">");
    String token;

    while (st.hasMoreTokens()) {
      token = st.nextToken();
      m_writer.write(token);
      m_writer.write(">");
    }
  }

  public void writeText() throws SAXException {

    if (m_convertBuff == null)
      return;

    if (m_stopWriting) {
      m_convertBuff = null;
      return;
    }

    String s = new StringBuffer().append("").append(m_convertBuff).toString();

    m_noNewLine = true;

    try {
      m_writer.write(s);
    } catch (IOException ioe) {
      throw new SAXException(ioe);
    }
    m_convertBuff = null;
  }

}
