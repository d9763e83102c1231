package com.ibm.portal.resolver.data;

/**
 * A {@link UserContextDataSource} extends {@link DataSource} with a parameter
 * denoting whether the underlying data source contains user-defined settings.
 */
public interface UserContextDataSource extends DataSource {

	/**
	 * Unknown user context, as returned by the {@link #isPrivate()} method.
	 */
	Boolean USER_CONTEXT_UNKNOWN = null;

	/**
	 * Returns whether the underlying data source contains user-defined
	 * settings.
	 *  
	 * @return {@link Boolean#TRUE} if the data source contains user-defined
	 * settings; {@link Boolean#FALSE} if the data source contains global
	 * settings only; <code>null</code>, if the user context of the data
	 * source is unknown
	 */
	public Boolean isPrivate();

}
