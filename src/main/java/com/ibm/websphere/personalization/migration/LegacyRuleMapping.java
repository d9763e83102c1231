/*
 * Represents a rule-to-spot mapping for export, filled either from one row of the ctarulemappings
 * table or from parsed campaign XML, and written as a node file through the base class. A campaign
 * element turns an instance into a container: it stores the campaign's start, stop and split. Each
 * later ruleMapping element then creates a child mapping that copies those values and is appended
 * to mappingList. writeData on a container writes each child into a directory chosen by the
 * campaign name or, for the "Normal View" campaign, by a folder built from the child's spot name.
 * Both the XML and database paths set spotName and campaignName before computing contentSpotPath,
 * because getPathPrefix depends on them.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;

/**
 *
 *
 *
 * Migration object for WPC mapping for simple rules.
 *
 *
 */
public class LegacyRuleMapping extends MigrationObject {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * wcpRuleMapId, projectId and workspace are the three bind values of the loadSourceData query,
     * set together by the id-based constructor.
     */
    String wcpRuleMapId;
    String projectId;
    String workspace;
    String campaignName;
    String spotName;
    String id;
    // We also handle the wrapper nodes that make up the campaign view
    int mappingCount;
    /**
     * Set only when a campaign element is parsed; it switches writeData from writing this object
     * to writing the children in mappingList.
     */
    boolean container = false;
    /**
     * Child mappings built from ruleMapping elements, in document order; cleared at each campaign
     * element.
     */
    ArrayList mappingList = new ArrayList();

    @Override
    public void writeData(final File fsRoot) throws IOException, SQLException {
        // Check if we are a container of real mapping objects
        if (!container) {
            // A plain mapping writes itself as one node file directly under fsRoot.
            super.writeData(fsRoot);
            return;
        }

        // campaignName is dereferenced below, so the campaign element must have supplied a name
        // attribute.
        File exportDir = null;
        // Store our mapping nodes here:
        if (!campaignName.equals("Normal View")) {
            // For a named campaign all children share one directory, fsRoot plus the campaign
            // name, for example fsRoot/Promo for campaign Promo; mkdirs creates any missing parent
            // folders.
            exportDir = new File(new StringBuffer().append(fsRoot.getAbsolutePath()).append(
                    File.separator).append(campaignName).toString());
            exportDir.mkdirs();

        } // end if not normal view

        for (int count = 0; count < mappingList.size(); count++) {
            if (campaignName.equals("Normal View")) {
                // For "Normal View" each child gets its own directory from
                // LegacyFolder.createFolderList, keyed by that child's trimmed spot name, so
                // children of this campaign can land in different folders.
                exportDir = LegacyFolder.createFolderList(args, fsRoot, ((LegacyRuleMapping) mappingList
                        .get(count)).getSpotName(), getParentProject(), false);
            } // end if normal view

            ((LegacyRuleMapping) mappingList.get(count)).writeData(exportDir);
        }
    }

    /**
     * Uses the fixed default mapping name, which elementStart gives to every ruleMapping child of
     * the "Normal View" campaign.
     */
    public LegacyRuleMapping(final PznMigrationConfig parser, final String project) {
        super(parser, project);
        this.setName(this.getPznNamespace() + "defaultRuleMapping");
    }

    /**
     * Appends count to base, for example base promo and count 2 give promo2; elementStart passes
     * the container's name and the current list size, so children are numbered from 0.
     */
    public LegacyRuleMapping(final PznMigrationConfig parser, final String base, final int count,
            final String project) {
        super(parser, project);
        setName(new StringBuffer().append(base).append(Integer.toString(count)).toString());
    }

    /**
     * Creates a mapping with an explicit name and only the base default properties.
     */
    public LegacyRuleMapping(final PznMigrationConfig parser, final String name,
            final String project) {
        super(parser, project);
        setName(name);
    }

    /**
     * Prepares a mapping to be filled from the database: id, projId and space become the query
     * keys, and the name is either the default mapping name or the id itself.
     */
    public LegacyRuleMapping(final PznMigrationConfig parser, final String id,
            final boolean defaultMapping, final String projId, final String space,
            final String project) {
        super(parser, project);
        addProperty("jcr:nodeType", this.getPznNamespace() + "ruleSpotMapping", MigrationObject.STRING);
        setId(id);
        if (defaultMapping) {
            this.setName(this.getPznNamespace() + "defaultRuleMapping");
        } else {
            this.setName(id);
        }
        wcpRuleMapId = id;
        projectId = projId;
        workspace = space;
    }

    @Override
    public void elementStart(final String name, final Attributes attrs) {
        // A campaign element makes this object a container and records the campaign values that
        // each following ruleMapping child copies.
        if (name.equalsIgnoreCase("campaign")) {
            // A missing or unparseable start attribute is printed and skipped, so no new start
            // property is added and a child's copyProperty reports the key instead of copying it.
            try {
                addProperty(this.getPznNamespace() + "start", XPATH_DATE_FORMATTER.format(
                        PZN40_DATE_FORMATTER.parse(attrs.getValue("start"))), MigrationObject.DATE);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            try {
                addProperty(this.getPznNamespace() + "stop", XPATH_DATE_FORMATTER.format(
                        PZN40_DATE_FORMATTER.parse(attrs.getValue("stop"))), MigrationObject.DATE);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // A missing split attribute is stored as an empty property, which copyProperty reports
            // rather than copies, because it only looks in propMap.
            addProperty(this.getPznNamespace() + "split", attrs.getValue("split"),
                    MigrationObject.LONG);
            setCampaignName(attrs.getValue("name"));
            container = true;
            // Clearing here discards children from an earlier campaign element, so only the latest
            // campaign's mappings are written.
            mappingList.clear();
        } else if (name.equalsIgnoreCase("ruleMapping")) {
            LegacyRuleMapping mapping = null;
            // Children of "Normal View" all share the default mapping name; children of other
            // campaigns are numbered after the container's name.
            if (campaignName.equals("Normal View")) {
                // assign this to the default global container
                mapping = new LegacyRuleMapping(args, getParentProject());
            } else {
                // assign to a sequential mapping
                mapping = new LegacyRuleMapping(args, getName(), mappingList.size(),
                        getParentProject());
            }
            final String path = LegacyRule.fixRuleName(attrs.getValue("ruleName"));
            // Campaign and spot name must be set before getPathPrefix is called below, since the
            // content spot path is built from them.
            mapping.setCampaignName(campaignName);
            mapping.setSpotName(attrs.getValue("slotName"));
            mapping.copyProperty(this.getPznNamespace() + "start", this);
            mapping.copyProperty(this.getPznNamespace() + "stop", this);
            mapping.copyProperty(this.getPznNamespace() + "split", this);
            // An empty or blank rule path stays empty; otherwise dots become slashes under the
            // base prefix, for example a.b with prefix /root/proj gives /root/proj/a/b.
            mapping.addProperty(this.getPznNamespace() + "rulePath", path == null
                    || path.trim().length() <= 0 ? "" : new StringBuffer().append(
                    mapping.getParentPrefix()).append("/").append(path.replace('.', '/')).toString(),
                    MigrationObject.STRING);
            mapping.addProperty(this.getPznNamespace() + "contentSpotPath", mapping.getPathPrefix(),
                    MigrationObject.STRING);
            // The output type is looked up from the full slot name, not the trimmed spot name.
            mapping.addProperty(this.getPznNamespace() + "outputType", LegacyContentSpot
                    .getSpotType(attrs.getValue("slotName")), MigrationObject.STRING);
            mapping
                    .addProperty("jcr:nodeType", this.getPznNamespace() + "ruleSpotMapping",
                            MigrationObject.STRING);
            mappingList.add(mapping);
        }
    }

    /**
     * Returns the shared base prefix without the spot or campaign suffix that getPathPrefix adds;
     * rule paths are built from it.
     */
    public String getParentPrefix() {
        return super.getPathPrefix();
    }

    /**
     * Appends the spot name for "Normal View" mappings and the campaign name otherwise, for
     * example /root/proj with spot nav gives /root/proj/nav; campaignName must be non-null.
     */
    @Override
    public String getPathPrefix() {
        // if we are a part of the global container, return the spot name
        if (getCampaignName().equals("Normal View")) {
            return new StringBuffer().append(super.getPathPrefix()).append("/").append(getSpotName())
                    .toString();
        } else {
            return new StringBuffer().append(super.getPathPrefix()).append("/").append(
                    getCampaignName()).toString();
        }
    }

    /**
     * End tags and text are ignored; everything this class reads from XML comes from element
     * attributes.
     */
    @Override
    public void elementEnd(final String name) {
    }

    @Override
    public void characters(final String data) {
    }

    public String getId() {
        return id;
    }

    public void setId(final String newId) {
        id = newId;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(final String newSpotName) {
        // The slot name, as provided by the XML, is a fully qualified name like
        // "myapp.catalog.navigationbar".
        // If so, we try to lop off any leading path elements so that we get just the ending spotname;
        // first we find the last dot character and then trim the string from that point.
        int pathIndex = newSpotName.lastIndexOf(".");
        // Examples: a.b.nav becomes nav, nav stays nav, and a trailing dot as in nav. leaves the
        // name unchanged; a null name throws at lastIndexOf.
        if ((pathIndex == -1) || (pathIndex + 1 >= newSpotName.length())) {
            // No dot found or there are no characters after it, leave the name alone
            spotName = newSpotName;
            return;
        }
        // Remove the path
        String trimmedName = newSpotName.substring(pathIndex + 1, newSpotName.length());
        spotName = trimmedName;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(final String newCampaignName) {
        campaignName = newCampaignName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(final String newProjectId) {
        projectId = newProjectId;
    }

    public String getWcpRuleMapId() {
        return wcpRuleMapId;
    }

    public void setWcpRuleMapId(final String newWcpRuleMapId) {
        wcpRuleMapId = newWcpRuleMapId;
    }

    public String getWorkspace() {
        return workspace;
    }

    public void setWorkspace(final String newWorkspace) {
        workspace = newWorkspace;
    }

    @Override
    public void loadSourceData(final Connection conn) throws SQLException {
        final PreparedStatement stmt;
        ResultSet res = null;
        // The 4.2 schema adds a lastmodified column, read as column 8 below; otherwise only seven
        // columns are selected.
        if (isVersion42) {
            stmt = conn.prepareStatement(
                    "select wcprulectxtid, wcpspotname, wcpmappingstart, wcpmappingstop, wcpmappingsplit, wcprulectnttype, wcpcpnname, lastmodified "
                    + "from ctarulemappings where wcprulemapid = ? and projectid = ? and workspace = ?");
        } else {
            stmt = conn.prepareStatement(
                    "select wcprulectxtid, wcpspotname, wcpmappingstart, wcpmappingstop, wcpmappingsplit, wcprulectnttype, wcpcpnname "
                    + "from ctarulemappings where wcprulemapid = ? and projectid = ? and workspace = ?");
        }
        try {
        stmt.setString(1, getWcpRuleMapId());
        stmt.setString(2, getProjectId());
        stmt.setString(3, getWorkspace());
        res = stmt.executeQuery();
        // Only the first matching row is used; with no row the mapping keeps just the properties
        // set so far.
        if (!res.next()) {
            System.err.println(new StringBuffer().append("Couldn't load Rule Mapping ").append(
                    getWcpRuleMapId()).append(" project ").append(getProjectId()).append(
                    " workspace ").append(getWorkspace()).toString());
            stmt.close();
            return;
        }

        // Column 1 holds the rule path in dotted form and is converted the same way as the XML
        // rule name in elementStart.
        final String path = res.getString(1);
        addProperty(this.getPznNamespace() + "rulePath", path == null || path.trim().length() <= 0 ? ""
                : new StringBuffer().append(getParentPrefix()).append("/").append(
                        path.replace('.', '/')).toString(), MigrationObject.STRING);
        setSpotName(res.getString(2));
        // Spot and campaign name are set before contentSpotPath because getPathPrefix appends one
        // of them.
        setCampaignName(res.getString(7));
        addProperty(this.getPznNamespace() + "contentSpotPath", this.getPathPrefix(),
                MigrationObject.STRING);
        // Start and stop come from SQL timestamps and are written in the UTC XPath-style date
        // format.
        addProperty(this.getPznNamespace() + "start", XPATH_DATE_FORMATTER.format(res.getTimestamp(3)),
                MigrationObject.DATE);
        addProperty(this.getPznNamespace() + "stop", XPATH_DATE_FORMATTER.format(res.getTimestamp(4)),
                MigrationObject.DATE);
        addProperty(this.getPznNamespace() + "split", res.getString(5), MigrationObject.LONG);
        addProperty(this.getPznNamespace() + "outputType", res.getString(6), MigrationObject.STRING);

        // Under 4.2 the lastmodified column, read as milliseconds since the epoch, supplies all
        // four created and modified dates, replacing the construction-time defaults; otherwise the
        // current time is used.
        if (isVersion42) {
            addProperty("jcr:created", XPATH_DATE_FORMATTER.format(new Date(res.getLong(8))),
                    MigrationObject.DATE);
            addProperty("jcr:lastModified",
                    XPATH_DATE_FORMATTER.format(new Date(res.getLong(8))), MigrationObject.DATE);
            addProperty("icm:created", XPATH_DATE_FORMATTER.format(new Date(res.getLong(8))),
                    MigrationObject.DATE);
            addProperty("icm:lastModified",
                    XPATH_DATE_FORMATTER.format(new Date(res.getLong(8))), MigrationObject.DATE);
        } else {
            addProperty("jcr:created", XPATH_DATE_FORMATTER.format(new Date()), MigrationObject.DATE);
            addProperty("jcr:lastModified", XPATH_DATE_FORMATTER.format(new Date()),
                    MigrationObject.DATE);
            addProperty("icm:created", XPATH_DATE_FORMATTER.format(new Date()),
                    MigrationObject.DATE);
            addProperty("icm:lastModified", XPATH_DATE_FORMATTER.format(new Date()),
                    MigrationObject.DATE);
        }
        } finally {
            // Closes the result set if the query ran, and the statement in every case, including
            // after the early return above.
            if (res != null) {
                res.close();
            }
            stmt.close();
        }
    }

    /**
     * Nothing to export here: a database-loaded mapping has no child nodes, and container children
     * are written by writeData.
     */
    @Override
    public void exportChildren(final Connection conn, final File fsRoot) throws SQLException,
            IOException {
    }
}
