package com.ibm.websphere.personalization.utils;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import java.sql.Types;
import java.util.HashMap;
import org.junit.Test;

public class RuntimeSelectQueryCallbackTest {

    private static String build(int dbVendorCode) throws Exception {
        SelectQuery query = new SelectQuery();
        query.setPredicate(new Condition(new Attribute("SINCE", Types.TIMESTAMP), new Operator(">"),
                new Value("2005-06-01 10:30:00.5", Types.TIMESTAMP)));
        return query.buildString(new RuntimeSelectQueryCallback(new HashMap(), new HashMap(), dbVendorCode));
    }

    @Test
    public void theVendorCodeChoosesTheSqlDialect() throws Exception {
        assertEquals("WHERE (SINCE > to_date('2005-06-01 10:30:00','yyyy-mm-dd hh24:mi:ss'))", build(4).trim());
        assertEquals("WHERE (SINCE > '2005-06-01 10:30:00.5')", build(0).trim());
    }
}
