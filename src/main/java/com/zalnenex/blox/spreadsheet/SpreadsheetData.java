/*
 * Wraps the SPREADSHEET element of an XML document held by the InfoAppData base and reads and
 * writes its version, grid width, dimensions, macros, data sources, row and column sizes, user
 * menus and cells. Cells are cached in a Hashtable keyed by cellID strings such as "r3c5". refresh
 * builds that cache from the CELL children of CELLS, and getCell adds missing cells to it. maxRow
 * and maxCol track the rowCount and columnCount attributes, which updateSize writes back. Changes
 * made to the DOM directly need a refresh before findCell, getCells or the user menu getters
 * reflect them.
 */
package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.xml.infoapp.SpreadsheetConstants;
import com.zalnenex.util.LocalizedException;
import com.zalnenex.util.Message;
import com.zalnenex.util.XmlUtils;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SpreadsheetData extends InfoAppData implements SpreadsheetConstants {

    public static final String SPREADSHEET_DTD_VERSION = "1.0";
    public static final int    kDefaultRowCount        = 20;
    public static final int    kDefaultColumnCount     = 8;

    private Element     spreadsheet;
    private Element     cells;
    /**
     * Maps cellID strings to CellData wrappers; refresh replaces the whole table, while getCell
     * and deleteCell add or remove single entries.
     */
    private Dictionary  cellsCache = new Hashtable();
    /**
     * Highest row and column known; these only rise while cells are loaded or created, and
     * updateSize copies them into the rowCount and columnCount attributes.
     */
    private int         maxRow;
    private int         maxCol;
    private String      gridWidth = "1px";
    private Element usermenuPopupElement; // user menu for popup menu click
    private Element usermenuDropdownElement; // user menu for dropdown button click

    /**
     * Builds a SPREADSHEET holding an empty CELLS under the base class's app element, stamps the
     * version, then lets refresh load the counts and the empty cache from that new tree.
     */
    public SpreadsheetData() throws LocalizedException {
        super();
        this.spreadsheet = this.doc.createElement("SPREADSHEET"); // Create a new SPREADSHEET
        this.app.appendChild(this.spreadsheet);
        this.cells = this.doc.createElement("CELLS");
        this.spreadsheet.appendChild(this.cells);
        this.setVersion(SPREADSHEET_DTD_VERSION);
        this.refresh();
    }

    /**
     * A NullPointerException raised while looking up the elements, while adding CELLS or during
     * refresh is reported as LocalizedException -9702.
     */
    public SpreadsheetData(final Document document) throws LocalizedException {
        super(document);
        try {
            this.header = XmlUtils.getFirstElementByTagName(this.app, "HEADER");
            this.spreadsheet = XmlUtils.getFirstElementByTagName(this.app, "SPREADSHEET");
            this.cells = XmlUtils.getFirstElementByTagName(this.spreadsheet, "CELLS");
            if (this.cells == null) {
                this.cells = document.createElement("CELLS");
                this.spreadsheet.appendChild(this.cells);
            }
            this.refresh(); // finished loading the document
        } catch (final NullPointerException npe) {
            throw new LocalizedException(-9702);
        }
    }

    /**
     * deleteCells runs last because it calls refresh; the rowCount and columnCount attributes are
     * not removed, so the dimensions survive the wipe.
     */
    public void deleteContent() throws LocalizedException {
        this.deleteRowSizes();
        this.deleteColSizes();
        this.deleteMacros();
        this.deleteSources();
        this.deleteCells();
    }

    public String getVersion() {
        // DOM getAttribute returns an empty string for an absent attribute, which is why the empty
        // check selects the default version.
        String version = this.spreadsheet.getAttribute("version");
        if ("".equals(version)) {
            version = SPREADSHEET_DTD_VERSION;
        }
        return version;
    }

    public void setVersion(final String version) {
        this.spreadsheet.setAttribute("version", version);
    }

    public int getRowCount() {
        return this.maxRow;
    }

    /**
     * Sets the count directly, even below the highest existing cell; a later refresh raises it
     * again to cover any cell beyond it.
     */
    public void setRowCount(final int rows) {
        this.maxRow = rows;
        this.updateSize();
    }

    public int getColCount() {
        return this.maxCol;
    }

    public void setColCount(final int columns) {
        this.maxCol = columns;
        this.updateSize();
    }

    public String getGridWidth() {
        return this.gridWidth;
    }

    /**
     * Writes both the field and the attribute, so a later refresh reads back the same value.
     */
    public void setGridWidth(final String gridWidth) {
        this.gridWidth = gridWidth;
        this.spreadsheet.setAttribute("gridWidth", gridWidth);
    }

    public String getMacros() {
        return XmlUtils.getSubElemText(this.spreadsheet, "MACROS");
    }

    public void setMacros(final String macros) {
        XmlUtils.setSubElemText(this.spreadsheet, "MACROS", macros);
    }

    public void deleteMacros() {
        XmlUtils.removeFirstElementByTagName(this.spreadsheet, "MACROS");
    }
    
    /**
     * Creates DATASOURCES on first use, so read methods such as getSource and getSourceCount can
     * also add it to the document.
     */
    protected Element getSourceContainer() {
        Element sources = XmlUtils.getFirstElementByTagName(this.spreadsheet, "DATASOURCES");
        if (sources != null) return sources;
        final Document doc = this.spreadsheet.getOwnerDocument();
        sources = doc.createElement("DATASOURCES");
        this.spreadsheet.appendChild(sources);
        return sources;
    }

    /**
     * Reuses the DATASOURCE whose id matches, otherwise appends a new one; a null name gives an
     * element with no id, so each such call adds another element.
     */
    public void addSource(final String name, final Map properties) {
        Element el = this.findSourceElement(name);
        if (el == null) {
            final Element parent = this.getSourceContainer();
            el = parent.getOwnerDocument().createElement("DATASOURCE");
            parent.appendChild(el);
            if (name != null) el.setAttribute("id", name);
        }
        // Keys are lowercased and any form of "id" is skipped, so the map can never rename the
        // source; attributes absent from the map are kept, and every value must be a String or the
        // cast fails.
        final Iterator keys = properties.keySet().iterator();
        while (keys.hasNext()) {
            final String rawKey = (String) keys.next();
            String key = rawKey.toLowerCase();
            if ("id".equals(key)) continue;
            el.setAttribute(key, (String)properties.get(rawKey));
        }
    }

    /**
     * DATASOURCE elements are read when any exist; only otherwise are SOURCE elements found
     * anywhere under SPREADSHEET used.
     */
    public HashMap getSource(final int index) {
        NodeList nodes = this.getSourceContainer().getElementsByTagName("DATASOURCE");
        // fall back to SOURCE elements
        if ((null == nodes) || (0 == nodes.getLength())) nodes = this.spreadsheet.getElementsByTagName("SOURCE");
        // The index is bounded only from above; a negative index makes item return null, which is
        // then returned.
        if (nodes != null && index < nodes.getLength()) {
            final Element el = (Element) nodes.item(index);
            if (el == null) return null;
            final NamedNodeMap attrs = el.getAttributes();
            if (attrs == null) return null;
            final HashMap map = new HashMap();
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                final Node attr = attrs.item(i);
                // Attribute names are lowercased, so "ID" and "id" both come back under the key
                // "id".
                map.put(attr.getNodeName().toLowerCase(), attr.getNodeValue());
            }
            return map;
        }
        return null;
    }

    /**
     * Uses the same fallback as getSource, so indexes 0 to count minus one match what getSource
     * can return.
     */
    public int getSourceCount() {
        NodeList nodes = this.getSourceContainer().getElementsByTagName("DATASOURCE");
        int count = nodes.getLength();
        if (0 == count) {
            nodes = this.spreadsheet.getElementsByTagName("SOURCE");
            count = nodes.getLength();
        }
        return count;
    }

    /**
     * Only DATASOURCE elements are searched, so SOURCE elements are never matched; because the
     * scan runs backwards, the last match in document order is returned.
     */
    protected Element findSourceElement(final String name) {
        final NodeList sourceNodes = this.getSourceContainer().getElementsByTagName("DATASOURCE");
        int len = sourceNodes.getLength();
        for (int i = len - 1; i >= 0; i--) {
            Element sourceElem = (Element)sourceNodes.item(i);
            String sourceElemName = sourceElem.getAttribute("id");
            // The lowercase "id" attribute is preferred, and "ID" is read only when it is absent.
            if (null == sourceElemName || "".equals(sourceElemName)) {
                sourceElemName = sourceElem.getAttribute("ID");
            }
            if ((sourceElemName != null) && sourceElemName.equals(name)) {
                return sourceElem;
            }
        }
        return null;
    }

    /**
     * Removes both forms, the DATASOURCES containers and any SOURCE elements, so the fallback in
     * getSource finds nothing afterwards.
     */
    public void deleteSources() {
        XmlUtils.removeElementsByTagName(this.spreadsheet, "DATASOURCES");
        XmlUtils.removeElementsByTagName(this.spreadsheet, "SOURCE");
    }

    public boolean getForceRebuild() {
        return XmlUtils.getBooleanAttr(this.spreadsheet, "forceRebuild");
    }

    public void setForceRebuild(final boolean flag) {
        XmlUtils.setBooleanAttr(this.spreadsheet, "forceRebuild", flag);
    }

    /**
     * Returns -1 when no SIZE entry has this index.
     */
    public int getColSize(final int col) {
        final Element e = this.findSizeElement("COLUMNSIZES", col);
        if (e == null) return -1;
        return XmlUtils.getIntAttr(e, "size");
    }

    public void setColumnSize(final int col, final int value) {
        this.setSize("COLUMNSIZES", col, value);
    }

    public int getRowSize(final int row) {
        final Element e = this.findSizeElement("ROWSIZES", row);
        if (e == null) return -1;
        return XmlUtils.getIntAttr(e, "size");
    }

    public void setRowSize(final int row, final int value) {
        this.setSize("ROWSIZES", row, value);
    }

    /**
     * Passes on getSizes' null when there is no COLUMNSIZES element.
     */
    public Enumeration getColSizes() {
        return this.getSizes("COLUMNSIZES");
    }

    public Enumeration getRowSizes() {
        return this.getSizes("ROWSIZES");
    }

    public void deleteColSizes() {
        XmlUtils.removeFirstElementByTagName(this.spreadsheet, "COLUMNSIZES");
    }

    public void deleteRowSizes() {
        XmlUtils.removeFirstElementByTagName(this.spreadsheet, "ROWSIZES");
    }

    /**
     * The default size is an attribute on the ROWSIZES container itself, separate from its per-row
     * SIZE children.
     */
    public int getDefaultRowSize() {
        return XmlUtils.getSubElemIntAttr(this.spreadsheet, "ROWSIZES", "defaultSize");
    }

    public void setDefaultRowSize(final int size) {
        XmlUtils.setSubElemIntAttr(this.spreadsheet, "ROWSIZES", "defaultSize", size);
    }

    public int getDefaultColumnSize() {
        return XmlUtils.getSubElemIntAttr(this.spreadsheet, "COLUMNSIZES", "defaultSize");
    }

    public void setDefaultColumnSize(final int size) {
        XmlUtils.setSubElemIntAttr(this.spreadsheet, "COLUMNSIZES", "defaultSize", size);
    }

    /**
     * Looks only in the cache, so a CELL added to the DOM without a refresh is not found.
     */
    public CellData findCell(final int row, final int col) {
        return (CellData)this.cellsCache.get(SpreadsheetData.cellID(row, col));
    }

    public CellData getCell(final int row, final int col) {
        CellData cellData = this.findCell(row, col);
        if (cellData == null) {
            // cell was not found in in existing cells
            // need to create a new one, and check to
            // see if the dimensions need to be updated
            try {
                // If construction throws, the error is sent as a Message and null is returned,
                // with nothing cached and the dimensions unchanged.
                cellData = new CellData(row, col, this.cells);
            } catch (final Exception e) {
                // need to write out an error message
                new Message(0, "SpreadsheetData", e.getMessage())
                        .send();
                return null;
            }
            this.cellsCache.put(SpreadsheetData.cellID(row, col), cellData);

            // determine if the maxCol and maxRow
            //   have changed
            if (this.maxCol < col || this.maxRow < row) {

                // a dimension has chnaged, update the size
                // attributes and the local values for
                // maxRow and maxCol
                if (this.maxCol < col) {
                    this.maxCol = col;
                }
                if (this.maxRow < row) {
                    this.maxRow = row;
                }
                this.updateSize();
            }
        }
        return cellData;
    }

    /**
     * refresh rebuilds an empty cache, but rowCount and columnCount keep their previous values.
     */
    public void deleteCells() throws LocalizedException {
        XmlUtils.removeElementsByTagName(this.cells, "CELL");
        this.refresh();
    }

    /**
     * Removes the element from its parent and from the cache; the dimensions are not reduced.
     */
    public void deleteCell(final int row, final int col) {
        final CellData cd = this.findCell(row, col);
        if (cd != null) {
            final Element e = cd.getElement();
            e.getParentNode().removeChild(e);
            this.cellsCache.remove(SpreadsheetData.cellID(row, col));
        }
    }

    /**
     * Hashtable enumeration order has no tie to row or column order.
     */
    public Enumeration getCells() {
        return this.cellsCache.elements();
    }
    
    public Element getPopupUsermenuElement() { return this.usermenuPopupElement; }
    public Element getDropdownUsermenuElement() { return this.usermenuDropdownElement; }

    public void refresh() throws LocalizedException {
        // get the size attributes
        this.maxRow = XmlUtils.getIntAttr(this.spreadsheet, "rowCount");
        // The stored counts are only a starting point; the cell loop below can raise them but
        // never lowers them.
        this.maxCol = XmlUtils.getIntAttr(this.spreadsheet, "columnCount");
        // An absent gridWidth attribute reads as an empty string here, so it falls back to "1px".
        this.gridWidth = this.spreadsheet.getAttribute("gridWidth");
        if ("".equals(this.gridWidth)) this.gridWidth = "1px";

        // populate a dictionary hashtable structure with the cell
        // information
        this.cellsCache = new Hashtable();
        // Only direct children of CELLS are scanned, so CELL elements nested deeper are not
        // cached.
        for (Node child = this.cells.getFirstChild(); 
             child != null; 
             child = child.getNextSibling()) { // loop over cells
          if (child.getNodeType() == Node.ELEMENT_NODE) { // verify child is an element, dont need text or comments
            if ("CELL".equals(((Element)child).getTagName())) { // this is a cell value

              // wrap the cell data in a new CellData object
              //   in order to populate the row, col fields
              final CellData cellData = new CellData((Element)child);
              // If rowCount says 5 and a cell sits at row 12, maxRow becomes 12. When two CELL
              // elements share a row and column, the later one replaces the earlier in the cache,
              // while both stay in the DOM.
              final int r = cellData.getRow();
              final int c = cellData.getCol();

              // update the rows and columns if needed
              if (this.maxRow < r){ 
                this.maxRow = r;
              }
              if (this.maxCol < c){ 
                this.maxCol = c;
              }

              // cache the cell value
              this.cellsCache.put(SpreadsheetData.cellID(r, c), cellData);

            }
          }
        }

        // make sure the size attributes are correct, after adding cells
        this.updateSize();
        
        // getElementsByTagName finds USERMENU elements at any depth below SPREADSHEET. An absent
        // type reads as an empty string, so the equals calls are safe from null, and types other
        // than dropdown and popup are ignored.
        NodeList menus = this.spreadsheet.getElementsByTagName("USERMENU");
        // Walking backwards means the first USERMENU of each type in document order is the one
        // kept. The fields are cleared first, so a menu removed from the document is no longer
        // referenced.
        usermenuDropdownElement = null;
        usermenuPopupElement = null;
        for (int i = menus.getLength() - 1; i >= 0; i--) {
            Element e = (Element) menus.item(i);
            String menuType = e.getAttribute("type");
            if (menuType.equals("dropdown")) usermenuDropdownElement = e;
            else if (menuType.equals("popup")) usermenuPopupElement = e;
        } // for loop
        // The base class refresh runs only after this class's state has been rebuilt.
        super.refresh();
    }
    
    /**
     * Returns null when the container is missing; otherwise it wraps each SIZE found at any depth
     * as a HeaderSize, in reverse document order.
     */
    protected Enumeration getSizes(String elemName) {
        final Vector v = new Vector();
        Element colSizes = XmlUtils.getFirstElementByTagName(this.spreadsheet, elemName);
        if (null == colSizes) return null;
        final NodeList sizes = colSizes.getElementsByTagName("SIZE");
        for (int i = sizes.getLength() - 1; i >= 0; i--) {
            Element size = (Element) sizes.item(i);
            v.addElement(new HeaderSize(XmlUtils.getIntAttr(size, "index"), XmlUtils.getIntAttr(size, "size")));
        }
        return v.elements();
    }
    
    /**
     * Scans from the end, so when two SIZE entries share an index, the one later in the document
     * wins.
     */
    protected Element findSizeElement(String elemName, int index) {
        final Element resizes = XmlUtils.getFirstElementByTagName(this.spreadsheet, elemName);
        if (null == resizes) return null;
        final NodeList children = resizes.getElementsByTagName("SIZE");
        Element e;
        for (int i = children.getLength() - 1; i >= 0; i--) {
            e = (Element) children.item(i);
            if (index == XmlUtils.getIntAttr(e, "index")) return e; 
        }
        return null;
    }
    
    /**
     * Calling setColumnSize(3, 120) with no COLUMNSIZES creates that container and leaves one SIZE
     * element with index 3 and size 120; a second call with the same index updates that SIZE in
     * place.
     */
    protected void setSize(String ElemName, int index, int size) {
        Element e = this.findSizeElement(ElemName, index);
        if (e == null) {
            Node parent = XmlUtils.getFirstElementByTagName(this.spreadsheet, ElemName);
            if (parent == null) {
                parent = this.spreadsheet.getOwnerDocument().createElement(ElemName);
                this.spreadsheet.appendChild(parent);
            }
            e = parent.getOwnerDocument().createElement("SIZE");
            parent.appendChild(e);
        }
        XmlUtils.setIntAttr(e, "index", index);
        XmlUtils.setIntAttr(e, "size", size);
    }

    /**
     * The "c" separator keeps the keys distinct, so row 1 column 23 gives "r1c23" while row 12
     * column 3 gives "r12c3". The buffer capacity of 6 is only an initial size and grows as
     * needed.
     */
    protected final static String cellID(final int row, final int col) {
        final StringBuffer id = new StringBuffer(6);
        id.append("r");
        id.append(row);
        id.append("c");
        id.append(col);
        return id.toString();
    }

    /**
     * This is the only place the counts reach the attributes, so a direct change to maxRow or
     * maxCol stays unsaved until it runs.
     */
    protected void updateSize() {
        XmlUtils.setIntAttr(this.spreadsheet, "rowCount", this.maxRow);
        XmlUtils.setIntAttr(this.spreadsheet, "columnCount", this.maxCol);
    }

    /**
     * An immutable pair of index and size built by getSizes. Being a non-static inner class, each
     * instance also holds a reference to its SpreadsheetData.
     */
    class HeaderSize {
        int index;
        int size;
        public HeaderSize(int i, int s) {
            this.index = i;
            this.size = s;
        }
        public int getIndex() { return this.index; }
        public int getSize() { return this.size; }
    }
    
}
