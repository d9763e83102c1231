package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SQL converter's main turns a multi-DBMS SQL template file into the SQL of one database: the
 * statements marked for that database stay, those marked for another go, and the column types
 * become the database's own.
 */
public class SqlConverterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theTemplateIsConvertedForTheDatabaseNamed() throws Exception {
        File in = folder.newFile("template.sql");
        Files.write(in.toPath(), ("#DB2_ONLY DROP TABLE A;\n#ORACLE_ONLY DROP TABLE B;\n"
            + "CREATE TABLE C (OID VARCHAR(255) FOR BIT DATA NOT NULL, CREATED BIGINT,"
            + " CONSTRAINT PK1 PRIMARY KEY (OID), DATA BLOB(1M));\n").getBytes(StandardCharsets.UTF_8));
        File oracle = new File(folder.getRoot(), "oracle.sql");
        SqlConverter.main(new String[] {in.getPath(), oracle.getPath(), "oracle", "quiet"});
        assertEquals("\n DROP TABLE B;\nCREATE TABLE C (OID RAW(255) NOT NULL, CREATED NUMBER(19),"
            + " CONSTRAINT PK1 PRIMARY KEY (OID), DATA BLOB);\n", new String(Files.readAllBytes(oracle.toPath()), StandardCharsets.UTF_8));

        // Informix: the constraint's name goes behind its clause
        File informix = new File(folder.getRoot(), "informix.sql");
        SqlConverter.main(new String[] {in.getPath(), informix.getPath(), "INFORMIX"});
        assertEquals("\n\nCREATE TABLE C (OID BYTE IN TABLE NOT NULL, CREATED INT8,"
            + " PRIMARY KEY (OID) CONSTRAINT PK1, DATA BLOB);\n", new String(Files.readAllBytes(informix.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void typesAndClausesAreRewrittenOnlyWhereTheyStand() {
        // DATE alone becomes DATETIME; a marker with no ";" after it stays once
        assertEquals("CREATE TABLE C (D DATETIME, T DATETIME, DATE_X INT);\n#DB2_ONLY DROP TABLE A",
            SqlConverter.fixForSQLServer("#ORACLE_ONLY DROP TABLE B;CREATE TABLE C (D DATE, T DATETIME, DATE_X INT);\n#DB2_ONLY DROP TABLE A"));
        // a constraint's clause ends at its statement's ";"
        assertEquals("ALTER TABLE T ADD PRIMARY KEY (A) CONSTRAINT PK1;\nCREATE TABLE U (B INT);",
            SqlConverter.fixForInformix("ALTER TABLE T ADD CONSTRAINT PK1 PRIMARY KEY (A);\nCREATE TABLE U (B INT);"));
    }
}
