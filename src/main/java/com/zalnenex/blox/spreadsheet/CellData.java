package com.zalnenex.blox.spreadsheet;

import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.LocalizedException;
import com.zalnenex.util.XmlUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Dictionary;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is a wrapper for a <code>Element</code> instance containing cell values.  It contains
 * accessors for all of the cell attributes.
 */
public class CellData {
	/**
	 * row and col are read once at construction. Later changes to the element's r or c attributes
	 * are not seen by getRow, getCol or sortCellData.
	 */
	private int row;
	private int col;

    // the <CELL> element
    protected Element cell;

    /**
     * Creates a CellData instance from a <code>Element</code> with a tagName 
     * of "CELL".  
     * 
     */
	public CellData(Element cell) throws LocalizedException {
		this.cell = cell;

        // The element is stored before the tag check, but the exception prevents any instance from
        // wrapping a non-CELL element.
        if (!this.cell.getNodeName().equals("CELL")) {
            throw new LocalizedException(-9701, new Object[] { "CELL", cell.getNodeName() });
        }
	    
		this.row = XmlUtils.getIntAttr(this.cell, "r");
		this.col = XmlUtils.getIntAttr(this.cell, "c");
	}

    /**
     * Creates a CellData object for the row/col passed in and attaches it to the <CELLS>
     * element passed in.  This makes sure that the <code>Element</code> created is
     * always of the correct tagName ("CELL").  It also automatically adds the 
     * r and c attributes.
     */
	public CellData(int row, int col, Element cells) throws LocalizedException {
        // The element is created through the parent's owner document, so the CELL always belongs
        // to the same document as CELLS.
        if (!cells.getNodeName().equals("CELLS")) {
            throw new LocalizedException(-9701, new Object[] { "CELLS", cells.getNodeName() });
        } 

        Document doc = cells.getOwnerDocument();
       
        // make the element and add it to the cells
        this.cell = doc.createElement("CELL");
		// The new CELL is appended to the CELLS element immediately, so every instance built this
		// way is already part of the document.
		cells.appendChild(this.cell);
		this.cell.setAttribute("r", Integer.toString(row));
		this.cell.setAttribute("c", Integer.toString(col));

		this.row = row;
		this.col = col;
	}
	
	final public int getRow() {
		return row;
	}

	final public int getCol() {
		return col;
	}
	
    /**
     * Returns value of this cell's "hidden" attribute
     */
    public boolean getHidden() {
        return XmlUtils.getBooleanAttr(this.cell, "hidden");
    }

    /**
     * Sets the "hidden" field to the boolean value passed in.
     */
    public void setHidden(boolean b) {
        XmlUtils.setBooleanAttr(this.cell, "hidden", b);
    }

    /**
     * Gets this cells locked value.  This method looks at the "locked"
     * attribute of this cell and returns false if there is no cell element
     * or if the value is "false".  It returns true otherwise.
     */
    public boolean getLocked() {
        if (this.cell == null)
            return false;

        // DOM getAttribute returns an empty string for a missing attribute. A cell is therefore
        // locked by default, and only the exact value "false" unlocks it. "FALSE" or "no" still
        // count as locked.
        String lockedValue = this.cell.getAttribute("locked");

        // if the attribute is not present or does not have the value "false",
        // return true.
        if ((lockedValue == null) || !"false".equals(lockedValue)) {
            return true;
        }

        return false;
    }
    
    /**
     * Returns the locked value for this cell.  If it is not present or is empty,
     * returns null
     */
    public String getLockedValue() {
        if (this.cell == null)
            return null;

        String lockedValue = this.cell.getAttribute("locked");

        // an empty attribute is treated as missing
        if (lockedValue != null) {
            if (lockedValue.length() == 0) {
                lockedValue = null;
            }
        }

        return lockedValue;
    }

    /**
     * Set's the "locked" attribute of this cell to the boolean passed in
     */
    public void setLocked(boolean b) {
        XmlUtils.setBooleanAttr(this.cell, "locked", b);
    }
    
    /**
     * Gets the value of the "recalcOnInit" for this cell.
     */
    public boolean getRecalcOnInit() {
        return XmlUtils.getBooleanAttr(this.cell, "recalcOnInit");
    }

    /**
     * Sets the value of the "recalcOnInit" on this cell
     */
    public void setRecalcOnInit(boolean b) {
        XmlUtils.setBooleanAttr(this.cell, "recalcOnInit", b);
    }

    /**
     * Determines whether or not the entry text for this cell is a formula.
     * This can be used to determine whether or not the getEntryText() method
     * returns a formula.
     */
    public boolean entryIsFormula() {
        // Leading spaces are not skipped here, unlike in isFormulaEntry. " =A1" is a formula there
        // but not here.
        return (getEntryText().startsWith("="));
    }

    /**
     * Determines whether or not this cell is enabled for override.  This checks
     * if this is a formula cell, and if the formula matches the override pattern
     */
    public boolean isOverrideEnabled() {
        // if they are a formula...
        if (!entryIsFormula()) return false;

        String entry = getEntryText();
        // entryIsFormula has already rejected entries without a leading '='.
        if (JavaScriptUtils.emptyString(entry)) return false;

        // see if their formula matches the override pattern
        return JavaScriptUtils.isOverridePatternMatch(entry);
    }

    /**
     * This method enables the override functionality on this cell
     * by taking the formula entered and wrapping it in a "override()" call.
     */
    public void enableOverride() {
        // if they are already an override, just skip it.
        if (isOverrideEnabled()) return;

        // get the entered formula
        String newValue;
        String originalEntry = getEntryText();

        // if they are a formula, take the formula and wrap it in the override call
        if (entryIsFormula()) {
            // entryIsFormula guarantees the '=' is at index 0, so this strips only the leading
            // '='. For example, "=A1+B1" becomes "=override( A1+B1 )".
            int startingEquals = originalEntry.indexOf("=");
            String formula = originalEntry.substring(startingEquals + 1);

            newValue = "=override( " + formula + " )";
        
        } else {
            // A plain value is wrapped as it is, so "5" becomes "=override( 5 )".
            newValue = "=override( " + originalEntry + " )";

        }

        // now set the entry text to the new formula
        setEntryText(newValue);
    }

    /**
     * Get the formula or the text entered by the user in the cell
     */
    public String getEntryText() {
		return XmlUtils.getSubElemText(this.cell, "ENTRY");
	}
    
    /**
     * Sets the ENTRY field to the value passed in and removes the dependent fields.
     */
    public void setEntryText(String entryText) {
        // Changing the entry drops VALUE, DISPLAY and INTERNALUSE, so stale results cannot survive
        // an edit. Use setEntryTextCore with false to keep them.
        setEntryTextCore(entryText, true);
    }

    /**
     * Sets the ENTRY field, optionally removing the dependent fields.
     */
    public void setEntryTextCore(String entryText, boolean removeDependFields) {
        XmlUtils.setSubElemText(this.cell, "ENTRY", entryText);
        if (removeDependFields) {
            removeDependentFields();
        }
    }

    /**
     * Returns the displayed value for this cell (after formatting, etc).
     * Returns an empty string if the cell has no INTERNALUSE element.
     */
    public String getDisplayText() {
        // DISPLAY is only reported while an INTERNALUSE element exists. After
        // removeDependentFields this returns "" even if DISPLAY is set again later.
        if  (XmlUtils.getFirstElementByTagName(this.cell, "INTERNALUSE") == null) {
            return "";
        }
		return XmlUtils.getSubElemText(this.cell, "DISPLAY");
	}

    /**
     * Sets the DISPLAY field to the text passed in.
     */
    public void setDisplayText(String displayText) {
        XmlUtils.setSubElemText(this.cell, "DISPLAY", displayText);
    }

    /**
     * Returns the recalculated value for this cell.
     * Returns an empty string if the cell has no INTERNALUSE element.
     */
    public String getValueText() {
        // Same rule as getDisplayText: VALUE reads as "" until INTERNALUSE is present.
        if  (XmlUtils.getFirstElementByTagName(this.cell, "INTERNALUSE") == null) {
            return "";
        }
		return XmlUtils.getSubElemText(this.cell, "VALUE");
	}

    /**
     * Sets the value for this cell.
     */
    public void setValueText(String valueText) {
        XmlUtils.setSubElemText(this.cell, "VALUE", valueText);
    }

    /**
     * Returns the value that the user had in the cell (only applies to override'ed)
     * values
     */
    public String getUserValue() {
        Element oe = XmlUtils.getFirstElementByTagName(this.cell, "OVERRIDE");
        if (null == oe)
            return "";
		return XmlUtils.getSubElemText(oe, "USERVALUE");
	}

    /**
     * Sets the user value for this cell
     */
    public void setUserValue(String userValue) {
        Element oe = XmlUtils.getFirstElementByTagName(this.cell, "OVERRIDE");
        if (null == oe) {
            // Creating OVERRIDE here makes isOverridden return true, so setting a user value marks
            // the cell as overridden.
            oe = this.cell.getOwnerDocument().createElement("OVERRIDE");
            this.cell.appendChild(oe);
        }
        XmlUtils.setSubElemText(oe, "USERVALUE", userValue);
    }

    /**
     * Return the original value of the user's cell (only applies to override'ed cells)
     */
    public String getOriginalValue() {
        Element oe = XmlUtils.getFirstElementByTagName(this.cell, "OVERRIDE");
        if (null == oe)
            return "";
		return XmlUtils.getSubElemText(oe, "ORIGVALUE");
	}

    /**
     * Sets the original value for this cell
     */
    public void setOriginalValue(String origValue) {
        Element oe = XmlUtils.getFirstElementByTagName(this.cell, "OVERRIDE");
        if (null == oe) {
            // As in setUserValue, setting an original value also creates OVERRIDE and marks the
            // cell as overridden.
            oe = this.cell.getOwnerDocument().createElement("OVERRIDE");
            this.cell.appendChild(oe);
        }
        XmlUtils.setSubElemText(oe, "ORIGVALUE", origValue);
    }
    
    /**
     * Determines whether or not this cell is an override cell.  This is done
     * by checking whether or not it has an OVERRIDE element
     */
    public boolean isOverridden() {
        Element oe = XmlUtils.getFirstElementByTagName(this.cell, "OVERRIDE");
        return (null != oe);
    }

    // *************** FORMAT ATTRIBUTES *******************
    public String getFormatType() {
        return XmlUtils.getSubElemAttr(this.cell, "FORMAT", "type");
    }
    public void setFormatType(String s) {
        XmlUtils.setSubElemAttr(this.cell, "FORMAT", "type", s);
    }
    public String getFormatNegative() {
        return XmlUtils.getSubElemAttr(this.cell, "FORMAT", "negative");
    }
    public void setFormatNegative(String s) {
        XmlUtils.setSubElemAttr(this.cell, "FORMAT", "negative", s);
    }
    public String getFormatPositive() {
        return XmlUtils.getSubElemAttr(this.cell, "FORMAT", "positive");
    }
    public void setFormatPositive(String s) {
        XmlUtils.setSubElemAttr(this.cell, "FORMAT", "positive", s);
    }
    public String getFormatVanished() {
        return XmlUtils.getSubElemAttr(this.cell, "FORMAT", "vanished");
    }
    public void setFormatVanished(String s) {
        XmlUtils.setSubElemAttr(this.cell, "FORMAT", "vanished", s);
    }
    public String getFormatNonvalue() {
        return XmlUtils.getSubElemAttr(this.cell, "FORMAT", "nonvalue");
    }
    public void setFormatNonvalue(String s) {
        XmlUtils.setSubElemAttr(this.cell, "FORMAT", "nonvalue", s);
    }

    // *****************   STYLE ATTRIBUTES *******************
    public String getColor() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "color");
    }
    public String getBackgroundColor() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "backgroundColor");
    }
    public String getBackgroundImage() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "backgroundImage");
    }
    public String getFontFamily() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "fontFamily");
    }
    public String getFontStyle() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "fontStyle");
    }
    public String getFontSize() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "fontSize");
    }
    public String getFontWeight() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "fontWeight");
    }
    public String getTextDecoration() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "textDecoration");
    }
    public String getTextAlign() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "textAlign");
    }
    public String getBorderLeft() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "borderLeft");
    }
    public String getBorderRight() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "borderRight");
    }
    public String getBorderTop() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "borderTop");
    }
    public String getBorderBottom() {
        return XmlUtils.getSubElemAttr(this.cell, "STYLE", "borderBottom");
    }
    public void setColor(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "color", s);
    }
    public void setBackgroundColor(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "backgroundColor", s);
    }
    public void setBackgroundImage(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "backgroundImage", s);
    }
    public void setFontFamily(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "fontFamily", s);
    }
    public void setFontStyle(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "fontStyle", s);
    }
    public void setFontSize(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "fontSize", s);
    }
    public void setFontWeight(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "fontWeight", s);
    }
    public void setTextDecoration(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "textDecoration", s);
    }
    public void setTextAlign(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "textAlign", s);
    }
    public void setBorderLeft(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "borderLeft", s);
    }
    public void setBorderRight(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "borderRight", s);
    }
    public void setBorderTop(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "borderTop", s);
    }
    public void setBorderBottom(String s) {
        XmlUtils.setSubElemAttr(this.cell, "STYLE", "borderBottom", s);
    }
    public boolean getWrapText() {
        return XmlUtils.getSubElemBooleanAttr(this.cell, "STYLE", "wrapText");
    }
    public void setWrapText(boolean b) {
        XmlUtils.setSubElemBooleanAttr(this.cell, "STYLE", "wrapText", b);
    }

    // *************  INTERNALUSE ATTRIBUTES ******************
    public String getIU_textAlign() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "textAlign");
    }
    public String getIU_wrapText() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "wrapText");
    }
    public String getIU_m_locked() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "m_locked");
    }
    public String getIU_m_backgroundImage() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "m_backgroundImage");
    }
    public String getIU_inner() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "inner");
    }
    public String getIU_dynamic() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "dynamic");
    }
    public String getIU__widthClue() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "_widthClue");
    }
    public String getIU_m_refersTo() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "m_refersTo");
    }
    public String getIU_m_referredToBy() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "m_referredToBy");
    }
    public String getIU_viewFormat() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "viewFormat");
    }
    public String getIU_m_cellGUI() {
        return XmlUtils.getSubElemAttr(this.cell, "INTERNALUSE", "m_cellGUI");
    }

    // ******** SETTERS FOR INTERNALUSE ATTRIBUTES
    public void setIU_textAlign(String s) {
        // INTERNALUSE attributes are discarded whenever the entry text is set through
        // setEntryText.
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "textAlign", s);
    }
    public void setIU_wrapText(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "wrapText", s);
    }
    public void setIU_m_locked(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "m_locked", s);
    }
    public void setIU_m_backgroundImage(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "m_backgroundImage", s);
    }
    public void setIU_inner(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "inner", s);
    }
    public void setIU_dynamic(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "dynamic", s);
    }
    public void setIU__widthClue(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "_widthClue", s);
    }
    public void setIU_m_refersTo(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "m_refersTo", s);
    }
    public void setIU_m_referredToBy(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "m_referredToBy", s);
    }
    public void setIU_viewFormat(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "viewFormat", s);
    }
    public void setIU_m_cellGUI(String s) {
        XmlUtils.setSubElemAttr(this.cell, "INTERNALUSE", "m_cellGUI", s);
    }

    //*****************************************************************************

    /**
     * Removes the dependent VALUE, DISPLAY and INTERNALUSE fields of the cell.
     */
    public void removeDependentFields() {
        // Only the first VALUE, DISPLAY and INTERNALUSE are removed. ENTRY, FORMAT, STYLE and
        // OVERRIDE are kept.
        Element internalElement = null;
        
        // find and remove the value field
        internalElement = XmlUtils.getFirstElementByTagName(this.cell, "VALUE");
        if (null != internalElement) {
            this.cell.removeChild(internalElement);
        }
        
        // find and remove the display field
        internalElement = XmlUtils.getFirstElementByTagName(this.cell, "DISPLAY");
        if (null != internalElement) {
            this.cell.removeChild(internalElement);
        }

        // find and remove the internal use field
        internalElement = XmlUtils.getFirstElementByTagName(this.cell, "INTERNALUSE");
        if (null != internalElement) {
            this.cell.removeChild(internalElement);
        }
    }

    /**
     * Gets the <code>Element</code> wrapped by this CellData instance
     *
     * This allows access to the xml information stored about the cell
     */
    public Element getElement() {
		return this.cell;
    }

    /**
     * Takes a ref string in the format r<row>c<col>[s] and returns the equivalent
     * row and column numbers.
     *
     * It returns an array of ints with with row and col, or null if the ref
     * cannot be parsed
     */
    public static int[] ref2RowCol(String ref) {
        // find the position after the "r", "c" and "s"
       int r, c, s;
       // Expects the form r<row>c<col> with an optional trailing s, for example "r12c3" or
       // "r12c3s". Each letter is found by its first occurrence, so "r" must come before "c". For
       // "r12c3", r = 1, c = 4 and s falls back to 6, so the row is substring(1, 3) = "12" and the
       // column is substring(4, 5) = "3". A null ref throws here, before the try, instead of
       // returning null.
       r = ref.indexOf("r") + 1;
       c = ref.indexOf("c") + 1;
       s = ref.indexOf("s") + 1;
       // without an "s" the column runs to the end of the ref
       if (s == 0)
           s = ref.length() + 1;

       // if either of them were not there, fail
       if ((r == 0) || (c == 0))
           return null;

       int rownum = 0, colnum = 0;
       // Any parse or substring failure, including letters out of order or empty digits as in
       // "rc3", is caught and turned into null. Callers must check for null before indexing the
       // array.
       try {
           rownum = Integer.parseInt( ref.substring(r, c - 1) );
           colnum = Integer.parseInt( ref.substring(c, s - 1) );
           int[] rc = new int[2];
           rc[0] = rownum;
           rc[1] = colnum;
           return rc;
       }
       catch (Exception e) {
           return null;
       }
    }

    /**
     * Takes a vector of cell dictionaries and sorts them according
     * to their "row"/"col" entries.
     *
     * CELLs are ordered by row then column.
     */
    public static void sortCells(Vector cells) {
        // create an array
        Object[] cellArray = new Object[cells.size()];
        cells.copyInto(cellArray);

        // make the comparator that uses the row/col to compare
        class CellComparator implements Comparator {
            public int compare(Object A, Object B) {
                Dictionary dictA = (Dictionary)A;
                Dictionary dictB = (Dictionary)B;

                // get a,b row / col
                int ar, ac, br, bc;
                // Each dictionary must hold "row" and "col" as decimal strings. A missing or
                // non-numeric entry throws NumberFormatException out of the sort.
                ar = Integer.parseInt( (String)dictA.get("row") );
                ac = Integer.parseInt( (String)dictA.get("col") );
                br = Integer.parseInt( (String)dictB.get("row") );
                bc = Integer.parseInt( (String)dictB.get("col") );

                // now do the compare
                if ((ar < br) || ((ar == br) && (ac < bc)))
                    return -1;
                if ((ar > br) || ((ar == br) && (ac > bc)))
                    return 1;
                // they are equal
                return 0;
            }
        }

        // do the sort
        Arrays.sort(cellArray, new CellComparator());

        // now re-insert them into the vector
        cells.removeAllElements();
        for (int i = 0; i < cellArray.length; i++) {
            cells.addElement(cellArray[i]);
        }
    }

    /**
     * Takes a vector of <code>CellData</code> instances and sorts them according
     * to the row/col format.
     *
     * <code>CellData</code> are ordered by row then column.
     */
    public static void sortCellData(Vector cells) {
        // create an array
        Object[] cellArray = new Object[cells.size()];
        cells.copyInto(cellArray);

        // make the comparator that uses the row/col to compare
        class CellDataComparator implements Comparator {
            public int compare(Object A, Object B) {
                CellData dataA = (CellData)A;
                CellData dataB = (CellData)B;

                // get a,b row / col
                int ar, ac, br, bc;
                // This uses the row and column cached at construction, not the current attributes.
                ar = dataA.getRow();
                ac = dataA.getCol();
                br = dataB.getRow();
                bc = dataB.getCol();

                // now do the compare
                if ((ar < br) || ((ar == br) && (ac < bc)))
                    return -1;
                if ((ar > br) || ((ar == br) && (ac > bc)))
                    return 1;
                // they are equal
                return 0;
            }
        }

        // do the sort
        Arrays.sort(cellArray, new CellDataComparator());

        // now re-insert them into the vector
        cells.removeAllElements();
        for (int i = 0; i < cellArray.length; i++) {
            cells.addElement(cellArray[i]);
        }
    }

    /*
     * Determine if this cell is formated as a number
     */
    public boolean isNumberFormat() {

        // check if it is formated as a custom
        String scustom = getFormatType();

        // For custom formats, a '#' or '0' digit placeholder marks the format as numeric.
        // "#,##0.00" is numeric; "mm/dd/yy" is not.
        if ("custom".equals(scustom)) {

            scustom = getFormatPositive();

            // if it doesn't have a positive, get the negative
            if (JavaScriptUtils.emptyString(scustom))
                scustom = getFormatNegative();

            // if the positive/negative has a "#" or "0" in it, it is numeric
            int val;
            val = scustom.indexOf('#');
            if (val >= 0) return true;
            val = scustom.indexOf('0');
            if (val >= 0) return true;

            // okay, then it is not numeric if it got here
            return false;
        }

        // not custom, see if it is a builtin number format
        if (JavaScriptUtils.emptyString(scustom)) {
            scustom = getIU_viewFormat();
        }

        if (scustom.indexOf("currency") >= 0) return true;
        if (scustom.indexOf("percent") >= 0) return true;
        if (scustom.indexOf("number") >= 0) return true;
        if (scustom.indexOf("comma") >= 0) return true;
        // "General" must match exactly, including case.
        if (scustom.equals("General")) return true;

        // if it got here, it is not a number format
        return false;
    }
    
    /*
     * Determines whether or not a cell is a date format.
     *
     * In custom formats 'm' can mean month or minute: it counts as a month
     * when there is no 'h' or 's', or when a 'd' or 'y' is present as well.
     * 'd' and 'y' always mark a date.
     */
    public boolean isDateFormat() {
        boolean hasPMAM = false, hasDay = false;

        // if it is a normal number format, return false
        if (isNumberFormat()) return false;
        
        String format = getFormatType();
        String scustom = getFormatPositive();
        if (JavaScriptUtils.emptyString(format)) {
            format = getIU_viewFormat();
        }

        // if it's custom, parse it
        if ("custom".equals(getFormatType())) {
            // This block decides whether an 'm' means month. Without 'h' or 's' it counts as a
            // month, so "mm/yy" is a date. With 'h' or 's' it counts only alongside 'd' or 'y', so
            // "h:mm" and "mm:ss" are not dates. hasPMAM is never set true here, so only the 'm'
            // test decides hasDay.
            if ((scustom.indexOf('h') < 0) && (scustom.indexOf('s') < 0)) {
                hasDay = hasPMAM || (scustom.indexOf('m') >= 0);
            }
            else {
                hasDay = ((scustom.indexOf('d') >= 0) || (scustom.indexOf('y') >= 0))
                        && (scustom.indexOf('m') >= 0);
            }

            // if any of the date indicators are true,
            // return true
            if ((hasDay) || (scustom.indexOf('d') >= 0) || (scustom.indexOf('y') >= 0))
                return true;

            return false;
        }

        // if it is a normal format, deal with it generically
        if (format.indexOf("Date") >= 0) return true;
        if (format.indexOf("date") >= 0) return true;
        if (format.indexOf("Day") >= 0) return true;
        if (format.indexOf("Month") >= 0) return true;
        if (format.indexOf("Year") >= 0) return true;

        // if it got here, it is not a date
        return false;
    }

    /*
     * Identifies if a particular cell is a Time format
     * See the notes in isDateFormat for more
     * information.
     */
    public boolean isTimeFormat() {
        boolean hasHr = false, hasPMAM = false;

        // if it is a normal number format, return false
        if (isNumberFormat()) return false;

        String format = getFormatType();
        String scustom = getFormatPositive();
        if (JavaScriptUtils.emptyString(format)) {
            format = getIU_viewFormat();
        }

        // if it is custom, it might be a time format.  See what indicators it has
        if ("custom".equals(format)) {
            // This is the mirror of the date test. Without 'd' or 'y', an 'm' counts as minutes,
            // so "h:mm" is a time. A bare "mm" therefore counts as both a date and a time. Only
            // the positive section is inspected, not the negative one.
            if ((scustom.indexOf('d') < 0) && (scustom.indexOf('y') < 0)) {
                hasHr = hasPMAM || (scustom.indexOf('m') >= 0);
            }
            else {
                hasHr = ((scustom.indexOf('h') >= 0) || (scustom.indexOf('s') >= 0))
                        && (scustom.indexOf('m') >= 0);
            }

            // if any of the time indicators are true,
            // return true
            if (hasHr) return true;
            if (scustom.indexOf('h') >= 0) return true;
            if (scustom.indexOf('s') >= 0) return true;

            return false;
        }

        // Built-in time names are matched by substring: "time" or "Time".
        if (format.indexOf("time") >= 0) return true;
        if (format.indexOf("Time") >= 0) return true;

        // if it got here, it is not a time
        return false;
    }

    public boolean isFormulaEntry() {
        String entry = getEntryText();

        // see if the first non-space value is an "="

        int i = 0, len = entry.length();
        
        // find the first non-space character
        while ((i < len) && (entry.charAt(i) == ' ')) { i++; }

        // if i == len, then they are only spaces in here, fail
        if (i < len) {
            if (entry.charAt(i) == '=') {
                return true;
            }
        }

        return false;
    }
    
}
