package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.infoapp.SpreadsheetDocument;
import com.zalnenex.util.BloxUtils;
import com.zalnenex.util.LocalizedException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/**
 * The SaveFile class can be used convert a spreadsheet request as seen by a
 * server servlet into a DOM Document, and store a DOM Document to a persistent file.
 *
 */
public class SaveFile {

    private static final String FRAGMENT_EXT = "xml_fragment";
    private static final int FRAGMENT_SIZE = 7 * 1024;

public SaveFile() {
	super();
}
/**
 * Converts a server request from the spreadsheet Client into a DOM Document
 * @return org.w3c.dom.Document
 * @param request javax.servlet.http.HttpServletRequest
 * @param response javax.servlet.http.HttpServletResponse
 */
public static Document requestToXml(HttpServletRequest request, HttpServletResponse response) throws LocalizedException {
	return request2Xml( request, null );
}
/**
 * Converts a server request from the spreadsheet Client into a DOM Document
 * (with initial state data from a previous DOM Document)
 * @return org.w3c.dom.Document
 * @param request javax.servlet.http.HttpServletRequest
 * @param initialState org.w3c.dom.Document
 */
public static Document requestToXml( HttpServletRequest request, Document initialState ) throws LocalizedException {
	return request2Xml( request, initialState );
}
/**
 * Builds a Spreadsheet Document from the parameters of a spreadsheet client
 * request, starting from the data of an optional initial Document
 * @return org.w3c.dom.Document
 * @param request javax.servlet.http.HttpServletRequest
 * @param initialState org.w3c.dom.Document
 */
protected static Document request2Xml( HttpServletRequest request, Document initialState ) throws LocalizedException {
	boolean verbose = ( request.getAttribute( "debugSave" ) != null );
	SpreadsheetData ssData = new SpreadsheetData();
	if (verbose)
		if (ssData==null){
			System.out.println("ssData is null!!");
		}

	if ( initialState != null )
		ssData.initFrom( new SpreadsheetData( initialState ) );
	String dump = (String)request.getAttribute( "dumpRequest" );
	if (dump != null)
		InfoAppUtils.dumpRequest(request, true, false);
	if (verbose) System.out.println("setting app parameters");
	ssData.setDescription( getRequiredParameter( request, "fileDescription" ) );
	ssData.setAppLocale( getRequiredParameter( request, "appLocale" ) );
	ssData.setColCount(getRequiredParameterInt( request, "columnCount") );
	ssData.setRowCount(getRequiredParameterInt( request, "rowCount") );
	ssData.setGridWidth(getRequiredParameter( request, "gridWidth") );

	if (verbose) System.out.println("setting column & row sizes");
	String[] da2 = request.getParameterValues("columnId");
	String[] da3 = request.getParameterValues("columnWidth");
	int i, j;
	if ( ( da2 != null ) && ( da2.length > 0 ) && ( da3 != null ) && ( da3.length >= da2.length ) ) {
		for ( i = 0; i < da2.length; i++ ) {
			ssData.setColumnSize( Integer.parseInt( da2[i] ), Integer.parseInt( da3[i] ) );
		}
	}
	da2 = request.getParameterValues("rowId");
	da3 = request.getParameterValues("rowHeight");
	if ( ( da2 != null ) && ( da2.length > 0 ) && ( da3 != null ) && ( da3.length >= da2.length ) ) {
		for ( i = 0; i < da2.length; i++ ) {
			ssData.setRowSize( Integer.parseInt( da2[i] ), Integer.parseInt( da3[i] ) );
		}
	}

	// --------------- MACRO TEXT ----------------
	if (verbose) System.out.println("setting macros");
	String s = "";
	da2 = request.getParameterValues("macroText");
	if ( ( da2 != null ) && ( da2.length > 0 ) ) {
		for ( i = 0; i < da2.length; i++ ) s += da2[i];
		ssData.setMacros( s );
	}
	if (verbose) System.out.println("setting cells");
	da2 = request.getParameterValues("cell");
	if ( ( da2 != null ) && ( da2.length > 0 ) ) {
		Vector sortedCells = new Vector();
		for ( i = 0; i < da2.length; i++ ) {
			String[] da4 = BloxUtils.stringToArray( da2[i], "\n", false );
			if ( da4[0].indexOf( "id=" ) == 0 ) {
				int[] ij = CellData.ref2RowCol( da4[0].substring( 3 ) );
				Dictionary x = new Hashtable();
				x.put( "row", ij[0] + "" );
				x.put( "col", ij[1] + "" );
				x.put( "data", da2[i] );
				sortedCells.addElement( x );
			}
		}
		CellData.sortCells( sortedCells );
		for ( i = 0; i < sortedCells.size(); i++ ) {
			String[] da4 = BloxUtils.stringToArray( (String)( (Dictionary)sortedCells.elementAt( i ) ).get( "data" ), "\n", false );
			int[] ij = CellData.ref2RowCol( da4[0].substring( 3 ) );
			if (verbose) System.out.println("cell: "+ ij[0] + ", " + ij[1]);
			CellData cellData = ssData.getCell( ij[0], ij[1] );
			for ( j = 1; j < da4.length; j++ ) {
				String key = "";
				int idx = da4[j].indexOf( "=" );
				if ( idx >= 0 ) {
					key = da4[j].substring( 0, idx );
					s = da4[j].substring( key.length() + 1, da4[j].length() );
				}
				if (verbose) System.out.println("\t" + key + " ==> " + s);
				if ( s.endsWith( "\r" ) ) {
					s = s.substring( 0, s.length() - 1 );
				}
				if ( "hidden".equals( key ) ) {
					cellData.setHidden( "true".equals( s ) );
				} else if ( "locked".equals( key ) ) {
					cellData.setLocked( "true".equals( s ) );
				} else if ( "m_dirtyOnInit".equals( key ) ) {
					cellData.setRecalcOnInit( "true".equals( s ) );
				} else if ( "_viewFormat".equals( key ) ) {
					cellData.setFormatType( s );
				} else if ( "positiveFormat".equals( key ) ) {
					cellData.setFormatPositive( s );
				} else if ( "negativeFormat".equals( key ) ) {
					cellData.setFormatNegative( s );
				} else if ( "vanishedFormat".equals( key ) ) {
					cellData.setFormatVanished( s );
				} else if ( "nonvalueFormat".equals( key ) ) {
					cellData.setFormatNonvalue( s );
				} else if ( "entry".equals( key ) ) {
					cellData.setEntryTextCore( s, false );
				} else if ( "inner".equals( key ) ) {
					cellData.setDisplayText( s );
				} else if ( "derived".equals( key ) ) {
					cellData.setValueText( s );
				} else if ( "dynamic".equals( key ) ) {
					cellData.setIU_dynamic( s );
				} else if ( "userValue".equals( key ) ) {
					cellData.setUserValue( s );
				} else if ( "origValue".equals( key ) ) {
					cellData.setOriginalValue( s );
				} else if ( "foreColor".equals( key ) ) {
					cellData.setColor( s );
				} else if ( "bk_color".equals( key ) ) {
					cellData.setBackgroundColor( s );
				} else if ( "viewFamily".equals( key ) ) {
					cellData.setFontFamily( s );
				} else if ( "_fontStyle".equals( key ) ) {
					cellData.setFontStyle( s );
				} else if ( "viewSize".equals( key ) ) {
					cellData.setFontSize( s );
				} else if ( "_fontWeight".equals( key ) ) {
					cellData.setFontWeight( s );
				} else if ( "_textDecoration".equals( key ) ) {
					cellData.setTextDecoration( s );
				} else if ( "_textAlign".equals( key ) ) {
					cellData.setTextAlign( s );
				} else if ( "_borderLeft".equals( key ) ) {
					cellData.setBorderLeft( s );
				} else if ( "_borderRight".equals( key ) ) {
					cellData.setBorderRight( s );
				} else if ( "_borderTop".equals( key ) ) {
					cellData.setBorderTop( s );
				} else if ( "_borderBottom".equals( key ) ) {
					cellData.setBorderBottom( s );
				} else if ( "_wrapText".equals( key ) ) {
					cellData.setWrapText( "true".equals( s ) );
				} else if ( "viewFormat".equals( key ) ) {
					cellData.setIU_viewFormat( s );
				} else if ( "textAlign".equals( key ) ) {
					cellData.setIU_textAlign( s );
				} else if ( "wrapText".equals( key ) ) {
					cellData.setIU_wrapText( s );
				} else if ( "m_locked".equals( key ) ) {
					cellData.setIU_m_locked( s );
				} else if ( "m_backgroundImage".equals( key ) ) {
					cellData.setIU_m_backgroundImage( s );
				} else if ( "_widthClue".equals( key ) ) {
					cellData.setIU__widthClue( s );
				} else if ( "m_cellGUI".equals( key ) ) {
					cellData.setIU_m_cellGUI( s );
				} else if ( "m_refersTo".equals( key ) ) {
					cellData.setIU_m_refersTo( s );
				} else if ( "m_referredToBy".equals( key ) ) {
					cellData.setIU_m_referredToBy( s );
				}
			}
		}
	}
	ssData.setDateModified( new Date() );
	return ssData.getDocument();
}
/**
 * Writes a Document to a file in the given directory, named by the "appId"
 * request parameter (overwriting an existing file of that name)
 * @return java.lang.String
 * @param displayDir java.io.File
 * @param xmlDoc org.w3c.dom.Document
 * @throws IllegalArgumentException 
 */
public static String storeXml(HttpServletRequest request, HttpServletResponse response, File displayDir, Document xmlDoc) throws LocalizedException, IOException, IllegalArgumentException {
	String id = null;
	request.getRemoteUser();

	id = request.getParameter( "appId" );

	if (id == null) { //If the id is null, throw an illegal argument exception.
		throw new IllegalArgumentException("id cannot be an empty string");
	}

	String visibility = getRequiredParameter( request, "visibility" );
	String visibilityName = "";
	String groups = "";
	if ( "private".equals( visibility ) ) {
		visibilityName = "private";
	} else if ( "public".equals( visibility ) ) {
		visibilityName = "public";
	} else if ( !"".equals( visibility ) ) {
		visibilityName = "groups";
		groups = visibility;
	}

	// Compact the cells before the document is written to disk
	if ( xmlDoc instanceof SpreadsheetDocument ) {
		((SpreadsheetDocument)xmlDoc).getSpreadsheetElement().compactCells();
	}
	// The id names the file, so it must not point outside displayDir
	if ( !id.equals( new File( id ).getName() ) ) {
		throw new IllegalArgumentException("invalid id");
	}
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	XMLSerializer ser = new XMLSerializer( baos, new OutputFormat(xmlDoc) );
	ser.serialize( xmlDoc );
	FileOutputStream fos = new FileOutputStream( new File( displayDir, id) );
	OutputStream os = new BufferedOutputStream( fos );
	try {
		os.write( baos.toByteArray() );
		os.close();
		os = null;
		fos.close();
		fos = null;
	} finally {
		if ( fos != null ) fos.close();
	}

	return id;
}

/**
 * Returns a parameter found in a request from the client
 * @return java.lang.String
 * @param request javax.servlet.http.HttpServletRequest
 * @param parameterName java.lang.String
 */
protected static String getRequiredParameter(HttpServletRequest request, String parameterName) throws LocalizedException {
	String param = request.getParameter( parameterName );
	if ( param == null ) throw new LocalizedException( -9716, new Object[] { parameterName} );
	return param;
}

/**
 * Returns a parameter found in a request from the client
 * @return int
 * @param request javax.servlet.http.HttpServletRequest
 * @param parameterName java.lang.String
 */
protected static int getRequiredParameterInt( HttpServletRequest request, String parameterName ) throws LocalizedException {
	String param = request.getParameter( parameterName );
	if ( param == null ) throw new LocalizedException( -9716, new Object[] { parameterName} );
	return Integer.parseInt( param );
}

/**
 * Returns a parameter found in a request from the client
 * @return boolean
 * @param request javax.servlet.http.HttpServletRequest
 * @param parameterName java.lang.String
 */
protected static boolean getRequiredParameterBoolean( HttpServletRequest request, String parameterName ) throws LocalizedException {
	String param = request.getParameter( parameterName );
	if ( param == null ) throw new LocalizedException( -9716, new Object[] { parameterName} );
	return !"false".equals( param );
}

}
