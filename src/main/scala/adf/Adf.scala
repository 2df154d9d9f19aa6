package adf

import boolformula._
import util.misc.{Error => Refusal}

import scala.io.Source
import scala.util.parsing.combinator.RegexParsers

/**
 * An abstract dialectical framework: statements in file order, each with its acceptance condition
 */
class Adf(statementList: List[Variable], conditions: Map[Variable, BoolFormula]) {
	def statements(): List[Variable] = statementList

	def acceptanceCondition(s: Variable): BoolFormula = conditions(s)
}

/**
 * Reads an ADF: s(a). declares statement a, ac(a, F). gives its acceptance condition F, built from
 * statement names, c(v), c(f), neg, and, or, imp and iff
 */
object Adf extends RegexParsers {
	private def name: Parser[Variable] = "[a-z][a-zA-Z0-9_]*".r ^^ Variable

	private def constant(value: String, formula: BoolFormula) = "c" ~ "(" ~ value ~ ")" ^^^ formula

	private def binary(op: String, make: (BoolFormula, BoolFormula) => BoolFormula) =
		op ~> "(" ~> formula ~ ("," ~> formula <~ ")") ^^ { case a ~ b => make(a, b) }

	// The constants come first, so that c(v) is no statement c; a statement c is still read as one.
	private def formula: Parser[BoolFormula] =
		constant("v", True) | constant("f", False) | "neg" ~> "(" ~> formula <~ ")" ^^ Neg |
			binary("and", And) | binary("or", Or) | binary("imp", Imp) | binary("iff", Iff) | name

	private def entry: Parser[Either[Variable, (Variable, BoolFormula)]] =
		"s" ~> "(" ~> name <~ ")" <~ "." ^^ (Left(_)) |
			"ac" ~> "(" ~> name ~ ("," ~> formula <~ ")" <~ ".") ^^ { case s ~ f => Right((s, f)) }

	/**
	 * Reads the text of an ADF; where names the source in the messages of the refusals.
	 */
	def read(text: String, where: String): Adf = parseAll(rep(entry), text) match {
		case Success(entries, _) =>
			val statements = entries.collect { case Left(s) => s }.distinct
			val conditions = entries.collect { case Right(ac) => ac }.toMap
			for (s <- statements if !conditions.contains(s))
				throw Refusal(where + ": statement " + s.name + " has no acceptance condition")
			for ((s, f) <- conditions; v <- f.variables + s if !statements.contains(v))
				throw Refusal(where + ": " + v.name + " is not a declared statement")
			new Adf(statements, conditions)
		case failure: NoSuccess =>
			throw Refusal(where + ":" + failure.next.pos.line + ":" + failure.next.pos.column + ": " + failure.msg)
	}

	def fromFile(path: String): Adf = {
		val text = try {
			val source = Source.fromFile(path)
			try source.mkString finally source.close()
		} catch {
			case e: java.io.IOException => throw Refusal(path + ": cannot be read (" + e.getMessage + ")")
		}
		read(text, path)
	}
}
