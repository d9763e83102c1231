package com.ibm.portal.resolver.data;

import com.ibm.portal.Disposable;
import com.ibm.portal.TimeStamped;

import java.util.Date;

/**
 * A data source encapsulating data to be transferred along with a content type.
 */
public interface DataSource extends Addressable, TimeStamped, Disposable, DataSourceFragment {

	/**
	 * The content type representing an unknown content type, as returned by
	 * the {@link #getContentType()} method.
	 */
	String CONTENT_TYPE_UNKNOWN = null;

	/**
	 * The {@link #getLastModified} date representing an unknown last
	 * modification time.
	 */
	Date LAST_MODIFICATION_UNKNOWN = null;

	/**
	 * The {@link #getCreated} date representing an unknown data source creation
	 * date.
	 */
	Date CREATION_UNKNOWN = null;

	/**
	 * The {@link #getExpiration} date representing an unknown data source expiration
	 * date.
	 */
	Date EXPIRATION_UNKNOWN = null;

	/**
	 * The maximum duration representing a data source with no expiration
	 * date.
	 */
	long MAX_AGE_INFINITE = 31556925252L;

	/**
	 * The maximum duration representing an instance of a class expiring
	 * instantly.
	 */
	long MAX_AGE_NONE = 0L;

	/**
	 * The root date, January 1, 1970.
	 */
	Date ROOT_DATE = new Date(0);

	/**
	 * Returns the content type of this data source.
	 *
	 * @return the content type of this data source; or {@link
	 * DataSource#CONTENT_TYPE_UNKNOWN} if the content type is
	 * currently unknown
	 */
	String getContentType();

	/**
	 * Get the date when the resource was created.
	 *
	 * @return the date when the resource was created; or {@link
	 * DataSource#CREATION_UNKNOWN} if it is unknown
	 */
	Date getCreated();

	/**
	 * Returns the date when the data source expires.
	 *
	 * @return the expiration date; or {@link DataSource#EXPIRATION_UNKNOWN}
	 * if it is unknown
	 */
	@Override
	Date getExpiration();

	/**
	 * Returns the date when the data source was last modified.
	 *
	 * @return the date when the data source was last modified; or {@link
	 * DataSource#LAST_MODIFICATION_UNKNOWN} if it is unknown
	 *
	 * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
	 */
	Date getLastModified();

}
