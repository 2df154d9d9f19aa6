/*
 * Forces every u-assigned argument to have both sat(S) and unsat(S). Each constraint removes a
 * model where ass(S,u) holds but one of the two is missing. Arguments assigned 0 or 1 are not
 * restricted here.
 */
package module

import asp._
import adf._

class ConstraintComplete(adf: Adf) extends Module(adf) {
    def encoding = {
        val program = new AProgram(Set())
        
        //:- arg(S),ass(S,u),not unsat(S)
        
        program.addRule(ARule(
        None,
        List(AAtom("arg",List(AVariable("S"))),
            AAtom("ass",List(AVariable("S"),AConstant("u")))),
        List(AAtom("unsat",List(AVariable("S"))))))
        
        //:- arg(S),ass(S,u),not sat(S)
        
        program.addRule(ARule(
        None,
        List(AAtom("arg",List(AVariable("S"))),
            AAtom("ass",List(AVariable("S"),AConstant("u")))),
        List(AAtom("sat",List(AVariable("S"))))))

        
        program
            
    }
}
