/*
 * Builds lightweight communication endpoint objects and offers an empty endpoint provider. The two
 * static factories wrap a QName, a value type class name, optional localized texts and QName
 * aliases into a source or a target. Both share the Endpoint base, which holds a Datatype and
 * forwards localized lookups. The empty provider answers every list request with an empty list and
 * every lookup with null, and is shared as one static instance.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portletmodel.propertybroker.ActionProvider;

import java.util.Collection;
import java.util.Locale;

import javax.xml.namespace.QName;

public class CommunicationEndpointHelper
{

    /**
     * Provider that has no endpoints or actions; it is also its own locator, so getLocator and the
     * find methods need no further object, and it holds no fields.
     */
    private final static class EmptyCommunicationEndpointProvider implements CommunicationEndpointProvider, InternalCommunicationEndpointLocator,
            ActionProvider
    {

        public IterableListModel getActions()
        {
            return ListModelHelper.EMPTY_LIST;
        }

        public IterableListModel<? extends CommunicationSource> getSources()
        {
            // The raw cast lets the untyped empty list be returned where a wildcard-typed list is
            // declared.
            return (IterableListModel) ListModelHelper.emptyList();
        }

        public IterableListModel<? extends CommunicationTarget> getTargets()
        {
            return (IterableListModel) ListModelHelper.emptyList();
        }

        public CommunicationEndpointLocator getLocator()
        {
            return this;
        }

        /**
         * Every lookup from here on returns null, so a caller sees null for any name, id, unique
         * name or QName.
         */
        public CommunicationEndpoint findByName(String name)
        {
            return null;
        }

        public Object findByID(ObjectID id)
        {
            return null;
        }

        public Object findByUniqueName(String uniqueName)
        {
            return null;
        }

        public CommunicationSource findSourceByID(ObjectID sourceID)
        {
            return null;
        }

        public CommunicationSource findSourceByQName(QName sourceName)
        {
            return null;
        }

        public CommunicationTarget findTargetByID(ObjectID targetID)
        {
            return null;
        }

        public CommunicationTarget findTargetByQName(QName targetName)
        {
            return null;
        }

    }

    /**
     * One instance serves all callers, which works because the class has no fields.
     */
    public final static CommunicationEndpointProvider EMPTY_COMMUNICATION_ENDPOINT_PROVIDER = new EmptyCommunicationEndpointProvider();

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Corp.";

    /**
     * Each call creates a new Source; its getName and getObjectID return null, and localized may
     * be null.
     */
    public static final CommunicationSource getCommunicationSource(final QName qName, final String valueType, final Localized localized,
            final Collection<QName> aliases)
    {
        return new Source(qName, valueType, localized, aliases);
    }

    /**
     * Same as the source factory but yields a Target; only the implemented interface differs.
     */
    public static final CommunicationTarget getCommunicationTarget(final QName qName, final String valueType, final Localized localized,
            final Collection<QName> aliases)
    {
        return new Target(qName, valueType, localized, aliases);
    }

    private static class Source extends Endpoint implements CommunicationSource
    {

        public Source(QName qName, String valueType, Localized localized, Collection<QName> aliases)
        {
            super(qName, valueType, localized, aliases);
        }

    }

    private static class Target extends Endpoint implements CommunicationTarget
    {

        public Target(QName qName, String valueType, Localized localized, Collection<QName> aliases)
        {
            super(qName, valueType, localized, aliases);
        }

    }

    /**
     * Shared body of Source and Target that keeps the datatype built from the constructor
     * arguments and the Localized object, which may be null.
     */
    private static abstract class Endpoint implements CommunicationEndpoint
    {

        /**
         * Inner, non-static class, so each Datatype also holds a reference to its Endpoint; it
         * keeps the aliases collection itself, not a copy.
         */
        public class Datatype implements CommunicationDatatype
        {

            private QName qName;

            private String valueType;

            private Collection<QName> aliases;

            public Datatype(final QName qName, final String valueType, final Collection<QName> aliases)
            {
                this.qName = qName;
                this.valueType = valueType;
                this.aliases = aliases;
            }

            /**
             * Wraps the stored aliases through ListModelHelper.from on each call.
             */
            public IterableListModel<QName> getAliases()
            {
                return ListModelHelper.from(aliases);
            }

            public String getClassName()
            {
                return valueType;
            }

            public QName getQName()
            {
                return qName;
            }

        }

        private Localized localized;
        
        private Datatype dataType;

        public Endpoint(final QName qName, final String valueType, final Localized localized, final Collection<QName> aliases)
        {
            this.dataType = new Datatype(qName, valueType, aliases);
            this.localized = localized;
        }

        public CommunicationDatatype getDatatype()
        {
            return dataType;
        }

        /**
         * Endpoints built by this helper carry no name or object id, so both of these return null.
         */
        public String getName()
        {
            return null;
        }

        public ObjectID getObjectID()
        {
            return null;
        }

        public String getDescription(Locale locale)
        {
            // With no Localized given, description and title come back null and locales come back
            // as an empty list.
            return localized != null ? localized.getDescription(locale) : null;
        }

        public ListModel<Locale> getLocales()
        {
            return localized != null ? localized.getLocales() : (ListModel) ListModelHelper.emptyList();
        }

        public String getTitle(Locale locale)
        {
            return localized != null ? localized.getTitle(locale) : null;
        }

    }
}
