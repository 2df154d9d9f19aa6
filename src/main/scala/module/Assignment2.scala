/*
 * Copies the decided values 0 and 1 from ass into ass2 unchanged. For arguments assigned u, it
 * adds a CRule whose head lists ass2(S,0), ass2(S,1) and ass2(S,u).
 */
package module

import asp._
import adf._

class Assignment2(adf: Adf) extends Module(adf) {
  def encoding= {
      val program = new AProgram(Set())
      program.addRule(ARule(
          Some(AAtom("ass2",List(AVariable("S"),AConstant("0")))),
          List(AAtom("ass",List(AVariable("S"),AConstant("0")))),
          List()))
      program.addRule(ARule(
          Some(AAtom("ass2",List(AVariable("S"),AConstant("1")))),
          List(AAtom("ass",List(AVariable("S"),AConstant("1")))),
          List()))
      // Only u-valued arguments reach this rule, since the two ARules above already cover 0 and 1.
      program.addRule(CRule(
          List(AAtom("ass2",List(AVariable("S"),AConstant("0"))),
              AAtom("ass2",List(AVariable("S"),AConstant("1"))),
                  AAtom("ass2",List(AVariable("S"),AConstant("u")))),
          List(AAtom("ass",List(AVariable("S"),AConstant("u")))),
          List()))
      program
  }
}
