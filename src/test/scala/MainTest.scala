/*
 * Checks the answers Main.solve gives under each semantics against interpretations written by
 * hand, so these tests run clingo and need it on the path. Answer lines and expected strings both
 * become sets of sets of ass atoms, so neither the order of answers nor the order of atoms in one
 * matters.
 */
import adf.Adf
import org.junit.Assert._
import org.junit.Test
import util.misc.Error

class MainTest {
	private val example = Adf.fromFile("examples/example.adf")

	/**
	 * Splits each answer line on spaces and drops empty pieces, so the empty line of an ADF
	 * without statements becomes the empty interpretation.
	 */
	private def solve(semantics: String, adf: Adf): Set[Set[String]] =
		Main.solve(semantics, adf).map(_.split(" ").filter(_.nonEmpty).toSet).toSet

	/** Interpretations written as "a1 b0 cu", one statement a letter. */
	private def interpretations(written: String*): Set[Set[String]] =
		// sv.init is the statement and sv.last its value, so "cu" becomes ass(c,u).
		written.map(_.split(" ").filter(_.nonEmpty).map(sv => "ass(" + sv.init + "," + sv.last + ")").toSet).toSet

	@Test def admissible() {
		assertEquals(interpretations("a0 b1 c1 d0", "a0 b1 c1 du", "a0 b1 cu du", "a1 b0 c0 d1", "a1 b0 c0 du",
			"a1 b0 c1 d0", "a1 b0 c1 du", "a1 b0 cu du", "au bu c1 d0", "au bu c1 du", "au bu cu du"), solve("adm", example))
	}

	@Test def complete() {
		assertEquals(interpretations("a0 b1 c1 d0", "a1 b0 c0 d1", "a1 b0 c1 d0", "a1 b0 cu du", "au bu c1 d0", "au bu cu du"),
			solve("com", example))
	}

	@Test def preferred() {
		assertEquals(interpretations("a0 b1 c1 d0", "a1 b0 c0 d1", "a1 b0 c1 d0"), solve("prf", example))
	}

	@Test def models() {
		assertEquals(interpretations("a0 b1 c1 d0", "a1 b0 c0 d1", "a1 b0 c1 d0"), solve("mod", example))
	}

	@Test def stable() {
		assertEquals(interpretations("a0 b1 c1 d0", "a1 b0 c0 d1"), solve("stb", example))
	}

	@Test def everyConnectiveAndBothConstantsReachTheSolvedAnswer() {
		val adf = Adf.read("s(a). s(b). s(c). s(d). s(e). s(f). s(g). ac(a, c(v)). ac(b, c(f)). ac(c, or(b, a)). " +
			"ac(d, and(a, b)). ac(e, neg(d)). ac(f, imp(a, b)). ac(g, iff(b, d)).", "t.adf")
		for (semantics <- List("com", "prf", "mod", "stb"))
			// The semantics is the assertion message, naming the one that fails.
			assertEquals(semantics, interpretations("a1 b0 c1 d0 e1 f0 g1"), solve(semantics, adf))
	}

	@Test def stableModelsOfOneStatementOrNone() {
		assertEquals(interpretations("a1"), solve("stb", Adf.read("s(a). ac(a, c(v)).", "t.adf")))
		assertEquals(interpretations("a0"), solve("stb", Adf.read("s(a). ac(a, a).", "t.adf")))
		assertEquals(interpretations(), solve("stb", Adf.read("s(a). ac(a, neg(a)).", "t.adf")))
		// One empty answer is the single empty interpretation, unlike the missing answer just
		// above.
		assertEquals(interpretations(""), solve("stb", Adf.read("", "t.adf")))
	}

	@Test def unknownSemanticsIsRefusedWithTheUsage() {
		try { Main.solve("grd", example); fail() } catch { case Error(message) => assertEquals(Main.usage, message) }
	}
}
