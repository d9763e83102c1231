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

    private int java(String main, String... args) throws Exception
    {
        String[] command = new String[args.length + 4];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "com.ibm.wps.config." + main;
        System.arraycopy(args, 0, command, 4, args.length);
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    @Test
    public void setReturnCodeExitsWithItsArgument() throws Exception
    {
        assertEquals(3, java("SetReturnCode", "3"));
    }

    @Test
    public void lmProcessorWritesTheRecommenderSettingsAsInserts() throws Exception
    {
        File props = dir.newFile("lm.properties");
        Files.write(props.toPath(), "# comment\nlm.name = O'Hara\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(0, java("LmProcessor", props.getPath(), dir.getRoot().getPath(), "wps"));
        String sql = new String(Files.readAllBytes(new File(dir.getRoot(), "lm_Props.sql").toPath()), StandardCharsets.UTF_8);
        assertTrue(sql, sql.contains("delete from wps.lps_cfg;"));
        assertTrue(sql, sql.endsWith("INSERT INTO wps.lps_cfg (name, value) VALUES ('lm.name','O''Hara');\n"));
    }
}
