/*
 * Configures PUT uploads. Update-specific factory interfaces are searched before the generic ones,
 * the default status is 200 OK, and invalidation is required. One shared instance exists, and
 * deserialization resolves back to it.
 */
package com.ibm.wps.resolver.servlet.upload;

import com.ibm.portal.resolver.data.UpdateDataSinkFactory;
import com.ibm.portal.resolver.data.UpdateDataSinkFactoryEx;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

import javax.servlet.http.HttpServletResponse;

/**
 * Provides the configuration for UpdateDataSinkFactory
 * 
 * 
 */
public class UpdateUploadConfig extends AbstractUploadConfig {

    /**
     * The copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 1L;

    /**
     * getMethod() supplies the key under which UploadConfigsImpl registers this instance.
     */
    public static final UploadConfig SINGLETON = new UpdateUploadConfig();

    private UpdateUploadConfig() {
        super();
        // Registration order sets search order, so update-specific factories win over the defaults
        // added next.
        add(UpdateDataSinkFactory.class);
        add(UpdateDataSinkFactoryEx.class);
        addDefault();
    }

    @Override
    public String getMethod() {
        return "PUT";
    }

    @Override
    public int getStatus() {
        return HttpServletResponse.SC_OK;
    }

    /**
     * Replaces any deserialized copy with the shared instance.
     */
    private Object readResolve() throws ObjectStreamException {
        return SINGLETON;
    }

    @Override
    public boolean requiresInvalidation() {
        return true;
    }

    /**
     * Writes nothing of this class's own state, since readResolve discards the copy anyway.
     */
    private void writeObject(ObjectOutputStream pStream) throws IOException {
    }

}
