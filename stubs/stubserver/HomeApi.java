/*
 * Part of the stub server (see StubServer): the home slider.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class HomeApi {

    static void register(StubServer s) {
        s.route("slider.php", (q, ex) -> {
            JsonArray slides = new JsonArray();
            for (JsonElement row : s.table("sliders")) {
                JsonObject slide = row.getAsJsonObject().deepCopy();
                slide.addProperty("gambar", s.fileUrl(slide.get("gambar").getAsString()));
                slides.add(slide);
            }
            JsonObject json = StubServer.answer(true, "Slider");
            json.add("slider", slides);
            return json;
        });
    }
}
