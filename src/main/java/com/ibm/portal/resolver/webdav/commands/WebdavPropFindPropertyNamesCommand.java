/*
 * Declares the PROPFIND form that answers names only. parse takes the request with its Depth
 * settings and a response that writes the multistatus resource by resource, and each resource's
 * Property lists its names as QNames through getNames.
 */
package com.ibm.portal.resolver.webdav.commands;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * The PROPFIND command that answers the names of the properties.
 */
public interface WebdavPropFindPropertyNamesCommand extends WebdavPropFindCommand {

    /**
     * Adds nothing to the PROPFIND request: unlike the properties form, no set of property names
     * is asked for.
     */
    interface Request extends WebdavPropFindCommand.Request {
    }

    interface Response extends WebdavCommand.Response {

        void webdavMultiStatus(Iterator<Resource> resources) throws SAXException;

        void webdavResource(Resource resource) throws SAXException;

        void webdavProperty(Property property) throws SAXException;
    }

    interface Resource extends WebdavPropFindCommand.Resource {

        Property getProperty();
    }

    interface Property extends WebdavPropFindCommand.Property {

        Iterator<QName> getNames();
    }

    void parse(Request request, Response response) throws SAXException, IOException;
}
