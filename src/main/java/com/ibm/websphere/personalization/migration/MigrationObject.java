/*
 * Base class for objects exported as XML node files: subclasses fill a property map through
 * addProperty or copyProperty, and writeData serialises it under a header carrying the object's
 * path and workspace. exportData fixes the order of a full export: loadSourceData reads the object
 * from the database, writeData writes its own file, and exportChildren handles any children. Each
 * property has either a value in propMap or, when last set to null, an entry in emptyProps, plus a
 * type name in propTypeMap; null properties are still written, as empty elements. The path prefix
 * and isVersion42 are static and shared by all instances, and the base constructor resets the
 * prefix for all of them.
 */
package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.xerces.impl.dv.util.Base64;
import org.xml.sax.Attributes;

/**
 *
 *
 * Base class for all WPC objects requiring export.
 *
 *
 */
public abstract class MigrationObject {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The "-00:00" suffix is literal text. The time is formatted in UTC to match it.
     */
    public static final SimpleDateFormat XPATH_DATE_FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS-'00:00'");
    static {
        XPATH_DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Parses the campaign start and stop attributes read from XML, to minute precision and with no
     * zone set, so the default time zone applies.
     */
    public static final SimpleDateFormat PZN40_DATE_FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Captured once when the class loads, so the default created dates are the same for every
     * object in a run.
     */
    public static final Date CURRENT_DATE = new Date();
    /**
     * propMap holds non-null values, propTypeMap the pt: type name of every key ever added, and
     * emptyProps the keys last set to null; addProperty and copyProperty never leave a key in both
     * propMap and emptyProps.
     */
    HashMap propMap = new HashMap();
    HashMap propTypeMap = new HashMap();
    HashSet emptyProps = new HashSet();
    String name;
    /**
     * Static, so every instance reads the same prefix, and updatePathPrefix on any instance
     * changes it for all.
     */
    private static String pathPrefix;
    /**
     * Chooses the query variant with the lastmodified column in subclasses; set through
     * setVersion42.
     */
    public static boolean isVersion42;
    PznMigrationConfig args;
    // The project this object belongs to.
    String parentProject;

    /**
     * Numeric type codes passed to addProperty; nameFromValue maps each one to the matching pt:
     * type name below.
     */
    public static final int STRING = 1;
    public static final int BINARY = 2;
    public static final int LONG = 3;
    public static final int DOUBLE = 4;
    public static final int DATE = 5;
    public static final int BOOLEAN = 6;

    public static final String TYPE_STRING = "pt:string";
    public static final String TYPE_BINARY = "pt:binary";
    public static final String TYPE_LONG = "pt:long";
    public static final String TYPE_DOUBLE = "pt:double";
    public static final String TYPE_DATE = "pt:date";
    public static final String TYPE_BOOLEAN = "pt:boolean";

    /**
     * args must be assigned first because updatePathPrefix reads its arguments; default properties
     * are then added before subclass constructors set the name.
     */
    public MigrationObject(final PznMigrationConfig parser, final String parentProject) {
        args = parser;
        updatePathPrefix(parentProject);
        addDefaultProperties();
    }

    /**
     * Builds the prefix as migrationRoot plus importNode, for example migrationRoot /root/ with no
     * importNode and project proj gives /root/proj; with no importNode and an empty project the
     * prefix is the root alone, as in /root.
     */
    public void updatePathPrefix(final String project) {
        if (project == null) {
            parentProject = "";
        } else {
            parentProject = project;
        }

        // Both spellings of the argument are tried; if neither is given, the root is empty.
        String migrationRoot = this.args.getArgument("migrationRoot");
        // Also accept the capitalised argument name
        if (migrationRoot == null)
            migrationRoot = this.args.getArgument("MigrationRoot");
        if (migrationRoot == null)
            migrationRoot = "";

        // We might need to remove a trailing slash from the argument
        if (migrationRoot.endsWith("/"))
            migrationRoot = migrationRoot.substring(0, migrationRoot.length() - 1);

        // An absent or empty importNode falls back to the project name, and a leading slash is
        // added when missing, so root and node are joined by a slash.
        String importNode = this.args.getArgument("importNode");
        if (importNode == null || importNode.equals("")) {
            importNode = this.parentProject;
        }
        if (importNode.length() > 0 && !importNode.startsWith("/")) {
            importNode = new StringBuffer().append("/").append(importNode).toString();
        }

        setPathPrefix(new StringBuffer().append(migrationRoot).append(importNode).toString());
    }

    public String getParentProject() {
        return parentProject;
    }

    public void setName(final String _name) {
        name = _name;
    }

    /**
     * Seeds the properties every export carries; subclasses may overwrite the created dates and
     * add their own, and null values here become empty properties in the output.
     */
    private void addDefaultProperties() {
        addProperty("icm:title", name, MigrationObject.STRING);
        addProperty("icm:isdoc", Boolean.TRUE, MigrationObject.BOOLEAN);
        addProperty("jcr:isCheckedOut", Boolean.FALSE, MigrationObject.BOOLEAN);
        addProperty("jcr:versionHistory", null, MigrationObject.STRING);
        addProperty("jcr:baseVersion", null, MigrationObject.STRING);
        addProperty("icm:language", null, MigrationObject.STRING);
        addProperty("icm:category", null, MigrationObject.STRING);
        addProperty("icm:searchable", Boolean.TRUE, MigrationObject.BOOLEAN);
        addProperty("icm:language", null, MigrationObject.STRING);
        addProperty("icm:language", null, MigrationObject.STRING);
        addProperty("icm:created", XPATH_DATE_FORMATTER.format(CURRENT_DATE),
                MigrationObject.DATE);
        addProperty("jcr:created", XPATH_DATE_FORMATTER.format(CURRENT_DATE),
                MigrationObject.DATE);
    }

    public String getName() {
        return name;
    }

    public static void setVersion42(final boolean version42) {
        isVersion42 = version42;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    public void setPathPrefix(final String prefix) {
        pathPrefix = prefix;
    }

    /**
     * The namespace prefix subclasses put in front of their own property names.
     */
    public String getPznNamespace() {
        return "ibmpersonalization:";
    }

    public abstract void loadSourceData(Connection conn) throws SQLException;

    public void elementStart(final String name, final Attributes attrs) {
    }

    public void elementEnd(final String name) {
    }

    public void characters(final String data) {
    }

    private void writeHeader51(final StringBuffer buffer) {
        buffer
                .append("<?xml version=\"1.0\"?><sv:node sv:name=\"")
                .append(getName())
                .append(
                        "\" xmlns:jcr=\"http://www.jcp.org/jcr/1.0\" xmlns:nt=\"http://www.jcp.org/jcr/nt/1.0\"")
                .append(" xmlns:pv=\"http://www.jcp.org/jcr/pv/1.0\"")
                .append(" xmlns:sv=\"http://www.jcp.org/jcr/sv/1.0\"")
                .append(" xmlns:myapp=\"http://www.ibm.com/jcr\">");
    }

    /**
     * Opens the document with an icm:node wrapper carrying the object's path and the workspace
     * argument, then the sv:node named after the object; writeClose6 closes both.
     */
    private void writeHeader6(final StringBuffer buffer) {
        String path = getPathPrefix();
        // A single trailing slash is dropped but a bare slash is kept, for example /root/ becomes
        // /root.
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        buffer
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append(
                        "<icm:node xmlns:icm=\"http://www.ibm.com/software/data/cm/icm\" icm:path=\"")
                .append(escapeXml(path)).append(
                        "\" icm:workspace=\"" + args.getArgument("workspace") + "\"><sv:node sv:name=\"")
                .append(escapeXml(getName()))
                .append(
                        "\" xmlns:ibmcmnt=\"http://www.ibm.com/software/portal/content/management/ibmcmnt/1.0\"")
                .append(" xmlns:pzn=\"http://www.ibm.com/software/data/cm/pzn\"")
                .append(" xmlns:myapp=\"http://www.ibm.com/jcr\"")
                .append(" xmlns:icmdefault=\"http://www.ibm.com/software/data/cm/icmdefault\"")
                .append(
                        " xmlns:ibmpzn=\"http://www.ibm.com/software/portal/personalization/ibmpzn/1.0\"")
                .append(" xmlns:jcrnt=\"http://www.jcp.org/jcrnt/1.0\"")
                .append(" xmlns:icm=\"http://www.ibm.com/software/data/cm/icm\"")
                .append(" xmlns:jcr=\"http://www.jcp.org/jcr/1.0\"")
                .append(" xmlns:nt=\"http://www.jcp.org/jcr/nt/1.0\"")
                .append(
                        " xmlns:ibmcm=\"http://www.ibm.com/software/portal/content/management/ibmcm/1.0\"")
                .append(
                        " xmlns:ibmpznnt=\"http://www.ibm.com/software/portal/personalization/ibmpznnt/1.0\"")
                .append(" xmlns:sv=\"http://www.jcp.org/jcr/sv/1.0\"")
                .append(" xmlns:pv=\"http://www.jcp.org/jcr/pv/1.0\"")
                .append(" xmlns:pt=\"http://www.jcp.org/jcr/pt/1.0\">");
    }

    /**
    * After exporting data and creating child export locations, this can be
    * used to write the actual export out to a file.
    * @throws SQLException 
    */
    public void writeData(final File fsRoot) throws IOException, SQLException {
        // createTempFile gives each node file a new unique name starting with pzn and ending in
        // .node inside fsRoot, so objects with the same name do not overwrite each other's file.
        final File file = File.createTempFile("pzn", ".node", fsRoot);
        // The file is written as UTF-8, matching the encoding declared in the header.
        final PrintWriter out =
                new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        final StringBuffer buffer = new StringBuffer();

        if (this.args.debugEnabled()) {
            System.out.println("Writing to " + fsRoot.getAbsolutePath());
        }

        if (this.args.debugEnabled()) {
            System.out.println("Export root ");
        }

        writeHeader6(buffer);

        // Each value in propMap becomes a property with one value element, in HashMap iteration
        // order, so the property order in the file is not fixed.
        Iterator keys = propMap.keySet().iterator();
        Object key;
        while (keys.hasNext()) {
            key = keys.next();
            final Object data = propMap.get(key);
            if (data != null) {
                buffer.append("<sv:property sv:name=\"").append(escapeXml(key)).append("\" sv:type=\"")
                        .append(propTypeMap.get(key)).append("\">").append("<sv:value>");

                // Binary values are held as Strings and Base64-encoded from their bytes in the
                // platform default charset; all other values are escaped as text.
                if (propTypeMap.get(key).equals(TYPE_BINARY)) {
                    buffer.append(Base64.encode(((String) propMap.get(key)).getBytes()));
                } else {
                    buffer.append(escapeXml(propMap.get(key)));
                }

                buffer.append("</sv:value>").append("</sv:property>");
            }
        }

        // Add our empty props
        keys = emptyProps.iterator();
        // Keys last set to null are written as self-closing properties carrying only a name and
        // type.
        while (keys.hasNext()) {
            key = keys.next();
            buffer.append("<sv:property sv:name=\"").append(key).append("\" sv:type=\"").append(
                    propTypeMap.get(key)).append("\"/>");
        }

        // writeClose is protected and may be overridden; here it closes both elements opened by
        // writeHeader6.
        writeClose(buffer);
        out.print(buffer.toString());

        out.close();
    }

    protected void writeClose(final StringBuffer buffer) {
        writeClose6(buffer);
    }

    /**
     * Escapes the four characters that would break element text or a double-quoted attribute, for
     * example a<b becomes a&lt;b; a null value becomes the text null through String.valueOf.
     */
    private static String escapeXml(final Object value) {
        final String text = String.valueOf(value);
        final StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private void writeClose51(final StringBuffer buffer) {
        buffer.append("</sv:node>");
    }

    private void writeClose6(final StringBuffer buffer) {
        buffer.append("</sv:node></icm:node>");
    }

    /**
    * This should call exportData to populate all parts of the XML export for this object.
    */
    public abstract void exportChildren(Connection conn, File fsRoot) throws SQLException,
            IOException;

    /**
    * Load the source data into this object and export the XML formatted data to the target
    * directory.
    * Once the source data is loaded, we pass a call to exportChildren to handle export
    * of the object's children
    */
    public void exportData(final Connection conn, final File fsRoot) throws SQLException,
            IOException {
        // loadSourceData must run first, since writeData serialises whatever properties it set;
        // children are exported after the parent's own file is written.
        loadSourceData(conn);
        writeData(fsRoot);
        exportChildren(conn, fsRoot);
    }

    /**
    * Maps a numeric property type to its type name.
    */
    private String nameFromValue(final int type) {
        // An unknown code yields an empty type name, which is still stored and written as the
        // sv:type.
        switch (type) {

            case STRING:
                return TYPE_STRING;

            case BINARY:
                return TYPE_BINARY;

            case LONG:
                return TYPE_LONG;

            case DOUBLE:
                return TYPE_DOUBLE;

            case DATE:
                return TYPE_DATE;

            case BOOLEAN:
                return TYPE_BOOLEAN;

            default:
                return "";
        }
    }

    /**
     * Now that we use Strings for all content, we need a way to add the correct type enum.
     */
    public void addProperty(final String key, final Object value, final int type) {
        // We also track all attempts to add empty properties, because we want to export them still
        if (value != null) {
            // The last call for a key wins: a value moves the key out of emptyProps, and null
            // moves it out of propMap.
            propMap.put(key, value);
            emptyProps.remove(key);
        } else {
            emptyProps.add(key);
            propMap.remove(key);
        }

        // The type is recorded in both cases, so an empty property still carries its declared
        // type.
        propTypeMap.put(key, nameFromValue(type));
    }

    public void copyProperty(final String key, final MigrationObject source) {
        // Copies value and type name only when the source has a non-null value for the key; a key
        // the source holds only as empty is reported on stderr and left unchanged here.
        if (key != null && (source.propMap.containsKey(key)) && (source.propTypeMap.containsKey(key))) {
            propMap.put(key, source.propMap.get(key));
            emptyProps.remove(key);
            propTypeMap.put(key, source.propTypeMap.get(key));
        } else if (key != null) {
            System.err.println("Problem adding key " + key + " map has key: "
                    + source.propMap.containsKey(key) + " type map has key: "
                    + propTypeMap.containsKey(key));
            System.err.println("Key " + key + " map " + propMap.get(key) + " type map "
                    + propTypeMap.get(key));
        } else {
            System.err.println("Tried to copy with null key");
        }
    }
}
