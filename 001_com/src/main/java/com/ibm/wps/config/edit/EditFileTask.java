package com.ibm.wps.config.edit;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * Configuration Editor. Edits the file given by the srcfile attribute and the
 * files of the nested filesets by applying the nested edit actions in the order
 * they are defined:
 * setvariable, deletevariable, prependtolist, appendtolist, deletefromlist,
 * replace, replacelines, insertlines and deletelines.
 *
 * Without an encoding attribute, properties files are read and written with
 * unicode escapes, bat, sh and jacl files in the platform encoding and all
 * other files in UTF-8.
 */
public class EditFileTask extends Task {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private File srcfile;
    private String encoding;
    private List filesets = new ArrayList();

    /**
     * Actions are kept in declaration order. Every file gets the same action instances, so an
     * action must not carry state from one file to the next.
     */
    private List actions = new ArrayList();

    public void setSrcfile(File f) {
        srcfile = f;
    }

    public void setEncoding(String enc) {
        encoding = enc;
    }
    
    public void addFileset(FileSet set) {
        filesets.add(set);
    }

    /**
     * Each action is checked as soon as Ant hands it over, so a misconfigured element stops the
     * build before any file is touched.
     */
    public void addConfiguredDeleteLines(DeleteLines dl) {
        dl.check();
        actions.add(dl);
    }

    public void addConfiguredInsertLines(InsertLines il) {
        il.check();
        actions.add(il);
    }

    public void addConfiguredReplaceLines(ReplaceLines rl) {
        rl.check();
        actions.add(rl);
    }

    public void addConfiguredReplace(Replace r) {
        r.check();
        actions.add(r);
    }

    public void addConfiguredSetVariable(SetVariable sv) {
        sv.check();
        actions.add(sv);
    }

    public void addConfiguredDeleteVariable(DeleteVariable dv) {
        dv.check();
        actions.add(dv);
    }

    public void addConfiguredDeleteFromList(DeleteFromList dl) {
        dl.check();
        actions.add(dl);
    }

    public void addConfiguredAppendToList(AppendToList al) {
        al.check();
        actions.add(al);
    }

    public void addConfiguredPrependToList(PrependToList pl) {
        pl.check();
        actions.add(pl);
    }


    public void execute() throws BuildException {
    	// The srcfile is edited first. A file that a fileset also includes is edited again, with
    	// every action applied a second time.
    	if (srcfile != null)
    		apply(srcfile);
    	
    	for (Iterator it = filesets.iterator(); it.hasNext();) {
			FileSet fs = (FileSet) it.next();
			DirectoryScanner ds = fs.getDirectoryScanner(project);
			String[] srcFiles = ds.getIncludedFiles();
			String base = ds.getBasedir().getAbsolutePath() + System.getProperty("file.separator");
			for (int i = 0; i < srcFiles.length; i++) {
				apply(new File(base + srcFiles[i]));
    		}
		}
    }


    public void apply(File f) throws BuildException {
    	String tmpEncoding;
    	boolean isProperties = false;
        if(encoding == null){
        	// choose the encoding from the file extension
        	String fileExt = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
        	if (fileExt.equalsIgnoreCase("properties")) {
        		// Properties files use ISO 8859-1 plus backslash-u escapes. Setting the encoding
        		// attribute turns off the escape handling for them too.
        		tmpEncoding = "8859_1";
        		isProperties = true;
        	} else if (fileExt.equalsIgnoreCase("bat") || fileExt.equalsIgnoreCase("sh") || fileExt.equalsIgnoreCase("jacl")) {
                // ISO 8859-1 is used if file.encoding is not set.
                tmpEncoding = System.getProperty("file.encoding", "8859_1");
            } else {
                tmpEncoding = "UTF-8";
            }
        } else {
        	tmpEncoding = encoding;
        }
        
    	try{
        	// The whole file is read and edited in memory. It is opened for writing only after
        	// every action has run, so an action that throws leaves the file unchanged.
        	List lines = new ArrayList();
        	FileInputStream fileInStream = new FileInputStream(f);
        	String line;
        	try {
        	Reader fileReader;
        	if (isProperties) {
        		fileReader = new UnicodeInputStreamReader(fileInStream);
        	} else {
                fileReader = new InputStreamReader(fileInStream, tmpEncoding);
            }
            BufferedReader in = new BufferedReader(fileReader);

            line = in.readLine();
    		while(line != null) {
    			lines.add(line);
    			line = in.readLine();
    		}
    		in.close();
        	} finally {
        		fileInStream.close();
        	}

    		// now apply the transformations.
            for (Iterator it = actions.iterator(); it.hasNext();) {
                EditAction action = (EditAction) it.next();
                action.apply(lines);
            }
            
            FileOutputStream fileOutStream = new FileOutputStream(f);
        	Writer fileWriter;
        	if (isProperties) {
        		fileWriter = new UnicodeOutputStreamWriter(fileOutStream);
        	} else {
                fileWriter = new OutputStreamWriter(fileOutStream, tmpEncoding);
        	}
            PrintWriter out = new PrintWriter(fileWriter);

            for (Iterator it = lines.iterator(); it.hasNext();) {
                line = (String) it.next();
                // readLine drops the original line ends. println writes the platform line
                // separator after every line, including the last.
                out.println(line);
            }
            out.close();
            if (out.checkError())
                throw new IOException("Error writing " + f);

    	} catch(IOException ex) {
    	    throw new BuildException(ex);
    	}
    }
    
    /**
     * A Reader implementation which handles unicode properties files. 
     * Backslash unicode characters (like \u20ac) get decoded before returning.
     */
    public static final class UnicodeInputStreamReader extends Reader {
    	
    	/**
    	 * The reader on the passed-in InputStream from which we are reading characters.
    	 */
    	private InputStreamReader in;
    	
    	public UnicodeInputStreamReader(InputStream inStream) throws IOException {
    		in = new InputStreamReader(inStream, "8859_1");
    	}
    	
    	public int read(char[] cbuf, int off, int len) throws IOException {
    		if (len < 2)
    			throw new IllegalArgumentException("This Reader requires at least 2 free characters in the buffer!");
    		try {
    			char c = getChar();
    			
    			if (c == '\\') {
    				c = getChar();
    				
    				if (c == 'u') {
    					char[] tmp = new char[4];
    					tmp[0] = getChar();
    					tmp[1] = getChar();
    					tmp[2] = getChar();
    					tmp[3] = getChar();
    		        	// Non-hex digits make parseInt throw NumberFormatException, which is not
    		        	// an IOException.
    		        	cbuf[off] = (char) Integer.parseInt(new String(tmp), 16);
    		        	return 1;
    				} else {
    					cbuf[off] = '\\';
    					cbuf[off+1] = c;
    					return 2;
    				}
    			} else {
    				cbuf[off] = c;
    				return 1;
    			}
    		} catch (EOFException e) {
    			// An escape that the end of the file cuts off is dropped along with its backslash.
    			return -1;
    		}
    	}
    	
		/**
		 * Close the stream.
		 * @exception IOException If an I/O error occurs.
		 */
		public void close() throws IOException {
			if (in == null)
			    return;
			in.close();
			in = null;
		}
		
		private void checkStream() throws IOException {
			if (in == null)
				throw new IOException("The stream has been closed!");
		}
		
		/**
		 * Reads one char at a time from the unbuffered reader. The end of the stream surfaces as
		 * EOFException.
		 */
		private synchronized char getChar() throws IOException {
		    char[] buf = new char[1];
		    if (in.read(buf, 0, 1) == 1)
			    return buf[0];
		    else
			    throw new EOFException();
		}
    }
    
    
    /**
     * A Writer implementation which handles unicode properties files. 
     * All characters above '~' get escaped with a backslash, 
     * like \u20ac for the european money symbol.
     */
    public static final class UnicodeOutputStreamWriter extends Writer {
    	
    	/**
    	 * The writer on the passed-in OutputStream to which we are writing characters.
    	 */
    	private Writer out;
    	
    	/**
    	 * Create a new instance.
    	 */
    	public UnicodeOutputStreamWriter(OutputStream outStream) throws IOException {
    		out = new OutputStreamWriter(outStream, "8859_1");
    	}
    	
    	public synchronized void write(char[] cbuf, int off, int len) throws IOException {
    		checkStream();
			for (int i = off; i < off + len; i++) {
				char c = cbuf[i];
				if (c > 126) {
			        out.write('\\');
			        out.write('u');
			        out.write(toHex((c >> 12) & 0xF));
			        out.write(toHex((c >> 8)  & 0xF));
			        out.write(toHex((c >> 4)  & 0xF));
			        out.write(toHex( c        & 0xF));
				} else {
					out.write(c);
				}
			}
    	}
    	
		/**
		 * Flush the stream.
		 * @exception IOException If an I/O error occurs.
		 */
		public void flush() throws IOException {
			checkStream();
			out.flush();
		}	
		
		/**
		 * Close the stream.
		 * @exception IOException If an I/O error occurs.
		 */
		public void close() throws IOException {
			if (out == null)
			    return;
			// Clearing the field makes a second close do nothing, and any later write fails in
			// checkStream.
			out.close();
			out = null;
		}
		
		private void checkStream() throws IOException {
			if (out == null)
				throw new IOException("The stream has been closed!");
		}
		
	    /**
	     * Convert an int to its corresponding hexadecimal value. The nibble
	     * value must not exceed 0xf.
	     */
	    private static char toHex(int nibble) {
	        return hexDigit[nibble & 0xF];
	    }

	    private final static char[] hexDigit = {
	        '0', '1', '2', '3', '4', '5', '6', '7',
	        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	    };    	
    }
    
}
