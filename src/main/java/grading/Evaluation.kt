/*
 * Holds whether an answer was graded as correct.
 */
package grading

class Evaluation(val isCorrect: Boolean)
