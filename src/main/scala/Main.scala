import adf.Adf
import module._
import util.misc.{Error, printToFile}

import java.io.File
import scala.io.Source
import scala.sys.process._

/**
 * Solves an ADF file under a semantics with clingo and prints one interpretation a line
 */
object Main {
	val usage = "usage: Main <adm|com|prf|mod|stb> <adf file>"

	def modules(semantics: String, adf: Adf): List[Module] = semantics match {
		case "adm" => List(new Arguments(adf), new Assignment(adf), new Sat(adf, 0), new Unsat(adf, 0), new Constraint(adf))
		case "com" => modules("adm", adf) :+ new ConstraintComplete(adf)
		case "prf" => modules("adm", adf) ++
			List(new Assignment2(adf), new Sat(adf, 2), new Unsat(adf, 2), new Saturate(adf), new Constraint2(adf))
		case "mod" => List(new Arguments(adf), new AssignmentTwoValued(adf), new ConstraintsForModels(adf))
		case "stb" => modules("mod", adf) :+ new NoCounterModelsStable(adf)
		case _ => throw Error(usage)
	}

	/**
	 * Joins the facts and the encodings of the semantics' modules, solves them with clingo and
	 * gives each answer set as the ass atoms that clingo shows.
	 */
	def solve(semantics: String, adf: Adf): List[String] = {
		val encodings = modules(semantics, adf).map(_.encoding)
		val file = File.createTempFile("adf", ".lp")
		try {
			printToFile(file) { p =>
				p.println(Source.fromResource("facts.lp").mkString)
				encodings.foreach(p.println)
			}
			val out, err = new StringBuilder
			val code = Seq("clingo", file.getPath, "0") ! ProcessLogger(out.append(_).append('\n'), err.append(_).append('\n'))
			// clingo exits 10 (satisfiable), 20 (unsatisfiable) or 30 (all answer sets found)
			if (!Set(10, 20, 30).contains(code)) throw Error("clingo failed (" + code + "): " + err.toString.trim)
			val lines = out.toString.split("\n", -1).toList
			lines.zip(lines.drop(1)).collect { case (answer, atoms) if answer.startsWith("Answer:") => atoms }
		} finally file.delete()
	}

	def main(args: Array[String]) {
		try args match {
			case Array(semantics, file) => solve(semantics, Adf.fromFile(file)).foreach(println)
			case _ => throw Error(usage)
		} catch {
			case Error(message) =>
				System.err.println(message)
				sys.exit(1)
		}
	}
}
