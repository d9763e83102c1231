/*
 * Migrates legacy content spots, each written as a node whose outputType property names the type
 * of content the spot serves. Two static tables, spot name to rule name and rule name to type, are
 * filled by addSpot and addRule and must be filled before a factory-constructed spot looks up its
 * type; clearMappings empties them. A spot built with project and workspace reads its output type
 * and timestamps from ctarulemappings by full dotted name. writeData places it through
 * LegacyFolder, and exportChildren exports the rule mappings tied to it under the Normal View
 * campaign.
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
import java.util.Hashtable;
import java.util.Iterator;

public class LegacyContentSpot extends MigrationObject {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "+
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
            "Schedule Contract with Example Vendor.";

    String collectionName;
    String wcpRuleMapId;
    String wcpCpnName;
    String wcpRuleCtxtId;
    String wcpSpotName;
    Date wcpMappingStart;
    Date wcpMappingStop;
    int wcpMappingSplit;
    String projectId;
    String workspace;
    String path;
    char publishable;
    char cacheable;
    /**
     * Keeps the dotted name as given, for database lookups, while the node name is only its last
     * segment.
     */
    String fullName;
    
    /**
     * Shared by every instance: spots maps spot name to rule name and rules maps rule name to
     * output type. Hashtable rejects null keys and values, which is why addRule and addSpot skip
     * null arguments.
     */
    static Hashtable spots = new Hashtable();
    static Hashtable rules = new Hashtable();
    
    /**
     * Constructor with project id and workspace
     */
    public LegacyContentSpot(PznMigrationConfig pznParser, String name, String id, String _workspace, String project) {
        // Used for database-backed loading: projectId and workspace bind the queries in
        // loadSourceData and exportChildren.
        super(pznParser, project);
        addProperty("jcr:nodeType", getPznNamespace()+"contentSpot", 1);
        setName(name);
        projectId = id;
        workspace = _workspace;
    }
    
    /**
     * Constructor to implement factory read
     */
    public LegacyContentSpot(PznMigrationConfig pznParser, String name, String project) {
        super(pznParser, project);
        // The type is looked up with the full name as passed, before setName shortens it, so the
        // key must match the name registered through addSpot. When no mapping exists, no
        // outputType is added.
        String type = getSpotType(name);
        setName(name);
        addProperty("jcr:nodeType", getPznNamespace()+"contentSpot", 1);
        if(type != null) {
            addProperty(this.getPznNamespace()+"outputType", getPathPrefix()+"/"+type, 1);
        }
    }
    
    /**
     * Set name for spot
     */
    public void setName(String name) {
        int pathIndex;
        fullName = name;
        
        pathIndex = name.lastIndexOf(".");
        // Only the text after the last dot becomes the node name: "home.left.banner" gives
        // "banner", while "banner" or a trailing-dot name such as "home." keeps the whole string.
        // path is left null in both branches.
        if(pathIndex != -1 && pathIndex+1 < name.length()) {
            path = null;
            name = name.substring(pathIndex+1, name.length());
        } else {
            path = null;
        }
        super.setName(name);
    }
    
    /**
     * Writing out xml file
     * Always create the content spot at the top level
     */
    public void writeData(File fsRoot) throws IOException, SQLException {
        // path is null after setName unless setPath was called later; the folder returned by
        // createFolderList is the root the node is written under.
        fsRoot = LegacyFolder.createFolderList(args, fsRoot, path, getParentProject());
        super.writeData(fsRoot);
    }
    
    /**
     * Static spot stuff
     */
    public static void clearMappings() {
        spots.clear();
        rules.clear();
    }
    
    /**
     * Add rule to type mapping
     */
    public static void addRule(String name, String type) {
        if(name  != null &&
            type != null) {
            rules.put(name, type);
        }
    }
    
    /**
     * Add spot to rule mapping
     */
    public static void addSpot(String name, String rule) {
        if(name  != null &&
            rule != null) {
            spots.put(name, rule);
        }
    }
    
    /**
     * Return spot iterator
     */
    public static Iterator getSpots() {
        return spots.keySet().iterator();
    }
    
    /**
     * Get the type of a spot by name
     */
    public static String getSpotType(String spot) {
        // Two-step lookup: after addSpot("home.banner", "R1") and addRule("R1", "Ad"),
        // getSpotType("home.banner") returns "Ad". A spot with no rule, or a rule with no type,
        // yields null.
        String rule = (String)spots.get(spot);
        String type = null;
        
        if(rule != null) {
            type = (String)rules.get(rule);
        }
        
        return type;
    }
    
    
    /**
     * getWcpRuleMapId
     */
    public String getWcpRuleMapId() {
        return wcpRuleMapId;
    }
    
    /**
     * setWcpRuleMapId
     */
    public void setWcpRuleMapId(String _data) {
        wcpRuleMapId = _data;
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
     * getWcpRuleCtxtId
     */
    public String getWcpRuleCtxtId() {
        return wcpRuleCtxtId;
    }
    
    /**
     * setWcpRuleCtxtId
     */
    public void setWcpRuleCtxtId(String _data) {
        wcpRuleCtxtId = _data;
    }
    
    /**
     * getWcpSpotName
     */
    public String getWcpSpotName() {
        return wcpSpotName;
    }
    
    /**
     * setWcpSpotName
     */
    public void setWcpSpotName(String _data) {
        wcpSpotName = _data;
    }
    
    /**
     * getWcpMappingStart
     */
    public Date getWcpMappingStart() {
        return wcpMappingStart;
    }
    
    /**
     * setWcpMappingStart
     */
    public void setWcpMappingStart(Date _data) {
        wcpMappingStart = _data;
    }
    
    /**
     * getWcpMappingStop
     */
    public Date getWcpMappingStop() {
        return wcpMappingStop;
    }
    
    /**
     * setWcpMappingStop
     */
    public void setWcpMappingStop(Date _data) {
        wcpMappingStop = _data;
    }
    
    /**
     * getWcpMappingSplit
     */
    public int getWcpMappingSplit() {
        return wcpMappingSplit;
    }
    
    /**
     * setWcpMappingSplit
     */
    public void setWcpMappingSplit(int _data) {
        wcpMappingSplit = _data;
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
     * Implementing the load of data with a database connection
     */
    public void loadSourceData(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet res = null;
        // Queries by fullName, not the shortened node name; the isVersion42 schema also supplies a
        // lastmodified column.
        if (isVersion42) {
            stmt = conn.prepareStatement("select wcprulectnttype, lastmodified from ctarulemappings where "+
                "wcpspotname = ? and projectid = ? and workspace = ?");
        } else {
            stmt = conn.prepareStatement("select wcprulectnttype from ctarulemappings where "+
                "wcpspotname = ? and projectid = ? and workspace = ?");
        }
        stmt.setString(1, fullName);
        stmt.setString(2, getProjectId());
        stmt.setString(3, getWorkspace());
        res = stmt.executeQuery();
        // Only the first matching row is read; if none is found, the error is logged and no
        // outputType or dates are added.
        if(res.next() == false) {
            System.err.println("Couldn't load content spot  "+fullName+" project "+getProjectId()+" workspace "+getWorkspace());
            stmt.close();
            return;
        }
        // Here outputType is the raw wcprulectnttype column, whereas the factory constructor
        // prefixes the type with getPathPrefix().
        addProperty(this.getPznNamespace()+"outputType", res.getString(1), 1);
        // With isVersion42, lastmodified holds epoch milliseconds and sets only the two jcr dates.
        // Otherwise no timestamp is selected, so all four dates take the current time at load.
        if (isVersion42) {
            addProperty("jcr:created",        XPATH_DATE_FORMATTER.format(new Date(res.getLong(2))), 5);
            addProperty("jcr:lastModified",   XPATH_DATE_FORMATTER.format(new Date(res.getLong(2))), 5);
        } else {
            addProperty("jcr:created",        XPATH_DATE_FORMATTER.format(new Date()), 5);
            addProperty("jcr:lastModified",   XPATH_DATE_FORMATTER.format(new Date()), 5);
            addProperty("icm:created",        XPATH_DATE_FORMATTER.format(new Date()), 5);
            addProperty("icm:lastModified",   XPATH_DATE_FORMATTER.format(new Date()), 5);
        }
        stmt.close();
    }
    
    
    /**
     * Export children (rule mappings in this case)
     */
    public void exportChildren(Connection conn, File fsRoot) throws SQLException, IOException {
        // The directory uses the short node name, so spots whose dotted names end in the same
        // segment, such as "a.x" and "b.x", share one directory.
        File exportDir = new File(fsRoot.getAbsolutePath()+File.separator+getName());
        exportDir.mkdirs();
        
        // Loading rule mapps
        String query = "select wcprulemapid from ctarulemappings "+
            "where wcpcpnname = 'Normal View' and "+
            "wcpspotname = ? and "+
            "projectid = ? and "+
            "workspace = 'base'";
        PreparedStatement stmt = conn.prepareStatement(query);
        stmt.setString(1, fullName);
        stmt.setString(2, projectId);
        ResultSet res = stmt.executeQuery();
        
        ArrayList ruleMappings = new ArrayList();
        // Ids are read fully and the statement is closed before exporting, so no result set from
        // this query is still open while each LegacyRuleMapping uses the connection.
        while(res.next()) {
            ruleMappings.add(res.getString(1));
        }
        stmt.close();
        
        for(int i = 0; i < ruleMappings.size(); i++) {
            if(args.debugEnabled()) System.out.println("Exporting rule mapping "+ruleMappings.get(i));
            // true is passed here where LegacyCampaign passes false.
            LegacyRuleMapping ruleMapping = new LegacyRuleMapping(args, (String)ruleMappings.get(i), true, projectId, "base", getParentProject());
            ruleMapping.exportData(conn, exportDir);
        }
    }
}
