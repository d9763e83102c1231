/*
 * Writes a WPCPMetadata.properties file into a fresh temporary directory, points pzn.root.dir at
 * it, builds the metadata collection's vocabulary provider, and collects its properties by name to
 * check their count and display names.
 */
package com.ibm.wcm.resources;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Test;

/**
 * The rule editor's vocabulary of the content metadata collection: its BeanInfo names the metadata
 * bean's properties, and a configurable field that WPCPMetadata.properties (in pzn.root.dir) names
 * is shown under that name.
 */
public class WPCPMetadataVocabularyTest {

    @Test
    public void aConfiguredFieldIsShownUnderItsConfiguredName() throws Exception {
        File dir = Files.createTempDirectory("pzn").toFile();
        // The value has blanks around it, yet the expected display name is plain Region, so they
        // must be trimmed. The bytes are ISO-8859-1, the encoding java.util.Properties reads from
        // a byte stream.
        Files.write(new File(dir, "WPCPMetadata.properties").toPath(), "wpcp.userdefined1= Region \n".getBytes("ISO-8859-1"));
        // The system property is set for the whole JVM and is not cleared afterwards.
        System.setProperty("pzn.root.dir", dir.getPath());

        // The TreeMap is keyed by property name, so properties sharing a name would collapse; 27
        // counts distinct names.
        Map<String, IProperty> properties = new TreeMap<String, IProperty>();
        for (IProperty property : VocabularyContextManager.createVocabularyProvider("/collections/metadata", WPCPMetadata.class.getName(), new Properties())
                .getProperties(PznUtility.createPznContext(new PznUser("wpsadmin"), Locale.ENGLISH, (String) null, null, null))) {
            properties.put(property.getName(), property);
        }
        assertEquals(27, properties.size());
        assertEquals("Region", properties.get("configField1").getDisplayName(Locale.ENGLISH));
        // A field the file does not name keeps its property name as its display name.
        assertEquals("configField2", properties.get("configField2").getDisplayName(Locale.ENGLISH));
    }
}
