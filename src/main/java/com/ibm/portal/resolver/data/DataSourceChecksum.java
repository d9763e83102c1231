package com.ibm.portal.resolver.data;

/**
 * A data source that tells a checksum of its content, for instance to make an entity tag.
 */
public interface DataSourceChecksum {

	long getChecksum();

	/**
	 * @return true if equal checksums only mean that the contents are equivalent
	 */
	boolean isWeak();
}
