/*
 * Builds an answer-set program that derives the atom saturate when a second assignment ass2 agrees
 * with ass on every statement, or when ass2 contradicts sat2 or unsat2 for some argument. Once
 * saturate holds, it forces ass2 to all three values for each argument that ass leaves u, and
 * makes sat2 and unsat2 true for every argument. The sat2 and unsat2 atoms must come from other
 * rules in the combined program, such as those from Unsat built with num 2.
 */
package module

import adf.Adf
import asp._

import scala.collection.mutable

/**
 * Calculate saturated interpretation
 * @param adf ADF
 */
class Saturate(adf: Adf) extends Module(adf) {
	/**
	 * Adds the rules one by one to a fresh program and returns it.
	 */
	override def encoding: AProgram = {
		val program = new AProgram(Set())

		// saturate as soon as both assignments agree on every statement
		val listEq = mutable.MutableList[AAtom]()
		// One number per statement, so each statement gets its own shared variable name.
		val numbersForStatementsM = numbersForStatements(adf.statements)
		adf.statements.foreach { s =>
			val sNumber = numbersForStatementsM(s).toString
			// Using the same variable in ass and ass2 forces them to agree; if a maps to 1, this
			// adds ass(a,X1) and ass2(a,X1).
			listEq += new AAtom("ass", List(new AConstant(s.name), new AVariable("X" + sNumber)))
			listEq += new AAtom("ass2", List(new AConstant(s.name), new AVariable("X" + sNumber)))
		}
		// The head saturate has no arguments, and the body is the full list of ass and ass2 pairs.
		program.addRule(new ARule(Some(new AAtom("saturate", Nil)), listEq.toList, Nil))

		var head = Some(new AAtom("saturate", Nil))
		var patom1 = new AAtom("arg", List(new AVariable("S")))
		var patom2 = new AAtom("ass2", List(new AVariable("S"), new AConstant("1")))
		var patom3 = new AAtom("unsat2", List(new AVariable("S")))
		// ass2 sets S to 1 while unsat2(S) holds, which is a contradiction that also saturates.
		program.addRule(new ARule(head, List(patom1, patom2, patom3), Nil))

		head = Some(new AAtom("saturate", Nil))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("ass2", List(new AVariable("S"), new AConstant("0")))
		patom3 = new AAtom("sat2", List(new AVariable("S")))
		// Likewise, ass2 sets S to 0 while sat2(S) holds.
		program.addRule(new ARule(head, List(patom1, patom2, patom3), Nil))

		// This and the next two rules give ass2 all of 0, 1 and u for S once saturate holds, but
		// only where ass is u.
		head = Some(new AAtom("ass2", List(new AVariable("S"), new AConstant("0"))))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("ass", List(new AVariable("S"), new AConstant("u")))
		patom3 = new AAtom("saturate", Nil)
		program.addRule(new ARule(head, List(patom1, patom2, patom3), Nil))

		head = Some(new AAtom("ass2", List(new AVariable("S"), new AConstant("1"))))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("ass", List(new AVariable("S"), new AConstant("u")))
		patom3 = new AAtom("saturate", Nil)
		program.addRule(new ARule(head, List(patom1, patom2, patom3), Nil))

		head = Some(new AAtom("ass2", List(new AVariable("S"), new AConstant("u"))))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("ass", List(new AVariable("S"), new AConstant("u")))
		patom3 = new AAtom("saturate", Nil)
		program.addRule(new ARule(head, List(patom1, patom2, patom3), Nil))

		// Under saturate, both sat2 and unsat2 hold for every argument.
		head = Some(new AAtom("sat2", List(new AVariable("S"))))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("saturate", Nil)
		program.addRule(new ARule(head, List(patom1, patom2), Nil))

		head = Some(new AAtom("unsat2", List(new AVariable("S"))))
		patom1 = new AAtom("arg", List(new AVariable("S")))
		patom2 = new AAtom("saturate", Nil)
		program.addRule(new ARule(head, List(patom1, patom2), Nil))

		program
	}
}
