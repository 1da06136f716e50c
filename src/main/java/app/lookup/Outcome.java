/*
 * Abstract result root with two abstract nested subclasses, Success and Failure, that separate the
 * two kinds of outcome.
 */
package app.lookup;

public abstract class Outcome {

	public static abstract class Success extends Outcome {

	}

	public static abstract class Failure extends Outcome {

	}
}
