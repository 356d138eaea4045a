/*
 * Robolectric tests of LogResponse.parse, which reads nextRequestWaitMillis from JSON given as a
 * number or as a numeric string while skipping other nested fields.
 */
package app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogResponseTest {
    /**
     * Wraps the JSON in the BufferedReader that LogResponse.parse takes.
     */
    private static LogResponse parse(String json) throws IOException {
        return LogResponse.parse(new BufferedReader(new StringReader(json)));
    }

    @Test
    public void readsTheWaitAsNumberOrStringAndSkipsOtherFields() throws IOException {
        assertEquals(500L, parse("{\"nextRequestWaitMillis\":500}").nextRequestWaitMillis);
        assertEquals(42L, parse("{\"other\":{\"a\":[1,2]},\"nextRequestWaitMillis\":\"42\"}").nextRequestWaitMillis);
    }

    @Test
    public void missingFieldThrows() {
        // With no nextRequestWaitMillis present, parsing fails with IOException rather than giving
        // a default.
        assertThrows(IOException.class, () -> parse("{\"other\":1}"));
    }
}
