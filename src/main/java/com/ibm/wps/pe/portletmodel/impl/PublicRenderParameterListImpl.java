package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PublicRenderParameter;
import com.ibm.portal.portletmodel.PublicRenderParameterList;
import com.ibm.portal.portletmodel.PublicRenderParameterLocator;
import com.ibm.wps.pe.om.definition.ServletDefinition;

import java.util.Iterator;

import javax.xml.namespace.QName;

/**
 * This is the dynamic list/locator wrapping the public render parameters
 * of a servlet definition.
 */
public class PublicRenderParameterListImpl implements PublicRenderParameterList<PublicRenderParameter>, PublicRenderParameterLocator<PublicRenderParameter>
{
    /** COPYRIGHT statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * All lookups and iteration read this definition directly and no list is kept, so later
     * changes to its parameters are visible at once.
     */
    protected final ServletDefinition servletDefinition;


    /**
     * This needs to be initialized with the servlet definition
     * that should be used for this list.
     */
    public PublicRenderParameterListImpl(ServletDefinition servletDefinition)
    {
        this.servletDefinition = servletDefinition;
        // no caching of any lists
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.PublicRenderParameterList#getLocator()
     */
    @Override
    public PublicRenderParameterLocator<PublicRenderParameter> getLocator()
    {
        // The list is its own locator, so finders and the iterator see the same parameter data.
        return this;
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.PublicRenderParameterLocator#findByIdentifier(java.lang.String)
     */
    public PublicRenderParameter findByIdentifier(String identifier)
    {
        // Identifier and QName lookups both go to the same definition and differ only in which
        // overload of getPublicRenderParameter they call.
        return this.servletDefinition.getPublicRenderParameter(identifier);
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.PublicRenderParameterLocator#findByName(javax.xml.namespace.QName)
     */
    public PublicRenderParameter findByName(QName qname)
    {
        return this.servletDefinition.getPublicRenderParameter(qname);
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.PublicRenderParameterLocator#findByID(com.ibm.portal.ObjectID)
     */
    @Override
    public PublicRenderParameter findByID(ObjectID id)
    {
        return null;
    }

    /*
     * Unique names are resolved as identifiers.
     */
    @Override
    public PublicRenderParameter findByUniqueName(String uniqueName)
    {
        return findByIdentifier(uniqueName);
    }

    /*
     *
     * @see com.ibm.portal.portletmodel.PublicRenderParameterList#iterator()
     */
    public Iterator iterator()
    {
        // Each call asks the definition for its current collection, so two iterations may see
        // different contents.
        return this.servletDefinition.getPublicRenderParameters().iterator();
    }
}
