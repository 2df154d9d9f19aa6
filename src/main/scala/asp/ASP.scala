package asp

import scala.collection.mutable

/**
 * ASP syntax, printed as clingo reads it
 */
sealed trait ATerm

/** A constant or an arithmetic expression, printed unchanged. */
case class AConstant(text: String) extends ATerm {
	override def toString = text
}

case class AVariable(name: String) extends ATerm {
	override def toString = name
}

/**
 * p(t1,t2); p without terms; the predicates = and != are printed infix
 */
case class AAtom(predicate: String, terms: List[ATerm]) {
	override def toString =
		if (predicate == "=" || predicate == "!=") terms.mkString(" " + predicate + " ")
		else if (terms.isEmpty) predicate
		else predicate + terms.mkString("(", ",", ")")
}

/**
 * A rule: heads, positive body and negative (default negated) body
 */
sealed trait Rule {
	def heads: List[AAtom]
	def positive: List[AAtom]
	def negative: List[AAtom]

	override def toString = {
		val body = positive.map(_.toString) ++ negative.map("not " + _)
		val bodyText = if (body.isEmpty) Nil else List(":- " + body.mkString(", "))
		(heads.mkString(" | ") :: bodyText).filter(_.nonEmpty).mkString(" ") + "."
	}
}

/** h :- a, not c.  or, with no head, the constraint :- a, not c. */
case class ARule(head: Option[AAtom], positive: List[AAtom], negative: List[AAtom]) extends Rule {
	def heads = head.toList
}

/** A disjunctive rule: h1 | h2 :- b. */
case class CRule(head: List[AAtom], positive: List[AAtom], negative: List[AAtom]) extends Rule {
	def heads = head
}

/**
 * A program; its text is its rules, one a line, in the order they were added
 */
class AProgram(rules: Set[Rule]) {
	private val ruleList = mutable.ListBuffer[Rule]() ++= rules

	def addRule(rule: Rule) {
		ruleList += rule
	}

	override def toString = ruleList.mkString("\n")
}

object AProgram {
	def apply(rules: Set[Rule]) = new AProgram(rules)
}
