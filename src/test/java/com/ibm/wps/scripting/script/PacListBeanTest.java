/*
 * Runs the PAC list bean against a new in-memory ACL bean for the repository root in each test. A
 * test opens the list with edit, to change it, or with view, to read it, and closes it with done.
 * Every test calls done at its end because bean() may hand back the same instance to the next
 * test. Grants and revokes are counted per action set, and an action set can be named by its
 * stored name or by a keyword derived from it.
 */
package com.ibm.wps.scripting.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.scripting.wire.FakeObjectIDs;

import org.junit.Test;

/** The scripting interface's PAC list bean, as a script edits an access control list through it. */
public class PacListBeanTest {

    /**
     * Returns the instance getInstance gives when there is one, and a new bean only when that call
     * returns null.
     */
    private static PacListBean bean() {
        PacListBean bean = PacListBean.getInstance();
        return (bean != null) ? bean : new PacListBean();
    }

    @Test
    public void editGrantsAndRevokesAPrincipal() throws Exception {
        PacListBean bean = bean();
        PacListWrapper pacl = new PacListWrapper(new ACLBean(FakeObjectIDs.REPOSITORY_ROOT));
        bean.edit(pacl);

        assertNotNull(bean.grant("admin", "name", "uid=bob"));
        // A repeated grant of the same principal returns null, so the count below is 1 and not 2.
        assertNull("a principal is granted once", bean.grant("admin", "name", "uid=bob"));
        assertEquals(1, bean.count("admin"));
        assertEquals(0, bean.count("user"));

        assertNotNull(bean.revoke("admin", "name", "uid=bob"));
        assertEquals(0, bean.count("admin"));
        // done hands back the same wrapper object that edit was given.
        assertSame(pacl, bean.done());
    }

    @Test
    public void aFlagOfAnActionSetWithoutAccessDataShowsNumericallyAsClear() throws Exception {
        PacListBean bean = bean();
        bean.view(new PacListWrapper(new ACLBean(FakeObjectIDs.REPOSITORY_ROOT)));
        assertFalse(bean.show("admin", "inheritance", "numeric"));
        bean.done();
    }

    @Test
    public void anActionSetOutsideTheKeywordListIsNamedByItsDerivedKeyword() throws Exception {
        PacListBean bean = bean();
        ACLBean acl = new ACLBean(FakeObjectIDs.REPOSITORY_ROOT);
        // The stored action set name has a space in it. The grant below names the set by the
        // keyword without the space, and the check then reads the set back under its stored name.
        acl.setACData("Tide Watcher", new ACLBean.ACData());
        bean.edit(new PacListWrapper(acl));

        assertNotNull(bean.grant("TideWatcher", "name", "uid=bob"));
        assertEquals(1, acl.getACData("Tide Watcher", false).getPrincipals(true).size());
        bean.done();
    }

    @Test
    public void viewRefusesChangesAndDoneDisablesTheBean() throws Exception {
        PacListBean bean = bean();
        bean.view(new PacListWrapper(new ACLBean(FakeObjectIDs.REPOSITORY_ROOT)));
        // grant on a viewed list has to throw UsageException. If fail is reached, the read-only
        // list took the change.
        try {
            bean.grant("admin", "name", "uid=bob");
            fail("a viewed list is read-only");
        } catch (UsageException expected) {
        }
        bean.done();
        // After done, even a read such as count throws UsageException.
        try {
            bean.count("admin");
            fail("no list is open after done");
        } catch (UsageException expected) {
        }
    }
}
