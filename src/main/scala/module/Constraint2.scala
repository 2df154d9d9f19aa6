/*
 * A single constraint that discards every model not containing the atom saturate.
 */
package module

import asp._
import adf._

class Constraint2(adf: Adf) extends Module(adf) {
  def encoding = {
    val program = new AProgram(Set())

    //:- not saturate
    program.addRule(ARule(
        None,
      List(),
      List(AAtom("saturate",List()))))

    program
  }
}
