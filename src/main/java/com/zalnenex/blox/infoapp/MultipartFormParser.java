/*
 * Splits a multipart/form-data request body into named byte arrays, which callers read back
 * through getBytes and getString once parseForm has run. parseForm reads the whole body into
 * memory and takes its first line as the part boundary. It then walks part by part, using the CRLF
 * scanning helpers to find the blank line that ends each header and the next boundary line. Each
 * part's body is stored under its quoted name, and a part named file also stores its header's
 * filename value under the key filename. Parsing stops at the first boundary followed by two
 * dashes.
 */
package com.zalnenex.blox.infoapp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class MultipartFormParser 
{

	private final byte CR = (byte)'\r';
	private final byte LF = (byte)'\n';
	private final byte[] CRLF = new byte[] { CR, LF };
	
	/**
	 * Closing marker after a boundary. Only its first two bytes, the dashes, are compared, so a
	 * final boundary with no CRLF after it still ends parsing.
	 */
	private final byte[] END_STREAM = new byte[] { (byte)'-', (byte)'-', CR, LF };
	
	/**
	 * Maps each part name to its raw body bytes, plus filename to the file name bytes. A later
	 * part with the same name replaces the earlier entry.
	 */
	protected Hashtable hParsedForm;

	public MultipartFormParser()
	{
		hParsedForm = new Hashtable();
	}
	
	public byte[] getBytes( String key )
	{
		return (byte[])hParsedForm.get( key );
	}

	public String getString( String key )
	{
		byte[] b = (byte[])hParsedForm.get( key );
		// Decodes with the platform default charset; a missing key gives null.
		return ( b == null ) ? null : new String( b );
	}
	

	public void parseForm( HttpServletRequest request ) throws Exception
	{
		byte[] contents;
		int nPartsFound = 0;
		byte[] buffer = new byte[ 8*1024 ];
		int nBytesRead;

		int nSectionStart = -1;
		int nSectionEnd = -1;
		int nFileNameStart = -1;
		int nFileNameEnd = -1;
		String sParmName = "";
		
		
		// The whole body is buffered, because every offset below indexes one contiguous array.
		InputStream is = request.getInputStream();
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		while( (nBytesRead = is.read( buffer, 0 , buffer.length )) != -1 ) 
		{
			received.write( buffer, 0, nBytesRead );
		}
		contents = received.toByteArray();

		// initial status of incoming data
		//   --AaB033xZ\r\n
		//   Content-Disposition: form-data; name="field1"\r\n
		//   \r\n
		//   TheField1Data\r\n
		//   --AaB033xZ\r\n

		byte[] partBoundary = findInitialBoundary( contents );
		// Skips the boundary line and its CRLF: with the 10-byte boundary --AaB033xZ, the first
		// header starts at offset 12.
		nSectionStart = partBoundary.length + CRLF.length;

		System.out.println("**** MFP ***********");
		while( true )
		{
			// the part data starts right after the blank line ending the header
			nSectionEnd = findStartOfSectionData( contents, nSectionStart );

			// The copy holds the header text, its CRLF and the CR of the blank line (three of the
			// four terminator bytes), and the quote-delimited scans stop before these.
			byte[] sectionHeader = new byte[ nSectionEnd - nSectionStart - 1 ];
			System.arraycopy( contents, nSectionStart, sectionHeader, 0, sectionHeader.length );

			String sName = getNameStringFromContent( new String( sectionHeader ) );
			if( sName.equals("file") )
			{
				byte[] abFileName = getFileNameBytesFromContent2( sectionHeader );
				hParsedForm.put(  "filename", abFileName );
				System.out.println("*** filename - size= " + abFileName.length );
				String sFileName = new String( abFileName );
				System.out.println("*** filename = " + sFileName );
			}
			
			// now create a byte array that will hold the data up to the next boundary
			int nNextBoundary = findNextBoundaryStartPosition( partBoundary, contents, nSectionEnd );
			// Leaves out the CRLF that precedes the boundary line: with the body at 60 and the
			// boundary at 75, the CRLF sits at 73 and the part is 13 bytes.
			byte[] data = new byte[ nNextBoundary - CRLF.length - nSectionEnd ];
			System.arraycopy( contents, nSectionEnd, data, 0, data.length );
			
			hParsedForm.put( sName, data );
			System.out.println("*** " + sName + " - size= " + data.length );
			
			// make sure there isn't a boundary marker indicating we are at the end of data
			if( isEndBoundaryDelimeter( contents, nNextBoundary + partBoundary.length ) == true )
			{
				break;
			}
			else
			{
				// next header starts after the boundary and its CrLf
				nSectionStart = nNextBoundary + partBoundary.length + CRLF.length;
				nSectionEnd = -1;
				nFileNameStart = -1;
				nFileNameEnd = -1;
				sParmName = "";
			}
		}

		System.out.println("**** MFP END ********");
		is.close();
	}
	
	
	/**
	 * Takes every byte before the first CRLF, leading dashes included, so it matches later
	 * boundary lines byte for byte.
	 */
	private byte[] findInitialBoundary( byte[] bytes )
	{
		int nEndIndex = findStartOfNextCrLf( bytes, 0 );
		byte[] result = new byte[ nEndIndex ];
		System.arraycopy( bytes, 0, result, 0, nEndIndex );
		
		return result;
	}
	
	/**
	 * Returns the index of the CR in the first CR LF pair at or after start, or -1. The scan stops
	 * one byte early so bytes[i+1] stays in range.
	 */
	private int findStartOfNextCrLf( byte[] bytes, int start )
	{
		int nfound = -1;
		
		for( int i = start; i < bytes.length - 1; i++ )
		{
			if( bytes[ i ] == CR)
			{
				if( bytes[ i+1 ] == LF )
				{
					nfound = i;
					break;
				}
			}
		}
		
		return nfound;
	}
	
	/**
	 * Hops from one CRLF to the next until one is directly followed by another, then returns the
	 * index just past that blank line, where the part body begins. Returns -1 when there is none
	 * or it would run off the array.
	 */
	private int findStartOfSectionData( byte[] bytes, int start )
	{
		int nfound = -1;
		
		for( int i = start; ; )
		{
			int nCrLf = findStartOfNextCrLf( bytes, i );
			if ( (nCrLf < 0) || ((nCrLf + CRLF.length + CRLF.length) > bytes.length) )
			{
				break;
			}
			if( (bytes[ nCrLf] == CR) && 
				(bytes[ nCrLf+1] == LF) &&
				( bytes[ nCrLf+2 ] == CR) &&
				( bytes[ nCrLf+3 ] == LF))
			{
				nfound = nCrLf + CRLF.length + CRLF.length;
				break;
			}
			i = nCrLf + CRLF.length;
		}
		
		return nfound;
	}
	
	private boolean areByteArraysEqual( byte[] left, byte[] right )
	{
		boolean bResult = true;
		
		if( left.length != right.length )
		{
			bResult = false;
		}
		else for( int i = 0; i < left.length; i++  )
		{
			if( left[i] != right[i] )
			{
				bResult=false;
				break;
			}
		}
		
		return bResult;
	}
	
	/**
	 * True when the two bytes at start are dashes; false when fewer than two bytes remain.
	 */
	private boolean isEndBoundaryDelimeter( byte[] data, int start )
	{
		if( (start + END_STREAM.length - CRLF.length) > data.length )
		{
			return false;
		}
		
		boolean end_found = true;
		
		for( int i=0; i < END_STREAM.length - CRLF.length; i++ )
		{
			if( data[start+i] != END_STREAM[i] )
			{
				end_found = false;
				break;
			}
		}
		
		return end_found;
	}
	
	/**
	 * Returns the index of the first byte of the next boundary, not of the CRLF before it, or -1
	 * if none fits. A boundary-shaped run counts only when it directly follows a CRLF.
	 */
	private int findNextBoundaryStartPosition( byte[] partBoundary, byte[] bytes, int start )
	{
		if( partBoundary.length > (bytes.length -  start ) )
		{
			return -1;
		}
		
		byte[] comparison = new byte[ partBoundary.length ];
		int nIndex = start;
		
		while( true )
		{
			nIndex = findStartOfNextCrLf( bytes, nIndex );
			
			if( (nIndex == -1) || ((nIndex + CRLF.length + comparison.length) > bytes.length) )
			{
				nIndex = -1;
				break;
			}
			
			// Stepping past the CRLF also makes the next search resume after this line break when
			// the window does not match.
			nIndex += CRLF.length;
			
			System.arraycopy( bytes, nIndex, comparison, 0, comparison.length );
			
			if( areByteArraysEqual( partBoundary, comparison)  == true )
			{
					// We've found the next part boundary
				break;
			}
		}	
			
		return nIndex;
	}
	
	
	
	// sample string: Content-Disposition: form-data; name="fileSelection";
	// filename="C:\My Documents\picture.jpg"
	private String getNameStringFromContent( String sNameString )
	{
		// Uses the first occurrence of name=. In the sample header that is the name parameter,
		// because it comes before filename=, which also contains name=. An unquoted value gives
		// null.
		String SEARCH_STRING = "name=";
		int nNameStart;
		int nNameEnd=-1;
		
		if( (nNameStart = sNameString.indexOf( SEARCH_STRING )) < 0 )
		{
			return null;
		}
		nNameStart += SEARCH_STRING.length();
		
		if( nNameStart < 0 )
		{
			return null;
		}
		
		if( sNameString.charAt( nNameStart ) == '"' )
		{
			nNameEnd = sNameString.indexOf('"', nNameStart+1 );
		}

		if( (nNameEnd == -1) || (nNameStart > nNameEnd) )
		{
			return null;
		}
		
		// nNameStart points at the opening quote, so the substring begins one character later and
		// ends before the closing quote.
		return sNameString.substring( nNameStart+1 , nNameEnd );
	}
	
	private byte[] getFileNameBytesFromContent( byte[] bytes )
	{
		// Returns the bytes between the quotes after filename=, or null when the value is unquoted
		// or has no closing quote.
		String SEARCH_STRING = "filename=";
		int nNameStart;
		int nNameEnd=-1;

		String sbytes = new String( bytes );		
		if( (nNameStart = sbytes.indexOf( SEARCH_STRING )) < 0 )
		{
			return null;
		}
		nNameStart += SEARCH_STRING.length();
		
		if( nNameStart < 0 )
		{
			return null;
		}
		
		if( sbytes.charAt( nNameStart ) == '"' )
		{
			nNameEnd = sbytes.indexOf('"', nNameStart+1 );
		}
		
		if( (nNameEnd == -1) || (nNameStart > nNameEnd) )
		{
			return null;
		}
		
		byte[] result = new byte[ (nNameEnd - nNameStart) - 1 ];
		System.arraycopy( bytes, nNameStart+1, result, 0, result.length );
		
		return result;
	}
	
	private byte[] getFileNameBytesFromContent2( byte[] bytes )
	{
		// Unlike the variant above, this skips the one byte after filename= without checking that
		// it is a quote, and it accepts a missing closing quote.
		String SEARCH_STRING = "filename=";
		int nNameStart;
		int nNameEnd=-1;

		String sbytes = new String( bytes );		
		if( (nNameStart = sbytes.indexOf( SEARCH_STRING )) < 0 )
		{
			return null;
		}
		nNameStart += SEARCH_STRING.length();
		
		if( nNameStart < 0 )
		{
			return null;
		}
				
		// Copies everything after the opening quote. For a header ending filename="a.jpg" then CR
		// LF CR, tmpbytes holds a.jpg, the quote and three more bytes, and the loop keeps a.jpg.
		byte[] tmpbytes = new byte[ bytes.length - nNameStart - 1 ];
		System.arraycopy( bytes, nNameStart+1, tmpbytes, 0, tmpbytes.length );
		
		// name ends at the closing quote, or at the end of the header if none
		int i;
		for( i = 0; i < tmpbytes.length; i++ ) 
		{
			if( tmpbytes[i] == '"' )
			{
				break;
			}
		}
		nNameEnd = i;
		
		byte[] result = new byte[ nNameEnd ];
		System.arraycopy( tmpbytes, 0, result, 0, result.length );
		
		return result;
	}
}
