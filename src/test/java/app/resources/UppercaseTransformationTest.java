/*
 * Checks that UppercaseTransformation upper-cases text in the locale of the context it was built
 * with, and returns null for null input.
 */
package app.resources;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UppercaseTransformationTest {
    @Test
    @Config(qualifiers = "tr")
    public void upperCasesInTheContextLocale() {
        // Under the tr qualifier the dotted lowercase i becomes İ, which upper-casing in the root
        // locale would not produce.
        UppercaseTransformation caps = new UppercaseTransformation(RuntimeEnvironment.getApplication());
        assertEquals("İSTANBUL", caps.getTransformation("istanbul", null).toString());
        assertNull(caps.getTransformation(null, null));
    }
}
