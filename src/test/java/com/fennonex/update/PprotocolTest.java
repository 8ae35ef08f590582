/*
 * Checks that Pprotocol reads JSON objects and their arrays, while plain text or broken JSON makes
 * getJSobj false; jsonObj stays usable after a refusal, reading cmd as empty.
 */
package com.fennonex.update;

import static org.junit.Assert.*;

import org.junit.Test;

public class PprotocolTest {
	@Test
	public void readsObjectsAndArraysAndRefusesTheRest() throws Exception {
		Pprotocol pp = new Pprotocol("{\"cmd\":\"list\",\"items\":[\"a\",\"b\"]}");
		assertTrue(pp.getJSobj());
		assertTrue(pp.setJsonArray("items"));
		assertEquals("b", pp.jsonarray.getString(1));

		pp = new Pprotocol("plain text");
		assertFalse(pp.getJSobj());
		assertEquals("", pp.jsonObj.getString("cmd"));

		assertFalse(new Pprotocol("{broken").getJSobj());
	}
}
