package com.ibm.wps.portlets.install;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Handle multipart content from an input stream. User need to pass encoding
 * to getContents() method. On some platforms/systems requesting default
 * encoding would cause problems. Therefore portlet getEncoding() should be
 * used to pass proper encoding to getContents().
 */
public class MultipartContent {
private static final String COPYRIGHT =
    "Licensed Materials - Property of Acmesoft, 5724-B88, (C) "
	+ "Copyright Acmesoft Ltd. 2001, 2002 - All Rights reserved.";
    private InputStream is;
    private boolean debug = false;

    // For debugging...
    private byte[] dump;
    private Vector contents;

    /**
     * Creates a multipart content oject
     *
     * @param input the source input stream
     */
    public MultipartContent(InputStream input)
    {
		this.is = input;
		// The dump stays null until getContents runs with debug enabled.
		this.dump = null;
    }

    /**
     * Enable debug mode
     *
     * @param isDebug
     */
    public void setDebug(boolean isDebug) {
		this.debug = isDebug;
    }

    /**
     * Get the byte dump
     *
     * @return byte[]
     */
    public byte[] getDump() {
		// Returns null unless debug was enabled before getContents ran.
		return dump;
    }

    /**
     * Read all contents
     *
     * @param encoding
     * @throws java.io.IOException
     */
    public Vector getContents(String encoding) throws IOException {
        // Read all contents.
        if (contents == null) {
            contents = new Vector();
            ContentLineReader reader = new ContentLineReader(new BufferedInputStream(is), encoding, this.debug);
            ContentLine line = reader.readLine();
            // An empty stream gives an empty vector, and no dump is kept.
            if (line == null) {
                return contents;
            }
            // The first line is taken as the part delimiter, and mark2 is the closing delimiter,
            // for example "--abc" and "--abc--".
            String mark1 = line.getString();
            String mark2 = mark1 + "--";
            boolean endOfContent = false;
            ContentElement element = null;
            while ((line != null) && !endOfContent) {
                // Each delimiter line closes the current element and starts a new one; the closing
                // mark adds the last element and stops reading.
                if (line.equals(mark1)) {
                    if (element != null)
                    contents.addElement(element);
                    element = new ContentElement();
                } else if (line.equals(mark2)) {
                    if (element != null) contents.addElement(element);
                    endOfContent = true;
                } else {
                    // This relies on the first line matching mark1, so an element already exists
                    // before any content line is added.
                    element.addToContent( line );
                }
                line = reader.readLine(); //read next line
            }
            // TO DO, need to handle case where there is no trailer mark found, only currentLine==null ) contents.addElement(currentElement);
            if (this.debug) this.dump = reader.getDump();
        }
		return contents;
    }
}
