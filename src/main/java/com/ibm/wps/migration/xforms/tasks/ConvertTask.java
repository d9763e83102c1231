/*
 * Base for Ant migration tasks that push one XML input file, named by m_inputFilePath, through a
 * SAX handler. A subclass sets the path and may call escapeAmps to rewrite the file in place. It
 * then gets an InputSource from createSource and passes it with a handler to parseFile. Errors in
 * createSource and parseFile go through exceptionHandling, which logs them and hands them to
 * handleException without throwing, while escapeAmps wraps its errors in BuildException instead.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.tasks.MigrationTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.tools.ant.BuildException;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConvertTask extends MigrationTask {
	protected String m_inputFilePath;
	private static final String CREATESOURCE = "createSource";
	private static final String MISSING_SOURCE = "missing.xml.inputsource";
	private static final String PARSE_FILE = "parseFile";
	private static final String AMP = "&";

	/**
	 * Wraps the file's file: URL in an InputSource; if the file is missing, the error is logged
	 * under MISSING_SOURCE and null is returned.
	 */
	protected InputSource createSource() {
		InputSource retSource = null;

		try {
			File inputFile = new File(m_inputFilePath);
			String uri = fileToURL(inputFile);
			retSource = new InputSource(uri);
		} catch (FileNotFoundException e) {
			exceptionHandling(e, CREATESOURCE, MISSING_SOURCE);
		} catch (UnsupportedEncodingException e) {
			exceptionHandling(e, CREATESOURCE, MISSING_SOURCE);
		} catch (IOException e) {
			exceptionHandling(e, CREATESOURCE, MISSING_SOURCE);
		}
		return retSource;
	}

	/**
	 * Rewrites the input file in place as UTF-8, turning every '&' into "&amp;". This includes one
	 * that already starts an entity, so a second run turns "&amp;" into "&amp;amp;". An empty file
	 * is rewritten unchanged.
	 */
	protected void escapeAmps() throws BuildException {
		StringBuffer buf = new StringBuffer();
		String xml;
		String leftSide = null;
		String rightSide = null;
		int c;

		try {
			FileInputStream is = new FileInputStream(m_inputFilePath);
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(reader);

			// read the whole file into memory, one character at a time
			while ((c = br.read()) > -1) {
				buf.append((char) c);
			}
			is.close();
			xml = buf.toString();
		} catch (FileNotFoundException e) {
			throw new BuildException(e);
		} catch (UnsupportedEncodingException e) {
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}

		// now locate ampersands in the text and escape them into entities
		int begin = 0;
		int end = xml.length();
		int ampIndex = 0;
		while (begin < end && ampIndex >= 0) {
			ampIndex = xml.indexOf(AMP, begin);
			if (0 <= ampIndex && ampIndex <= end) {
				// split up the string
				leftSide = xml.substring(0, ampIndex);
				rightSide = xml.substring(ampIndex + 1, end);

				// escape into a temp string
				xml = new StringBuffer().append(leftSide).append("&amp;").append(rightSide).toString();

				// update begin and end indices, but account for newly-added "amp;" chars
				begin = ampIndex + 5; // moves from the & to the first char after the semicolon
				// end is recomputed because each escape adds four characters. Example: "a&b" has
				// its '&' at 1 and becomes "a&amp;b" of length 7, so the search resumes at 6, the
				// 'b'.
				end = xml.length();
			}
		}

		try {
			// Opening this stream truncates the input file, so the escaped text replaces its
			// contents; closing the writer flushes the bytes.
			FileOutputStream fos = new FileOutputStream(m_inputFilePath);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(xml, 0, xml.length());
			osw.close();
		} catch (FileNotFoundException e) {
			throw new BuildException(e);
		} catch (UnsupportedEncodingException e) {
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}
	}

	/**
	 * Logs messageTag as SEVERE only when a logger is set, then hands the exception to
	 * handleException; nothing is rethrown here.
	 */
	protected void exceptionHandling(Exception e, String methodName, String messageTag) {
		if (null != m_logger) {
			m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), methodName, messageTag);
		}

		handleException(e, methodName, false);
	}

	/**
	 * Example: C:\in\a.xml on Windows becomes /C:/in/a.xml and then file:/C:/in/a.xml, and a
	 * directory also gets a trailing '/'. A missing file raises IOException naming only the file,
	 * not its path.
	 */
	public String fileToURL(File f) throws IOException {
		if (!f.exists()) {
			throw new IOException(new StringBuffer().append("no such file: ").append(f.getName())
					.toString());
		}
		String temp = f.getAbsolutePath();
		if (File.separatorChar != '/') {
			temp = temp.replace(File.separatorChar, '/');
		}
		if (!temp.startsWith("/")) {
			temp = new StringBuffer().append("/").append(temp).toString();
		}
		if (!temp.endsWith("/") && f.isDirectory()) {
			temp = new StringBuffer().append(temp).append("/").toString();
		}
		return new StringBuffer().append("file:").append(temp).toString();
	}


	public boolean inputComplete() {
		return false;
	}

	/**
	 * Uses a fresh Xerces parser with only the content handler set. SAX errors are logged as
	 * failed.xml.parser and I/O errors under MISSING_SOURCE.
	 */
	protected void parseFile(DefaultHandler handler, InputSource sourcefile) {
		SAXParser reader = new SAXParser();

		reader.setContentHandler(handler);
		try {
			reader.parse(sourcefile);
		} catch (SAXException e) {
			exceptionHandling(e, PARSE_FILE, "failed.xml.parser");
		} catch (IOException e) {
			exceptionHandling(e, PARSE_FILE, MISSING_SOURCE);
		}
	}
}
