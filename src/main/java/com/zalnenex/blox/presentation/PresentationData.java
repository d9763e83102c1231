package com.zalnenex.blox.presentation;

import com.zalnenex.blox.xml.infoapp.PresentationConstants;
import com.zalnenex.util.LocalizedException;
import com.zalnenex.util.Message;
import com.zalnenex.util.XmlUtils;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class providing easy access to an XML Presentation Document tree.
 */
public class PresentationData extends InfoAppData implements PresentationConstants {
  public static final String PRESENTATION_DTD_VERSION = "1.0" ;
  public static final int kDefaultRowCount = 20 ;
  public static final int kDefaultColumnCount = 8 ;

  Element presentation ;
  Element cells ;
  /**
   * Replaced with a fresh table on every refresh.
   */
  Dictionary cellsCache = new Hashtable() ;

  int maxRow ;
  int maxCol ;
  String gridWidth = "1px" ;

  Element usermenuPopupElement ;
  Element usermenuDropdownElement ;

  /**
   * Constructor to be used for report creation
   *
   * @throws Exception if something goes wrong
   */
  public PresentationData() throws Exception {
	try {    
      	// create the infoapp report Element
        presentation = doc.createElement("PRESENTATION");
        app.appendChild(presentation) ;

        // create the CELLS element under the report
        cells = doc.createElement("CELLS");
        presentation.appendChild(cells) ;

        setVersion(PRESENTATION_DTD_VERSION) ;
        // Reads rowCount, columnCount and gridWidth back from attributes, which a new PRESENTATION
        // element does not have yet, then writes the counts back through updateSize.
        refresh() ;
	} 
	catch (Exception e) {
		// we want to dump to log regardless if we show this error to the user or not
		new Message(0,"PresentationData",e.getMessage()).send() ;
		throw e ;
	}
  }

  /**
   * Constructor
   *
   * @param doc the XML tree document to edit
   * @throws Exception if any method invoked throws one
   */
  public PresentationData(Document doc) throws Exception {
    // The base constructor rejects a document whose root is not BLOX before anything here runs.
    super(doc) ;
    try {
        header = XmlUtils.getFirstElementByTagName(app,"HEADER") ;
        presentation = XmlUtils.getFirstElementByTagName(app, "PRESENTATION") ;
        cells = XmlUtils.getFirstElementByTagName(presentation, "CELLS") ;
        // A document that has PRESENTATION but no CELLS gets an empty CELLS element added.
        if (cells == null) {
            // this is an empty document, create the elements
            cells = doc.createElement("CELLS") ;
            presentation.appendChild(cells) ;
        }
        refresh() ;
    } catch (NullPointerException e) {
        // A missing PRESENTATION element, or any other null reached during setup, is reported as
        // LocalizedException -9702 instead of a NullPointerException.
        throw new LocalizedException(-9702) ;
    }
  }

  /**
   * Deletes the document content: row sizes, column sizes, macros and sources
   *
   * @throws Exception if any method invoked throws one
   */
  public void deleteContent() throws Exception {
      // Removes only the first ROWSIZES, COLUMNSIZES and MACROS containers plus all sources;
      // CELLS, the header and the row and column counts are kept.
      deleteRowSizes() ;
      deleteColSizes() ;
      deleteMacros() ;
      deleteSources() ;  
  }

  public String getVersion() {
      String version = presentation.getAttribute("version") ;
      // DOM getAttribute returns "" for a missing attribute, so a document without a version
      // reports 1.0 without writing it.
      if ("".equals(version)) {
          version = PRESENTATION_DTD_VERSION ;
      }
      return version ;
  }

  public void setVersion(String version) {
      presentation.setAttribute("version", version) ;
  }

  /**
   * Get the row count for this Presentation doc
   *
   * @return the row count
   */
  public int getRowCount() {
      return maxRow ;
  }

  /**
   * Sets the row count for this Presentation doc
   * This method does not affect underlying data, it just controls the displayed rows
   *
   * @param count the number of rows
   */
  public void setRowCount(int count) {
      // No range check; zero or negative counts are stored as given, and updateSize writes them to
      // the document immediately.
      maxRow = count ;
      updateSize() ;
  }

  /**
   * Get the column count for this Presentation doc
   *
   * @return the column count
   */
  public int getColCount() {
      return maxCol ;
  }

  /**
   * Sets the column count for this Presentation doc
   * This method does not affect underlying data, it just controls the displayed columns
   *
   * @param count the number of columns
   */
  public void setColCount(int count) {
      maxCol = count ;
      updateSize() ;
  }

  /**
   * Get the grid width for this Presentation doc
   *
   * @return the grid width
   */
  public String getGridWidth() {
      return gridWidth ;
  }

  /**
   * Sets the grid width for this Presentation doc
   *
   * @param grid the grid width
   */
  public void setGridWidth(String grid) {
      // Kept both in the field and on the element, so refresh reads back the same value.
      gridWidth = grid ;
      presentation.setAttribute("gridWidth", grid) ;
  }

  /**
   * Returns the serialized macro section as raw text
   *
   * @return the macro data as string
   */
  public String getMacros() {
      return XmlUtils.getSubElemText(presentation, "MACROS") ;
  }

  /**
   * Sets the the serialized macro section as raw text
   *
   * @param text the macro string to put into doc
   */
  public void setMacros(String text) {
      XmlUtils.setSubElemText(presentation, "MACROS", text) ;
  }

  public void deleteMacros() {
      // Removes only the first MACROS element.
      XmlUtils.removeFirstElementByTagName(presentation, "MACROS") ;
  }

  /**
   * Gets the root element of the DATASOURCES section of the document tree, eventually
   * creates it when it does not exist.
   *
   * @return document element with tag name="DATASOURCES"
   */
  protected Element getSourceContainer() {
    // Callers that only read, such as getSource, getSourceCount and findSourceElement, also add an
    // empty DATASOURCES element when none exists.
    Element e = XmlUtils.getFirstElementByTagName(presentation,"DATASOURCES") ;
    if (e != null) return e ;
    e = presentation.getOwnerDocument().createElement("DATASOURCES") ;
    presentation.appendChild(e) ;
    return e ;
  }

  /**
   * Adds or changes a Data Source configuration in this presentation
   *
   * @param sourceID the config DS id
   * @param hash the map containing all source configuration to write
   */
  public void addSource(String sourceID, Map hash) {
    // When an id is present more than once, the last DATASOURCE with that id is updated.
    Element elem = findSourceElement(sourceID);
    if (elem == null) {
      Node p = getSourceContainer() ;
      elem = p.getOwnerDocument().createElement("DATASOURCE");
      p.appendChild(elem) ;
      if (sourceID != null) {
        elem.setAttribute("id", sourceID);
      }
    }

    // for each entry in the arg Hashmap, write to the source xml element attribute
    Set arr = hash.keySet() ;
    for (Iterator it = arr.iterator() ; it.hasNext() ; ) {
      String name = (String)it.next() ;
      // Keys are lower-cased, and an id key in any case is skipped, so the map can never change
      // the element's id. Values must be Strings or the cast throws ClassCastException.
      String key = name.toLowerCase() ;
      if ("id".equals(key)) continue ;
      elem.setAttribute(key, (String)hash.get(name));
    }
  }

  /**
   * Gets the stored config for the index-th Data Source in this presentation
   *
   * @param index the index of data source to get
   */
  public HashMap getSource(int index) {
    NodeList list = getSourceContainer().getElementsByTagName("DATASOURCE") ;
    if ((list == null) || (list.getLength() == 0)) {
      // Falls back to SOURCE elements anywhere under PRESENTATION when there is no DATASOURCE.
      list = presentation.getElementsByTagName("SOURCE") ;
    }
    // An index past the end gives null. A negative index also gives null, because DOM item returns
    // null outside the list.
    if ((list == null) || (index >= list.getLength())) return null ;
    Element el = (Element) list.item(index);
    if (el == null) return null ;
    NamedNodeMap attrTab = el.getAttributes() ;
    if (attrTab == null) return null ;
    HashMap map = new HashMap() ;
    // Attribute names are lower-cased. If two names differ only in case, the loop runs backwards,
    // so the attribute with the lowest index wins.
    for (int i = attrTab.getLength() - 1 ; i >= 0 ; i--) {
      Node a = attrTab.item(i) ;
      map.put(a.getNodeName().toLowerCase(), a.getNodeValue()) ;
    }
    return map ;
  }

  /**
   * Returns the number of data sources configured in this presentation
   *
   * @return the count of data sources in this presentation
   */
  public int getSourceCount(){
    // Uses the same DATASOURCE-then-SOURCE fallback as getSource, so indices stay consistent
    // between the two.
    NodeList list = getSourceContainer().getElementsByTagName("DATASOURCE") ;
    if (list.getLength() == 0) {
        list = presentation.getElementsByTagName("SOURCE") ;
        return list.getLength() ;
    }
    return list.getLength();
  }

  /**
   * Finds the data source element with this <code>ID</code>
   *
   * @param sourceID the data source id
   * @return the elemement containing the config
   */
  protected Element findSourceElement(String sourceID) {
    // Searches DATASOURCE elements only, never SOURCE; the id comparison is case-sensitive.
    NodeList list = getSourceContainer().getElementsByTagName("DATASOURCE") ;
    // the idea is that the last entry for a source id is the most recent, and the one that will be used
    for(int i=list.getLength()-1; i >= 0 ; i --) {
      Element e = (Element) list.item(i) ;
      String id = e.getAttribute("id") ;
      if ("".equals(id)) id =  e.getAttribute("ID") ;
      if ((id != null) && id.equals(sourceID)) return e ;
    }
    return null ;
  }

  /**
   * Deletes all Data Sources defined in this Presentation
   */
  public void deleteSources() {
    // Removes both source layouts so neither fallback can find anything afterwards.
    XmlUtils.removeElementsByTagName(presentation,"DATASOURCES") ;
    XmlUtils.removeElementsByTagName(presentation, "SOURCE") ;
  }

  /**
   * Checks if the presentation needs rebuild
   * @return true iff the presentation is marked as not up-to-date
   */
  public boolean getForceRebuild() {
    return XmlUtils.getBooleanAttr(presentation,"forceRebuild") ;
  }

  /**
   * Marks the presentation as neeing (or not needing) rebuild
   * @param need true if the presentation is marked as not up-to-date
   */
  public void setForceRebuild(boolean need) {
    XmlUtils.setBooleanAttr(presentation,"forceRebuild",need) ;
  }

  /**
   * Return the column size of the column whose index is <code>index</code>
   * @param index the column index
   * @return the column size
   */
  public int getColSize(int index) {
    // Returns -1 when the column has no entry; defaultSize is not consulted.
    Element e = findSizeElement("COLUMNSIZES", index) ;
    if (null == e) {
      return -1 ;
    }
    return XmlUtils.getIntAttr(e,"size") ;
  }

  /**
   * Sets the column size of the column whose index is <code>index</code>
   * @param index the column index
   * @param size the column size
   */
  public void setColumnSize(int index, int size) {
    setSize("COLUMNSIZES", index, size) ;
  }

  /**
   * Return the row size of the row whose index is <code>index</code>
   * @param index the row index
   * @return the row size
   */
  public int getRowSize(int index) {
    Element e = findSizeElement("ROWSIZES", index) ;
    if (null == e) {
      return -1 ;
    }
    return XmlUtils.getIntAttr(e,"size") ;
  }

  /**
   * Sets the row size of the row whose index is <code>index</code>
   * @param index the row index
   * @param size the row size
   */
  public void setRowSize(int index, int size) {
    setSize("ROWSIZES", index, size) ;
  }

  /**
   * Return the size list of all column headers
   * @return enumeration of HeaderSize
   */
  public Enumeration getColSizes() {
    return getSizes("COLUMNSIZES") ;
  }

  /**
   * Return the size list of all row headers
   * @return enumeration of HeaderSize
   */
  public Enumeration getRowSizes() {
    return getSizes("ROWSIZES") ;
  }

  /**
   * Deletes all column sizes
   */
  public void deleteColSizes() {
      XmlUtils.removeFirstElementByTagName(presentation,"COLUMNSIZES") ;
  }

  /**
   * Deletes all row sizes
   */
  public void deleteRowSizes() {
      XmlUtils.removeFirstElementByTagName(presentation,"ROWSIZES") ;
  }

  /**
   * Gets the default row size of this Presentation
   * @return the default row size
   */
  public int getDefaultRowSize() {
    // Stored as the defaultSize attribute on the ROWSIZES container.
    return XmlUtils.getSubElemIntAttr(presentation, "ROWSIZES","defaultSize") ;
  }

  /**
   * Sets the default row size of this Presentation
   * @param size the default row size
   */
  public void setDefaultRowSize(int size) {
    XmlUtils.setSubElemIntAttr(presentation, "ROWSIZES","defaultSize", size) ;
  }

  /**
   * Gets the default column size of this Presentation
   * @return the def col size
   */
   public int getDefaultColumnSize() {
    return XmlUtils.getSubElemIntAttr(presentation, "COLUMNSIZES","defaultSize") ;
  }

  /**
   * Sets the default column size of this Presentation
   * @param size the def col size
   */
   public void setDefaultColumnSize(int size) {
    XmlUtils.setSubElemIntAttr(presentation, "COLUMNSIZES","defaultSize", size) ;
  }

  /**
  * Returns the user pop up menu defined for this presentation
  * @return the user pop up menu element
  */
  public Element getPopupUsermenuElement() {
      return usermenuPopupElement ;
  }

  /**
  * Returns the user dropdown menu defined for this presentation
  * @return the user dropdwon menu elemeent
  */
  public Element getDropdownUsermenuElement() {
      return usermenuDropdownElement ;
  }

  /**
   * Refresh this Presentation.
   * Needs to be called when the underlying doc is changed outside of the object methods
   *
   * @throws Exception is any
   */
  public void refresh() throws Exception{
      maxRow = XmlUtils.getIntAttr(presentation, "rowCount") ;
      maxCol = XmlUtils.getIntAttr(presentation, "columnCount") ;
      // DOM getAttribute returns "" when the attribute is absent, so an empty value falls back to
      // "1px".
      gridWidth = presentation.getAttribute("gridWidth") ;
      if ("".equals(gridWidth)) gridWidth = "1px" ;
      cellsCache = new Hashtable() ;
      updateSize() ;

      NodeList list = presentation.getElementsByTagName("USERMENU");
      // The loop runs backwards, so the first USERMENU of each type in document order wins. The
      // fields are cleared first, so a menu removed from the document is no longer referenced.
      usermenuDropdownElement = null ;
      usermenuPopupElement = null ;
      for (int i = list.getLength() - 1 ; i >= 0 ; i--) {
        Element e = (Element) list.item(i) ;
        String t = e.getAttribute("type") ;
        if (t.equals("dropdown")) {
            usermenuDropdownElement = e ;
        } else if (t.equals("popup")){
            usermenuPopupElement = e ;
        }
      }
      super.refresh() ;
  }


  /**
   * Get the enumeration of header sizes. Elements are of class HeaderSize
   *
   * @param name the tag name
   * @return an enumaration of <code>HeaderSize</code>, or null if no such elements can be found
   *         in the document
   */
  protected Enumeration getSizes(String name) {
    // Returns null when the container is missing, and an empty enumeration when the container has
    // no SIZE entries. Entries come out in reverse document order.
    Vector list = new Vector() ;
    Element parent = XmlUtils.getFirstElementByTagName(presentation, name) ;
    if (null == parent) {
      return null ;
    }
    NodeList ndl = parent.getElementsByTagName("SIZE") ;
    for (int i = ndl.getLength()-1 ; i>=0 ; i --) {
      Element e = (Element) ndl.item(i) ;
      list.addElement(new HeaderSize(XmlUtils.getIntAttr(e,"index"), XmlUtils.getIntAttr(e, "size"))) ;
    }
    return list.elements() ;
  }



  /**
   * Finds the size element for this <code>index</code> under the <code>name</code> data node
   *
   * @param name the name of data node (either COLUMNSIZES or ROWSIZES)
   * @param index the header index of interest
   * @return the DOM Element containig size info
   */
  protected Element findSizeElement(String name, int index) {
    Element parent = XmlUtils.getFirstElementByTagName(presentation, name) ;
    if (null == parent) {
      return null ;
    }
    NodeList list = parent.getElementsByTagName("SIZE") ;
    // Searching backwards returns the last SIZE with a matching index, which is also the one
    // setSize updates.
    for(int i = list.getLength()-1 ; i >= 0 ; i--) {
      Element e = (Element) list.item(i) ;
      if (XmlUtils.getIntAttr(e,"index") == index) {
        return e ;
      }
    }
    return null ;
  }

  /**
   * @param name the name of data node (either COLUMNSIZES or ROWSIZES)
   * @param index the header index of interest
   * @param size the size
   */
  protected void setSize(String name, int index, int size) {
    Element elem = findSizeElement(name, index) ;
    if (elem == null) {
      // the node does not exist: create it
      Node parent = XmlUtils.getFirstElementByTagName(presentation, name) ;
      if (parent == null) {
        // the container node does not exist: create it
        parent = presentation.getOwnerDocument().createElement(name);
        presentation.appendChild(parent) ;
      }
      elem = parent.getOwnerDocument().createElement("SIZE");
      parent.appendChild(elem) ;
    }
    // The index is written again even on an existing element, where it is unchanged.
    XmlUtils.setIntAttr(elem, "index", index) ;
    XmlUtils.setIntAttr(elem, "size", size) ;
  }

  /**
   * Returns the ID for the DOM cell Element at row,col
   *
   * @param row  the row number
   * @param col the column number
   * @return the String used as the ID for the cell element
   */
  protected final static String cellID(int row, int col) {
    // For example, row 3 and column 12 give "r3c12". The capacity of 6 is only an initial size;
    // the buffer grows for longer ids.
    StringBuffer sb = new StringBuffer(6) ;
    sb.append("r") ;
    sb.append(row) ;
    sb.append("c") ;
    sb.append(col) ;
    return sb.toString() ;
  }

  /** Updates the row and column count atributes of this document
   */
  protected void updateSize() {
    // Keeps the rowCount and columnCount attributes in step with maxRow and maxCol so refresh
    // reads back the same values.
    XmlUtils.setIntAttr(presentation,"rowCount",this.maxRow) ;
    XmlUtils.setIntAttr(presentation,"columnCount",this.maxCol) ;
  }

  /** Helper class to hold either row or column header size info */
  class HeaderSize {
      int index ;
      int size ;

      /**
       * As a non-static inner class, each instance holds a reference to its PresentationData.
       */
      public HeaderSize(int i, int s) {
          index = i ;
          size = s ;
      }

      /** Gets the index or numeric ID of the header */
      public int getIndex() { return index ; }
      
      /** Gets the size of this header */
      public int getSize() { return size ; }
  }
}
