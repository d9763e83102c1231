/*
 * Runs the validation driver's main against an empty in-memory Derby database. It then checks that
 * the log written to the install root names the database product and the JDBC driver that the
 * connection reached.
 */
package com.ibm.wps.config.db.validation;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidationDriverTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theTargetDatabaseIsDescribedInTheValidationLog() throws Exception
    {
        System.setProperty("derby.stream.error.file", new File(dir.getRoot(), "derby.log").getPath());
        // Opening with create=true and closing at once leaves an empty database that the driver
        // can reach by the same URL without create.
        DriverManager.getConnection("jdbc:derby:memory:validated;create=true", "wps", "pw").close();

        // The dbtype given is db2, but the assertions below expect the log to report Derby, the
        // product actually connected.
        ValidationDriver.main(new String[] { "-user", "wps", "-password", "pw", "-url", "jdbc:derby:memory:validated",
            "-driver", "org.apache.derby.iapi.jdbc.AutoloadedDriver", "-dbtype", "db2", "-installRoot", dir.getRoot().getPath() });

        String log = new String(Files.readAllBytes(new File(dir.getRoot(), "Validate_Database.log.0").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("Product:                 Apache Derby"));
        assertTrue(log, log.contains("Driver Name:             Apache Derby Embedded JDBC Driver"));
    }
}
