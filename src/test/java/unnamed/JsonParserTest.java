package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonParserTest {

    private static Object parse(String text) throws ParseException {
        return new JsonParser().parse(text, null);
    }

    @Test
    public void parsesAndWritesBack() throws Exception {
        JsonObject root = (JsonObject) parse(
                "{\"a\":[1,2.5,\"x\\n\",true,null,{\"b\":{}}],\"c\":\"\\u00e9\"}");
        JsonArray a = (JsonArray) root.get("a");
        assertEquals(Arrays.asList(1L, 2.5, "x\n", true, null), a.subList(0, 5));
        JsonObject inner = (JsonObject) a.get(5);
        assertTrue(inner.get("b") instanceof JsonObject);
        assertTrue(((Map) inner.get("b")).isEmpty());
        assertEquals("\u00e9", root.get("c"));
        assertEquals(2, root.size());

        assertEquals(root, parse(root.toJsonString()));
        String odd = "q\"\\/\t\u0001";
        assertEquals(odd, parse(JsonWriter.valueToString(odd)));
    }

    @Test
    public void malformedTextGivesPositionAndToken() {
        // text, position, token type, token value
        Object[][] cases = {
                {"[1] 2", 4, 0, 2L},          // text after the value
                {"[1,2", 4, -1, null},        // unclosed array
                {"{\"a\":1", 6, -1, null},    // unclosed object
                {"{1:2}", 1, 0, 1L},          // a number where a key belongs
                {" ]", 1, 4, null},           // a closing bracket first
        };
        for (Object[] c : cases) {
            String text = (String) c[0];
            try {
                parse(text);
                fail(text);
            } catch (ParseException e) {
                Token t = (Token) e.getUnexpected();
                assertEquals(text, Arrays.asList(c[1], c[2], c[3]),
                        Arrays.asList(e.getPosition(), t.type, t.value));
            }
        }
    }

    @Test
    public void usesTheGivenFactorysContainers() throws Exception {
        ContainerFactory factory = new ContainerFactory() {
            public Map createObjectContainer() {
                return new LinkedHashMap();
            }

            public List createArrayContainer() {
                return new LinkedList();
            }
        };
        Object root = new JsonParser().parse("{\"k\":[1,{}]}", factory);
        assertTrue(root instanceof LinkedHashMap);
        List k = (List) ((Map) root).get("k");
        assertTrue(k instanceof LinkedList);
        assertTrue(k.get(1) instanceof LinkedHashMap);
    }
}
