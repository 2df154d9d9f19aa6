package util

import java.io.{File, PrintWriter}

object misc {
	case class Error(s: String) extends Exception
	
	/**
	 * To integer without exception
	 * @param s String
	 * @return None if not an integer, otherwise Some(i)
	 */
	def toInt(s: String): Option[Int] = {
		try {
			Some(s.toInt)
		} catch {
			// Any parse failure, e.g. "12a" or an out-of-range number, gives None.
			case e: Exception => None
		}
	}

	def printToFile(f: File)(op: PrintWriter => Unit)
	{
		val p = new PrintWriter(f)
		// Closed even if op throws.
		try { op(p) } finally { p.close() }
	}
}
