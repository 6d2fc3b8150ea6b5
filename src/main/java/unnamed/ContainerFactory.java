package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Makes the containers JsonParser fills; a null answer falls back to JsonObject or JsonArray.
 */
public interface ContainerFactory {
    Map createObjectContainer();

    List createArrayContainer();
}
