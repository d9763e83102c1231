/*
 * Migrates one legacy campaign into a node whose properties are collected through addProperty,
 * filled either from XML parse events or from the ctacampaigns table. elementStart handles the
 * campaign element and also feeds ruleMapping elements into LegacyContentSpot's static
 * spot-to-rule table, so campaign files must be parsed before content spots look up their types.
 * loadSourceData reads the database row and writeData emits the node. exportChildren then writes
 * each of the campaign's rule mappings through LegacyRuleMapping into a directory named after the
 * campaign. The campaign called "Normal View" is skipped by both writeData and exportChildren.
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

public class LegacyCampaign extends MigrationObject {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "+
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
            "Schedule Contract with Example Vendor.";
    
    /**
     * These fields are only read and written through the accessors below. elementStart and
     * loadSourceData record campaign data as properties instead, and of these fields only
     * wcpCpnName, projectId and workspace feed the database query.
     */
    String wcpCpnName;
    int wcpPriority;
    int wcpCpnSplit;
    Date wcpCpnStart;
    Date wcpCpnStop;
    String wcpCpnGoal;
    String projectId;
    String workspace;
    String path;
    char publishable;
    char cacheable;
    
    /**
     * Default constructor
     */
    public LegacyCampaign(PznMigrationConfig parser, String project) {
        // Leaves the name, wcpCpnName, projectId and workspace unset; elementStart supplies the
        // name and properties when the campaign is read from XML.
        super(parser, project);
    }    
    
    /**
     * Constructor create from scratch from campaign datafile
     */
    public LegacyCampaign(PznMigrationConfig parser, String name,  
        String id, String space, String project) {
        // setName and wcpCpnName get the same name: loadSourceData binds wcpCpnName, while
        // exportChildren binds getName().
        super(parser, project);
        setName(name);
        addProperty("jcr:nodeType", getPznNamespace() + "campaign", 1);
        wcpCpnName = name;
        projectId = id;
        workspace = space;
    }    
    
    /**
     * Implement XML parser start event
     */
    public void elementStart(String name, Attributes attrs) {
        // Element names are compared ignoring case. For a campaign element the name, dates, split,
        // priority and goal all come from its attributes, with the goal becoming icm:description.
        if (name.equalsIgnoreCase("campaign")) {
            setName(attrs.getValue("name"));
            addProperty("jcr:nodeType", getPznNamespace() + "campaign", 1);
            try {
                // Each date is parsed with the legacy formatter and re-emitted with the XPath
                // formatter. If a value fails to parse, the stack trace is printed, only that
                // property is left out, and the rest of the element is still processed.
                addProperty(getPznNamespace()+"start", XPATH_DATE_FORMATTER.format(PZN40_DATE_FORMATTER.parse(attrs.getValue("start"))), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                addProperty(getPznNamespace()+"stop", XPATH_DATE_FORMATTER.format(
                    PZN40_DATE_FORMATTER.parse(attrs.getValue("stop"))), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Split and priority are stored as the raw attribute strings, without numeric
            // checking.
            addProperty(getPznNamespace()+"split",  attrs.getValue("split"), 3);
            addProperty(getPznNamespace()+"priority",  attrs.getValue("priority"), 3);
            addProperty("icm:description", attrs.getValue("goal"), 1);
        } else if(name.equalsIgnoreCase("emailPromotion")) {
            // Email promotions are ignored
        } else if(name.equalsIgnoreCase("ruleMapping")) {
            // Records slotName mapped to the normalized rule name in the table shared by all
            // content spots. addSpot drops the entry if either value is null, and a later mapping
            // for the same slot replaces an earlier one.
            LegacyContentSpot.addSpot(attrs.getValue("slotName"), LegacyRule.fixRuleName(attrs.getValue("ruleName")));
        }
    };
    
    /**
     * Implement XML parser end event
     */
    public void elementEnd(String name) {
    }
    
    /**
     * Implement XML parser characters event
     */
    public void characters(String data) {
    }
    
    /**
     * getWcpCpnName
     */
    public String getWcpCpnName() {
        return wcpCpnName;
    }
    
    /**
     * setWcpCpnName
     */
    public void setWcpCpnName(String _data) {
        wcpCpnName = _data;
    }
    
    /**
     * getWcpPriority
     */
    public int getWcpPriority() {
        return wcpPriority;
    }
    
    /**
     * setWcpPriority
     */
    public void setWcpPriority(int _data) {
        wcpPriority = _data;
    }
    
    /**
     * getWcpCpnSplit
     */
    public int getWcpCpnSplit() {
        return wcpCpnSplit;
    }
    
    /**
     * setWcpCpnSplit
     */
    public void setWcpCpnSplit(int _data) {
        wcpCpnSplit = _data;
    }
    
    /**
     * getWcpCpnStart
     */
    public Date getWcpCpnStart() {
        return wcpCpnStart;
    }
    
    /**
     * setWcpCpnStart
     */
    public void setWcpCpnStart(Date _data) {
        wcpCpnStart = _data;
    }
    
    /**
     * getWcpCpnStop
     */
    public Date getWcpCpnStop() {
        return wcpCpnStop;
    }
    
    /**
     * setWcpCpnStop
     */
    public void setWcpCpnStop(Date _data) {
        wcpCpnStop = _data;
    }
    
    /**
     * getWcpCpnGoal
     */
    public String getWcpCpnGoal() {
        return wcpCpnGoal;
    }
    
    /**
     * setWcpCpnGoal
     */
    public void setWcpCpnGoal(String _data) {
        wcpCpnGoal = _data;
    }
    
    /**
     * getProjectId
     */
    public String getProjectId() {
        return projectId;
    }
    
    /**
     * setProjectId
     */
    public void setProjectId(String _data) {
        projectId = _data;
    }
    
    /**
     * getWorkspace
     */
    public String getWorkspace() {
        return workspace;
    }
    
    /**
     * setWorkspace
     */
    public void setWorkspace(String _data) {
        workspace = _data;
    }
    
    /**
     * getPath
     */
    public String getPath() {
        return path;
    }
    
    /**
     * setPath
     */
    public void setPath(String _data) {
        path = _data;
    }
    
    /**
     * getPublishable
     */
    public char getPublishable() {
        return publishable;
    }
    
    /**
     * setPublishable
     */
    public void setPublishable(char _data) {
        publishable = _data;
    }
    
    /**
     * getCacheable
     */
    public char getCacheable() {
        return cacheable;
    }
    
    /**
     * setCacheable
     */
    public void setCacheable(char _data) {
        cacheable = _data;
    }
    
    /**
     * Implementing legacy data read
     */
    public void loadSourceData(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet res = null;
        // The two query shapes differ in their timestamp columns: the isVersion42 form reads
        // ctacampaigns.lastmodified, and the other joins wpcpmetadata on title equal to the
        // campaign name to get modification and creation dates.
        if (isVersion42) {
            stmt = conn.prepareStatement("select wcppriority, wcpcpnsplit, " +
                "wcpcpnstart, wcpcpnstop, wcpcpngoal, lastmodified " +
                "from ctacampaigns " +
                "where wcpcpnname = ? and " +
                "projectid = ? and " +
                "workspace = ?");
        } else {
            stmt = conn.prepareStatement("select wcppriority, wcpcpnsplit, " +
                "wcpcpnstart, wcpcpnstop, wcpcpngoal, wpcplastmodify, " +
                "wpcpcreationdt  " +
                "from ctacampaigns, wpcpmetadata " +
                "where wcpcpnname = wpcptitle and " +
                "wcpcpnname = ? and " +
                "projectid = ? and " +
                "workspace = ?");
        }
        // wcpCpnName is set only by the five-argument constructor or setWcpCpnName, so one of them
        // must have run before this query.
        stmt.setString(1, wcpCpnName);
        stmt.setString(2, projectId);
        stmt.setString(3, getWorkspace());
        res = stmt.executeQuery();
        // Only the first matching row is used; with no row the error is logged and the node keeps
        // only the properties it already had.
        if(res.next() == false) {
            System.err.println("Couldn't load campaign  "+getWcpCpnName()+" project "+getProjectId()+" workspace "+getWorkspace());
            stmt.close();
            return;
        }
        addProperty(getPznNamespace()+"priority", res.getString(1), 3);
        addProperty(getPznNamespace()+"split",    res.getString(2), 3);
        addProperty(getPznNamespace()+"start",    XPATH_DATE_FORMATTER.format(res.getTimestamp(3)), 5);
        addProperty(getPznNamespace()+"stop",     XPATH_DATE_FORMATTER.format(res.getTimestamp(4)), 5);
        addProperty("icm:description", res.getString(5), 1);
        // In this schema lastmodified holds epoch milliseconds read as a long, and that single
        // value fills all four created and modified properties; a stored 0, for example, gives the
        // epoch instant for each.
        if (isVersion42) {
            addProperty("icm:created",        XPATH_DATE_FORMATTER.format(new Date(res.getLong(6))), 5);
            addProperty("jcr:created",        XPATH_DATE_FORMATTER.format(new Date(res.getLong(6))), 5);
            addProperty("icm:lastModified",   XPATH_DATE_FORMATTER.format(new Date(res.getLong(6))), 5);
            addProperty("jcr:lastModified",   XPATH_DATE_FORMATTER.format(new Date(res.getLong(6))), 5);
        } else {
            // column 6 is wpcplastmodify, column 7 is wpcpcreationdt
            addProperty("icm:created",        XPATH_DATE_FORMATTER.format(res.getDate(7)), 5);
            addProperty("jcr:created",        XPATH_DATE_FORMATTER.format(res.getDate(7)), 5);
            addProperty("icm:lastModified",   XPATH_DATE_FORMATTER.format(res.getDate(6)), 5);
            addProperty("jcr:lastModified",   XPATH_DATE_FORMATTER.format(res.getDate(6)), 5);
        }
        stmt.close();
    }
    
    /**
     * Write down the campaign node
     */
    public void writeData(File fsRoot) throws IOException, SQLException {
        // Ignore normal view campaign
        if("Normal View".equals(getName())) {
            // Normal View mappings are exported beneath their content spots by
            // LegacyContentSpot.exportChildren, so no campaign node is written for it.
            return;
        }
        super.writeData(fsRoot);
    }
    
    /**
     * Export children (rule mappings)
     */    
    public void exportChildren(Connection conn, File fsRoot) throws SQLException, IOException {
        if(getName().equals("Normal View")) {
            return;
        }
        // Mappings go into a subdirectory named after the campaign, created together with any
        // missing parents.
        File exportDir = new File(fsRoot.getAbsolutePath()+File.separator+getName());
        exportDir.mkdirs();
        
        // Loading rule mapps
        String query = "select wcprulemapid from ctarulemappings "+
        "where wcpcpnname = ? and "+
        "projectid = ? and "+
        "workspace = 'base'";
        // The workspace is fixed to 'base' here regardless of this campaign's workspace field, and
        // the same literal is passed to each LegacyRuleMapping.
        PreparedStatement stmt = conn.prepareStatement(query);
        stmt.setString(1, getName());
        stmt.setString(2, projectId);
        ResultSet res = stmt.executeQuery();
        
        ArrayList ruleMappings = new ArrayList();
        // All ids are collected and the statement is closed before any export starts, so this
        // result set is finished before each LegacyRuleMapping works on the same connection.
        while(res.next()) {
            ruleMappings.add(res.getString(1));
        }
        stmt.close();
        
        for(int i = 0; i < ruleMappings.size(); i++) {
            if(args.debugEnabled()) System.out.println("Exporting rule mapping "+ruleMappings.get(i));
            // Each mapping is built with false for its boolean flag, where content spot exports
            // pass true.
            LegacyRuleMapping ruleMapping = new LegacyRuleMapping(args, (String)ruleMappings.get(i), false, projectId, "base", getParentProject());
            ruleMapping.exportData(conn, exportDir);
        }
    }
}
