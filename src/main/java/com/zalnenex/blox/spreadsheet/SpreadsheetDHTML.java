package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.infoapp.SpreadsheetDocument;
import com.zalnenex.net.UserAgent;
import com.zalnenex.util.BloxUtils;
import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.LocalizedException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * The SpreadsheetDHTML class encapsulates necessary logic for generating the Spreadsheet client
 * application. It converts the cell data of the spreadsheet document into a client-readable
 * format, output as Javascript for the client engine.
 * 
 */

public class SpreadsheetDHTML extends InfoAppDHTML {

	// Gutter sizes (width and height)
	static private final int kDefaultGutterWidth  =  3;
	static private final int kDefaultGutterHeight =  3;
	
	// Minimum dimensions of edit area
	public static final int kMinimumWidth   = 171;
	public static final int kMinimumHeight  =   1;
	
	// Additional constants for the calculator control bar on top and bottom
	public static final int kEmbedUIWidth         = 535;
	public static final int kEmbedUIHeaderHeight  =  30;
	public static final int kEmbedUIFooterHeight  =  70;
	public static final int kEmbedUIHeight        = 100;
	
	
	private List  resultSets = new ArrayList();       
	protected SpreadsheetData ssData;      

	/**
	 * Default constructor to initialize a new Spreadsheet while retaining locale for language.
	 * 
	 */
	public SpreadsheetDHTML() {
		super();
		this.clientAppName = InfoAppUtils.getString("strSpreadsheet", getAppLocale());
	}

	/**
	 * Constructs a new SpreadsheetDHTML object the same way as the default constructor.
	 * The row and column arguments are ignored.
	 * 
	 * @param rows      the number of rows (ignored).
	 * @param cols   	the number of columns (ignored). 
	 */	
	public SpreadsheetDHTML(int rows, int cols) {
		// The row and column arguments are ignored; the size comes from createData or setSize.
		this();	
	}

	/**
	 * Registers the Javascript modules and style sheets needed by the client application.
	 * Which ones are added depends on the mode. Modules include (but are not confined to): gui, cell, rows_columns, 
	 * unicodeCharMap, interface_spreadsheet, jsl_nls, calculator, interface_calculator.
	 * 
	 * @param request      HttpServletRequest request object called from application
	 * @param aMode        SpreadsheetDHTML application mode (d=Designer App, e1=Embedded App 1, otherwise view) 
	 * 
	 */	
	public void initDHTML(HttpServletRequest request, String aMode) throws Exception {	
		String theForceRebuild = "";
		super.initDHTML(request, aMode);	
		this.productName = InfoAppUtils.getString("strZalnenexSpreadsheet", getAppLocale());
		addJsModule( "gui" );
		addJsModule( "cell" );
		addJsModule( "spreadsheet_expose" );
		addJsModule( "jsl_nls" );
		
		if ("d".equals(aMode)) {
			// The mode decides the application name, replacing the one set by the constructor.
			this.clientAppName = InfoAppUtils.getString("strZalnenexSpreadsheet", getAppLocale());
			addStyleSheet( "design_mode" );
			addStyleSheet( "spreadsheet" );
			addJsModule( "unicodeCharMap" );
			addJsModule( "rows_columns" );
			addJsModule( "interface_spreadsheet" );	
			addJsModule( "spreadsheet" );
		} else {
			this.clientAppName = InfoAppUtils.getString("strZalnenexCalculator", getAppLocale());
			addStyleSheet( "view_mode" );
			addStyleSheet( "calculator" );
			// The "e1" mode keeps the view-mode sheets and adds the embed sheet on top of them.
			if ("e1".equals(aMode)) {
				addStyleSheet( "embed" );
			}			
			addJsModule( "interface_calculator" );	
			addJsModule( "calculator" );		
		}

		// Add the CSS to set the default font size for Japanese
		if (getAppLocale() == Locale.JAPANESE.getLanguage()) {
			addStyleSheet("sheetfonts_ja");
		}
		
		// Check to see if we need to force a rebuild
		theForceRebuild = request.getParameter("forceRebuild");
		// A missing or other value never clears a rebuild flag that was already set. ssData must
		// exist by now, or a forceRebuild request throws NullPointerException.
		if (theForceRebuild!= null && "1".equals(theForceRebuild)) {
			this.ssData.setForceRebuild(true);
		}
	}
	
	/**
	 * Registers the Javascript modules and style sheets needed in lifeboat mode.
	 * Javascript modules include: gui, interface_spreadsheet, spreadsheet_expose.
	 * 
	 * @param request   HttpServletRequest request object called from application
	 */
	public void initLifeboat(HttpServletRequest request) throws LocalizedException {

		super.initLifeboat(request );
		
		addJsModule( "gui" );
		addJsModule( "interface_spreadsheet" );
		addJsModule( "spreadsheet_expose" );

		addStyleSheet( "spreadsheet" );
		
		// In lifeboat mode only Navigator also gets the calculator style sheet.
		if( this.getBrowser() == UserAgent.NAVIGATOR ) {
			addStyleSheet( "calculator" );
		}
	}

	/**
	 * Creates the spreadsheet data from the XML document if there is one, otherwise
	 * creates empty spreadsheet data of 20 rows x 8 columns.
	 */
	protected void createData() throws LocalizedException {
		if( this.xmlDoc != null ) {
			if(this.xmlDoc instanceof SpreadsheetDocument ) {
				((SpreadsheetDocument)this.xmlDoc).getSpreadsheetElement().compactCells();
			}
			this.ssData = new SpreadsheetData(this.xmlDoc);
			this.appFileData = ssData;
		} else {
			this.ssData = new SpreadsheetData();
			this.appFileData = ssData;
			// This must follow the ssData assignment because setSize writes through ssData.
			setSize( 20, 8 ); // Defaulting to 20 rows x 8 cols
		}
	}
	

	/**
	 * Retrieves the maximum row index in the sheet, inclusive of the header.
	 * 
	 */
	public int getRowCount() {
		int numCells = this.ssData.getRowCount() + 1; // Add one for header;
		// Reaches 0 only when the data reports a row count of -1; 21 is the 20 default rows set in
		// createData plus the header row.
		if (numCells == 0) numCells = 21; // If no explicit size given, use default
		return numCells;
	}


	/**
	 * Retrieves the maximum column index in the sheet, inclusive of the header.
	 * 
	 */
	public int getColumnCount() {
		int numCells = this.ssData.getColCount() + 1;  // Add one for header;
		// Reaches 0 only when the data reports a column count of -1; 9 is the 8 default columns
		// set in createData plus the header column.
		if (numCells == 0) numCells = 9; // If no explicit size given, use default
		return numCells;
	}


	/**
	 * Sets the number of rows and columns in the sheet. Negative values are ignored.
	 * 
	 * @param aNumRows      the row amount in the sheet.
	 * @param aNumCols      the column amount in the sheet.
	 * 
	 */
	public void setSize( int aNumRows, int aNumCols ) {

		// Set row and col count in spreadsheet data object
		if (aNumRows >= 0) this.ssData.setRowCount( aNumRows );
		if (aNumCols >= 0) this.ssData.setColCount( aNumCols );
	}


	/**
	 * Sets the macros text.
	 * 
	 * @param text      the macros text.
	 * 
	 */
	public void setMacrosText(String text) {
		this.ssData.setMacros(text);
	}
    
    
	/**
	 * Obtains the macros text.
	 * 
	 */
	public String getMacrosText() {
		return this.ssData.getMacros();
	}


	/**
	 * Retrieves the force rebuild value of the spreadsheet data.
	 * 
	 */
	public boolean getForceRebuild() {
		return this.ssData.getForceRebuild();
	}
	
	
	/**
	 * Set the force rebuild value in the spreadsheet data object instance.
	 * 
	 * @param aValue   whether a rebuild should be forced in the spreadsheet.
	 * 
	 */
	public void setForceRebuild(boolean aValue) {
		this.ssData.setForceRebuild(aValue);
	}

	/**
	 * Retrieves the dirty cells; always returns an empty string.
	 */
	public String getDirtyCells() {
		return "";
	}
	
	
	/**
	 * Outputs the overridden column widths and row heights as Javascript assignments.
	 * Only sizes whose index is within the column (or row) count are included.
	 * 
	 */
    public String getCellSizes() {
		String sizes = "";
        Enumeration cellEnum;
        SpreadsheetData.HeaderSize aCellSize;
    
		// Get the column sizes
		cellEnum = this.ssData.getColSizes();
		if (cellEnum != null) {
			while (cellEnum.hasMoreElements()) {
				aCellSize = (SpreadsheetData.HeaderSize) cellEnum.nextElement();
				// Sizes whose index is above the column count are dropped; an index equal to the
				// count is kept.
				if (aCellSize.getIndex() <= this.ssData.getColCount()) {
					// Emits lines like "widths[3] = 90;" followed by a newline and tab.
					sizes = sizes + "widths[" + aCellSize.getIndex() + "] = " + aCellSize.getSize() + ";\n\t";
				}
			}
		}
        
		// Get the row sizes
		cellEnum = this.ssData.getRowSizes();
		if (cellEnum != null) {
			while (cellEnum.hasMoreElements()) {
				aCellSize = (SpreadsheetData.HeaderSize) cellEnum.nextElement();
				if (aCellSize.getIndex() <= this.ssData.getRowCount()) {
					sizes = sizes + "heights[" + aCellSize.getIndex() + "] = " + aCellSize.getSize() + ";\n\t";
				}
			}
		}
   
		return sizes;
    }

	/**
	 * Returns the grid's width.
	 * 
	 * @return ssData.getGridWidth()
	 * @see SpreadsheetData
	 */
    public String getGridWidth() {
        return this.ssData.getGridWidth();
    }


	/**
	 * Returns whether or not a string (str) input is empty or "undefined".
	 * 
	 * @param str      a given String, ultimately a Javascript property of string data type
	 * @return true    if the given string is empty or "undefined", false otherwise
	 */
    protected boolean ignoreString(String str) {
        // Treats the literal "undefined" the same as an empty string.
        return JavaScriptUtils.emptyString(str) || "undefined".equals(str);
    }


	/**
	 * Replaces linefeeds and carriage returns with spaces and escapes backslashes, apostrophes and closing tag sequences for Javascript.
	 * 
	 * @param str  a given String, ultimately a Javascript property of string data type
	 *
	 * @return str the given string with Javascript-specific characters escaped
	 */
    protected String escapeCellText( String str ) {
        // Single-quoted Javascript literals cannot span lines, so line breaks become spaces rather
        // than escapes; the text's line structure is not kept.
        str = str.replace('\n',' ').replace('\r',' ');
        // Backslashes must be doubled before apostrophes are escaped; in the reverse order the
        // backslash added for "it's" would be doubled too, giving it\\'s, which ends the
        // Javascript string early.
        str = BloxUtils.replace( str, "\\", "\\\\" );
        str = BloxUtils.replace( str, "'", "\\'" );
        // Turns "</" into "<\/" so cell text such as "</script>" cannot close the enclosing script
        // element. This runs after backslash doubling so its added backslash stays single.
        str = BloxUtils.replace( str, "</", "<\\/" );
        return str;
    }


	/**
	 * If the value is ignorable nothing is added, otherwise the escaped name/value pair is
	 * added to the property vector.
	 * 
	 * @param cellProps is the JavaScript property vector
	 * @param name is the property name
	 * @param val is the property value
	 *
	 */
    protected void addEscapedCellText( Vector cellProps, String name, String val ) {
        // Empty values and the literal "undefined" produce no property at all, so the client keeps
        // its own default.
        if( ignoreString( val ) ) return;
        val = escapeCellText( val );
        cellProps.addElement( name + ":" + "'" + val + "'" );
    }
    
    
	/**
	 * Maps cell references to Javascript row/column references. [NOTE: reference example would be "A1"] 
	 * 
	 * @param cellRefList is the space-separated cell reference list, ex: "A1 A2 A3 A4"
	 * @return comma-separated Javascript references
	 *
	 */    
	protected String celRefs2JS( String cellRefList ) {
        
        String cellProp = "";
        
        // Split string into individual cell references
        String refs[] = BloxUtils.stringToArray( cellRefList, " " , false);
        
        for( int i = 0; i < refs.length; i++ ) {
            
            String ref = refs[i];
            // Consecutive spaces yield empty tokens, which are skipped here.
            if( ignoreString( ref ) ) continue;
            
            // Get row and column from cell reference
            int[] rowCol = CellData.ref2RowCol( ref );
            if( rowCol != null ) {
                if( cellProp.length() > 0 ) cellProp += ",";
                cellProp += "e[" + rowCol[0] + "][" + rowCol[1] + "]";
            }
        }
        
        return cellProp;
    }
    
    
	/**
	 * Returns a string that represents a cell in Javascript terms as a compilation of properties associated with the cell. 
	 * Some of these properties include entry text, IU Dynamics, color, fontFamily, borders, etc. 
	 * Properties are added to a vector and output as a single Javascript object literal string.
	 * 
	 * @param cell is the cell value
	 *
	 */
	protected String cell2JS( CellData cell ) {

		// Create property list for this cell
		Vector cellProps = new Vector();

		//
		// Start by reproducing the cell XML properties into javascript
		//

		// Entry Text
		addEscapedCellText( cellProps, "entry", cell.getEntryText() );

		// IU Dynamics
		addEscapedCellText( cellProps, "dynamic", cell.getIU_dynamic() );

		// Derived Text
		String derivedText = cell.getValueText();

		// If the cell is a formula, the derived value is always put in (even if it is empty)
		if( !"".equals(derivedText) || cell.isFormulaEntry() )
		{
			derivedText = escapeCellText( derivedText );
			cellProps.addElement( "derived" + ":" + "'" + derivedText + "'" );
		}
        
		// User Value
		if( cell.isOverridden() ) {
			String val = escapeCellText( cell.getUserValue() );
			cellProps.addElement( "userValue" + ":" + "'" + val + "'" );

			val = escapeCellText( cell.getOriginalValue() );
			cellProps.addElement( "origValue" + ":" + "'" + val + "'" );
		}

		// Hidden
		if( cell.getHidden() ) {
			cellProps.addElement( "hidden" + ":" + "'true'" );
		}

		// Locked
		String lockedTxt = cell.getLockedValue();
		if( lockedTxt != null ) {
			// Any locked value other than exactly "true" is emitted as 'false'; only a null value
			// leaves the property out.
			cellProps.addElement("locked" + ":" + "'" + ("true".equals(lockedTxt) ? "true" : "false") + "'");
		}

		// Dirty on Init
		if( cell.getRecalcOnInit() ) {
			cellProps.addElement( "m_dirtyOnInit:'true'" );
		}

		// Color
		String c = cell.getColor();
		if( !JavaScriptUtils.emptyString(c) ) {
			cellProps.addElement( "foreColor" + ":" + "'" + escapeCellText( c ) + "'" );
		}

		// Background color
		c = cell.getBackgroundColor();
		if( !JavaScriptUtils.emptyString(c) ) {
			cellProps.addElement( "bk_color" + ":" + "'" + escapeCellText( c ) + "'" );
		}

		// Background image
		String bg = cell.getBackgroundImage();
		if( !JavaScriptUtils.emptyString(bg) ) {
			cellProps.addElement( "backgroundImage" + ":" + "'" + escapeCellText( bg ) + "'" );
		}

		// Font family
		String txt = cell.getFontFamily();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "viewFamily:'" + escapeCellText( txt ) + "'" );
		}
        
		// Font size
		txt = cell.getFontSize();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "viewSize" + ":" + "'" + escapeCellText( txt ) + "'" );
		}

		// Font style
		txt = cell.getFontStyle();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_fontStyle" + ":" + "'" + escapeCellText( txt ) + "'" );
		}

		// Font weight
		txt = cell.getFontWeight();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_fontWeight" + ":" + "'" + escapeCellText( txt ) + "'" );
		}

		// Text decoration
		txt = cell.getTextDecoration();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_textDecoration" + ":" + "'" + escapeCellText( txt ) + "'" );
		}

		// Text align
		txt = cell.getTextAlign();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_textAlign" + ":" + "'" + escapeCellText( txt ) + "'" );
		}
        
		// Border Left
		txt = cell.getBorderLeft();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_borderLeft" + ":" + "'" + escapeCellText( txt ) + "'" );
		}
        
		// Border Right
		txt = cell.getBorderRight();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_borderRight" + ":" + "'" + escapeCellText( txt ) + "'" );
		}
        
		// Border Top
		txt = cell.getBorderTop();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_borderTop" + ":" + "'" + escapeCellText( txt ) + "'" );
		}
        
		// Border Bottom
		txt = cell.getBorderBottom();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_borderBottom" + ":" + "'" + escapeCellText( txt ) + "'" );
		}

		// IU_textAlign
		String iu_textAlign = cell.getIU_textAlign();
		if( !JavaScriptUtils.emptyString(iu_textAlign) ) {
			cellProps.addElement( "textAlign" + ":" + "'" + escapeCellText( iu_textAlign ) + "'");
		}

		// IU_viewFormat
		String iu_viewFormat = cell.getIU_viewFormat();
		if( !JavaScriptUtils.emptyString(iu_viewFormat) ) {
			cellProps.addElement( "viewFormat" + ":" + "'" + escapeCellText( iu_viewFormat ) + "'" );
		}
    
		// IU_wrapText
		if( cell.getWrapText() ) {
			// A true wrap flag wins over the IU wrap text, which is only consulted when the flag
			// is false.
			cellProps.addElement( "_wrapText:'true'" );
		} else {
			String iu_wrapText = cell.getIU_wrapText();
			if( !JavaScriptUtils.emptyString(iu_wrapText) ) {
				cellProps.addElement( "_wrapText" + ":" + "'" + escapeCellText( iu_wrapText ) + "'" );
			}
		}

		// m_backgroundImage
		String m_backgroundImage = cell.getIU_m_backgroundImage();
		if( !JavaScriptUtils.emptyString(m_backgroundImage) ) {
			cellProps.addElement( "m_backgroundImage" + ":" + "'" + escapeCellText( m_backgroundImage ) + "'" );
		}
        
		// widthClue
		String iu_widthClue = cell.getIU__widthClue();
		if( !JavaScriptUtils.emptyString(iu_widthClue) ) {
			cellProps.addElement( "_widthClue:" + "'" + escapeCellText( iu_widthClue ) + "'" );
		}

		// m_locked
		String iu_mLocked = cell.getIU_m_locked();
		// Only an explicit "false" is emitted; "true" or any other value leaves m_locked out.
		if( iu_mLocked != null && "false".equals(iu_mLocked) ) {
			cellProps.addElement( "m_locked:'false'" );
		}
        
		// View Format
		txt = cell.getFormatType();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "_viewFormat:'" + escapeCellText( txt ) + "'" );
		}

		// Positive Format
		txt = cell.getFormatPositive();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "positiveFormat:'" + escapeCellText( txt ) + "'" );
		}

		// Negative Format
		txt = cell.getFormatNegative();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "negativeFormat:'" + escapeCellText( txt ) + "'" );
		}
                
		// Vanished Format
		txt = cell.getFormatVanished();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "vanishedFormat:'" + escapeCellText( txt ) + "'" );
		}
                
		// Nonvalue Format
		txt = cell.getFormatNonvalue();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "nonvalueFormat:'" + escapeCellText( txt ) + "'" );
		}

		// Cell Refs - Referred To By
		txt = cell.getIU_m_referredToBy();
		if( !JavaScriptUtils.emptyString(txt) ) {
			// Emitted as a quoted string holding a bracketed list, e.g. "A1 B2" becomes
			// '[e[r][c],e[r][c]]'. References that cannot be resolved are dropped.
			cellProps.addElement( "\n\t\ti_tb:'[" + celRefs2JS(txt) + "]'" );
		}
        
		// Cell Refs - Refers To
		txt = cell.getIU_m_refersTo();
		if( !JavaScriptUtils.emptyString(txt) ) {
			cellProps.addElement( "\n\t\ti_rt:'[" + celRefs2JS(txt) + "]'" );
		}

		// No props, not worth creating
		if( cellProps.size() == 0 )
			return "";

		// Fill in row and column properties
		int row = cell.getRow();
		int col = cell.getCol();
		cellProps.addElement( "m_row:" + row );
		cellProps.addElement( "m_col:" + col );

		// If there's no value, the value property is not necessary at all.
		String value = (row > 0 && col > 0) ? escapeCellText( cell.getDisplayText() ) : "";
		if( !JavaScriptUtils.emptyString(value) )
			cellProps.addElement("i_nr" +":" + "'"+ value + "'" );

		// Finally build complete property list
		String cellString = (String) cellProps.elementAt(0);
		int i = 1;
		while(i < cellProps.size()) cellString = cellString + "," + (String) cellProps.elementAt(i++);
		return "{ " + cellString + " }";
	}


	/**
	 * Returns all cells of the spreadsheet, sorted, as a Javascript array of cell objects.
	 * Cells without properties are left out.
	 * 
	 */    
    public String getCellData(){
        Vector cells = new Vector();
        Enumeration cellEnum = this.ssData.getCells();
        
        while( cellEnum.hasMoreElements() ) {
            cells.addElement(cellEnum.nextElement());
        }
        // Preallocates about 150 characters per cell to limit buffer growth.
        StringBuffer cellProps = new StringBuffer(cells.size() * 150);
        cellProps.append("[");
        // Cells are emitted in the order sortCellData leaves them, not in the order the data
        // enumerates them.
        CellData.sortCellData(cells);
        for(int i = 0;i < cells.size();i++)
        {
            String props = cell2JS((CellData)cells.elementAt(i));
            if(!JavaScriptUtils.emptyString(props))
            {
                // A length above 1 means an entry already follows "[", so the separator goes only
                // between entries.
                if(cellProps.length() > 1)
                    cellProps.append(",\n\t");
                cellProps.append(props);
            }
        }

        cellProps.append("]");
        return cellProps.toString();
    }


	/**
	 * Does nothing.
	 */
	protected void connectedSheet2Xml( Document doc ) {}


	/**
	 * Computes the natural size of the sheet as it appears on the client side.
	 * 
	 * @param request                  HttpServletRequest request object called from application
	 * @param embeddedCalculatorMode   whether the top and bottom toolbars are added
	 * @param showHeaders              whether the header toolbar is shown in embedded mode
	 * @param showGutters              whether the gutters are added
	 * 
	 * @return width and height
	 */
	public int[] getNaturalDimensions( HttpServletRequest request, boolean embeddedCalculatorMode, boolean showHeaders, boolean showGutters ) {
	
		Enumeration sizeEnum;
		int[] dims = new int[] {0, 0};
		SpreadsheetData.HeaderSize size;

		// Add in the header width and height
		dims[0] += 7;
		dims[1] += 7;

		// Count up the column overrides
		sizeEnum = this.ssData.getColSizes();
		int numColOverrides = 0;
		if (sizeEnum != null) {
			while (sizeEnum.hasMoreElements()) {
				size = (SpreadsheetData.HeaderSize)sizeEnum.nextElement();
				dims[0] += size.getSize();
				numColOverrides++;
			}
		}

		// Multiply remaining amount of columns by default column width
		dims[0] += 70 * (this.ssData.getColCount() - numColOverrides);

		// Count up the row overrides
		sizeEnum = this.ssData.getRowSizes();
		int numRowOverrides = 0;
		if (sizeEnum != null) {
			while (sizeEnum.hasMoreElements()) {
				size = (SpreadsheetData.HeaderSize)sizeEnum.nextElement();
				dims[1] += size.getSize();
				numRowOverrides++;
			}
		}

		// Multiply remaining amount of rows by default row height (taller on Navigator)
		int rowHeightModifier = (InfoAppUtils.getBrowser(request) == UserAgent.NAVIGATOR ? 2 : 0);
		// For 20 rows without overrides: 7 + 20 * 20 = 407, or 7 + 22 * 20 = 447 on Navigator.
		dims[1] += (20 + rowHeightModifier) * (this.ssData.getRowCount() - numRowOverrides);

		// Add in the gutters if visible
		if (showGutters) {
			dims[0] += 50;
			dims[1] += 16;
		}

		// Impose some minimum sizes
		if (dims[0] < kMinimumWidth )  dims[0] = kMinimumWidth;
		if (dims[1] < kMinimumHeight)  dims[1] = kMinimumHeight;

		// If in "embedded calculator" mode, add in the top and bottom toolbars
		if (embeddedCalculatorMode) {
			// In embedded mode the width is raised to at least 535. The footer height is always
			// added, and the header height only when headers are shown.
			if (dims[0] < kEmbedUIWidth) dims[0] = kEmbedUIWidth;
			dims[1] += kEmbedUIFooterHeight + ( showHeaders ? kEmbedUIHeaderHeight : 0);
		}

		return dims;
	}


	/**
	 * Takes the natural dimensions of the spreadsheet and overrides them with the width and height
	 * request parameters where they are valid numbers.
	 * 
	 */
	public int[] getEmbedDimensions(HttpServletRequest request, boolean embeddedCalculatorMode, boolean showHeaders) { 
	
		// Embedded dimensions never include gutters.
		int[] dims = getNaturalDimensions(request, embeddedCalculatorMode, showHeaders, false);
        
		// Get the width and height off the request
		String width = request.getParameter("width");
		try {
			// A missing or non-numeric parameter makes parseInt throw, which leaves the natural
			// value. Any integer, including zero or a negative one, replaces it unchecked.
			dims[0] = Integer.parseInt(width);
		} catch (Exception e) {}

		String height = request.getParameter("height");
		try {
			dims[1] = Integer.parseInt(height);
		} catch (Exception e) {}

		return dims;
	}
     
}
