/*
 * Streams a parsed configuration request to the writer inherited from OutputHandler, rewriting it
 * along the way: page tags become composition, component attributes are reshaped by
 * processComponentAttr, and global-settings, services-settings and pagegroup subtrees are left
 * out. The page groups passed in are written as a Root.Composition block by printMenu right after
 * a run of consecutive pages closes. Before the closing request tag, printMaps writes a map entry
 * for each pageref. m_pageJustEnded, set when a page closes and cleared by later tags, carries
 * that decision between endElement and startElement. openWriter must be called before parsing
 * starts.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.PageGroupElement;
import com.ibm.wps.migration.xforms.elements.PageRefElement;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Output42Handler extends OutputHandler {

  /**
   * True right after a page end tag; it tells the next start tag, or the request end tag, that the
   * menu is still owed.
   */
  private boolean m_pageJustEnded = false;
  private boolean m_mapJustEnded = false;
  /**
   * Name of the element that was last closed.
   */
  private String m_prevElement;
  /**
   * Page groups collected before this pass; null turns off both the menu and the maps.
   */
  ArrayList m_pageGroups;

  private static final String GLOBAL_SETTINGS = "global-settings";
  private static final String SERVICES_SETTINGS = "services-settings";

  public Output42Handler(java.lang.String outFilepath, ArrayList pageGroups) {
    m_outFilepath = outFilepath;
    m_pageGroups = pageGroups;
    // Starting at 0 leaves the root element unindented.
    m_indents = 0;
  }

  public void endElement(java.lang.String namespaceURI, java.lang.String sName, java.lang.String qName)
    throws org.xml.sax.SAXException {
    // Pending text is written before the end tag so it stays inside the element.
    writeText();

    m_prevElement = ParserHelper.getElementName(sName, qName);

    try {
      // The end of a suppressed element turns writing back on and writes nothing for itself.
      if (GLOBAL_SETTINGS.equals(m_prevElement) || SERVICES_SETTINGS.equals(m_prevElement)
        || "pagegroup".equals(m_prevElement)) {
        m_stopWriting = false;
        m_pageJustEnded = false;
        return;
      } else if (!m_stopWriting) {
        // After inline text the end tag follows on the same line; otherwise it goes on a new line
        // indented like its start tag, e.g. an element opened at depth 2 raised m_indents to 3 and
        // gets 2 indents here.
        if (m_noNewLine) {
          m_noNewLine = false;
        } else {
          m_writer.newLine();
          //do an extra indent so that endtag lines up with beginning
          for (int i = m_indents - 1; i > 0; i--)
            m_writer.write("   ");
        }
        
        m_indents--;
        
        // If a page was the last thing closed, no later start tag will print the menu, so it is
        // written here; the maps always come right before the request end tag.
        if ("request".equals(m_prevElement) && m_pageGroups != null) {
          if (m_pageJustEnded) {
            printMenu();
            m_writer.newLine();
          }
          printMaps();
        }

        m_writer.write("</");

        // A page end tag is written as the composition end tag to match the renamed start tag, and
        // it arms the menu for the next start tag.
        if ("page".equals(m_prevElement)) {
          m_pageJustEnded = true;
          m_writer.write("composition");
        } else {
          m_pageJustEnded = false;
          m_writer.write(m_prevElement);
        }

        m_writer.write(">");
      }
    } catch (IOException ioe) {
      throw new SAXException(ioe);
    }
  }

  /**
   * Each value carries its own closing quote, so the type case can inject a second attribute.
   * type="row" becomes ` type="unlayered" orientation="H"` and name="a" becomes ` ordinal="a"`.
   * Values are written as parsed: Convert41to42XmlTask escapes every '&' before this parse.
   */
  private String processComponentAttr(Attributes attrs) {
    String results = "";

    if (attrs != null) {
      for (int i = 0; i < attrs.getLength(); i++) {

        // Falls back to the qualified name when the parser gives no local name, as happens without
        // namespace processing.
        String attr = attrs.getLocalName(i);
        String val = "";

        if ("".equals(attr))
          attr = attrs.getQName(i);

        if ("name".equals(attr)) {
          attr = "ordinal";
          val = new StringBuffer().append(attrs.getValue(i)).append("\"").toString();
        } else if ("type".equals(attr)) {
          if ("row".equals(attrs.getValue(attr))) {
            val = "unlayered\" orientation=\"H\"";
          } else if ("column".equals(attrs.getValue(attr))) {
            val = "unlayered\" orientation=\"V\"";
          } else
            val = new StringBuffer().append(attrs.getValue(i)).append("\"").toString();
        } else
          val = new StringBuffer().append(attrs.getValue(i)).append("\"").toString();

        // Each attribute adds a leading space so the result can follow the tag name directly; the
        // result is empty when there are no attributes.
        results = new StringBuffer().append(results).append(" ").append(attr).append("=\"").append(val).toString();
      }
    }

    return results;
  }

  /**
   * Writes one self-closing map element per pageref of each group, in list order; a pageref with
   * handle pg and ordinal 2 gives handle pg.pageref2 and objectkey pg.2Y. Groups without pagerefs
   * add nothing.
   */
  private void printMaps() throws IOException {
    int pgsize = m_pageGroups.size();
    for (int i = 0; i < pgsize; i++) {
      PageGroupElement pgroup = (PageGroupElement) m_pageGroups.get(i);
      ArrayList pagerefs = pgroup.getPageRefs();
      if (pagerefs != null) {
        int prsize = pagerefs.size();
        for (int j = 0; j < prsize; j++) {
          PageRefElement prelement = (PageRefElement) pagerefs.get(j);
          m_writer.write("<map handle=\"");
          m_writer.write(prelement.getHandle());
          m_writer.write(".pageref");
          m_writer.write(prelement.getOrdinal());
          m_writer.write("\" objectkey=\"");
          m_writer.write(prelement.getHandle());
          m_writer.write(".");
          m_writer.write(prelement.getOrdinal());
          m_writer.write("Y\" tagname=\"component\"/>");
          m_writer.newLine();
        }
      }
    }

  }

  /**
   * Writes a locate of Root.Composition and of its component with ordinal 0 as the parent. Under
   * it go one active, layered, vertical component per page group, carrying the group's name,
   * ordinal, handle and themeref, then its captured contents and one child component per pageref.
   */
  private void printMenu() throws IOException {
    m_writer.newLine();

    m_writer.write("<composition action=\"locate\" name=\"Root.Composition\">");
    m_writer.newLine();

    //create parent node
    m_writer.write("<component action=\"locate\" ordinal=\"0\">");
    int pgsize = m_pageGroups.size();
    for (int i = 0; i < pgsize; i++) {
      m_writer.newLine();
      m_writer.write("<component action=\"update\" active=\"true\" type=\"layered\" orientation=\"V\" ");
      PageGroupElement pageGroup = (PageGroupElement) m_pageGroups.get(i);
      pageGroup.getName();
      OutputHandlerHelper.printAttr("name", pageGroup.getName(), m_writer);
      OutputHandlerHelper.printAttr("ordinal", pageGroup.getOrdinal(), m_writer);
      OutputHandlerHelper.printAttr("handle", pageGroup.getHandle(), m_writer);
      OutputHandlerHelper.printAttr("themeref", pageGroup.getThemeRef(), m_writer);

      m_writer.write(">");
      m_writer.newLine();
      printContents(pageGroup.getContents());

      //write the pagerefs of this page group
      writePageRefs(pageGroup.getPageRefs(), pageGroup.getHandle());

      m_writer.write("</");
      m_writer.write("component");
      m_writer.write(">");
    }
    m_writer.newLine();
    m_writer.write("</");
    m_writer.write("component");
    m_writer.write(">");

    m_writer.newLine();
    m_writer.write("</");
    m_writer.write("composition");
    m_writer.write(">");
  }

  /**
   * Writes the XML declaration and the DOCTYPE header; m_writer must already be open.
   */
  public void startDocument() throws SAXException {
    try {
      m_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      m_writer.newLine();
      m_writer.write("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">");
    } catch (IOException ioe) {
      throw new SAXException(ioe);
    }
  }

  public void startElement(java.lang.String namespaceURI,
    java.lang.String sName,
    java.lang.String qName,
    org.xml.sax.Attributes attrs)
    throws org.xml.sax.SAXException {

    // Text seen before this tag is written first.
    writeText();

    String element = ParserHelper.getElementName(sName, qName);

    if (m_pageGroups != null) {
      // Example: a page end followed by another page start just clears the flag, while a page end
      // followed by a map start prints the menu before the map, so the menu follows the last page
      // of a run.
      if (m_pageJustEnded && !"page".equals(element)) {
        m_pageJustEnded = false;

        try {
          //Print out menu

          //if there are no more pages the request end tag prints it instead
          //if there is a map element for example it would get skipped
          printMenu();
        } catch (IOException ioe) {
          throw new SAXException(ioe);
        }
      } else {
        m_pageJustEnded = false;
      }
    }

    // Suppression is a single flag, so the end of any one of these three elements turns writing
    // back on.
    if (GLOBAL_SETTINGS.equals(element) || SERVICES_SETTINGS.equals(element) || "pagegroup".equals(element)) {
      m_stopWriting = true;
    } else if (!m_stopWriting) {
      try {
        m_writer.newLine();
        // Indents by the depth before this element, then counts one more level for its children
        // and its end tag.
        for (int i = m_indents; i > 0; i--)
          m_writer.write("   ");
        
          m_indents++;
        m_writer.write("<");

        // A page keeps its attributes but is renamed to composition.
        if ("page".equals(element)) {
          m_writer.write("composition");
          OutputHandlerHelper.printAttributes(attrs, m_writer);
        }

        else if ("component".equals(element)) {
          m_writer.write(element);
          m_writer.write(processComponentAttr(attrs));
        } else {
          m_writer.write(element);
          OutputHandlerHelper.printAttributes(attrs, m_writer);
        }

        m_writer.write(">");
      } catch (IOException ioe) {
        throw new SAXException(ioe);
      }
    }
  }

  /**
   * Writes one active, layered, vertical child component per pageref. It points to the page
   * through compositionref and gets a handle of the group handle plus .pageref and the ordinal,
   * the same pattern printMaps uses, followed by the pageref's contents.
   */
  private void writePageRefs(ArrayList pageRefs, String handle) throws IOException {
    if (pageRefs != null) {
      int size = pageRefs.size();
      for (int i = 0; i < size; i++) {
        PageRefElement pageRef = (PageRefElement) pageRefs.get(i);
        m_writer.write("<component action=\"update\" active=\"true\" type=\"layered\" orientation=\"V\" compositionref=\"");
        m_writer.write(pageRef.getPage());
        m_writer.write("\" handle=\"");
        m_writer.write(handle);
        m_writer.write(".pageref");
        m_writer.write(pageRef.getOrdinal());
        m_writer.write("\" ordinal=\"");
        m_writer.write(pageRef.getOrdinal());
        m_writer.write("\"");
        m_writer.write(">");
        m_writer.newLine();
        printContents(pageRef.getContents());
        m_writer.newLine();
        m_writer.write("</");
        m_writer.write("component");
        m_writer.write(">");
      }
    }
  }

}
