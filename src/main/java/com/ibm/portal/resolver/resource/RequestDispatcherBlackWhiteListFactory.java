package com.ibm.portal.resolver.resource;

import com.ibm.utilities.collections.stl.Functional;

import javax.servlet.ServletContext;

/**
 * Interface for the extension that is used to factor in additional black and white listed paths
 * which should be ignored or accessed by the code that interfaces with RequestDispatcher.
 * 
 */
public interface RequestDispatcherBlackWhiteListFactory {
	/** Defines the extension point. */
	public final static String EXTENSION_POINT_ID = "com.ibm.portal.resolver.RequestDispatcherBlackWhiteListFactory";

	/** Definition of the class attribute. */
	public static final String ATTR_CLASS = "class";

	/**
	 * Definition of the weight attribute. Weight values are used to order the extensions. If
	 * weight is not specified a default weight {@link Integer#MAX_VALUE} is used. The general
	 * recommendation for implementers is to sort the factories on the identification schemes
	 * first.
	 */
	public static final String ATTR_WEIGHT = "weight";

	/**
	 * Called to populate the white/black list details to be used by any RequestDispatcher based
	 * code when processing this context. If no implementations are registered with the
	 * extension, then the match will return true for all entries.
	 * 
	 * @param servletContext
	 *            Servlet context being processed.
	 * @return {@link Functional.UnaryOperator}, the Boolean instance returned from
	 *         Functional.is or something memoized should be used to reduce construction costs
	 *         for the {@link Functional.UnaryOperator}s.
	 */
	public Functional.UnaryOperator<String, Boolean> getBlackWhiteList(javax.servlet.ServletContext servletContext);
}
