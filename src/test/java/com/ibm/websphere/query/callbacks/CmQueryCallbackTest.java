package com.ibm.websphere.query.callbacks;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.From;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Table;
import com.ibm.websphere.query.base.Value;
import java.sql.Types;
import java.util.HashMap;
import org.junit.Test;

/** A content rule's query is written as the repository's path query. */
public class CmQueryCallbackTest {

    /** A rule on the node name alone becomes the path to that node, with no filter after it. */
    @Test
    public void aNodeNameConditionIsWrittenAsThePathOnly() throws Exception {
        SelectQuery query = new SelectQuery();
        query.setFrom(new From(new Table("ibmcontent:Document")));
        query.setPredicate(new Condition(new Attribute("nodeName", Types.VARCHAR), new Operator("="),
                new Value("news", Types.VARCHAR)));

        assertEquals("//element(news,ibmcontent:Document)",
                query.buildString(new CmQueryCallback(new HashMap(), null)).trim());
    }

    /** A value of unassigned type stays bare only as a number; other text is quoted. */
    @Test
    public void anUntypedValueIsBareOnlyAsANumber() throws Exception {
        SelectQuery query = new SelectQuery();
        query.setFrom(new From(new Table("ibmcontent:Document")));
        query.setPredicate(new Condition(new Attribute("rank"), new Operator("="), new Value("5")));
        assertEquals("//element(*,ibmcontent:Document) [(@rank = 5)]", query.buildString(new CmQueryCallback(new HashMap(), null)).trim());
        query.setPredicate(new Condition(new Attribute("rank"), new Operator("="), new Value("5 or @x")));
        assertEquals("//element(*,ibmcontent:Document) [(@rank = \"5 or @x\")]", query.buildString(new CmQueryCallback(new HashMap(), null)).trim());
    }
}
