/*
 * Writes an Article bean to XML and reads the text back into a fresh Article, then compares what
 * came back. One test covers bean properties with XML-special characters, one a character outside
 * the Basic Multilingual Plane, and one an array held among the dynamic values. Each test builds
 * its own beans, so they share no state.
 */
package com.ibm.websphere.personalization.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.websphere.personalization.resources.Resource;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import org.junit.Test;

/** A resource bean written as XML and read back into a bean, as the resource export does. */
public class ResourceXmlUtilityTest {

    /**
     * A minimal resource: three bean properties with getters and setters, plus keyed dynamic
     * values kept in a Hashtable.
     */
    public static class Article implements Resource {
        /**
         * Hashtable throws NullPointerException on a null key or value, so put(key, null) fails
         * instead of storing nothing.
         */
        private final Hashtable<String, Object> values = new Hashtable<String, Object>();
        private String id;
        private String title;
        private int rating;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public int getRating() { return rating; }
        public void setRating(int rating) { this.rating = rating; }
        public void put(String key, Object value) { values.put(key, value); }
        public Object get(String key) { return values.get(key); }
        public void remove(String key) { values.remove(key); }
        public Enumeration keys() { return values.keys(); }
    }

    @Test
    public void aResourceSurvivesTheXmlRoundTrip() {
        Article article = new Article();
        article.setId("a1");
        // The ampersand and angle brackets must be escaped on writing and unescaped on reading for
        // the title to compare equal.
        article.setTitle("Rates & <fees>");
        article.setRating(4);

        String xml = ResourceXmlUtility.createXMLFromObject(article);
        // The empty Article is the target the reader fills, and the test class's own loader is the
        // one that can load the nested Article type.
        Article read = (Article) ResourceXmlUtility.createResourceFromXML(new StringReader(xml), new Article(),
                getClass().getClassLoader());

        assertEquals("a1", read.getId());
        assertEquals("Rates & <fees>", read.getTitle());
        assertEquals(4, read.getRating());
    }

    @Test
    public void aTitleOutsideTheBasicPlaneSurvivesTheXmlRoundTrip() {
        Article article = new Article();
        article.setId("a2");
        // The surrogate pair is one code point outside the Basic Multilingual Plane; losing or
        // replacing either half on the way would change the title.
        article.setTitle("Goal \uD83D\uDE00");

        String xml = ResourceXmlUtility.createXMLFromObject(article);
        Article read = (Article) ResourceXmlUtility.createResourceFromXML(new StringReader(xml), new Article(),
                getClass().getClassLoader());

        assertEquals("Goal \uD83D\uDE00", read.getTitle());
    }

    @Test
    public void anArrayDynamicPropertySurvivesTheXmlRoundTrip() {
        Article article = new Article();
        article.setId("a3");
        // The array is a dynamic value, not a bean property, so its element type and order must
        // both be carried through the XML.
        article.put("tags", new String[] { "sports", "news" });

        String xml = ResourceXmlUtility.createXMLFromObject(article);
        Article read = (Article) ResourceXmlUtility.createResourceFromXML(new StringReader(xml), new Article(),
                getClass().getClassLoader());

        // assertArrayEquals compares element by element in order, so tags that came back reordered
        // would fail.
        assertArrayEquals(new String[] { "sports", "news" }, (String[]) read.get("tags"));
    }
}
