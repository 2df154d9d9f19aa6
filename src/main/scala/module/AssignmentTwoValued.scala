/*
 * Guesses a two-valued assignment: ass(S,0) holds for an argument exactly when ass(S,1) does not.
 * Each stable model therefore gives every arg(S) either 0 or 1, never u.
 */
package module

import asp._
import adf._

class AssignmentTwoValued(adf: Adf) extends Module(adf) {
    def encoding= {
        val program = new AProgram(Set())
        
        //ass(S,0) :- arg(S),not ass(S,1)
        //ass(S,1) :- arg(S),not ass(S,0)
        
        program.addRule(ARule(
        Some(AAtom("ass",List(AVariable("S"),AConstant("0")))),
        List(AAtom("arg",List(AVariable("S")))),
        List(AAtom("ass",List(AVariable("S"),AConstant("1"))))))
    
        // Mirror of the rule above; together they make the choice.
        program.addRule(ARule(
        Some(AAtom("ass",List(AVariable("S"),AConstant("1")))),
        List(AAtom("arg",List(AVariable("S")))),
        List(AAtom("ass",List(AVariable("S"),AConstant("0"))))))
        
        program

    }
}
