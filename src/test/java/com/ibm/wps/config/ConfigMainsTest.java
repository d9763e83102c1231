/*
 * Runs several main classes of the configuration package in a separate JVM and checks their exit
 * codes and the files or output they leave behind. Both java helpers build the same command line
 * from the running JVM's own java executable and class path, so the child loads the same classes
 * as the test. The one-argument form passes no folder, so the child keeps this JVM's working
 * folder and prints to the console. Each test prepares its inputs in the TemporaryFolder, launches
 * the child, then reads the results back; waitFor makes the child finish before any file is read.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The configuration's command line tools (164_wps), started in a child JVM as the configuration starts them. */
public class ConfigMainsTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Shorthand with no working folder: the child inherits this JVM's folder and all of its
     * streams.
     */
    private int java(String main, String... args) throws Exception
    {
        return java(null, main, args);
    }

    /** Runs the main in folder cwd (if given), its output to cwd/out.txt. */
    private int java(File cwd, String main, String... args) throws Exception
    {
        // Four fixed slots come before the arguments: the java executable, -cp, the class path and
        // the fully qualified main. For example, two arguments give a six-element array, with the
        // arguments copied to indexes 4 and 5.
        String[] command = new String[args.length + 4];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "com.ibm.wps.config." + main;
        System.arraycopy(args, 0, command, 4, args.length);
        // inheritIO comes first so stderr, and stdout when no folder is given, reach the test
        // console; the redirect below then replaces only stdout.
        ProcessBuilder b = new ProcessBuilder(command).inheritIO();
        if (cwd != null)
            b.directory(cwd).redirectOutput(new File(cwd, "out.txt"));
        // Blocks until the child ends and answers its exit status, the value each test compares.
        return b.start().waitFor();
    }

    @Test
    public void setReturnCodeExitsWithItsArgument() throws Exception
    {
        // The argument "3" is expected back as the process exit status.
        assertEquals(3, java("SetReturnCode", "3"));
    }

    @Test
    public void systemPropertyKeepsTheUnknownFlagMessageOutOfTheValueOutput() throws Exception
    {
        // An unknown flag must give exit code 2 while out.txt, which holds stdout, stays empty, so
        // any message has to go to stderr.
        assertEquals(2, java(dir.getRoot(), "SystemProperty", "-x", "java.version"));
        assertEquals("", new String(Files.readAllBytes(new File(dir.getRoot(), "out.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lmProcessorWritesTheRecommenderSettingsAsInserts() throws Exception
    {
        File props = dir.newFile("lm.properties");
        // A comment line plus one property whose value holds a single quote, so both comment
        // skipping and quote escaping are exercised.
        Files.write(props.toPath(), "# comment\nlm.name = O'Hara\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, java("LmProcessor", props.getPath(), dir.getRoot().getPath(), "wps"));
        String sql = new String(Files.readAllBytes(new File(dir.getRoot(), "lm_Props.sql").toPath()), StandardCharsets.UTF_8);
        assertTrue(sql, sql.contains("delete from wps.lps_cfg;"));
        // The quote in O'Hara must come out doubled as O''Hara, the SQL form of a quote inside a
        // string literal.
        assertTrue(sql, sql.endsWith("INSERT INTO wps.lps_cfg (name, value) VALUES ('lm.name','O''Hara');\n"));
    }

    @Test
    public void icmzosTablesStopsWithoutWritingWhenNoDatabaseNameIsFound() throws Exception
    {
        File ddl = dir.newFile("icm.ddl");
        // Two tables, each opened by a begin marker, with the file closed by an EOF marker; both
        // use the same percent-delimited placeholder as a column default.
        Files.write(ddl.toPath(), ("# --Begin: ZA;\nCREATE TABLE ZA (ID INT PRIMARY KEY, DB VARCHAR(9) DEFAULT '%ICM_LS_DBNAMEZOS_TS_1%')\n;\n"
            + "# --Begin: ZB;\nCREATE TABLE ZB (ID INT REFERENCES ZA(ID), DB VARCHAR(9) DEFAULT '%ICM_LS_DBNAMEZOS_TS_1%')\n;\n"
            + "# --EOF;\n").getBytes(StandardCharsets.UTF_8));
        File out = new File(dir.getRoot(), "icm.out");
        // No content manager answers here (the stand-in refuses the logon), so no database name is found.
        assertEquals(255, java("IcmzosTables", dir.getRoot().getPath(), "jdbc:derby:memory:icmz;create=true",
            "org.apache.derby.jdbc.EmbeddedDriver", "app", "app", ddl.getPath(), out.getPath()));
        // A failing run must not create the output file.
        assertEquals(false, out.exists());
    }

    @Test
    public void sqlTokenizerMainPrintsTheStatementsBeforeTheLastDelimiter() throws Exception
    {
        // the main reads this fixed Windows path, a file name in the working folder here
        Files.write(new File(dir.getRoot(), "D:\\temp\\DBT_delimiter\\trigger.sql").toPath(),
            "CREATE TRIGGER T1@\nDROP TRIGGER T1@\n".getBytes(StandardCharsets.UTF_8));
        // No arguments are passed: the main uses its own fixed input path, which resolves inside
        // the working folder.
        assertEquals(0, java(dir.getRoot(), "SqlStatementTokenizerWithDelimiter"));
        String printed = new String(Files.readAllBytes(new File(dir.getRoot(), "out.txt").toPath()), StandardCharsets.UTF_8);
        String stars = "******************************************\n";
        // Each statement before the last '@' is expected between star lines; endsWith ignores
        // anything the main prints earlier.
        assertTrue(printed, printed.endsWith(stars + "CREATE TRIGGER T1\n" + stars + stars + "\nDROP TRIGGER T1\n" + stars));
    }
}
