/*
 * Adds one headless rule per statement s, tying the value assigned to s to the value of its
 * acceptance condition. The ass atoms of s and of each statement in its condition each get a
 * numbered variable V<n>. evalR works on the condition with implications and equivalences removed,
 * filling evalAtoms and numbering subformulas in nfsT. It draws fresh numbers from a Counter2
 * started at the highest statement number. The rule rejects any assignment where the condition's
 * variable differs from s's.
 */
package module

import util.Counter2
import util.misc.Error
import asp._
import adf._
import boolformula._
import scala.collection.mutable.{Map => MMap}

class ConstraintsForModels(adf: Adf) extends Module(adf) {
  def encoding = {
    val program = new AProgram(Set())
    
    for(s <- adf.statements) {
      //number	vor jedes Statement in acc(s)+s
      val stmntsInAcceptanceCondition = adf.acceptanceCondition(s).variables
   		val numbersForStatementsM = numbersForStatements(stmntsInAcceptanceCondition+s)
   		
   		val assAtomsInit: AAtom = AAtom("ass",
      List[ATerm](AConstant(s.name),
          AVariable("V" ++ numbersForStatementsM(s).toString)))
   		// Building a Set first means that if s occurs in its own acceptance condition, its ass
   		// atom appears only once.
   		var assAtoms: List[AAtom] = stmntsInAcceptanceCondition.foldLeft(Set(assAtomsInit))((set,stmnt) => 
   		  set+AAtom("ass",List[ATerm](
                         AConstant(stmnt.name),
                         AVariable("V" ++ numbersForStatementsM(stmnt).toString)))
   		  ).toList
   		//acceptance condition transformed
   		val accCondTransformed = adf.acceptanceCondition(s).eliminateImpIff
   		
   		//-------------------------- 
      //     Rekursiv Formel umwandeln
   		val nfsT = MMap[BoolFormula,Int]()
   		numbersForStatementsM.foreach {
   		  nfsT += _
   		}
   		
   		val counter = if(!nfsT.isEmpty) new Counter2(nfsT.values.max) else new Counter2(0)
                            
   		val evalAtoms = scala.collection.mutable.Set[AAtom]()
   		
   		evalR(accCondTransformed, nfsT, evalAtoms, counter)
   		
   		nfsT.get(accCondTransformed) match {
   		  case Some(i) => evalAtoms += AAtom("!=",List(AVariable("V"+i.toString),AVariable("V"++numbersForStatementsM(s).toString)))
   		  case None => throw new Error("\nModule:ConstraintsForModel: acceptance condition not in map: this case shouldn't occur\n")
   		}
   	
   		program.addRule(ARule(None,assAtoms++evalAtoms,List()))
    }
    
    program
  }
}
