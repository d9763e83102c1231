/*
 * Adapts a javax.mail Multipart into a MultipartInputStream that hands out the body parts one at a
 * time, each as an entry whose reads go to that part's decoded input stream. reset(Multipart) must
 * be called first: until then parts is null and every method guarded by assertOpen throws
 * StreamClosedException. Each getNextEntry call advances idx, opens the next part's stream and
 * refills the single shared MultipartEntry with that part's content type and headers. The inner
 * entry forwards its stream calls back to the outer stream, so entry and outer stream share one
 * position in the current part. closeEntry ends the part, close ends the whole multipart, and
 * dispose drops every reference without closing anything.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.utilities.streams.Streamable;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.servlet.exceptions.MessagingIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is not intended to be thread safe.
 * 
 */
public class MultipartInputStreamOnMultipart extends MultipartInputStream implements Disposable,
		DebugParser {

    /**
     * The entry handed out for the body part that is currently being read.
     */
    private final class MultipartEntry extends MultipartInputStream.Entry implements Streamable,
            Disposable, DebugParser {
        /**
         * Holds the current part's content type and headers; reset(Part) refills it for each part,
         * so this one instance always describes whichever part getNextEntry opened last.
         */
        private final DefaultMultipartEntry delegate = new DefaultMultipartEntry();

        /**
         * @throws IOException
         */
        private final void assertOpen() throws IOException {
            // An entry counts as open only while the outer stream has a current part, so before
            // the first getNextEntry or after closeEntry this throws, even though the entry object
            // itself is reused.
            if (!MultipartInputStreamOnMultipart.this.isEntryOpen()) {
                throw new StreamClosedException(this);
            }
        }

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#available()
		 */
		public final int available() throws IOException {
			assertOpen();

			return MultipartInputStreamOnMultipart.this.available();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.portal.resolver.streams.MultipartInputStream.Entry#close()
		 */
		public final void close() throws IOException {
			// Ends only the current part on the outer stream, not the multipart; it throws
			// StreamClosedException if the outer stream is already closed.
			MultipartInputStreamOnMultipart.this.closeEntry();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.portal.Disposable#dispose()
		 */
		public void dispose() {
			// Clears only the copied content type and headers; the part and its stream are
			// released by the outer dispose, which calls this.
			delegate.clear();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.portal.resolver.streams.MultipartInputStream.Entry#getContentType()
		 */
		public final String getContentType() {
			return delegate.getContentType();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map aContext) {
			// The debug dump shows the content type and the header map; the body is not read.
			return new DebugParserBase(this, aContext) {

				public void dump(Object aObject) throws SAXException, IOException {
					dumpString("contentType", MultipartEntry.this.getContentType());
					dumpMap("headers", MultipartEntry.this.delegate.getHeaders());
				}

			};
		}

		/**
		 * @see com.ibm.portal.resolver.streams.MultipartInputStream.Entry#getNames()
		 */
		public final IterableListModel<String> getNames() {
			return delegate.getNames();
		}

		/**
		 * @see com.ibm.portal.resolver.streams.MultipartInputStream.Entry#getValue(java.lang.String)
		 */
		public final String getValue(String aName) {
			return delegate.getValue(aName);
		}

		public final boolean isOpen() {
			return MultipartInputStreamOnMultipart.this.isEntryOpen();
		}

		/**
		 * @see java.lang.Iterable#iterator()
		 */
		public final Iterator<Map.Entry<String, String>> iterator() {
			return delegate.iterator();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#mark(int)
		 */
		public final void mark(int aReadLimit) {
			// Unlike the reads, mark and markSupported skip the open check, because the outer
			// versions ignore a missing part stream instead of throwing.
			MultipartInputStreamOnMultipart.this.mark(aReadLimit);
		}

        /*
         * (non-Javadoc)
         *
         * @see java.io.InputStream#markSupported()
         */
        public final boolean markSupported() {
            return MultipartInputStreamOnMultipart.this.markSupported();
        }

        /*
         * (non-Javadoc)
         *
         * @see java.io.InputStream#read()
         */
        public final int read() throws IOException {
            // Every read goes through the outer stream, so reading from the entry and reading from
            // the outer stream advance the same part stream.
            assertOpen();

            return MultipartInputStreamOnMultipart.this.read();
        }

        /*
         * (non-Javadoc)
         *
         * @see java.io.InputStream#read(byte[])
         */
        public final int read(byte[] aB) throws IOException {
            assertOpen();

            return MultipartInputStreamOnMultipart.this.read(aB);
        }

        /*
         * (non-Javadoc)
         *
         * @see java.io.InputStream#read(byte[], int, int)
         */
        public final int read(byte[] aB, int aOff, int aLen) throws IOException {
            assertOpen();

            return MultipartInputStreamOnMultipart.this.read(aB, aOff, aLen);
        }

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.InputStream#reset()
		 */
		public final void reset() throws IOException {
			assertOpen();
			
			MultipartInputStreamOnMultipart.this.reset();
		}

		/**
		 * @param aPart
		 * @throws MessagingException
		 */
		protected void reset(Part aPart) throws MessagingException {
			// Clearing first keeps the previous part's headers out of this one, since the same
			// entry is reused for every part.
			delegate.clear();

			delegate.setContentType(aPart.getContentType());

			// The update clause copies each Header of the part into the entry, which is why the
			// body is empty; getAllHeaders returns a raw Enumeration, hence the cast and the
			// suppressed warning.
			for (@SuppressWarnings("unchecked") Enumeration e = aPart.getAllHeaders(); e.hasMoreElements();
			               delegate.setHeader((Header) e.nextElement())) {
				; // empty loop body intentional
			}

		}

        /*
         * (non-Javadoc)
         *
         * @see java.io.InputStream#skip(long)
         */
        public final long skip(long aN) throws IOException {
            assertOpen();

            return MultipartInputStreamOnMultipart.this.skip(aN);
        }

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return Helper.toString(this);
		}

		/**
		 * @param aOutputStream
		 * @throws IOException
		 * @see com.ibm.utilities.streams.Streamable#write(java.io.OutputStream)
		 */
		public void write(OutputStream aOutputStream) throws IOException {
			// Copies the rest of the current part to the given stream by way of the outer write,
			// which reads the outer stream itself; this is what runs when such an entry is passed
			// to MultipartParserMultipartOutputStreamImpl.writeEntry.
			MultipartInputStreamOnMultipart.this.write(aOutputStream);
		}
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * The one entry returned by every successful getNextEntry; a caller holding an earlier
     * reference sees it switch to the next part.
     */
    private final MultipartEntry entry = new MultipartEntry();

	/**
	 * Number of body parts, read once in reset(Multipart); getNextEntry compares idx against it
	 * without asking the Multipart again.
	 */
	private int count;

	/**
	 * Decoded input stream of the current part; null before the first getNextEntry, after
	 * closeEntry and after dispose.
	 */
	private InputStream delegate;

	/**
	 * Index of the next part to open, running from 0 up to count.
	 */
	private int idx;

	/**
	 * Current body part; non-null exactly while an entry is open, which is what isEntryOpen tests.
	 */
	private Part part;

	/**
	 * The multipart being read; null means the stream is closed or was never reset, which both
	 * assertOpen and isOpen test.
	 */
	private Multipart parts;

    /**
     * This memeber variable is used to cache a buffer object to be used when a <code>write()</code>
     * method needs a temporay buffer.
     * 
     * @see #write(OutputStream)
     */
    private byte[] copyBuffer;

    /**
     * @throws IOException
     */
    private void assertOpen() throws IOException {
    	// Checks only that a multipart is set; it does not check that a part is current.
    	if (parts == null) {
    		throw new StreamClosedException(this);
    	}
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#available()
     */
    public int available() throws IOException {
    	assertOpen();
    	
    	return delegate.available();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#close()
     */
    public void close() throws IOException {
    	// A second close throws, because the first one sets parts to null and assertOpen then
    	// fails.
    	assertOpen();
    	
    	// The current part's stream is closed only when an entry is open; the Multipart itself is
    	// not touched.
    	if (delegate != null) {
    		delegate.close();
    	}
    	
    	parts = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.streams.MultipartInputStream#closeEntry()
     */
    public void closeEntry() throws IOException {
    	// Drops the current part and its stream without closing that stream; idx is kept, so the
    	// next getNextEntry continues with the following part.
    	assertOpen();
    	
    	part = null;
    	delegate = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
    	// Unlike close, dispose does not check whether the stream is open, and it also clears the
    	// shared entry's headers.
    	part = null;
    	delegate = null;
        parts = null;
        
        entry.dispose();
    }
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.streams.MultipartInputStream#getDecodedInputStream()
	 */
	public InputStream getDecodedInputStream() throws IOException {
		// Returns the current part's stream as is, so the result is null whenever no entry is
		// open.
		return delegate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aContext) {
		return new DebugParserBase(this, aContext) {

			public void dump(Object aObject) throws SAXException, IOException {
				dumpInt("idx", MultipartInputStreamOnMultipart.this.idx);
				dumpInt("count", MultipartInputStreamOnMultipart.this.count);

				dumpObject("entry", MultipartInputStreamOnMultipart.this.entry);
			}
		};
	}

	/**
     * @return the next entry, or <code>null</code> if there are no more body parts
     * @throws IOException
     * @see com.ibm.portal.resolver.streams.MultipartInputStream#getNextEntry()
     */
    public MultipartInputStream.Entry getNextEntry() throws IOException {
    	assertOpen();

    	// Example with a two-part Multipart: the first two calls return the entry for part 0 and
    	// then part 1, and every later call returns null while idx stays at 2.
    	if (idx < count) {
    		try {
    			// idx is advanced before getInputStream is called, so if opening that stream fails
    			// the part is not tried again on the next call.
    			part = parts.getBodyPart(idx++);
    			delegate = part.getInputStream();
    			
                // The shared entry is filled with this part's content type and headers before it
                // is handed out.
                entry.reset(part);
    			
    			return entry;
    		} catch (MessagingException me) {
    			// A MessagingException from javax.mail is rethrown wrapped in a
    			// MessagingIOException.
    			throw new MessagingIOException(me);
    		}
    	}
    	
    	// Past the last part; null is returned on every later call until reset(Multipart) starts
    	// over.
    	return null;
    }

    /**
     * @return whether a body part is currently open for reading
     */
    private final boolean isEntryOpen() {
    	return part != null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.streams.MultipartInputStream#isOpen()
     */
    public boolean isOpen() {
    	return parts != null;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#mark(int)
     */
    public void mark(int aReadLimit) {
    	// With no current part, mark does nothing and markSupported reports false, rather than
    	// throwing like the read methods.
    	if (delegate != null) {
    		delegate.mark(aReadLimit);
    	}
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#markSupported()
     */
    public boolean markSupported() {
        return delegate != null ? delegate.markSupported() : false;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read()
     */
    public int read() throws IOException {
    	assertOpen();
    	
    	return delegate.read();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read(byte[])
     */
    public int read(byte[] aB) throws IOException {
    	assertOpen();
    	
    	return delegate.read(aB);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#read(byte[], int, int)
     */
    public int read(byte[] aB, int aOff, int aLen) throws IOException {
    	assertOpen();

    	return delegate.read(aB, aOff, aLen);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#reset()
     */
    public void reset() throws IOException {
    	assertOpen();
    	
    	delegate.reset();
    }

    /**
     * Prepares this stream to read the body parts of the given multipart from the first one.
     * 
     * @param aParts
     * @throws MessagingException
     */
    public void reset(Multipart aParts) throws MessagingException {
        // Reuses this stream for a new multipart: any previous part and its stream are dropped
        // without being closed, and reading starts again at the first part.
        parts = aParts;
        delegate = null;
        part = null;

        count = parts.getCount();
        idx = 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.io.InputStream#skip(long)
     */
    public long skip(long aN) throws IOException {
    	assertOpen();
    	
    	return delegate.skip(aN);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * @param aOutputStream
     * @throws IOException
     * @see com.ibm.utilities.streams.Streamable#write(java.io.OutputStream)
     */
    private final void write(OutputStream aOutputStream) throws IOException {
    	assert aOutputStream != null;
    	
        // The 1024-byte copy buffer is created on the first write and kept, so repeated writes do
        // not allocate again.
        if (copyBuffer == null) {
            copyBuffer = new byte[1024];
        }

        Utils.copyTo(aOutputStream, this, copyBuffer);
    }
}
