package com.ibm.wps.pe.mgr.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Removing a deployment's work folder: the folder goes with its content, and a link in it to a
 * folder elsewhere goes without what it points to.
 */
public class RemoverTest {

    @Test
    public void aLinkToAFolderElsewhereIsRemovedWithoutItsTarget() throws Exception {
        Path outside = Files.createTempDirectory("outside");
        Path kept = Files.write(outside.resolve("kept.txt"), "x".getBytes("US-ASCII"));
        Path work = Files.createTempDirectory("work");
        Files.write(work.resolve("web.xml"), "x".getBytes("US-ASCII"));
        Files.createSymbolicLink(work.resolve("link"), outside);

        Remover.getInstance().remove(work.toString());

        assertFalse(Files.exists(work));
        assertTrue(Files.exists(kept));
    }
}
