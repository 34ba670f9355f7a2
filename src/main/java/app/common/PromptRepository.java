/*
 * Adds nothing to PromptDao; callers use its inherited methods under this name.
 */
package app.common;

import app.resources.PromptDao;

public class PromptRepository extends PromptDao {
}
