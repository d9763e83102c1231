package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.handlers.TSMoveHandler;
import com.ibm.wps.migration.xforms.handlers.ThemesAndSkinsHandler;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

public class MoveThemesAndSkinsTask extends ConvertTask {
	private String m_outFile;

	public void execute() throws BuildException {
		// Bare ampersands are escaped first so the parser accepts the file. Both passes below read
		// the rewritten file.
		escapeAmps();

		// parse the input file and gather up all the themes and skins defined
		InputSource filesource = createSource();

		ThemesAndSkinsHandler tsHandler = new ThemesAndSkinsHandler();
		parseFile(tsHandler, filesource);

		// get the queried information back
		StringBuffer skins = tsHandler.getSkins();
		StringBuffer themes = tsHandler.getThemes();

		// process the input file again, handing the gathered themes and skins to the move handler
		InputSource nextFilesource = createSource();

		TSMoveHandler moveHandler = new TSMoveHandler(skins, themes, m_outFile);
		try {
			moveHandler.openWriter();
		} catch (FileNotFoundException e) {
			throw new BuildException(e);
		} catch (IOException e) {
			throw new BuildException(e);
		}

		parseFile(moveHandler, nextFilesource);
	}

	public void setInputfile(String filePath) {
		m_inputFilePath = filePath;
	}

	public void setOutfile(String outfile) {
		m_outFile = outfile;
	}
}
