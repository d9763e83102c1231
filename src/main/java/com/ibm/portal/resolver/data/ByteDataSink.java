package com.ibm.portal.resolver.data;

/**
 * A data sink that reads its content as bytes.
 */
public interface ByteDataSink extends DataSink {
}
