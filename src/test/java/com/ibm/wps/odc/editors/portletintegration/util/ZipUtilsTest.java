package com.ibm.wps.odc.editors.portletintegration.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The zip tool's main: "z" packs a folder's contents, "zd" packs it under its own name, and "u"
 * unpacks either archive into a folder.
 */
public class ZipUtilsTest {
	@Test
	public void mainZipsAndUnzips() throws Exception {
		File work = Files.createTempDirectory("ziputils").toFile();
		File dir = new File(work, "app/sub");
		dir.mkdirs();
		Files.write(new File(dir, "a.txt").toPath(), "alpha".getBytes());
		String zip = new File(work, "app.zip").getPath(), zipDir = new File(work, "appdir.zip").getPath();
		ZipUtils.main(new String[] {"z", zip, new File(work, "app").getPath()});
		ZipUtils.main(new String[] {"zd", zipDir, new File(work, "app").getPath()});
		ZipUtils.main(new String[] {"u", zip, new File(work, "out").getPath()});
		ZipUtils.main(new String[] {"u", zipDir, new File(work, "outdir").getPath()});
		assertEquals("alpha", new String(Files.readAllBytes(new File(work, "out/sub/a.txt").toPath())));
		assertEquals("alpha", new String(Files.readAllBytes(new File(work, "outdir/app/sub/a.txt").toPath())));
	}
}
