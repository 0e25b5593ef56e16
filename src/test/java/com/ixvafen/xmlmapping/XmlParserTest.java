/*
 * Exercises XmlParser.parse on small XML strings and checks the entities it stores in an
 * XmlDataModule. The cases cover keyed entities with single and repeated nested elements, a
 * root-level entity that is then reloaded, and failures when reading and when converting values.
 */
package com.ixvafen.xmlmapping;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import com.ixvafen.xmlmapping.annotation.XmlAttribute;
import com.ixvafen.xmlmapping.annotation.XmlElement;
import com.ixvafen.xmlmapping.annotation.XmlEntity;
import com.ixvafen.xmlmapping.annotation.XmlIdKey;
import com.ixvafen.xmlmapping.annotation.XmlManyElement;
import com.ixvafen.xmlmapping.exception.XMLParseException;

public class XmlParserTest {

	@XmlEntity(name = "user")
	static class User {
		@XmlIdKey
		private int id;
		@XmlAttribute(name = "full-name")
		private String name;
		@XmlAttribute
		private Double score = 1.5;
		@XmlElement
		private Address address;
		@XmlManyElement(elementClass = Role.class)
		private List<Role> roles;
	}

	static class Address {
		@XmlAttribute
		private String city;
	}

	@XmlEntity(name = "role")
	static class Role {
		@XmlAttribute
		private String name;
	}

	static class Settings {
		@XmlAttribute
		private String mode;
	}

	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void mapsKeyedEntitiesWithNestedElements() throws Exception {
		XmlDataModule<User> module = new XmlDataModule<User>();
		// The <x/> and <group/> elements match no mapped name and are skipped, leaving two users
		// and two roles.
		XmlParser.parse(xml("<users><user id='7' full-name='Ann' score='2.5'><Address city='Oslo'/>"
				+ "<role name='a'/><x/><role name='b'/></user><group/><user id='8'/></users>"), User.class, module);
		assertEquals(2, module.getAll().size());
		User ann = module.get(7);
		assertEquals("Ann", ann.name);
		assertEquals(2.5, ann.score, 0);
		assertEquals("Oslo", ann.address.city);
		assertEquals(2, ann.roles.size());
		assertEquals("b", ann.roles.get(1).name);
		User other = module.get(8);
		assertNull(other.name);
		// The second user has no score attribute, so the field keeps its initializer value 1.5.
		assertEquals(1.5, other.score, 0);
		assertNull(other.address);
		assertTrue(other.roles.isEmpty());
	}

	@Test
	public void readsRootEntityAndReloads() throws Exception {
		XmlDataModule<Settings> module = new XmlDataModule<Settings>();
		// The root tag equals the entity name, so the root element itself is mapped.
		XmlParser.parse(xml("<Settings mode='fast'/>"), Settings.class, module);
		assertEquals("fast", module.get().mode);
		// The module is cleared first, and <config> has no <Settings> child, so the module ends up
		// empty.
		XmlParser.parse(xml("<config><other/></config>"), Settings.class, module);
		assertFalse(module.isNotEmpty());
	}

	@Test
	public void failuresThrowParseException() {
		final XmlDataModule<User> users = new XmlDataModule<User>();
		assertThrows(XMLParseException.class, () -> XmlParser.parse(xml("<users><user>"), User.class, users));
		// The id "x" cannot be converted by Integer.valueOf, so mapping fails.
		assertThrows(XMLParseException.class, () -> XmlParser.parse(xml("<users><user id='x'/></users>"), User.class, users));
	}
}
