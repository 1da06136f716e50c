package lorlato

/**
 * The screen that hosts a LorlaTo engine (its delegate).
 */
interface LorlaToOwner
