/*
 * Writes a two-line ConfigService.properties under shared/app/config/services in a temp root,
 * builds ConfigServiceProperties on that root, sets a new http port and publishes, then compares
 * the file line by line.
 */
package com.ibm.etools.portal.server.tools.v51;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Publishing the test server writes its http port into the portal's ConfigService.properties. */
public class ConfigServicePropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void publishReplacesTheHttpPortAndKeepsTheHttpsPort() throws Exception {
		File services = new File(tmp.getRoot(), "shared/app/config/services");
		services.mkdirs();
		File file = new File(services, "ConfigService.properties");
		// The https line comes first, so the later check also shows that publishing keeps the line
		// order and leaves the other key as it was.
		Files.write(file.toPath(), Arrays.asList("host.port.https=443", "host.port.http=80"), StandardCharsets.UTF_8);

		ConfigServiceProperties properties = new ConfigServiceProperties(new Path(tmp.getRoot().getPath()));
		properties.setHostPortHttp("9081");
		properties.publish();

		// Comparing the whole list shows that 80 became 9081 on its own line and that no line was
		// added or dropped.
		assertEquals(Arrays.asList("host.port.https=443", "host.port.http=9081"), Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}
}
