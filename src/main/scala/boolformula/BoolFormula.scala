package boolformula

/**
 * Propositional formula over statements; equal formulas are equal values
 */
sealed abstract class BoolFormula {
	/** The statements the formula mentions. */
	def variables: Set[Variable] = this match {
		case v: Variable => Set(v)
		case Neg(a) => a.variables
		case And(a, b) => a.variables ++ b.variables
		case Or(a, b) => a.variables ++ b.variables
		case Imp(a, b) => a.variables ++ b.variables
		case Iff(a, b) => a.variables ++ b.variables
		case True | False => Set()
	}

	/** The same formula with imp and iff rewritten into and, or and neg, all the way down. */
	def eliminateImpIff: BoolFormula = this match {
		case Neg(a) => Neg(a.eliminateImpIff)
		case And(a, b) => And(a.eliminateImpIff, b.eliminateImpIff)
		case Or(a, b) => Or(a.eliminateImpIff, b.eliminateImpIff)
		case Imp(a, b) => Or(Neg(a.eliminateImpIff), b.eliminateImpIff)
		case Iff(a, b) =>
			val (x, y) = (a.eliminateImpIff, b.eliminateImpIff)
			Or(And(x, y), And(Neg(x), Neg(y)))
		case atomic => atomic
	}
}

/** A statement; its name becomes its ASP constant. */
case class Variable(name: String) extends BoolFormula
case class Neg(a: BoolFormula) extends BoolFormula
case class And(a: BoolFormula, b: BoolFormula) extends BoolFormula
case class Or(a: BoolFormula, b: BoolFormula) extends BoolFormula
case class Imp(a: BoolFormula, b: BoolFormula) extends BoolFormula
case class Iff(a: BoolFormula, b: BoolFormula) extends BoolFormula
case object True extends BoolFormula
case object False extends BoolFormula
