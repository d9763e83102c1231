package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.wsdl.MessageReference;
import org.junit.Test;

/** The task wizard's settings are refused without a schema file or without message references only. */
public class DataModelTest {

	@Test
	public void refusesAMissingSchemaFileAndMissingOrForeignMessageReferences() {
		DataModel model = new DataModel();
		assertEquals(UIResourceHandler.getString("DataModel.invalidSchemaFilePath"), model.validateProperty(DataModel.SCHEMA_FILE).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[0]);
		assertEquals(UIResourceHandler.getString("DataModel.noTargetMessages"), model.validateProperty(DataModel.MESSAGE_REFERENCES).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {new MessageReference(null), "input"});
		assertEquals(UIResourceHandler.getString("DataModel.invalidMessageReference"), model.validateProperty(DataModel.MESSAGE_REFERENCES).getMessage());
		model.setProperty(DataModel.MESSAGE_REFERENCES, new Object[] {new MessageReference(null)});
		assertTrue(model.validateProperty(DataModel.MESSAGE_REFERENCES).isOK());
	}
}
