package com.ibm.wps.localize;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The backup file mains, each run in a child JVM as it ends in System.exit: the repacker packs a
 * folder of backup files (relative ones under "rel") into a jar, and the unpacker unpacks that jar into another folder.
 */
public class BackupFileMainsTest {
	private static String run(Class main, String source, String target) throws Exception {
		File log = File.createTempFile("backup", ".txt");
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), main.getName(), source, target).redirectErrorStream(true).redirectOutput(log).start();
		int status = process.waitFor();
		String printed = new String(Files.readAllBytes(log.toPath()));
		assertEquals(printed, 0, status);
		return printed;
	}

	@Test
	public void repackThenUnpackKeepsTheFiles() throws Exception {
		File work = Files.createTempDirectory("backupfiles").toFile();
		File source = new File(work, "nls/rel/sub");
		source.mkdirs();
		Files.write(new File(source, "res_de.properties").toPath(), "title=Titel\n".getBytes());
		String jar = new File(work, "backup.jar").getPath();
		String printed = run(BackupFileRepacker.class, new File(work, "nls").getPath(), jar);
		assertEquals(printed, true, printed.contains("Repacking took "));
		File target = new File(work, "out");
		target.mkdirs();
		printed = run(BackupFileUnpacker.class, jar, target.getPath());
		assertEquals(printed, true, printed.contains("Extraction took "));
		assertEquals("title=Titel\n", new String(Files.readAllBytes(new File(target, "rel/sub/res_de.properties").toPath())));
	}
}
