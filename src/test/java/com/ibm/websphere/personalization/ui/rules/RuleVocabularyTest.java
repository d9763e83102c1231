/*
 * Checks how rule models and vocabularies are built from bean classes. One test builds a select
 * action rule through the rule model factory provider held by the context. It sets Customer as the
 * output type and reads the collection parameters provider that CustomerBeanInfo names. One test
 * reads the default vocabulary of Customer, with its nested Address and its int property. The last
 * adds dynamic attribute nodes to the workspace and looks one up by property name.
 */
package com.ibm.websphere.personalization.ui.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUser;
import com.ibm.websphere.personalization.ui.managers.PznDynamicPropertiesManager;
import com.ibm.websphere.personalization.ui.rules.model.Rule;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;
import com.ibm.websphere.personalization.vocabulary.model.IProperty;
import com.ibm.websphere.personalization.vocabulary.model.IVocabularyProvider;
import com.ibm.websphere.personalization.vocabulary.model.PropertyImpl;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Locale;
import java.util.Properties;

import javax.jcr.Node;

import org.junit.Test;

/**
 * A select action rule built by the context's rule model factory, and the vocabularies that the
 * rule editor offers for its output type.
 */
public class RuleVocabularyTest {

	/**
	 * Nested bean of Customer; its city property should show up as the nested property
	 * address.city.
	 */
	public static class Address {
		private String city;
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
	}

	/**
	 * Output type and resource class of the tests: one numeric property and one nested bean
	 * property.
	 */
	public static class Customer {
		private int age;
		private Address address;
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public Address getAddress() { return address; }
		public void setAddress(Address address) { this.address = address; }
	}

	/** Names the customer collection's parameters provider, as a resource class's BeanInfo does. */
	public static class CustomerBeanInfo extends SimpleBeanInfo {
		/**
		 * The JavaBeans Introspector finds this class because its name is the bean class's name
		 * plus BeanInfo, so the descriptor below travels with Customer.
		 */
		public BeanDescriptor getBeanDescriptor() {
			BeanDescriptor descriptor = new BeanDescriptor(Customer.class);
			// The value is the provider's class name, not an instance.
			descriptor.setValue("ibmpzn.collectionParametersVocabularyProvider", RegionParameters.class.getName());
			return descriptor;
		}
	}

	/**
	 * Provider with a single String property named region; init ignores its arguments, and it
	 * offers no dynamic properties.
	 */
	public static class RegionParameters implements IVocabularyProvider {
		public void init(String resourcePath, String resourceClassName, Properties configProperties) {
		}
		public IProperty[] getProperties(PznContext context) {
			return new IProperty[] { new PropertyImpl("region", String.class) };
		}
		public boolean supportsDynamicProperties() { return false; }
		public String[] getSupportedDynamicPropertyTypeNames() { return new String[0]; }
		public boolean isQueryable() { return true; }
	}

	/**
	 * JUnit 4 makes a new instance for each test method, so every test gets its own context and
	 * workspace.
	 */
	private final PznContext context;

	public RuleVocabularyTest() throws Exception {
		context = PznUtility.createPznContext(new PznUser("ann"), Locale.ENGLISH, (String) null, null, null);
	}

	@Test
	public void aSelectActionRuleOffersTheParametersOfItsOutputTypesCollection() throws Exception {
		// The provider is looked up in the context under its own interface class.
		IRuleModelFactoryProvider provider = (IRuleModelFactoryProvider) context.get(IRuleModelFactoryProvider.class);
		// A rule model of the default rule type for a resource path that was never saved.
		Rule rule = provider.getRuleModelFactory(provider.getDefaultRuleType()).getRuleModel(new CmResource("/rules/Offers"), context);
		// Setting the output type is what links the rule to Customer's BeanInfo and so to
		// RegionParameters.
		rule.setOutputType(Customer.class.getName());

		// The single region property shows that the provider came from the descriptor value set in
		// CustomerBeanInfo.
		IProperty[] parameters = rule.getCollectionParametersVocabularyProvider().getProperties(context);
		assertEquals(1, parameters.length);
		assertEquals("region", parameters[0].getName());
		// The model contents double as the failure message, so a failing run prints the XML.
		assertTrue(rule.getModelContents(), rule.getModelContents().indexOf("<selectActionParams") >= 0);
	}

	@Test
	public void theDefaultVocabularyHasTheBeanPropertiesWithNestedAndNumericTypes() {
		// Builds the default vocabulary straight from the bean class name, with empty
		// configuration properties.
		IProperty[] properties = VocabularyContextManager.createVocabularyProvider("customers", Customer.class.getName(), new Properties())
			.getProperties(context);
		// Two properties, address and age; the test relies on address coming first.
		assertEquals(2, properties.length);
		IProperty address = properties[0];
		IProperty age = properties[1];
		assertEquals("address", address.getName());
		// A nested property's name is prefixed with its parent's name and a dot.
		assertEquals("address.city", address.getType().getNestedProperties()[0].getName());
		// The int age property gets a type that supports arithmetic.
		assertTrue(age.getType().supportsArithmetic());
	}

	@Test
	public void aDynamicPropertyIsFoundBesideChildrenOfOtherTypes() throws Exception {
		Node holder = context.getWorkspace().getRootNode().addNode("customerAttributes");
		// A plain child with no dynamic attribute type, which the lookup must pass over.
		holder.addNode("notes");
		// Only this child has the dynamic attribute node type and a propertyName of color.
		holder.addNode("color", "ibmpersonalization:dynamicAttribute").setProperty("ibmpersonalization:propertyName", "color");

		// The manager is given the holder node's name and must find color beside the notes child.
		assertNotNull(new PznDynamicPropertiesManager(context, "customerAttributes").findByPropertyName("color", context.getRequestContext()));
	}
}
