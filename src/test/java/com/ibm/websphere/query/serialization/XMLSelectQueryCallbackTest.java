/*
 * Serialises a select query with one condition and a limit through the XML callback. It compares
 * the whole document as one string, so element order, attribute order and escaping are all fixed
 * by this test.
 */
package com.ibm.websphere.query.serialization;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Limit;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import java.sql.Types;
import org.junit.Test;

public class XMLSelectQueryCallbackTest {

    @Test
    public void selectQueryIsWrittenAsXmlWithEscapedValues() throws Exception {
        SelectQuery query = new SelectQuery();
        query.setPredicate(new Condition(new Attribute("title", Types.VARCHAR), new Operator("="),
                new Value("a<b", Types.VARCHAR)));
        query.setLimit(new Limit(5));

        String xml = query.buildString(new XMLSelectQueryCallback());

        // dataType 12 is java.sql.Types.VARCHAR; the '=' operator name is written as the character
        // reference &#61;, and the '<' in the value as &lt;.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><query class=\"" + SelectQuery.class.getName() + "\">"
                + "<condition><attribute name=\"title\" dataType=\"12\"/><operator name=\"&#61;\"/>"
                + "<value dataType=\"12\" value=\"a&lt;b\"/></condition><limit value=\"5\"/></query>", xml);
    }
}
