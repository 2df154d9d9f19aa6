package module

import asp._
import adf.Adf
import boolformula._
import util.Counter2

import scala.collection.mutable

/**
 * A part of an encoding of an ADF semantics
 * @param adf ADF
 */
abstract class Module(adf: Adf) {
	def encoding: AProgram

	/**
	 * Numbers the statements 1 to n.
	 */
	def numbersForStatements(statements: Iterable[Variable]): Map[Variable, Int] =
		statements.toList.zipWithIndex.map { case (s, i) => (s, i + 1) }.toMap

	/**
	 * For each statement p numbered i: ass(p,Xi) (ass followed by num where num is not 0) and
	 * leq(Xi,Vi), so Vi ranges over the two-valued values that the value of p allows.
	 */
	def completion(numbers: Map[Variable, Int], num: Int): List[AAtom] = {
		val ass = if (num == 0) "ass" else "ass" + num.toString
		numbers.toList.sortBy(_._2).flatMap { case (p, i) =>
			List(AAtom(ass, List(AConstant(p.name), AVariable("X" + i))), AAtom("leq", List(AVariable("X" + i), AVariable("V" + i))))
		}
	}

	/**
	 * The atoms that evaluate f over the V variables of numbers, and Vr = value for its root r.
	 */
	def eval(f: BoolFormula, numbers: Map[Variable, Int], value: Int): List[AAtom] = {
		val nfsT = mutable.Map[BoolFormula, Int]() ++= numbers
		val atoms = mutable.Set[AAtom]()
		val counter = new Counter2(if (numbers.isEmpty) 0 else numbers.values.max)
		val root = evalR(f.eliminateImpIff, nfsT, atoms, counter)
		atoms.toList :+ AAtom("=", List(AVariable("V" + root), AConstant(value.toString)))
	}

	/**
	 * Numbers f and each subformula without a number yet, records the numbers and adds Vk = expr
	 * for each new one; statements are numbered by the caller. Gives the number of f.
	 */
	def evalR(f: BoolFormula, numbers: mutable.Map[BoolFormula, Int], atoms: mutable.Set[AAtom], counter: Counter2): Int =
		numbers.getOrElse(f, {
			def v(g: BoolFormula) = "V" + evalR(g, numbers, atoms, counter)
			val expr = (f: @unchecked) match {
				case And(a, b) => v(a) + "&" + v(b)
				case Or(a, b) => v(a) + "?" + v(b)
				case Neg(a) => "1-" + v(a)
				case True => "1"
				case False => "0"
			}
			val k = counter.next()
			numbers(f) = k
			atoms += AAtom("=", List(AVariable("V" + k), AConstant(expr)))
			k
		})
}
