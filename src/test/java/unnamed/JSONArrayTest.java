/*
 * Checks JSONArray parsing through JSONTokener. It covers values of each kind including a nested
 * array, an elided element stored as null that get then refuses, and text that does not start with
 * a bracket, refused with its position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JSONArrayTest {
  @Test
  public void readsValuesOfEachKindAndNestedArrays() throws JSONException {
    // Integer.valueOf parses 1, the quotes give a String, the bracket nests a JSONArray and the
    // bare word true gives Boolean.TRUE.
    JSONArray a = new JSONArray(new JSONTokener("[1, \"a\", [2, 3], true]"));
    assertEquals(4, a.size());
    assertEquals(Integer.valueOf(1), a.get(0));
    assertEquals("a", a.get(1));
    assertEquals(2, ((JSONArray) a.get(2)).size());
    assertEquals(Boolean.TRUE, a.get(3));
  }

  @Test
  public void elidedValueIsHeldAsNullThatGetRefuses() throws JSONException {
    JSONArray a = new JSONArray(new JSONTokener("[1,,2]"));
    assertEquals(3, a.size());
    try {
      a.get(1);
      fail();
    } catch (JSONException e) {
      assertEquals("JSONArray[1] not found.", e.getMessage());
    }
  }

  @Test
  public void textThatIsNoArrayIsRefusedWithItsPosition() {
    try {
      new JSONArray(new JSONTokener("  {1}"));
      fail();
    } catch (JSONException e) {
      // The tokener skips two spaces and reads the brace, so its index is 3 when the error is
      // built.
      assertEquals("A JSONArray text must start with '[' at character 3", e.getMessage());
    }
  }
}
