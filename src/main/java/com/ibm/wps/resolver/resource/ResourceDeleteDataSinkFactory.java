package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.data.DeleteDataSinkFactoryEx;
import com.ibm.wps.resolver.servlet.upload.DeleteUploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

/**
 * Implementation of the <code>DeleteDataSinkFactoryEx</code> interface that uses the delete upload configuration.
 */
public class ResourceDeleteDataSinkFactory extends ResourceDataSinkFactory implements DeleteDataSinkFactoryEx
{
    /** Our internal copy of the <code>UploadConfig</code> interface. */
    private static final UploadConfig UPLOAD_CONFIG = DeleteUploadConfig.SINGLETON;

    /**
     * This is the constructor used.
     * 
     * @param dependencies The dependencies used by this factory.
     */
    public ResourceDeleteDataSinkFactory(Dependencies dependencies)
    {
        // All setup is left to the base factory.
        super(dependencies);
    }

    /*
     * @see com.ibm.wps.resolver.resource.ResourceDataSinkFactory#getUploadConfig()
     */
    @Override
    protected UploadConfig getUploadConfig()
    {
        // Every instance returns the same shared delete upload configuration, so this factory's
        // sinks use the delete settings rather than any other upload configuration.
        return UPLOAD_CONFIG;
    }
}
