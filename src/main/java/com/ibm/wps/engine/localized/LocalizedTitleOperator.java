package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This implementation gets the localized title for a given locale.
 * 
 * @param <T> The Localized type
 */
public class LocalizedTitleOperator<T extends Localized> implements Functional.UnaryOperator<T, Map.Entry<Locale, String>>, Serializable, DebugParser {

	// Class Fields ---------------------------------------------------------

	@SuppressWarnings("unused")
	private final static long serialVersionUID = 85L;

	// Instance Fields ------------------------------------------------------

	/**
	 * The context which will be used to look localized titles up.
	 */

	private final LocalizedContext context;

	// Instance Methods -----------------------------------------------------

	/**
	 * Construct a new <code>LocalizedTitleOperator</code> object. 
	 * 
	 * @param aContext The locale context.
	 */
	
	public LocalizedTitleOperator(LocalizedContext aContext) {
		super();

		// Checked only when assertions are on. Otherwise a null context fails with
		// NullPointerException at the first unFct call.
		assert aContext != null;

		context = aContext;
	}

	// DebugParser Impl -----------------------------------------------------
	/**
	 * This method returns XMLReader containing details of the context used to get 
	 * localized titles.
	 * 
	 * @param aTypeMap A map of the object type parsers to be used to parse across
	 *            the <code>dump(Object anObject)</code> scope.
	 * 
	 * @return A new dump reader.
	 */
	@Override
	public XMLReader getDumpReader(Map aTypeMap) {
		// Dumps only the context, as the operator holds no other state.
		return new DebugParserBase(this, aTypeMap) {
			@Override
			public void dump(Object anObject) throws SAXException, IOException {
				dumpObject("context", LocalizedTitleOperator.this.context);
			}
		};
	}

	/**
	 * This method generates a debug string.
	 * 
	 * @return A debug string.
	 */
	@Override
	public String toString() {
		return Helper.toDebugString(this);
	}

	// UnaryOperator Impl ---------------------------------------------------
	/**
	 * This method returns the <code>Map.Entry</code> descriptor for a given <code>Localized</code> object.
	 * 
	 * @param aLocalized The given <code>Localized</code> object.
	 * 
	 * @return A Map Entry descriptor for a given <code>Localized</code> object.
	 * 
	 * @exception StlException Thrown should any exceptional condition arise -- e.g., an operator can not be applied to the argument.
	 */
	@Override
	public Map.Entry<Locale, String> unFct(T aLocalized) throws StlException {
		assert aLocalized != null;

		// Delegates every call to the context. With LocalizedContextImpl the result is never null
		// and may carry the root locale with an ID-based or empty title.
		return context.getLocalizedTitle(aLocalized);
	}

}
