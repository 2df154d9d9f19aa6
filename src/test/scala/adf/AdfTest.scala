/*
 * Checks that Adf.read builds the expected statements and acceptance conditions, and that
 * malformed, incomplete or unreadable input is refused with a message naming its source.
 */
package adf

import boolformula._
import org.junit.Assert._
import org.junit.Test
import util.misc.Error

class AdfTest {
	@Test def readsEveryConnectiveAndBothConstants() {
		// Spaces and line breaks inside entries must not matter, and statements keep the order of
		// their s entries, not of their ac entries.
		val adf = Adf.read("s(a). s(c).\n s ( b ) .\nac(a, c(v)). ac(c, and(neg(c), c(f)))\n.\nac(b, or(imp(a, c), iff(b, c))).", "t.adf")
		val (a, b, c) = (Variable("a"), Variable("b"), Variable("c"))
		assertEquals(List(a, c, b), adf.statements())
		assertEquals(True, adf.acceptanceCondition(a))
		assertEquals(And(Neg(c), False), adf.acceptanceCondition(c))
		assertEquals(Or(Imp(a, c), Iff(b, c)), adf.acceptanceCondition(b))
	}

	@Test def refusesMalformedFilesSayingWhere() {
		def refusal(text: String) = intercept(Adf.read(text, "t.adf"))
		assertEquals("t.adf:2:12: ',' expected but ')' found", refusal("s(a).\nac(a, and(a)).").s)
		assertEquals("t.adf: statement b has no acceptance condition", refusal("s(a). s(b). ac(a, b).").s)
		assertEquals("t.adf: x is not a declared statement", refusal("s(a). ac(a, neg(x)).").s)
		assertTrue(intercept(Adf.fromFile("no/such.adf")).s.startsWith("no/such.adf: cannot be read"))
	}

	/**
	 * Runs the by-name read and gives back the Error it throws; a read that succeeds fails the
	 * test.
	 */
	private def intercept(read: => Adf): Error =
		try { read; throw new AssertionError("not refused") } catch { case e: Error => e }
}
