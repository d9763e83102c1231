/*
 * For each parsed input, hands out an XsltDataSource that applies one fixed set of compiled
 * templates to that input. parse wraps the incoming Source in a minimal XmlDataSource labelled
 * application/xml and dated now, then resets a new XsltDataSource with that wrapper and the
 * templates. The sink holds nothing but the templates, so it keeps no per-input state between
 * calls.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSink;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Wraps the input XML in a data source that applies the XSLT templates to it.
 * </p>
 */
public class XsltDataSink implements XmlDataSink, DebugParser, com.ibm.portal.resolver.xml.Constants {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Minimal XmlDataSource that returns the given Source unchanged. It reports application/xml
	 * and its construction time as creation date, whatever the input was.
	 */
	private static final class DataSourceImpl extends DefaultDataSource implements XmlDataSource, DebugParser {
		private final Source source;

		private DataSourceImpl(final Source source) {
			super();
			this.source = source;
			setCreated(new Date());
			setContentType("application/xml");
		}

        public XMLReader getDumpReader(Map options) {
        	return new DebugParserBase(this, options) {
        		public void dump(Object aObject) throws IOException, SAXException {
        			dumpObject("source", source);
        		};
        	};
        }

		public Source getSource() throws TransformerException, SAXException, IOException {
			return source;
		}

		public String toString() {
			return Helper.toDebugString(this);
		}
	}

	private static final String LOG_CLASS = XsltDataSink.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final PooledTemplates templates;

	public XsltDataSink(final PooledTemplates aTemplates) {
		super();
		templates = aTemplates;
	}

	public void dispose() {
		// nothing to release
	}

    public XMLReader getDumpReader(Map options) {
    	return new DebugParserBase(this, options) {
    		public void dump(Object aObject) throws IOException, SAXException {
    			dumpObject("templates", templates);
    		};
    	};
    }

	/**
	 * No transformation work happens here; it is left to the returned XsltDataSource. Each call
	 * builds a new wrapper and a new XsltDataSource, so results from separate calls share only the
	 * templates.
	 */
	public DataSource parse(final Source aSource, final String aMimeType) throws TransformerException, SAXException, IOException {
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, "parse(src, mimeType)", new Object[] {aSource, aMimeType});
		}
		XsltDataSource ret = new XsltDataSource();
		ret.reset(new DataSourceImpl(aSource), templates);
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, "parse(src, mimeType)");
		}
		return ret;
	}

	public String toString() {
		return Helper.toDebugString(this);
	}

}
