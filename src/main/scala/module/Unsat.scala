/*
 * Builds one rule for each statement s, with head unsat(s), or unsatN(s) when num is not zero. Its
 * body is completion followed by eval of s's acceptance condition.
 */
package module

import adf.Adf
import asp._

/**
 * Unsat modul that calculates unsatisfiable interpretations
 * @param adf ADF
 */
class Unsat(adf: Adf, num: Int) extends Module(adf) {
  override def encoding: AProgram = {
    val program = new AProgram(Set())

    for (s <- adf.statements) {
      val stmntsInAcceptanceCondition = adf.acceptanceCondition(s).variables
      // The numbering covers only the variables of s's acceptance condition, not all statements.
      val numbersForStatementsM = numbersForStatements(stmntsInAcceptanceCondition)

      // num selects the head predicate: for example, num 2 gives unsat2(a), while num 0 gives
      // plain unsat(a).
      if (num == 0) {
        program.addRule(
          new ARule(
            Some(new AAtom("unsat", List(new AConstant(s.name)))),
            completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM, 0),
            Nil
          )
        )
      } else {
        program.addRule(
          new ARule(
            Some(new AAtom("unsat" + num.toString, List(new AConstant(s.name)))),
            completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM, 0),
            Nil
          )
        )
      }
    }

    program
  }
}
