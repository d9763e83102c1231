package com.ibm.wps.portlets.vault;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import org.junit.Test;

/**
 * The credential vault administration (its shipped application): its task list leads to the add
 * segment form, whose OK adds a segment to the default vault, which the segment list then shows;
 * a segment without a name is refused with its message.
 */
public class VaultPortletTest
{
    @Test
    public void addsASegmentToTheDefaultVault() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(VaultPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<input type=\"radio\" name=\"task\" value=\"task_add_seg\" checked>"));
            AdminViews.submit(app, "task", "action=act_select_task&task=task_add_seg");
            assertTrue(app.page, app.page.contains("<option>default</option>"));
            // a segment without a name is refused with the vault's message
            AdminViews.submit(app, "segment", "action=act_seg_add&vault_name=default&seg_name=&seg_description=");
            assertTrue(app.page, app.page.contains("EJPAZ0007E: A vault segment was not created: you must specify a vault segment name."));
            AdminViews.submit(app, "task", "action=act_select_task&task=task_add_seg");
            AdminViews.submit(app, "segment", "action=act_seg_add&vault_name=default&seg_name=Mail&seg_description=The+mail+servers");
            assertTrue(app.page, app.page.contains("The vault segment was created successfully."));
            AdminViews.submit(app, "task", "action=act_select_task&task=task_manage_seg");
            assertTrue(app.page, app.page.contains("<input type=\"radio\" name=\"radiobutton\" value=\"Mail\"></td><td>Mail</td><td>default</td><td>The mail servers</td>"));
        }
        finally
        {
            app.stop();
        }
    }
}
