package com.zalnenex.blox.spreadsheet;

import com.zalnenex.blox.infoapp.InfoAppUtils;
import com.zalnenex.blox.xml.AASDocumentImpl;
import com.zalnenex.resource.Messages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * The OpenFile class can get the stored XML document for the requested
 * spreadsheet, or create a new spreadsheet XML document of the size specified
 * in the parameters of a request.
 * 
 */	
public class OpenFile {

    //  Maximum number of cells that can be rendered
    private static final int maximumCellsCount = 3500;
 
	public OpenFile() {
		super();
	}
	/**
	 * Creates an empty Spreadsheet Document (according to parameters found in
	 * a request passed in)
	 * @return org.w3c.dom.Document
	 */
	public static Document getNewXml(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SpreadsheetData ssData = new SpreadsheetData();
		String param = request.getParameter( "rowCount" );
		int rowCount = 0;
		try { rowCount = Integer.parseInt( param ); } catch ( Exception e ) {}
		if ( rowCount < 1 ) rowCount = 20;
		ssData.setRowCount( rowCount );
		param = request.getParameter( "columnCount" );
		int colCount = 0;
		try { colCount = Integer.parseInt( param ); } catch ( Exception e ) {}
		if ( colCount < 1 ) colCount = 8;
		ssData.setColCount( colCount );
		return ssData.getDocument();
	}
	/**
	 * @param id java.lang.String
	 * @return org.w3c.dom.Document
	 */
	public static Document getFileXml(String id, HttpServletRequest request) throws Exception {
		return getFileXml( InfoAppUtils.getFileStream( id, request ) );
	}
	/**
	 * @return org.w3c.dom.Document
	 */
	public static Document getFileXml(InputStream is) throws Exception {
		return createSpreadsheetDocument(is);
	}
	/**
	 * @return org.w3c.dom.Document
	 */
	private static Document createSpreadsheetDocument(InputStream is) throws Exception {
		Document xmlDoc = null;

		int len = 0;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int readLen;

			while ( ( readLen = is.read( buf ) ) != -1 ) {
				baos.write( buf, 0, readLen );
				len += readLen;
			}
		} finally {
			is.close();
			is = null;
		}
		// File exists, but is empty
		if ( len < 2 ) { 
			SpreadsheetData ssData = new SpreadsheetData();
			ssData.setRowCount( 20 );
			ssData.setColCount( 8  );
			xmlDoc = ssData.getDocument();
		} else {
			xmlDoc = AASDocumentImpl.parseAsCustomDOM(new ByteArrayInputStream(baos.toByteArray()), null);
		}
		return xmlDoc;
	}

    public static void writeSizeMessage(Writer out, long actual, long max,String locale) throws Exception {
        Locale l = new Locale( locale, "" );
        InfoAppDHTML.writeSimpleHtml(
            out,
            new Messages(l).getMessage( -9732 ),
            new Messages(l).getMessage( -9733, new Object[] {
                  new Long( actual ).toString(),
                  new Long( max ).toString() }
            ),
            true
        );
    }

    public static void writeSizeMessage(Writer out, long actual, long max) throws Exception {
        writeSizeMessage(out, actual, max,"en");
    }

    public static int getMaximumCellsCount() {
        return OpenFile.maximumCellsCount;
    }

}
