/*
 * Part of the stub server (see StubServer): the home slider.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {

    static void register(StubServer server) {
        server.route("slider.php", (query, exchange) -> {
            JsonArray slides = new JsonArray();
            for (JsonElement row : server.table("sliders")) {
                JsonObject slide = row.getAsJsonObject().deepCopy();
                slide.addProperty("gambar", server.fileUrl(slide.get("gambar").getAsString()));
                slides.add(slide);
            }
            JsonObject json = StubServer.answer(true, "Slider");
            json.add("slider", slides);
            return json;
        });
    }
}
