/*
 * Exports one or more 4.x personalization projects by parsing XML files with a single SAX reader
 * whose events this class forwards to currentObject, a MigrationObject replaced before each parse.
 * For each project file queued by addProject, exportProject first parses the project itself to
 * learn its resource, campaign and rule paths. It then parses the matching artifact files in those
 * directories and has each resulting object write its data into the target directory. Resource
 * collections, campaigns, rules, content spots and rule mappings are written in that order, and
 * the static mappings of LegacyResourceCollection and LegacyContentSpot are reset within each
 * project.
 */
package com.ibm.websphere.personalization.migration;

import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * the class that handles export under WP4.x and PZN 4.0/4.1
 * this class uses tool to extract data from project, campaign, etc xml docs
 */

public class Pzn40Exporter extends PznExporter implements ContentHandler {  
    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
       "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Example Corp."; 
  

    /**
     * Receives every forwarded SAX event, so exportProject must assign it before each parse; the
     * handler methods use it directly.
     */
    MigrationObject currentObject;
    /**
     * Project file paths queued by addProject, processed in insertion order by exportData.
     */
    ArrayList projects = new ArrayList();
    /**
     * One rule migrator shared by all rule files of all projects.
     */
    RuleMigrator migrator = new RuleMigrator();

    public Pzn40Exporter(PznMigrationConfig args) {
        super(args);
    }

    /**
     * The callbacks with empty bodies ignore their events; only characters, startElement and
     * endElement reach currentObject.
     */
    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() {
    }

    public void endDocument() {
    }

    public void startPrefixMapping(String prefix, String uri) {

    }

    public void endPrefixMapping(String prefix) {

    }
    public void skippedEntity(String name) {

    }
    public void processingInstruction(String target, String data) {

    }

    public void ignorableWhitespace(char[] ch, int start, int length) {

    }

    public void characters(char[] ch, int start, int length) {
        // Each chunk is passed on separately; a SAX parser may split one text node over several
        // calls, so currentObject receives the pieces in order.
        currentObject.characters(new String(ch, start, length));
    }

    public void startElement(String uri, String localName, String qName, Attributes attrs) {

        // Only the local name is forwarded; the namespace URI and qualified name are dropped.
        currentObject.elementStart(localName, attrs);

    }

    public void endElement(String uri, String localName, String qName) {
        currentObject.elementEnd(localName);
    }

    /**
     * Processes a single project file
     */
    public void exportProject(PznMigrationConfig args, File targetDir, String projectFile) throws SAXException, FileNotFoundException,
                IOException, SQLException 
    {
        // One parser is reused for the project file and every artifact; only the target of the
        // content handler changes between parses.
        XMLReader parser = XMLReaderFactory.createXMLReader(); 
        FileReader reader = new FileReader(projectFile);       
        LegacyProject project;

        project = new LegacyProject(args); 
        // The project must be parsed first, because its paths drive all the later passes.
        currentObject = project; 
        
        // DTD references in the parsed files are resolved through DTDClassLoaderEntityResolver.
        parser.setEntityResolver(new DTDClassLoaderEntityResolver());
        parser.setContentHandler(this);
        parser.parse(new InputSource(reader));
        
        // Artifact paths are relative to the project file's folder, e.g. /data/p/shop.xml with
        // path rules gives /data/p/rules.
        File projectDir = new File((new File(projectFile)).getParent());

        //*****Process Resource Collections****
        LegacyResourceCollection.clearMappings();    
        ArrayList path = project.getResourcePaths();
        File artifactDir;    
        File[] artifacts;  
        
        for (int i=0; i<path.size(); i++){
            artifactDir = new File(projectDir + File.separator + (String) path.get(i));
            artifacts = artifactDir.listFiles();

            for (int j=0; j<artifacts.length; j++) {
                // The extension test is case-insensitive, so Catalog.HRF also matches.
                if (artifacts[j].getName().toLowerCase().endsWith(".hrf")) {
                    if (args.debugEnabled()) System.out.println("Exporting resource collection " + artifacts[j].getName());
                    currentObject = new LegacyResourceCollection(args, project.getName());

                    reader = new FileReader(artifacts[j]);
                    parser.parse(new InputSource(reader));
                    
                    currentObject.writeData(targetDir);
                }
            }
        }

        //*****Process Campaigns*****
        LegacyContentSpot.clearMappings();
        path = project.getCampaignPaths();
        
        for (int i=0; i<path.size(); i++){
           artifactDir = new File(projectDir + File.separator + (String) path.get(i));
           artifacts = artifactDir.listFiles();

           for (int j=0; j<artifacts.length; j++){
              // Both .cpn and .mcp files are treated as campaigns.
              if (artifacts[j].getName().toLowerCase().endsWith(".cpn") || artifacts[j].getName().toLowerCase().endsWith(".mcp")) {
                  if (args.debugEnabled()) System.out.println("Exporting campaign " + artifacts[j].getName());
                  currentObject = new LegacyCampaign(args, project.getName());
                  reader = new FileReader(artifacts[j]);
                  parser.parse(new InputSource(reader));

                  currentObject.writeData(targetDir);
              }
           }
        }

        //*****Process Rules*****
        path = project.getRulePaths();
        
        for (int i=0; i<path.size(); i++){
            artifactDir = new File(projectDir + File.separator + (String) path.get(i));
            artifacts = artifactDir.listFiles();

            for (int j=0; j<artifacts.length; j++){
                // Files that end in none of .act, .clf or .rul are skipped.
                if (!artifacts[j].getName().toLowerCase().endsWith(".act") && !artifacts[j].getName().toLowerCase().endsWith(".clf") && !artifacts[j].getName().toLowerCase().endsWith(".rul"))
                    continue;

                if (args.debugEnabled()) System.out.println("Exporting rule " + artifacts[j].getName());
                currentObject = new LegacyRule(args, project.getName());

                reader = new FileReader(artifacts[j]);
                parser.parse(new InputSource(reader));
                
                // After the SAX parse, the same file is also given to the RuleMigrator by absolute
                // path, and its result is fed into processRuleXML.
                try {
                    ((LegacyRule) currentObject).processRuleXML(migrator.migrateRule(artifacts[j].getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here ends this project's export: later rules, the content spots
                    // and the rule mappings are not written, and because nothing is rethrown,
                    // exportData goes on to the next project.
                    return;
                }
                
                currentObject.writeData(targetDir);
            }
        }

        // Process Content Spots
        Iterator spots = LegacyContentSpot.getSpots();

        // Content spots are written after campaigns and rules, from whatever LegacyContentSpot has
        // collected since its clearMappings call earlier in this method.
        while (spots.hasNext()) {
            String spot = (String) spots.next();
            if (args.debugEnabled()) System.out.println("Exporting content spot " + spot);
            currentObject = new LegacyContentSpot(args, spot, project.getName());  
            currentObject.writeData(targetDir);
        }

        //*****Process Rule Mappings*****
        path = project.getCampaignPaths(); 

        // Campaign files are parsed a second time, now into LegacyRuleMapping objects.
        for (int i=0; i<path.size(); i++){
            artifactDir = new File(projectDir + File.separator + (String) path.get(i));
            artifacts = artifactDir.listFiles();

            for (int j=0; j<artifacts.length; j++) {
                if (artifacts[j].getName().toLowerCase().endsWith(".cpn") || artifacts[j].getName().toLowerCase().endsWith(".mcp")) {
                    if (args.debugEnabled()) System.out.println("Exporting rule mappings for " + artifacts[j].getName());
                    // The identifier is a random whole number from 0 to 10^12 as text; for
                    // Math.random() = 0.25 it is 250000000000.
                    currentObject = new LegacyRuleMapping(args, Long.toString(Math.round(Math.random() * Math.pow(10, 12))));
                    reader = new FileReader(artifacts[j]);
                    parser.parse(new InputSource(reader));
                    
                    currentObject.writeData(targetDir);
                }
            }
        }
    }

    /**
     * Exports every added project into the export directory
     */
    public void exportData(PznMigrationConfig args) throws IOException, SAXException, SQLException {
        for (int i=0; i<projects.size(); i++) {
            // Each project is exported into the directory returned by getExportDirectory; an
            // exception from one project stops the loop and propagates.
            exportProject(args, getExportDirectory(), (String) projects.get(i));
        }
    }
    
    /**
     * Adds a project to the list of projects to be processed
     * @param project Name of the project XML file
     */
    public void addProject(String project) {
        projects.add(project);
    }

}
