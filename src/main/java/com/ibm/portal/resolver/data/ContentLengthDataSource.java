package com.ibm.portal.resolver.data;

/**
 * A data source that knows the length of its content.
 */
public interface ContentLengthDataSource extends DataSource {

	long getContentLength();
}
