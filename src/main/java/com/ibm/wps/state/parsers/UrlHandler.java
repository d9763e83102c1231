package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * UrlHandler renders SAX events flow into URL char stream on output. 
 *
 */
public class UrlHandler 
	extends DefaultHandler
	implements com.ibm.wps.state.xml.Constants, ResettableOutput, XMLWriter, DebugParser {
	
	// *** BEGIN LOGGING *********************************************************************************************
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlHandler.class);
    static final boolean DEBUG = false;
    static final int BITSTREAM_BUFFER = 48;
	// *** END LOGGING ***********************************************************************************************


	protected static final int[] POP_CODES;
	
    static {
		// 31 entries keep the shift in getPopCodes below 32 bits. The largest code, at index 30,
		// has 30 bits set.
		POP_CODES = getPopCodes(31);
	}
    
    /**
     * codes[i] has its i low bits set. For example, i=3 gives 0b111 = 7 and i=0 gives 0.
     */
    protected static final int[] getPopCodes(int n) {
    	int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = ~(0xffffffff << i);
        }
    	return codes;
    }
    
	protected final CharWriter attrWriter = new CharWriter();
	protected final CharWriter bitstreamWriter = new CharWriter();
	protected final BitWriter bitWriter;
    protected ResettableWriter delegate;

    // number of requested pops
    protected int nPop;
    
    // encoder
    protected final UrlEncoder urlEncoder;
    

	/**
	 * Creates UrlHandler instance.
     * @param _ctrl non <code>null</code> state codec control object.
	 */
	public UrlHandler (Codec _ctrl)
		throws IOException {
        
        this.urlEncoder = _ctrl.newEncoder();
        // Type and pop codes go into a separate bit stream. It is buffered, Base64-encoded with
        // BIT_ALPHABET and, after reset, collected in bitstreamWriter.
        this.bitWriter = new BitWriter(new ResettableBufferedOutputStream(new Base64OutputStream(new LeafWriter(), BIT_ALPHABET), 48));
    }

	
	private void assertNameFormat(String uri, String lc, String qn) {
		// no namespaces
		assertState(uri.length() == 0, "no namespace prefixes allowed");
		// local name and qname = 1 character
		assertState(lc.length() == 1, "the local name " + lc + " must be 1 character long");
        assertState(qn.length() == 1, "the QName " + qn + " must be 1 character long");
        assertState(qn.equals(lc), "the QName " + qn + " must be equal to the local name");
	}
	

	private void assertState(boolean flag, String message) {
		if (!flag) {
			System.err.println(message);
			throw new IllegalStateException(message);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text is encoded straight into the delegate. It therefore lands before the element's own
		// attributes, which wait in attrWriter until the next startElement or endDocument.
		try {
            urlEncoder.write(delegate, ch, start, length);
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
	}
	
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 */
	public void endDocument() throws SAXException {
		// Order matters here. The last attributes are flushed, then the separator is written, then
		// closing bitWriter flushes any pending bits so that bitstreamWriter is complete before it
		// is appended after that separator.
		try {
            writeAttributes();
            delegate.write(SEPARATOR_CHAR);
            bitWriter.close();
            bitstreamWriter.write(delegate);
            delegate.close();
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
	}


	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String lc, String qn) throws SAXException {
		// Only counts here. Pops are emitted at the next startElement, so end tags at the end of
		// the document emit no pop code.
		nPop++;
	}
	
	public XMLReader getDumpReader(Map options) {
		return new DebugParserBase(this, options) {
			public void dump(Object content) throws SAXException, IOException {
				dumpObject("delegate", UrlHandler.this.delegate);
			}
		};
	}
	
	
	/**
	 * Resets state to initial. This method does not clear/reset delegate.
	 * 
	 * @throws IOException
	 */
	protected void reset() throws IOException {
		// The delegate is kept, so setWriter must have supplied one before any SAX event.
		attrWriter.reset();
		bitstreamWriter.reset();
		bitWriter.reset(bitstreamWriter);
		nPop = 0;
	}


	public Writer reset(Writer out) throws IOException {
		return delegate.reset(out);
	}


	/**
	 * Returns the previous delegate so the caller can restore it.
	 */
	public ResettableWriter setWriter(ResettableWriter out) throws IOException {
        ResettableWriter orig = this.delegate;
        this.delegate = out;
        return orig;
	}


    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    public void startDocument() throws SAXException {
		try {
            reset();
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
    }


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String lc, String qn, Attributes attr) throws SAXException {
		int attrN;
		try {
			// Attributes buffered for the previous element are written out before this element's
			// separator and name.
			writeAttributes();
			delegate.write(SEPARATOR_CHAR);
			delegate.write(qn);
			// nPop counts end tags since the last start. A count of 0 means this element is a
			// child of the previous one (type 1), and 1 means a sibling (type 0). Two or more
			// means a pop (type 3) followed by the pop code. For example, nPop=2 writes type 3 and
			// then value 3 in 3 bits.
			switch(nPop) {
				case 0:
					// child element
					writeType(1);
					break;
				case 1:
					// sibling element
					writeType(0);
					nPop = 0;
					break;
				default:
					// pop(x); sibling element
					writePop(nPop);
					nPop = 0;
					break;
			}
			
			attrN = attr.getLength();
			if (attrN > 0) {
				// Each attribute adds its own separator, name and encoded value, plus a type 2
				// code in the bit stream.
				for (int i = 0; i < attrN; i++) {
					attrWriter.write(SEPARATOR_CHAR);
					attrWriter.write(attr.getQName(i));
					String value = attr.getValue(i);
					urlEncoder.write(attrWriter, value, 0, value.length());
					// named attribute
					writeType(2);
				}
			}
        } catch (IOException e) {
            throw new NlsSAXIOException(e);
        }
		
	}
    
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this.getClass().getName(), this);
	}
	 
	
	/*
	 * state change & write methods
	 */

	
	/**
	 * Writes CharWriter attrWriter to the output delegate.
	 * @throws IOException
	 */
	protected final void writeAttributes() throws IOException {
		if (!attrWriter.isEmpty()) {
			attrWriter.write(delegate);
			attrWriter.reset();
		}
	}


	
	/**
	 * Writes code for pop(N).
	 * @param n	number of elements to be popped out ~ (0xffffffff << n).
	 * @throws IOException if an I/O error occurs.
	 */
	protected final void writePop(int n) throws IOException {
		writeType(3);
		// The value has n low bits set and is written in n+1 bits, so exactly one bit is zero. For
		// example, n=3 writes 7 in 4 bits. n must be at most 30 to index POP_CODES.
		bitWriter.write(POP_CODES[n], n + 1);
	}

	
	/**
	 * Writes type code.
	 * @param type	the type code of size 2 bits.
	 * @throws IOException if an I/O exception occurs.
	 */
	protected final void writeType(int type) throws IOException {
		bitWriter.write(type, 2);
	}
}
