/*
 * Pairs Retrofit calls for listing and praising share orders with an uploader that submits a new
 * share order through OkHttp as a multipart form. submitShareOrder builds the form with text parts
 * for orderId and content, followed by one part per image. createCall then wraps the OkHttp call
 * in a CommonCall, which parses the reply with Moshi into a ResponseBean of String, either
 * synchronously through execute or asynchronously through enqueue. Each image Source is closed
 * once its bytes are written.
 */
package com.jalmerix.api.service;

import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.common.CommonCall;
import com.jalmerix.api.common.CommonCallback;
import com.jalmerix.api.common.DateJsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Source;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Retrofit methods cover listing and praise. Submission goes through ShareOrderUploader on the
 * OkHttpClient directly.
 */
public interface ShareOrderApi {

    @POST("share_orders")
    Call<ResponseBean<List<ShareOrderBean>>> getShareOrders(@Body PagerBean pagerBean);

    @POST("share_orders/{prodId}/allPeriodShares")
    Call<ResponseBean<List<ShareOrderBean>>> getAllPeriodShares(@Path("prodId")String prodId, @Body PagerBean pagerBean);

    /**
     * shareId travels in the query string, and the reply is a raw string.
     */
    @POST("share_orders/praises")
    Call<ResponseBean<String>> praiseShareOrder(@Query("shareId")String shareId);

    /**
     * Submits a share order as a multipart request (text fields plus images).
     */
    public static class ShareOrderUploader {

        /**
         * Always ends with a slash, so createCall can append the relative path directly.
         */
        private final String baseUrl;
        /**
         * Shared client used for every upload, so its configuration applies to each submission.
         */
        private final OkHttpClient client;

        public ShareOrderUploader(OkHttpClient client, String baseUrl){
            this.client = client;
            // Appends a slash only when the last slash is not the final character. For example,
            // "api" becomes "api/", while "api/" stays unchanged. A null baseUrl throws
            // NullPointerException here.
            if(baseUrl.lastIndexOf("/") == baseUrl.length() - 1)
                this.baseUrl = baseUrl;
            else
                this.baseUrl = baseUrl + "/";
        }

        // Request body that streams the given source and closes it afterwards
        private RequestBody createRequestBody(final MediaType contentType, final Source source) {
            // Checks up front, so a null source fails when the body is built rather than later
            // when OkHttp writes it.
            if (source == null) throw new NullPointerException("source == null");
            // contentLength is not overridden, so it reports -1 and the multipart body is sent
            // without a known length.
            return new RequestBody() {
                @Override public MediaType contentType() {
                    return contentType;
                }

                @Override public void writeTo(BufferedSink sink) throws IOException {
                    try {
                        sink.writeAll(source);
                    } finally {
                        // closeQuietly swallows close errors, so if writing fails, that write
                        // error is the one that propagates.
                        Util.closeQuietly(source);
                    }
                }
            };
        }

        private CommonCall<ResponseBean<String>> createCall(MultipartBody.Builder multipartBuilder){
            final MultipartBody body = multipartBuilder.build();
            // Depends on baseUrl ending with a slash, so the joined URL reads base +
            // "share_orders/submit".
            Request request = new Request.Builder().url(baseUrl + "share_orders/submit").post(body).build();
            // One OkHttp call backs the wrapper, and OkHttp allows a single execute or enqueue per
            // call, so each CommonCall can be run only once.
            final okhttp3.Call call = client.newCall(request);
            return new CommonCall<ResponseBean<String>>(){
                // Used by execute: blocks on the network, then decodes the body text with a fresh
                // Moshi that includes DateJsonAdapter. Unlike enqueue, it decodes without checking
                // the HTTP status first.
                public ResponseBean<String> parseResponse() throws IOException {
                    // The chained adapter call leaves its type inferred as Object, hence the
                    // explicit cast.
                    return (ResponseBean<String>) new Moshi.Builder()
                            .add(new DateJsonAdapter()).build().adapter(Types.newParameterizedType(ResponseBean.class, String.class))
                            .fromJson(call.execute().body().string());
                }

                @Override
                public void cancel() {
                    // Forwards to the OkHttp call; a pending enqueue then reports the cancellation
                    // through onFailure.
                    call.cancel();
                }

                @Override
                public void enqueue(final CommonCallback callback) {
                    // Both callbacks run on OkHttp's dispatcher thread, not on the caller's
                    // thread.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // Network errors and cancellation reach the caller here with the
                            // IOException passed through as is.
                            callback.onFailure(e);
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            // isSuccessful means a status from 200 to 299; only then is the body
                            // parsed as JSON.
                            if(response.isSuccessful()){
                                try {
                                    ResponseBean<String> bean = (ResponseBean<String>) new Moshi.Builder()
                                            .add(new DateJsonAdapter()).build().adapter(Types.newParameterizedType(ResponseBean.class, String.class))
                                            .fromJson(response.body().string());
                                    callback.onSuccess(bean);
                                } catch (IOException e) {
                                    // An IOException while reading or parsing the body is reported
                                    // through onFailure instead of escaping the callback.
                                    callback.onFailure(e);
                                }
                            } else {
                                // Error statuses still go to onSuccess, as a built ResponseBean
                                // with code -1 and the raw error body as its message. For example,
                                // a 500 reply with text "oops" yields code -1 and message "oops",
                                // so callers must check code.
                                ResponseBean<String> bean = new ResponseBean<String>();
                                bean.code = -1;
                                bean.message = response.body().string();
                                callback.onSuccess(bean);
                            }
                        }
                    });
                }

                @Override
                public ResponseBean<String> execute() throws Throwable {
                    // Runs on the calling thread and returns the decoded bean whatever the HTTP
                    // status.
                    return parseResponse();
                }
            };
        }

        private String guessMimeType(String filename){
            // Looks up the type from the file name's extension in the JDK's built-in table; for
            // example, "a.jpg" maps to image/jpeg.
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(filename);
            // Unknown or absent extensions fall back to the generic binary type.
            return mimeType == null ? "application/octet-stream" : mimeType;
        }

        private void addTextParts(MultipartBody.Builder multipartBuilder, String orderId, String content){
            // The Content-Disposition header is written by hand instead of using addFormDataPart.
            // Both fields are sent as text/plain.
            RequestBody orderIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), orderId);
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"orderId\""), orderIdRequestBody);
            RequestBody contentRequestBody = RequestBody.create(MediaType.parse("text/plain"), content);
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"content\""), contentRequestBody);
        }

        private void addImageParts(MultipartBody.Builder multipartBuilder, List<Source> bytesList, List<String> filenames){
            // A null image list gives a text-only submission, and filenames is then never read.
            if(bytesList == null)
                return;
            // Images and names are paired by index, so the lists must be the same length. A null
            // filenames with a non-null bytesList throws NullPointerException here.
            if(bytesList.size() != filenames.size())
                throw new IllegalArgumentException("size of bytesList must equals size of filenames");
            for(int i = 0; i < bytesList.size(); i++){
                Source bytes = bytesList.get(i);
                String filename = filenames.get(i);
                RequestBody imageBody = createRequestBody(MediaType.parse(guessMimeType(filename)), bytes);
                // Field names are numbered from zero, so the third image goes out as image#2 with
                // its own filename.
                multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"image#" + i + "\"; filename=\"" + filename + "\""), imageBody);
            }
        }

        /**
         * Returns a CommonCall that has not started. Nothing is sent until execute or enqueue
         * runs, and the image sources are read only then.
         */
        public CommonCall<ResponseBean<String>> submitShareOrder(String orderId, String content, List<Source> bytesList, List<String> filenames){
            // Sets MultipartBody.FORM as the multipart type. Text parts are added before image parts, so the
            // order in the request is fixed.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addTextParts(multipartBuilder, orderId, content);
            addImageParts(multipartBuilder, bytesList, filenames);
            return createCall(multipartBuilder);
        }
    }
}
