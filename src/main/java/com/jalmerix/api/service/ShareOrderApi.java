package com.jalmerix.api.service;

import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.common.CommonCall;
import com.jalmerix.api.common.CommonCallback;
import com.jalmerix.api.common.DateJsonAdapter;
import com.squareup.a.p;
import com.squareup.a.s;

import d.aa;
import d.ab;
import d.e_2;
import d.f_2;
import d.r;
import d.u;
import d.v;
import d.w;
import d.z;
import d.a.j;

import e.d_2;
import e.t;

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
 * w client directly.
 */
public interface ShareOrderApi {

    @POST("share_orders")
    Call<ResponseBean<List<ShareOrderBean>>> getShareOrders(@Body PagerBean pagerBean);

    @POST("share_orders/{prodId}/allPeriodShares")
    Call<ResponseBean<List<ShareOrderBean>>> getAllPeriodShares(@Path("prodId")String prodId, @Body PagerBean pagerBean);

    @POST("share_orders/praises")
    Call<ResponseBean<String>> praiseShareOrder(@Query("shareId")String shareId);

    /**
     * Submits a share order as a multipart request (text fields plus images).
     */
    public static class ShareOrderUploader {

        private final String baseUrl;
        private final w client;

        public ShareOrderUploader(w client, String baseUrl){
            this.client = client;
            if(baseUrl.lastIndexOf("/") == baseUrl.length() - 1)
                this.baseUrl = baseUrl;
            else
                this.baseUrl = baseUrl + "/";
        }

        // Request body that streams the given source and closes it afterwards
        private aa createRequestBody(final u contentType, final t source) {
            // Fails at build time instead of during the later write.
            if (source == null) throw new NullPointerException("source == null");
            return new aa() {
                @Override public u contentType() {
                    return contentType;
                }

                @Override public void writeTo(d_2 sink) throws IOException {
                    try {
                        sink.a(source);
                    } finally {
                        // The source is closed even when writing fails. This means each body can
                        // be written only once.
                        j.a(source);
                    }
                }
            };
        }

        private CommonCall<ResponseBean<String>> createCall(v.a_2 multipartBuilder){
            final v body = multipartBuilder.a();
            // Builds the request by concatenating baseUrl + "share_orders/submit".
            z request = new z.a_2().a(baseUrl + "share_orders/submit").a(body).a();
            final e_2 call = client.a(request);
            return new CommonCall<ResponseBean<String>>(){
                // Runs the call synchronously and parses the body with a DateJsonAdapter. Unlike
                // enqueue, it does not check the status.
                public ResponseBean<String> parseResponse() throws IOException {
                    return (ResponseBean<String>) new p.a_2()
                            .a(new DateJsonAdapter()).a().a(s.a(ResponseBean.class, String.class))
                            .a(call.a().h().string());
                }

                @Override
                public void cancel() {
                    call.b();
                }

                @Override
                public void enqueue(final CommonCallback callback) {
                    call.a(new f_2() {
                        @Override
                        public void onFailure(z request, IOException e) {
                            callback.onFailure(e);
                        }

                        @Override
                        public void onResponse(ab response) throws IOException {
                            // Only a successful status is parsed as JSON.
                            if(response.d()){
                                try {
                                    ResponseBean<String> bean = (ResponseBean<String>) new p.a_2()
                                            .a(new DateJsonAdapter()).a().a(s.a(ResponseBean.class, String.class))
                                            .a(response.h().string());
                                    callback.onSuccess(bean);
                                } catch (IOException e) {
                                    callback.onFailure(e);
                                }
                            } else {
                                // A failed status is still delivered through onSuccess, with code
                                // -1 and the raw body text as the message. Callers must check
                                // code.
                                ResponseBean<String> bean = new ResponseBean<String>();
                                bean.code = -1;
                                bean.message = response.h().string();
                                callback.onSuccess(bean);
                            }
                        }
                    });
                }

                @Override
                public ResponseBean<String> execute() throws Throwable {
                    return parseResponse();
                }
            };
        }

        private String guessMimeType(String filename){
            // Maps the filename extension to a MIME type.
            String suffix = URLConnection.getFileNameMap().getContentTypeFor(filename);
            // Unknown extensions fall back to application/octet-stream.
            return suffix == null ? "application/octet-stream" : suffix;
        }

        private void addTextParts(v.a_2 multipartBuilder, String orderId, String content){
            aa orderIdRequestBody = aa.create(u.a("text/plain"), orderId);
            multipartBuilder.a(r.a("Content-Disposition", "form-data; name=\"orderId\""), orderIdRequestBody);
            aa contentRequestBody = aa.create(u.a("text/plain"), content);
            multipartBuilder.a(r.a("Content-Disposition", "form-data; name=\"content\""), contentRequestBody);
        }

        /**
         * A null bytesList means no image parts. Otherwise filenames must be non-null and the same
         * size.
         */
        private void addImageParts(v.a_2 multipartBuilder, List<t> bytesList, List<String> filenames){
            if(bytesList == null)
                return;
            if(bytesList.size() != filenames.size())
                throw new IllegalArgumentException("size of bytesList must equals size of filenames");
            for(int i = 0; i < bytesList.size(); i++){
                t bytes = bytesList.get(i);
                String filename = filenames.get(i);
                aa imageBody = createRequestBody(u.a(guessMimeType(filename)), bytes);
                // Parts are named image#0, image#1 and so on by position. The filename is inserted
                // unescaped.
                multipartBuilder.a(r.a("Content-Disposition", "form-data; name=\"image#" + i + "\"; filename=\"" + filename + "\""), imageBody);
            }
        }

        public CommonCall<ResponseBean<String>> submitShareOrder(String orderId, String content, List<t> bytesList, List<String> filenames){
            // Sets v.e_4 as the multipart type. Text parts are added before image parts, so the
            // order in the request is fixed.
            v.a_2 multipartBuilder = new v.a_2().a(v.e_4);
            addTextParts(multipartBuilder, orderId, content);
            addImageParts(multipartBuilder, bytesList, filenames);
            return createCall(multipartBuilder);
        }
    }
}
