package com.ibm.wps.management.event.filter;

import com.ibm.wps.management.event.WebmoduleInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Chain that is true if the start value is true or any added filter returns true. An empty chain
 * returns the start value.
 */
public class OrValidationFilterImpl implements ChainValidationFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012" + " - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";
	public static final String TYPE = "OR";
	private static final String LOG_CLASS = OrValidationFilterImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private static final Level DEFAULT_LEVEL = Level.FINEST;
	private List<ValidationFilter> filters = new LinkedList<ValidationFilter>();
	/**
	 * Defaults to false. When true, validate returns true without calling any filter.
	 */
	private boolean startValidation;

	/**
	 * Creates a new instance of OrValidationFilterImpl
	 */
	public OrValidationFilterImpl() {
		this.startValidation = false;
	}

	/**
	 * Creates a new instance of OrValidationFilterImpl
	 */
	public OrValidationFilterImpl(boolean startValidationValue) {
		this.startValidation = startValidationValue;
	}

	public boolean add(ValidationFilter filter) {
		return filters.add(filter);
	}

	public void clear() {
		filters.clear();
	}

	public boolean remove(ValidationFilter filter) {
		return filters.remove(filter);
	}

	public int size() {
		return filters.size();
	}

	/**
	 * Starts with the start value and evaluates the filters until one of them returns true.
	 * The result is true if the start value or one of the filters is true, otherwise false.
	 */
	public boolean validate(WebmoduleInfo ai) {
		boolean MTrace = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (MTrace) {
			LOGGER.entering(LOG_CLASS, "validate (moduleInfo)", new Object[] { ai });
		}

		boolean result = startValidation;
		int index = 0;
		// With start false, the loop stops after the first filter that returns true. For example,
		// [false, true, false] calls only the first two. With start true, the loop still walks the
		// list, but the || short-circuits, so no filter is called.
		while (index < filters.size() && (result == startValidation)) {
			/**
			 * The next filters are only evaluated, if the result still equals the start value
			 */
			result = result || (filters.get(index).validate(ai));
			index++;
		}

		if (MTrace) {
			LOGGER.exiting(LOG_CLASS, "validate (moduleInfo)", result);
		}

		return result;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append("[");
		builder.append("type=").append(TYPE);
		builder.append(", startValidation=").append(this.startValidation);
		builder.append("]");
		return builder.toString();
	}
}
