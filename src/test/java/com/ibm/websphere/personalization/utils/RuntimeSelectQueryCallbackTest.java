/*
 * Checks the SQL that RuntimeSelectQueryCallback makes SelectQuery write. The callback is given a
 * property-to-column map, a second map and a database vendor code. The tests show that vendor 4
 * writes a timestamp through to_date while vendor 0 writes it as a quoted literal. Properties are
 * written as their mapped columns and quotes in text values are doubled. An INTEGER value that is
 * not a number raises QueryException, and a value of unresolved type is quoted unless it is a
 * number or keyword.
 */
package com.ibm.websphere.personalization.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.From;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Table;
import com.ibm.websphere.query.base.Value;
import java.sql.Types;
import com.ibm.websphere.query.base.QueryException;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;

public class RuntimeSelectQueryCallbackTest {

    /**
     * Builds only a WHERE condition comparing the TIMESTAMP attribute SINCE with a timestamp that
     * has half a second.
     */
    private static String build(int dbVendorCode) throws Exception {
        SelectQuery query = new SelectQuery();
        query.setPredicate(new Condition(new Attribute("SINCE", Types.TIMESTAMP), new Operator(">"),
                new Value("2005-06-01 10:30:00.5", Types.TIMESTAMP)));
        // Both maps are empty, so SINCE is written under its own name.
        return query.buildString(new RuntimeSelectQueryCallback(new HashMap(), new HashMap(), dbVendorCode));
    }

    @Test
    public void theVendorCodeChoosesTheSqlDialect() throws Exception {
        // Vendor 4 drops the .5 and converts with to_date; vendor 0 keeps the literal whole in
        // quotes.
        assertEquals("WHERE (SINCE > to_date('2005-06-01 10:30:00','yyyy-mm-dd hh24:mi:ss'))", build(4).trim());
        assertEquals("WHERE (SINCE > '2005-06-01 10:30:00.5')", build(0).trim());
    }

    /** A query on a table is written whole: the select and from part, and one WHERE before the condition. */
    @Test
    public void aQueryOnATableIsWrittenWithOneWhere() throws Exception {
        SelectQuery query = new SelectQuery();
        // The table EMP gets the alias T0, which then qualifies the mapped column: title becomes
        // T0.TITLE.
        query.setFrom(new From(new Table("EMP")));
        query.setPredicate(new Condition(new Attribute("title", Types.VARCHAR), new Operator("="), new Value("x", Types.VARCHAR)));
        assertEquals("SELECT * FROM EMP T0 WHERE (T0.TITLE = 'x')",
                query.buildString(new RuntimeSelectQueryCallback(Collections.singletonMap("title", "TITLE"), null, 0)).trim());
    }

    @Test
    public void aPropertyIsWrittenAsItsColumnAQuoteIsDoubledAndANonNumericNumberRefused() throws Exception {
        // Both vendor codes must give the same results here.
        for (int vendor : new int[] {0, 4}) {
        RuntimeSelectQueryCallback sql = new RuntimeSelectQueryCallback(Collections.singletonMap("title", "TITLE"), null, vendor);
        SelectQuery query = new SelectQuery();
        query.setPredicate(new Condition(new Attribute("title", Types.VARCHAR), new Operator("="), new Value("O'Brien", Types.VARCHAR)));
        // The property title is written as its column TITLE, and the quote in O'Brien is doubled.
        assertEquals("WHERE (TITLE = 'O''Brien')", query.buildString(sql).trim());
        // The value is typed INTEGER but its text is not a number.
        query.setPredicate(new Condition(new Attribute("rank", Types.INTEGER), new Operator("="), new Value("1 OR 1=1", Types.INTEGER)));
        try {
            query.buildString(sql);
            // Reaching this line means buildString accepted the value.
            fail("a number that is none was written into the SQL");
        } catch (QueryException expected) {
        }
        }
    }

    /** A value of unresolved type stays unquoted only as a number or keyword; other text is quoted. */
    @Test
    public void anUntypedValueIsUnquotedOnlyAsANumberOrKeyword() throws Exception {
        for (int vendor : new int[] {0, 4}) {
        RuntimeSelectQueryCallback sql = new RuntimeSelectQueryCallback(Collections.singletonMap("rank", "RANK"), null, vendor);
        SelectQuery query = new SelectQuery();
        // Neither attribute nor value is given a SQL type.
        query.setPredicate(new Condition(new Attribute("rank"), new Operator("="), new Value("5")));
        // The text 5 is a number, so it is written unquoted.
        assertEquals("WHERE (RANK = 5)", query.buildString(sql).trim());
        query.setPredicate(new Condition(new Attribute("rank"), new Operator("="), new Value("5 OR 1=1")));
        // Text that is neither a number nor a keyword is quoted as a whole.
        assertEquals("WHERE (RANK = '5 OR 1=1')", query.buildString(sql).trim());
        }
    }
}
