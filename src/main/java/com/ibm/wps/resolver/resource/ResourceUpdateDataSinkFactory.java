/*
 * Reports update-specific upload settings through getUploadConfig, the only thing this factory
 * overrides; everything else is inherited from ResourceDataSinkFactory built with the given
 * dependencies.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.data.UpdateDataSinkFactoryEx;
import com.ibm.wps.resolver.servlet.upload.UpdateUploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;

public class ResourceUpdateDataSinkFactory extends ResourceDataSinkFactory implements UpdateDataSinkFactoryEx {

    private static final UploadConfig UPLOAD_CONFIG = UpdateUploadConfig.SINGLETON;

    public ResourceUpdateDataSinkFactory(ResourceDataSinkFactory.Dependencies deps) {
        super(deps);
    }

    /**
     * Every instance returns the same shared UpdateUploadConfig.SINGLETON held in UPLOAD_CONFIG.
     */
    @Override
    protected UploadConfig getUploadConfig() {
        return UPLOAD_CONFIG;
    }
}
