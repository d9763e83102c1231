package com.ibm.portal.resolver.webdav.commands;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * The PROPFIND command that answers the values of properties (named or all).
 */
public interface WebdavPropFindPropertiesCommand extends WebdavPropFindCommand {

    interface Request extends WebdavPropFindCommand.Request {

        Set<QName> getPropertyNames();

        boolean isAllProperties();
    }

    /**
     * Receives the status of each property that was asked for.
     */
    interface PropertyStatus {

        void setStatus(QName name, int statusCode) throws SAXException;
    }

    interface Response extends WebdavCommand.Response {

        void webdavMultiStatus(Iterator<Resource> resources, Set<QName> names) throws SAXException;

        void webdavResource(Resource resource, Set<QName> names) throws SAXException;

        void webdavProperty(Property property, Set<QName> names) throws SAXException;
    }

    interface Resource extends WebdavPropFindCommand.Resource {

        Property getProperty();
    }

    interface Property extends WebdavPropFindCommand.Property {

        /**
         * Writes the values of the named properties.
         * 
         * @param status receives the status of each property
         * @param handler the output
         * @param names the names of the properties
         * @throws SAXException if the output failed
         */
        void webdavProperties(PropertyStatus status, DefaultWebdavContentHandler handler, Set<QName> names)
                throws SAXException;
    }

    void parse(Request request, Response response) throws SAXException, IOException;
}
