package com.ibm.portal.resolver.data;

import com.ibm.portal.Disposable;

/**
 * Takes in content, for instance the body of an upload, and returns the data source that
 * answers it.
 */
public interface DataSink extends Disposable {
}
