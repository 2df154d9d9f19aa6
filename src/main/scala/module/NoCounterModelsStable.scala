package module

import util.misc._
import asp._
import adf.Adf
import boolformula._
import util.Counter2

/**
  * This Module checks, if a counter-model to a answer-set-candidate is present.
  */
class NoCounterModelsStable(adf: Adf) extends Module(adf) {

  /**
    * returns the program for the module
    *
    * @return Encoding of the model
    */
  override def encoding: AProgram = {
    val program = AProgram(Set())
    // Without statements there is no counter-model to look for.
    if (adf.statements.isEmpty) return program
    val numbersForStatementsM1 = numbersForStatements(adf.statements)
    val counterForChecks = new Counter2(0)

    // for every Statement a check
    val checksPerStmnt =
      // Every check draws fresh numbers from the one shared counter, so variable names from
      // different statements never coincide.
      adf.statements.tail.foldLeft(check(adf.statements.head, numbersForStatementsM1, counterForChecks))((l, s) =>
        l ++ check(s, numbersForStatementsM1, counterForChecks))


    val sInit = adf.statements.head

    // make sure, that this candidate is the one to be checked
    val assAtomsInit = AAtom("ass", List(AConstant(sInit.name), AVariable("X" + numbersForStatementsM1(sInit).toString)))
    // One ass atom per statement, which binds the X variables to the candidate being checked.
    val assAtoms = adf.statements.tail.foldLeft[List[AAtom]](List(assAtomsInit))((lst, stmnt) =>
      lst ++ List(AAtom("ass", List(AConstant(stmnt.name), AVariable("X" + numbersForStatementsM1(stmnt).toString)))))
    // and is not equivalent to the candidate to be checked
    val neqAtomsInit = AAtom("lne", List(AVariable("E" + numbersForStatementsM1(sInit).toString),
      AVariable("Y" + numbersForStatementsM1(sInit).toString),
      AVariable("X" + numbersForStatementsM1(sInit).toString)))
    val neqAtoms = adf.statements.tail.foldLeft[List[AAtom]](List(neqAtomsInit))((lst, stmnt) =>
      lst ++ List(AAtom("lne", List(AVariable("E" + numbersForStatementsM1(stmnt).toString),
        AVariable("Y" + numbersForStatementsM1(stmnt).toString),
        AVariable("X" + numbersForStatementsM1(stmnt).toString)))))

    // With a single statement the chain's first link combines its E with itself.
    val sInit2 = adf.statements.tail.headOption.getOrElse(sInit)
    val adfRest = adf.statements.drop(2) // all other statements

    // checks whether the result of the OR-operation over the E-variables of the statements in 'adf.statements' is 1
    val ctrInit = counterForChecks.next()
    val orVarInit = AVariable("E" + ctrInit.toString)
    val initAtom = AAtom("=", List(orVarInit, AConstant(AVariable("E" + numbersForStatementsM1(sInit)).toString +
      "?" + AVariable("E" + numbersForStatementsM1(sInit2)).toString)))
    val initTple = (Set(initAtom), ctrInit)
    val neqOrAtomsAndCtr =
      // Builds a chain of E variables, each combining one statement's E with the previous link.
      // For statements a,b,c,d: E(k)=Ea?Eb, then d gives E(k+1)=Ed?E(k), then c gives
      // E(k+2)=Ec?E(k+1).
      adfRest.foldRight[(Set[AAtom], Int)](initTple)((stmnt, tple) => {
        val ctr = counterForChecks.next()
        val orVar = AVariable("E" + ctr.toString)
        val orAtom =AAtom("=", List(orVar, AConstant(AVariable("E" + numbersForStatementsM1(stmnt)).toString +
          "?" + AVariable("E" + tple._2.toString).toString)))
        (tple._1 + orAtom, ctr)
      })
    // Requires the last link of the chain to be 1.
    val neqOrAtoms = (neqOrAtomsAndCtr._1 + AAtom("=", List(AVariable("E" + neqOrAtomsAndCtr._2.toString), AConstant("1")))).toList
    val argscmRule =
      assAtoms ++ neqAtoms ++ neqOrAtoms ++ checksPerStmnt
    // cm is derived only when every ass, lne, chain and per-statement check atom holds together.
    program.addRule(ARule(Some(AAtom("cm", Nil)), argscmRule, Nil))
    // This constraint removes every answer set in which cm holds, so a candidate survives only
    // without a counter-model.
    program.addRule(ARule(None, List(AAtom("cm", Nil)), Nil))
    program
  }

  /**
   * Returns body atoms for one statement. The acceptance condition is evaluated twice with
   * separate variable numbers, so the two evaluations share no V variable.
   */
  private def check(stmnt: Variable, numbersForStatementsM1: Map[Variable, Int], counterForChecks: Counter2): List[AAtom] = {
    //--------------------------------------------------------------------------------------------------------

    // evaluation of the bipolar fixpoint-propagators over the acceptance condition of the statement

    val parents = adf.acceptanceCondition(stmnt).variables
    val accCondTransformed = adf.acceptanceCondition(stmnt).eliminateImpIff

    // evaluation corresponding to reduct 1
    val parentsToNumbers1 = parents.map(p => (p, counterForChecks.next())).toMap
    val leq2Atoms1 = parents.foldLeft[Set[AAtom]](Set())((set, p) =>
      set + AAtom("leq2", List(AVariable("X" + numbersForStatementsM1(p)),
        AVariable("Y" + numbersForStatementsM1(p)),
        AVariable("V" + parentsToNumbers1(p)))))
    val nfsT1: collection.mutable.Map[BoolFormula, Int] = collection.mutable.Map()
    parentsToNumbers1.foreach(t => nfsT1 += t)
    val evalAtoms1: collection.mutable.Set[AAtom] = collection.mutable.Set()
    // The lookup below relies on evalR recording a number for the whole condition in nfsT1; if it
    // does not, an Error is thrown.
    evalR(accCondTransformed, nfsT1, evalAtoms1, counterForChecks)
    // the number of the Variable representing the final value of the evaluation (corresponding to reduct 1)
    val resEvalR1 = nfsT1.get(accCondTransformed) match {
      case Some(num) => num
      case None => throw new Error("\nModule:NCounterModelsStable: acceptance condition not in map: this case shouldn't occur\n")
    }


    //evaluation corresponding to reduct 2
    val parentsToNumbers2 = parents.map(p => (p, counterForChecks.next())).toMap
    val leq2Atoms2 = parents.foldLeft[Set[AAtom]](Set())((set, p) =>
      set +  AAtom("leq2", List(AVariable("X" + numbersForStatementsM1(p)),
        AVariable("Y" + numbersForStatementsM1(p)),
        AVariable("V" + parentsToNumbers2(p)))))
    val nfsT2: collection.mutable.Map[BoolFormula, Int] = collection.mutable.Map()
    parentsToNumbers2.foreach(t => nfsT2 += t)
    val evalAtoms2: collection.mutable.Set[AAtom] = collection.mutable.Set()
    evalR(accCondTransformed, nfsT2, evalAtoms2, counterForChecks)
    // the number of the Variable representing the final value of the evaluation (corresponding to reduct 2)
    val resEvalR2 = nfsT2.get(accCondTransformed) match {
      case Some(num) => num
      case None => throw new Error("\nModule:NCounterModelsStable: acceptance condition not in map: this case shouldn't occur\n")
    }

    // the propagation
    val propAtom = AAtom("prop", List(AVariable("P" + numbersForStatementsM1(stmnt)), AVariable("Y" + numbersForStatementsM1(stmnt)),
      AVariable("V" + resEvalR1), AVariable("V" + resEvalR2)))

    // find out, whether the result of the propagation is equal to the value of the candidate
    val checkAtom1 = AAtom("=", List(AVariable("CX" + numbersForStatementsM1(stmnt)),
      AConstant("1-" + AVariable("X" + numbersForStatementsM1(stmnt)).toString)))
    // The OR variable is numbered from the shared counter, so each statement gets its own.
    val orVar = AVariable("OR" + counterForChecks.next())
    val checkAtom2 = AAtom("=", List(orVar, AConstant(AVariable("P" + numbersForStatementsM1(stmnt)).toString +
      "?" + AVariable("CX" + numbersForStatementsM1(stmnt)).toString)))
    val checkAtom3 = AAtom("=", List(orVar, AConstant("1")))


    leq2Atoms1.toList ++ evalAtoms1.toList ++ leq2Atoms2.toList ++ evalAtoms2.toList ++ List(propAtom, checkAtom1, checkAtom2, checkAtom3)
  }

}
