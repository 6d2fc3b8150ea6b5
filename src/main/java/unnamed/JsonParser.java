/*
 * Parses JSON text into nested Maps and Lists with a state machine fed by lexer tokens. A state
 * stack records which kind of container is being filled. A value stack holds the containers under
 * construction, with any pending object key on top. Both stacks grow when a container opens and
 * shrink when it closes. The lexer, token and state are fields, so calls on one instance must not
 * overlap.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class JsonParser {

    private Lexer lexer = new Lexer(null);
    private Token token = null;
    /**
     * 0 start, 1 root complete, 2 expecting a key or end of object, 3 expecting an element or end
     * of array, 4 expecting the value for the pending key, -1 error.
     */
    private int state = 0;

    /**
     * 提取首个状态值
     */
    private static int peekState(LinkedList stateStack) {
        // An empty stack gives -1, the same code as the error state.
        return stateStack.size() == 0 ? -1
                : ((Integer) stateStack.getFirst()).intValue();
    }

    /**
     * 解析输出到一个Map或List中
     */
    private Object parseInternal(Reader in, ContainerFactory containerFactory)
        throws ParseException, IOException {

        lexer.reset(in);
        token = null;
        state = 0;

        LinkedList stateStack = new LinkedList();
        LinkedList valueStack = new LinkedList();

        do {
            try {
                token = lexer.nextToken();
            } catch (IOException e) {
                throw e;
            }
            // A null token is replaced by one of type -1, which state 1 accepts as the end and the
            // loop condition stops on.
            if (token == null) {
                token = new Token(-1, null);
            }

            // Example {"a":[1]}: type 1 pushes a map (state 2), and "a" pushes the key (state 4).
            // [ pops the key, stores a list under it and pushes the list (state 3). 1 is appended.
            // ] pops back to state 2, } leaves state 1 with only the map, and end of input returns
            // it.
            switch (state) {
                case /* 初始状态 */0: {
                    switch (token.type) {
                        // A lone scalar becomes the whole result, and state 1 then accepts only
                        // end of input.
                        case 0: {
                            state = 1;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(token.value);
                            break;
                        }
                        case 1: {
                            state = 2;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(createObject(containerFactory));
                            break;
                        }
                        case 3: {
                            state = 3;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(createArray(containerFactory));
                            break;
                        }
                        // Any other first token fails, including end of input on empty text.
                        default:
                            state = -1;
                            break;
                    }
                    break;
                }
                case /* 解析结束 */1: {
                    if (token.type == -1)
                        return valueStack.removeFirst();
                    else throw new ParseException(lexer.getPosition(), 1, token);
                }
                case /* 读取Map k值 */2: {
                    switch (token.type) {
                        case 0: {
                            // Keys must be strings; a non-string value where a key belongs fails.
                            if (token.value instanceof String) {
                                valueStack.addFirst((String) token.value);
                                state = 4;
                                stateStack.addFirst(new Integer(state));
                            } else
                                state = -1;
                            break;
                        }
                        // Type 2 closes the object. A nested object is popped and parsing resumes
                        // in its parent's state. The root instead moves to state 1 and stays on
                        // the stack as the result. The case then falls through to the break under
                        // case 5.
                        case 2: {
                            if (valueStack.size() > 1) {
                                stateStack.removeFirst();
                                valueStack.removeFirst();
                                state = peekState(stateStack);
                            } else
                                state = 1;
                        }
                        case 5: {
                            break;
                        }
                        default:
                            state = -1;
                            break;
                    }
                    break;
                }
                case /* 读取List元素 */3: {
                    switch (token.type) {
                        case 0: {
                            List val = (List) valueStack.getFirst();
                            val.add(token.value);
                            break;
                        }
                        // A nested container is added to its parent first and then pushed, so it
                        // is already linked when its contents arrive.
                        case 1: {
                            List val = (List) valueStack.getFirst();
                            Object obj = createObject(containerFactory);
                            val.add(obj);
                            state = 2;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(obj);
                            break;
                        }
                        case 3: {
                            List val = (List) valueStack.getFirst();
                            Object obj = createArray(containerFactory);
                            val.add(obj);
                            state = 3;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(obj);
                            break;
                        }
                        // Type 4 closes the array with the same nested-or-root handling as closing
                        // an object.
                        case 4: {
                            if (valueStack.size() > 1) {
                                stateStack.removeFirst();
                                valueStack.removeFirst();
                                state = peekState(stateStack);
                            } else
                                state = 1;
                        }
                        case 5: {
                            break;
                        }
                        default:
                            state = -1;
                            break;
                    }
                    break;
                }
                case /* 读取Map V值 */4: {
                    switch (token.type) {
                        case 0: {
                            // A scalar completes the pair. The key and its state are popped, the
                            // pair goes into the map now on top, and the state returns to that
                            // map's.
                            stateStack.removeFirst();
                            String key = (String) valueStack.removeFirst();
                            Map parent = (Map) valueStack.getFirst();
                            parent.put(key, token.value);
                            state = peekState(stateStack);
                            break;
                        }
                        // For a nested container the key is resolved at once, and the new
                        // container takes the key's place on both stacks.
                        case 1: {
                            stateStack.removeFirst();
                            String key = (String) valueStack.removeFirst();
                            Map parent = (Map) valueStack.getFirst();
                            Object obj = createObject(containerFactory);
                            parent.put(key, obj);
                            state = 2;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(obj);
                            break;
                        }
                        case 3: {
                            stateStack.removeFirst();
                            String key = (String) valueStack.removeFirst();
                            Map parent = (Map) valueStack.getFirst();
                            Object obj = createArray(containerFactory);
                            parent.put(key, obj);
                            state = 3;
                            stateStack.addFirst(new Integer(state));
                            valueStack.addFirst(obj);
                            break;
                        }
                        case 6: {
                            break;
                        }
                        default:
                            state = -1;
                            break;
                    }
                    break;
                }
            }
            // Every failing state ends here, reporting the lexer position and the offending token.
            if (state == -1) {
                throw new ParseException(lexer.getPosition(), 1, token);
            }
        } while (token.type != -1);
        throw new ParseException(lexer.getPosition(), 1, token);
    }

    /**
     * Falls back to JsonObject when there is no factory or it returns null, and createArray does
     * the same with JsonArray.
     */
    private static Map createObject(ContainerFactory containerFactory) {
        if (containerFactory == null) {
            return new JsonObject();
        }
        Map map = containerFactory.createObjectContainer();
        if (map == null) {
            map = new JsonObject();
        }
        return map;
    }

    private static List createArray(ContainerFactory containerFactory) {
        if (containerFactory == null) {
            return new JsonArray();
        }
        List list = containerFactory.createArrayContainer();
        if (list == null) {
            list = new JsonArray();
        }
        return list;
    }

    /**
     * 解析给定的字符串
     */
    public final Object parse(String in, ContainerFactory containerFactory)
        throws ParseException {
        StringReader reader = new StringReader(in);
        try {
            return parseInternal(reader, containerFactory);
        } catch (IOException e) {
            // Reader errors become a ParseException with position -1 and type 2.
            throw new ParseException(-1, 2, e);
        }
    }
}
