package core.view.utilities;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes a map of text values as a JSON object, e.g. for the payload of a QR code.
 */
public class HashMapUtil {

    private final Map<String, String> map;

    public HashMapUtil(Map<String, String> map) {
        // The map is kept by reference, so toString reflects later changes to it.
        this.map = map;
    }

    @Override
    public String toString() {
        return new JSONObject(map).toString();
    }
}
