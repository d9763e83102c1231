/*
 * Ant task that escapes every '&' in the input file in place, then parses it once through
 * ReplaceMapsHandler, whose writer is opened onto the output file before parsing starts.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.handlers.ReplaceMapsHandler;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

public class RemoveMapsTask extends ConvertTask {
	private String m_outFile;
	private String m_dtd;
	private String m_publicId;

	public RemoveMapsTask() {
	}

	public void execute() throws BuildException {
		escapeAmps();
		InputSource filesource = createSource();
		// The handler takes the public id before the DTD, the reverse of the order ReplaceTask
		// passes them to its handler.
		ReplaceMapsHandler handler = new ReplaceMapsHandler(m_outFile, m_publicId, m_dtd);
		try {
			handler.openWriter();
		} catch (FileNotFoundException e) {
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}
		parseFile(handler, filesource);

	}
	public void setInputfile(String filePath) {
		m_inputFilePath = filePath;
	}
	public void setOutfile(String outfile) {
		m_outFile = outfile;
	}

	public void setDtd(String dtd) {
		m_dtd = dtd;
	}

	public void setPublicid(String publicid) {
		m_publicId = publicid;
	}
}
