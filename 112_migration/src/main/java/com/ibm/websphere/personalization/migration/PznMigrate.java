package com.ibm.websphere.personalization.migration;

import java.util.Iterator;

/**
 * Migrates personalization data: exports it from an older installation or imports previously exported data
 */

public class PznMigrate {
    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
       "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Example Corp."; 

    public PznMigrate() { 
    }
    
    /**
     * Prints the usage of this main class
     */
    public static void printUsage(PznMigrationConfig args) {
        // Usage text appears only with debug on; otherwise a bad invocation prints at most the
        // missing-argument line.
        if (args.debugEnabled()) System.err.println("Usage:\njava com.ibm.websphere.personalization.migration.PznMigrate -DexportDir=<data directory> -DimportNode=<importNode>  -DsourceVersion=[IS_WP50x | IS_WP42x | IS_WP41x] -DmigrateAction=[export [ [ -Ddbuserid=<userid> -Ddbpassword=<password> -Ddbname=<dbname> -Ddbdriver<dbdriver> {-Ddbhost=<hostname> -Ddbport=<port> -Ddbservice=<servicename>}] | [ <sourceproject1> <sourceproject2...> ] ] | import -Duserid=<wps username> -Dpassword=<wps password> [-Dhostname=<targethost> -Dport=<targetport> -DservletPath=<targetpath> -Dworkspace=<workspace> -Drepsository=<repository>]]");
        if (args.debugEnabled()) System.err.println("\nWhen called from ant, place parameter names and values in property tags");
    }

    /**
     * This main method is for running the migration standalone
     * Call it from the command line: java com.ibm.websphere.personalization.migration.PznMigrate [parameter list]
     *
     * The parameter list must include sourceVersion, migrateAction and workspace.
     *
     * -DsourceVersion=[IS_WP50x | IS_WP42x | IS_WP41x]: The version of the 
     *                  personalization install from which to run.
     *
     * -DmigrateAction=[export | oldimport | import ]:  The action to perform.  Export 
     *                  reads the personalization artifacts from the version specified 
     *                  and writes them to exportPath, and import reads the previously exported 
     *                  artifacts from exportPath and publishes them.
     *
     * For export:
     *		-DexportPath=<directory> and either -Ddbuserid=<userid> -Ddbpassword=<password> -Ddbname=<dbname> -Ddbdriver=<dbdriver> {-Ddbhost=<hostname> -Ddbport=<port> -Ddbservice=<servicename>} or <sourceproject1> <sourceproject2...>
     * For import:
     *		-DexportPath=<directory> -DimportNode=<importNode> -Duserid=<wps username> -Dpassword=<wps password> [-Dhostname=<targethost> -Dport=<targetport> -DservletPath=<targetpath> -Drepository=<repository>] 
     */
    public static void main(String args[]) {
        PznMigrate migrator = new PznMigrate();
        PznMigrationConfig params = new com.ibm.websphere.personalization.migration.ArgumentParser(args);
        
        migrator.performMigration(params);
    }

    /**
     * Export and import failures are printed to stderr rather than passed to the caller.
     */
    public void performMigration(PznMigrationConfig params) {
        String sourceVersion = params.getArgument("sourceVersion");
        String migrateAction = params.getArgument("migrateAction");
        String workspace = params.getArgument("workspace");

        //sourceVersion, migrateAction and workspace are required params for all the invocations
        if (sourceVersion == null || migrateAction == null || workspace == null) {
            System.err.println("Source: " + sourceVersion + " action: " + migrateAction + " workspace: " + workspace);
            printUsage(params);

            return;
        }

        // Version names are compared ignoring case, so "IS_WP50x" from the usage text matches.
        if (!sourceVersion.equalsIgnoreCase("IS_WP41X") && !sourceVersion.equalsIgnoreCase("IS_WP42X")
                && !sourceVersion.equalsIgnoreCase("IS_WP50X")) {
            if (params.debugEnabled()) System.out.println("Unknown source version " + sourceVersion);

            printUsage(params);

            return;
        }

        // Actions are matched by substring in this order: any value containing "export" exports,
        // and "oldimport" must be tested before "import", which it contains.
        if (migrateAction.toLowerCase().indexOf("export") != -1) {
            PznExporter app;

            // 4.1 reads project files named on the command line; 4.2 and 5.0 read the database.
            if (sourceVersion.equalsIgnoreCase("IS_WP41X")) {
                app = new Pzn40Exporter(params);
                if (!app.getParamsValid()) {
                  printUsage(params);
                  return;
                }
                
                Iterator projectFiles = params.getGeneralArgs().iterator();
                
                while (projectFiles.hasNext()) {
                    ((Pzn40Exporter) app).addProject((String) projectFiles.next());
                }
                
                try {
                    // Export failures are printed and the method returns as if done.
                    app.exportData(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // 4.2 or 5.0
                app = new Pzn42Exporter(params);
                if (!app.getParamsValid()) {
                   printUsage(params);
                   return;
                }
                ((Pzn42Exporter) app).exportData(params);
            }
            // Export ends here whether or not it succeeded.
            return;
        }

        else if (migrateAction.toLowerCase().indexOf("oldimport") != -1) {
            String host = "localhost";
            String port = "9081";
            String path = "pznpublish/publishtarget";

            path = params.getArgument("servletPath");
            port = params.getArgument("port");
            host = params.getArgument("hostname");
            
            String dataDir = params.getArgument("exportPath");
            String importDir = params.getArgument("importNode");
           
            PznImporter importer;
            
            try {
                importer = new PznImporter(dataDir, importDir, host, port, path);
                importer.importData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return;
        } else if (migrateAction.toLowerCase().indexOf("import") != -1) {
            PublishClient publish;
            String host = "localhost";
            String port = "9081";
            String path = "wps/pznpublish/pznpublishtarget";
            String repository = "icmjcr/Repository";
            
            repository = params.getArgument("repository");
            workspace = params.getArgument("workspace");
            path = params.getArgument("servletPath");
            port = params.getArgument("port");
            host = params.getArgument("hostname");
            
            String username = params.getArgument("userid");
            String password = params.getArgument("password");
            String dataDir = params.getArgument("exportPath");
            String importNode = params.getArgument("importNode");
            
            // Import needs exportPath and importNode; without them control falls through to the
            // usage text.
            if (dataDir != null && importNode != null) {
                try {
                        publish = new PublishClient(username, password, dataDir, importNode, host, port, path, workspace, repository);
                        publish.importData();
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return;
            }
        }

        // Reached for unknown actions and for import without its required paths.
        printUsage(params);
    }
}
