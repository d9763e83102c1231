/*
 * Writes a PublishTaskInfoImpl whose workspace and source path contain ampersands through
 * ObjectXmlOutput, then parses the output as UTF-8 bytes with a standard DOM parser. The parse
 * succeeds and gives back the original text only if ObjectXmlOutput escapes the ampersands. The
 * target path has no markup characters and is not checked.
 */
package com.ibm.websphere.personalization.publish.command;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.publish.task.PublishTaskInfoImpl;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class ObjectXmlOutputTest {

	/** The task info as the queryPublish command lists it, read back by an XML parser. */
	@Test
	public void writesTaskInfoWithAnAmpersandAsWellFormedXml() throws Exception {
		PublishTaskInfoImpl task = new PublishTaskInfoImpl();
		task.setSourceWorkspace("R&D");
		task.setSourcePaths(new String[] {"/Campaigns/Sales & Marketing"});
		task.setPublishTargetPath("/PublishTargets/live");
		StringWriter out = new StringWriter();
		new ObjectXmlOutput(out).write(task);
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(out.toString().getBytes("UTF-8")));
		// A DOM parser unescapes entities, so the text content equals the original string with its
		// ampersand.
		assertEquals("R&D", xml.getElementsByTagName("sourceworkspace").item(0).getTextContent());
		assertEquals("/Campaigns/Sales & Marketing", xml.getElementsByTagName("sourcepath").item(0).getTextContent());
	}
}
