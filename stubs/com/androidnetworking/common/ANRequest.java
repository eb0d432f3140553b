/*
 * Stand-in for Fast Android Networking's request and its builder: the request runs on OkHttp's
 * threads and its result reaches the listener on the main thread. Requests are tracked by tag so
 * they can be cancelled; a cancelled request ends in an error whose detail contains "Cancel".
 */
package com.androidnetworking.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static OkHttpClient client = new OkHttpClient();
    private static final List<ANRequest> running = new ArrayList<>();

    private final Builder builder;
    private Call call;
    private volatile boolean cancelled;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void cancel(Object tag) {
        synchronized (running) {
            for (ANRequest request : running) {
                if (Objects.equals(request.builder.tag, tag)) {
                    request.cancelled = true;
                    request.call.cancel();
                }
            }
        }
    }

    public static boolean isRunning(Object tag) {
        synchronized (running) {
            for (ANRequest request : running) {
                if (Objects.equals(request.builder.tag, tag)) return true;
            }
        }
        return false;
    }

    public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
        execute(body -> new Gson().fromJson(new String(body, "UTF-8"), type), listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(body -> new org.json.JSONObject(new String(body, "UTF-8")), listener::onResponse, listener::onError);
    }

    public void getAsBitmap(BitmapRequestListener listener) {
        execute(body -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (builder.bitmapConfig != null) options.inPreferredConfig = builder.bitmapConfig;
            Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length, options);
            if (bitmap == null) throw new IOException("not an image");
            return bitmap;
        }, listener::onResponse, listener::onError);
    }

    private interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    private <T> void execute(Parser<T> parser, Consumer<T> onResponse, Consumer<ANError> onError) {
        try {
            call = client.newCall(builder.toRequest());
        } catch (IllegalArgumentException e) {
            // An address that is not a URL (an empty photo, say) fails like a request would.
            deliver(null, new ANError("badUrl: " + builder.url), onResponse, onError);
            return;
        }
        synchronized (running) {
            running.add(this);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(null, new ANError("connectionError: " + e.getMessage()), onResponse, onError);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    byte[] body = r.body().bytes();
                    if (!r.isSuccessful()) {
                        deliver(null, new ANError("responseError: HTTP " + r.code()), onResponse, onError);
                    } else {
                        deliver(parser.parse(body), null, onResponse, onError);
                    }
                } catch (Exception e) {
                    deliver(null, new ANError("parseError: " + e.getMessage()), onResponse, onError);
                }
            }
        });
    }

    private <T> void deliver(T result, ANError error, Consumer<T> onResponse, Consumer<ANError> onError) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (running) {
                running.remove(this);
            }
            if (cancelled) onError.accept(new ANError("requestCancelled"));
            else if (error != null) onError.accept(error);
            else onResponse.accept(result);
        });
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private final Map<String, String> parts = new LinkedHashMap<>();
        private final Map<String, String> body = new LinkedHashMap<>();
        private Object tag;
        private String userAgent;
        private Bitmap.Config bitmapConfig;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Builder addQueryParameter(Map<String, String> params) {
            query.putAll(params);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        public Builder addMultipartFile(String key, File file) {
            files.put(key, file);
            return this;
        }

        public Builder addMultipartParameter(String key, String value) {
            parts.put(key, value);
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which uses it to
         * order queued requests.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }

        private Request toRequest() {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder request = new Request.Builder().url(urlBuilder.build());
            if (userAgent != null) request.header("User-Agent", userAgent);
            if (method.equals("POST")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : body.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                request.post(form.build());
            } else if (method.equals("UPLOAD")) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
                }
                for (Map.Entry<String, String> entry : parts.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
                request.post(multipart.build());
            }
            return request.build();
        }
    }
}
