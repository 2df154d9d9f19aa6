package module

import asp._
import adf.Adf

/**
  * This Module generates a program that checks for each statement separately if its acceptance condition is satisfied
  *
  */
class Sat(adf: Adf, num: Int) extends Module(adf) {

  /**
    * returns the program for the module
    *
    * @return Encoding of the model
    */
  override def encoding: AProgram = {
    val program = AProgram(Set())
    for (s <- adf.statements) {
      val stmntsInAcceptanceCondition = adf.acceptanceCondition(s).variables
      // Numbers cover only the variables of this statement's acceptance condition, so they are
      // local to each rule.
      val numbersForStatementsM = numbersForStatements(stmntsInAcceptanceCondition)
      // With num 0 the head is "sat"; otherwise the number is appended, for example num=2 gives
      // "sat2".
      if (num == 0)
        program.addRule(ARule(Some(AAtom("sat", List(AConstant(s.name)))), completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM, 1), Nil))
      else
        program.addRule(ARule(Some(AAtom("sat" + num.toString, List(AConstant(s.name)))), completion(numbersForStatementsM, num) ++ eval(adf.acceptanceCondition(s), numbersForStatementsM, 1), Nil))

    }

    program
  }

}
