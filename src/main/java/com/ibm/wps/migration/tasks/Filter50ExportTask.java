/*
 * Builds a new request file from an XML export by matching its elements against wildcard include
 * or exclude lists. execute compiles the lists, parses the export with a SAX MatchHandler built
 * from the patterns, element name and attribute names, and takes the request attribute values it
 * collects. If implicitfilter is "true", a second parse with ImplicitHandler narrows those values
 * to its object ids. The result, even when empty, goes to RequestBuilder50x together with a few
 * optional project properties. Each parse or pattern error is logged as SEVERE and passed to
 * handleException.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.ImplicitHandler;
import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.util.MatchHandler;
import com.ibm.wps.migration.util.RequestBuilder50x;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Filter50ExportTask extends MigrationTask {
	private String m_defaultExclude, m_element, m_exclude, m_include,
			m_requestattr, m_requestfile, m_searchAttr, m_toBeFiltered,
			m_implicitFilter;
	private boolean m_includeSet, m_excludeSet, m_defaultSet;
	private String m_secondaryAttrs;
	/**
	 * Extra request parameters; filled only by createNewRequest.
	 */
	private Hashtable parameterList = new Hashtable();
	private final static String FAILED = "error.migrate";
	private final static String CREATE_NEW_REQ = "createNewRequest";
	private final static String CREATE_PAT = "createPatterns";
	private final static String CREATE_SOURCE = "createSource";
	private final static String EXECUTE = "execute";
	private final static String EMPTY = "";

	public void createNewRequest(ArrayList includes) {
		// The project property names differ from the request keys: "exportusers" is stored as
		// "export-users" and "createoids" as "create-oids"; a property that is not set adds no
		// entry.
		String omit = getProject().getProperty("omitExternalAccessControl");
		String export = getProject().getProperty("exportusers");
		String create = getProject().getProperty("createoids");
		if (omit != null) {
			parameterList.put("omitExternalAccessControl", omit);
		}
		if (export != null) {
			parameterList.put("export-users", export);
		}
		if (create != null) {
			parameterList.put("create-oids", create);
		}

		// The builder receives the target file and parameters, then the collected values together
		// with the element and request attribute names.
		RequestBuilder50x rb = new RequestBuilder50x(m_requestfile,
				parameterList);
		try {
			rb.buildRequest(includes, m_element, m_requestattr);
		} catch (IOException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass()
						.getName(), CREATE_NEW_REQ, FAILED);
			}
			handleException(e, CREATE_NEW_REQ, false);
		}

	}

	/**
	 * Splits the list on commas and compiles each token as a Perl5 regex; for example "wps*,admin"
	 * gives the patterns "wps.*" and "admin". A token that fails to compile is logged and handled
	 * and is not added.
	 */
	private ArrayList createPatterns(String patterns) {
		ArrayList newPatterns = new ArrayList();
		PatternCompiler compiler = new Perl5Compiler();
		StringTokenizer st = new StringTokenizer(patterns, ",");
		while (st.hasMoreTokens()) {
			String pat = st.nextToken();
			// Only '*' is rewritten; other regex characters such as '.' keep their regex meaning.
			pat = pat.replaceAll("\\*", ".*");
			try {
				Pattern newPat = compiler.compile(pat);
				newPatterns.add(newPat);
			} catch (MalformedPatternException e) {
				if (m_logger != null) {
					m_logger.logp(getProject(), Level.SEVERE, this.getClass()
							.getName(), CREATE_PAT, FAILED);
				}
				handleException(e, CREATE_PAT, false);
			}
		}
		return newPatterns;
	}

	/**
	 * Opens a fresh stream on each call, so the implicit pass reads the file again from its start.
	 */
	private InputSource createSource() {
		InputStream is = null;
		try {
			is = InputStreamOpener.openInputStream(m_toBeFiltered);
		} catch (FileNotFoundException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass()
						.getName(), CREATE_SOURCE, FAILED);
			}
			handleException(e, CREATE_SOURCE, false);
		}
		return new InputSource(is);
	}

	public void execute() {
		// Nothing happens unless all required attributes are set.
		if (inputComplete()) {
			setIncludeExcludeFlags();
			ArrayList includePatterns = null;
			ArrayList excludePatterns = null;
			ArrayList defaultExcludePatterns = null;
			// A list whose flag is off stays null when handed to MatchHandler.
			if (m_includeSet) {
				includePatterns = createPatterns(m_include);
			}
			if (m_excludeSet) {
				excludePatterns = createPatterns(m_exclude);
			}
			if (m_defaultSet) {
				defaultExcludePatterns = createPatterns(m_defaultExclude);
			}

			InputSource xmlFile = createSource();
			SAXParser reader = new SAXParser();
			MatchHandler handler = new MatchHandler(includePatterns,
					excludePatterns, defaultExcludePatterns, m_element,
					m_searchAttr, m_requestattr, m_secondaryAttrs);
			reader.setContentHandler(handler);
			try {
				reader.parse(xmlFile);
			} catch (SAXException e) {
				if (m_logger != null) {
					m_logger.logp(getProject(), Level.SEVERE, this.getClass()
							.getName(), EXECUTE, FAILED);
				}
				handleException(e, EXECUTE, false);
			} catch (IOException e) {
				if (m_logger != null) {
					m_logger.logp(getProject(), Level.SEVERE, this.getClass()
							.getName(), EXECUTE, FAILED);
				}
				handleException(e, EXECUTE, false);

			}
			ArrayList reqAttrVals = handler.getRequestAttrVals();
			// The implicit pass runs only for a case-insensitive "true" and at least one match,
			// and its result replaces the matched values.
			if ("true".equalsIgnoreCase(m_implicitFilter)
					&& !reqAttrVals.isEmpty()) {
				reqAttrVals = filterImplicits(reqAttrVals);
			}
			// Both branches build the request; only the debug message differs, so zero matches
			// still produce a request file.
			if (!reqAttrVals.isEmpty()) {
				if (debug())
					debug(reqAttrVals.size() + " matching nodes");
				createNewRequest(reqAttrVals);
			} else {
				if (debug())
					debug("Filter50ExportTask:  0 matching nodes");
				createNewRequest(reqAttrVals);
			}
		}

	}

	private ArrayList filterImplicits(ArrayList unameMatches) {
		InputSource xmlFile = createSource();
		SAXParser reader = new SAXParser();
		// The handler starts from the first pass's matches; its object ids become the new list.
		ImplicitHandler impHandler = new ImplicitHandler(unameMatches);
		reader.setContentHandler(impHandler);
		try {
			reader.parse(xmlFile);
		} catch (SAXException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass()
						.getName(), EXECUTE, FAILED);
			}
			handleException(e, EXECUTE, false);
		} catch (IOException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass()
						.getName(), EXECUTE, FAILED);
			}
			handleException(e, EXECUTE, false);

		}
		return impHandler.getObjectIds();

	}

	/**
	 * Include, exclude, default, secondaryattr and implicitfilter are optional.
	 */
	public boolean inputComplete() {
		if ((m_element == null) || m_searchAttr == null
				|| m_requestattr == null || m_toBeFiltered == null
				|| m_requestfile == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only an exact empty string marks a list unset; a value that was never set is null and counts
	 * as set.
	 */
	private void setIncludeExcludeFlags() {
		if (EMPTY.equals(m_include)) {
			m_includeSet = false;
		} else {
			m_includeSet = true;
		}
		if (EMPTY.equals(m_exclude)) {
			m_excludeSet = false;
		} else {
			m_excludeSet = true;
		}
		if (EMPTY.equals(m_defaultExclude)) {
			m_defaultSet = false;
		} else {
			m_defaultSet = true;
		}
		// Include wins: with include "a*" and exclude "b*", only the include list is compiled.
		if (m_includeSet) {
			m_excludeSet = false;
			m_defaultSet = false;
		}

	}

	public void setDefault(String defaultExc) {
		m_defaultExclude = defaultExc;
	}

	public void setElement(String element) {
		m_element = element;
	}

	public void setExclude(String exclude) {
		m_exclude = exclude;
	}

	public void setFiletobefiltered(String tobefiltered) {
		m_toBeFiltered = tobefiltered;
	}

	public void setInclude(String include) {
		m_include = include;
	}

	public void setRequestattr(String requestattr) {
		m_requestattr = requestattr;
	}

	public void setRequestfile(String requestFile) {
		m_requestfile = requestFile;
	}

	public void setSearchattr(String searchattr) {
		m_searchAttr = searchattr;
	}

	public void setSecondaryattr(String secAttr) {
		m_secondaryAttrs = secAttr;
	}

	public void setImplicitfilter(String implicitFilter) {
		m_implicitFilter = implicitFilter;
	}
}
