/*
 * Emits one fact arg(name) per ADF statement, so other modules can range over arguments through
 * arg(S).
 */
package module

import asp._
import adf._

class Arguments(adf: Adf) extends Module(adf) {
  def encoding= {
      val program = new AProgram(Set())
      for(s <- adf.statements()) {
        program.addRule(ARule(Some(AAtom("arg",List(AConstant(s.name)))),List(),List()))
      }
      program
  }
}
