/*
 * Ant task that streams the input file through FormatFixHandler, which writes to the configured
 * output file using the given public id and DTD. It opens the handler's writer before parsing and,
 * unlike its sibling tasks, does not escape ampersands in the input first.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.handlers.FormatFixHandler;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

public class FormatFixerTask extends ConvertTask {
	private String m_outFile;
	private String m_dtd;
	private String m_publicId;

	public void execute() throws BuildException {
		InputSource filesource = createSource();

		FormatFixHandler handler = new FormatFixHandler(m_outFile, m_publicId, m_dtd);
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
