/*
 * Counter starting at init; next increments first, so Counter2(5).next() returns 6.
 */
package util

/**
 * Simple counter
 */
class Counter2(init: Int) {
	var ctr = init
	def next(): Int = {
		ctr = ctr + 1
		ctr
	}
}
