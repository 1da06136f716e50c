/*
 * Maps a string token to an outcome whose declared type is Outcome.Success, so a Failure instance
 * cannot be returned.
 */
package app.lookup;

public interface Resolver {

	Outcome.Success resolve(String token);
}
