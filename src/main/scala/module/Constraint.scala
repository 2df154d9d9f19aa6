/*
 * Integrity constraints that reject a model in which an argument assigned 1 has unsat(S), or an
 * argument assigned 0 has sat(S).
 */
package module

import asp._
import adf._

class Constraint(adf: Adf) extends Module(adf) {
  def encoding = {
    val program = new AProgram(Set())

    //:- arg(S), ass(S,1), unsat(S)
    program.addRule(ARule(
        None,
        List(AAtom("arg",List(AVariable("S"))),
        AAtom("ass",List(AVariable("S"),AConstant("1"))),
        AAtom("unsat",List(AVariable("S")))),
        List()))

    //:- arg(S), ass(S,0), sat(S)
    program.addRule(ARule(
        None,
        List(AAtom("arg",List(AVariable("S"))),
        AAtom("ass",List(AVariable("S"),AConstant("0"))),
        AAtom("sat",List(AVariable("S")))),
        List()))
        
    program
  }
}
