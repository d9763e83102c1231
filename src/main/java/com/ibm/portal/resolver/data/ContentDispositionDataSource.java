package com.ibm.portal.resolver.data;

/**
 * A data source that tells how its content is to be presented: in line or as a file.
 */
public interface ContentDispositionDataSource extends DataSource {

	/** The disposition of the content. */
	enum DISPOSITION {
		NONE, INLINE, ATTACHMENT
	}

	DISPOSITION getDisposition();

	/**
	 * @return the name of the file, or null
	 */
	String getFileName();

	/**
	 * @return the size of the file in bytes
	 */
	long getFileSize();
}
