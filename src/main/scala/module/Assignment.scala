/*
 * Guesses a three-valued assignment. Each rule derives one of ass(S,0), ass(S,1) or ass(S,u) for
 * an argument when the other two are absent. As a result, each stable model holds exactly one
 * value per arg(S).
 */
package module

import asp._
import adf._

class Assignment(adf: Adf) extends Module(adf) {

  def encoding = {
    val program = new AProgram(Set())

    //ass(S,0) v ass(S,1) v ass(S,u) :- arg(S)
    
    program.addRule(ARule(
        Some(AAtom("ass",List(AVariable("S"),AConstant("0")))),
        List(AAtom("arg",List(AVariable("S")))),
        List(AAtom("ass",List(AVariable("S"),AConstant("1"))),
            AAtom("ass",List(AVariable("S"),AConstant("u"))))))
    program.addRule(ARule(
        Some(AAtom("ass",List(AVariable("S"),AConstant("1")))),
        List(AAtom("arg",List(AVariable("S")))),
        List(AAtom("ass",List(AVariable("S"),AConstant("u"))),
            AAtom("ass",List(AVariable("S"),AConstant("0"))))))
    
    // All three rules are needed; without this one, u could not be derived, leaving only 0 or 1.
    program.addRule(ARule(
        Some(AAtom("ass",List(AVariable("S"),AConstant("u")))),
        List(AAtom("arg",List(AVariable("S")))),
        List(AAtom("ass",List(AVariable("S"),AConstant("0"))),
            AAtom("ass",List(AVariable("S"),AConstant("1"))))))
            
    program

  }
}
