/*
 * Base for an audit service: it holds the property key names and one EventProperty slot per
 * audited entity type, which subclasses fill and read. Nothing here reads configuration or writes
 * a log. The two enable flags start false and every EventProperty field starts null, so code that
 * uses them before a subclass sets them sees auditing as off and must guard against null. The
 * dot-prefixed suffixes further down fit after an entity key to form a full property name.
 */
package com.ibm.wps.services.audit;

import com.ibm.wps.services.Service;

public abstract class AuditService extends Service
{

    /**
     * Service-level prefix; followed by keyEnabled it forms "audit.service.enable".
     */
    protected static final String keyService = "audit.service";

    //
    // keys for the different entity types
    //
    protected static final String keyGroupEvents = "audit.groupEvents";

    protected static final String keyPortletEvents = "audit.portletEvents";

    protected static final String keyRoleEvents = "audit.roleEvents";

    protected static final String keyUserEvents = "audit.userEvents";

    protected static final String keyRoleBlockEvents = "audit.roleBlockEvents";

    protected static final String keyOwnerEvents = "audit.ownerEvents";

    protected static final String keyResourceEvents = "audit.resourceEvents";

    protected static final String keyExternalizationEvents = "audit.externalizationEvents";

    protected static final String keyWebModuleEvents = "audit.webModuleEvents";

    protected static final String keyUserInGroupEvents = "audit.userInGroupEvents";

    protected static final String keyApplicationRoleEvents = "audit.applicationRoleEvents";
    protected static final String keyPrincipalToApplicationRoleMappingEvents = "audit.principalToApplicationRoleMappingEvents";
    protected static final String keyApplicationRoleToApplicationRoleMappingEvents = "audit.applicationRoleToApplicationRoleMappingEvents";
    protected static final String keyRoleToApplicationRoleMappingEvents = "audit.roleToApplicationRoleMappingEvents";

    protected static final String keyDomainAdminDataEvents = "audit.domainAdminDataEvents";

    protected static final String keyImpersonationEvents = "audit.impersonationEvents";

    protected static final String keyDesignerDeployServiceEvents = "audit.designerDeployServiceEvents";

    protected static final String keyTaggingEvents = "audit.taggingEvents";

    protected static final String keyRatingEvents = "audit.ratingEvents";

    /**
     * A complete key naming the logger class rather than an entity type, so it has no matching
     * EventProperty field and takes no suffix.
     */
    protected static final String keyLoggerClass = "audit.logging.class";

    /**
     * An entity prefix, not a complete key; it is separate from keyProjectsEnabled, which already
     * carries its ".enable" ending.
     */
    protected static final String keyProjectPublishEvents = "audit.projectPublishEvents";
    //
    // keys for the specific parts of the audit logger properties
    //
    protected static final String keyEnabled = ".enable";

    /**
     * Each suffix starts with a dot so it appends directly, for example keyGroupEvents +
     * keyStringCreated gives "audit.groupEvents.message.created".
     */
    protected static final String keyStringCreated = ".message.created";

    protected static final String keyStringDeleted = ".message.deleted";

    protected static final String keyStringModified = ".message.modified";

    protected static final String keyStringExternalized = ".message.externalized";

    protected static final String keyStringInternalized = ".message.internalized";

    protected static final String keyStringStarted = ".message.started";

    protected static final String keyStringStopped = ".message.stopped";

    protected static final String keyStringAdded = ".message.added";

    protected static final String keyStringRemoved = ".message.removed";
    
    
    /**
     * A complete key rather than a suffix; appending keyEnabled to it would give
     * "audit.projects.enable.enable".
     */
    protected static final String keyProjectsEnabled = "audit.projects.enable";

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

    /**
     * Both flags default to false, so until a subclass sets them, service auditing and project
     * logging count as disabled.
     */
    protected boolean isServiceEnabled = false;

    protected boolean isProjectLoggingEnabled = false;
    
    public AuditService()
    {
        super();
    }

    /**
     * One EventProperty per entity key above, all null until a subclass assigns them; a null entry
     * means not configured and must not be dereferenced.
     */
    protected EventProperty groupEventsProperty = null;

    protected EventProperty portletEventsProperty = null;

    protected EventProperty roleEventsProperty = null;

    protected EventProperty userEventsProperty = null;

    protected EventProperty roleBlockEventsProperty = null;

    protected EventProperty ownerEventsProperty = null;

    protected EventProperty resourceEventsProperty = null;

    protected EventProperty externalizationEventsProperty = null;

    protected EventProperty webModuleEventsProperty = null;

    protected EventProperty userInGroupEventsProperty = null;

    protected EventProperty applicationRoleEventsProperty = null;

    protected EventProperty principalToApplicationRoleMappingEventsProperty = null;

    protected EventProperty applicationRoleToApplicationRoleMappingEventsProperty = null;

    protected EventProperty roleToApplicationRoleMappingEventsProperty = null;

    protected EventProperty domainAdminDataEventsProperty = null;

    protected EventProperty impersonationEventsProperty = null;

    protected EventProperty designerDeployServiceEventsProperty = null;

    protected EventProperty taggingEventsProperty = null;

    protected EventProperty ratingEventsProperty = null;

    /**
     * Last slot, for project events, null by default like the rest.
     */
    protected EventProperty projectEventsProperty = null;

}
