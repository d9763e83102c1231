package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * This interface allows to convert DataSources into ByteDataSources and
 * DataSinks into ByteDataSinks.
 */
public interface DataConverter
{
    /**
     * This method converts a DataSource into a ByteDataSource.
     * 
     * @param src the DataSource to be converted
     * @return the ByteDataSource containing the converted DataSource
     * @throws IOException in case that the conversion caused an IOException
     */
    public ByteDataSource convert(final DataSource src) throws IOException;
    /**
     * This method converts a DataSink into a ByteDataSink.
     * 
     * @param dst the DataSink to be converted
     * @return the ByteDataSink containing the converted DataSink
     * @throws IOException in case that the conversion caused an IOException
     */
    public ByteDataSink convert(final DataSink dst) throws IOException;
}
