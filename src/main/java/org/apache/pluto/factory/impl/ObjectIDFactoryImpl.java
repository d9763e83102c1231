package org.apache.pluto.factory.impl;

import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.factory.ObjectIDFactory;
import org.apache.pluto.om.common.ObjectID;

/**
 * Reads the portal's object IDs from their string form, e.g. the servlet-oid parameter with which
 * a portlet application's wrapper servlet names its servlet definition.
 */
public class ObjectIDFactoryImpl implements ObjectIDFactory
{
    public void init(ServletConfig config, Map properties) {}

    public void destroy() {}

    public ObjectID createObjectID(String uid)
    {
        try
        {
            return IdentificationMgr.getIdentification().deserialize(uid);
        }
        catch (com.ibm.portal.serialize.SerializationException e)
        {
            throw new IllegalArgumentException(uid, e);
        }
    }
}
