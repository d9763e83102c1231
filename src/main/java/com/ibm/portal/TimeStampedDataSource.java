package com.ibm.portal;

import javax.activation.DataSource;

/**
 * A TimeStampedDataSource is a (JavaActivationFramework) DataSource that gives an
 * additional indication about the last modification. 
 *
 * @see javax.activation.DataSource
 */
public interface TimeStampedDataSource extends TimeStamped, DataSource {
}
