package com.ibm.pvc.wps.docEditor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class MultipartFormParser {
	
	protected Hashtable hParsedForm;
	
	public MultipartFormParser() {
		hParsedForm = new Hashtable();
	}
	
	public byte[] getBytes(String name) {
		return (byte[]) hParsedForm.get(name);
	}
	
	public String getString(String name) {
		byte[] b = (byte[]) hParsedForm.get(name);
		return (b == null) ? null : new String(b);
	}
	
	/*
	 * Asumes that request is already a multipart-form request, and hence multipart-form parts are
	 * separated by a special delimeter, and this multipart-form delimeter does NOT occur in
	 * the rest of the request (typically part1 + part2 + ... + partn)
	 * 
	 */
	public void parseForm(HttpServletRequest req) throws Exception {
		
		/*
		 * Read complete multipart-form into memory
		 */
		
		ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
		byte[] readbuff = new byte[8192];
		ServletInputStream in = req.getInputStream();
		
		int count = 0;
		while( (count = in.read(readbuff, 0, readbuff.length)) != -1) {
			contentBuffer.write(readbuff, 0, count);
		}
		byte[] content = contentBuffer.toByteArray();
		
		/*
		 * Now parse the multipart-form 
		 */
		
		int currentPos = -1;
		int dataSegmentStartPos = -1;
		int nextBoundaryStartPos = -1;
		int dataSegmentEndPos = -1;
		String sSegmentName = "";

		// Find the part boundary - typically found on first line, or first characters of content
		//
		byte[] bBoundary = findInitialBoundary(content);
		currentPos = bBoundary.length + 2; // need to skip past boundary and trailing CRLF
		
		System.out.println("**** MFP ***********");
		
		// foreach part in the content
		while (true) {
			
			// NOTE: Offsets in the following section are _offsets_ into the content. 
			//
			
			// find manually since can't create string easily without knowing byte canonical format
			dataSegmentStartPos = findStartOfSectionData(content, currentPos);

			
			// FIrst find part name, e.g. "name=" in Content-Disposition header
			// and part name will be substring within quotes
			byte[] tmpContent = new byte[dataSegmentStartPos - currentPos - 1];
			System.arraycopy(content, currentPos, tmpContent, 0, tmpContent.length);
			
			sSegmentName = getNameStringFromContent(new String(tmpContent));
			
			if ( sSegmentName.equals("file")) {			
				byte[] sFileNameBytes = getFileNameBytesFromContent2(tmpContent);
				hParsedForm.put("filename", sFileNameBytes);
				System.out.println("*** filename - size= "+ sFileNameBytes.length );		
				String sFileName = new String(sFileNameBytes);
				System.out.println("*** filename = "+ sFileName );		
			}
			
			
			
			// READ DATA PART AND PUT IN HASGTABLE
			
			// Find next boundary to delineate end of part 
			//
			nextBoundaryStartPos = findNextBoundaryStartPosition(bBoundary, content, dataSegmentStartPos);
			dataSegmentEndPos = nextBoundaryStartPos - 2; // move back past boundary-CRLF
			
			// Now read part content into a buffer
			byte[] testObject = new byte[dataSegmentEndPos - dataSegmentStartPos];
			System.arraycopy(content, dataSegmentStartPos, testObject, 0, testObject.length);
			
			hParsedForm.put(sSegmentName, testObject);
			
			System.out.println("*** "+ sSegmentName +" - size= "+ testObject.length );		
			
			
			// Now test whether there are more parts
			if (isEndBoundaryDelimeter(content, nextBoundaryStartPos + bBoundary.length)) {
				System.out.println("**** MFP END ********");
				break;
			} else {
				// move pointers along and loop
				currentPos = nextBoundaryStartPos + bBoundary.length + 2;
				dataSegmentEndPos = -1;
				nextBoundaryStartPos = -1;
				dataSegmentStartPos = -1;
				sSegmentName = "";
			}
		} // foreach part
		
		in.close();
	}
	
	private final byte CR = 0x0D;
	private final byte LF = 0x0A;
	private final byte[] CRLF = new byte[] {CR, LF};
	private final byte[] END_STREAM = new byte[] {0x2D, 0x2D, CR, LF};
	
	/** finds sub-buffer up to next CRLF. The CRLF bytes are themselves not included.
	 * */
	private byte[] findInitialBoundary(byte[] buf) {
		int endIndex = findStartOfNextCrLf(buf, 0);
		byte[] b = new byte[endIndex];
		System.arraycopy(buf, 0, b, 0, endIndex);
		return b;
	}

	/** Finds the position of the next CRLF, or -1 if there is none
	 * */
	private int findStartOfNextCrLf(byte[] buf, int currentPos) {
		for (int i=currentPos; i<buf.length; i++) {
			if (buf[i] == CR && buf[i+1] == LF)
				return i;
		}
		return -1;	// at end of array and no CRLF found
	}

	
	/** Finds char after next CRLF CRLF 
	 * */
	private int findStartOfSectionData(byte[] buf, int posAfterBoundary) {
		
		int iStartPos = posAfterBoundary;
		int iTmpPos = -1;
		while (true) {
			iTmpPos = findStartOfNextCrLf(buf, iStartPos);
			if ( (iTmpPos +4) < buf.length) {
				if ( (buf[iTmpPos] == CR) &&
					 (buf[iTmpPos+1] == LF) &&
					 (buf[iTmpPos+2] == CR) &&
					 (buf[iTmpPos+3] == LF) ) {
					return iTmpPos + 4; // bump pointer so it doesn't point to first char, or all CRLFs
				} else {
					iStartPos = iTmpPos + 2; // go round again, as we've found a CRLF, but won't be double-CRLF
				}
			} else {
				return -1;
			}
		}
	}
	
	
	private boolean areByteArraysEqual(byte[] b1, byte[] b2) {
		if (b1.length != b2.length)
			return false;
		
		for (int i=0; i<b1.length; i++) {
			if (b1[i] != b2[i])
				return false;
		}
		return true;
	}
	
	private boolean isEndBoundaryDelimeter(byte[] buf, int startOfEnd) {
		
		// check array bounds
		if (END_STREAM.length - CRLF.length + startOfEnd > buf.length) {
			return false;
		}
		
		for (int i=0; i< END_STREAM.length - CRLF.length ; i++) {
			if (buf[startOfEnd + i] != END_STREAM[i])
				return false;
		}
		return true; // the "--" of END_STREAM matches the bytes at buf[startOfEnd]; the final CRLF is optional
	}
	
	
	
	/** Finds char after preceding CRLF, so the boundary doesn't contain the CRLF, and then returns the buffer
	 * position pointed to by current+2, which will be begining of the next section.
	 * If no further boundaries found, then returns -1
	 * */
	private int findNextBoundaryStartPosition(byte[] boundary, byte[] searchBuffer, int posAfterCurrentCrLf) {
	
		// check array size
		if (boundary.length > (searchBuffer.length - posAfterCurrentCrLf)) {
			return -1;
		}
		
		byte[] checkBuffer = new byte[boundary.length];
		int iPossibleBoundaryStart = posAfterCurrentCrLf;
		do {
			iPossibleBoundaryStart = findStartOfNextCrLf(searchBuffer, iPossibleBoundaryStart);
			if (iPossibleBoundaryStart != -1) {
				iPossibleBoundaryStart += 2; // move past remaining CRLF characters
				if ( (iPossibleBoundaryStart + checkBuffer.length) <= searchBuffer.length) {
					System.arraycopy(searchBuffer, iPossibleBoundaryStart, checkBuffer, 0, checkBuffer.length);
				} else {
					return -1; // not enough bytes remaining in buffer for there to be another boundary
				}
			}
			else {
				return -1; // at end of array and no CRLF found so can't be any more boundaries
			}
		} while (! areByteArraysEqual(boundary, checkBuffer) );
		
		// if we've got here then we've found boundary, so return its start position.
		return iPossibleBoundaryStart;
	}
			
	
	
	/** Typical content is:
	 * 		Content-Disposition: form-data; name="title"
	 * So we want to return the 'title' as a string, and hence the first thing we must do is find the name= keyword/token.
	 */
	private String getNameStringFromContent(String s) {
				
		String nameDelimeter = "name=";
		int nameIdx = s.indexOf(nameDelimeter);
		if (nameIdx < 0) return null;
		
		int openQuoteIdx = nameIdx + nameDelimeter.length();
		if (openQuoteIdx < 0) return null;
		
		int closeQuoteIdx = -1;
		if (s.charAt(openQuoteIdx) == '"') {
			closeQuoteIdx = s.indexOf('"', openQuoteIdx + 1);
		}
		
		if (closeQuoteIdx == -1 || openQuoteIdx > closeQuoteIdx) {
			return null;
		} else {
			return s.substring(openQuoteIdx + 1, closeQuoteIdx);
		}
	}

	/** Typical content is:
	 * 		Content-Disposition: form-data; name="xxx"; filename="foobar"
	 * So we want to return the 'foobar' as a string, and hence the first thing we must do is find the filename= keyword/token.
	 */
	private byte[] getFileNameBytesFromContent(byte[] b) {
		
		String nameDelimeter = "filename=";
		String s = new String(b);
		
		int nameIdx = s.indexOf(nameDelimeter);
		if (nameIdx < 0) return null;
		
		int openQuoteIdx = nameIdx + nameDelimeter.length();
		if (openQuoteIdx < 0) return null;
		
		int closeQuoteIdx = -1;
		if (s.charAt(openQuoteIdx) == '"') {
			closeQuoteIdx = s.indexOf('"', openQuoteIdx + 1);
		}
		
		if (closeQuoteIdx == -1 || openQuoteIdx > closeQuoteIdx) {
			return null;
		} else {
			byte[] fnbytes = new byte[closeQuoteIdx - openQuoteIdx - 1];
			System.arraycopy(b, openQuoteIdx + 1, fnbytes, 0, fnbytes.length);
			return fnbytes;
		}
	}
	
	/** Typical content is:
	 * 		Content-Disposition: form-data; name="xxx"; filename="foobar"
	 * So we want to return the 'foobar' as bytes, and hence the first thing we must do is find the filename= keyword/token.
	 */
	private byte[] getFileNameBytesFromContent2(byte[] b) {
		
		String nameDelimeter = "filename=";
		String s = new String(b);

		int nameIdx = s.indexOf(nameDelimeter);
		if (nameIdx < 0) return null;
		
		int openQuoteIdx = nameIdx + nameDelimeter.length();
		if (openQuoteIdx < 0) return null;
		
		int tmpLength = b.length;
		byte[] tmpBytes = new byte[tmpLength - openQuoteIdx - 1];
		System.arraycopy(b, openQuoteIdx + 1, tmpBytes, 0, tmpBytes.length);
		
		// the file name runs up to the closing quote
		tmpLength = tmpBytes.length;
		int i=0;
		for (i=0; i < tmpLength; i++ ) {
			if (tmpBytes[i] == '"')
				break;
		}
		
		byte[] fnbytes = new byte[i];
		System.arraycopy(tmpBytes, 0, fnbytes, 0, fnbytes.length);
		
		return fnbytes;
	}
}
