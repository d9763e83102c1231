package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A generic transformation <code>Processor</code> allowing subclasses to change the <code>Result</code> to which transformation results are written.
 */
public abstract class TransformationProcessor implements Processor,DebugParser {
	private static final int LOG_LEVEL = 111;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(TransformationProcessor.class);
	private final PooledTemplates templates;
	/**
	 * Create a new instance of <code>TransformationProcessor</code>.
	 * @param templates pooled <code>Templates</code> used to transform this <code>Processor</code> input.
	 */
	public TransformationProcessor(final PooledTemplates templates) {
		// The flag is read once so the entry and exit records are either both written or both
		// skipped.
		boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging) {
			LOGGER.entry(LOG_LEVEL, "TransformationProcessor\n", templates);
		}
		this.templates = templates;
		if (logging) {
			LOGGER.exit(LOG_LEVEL, "TransformationProcessor\n");
		}
	}
	/* (non-Javadoc)
	 * @see Processor#dispose()
	 */
	public void dispose() {
		
	}
	/**
	 * Returns a reader dumping the state of this processor.
	 * @return an <code>XMLReader</code> dumping the templates of this processor.
	 */
	public XMLReader getDumpReader(final Map context) {
		return new DebugParserBase(this, context) {
			public void dump(final Object instance) throws SAXException,IOException{
				// Only the templates are dumped. The instance argument is not used.
				dumpObject("templates", templates);
			}
		};
	}
	/**
	 * This methods lets subclasses know that they have to provide the <code>Result</code> to which transformation results are written.
	 * @return a not <code>null</code> <code>Result</code>.
	 * @throws TransformerException if some problems occurred.
	 */
	protected abstract Result newResult()throws TransformerException;
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}
	/* (non-Javadoc)
	 * @see Processor#transform(javax.xml.transform.Source)
	 */
	public void transform(final Source src)throws TransformerException{
		// The flag is read once so the check and the log call agree within one transform.
		boolean logging=LOGGER.isLogging(LOG_LEVEL);
		// The result is created before a transformer is taken. If newResult throws, no transformer
		// exists and nothing needs disposing.
		Result res=newResult();
		final DisposableTransformer transformer=templates.newTransformer();
		try{
			if(logging){
				LOGGER.text(LOG_LEVEL,"transform\n","transforming src = [{0}] into res = [{1}] using the transformer = [{2}].",new Object[]{src,res,transformer});
			}
			// The listener is set on each transformer obtained, before transforming, so
			// transformation errors are reported through it.
			transformer.setErrorListener(ExceptionErrorListener.SINGLETON);
			transformer.transform(src,res);
		}
		finally{
			// This runs in finally so the transformer is disposed even when transform or logging
			// throws.
			transformer.dispose();
		}
	}
}
