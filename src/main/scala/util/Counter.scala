/*
 * Mutable counter; next increments ctr first, so the first call returns 1.
 */
package util

/**
 * Simple counter
 */
class Counter {
	var ctr = 0
	def next: Int = {
		ctr = ctr + 1
		ctr
	}
}
