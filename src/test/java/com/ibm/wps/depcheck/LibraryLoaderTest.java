package com.ibm.wps.depcheck;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The dependency checker's library loader (171_depcheck), run from its main with a library on the
 * class path: it loads a copy (not an earlier temporary file of the same length and other bytes); a
 * resource that is no library fails to load.
 */
public class LibraryLoaderTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private int load(String name) throws Exception
    {
        return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.io.tmpdir=" + dir.getRoot() + "/tmp", "-cp", System.getProperty("java.class.path") + File.pathSeparator
            + dir.getRoot() + "/res", LibraryLoader.class.getName(), name).inheritIO().start().waitFor();
    }

    @Test
    public void mainLoadsTheLibraryOfTheClassPath() throws Exception
    {
        Path lib = Paths.get(System.getProperty("java.home"), "lib", "libj2gss.so");
        Files.copy(lib, dir.newFolder("res").toPath().resolve("libj2gss.so"));
        Files.write(dir.getRoot().toPath().resolve("res/fake.so"), "no library".getBytes());
        Files.write(dir.newFolder("tmp").toPath().resolve("wps_libj2gss_so1.tmp"), new byte[(int) Files.size(lib)]);
        assertEquals(0, load("libj2gss.so"));
        assertEquals(1, load("fake.so"));
    }
}
